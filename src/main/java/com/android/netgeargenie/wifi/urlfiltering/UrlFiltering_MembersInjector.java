/*
 * Fills the injectable fields of a UrlFiltering activity from three providers. The two fields
 * declared by its base activity are set first through BaseActivity_MembersInjector, and then its
 * own data manager and URL filtering view model fields. The static inject methods let each field
 * be set on its own without building an injector.
 */
package com.android.netgeargenie.wifi.urlfiltering;

import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.supportaccess.SupportAccessVM;
import com.android.netgeargenie.view.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UrlFiltering_MembersInjector implements MembersInjector<UrlFiltering> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SupportAccessVM> supportAccessVMProvider;

  private final Provider<UrlFilteringVM> urlFilteringVMProvider;

  public UrlFiltering_MembersInjector(Provider<DataManager> dataManagerProvider,
      Provider<SupportAccessVM> supportAccessVMProvider,
      Provider<UrlFilteringVM> urlFilteringVMProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.supportAccessVMProvider = supportAccessVMProvider;
    this.urlFilteringVMProvider = urlFilteringVMProvider;
  }

  public static MembersInjector<UrlFiltering> create(Provider<DataManager> dataManagerProvider,
      Provider<SupportAccessVM> supportAccessVMProvider,
      Provider<UrlFilteringVM> urlFilteringVMProvider) {
    return new UrlFiltering_MembersInjector(dataManagerProvider, supportAccessVMProvider, urlFilteringVMProvider);
  }

  @Override
  public void injectMembers(UrlFiltering instance) {
    // dataManagerProvider.get() is called separately for the base field and for dataManager40, so
    // the two fields hold the same object only if the provider returns one shared instance.
    BaseActivity_MembersInjector.injectDataManagerInstance(instance, dataManagerProvider.get());
    BaseActivity_MembersInjector.injectSupportAccessVM(instance, supportAccessVMProvider.get());
    injectDataManager(instance, dataManagerProvider.get());
    injectUrlFilteringVM(instance, urlFilteringVMProvider.get());
  }

  public static void injectDataManager(UrlFiltering instance, DataManager dataManager) {
    instance.dataManager40 = dataManager;
  }

  public static void injectUrlFilteringVM(UrlFiltering instance, UrlFilteringVM urlFilteringVM) {
    instance.urlFilteringVM = urlFilteringVM;
  }
}

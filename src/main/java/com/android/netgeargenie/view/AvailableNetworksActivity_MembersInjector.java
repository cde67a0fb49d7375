/*
 * Dagger injector that fills an AvailableNetworksActivity: it first sets the two fields inherited
 * from BaseActivity through BaseActivity's static injectors, then sets the activity's own
 * networkDataManager.
 */
package com.android.netgeargenie.view;

import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.supportaccess.SupportAccessVM;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AvailableNetworksActivity_MembersInjector implements MembersInjector<AvailableNetworksActivity> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SupportAccessVM> supportAccessVMProvider;

  public AvailableNetworksActivity_MembersInjector(Provider<DataManager> dataManagerProvider,
      Provider<SupportAccessVM> supportAccessVMProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.supportAccessVMProvider = supportAccessVMProvider;
  }

  public static MembersInjector<AvailableNetworksActivity> create(
      Provider<DataManager> dataManagerProvider,
      Provider<SupportAccessVM> supportAccessVMProvider) {
    return new AvailableNetworksActivity_MembersInjector(dataManagerProvider, supportAccessVMProvider);
  }

  @Override
  public void injectMembers(AvailableNetworksActivity instance) {
    BaseActivity_MembersInjector.injectDataManagerInstance(instance, dataManagerProvider.get());
    BaseActivity_MembersInjector.injectSupportAccessVM(instance, supportAccessVMProvider.get());
    // The data-manager provider is queried once per field, so dataManager and networkDataManager
    // hold the same object only if that provider returns the same instance on each get().
    injectDataManager(instance, dataManagerProvider.get());
  }

  public static void injectDataManager(AvailableNetworksActivity instance,
      DataManager dataManager) {
    // Writes the package-visible field directly, which is why this injector sits in the activity's
    // package.
    instance.networkDataManager = dataManager;
  }
}

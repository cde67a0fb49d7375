/*
 * Dagger members injector that fills a TechnicalSupportMode's fields from a DataManager provider
 * and a SupportAccessVM provider. injectMembers first sets the fields inherited from BaseActivity
 * through that class's injector, then sets the class's own supportAccessVM and dataManager fields.
 */
package com.android.netgeargenie.technicalsupportmode;

import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.supportaccess.SupportAccessVM;
import com.android.netgeargenie.view.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TechnicalSupportMode_MembersInjector implements MembersInjector<TechnicalSupportMode> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SupportAccessVM> supportAccessVMProvider;

  public TechnicalSupportMode_MembersInjector(Provider<DataManager> dataManagerProvider,
      Provider<SupportAccessVM> supportAccessVMProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.supportAccessVMProvider = supportAccessVMProvider;
  }

  public static MembersInjector<TechnicalSupportMode> create(
      Provider<DataManager> dataManagerProvider,
      Provider<SupportAccessVM> supportAccessVMProvider) {
    return new TechnicalSupportMode_MembersInjector(dataManagerProvider, supportAccessVMProvider);
  }

  /**
   * These static setters write the fields directly, so dataManager and supportAccessVM in
   * TechnicalSupportMode cannot be private.
   */
  public static void injectDataManager(TechnicalSupportMode instance, DataManager dataManager) {
    instance.dataManager = dataManager;
  }

  public static void injectSupportAccessVM(TechnicalSupportMode instance,
      SupportAccessVM supportAccessVM) {
    instance.supportAccessVM = supportAccessVM;
  }

  @Override
  public void injectMembers(TechnicalSupportMode instance) {
    // Each provider is queried separately for the base-class and subclass fields, so both fields
    // of one type hold the same object only if the provider returns the same instance each time.
    BaseActivity_MembersInjector.injectDataManagerInstance(instance, dataManagerProvider.get());
    BaseActivity_MembersInjector.injectSupportAccessVM(instance, supportAccessVMProvider.get());
    injectSupportAccessVM(instance, supportAccessVMProvider.get());
    injectDataManager(instance, dataManagerProvider.get());
  }
}

/*
 * Injects a FactoryResetWarning. injectMembers fills the two fields inherited from BaseActivity
 * through BaseActivity_MembersInjector, then sets factoryResetVM, asking each provider for a value
 * on every call.
 */
package com.android.netgeargenie.view;

import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.factoryreset.FactoryResetVM;
import com.android.netgeargenie.supportaccess.SupportAccessVM;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FactoryResetWarning_MembersInjector implements MembersInjector<FactoryResetWarning> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SupportAccessVM> supportAccessVMProvider;

  private final Provider<FactoryResetVM> factoryResetVMProvider;

  /**
   * The providers are only stored here; no value is fetched until injectMembers runs.
   */
  public FactoryResetWarning_MembersInjector(Provider<DataManager> dataManagerProvider,
      Provider<SupportAccessVM> supportAccessVMProvider,
      Provider<FactoryResetVM> factoryResetVMProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.supportAccessVMProvider = supportAccessVMProvider;
    this.factoryResetVMProvider = factoryResetVMProvider;
  }

  public static MembersInjector<FactoryResetWarning> create(
      Provider<DataManager> dataManagerProvider, Provider<SupportAccessVM> supportAccessVMProvider,
      Provider<FactoryResetVM> factoryResetVMProvider) {
    return new FactoryResetWarning_MembersInjector(dataManagerProvider, supportAccessVMProvider, factoryResetVMProvider);
  }

  @Override
  public void injectMembers(FactoryResetWarning instance) {
    BaseActivity_MembersInjector.injectDataManagerInstance(instance, dataManagerProvider.get());
    BaseActivity_MembersInjector.injectSupportAccessVM(instance, supportAccessVMProvider.get());
    injectFactoryResetVM(instance, factoryResetVMProvider.get());
  }

  /**
   * Writes the package-private field directly, which works because this class shares the screen's
   * package.
   */
  public static void injectFactoryResetVM(FactoryResetWarning instance,
      FactoryResetVM factoryResetVM) {
    instance.factoryResetVM = factoryResetVM;
  }
}

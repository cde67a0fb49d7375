/*
 * Fills the dependency fields of an IntroInsightApp instance from four providers held since
 * construction. injectMembers first sets the two fields declared on BaseActivity through that
 * class's injector, then sets this class's own dataManager, commonAccountManager and modelsVM
 * fields through the static helpers below. The static create method and helpers let a caller build
 * the injector or set one field without the others.
 */
package com.android.netgeargenie.view;

import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.supportaccess.SupportAccessVM;
import com.android.netgeargenie.supportedmodels.ModelsVM;
import com.torvilor.commonaccount.CommonAccountManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class IntroInsightApp_MembersInjector implements MembersInjector<IntroInsightApp> {
  /**
   * Providers are stored, not resolved, so each injectMembers call asks them again for every field
   * it sets.
   */
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SupportAccessVM> supportAccessVMProvider;

  private final Provider<CommonAccountManager> commonAccountManagerProvider;

  private final Provider<ModelsVM> modelsVMProvider;

  public IntroInsightApp_MembersInjector(Provider<DataManager> dataManagerProvider,
      Provider<SupportAccessVM> supportAccessVMProvider,
      Provider<CommonAccountManager> commonAccountManagerProvider,
      Provider<ModelsVM> modelsVMProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.supportAccessVMProvider = supportAccessVMProvider;
    this.commonAccountManagerProvider = commonAccountManagerProvider;
    this.modelsVMProvider = modelsVMProvider;
  }

  @Override
  public void injectMembers(IntroInsightApp instance) {
    // The BaseActivity fields are set before this class's own. dataManagerProvider.get() is called
    // here and again for the dataManager field, so both fields hold one object only if the
    // provider returns the same instance on each call.
    BaseActivity_MembersInjector.injectDataManagerInstance(instance, dataManagerProvider.get());
    BaseActivity_MembersInjector.injectSupportAccessVM(instance, supportAccessVMProvider.get());
    // The DataManager goes into the field dataManager, separate from the one set by the
    // BaseActivity injector.
    injectDataManager(instance, dataManagerProvider.get());
    injectCommonAccountManager(instance, commonAccountManagerProvider.get());
    injectModelsVM(instance, modelsVMProvider.get());
  }

  public static MembersInjector<IntroInsightApp> create(
      Provider<DataManager> dataManagerProvider,
      Provider<SupportAccessVM> supportAccessVMProvider,
      Provider<CommonAccountManager> commonAccountManagerProvider,
      Provider<ModelsVM> modelsVMProvider) {
    return new IntroInsightApp_MembersInjector(dataManagerProvider, supportAccessVMProvider, commonAccountManagerProvider, modelsVMProvider);
  }

  /**
   * Each helper assigns straight to the field, which must be visible from this package; the value
   * is not checked for null.
   */
  public static void injectCommonAccountManager(IntroInsightApp instance,
      CommonAccountManager commonAccountManager) {
    instance.commonAccountManager = commonAccountManager;
  }

  public static void injectDataManager(IntroInsightApp instance, DataManager dataManager) {
    instance.dataManager = dataManager;
  }

  public static void injectModelsVM(IntroInsightApp instance, ModelsVM modelsVM) {
    instance.modelsVM = modelsVM;
  }
}

/*
 * Dagger injector for the two fields declared on BaseActivity, a DataManager and a
 * SupportAccessVM, each taken from its provider on every injectMembers call. Its static inject
 * methods are public so that subclass injectors in this package, such as those for
 * AvailableNetworksActivity and BarCodeScannerActivity, can reuse them to set the base fields.
 */
package com.android.netgeargenie.view;

import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.supportaccess.SupportAccessVM;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseActivity_MembersInjector implements MembersInjector<BaseActivity> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SupportAccessVM> supportAccessVMProvider;

  public BaseActivity_MembersInjector(Provider<DataManager> dataManagerProvider,
      Provider<SupportAccessVM> supportAccessVMProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.supportAccessVMProvider = supportAccessVMProvider;
  }

  public static MembersInjector<BaseActivity> create(Provider<DataManager> dataManagerProvider,
      Provider<SupportAccessVM> supportAccessVMProvider) {
    return new BaseActivity_MembersInjector(dataManagerProvider, supportAccessVMProvider);
  }

  @Override
  public void injectMembers(BaseActivity instance) {
    injectDataManagerInstance(instance, dataManagerProvider.get());
    injectSupportAccessVM(instance, supportAccessVMProvider.get());
  }

  public static void injectDataManagerInstance(BaseActivity instance,
      DataManager dataManagerInstance) {
    // Direct field assignment, so the field must be visible from this package; the value is stored
    // as given, with no null check.
    instance.dataManager = dataManagerInstance;
  }

  public static void injectSupportAccessVM(BaseActivity instance,
      SupportAccessVM supportAccessVM) {
    instance.supportAccessVM = supportAccessVM;
  }
}

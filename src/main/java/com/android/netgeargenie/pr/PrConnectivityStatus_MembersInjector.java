/*
 * Fills the injectable fields of a PrConnectivityStatus. injectMembers takes one value from each
 * of three providers. It hands the data manager and the support-access view model to
 * BaseActivity_MembersInjector's static methods, then sets prInfoViewModel itself. get() is called
 * on every injection, so whether each call returns a fresh or a shared instance depends on the
 * provider.
 */
package com.android.netgeargenie.pr;

import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.supportaccess.SupportAccessVM;
import com.android.netgeargenie.view.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PrConnectivityStatus_MembersInjector implements MembersInjector<PrConnectivityStatus> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SupportAccessVM> supportAccessVMProvider;

  private final Provider<PRInfoVM> prInfoVMProvider;

  public PrConnectivityStatus_MembersInjector(Provider<DataManager> dataManagerProvider,
      Provider<SupportAccessVM> supportAccessVMProvider, Provider<PRInfoVM> prInfoVMProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.supportAccessVMProvider = supportAccessVMProvider;
    this.prInfoVMProvider = prInfoVMProvider;
  }

  public static MembersInjector<PrConnectivityStatus> create(
      Provider<DataManager> dataManagerProvider, Provider<SupportAccessVM> supportAccessVMProvider,
      Provider<PRInfoVM> prInfoVMProvider) {
    return new PrConnectivityStatus_MembersInjector(dataManagerProvider, supportAccessVMProvider, prInfoVMProvider);
  }

  @Override
  public void injectMembers(PrConnectivityStatus instance) {
    // The base-class fields are set before this class's own field, following the order of the
    // statements here.
    BaseActivity_MembersInjector.injectDataManagerInstance(instance, dataManagerProvider.get());
    BaseActivity_MembersInjector.injectSupportAccessVM(instance, supportAccessVMProvider.get());
    injectPrInfoVM(instance, prInfoVMProvider.get());
  }

  /**
   * Public and static, so it can be called without an injector instance. It writes the field
   * directly, so prInfoViewModel must be visible from this package.
   */
  public static void injectPrInfoVM(PrConnectivityStatus instance, PRInfoVM prInfoVM) {
    instance.prInfoViewModel = prInfoVM;
  }
}

/*
 * Fills the injectable fields of an InstantCPServicesListScreen from three Dagger providers that
 * are stored at construction. injectMembers first runs the base-activity injections through
 * BaseActivity_MembersInjector. It then sets the screen's own dataManager and cancelSubscriptionVM
 * fields through the static helpers, which callers can also use on their own to set a single
 * field.
 */
package com.android.netgeargenie.subscription.icpsubscription;

import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.subscription.CancelSubscriptionVM;
import com.android.netgeargenie.supportaccess.SupportAccessVM;
import com.android.netgeargenie.view.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InstantCPServicesListScreen_MembersInjector implements MembersInjector<InstantCPServicesListScreen> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SupportAccessVM> supportAccessVMProvider;

  private final Provider<CancelSubscriptionVM> cancelSubscriptionVMProvider;

  public InstantCPServicesListScreen_MembersInjector(Provider<DataManager> dataManagerProvider,
      Provider<SupportAccessVM> supportAccessVMProvider,
      Provider<CancelSubscriptionVM> cancelSubscriptionVMProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.supportAccessVMProvider = supportAccessVMProvider;
    this.cancelSubscriptionVMProvider = cancelSubscriptionVMProvider;
  }

  public static MembersInjector<InstantCPServicesListScreen> create(
      Provider<DataManager> dataManagerProvider,
      Provider<SupportAccessVM> supportAccessVMProvider,
      Provider<CancelSubscriptionVM> cancelSubscriptionVMProvider) {
    return new InstantCPServicesListScreen_MembersInjector(dataManagerProvider, supportAccessVMProvider, cancelSubscriptionVMProvider);
  }

  /**
   * The DataManager provider is asked twice, once for the base-activity slot and once for the
   * screen's own field, so the two hold the same object only if that binding returns a shared
   * instance. Base-activity members are always injected before the subclass fields.
   */
  @Override
  public void injectMembers(InstantCPServicesListScreen instance) {
    BaseActivity_MembersInjector.injectDataManagerInstance(instance, dataManagerProvider.get());
    BaseActivity_MembersInjector.injectSupportAccessVM(instance, supportAccessVMProvider.get());
    injectDataManager(instance, dataManagerProvider.get());
    injectCancelSubscriptionVM(instance, cancelSubscriptionVMProvider.get());
  }

  public static void injectDataManager(InstantCPServicesListScreen instance,
      DataManager dataManager) {
    // This is a plain assignment, so the field must stay visible from this package; making it
    // private would stop this class from compiling.
    instance.dataManager = dataManager;
  }

  public static void injectCancelSubscriptionVM(InstantCPServicesListScreen instance,
      CancelSubscriptionVM cancelSubscriptionVM) {
    instance.cancelSubscriptionVM = cancelSubscriptionVM;
  }
}

/*
 * Populates an InstantCaptivePortalSubscription with a DataManager, a SupportAccessVM and an
 * InstantCPSubscriptionVM, each taken from a provider given at construction. injectMembers
 * delegates the two base-activity slots to BaseActivity_MembersInjector. It then assigns the
 * subclass's dataManager and instantCPSubscriptionVM fields through the static inject methods,
 * which can also set a single field without building an injector.
 */
package com.android.netgeargenie.subscription.icpsubscription;

import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.supportaccess.SupportAccessVM;
import com.android.netgeargenie.view.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InstantCaptivePortalSubscription_MembersInjector implements MembersInjector<InstantCaptivePortalSubscription> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SupportAccessVM> supportAccessVMProvider;

  private final Provider<InstantCPSubscriptionVM> instantCPSubscriptionVMProvider;

  public InstantCaptivePortalSubscription_MembersInjector(
      Provider<DataManager> dataManagerProvider, Provider<SupportAccessVM> supportAccessVMProvider,
      Provider<InstantCPSubscriptionVM> instantCPSubscriptionVMProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.supportAccessVMProvider = supportAccessVMProvider;
    this.instantCPSubscriptionVMProvider = instantCPSubscriptionVMProvider;
  }

  public static MembersInjector<InstantCaptivePortalSubscription> create(
      Provider<DataManager> dataManagerProvider,
      Provider<SupportAccessVM> supportAccessVMProvider,
      Provider<InstantCPSubscriptionVM> instantCPSubscriptionVMProvider) {
    return new InstantCaptivePortalSubscription_MembersInjector(dataManagerProvider, supportAccessVMProvider, instantCPSubscriptionVMProvider);
  }

  @Override
  public void injectMembers(InstantCaptivePortalSubscription instance) {
    // Base-activity members are injected before the subclass fields. dataManagerProvider.get() is
    // called again for the subclass field, so both slots hold one object only when that binding is
    // shared.
    BaseActivity_MembersInjector.injectDataManagerInstance(instance, dataManagerProvider.get());
    BaseActivity_MembersInjector.injectSupportAccessVM(instance, supportAccessVMProvider.get());
    injectDataManager(instance, dataManagerProvider.get());
    injectInstantCPSubscriptionVM(instance, instantCPSubscriptionVMProvider.get());
  }

  public static void injectDataManager(InstantCaptivePortalSubscription instance,
      DataManager dataManager) {
    instance.dataManager = dataManager;
  }

  public static void injectInstantCPSubscriptionVM(InstantCaptivePortalSubscription instance,
      InstantCPSubscriptionVM instantCPSubscriptionVM) {
    // This assigns directly, so instantCPSubscriptionVM must stay non-private on
    // InstantCaptivePortalSubscription for this class to compile.
    instance.instantCPSubscriptionVM = instantCPSubscriptionVM;
  }
}

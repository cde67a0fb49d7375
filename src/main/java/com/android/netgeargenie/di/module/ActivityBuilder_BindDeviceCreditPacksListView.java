/*
 * Declares a Dagger subcomponent that injects DeviceCreditPacksListView, merging
 * SubscriptionDetailModule, VPNSubscriptionDetailModule, SupportAccessModule and
 * CancelSubscriptionModule with the parent component's bindings.
 */
package com.android.netgeargenie.di.module;

import com.android.netgeargenie.subscription.CancelSubscriptionModule;
import com.android.netgeargenie.subscription.DeviceCreditPacksListView;
import com.android.netgeargenie.subscription.SubscriptionDetailModule;
import com.android.netgeargenie.subscription.vpnsubscription.VPNSubscriptionDetailModule;
import com.android.netgeargenie.supportaccess.SupportAccessModule;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(
    subcomponents = ActivityBuilder_BindDeviceCreditPacksListView.DeviceCreditPacksListViewSubcomponent.class)
public abstract class ActivityBuilder_BindDeviceCreditPacksListView {
  private ActivityBuilder_BindDeviceCreditPacksListView() {}

  /**
   * Four modules feed one graph here, so a type bound by two of them, such as one bound in both
   * subscription detail modules, would stop the Dagger build as a duplicate; order in this list is
   * irrelevant.
   */
  @Subcomponent(
    modules = {
      SubscriptionDetailModule.class,
      VPNSubscriptionDetailModule.class,
      SupportAccessModule.class,
      CancelSubscriptionModule.class    })
  public interface DeviceCreditPacksListViewSubcomponent extends AndroidInjector<DeviceCreditPacksListView> {
    @Subcomponent.Factory
    public interface Factory extends AndroidInjector.Factory<DeviceCreditPacksListView> {}
  }
}

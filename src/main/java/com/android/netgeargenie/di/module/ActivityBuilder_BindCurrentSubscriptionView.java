/*
 * Declares a Dagger subcomponent that injects CurrentSubscriptionView, combining
 * SubscriptionDetailModule, SupportAccessModule and CancelSubscriptionModule with the parent
 * component's graph.
 */
package com.android.netgeargenie.di.module;

import com.android.netgeargenie.subscription.CancelSubscriptionModule;
import com.android.netgeargenie.subscription.CurrentSubscriptionView;
import com.android.netgeargenie.subscription.SubscriptionDetailModule;
import com.android.netgeargenie.supportaccess.SupportAccessModule;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(
    subcomponents = ActivityBuilder_BindCurrentSubscriptionView.CurrentSubscriptionViewSubcomponent.class)
public abstract class ActivityBuilder_BindCurrentSubscriptionView {
  private ActivityBuilder_BindCurrentSubscriptionView() {}

  /**
   * The three modules are merged into one graph, so their order is irrelevant, but no type may be
   * bound by more than one of them without a duplicate-binding build error.
   */
  @Subcomponent(
    modules = {
      SubscriptionDetailModule.class,
      SupportAccessModule.class,
        CancelSubscriptionModule.class})
  public interface CurrentSubscriptionViewSubcomponent extends AndroidInjector<CurrentSubscriptionView> {
    @Subcomponent.Factory
    public interface Factory extends AndroidInjector.Factory<CurrentSubscriptionView> {}
  }
}

/*
 * Declares a Dagger subcomponent that injects CreditAllocationScreen, adding SupportAccessModule
 * to what the parent component already provides.
 */
package com.android.netgeargenie.di.module;

import com.android.netgeargenie.supportaccess.SupportAccessModule;
import com.android.netgeargenie.view.CreditAllocationScreen;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(
    subcomponents = ActivityBuilder_BindCreditAllocationScreen.CreditAllocationScreenSubcomponent.class)
public abstract class ActivityBuilder_BindCreditAllocationScreen {
  private ActivityBuilder_BindCreditAllocationScreen() {}

  @Subcomponent(
    modules = {
      SupportAccessModule.class    })
  public interface CreditAllocationScreenSubcomponent extends AndroidInjector<CreditAllocationScreen> {
    // create receives the CreditAllocationScreen instance and returns an injector bound to it;
    // every call produces a new subcomponent.
    @Subcomponent.Factory
    public interface Factory extends AndroidInjector.Factory<CreditAllocationScreen> {}
  }
}

/*
 * Registers a Dagger subcomponent that injects an ABSTPProtocol. Its bindings come from
 * AirBridgeModule and SupportAccessModule plus those of the parent that installs this module.
 */
package com.android.netgeargenie.di.module;

import com.android.netgeargenie.supportaccess.SupportAccessModule;
import com.android.netgeargenie.wifi.airbridge.ABSTPProtocol;
import com.android.netgeargenie.wifi.airbridge.AirBridgeModule;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**Supplies an android-injector for {@link ABSTPProtocol}
 *
 */
@Module(subcomponents = ActivityBuilder_BindABSTPProtocolView.ABSTPProtocolSubcomponent.class)
public abstract class ActivityBuilder_BindABSTPProtocolView {
  private ActivityBuilder_BindABSTPProtocolView() {}

  @Subcomponent(modules = {AirBridgeModule.class, SupportAccessModule.class})
  public interface ABSTPProtocolSubcomponent extends AndroidInjector<ABSTPProtocol> {
    // create(instance) binds the given ABSTPProtocol into a fresh subcomponent and returns its
    // injector.
    @Subcomponent.Factory
    public interface Factory extends AndroidInjector.Factory<ABSTPProtocol> {}
  }
}

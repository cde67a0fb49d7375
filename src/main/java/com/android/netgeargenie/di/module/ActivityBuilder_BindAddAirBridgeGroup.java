/*
 * Declares the subcomponent that injects AddAirBridgeGroup. Its graph combines AirBridgeModule and
 * SupportAccessModule with the parent's bindings.
 */
package com.android.netgeargenie.di.module;

import com.android.netgeargenie.supportaccess.SupportAccessModule;
import com.android.netgeargenie.wifi.airbridge.AddAirBridgeGroup;
import com.android.netgeargenie.wifi.airbridge.AirBridgeModule;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**Supplies an android-injector for {@link AddAirBridgeGroup}
 *
 */
@Module(subcomponents = ActivityBuilder_BindAddAirBridgeGroup.AddAirBridgeGroupSubcomponent.class)
public abstract class ActivityBuilder_BindAddAirBridgeGroup {
  /**
   * Not constructible; the annotation is all Dagger reads.
   */
  private ActivityBuilder_BindAddAirBridgeGroup() {}

  /**
   * The same pair of modules is installed for ABSTPProtocol, so both screens draw on the same
   * binding definitions, though each gets its own subcomponent instance.
   */
  @Subcomponent(
      modules = {
          AirBridgeModule.class,
        SupportAccessModule.class,
      })
  public interface AddAirBridgeGroupSubcomponent extends AndroidInjector<AddAirBridgeGroup> {
    // create takes the AddAirBridgeGroup and makes it available inside the new graph.
    @Subcomponent.Factory
    public interface Factory extends AndroidInjector.Factory<AddAirBridgeGroup> {}
  }

}

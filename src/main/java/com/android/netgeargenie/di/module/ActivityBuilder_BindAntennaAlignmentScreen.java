/*
 * Declares a subcomponent that injects AntennaAlignmentScreen using AntennaAlignmentModule and
 * SupportAccessModule together with the bindings of its parent component.
 */
package com.android.netgeargenie.di.module;

import com.android.netgeargenie.airbridgestandalone.antennaalignment.AntennaAlignmentModule;
import com.android.netgeargenie.airbridgestandalone.antennaalignment.AntennaAlignmentScreen;
import com.android.netgeargenie.supportaccess.SupportAccessModule;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(
    subcomponents = ActivityBuilder_BindAntennaAlignmentScreen.AntennaAlignmentScreenSubcomponent.class
)
public abstract class ActivityBuilder_BindAntennaAlignmentScreen {
  /**
   * Private constructor on an abstract class: no instance is ever made; the class exists for its
   * annotations.
   */
  private ActivityBuilder_BindAntennaAlignmentScreen() {}

  @Subcomponent(
      modules = {
        AntennaAlignmentModule.class,
        SupportAccessModule.class
      }
  )
  public interface AntennaAlignmentScreenSubcomponent extends AndroidInjector<AntennaAlignmentScreen> {
    // The single inherited create method is what Dagger requires of a subcomponent factory.
    @Subcomponent.Factory
    public abstract interface Factory extends AndroidInjector.Factory<AntennaAlignmentScreen> {
    }
  }
}

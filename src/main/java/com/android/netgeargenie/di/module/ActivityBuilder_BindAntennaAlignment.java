/*
 * Registers a subcomponent for AntennaAlignmentImScreen whose injection draws on
 * AntennaAlignmentImModule, SupportAccessModule and the parent component.
 */
package com.android.netgeargenie.di.module;

import com.android.netgeargenie.supportaccess.SupportAccessModule;
import com.android.netgeargenie.wifi.airbridge.antennaalignment.AntennaAlignmentImModule;
import com.android.netgeargenie.wifi.airbridge.antennaalignment.AntennaAlignmentImScreen;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * This attribute attaches the subcomponent to every component that installs the module, making its
 * Factory injectable there.
 */
@dagger.Module(
    subcomponents = ActivityBuilder_BindAntennaAlignment.AntennaAlignmentImScreenSubcomponent.class
)
public abstract class ActivityBuilder_BindAntennaAlignment {
  private ActivityBuilder_BindAntennaAlignment() {}

  @Subcomponent(
      modules = {
        AntennaAlignmentImModule.class,
        SupportAccessModule.class
      }
  )
  public interface AntennaAlignmentImScreenSubcomponent extends AndroidInjector<AntennaAlignmentImScreen> {
    // create binds the screen instance so module methods can take it as a parameter.
    @Subcomponent.Factory
    public abstract interface Factory extends AndroidInjector.Factory<AntennaAlignmentImScreen> {
    }
  }
}

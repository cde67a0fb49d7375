/*
 * Declares the Dagger subcomponent for Satellites, combining SatellitesModule and
 * RapidMonitoringModule with whatever the parent component binds. It is separate from the
 * SatelliteInfo subcomponent, so their module bindings are not shared.
 */
package com.android.netgeargenie.di.module;

import com.android.netgeargenie.orbipro.satellite.Satellites;
import com.android.netgeargenie.orbipro.satellite.SatellitesModule;
import com.android.netgeargenie.rapidmonitoring.RapidMonitoringModule;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * This module is responsible for create sub component of {@link Satellites}
 *
 * @see RapidMonitoringModule
 * @see SatellitesModule
 * @see Satellites
 */
@Module(subcomponents = ActivityBuilder_BindSatellites.SatellitesSubcomponent.class)
public abstract class ActivityBuilder_BindSatellites {
    private ActivityBuilder_BindSatellites() {
    }

    /**
     * Dagger merges both modules into one graph regardless of the order they are listed in.
     */
    @Subcomponent(modules = {
            SatellitesModule.class,
            RapidMonitoringModule.class
    })
    public interface SatellitesSubcomponent extends AndroidInjector<Satellites> {
        // create(satellites) binds the instance and returns its injector.
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<Satellites> {
        }
    }
}

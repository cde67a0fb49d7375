/*
 * Registers an injector subcomponent for SatelliteInfo that adds EditDeviceNameModule to the
 * parent component's bindings.
 */
package com.android.netgeargenie.di.module;

import com.android.netgeargenie.device.EditDeviceNameModule;
import com.android.netgeargenie.orbipro.satellite.SatelliteInfo;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * This module is responsible for creating sub component for {@link SatelliteInfo}
 * class.
 *
 * @see SatelliteInfo
 * @see EditDeviceNameModule
 *
 **/
@Module(subcomponents = ActivityBuilder_BindSatelliteInfo.SatelliteInfoSubcomponent.class)
public abstract class ActivityBuilder_BindSatelliteInfo {
    /**
     * The private constructor prevents instances; Dagger only reads the annotations.
     */
    private ActivityBuilder_BindSatelliteInfo() {
    }

    /**
     * EditDeviceNameModule is the only module installed, so every other dependency must be bound
     * in the parent.
     */
    @Subcomponent(modules = EditDeviceNameModule.class)
    public interface SatelliteInfoSubcomponent extends AndroidInjector<SatelliteInfo> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<SatelliteInfo> {
        }
    }
}

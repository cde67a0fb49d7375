/*
 * Registers a Dagger subcomponent that injects ScannedDeviceList using SupportAccessModule plus
 * the parent component's bindings.
 */
package com.android.netgeargenie.di.module;

import com.android.netgeargenie.bulkdeployment.scanneddevicelist.ScannedDeviceList;
import com.android.netgeargenie.supportaccess.SupportAccessModule;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = ActivityBuilder_BindScannedDeviceList.ScannedDeviceListSubcomponent.class)
public abstract class ActivityBuilder_BindScannedDeviceList {

    private ActivityBuilder_BindScannedDeviceList() {
    }

    /**
     * Any dependency of ScannedDeviceList that is not provided here must come from the parent, or
     * the build fails.
     */
    @Subcomponent(modules = SupportAccessModule.class)
    public interface ScannedDeviceListSubcomponent extends AndroidInjector<ScannedDeviceList> {
        /**
         * create(list) binds the instance and returns its injector.
         */
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<ScannedDeviceList> {
        }
    }
}

/*
 * Supplies the including parent component with a child injector for SingleDeviceList. The nested
 * Factory is given the screen, and the subcomponent it returns injects the screen using three
 * listed modules together with the parent's bindings.
 */
package com.android.netgeargenie.di.module;

import com.android.netgeargenie.networkdevicelist.NetworkDeviceListModule;
import com.android.netgeargenie.singledevice.SingleDeviceList;
import com.android.netgeargenie.switchtoinsight.SwitchToInsightModeModule;
import com.android.netgeargenie.wifi.instantmesh.InstantMeshModule;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Dagger module declaring the injector subcomponent for {@link SingleDeviceList}.
 */
@dagger.Module(subcomponents = {ActivityBuilder_BindSingleDeviceList.SingleDeviceListSubcomponent.class})
public abstract class ActivityBuilder_BindSingleDeviceList {

    // Kept private; the class exists only to carry Dagger annotations.
    private ActivityBuilder_BindSingleDeviceList() {
    }


    // Dependencies of SingleDeviceList resolve from these three modules and the parent; a key
    // bound twice among them fails the build.
    @Subcomponent(modules = {SwitchToInsightModeModule.class, NetworkDeviceListModule.class,
    InstantMeshModule.class})
    public interface SingleDeviceListSubcomponent extends AndroidInjector<SingleDeviceList> {

        // create(screen) binds that SingleDeviceList into this graph before injection.
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<SingleDeviceList> {
        }

    }


}

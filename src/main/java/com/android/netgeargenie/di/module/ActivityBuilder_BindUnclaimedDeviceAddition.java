/*
 * Registers with the parent component that includes this module an injector for
 * UnclaimedDeviceAddition. The nested Factory receives the screen, and the returned subcomponent
 * injects it from four listed modules, among them ActivityModule from the di package, plus the
 * parent's bindings.
 */
package com.android.netgeargenie.di.module;

import com.android.netgeargenie.bulkdeployment.scanbrqrcode.AddDevicesModule;
import com.android.netgeargenie.di.ActivityModule;
import com.android.netgeargenie.supportaccess.SupportAccessModule;
import com.android.netgeargenie.view.UnclaimedDeviceAddition;
import com.android.netgeargenie.wifi.instantmesh.InstantMeshModule;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Dagger module declaring the injector subcomponent for {@link UnclaimedDeviceAddition}.
 */
@dagger.Module(subcomponents = {ActivityBuilder_BindUnclaimedDeviceAddition.UnclaimedDeviceAdditionSubcomponent.class})
public abstract class ActivityBuilder_BindUnclaimedDeviceAddition {

    // Private empty constructor: the class is never instantiated.
    private ActivityBuilder_BindUnclaimedDeviceAddition() {
    }


    // Four modules merge for this screen, and Dagger fails the build if any two bind the same key.
    @Subcomponent(modules = {ActivityModule.class, InstantMeshModule.class, AddDevicesModule.class, SupportAccessModule.class})
    public interface UnclaimedDeviceAdditionSubcomponent extends AndroidInjector<UnclaimedDeviceAddition> {

        // create binds the given UnclaimedDeviceAddition instance into the graph before injection.
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<UnclaimedDeviceAddition> {
        }

    }


}

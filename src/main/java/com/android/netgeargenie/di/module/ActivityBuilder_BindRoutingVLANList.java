/*
 * Gives VLANListScreen a Dagger subcomponent that installs six modules, more than any other screen
 * here. Their bindings are pooled on top of those the parent component provides.
 */
package com.android.netgeargenie.di.module;

import com.android.netgeargenie.networkdevicelist.NetworkDeviceListModule;
import com.android.netgeargenie.staticroute.RoutingVLANViewModule;
import com.android.netgeargenie.supportaccess.SupportAccessModule;
import com.android.netgeargenie.view.VLANListScreen;
import com.android.netgeargenie.vlan.VlanListModule;
import com.android.netgeargenie.vlanoverhauling.networklist.VlanNetworkListModule;
import com.android.netgeargenie.wired.WiredPortScreenModule;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = ActivityBuilder_BindRoutingVLANList.VLANListScreenSubcomponent.class)
public abstract class ActivityBuilder_BindRoutingVLANList {
    /**
     * Never instantiated; Dagger reads only the annotations.
     */
    private ActivityBuilder_BindRoutingVLANList() {
    }

    /**
     * All six modules share one graph, so two of them providing the same type is a duplicate
     * binding that stops the build. Removing a module drops its bindings for this screen.
     */
    @Subcomponent(modules = {
            VlanListModule.class,
            RoutingVLANViewModule.class,
            WiredPortScreenModule.class,
            VlanNetworkListModule.class,
            NetworkDeviceListModule.class,
            SupportAccessModule.class
    })
    public interface VLANListScreenSubcomponent extends AndroidInjector<VLANListScreen> {

        // create(screen) binds the VLANListScreen instance and returns its injector.
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<VLANListScreen> {
        }
    }
}

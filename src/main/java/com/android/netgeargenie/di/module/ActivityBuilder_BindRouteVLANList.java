/*
 * Registers a subcomponent for RoutingActivity that adds RoutingVLANViewModule and
 * SupportAccessModule to the parent's bindings. RoutingVLANViewModule is also installed in the
 * VLANListScreen subcomponent.
 */
package com.android.netgeargenie.di.module;

import com.android.netgeargenie.staticroute.RoutingActivity;
import com.android.netgeargenie.staticroute.RoutingVLANViewModule;
import com.android.netgeargenie.supportaccess.SupportAccessModule;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = ActivityBuilder_BindRouteVLANList.RoutingActivitySubcomponent.class)
public abstract class ActivityBuilder_BindRouteVLANList {

    /**
     * Never instantiated; only the annotations matter to Dagger.
     */
    private ActivityBuilder_BindRouteVLANList() {
    }

    /**
     * The trailing comma after the last module is legal in a Java annotation array.
     */
    @Subcomponent(modules = {
            RoutingVLANViewModule.class,
            SupportAccessModule.class,
    })
    public interface RoutingActivitySubcomponent extends AndroidInjector<RoutingActivity> {

        // create(activity) binds the instance and returns its injector.
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<RoutingActivity> {
        }
    }
}

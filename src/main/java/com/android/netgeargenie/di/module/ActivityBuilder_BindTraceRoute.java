/*
 * Supplies the including parent component with an injector for TraceRoute. The nested Factory
 * receives the screen, and the resulting subcomponent injects it from SupportAccessModule,
 * TraceRouteModule and DeviceStatusModule together with the parent's bindings.
 */
package com.android.netgeargenie.di.module;

import com.android.netgeargenie.supportaccess.SupportAccessModule;
import com.android.netgeargenie.troubleshoot.DeviceStatusModule;
import com.android.netgeargenie.troubleshoot.traceroute.TraceRoute;
import com.android.netgeargenie.troubleshoot.traceroute.TraceRouteModule;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Dagger module declaring the injector subcomponent for {@link TraceRoute}.
 */
@dagger.Module(subcomponents = {ActivityBuilder_BindTraceRoute.TraceRouteSubcomponent.class})
public abstract class ActivityBuilder_BindTraceRoute {

    // Private empty constructor for this annotation-only class.
    private ActivityBuilder_BindTraceRoute() {
    }


    // Three modules feed TraceRoute injection; a key bound by two of them fails the Dagger build.
    @Subcomponent(modules = {SupportAccessModule.class, TraceRouteModule.class,
            DeviceStatusModule.class})
    public interface TraceRouteSubcomponent extends AndroidInjector<TraceRoute> {

        // create takes the TraceRoute instance and binds it before injecting its members.
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<TraceRoute> {
        }

    }


}

/*
 * Attaches an injector subcomponent for RoutingGatewayActivity, combining GatewayConfigModule and
 * SupportAccessModule with the parent component's bindings.
 */
package com.android.netgeargenie.di.module;

import com.android.netgeargenie.staticroute.GatewayConfigModule;
import com.android.netgeargenie.staticroute.RoutingGatewayActivity;
import com.android.netgeargenie.supportaccess.SupportAccessModule;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = ActivityBuilder_BindRouteGatewayConfig.RoutingGatewayActivitySubcomponent.class)
public abstract class ActivityBuilder_BindRouteGatewayConfig {

    private ActivityBuilder_BindRouteGatewayConfig(){}

    @Subcomponent(modules = {
            GatewayConfigModule.class,
            SupportAccessModule.class
    })
    public interface RoutingGatewayActivitySubcomponent extends AndroidInjector<RoutingGatewayActivity> {

        // create(activity) binds the activity instance and returns the injector that fills its
        // @Inject fields.
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<RoutingGatewayActivity>{}
    }
}

/*
 * Declares the Dagger subcomponent that injects RoutingVLANConfiguration, using
 * RoutingVLANConfigurationModule, SupportAccessModule and the parent graph.
 */
package com.android.netgeargenie.di.module;

import com.android.netgeargenie.staticroute.RoutingVLANConfiguration;
import com.android.netgeargenie.staticroute.RoutingVLANConfigurationModule;
import com.android.netgeargenie.supportaccess.SupportAccessModule;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = ActivityBuilder_BindRouteVLANConfig.RoutingVLANConfigurationSubcomponent.class)
public abstract class ActivityBuilder_BindRouteVLANConfig {
    /**
     * The private constructor keeps this annotation-only class from being instantiated.
     */
    private ActivityBuilder_BindRouteVLANConfig() {
    }

    /**
     * If a type is bound in both modules, or in one of them and in the parent, it is a duplicate
     * binding and compilation fails.
     */
    @Subcomponent(modules = {
            RoutingVLANConfigurationModule.class,
            SupportAccessModule.class
    })
    public interface RoutingVLANConfigurationSubcomponent extends AndroidInjector<RoutingVLANConfiguration> {

        // Given the screen, create binds it and yields its injector.
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<RoutingVLANConfiguration> {
        }
    }
}

/*
 * Registers a subcomponent for RadiusConfiguration that layers ActivityModule, SupportAccessModule
 * and RadiusConfigurationModule over the parent graph.
 */
package com.android.netgeargenie.di.module;

import com.android.netgeargenie.di.ActivityModule;
import com.android.netgeargenie.radiusconfiguration.RadiusConfigurationModule;
import com.android.netgeargenie.supportaccess.SupportAccessModule;
import com.android.netgeargenie.view.RadiusConfiguration;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = ActivityBuilder_BindRadiusConfiguration.RadiusConfigurationSubcomponent.class)
public abstract class ActivityBuilder_BindRadiusConfiguration {
    private ActivityBuilder_BindRadiusConfiguration() {
    }

    /**
     * The order of modules here does not affect resolution, because Dagger merges all three; a
     * type bound in more than one of them fails the build.
     */
    @Subcomponent(modules = {ActivityModule.class, SupportAccessModule.class, RadiusConfigurationModule.class})
    public interface RadiusConfigurationSubcomponent extends AndroidInjector<RadiusConfiguration> {

        // create(instance) binds the RadiusConfiguration instance so these modules can take it as
        // a dependency.
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<RadiusConfiguration> {
        }
    }
}

/*
 * Binds RadiusConfigurationScreen to a Dagger subcomponent built from RadiusConfigurationModule
 * and SupportAccessModule. It is distinct from the RadiusConfiguration subcomponent, even though
 * both install RadiusConfigurationModule.
 */
package com.android.netgeargenie.di.module;

import com.android.netgeargenie.radiusconfiguration.RadiusConfigurationModule;
import com.android.netgeargenie.radiusconfiguration.RadiusConfigurationScreen;
import com.android.netgeargenie.supportaccess.SupportAccessModule;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = ActivityBuilder_BindRadiusConf.RadiusConfigurationScreenSubcomponent.class)
public abstract class ActivityBuilder_BindRadiusConf {
    /**
     * The private constructor keeps the class from being instantiated; Dagger uses only its
     * annotations.
     */
    private ActivityBuilder_BindRadiusConf() {
    }

    @Subcomponent(modules = {RadiusConfigurationModule.class, SupportAccessModule.class})
    public interface RadiusConfigurationScreenSubcomponent extends AndroidInjector<RadiusConfigurationScreen> {

        // create(screen) binds the screen instance and returns its injector.
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<RadiusConfigurationScreen> {
        }
    }
}

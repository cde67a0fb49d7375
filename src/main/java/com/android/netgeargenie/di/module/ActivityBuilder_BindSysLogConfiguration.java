/*
 * Provides a child injector for SysLogConfiguration to the parent component that includes this
 * module. The parent passes the screen to the nested Factory, and inject resolves the screen's
 * dependencies from the two listed modules and inherited bindings.
 */
package com.android.netgeargenie.di.module;

import com.android.netgeargenie.networksfragment.NetworksFragmentModule;
import com.android.netgeargenie.supportaccess.SupportAccessModule;
import com.android.netgeargenie.view.SysLogConfiguration;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Dagger module declaring the injector subcomponent for {@link SysLogConfiguration}.
 */
@dagger.Module(subcomponents = {ActivityBuilder_BindSysLogConfiguration.SysLogConfigurationSubcomponent.class})
public abstract class ActivityBuilder_BindSysLogConfiguration {

    // Private so the annotation-only class has no instances.
    private ActivityBuilder_BindSysLogConfiguration() {
    }


    // Listing order here has no effect; Dagger merges both modules' bindings.
    @Subcomponent(modules = {SupportAccessModule.class, NetworksFragmentModule.class})
    public interface SysLogConfigurationSubcomponent extends AndroidInjector<SysLogConfiguration> {

        // create binds the SysLogConfiguration instance it receives.
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<SysLogConfiguration> {
        }

    }


}

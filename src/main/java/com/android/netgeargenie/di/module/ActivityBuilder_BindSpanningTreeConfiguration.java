/*
 * Adds to the including parent component a child injector for SpanningTreeConfiguration. The
 * parent hands the screen to the nested Factory, and the subcomponent it gets back injects @Inject
 * members from StpModule, SupportAccessModule and inherited bindings.
 */
package com.android.netgeargenie.di.module;

import com.android.netgeargenie.stp.SpanningTreeConfiguration;
import com.android.netgeargenie.stp.StpModule;
import com.android.netgeargenie.supportaccess.SupportAccessModule;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Dagger module declaring the injector subcomponent for {@link SpanningTreeConfiguration}.
 */
@dagger.Module(subcomponents = {ActivityBuilder_BindSpanningTreeConfiguration.SpanningTreeConfigurationSubcomponent.class})
public abstract class ActivityBuilder_BindSpanningTreeConfiguration {

    // Private empty constructor: the class is never instantiated.
    private ActivityBuilder_BindSpanningTreeConfiguration() {
    }


    // Two modules are listed here, and they may not bind the same key.
    @Subcomponent(modules = {StpModule.class, SupportAccessModule.class})
    public interface SpanningTreeConfigurationSubcomponent extends AndroidInjector<SpanningTreeConfiguration> {

        // create binds the SpanningTreeConfiguration passed in, so modules can use it.
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<SpanningTreeConfiguration> {
        }

    }


}

/*
 * Installs a subcomponent that injects ConfigurationScreen. Its dependencies are drawn from six
 * modules, five imported from airbridgestandalone subpackages plus SupportAccessModule, along with
 * inherited bindings. The screen gets one graph in which all of them are visible together.
 */
package com.android.netgeargenie.di.module;

import com.android.netgeargenie.airbridgestandalone.configuration.AirBridgeSsidModule;
import com.android.netgeargenie.airbridgestandalone.configuration.ConfigurationModule;
import com.android.netgeargenie.airbridgestandalone.configuration.ConfigurationScreen;
import com.android.netgeargenie.airbridgestandalone.configuration.PostConfigurationsModule;
import com.android.netgeargenie.airbridgestandalone.insightdevicefound.SsidDetailModule;
import com.android.netgeargenie.airbridgestandalone.updatessidpassword.SysApplyModule;
import com.android.netgeargenie.supportaccess.SupportAccessModule;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(
        subcomponents = {ActivityBuilder_BindConfigurationScreen.ConfigurationScreenSubcomponent.class})
public abstract class ActivityBuilder_BindConfigurationScreen {

    private ActivityBuilder_BindConfigurationScreen() {
    }

    // The six modules merge into a single graph, and their order has no effect. A key bound in two
    // of them is reported as a duplicate. Dropping any of them leaves its bindings unresolvable
    // wherever ConfigurationScreen or another binding depends on them, and Dagger reports this at
    // compile time.
    @Subcomponent(
            modules = {
                    ConfigurationModule.class,
                    SsidDetailModule.class,
                    AirBridgeSsidModule.class,
                    PostConfigurationsModule.class,
                    SysApplyModule.class,
                    SupportAccessModule.class})
    public interface ConfigurationScreenSubcomponent extends AndroidInjector<ConfigurationScreen> {

        // create() binds the ConfigurationScreen instance into the graph, so these modules can
        // depend on it.
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<ConfigurationScreen> {
        }
    }
}

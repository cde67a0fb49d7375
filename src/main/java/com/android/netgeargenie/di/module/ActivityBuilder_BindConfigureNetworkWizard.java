/*
 * Installs a subcomponent that injects ConfigureNetworkWizard from ActivityModule,
 * SupportAccessModule, WifiModule and the parent graph.
 */
package com.android.netgeargenie.di.module;

import com.android.netgeargenie.di.ActivityModule;
import com.android.netgeargenie.supportaccess.SupportAccessModule;
import com.android.netgeargenie.vlanoverhauling.ConfigureNetworkWizard;
import com.android.netgeargenie.wifi.WifiModule;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(
        subcomponents = {
                ActivityBuilder_BindConfigureNetworkWizard.ConfigureNetworkWizardSubcomponent.class
        })
public abstract class ActivityBuilder_BindConfigureNetworkWizard {

    private ActivityBuilder_BindConfigureNetworkWizard() {
    }

    // Unlike the About subcomponent, which has ActivityModule alone, this one adds
    // SupportAccessModule and WifiModule. The wizard therefore sees bindings from all three in a
    // single graph.
    @Subcomponent(
            modules = {
                    ActivityModule.class,
                    SupportAccessModule.class,
                    WifiModule.class
            })
    public interface ConfigureNetworkWizardSubcomponent
            extends AndroidInjector<ConfigureNetworkWizard> {

        // create() binds the wizard instance before its members are injected.
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<ConfigureNetworkWizard> {
        }
    }
}

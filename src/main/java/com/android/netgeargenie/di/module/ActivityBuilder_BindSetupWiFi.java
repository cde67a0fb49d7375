/*
 * Registers a child injector for SetupWiFi with the parent component that includes this module.
 * Through the nested Factory the parent receives the activity, and inject resolves its
 * dependencies from three listed modules and inherited bindings.
 */
package com.android.netgeargenie.di.module;

import com.android.netgeargenie.ssid.SsidVmModule;
import com.android.netgeargenie.supportaccess.SupportAccessModule;
import com.android.netgeargenie.view.SetupWiFi;
import com.android.netgeargenie.wifi.WifiModule;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Dagger module declaring the injector subcomponent for {@link SetupWiFi}.
 */
@dagger.Module(subcomponents = {ActivityBuilder_BindSetupWiFi.SetupWiFiSubcomponent.class})
public abstract class ActivityBuilder_BindSetupWiFi {


    // Not meant to be created; the class holds annotations only.
    private ActivityBuilder_BindSetupWiFi() {
    }

    // Bindings of these three modules and the parent are combined for SetupWiFi.
    @Subcomponent(modules = {SsidVmModule.class, SupportAccessModule.class,
            WifiModule.class})
    public interface SetupWiFiSubcomponent extends AndroidInjector<SetupWiFi> {

        // create binds the given SetupWiFi instance into the graph.
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<SetupWiFi> {
        }

    }


}

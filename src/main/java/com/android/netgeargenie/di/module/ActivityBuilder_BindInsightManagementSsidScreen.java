/*
 * Declares the Dagger subcomponent that injects InsightManagementSSID using AirBridgeModule and
 * SupportAccessModule together with the parent component's bindings.
 */
package com.android.netgeargenie.di.module;

import com.android.netgeargenie.supportaccess.SupportAccessModule;
import com.android.netgeargenie.wifi.airbridge.AirBridgeModule;
import com.android.netgeargenie.wifi.airbridge.InsightManagementSSID;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * The subcomponents attribute makes this a child of whichever component lists this module.
 */
@dagger.Module(subcomponents = ActivityBuilder_BindInsightManagementSsidScreen.InsightManagementSSIDSubcomponent.class)
public abstract class ActivityBuilder_BindInsightManagementSsidScreen {
    private ActivityBuilder_BindInsightManagementSsidScreen() {
    }

    @Subcomponent(modules = {
            AirBridgeModule.class,
            SupportAccessModule.class
    })
    public interface InsightManagementSSIDSubcomponent extends AndroidInjector<InsightManagementSSID> {
        // create binds the InsightManagementSSID instance and returns its injector.
        @Subcomponent.Factory
        public interface Factory extends AndroidInjector.Factory<InsightManagementSSID> {
        }
    }
}

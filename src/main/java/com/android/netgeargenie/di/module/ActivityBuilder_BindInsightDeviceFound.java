/*
 * Registers the Dagger subcomponent that injects the members of InsightDeviceFound from three
 * modules, InsightDeviceFoundModule, SsidDetailModule and SupportAccessModule, layered over the
 * including parent component's graph.
 */
package com.android.netgeargenie.di.module;

import com.android.netgeargenie.airbridgestandalone.insightdevicefound.InsightDeviceFound;
import com.android.netgeargenie.airbridgestandalone.insightdevicefound.InsightDeviceFoundModule;
import com.android.netgeargenie.airbridgestandalone.insightdevicefound.SsidDetailModule;
import com.android.netgeargenie.supportaccess.SupportAccessModule;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(subcomponents = ActivityBuilder_BindInsightDeviceFound.InsightDeviceFoundSubcomponent.class)
public abstract class ActivityBuilder_BindInsightDeviceFound {
    /**
     * The private constructor keeps this annotation-only module from being created.
     */
    private ActivityBuilder_BindInsightDeviceFound() {
    }

    @Subcomponent(modules = {
            InsightDeviceFoundModule.class,
            SsidDetailModule.class,
            SupportAccessModule.class
    })
    public interface InsightDeviceFoundSubcomponent extends AndroidInjector<InsightDeviceFound> {
        // create(instance) puts the InsightDeviceFound into the child graph, so provider methods
        // in these modules can take it as a parameter.
        @Subcomponent.Factory
        public interface Factory extends AndroidInjector.Factory<InsightDeviceFound> {
        }
    }
}

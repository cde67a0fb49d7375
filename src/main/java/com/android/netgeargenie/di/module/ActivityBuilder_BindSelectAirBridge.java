/*
 * Gives SelectAirBridgeGroup its own Dagger subcomponent. A parent component that includes this
 * module can build it through the nested Factory. It resolves dependencies from AirBridgeModule,
 * SupportAccessModule and the parent graph.
 */
package com.android.netgeargenie.di.module;

import com.android.netgeargenie.supportaccess.SupportAccessModule;
import com.android.netgeargenie.wifi.airbridge.AirBridgeModule;
import com.android.netgeargenie.wifi.airbridge.SelectAirBridgeGroup;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * This module is responsible for providing component of {@link SelectAirBridgeGroup}
 *
 *
 * @see AirBridgeModule
 * @see SupportAccessModule
 * @see SelectAirBridgeGroup
 *
 *
 **/
@Module(subcomponents = ActivityBuilder_BindSelectAirBridge.SelectAirBridgeGroupSubcomponent.class)
public abstract class ActivityBuilder_BindSelectAirBridge {
    /**
     * Blocks instantiation; the class only carries annotations.
     */
    private ActivityBuilder_BindSelectAirBridge() {
    }

    @Subcomponent(modules = {
            AirBridgeModule.class,
            SupportAccessModule.class
    })
    public interface SelectAirBridgeGroupSubcomponent extends AndroidInjector<SelectAirBridgeGroup> {
        // create(group) binds the SelectAirBridgeGroup instance so the modules above can depend on
        // it, then returns its injector.
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<SelectAirBridgeGroup> {
        }
    }
}

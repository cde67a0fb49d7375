/*
 * Declares the Dagger subcomponent that injects EditNetwork, combining ActivityModule,
 * SupportAccessModule and NetworksFragmentModule with whatever the including parent component
 * provides.
 */
package com.android.netgeargenie.di.module;

import com.android.netgeargenie.di.ActivityModule;
import com.android.netgeargenie.networksfragment.NetworksFragmentModule;
import com.android.netgeargenie.supportaccess.SupportAccessModule;
import com.android.netgeargenie.view.EditNetwork;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Naming the subcomponent in the module annotation is what lets the parent component create it.
 */
@dagger.Module(subcomponents = ActivityBuilder_BindEditNetwork.EditNetworkSubcomponent.class)
public abstract class ActivityBuilder_BindEditNetwork {
    private ActivityBuilder_BindEditNetwork() {
    }

    @Subcomponent(modules = {
            ActivityModule.class,
            SupportAccessModule.class,
            NetworksFragmentModule.class
    })
    public interface EditNetworkSubcomponent extends AndroidInjector<EditNetwork> {
        // create(instance) returns an AndroidInjector whose inject fills in EditNetwork's injected
        // members.
        @Subcomponent.Factory
        public interface Factory extends AndroidInjector.Factory<EditNetwork> {
        }
    }
}

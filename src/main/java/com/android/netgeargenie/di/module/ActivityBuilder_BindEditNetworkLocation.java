/*
 * Declares the Dagger subcomponent that injects EditNetworkLocation, using the same three modules
 * as the EditNetwork subcomponent, and each create call builds a fresh subcomponent graph.
 */
package com.android.netgeargenie.di.module;

import com.android.netgeargenie.di.ActivityModule;
import com.android.netgeargenie.networksfragment.NetworksFragmentModule;
import com.android.netgeargenie.supportaccess.SupportAccessModule;
import com.android.netgeargenie.view.EditNetworkLocation;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(subcomponents = ActivityBuilder_BindEditNetworkLocation.EditNetworkLocationSubcomponent.class)
public abstract class ActivityBuilder_BindEditNetworkLocation {
    /**
     * Private so the module can never be constructed, because it exists only for its annotations.
     */
    private ActivityBuilder_BindEditNetworkLocation() {
    }

    /**
     * Bindings from these modules live only in this child graph and are not visible to the parent
     * component.
     */
    @Subcomponent(modules = {
            ActivityModule.class,
            SupportAccessModule.class,
            NetworksFragmentModule.class
    })
    public interface EditNetworkLocationSubcomponent extends AndroidInjector<EditNetworkLocation> {
        @Subcomponent.Factory
        public interface Factory extends AndroidInjector.Factory<EditNetworkLocation> {
        }
    }
}

/*
 * Registers a Dagger subcomponent for HealthWirelessFragment whose graph adds OrbiHealthNwModule
 * to the parent component's bindings.
 */
package com.android.netgeargenie.di.module;

import com.android.netgeargenie.fragment.HealthWirelessFragment;
import com.android.netgeargenie.orbipro.traffic.OrbiHealthNwModule;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(subcomponents = ActivityBuilder_BindHealthWirelessFragment.HealthWirelessFragmentSubcomponent.class)
public abstract class ActivityBuilder_BindHealthWirelessFragment {
    private ActivityBuilder_BindHealthWirelessFragment() {
    }

    /**
     * Any binding scoped to this subcomponent exists once per create call, not once for the whole
     * parent.
     */
    @Subcomponent(modules = {
            OrbiHealthNwModule.class
    })
    public interface HealthWirelessFragmentSubcomponent extends AndroidInjector<HealthWirelessFragment> {
        // create binds the HealthWirelessFragment instance before it is injected.
        @Subcomponent.Factory
        public interface Factory extends AndroidInjector.Factory<HealthWirelessFragment> {
        }
    }
}

/*
 * Declares the Dagger subcomponent that injects HealthFragment, whose own bindings come only from
 * NetworksFragmentModule.
 */
package com.android.netgeargenie.di.module;

import com.android.netgeargenie.fragment.HealthFragment;
import com.android.netgeargenie.networksfragment.NetworksFragmentModule;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(subcomponents = ActivityBuilder_BindHealthFragment.HealthFragmentSubcomponent.class)
public abstract class ActivityBuilder_BindHealthFragment {
    private ActivityBuilder_BindHealthFragment() {
    }

    @Subcomponent(modules = {
            NetworksFragmentModule.class
    })
    public interface HealthFragmentSubcomponent extends AndroidInjector<HealthFragment> {
        // This nested interface is public even without the modifier, because every member of an
        // interface is implicitly public, and create binds the HealthFragment instance.
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<HealthFragment> {
        }
    }
}

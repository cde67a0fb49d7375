/*
 * Attaches a Dagger subcomponent that injects HealthWiredFragment using ActivityModule bindings
 * plus those of the including parent component.
 */
package com.android.netgeargenie.di.module;

import com.android.netgeargenie.di.ActivityModule;
import com.android.netgeargenie.fragment.HealthWiredFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(subcomponents = ActivityBuilder_BindHealthWiredFragment.HealthWiredFragmentSubcomponent.class)
public abstract class ActivityBuilder_BindHealthWiredFragment {
    /**
     * Never instantiated, because the module is annotation-only.
     */
    private ActivityBuilder_BindHealthWiredFragment() {
    }

    @Subcomponent(modules = {
            ActivityModule.class
    })
    public interface HealthWiredFragmentSubcomponent extends AndroidInjector<HealthWiredFragment> {
        // create binds the fragment instance and returns its injector.
        @Subcomponent.Factory
        public interface Factory extends AndroidInjector.Factory<HealthWiredFragment> {
        }
    }
}

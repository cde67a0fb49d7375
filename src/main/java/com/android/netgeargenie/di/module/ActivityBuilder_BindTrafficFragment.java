/*
 * Gives the parent component that includes this module a child injector for BrTrafficFragment. The
 * nested Factory receives the fragment, and the subcomponent injects it using BrTrafficModule plus
 * inherited bindings.
 */
package com.android.netgeargenie.di.module;

import com.android.netgeargenie.br.brtraffic.BrTrafficFragment;
import com.android.netgeargenie.br.brtraffic.BrTrafficModule;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Dagger module declaring the injector subcomponent for {@link BrTrafficFragment}.
 */
@dagger.Module(subcomponents = {ActivityBuilder_BindTrafficFragment.BrTrafficFragmentSubcomponent.class})
public abstract class ActivityBuilder_BindTrafficFragment {

    // Private so no one creates this annotation-only class.
    private ActivityBuilder_BindTrafficFragment() {
    }

    // BrTrafficModule adds to the parent's bindings for this fragment.
    @Subcomponent(modules = {BrTrafficModule.class})
    public interface BrTrafficFragmentSubcomponent extends AndroidInjector<BrTrafficFragment> {

        // create binds the BrTrafficFragment instance into this graph.
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<BrTrafficFragment> {
        }

    }


}

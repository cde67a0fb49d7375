/*
 * Installs a subcomponent that injects BrHealthTrafficFragment, drawing on BRHealthTrafficModule
 * and the parent graph.
 */
package com.android.netgeargenie.di.module;

import com.android.netgeargenie.br.health.BRHealthTrafficModule;
import com.android.netgeargenie.br.health.BrHealthTrafficFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(
        subcomponents = {ActivityBuilder_BindBrHealthTraffic.BrHealthTrafficFragmentSubcomponent.class})
public abstract class ActivityBuilder_BindBrHealthTraffic {

    private ActivityBuilder_BindBrHealthTraffic() {
    }

    // BRHealthTrafficModule is a separate module from BrHealthModule, so bindings that exist only
    // in BrHealthModule are not visible here.
    @Subcomponent(
            modules = {
                    BRHealthTrafficModule.class
            })
    public interface BrHealthTrafficFragmentSubcomponent
            extends AndroidInjector<BrHealthTrafficFragment> {

        // create() binds the fragment instance so the graph can hand it to bindings that need it.
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<BrHealthTrafficFragment> {
        }
    }
}

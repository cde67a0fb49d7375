/*
 * Installs a subcomponent that injects BRVpnGraphFragment. Its dependencies come from two modules,
 * VPNGroupListModule and BrHealthModule, plus inherited bindings.
 */
package com.android.netgeargenie.di.module;

import com.android.netgeargenie.br.health.BRVpnGraphFragment;
import com.android.netgeargenie.br.health.BrHealthModule;
import com.android.netgeargenie.br.vpn.vpngrouplist.VPNGroupListModule;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(
        subcomponents = {ActivityBuilder_BindBrHealthVpnGraph.BRVpnGraphFragmentSubcomponent.class})
public abstract class ActivityBuilder_BindBrHealthVpnGraph {

    private ActivityBuilder_BindBrHealthVpnGraph() {
    }

    // Both modules contribute to one graph, so a key bound in both would be reported as a
    // duplicate binding.
    @Subcomponent(
            modules = {
                    VPNGroupListModule.class,
                    BrHealthModule.class
            })
    public interface BRVpnGraphFragmentSubcomponent extends AndroidInjector<BRVpnGraphFragment> {

        // create() takes the BRVpnGraphFragment instance and binds it into that graph.
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<BRVpnGraphFragment> {
        }
    }
}

/*
 * Installs a subcomponent that injects BrHealthFragment from BrHealthModule and inherited
 * bindings.
 */
package com.android.netgeargenie.di.module;

import com.android.netgeargenie.br.health.BrHealthFragment;
import com.android.netgeargenie.br.health.BrHealthModule;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(
        subcomponents = {ActivityBuilder_BindBrHealth.BrHealthFragmentSubcomponent.class})
public abstract class ActivityBuilder_BindBrHealth {

    private ActivityBuilder_BindBrHealth() {
    }

    // BrHealthModule is also installed by the VPN graph and QR scan subcomponents. Each
    // subcomponent builds its own graph, so any scoped binding is not shared among them.
    @Subcomponent(
            modules = {
                    BrHealthModule.class
            })
    public interface BrHealthFragmentSubcomponent extends AndroidInjector<BrHealthFragment> {

        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<BrHealthFragment> {
        }
    }
}

/*
 * Installs a subcomponent that injects BRInfo from BRInfoModule, PrInfoAndBrInfoModule and the
 * parent component.
 */
package com.android.netgeargenie.di.module;

import com.android.netgeargenie.br.BRInfo;
import com.android.netgeargenie.br.BRInfoModule;
import com.android.netgeargenie.pr.PrInfoAndBrInfoModule;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(
        subcomponents = {ActivityBuilder_BindBrInfo.BRInfoSubcomponent.class})
public abstract class ActivityBuilder_BindBrInfo {

    private ActivityBuilder_BindBrInfo() {
    }

    // Bindings from both modules merge into a single graph for BRInfo. The order in which they are
    // listed does not matter.
    @Subcomponent(
            modules = {
                    BRInfoModule.class, PrInfoAndBrInfoModule.class
            })
    public interface BRInfoSubcomponent extends AndroidInjector<BRInfo> {

        // create() binds the BRInfo instance before its members are injected.
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<BRInfo> {
        }
    }
}

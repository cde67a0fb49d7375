/*
 * Installs a subcomponent that injects BrStatisticsFragment, drawing on BrStatisticsModule,
 * PrUsageModule and inherited bindings.
 */
package com.android.netgeargenie.di.module;

import com.android.netgeargenie.br.statistics.BrStatisticsFragment;
import com.android.netgeargenie.br.statistics.BrStatisticsModule;
import com.android.netgeargenie.pr.usage.PrUsageModule;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(
        subcomponents = {
                ActivityBuilder_BindBrStatisticsFragment.BrStatisticsFragmentSubcomponent.class
        })
public abstract class ActivityBuilder_BindBrStatisticsFragment {

    private ActivityBuilder_BindBrStatisticsFragment() {
    }

    // PrUsageModule is listed alongside BrStatisticsModule so the fragment can receive bindings
    // from both. Dropping either module makes any member that depends on its bindings
    // unresolvable.
    @Subcomponent(
            modules = {
                    BrStatisticsModule.class,
                    PrUsageModule.class
            })
    public interface BrStatisticsFragmentSubcomponent extends AndroidInjector<BrStatisticsFragment> {

        // create() binds the fragment instance into the graph.
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<BrStatisticsFragment> {
        }
    }
}

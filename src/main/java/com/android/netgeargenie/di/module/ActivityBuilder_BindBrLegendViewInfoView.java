/*
 * Installs a subcomponent that injects BrLegendViewInfo, with SupportAccessModule as its only
 * module.
 */
package com.android.netgeargenie.di.module;

import com.android.netgeargenie.br.BrLegendViewInfo;
import com.android.netgeargenie.supportaccess.SupportAccessModule;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(
        subcomponents = {ActivityBuilder_BindBrLegendViewInfoView.BrLegendViewInfoSubcomponent.class})
public abstract class ActivityBuilder_BindBrLegendViewInfoView {

    private ActivityBuilder_BindBrLegendViewInfoView() {
    }

    // Every member BrLegendViewInfo requests must be met by SupportAccessModule or an ancestor
    // component, or Dagger fails at compile time.
    @Subcomponent(
            modules = {
                    SupportAccessModule.class
            })
    public interface BrLegendViewInfoSubcomponent extends AndroidInjector<BrLegendViewInfo> {

        // create() binds the BrLegendViewInfo instance into the new graph.
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<BrLegendViewInfo> {
        }
    }
}

/*
 * Registers with the including parent component a child injector for TechnicalSupportMode, built
 * via the nested Factory and drawing on SupportAccessModule plus the parent's bindings.
 */
package com.android.netgeargenie.di.module;

import com.android.netgeargenie.supportaccess.SupportAccessModule;
import com.android.netgeargenie.technicalsupportmode.TechnicalSupportMode;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Dagger module declaring the injector subcomponent for {@link TechnicalSupportMode}.
 */
@dagger.Module(subcomponents = {ActivityBuilder_BindTechnicalSupportMode.TechnicalSupportModeSubcomponent.class})
public abstract class ActivityBuilder_BindTechnicalSupportMode {

    // Kept private and empty, because the class only carries Dagger annotations.
    private ActivityBuilder_BindTechnicalSupportMode() {
    }


    // SupportAccessModule supplements inherited bindings for this screen.
    @Subcomponent(modules = {SupportAccessModule.class})
    public interface TechnicalSupportModeSubcomponent extends AndroidInjector<TechnicalSupportMode> {

        // create takes the TechnicalSupportMode instance and binds it into the graph.
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<TechnicalSupportMode> {
        }

    }


}

/*
 * Lets the including parent component create an injector for SetupInProgressDetailsScreen. The
 * nested Factory takes the screen and returns a subcomponent that injects it from
 * SupportAccessModule and the parent's bindings.
 */
package com.android.netgeargenie.di.module;

import com.android.netgeargenie.bulkdeployment.setupinprogress.SetupInProgressDetailsScreen;
import com.android.netgeargenie.supportaccess.SupportAccessModule;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Dagger module declaring the injector subcomponent for {@link SetupInProgressDetailsScreen}.
 */
@dagger.Module(subcomponents = {ActivityBuilder_BindSetupInProgressDetailsScreen.SetupInProgressDetailsScreenSubcomponent.class})
public abstract class ActivityBuilder_BindSetupInProgressDetailsScreen {

    // Empty private constructor: this annotation-only class has no instances.
    private ActivityBuilder_BindSetupInProgressDetailsScreen() {
    }


    // SupportAccessModule is the one module added for this screen; other dependencies come from
    // the parent.
    @Subcomponent(modules = {SupportAccessModule.class})
    public interface SetupInProgressDetailsScreenSubcomponent extends AndroidInjector<SetupInProgressDetailsScreen> {

        // create takes the SetupInProgressDetailsScreen instance and makes it injectable within
        // the graph.
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<SetupInProgressDetailsScreen> {
        }

    }


}

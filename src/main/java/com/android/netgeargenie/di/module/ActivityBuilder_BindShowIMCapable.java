/*
 * Provides the parent component that includes this module with a child injector for ShowIMCapable,
 * built via the nested Factory and backed by SupportAccessModule plus inherited bindings.
 */
package com.android.netgeargenie.di.module;

import com.android.netgeargenie.samrtproswitches.ShowIMCapable;
import com.android.netgeargenie.supportaccess.SupportAccessModule;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Dagger module declaring the injector subcomponent for {@link ShowIMCapable}.
 */
@dagger.Module(subcomponents = {ActivityBuilder_BindShowIMCapable.ShowIMCapableSubcomponent.class})
public abstract class ActivityBuilder_BindShowIMCapable {

    // Private empty constructor; instances are never needed.
    private ActivityBuilder_BindShowIMCapable() {
    }


    // SupportAccessModule adds to whatever the parent already binds.
    @Subcomponent(modules = {SupportAccessModule.class})
    public interface ShowIMCapableSubcomponent extends AndroidInjector<ShowIMCapable> {

        // create takes the ShowIMCapable instance and binds it.
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<ShowIMCapable> {
        }

    }


}

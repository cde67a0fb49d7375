/*
 * Lets the including parent component create an injector for SupportActivity, backed by
 * SupportAccessModule and inherited bindings, through the nested Factory.
 */
package com.android.netgeargenie.di.module;

import com.android.netgeargenie.supportaccess.SupportAccessModule;
import com.android.netgeargenie.view.SupportActivity;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Dagger module declaring the injector subcomponent for {@link SupportActivity}.
 */
@dagger.Module(subcomponents = {ActivityBuilder_BindSupportActivity.SupportActivitySubcomponent.class})
public abstract class ActivityBuilder_BindSupportActivity {

    // Empty private constructor; the class is never created.
    private ActivityBuilder_BindSupportActivity() {
    }


    // SupportAccessModule is the only module added here.
    @Subcomponent(modules = {SupportAccessModule.class})
    public interface SupportActivitySubcomponent extends AndroidInjector<SupportActivity> {

        // create takes the SupportActivity instance and binds it into the graph.
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<SupportActivity> {
        }

    }


}

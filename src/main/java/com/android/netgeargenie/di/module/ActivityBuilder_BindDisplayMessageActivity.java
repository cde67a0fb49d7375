package com.android.netgeargenie.di.module;

import com.android.netgeargenie.supportaccess.SupportAccessModule;
import com.android.netgeargenie.view.DisplayMessageActivity;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * This is used to inject the {@link DisplayMessageActivity}.
 */
@dagger.Module(subcomponents = ActivityBuilder_BindDisplayMessageActivity.DisplayMessageActivitySubcomponent.class)
public abstract class ActivityBuilder_BindDisplayMessageActivity {

    private ActivityBuilder_BindDisplayMessageActivity() {
    }

    /**
     * Only SupportAccessModule's bindings are available to DisplayMessageActivity through this
     * subcomponent.
     */
    @Subcomponent(modules = SupportAccessModule.class)
    public interface DisplayMessageActivitySubcomponent extends AndroidInjector<DisplayMessageActivity> {

        /**
         * dagger.android calls this factory with each new activity to get the injector that fills
         * its fields.
         */
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<DisplayMessageActivity> {
        }
    }

}

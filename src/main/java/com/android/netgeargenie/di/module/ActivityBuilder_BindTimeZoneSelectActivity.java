/*
 * Makes a child injector for TimeZoneSelectActivity available to the parent component including
 * this module, using SupportAccessModule and the parent's bindings through the nested Factory.
 */
package com.android.netgeargenie.di.module;

import com.android.netgeargenie.supportaccess.SupportAccessModule;
import com.android.netgeargenie.view.custom.TimeZoneSelectActivity;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Dagger module declaring the injector subcomponent for {@link TimeZoneSelectActivity}.
 */
@dagger.Module(subcomponents = {ActivityBuilder_BindTimeZoneSelectActivity.TimeZoneSelectActivitySubcomponent.class})
public abstract class ActivityBuilder_BindTimeZoneSelectActivity {

    // Never instantiated; only the annotations matter.
    private ActivityBuilder_BindTimeZoneSelectActivity() {
    }


    // SupportAccessModule is added on top of inherited bindings for this activity.
    @Subcomponent(modules = {SupportAccessModule.class})
    public interface TimeZoneSelectActivitySubcomponent extends AndroidInjector<TimeZoneSelectActivity> {

        // create binds the TimeZoneSelectActivity passed to it.
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<TimeZoneSelectActivity> {
        }

    }


}

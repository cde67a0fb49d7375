/*
 * Gives the including parent component a child Dagger subcomponent that injects the members of
 * FastRoaming from FastRoamingModule and SupportAccessModule.
 */
package com.android.netgeargenie.di.module;

import com.android.netgeargenie.supportaccess.SupportAccessModule;
import com.android.netgeargenie.wifi.fastroaming.FastRoaming;
import com.android.netgeargenie.wifi.fastroaming.FastRoamingModule;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(subcomponents = ActivityBuilder_BindFastRoamingActivity.FastRoamingSubcomponent.class)
public abstract class ActivityBuilder_BindFastRoamingActivity {
    /**
     * Never instantiated, because the abstract class and private constructor keep it
     * annotation-only.
     */
    private ActivityBuilder_BindFastRoamingActivity() {
    }

    @Subcomponent(modules = {
            FastRoamingModule.class,
            SupportAccessModule.class
    })
    public interface FastRoamingSubcomponent extends AndroidInjector<FastRoaming> {
        // Dagger implements this, and create(fastRoaming) returns the injector for that instance.
        @Subcomponent.Factory
        public interface Factory extends AndroidInjector.Factory<FastRoaming> {
        }
    }
}

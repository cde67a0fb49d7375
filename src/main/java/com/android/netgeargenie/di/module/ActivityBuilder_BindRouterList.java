/*
 * Attaches a Dagger subcomponent for RouterSettings whose only added module is BrHealthModule; all
 * other dependencies come from the parent component.
 */
package com.android.netgeargenie.di.module;

import com.android.netgeargenie.br.health.BrHealthModule;
import com.android.netgeargenie.br.router.RouterSettings;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * This Module is responsible to create component of {@link RouterSettings}
 *
 * @see BrHealthModule
 * @see RouterSettings
 *
 **/

@Module(subcomponents = ActivityBuilder_BindRouterList.RouterSettingsSubcomponent.class)
public abstract class ActivityBuilder_BindRouterList {
    /**
     * The private constructor blocks instantiation of this annotation-only class.
     */
    private ActivityBuilder_BindRouterList() {
    }

    /**
     * The trailing comma still leaves a one-element array, the same as listing BrHealthModule
     * alone.
     */
    @Subcomponent(modules = {
            BrHealthModule.class,
    })
    public interface RouterSettingsSubcomponent extends AndroidInjector<RouterSettings> {
        // create(settings) binds the RouterSettings instance into the subcomponent and returns its
        // injector.
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<RouterSettings> {
        }

    }
}

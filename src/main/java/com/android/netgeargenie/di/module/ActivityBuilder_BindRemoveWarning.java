/*
 * Gives RemoveDeviceWarning a Dagger subcomponent that adds ActivityModule to the bindings
 * inherited from the parent component.
 */
package com.android.netgeargenie.di.module;

import com.android.netgeargenie.di.ActivityModule;
import com.android.netgeargenie.view.RemoveDeviceWarning;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * This module is responsible for provide sub component of {@link RemoveDeviceWarning}
 *
 * @see ActivityModule
 * @see RemoveDeviceWarning
 */
@Module(subcomponents = ActivityBuilder_BindRemoveWarning.RemoveDeviceWarningSubcomponent.class)
public abstract class ActivityBuilder_BindRemoveWarning {
    private ActivityBuilder_BindRemoveWarning() {
    }

    /**
     * SupportAccessModule is not installed here, so every dependency of this screen comes from
     * ActivityModule or the parent.
     */
    @Subcomponent(modules = ActivityModule.class)
    public interface RemoveDeviceWarningSubcomponent extends AndroidInjector<RemoveDeviceWarning> {
        /**
         * create(screen) binds RemoveDeviceWarning itself, making it available to ActivityModule's
         * provider methods.
         */
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<RemoveDeviceWarning> {
        }
    }
}

/*
 * Registers a Dagger subcomponent for FactoryResetWarning whose graph adds SupportAccessModule and
 * FactoryResetModule to the parent component's bindings.
 */
package com.android.netgeargenie.di.module;

import com.android.netgeargenie.factoryreset.FactoryResetModule;
import com.android.netgeargenie.supportaccess.SupportAccessModule;
import com.android.netgeargenie.view.FactoryResetWarning;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(subcomponents = ActivityBuilder_BindFactoryResetWarning.FactoryResetWarningSubcomponent.class)
public abstract class ActivityBuilder_BindFactoryResetWarning {
    private ActivityBuilder_BindFactoryResetWarning() {
    }

    /**
     * Removing a module here breaks the build if FactoryResetWarning still injects a type that
     * only that module provides.
     */
    @Subcomponent(modules = {
            SupportAccessModule.class,
            FactoryResetModule.class
    })
    public interface FactoryResetWarningSubcomponent extends AndroidInjector<FactoryResetWarning> {
        // create binds the instance that is being injected.
        @Subcomponent.Factory
        public interface Factory extends AndroidInjector.Factory<FactoryResetWarning> {
        }
    }

}

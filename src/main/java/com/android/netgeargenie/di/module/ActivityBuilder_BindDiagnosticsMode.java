/*
 * Attaches to its parent component a Dagger subcomponent that injects DiagnosticsMode using
 * SupportAccessModule and SDMModule.
 */
package com.android.netgeargenie.di.module;

import com.android.netgeargenie.device.securediagnosticsmode.SDMModule;
import com.android.netgeargenie.fragment.DiagnosticsMode;
import com.android.netgeargenie.supportaccess.SupportAccessModule;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(subcomponents = ActivityBuilder_BindDiagnosticsMode.DiagnosticsModeSubcomponent.class)
public abstract class ActivityBuilder_BindDiagnosticsMode {
    private ActivityBuilder_BindDiagnosticsMode() {
    }

    /**
     * The trailing comma in the module array is legal Java and adds no module.
     */
    @Subcomponent(modules = {SupportAccessModule.class, SDMModule.class,})
    public interface DiagnosticsModeSubcomponent extends AndroidInjector<DiagnosticsMode> {
        // Dagger generates this factory, and create binds the DiagnosticsMode instance before
        // injecting it.
        @Subcomponent.Factory
        public interface Factory extends AndroidInjector.Factory<DiagnosticsMode> {
        }
    }
}

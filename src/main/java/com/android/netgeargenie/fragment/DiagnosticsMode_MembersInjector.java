/*
 * Sets the secureDiagnosticsModeVM field of a DiagnosticsMode from a Provider. injectMembers calls
 * get() on the provider at every injection. The static injectDiagnosticsModeVM writes that field
 * despite its shorter name, and it can be called directly with a view model already in hand.
 */
package com.android.netgeargenie.fragment;

import com.android.netgeargenie.device.securediagnosticsmode.SecureDiagnosticsModeVM;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DiagnosticsMode_MembersInjector implements MembersInjector<DiagnosticsMode> {
    private final Provider<SecureDiagnosticsModeVM> secureDiagnosticsModeVMProvider;

    public DiagnosticsMode_MembersInjector(Provider<SecureDiagnosticsModeVM> secureDiagnosticsModeVMProvider) {
        this.secureDiagnosticsModeVMProvider = secureDiagnosticsModeVMProvider;
    }

    public static MembersInjector<DiagnosticsMode> create(Provider<SecureDiagnosticsModeVM> secureDiagnosticsModeVMProvider) {
        return new DiagnosticsMode_MembersInjector(secureDiagnosticsModeVMProvider);
    }

    @Override
    public void injectMembers(DiagnosticsMode instance) {
        injectDiagnosticsModeVM(instance, secureDiagnosticsModeVMProvider.get());
    }

    public static void injectDiagnosticsModeVM(DiagnosticsMode instance, SecureDiagnosticsModeVM diagnosticsModeVM) {
        instance.secureDiagnosticsModeVM = diagnosticsModeVM;
    }
}

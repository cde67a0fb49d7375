/*
 * Dagger members injector that sets the viewModel field of a DiagnosticsMode with a
 * SecureDiagnosticsModeVM. injectMembers asks the stored Provider for a value on each call and
 * passes it to the static injectDiagnosticsModeVM, which can also be called directly.
 */
package com.android.netgeargenie.fragment.nas;

import com.android.netgeargenie.device.securediagnosticsmode.SecureDiagnosticsModeVM;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DiagnosticsMode_MembersInjector implements MembersInjector<DiagnosticsMode> {
  private final Provider<SecureDiagnosticsModeVM> diagnosticsModeVMProvider;

  public DiagnosticsMode_MembersInjector(
      Provider<SecureDiagnosticsModeVM> diagnosticsModeVMProvider) {
    this.diagnosticsModeVMProvider = diagnosticsModeVMProvider;
  }

  public static MembersInjector<DiagnosticsMode> create(
      Provider<SecureDiagnosticsModeVM> diagnosticsModeVMProvider) {
    return new DiagnosticsMode_MembersInjector(diagnosticsModeVMProvider);
  }

  @Override
  public void injectMembers(DiagnosticsMode instance) {
    injectDiagnosticsModeVM(instance, diagnosticsModeVMProvider.get());
  }

  public static void injectDiagnosticsModeVM(DiagnosticsMode instance,
      SecureDiagnosticsModeVM diagnosticsModeVM) {
    // A plain field write, so viewModel has to be accessible from this package.
    instance.viewModel = diagnosticsModeVM;
  }
}

/*
 * Supplies a ViewModelProvider.Factory by fetching a RegistrationKeyVM from vmProvider and passing
 * it to RegistrationKeyModule.provideViewModelFactory. The static helper performs the same call
 * with a view model already in hand, and a null result is rejected with a NullPointerException.
 */
package com.android.netgeargenie.registrationkey;

import androidx.lifecycle.ViewModelProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RegistrationKeyModule_RegistrationKeyVMProviderFactory implements Factory<ViewModelProvider.Factory> {
  private final RegistrationKeyModule module;

  private final Provider<RegistrationKeyVM> vmProvider;

  public RegistrationKeyModule_RegistrationKeyVMProviderFactory(RegistrationKeyModule module,
      Provider<RegistrationKeyVM> vmProvider) {
    this.module = module;
    this.vmProvider = vmProvider;
  }

  @Override
  public ViewModelProvider.Factory get() {
    // Resolving this factory always resolves the view model first, which in turn pulls the
    // application, data manager and scheduler providers.
    return registrationKeyVMProvider(module, vmProvider.get());
  }

  public static RegistrationKeyModule_RegistrationKeyVMProviderFactory create(
      RegistrationKeyModule module, Provider<RegistrationKeyVM> vmProvider) {
    return new RegistrationKeyModule_RegistrationKeyVMProviderFactory(module, vmProvider);
  }

  public static ViewModelProvider.Factory registrationKeyVMProvider(RegistrationKeyModule instance,
      RegistrationKeyVM vm) {
    return Preconditions.checkNotNull(instance.provideViewModelFactory(vm), "Cannot return null from a non-@Nullable @Provides method");
  }
}

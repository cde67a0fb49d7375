/*
 * Lets Dagger obtain the login ViewModelProvider.Factory. get resolves a LoginVM from its provider
 * and passes it, with the module, to createViewModelFactory. The static helper rejects a null
 * result with a NullPointerException.
 */
package com.android.netgeargenie.login;

import androidx.lifecycle.ViewModelProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LoginModule_ProvideViewModelFactoryFactory implements Factory<ViewModelProvider.Factory> {
  private final LoginModule module;

  private final Provider<LoginVM> viewModelProvider;

  public LoginModule_ProvideViewModelFactoryFactory(LoginModule module,
      Provider<LoginVM> viewModelProvider) {
    this.module = module;
    this.viewModelProvider = viewModelProvider;
  }

  @Override
  public ViewModelProvider.Factory get() {
    return provideViewModelFactory(module, viewModelProvider.get());
  }

  public static LoginModule_ProvideViewModelFactoryFactory create(LoginModule module,
      Provider<LoginVM> viewModelProvider) {
    return new LoginModule_ProvideViewModelFactoryFactory(module, viewModelProvider);
  }

  public static ViewModelProvider.Factory provideViewModelFactory(LoginModule instance,
      LoginVM viewModel) {
    return Preconditions.checkNotNull(instance.createViewModelFactory(viewModel), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Lets Dagger obtain the logout ViewModelProvider.Factory. get resolves a LogoutVM from its
 * provider and passes it, with the module, to createViewModelFactory. The static helper rejects a
 * null result with a NullPointerException.
 */
package com.android.netgeargenie.logout;

import androidx.lifecycle.ViewModelProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LogoutModule_ProvideViewModelFactoryFactory implements Factory<ViewModelProvider.Factory> {
  private final LogoutModule module;

  private final Provider<LogoutVM> viewModelProvider;

  public LogoutModule_ProvideViewModelFactoryFactory(LogoutModule module,
      Provider<LogoutVM> viewModelProvider) {
    this.module = module;
    this.viewModelProvider = viewModelProvider;
  }

  @Override
  public ViewModelProvider.Factory get() {
    return provideViewModelFactory(module, viewModelProvider.get());
  }

  public static LogoutModule_ProvideViewModelFactoryFactory create(LogoutModule module,
      Provider<LogoutVM> viewModelProvider) {
    return new LogoutModule_ProvideViewModelFactoryFactory(module, viewModelProvider);
  }

  public static ViewModelProvider.Factory provideViewModelFactory(LogoutModule instance,
      LogoutVM viewModel) {
    return Preconditions.checkNotNull(instance.createViewModelFactory(viewModel), "Cannot return null from a non-@Nullable @Provides method");
  }
}

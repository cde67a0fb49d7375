/*
 * Dagger Factory for the module's ViewModelProvider.Factory binding. get() takes a fresh
 * OrganizationViewModel from the provider and passes it through the static helper to
 * provideViewModelProviderFactory. create only pairs the module with that provider, and nothing is
 * cached, so every get() repeats the work.
 */
package com.android.netgeargenie.pro.organization;

import androidx.lifecycle.ViewModelProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OrganizationListModule_OrganizationListViewModelProviderFactory implements Factory<ViewModelProvider.Factory> {
  private final OrganizationListModule module;

  private final Provider<OrganizationViewModel> organizationListVMProvider;

  public OrganizationListModule_OrganizationListViewModelProviderFactory(OrganizationListModule module,
      Provider<OrganizationViewModel> organizationListVMProvider) {
    this.module = module;
    this.organizationListVMProvider = organizationListVMProvider;
  }

  @Override
  public ViewModelProvider.Factory get() {
    return organizationListViewModelProvider(module, organizationListVMProvider.get());
  }

  public static OrganizationListModule_OrganizationListViewModelProviderFactory create(
      OrganizationListModule module,
      Provider<OrganizationViewModel> organizationListVMProvider) {
    return new OrganizationListModule_OrganizationListViewModelProviderFactory(module, organizationListVMProvider);
  }

  /**
   * The view model arrives typed as Object and is cast back to OrganizationViewModel here. A null
   * result from the module makes Preconditions.checkNotNull throw a NullPointerException with the
   * given message.
   */
  public static ViewModelProvider.Factory organizationListViewModelProvider(
      OrganizationListModule instance, Object organizationListVM) {
    return Preconditions.checkNotNull(instance.provideViewModelProviderFactory((OrganizationViewModel) organizationListVM), "Cannot return null from a non-@Nullable @Provides method");
  }
}

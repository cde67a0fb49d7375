/*
 * Supplies the ViewModelProvider.Factory that SelectOrganizationModule builds from a
 * SelectOrganizationVM. get() fetches the view model from its provider, passes it to the module's
 * selectOrganizationVMProvider$app_prodRelease, and rejects a null result.
 */
package com.android.netgeargenie.selectorganization;

import androidx.lifecycle.ViewModelProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SelectOrganizationModule_SelectOrganizationVMProvider$app_prodReleaseFactory implements Factory<ViewModelProvider.Factory> {
  private final SelectOrganizationModule module;

  private final Provider<SelectOrganizationVM> selectOrganizationVMProvider;

  public SelectOrganizationModule_SelectOrganizationVMProvider$app_prodReleaseFactory(
      SelectOrganizationModule module,
      Provider<SelectOrganizationVM> selectOrganizationVMProvider) {
    this.module = module;
    this.selectOrganizationVMProvider = selectOrganizationVMProvider;
  }

  @Override
  public ViewModelProvider.Factory get() {
    // The view model is fetched before the module runs, so each get() first resolves the
    // SelectOrganizationVM binding and then builds the factory around that instance.
    return selectOrganizationVMProvider$app_prodRelease(module, selectOrganizationVMProvider.get());
  }

  public static SelectOrganizationModule_SelectOrganizationVMProvider$app_prodReleaseFactory create(
      SelectOrganizationModule module,
      Provider<SelectOrganizationVM> selectOrganizationVMProvider) {
    return new SelectOrganizationModule_SelectOrganizationVMProvider$app_prodReleaseFactory(module, selectOrganizationVMProvider);
  }

  public static ViewModelProvider.Factory selectOrganizationVMProvider$app_prodRelease(
      SelectOrganizationModule instance, SelectOrganizationVM myViewModelFactory) {
    // checkNotNull throws a NullPointerException with this message when the module returns null.
    return Preconditions.checkNotNull(instance.selectOrganizationVMProvider$app_prodRelease(myViewModelFactory), "Cannot return null from a non-@Nullable @Provides method");
  }
}

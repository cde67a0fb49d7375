/*
 * Turns an AntennaAlignmentVM into a ViewModelProvider.Factory. On each get(), it takes a view
 * model from vmProvider and asks the module to wrap it, via a static helper that refuses a null
 * result.
 */
package com.android.netgeargenie.airbridgestandalone.antennaalignment;

import androidx.lifecycle.ViewModelProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger asks this factory for the ViewModelProvider.Factory binding, which depends on the
 * AntennaAlignmentVM binding.
 */
public final class AntennaAlignmentModule_AntennaAlignmentVMProvider$app_prodReleaseFactory implements Factory<ViewModelProvider.Factory> {
  private final AntennaAlignmentModule module;

  private final Provider<AntennaAlignmentVM> vmProvider;

  public AntennaAlignmentModule_AntennaAlignmentVMProvider$app_prodReleaseFactory(
      AntennaAlignmentModule module, Provider<AntennaAlignmentVM> vmProvider) {
    this.module = module;
    this.vmProvider = vmProvider;
  }

  @Override
  public ViewModelProvider.Factory get() {
    // The view model is requested before the module runs, so a failure in the view model's
    // provider stops this call before any wrapping happens.
    return antennaAlignmentVMProvider$app_prodRelease(module, vmProvider.get());
  }

  public static AntennaAlignmentModule_AntennaAlignmentVMProvider$app_prodReleaseFactory create(
      AntennaAlignmentModule module, Provider<AntennaAlignmentVM> vmProvider) {
    return new AntennaAlignmentModule_AntennaAlignmentVMProvider$app_prodReleaseFactory(module, vmProvider);
  }

  public static ViewModelProvider.Factory antennaAlignmentVMProvider$app_prodRelease(
      AntennaAlignmentModule instance, AntennaAlignmentVM vm) {
    // Throws a NullPointerException with this message when the module's method returns null.
    return Preconditions.checkNotNull(instance.antennaAlignmentVMProvider$app_prodRelease(vm), "Cannot return null from a non-@Nullable @Provides method");
  }
}

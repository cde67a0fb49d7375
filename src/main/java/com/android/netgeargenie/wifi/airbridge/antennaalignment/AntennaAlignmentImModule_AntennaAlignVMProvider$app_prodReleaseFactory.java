/*
 * Builds the antenna alignment screen's ViewModelProvider.Factory. get() takes an
 * AntennaAlignmentVM from vmProvider at call time and hands it, with the module, to the static
 * helper, which calls the module's antennaAlignVMProvider$app_prodRelease; create() builds the
 * factory.
 */
package com.android.netgeargenie.wifi.airbridge.antennaalignment;

import androidx.lifecycle.ViewModelProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AntennaAlignmentImModule_AntennaAlignVMProvider$app_prodReleaseFactory implements Factory<ViewModelProvider.Factory> {
  private final AntennaAlignmentImModule module;

  private final Provider<AntennaAlignmentVM> vmProvider;

  public AntennaAlignmentImModule_AntennaAlignVMProvider$app_prodReleaseFactory(
      AntennaAlignmentImModule module, Provider<AntennaAlignmentVM> vmProvider) {
    this.module = module;
    this.vmProvider = vmProvider;
  }

  @Override
  public ViewModelProvider.Factory get() {
    return antennaAlignVMProvider$app_prodRelease(module, vmProvider.get());
  }

  public static ViewModelProvider.Factory antennaAlignVMProvider$app_prodRelease(
      AntennaAlignmentImModule instance, AntennaAlignmentVM vm) {
    // If the module method returns null, Preconditions.checkNotNull throws a NullPointerException
    // with this message instead of passing null on.
    return Preconditions.checkNotNull(instance.antennaAlignVMProvider$app_prodRelease(vm), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AntennaAlignmentImModule_AntennaAlignVMProvider$app_prodReleaseFactory create(
      AntennaAlignmentImModule module, Provider<AntennaAlignmentVM> vmProvider) {
    return new AntennaAlignmentImModule_AntennaAlignVMProvider$app_prodReleaseFactory(module, vmProvider);
  }
}

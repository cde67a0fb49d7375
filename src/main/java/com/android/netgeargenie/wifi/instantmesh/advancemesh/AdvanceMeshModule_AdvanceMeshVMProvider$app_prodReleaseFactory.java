/*
 * Supplies the ViewModelProvider.Factory for the advance mesh screen by handing the AdvanceMeshVM
 * from its provider to the module's advanceMeshVMProvider method. get() resolves the view model
 * and then delegates, so a new factory object can come from each call, depending on the module.
 */
package com.android.netgeargenie.wifi.instantmesh.advancemesh;

import androidx.lifecycle.ViewModelProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AdvanceMeshModule_AdvanceMeshVMProvider$app_prodReleaseFactory implements Factory<ViewModelProvider.Factory> {
  private final AdvanceMeshModule module;

  private final Provider<AdvanceMeshVM> vmProvider;

  public AdvanceMeshModule_AdvanceMeshVMProvider$app_prodReleaseFactory(AdvanceMeshModule module,
      Provider<AdvanceMeshVM> vmProvider) {
    this.module = module;
    this.vmProvider = vmProvider;
  }

  public static AdvanceMeshModule_AdvanceMeshVMProvider$app_prodReleaseFactory create(AdvanceMeshModule module,
      Provider<AdvanceMeshVM> vmProvider) {
    return new AdvanceMeshModule_AdvanceMeshVMProvider$app_prodReleaseFactory(module, vmProvider);
  }

  public static ViewModelProvider.Factory advanceMeshVMProvider$app_prodRelease(AdvanceMeshModule instance,
      AdvanceMeshVM vm) {
    // A null result from the module is turned into a NullPointerException carrying this message
    // rather than passed on to the caller.
    return Preconditions.checkNotNull(instance.advanceMeshVMProvider$app_prodRelease(vm), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ViewModelProvider.Factory get() {
    // The view model is fetched from vmProvider on every get(), before the module method runs.
    return advanceMeshVMProvider$app_prodRelease(module, vmProvider.get());
  }
}

/*
 * Supplies a ViewModelProvider.Factory built by AirBridgeSsidModule from an AirBridgeSsidVM. get()
 * takes a view model from vmProvider, hands it to the module's method and passes the result
 * through a null check.
 */
package com.android.netgeargenie.airbridgestandalone.configuration;

import androidx.lifecycle.ViewModelProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AirBridgeSsidModule_AirBridgeSsidVMProvider$app_prodReleaseFactory implements Factory<ViewModelProvider.Factory> {
  private final AirBridgeSsidModule module;

  private final Provider<AirBridgeSsidVM> vmProvider;

  public AirBridgeSsidModule_AirBridgeSsidVMProvider$app_prodReleaseFactory(
      AirBridgeSsidModule module, Provider<AirBridgeSsidVM> vmProvider) {
    this.module = module;
    this.vmProvider = vmProvider;
  }

  /**
   * Requests a value from vmProvider on every call, so each returned factory is built around
   * whatever that provider yields at that moment.
   */
  @Override
  public ViewModelProvider.Factory get() {
    return airBridgeSsidVMProvider$app_prodRelease(module, vmProvider.get());
  }

  public static AirBridgeSsidModule_AirBridgeSsidVMProvider$app_prodReleaseFactory create(
      AirBridgeSsidModule module, Provider<AirBridgeSsidVM> vmProvider) {
    return new AirBridgeSsidModule_AirBridgeSsidVMProvider$app_prodReleaseFactory(module, vmProvider);
  }

  /**
   * Preconditions.checkNotNull throws a NullPointerException carrying the given message if the
   * module returns null, so callers of get() never receive null.
   */
  public static ViewModelProvider.Factory airBridgeSsidVMProvider$app_prodRelease(AirBridgeSsidModule instance,
      AirBridgeSsidVM vm) {
    return Preconditions.checkNotNull(instance.airBridgeSsidVMProvider$app_prodRelease(vm), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Supplies the ViewModelProvider.Factory that AirBridgeModule builds from an AirBridgeVM. get()
 * fetches the view model from its provider on every call and passes it to the module method. The
 * static variant does the same with a view model the caller already holds. Both reject a null
 * result from the module.
 */
package com.android.netgeargenie.wifi.airbridge;

import androidx.lifecycle.ViewModelProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AirBridgeModule_AirBridgeViewModelProvider$app_prodReleaseFactory implements Factory<ViewModelProvider.Factory> {
  private final AirBridgeModule module;

  private final Provider<AirBridgeVM> airBridgeVMProvider;

  public AirBridgeModule_AirBridgeViewModelProvider$app_prodReleaseFactory(
      AirBridgeModule module, Provider<AirBridgeVM> airBridgeVMProvider) {
    this.module = module;
    this.airBridgeVMProvider = airBridgeVMProvider;
  }

  public static AirBridgeModule_AirBridgeViewModelProvider$app_prodReleaseFactory create(AirBridgeModule module,
      Provider<AirBridgeVM> airBridgeVMProvider) {
    return new AirBridgeModule_AirBridgeViewModelProvider$app_prodReleaseFactory(module, airBridgeVMProvider);
  }

  public static ViewModelProvider.Factory airBridgeViewModelProvider$app_prodRelease(AirBridgeModule module,
      AirBridgeVM airBridgeVM) {
    return Preconditions.checkNotNull(module.airBridgeViewModelProvider$app_prodRelease(airBridgeVM),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ViewModelProvider.Factory get() {
    // Nothing is cached, so each call builds whatever the module returns for a freshly fetched
    // view model.
    ViewModelProvider.Factory result = module.airBridgeViewModelProvider$app_prodRelease(airBridgeVMProvider.get());
    return Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
  }
}

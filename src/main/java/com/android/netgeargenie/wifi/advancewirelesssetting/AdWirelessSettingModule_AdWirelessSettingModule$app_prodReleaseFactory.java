/*
 * Supplies Dagger with a ViewModelProvider.Factory built around an AdWirelessSettingVM. Each get()
 * takes a view model from the stored provider and hands it to the module's method that builds the
 * factory. The result is checked for null before it is returned. create and the constructor only
 * keep references.
 */
package com.android.netgeargenie.wifi.advancewirelesssetting;

import androidx.lifecycle.ViewModelProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AdWirelessSettingModule_AdWirelessSettingModule$app_prodReleaseFactory implements Factory<ViewModelProvider.Factory> {
  private final AdWirelessSettingModule module;

  private final Provider<AdWirelessSettingVM> adWirelessSettingVMProvider;

  public AdWirelessSettingModule_AdWirelessSettingModule$app_prodReleaseFactory(
      AdWirelessSettingModule module, Provider<AdWirelessSettingVM> adWirelessSettingVMProvider) {
    this.module = module;
    this.adWirelessSettingVMProvider = adWirelessSettingVMProvider;
  }

  @Override
  public ViewModelProvider.Factory get() {
    // No caching happens here, so every get() builds a factory again from a freshly requested view
    // model.
    return adWirelessSettingModule$app_prodRelease(module, adWirelessSettingVMProvider.get());
  }

  public static AdWirelessSettingModule_AdWirelessSettingModule$app_prodReleaseFactory create(
      AdWirelessSettingModule module, Provider<AdWirelessSettingVM> adWirelessSettingVMProvider) {
    return new AdWirelessSettingModule_AdWirelessSettingModule$app_prodReleaseFactory(module, adWirelessSettingVMProvider);
  }

  /**
   * Static, so the build step can run with a module and view model already in hand, without
   * providers.
   */
  public static ViewModelProvider.Factory adWirelessSettingModule$app_prodRelease(
      AdWirelessSettingModule instance, AdWirelessSettingVM adWirelessSettingVM) {
    // If the module method returns null, checkNotNull throws NullPointerException with this
    // message. Callers therefore never receive a null factory.
    return Preconditions.checkNotNull(instance.adWirelessSettingModule$app_prodRelease(adWirelessSettingVM), "Cannot return null from a non-@Nullable @Provides method");
  }
}

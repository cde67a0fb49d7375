/*
 * Supplies a ViewModelProvider.Factory by asking PostDeviceModeModule to wrap a PostDeviceModeVM.
 * Each get() first draws a PostDeviceModeVM from the held provider. It then passes that value and
 * the module to the static method, which rejects a null result; nothing is kept between calls.
 */
package com.android.netgeargenie.airbridgestandalone.configuration;

import androidx.lifecycle.ViewModelProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PostDeviceModeModule_PostDeviceModeVMProvider$app_prodReleaseFactory implements Factory<ViewModelProvider.Factory> {
  private final PostDeviceModeModule module;

  private final Provider<PostDeviceModeVM> vmProvider;

  public PostDeviceModeModule_PostDeviceModeVMProvider$app_prodReleaseFactory(
      PostDeviceModeModule module, Provider<PostDeviceModeVM> vmProvider) {
    this.module = module;
    this.vmProvider = vmProvider;
  }

  public static ViewModelProvider.Factory postDeviceModeVMProvider$app_prodRelease(
      PostDeviceModeModule instance, PostDeviceModeVM vm) {
    // Preconditions.checkNotNull throws a NullPointerException with this message when the module
    // method returns null, so callers never receive a null factory.
    return Preconditions.checkNotNull(instance.postDeviceModeVMProvider$app_prodRelease(vm), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ViewModelProvider.Factory get() {
    return postDeviceModeVMProvider$app_prodRelease(module, vmProvider.get());
  }

  public static PostDeviceModeModule_PostDeviceModeVMProvider$app_prodReleaseFactory create(
      PostDeviceModeModule module, Provider<PostDeviceModeVM> vmProvider) {
    return new PostDeviceModeModule_PostDeviceModeVMProvider$app_prodReleaseFactory(module, vmProvider);
  }
}

/*
 * Supplies a ViewModelProvider.Factory by asking PostDeviceNameModule to wrap a PostDeviceNameVM.
 * Each get() first draws a PostDeviceNameVM from the held provider. It then passes that value and
 * the module to the static method, which rejects a null result; nothing is kept between calls.
 */
package com.android.netgeargenie.airbridgestandalone.configuration;

import androidx.lifecycle.ViewModelProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PostDeviceNameModule_PostDeviceNameVMProvider$app_prodReleaseFactory implements Factory<ViewModelProvider.Factory> {
  private final PostDeviceNameModule module;

  private final Provider<PostDeviceNameVM> vmProvider;

  public PostDeviceNameModule_PostDeviceNameVMProvider$app_prodReleaseFactory(
      PostDeviceNameModule module, Provider<PostDeviceNameVM> vmProvider) {
    this.module = module;
    this.vmProvider = vmProvider;
  }

  public static ViewModelProvider.Factory postDeviceNameVMProvider$app_prodRelease(
      PostDeviceNameModule instance, PostDeviceNameVM vm) {
    // Preconditions.checkNotNull throws a NullPointerException with this message when the module
    // method returns null, so callers never receive a null factory.
    return Preconditions.checkNotNull(instance.postDeviceNameVMProvider$app_prodRelease(vm), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ViewModelProvider.Factory get() {
    return postDeviceNameVMProvider$app_prodRelease(module, vmProvider.get());
  }

  public static PostDeviceNameModule_PostDeviceNameVMProvider$app_prodReleaseFactory create(
      PostDeviceNameModule module, Provider<PostDeviceNameVM> vmProvider) {
    return new PostDeviceNameModule_PostDeviceNameVMProvider$app_prodReleaseFactory(module, vmProvider);
  }
}

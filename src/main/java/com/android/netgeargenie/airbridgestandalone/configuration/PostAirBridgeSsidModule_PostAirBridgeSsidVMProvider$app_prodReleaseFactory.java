/*
 * Supplies a ViewModelProvider.Factory that PostAirBridgeSsidModule builds from a
 * PostAirBridgeSsidVM. get() obtains the view model from vmProvider, passes it to the module
 * method and returns the result after a null check.
 */
package com.android.netgeargenie.airbridgestandalone.configuration;

import androidx.lifecycle.ViewModelProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PostAirBridgeSsidModule_PostAirBridgeSsidVMProvider$app_prodReleaseFactory implements Factory<ViewModelProvider.Factory> {
  private final PostAirBridgeSsidModule module;

  private final Provider<PostAirBridgeSsidVM> vmProvider;

  public PostAirBridgeSsidModule_PostAirBridgeSsidVMProvider$app_prodReleaseFactory(
      PostAirBridgeSsidModule module, Provider<PostAirBridgeSsidVM> vmProvider) {
    this.module = module;
    this.vmProvider = vmProvider;
  }

  /**
   * Resolves vmProvider anew on every call and keeps no state between calls apart from the stored
   * module and provider.
   */
  @Override
  public ViewModelProvider.Factory get() {
    return postAirBridgeSsidVMProvider$app_prodRelease(module, vmProvider.get());
  }

  public static PostAirBridgeSsidModule_PostAirBridgeSsidVMProvider$app_prodReleaseFactory create(
      PostAirBridgeSsidModule module, Provider<PostAirBridgeSsidVM> vmProvider) {
    return new PostAirBridgeSsidModule_PostAirBridgeSsidVMProvider$app_prodReleaseFactory(module, vmProvider);
  }

  /**
   * If the module method returns null, checkNotNull raises a NullPointerException with this
   * message, so get() never yields null.
   */
  public static ViewModelProvider.Factory postAirBridgeSsidVMProvider$app_prodRelease(PostAirBridgeSsidModule instance,
      PostAirBridgeSsidVM vm) {
    return Preconditions.checkNotNull(instance.postAirBridgeSsidVMProvider$app_prodRelease(vm), "Cannot return null from a non-@Nullable @Provides method");
  }
}

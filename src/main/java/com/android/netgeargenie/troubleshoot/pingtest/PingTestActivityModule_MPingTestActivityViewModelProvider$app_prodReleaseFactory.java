/*
 * Supplies a ViewModelProvider.Factory for the ping test screen. It takes a PingTestActivityVM
 * from its provider and passes it to the module's factory method. get() asks the provider again on
 * every call, and the static method throws instead of returning null.
 */
package com.android.netgeargenie.troubleshoot.pingtest;

import androidx.lifecycle.ViewModelProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PingTestActivityModule_MPingTestActivityViewModelProvider$app_prodReleaseFactory implements Factory<ViewModelProvider.Factory> {
  private final PingTestActivityModule module;

  private final Provider<PingTestActivityVM> pingTestActivityVMProvider;

  public PingTestActivityModule_MPingTestActivityViewModelProvider$app_prodReleaseFactory(
      PingTestActivityModule module, Provider<PingTestActivityVM> pingTestActivityVMProvider) {
    this.module = module;
    this.pingTestActivityVMProvider = pingTestActivityVMProvider;
  }

  /**
   * Can be called without an instance. Preconditions.checkNotNull throws a NullPointerException
   * with the given message if the module returns null.
   */
  public static ViewModelProvider.Factory mPingTestActivityViewModelProvider$app_prodRelease(
      PingTestActivityModule module, PingTestActivityVM pingTestActivityVM) {
    return Preconditions.checkNotNull(
        module.mPingTestActivityViewModelProvider$app_prodRelease(pingTestActivityVM),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ViewModelProvider.Factory get() {
    return mPingTestActivityViewModelProvider$app_prodRelease(module, pingTestActivityVMProvider.get());
  }

  /**
   * Static equivalent of the constructor; neither checks its arguments for null.
   */
  public static PingTestActivityModule_MPingTestActivityViewModelProvider$app_prodReleaseFactory create(
      PingTestActivityModule module,
      Provider<PingTestActivityVM> pingTestActivityVMProvider) {
    return new PingTestActivityModule_MPingTestActivityViewModelProvider$app_prodReleaseFactory(module, pingTestActivityVMProvider);
  }
}

/*
 * Adapts a DefaultConnectVM into a ViewModelProvider.Factory for Dagger. get() takes a view model
 * from vmProvider and hands it to the module's provider method, whose result must not be null. The
 * static method runs the same module call for a caller that already holds a view model.
 */
package com.android.netgeargenie.airbridgestandalone.defaultconnect;

import androidx.lifecycle.ViewModelProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DefaultConnectModule_DefaultConnectVMProvider$app_prodReleaseFactory implements Factory<ViewModelProvider.Factory> {
  private final DefaultConnectModule module;

  private final Provider<DefaultConnectVM> vmProvider;

  public DefaultConnectModule_DefaultConnectVMProvider$app_prodReleaseFactory(
      DefaultConnectModule module, Provider<DefaultConnectVM> vmProvider) {
    this.module = module;
    this.vmProvider = vmProvider;
  }

  @Override
  public ViewModelProvider.Factory get() {
    // Each call asks vmProvider for a view model again, so repeated calls share one instance only
    // if that provider returns the same object each time.
    return defaultConnectVMProvider$app_prodRelease(module, vmProvider.get());
  }

  public static ViewModelProvider.Factory defaultConnectVMProvider$app_prodRelease(
      DefaultConnectModule module, DefaultConnectVM vm) {
    // Preconditions.checkNotNull throws NullPointerException with this message if the module
    // returns null, so a null factory never reaches the caller.
    return Preconditions.checkNotNull(module.defaultConnectVMProvider$app_prodRelease(vm), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DefaultConnectModule_DefaultConnectVMProvider$app_prodReleaseFactory create(
      DefaultConnectModule module, Provider<DefaultConnectVM> vmProvider) {
    return new DefaultConnectModule_DefaultConnectVMProvider$app_prodReleaseFactory(module, vmProvider);
  }
}

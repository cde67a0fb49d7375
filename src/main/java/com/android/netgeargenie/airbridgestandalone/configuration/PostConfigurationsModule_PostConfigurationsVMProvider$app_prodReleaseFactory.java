/*
 * Supplies a ViewModelProvider.Factory by asking PostConfigurationsModule to wrap a
 * PostConfigurationsVM. Each get() first draws a PostConfigurationsVM from the held provider. It
 * then passes that value and the module to the static method, which rejects a null result; nothing
 * is kept between calls.
 */
package com.android.netgeargenie.airbridgestandalone.configuration;

import androidx.lifecycle.ViewModelProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PostConfigurationsModule_PostConfigurationsVMProvider$app_prodReleaseFactory implements Factory<ViewModelProvider.Factory> {
  private final PostConfigurationsModule module;

  private final Provider<PostConfigurationsVM> vmProvider;

  public PostConfigurationsModule_PostConfigurationsVMProvider$app_prodReleaseFactory(
      PostConfigurationsModule module, Provider<PostConfigurationsVM> vmProvider) {
    this.module = module;
    this.vmProvider = vmProvider;
  }

  public static ViewModelProvider.Factory postConfigurationsVMProvider$app_prodRelease(
      PostConfigurationsModule instance, PostConfigurationsVM vm) {
    // Preconditions.checkNotNull throws a NullPointerException carrying this message when the
    // module method returns null, so callers never receive a null factory.
    return Preconditions.checkNotNull(instance.postConfigurationsVMProvider$app_prodRelease(vm), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ViewModelProvider.Factory get() {
    return postConfigurationsVMProvider$app_prodRelease(module, vmProvider.get());
  }

  public static PostConfigurationsModule_PostConfigurationsVMProvider$app_prodReleaseFactory create(
      PostConfigurationsModule module, Provider<PostConfigurationsVM> vmProvider) {
    return new PostConfigurationsModule_PostConfigurationsVMProvider$app_prodReleaseFactory(module, vmProvider);
  }
}

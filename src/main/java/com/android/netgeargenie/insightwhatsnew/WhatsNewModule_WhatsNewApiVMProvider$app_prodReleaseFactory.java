/*
 * Dagger factory that turns a WhatsNewApiVM into a ViewModelProvider.Factory by calling
 * WhatsNewModule's method for it. It depends on a provider of the view model, so get() first
 * resolves the view model and then asks the module to wrap it. A null result from the module
 * becomes a NullPointerException.
 */
package com.android.netgeargenie.insightwhatsnew;

import androidx.lifecycle.ViewModelProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WhatsNewModule_WhatsNewApiVMProvider$app_prodReleaseFactory implements Factory<ViewModelProvider.Factory> {
  private final WhatsNewModule module;

  private final Provider<WhatsNewApiVM> whatsNewApiVMProvider;

  public WhatsNewModule_WhatsNewApiVMProvider$app_prodReleaseFactory(WhatsNewModule module,
      Provider<WhatsNewApiVM> whatsNewApiVMProvider) {
    this.module = module;
    this.whatsNewApiVMProvider = whatsNewApiVMProvider;
  }

  /**
   * Static form usable with an existing view model. checkNotNull throws rather than returning
   * null.
   */
  public static ViewModelProvider.Factory whatsNewApiVMProvider$app_prodRelease(WhatsNewModule instance,
      WhatsNewApiVM whatsNewApiVM) {
    return Preconditions.checkNotNull(instance.whatsNewApiVMProvider$app_prodRelease(whatsNewApiVM), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ViewModelProvider.Factory get() {
    // Resolves the WhatsNewApiVM on each call before wrapping it, so each
    // ViewModelProvider.Factory gets whatever instance the provider yields.
    return whatsNewApiVMProvider$app_prodRelease(module, whatsNewApiVMProvider.get());
  }

  public static WhatsNewModule_WhatsNewApiVMProvider$app_prodReleaseFactory create(
      WhatsNewModule module, Provider<WhatsNewApiVM> whatsNewApiVMProvider) {
    return new WhatsNewModule_WhatsNewApiVMProvider$app_prodReleaseFactory(module, whatsNewApiVMProvider);
  }
}

/*
 * Turns a SysApplyVM into a ViewModelProvider.Factory by passing the value from the SysApplyVM
 * provider to SysApplyModule.sysApplyVMProvider$app_prodRelease. Building this factory resolves
 * nothing. Each get() call fetches a SysApplyVM and asks the module again, so whether the factory
 * handed out is shared depends on how the providers are bound.
 */
package com.android.netgeargenie.airbridgestandalone.updatessidpassword;

import androidx.lifecycle.ViewModelProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SysApplyModule_SysApplyVMProvider$app_prodReleaseFactory implements Factory<ViewModelProvider.Factory> {
  private final SysApplyModule sysApplyModule;

  private final Provider<SysApplyVM> sysApplyVMProvider;

  public SysApplyModule_SysApplyVMProvider$app_prodReleaseFactory(SysApplyModule sysApplyModule,
      Provider<SysApplyVM> sysApplyVMProvider) {
    this.sysApplyModule = sysApplyModule;
    this.sysApplyVMProvider = sysApplyVMProvider;
  }

  public static ViewModelProvider.Factory sysApplyVMProvider$app_prodRelease(SysApplyModule instance,
      SysApplyVM sysApplyVM) {
    // When the module returns null, this throws a NullPointerException with the given message
    // instead of returning null.
    return Preconditions.checkNotNull(instance.sysApplyVMProvider$app_prodRelease(sysApplyVM), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ViewModelProvider.Factory get() {
    return sysApplyVMProvider$app_prodRelease(sysApplyModule, sysApplyVMProvider.get());
  }

  public static SysApplyModule_SysApplyVMProvider$app_prodReleaseFactory create(
      SysApplyModule sysApplyModule, Provider<SysApplyVM> sysApplyVMProvider) {
    return new SysApplyModule_SysApplyVMProvider$app_prodReleaseFactory(sysApplyModule, sysApplyVMProvider);
  }
}

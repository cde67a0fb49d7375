/*
 * Supplies the ViewModelProvider.Factory that AutoRrmModule builds from an AutoRrmVM. get()
 * fetches the VM from vmProvider and hands it to the static helper, which calls the module and
 * checks the result.
 */
package com.android.netgeargenie.wifi.instantwifi;

import androidx.lifecycle.ViewModelProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AutoRrmModule_AutoRrmVMProvider$app_prodReleaseFactory implements Factory<ViewModelProvider.Factory> {
  private final AutoRrmModule module;

  private final Provider<AutoRrmVM> vmProvider;

  public AutoRrmModule_AutoRrmVMProvider$app_prodReleaseFactory(AutoRrmModule module,
      Provider<AutoRrmVM> vmProvider) {
    this.module = module;
    this.vmProvider = vmProvider;
  }

  @Override
  public ViewModelProvider.Factory get() {
    return autoRrmVMProvider$app_prodRelease(module, vmProvider.get());
  }

  public static AutoRrmModule_AutoRrmVMProvider$app_prodReleaseFactory create(AutoRrmModule module,
      Provider<AutoRrmVM> vmProvider) {
    return new AutoRrmModule_AutoRrmVMProvider$app_prodReleaseFactory(module, vmProvider);
  }

  public static ViewModelProvider.Factory autoRrmVMProvider$app_prodRelease(AutoRrmModule instance,
      AutoRrmVM vm) {
    // Throws NullPointerException with this message if the module method returns null, so a
    // missing factory fails at injection rather than later.
    return Preconditions.checkNotNull(instance.autoRrmVMProvider$app_prodRelease(vm), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Supplies the ViewModelProvider.Factory that ManageNotificationModule builds around a
 * ManageNotificationVM. get() pulls a view model from vmProvider on every call and passes it with
 * the module to the static method. That method delegates to the module and rejects a null result.
 * create and the constructor only store the two arguments.
 */
package com.android.netgeargenie.notifications.notificationfiltering;

import androidx.lifecycle.ViewModelProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ManageNotificationModule_ManageNotificationVMProvider$app_prodReleaseFactory implements Factory<ViewModelProvider.Factory> {
  private final ManageNotificationModule module;

  private final Provider<ManageNotificationVM> vmProvider;

  public ManageNotificationModule_ManageNotificationVMProvider$app_prodReleaseFactory(
      ManageNotificationModule module, Provider<ManageNotificationVM> vmProvider) {
    this.module = module;
    this.vmProvider = vmProvider;
  }

  @Override
  public ViewModelProvider.Factory get() {
    return manageNotificationVMProvider$app_prodRelease(module, vmProvider.get());
  }

  public static ViewModelProvider.Factory manageNotificationVMProvider$app_prodRelease(
      ManageNotificationModule instance, ManageNotificationVM vm) {
    // Preconditions.checkNotNull throws NullPointerException with this message if the module
    // method returns null, so callers never receive a null factory.
    return Preconditions.checkNotNull(
        instance.manageNotificationVMProvider$app_prodRelease(vm), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ManageNotificationModule_ManageNotificationVMProvider$app_prodReleaseFactory create(
      ManageNotificationModule module, Provider<ManageNotificationVM> vmProvider) {
    return new ManageNotificationModule_ManageNotificationVMProvider$app_prodReleaseFactory(module, vmProvider);
  }
}

/*
 * Supplies the ViewModelProvider.Factory declared in NotificationsModule. get() obtains a
 * NotificationsVM from its provider and passes it to the module's
 * provideNotificationViewModelProvider. The static notificationViewModelProvider runs that same
 * step when a view model is already in hand.
 */
package com.android.netgeargenie.notifications;

import androidx.lifecycle.ViewModelProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NotificationsModule_NotificationViewModelProviderFactory implements Factory<ViewModelProvider.Factory> {
  private final NotificationsModule module;

  private final Provider<NotificationsVM> notificationsVMProvider;

  public NotificationsModule_NotificationViewModelProviderFactory(NotificationsModule module,
      Provider<NotificationsVM> notificationsVMProvider) {
    this.module = module;
    this.notificationsVMProvider = notificationsVMProvider;
  }

  @Override
  public ViewModelProvider.Factory get() {
    // A NotificationsVM is requested on every get(), so each returned factory wraps whatever the
    // provider yields at that moment.
    return notificationViewModelProvider(module, notificationsVMProvider.get());
  }

  public static NotificationsModule_NotificationViewModelProviderFactory create(
      NotificationsModule module, Provider<NotificationsVM> notificationsVMProvider) {
    return new NotificationsModule_NotificationViewModelProviderFactory(module, notificationsVMProvider);
  }

  public static ViewModelProvider.Factory notificationViewModelProvider(
      NotificationsModule instance, NotificationsVM notificationsVM) {
    // If the module method returns null, checkNotNull throws a NullPointerException carrying this
    // message.
    return Preconditions.checkNotNull(instance.provideNotificationViewModelProvider(notificationsVM), "Cannot return null from a non-@Nullable @Provides method");
  }
}

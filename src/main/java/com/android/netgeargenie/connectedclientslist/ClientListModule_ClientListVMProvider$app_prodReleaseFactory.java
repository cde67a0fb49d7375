/*
 * Adapts ClientListModule.clientListVMProvider$app_prodRelease to Dagger's Factory interface.
 * get() draws a ClientsListVM from its provider and passes it, with the stored module, to the
 * static method of the same name. That method returns the module's ViewModelProvider.Factory and
 * throws if it is null.
 */
package com.android.netgeargenie.connectedclientslist;

import androidx.lifecycle.ViewModelProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ClientListModule_ClientListVMProvider$app_prodReleaseFactory implements Factory<ViewModelProvider.Factory> {
  private final ClientListModule module;

  private final Provider<ClientsListVM> clientsListVMProvider;

  public ClientListModule_ClientListVMProvider$app_prodReleaseFactory(ClientListModule module,
      Provider<ClientsListVM> clientsListVMProvider) {
    this.module = module;
    this.clientsListVMProvider = clientsListVMProvider;
  }

  @Override
  public ViewModelProvider.Factory get() {
    return clientListVMProvider$app_prodRelease(module, clientsListVMProvider.get());
  }

  public static ClientListModule_ClientListVMProvider$app_prodReleaseFactory create(
      ClientListModule module, Provider<ClientsListVM> clientsListVMProvider) {
    return new ClientListModule_ClientListVMProvider$app_prodReleaseFactory(module, clientsListVMProvider);
  }

  public static ViewModelProvider.Factory clientListVMProvider$app_prodRelease(ClientListModule instance,
      ClientsListVM clientsListVM) {
    // The null check turns a null module result into an immediate exception here, rather than a
    // later failure where the factory is used.
    return Preconditions.checkNotNull(instance.clientListVMProvider$app_prodRelease(clientsListVM), "Cannot return null from a non-@Nullable @Provides method");
  }
}

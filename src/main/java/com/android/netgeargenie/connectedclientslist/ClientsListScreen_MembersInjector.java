/*
 * Fills the injected fields of a ClientsListScreen: the two base-class members through
 * BaseActivity_MembersInjector, then its own ClientsListVM and SchedulerProvider. Unlike the
 * data-screen and roaming-history-screen injectors, it takes a fourth provider for the scheduler,
 * stored in the screen's scheduleProvider field. Each static inject method sets one field, so a
 * field can be assigned without building the injector.
 */
package com.android.netgeargenie.connectedclientslist;

import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.supportaccess.SupportAccessVM;
import com.android.netgeargenie.utils.rx.SchedulerProvider;
import com.android.netgeargenie.view.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ClientsListScreen_MembersInjector implements MembersInjector<ClientsListScreen> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SupportAccessVM> supportAccessVMProvider;

  private final Provider<ClientsListVM> clientsListVMProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  public ClientsListScreen_MembersInjector(Provider<DataManager> dataManagerProvider,
      Provider<SupportAccessVM> supportAccessVMProvider,
      Provider<ClientsListVM> clientsListVMProvider, Provider<SchedulerProvider> schedulerProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.supportAccessVMProvider = supportAccessVMProvider;
    this.clientsListVMProvider = clientsListVMProvider;
    this.schedulerProvider = schedulerProvider;
  }

  public static MembersInjector<ClientsListScreen> create(Provider<DataManager> dataManagerProvider,
      Provider<SupportAccessVM> supportAccessVMProvider,
      Provider<ClientsListVM> clientsListVMProvider, Provider<SchedulerProvider> schedulerProvider) {
    return new ClientsListScreen_MembersInjector(dataManagerProvider, supportAccessVMProvider, clientsListVMProvider, schedulerProvider);
  }

  @Override
  public void injectMembers(ClientsListScreen instance) {
    // Base-class fields go first, then the screen's own fields; each provider is asked once per
    // call.
    BaseActivity_MembersInjector.injectDataManagerInstance(instance, dataManagerProvider.get());
    BaseActivity_MembersInjector.injectSupportAccessVM(instance, supportAccessVMProvider.get());
    injectClientsVM(instance, clientsListVMProvider.get());
    // The scheduler is injected last, so code that relies on scheduleProvider must run after
    // injectMembers returns.
    injectScheduleProvider(instance, schedulerProvider.get());
  }

  public static void injectClientsVM(ClientsListScreen instance, ClientsListVM clientsVM) {
    instance.clientsVM = clientsVM;
  }

  public static void injectScheduleProvider(ClientsListScreen instance,
      SchedulerProvider scheduleProvider) {
    // This is a direct field write, so scheduleProvider on the screen cannot be private.
    instance.scheduleProvider = scheduleProvider;
  }
}

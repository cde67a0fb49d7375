/*
 * Fills the injectable fields of a TraceRoute once it exists, using one provider per dependency.
 * injectMembers sets the two BaseActivity fields first and then the trace route view model,
 * scheduler and device status view model. The static inject methods write fields directly, so
 * those fields must be accessible from this package, and each can also be called alone to set a
 * single field.
 */
package com.android.netgeargenie.troubleshoot.traceroute;

import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.supportaccess.SupportAccessVM;
import com.android.netgeargenie.troubleshoot.DeviceStatusVM;
import com.android.netgeargenie.utils.rx.SchedulerProvider;
import com.android.netgeargenie.view.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TraceRoute_MembersInjector implements MembersInjector<TraceRoute> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SupportAccessVM> supportAccessVMProvider;

  private final Provider<TraceRouteVM> traceRouteVMProvider;

  private final Provider<SchedulerProvider> schedulerProviderProvider;

  private final Provider<DeviceStatusVM> deviceStatusVMProvider;

  public TraceRoute_MembersInjector(Provider<DataManager> dataManagerProvider,
      Provider<SupportAccessVM> supportAccessVMProvider,
      Provider<TraceRouteVM> traceRouteVMProvider,
      Provider<SchedulerProvider> schedulerProviderProvider,
      Provider<DeviceStatusVM> deviceStatusVMProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.supportAccessVMProvider = supportAccessVMProvider;
    this.traceRouteVMProvider = traceRouteVMProvider;
    this.schedulerProviderProvider = schedulerProviderProvider;
    this.deviceStatusVMProvider = deviceStatusVMProvider;
  }

  @Override
  public void injectMembers(TraceRoute instance) {
    // Base fields go in before the subclass's. If a provider throws, the remaining fields keep
    // their previous values, null on a fresh instance.
    BaseActivity_MembersInjector.injectDataManagerInstance(instance, dataManagerProvider.get());
    BaseActivity_MembersInjector.injectSupportAccessVM(instance, supportAccessVMProvider.get());
    injectTraceRouteVM(instance, traceRouteVMProvider.get());
    injectScheduleProvider(instance, schedulerProviderProvider.get());
    injectDeviceStatusVM(instance, deviceStatusVMProvider.get());
  }

  /**
   * Exposes only the MembersInjector interface; it stores the five providers without resolving any
   * of them.
   */
  public static MembersInjector<TraceRoute> create(Provider<DataManager> dataManagerProvider,
      Provider<SupportAccessVM> supportAccessVMProvider,
      Provider<TraceRouteVM> traceRouteVMProvider,
      Provider<SchedulerProvider> schedulerProviderProvider,
      Provider<DeviceStatusVM> deviceStatusVMProvider) {
    return new TraceRoute_MembersInjector(dataManagerProvider, supportAccessVMProvider, traceRouteVMProvider, schedulerProviderProvider, deviceStatusVMProvider);
  }

  /**
   * Direct assignment without a null check; calling it again replaces the earlier value.
   */
  public static void injectDeviceStatusVM(TraceRoute instance, DeviceStatusVM deviceStatusVM) {
    instance.deviceStatusVM = deviceStatusVM;
  }

  public static void injectScheduleProvider(TraceRoute instance,
      SchedulerProvider schedulerProvider) {
    instance.scheduleProvider = schedulerProvider;
  }

  /**
   * Lets the view model be set independently of the other dependencies.
   */
  public static void injectTraceRouteVM(TraceRoute instance, TraceRouteVM traceRouteVM) {
    instance.traceRouteVM = traceRouteVM;
  }
}

/*
 * Fills the injectable fields of a PingTestActivity after the object exists, because the platform
 * constructs activities, not the injector. It holds one provider per dependency. injectMembers
 * takes a value from each and writes it in: first the two base fields through
 * BaseActivity_MembersInjector, then the activity's own view model, scheduler and device status
 * view model. The static inject methods assign fields directly, so those fields cannot be private.
 */
package com.android.netgeargenie.troubleshoot.pingtest;

import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.supportaccess.SupportAccessVM;
import com.android.netgeargenie.troubleshoot.DeviceStatusVM;
import com.android.netgeargenie.utils.rx.SchedulerProvider;
import com.android.netgeargenie.view.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PingTestActivity_MembersInjector implements MembersInjector<PingTestActivity> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SupportAccessVM> supportAccessVMProvider;

  private final Provider<PingTestActivityVM> pingTestActivityVMProvider;

  private final Provider<SchedulerProvider> schedulerProviderProvider;

  private final Provider<DeviceStatusVM> deviceStatusVMProvider;

  public PingTestActivity_MembersInjector(Provider<DataManager> dataManagerProvider,
      Provider<SupportAccessVM> supportAccessVMProvider,
      Provider<PingTestActivityVM> pingTestActivityVMProvider,
      Provider<SchedulerProvider> schedulerProviderProvider,
      Provider<DeviceStatusVM> deviceStatusVMProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.supportAccessVMProvider = supportAccessVMProvider;
    this.pingTestActivityVMProvider = pingTestActivityVMProvider;
    this.schedulerProviderProvider = schedulerProviderProvider;
    this.deviceStatusVMProvider = deviceStatusVMProvider;
  }

  /**
   * Must run before the activity uses any of these fields; until then they hold null.
   */
  @Override
  public void injectMembers(PingTestActivity instance) {
    // The base-class fields are set before the subclass's own. A provider that throws stops the
    // sequence and leaves the later fields unset.
    BaseActivity_MembersInjector.injectDataManagerInstance(instance, dataManagerProvider.get());
    BaseActivity_MembersInjector.injectSupportAccessVM(instance, supportAccessVMProvider.get());
    injectPingTestActivityVM(instance, pingTestActivityVMProvider.get());
    injectScheduleProvider(instance, schedulerProviderProvider.get());
    injectDeviceStatusVM(instance, deviceStatusVMProvider.get());
  }

  /**
   * Returns the MembersInjector interface type, so callers depend only on injectMembers.
   */
  public static MembersInjector<PingTestActivity> create(Provider<DataManager> dataManagerProvider,
      Provider<SupportAccessVM> supportAccessVMProvider,
      Provider<PingTestActivityVM> pingTestActivityVMProvider,
      Provider<SchedulerProvider> schedulerProviderProvider,
      Provider<DeviceStatusVM> deviceStatusVMProvider) {
    return new PingTestActivity_MembersInjector(dataManagerProvider, supportAccessVMProvider, pingTestActivityVMProvider, schedulerProviderProvider, deviceStatusVMProvider);
  }

  /**
   * Plain field write with no null check; a second call overwrites the earlier value.
   */
  public static void injectDeviceStatusVM(PingTestActivity instance,
      DeviceStatusVM deviceStatusVM) {
    instance.deviceStatusVM = deviceStatusVM;
  }

  public static void injectPingTestActivityVM(PingTestActivity instance,
      PingTestActivityVM pingTestActivityVM) {
    instance.pingTestActivityVM = pingTestActivityVM;
  }

  public static void injectScheduleProvider(PingTestActivity instance,
      SchedulerProvider scheduleProvider) {
    instance.scheduleProvider = scheduleProvider;
  }
}

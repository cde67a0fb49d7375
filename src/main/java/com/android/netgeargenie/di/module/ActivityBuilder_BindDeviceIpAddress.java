/*
 * Declares a Dagger subcomponent that injects DeviceIPAddress, with SupportAccessModule and
 * IpSettingsDataModule as local modules on top of the parent component.
 */
package com.android.netgeargenie.di.module;

import com.android.netgeargenie.ipsettings.IpSettingsDataModule;
import com.android.netgeargenie.supportaccess.SupportAccessModule;
import com.android.netgeargenie.view.DeviceIPAddress;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(
    subcomponents = ActivityBuilder_BindDeviceIpAddress.DeviceIPAddressSubcomponent.class)
public abstract class ActivityBuilder_BindDeviceIpAddress {
  private ActivityBuilder_BindDeviceIpAddress() {}

  @Subcomponent(
    modules = {
      SupportAccessModule.class,
      IpSettingsDataModule.class    })
  public interface DeviceIPAddressSubcomponent extends AndroidInjector<DeviceIPAddress> {
    // create takes the DeviceIPAddress instance, binds it into a new subcomponent and returns the
    // injector used to inject it.
    @Subcomponent.Factory
    public interface Factory extends AndroidInjector.Factory<DeviceIPAddress> {}
  }
}

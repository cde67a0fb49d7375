/*
 * Declares the subcomponent for AddDevicesToVPN, combining AddDeviceToVpnModule and
 * SupportAccessModule with the including component's bindings.
 */
package com.android.netgeargenie.di.module;

import com.android.netgeargenie.br.vpn.adddevicetovpn.AddDeviceToVpnModule;
import com.android.netgeargenie.br.vpn.adddevicetovpn.AddDevicesToVPN;
import com.android.netgeargenie.supportaccess.SupportAccessModule;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**Supplies an android-injector for {@link AddDevicesToVPN}
 *
 */
@Module(subcomponents = ActivityBuilder_BindAddDeviceToVpnFragment.AddDevicesToVPNSubcomponent.class)
public abstract class ActivityBuilder_BindAddDeviceToVpnFragment {
  /**
   * Holder only; the private constructor stops creation and subclassing.
   */
  private ActivityBuilder_BindAddDeviceToVpnFragment() {}

  /**
   * Each inject runs against a subcomponent built just for that AddDevicesToVPN instance.
   */
  @Subcomponent(
      modules = {AddDeviceToVpnModule.class, SupportAccessModule.class,})
  public interface AddDevicesToVPNSubcomponent extends AndroidInjector<AddDevicesToVPN> {
    // The factory makes the passed AddDevicesToVPN available to the graph it builds.
    @Subcomponent.Factory
    public interface Factory extends AndroidInjector.Factory<AddDevicesToVPN> {}
  }
}

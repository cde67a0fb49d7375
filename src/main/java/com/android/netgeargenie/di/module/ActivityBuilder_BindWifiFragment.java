/*
 * Builds one Dagger graph for WifiFragment from five modules, among them UrlFilteringModule,
 * LoadBalancingModule and ClientListModule, so their bindings can depend on one another when the
 * fragment is injected.
 */
package com.android.netgeargenie.di.module;

import com.android.netgeargenie.connectedclientslist.ClientListModule;
import com.android.netgeargenie.networkdevicelist.NetworkDeviceListModule;
import com.android.netgeargenie.wifi.WifiFragment;
import com.android.netgeargenie.wifi.WifiModule;
import com.android.netgeargenie.wifi.loadbalancing.LoadBalancingModule;
import com.android.netgeargenie.wifi.urlfiltering.UrlFilteringModule;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Declares the subcomponent for {@link WifiFragment}.
 */
@Module(subcomponents = {ActivityBuilder_BindWifiFragment.WifiFragmentSubcomponent.class})
public abstract class ActivityBuilder_BindWifiFragment {

  private ActivityBuilder_BindWifiFragment() { }

  // UrlFilteringModule is also installed for the UrlFiltering screen; the two subcomponents
  // resolve it independently.
  @Subcomponent(
      modules = {
              WifiModule.class,
              NetworkDeviceListModule.class,
              UrlFilteringModule.class,
              LoadBalancingModule.class,
              ClientListModule.class

      }
  )
  public interface WifiFragmentSubcomponent extends AndroidInjector<WifiFragment> {

    // Members of an interface are implicitly public and static, so leaving off those modifiers
    // changes nothing; create() binds the fragment instance.
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<WifiFragment> { }
  }
}

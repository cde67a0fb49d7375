/*
 * Installs a subcomponent that injects ConfigureVLANNetworkConfStep2. It reuses the RADIUS, VLAN
 * and VLAN ACL modules also installed for ConfigureVLAN, and adds wired port and satellite
 * bindings.
 */
package com.android.netgeargenie.di.module;

import com.android.netgeargenie.configvlan.ConfigureVLANModule;
import com.android.netgeargenie.configvlan.acl.VlanAclModule;
import com.android.netgeargenie.orbipro.satellite.SatellitesModule;
import com.android.netgeargenie.radiusconfiguration.RadiusConfigurationModule;
import com.android.netgeargenie.vlanoverhauling.networkconfiguration.ConfigureVLANNetworkConfStep2;
import com.android.netgeargenie.wired.WiredPortScreenModule;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(
        subcomponents = {
                ActivityBuilder_BindConfigureVLANNetworkConfStep2.ConfigureVLANNetworkConfStep2Subcomponent.class
        })
public abstract class ActivityBuilder_BindConfigureVLANNetworkConfStep2 {

    private ActivityBuilder_BindConfigureVLANNetworkConfStep2() {
    }

    // This list includes WiredPortScreenModule and SatellitesModule but not SupportAccessModule.
    // Support access bindings reach this class only if an ancestor component provides them. A key
    // bound in two of the five modules is reported as a duplicate, and their order has no effect.
    @Subcomponent(
            modules = {
                    RadiusConfigurationModule.class,
                    ConfigureVLANModule.class,
                    VlanAclModule.class,
                    WiredPortScreenModule.class,
                    SatellitesModule.class
            })
    public interface ConfigureVLANNetworkConfStep2Subcomponent
            extends AndroidInjector<ConfigureVLANNetworkConfStep2> {

        // create() binds the ConfigureVLANNetworkConfStep2 instance before injection runs.
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<ConfigureVLANNetworkConfStep2> {
        }
    }
}

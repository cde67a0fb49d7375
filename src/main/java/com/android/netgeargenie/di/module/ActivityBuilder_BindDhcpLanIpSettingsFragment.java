/*
 * Registers the Dagger subcomponent for DhcpLanIPSettingsScreen, whose graph joins
 * DHCPServerListModule and ConnectedClientsModule with the parent component's bindings.
 */
package com.android.netgeargenie.di.module;

import com.android.netgeargenie.br.dhcpserver.DHCPServerListModule;
import com.android.netgeargenie.br.dhcpserver.DhcpLanIPSettingsScreen;
import com.android.netgeargenie.orbipro.connectedclients.ConnectedClientsModule;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(subcomponents = ActivityBuilder_BindDhcpLanIpSettingsFragment.DhcpLanIPSettingsScreenSubcomponent.class)
public abstract class ActivityBuilder_BindDhcpLanIpSettingsFragment {
    private ActivityBuilder_BindDhcpLanIpSettingsFragment() {
    }

    /**
     * Both modules feed this one graph, so a type bound in each of them would be rejected as a
     * duplicate binding.
     */
    @Subcomponent(modules = {
            DHCPServerListModule.class,
            ConnectedClientsModule.class
    })
    public interface DhcpLanIPSettingsScreenSubcomponent extends AndroidInjector<DhcpLanIPSettingsScreen> {
        // create(screen) binds the instance, so these modules can depend on
        // DhcpLanIPSettingsScreen itself.
        @Subcomponent.Factory
        public interface Factory extends AndroidInjector.Factory<DhcpLanIPSettingsScreen> {
        }
    }
}

/*
 * Gives OrbiLanIpSettings its own Dagger subcomponent, placed under whatever component installs
 * this module, so that type can be member-injected.
 */
package com.android.netgeargenie.di.module;

import com.android.netgeargenie.br.dhcpserver.DHCPServerListModule;
import com.android.netgeargenie.orbipro.connectedclients.ConnectedClientsModule;
import com.android.netgeargenie.orbipro.orbilanipsettings.OrbiLanIpSettings;
import com.android.netgeargenie.orbipro.orbilanipsettings.OrbiLanIpSettingsModule;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(subcomponents = ActivityBuilder_BindOrbiLanIpSettings.OrbiLanIpSettingsSubcomponent.class)
public abstract class ActivityBuilder_BindOrbiLanIpSettings {
  private ActivityBuilder_BindOrbiLanIpSettings() {}

  /**
   * Three modules feed this injector, including the DHCP server list and connected clients
   * modules. OrbiLanIpSettings can therefore receive dependencies from all three plus the parent
   * graph, and removing one drops its bindings here.
   */
  @Subcomponent(modules = {OrbiLanIpSettingsModule.class, DHCPServerListModule.class, ConnectedClientsModule.class})
  public interface OrbiLanIpSettingsSubcomponent extends AndroidInjector<OrbiLanIpSettings> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<OrbiLanIpSettings> {}
  }
}

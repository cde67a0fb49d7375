/*
 * Dagger subcomponent that injects VpnTunnelDetailFragment from VPNTunnelDetailModule and the
 * parent component's bindings.
 */
package com.android.netgeargenie.di.module;

import com.android.netgeargenie.br.vpn.vpntunnel.VPNTunnelDetailModule;
import com.android.netgeargenie.br.vpn.vpntunnel.VpnTunnelDetailFragment;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(
    subcomponents = ActivityBuilder_BindVPNTunnelFragment.VpnTunnelDetailFragmentSubcomponent.class
)
public abstract class ActivityBuilder_BindVPNTunnelFragment {
  /**
   * Private constructor; the abstract class exists only to hold the module annotations.
   */
  private ActivityBuilder_BindVPNTunnelFragment() {}

  @Subcomponent(
      modules = VPNTunnelDetailModule.class
  )
  public interface VpnTunnelDetailFragmentSubcomponent extends AndroidInjector<VpnTunnelDetailFragment> {
    /**
     * Dagger supplies the implementation; create() binds the given fragment.
     */
    @Subcomponent.Factory
    public static interface Factory extends AndroidInjector.Factory<VpnTunnelDetailFragment> {
    }
  }
}

/*
 * Dagger subcomponent that injects EditTunnelDetailFragment using only VPNEditTunnelModule plus
 * bindings inherited from the parent component.
 */
package com.android.netgeargenie.di.module;

import com.android.netgeargenie.br.vpn.vpntunnel.EditTunnelDetailFragment;
import com.android.netgeargenie.br.vpn.vpntunnel.VPNEditTunnelModule;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(
    subcomponents = ActivityBuilder_BindVPNEditTunnelFragment.EditTunnelDetailFragmentSubcomponent.class
)
public abstract class ActivityBuilder_BindVPNEditTunnelFragment {
  private ActivityBuilder_BindVPNEditTunnelFragment() {}

  /**
   * A single module needs no braces; Java still reads the value as a one-element array.
   */
  @Subcomponent(
      modules = VPNEditTunnelModule.class
  )
  public interface EditTunnelDetailFragmentSubcomponent extends AndroidInjector<EditTunnelDetailFragment> {
    /**
     * create() binds the fragment instance before its fields are injected.
     */
    @Subcomponent.Factory
    public static interface Factory extends AndroidInjector.Factory<EditTunnelDetailFragment> {
    }
  }
}

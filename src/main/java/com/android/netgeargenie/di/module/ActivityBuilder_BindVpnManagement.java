/*
 * Declares a Dagger subcomponent that injects VPNManagement with only SupportAccessModule added,
 * so every other dependency must come from the parent component.
 */
package com.android.netgeargenie.di.module;

import com.android.netgeargenie.supportaccess.SupportAccessModule;
import com.android.netgeargenie.vpnmanagement.VPNManagement;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(
    subcomponents = ActivityBuilder_BindVpnManagement.VPNManagementSubcomponent.class
)
public abstract class ActivityBuilder_BindVpnManagement {
  /**
   * Private constructor keeps the holder class from being instantiated.
   */
  private ActivityBuilder_BindVpnManagement() {}

  @Subcomponent(
      modules = SupportAccessModule.class
  )
  public interface VPNManagementSubcomponent extends AndroidInjector<VPNManagement> {
    /**
     * Dagger implements this; create() binds the VPNManagement instance.
     */
    @Subcomponent.Factory
    public static interface Factory extends AndroidInjector.Factory<VPNManagement> {
    }
  }
}

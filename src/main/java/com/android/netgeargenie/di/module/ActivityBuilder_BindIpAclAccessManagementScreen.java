/*
 * Registers a child subcomponent that injects IpAclAccessManagementScreen, with
 * SupportAccessModule as its only installed module.
 */
package com.android.netgeargenie.di.module;

import com.android.netgeargenie.supportaccess.SupportAccessModule;
import com.android.netgeargenie.view.IpAclAccessManagementScreen;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(
    subcomponents =
        ActivityBuilder_BindIpAclAccessManagementScreen.IpAclAccessManagementScreenSubcomponent.class
)
public abstract class ActivityBuilder_BindIpAclAccessManagementScreen {
  private ActivityBuilder_BindIpAclAccessManagementScreen() {}

  /**
   * Anything the screen injects that SupportAccessModule does not provide must be resolvable from
   * the parent component, or Dagger fails at build time.
   */
  @Subcomponent(
      modules = SupportAccessModule.class
  )
  public interface IpAclAccessManagementScreenSubcomponent extends AndroidInjector<IpAclAccessManagementScreen> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<IpAclAccessManagementScreen> {}
  }
}

/*
 * Registers a child subcomponent that injects ManagementSsidScreen, installing SsidDetailModule,
 * ConfigurationModule, SysApplyModule and SupportAccessModule only within it, the largest module
 * set among these holders.
 */
package com.android.netgeargenie.di.module;

import com.android.netgeargenie.airbridgestandalone.configuration.ConfigurationModule;
import com.android.netgeargenie.airbridgestandalone.configuration.ManagementSsidScreen;
import com.android.netgeargenie.airbridgestandalone.insightdevicefound.SsidDetailModule;
import com.android.netgeargenie.airbridgestandalone.updatessidpassword.SysApplyModule;
import com.android.netgeargenie.supportaccess.SupportAccessModule;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(
    subcomponents =
        ActivityBuilder_BindManagementSsidScreen.ManagementSsidScreenSubcomponent.class
)
public abstract class ActivityBuilder_BindManagementSsidScreen {
  private ActivityBuilder_BindManagementSsidScreen() {}

  /**
   * The four modules form one graph: providers in any of them may depend on bindings from the
   * others or from the parent, and a type bound twice fails the Dagger build.
   */
  @Subcomponent(
      modules = {
        SsidDetailModule.class,
        ConfigurationModule.class,
        SysApplyModule.class,
        SupportAccessModule.class
      }
  )
  public interface ManagementSsidScreenSubcomponent extends AndroidInjector<ManagementSsidScreen> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ManagementSsidScreen> {}
  }
}

/*
 * Declares the subcomponent used to inject PingTestActivity, a different type from PingTest, which
 * gets its own subcomponent in a separate module.
 */
package com.android.netgeargenie.di.module;

import com.android.netgeargenie.supportaccess.SupportAccessModule;
import com.android.netgeargenie.troubleshoot.DeviceStatusModule;
import com.android.netgeargenie.troubleshoot.pingtest.PingTestActivity;
import com.android.netgeargenie.troubleshoot.pingtest.PingTestActivityModule;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(subcomponents = ActivityBuilder_BindPingTestActivity.PingTestActivitySubcomponent.class)
public abstract class ActivityBuilder_BindPingTestActivity {
  private ActivityBuilder_BindPingTestActivity() {}

  /**
   * The support access, ping test activity and device status modules all contribute here, so
   * PingTestActivity can receive device status dependencies as well as its own.
   */
  @Subcomponent(modules = {SupportAccessModule.class, PingTestActivityModule.class, DeviceStatusModule.class})
  public interface PingTestActivitySubcomponent extends AndroidInjector<PingTestActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<PingTestActivity> {}
  }
}

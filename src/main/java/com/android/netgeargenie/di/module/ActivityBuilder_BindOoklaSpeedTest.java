/*
 * Declares a Dagger module that holds only a subcomponent for injecting OoklaSpeedTest instances.
 * Any component that installs this module becomes the parent of that subcomponent.
 */
package com.android.netgeargenie.di.module;

import com.android.netgeargenie.supportaccess.SupportAccessModule;
import com.android.netgeargenie.troubleshoot.ooklaspeedtest.OoklaSpeedTest;
import com.android.netgeargenie.troubleshoot.ooklaspeedtest.OoklaSpeedTestModule;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(subcomponents = ActivityBuilder_BindOoklaSpeedTest.OoklaSpeedTestSubcomponent.class)
public abstract class ActivityBuilder_BindOoklaSpeedTest {
  private ActivityBuilder_BindOoklaSpeedTest() {}

  /**
   * This injector sees bindings from OoklaSpeedTestModule and SupportAccessModule, plus everything
   * the parent component provides.
   */
  @Subcomponent(modules = {OoklaSpeedTestModule.class, SupportAccessModule.class})
  public interface OoklaSpeedTestSubcomponent extends AndroidInjector<OoklaSpeedTest> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<OoklaSpeedTest> {}
  }
}

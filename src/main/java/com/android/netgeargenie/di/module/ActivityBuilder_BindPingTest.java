/*
 * Hooks PingTest into dependency injection. Installing this module gives the parent component a
 * subcomponent that can inject PingTest instances.
 */
package com.android.netgeargenie.di.module;

import com.android.netgeargenie.airbridgestandalone.antennaalignment.PingTest;
import com.android.netgeargenie.airbridgestandalone.antennaalignment.PingTestModule;
import com.android.netgeargenie.supportaccess.SupportAccessModule;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(subcomponents = ActivityBuilder_BindPingTest.PingTestSubcomponent.class)
public abstract class ActivityBuilder_BindPingTest {
  private ActivityBuilder_BindPingTest() {}

  /**
   * Combines PingTestModule with SupportAccessModule; the bindings of both modules are local to
   * this injector and sit beside the parent's.
   */
  @Subcomponent(modules = {PingTestModule.class, SupportAccessModule.class})
  public interface PingTestSubcomponent extends AndroidInjector<PingTest> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<PingTest> {}
  }
}

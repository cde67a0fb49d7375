/*
 * Declares a Dagger subcomponent that injects NoMacDetected, adding SupportAccessModule to the
 * bindings of the installing component.
 */
package com.android.netgeargenie.di.module;

import com.android.netgeargenie.bulkdeployment.scanbrqrcode.NoMacDetected;
import com.android.netgeargenie.supportaccess.SupportAccessModule;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(
  subcomponents = ActivityBuilder_BindNoMacDetected.NoMacDetectedSubcomponent.class
)
public abstract class ActivityBuilder_BindNoMacDetected {
  private ActivityBuilder_BindNoMacDetected() {}

  /**
   * Any other binding NoMacDetected needs must be supplied by an ancestor component, or the build
   * fails.
   */
  @Subcomponent(
    modules = {
      SupportAccessModule.class
    }
  )
  public interface NoMacDetectedSubcomponent extends AndroidInjector<NoMacDetected> {
    // create receives the instance and returns the injector for it.
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<NoMacDetected> {}
  }
}

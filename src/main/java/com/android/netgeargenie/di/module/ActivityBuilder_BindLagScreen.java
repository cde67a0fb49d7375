/*
 * Registers a child subcomponent that injects LAGScreen, installing SupportAccessModule only
 * inside it, so its bindings stay scoped to that child.
 */
package com.android.netgeargenie.di.module;

import com.android.netgeargenie.supportaccess.SupportAccessModule;
import com.android.netgeargenie.view.LAGScreen;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(
    subcomponents = ActivityBuilder_BindLagScreen.LAGScreenSubcomponent.class
)
public abstract class ActivityBuilder_BindLagScreen {
  private ActivityBuilder_BindLagScreen() {}

  @Subcomponent(
      modules = SupportAccessModule.class
  )
  public interface LAGScreenSubcomponent extends AndroidInjector<LAGScreen> {
    /**
     * create binds the LAGScreen instance and returns its injector.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<LAGScreen> {}
  }
}

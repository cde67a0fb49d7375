/*
 * Declares a Dagger subcomponent that injects MoreFromNetgear using SupportAccessModule and the
 * bindings inherited from its parent component.
 */
package com.android.netgeargenie.di.module;

import com.android.netgeargenie.supportaccess.SupportAccessModule;
import com.android.netgeargenie.view.MoreFromNetgear;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(
  subcomponents = ActivityBuilder_BindMoreFromNetgear.MoreFromNetgearSubcomponent.class
)
public abstract class ActivityBuilder_BindMoreFromNetgear {
  private ActivityBuilder_BindMoreFromNetgear() {}

  /**
   * Only SupportAccessModule is installed, so the injected type can rely on nothing beyond it and
   * the parent graph.
   */
  @Subcomponent(
    modules = {
      SupportAccessModule.class
    }
  )
  public interface MoreFromNetgearSubcomponent extends AndroidInjector<MoreFromNetgear> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<MoreFromNetgear> {}
  }
}

/*
 * Registers a child subcomponent that injects InsufficientCreditsScreen; its bindings come from
 * ConfirmDevicesModule and SupportAccessModule plus whatever the parent component already exposes.
 */
package com.android.netgeargenie.di.module;

import com.android.netgeargenie.bulkdeployment.confirmdevices.ConfirmDevicesModule;
import com.android.netgeargenie.bulkdeployment.insufficientcredits.InsufficientCreditsScreen;
import com.android.netgeargenie.supportaccess.SupportAccessModule;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(
    subcomponents =
        ActivityBuilder_BindInsufficientCreditsScreen.InsufficientCreditsScreenSubcomponent.class
)
public abstract class ActivityBuilder_BindInsufficientCreditsScreen {
  private ActivityBuilder_BindInsufficientCreditsScreen() {}

  /**
   * Both modules are installed together here, so a type provided by both would be a
   * duplicate-binding error when Dagger builds this subcomponent.
   */
  @Subcomponent(
      modules = {
        ConfirmDevicesModule.class,
        SupportAccessModule.class
      }
  )
  public interface InsufficientCreditsScreenSubcomponent extends AndroidInjector<InsufficientCreditsScreen> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<InsufficientCreditsScreen> {}
  }
}

/*
 * Dagger subcomponent that injects WhatsNewScreen with WhatsNewModule and SupportAccessModule on
 * top of the parent component's bindings.
 */
package com.android.netgeargenie.di.module;

import com.android.netgeargenie.insightwhatsnew.WhatsNewModule;
import com.android.netgeargenie.insightwhatsnew.WhatsNewScreen;
import com.android.netgeargenie.supportaccess.SupportAccessModule;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(
    subcomponents = ActivityBuilder_BindWhatsNewScreen.WhatsNewScreenSubcomponent.class
)
public abstract class ActivityBuilder_BindWhatsNewScreen {
  private ActivityBuilder_BindWhatsNewScreen() {}

  /**
   * Listing SupportAccessModule first has no effect, because Dagger resolves bindings regardless
   * of module order.
   */
  @Subcomponent(
      modules = {
        SupportAccessModule.class,
        WhatsNewModule.class
      }
  )
  public interface WhatsNewScreenSubcomponent extends AndroidInjector<WhatsNewScreen> {
    // create() binds the screen instance.
    @Subcomponent.Factory
    public static interface Factory extends AndroidInjector.Factory<WhatsNewScreen> {
    }
  }
}

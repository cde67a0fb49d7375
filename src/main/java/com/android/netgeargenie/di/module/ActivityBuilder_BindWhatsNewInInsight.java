/*
 * Declares a Dagger subcomponent that injects WhatsNewInInsight, adding only SupportAccessModule
 * to what the parent component provides.
 */
package com.android.netgeargenie.di.module;

import com.android.netgeargenie.insightwhatsnew.WhatsNewInInsight;
import com.android.netgeargenie.supportaccess.SupportAccessModule;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(
    subcomponents = ActivityBuilder_BindWhatsNewInInsight.WhatsNewInInsightSubcomponent.class
)
public abstract class ActivityBuilder_BindWhatsNewInInsight {
  /**
   * Private constructor blocks instantiation of this annotation-only holder.
   */
  private ActivityBuilder_BindWhatsNewInInsight() {}

  @Subcomponent(
      modules = SupportAccessModule.class
  )
  public interface WhatsNewInInsightSubcomponent extends AndroidInjector<WhatsNewInInsight> {
    /**
     * Dagger implements this; create() binds the WhatsNewInInsight instance.
     */
    @Subcomponent.Factory
    public static interface Factory extends AndroidInjector.Factory<WhatsNewInInsight> {
    }
  }
}

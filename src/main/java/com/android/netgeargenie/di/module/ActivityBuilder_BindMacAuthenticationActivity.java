/*
 * Registers a child subcomponent that injects MACAuthenticationActivity, installing
 * SupportAccessModule only inside it.
 */
package com.android.netgeargenie.di.module;

import com.android.netgeargenie.supportaccess.SupportAccessModule;
import com.android.netgeargenie.view.MACAuthenticationActivity;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(
    subcomponents =
        ActivityBuilder_BindMacAuthenticationActivity.MACAuthenticationActivitySubcomponent.class
)
public abstract class ActivityBuilder_BindMacAuthenticationActivity {
  /**
   * Private constructor blocks instantiation; Dagger reads this holder only for its annotations.
   */
  private ActivityBuilder_BindMacAuthenticationActivity() {}

  @Subcomponent(
      modules = SupportAccessModule.class
  )
  public interface MACAuthenticationActivitySubcomponent extends AndroidInjector<MACAuthenticationActivity> {
    /**
     * create binds the MACAuthenticationActivity instance and returns the injector for it.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<MACAuthenticationActivity> {}
  }
}

/*
 * Declares the subcomponent that injects AboutScreen. Its graph combines LogoutModule,
 * SupportAccessModule and SplashActivityModule with the parent's bindings.
 */
package com.android.netgeargenie.di.module;

import com.android.netgeargenie.logout.LogoutModule;
import com.android.netgeargenie.splash.SplashActivityModule;
import com.android.netgeargenie.supportaccess.SupportAccessModule;
import com.android.netgeargenie.view.AboutScreen;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**Supplies an android-injector for {@link AboutScreen}
 *
 */
@Module(subcomponents = ActivityBuilder_BindAboutScreen.AboutScreenSubcomponent.class)
public abstract class ActivityBuilder_BindAboutScreen {
  /**
   * Private constructor; Dagger uses only the annotation.
   */
  private ActivityBuilder_BindAboutScreen() {}

  /**
   * Three modules are installed, so AboutScreen can receive bindings from any of them in one
   * inject call.
   */
  @Subcomponent(modules = {LogoutModule.class, SupportAccessModule.class, SplashActivityModule.class})
  public interface AboutScreenSubcomponent extends AndroidInjector<AboutScreen> {
    // The factory binds the AboutScreen instance into the new subcomponent.
    @Subcomponent.Factory
    public interface Factory extends AndroidInjector.Factory<AboutScreen> {}
  }
}

/*
 * Dagger module that declares a subcomponent for the splash activity. The dagger-android framework
 * builds that subcomponent through its factory to inject one SplashActivity. The five listed
 * modules supply bindings on top of those inherited from the parent component.
 */
package com.android.netgeargenie.di.module;

import com.android.netgeargenie.login.LoginModule;
import com.android.netgeargenie.logout.LogoutModule;
import com.android.netgeargenie.splash.SplashActivity;
import com.android.netgeargenie.splash.SplashActivityModule;
import com.android.netgeargenie.supportaccess.SupportAccessModule;
import com.android.netgeargenie.supportedmodels.ModelsModule;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**Supplies an android-injector for {@link SplashActivity}
 *
 */
@Module(subcomponents = ActivityBuilder_BindSplashActivity.SplashActivitySubcomponent.class)
public abstract class ActivityBuilder_BindSplashActivity {
  /**
   * Private constructor: the module is never instantiated and only carries its annotations.
   */
  private ActivityBuilder_BindSplashActivity() {}

  @Subcomponent(
      modules = {
        SplashActivityModule.class,
        LogoutModule.class,
        ModelsModule.class,
        LoginModule.class,
        SupportAccessModule.class
      })
  public interface SplashActivitySubcomponent extends AndroidInjector<SplashActivity> {
    // Factory the framework calls to create the subcomponent for one SplashActivity instance.
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<SplashActivity> {}
  }
}

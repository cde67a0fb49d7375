/*
 * Registers a child subcomponent that injects IntroInsightApp, installing ActivityModule,
 * ModelsModule and SupportAccessModule only within that child.
 */
package com.android.netgeargenie.di.module;

import com.android.netgeargenie.di.ActivityModule;
import com.android.netgeargenie.supportaccess.SupportAccessModule;
import com.android.netgeargenie.supportedmodels.ModelsModule;
import com.android.netgeargenie.view.IntroInsightApp;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(
    subcomponents = ActivityBuilder_BindIntroInsightAppActivity.IntroInsightAppSubcomponent.class
)
public abstract class ActivityBuilder_BindIntroInsightAppActivity {
  private ActivityBuilder_BindIntroInsightAppActivity() {}

  @Subcomponent(
      modules = {
        ActivityModule.class,
        ModelsModule.class,
        SupportAccessModule.class
      }
  )
  public interface IntroInsightAppSubcomponent extends AndroidInjector<IntroInsightApp> {
    // create receives the IntroInsightApp being injected and makes it a bound instance, so
    // providers in the three modules can ask for it as a dependency.
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<IntroInsightApp> {}
  }
}

/*
 * Registers a child subcomponent that injects IPACLActivity, with SupportAccessModule as its only
 * installed module.
 */
package com.android.netgeargenie.di.module;

import com.android.netgeargenie.supportaccess.SupportAccessModule;
import com.android.netgeargenie.view.IPACLActivity;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(
    subcomponents = ActivityBuilder_BindIpaclActivity.IPACLActivitySubcomponent.class
)
public abstract class ActivityBuilder_BindIpaclActivity {
  private ActivityBuilder_BindIpaclActivity() {}

  @Subcomponent(
      modules = SupportAccessModule.class
  )
  public interface IPACLActivitySubcomponent extends AndroidInjector<IPACLActivity> {
    /**
     * create binds the IPACLActivity instance into the child and returns the injector whose inject
     * call fills its fields.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<IPACLActivity> {}
  }
}

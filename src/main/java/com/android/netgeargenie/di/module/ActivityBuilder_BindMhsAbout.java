/*
 * Declares a Dagger subcomponent that injects members into MhsAbout instances. Its graph holds the
 * bindings from SupportAccessModule plus any bindings the component that installs this module
 * already provides.
 */
package com.android.netgeargenie.di.module;

import com.android.netgeargenie.mhs.about.MhsAbout;
import com.android.netgeargenie.supportaccess.SupportAccessModule;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(
  subcomponents = ActivityBuilder_BindMhsAbout.MhsAboutSubcomponent.class
)
public abstract class ActivityBuilder_BindMhsAbout {
  /**
   * Private so the holder is never instantiated; Dagger only reads its annotations.
   */
  private ActivityBuilder_BindMhsAbout() {}

  @Subcomponent(
    modules = {
      SupportAccessModule.class
    }
  )
  public interface MhsAboutSubcomponent extends AndroidInjector<MhsAbout> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<MhsAbout> {}
  }
}

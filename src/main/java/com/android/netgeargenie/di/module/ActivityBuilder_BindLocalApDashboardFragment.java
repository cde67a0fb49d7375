/*
 * Registers a child subcomponent that injects LocalApDashboardFragment, with RegistrationKeyModule
 * as its only installed module.
 */
package com.android.netgeargenie.di.module;

import com.android.netgeargenie.fragment.LocalApDashboardFragment;
import com.android.netgeargenie.registrationkey.RegistrationKeyModule;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(
    subcomponents =
        ActivityBuilder_BindLocalApDashboardFragment.LocalApDashboardFragmentSubcomponent.class
)
public abstract class ActivityBuilder_BindLocalApDashboardFragment {
  private ActivityBuilder_BindLocalApDashboardFragment() {}

  /**
   * create binds the LocalApDashboardFragment instance, then inject fills its annotated members
   * from RegistrationKeyModule and the parent; a type needed by those members and absent from both
   * fails the Dagger build.
   */
  @Subcomponent(
      modules = RegistrationKeyModule.class
  )
  public interface LocalApDashboardFragmentSubcomponent extends AndroidInjector<LocalApDashboardFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<LocalApDashboardFragment> {}
  }
}

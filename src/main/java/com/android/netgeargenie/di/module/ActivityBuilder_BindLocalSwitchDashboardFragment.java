/*
 * Registers a child subcomponent that injects LocalSwitchDashboardFragment, installing
 * RegistrationKeyModule only inside it.
 */
package com.android.netgeargenie.di.module;

import com.android.netgeargenie.fragment.LocalSwitchDashboardFragment;
import com.android.netgeargenie.registrationkey.RegistrationKeyModule;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(
    subcomponents =
        ActivityBuilder_BindLocalSwitchDashboardFragment.LocalSwitchDashboardFragmentSubcomponent.class
)
public abstract class ActivityBuilder_BindLocalSwitchDashboardFragment {
  /**
   * Private constructor blocks instantiation; Dagger uses only the annotations.
   */
  private ActivityBuilder_BindLocalSwitchDashboardFragment() {}

  /**
   * Bindings missing from RegistrationKeyModule are looked up in the parent component.
   */
  @Subcomponent(
      modules = RegistrationKeyModule.class
  )
  public interface LocalSwitchDashboardFragmentSubcomponent extends AndroidInjector<LocalSwitchDashboardFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<LocalSwitchDashboardFragment> {}
  }
}

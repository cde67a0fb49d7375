/*
 * Registers a child subcomponent that injects LocalDashboardFragment; RegistrationKeyModule is
 * installed only inside it.
 */
package com.android.netgeargenie.di.module;

import com.android.netgeargenie.fragment.LocalDashboardFragment;
import com.android.netgeargenie.registrationkey.RegistrationKeyModule;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(
    subcomponents =
        ActivityBuilder_BindLocalDashboardFragment.LocalDashboardFragmentSubcomponent.class
)
public abstract class ActivityBuilder_BindLocalDashboardFragment {
  private ActivityBuilder_BindLocalDashboardFragment() {}

  @Subcomponent(
      modules = RegistrationKeyModule.class
  )
  public interface LocalDashboardFragmentSubcomponent extends AndroidInjector<LocalDashboardFragment> {
    /**
     * create receives the LocalDashboardFragment being injected and binds it as an instance, so
     * RegistrationKeyModule providers may take it as a parameter.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<LocalDashboardFragment> {}
  }
}

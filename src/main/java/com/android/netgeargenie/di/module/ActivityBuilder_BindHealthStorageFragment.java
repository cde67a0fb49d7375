/*
 * Registers a Dagger subcomponent that injects HealthStorageFragment with bindings from
 * ActivityModule, so dagger.android can build an injector for each fragment through the nested
 * factory.
 */
package com.android.netgeargenie.di.module;

import com.android.netgeargenie.di.ActivityModule;
import com.android.netgeargenie.fragment.HealthStorageFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(
  subcomponents = ActivityBuilder_BindHealthStorageFragment.HealthStorageFragmentSubcomponent.class
)
public abstract class ActivityBuilder_BindHealthStorageFragment {
  /**
   * The private constructor keeps the module from being instantiated.
   */
  private ActivityBuilder_BindHealthStorageFragment() {}

  @Subcomponent(modules = ActivityModule.class)
  public interface HealthStorageFragmentSubcomponent
      extends AndroidInjector<HealthStorageFragment> {
    @Subcomponent.Factory
    public interface Factory extends AndroidInjector.Factory<HealthStorageFragment> {}
  }
}

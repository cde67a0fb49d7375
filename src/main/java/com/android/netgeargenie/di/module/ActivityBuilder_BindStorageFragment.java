/*
 * Registers a Dagger subcomponent that injects StorageFragment with bindings from ActivityModule,
 * so dagger.android can build an injector through the nested factory.
 */
package com.android.netgeargenie.di.module;

import com.android.netgeargenie.di.ActivityModule;
import com.android.netgeargenie.fragment.StorageFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(
  subcomponents = ActivityBuilder_BindStorageFragment.StorageFragmentSubcomponent.class
)
public abstract class ActivityBuilder_BindStorageFragment {
  /**
   * The private constructor blocks instantiation.
   */
  private ActivityBuilder_BindStorageFragment() {}

  @Subcomponent(modules = ActivityModule.class)
  public interface StorageFragmentSubcomponent extends AndroidInjector<StorageFragment> {
    @Subcomponent.Factory
    public interface Factory extends AndroidInjector.Factory<StorageFragment> {}
  }
}

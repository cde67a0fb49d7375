/*
 * Sets up a Dagger subcomponent that injects UrlFiltering, resolving its dependencies from
 * UrlFilteringModule, SupportAccessModule and the parent component that includes this module.
 */
package com.android.netgeargenie.di.module;

import com.android.netgeargenie.supportaccess.SupportAccessModule;
import com.android.netgeargenie.wifi.urlfiltering.UrlFiltering;
import com.android.netgeargenie.wifi.urlfiltering.UrlFilteringModule;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(
    subcomponents = ActivityBuilder_BindUrlFiltering.UrlFilteringSubcomponent.class
)
public abstract class ActivityBuilder_BindUrlFiltering {
  /**
   * Private constructor: the class only carries annotations and cannot be instantiated from
   * outside.
   */
  private ActivityBuilder_BindUrlFiltering() {}

  @Subcomponent(
      modules = {UrlFilteringModule.class, SupportAccessModule.class}
  )
  public interface UrlFilteringSubcomponent extends AndroidInjector<UrlFiltering> {
    // create() binds the UrlFiltering instance before injection.
    @Subcomponent.Factory
    public static interface Factory extends AndroidInjector.Factory<UrlFiltering> {
    }
  }
}

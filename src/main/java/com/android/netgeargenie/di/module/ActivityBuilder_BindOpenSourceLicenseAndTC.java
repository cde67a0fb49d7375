/*
 * Links OpenSourceLicenseAndTC into the dependency graph. The module has no bindings of its own
 * and only attaches the subcomponent below to whichever component installs it.
 */
package com.android.netgeargenie.di.module;

import com.android.netgeargenie.opensourcelicense.OpenSourceLicenseAndTC;
import com.android.netgeargenie.opensourcelicense.OpenSourceLicenseAndTCModule;
import com.android.netgeargenie.supportaccess.SupportAccessModule;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(subcomponents = ActivityBuilder_BindOpenSourceLicenseAndTC.OpenSourceLicenseAndTCSubcomponent.class)
public abstract class ActivityBuilder_BindOpenSourceLicenseAndTC {
  /**
   * The constructor is private so the abstract module class is never instantiated; Dagger reads
   * only its annotation.
   */
  private ActivityBuilder_BindOpenSourceLicenseAndTC() {}

  @Subcomponent(modules = {OpenSourceLicenseAndTCModule.class, SupportAccessModule.class})
  public interface OpenSourceLicenseAndTCSubcomponent
      extends AndroidInjector<OpenSourceLicenseAndTC> {
    // create(instance) binds the given OpenSourceLicenseAndTC into the new subcomponent and
    // returns the injector that performs its member injection.
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<OpenSourceLicenseAndTC> {}
  }
}

/*
 * Declares a Dagger subcomponent that injects CountrySearchActivity, with SupportAccessModule as
 * its only local module on top of the parent component's graph.
 */
package com.android.netgeargenie.di.module;

import com.android.netgeargenie.supportaccess.SupportAccessModule;
import com.android.netgeargenie.view.custom.CountrySearchActivity;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(
    subcomponents = ActivityBuilder_BindCountrySearchActivity.CountrySearchActivitySubcomponent.class)
public abstract class ActivityBuilder_BindCountrySearchActivity {
  private ActivityBuilder_BindCountrySearchActivity() {}

  @Subcomponent(
    modules = {
        SupportAccessModule.class })
  public interface CountrySearchActivitySubcomponent extends AndroidInjector<CountrySearchActivity> {
    // Each create call builds a separate subcomponent instance bound to the CountrySearchActivity
    // passed in.
    @Subcomponent.Factory
    public interface Factory extends AndroidInjector.Factory<CountrySearchActivity> {}
  }
}

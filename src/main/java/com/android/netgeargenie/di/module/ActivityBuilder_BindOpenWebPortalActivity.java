/*
 * Attaches a subcomponent for injecting OpenWebPortalActivity to any component that installs this
 * module; the module itself declares no bindings.
 */
package com.android.netgeargenie.di.module;

import com.android.netgeargenie.onecloudresponsepages.OpenWebPortalActivity;
import com.android.netgeargenie.onecloudresponsepages.OpenWebPortalModule;
import com.android.netgeargenie.supportaccess.SupportAccessModule;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(subcomponents = ActivityBuilder_BindOpenWebPortalActivity.OpenWebPortalActivitySubcomponent.class)
public abstract class ActivityBuilder_BindOpenWebPortalActivity {
  private ActivityBuilder_BindOpenWebPortalActivity() {}

  /**
   * Bindings from OpenWebPortalModule and SupportAccessModule live only inside this subcomponent,
   * while the parent component's bindings stay reachable from it.
   */
  @Subcomponent(modules = {OpenWebPortalModule.class, SupportAccessModule.class})
  public interface OpenWebPortalActivitySubcomponent extends AndroidInjector<OpenWebPortalActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<OpenWebPortalActivity> {}
  }
}

/*
 * Declares a subcomponent that injects AvailableNetworksActivity, adding ActivityModule and
 * SupportAccessModule to what the parent component binds.
 */
package com.android.netgeargenie.di.module;

import com.android.netgeargenie.di.ActivityModule;
import com.android.netgeargenie.supportaccess.SupportAccessModule;
import com.android.netgeargenie.view.AvailableNetworksActivity;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(
    subcomponents = ActivityBuilder_BindAvailableNetworksActivity.AvailableNetworksActivitySubcomponent.class
)
public abstract class ActivityBuilder_BindAvailableNetworksActivity {
  private ActivityBuilder_BindAvailableNetworksActivity() {}

  /**
   * A dependency of AvailableNetworksActivity found in neither module nor any ancestor fails the
   * Dagger build.
   */
  @Subcomponent(
      modules = {
        ActivityModule.class,
        SupportAccessModule.class
      }
  )
  public interface AvailableNetworksActivitySubcomponent extends AndroidInjector<AvailableNetworksActivity> {
    // create receives the activity and binds it as AvailableNetworksActivity.
    @Subcomponent.Factory
    public abstract interface Factory extends AndroidInjector.Factory<AvailableNetworksActivity> {
    }
  }
}

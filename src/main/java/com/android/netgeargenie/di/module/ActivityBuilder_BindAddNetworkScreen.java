/*
 * Supplies the subcomponent for AddNetworkScreen. ActivityModule maps Context to the graph's
 * Activity binding, and SupportAccessModule plus the parent's bindings supply the rest.
 */
package com.android.netgeargenie.di.module;

import com.android.netgeargenie.di.ActivityModule;
import com.android.netgeargenie.supportaccess.SupportAccessModule;
import com.android.netgeargenie.view.AddNetworkScreen;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**Supplies an android-injector for {@link AddNetworkScreen}
 *
 */
@Module(subcomponents = ActivityBuilder_BindAddNetworkScreen.AddNetworkScreenSubcomponent.class)
public abstract class ActivityBuilder_BindAddNetworkScreen {
  /**
   * Blocks instantiation.
   */
  private ActivityBuilder_BindAddNetworkScreen() {}

  /**
   * A Context request here is served through ActivityModule's binding to Activity.
   */
  @Subcomponent(modules = {
      ActivityModule.class,
      SupportAccessModule.class
  })
  public interface AddNetworkScreenSubcomponent extends AndroidInjector<AddNetworkScreen> {
    // The factory binds the AddNetworkScreen passed to create.
    @Subcomponent.Factory
    public interface Factory extends AndroidInjector.Factory<AddNetworkScreen> {}
  }

}

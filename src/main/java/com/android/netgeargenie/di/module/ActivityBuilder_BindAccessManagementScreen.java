/*
 * Registers a subcomponent for AccessManagementScreen that installs SupportAccessModule on top of
 * the including component's bindings.
 */
package com.android.netgeargenie.di.module;

import com.android.netgeargenie.supportaccess.SupportAccessModule;
import com.android.netgeargenie.view.AccessManagementScreen;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**Supplies an android-injector for {@link AccessManagementScreen}
 *
 */
@Module(
    subcomponents =
    ActivityBuilder_BindAccessManagementScreen.AccessManagementScreenSubcomponent.class)
public abstract class ActivityBuilder_BindAccessManagementScreen {
  /**
   * Keeps the module holder from being created or subclassed.
   */
  private ActivityBuilder_BindAccessManagementScreen() {}

  /**
   * Any dependency not in SupportAccessModule has to come from the parent component.
   */
  @Subcomponent(modules = {
      SupportAccessModule.class
  })
  public interface AccessManagementScreenSubcomponent
      extends AndroidInjector<AccessManagementScreen> {
    // create accepts the screen instance and returns an injector tied to it.
    @Subcomponent.Factory
    public interface Factory extends AndroidInjector.Factory<AccessManagementScreen> {}
  }
}

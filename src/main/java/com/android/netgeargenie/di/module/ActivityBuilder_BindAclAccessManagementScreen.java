/*
 * Provides the subcomponent that injects AclAccessManagementScreen, adding SupportAccessModule to
 * the parent component's bindings.
 */
package com.android.netgeargenie.di.module;

import com.android.netgeargenie.supportaccess.SupportAccessModule;
import com.android.netgeargenie.view.AclAccessManagementScreen;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**Supplies an android-injector for {@link AclAccessManagementScreen}
 *
 */
@Module(
    subcomponents =
        ActivityBuilder_BindAclAccessManagementScreen.AclAccessManagementScreenSubcomponent.class)
public abstract class ActivityBuilder_BindAclAccessManagementScreen {
  /**
   * Prevents construction; only the annotations are used.
   */
  private ActivityBuilder_BindAclAccessManagementScreen() {}

  /**
   * Dependencies outside SupportAccessModule resolve through the parent graph.
   */
  @Subcomponent(modules = {SupportAccessModule.class})
  public interface AclAccessManagementScreenSubcomponent
      extends AndroidInjector<AclAccessManagementScreen> {
    // create binds the given screen and returns its injector.
    @Subcomponent.Factory
    public interface Factory extends AndroidInjector.Factory<AclAccessManagementScreen> {}
  }
}

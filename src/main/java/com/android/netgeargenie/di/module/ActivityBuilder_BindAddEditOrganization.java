/*
 * Registers the subcomponent that injects AddEditOrganization. It installs SupportAccessModule and
 * OrganizationListModule, with the parent filling in anything else.
 */
package com.android.netgeargenie.di.module;

import com.android.netgeargenie.pro.organization.AddEditOrganization;
import com.android.netgeargenie.pro.organization.OrganizationListModule;
import com.android.netgeargenie.supportaccess.SupportAccessModule;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**Supplies an android-injector for {@link AddEditOrganization}
 *
 */
@Module(subcomponents = ActivityBuilder_BindAddEditOrganization.AddEditOrganizationSubcomponent.class)
public abstract class ActivityBuilder_BindAddEditOrganization {
  /**
   * Private; Dagger needs only the annotation.
   */
  private ActivityBuilder_BindAddEditOrganization() {}

  /**
   * OrganizationListModule gives this screen the bindings declared there alongside support access.
   */
  @Subcomponent(
      modules = {
          SupportAccessModule.class,OrganizationListModule.class
      })
  public interface AddEditOrganizationSubcomponent extends AndroidInjector<AddEditOrganization> {
    // create binds the given AddEditOrganization and hands back its injector.
    @Subcomponent.Factory
    public interface Factory extends AndroidInjector.Factory<AddEditOrganization> {}
  }

}

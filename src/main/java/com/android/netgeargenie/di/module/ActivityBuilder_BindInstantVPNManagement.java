/*
 * Registers a child subcomponent that injects InstantVPNManagement, installing BrHealthModule and
 * SupportAccessModule only inside it, so their bindings are not visible to the parent component or
 * to sibling subcomponents.
 */
package com.android.netgeargenie.di.module;

import com.android.netgeargenie.br.health.BrHealthModule;
import com.android.netgeargenie.supportaccess.SupportAccessModule;
import com.android.netgeargenie.vpnmanagement.InstantVPNManagement;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(
    subcomponents = ActivityBuilder_BindInstantVPNManagement.InstantVPNManagementSubcomponent.class
)
public abstract class ActivityBuilder_BindInstantVPNManagement {
  /**
   * Private constructor blocks instantiation from outside; only the annotations matter to Dagger.
   */
  private ActivityBuilder_BindInstantVPNManagement() {}

  @Subcomponent(
      modules = {
        BrHealthModule.class,
        SupportAccessModule.class
      }
  )
  public interface InstantVPNManagementSubcomponent extends AndroidInjector<InstantVPNManagement> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<InstantVPNManagement> {}
  }
}

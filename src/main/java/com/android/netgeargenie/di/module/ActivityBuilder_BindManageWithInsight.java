/*
 * Registers a child subcomponent that injects ManageWithInsight, installing AddDevicesModule,
 * RegistrationKeyModule and SupportAccessModule only within it.
 */
package com.android.netgeargenie.di.module;

import com.android.netgeargenie.bulkdeployment.scanbrqrcode.AddDevicesModule;
import com.android.netgeargenie.registrationkey.RegistrationKeyModule;
import com.android.netgeargenie.samrtproswitches.ManageWithInsight;
import com.android.netgeargenie.supportaccess.SupportAccessModule;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(
    subcomponents = ActivityBuilder_BindManageWithInsight.ManageWithInsightSubcomponent.class
)
public abstract class ActivityBuilder_BindManageWithInsight {
  private ActivityBuilder_BindManageWithInsight() {}

  /**
   * All three modules share one binding graph here: a type provided by more than one is a
   * duplicate-binding error, and providers in any module may depend on bindings from the others.
   */
  @Subcomponent(
      modules = {
        AddDevicesModule.class,
        RegistrationKeyModule.class,
        SupportAccessModule.class
      }
  )
  public interface ManageWithInsightSubcomponent extends AndroidInjector<ManageWithInsight> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ManageWithInsight> {}
  }
}

/*
 * Registers a child subcomponent that injects ManagerOwnerScreen, installing ManagerOwnerModule
 * and SupportAccessModule only within it.
 */
package com.android.netgeargenie.di.module;

import com.android.netgeargenie.pro.managerowner.ManagerOwnerModule;
import com.android.netgeargenie.pro.managerowner.ManagerOwnerScreen;
import com.android.netgeargenie.supportaccess.SupportAccessModule;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(
    subcomponents = ActivityBuilder_BindManagerOwner.ManagerOwnerScreenSubcomponent.class
)
public abstract class ActivityBuilder_BindManagerOwner {
  /**
   * Private constructor blocks instantiation; Dagger reads only the annotations.
   */
  private ActivityBuilder_BindManagerOwner() {}

  @Subcomponent(
      modules = {
        ManagerOwnerModule.class,
        SupportAccessModule.class
      }
  )
  public interface ManagerOwnerScreenSubcomponent extends AndroidInjector<ManagerOwnerScreen> {
    // create binds the ManagerOwnerScreen instance so module providers can depend on it, then
    // returns its injector.
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ManagerOwnerScreen> {}
  }
}

/*
 * Registers a subcomponent for AddVLAN with SupportAccessModule as its only own module.
 */
package com.android.netgeargenie.di.module;

import com.android.netgeargenie.supportaccess.SupportAccessModule;
import com.android.netgeargenie.view.AddVLAN;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**Supplies an android-injector for {@link AddVLAN}
 *
 */
@Module(subcomponents = ActivityBuilder_BindAddVlan.AddVLANSubcomponent.class)
public abstract class ActivityBuilder_BindAddVlan {
  /**
   * Not constructible; only the annotation is used.
   */
  private ActivityBuilder_BindAddVlan() {}

  /**
   * A single module can be given without braces in the annotation.
   */
  @Subcomponent(modules = SupportAccessModule.class)
  public interface AddVLANSubcomponent extends AndroidInjector<AddVLAN> {
    /**
     * Binds the AddVLAN instance passed to create.
     */
    @Subcomponent.Factory
    public interface Factory extends AndroidInjector.Factory<AddVLAN> {}
  }
}

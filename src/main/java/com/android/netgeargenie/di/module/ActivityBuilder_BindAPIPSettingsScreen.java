/*
 * Declares the subcomponent used to inject APIPSettings, drawing on SupportAccessModule and
 * IpSettingsDataModule together with bindings inherited from the including component.
 */
package com.android.netgeargenie.di.module;

import com.android.netgeargenie.ipsettings.IpSettingsDataModule;
import com.android.netgeargenie.supportaccess.SupportAccessModule;
import com.android.netgeargenie.view.APIPSettings;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**Supplies an android-injector for {@link APIPSettings}
 *
 */
@Module(
    subcomponents = ActivityBuilder_BindAPIPSettingsScreen.APIPSettingsSubcomponent.class)
public abstract class ActivityBuilder_BindAPIPSettingsScreen {
  /**
   * Blocks instantiation; Dagger reads only the annotations.
   */
  private ActivityBuilder_BindAPIPSettingsScreen() {}

  /**
   * Every dependency APIPSettings asks for must be satisfiable from these two modules or from the
   * parent graph, or compilation fails.
   */
  @Subcomponent(
      modules = {
        SupportAccessModule.class,
          IpSettingsDataModule.class
      })
  public interface APIPSettingsSubcomponent extends AndroidInjector<APIPSettings> {
    // create takes the APIPSettings instance and returns an injector bound to it.
    @Subcomponent.Factory
    public interface Factory extends AndroidInjector.Factory<APIPSettings> {}
  }
}

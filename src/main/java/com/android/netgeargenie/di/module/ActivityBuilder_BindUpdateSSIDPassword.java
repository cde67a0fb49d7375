/*
 * Declares a Dagger subcomponent that members-injects UpdateSSIDPassword; whichever component
 * includes this module becomes its parent and supplies any binding the three listed modules lack.
 */
package com.android.netgeargenie.di.module;

import com.android.netgeargenie.airbridgestandalone.updatessidpassword.SysApplyModule;
import com.android.netgeargenie.airbridgestandalone.updatessidpassword.UpdateSSIDPassword;
import com.android.netgeargenie.airbridgestandalone.updatessidpassword.UpdateSsidPasswordModule;
import com.android.netgeargenie.supportaccess.SupportAccessModule;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(
    subcomponents = ActivityBuilder_BindUpdateSSIDPassword.UpdateSSIDPasswordSubcomponent.class
)
public abstract class ActivityBuilder_BindUpdateSSIDPassword {
  private ActivityBuilder_BindUpdateSSIDPassword() {}

  /**
   * SysApplyModule is also installed for WifiSettings, but each subcomponent builds its own
   * binding graph from it.
   */
  @Subcomponent(
      modules = {
        UpdateSsidPasswordModule.class,
        SysApplyModule.class,
        SupportAccessModule.class
      }
  )
  public interface UpdateSSIDPasswordSubcomponent extends AndroidInjector<UpdateSSIDPassword> {
    // Dagger implements this factory; create() takes the screen instance, binds it into the graph
    // and returns the injector.
    @Subcomponent.Factory
    public static interface Factory extends AndroidInjector.Factory<UpdateSSIDPassword> {
    }
  }
}

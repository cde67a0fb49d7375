/*
 * Gives PortConfigScreen a Dagger subcomponent under the installing component, fed by
 * PortConfigModule and SupportAccessModule.
 */
package com.android.netgeargenie.di.module;

import com.android.netgeargenie.br.portconfig.PortConfigModule;
import com.android.netgeargenie.br.portconfig.PortConfigScreen;
import com.android.netgeargenie.supportaccess.SupportAccessModule;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(subcomponents = ActivityBuilder_BindPortConfigScreen.PortConfigScreenSubcomponent.class)
public abstract class ActivityBuilder_BindPortConfigScreen {
  private ActivityBuilder_BindPortConfigScreen() {}

  @Subcomponent(modules = {PortConfigModule.class, SupportAccessModule.class})
  public interface PortConfigScreenSubcomponent extends AndroidInjector<PortConfigScreen> {
    // The factory requires the PortConfigScreen instance. It binds that instance inside the
    // subcomponent it creates, and the returned injector then injects it.
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<PortConfigScreen> {}
  }
}

/*
 * Declares a Dagger subcomponent that injects ConnectToSSID, using ActivityModule and
 * SupportAccessModule alongside the parent component's bindings.
 */
package com.android.netgeargenie.di.module;

import com.android.netgeargenie.airbridgestandalone.ConnectToSSID;
import com.android.netgeargenie.di.ActivityModule;
import com.android.netgeargenie.supportaccess.SupportAccessModule;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = ActivityBuilder_BindConnectToSSID.ConnectToSSIDSubcomponent.class)
public abstract class ActivityBuilder_BindConnectToSSID {
  private ActivityBuilder_BindConnectToSSID() {}

  @Subcomponent(
    modules = {
      ActivityModule.class,
      SupportAccessModule.class    })
  public interface ConnectToSSIDSubcomponent extends AndroidInjector<ConnectToSSID> {
    // Calling create with a ConnectToSSID binds that instance into a new subcomponent and returns
    // the injector whose inject call performs members injection on it.
    @Subcomponent.Factory
    public interface Factory extends AndroidInjector.Factory<ConnectToSSID> {}
  }
}

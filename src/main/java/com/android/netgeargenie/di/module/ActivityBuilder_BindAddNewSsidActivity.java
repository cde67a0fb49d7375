/*
 * Declares the subcomponent that injects ManageSsidActivity. It combines ActivityModule's
 * Context-to-Activity binding with SsidVmModule, VlanListModule, WifiModule and
 * SupportAccessModule, so a single inject call can draw on SSID, VLAN and Wi-Fi bindings together
 * with the parent's.
 */
package com.android.netgeargenie.di.module;

import com.android.netgeargenie.di.ActivityModule;
import com.android.netgeargenie.ssid.ManageSsidActivity;
import com.android.netgeargenie.ssid.SsidVmModule;
import com.android.netgeargenie.supportaccess.SupportAccessModule;
import com.android.netgeargenie.vlan.VlanListModule;
import com.android.netgeargenie.wifi.WifiModule;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Binds activity registry - {@link ManageSsidActivity} .
 */

@Module(subcomponents = ActivityBuilder_BindAddNewSsidActivity.ManageSsidActivitySubcomponent.class)
public abstract class ActivityBuilder_BindAddNewSsidActivity{
 /**
  * Private constructor; the class is never created.
  */
 private ActivityBuilder_BindAddNewSsidActivity(){}
 /**
  * All five modules share one graph, so no two of them may bind the same type, or Dagger fails at
  * compile time.
  */
 @Subcomponent(modules = {ActivityModule.class,
 SsidVmModule.class,
         VlanListModule.class,
 WifiModule.class,
 SupportAccessModule.class})
 public interface ManageSsidActivitySubcomponent extends AndroidInjector<ManageSsidActivity>{
 // create takes the ManageSsidActivity instance and binds it into the new subcomponent.
 @Subcomponent.Factory
 public interface Factory extends AndroidInjector.Factory<ManageSsidActivity>{}

 }
}

/*
 * Declares a Dagger subcomponent injecting NameYourDevice, whose graph adds SupportAccessModule to
 * the parent component's bindings.
 */
package com.android.netgeargenie.di.module;

import com.android.netgeargenie.supportaccess.SupportAccessModule;
import com.android.netgeargenie.view.NameYourDevice;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(
  subcomponents = ActivityBuilder_BindNameYourDevice.NameYourDeviceSubcomponent.class
)
public abstract class ActivityBuilder_BindNameYourDevice {
  private ActivityBuilder_BindNameYourDevice() {}

  @Subcomponent(
    modules = {
      SupportAccessModule.class
    }
  )
  public interface NameYourDeviceSubcomponent extends AndroidInjector<NameYourDevice> {
    // Call create with the NameYourDevice instance first. The returned injector's inject then
    // populates its fields from this graph.
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<NameYourDevice> {}
  }
}

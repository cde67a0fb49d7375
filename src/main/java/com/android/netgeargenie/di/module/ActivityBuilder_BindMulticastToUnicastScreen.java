/*
 * Declares a Dagger subcomponent for member injection into MulticastToUnicast. Its graph is built
 * from MulticastToUnicastModule and SupportAccessModule plus the parent component's bindings.
 */
package com.android.netgeargenie.di.module;

import com.android.netgeargenie.supportaccess.SupportAccessModule;
import com.android.netgeargenie.wifi.multicast2unicast.MulticastToUnicast;
import com.android.netgeargenie.wifi.multicast2unicast.MulticastToUnicastModule;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(
  subcomponents = ActivityBuilder_BindMulticastToUnicastScreen.MulticastToUnicastSubcomponent.class
)
public abstract class ActivityBuilder_BindMulticastToUnicastScreen {
  private ActivityBuilder_BindMulticastToUnicastScreen() {}

  /**
   * Listing MulticastToUnicastModule before SupportAccessModule has no effect on resolution; a
   * binding provided by both would be reported as a duplicate at build time.
   */
  @Subcomponent(
    modules = {
      MulticastToUnicastModule.class,
      SupportAccessModule.class
    }
  )
  public interface MulticastToUnicastSubcomponent extends AndroidInjector<MulticastToUnicast> {
    // create binds the MulticastToUnicast instance into this graph and yields its injector.
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<MulticastToUnicast> {}
  }
}

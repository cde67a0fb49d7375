/*
 * Declares a Dagger subcomponent that injects NetworksFragment. It uses NetworksFragmentModule
 * together with whatever the installing component provides.
 */
package com.android.netgeargenie.di.module;

import com.android.netgeargenie.networksfragment.NetworksFragment;
import com.android.netgeargenie.networksfragment.NetworksFragmentModule;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(
  subcomponents = ActivityBuilder_BindNetworkFragmentFragment.NetworksFragmentSubcomponent.class
)
public abstract class ActivityBuilder_BindNetworkFragmentFragment {
  private ActivityBuilder_BindNetworkFragmentFragment() {}

  /**
   * NetworksFragmentModule is also installed by the notifications subcomponent; the two are
   * separate sibling graphs and share no bindings.
   */
  @Subcomponent(
    modules = {
      NetworksFragmentModule.class
    }
  )
  public interface NetworksFragmentSubcomponent extends AndroidInjector<NetworksFragment> {
    // create takes the NetworksFragment instance and returns its injector.
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<NetworksFragment> {}
  }
}

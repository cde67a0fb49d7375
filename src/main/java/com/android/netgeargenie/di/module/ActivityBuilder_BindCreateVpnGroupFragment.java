/*
 * Declares a Dagger subcomponent that injects CreateVpnGroupFragment; unlike most builders here it
 * installs only CreateVpnGroupModule and not SupportAccessModule.
 */
package com.android.netgeargenie.di.module;

import com.android.netgeargenie.br.vpn.createvpngroup.CreateVpnGroupFragment;
import com.android.netgeargenie.br.vpn.createvpngroup.CreateVpnGroupModule;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(
    subcomponents = ActivityBuilder_BindCreateVpnGroupFragment.CreateVpnGroupFragmentSubcomponent.class)
public abstract class ActivityBuilder_BindCreateVpnGroupFragment {
  private ActivityBuilder_BindCreateVpnGroupFragment() {}

  /**
   * Any dependency of CreateVpnGroupFragment not bound by CreateVpnGroupModule has to come from
   * the parent component, or the Dagger build fails.
   */
  @Subcomponent(
    modules = {
      CreateVpnGroupModule.class    })
  public interface CreateVpnGroupFragmentSubcomponent extends AndroidInjector<CreateVpnGroupFragment> {
    @Subcomponent.Factory
    public interface Factory extends AndroidInjector.Factory<CreateVpnGroupFragment> {}
  }
}

/*
 * Injects a RadioAndChannelVM into a RadioAndChannel's viewModel field. create wraps the Provider
 * in a new injector; injectMembers asks that provider for a value on each call and passes it to
 * the static injectRadioAndChannelVM, which can also be called directly.
 */
package com.android.netgeargenie.fragment;

import com.android.netgeargenie.wifi.radioandchannel.RadioAndChannelVM;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RadioAndChannel_MembersInjector implements MembersInjector<RadioAndChannel> {
  private final Provider<RadioAndChannelVM> viewModelProvider;

  public RadioAndChannel_MembersInjector(Provider<RadioAndChannelVM> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<RadioAndChannel> create(
      Provider<RadioAndChannelVM> viewModelProvider) {
    return new RadioAndChannel_MembersInjector(viewModelProvider);
  }

  @Override
  public void injectMembers(RadioAndChannel instance) {
    injectRadioAndChannelVM(instance, viewModelProvider.get());
  }

  public static void injectRadioAndChannelVM(RadioAndChannel instance,
      RadioAndChannelVM radioAndChannelVM) {
    // Plain field assignment, so viewModel must be reachable from this package and any earlier
    // value is replaced.
    instance.viewModel = radioAndChannelVM;
  }
}

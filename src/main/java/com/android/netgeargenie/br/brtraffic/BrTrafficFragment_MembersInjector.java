/*
 * Assigns a view model from the provider into BrTrafficFragment's viewModel field, taking a value
 * from the provider on every injectMembers call. The static helper performs the same assignment
 * with an explicit instance.
 */
package com.android.netgeargenie.br.brtraffic;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BrTrafficFragment_MembersInjector implements MembersInjector<BrTrafficFragment> {
  private final Provider<BrTrafficVM> viewModelProvider;

  public BrTrafficFragment_MembersInjector(Provider<BrTrafficVM> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<BrTrafficFragment> create(Provider<BrTrafficVM> viewModelProvider) {
    return new BrTrafficFragment_MembersInjector(viewModelProvider);
  }

  @Override
  public void injectMembers(BrTrafficFragment instance) {
    injectBrTrafficVM(instance, viewModelProvider.get());
  }

  public static void injectBrTrafficVM(BrTrafficFragment instance, BrTrafficVM brTrafficVM) {
    instance.viewModel = brTrafficVM;
  }
}

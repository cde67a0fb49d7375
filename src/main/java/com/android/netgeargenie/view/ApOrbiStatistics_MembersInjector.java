/*
 * Injects the APOrbiVM into ApOrbiStatistics: injectMembers takes one from the provider, and the
 * static injectApOrbiVM assigns it directly to the instance's apOrbiVM field, which must therefore
 * be reachable from this package.
 */
package com.android.netgeargenie.view;

import com.android.netgeargenie.aporbi.APOrbiVM;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ApOrbiStatistics_MembersInjector implements MembersInjector<ApOrbiStatistics> {
  private final Provider<APOrbiVM> apOrbiVMProvider;

  public ApOrbiStatistics_MembersInjector(Provider<APOrbiVM> apOrbiVMProvider) {
    this.apOrbiVMProvider = apOrbiVMProvider;
  }

  public static MembersInjector<ApOrbiStatistics> create(Provider<APOrbiVM> apOrbiVMProvider) {
    return new ApOrbiStatistics_MembersInjector(apOrbiVMProvider);
  }

  @Override
  public void injectMembers(ApOrbiStatistics instance) {
    injectApOrbiVM(instance, apOrbiVMProvider.get());
  }

  /**
   * Can also be called on its own to set the view model without going through a provider.
   */
  public static void injectApOrbiVM(ApOrbiStatistics instance, APOrbiVM apOrbiVM) {
    instance.apOrbiVM = apOrbiVM;
  }
}

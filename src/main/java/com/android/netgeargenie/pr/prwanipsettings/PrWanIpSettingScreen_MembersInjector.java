/*
 * Sets the screen's prInfoVm field from a PRInfoVM provider, asking the provider for one value on
 * each injectMembers call and assigning it directly.
 */
package com.android.netgeargenie.pr.prwanipsettings;

import com.android.netgeargenie.pr.PRInfoVM;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PrWanIpSettingScreen_MembersInjector implements MembersInjector<PrWanIpSettingScreen> {
  private final Provider<PRInfoVM> prInfoVMProvider;

  public PrWanIpSettingScreen_MembersInjector(Provider<PRInfoVM> prInfoVMProvider) {
    this.prInfoVMProvider = prInfoVMProvider;
  }

  public static MembersInjector<PrWanIpSettingScreen> create(Provider<PRInfoVM> prInfoVMProvider) {
    return new PrWanIpSettingScreen_MembersInjector(prInfoVMProvider);
  }

  @Override
  public void injectMembers(PrWanIpSettingScreen instance) {
    injectPrInfoVM(instance, prInfoVMProvider.get());
  }

  /**
   * Static so a caller that already holds a PRInfoVM can assign it without a provider; the field
   * is written with no null check.
   */
  public static void injectPrInfoVM(PrWanIpSettingScreen instance, PRInfoVM prInfoVM) {
    instance.prInfoVm = prInfoVM;
  }
}

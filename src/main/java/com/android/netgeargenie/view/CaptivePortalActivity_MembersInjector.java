/*
 * Implements Dagger's MembersInjector to fill CaptivePortalActivity's fields from four providers.
 * injectMembers first sets the two fields inherited from BaseActivity through that class's
 * injector. It then sets the activity's own DataManager, SsidVM and CaptiveFacebookViewModel
 * fields through the static helpers below, which can also be called on their own.
 */
package com.android.netgeargenie.view;

import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.ssid.SsidVM;
import com.android.netgeargenie.supportaccess.SupportAccessVM;
import com.android.netgeargenie.wifi.captivefacebook.CaptiveFacebookViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CaptivePortalActivity_MembersInjector implements MembersInjector<CaptivePortalActivity> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SupportAccessVM> supportAccessVMProvider;

  private final Provider<SsidVM> ssidVMProvider;

  private final Provider<CaptiveFacebookViewModel> facebookViewModelProvider;

  public CaptivePortalActivity_MembersInjector(Provider<DataManager> dataManagerProvider,
      Provider<SupportAccessVM> supportAccessVMProvider, Provider<SsidVM> ssidVMProvider,
      Provider<CaptiveFacebookViewModel> facebookViewModelProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.supportAccessVMProvider = supportAccessVMProvider;
    this.ssidVMProvider = ssidVMProvider;
    this.facebookViewModelProvider = facebookViewModelProvider;
  }

  /**
   * Static factory that only wraps the providers; no provider is resolved until injectMembers
   * runs.
   */
  public static MembersInjector<CaptivePortalActivity> create(
      Provider<DataManager> dataManagerProvider, Provider<SupportAccessVM> supportAccessVMProvider,
      Provider<SsidVM> ssidVMProvider, Provider<CaptiveFacebookViewModel> facebookViewModelProvider) {
    return new CaptivePortalActivity_MembersInjector(
        dataManagerProvider,
        supportAccessVMProvider,
        ssidVMProvider,
        facebookViewModelProvider);
  }

  @Override
  public void injectMembers(CaptivePortalActivity instance) {
    // get() is called on the DataManager provider twice, here and two lines down, so the
    // base-class field and sessionManager hold the same instance only if that provider returns the
    // same object each time.
    BaseActivity_MembersInjector.injectDataManagerInstance(instance, dataManagerProvider.get());
    BaseActivity_MembersInjector.injectSupportAccessVM(instance, supportAccessVMProvider.get());
    injectDataManager(instance, dataManagerProvider.get());
    injectSsidVM(instance, ssidVMProvider.get());
    injectFacebookViewModel(instance, facebookViewModelProvider.get());
  }

  /**
   * Assigns sessionManager directly, which requires that field to be visible from this package;
   * making it private would break this injector.
   */
  public static void injectDataManager(CaptivePortalActivity instance, DataManager dataManager) {
    instance.sessionManager = dataManager;
  }

  public static void injectSsidVM(CaptivePortalActivity instance, SsidVM ssidVM) {
    instance.ssidVM = ssidVM;
  }

  public static void injectFacebookViewModel(CaptivePortalActivity instance,
      CaptiveFacebookViewModel facebookViewModel) {
    instance.facebookViewModel = facebookViewModel;
  }
}

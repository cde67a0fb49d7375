/*
 * Dagger members injector for OpenSourceLicenseAndTC. It holds three providers, and injectMembers
 * pulls one value from each: first the two fields inherited from the base activity, set through
 * BaseActivity_MembersInjector, then the screen's own viewModel field.
 */
package com.android.netgeargenie.opensourcelicense;

import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.supportaccess.SupportAccessVM;
import com.android.netgeargenie.view.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OpenSourceLicenseAndTC_MembersInjector implements MembersInjector<OpenSourceLicenseAndTC> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SupportAccessVM> supportAccessVMProvider;

  private final Provider<OpenSourceLicenseAndTCVM> openSourceLicenseAndTCVMProvider;

  public OpenSourceLicenseAndTC_MembersInjector(Provider<DataManager> dataManagerProvider,
      Provider<SupportAccessVM> supportAccessVMProvider,
      Provider<OpenSourceLicenseAndTCVM> openSourceLicenseAndTCVMProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.supportAccessVMProvider = supportAccessVMProvider;
    this.openSourceLicenseAndTCVMProvider = openSourceLicenseAndTCVMProvider;
  }

  public static MembersInjector<OpenSourceLicenseAndTC> create(
      Provider<DataManager> dataManagerProvider, Provider<SupportAccessVM> supportAccessVMProvider,
      Provider<OpenSourceLicenseAndTCVM> openSourceLicenseAndTCVMProvider) {
    return new OpenSourceLicenseAndTC_MembersInjector(dataManagerProvider, supportAccessVMProvider, openSourceLicenseAndTCVMProvider);
  }

  @Override
  public void injectMembers(OpenSourceLicenseAndTC instance) {
    // Inherited fields are filled before the subclass field, reusing the base class's injector
    // methods rather than assigning them here.
    BaseActivity_MembersInjector.injectDataManagerInstance(instance, dataManagerProvider.get());
    BaseActivity_MembersInjector.injectSupportAccessVM(instance, supportAccessVMProvider.get());
    // Each get() may return a new or a shared instance, depending on how the provider's binding is
    // scoped.
    injectOpenSourceLicenseAndTCVM(instance, openSourceLicenseAndTCVMProvider.get());
  }

  /**
   * Static and public, so it can be called without an injector instance. It assigns the field
   * directly, which requires viewModel to be visible from this package.
   */
  public static void injectOpenSourceLicenseAndTCVM(OpenSourceLicenseAndTC instance,
      OpenSourceLicenseAndTCVM openSourceLicenseAndTCVM) {
    instance.viewModel = openSourceLicenseAndTCVM;
  }
}

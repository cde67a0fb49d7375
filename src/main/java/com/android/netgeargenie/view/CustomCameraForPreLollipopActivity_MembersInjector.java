/*
 * Fills the two injectable fields that CustomCameraForPreLollipopActivity inherits from
 * BaseActivity. The constructor, or create, keeps one Provider for each dependency. Each
 * injectMembers call asks both providers for a value and passes it to
 * BaseActivity_MembersInjector, which sets the field.
 */
package com.android.netgeargenie.view;

import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.supportaccess.SupportAccessVM;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CustomCameraForPreLollipopActivity_MembersInjector
    implements MembersInjector<CustomCameraForPreLollipopActivity> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SupportAccessVM> supportAccessVMProvider;

  public CustomCameraForPreLollipopActivity_MembersInjector(
      Provider<DataManager> dataManagerProvider,
      Provider<SupportAccessVM> supportAccessVMProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.supportAccessVMProvider = supportAccessVMProvider;
  }

  @Override
  public void injectMembers(CustomCameraForPreLollipopActivity instance) {
    // The data manager is set before the support-access view model, and each injectMembers call
    // draws a fresh value from its provider.
    BaseActivity_MembersInjector.injectDataManagerInstance(
        instance, dataManagerProvider.get());
    BaseActivity_MembersInjector.injectSupportAccessVM(
        instance, supportAccessVMProvider.get());
  }

  public static MembersInjector<CustomCameraForPreLollipopActivity> create(
      Provider<DataManager> dataManagerProvider,
      Provider<SupportAccessVM> supportAccessVMProvider) {
    return new CustomCameraForPreLollipopActivity_MembersInjector(
        dataManagerProvider, supportAccessVMProvider);
  }
}

/*
 * Supplies CameraAndGalleryActivity's dependencies. injectMembers takes one DataManager and one
 * SupportAccessVM from the stored providers and passes them to BaseActivity_MembersInjector's
 * setters, so the activity receives only the members BaseActivity declares.
 */
package com.android.netgeargenie.view;

import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.supportaccess.SupportAccessVM;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CameraAndGalleryActivity_MembersInjector implements MembersInjector<CameraAndGalleryActivity> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SupportAccessVM> supportAccessVMProvider;

  public CameraAndGalleryActivity_MembersInjector(Provider<DataManager> dataManagerProvider,
      Provider<SupportAccessVM> supportAccessVMProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.supportAccessVMProvider = supportAccessVMProvider;
  }

  public static MembersInjector<CameraAndGalleryActivity> create(
      Provider<DataManager> dataManagerProvider,
      Provider<SupportAccessVM> supportAccessVMProvider) {
    return new CameraAndGalleryActivity_MembersInjector(dataManagerProvider, supportAccessVMProvider);
  }

  @Override
  public void injectMembers(CameraAndGalleryActivity instance) {
    // Each get() asks its provider anew; whether that yields a shared or a new object depends on
    // the provider's binding.
    BaseActivity_MembersInjector.injectDataManagerInstance(instance, dataManagerProvider.get());
    BaseActivity_MembersInjector.injectSupportAccessVM(instance, supportAccessVMProvider.get());
  }
}

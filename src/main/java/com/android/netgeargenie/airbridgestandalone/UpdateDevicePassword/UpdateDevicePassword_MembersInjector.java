/*
 * Fills the injected fields of an UpdateDevicePassword screen. injectMembers first sets the two
 * fields inherited from the base activity, using the DataManager and SupportAccessVM providers. It
 * then sets the screen's own updateDevicePasswordVM field. The three providers are fixed at
 * construction, and each is asked once per injectMembers call.
 */
package com.android.netgeargenie.airbridgestandalone.UpdateDevicePassword;

import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.supportaccess.SupportAccessVM;
import com.android.netgeargenie.view.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * One injector can serve many screen instances, because it keeps only providers and no per-screen
 * state.
 */
public final class UpdateDevicePassword_MembersInjector implements MembersInjector<UpdateDevicePassword> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SupportAccessVM> supportAccessVMProvider;

  private final Provider<UpdateDevicePasswordVM> updateDevicePasswordVMProvider;

  public UpdateDevicePassword_MembersInjector(Provider<DataManager> dataManagerProvider,
      Provider<SupportAccessVM> supportAccessVMProvider,
      Provider<UpdateDevicePasswordVM> updateDevicePasswordVMProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.supportAccessVMProvider = supportAccessVMProvider;
    this.updateDevicePasswordVMProvider = updateDevicePasswordVMProvider;
  }

  public static MembersInjector<UpdateDevicePassword> create(
      Provider<DataManager> dataManagerProvider, Provider<SupportAccessVM> supportAccessVMProvider,
      Provider<UpdateDevicePasswordVM> updateDevicePasswordVMProvider) {
    return new UpdateDevicePassword_MembersInjector(dataManagerProvider, supportAccessVMProvider, updateDevicePasswordVMProvider);
  }

  @Override
  public void injectMembers(UpdateDevicePassword instance) {
    BaseActivity_MembersInjector.injectDataManagerInstance(instance, dataManagerProvider.get());
    BaseActivity_MembersInjector.injectSupportAccessVM(instance, supportAccessVMProvider.get());
    injectUpdateDevicePasswordVM(instance, updateDevicePasswordVMProvider.get());
  }

  public static void injectUpdateDevicePasswordVM(UpdateDevicePassword instance,
      UpdateDevicePasswordVM updateDevicePasswordVM) {
    // Plain field assignment, so updateDevicePasswordVM on the screen must be visible from this
    // package and not private.
    instance.updateDevicePasswordVM = updateDevicePasswordVM;
  }
}

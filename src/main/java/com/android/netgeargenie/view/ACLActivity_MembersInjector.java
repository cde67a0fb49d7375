/*
 * Dagger members injector for ACLActivity: it keeps the two providers and, in injectMembers, takes
 * one value from each and hands it to BaseActivity's static injectors. ACLActivity receives only
 * these inherited fields.
 */
package com.android.netgeargenie.view;

import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.supportaccess.SupportAccessVM;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ACLActivity_MembersInjector implements MembersInjector<ACLActivity> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SupportAccessVM> supportAccessVMProvider;

  public ACLActivity_MembersInjector(
      Provider<DataManager> dataManagerProvider,
      Provider<SupportAccessVM> supportAccessVMProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.supportAccessVMProvider = supportAccessVMProvider;
  }

  @Override
  public void injectMembers(ACLActivity instance) {
    // Each call to get() happens on every injection, so scoping of the bindings decides whether
    // instances are shared.
    BaseActivity_MembersInjector.injectDataManagerInstance(instance, dataManagerProvider.get());
    BaseActivity_MembersInjector.injectSupportAccessVM(instance, supportAccessVMProvider.get());
  }

  public static MembersInjector<ACLActivity> create(
      Provider<DataManager> dataManagerProvider,
      Provider<SupportAccessVM> supportAccessVMProvider) {
    return new ACLActivity_MembersInjector(dataManagerProvider, supportAccessVMProvider);
  }
}

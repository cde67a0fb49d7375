/*
 * Dagger members injector that fills the two fields TimeZoneSelectActivity inherits from
 * BaseActivity. create wraps the two providers into a new injector. Each injectMembers call asks
 * both providers for an instance and passes them to the BaseActivity injector methods, so the
 * activity gets whatever scoping those providers apply.
 */
package com.android.netgeargenie.view.custom;

import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.supportaccess.SupportAccessVM;
import com.android.netgeargenie.view.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TimeZoneSelectActivity_MembersInjector implements MembersInjector<TimeZoneSelectActivity> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SupportAccessVM> supportAccessVMProvider;

  public TimeZoneSelectActivity_MembersInjector(Provider<DataManager> dataManagerProvider, Provider<SupportAccessVM> supportAccessVMProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.supportAccessVMProvider = supportAccessVMProvider;
  }

  public static MembersInjector<TimeZoneSelectActivity> create(
      Provider<DataManager> dataManagerProvider, Provider<SupportAccessVM> supportAccessVMProvider) {
    return new TimeZoneSelectActivity_MembersInjector(dataManagerProvider, supportAccessVMProvider);
  }

  @Override
  public void injectMembers(TimeZoneSelectActivity instance) {
    BaseActivity_MembersInjector.injectDataManagerInstance(instance, dataManagerProvider.get());
    BaseActivity_MembersInjector.injectSupportAccessVM(instance, supportAccessVMProvider.get());
  }
}

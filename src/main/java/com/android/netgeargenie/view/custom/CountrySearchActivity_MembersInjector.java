/*
 * Dagger members injector for CountrySearchActivity. It keeps a DataManager provider and a
 * SupportAccessVM provider, and on each injectMembers call it takes one value from each and hands
 * them to BaseActivity's static injection methods. This fills the fields that the activity
 * inherits from BaseActivity. create is a static factory that builds the injector from the same
 * two providers.
 */
package com.android.netgeargenie.view.custom;

import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.supportaccess.SupportAccessVM;
import com.android.netgeargenie.view.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CountrySearchActivity_MembersInjector implements MembersInjector<CountrySearchActivity> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SupportAccessVM> supportAccessVMProvider;

  public CountrySearchActivity_MembersInjector(Provider<DataManager> dataManagerProvider,
      Provider<SupportAccessVM> supportAccessVMProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.supportAccessVMProvider = supportAccessVMProvider;
  }

  public static MembersInjector<CountrySearchActivity> create(
      Provider<DataManager> dataManagerProvider,
      Provider<SupportAccessVM> supportAccessVMProvider) {
    return new CountrySearchActivity_MembersInjector(dataManagerProvider, supportAccessVMProvider);
  }

  @Override
  public void injectMembers(CountrySearchActivity instance) {
    // get() is called on every injection, so whether each activity gets a shared or a new instance
    // depends on the provider's binding.
    BaseActivity_MembersInjector.injectDataManagerInstance(instance, dataManagerProvider.get());
    BaseActivity_MembersInjector.injectSupportAccessVM(instance, supportAccessVMProvider.get());
  }
}

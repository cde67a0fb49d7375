/*
 * Sets the dataManager field of a HealthWiredFragment from a provider. injectMembers asks the
 * provider for a value on each call and hands it to injectDataManager. That method writes the
 * field directly, so the field must be reachable from this package.
 */
package com.android.netgeargenie.fragment;

import com.android.netgeargenie.data.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HealthWiredFragment_MembersInjector
    implements MembersInjector<HealthWiredFragment> {
  private final Provider<DataManager> dataManagerProvider;

  public HealthWiredFragment_MembersInjector(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<HealthWiredFragment> create(
      Provider<DataManager> dataManagerProvider) {
    return new HealthWiredFragment_MembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(HealthWiredFragment instance) {
    injectDataManager(instance, dataManagerProvider.get());
  }

  public static void injectDataManager(HealthWiredFragment instance, DataManager dataManager) {
    instance.dataManager = dataManager;
  }
}

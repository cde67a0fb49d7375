/*
 * Injects StorageFragment's DataManager. create wraps a provider, and injectMembers takes one
 * instance from it and writes it straight into the fragment's package-visible field.
 */
package com.android.netgeargenie.fragment;

import com.android.netgeargenie.data.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StorageFragment_MembersInjector implements MembersInjector<StorageFragment> {
  private final Provider<DataManager> dataManagerProvider;

  public StorageFragment_MembersInjector(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<StorageFragment> create(Provider<DataManager> dataManagerProvider) {
    return new StorageFragment_MembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(StorageFragment instance) {
    injectDataManager(instance, dataManagerProvider.get());
  }

  /**
   * Static, so the field can be set without an injector instance.
   */
  public static void injectDataManager(StorageFragment instance, DataManager dataManager) {
    instance.dataManager = dataManager;
  }
}

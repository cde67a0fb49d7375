/*
 * Sets the fragment's package-visible dataManager field from a Provider. Each injectMembers call
 * pulls a value from the provider and writes it through the static helper.
 */
package com.android.netgeargenie.br.about;

import com.android.netgeargenie.data.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BrAndPrAbout_MembersInjector implements MembersInjector<BrAndPrAbout> {
  private final Provider<DataManager> dataManagerProvider;

  public BrAndPrAbout_MembersInjector(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<BrAndPrAbout> create(Provider<DataManager> dataManagerProvider) {
    return new BrAndPrAbout_MembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(BrAndPrAbout instance) {
    injectDataManager(instance, dataManagerProvider.get());
  }

  /**
   * Writes the field directly, so dataManager in BrAndPrAbout must stay non-private for this to
   * compile.
   */
  public static void injectDataManager(BrAndPrAbout instance, DataManager dataManager) {
    instance.dataManager = dataManager;
  }
}

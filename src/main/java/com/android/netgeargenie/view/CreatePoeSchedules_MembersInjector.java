/*
 * Fills the members of a CreatePoeSchedules screen: the two it inherits from BaseActivity through
 * BaseActivity_MembersInjector, then its own dataManager21 and wiredPortScreensVm fields through
 * the static helpers below. The three providers are held from construction, and each injectMembers
 * call fetches values from them in a fixed order, base members first.
 */
package com.android.netgeargenie.view;

import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.supportaccess.SupportAccessVM;
import com.android.netgeargenie.wired.WiredPortScreensVm;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CreatePoeSchedules_MembersInjector implements MembersInjector<CreatePoeSchedules> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SupportAccessVM> supportAccessVmProvider;

  private final Provider<WiredPortScreensVm> wiredPortScreensVmProvider;

  public CreatePoeSchedules_MembersInjector(Provider<DataManager> dataManagerProvider,
      Provider<SupportAccessVM> supportAccessVmProvider,
      Provider<WiredPortScreensVm> wiredPortScreensVmProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.supportAccessVmProvider = supportAccessVmProvider;
    this.wiredPortScreensVmProvider = wiredPortScreensVmProvider;
  }

  public static MembersInjector<CreatePoeSchedules> create(
      Provider<DataManager> dataManagerProvider, Provider<SupportAccessVM> supportAccessVmProvider,
      Provider<WiredPortScreensVm> wiredPortScreensVmProvider) {
    return new CreatePoeSchedules_MembersInjector(dataManagerProvider, supportAccessVmProvider, wiredPortScreensVmProvider);
  }

  @Override
  public void injectMembers(CreatePoeSchedules instance) {
    BaseActivity_MembersInjector.injectDataManagerInstance(instance, dataManagerProvider.get());
    BaseActivity_MembersInjector.injectSupportAccessVM(instance, supportAccessVmProvider.get());
    // dataManagerProvider.get() is called a second time here, so whether this field and the
    // inherited one share an instance depends on the provider's scoping.
    injectDataManager(instance, dataManagerProvider.get());
    injectWiredPortScreensVm(instance, wiredPortScreensVmProvider.get());
  }

  /**
   * Writes the field directly, so dataManager21 in CreatePoeSchedules must be visible to this
   * package.
   */
  public static void injectDataManager(CreatePoeSchedules instance, DataManager dataManager) {
    instance.dataManager21 = dataManager;
  }

  /**
   * Writes the field directly, so wiredPortScreensVm in CreatePoeSchedules must stay visible to
   * this package.
   */
  public static void injectWiredPortScreensVm(CreatePoeSchedules instance,
      WiredPortScreensVm wiredPortScreensVm) {
    instance.wiredPortScreensVm = wiredPortScreensVm;
  }
}

/*
 * Fills the injected fields of PoeSchedules from four Dagger providers, first the BaseActivity
 * fields and then this class's own.
 */
package com.android.netgeargenie.view;

import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.poeschedule.PoeScheduleVM;
import com.android.netgeargenie.supportaccess.SupportAccessVM;
import com.android.netgeargenie.wired.WiredPortScreensVm;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PoeSchedules_MembersInjector implements MembersInjector<PoeSchedules> {
  private final Provider<DataManager> dataManagerProvider;

  /**
   * Only BaseActivity uses this provider.
   */
  private final Provider<SupportAccessVM> supportAccessVmProvider;

  private final Provider<WiredPortScreensVm> wiredPortScreensVmProvider;

  private final Provider<PoeScheduleVM> poeScheduleVmProvider;

  public PoeSchedules_MembersInjector(Provider<DataManager> dataManagerProvider,
      Provider<SupportAccessVM> supportAccessVmProvider,
      Provider<WiredPortScreensVm> wiredPortScreensVmProvider,
      Provider<PoeScheduleVM> poeScheduleVmProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.supportAccessVmProvider = supportAccessVmProvider;
    this.wiredPortScreensVmProvider = wiredPortScreensVmProvider;
    this.poeScheduleVmProvider = poeScheduleVmProvider;
  }

  @Override
  public void injectMembers(PoeSchedules instance) {
    // dataManagerProvider.get() is called twice here, so whether both DataManager fields hold one
    // instance depends on how that provider is scoped.
    BaseActivity_MembersInjector.injectDataManagerInstance(instance, dataManagerProvider.get());
    BaseActivity_MembersInjector.injectSupportAccessVM(instance, supportAccessVmProvider.get());
    injectDataManager(instance, dataManagerProvider.get());
    injectWiredPortScreensVm(instance, wiredPortScreensVmProvider.get());
    injectPoeScheduleVM(instance, poeScheduleVmProvider.get());
  }

  public static MembersInjector<PoeSchedules> create(Provider<DataManager> dataManagerProvider,
      Provider<SupportAccessVM> supportAccessVmProvider,
      Provider<WiredPortScreensVm> wiredPortScreensVmProvider,
      Provider<PoeScheduleVM> poeScheduleVmProvider) {
    return new PoeSchedules_MembersInjector(dataManagerProvider, supportAccessVmProvider, wiredPortScreensVmProvider, poeScheduleVmProvider);
  }

  /**
   * Writes the package-private field directly, which is why the injected fields in PoeSchedules
   * are not private.
   */
  public static void injectDataManager(PoeSchedules instance, DataManager dataManager) {
    instance.dataManager = dataManager;
  }

  public static void injectWiredPortScreensVm(PoeSchedules instance,
      WiredPortScreensVm wiredPortScreensVm) {
    instance.wiredPortScreensVm = wiredPortScreensVm;
  }

  public static void injectPoeScheduleVM(PoeSchedules instance, PoeScheduleVM poeScheduleVM) {
    instance.poeScheduleVm = poeScheduleVM;
  }
}

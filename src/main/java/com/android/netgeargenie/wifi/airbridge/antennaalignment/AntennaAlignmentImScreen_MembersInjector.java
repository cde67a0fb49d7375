/*
 * Fills the injectable fields of an AntennaAlignmentImScreen. injectMembers first uses
 * BaseActivity_MembersInjector to set the DataManager and SupportAccessVM that BaseActivity
 * declares, then stores an AntennaAlignmentVM in the screen's antennaAlignmentVM field. Each value
 * is taken from its provider at injection time, so the screen must be injected before it reads
 * these fields.
 */
package com.android.netgeargenie.wifi.airbridge.antennaalignment;

import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.supportaccess.SupportAccessVM;
import com.android.netgeargenie.view.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AntennaAlignmentImScreen_MembersInjector implements MembersInjector<AntennaAlignmentImScreen> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SupportAccessVM> supportAccessVMProvider;

  private final Provider<AntennaAlignmentVM> antennaAlignmentVMProvider;

  public AntennaAlignmentImScreen_MembersInjector(Provider<DataManager> dataManagerProvider,
      Provider<SupportAccessVM> supportAccessVMProvider,
      Provider<AntennaAlignmentVM> antennaAlignmentVMProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.supportAccessVMProvider = supportAccessVMProvider;
    this.antennaAlignmentVMProvider = antennaAlignmentVMProvider;
  }

  public static MembersInjector<AntennaAlignmentImScreen> create(
      Provider<DataManager> dataManagerProvider, Provider<SupportAccessVM> supportAccessVMProvider,
      Provider<AntennaAlignmentVM> antennaAlignmentVMProvider) {
    return new AntennaAlignmentImScreen_MembersInjector(dataManagerProvider, supportAccessVMProvider, antennaAlignmentVMProvider);
  }

  @Override
  public void injectMembers(AntennaAlignmentImScreen instance) {
    // Base-class fields come first, then the screen's own field; FastRoaming_MembersInjector makes
    // the same two base calls.
    BaseActivity_MembersInjector.injectDataManagerInstance(instance, dataManagerProvider.get());
    BaseActivity_MembersInjector.injectSupportAccessVM(instance, supportAccessVMProvider.get());
    injectAntennaAlignmentVM(instance, antennaAlignmentVMProvider.get());
  }

  public static void injectAntennaAlignmentVM(AntennaAlignmentImScreen instance,
      AntennaAlignmentVM antennaAlignmentVM) {
    // This is a direct field write, so antennaAlignmentVM must stay non-private and visible from
    // this package.
    instance.antennaAlignmentVM = antennaAlignmentVM;
  }
}

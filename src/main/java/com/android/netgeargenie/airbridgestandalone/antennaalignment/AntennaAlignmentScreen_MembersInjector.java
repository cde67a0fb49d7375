/*
 * Fills the injected fields of an AntennaAlignmentScreen. It first sets the data manager and
 * SupportAccessVM fields the screen inherits from the base activity. It then sets its own
 * antennaAlignmentVM field from the third provider. Each field gets one provider get() per
 * injectMembers call.
 */
package com.android.netgeargenie.airbridgestandalone.antennaalignment;

import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.supportaccess.SupportAccessVM;
import com.android.netgeargenie.view.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * The injector holds only providers, so the same injector can be applied to every new screen
 * instance.
 */
public final class AntennaAlignmentScreen_MembersInjector implements MembersInjector<AntennaAlignmentScreen> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SupportAccessVM> supportAccessVMProvider;

  private final Provider<AntennaAlignmentVM> antennaAlignmentVMProvider;

  public AntennaAlignmentScreen_MembersInjector(Provider<DataManager> dataManagerProvider,
      Provider<SupportAccessVM> supportAccessVMProvider,
      Provider<AntennaAlignmentVM> antennaAlignmentVMProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.supportAccessVMProvider = supportAccessVMProvider;
    this.antennaAlignmentVMProvider = antennaAlignmentVMProvider;
  }

  public static MembersInjector<AntennaAlignmentScreen> create(
      Provider<DataManager> dataManagerProvider, Provider<SupportAccessVM> supportAccessVMProvider,
      Provider<AntennaAlignmentVM> antennaAlignmentVMProvider) {
    return new AntennaAlignmentScreen_MembersInjector(dataManagerProvider, supportAccessVMProvider, antennaAlignmentVMProvider);
  }

  @Override
  public void injectMembers(AntennaAlignmentScreen instance) {
    // Base-activity fields are set first, so they are already in place when the screen's own
    // view-model field is assigned.
    BaseActivity_MembersInjector.injectDataManagerInstance(instance, dataManagerProvider.get());
    BaseActivity_MembersInjector.injectSupportAccessVM(instance, supportAccessVMProvider.get());
    injectAntennaAlignmentVM(instance, antennaAlignmentVMProvider.get());
  }

  public static void injectAntennaAlignmentVM(AntennaAlignmentScreen instance,
      AntennaAlignmentVM antennaAlignmentVM) {
    // Direct assignment, so antennaAlignmentVM must be a non-private field visible within this
    // package.
    instance.antennaAlignmentVM = antennaAlignmentVM;
  }
}

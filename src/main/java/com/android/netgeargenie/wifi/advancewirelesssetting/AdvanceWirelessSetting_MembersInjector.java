/*
 * Fills the injected fields of an AdvanceWirelessSetting activity. injectMembers first sets the
 * two fields inherited through BaseActivity_MembersInjector, then the class's own dataManager and
 * adWirelessSettingVM. The data manager provider is read twice, once for the base field and once
 * for the subclass field. The two fields hold the same object only if that provider returns one
 * instance each time.
 */
package com.android.netgeargenie.wifi.advancewirelesssetting;

import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.supportaccess.SupportAccessVM;
import com.android.netgeargenie.view.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AdvanceWirelessSetting_MembersInjector implements MembersInjector<AdvanceWirelessSetting> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SupportAccessVM> supportAccessVMProvider;

  private final Provider<AdWirelessSettingVM> adWirelessSettingVMProvider;

  public AdvanceWirelessSetting_MembersInjector(Provider<DataManager> dataManagerProvider,
      Provider<SupportAccessVM> supportAccessVMProvider,
      Provider<AdWirelessSettingVM> adWirelessSettingVMProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.supportAccessVMProvider = supportAccessVMProvider;
    this.adWirelessSettingVMProvider = adWirelessSettingVMProvider;
  }

  public static MembersInjector<AdvanceWirelessSetting> create(
      Provider<DataManager> dataManagerProvider, Provider<SupportAccessVM> supportAccessVMProvider,
      Provider<AdWirelessSettingVM> adWirelessSettingVMProvider) {
    return new AdvanceWirelessSetting_MembersInjector(dataManagerProvider, supportAccessVMProvider, adWirelessSettingVMProvider);
  }

  @Override
  public void injectMembers(AdvanceWirelessSetting instance) {
    BaseActivity_MembersInjector.injectDataManagerInstance(instance, dataManagerProvider.get());
    BaseActivity_MembersInjector.injectSupportAccessVM(instance, supportAccessVMProvider.get());
    // A separate get() from the one two lines above, so this field can receive a different
    // DataManager under an unscoped binding.
    injectDataManager(instance, dataManagerProvider.get());
    injectAdWirelessSettingVM(instance, adWirelessSettingVMProvider.get());
  }

  /**
   * Writes the field directly, which compiles only because dataManager is visible within this
   * package. A null argument is stored as null.
   */
  public static void injectDataManager(AdvanceWirelessSetting instance, DataManager dataManager) {
    instance.dataManager = dataManager;
  }

  /**
   * Assigns the view model as given, with no null check.
   */
  public static void injectAdWirelessSettingVM(AdvanceWirelessSetting instance, AdWirelessSettingVM adWirelessSettingVM) {
    instance.adWirelessSettingVM = adWirelessSettingVM;
  }
}

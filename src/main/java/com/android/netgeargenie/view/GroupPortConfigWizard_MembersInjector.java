/*
 * Fills a GroupPortConfigWizard's injected fields from three providers. injectMembers first sets
 * the two fields it inherits, through BaseActivity_MembersInjector's static helpers. It then sets
 * the wizard's own data manager and view model. Each provider is asked for a value at the moment
 * its field is set. The static inject methods set a single field and can be called without an
 * injector instance.
 */
package com.android.netgeargenie.view;

import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.portconfig.GroupPortConfigVM;
import com.android.netgeargenie.supportaccess.SupportAccessVM;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GroupPortConfigWizard_MembersInjector implements MembersInjector<GroupPortConfigWizard> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SupportAccessVM> supportAccessVMProvider;

  private final Provider<GroupPortConfigVM> groupPortConfigVMProvider;

  public GroupPortConfigWizard_MembersInjector(Provider<DataManager> dataManagerProvider,
      Provider<SupportAccessVM> supportAccessVMProvider,
      Provider<GroupPortConfigVM> groupPortConfigVMProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.supportAccessVMProvider = supportAccessVMProvider;
    this.groupPortConfigVMProvider = groupPortConfigVMProvider;
  }

  public static MembersInjector<GroupPortConfigWizard> create(
      Provider<DataManager> dataManagerProvider, Provider<SupportAccessVM> supportAccessVMProvider,
      Provider<GroupPortConfigVM> groupPortConfigVMProvider) {
    return new GroupPortConfigWizard_MembersInjector(dataManagerProvider, supportAccessVMProvider, groupPortConfigVMProvider);
  }

  @Override
  public void injectMembers(GroupPortConfigWizard instance) {
    // Inherited fields are filled before the wizard's own, using the base class's injector helpers
    // rather than code in this class.
    BaseActivity_MembersInjector.injectDataManagerInstance(instance, dataManagerProvider.get());
    BaseActivity_MembersInjector.injectSupportAccessVM(instance, supportAccessVMProvider.get());
    // dataManagerProvider.get() is called a second time here. Unless the binding is scoped,
    // dataManagerInstance and dataManager may hold different DataManager objects.
    injectDataManager(instance, dataManagerProvider.get());
    injectGroupPortConfigVM(instance, groupPortConfigVMProvider.get());
  }

  /**
   * Writes the field directly, so the field must be visible from this package.
   */
  public static void injectDataManager(GroupPortConfigWizard instance, DataManager dataManager) {
    instance.dataManager = dataManager;
  }

  public static void injectGroupPortConfigVM(GroupPortConfigWizard instance,
      GroupPortConfigVM groupPortConfigVM) {
    // The GroupPortConfigVM lands in the field named viewModel, not in one named after the type.
    instance.viewModel = groupPortConfigVM;
  }
}

/*
 * Sets the injected fields of SelectOrganization. The two inherited from BaseActivity are set
 * first through BaseActivity_MembersInjector, then the class's own selectOrganizationVM and
 * dataManager through the static helpers below. Each value is fetched from its provider when
 * injectMembers runs. Other code can use the static helpers to set a single field with a value it
 * already holds.
 */
package com.android.netgeargenie.selectorganization;

import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.supportaccess.SupportAccessVM;
import com.android.netgeargenie.view.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SelectOrganization_MembersInjector implements MembersInjector<SelectOrganization> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SupportAccessVM> supportAccessVMProvider;

  private final Provider<SelectOrganizationVM> selectOrganizationVMProvider;

  public SelectOrganization_MembersInjector(Provider<DataManager> dataManagerProvider,
      Provider<SupportAccessVM> supportAccessVMProvider,
      Provider<SelectOrganizationVM> selectOrganizationVMProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.supportAccessVMProvider = supportAccessVMProvider;
    this.selectOrganizationVMProvider = selectOrganizationVMProvider;
  }

  public static MembersInjector<SelectOrganization> create(
      Provider<DataManager> dataManagerProvider, Provider<SupportAccessVM> supportAccessVMProvider,
      Provider<SelectOrganizationVM> selectOrganizationVMProvider) {
    return new SelectOrganization_MembersInjector(dataManagerProvider, supportAccessVMProvider, selectOrganizationVMProvider);
  }

  @Override
  public void injectMembers(SelectOrganization instance) {
    BaseActivity_MembersInjector.injectDataManagerInstance(instance, dataManagerProvider.get());
    BaseActivity_MembersInjector.injectSupportAccessVM(instance, supportAccessVMProvider.get());
    injectSelectOrganizationVM(instance, selectOrganizationVMProvider.get());
    // dataManagerProvider.get() is called a second time here. The base-class field and this
    // class's dataManager refer to one object only if the provider returns the same instance on
    // both calls.
    injectDataManager(instance, dataManagerProvider.get());
  }

  /**
   * The field is assigned directly, so SelectOrganization.dataManager must stay visible to this
   * package; making it private would stop this line from compiling.
   */
  public static void injectDataManager(SelectOrganization instance, DataManager dataManager) {
    instance.dataManager = dataManager;
  }

  /**
   * Same direct assignment as above, so selectOrganizationVM must not be private either.
   */
  public static void injectSelectOrganizationVM(SelectOrganization instance,
      SelectOrganizationVM selectOrganizationVM) {
    instance.selectOrganizationVM = selectOrganizationVM;
  }
}

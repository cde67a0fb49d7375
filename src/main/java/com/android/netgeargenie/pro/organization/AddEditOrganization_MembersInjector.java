/*
 * Dagger injector for AddEditOrganization that supplies the base activity fields and then the
 * screen's own organization view model and data manager from the stored providers, in a fixed
 * order inside injectMembers.
 */
package com.android.netgeargenie.pro.organization;

import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.supportaccess.SupportAccessVM;
import com.android.netgeargenie.view.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddEditOrganization_MembersInjector implements MembersInjector<AddEditOrganization> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SupportAccessVM> supportAccessVmProvider;

  private final Provider<OrganizationViewModel> organizationViewModelProvider;

  public AddEditOrganization_MembersInjector(
      Provider<DataManager> dataManagerProvider,
      Provider<SupportAccessVM> supportAccessVmProvider,
      Provider<OrganizationViewModel> organizationViewModelProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.supportAccessVmProvider = supportAccessVmProvider;
    this.organizationViewModelProvider = organizationViewModelProvider;
  }

  @Override
  public void injectMembers(AddEditOrganization instance) {
    BaseActivity_MembersInjector.injectDataManagerInstance(instance, dataManagerProvider.get());
    BaseActivity_MembersInjector.injectSupportAccessVM(instance, supportAccessVmProvider.get());
    // dataManagerProvider is asked again for the screen's own dataManager field, separately from
    // the base activity's; provider scoping decides whether both are one object.
    injectMOrganizationViewModel(instance, organizationViewModelProvider.get());
    injectDataManager(instance, dataManagerProvider.get());
  }

  public static MembersInjector<AddEditOrganization> create(Provider<DataManager> dataManagerProvider,
      Provider<SupportAccessVM> supportAccessVmProvider,
      Provider<OrganizationViewModel> organizationViewModelProvider) {
    return new AddEditOrganization_MembersInjector(dataManagerProvider, supportAccessVmProvider, organizationViewModelProvider);
  }

  public static void injectDataManager(AddEditOrganization instance, DataManager dataManager) {
    instance.dataManager = dataManager;
  }

  /**
   * The parameter is typed Object and cast on assignment, so anything other than an
   * OrganizationViewModel fails here with ClassCastException at run time rather than at compile
   * time.
   */
  public static void injectMOrganizationViewModel(AddEditOrganization instance,
      Object mOrganizationViewModel) {
    instance.organizationViewModel = (OrganizationViewModel) mOrganizationViewModel;
  }
}

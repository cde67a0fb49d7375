/*
 * Dagger member injector for CreateNewLag that sets the two fields inherited from the base
 * activity and the screen's own lagViewModel field. injectMembers runs the base setters first,
 * using one value each from the DataManager and SupportAccessVM providers, and then assigns a
 * LagVM from its provider.
 */
package com.android.netgeargenie.lag;

import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.supportaccess.SupportAccessVM;
import com.android.netgeargenie.view.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CreateNewLag_MembersInjector implements MembersInjector<CreateNewLag> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SupportAccessVM> supportAccessVMProvider;

  private final Provider<LagVM> lagVMProvider;

  public CreateNewLag_MembersInjector(Provider<DataManager> dataManagerProvider,
      Provider<SupportAccessVM> supportAccessVMProvider, Provider<LagVM> lagVMProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.supportAccessVMProvider = supportAccessVMProvider;
    this.lagVMProvider = lagVMProvider;
  }

  public static MembersInjector<CreateNewLag> create(Provider<DataManager> dataManagerProvider,
      Provider<SupportAccessVM> supportAccessVMProvider, Provider<LagVM> lagVMProvider) {
    return new CreateNewLag_MembersInjector(dataManagerProvider, supportAccessVMProvider, lagVMProvider);
  }

  /**
   * The LagVM provider is queried once per injection. Injecting the same screen again replaces
   * lagViewModel with whatever the provider returns next.
   */
  @Override
  public void injectMembers(CreateNewLag instance) {
    BaseActivity_MembersInjector.injectDataManagerInstance(instance, dataManagerProvider.get());
    BaseActivity_MembersInjector.injectSupportAccessVM(instance, supportAccessVMProvider.get());
    injectLagVM(instance, lagVMProvider.get());
  }

  /**
   * The parameter is assigned to the field named lagViewModel, so that field must stay visible
   * within the package. A null argument is stored as is.
   */
  public static void injectLagVM(CreateNewLag instance, LagVM lagVM) {
    instance.lagViewModel = lagVM;
  }
}

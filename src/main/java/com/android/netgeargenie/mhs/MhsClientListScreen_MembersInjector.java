/*
 * Fills the injected fields of the client list screen from three providers. The data manager and
 * support-access view model are set through the base activity's injector, then the screen's own
 * info view model. Each injectMembers call asks every provider for a value again, so whether
 * instances are shared depends on how those providers are scoped.
 */
package com.android.netgeargenie.mhs;

import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.supportaccess.SupportAccessVM;
import com.android.netgeargenie.view.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MhsClientListScreen_MembersInjector implements MembersInjector<MhsClientListScreen> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SupportAccessVM> supportAccessVMProvider;

  private final Provider<MhsInfoVM> mhsInfoVMProvider;

  public MhsClientListScreen_MembersInjector(Provider<DataManager> dataManagerProvider,
      Provider<SupportAccessVM> supportAccessVMProvider, Provider<MhsInfoVM> mhsInfoVMProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.supportAccessVMProvider = supportAccessVMProvider;
    this.mhsInfoVMProvider = mhsInfoVMProvider;
  }

  @Override
  public void injectMembers(MhsClientListScreen instance) {
    // The base-class fields are set first and the screen's own field last, in the same order as
    // the three provider calls.
    BaseActivity_MembersInjector.injectDataManagerInstance(instance, dataManagerProvider.get());
    BaseActivity_MembersInjector.injectSupportAccessVM(instance, supportAccessVMProvider.get());
    injectMhsInfoVM(instance, mhsInfoVMProvider.get());
  }

  public static MembersInjector<MhsClientListScreen> create(
      Provider<DataManager> dataManagerProvider,
      Provider<SupportAccessVM> supportAccessVMProvider,
      Provider<MhsInfoVM> mhsInfoVMProvider) {
    return new MhsClientListScreen_MembersInjector(dataManagerProvider, supportAccessVMProvider, mhsInfoVMProvider);
  }

  /**
   * Injects the given {@code MhsInfoVM} into the {@code mhsInfoVM} field.
   */
  public static void injectMhsInfoVM(MhsClientListScreen instance, MhsInfoVM mhsInfoVM) {
    // Assigns the field directly, so it has to be visible from this package rather than private.
    instance.mhsInfoVM = mhsInfoVM;
  }
}

/*
 * Supplies MhsTrafficDetailsScreen's injected fields from three providers. injectMembers first
 * sets the base activity's DataManager and SupportAccessVM, then assigns mhsInfoViewModel
 * directly, which is why that field cannot be private. The providers are stored at construction,
 * and get() is called on each once per injectMembers call.
 */
package com.android.netgeargenie.mhs;

import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.supportaccess.SupportAccessVM;
import com.android.netgeargenie.view.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MhsTrafficDetailsScreen_MembersInjector implements MembersInjector<MhsTrafficDetailsScreen> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SupportAccessVM> supportAccessVMProvider;

  private final Provider<MhsInfoVM> mhsInfoVMProvider;

  public MhsTrafficDetailsScreen_MembersInjector(Provider<DataManager> dataManagerProvider,
      Provider<SupportAccessVM> supportAccessVMProvider, Provider<MhsInfoVM> mhsInfoVMProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.supportAccessVMProvider = supportAccessVMProvider;
    this.mhsInfoVMProvider = mhsInfoVMProvider;
  }

  public static MembersInjector<MhsTrafficDetailsScreen> create(
      Provider<DataManager> dataManagerProvider, Provider<SupportAccessVM> supportAccessVMProvider,
      Provider<MhsInfoVM> mhsInfoVMProvider) {
    return new MhsTrafficDetailsScreen_MembersInjector(dataManagerProvider, supportAccessVMProvider, mhsInfoVMProvider);
  }

  @Override
  public void injectMembers(MhsTrafficDetailsScreen instance) {
    // Base-class fields are filled first, before the subclass's own field.
    BaseActivity_MembersInjector.injectDataManagerInstance(instance, dataManagerProvider.get());
    BaseActivity_MembersInjector.injectSupportAccessVM(instance, supportAccessVMProvider.get());
    injectMhsInfoVM(instance, mhsInfoVMProvider.get());
  }

  /**
   * Static so a view model can be set on an instance without building the injector.
   */
  public static void injectMhsInfoVM(MhsTrafficDetailsScreen instance, MhsInfoVM mhsInfoVM) {
    instance.mhsInfoViewModel = mhsInfoVM;
  }
}

/*
 * Dagger members injector for KvrPortalSupport that sets only DataManager and SupportAccessVM,
 * both through BaseActivity_MembersInjector, from two stored providers.
 */
package com.android.netgeargenie.wifi;

import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.supportaccess.SupportAccessVM;
import com.android.netgeargenie.view.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class KvrPortalSupport_MembersInjector implements MembersInjector<KvrPortalSupport> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SupportAccessVM> supportAccessVMProvider;

  public KvrPortalSupport_MembersInjector(Provider<DataManager> dataManagerProvider,
      Provider<SupportAccessVM> supportAccessVMProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.supportAccessVMProvider = supportAccessVMProvider;
  }

  public static MembersInjector<KvrPortalSupport> create(Provider<DataManager> dataManagerProvider,
      Provider<SupportAccessVM> supportAccessVMProvider) {
    return new KvrPortalSupport_MembersInjector(dataManagerProvider, supportAccessVMProvider);
  }

  @Override
  public void injectMembers(KvrPortalSupport instance) {
    // Each provider's get() is called once per injection, and the DataManager is set before the
    // SupportAccessVM.
    BaseActivity_MembersInjector.injectDataManagerInstance(instance, dataManagerProvider.get());
    BaseActivity_MembersInjector.injectSupportAccessVM(instance, supportAccessVMProvider.get());
  }
}

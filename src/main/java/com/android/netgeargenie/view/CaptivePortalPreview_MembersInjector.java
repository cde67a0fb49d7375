/*
 * Implements Dagger's MembersInjector for CaptivePortalPreview, which declares no injected fields
 * of its own, so injectMembers fills only the DataManager and SupportAccessVM fields inherited
 * from BaseActivity.
 */
package com.android.netgeargenie.view;

import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.supportaccess.SupportAccessVM;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CaptivePortalPreview_MembersInjector implements MembersInjector<CaptivePortalPreview> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SupportAccessVM> supportAccessVMProvider;

  public CaptivePortalPreview_MembersInjector(Provider<DataManager> dataManagerProvider,
      Provider<SupportAccessVM> supportAccessVMProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.supportAccessVMProvider = supportAccessVMProvider;
  }

  /**
   * Only wraps the providers; each one is resolved with get() once per injectMembers call, so
   * whether a fresh object arrives on each injection depends on the provider's scope.
   */
  public static MembersInjector<CaptivePortalPreview> create(
      Provider<DataManager> dataManagerProvider,
      Provider<SupportAccessVM> supportAccessVMProvider) {
    return new CaptivePortalPreview_MembersInjector(
        dataManagerProvider,
        supportAccessVMProvider);
  }

  @Override
  public void injectMembers(CaptivePortalPreview instance) {
    BaseActivity_MembersInjector.injectDataManagerInstance(instance, dataManagerProvider.get());
    BaseActivity_MembersInjector.injectSupportAccessVM(instance, supportAccessVMProvider.get());
  }
}

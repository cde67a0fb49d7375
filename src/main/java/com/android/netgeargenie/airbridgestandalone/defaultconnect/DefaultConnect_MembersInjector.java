/*
 * Fills the injected fields of a DefaultConnect screen. injectMembers first sets the two fields of
 * the BaseActivity hierarchy through BaseActivity_MembersInjector, then assigns defaultConnectVM.
 * Each field gets its own get() from its provider at injection time. The static inject method
 * writes the field directly, so that field must stay visible to this package.
 */
package com.android.netgeargenie.airbridgestandalone.defaultconnect;

import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.supportaccess.SupportAccessVM;
import com.android.netgeargenie.view.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DefaultConnect_MembersInjector implements MembersInjector<DefaultConnect> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SupportAccessVM> supportAccessVMProvider;

  private final Provider<DefaultConnectVM> defaultConnectVMProvider;

  public DefaultConnect_MembersInjector(Provider<DataManager> dataManagerProvider,
      Provider<SupportAccessVM> supportAccessVMProvider,
      Provider<DefaultConnectVM> defaultConnectVMProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.supportAccessVMProvider = supportAccessVMProvider;
    this.defaultConnectVMProvider = defaultConnectVMProvider;
  }

  public static MembersInjector<DefaultConnect> create(Provider<DataManager> dataManagerProvider,
      Provider<SupportAccessVM> supportAccessVMProvider,
      Provider<DefaultConnectVM> defaultConnectVMProvider) {
    return new DefaultConnect_MembersInjector(dataManagerProvider, supportAccessVMProvider, defaultConnectVMProvider);
  }

  @Override
  public void injectMembers(DefaultConnect instance) {
    // Base-class fields are filled before the DefaultConnect field. If a provider throws, every
    // field after it stays unset.
    BaseActivity_MembersInjector.injectDataManagerInstance(instance, dataManagerProvider.get());
    BaseActivity_MembersInjector.injectSupportAccessVM(instance, supportAccessVMProvider.get());
    injectDefaultConnectVM(instance, defaultConnectVMProvider.get());
  }

  /**
   * Being static, it can be called with an already built view model and no provider. It assigns
   * the reference as given, with no null check.
   */
  public static void injectDefaultConnectVM(DefaultConnect instance,
      DefaultConnectVM defaultConnectVM) {
    instance.defaultConnectVM = defaultConnectVM;
  }
}

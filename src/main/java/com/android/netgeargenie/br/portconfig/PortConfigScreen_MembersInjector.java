/*
 * Fills a PortConfigScreen's injected fields from three providers. The data manager and support
 * access view model go through BaseActivity's injection helpers, and the port config view model is
 * assigned straight to the screen's viewModel field.
 */
package com.android.netgeargenie.br.portconfig;

import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.supportaccess.SupportAccessVM;
import com.android.netgeargenie.view.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PortConfigScreen_MembersInjector implements MembersInjector<PortConfigScreen> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SupportAccessVM> supportAccessVmProvider;

  private final Provider<PortConfigVM> portConfigVmProvider;

  public PortConfigScreen_MembersInjector(
      Provider<DataManager> dataManagerProvider,
      Provider<SupportAccessVM> supportAccessVmProvider,
      Provider<PortConfigVM> portConfigVmProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.supportAccessVmProvider = supportAccessVmProvider;
    this.portConfigVmProvider = portConfigVmProvider;
  }

  public static MembersInjector<PortConfigScreen> create(
      Provider<DataManager> dataManagerProvider,
      Provider<SupportAccessVM> supportAccessVmProvider,
      Provider<PortConfigVM> portConfigVmProvider) {
    return new PortConfigScreen_MembersInjector(
        dataManagerProvider, supportAccessVmProvider, portConfigVmProvider);
  }

  @Override
  public void injectMembers(PortConfigScreen instance) {
    // Base class members are set before this class's own, and each provider's get is called once
    // per injection.
    BaseActivity_MembersInjector.injectDataManagerInstance(
        instance, dataManagerProvider.get());
    BaseActivity_MembersInjector.injectSupportAccessVM(
        instance, supportAccessVmProvider.get());
    injectPortConfigVM(instance, portConfigVmProvider.get());
  }

  /**
   * Static, so the view model can be set on its own; writing the field directly needs this class
   * in the screen's package.
   */
  public static void injectPortConfigVM(PortConfigScreen instance, PortConfigVM portConfigVM) {
    instance.viewModel = portConfigVM;
  }
}

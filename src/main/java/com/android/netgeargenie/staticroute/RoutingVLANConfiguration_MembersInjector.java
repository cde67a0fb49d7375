/*
 * Dagger members injector that fills the dependency fields of a RoutingVLANConfiguration activity
 * after it has been created. injectMembers first passes the data manager and support-access view
 * model to the base-activity injector, then sets the screen's own view model field. Each of the
 * three providers is asked for one value per injection call.
 */
package com.android.netgeargenie.staticroute;

import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.supportaccess.SupportAccessVM;
import com.android.netgeargenie.view.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RoutingVLANConfiguration_MembersInjector implements MembersInjector<RoutingVLANConfiguration> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SupportAccessVM> supportAccessVMProvider;

  private final Provider<RoutingVLANConfigurationViewModel> viewModelProvider;

  /**
   * Stores the three providers without calling them; values are fetched only when injectMembers
   * runs.
   */
  public RoutingVLANConfiguration_MembersInjector(Provider<DataManager> dataManagerProvider,
      Provider<SupportAccessVM> supportAccessVMProvider,
      Provider<RoutingVLANConfigurationViewModel> viewModelProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.supportAccessVMProvider = supportAccessVMProvider;
    this.viewModelProvider = viewModelProvider;
  }

  /**
   * Static entry point used by the generated component; it does the same as calling the
   * constructor.
   */
  public static MembersInjector<RoutingVLANConfiguration> create(
      Provider<DataManager> dataManagerProvider,
      Provider<SupportAccessVM> supportAccessVMProvider,
      Provider<RoutingVLANConfigurationViewModel> viewModelProvider) {
    return new RoutingVLANConfiguration_MembersInjector(dataManagerProvider, supportAccessVMProvider, viewModelProvider);
  }

  @Override
  public void injectMembers(RoutingVLANConfiguration instance) {
    // Base-class fields are set before the subclass field, so the inherited data manager is
    // already present when the view model is assigned.
    BaseActivity_MembersInjector.injectDataManagerInstance(instance, dataManagerProvider.get());
    BaseActivity_MembersInjector.injectSupportAccessVM(instance, supportAccessVMProvider.get());
    injectMRoutingVLANConfigurationViewModel(instance, viewModelProvider.get());
  }

  /**
   * Writes straight to the package-visible viewModel field, so this injector must stay in the same
   * package as the activity.
   */
  public static void injectMRoutingVLANConfigurationViewModel(RoutingVLANConfiguration instance,
      RoutingVLANConfigurationViewModel viewModel) {
    instance.viewModel = viewModel;
  }
}

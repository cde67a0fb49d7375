/*
 * Injects a RadiusConfiguration activity in two steps. First it sets the DataManager and
 * SupportAccessVM fields inherited from BaseActivity, then its own dataManager and viewModel
 * fields. Every value comes from a provider given at construction. The static inject methods each
 * write one field directly, so a single dependency can be set without a full injector.
 */
package com.android.netgeargenie.view;

import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.radiusconfiguration.RadiusConfiguartionVM;
import com.android.netgeargenie.supportaccess.SupportAccessVM;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RadiusConfiguration_MembersInjector implements MembersInjector<RadiusConfiguration> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SupportAccessVM> supportAccessVMProvider;

  private final Provider<RadiusConfiguartionVM> radiusConfiguartionVMProvider;

  public RadiusConfiguration_MembersInjector(Provider<DataManager> dataManagerProvider,
      Provider<SupportAccessVM> supportAccessVMProvider,
      Provider<RadiusConfiguartionVM> radiusConfiguartionVMProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.supportAccessVMProvider = supportAccessVMProvider;
    this.radiusConfiguartionVMProvider = radiusConfiguartionVMProvider;
  }

  public static MembersInjector<RadiusConfiguration> create(
      Provider<DataManager> dataManagerProvider, Provider<SupportAccessVM> supportAccessVMProvider,
      Provider<RadiusConfiguartionVM> radiusConfiguartionVMProvider) {
    return new RadiusConfiguration_MembersInjector(dataManagerProvider, supportAccessVMProvider, radiusConfiguartionVMProvider);
  }

  @Override
  public void injectMembers(RadiusConfiguration instance) {
    BaseActivity_MembersInjector.injectDataManagerInstance(instance, dataManagerProvider.get());
    BaseActivity_MembersInjector.injectSupportAccessVM(instance, supportAccessVMProvider.get());
    // dataManagerProvider is asked a second time for the subclass field. Both fields hold the same
    // instance only if the provider returns the same one.
    injectDataManager(instance, dataManagerProvider.get());
    injectRadiusConfiguartionVM(instance, radiusConfiguartionVMProvider.get());
  }

  public static void injectDataManager(RadiusConfiguration instance, DataManager dataManager) {
    instance.dataManager = dataManager;
  }

  /**
   * The radius view model goes into the activity's field named viewModel.
   */
  public static void injectRadiusConfiguartionVM(RadiusConfiguration instance,
      RadiusConfiguartionVM radiusConfiguartionVM) {
    instance.viewModel = radiusConfiguartionVM;
  }
}

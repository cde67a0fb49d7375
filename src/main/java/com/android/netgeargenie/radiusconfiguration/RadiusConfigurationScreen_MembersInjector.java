/*
 * Fills the injectable fields of a RadiusConfigurationScreen from three providers. injectMembers
 * first sets the BaseActivity fields through that class's injector, then sets radiusConfigVM and
 * dataManager9 through the static helpers here. dataManagerProvider is read twice, once for the
 * base field and once for dataManager9, so whether both fields share one instance depends on that
 * provider's scope.
 */
package com.android.netgeargenie.radiusconfiguration;

import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.supportaccess.SupportAccessVM;
import com.android.netgeargenie.view.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RadiusConfigurationScreen_MembersInjector implements MembersInjector<RadiusConfigurationScreen> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SupportAccessVM> supportAccessVMProvider;

  private final Provider<RadiusConfiguartionVM> radiusConfigVMProvider;

  public RadiusConfigurationScreen_MembersInjector(Provider<DataManager> dataManagerProvider,
      Provider<SupportAccessVM> supportAccessVMProvider,
      Provider<RadiusConfiguartionVM> radiusConfigVMProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.supportAccessVMProvider = supportAccessVMProvider;
    this.radiusConfigVMProvider = radiusConfigVMProvider;
  }

  public static MembersInjector<RadiusConfigurationScreen> create(
      Provider<DataManager> dataManagerProvider, Provider<SupportAccessVM> supportAccessVMProvider,
      Provider<RadiusConfiguartionVM> radiusConfigVMProvider) {
    return new RadiusConfigurationScreen_MembersInjector(dataManagerProvider, supportAccessVMProvider, radiusConfigVMProvider);
  }

  @Override
  public void injectMembers(RadiusConfigurationScreen instance) {
    // Base class fields are set before the subclass fields.
    BaseActivity_MembersInjector.injectDataManagerInstance(instance, dataManagerProvider.get());
    BaseActivity_MembersInjector.injectSupportAccessVM(instance, supportAccessVMProvider.get());
    injectRadiusConfiguartionVM(instance, radiusConfigVMProvider.get());
    injectDataManager(instance, dataManagerProvider.get());
  }

  /**
   * These setters write the package-visible fields directly, which is why those fields in the
   * screen are not private.
   */
  public static void injectDataManager(RadiusConfigurationScreen instance,
      DataManager dataManager9) {
    instance.dataManager9 = dataManager9;
  }

  public static void injectRadiusConfiguartionVM(RadiusConfigurationScreen instance,
      RadiusConfiguartionVM radiusConfigVM) {
    instance.radiusConfigVM = radiusConfigVM;
  }
}

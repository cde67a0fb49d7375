/*
 * Injects AddDeviceOptionsScreen for Dagger. injectMembers first fills the two fields inherited
 * from BaseActivity through BaseActivity_MembersInjector. It then sets the screen's own data
 * manager, instant-mesh, add-devices and models view models. The providers are captured at
 * construction and queried again on each injection. The static helpers write the fields directly,
 * so they can be called without an injector instance.
 */
package com.android.netgeargenie.view;

import com.android.netgeargenie.bulkdeployment.scanbrqrcode.AddDevicesVM;
import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.supportaccess.SupportAccessVM;
import com.android.netgeargenie.supportedmodels.ModelsVM;
import com.android.netgeargenie.wifi.instantmesh.InstantMeshVM;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddDeviceOptionsScreen_MembersInjector implements MembersInjector<AddDeviceOptionsScreen> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SupportAccessVM> supportAccessVMProvider;

  private final Provider<InstantMeshVM> instantMeshVMProvider;

  private final Provider<AddDevicesVM> addDevicesVMProvider;

  private final Provider<ModelsVM> modelsVMProvider;

  /**
   * Only stores the five providers; nothing is fetched from them until injectMembers runs.
   */
  public AddDeviceOptionsScreen_MembersInjector(Provider<DataManager> dataManagerProvider,
      Provider<SupportAccessVM> supportAccessVMProvider,
      Provider<InstantMeshVM> instantMeshVMProvider, Provider<AddDevicesVM> addDevicesVMProvider,
      Provider<ModelsVM> modelsVMProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.supportAccessVMProvider = supportAccessVMProvider;
    this.instantMeshVMProvider = instantMeshVMProvider;
    this.addDevicesVMProvider = addDevicesVMProvider;
    this.modelsVMProvider = modelsVMProvider;
  }

  public static MembersInjector<AddDeviceOptionsScreen> create(
      Provider<DataManager> dataManagerProvider,
      Provider<SupportAccessVM> supportAccessVMProvider,
      Provider<InstantMeshVM> instantMeshVMProvider, Provider<AddDevicesVM> addDevicesVMProvider,
      Provider<ModelsVM> modelsVMProvider) {
    return new AddDeviceOptionsScreen_MembersInjector(dataManagerProvider, supportAccessVMProvider, instantMeshVMProvider, addDevicesVMProvider, modelsVMProvider);
  }

  @Override
  public void injectMembers(AddDeviceOptionsScreen instance) {
    // Base-class fields are set first, then the screen's own, following the order from superclass
    // down.
    BaseActivity_MembersInjector.injectDataManagerInstance(instance, dataManagerProvider.get());
    BaseActivity_MembersInjector.injectSupportAccessVM(instance, supportAccessVMProvider.get());
    // dataManagerProvider is queried a second time here; whether both fields hold the same
    // DataManager depends on the provider's scope.
    injectDataManager(instance, dataManagerProvider.get());
    injectInstantMeshVM(instance, instantMeshVMProvider.get());
    injectAddDevicesVM(instance, addDevicesVMProvider.get());
    injectModelsVM(instance, modelsVMProvider.get());
  }

  public static void injectDataManager(AddDeviceOptionsScreen instance, DataManager dataManager) {
    instance.dataManager = dataManager;
  }

  public static void injectInstantMeshVM(AddDeviceOptionsScreen instance,
      InstantMeshVM instantMeshVM) {
    instance.instantMeshVM = instantMeshVM;
  }

  public static void injectAddDevicesVM(AddDeviceOptionsScreen instance,
      AddDevicesVM addDevicesVM) {
    instance.addDevicesVM = addDevicesVM;
  }

  public static void injectModelsVM(AddDeviceOptionsScreen instance, ModelsVM modelsVM) {
    instance.modelsVM = modelsVM;
  }
}

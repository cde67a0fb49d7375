/*
 * Fills the injected fields of an UnclaimedDeviceAddition from four Dagger providers.
 * injectMembers first sets the two fields declared for the base activity through
 * BaseActivity_MembersInjector, then sets this class's own data manager and its two view models.
 * The static inject methods each assign a single field, so component code can call them directly
 * without an injector instance.
 */
package com.android.netgeargenie.view;

import com.android.netgeargenie.bulkdeployment.scanbrqrcode.AddDevicesVM;
import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.supportaccess.SupportAccessVM;
import com.android.netgeargenie.wifi.instantmesh.InstantMeshVM;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UnclaimedDeviceAddition_MembersInjector implements MembersInjector<UnclaimedDeviceAddition> {
  private final Provider<DataManager> dataManagerProvider;
  
  private final Provider<SupportAccessVM> supportAccessVMProvider;
  
  private final Provider<InstantMeshVM> instantMeshVMProvider;
  
  private final Provider<AddDevicesVM> addDevicesVMProvider;
  
  public UnclaimedDeviceAddition_MembersInjector(Provider<DataManager> dataManagerProvider, Provider<SupportAccessVM> supportAccessVMProvider, Provider<InstantMeshVM> instantMeshVMProvider, Provider<AddDevicesVM> addDevicesVMProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.supportAccessVMProvider = supportAccessVMProvider;
    this.instantMeshVMProvider = instantMeshVMProvider;
    this.addDevicesVMProvider = addDevicesVMProvider;
  }
  
  /**
   * Static factory for component code; it does the same as calling the constructor.
   */
  public static MembersInjector<UnclaimedDeviceAddition> create(Provider<DataManager> dataManagerProvider, Provider<SupportAccessVM> supportAccessVMProvider, Provider<InstantMeshVM> instantMeshVMProvider, Provider<AddDevicesVM> addDevicesVMProvider) {
    return new UnclaimedDeviceAddition_MembersInjector(dataManagerProvider, supportAccessVMProvider, instantMeshVMProvider, addDevicesVMProvider);
  }
  
  @Override
  public void injectMembers(UnclaimedDeviceAddition instance) {
    // Base-class fields are set before the subclass's own fields.
    BaseActivity_MembersInjector.injectDataManagerInstance(instance, this.dataManagerProvider.get());
    BaseActivity_MembersInjector.injectSupportAccessVM(instance, this.supportAccessVMProvider.get());
    // A second get() on the same provider, so this field and the base-class one hold one object
    // only if that provider returns the same instance each time.
    injectDataManager(instance, this.dataManagerProvider.get());
    injectInstantMeshVM(instance, this.instantMeshVMProvider.get());
    injectAddDevicesVM(instance, this.addDevicesVMProvider.get());
  }
  
  public static void injectDataManager(UnclaimedDeviceAddition instance, DataManager dataManager) {
    instance.dataManager = dataManager;
  }
  
  public static void injectInstantMeshVM(UnclaimedDeviceAddition instance, InstantMeshVM instantMeshVM) {
    // The InstantMeshVM goes into the field named meshViewModel.
    instance.meshViewModel = instantMeshVM;
  }
  
  public static void injectAddDevicesVM(UnclaimedDeviceAddition instance, AddDevicesVM addDevicesVM) {
    // The AddDevicesVM is stored in the field named addDevicesViewModel.
    instance.addDevicesViewModel = addDevicesVM;
  }
}

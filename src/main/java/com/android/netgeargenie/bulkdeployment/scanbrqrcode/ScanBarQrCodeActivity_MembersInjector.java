/*
 * A Dagger MembersInjector for ScanBarQrCodeActivity. It holds one provider per dependency. In
 * injectMembers it first sets the two BaseActivity members through BaseActivity_MembersInjector,
 * then assigns the activity's own four fields through the static setters below. Those setters
 * write the fields directly, so the fields must be visible from this package.
 */
package com.android.netgeargenie.bulkdeployment.scanbrqrcode;

import com.android.netgeargenie.br.health.BrHealthVM;
import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.supportaccess.SupportAccessVM;
import com.android.netgeargenie.view.BaseActivity_MembersInjector;
import com.android.netgeargenie.wifi.instantmesh.InstantMeshVM;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ScanBarQrCodeActivity_MembersInjector implements MembersInjector<ScanBarQrCodeActivity> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SupportAccessVM> supportAccessVMProvider;

  private final Provider<AddDevicesVM> addDevicesVMProvider;

  private final Provider<InstantMeshVM> instantMeshVMProvider;

  private final Provider<BrHealthVM> brHealthVMProvider;

  /**
   * The constructor takes InstantMeshVM before AddDevicesVM, unlike the field order. create passes
   * its arguments in this same order, so callers must supply them that way.
   */
  public ScanBarQrCodeActivity_MembersInjector(Provider<DataManager> dataManagerProvider,
      Provider<SupportAccessVM> supportAccessVMProvider,
      Provider<InstantMeshVM> instantMeshVMProvider, Provider<AddDevicesVM> addDevicesVMProvider,
      Provider<BrHealthVM> brHealthVMProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.supportAccessVMProvider = supportAccessVMProvider;
    this.addDevicesVMProvider = addDevicesVMProvider;
    this.instantMeshVMProvider = instantMeshVMProvider;
    this.brHealthVMProvider = brHealthVMProvider;
  }

  public static MembersInjector<ScanBarQrCodeActivity> create(
      Provider<DataManager> dataManagerProvider, Provider<SupportAccessVM> supportAccessVMProvider,
      Provider<InstantMeshVM> instantMeshVMProvider, Provider<AddDevicesVM> addDevicesVMProvider,
      Provider<BrHealthVM> brHealthVMProvider) {
    return new ScanBarQrCodeActivity_MembersInjector(dataManagerProvider, supportAccessVMProvider, instantMeshVMProvider, addDevicesVMProvider, brHealthVMProvider);
  }

  @Override
  public void injectMembers(ScanBarQrCodeActivity instance) {
    // Base-class members are set before the subclass fields. dataManagerProvider.get() is called
    // twice: once for the BaseActivity member and once for the activity's own dataManager field.
    BaseActivity_MembersInjector.injectDataManagerInstance(instance, dataManagerProvider.get());
    BaseActivity_MembersInjector.injectSupportAccessVM(instance, supportAccessVMProvider.get());
    injectDataManager(instance, dataManagerProvider.get());
    injectInstantMeshVM(instance, instantMeshVMProvider.get());
    injectAddDevicesVM(instance, addDevicesVMProvider.get());
    injectBrHealthVM(instance, brHealthVMProvider.get());
  }

  /**
   * The static setters can also be called on their own to set a single field without running the
   * full injection.
   */
  public static void injectDataManager(ScanBarQrCodeActivity instance, DataManager dataManager) {
    instance.dataManager = dataManager;
  }

  public static void injectInstantMeshVM(ScanBarQrCodeActivity instance,
      InstantMeshVM instantMeshVM) {
    instance.instantMeshVM = instantMeshVM;
  }

  public static void injectAddDevicesVM(ScanBarQrCodeActivity instance, AddDevicesVM addDevicesVM) {
    instance.addDevicesVM = addDevicesVM;
  }

  public static void injectBrHealthVM(ScanBarQrCodeActivity instance, BrHealthVM brHealthVM) {
    instance.brHealthVM = brHealthVM;
  }
}

/*
 * Populates DeviceDiscoveryMode's injected fields. The two BaseActivity fields are set through
 * BaseActivity_MembersInjector, then ModelsVM, InstantMeshVM, a DataManager and AddDevicesVM go
 * into the screen's own fields. One DataManager provider feeds both the base-class field and the
 * screen's dataManager22 field, with a separate get() for each.
 */
package com.android.netgeargenie.view;

import com.android.netgeargenie.bulkdeployment.scanbrqrcode.AddDevicesVM;
import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.supportaccess.SupportAccessVM;
import com.android.netgeargenie.supportedmodels.ModelsVM;
import com.android.netgeargenie.wifi.instantmesh.InstantMeshVM;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeviceDiscoveryMode_MembersInjector implements MembersInjector<DeviceDiscoveryMode> {
    private final Provider<DataManager> dataManagerProvider;

    private final Provider<SupportAccessVM> supportAccessVMProvider;

    private final Provider<ModelsVM> modelsVMProvider;

    private final Provider<InstantMeshVM> instantMeshVMProvider;

    private final Provider<AddDevicesVM> addDevicesVMProvider;

    /**
     * All five providers are stored unchanged, and none is resolved until injectMembers runs.
     */
    public DeviceDiscoveryMode_MembersInjector(Provider<DataManager> dataManagerProvider, Provider<SupportAccessVM> supportAccessVMProvider, Provider<ModelsVM> modelsVMProvider, Provider<InstantMeshVM> instantMeshVMProvider, Provider<AddDevicesVM> addDevicesVMProvider) {
        this.dataManagerProvider = dataManagerProvider;
        this.supportAccessVMProvider = supportAccessVMProvider;
        this.modelsVMProvider = modelsVMProvider;
        this.instantMeshVMProvider = instantMeshVMProvider;
        this.addDevicesVMProvider = addDevicesVMProvider;
    }

    /**
     * A static factory that does the same as the constructor.
     */
    public static MembersInjector<DeviceDiscoveryMode> create(Provider<DataManager> dataManagerProvider, Provider<SupportAccessVM> supportAccessVMProvider, Provider<ModelsVM> modelsVMProvider, Provider<InstantMeshVM> instantMeshVMProvider, Provider<AddDevicesVM> addDevicesVMProvider) {
        return new DeviceDiscoveryMode_MembersInjector(dataManagerProvider, supportAccessVMProvider, modelsVMProvider, instantMeshVMProvider, addDevicesVMProvider);
    }

    /**
     * Fills base-class fields before screen fields. dataManagerProvider.get() runs twice, so the
     * two DataManager fields hold one object only when the provider returns the same instance each
     * time.
     */
    public void injectMembers(DeviceDiscoveryMode instance) {
        BaseActivity_MembersInjector.injectDataManagerInstance(instance, dataManagerProvider.get());
        BaseActivity_MembersInjector.injectSupportAccessVM(instance, supportAccessVMProvider.get());
        injectModelsVM(instance, modelsVMProvider.get());
        injectInstantMeshVM(instance, instantMeshVMProvider.get());
        injectDataManager(instance, dataManagerProvider.get());
        injectAddDevicesVM(instance, addDevicesVMProvider.get());
    }

    public static void injectModelsVM(DeviceDiscoveryMode instance, ModelsVM modelsVM) {
        instance.modelsVM = modelsVM;
    }

    public static void injectInstantMeshVM(DeviceDiscoveryMode instance, InstantMeshVM instantMeshVM) {
        instance.instantMeshVM = instantMeshVM;
    }

    /**
     * Writes dataManager22, not the DataManager field set through BaseActivity_MembersInjector.
     */
    public static void injectDataManager(DeviceDiscoveryMode instance, DataManager dataManager) {
        instance.dataManager22 = dataManager;
    }

    /**
     * Each of these setters is a plain field write, so the target fields must stay non-private and
     * in this package.
     */
    public static void injectAddDevicesVM(DeviceDiscoveryMode instance, AddDevicesVM addDevicesVM) {
        instance.addDevicesVM = addDevicesVM;
    }
}

/*
 * Injects the dependencies of an AdvanceMeshConfig screen from four providers. injectMembers first
 * fills the two base-activity fields, the data manager and the support-access view model, through
 * BaseActivity_MembersInjector. It then fills the screen's own advanceMeshVM and instantMeshVM
 * fields. Each injection takes one get() from its provider per call. The static inject methods
 * write straight to package-visible fields, so the component can also call them without building
 * an injector.
 */
package com.android.netgeargenie.wifi.instantmesh.advancemesh;

import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.supportaccess.SupportAccessVM;
import com.android.netgeargenie.view.BaseActivity_MembersInjector;
import com.android.netgeargenie.wifi.instantmesh.InstantMeshVM;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Holds one provider per injected field; the providers are resolved only when injectMembers runs,
 * not at construction.
 */
public final class AdvanceMeshConfig_MembersInjector implements MembersInjector<AdvanceMeshConfig> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SupportAccessVM> supportAccessVMProvider;

  private final Provider<AdvanceMeshVM> advanceMeshVMProvider;

  private final Provider<InstantMeshVM> instantMeshVMProvider;

  public AdvanceMeshConfig_MembersInjector(Provider<DataManager> dataManagerProvider,
      Provider<SupportAccessVM> supportAccessVMProvider,
      Provider<AdvanceMeshVM> advanceMeshVMProvider, Provider<InstantMeshVM> instantMeshVMProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.supportAccessVMProvider = supportAccessVMProvider;
    this.advanceMeshVMProvider = advanceMeshVMProvider;
    this.instantMeshVMProvider = instantMeshVMProvider;
  }

  public static MembersInjector<AdvanceMeshConfig> create(Provider<DataManager> dataManagerProvider,
      Provider<SupportAccessVM> supportAccessVMProvider,
      Provider<AdvanceMeshVM> advanceMeshVMProvider, Provider<InstantMeshVM> instantMeshVMProvider) {
    return new AdvanceMeshConfig_MembersInjector(dataManagerProvider, supportAccessVMProvider, advanceMeshVMProvider, instantMeshVMProvider);
  }

  @Override
  public void injectMembers(AdvanceMeshConfig instance) {
    // Base-class fields are set before the subclass fields, so both view models are assigned after
    // the data manager and support-access view model are in place.
    BaseActivity_MembersInjector.injectDataManagerInstance(instance, dataManagerProvider.get());
    BaseActivity_MembersInjector.injectSupportAccessVM(instance, supportAccessVMProvider.get());
    injectAdvanceMeshVM(instance, advanceMeshVMProvider.get());
    injectInstantMeshVM(instance, instantMeshVMProvider.get());
  }

  /**
   * Plain field assignment with no null check; the field must stay non-private for this to
   * compile.
   */
  public static void injectAdvanceMeshVM(AdvanceMeshConfig instance, AdvanceMeshVM advanceMeshVM) {
    instance.advanceMeshVM = advanceMeshVM;
  }

  public static void injectInstantMeshVM(AdvanceMeshConfig instance, InstantMeshVM instantMeshVM) {
    instance.instantMeshVM = instantMeshVM;
  }
}

/*
 * Dagger members injector for APInfo: it stores providers for InstantMeshVM and APOrbiVM and, on
 * each injectMembers call, assigns one value from each to APInfo's instantMeshVM and apOrbiVM
 * fields through the static helpers. No BaseActivity injectors are called here.
 */
package com.android.netgeargenie.view;

import com.android.netgeargenie.aporbi.APOrbiVM;
import com.android.netgeargenie.wifi.instantmesh.InstantMeshVM;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class APInfo_MembersInjector implements MembersInjector<APInfo> {
  private final Provider<InstantMeshVM> instantMeshVMProvider;

  private final Provider<APOrbiVM> apOrbiVMProvider;

  public APInfo_MembersInjector(
      Provider<InstantMeshVM> instantMeshVMProvider,
      Provider<APOrbiVM> apOrbiVMProvider) {
    this.instantMeshVMProvider = instantMeshVMProvider;
    this.apOrbiVMProvider = apOrbiVMProvider;
  }

  @Override
  public void injectMembers(APInfo instance) {
    // Each get() runs per injection, so two injections of different APInfo objects share a view
    // model only if the binding is scoped.
    injectInstantMeshVM(instance, instantMeshVMProvider.get());
    injectApOrbiVM(instance, apOrbiVMProvider.get());
  }

  public static MembersInjector<APInfo> create(Provider<InstantMeshVM> instantMeshVMProvider,
      Provider<APOrbiVM> apOrbiVMProvider) {
    return new APInfo_MembersInjector(instantMeshVMProvider, apOrbiVMProvider);
  }

  /**
   * Assigns the field directly, which needs apOrbiVM to be non-private.
   */
  public static void injectApOrbiVM(APInfo instance, APOrbiVM apOrbiVM) {
    instance.apOrbiVM = apOrbiVM;
  }

  public static void injectInstantMeshVM(APInfo instance, InstantMeshVM instantMeshVM) {
    instance.instantMeshVM = instantMeshVM;
  }
}

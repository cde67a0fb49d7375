/*
 * Declares a subcomponent that injects APInfo from InstantMeshModule, APOrbiVMModule and the
 * parent's bindings.
 */
package com.android.netgeargenie.di.module;

import com.android.netgeargenie.aporbi.APOrbiVMModule;
import com.android.netgeargenie.view.APInfo;
import com.android.netgeargenie.wifi.instantmesh.InstantMeshModule;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(
    subcomponents = ActivityBuilder_BindApInfo.APInfoSubcomponent.class
)
public abstract class ActivityBuilder_BindApInfo {
  private ActivityBuilder_BindApInfo() {}

  /**
   * SupportAccessModule is absent here, so any of its bindings that APInfo needs must come from an
   * ancestor component.
   */
  @Subcomponent(
      modules = {
        InstantMeshModule.class,
        APOrbiVMModule.class
      }
  )
  public interface APInfoSubcomponent extends AndroidInjector<APInfo> {
    @Subcomponent.Factory
    public abstract interface Factory extends AndroidInjector.Factory<APInfo> {
    }
  }
}

/*
 * Declares the subcomponent that injects AirbridgeUpnpList, combining ActivityModule and
 * SupportAccessModule with the installing component's graph.
 */
package com.android.netgeargenie.di.module;

import com.android.netgeargenie.airbridgestandalone.airbridgeupnpscan.AirbridgeUpnpList;
import com.android.netgeargenie.di.ActivityModule;
import com.android.netgeargenie.supportaccess.SupportAccessModule;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(
    subcomponents = ActivityBuilder_BindAirbridgeUpnpList.AirbridgeUpnpListSubcomponent.class
)
public abstract class ActivityBuilder_BindAirbridgeUpnpList {
  private ActivityBuilder_BindAirbridgeUpnpList() {}

  /**
   * Both modules are installed in this child graph only, so their bindings do not reach the parent
   * or sibling subcomponents.
   */
  @Subcomponent(
      modules = {
        ActivityModule.class,
        SupportAccessModule.class
      }
  )
  public interface AirbridgeUpnpListSubcomponent extends AndroidInjector<AirbridgeUpnpList> {
    @Subcomponent.Factory
    public abstract interface Factory extends AndroidInjector.Factory<AirbridgeUpnpList> {
    }
  }
}

/*
 * Wires MhsInfo into Dagger member injection through a child subcomponent built from
 * SupportAccessModule and MhsInfoModule. These are the same two modules listed for the client
 * list, traffic details and wifi networks subcomponents.
 */
package com.android.netgeargenie.di.module;

import com.android.netgeargenie.mhs.MhsInfo;
import com.android.netgeargenie.mhs.MhsInfoModule;
import com.android.netgeargenie.supportaccess.SupportAccessModule;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(
  subcomponents = ActivityBuilder_BindMhsInfo.MhsInfoSubcomponent.class
)
public abstract class ActivityBuilder_BindMhsInfo {
  private ActivityBuilder_BindMhsInfo() {}

  @Subcomponent(
    modules = {
      SupportAccessModule.class,
      MhsInfoModule.class
    }
  )
  public interface MhsInfoSubcomponent extends AndroidInjector<MhsInfo> {
    // The factory is the only way this subcomponent is built, so create must be called with the
    // instance before inject can run.
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<MhsInfo> {}
  }
}

/*
 * Declares the Dagger subcomponent used to inject MhsTrafficDetailsScreen. Its graph combines
 * SupportAccessModule and MhsInfoModule with the installing component's bindings.
 */
package com.android.netgeargenie.di.module;

import com.android.netgeargenie.mhs.MhsInfoModule;
import com.android.netgeargenie.mhs.MhsTrafficDetailsScreen;
import com.android.netgeargenie.supportaccess.SupportAccessModule;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(
  subcomponents = ActivityBuilder_BindMhsTrafficDetailsScreen.MhsTrafficDetailsScreenSubcomponent.class
)
public abstract class ActivityBuilder_BindMhsTrafficDetailsScreen {
  private ActivityBuilder_BindMhsTrafficDetailsScreen() {}

  /**
   * MhsInfoModule can appear here and in sibling subcomponents because each subcomponent is a
   * separate child graph. Bindings declared inside one sibling are not visible to another.
   */
  @Subcomponent(
    modules = {
      SupportAccessModule.class,
      MhsInfoModule.class
    }
  )
  public interface MhsTrafficDetailsScreenSubcomponent extends AndroidInjector<MhsTrafficDetailsScreen> {
    // Binds the MhsTrafficDetailsScreen passed to create into the graph, so modules here may
    // depend on it.
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<MhsTrafficDetailsScreen> {}
  }
}

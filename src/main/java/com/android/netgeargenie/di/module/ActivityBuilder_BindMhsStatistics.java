/*
 * Lets Dagger inject MhsStatistics through its own subcomponent, whose graph adds only
 * SupportAccessModule to the bindings inherited from the parent.
 */
package com.android.netgeargenie.di.module;

import com.android.netgeargenie.mhs.statistics.MhsStatistics;
import com.android.netgeargenie.supportaccess.SupportAccessModule;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(
  subcomponents = ActivityBuilder_BindMhsStatistics.MhsStatisticsSubcomponent.class
)
public abstract class ActivityBuilder_BindMhsStatistics {
  private ActivityBuilder_BindMhsStatistics() {}

  /**
   * Every dependency MhsStatistics requests must come from SupportAccessModule or an ancestor
   * component, or Dagger fails the build with a missing binding.
   */
  @Subcomponent(
    modules = {
      SupportAccessModule.class
    }
  )
  public interface MhsStatisticsSubcomponent extends AndroidInjector<MhsStatistics> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<MhsStatistics> {}
  }
}

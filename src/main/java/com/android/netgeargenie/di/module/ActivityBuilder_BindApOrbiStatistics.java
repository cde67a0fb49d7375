/*
 * Lets the installing component build a subcomponent that injects ApOrbiStatistics using
 * SupportAccessModule and APOrbiVMModule.
 */
package com.android.netgeargenie.di.module;

import com.android.netgeargenie.aporbi.APOrbiVMModule;
import com.android.netgeargenie.supportaccess.SupportAccessModule;
import com.android.netgeargenie.view.ApOrbiStatistics;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(
    subcomponents = ActivityBuilder_BindApOrbiStatistics.ApOrbiStatisticsSubcomponent.class
)
public abstract class ActivityBuilder_BindApOrbiStatistics {
  private ActivityBuilder_BindApOrbiStatistics() {}

  /**
   * Swapping the order of these two modules changes nothing; Dagger merges them into one binding
   * set.
   */
  @Subcomponent(
      modules = {
        SupportAccessModule.class,
        APOrbiVMModule.class
      }
  )
  public interface ApOrbiStatisticsSubcomponent extends AndroidInjector<ApOrbiStatistics> {
    // create binds the ApOrbiStatistics instance into the graph.
    @Subcomponent.Factory
    public abstract interface Factory extends AndroidInjector.Factory<ApOrbiStatistics> {
    }
  }
}

/*
 * Lets an installing component build a subcomponent that injects BarCodeScannerActivity, with
 * SupportAccessModule its only added module.
 */
package com.android.netgeargenie.di.module;

import com.android.netgeargenie.supportaccess.SupportAccessModule;
import com.android.netgeargenie.view.BarCodeScannerActivity;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(
    subcomponents = ActivityBuilder_BindBarCodeScannerActivity.BarCodeScannerActivitySubcomponent.class
)
public abstract class ActivityBuilder_BindBarCodeScannerActivity {
  private ActivityBuilder_BindBarCodeScannerActivity() {}

  /**
   * Bindings that BarCodeScannerActivity needs beyond SupportAccessModule must come from an
   * ancestor component.
   */
  @Subcomponent(
      modules = SupportAccessModule.class
  )
  public interface BarCodeScannerActivitySubcomponent extends AndroidInjector<BarCodeScannerActivity> {
    /**
     * create takes the activity instance itself.
     */
    @Subcomponent.Factory
    public abstract interface Factory extends AndroidInjector.Factory<BarCodeScannerActivity> {
    }
  }
}

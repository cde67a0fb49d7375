/*
 * Binds eight views of an inflated layout onto fields of an APTrafficFragment and clears them
 * again. The constructor looks up each view by id in the source view and fails with a message
 * naming the field if one is missing. unbind nulls every bound field, and a second call throws.
 */
package com.android.netgeargenie.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatSpinner;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.netgeargenie.R;
import com.android.netgeargenie.view.components.CustomTextView;

public class APTrafficFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind; null afterwards marks the bindings as already cleared.
   */
  private APTrafficFragment target;

  @UiThread
  public APTrafficFragment_ViewBinding(APTrafficFragment target, View source) {
    this.target = target;

    target.mTvNoDataAvailable = Utils.findRequiredViewAsType(source, R.id.mTvNoDataAvailable, "field 'mTvNoDataAvailable'", CustomTextView.class);
    target.mChannelSpinner = Utils.findRequiredViewAsType(source, R.id.mChannelSpinner, "field 'mChannelSpinner'", AppCompatSpinner.class);
    target.mRlBandSpinnerParent = Utils.findRequiredViewAsType(source, R.id.mRlBandSpinnerParent, "field 'mRlBandSpinnerParent'", RelativeLayout.class);
    // mViewBand and mViewClientsBand are bound as plain View objects with no type check, unlike
    // the other six fields.
    target.mViewBand = Utils.findRequiredView(source, R.id.mViewBand, "field 'mViewBand'");
    target.mBandSpinner = Utils.findRequiredViewAsType(source, R.id.mBandSpinner, "field 'mBandSpinner'", AppCompatSpinner.class);
    target.mClientBandSpinner = Utils.findRequiredViewAsType(source, R.id.mClientBandSpinner, "field 'mClientBandSpinner'", AppCompatSpinner.class);
    target.mRlClientsBandSpinnerParent = Utils.findRequiredViewAsType(source, R.id.mRlClientsBandSpinnerParent, "field 'mRlClientsBandSpinnerParent'", RelativeLayout.class);
    target.mViewClientsBand = Utils.findRequiredView(source, R.id.mViewClientsBand, "field 'mViewClientsBand'");
  }

  @Override
  @CallSuper
  public void unbind() {
    APTrafficFragment target = this.target;
    // The target is read into a local and cleared before the fields are nulled, so a repeated
    // unbind throws instead of touching the fragment again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvNoDataAvailable = null;
    target.mChannelSpinner = null;
    target.mRlBandSpinnerParent = null;
    target.mViewBand = null;
    target.mBandSpinner = null;
    target.mClientBandSpinner = null;
    target.mRlClientsBandSpinnerParent = null;
    target.mViewClientsBand = null;
  }
}

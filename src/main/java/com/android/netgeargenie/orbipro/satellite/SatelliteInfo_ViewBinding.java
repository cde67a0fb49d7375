/*
 * Binds SatelliteInfo's annotated view fields to views found in an inflated layout, and wires the
 * remove button to onClickRemove. The constructor does all lookups at once; unbind reverses them
 * and may run only once.
 */
package com.android.netgeargenie.orbipro.satellite;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.netgeargenie.R;
import com.android.netgeargenie.view.components.CustomTextView;

public class SatelliteInfo_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; a null value means the bindings are already cleared.
   */
  private SatelliteInfo target;

  /**
   * The remove button has no field on the fragment, so it is kept here for unbind to detach its
   * listener.
   */
  private View removeView;

  @UiThread
  public SatelliteInfo_ViewBinding(SatelliteInfo target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the layout or the view has a different type.
    target.ivSat = Utils.findRequiredViewAsType(source, R.id.ivSat, "field 'ivSat'", ImageView.class);
    target.tvSatName = Utils.findRequiredViewAsType(source, R.id.tvSatName, "field 'tvSatName'", CustomTextView.class);
    target.tvLight = Utils.findRequiredViewAsType(source, R.id.tvLight, "field 'tvLight'", CustomTextView.class);
    target.tvHwVer = Utils.findRequiredViewAsType(source, R.id.tvHwVer, "field 'tvHwVer'", CustomTextView.class);
    target.tvFwVer = Utils.findRequiredViewAsType(source, R.id.tvFwVer, "field 'tvFwVer'", CustomTextView.class);
    target.tvMac = Utils.findRequiredViewAsType(source, R.id.tvMac, "field 'tvMac'", CustomTextView.class);
    target.tvIp = Utils.findRequiredViewAsType(source, R.id.tvIp, "field 'tvIp'", CustomTextView.class);
    target.tvTxBytes = Utils.findRequiredViewAsType(source, R.id.tvTxBytes, "field 'tvTxBytes'", CustomTextView.class);
    target.tvRxBytes = Utils.findRequiredViewAsType(source, R.id.tvRxBytes, "field 'tvRxBytes'", CustomTextView.class);
    target.mTvModel = Utils.findRequiredViewAsType(source, R.id.mTvModel, "field 'mTvModel'", CustomTextView.class);
    view = Utils.findRequiredView(source, R.id.tvRemove, "method 'onClickRemove'");
    removeView = view;
    // The debouncing listener drops rapid repeat clicks, so one tap cannot open the warning twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickRemove();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SatelliteInfo target = this.target;
    // A second call throws rather than running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the field resets, so unbind cannot run again even if a later
    // step fails.
    this.target = null;

    target.ivSat = null;
    target.tvSatName = null;
    target.tvLight = null;
    target.tvHwVer = null;
    target.tvFwVer = null;
    target.tvMac = null;
    target.tvIp = null;
    target.tvTxBytes = null;
    target.tvRxBytes = null;
    target.mTvModel = null;

    // Detaching the listener stops the button from keeping a reference to the fragment.
    removeView.setOnClickListener(null);
    removeView = null;
  }
}

/*
 * Looks up the twelve statistic views of the layout and stores them in BrStatisticsFragment's
 * fields, then clears those fields on unbind. The lookup happens once, in the constructor that
 * ButterKnife.bind runs with the fragment's root view, so the fields are valid only between bind
 * and unbind.
 */
package com.android.netgeargenie.br.statistics;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.netgeargenie.R;
import com.android.netgeargenie.view.components.CustomTextView;

public class BrStatisticsFragment_ViewBinding implements Unbinder {
  private BrStatisticsFragment target;

  @UiThread
  public BrStatisticsFragment_ViewBinding(BrStatisticsFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing or the view is not of the given class; the
    // quoted field name only shapes that exception's message.
    target.tvBrTemperature = Utils.findRequiredViewAsType(source, R.id.tvBrTemperature, "field 'tvBrTemperature'", CustomTextView.class);
    target.tvBrCpuUsage = Utils.findRequiredViewAsType(source, R.id.tvBrCpuUsage, "field 'tvBrCpuUsage'", CustomTextView.class);
    target.tvWanTxData = Utils.findRequiredViewAsType(source, R.id.tvWanTxData, "field 'tvWanTxData'", CustomTextView.class);
    target.tvWanRxData = Utils.findRequiredViewAsType(source, R.id.tvWanRxData, "field 'tvWanRxData'", CustomTextView.class);
    target.txtWanTx = Utils.findRequiredViewAsType(source, R.id.txtWanTx, "field 'txtWanTx'", CustomTextView.class);
    target.txtWanRx = Utils.findRequiredViewAsType(source, R.id.txtWanRx, "field 'txtWanRx'", CustomTextView.class);
    target.txtLanTx = Utils.findRequiredViewAsType(source, R.id.txtLanTx, "field 'txtLanTx'", CustomTextView.class);
    target.txtLanRx = Utils.findRequiredViewAsType(source, R.id.txtLanRx, "field 'txtLanRx'", CustomTextView.class);
    target.tvLanTxData = Utils.findRequiredViewAsType(source, R.id.tvLanTxData, "field 'tvLanTxData'", CustomTextView.class);
    target.tvLanRxData = Utils.findRequiredViewAsType(source, R.id.tvLanRxData, "field 'tvLanRxData'", CustomTextView.class);
    target.mLlTemperature = Utils.findRequiredViewAsType(source, R.id.mLlTemperature, "field 'mLlTemperature'", LinearLayout.class);
    target.mLlCpu = Utils.findRequiredViewAsType(source, R.id.mLlCpu, "field 'mLlCpu'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies target to a local so the field can be cleared first, which makes a second unbind fail
    // at the check.
    BrStatisticsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the view references once the view is gone; any later access through these fields in
    // the fragment gets null.
    target.tvBrTemperature = null;
    target.tvBrCpuUsage = null;
    target.tvWanTxData = null;
    target.tvWanRxData = null;
    target.txtWanTx = null;
    target.txtWanRx = null;
    target.txtLanTx = null;
    target.txtLanRx = null;
    target.tvLanTxData = null;
    target.tvLanRxData = null;
    target.mLlTemperature = null;
    target.mLlCpu = null;
  }
}

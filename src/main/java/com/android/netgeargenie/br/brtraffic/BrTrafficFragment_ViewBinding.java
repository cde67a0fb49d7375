/*
 * Binds BrTrafficFragment's twenty views from its layout and clears them on unbind. Eighteen form
 * three matching panels for CPU usage, memory usage and port traffic, each with a spinner, a
 * vertical unit label, a line chart, left and right arrows and a time label. The last two are a
 * scroll container and tvLan4Text.
 */
package com.android.netgeargenie.br.brtraffic;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatSpinner;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.netgeargenie.R;
import com.android.netgeargenie.view.components.CustomTextView;
import com.android.netgeargenie.view.components.VerticalTextView;
import com.github.mikephil.charting.charts.LineChart;

public class BrTrafficFragment_ViewBinding implements Unbinder {
  private BrTrafficFragment target;

  /**
   * Runs on the UI thread. Any missing id or mismatched widget type throws during lookup, so the
   * layout and these fields must change together.
   */
  @UiThread
  public BrTrafficFragment_ViewBinding(BrTrafficFragment target, View source) {
    this.target = target;

    target.mCPUUsageSpinner = Utils.findRequiredViewAsType(source, R.id.mCPUUsageSpinner, "field 'mCPUUsageSpinner'", AppCompatSpinner.class);
    target.mPortTrafficSpinner = Utils.findRequiredViewAsType(source, R.id.mPortTrafficSpinner, "field 'mPortTrafficSpinner'", AppCompatSpinner.class);
    target.mMemoryUsageSpinner = Utils.findRequiredViewAsType(source, R.id.mMemoryUsageSpinner, "field 'mMemoryUsageSpinner'", AppCompatSpinner.class);
    // Unit labels must be VerticalTextView; the type check in the lookup rejects any other class.
    target.mTvCPUUsageUnit = Utils.findRequiredViewAsType(source, R.id.mTvCPUUsageUnit, "field 'mTvCPUUsageUnit'", VerticalTextView.class);
    target.mTvMemoryUsageUnit = Utils.findRequiredViewAsType(source, R.id.mTvMemoryUsageUnit, "field 'mTvMemoryUsageUnit'", VerticalTextView.class);
    target.mTvPortTrafficUnit = Utils.findRequiredViewAsType(source, R.id.mTvPortTrafficUnit, "field 'mTvPortTrafficUnit'", VerticalTextView.class);
    // LineChart views from the MPAndroidChart library, one per panel.
    target.mCPUUsageLineChart = Utils.findRequiredViewAsType(source, R.id.mCPUUsageLineChart, "field 'mCPUUsageLineChart'", LineChart.class);
    target.mMemoryUsageLineChart = Utils.findRequiredViewAsType(source, R.id.mMemoryUsageLineChart, "field 'mMemoryUsageLineChart'", LineChart.class);
    target.mPortTrafficLineChart = Utils.findRequiredViewAsType(source, R.id.mPortTrafficLineChart, "field 'mPortTrafficLineChart'", LineChart.class);
    target.mIvCPUUsageLeftArrow = Utils.findRequiredViewAsType(source, R.id.mIvCPUUsageLeftArrow, "field 'mIvCPUUsageLeftArrow'", ImageView.class);
    target.mIvMemoryUsageLeftArrow = Utils.findRequiredViewAsType(source, R.id.mIvMemoryUsageLeftArrow, "field 'mIvMemoryUsageLeftArrow'", ImageView.class);
    target.mIvPortTrafficLeftArrow = Utils.findRequiredViewAsType(source, R.id.mIvPortTrafficLeftArrow, "field 'mIvPortTrafficLeftArrow'", ImageView.class);
    target.mIvCPUUsageRightArrow = Utils.findRequiredViewAsType(source, R.id.mIvCPUUsageRightArrow, "field 'mIvCPUUsageRightArrow'", ImageView.class);
    target.mIvMemoryUsageRightArrow = Utils.findRequiredViewAsType(source, R.id.mIvMemoryUsageRightArrow, "field 'mIvMemoryUsageRightArrow'", ImageView.class);
    target.mIvPortTrafficRightArrow = Utils.findRequiredViewAsType(source, R.id.mIvPortTrafficRightArrow, "field 'mIvPortTrafficRightArrow'", ImageView.class);
    // Time labels only need to be a TextView, so any TextView subclass in the layout passes the
    // check.
    target.mTvCPUUsageTime = Utils.findRequiredViewAsType(source, R.id.mTvCPUUsageTime, "field 'mTvCPUUsageTime'", TextView.class);
    target.mTvMemoryUsageTime = Utils.findRequiredViewAsType(source, R.id.mTvMemoryUsageTime, "field 'mTvMemoryUsageTime'", TextView.class);
    target.mTvPortsTrafficTime = Utils.findRequiredViewAsType(source, R.id.mTvPortsTrafficTime, "field 'mTvPortsTrafficTime'", TextView.class);
    target.mLlScrollLayout = Utils.findRequiredViewAsType(source, R.id.mLlScrollLayout, "field 'mLlScrollLayout'", LinearLayout.class);
    // Must be a CustomTextView.
    target.tvLan4Text = Utils.findRequiredViewAsType(source, R.id.tvLan4Text, "field 'tvLan4Text'", CustomTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing is one-shot: target is nulled before the fields, so a repeat call fails at the
    // guard instead of touching the fragment again.
    BrTrafficFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is nulled so the fragment keeps no views after its view is gone. A field
    // added to the constructor needs a matching line here.
    target.mCPUUsageSpinner = null;
    target.mPortTrafficSpinner = null;
    target.mMemoryUsageSpinner = null;
    target.mTvCPUUsageUnit = null;
    target.mTvMemoryUsageUnit = null;
    target.mTvPortTrafficUnit = null;
    target.mCPUUsageLineChart = null;
    target.mMemoryUsageLineChart = null;
    target.mPortTrafficLineChart = null;
    target.mIvCPUUsageLeftArrow = null;
    target.mIvMemoryUsageLeftArrow = null;
    target.mIvPortTrafficLeftArrow = null;
    target.mIvCPUUsageRightArrow = null;
    target.mIvMemoryUsageRightArrow = null;
    target.mIvPortTrafficRightArrow = null;
    target.mTvCPUUsageTime = null;
    target.mTvMemoryUsageTime = null;
    target.mTvPortsTrafficTime = null;
    target.mLlScrollLayout = null;
    target.tvLan4Text = null;
  }
}

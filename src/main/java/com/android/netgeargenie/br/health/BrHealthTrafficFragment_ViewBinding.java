/*
 * Binds views from the fragment's inflated layout into the target fragment's fields and wires one
 * click handler; unbind releases them. The constructor looks up each view by id in source and
 * assigns it to a target field. The one clickable view is also kept in viewAddDevice, so unbind
 * can detach its listener after the fragment's fields are nulled. Bind once, then unbind once: a
 * second unbind throws IllegalStateException, because the first sets target to null.
 */
package com.android.netgeargenie.br.health;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatSpinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.netgeargenie.R;
import com.android.netgeargenie.view.components.CustomTextView;
import com.android.netgeargenie.view.components.VerticalTextView;
import com.github.mikephil.charting.charts.LineChart;

public class BrHealthTrafficFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment while bindings are live; set to null by unbind, which is how a repeated
   * unbind is detected.
   */
  private BrHealthTrafficFragment target;

  /**
   * Keeps the clickable view so unbind can remove its listener even after target.mTvAddDevice has
   * been cleared.
   */
  private View viewAddDevice;

  @UiThread
  public BrHealthTrafficFragment_ViewBinding(final BrHealthTrafficFragment target, View source) {
    this.target = target;

    View view;
    // ButterKnife throws if the id is absent from source or the view has a different type; the
    // quoted text names the field in that error.
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.mTvTime, "field 'mTvTime'", CustomTextView.class);
    target.mTvNoDeviceFound = Utils.findRequiredViewAsType(source, R.id.mTvNoDeviceFound, "field 'mTvNoDeviceFound'", CustomTextView.class);
    // Looked up once as a plain View, because the same view feeds both the typed field below and
    // the click listener.
    view = Utils.findRequiredView(source, R.id.mTvAddDevice, "field 'mTvAddDevice' and method 'onItemClick'");
    target.mTvAddDevice = Utils.castView(view, R.id.mTvAddDevice, "field 'mTvAddDevice'", CustomTextView.class);
    viewAddDevice = view;
    // ButterKnife's debouncing listener collapses clicks that arrive in quick succession into one,
    // then forwards the clicked view to the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onItemClick(clickedView);
      }
    });
    target.mLlTrafficGraph = Utils.findRequiredViewAsType(source, R.id.mLlTrafficGraph, "field 'mLlTrafficGraph'", LinearLayout.class);
    // The field names differ from the layout ids here (spinner and chart use mClient… ids), so
    // renaming either side needs this line changed.
    target.mTrafficSpinner = Utils.findRequiredViewAsType(source, R.id.mClientSpinner, "field 'mTrafficSpinner'", AppCompatSpinner.class);
    target.mTrafficLineChart = Utils.findRequiredViewAsType(source, R.id.mClientLineChart, "field 'mTrafficLineChart'", LineChart.class);
    target.mTvTrafficBR1 = Utils.findRequiredViewAsType(source, R.id.mTvTrafficBR1, "field 'mTvTrafficBR1'", CustomTextView.class);
    target.mTvTrafficBR2 = Utils.findRequiredViewAsType(source, R.id.mTvTrafficBR2, "field 'mTvTrafficBR2'", CustomTextView.class);
    target.mTvTrafficBR3 = Utils.findRequiredViewAsType(source, R.id.mTvTrafficBR3, "field 'mTvTrafficBR3'", CustomTextView.class);
    target.mTvTrafficBR4 = Utils.findRequiredViewAsType(source, R.id.mTvTrafficBR4, "field 'mTvTrafficBR4'", CustomTextView.class);
    target.mTvTrafficBR5 = Utils.findRequiredViewAsType(source, R.id.mTvTrafficBR5, "field 'mTvTrafficBR5'", CustomTextView.class);
    target.mTvDataUnit = Utils.findRequiredViewAsType(source, R.id.mTvDataUnit, "field 'mTvDataUnit'", VerticalTextView.class);
    target.mTvUpload = Utils.findRequiredViewAsType(source, R.id.mTvUpload, "field 'mTvUpload'", VerticalTextView.class);
    target.mTvDownload = Utils.findRequiredViewAsType(source, R.id.mTvDownload, "field 'mTvDownload'", VerticalTextView.class);
    target.imgLeftArrow = Utils.findRequiredViewAsType(source, R.id.left_arrow_img, "field 'imgLeftArrow'", ImageView.class);
    target.imgRightArrow = Utils.findRequiredViewAsType(source, R.id.right_arrow_img, "field 'imgRightArrow'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BrHealthTrafficFragment target = this.target;
    // Copying to a local first lets the field be cleared before the fragment's fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTime = null;
    target.mTvNoDeviceFound = null;
    target.mTvAddDevice = null;
    target.mLlTrafficGraph = null;
    target.mTrafficSpinner = null;
    target.mTrafficLineChart = null;
    target.mTvTrafficBR1 = null;
    target.mTvTrafficBR2 = null;
    target.mTvTrafficBR3 = null;
    target.mTvTrafficBR4 = null;
    target.mTvTrafficBR5 = null;
    target.mTvDataUnit = null;
    target.mTvUpload = null;
    target.mTvDownload = null;
    target.imgLeftArrow = null;
    target.imgRightArrow = null;

    // Detaching the listener drops the anonymous class's reference to the fragment held by the
    // view.
    viewAddDevice.setOnClickListener(null);
    viewAddDevice = null;
  }
}

/*
 * Connects AddDeviceOptionsScreen's layout to the activity. Three required views are stored into
 * fields: the serial-number text, the bulk-add container and the scan text. Six views, including
 * the serial-number and scan texts, get debouncing listeners that all call target.onClick(v). The
 * clickable views are also held here so unbind() can detach them; unbind() may run once and leaves
 * the activity's fields null.
 */
package com.android.netgeargenie.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.netgeargenie.R;
import com.android.netgeargenie.view.components.CustomTextView;

public class AddDeviceOptionsScreen_ViewBinding implements Unbinder {
  private AddDeviceOptionsScreen target;

  private View serialNoView;

  private View scanView;

  private View scanBarcodeView;

  private View scanNwView;

  private View backButtonView;

  private View addMultipleDevicesView;

  @UiThread
  public AddDeviceOptionsScreen_ViewBinding(AddDeviceOptionsScreen target) {
    // Defaults the search root to the window's decor view, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddDeviceOptionsScreen_ViewBinding(final AddDeviceOptionsScreen target, View source) {
    this.target = target;

    View view;
    // The same looked-up view serves as both the mTvSerialNo field and a click target, so both
    // always refer to one object.
    view = Utils.findRequiredView(source, R.id.mTvSerialNo, "field 'mTvSerialNo' and method 'onClick'");
    target.mTvSerialNo = Utils.castView(view, R.id.mTvSerialNo, "field 'mTvSerialNo'", TextView.class);
    serialNoView = view;
    // Repeat clicks that arrive before the debouncer re-enables itself are dropped, so a fast
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener passes the clicked view, so onClick must distinguish its six sources by
        // that view.
        target.onClick(v);
      }
    });
    // The bulk-add container is bound as a field only and gets no listener.
    target.mLlBulkAdd = Utils.findRequiredViewAsType(source, R.id.mLlBulkAdd, "field 'mLlBulkAdd'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.mTvScan, "field 'mTvScan' and method 'onClick'");
    target.mTvScan = Utils.castView(view, R.id.mTvScan, "field 'mTvScan'", CustomTextView.class);
    scanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The remaining four views have no activity field; they are bound here only as click targets.
    view = Utils.findRequiredView(source, R.id.scan_barcode_rl, "method 'onClick'");
    scanBarcodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvScanNw, "method 'onClick'");
    scanNwView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_btn_rel, "method 'onClick'");
    backButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvAddMultipleDevices, "method 'onClick'");
    addMultipleDevicesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddDeviceOptionsScreen target = this.target;
    // Throws on a second unbind because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvSerialNo = null;
    target.mLlBulkAdd = null;
    target.mTvScan = null;

    // Each listener captures the activity, so it is removed before the binder drops its reference
    // to the view.
    serialNoView.setOnClickListener(null);
    serialNoView = null;
    scanView.setOnClickListener(null);
    scanView = null;
    scanBarcodeView.setOnClickListener(null);
    scanBarcodeView = null;
    scanNwView.setOnClickListener(null);
    scanNwView = null;
    backButtonView.setOnClickListener(null);
    backButtonView = null;
    addMultipleDevicesView.setOnClickListener(null);
    addMultipleDevicesView = null;
  }
}

/*
 * Connects SpanningTreeConfiguration's annotated view fields and click handler to a view tree. The
 * constructor finds each required view by id, casts it to the field type and assigns it. It
 * installs debouncing click listeners on five views, all of which forward to onViewClicked. The
 * clickable views are kept in fields so unbind can detach their listeners, and unbind nulls every
 * target field. unbind may run only once: a second call throws IllegalStateException.
 */
package com.android.netgeargenie.stp;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aigestudio.wheelpicker.WheelPicker;
import com.android.netgeargenie.R;
import com.android.netgeargenie.view.components.CustomButton;
import com.android.netgeargenie.view.components.CustomTextView;

public class SpanningTreeConfiguration_ViewBinding implements Unbinder {
  private SpanningTreeConfiguration target;

  private View spanningTreeModeView;

  private View saveButtonView;

  private View learnMoreView;

  private View cancelView;

  private View doneView;

  @UiThread
  public SpanningTreeConfiguration_ViewBinding(SpanningTreeConfiguration target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws when the id is absent or the view has the wrong type, and the error message
   * names the field or method that needed it.
   */
  @UiThread
  public SpanningTreeConfiguration_ViewBinding(final SpanningTreeConfiguration target, View source) {
    this.target = target;

    View view;
    target.mSwEnable = Utils.findRequiredViewAsType(source, R.id.mSwEnable, "field 'mSwEnable'", SwitchCompat.class);
    target.mTvSelectedStpMode = Utils.findRequiredViewAsType(source, R.id.mTvSelectedStpMode, "field 'mTvSelectedStpMode'", CustomTextView.class);
    target.mIvStpModeArrow = Utils.findRequiredViewAsType(source, R.id.mIvStpModeArrow, "field 'mIvStpModeArrow'", ImageView.class);
    // The mode row is both a field and a click source, so it is found as a plain View, kept for
    // unbind, and then cast for the field.
    view = Utils.findRequiredView(source, R.id.mLlSpanningTreeMode, "field 'mLlSpanningTreeMode' and method 'onViewClicked'");
    target.mLlSpanningTreeMode = Utils.castView(view, R.id.mLlSpanningTreeMode, "field 'mLlSpanningTreeMode'", LinearLayout.class);
    spanningTreeModeView = view;
    // The debouncing listener filters out rapid repeated clicks before forwarding to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mainWheelCenter = Utils.findRequiredViewAsType(source, R.id.main_wheel_center, "field 'mainWheelCenter'", WheelPicker.class);
    target.mRlPicker = Utils.findRequiredViewAsType(source, R.id.mRlPicker, "field 'mRlPicker'", RelativeLayout.class);
    target.view3 = Utils.findRequiredView(source, R.id.view3, "field 'view3'");
    target.mLlSwitchInfo = Utils.findRequiredViewAsType(source, R.id.mLlSwitchInfo, "field 'mLlSwitchInfo'", LinearLayout.class);
    target.mLlEnableStpView = Utils.findRequiredViewAsType(source, R.id.mLlEnableStpView, "field 'mLlEnableStpView'", LinearLayout.class);
    target.mTvPickerTitle = Utils.findRequiredViewAsType(source, R.id.mTvPickerTitle, "field 'mTvPickerTitle'", CustomTextView.class);
    view = Utils.findRequiredView(source, R.id.save_button, "field 'mBtnSave' and method 'onViewClicked'");
    target.mBtnSave = Utils.castView(view, R.id.save_button, "field 'mBtnSave'", CustomButton.class);
    saveButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Learn more, Cancel and Done have no fields; only their click listeners are bound, and the
    // views are kept for unbind.
    view = Utils.findRequiredView(source, R.id.mTvLearnMore, "method 'onViewClicked'");
    learnMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvCancel, "method 'onViewClicked'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvDone, "method 'onViewClicked'");
    doneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears target before anything else, so a repeated call fails at the null check. The field
   * nulling and listener removal that follow stop the views from holding the activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    SpanningTreeConfiguration target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwEnable = null;
    target.mTvSelectedStpMode = null;
    target.mIvStpModeArrow = null;
    target.mLlSpanningTreeMode = null;
    target.mainWheelCenter = null;
    target.mRlPicker = null;
    target.view3 = null;
    target.mLlSwitchInfo = null;
    target.mLlEnableStpView = null;
    target.mTvPickerTitle = null;
    target.mBtnSave = null;

    spanningTreeModeView.setOnClickListener(null);
    spanningTreeModeView = null;
    saveButtonView.setOnClickListener(null);
    saveButtonView = null;
    learnMoreView.setOnClickListener(null);
    learnMoreView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    doneView.setOnClickListener(null);
    doneView = null;
  }
}

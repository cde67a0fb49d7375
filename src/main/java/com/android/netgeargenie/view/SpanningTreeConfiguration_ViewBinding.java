/*
 * Connects the spanning tree screen's layout to SpanningTreeConfiguration. Ten views are looked up
 * in the root view and stored in the activity's fields. Five views get click listeners that
 * forward to onViewClicked, which branches on the view id. The mode row is both stored and
 * clickable, while learn-more, save, cancel and done are held here only so their listeners can be
 * removed. unbind clears the activity's fields and detaches the listeners, and may run once.
 */
package com.android.netgeargenie.view;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aigestudio.wheelpicker.WheelPicker;
import com.android.netgeargenie.R;
import com.android.netgeargenie.view.components.CustomTextView;

public class SpanningTreeConfiguration_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which makes a second unbind throw.
   */
  private SpanningTreeConfiguration target;

  /**
   * These five references exist only so unbind can detach their listeners.
   */
  private View mLlSpanningTreeModeView;
  private View mTvLearnMoreView;
  private View saveButtonView;
  private View mTvCancelView;
  private View mTvDoneView;

  @UiThread
  public SpanningTreeConfiguration_ViewBinding(SpanningTreeConfiguration target) {
    // Searches from the decor view, so setContentView must have run before this constructor.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SpanningTreeConfiguration_ViewBinding(final SpanningTreeConfiguration target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with the quoted field name if the layout lacks the id or the view has
    // another type.
    target.mSwEnable = Utils.findRequiredViewAsType(source, R.id.mSwEnable, "field 'mSwEnable'", SwitchCompat.class);
    target.mTvSelectedStpMode = Utils.findRequiredViewAsType(source, R.id.mTvSelectedStpMode, "field 'mTvSelectedStpMode'", CustomTextView.class);
    target.mIvStpModeArrow = Utils.findRequiredViewAsType(source, R.id.mIvStpModeArrow, "field 'mIvStpModeArrow'", ImageView.class);
    // Looked up once and used both as the stored field and as a click source.
    view = Utils.findRequiredView(source, R.id.mLlSpanningTreeMode, "field 'mLlSpanningTreeMode' and method 'onViewClicked'");
    target.mLlSpanningTreeMode = Utils.castView(view, R.id.mLlSpanningTreeMode, "field 'mLlSpanningTreeMode'", LinearLayout.class);
    mLlSpanningTreeModeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mainWheelCenter = Utils.findRequiredViewAsType(source, R.id.main_wheel_center, "field 'mainWheelCenter'", WheelPicker.class);
    target.mRlPicker = Utils.findRequiredViewAsType(source, R.id.mRlPicker, "field 'mRlPicker'", RelativeLayout.class);
    // view3 is stored as a plain View, so no cast is needed.
    target.view3 = Utils.findRequiredView(source, R.id.view3, "field 'view3'");
    target.mLlSwitchInfo = Utils.findRequiredViewAsType(source, R.id.mLlSwitchInfo, "field 'mLlSwitchInfo'", LinearLayout.class);
    target.mLlEnableStpView = Utils.findRequiredViewAsType(source, R.id.mLlEnableStpView, "field 'mLlEnableStpView'", LinearLayout.class);
    target.mTvPickerTitle = Utils.findRequiredViewAsType(source, R.id.mTvPickerTitle, "field 'mTvPickerTitle'", CustomTextView.class);
    // Not stored on the activity; the description names only the click method.
    view = Utils.findRequiredView(source, R.id.mTvLearnMore, "method 'onViewClicked'");
    mTvLearnMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.save_button, "method 'onViewClicked'");
    saveButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvCancel, "method 'onViewClicked'");
    mTvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvDone, "method 'onViewClicked'");
    mTvDoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SpanningTreeConfiguration target = this.target;
    // Guards against releasing the bindings twice.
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

    // Removing the listeners breaks the link from these views back to the activity through the
    // anonymous listeners.
    mLlSpanningTreeModeView.setOnClickListener(null);
    mLlSpanningTreeModeView = null;
    mTvLearnMoreView.setOnClickListener(null);
    mTvLearnMoreView = null;
    saveButtonView.setOnClickListener(null);
    saveButtonView = null;
    mTvCancelView.setOnClickListener(null);
    mTvCancelView = null;
    mTvDoneView.setOnClickListener(null);
    mTvDoneView = null;
  }
}

/*
 * Binds AddNewSsidActivity's layout views to its fields and routes taps on four of them to its
 * onViewClicked method, in the form ButterKnife uses. The constructor looks up every view by id,
 * failing if any required one is missing, and keeps the four clickable views so that unbind can
 * detach their listeners. unbind clears every field it set on the activity, then removes the
 * listeners, and can run only once.
 */
package com.android.netgeargenie.view;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aigestudio.wheelpicker.WheelPicker;
import com.android.netgeargenie.R;
import com.android.netgeargenie.view.components.CustomTextView;

public class AddNewSsidActivity_ViewBinding implements Unbinder {
  /**
   * Activity receiving the bindings. unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private AddNewSsidActivity target;

  /**
   * Clickable views kept only so that unbind can remove their listeners after the activity's
   * fields are cleared.
   */
  private View mLlVlanView;
  private View mTvCancelView;
  private View mTvDoneView;
  private View mLLMACAccessControlView;

  @UiThread
  public AddNewSsidActivity_ViewBinding(AddNewSsidActivity target) {
    // Uses the window's decor view as the search root, so ids anywhere in the activity's content
    // resolve.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddNewSsidActivity_ViewBinding(final AddNewSsidActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the quoted description if the id is absent, so a layout missing
    // any of these ids fails at bind time rather than on first use.
    view = Utils.findRequiredView(source, R.id.mLlVlan, "field 'mLlVlan' and method 'onViewClicked'");
    target.mLlVlan = Utils.castView(view, R.id.mLlVlan, "field 'mLlVlan'", LinearLayout.class);
    mLlVlanView = view;
    // The debouncing listener drops rapid repeated taps. All four clickable views forward to the
    // same onViewClicked, which must tell them apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvCancel, "field 'mTvCancel' and method 'onViewClicked'");
    target.mTvCancel = Utils.castView(view, R.id.mTvCancel, "field 'mTvCancel'", CustomTextView.class);
    mTvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvDone, "field 'mTvDone' and method 'onViewClicked'");
    target.mTvDone = Utils.castView(view, R.id.mTvDone, "field 'mTvDone'", CustomTextView.class);
    mTvDoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views are bound without click handling. findRequiredViewAsType both finds and casts,
    // and fails if the view is not of the given class.
    target.mainWheelCenter = Utils.findRequiredViewAsType(source, R.id.main_wheel_center, "field 'mainWheelCenter'", WheelPicker.class);
    target.mLlVlanDropDownView = Utils.findRequiredViewAsType(source, R.id.mLlVlanDropDownView, "field 'mLlVlanDropDownView'", LinearLayout.class);
    target.rlTransparentView = Utils.findRequiredViewAsType(source, R.id.rl_transparent_view, "field 'rlTransparentView'", RelativeLayout.class);
    target.mTvMemberVlanId = Utils.findRequiredViewAsType(source, R.id.mTvMemberVlanId, "field 'mTvMemberVlanId'", CustomTextView.class);
    view = Utils.findRequiredView(source, R.id.mLLMACAccessControl, "field 'mLLMACAccessControl' and method 'onViewClicked'");
    target.mLLMACAccessControl = Utils.castView(view, R.id.mLLMACAccessControl, "field 'mLLMACAccessControl'", LinearLayout.class);
    mLLMACAccessControlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvMACAclStatus = Utils.findRequiredViewAsType(source, R.id.mTvMACAclStatus, "field 'mTvMACAclStatus'", CustomTextView.class);
    target.mLlBandSteering = Utils.findRequiredViewAsType(source, R.id.mLlBandSteering, "field 'mLlBandSteering'", LinearLayout.class);
    // Bound as a plain View, so no cast is made.
    target.mViewBandSteering = Utils.findRequiredView(source, R.id.mViewBandSteering, "field 'mViewBandSteering'");
  }

  @Override
  @CallSuper
  public void unbind() {
    AddNewSsidActivity target = this.target;
    // A second call throws, because target was cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlVlan = null;
    target.mTvCancel = null;
    target.mTvDone = null;
    target.mainWheelCenter = null;
    target.mLlVlanDropDownView = null;
    target.rlTransparentView = null;
    target.mTvMemberVlanId = null;
    target.mLLMACAccessControl = null;
    target.mTvMACAclStatus = null;
    target.mLlBandSteering = null;
    target.mViewBandSteering = null;

    // Listeners are removed from the stored views so the anonymous click classes no longer reach
    // the activity through them.
    mLlVlanView.setOnClickListener(null);
    mLlVlanView = null;
    mTvCancelView.setOnClickListener(null);
    mTvCancelView = null;
    mTvDoneView.setOnClickListener(null);
    mTvDoneView = null;
    mLLMACAccessControlView.setOnClickListener(null);
    mLLMACAccessControlView = null;
  }
}

/*
 * ButterKnife binding for FirmwareManagementActivity. The constructor looks up each @BindView view
 * in a source view, casts it to the field's type, stores it on the activity, and wires the
 * auto-update row's clicks to onViewClicked. unbind reverses this by clearing the fields and the
 * click listener, and it may run only once.
 */
package com.android.netgeargenie.firmware;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.netgeargenie.R;
import com.android.netgeargenie.view.components.CustomTextView;

public class FirmwareManagementActivity_ViewBinding implements Unbinder {
  private FirmwareManagementActivity target;

  private View autoUpdateView;

  @UiThread
  public FirmwareManagementActivity_ViewBinding(FirmwareManagementActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set; the activity
    // calls ButterKnife.bind after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FirmwareManagementActivity_ViewBinding(final FirmwareManagementActivity target,
      View source) {
    this.target = target;

    View view;
    // The findRequired helpers fail fast with an exception naming the field when an id is missing
    // from the layout, so every bound id must exist.
    target.mExpandableFwListView = Utils.findRequiredViewAsType(source, R.id.mExpandableFwListView, "field 'mExpandableFwListView'", ExpandableListView.class);
    target.mPbBar = Utils.findRequiredViewAsType(source, R.id.mPbBar, "field 'mPbBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.mLLAutoUpdate, "field 'mLLAutoUpdate' and method 'onViewClicked'");
    target.mLLAutoUpdate = Utils.castView(view, R.id.mLLAutoUpdate, "field 'mLLAutoUpdate'", LinearLayout.class);
    // The raw view is kept so that unbind can remove its listener after the field on the target
    // has been cleared.
    autoUpdateView = view;
    // DebouncingOnClickListener ignores rapid repeated taps, so a quick double tap opens the
    // policy screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mTVAutoUpdateStatus = Utils.findRequiredViewAsType(source, R.id.mTVAutoUpdateStatus, "field 'mTVAutoUpdateStatus'", CustomTextView.class);
    target.mViewAutoUpdateSeprator = Utils.findRequiredView(source, R.id.mViewAutoUpdateSeprator, "field 'mViewAutoUpdateSeprator'");
    target.mRlTv = Utils.findRequiredViewAsType(source, R.id.mRlTv, "field 'mRlTv'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FirmwareManagementActivity target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mExpandableFwListView = null;
    target.mPbBar = null;
    target.mLLAutoUpdate = null;
    target.mTVAutoUpdateStatus = null;
    target.mViewAutoUpdateSeprator = null;
    target.mRlTv = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    autoUpdateView.setOnClickListener(null);
    autoUpdateView = null;
  }
}

/*
 * Binds ShowIMCapable's views and button clicks to the activity. The constructor looks up three
 * views by id and stores them in the activity's fields, then routes clicks on both buttons to
 * onViewClicked, and unbind undoes all of it. The one-argument constructor uses the window's decor
 * view as the root, so the content view must already be set, which ShowIMCapable.onCreate does
 * before calling ButterKnife.bind.
 */
package com.android.netgeargenie.samrtproswitches;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.netgeargenie.R;
import com.android.netgeargenie.view.components.CustomTextView;

public class ShowIMCapable_ViewBinding implements Unbinder {
  private ShowIMCapable target;

  private View manageWithInsightView;

  private View notNowView;

  @UiThread
  public ShowIMCapable_ViewBinding(ShowIMCapable target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShowIMCapable_ViewBinding(final ShowIMCapable target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws rather than returning null when the id is missing from the
    // layout or the view has another type, naming the field in the message.
    target.mTvWithLearnMore = Utils.findRequiredViewAsType(source, R.id.mTvWithLearnMore, "field 'mTvWithLearnMore'", CustomTextView.class);
    target.mTvWithShowLess = Utils.findRequiredViewAsType(source, R.id.mTvWithShowLess, "field 'mTvWithShowLess'", CustomTextView.class);
    target.mIvLocalDevice = Utils.findRequiredViewAsType(source, R.id.mIvLocalDevice, "field 'mIvLocalDevice'", ImageView.class);
    // Both buttons call the same onViewClicked, which chooses its branch by the clicked view's id.
    view = Utils.findRequiredView(source, R.id.mBtnManageWithInsight, "method 'onViewClicked'");
    manageWithInsightView = view;
    // DebouncingOnClickListener drops further clicks until the main thread has handled the current
    // one, so a quick double tap does not start the next screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.mBtnNotNow, "method 'onViewClicked'");
    notNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShowIMCapable target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvWithLearnMore = null;
    target.mTvWithShowLess = null;
    target.mIvLocalDevice = null;

    // The listeners capture the activity, so they are removed to stop the buttons from holding on
    // to it after unbinding.
    manageWithInsightView.setOnClickListener(null);
    manageWithInsightView = null;
    notNowView.setOnClickListener(null);
    notNowView = null;
  }
}

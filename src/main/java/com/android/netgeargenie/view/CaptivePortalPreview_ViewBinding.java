/*
 * ButterKnife view binding for CaptivePortalPreview. The constructor looks up each annotated view
 * under the given root, casts it into the activity's fields, and wires the connect button to
 * onViewClicked through a debouncing listener. unbind undoes all of this. Every lookup is required
 * and fails when a view id is absent, so binding must happen after the layout is set.
 */
package com.android.netgeargenie.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.netgeargenie.R;
import com.android.netgeargenie.view.components.CustomButton;
import com.android.netgeargenie.view.components.CustomTextView;

public class CaptivePortalPreview_ViewBinding implements Unbinder {
  private CaptivePortalPreview target;

  private View connectButtonView;

  @UiThread
  public CaptivePortalPreview_ViewBinding(CaptivePortalPreview target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CaptivePortalPreview_ViewBinding(final CaptivePortalPreview target, View source) {
    this.target = target;

    View view;
    target.mIvCPImage = Utils.findRequiredViewAsType(source, R.id.mIvCPImage, "field 'mIvCPImage'", ImageView.class);
    target.mTvSSIDName = Utils.findRequiredViewAsType(source, com.torvilor.insight.R.id.mTvSSIDName, "field 'mTvSSIDName'", CustomTextView.class);
    // The button view is also kept in connectButtonView so that unbind can still detach its
    // listener after the target's fields are nulled.
    view = Utils.findRequiredView(source, R.id.mBtnConnect, "field 'mBtnConnect' and method 'onViewClicked'");
    target.mBtnConnect = Utils.castView(view, R.id.mBtnConnect, "field 'mBtnConnect'", CustomButton.class);
    connectButtonView = view;
    // DebouncingOnClickListener lets a burst of rapid taps call onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
    target.mTvMessage = Utils.findRequiredViewAsType(source, com.torvilor.insight.R.id.mTvMessage, "field 'mTvMessage'", CustomTextView.class);
    target.mTvEulaContent = Utils.findRequiredViewAsType(source, R.id.mTvEulaContent, "field 'mTvEulaContent'", CustomTextView.class);
    target.mLlEulaContent = Utils.findRequiredViewAsType(source, R.id.mLlEulaContent, "field 'mLlEulaContent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CaptivePortalPreview target = this.target;
    // Clearing target first makes a second unbind throw here instead of touching views that were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvCPImage = null;
    target.mTvSSIDName = null;
    target.mBtnConnect = null;
    target.mTvMessage = null;
    target.mTvEulaContent = null;
    target.mLlEulaContent = null;

    connectButtonView.setOnClickListener(null);
    connectButtonView = null;
  }
}

/*
 * Implements ButterKnife's Unbinder for BRVpnGraphFragment. The constructor looks up each
 * @BindView field by id in the inflated view, and unbind sets them back to null.
 */
package com.android.netgeargenie.br.health;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.netgeargenie.R;
import com.android.netgeargenie.view.components.CustomTextView;

public class BRVpnGraphFragment_ViewBinding implements Unbinder {
  private BRVpnGraphFragment target;

  /**
   * findRequiredView and findRequiredViewAsType throw when the id is absent from the layout, so
   * the fragment's layout must contain all six ids.
   */
  @UiThread
  public BRVpnGraphFragment_ViewBinding(BRVpnGraphFragment target, View source) {
    this.target = target;

    target.llBlankViewParent = Utils.findRequiredViewAsType(source, R.id.llBlankViewParent, "field 'llBlankViewParent'", LinearLayout.class);
    target.mRvVPnGraphs = Utils.findRequiredViewAsType(source, R.id.mRvVPnGraphs, "field 'mRvVPnGraphs'", RecyclerView.class);
    // The untyped lookup is used here because mViewline is declared as a plain View.
    target.mViewline = Utils.findRequiredView(source, R.id.mViewline, "field 'mViewline'");
    target.mTvAdd = Utils.findRequiredViewAsType(source, R.id.mTvAdd, "field 'mTvAdd'", CustomTextView.class);
    target.mTvErrorMsg = Utils.findRequiredViewAsType(source, R.id.mTvErrorMsg, "field 'mTvErrorMsg'", CustomTextView.class);
    target.mRlGraphs = Utils.findRequiredViewAsType(source, R.id.mRlGraphs, "field 'mRlGraphs'", RelativeLayout.class);
  }

  /**
   * target is cleared before the fields, so a second call finds null and throws instead of
   * clearing twice.
   */
  @Override
  @CallSuper
  public void unbind() {
    BRVpnGraphFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBlankViewParent = null;
    target.mRvVPnGraphs = null;
    target.mViewline = null;
    target.mTvAdd = null;
    target.mTvErrorMsg = null;
    target.mRlGraphs = null;
  }
}

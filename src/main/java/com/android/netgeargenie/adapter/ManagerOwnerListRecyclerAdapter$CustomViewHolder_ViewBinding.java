/*
 * Binds the four views of one manager/owner list row to the holder's fields by their ids, then
 * clears those fields again on unbind. The constructor must run first, and unbind works once only:
 * it nulls its own target, so a second call finds none and throws.
 */
package com.android.netgeargenie.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.netgeargenie.R;

public final class ManagerOwnerListRecyclerAdapter$CustomViewHolder_ViewBinding implements Unbinder {
  private ManagerOwnerListRecyclerAdapter.CustomViewHolder target;

  @UiThread
  public ManagerOwnerListRecyclerAdapter$CustomViewHolder_ViewBinding(
      ManagerOwnerListRecyclerAdapter.CustomViewHolder target, View source) {
    this.target = target;

    // Each lookup throws when the row layout lacks the id or the view is not of the given type,
    // and names the field in the message.
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.mTvName, "field 'mTvName'", TextView.class);
    target.mTvEmail = Utils.findRequiredViewAsType(source, R.id.mTvEmail, "field 'mTvEmail'", TextView.class);
    target.mTvOrgCount = Utils.findRequiredViewAsType(source, R.id.mTvOrgCount, "field 'mTvOrgCount'", TextView.class);
    target.mRlMainLayout = Utils.findRequiredViewAsType(source, R.id.mRlMainLayout, "field 'mRlMainLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ManagerOwnerListRecyclerAdapter.CustomViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvName = null;
    target.mTvEmail = null;
    target.mTvOrgCount = null;
    target.mRlMainLayout = null;
  }
}

/*
 * Binds the five view fields of the client row holder to the views found by id under the row's
 * root view, and clears them again on unbind. The constructor looks up each view and casts it to
 * its field's type. unbind may run only once, because a second call finds the stored target
 * already null and throws.
 */
package com.android.netgeargenie.mhs;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.netgeargenie.R;
import com.android.netgeargenie.view.components.CustomTextView;

public class MhsClientDetailsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MhsClientDetailsAdapter.ViewHolder target;

  @UiThread
  public MhsClientDetailsAdapter$ViewHolder_ViewBinding(MhsClientDetailsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field when the id is missing from the
    // layout or the view has another type.
    target.mTvClient = Utils.findRequiredViewAsType(source, R.id.mTvClient, "field 'mTvClient'", CustomTextView.class);
    target.mTvConnection = Utils.findRequiredViewAsType(source, R.id.mTvConnection, "field 'mTvConnection'", CustomTextView.class);
    target.mTvMac = Utils.findRequiredViewAsType(source, R.id.mTvMac, "field 'mTvMac'", CustomTextView.class);
    target.mTvIpAddress = Utils.findRequiredViewAsType(source, R.id.mTvIpAddress, "field 'mTvIpAddress'", CustomTextView.class);
    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.mIvIcon, "field 'mIvIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MhsClientDetailsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvClient = null;
    target.mTvConnection = null;
    target.mTvMac = null;
    target.mTvIpAddress = null;
    target.mIvIcon = null;
  }
}

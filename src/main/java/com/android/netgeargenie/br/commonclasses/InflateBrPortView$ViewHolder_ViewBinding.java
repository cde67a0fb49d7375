package com.android.netgeargenie.br.commonclasses;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.netgeargenie.R;
import com.android.netgeargenie.view.components.CustomTextView;

/**
 * Binds the InflateBrPortView.ViewHolder fields to the single-port views under source.
 */
public class InflateBrPortView$ViewHolder_ViewBinding implements Unbinder {
  private InflateBrPortView.ViewHolder target;

  /**
   * Every lookup is required. A missing id or a view of another type throws, and the message names
   * the field.
   */
  @UiThread
  public InflateBrPortView$ViewHolder_ViewBinding(InflateBrPortView.ViewHolder target, View source) {
    this.target = target;

    target.mRlPortView = Utils.findRequiredViewAsType(source, R.id.mRlPortView, "field 'mRlPortView'", RelativeLayout.class);
    target.mTvPortName = Utils.findRequiredViewAsType(source, R.id.mTvPortName, "field 'mTvPortName'", CustomTextView.class);
    target.mIvRightOverIcon = Utils.findRequiredViewAsType(source, R.id.mIvRightOverIcon, "field 'mIvRightOverIcon'", ImageView.class);
    target.mIvLeftOverIcon = Utils.findRequiredViewAsType(source, R.id.mIvLeftOverIcon, "field 'mIvLeftOverIcon'", ImageView.class);
    target.mTvPortLag = Utils.findRequiredViewAsType(source, R.id.mTvPortLag, "field 'mTvPortLag'", CustomTextView.class);
    target.mIvRightMarkIcon = Utils.findRequiredViewAsType(source, R.id.mIvRightMarkIcon, "field 'mIvRightMarkIcon'", ImageView.class);
  }

  /**
   * Unbinding works only once. target is cleared before the fields, so a second unbind throws
   * IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    InflateBrPortView.ViewHolder target = this.target;
    if (target == null ) throw new IllegalStateException("Bindings already cleared.");


    this.target = null;

    // Nulls each field so the holder no longer references the inflated views.
    target.mRlPortView = null;
    target.mTvPortName = null;
    target.mIvRightOverIcon = null;
    target.mIvLeftOverIcon = null;
    target.mTvPortLag = null;
    target.mIvRightMarkIcon = null;
  }
}

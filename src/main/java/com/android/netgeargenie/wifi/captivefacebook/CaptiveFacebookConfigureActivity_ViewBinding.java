/*
 * Connects the activity's annotated view fields to views found by id in the layout, and routes
 * clicks on the Register, Configure, Verify and Save buttons to onViewClicked. The constructor
 * uses required lookups, which fail with a message naming the field if an id is missing or has the
 * wrong type. References to the four clickable views are kept so unbind can detach their
 * listeners. unbind nulls every field and may be called only once.
 */
package com.android.netgeargenie.wifi.captivefacebook;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.netgeargenie.R;
import com.android.netgeargenie.view.components.CustomButton;
import com.android.netgeargenie.view.components.CustomTextView;

public class CaptiveFacebookConfigureActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private CaptiveFacebookConfigureActivity target;

  /**
   * viewRegister and the three view fields below are kept only so unbind can remove their click
   * listeners.
   */
  private View viewRegister;

  private View viewConfigure;

  private View viewVerify;

  private View viewSave;

  /**
   * Lookups run against source, so the layout must already be inflated. The field description
   * strings appear only in failure messages.
   */
  public CaptiveFacebookConfigureActivity_ViewBinding(final CaptiveFacebookConfigureActivity target,
      View source) {
    this.target = target;

    target.mTvPairPageName = Utils.findRequiredViewAsType(source, R.id.mPairPageName, "field 'mTvPairPageName'", CustomTextView.class);
    target.mLlPairSuccessful = Utils.findRequiredViewAsType(source, R.id.mLlPairSuccessfull, "field 'mLlPairSuccessful'", LinearLayout.class);
    View view;
    // A single lookup serves both the field and the click listener, so each button is found once.
    view = Utils.findRequiredView(source, R.id.mLlRegister, "field 'mBtRegister' and method 'onViewClicked'");
    target.mBtRegister = Utils.castView(view, R.id.mLlRegister, "field 'mBtRegister'", CustomButton.class);
    viewRegister = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so a double tap cannot start two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mSwitchHttps = Utils.findRequiredViewAsType(source, R.id.mSwitchHttps, "field 'mSwitchHttps'", SwitchCompat.class);
    target.mSwitchFacebook = Utils.findRequiredViewAsType(source, R.id.mSwitchFacebookWifi, "field 'mSwitchFacebook'", SwitchCompat.class);
    target.mTvPageName = Utils.findRequiredViewAsType(source, R.id.mPageName, "field 'mTvPageName'", CustomTextView.class);
    target.mLlEnableSSlAndPage = Utils.findRequiredViewAsType(source, R.id.mLlEnableSSlAndPage, "field 'mLlEnableSSlAndPage'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.mLlConfigure, "field 'mBtConfigure' and method 'onViewClicked'");
    target.mBtConfigure = Utils.castView(view, R.id.mLlConfigure, "field 'mBtConfigure'", CustomButton.class);
    viewConfigure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mLlVerify, "field 'mBtVerify' and method 'onViewClicked'");
    target.mBtVerify = Utils.castView(view, R.id.mLlVerify, "field 'mBtVerify'", CustomButton.class);
    viewVerify = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mLlVerifyAndConfig = Utils.findRequiredViewAsType(source, R.id.llVerifyAndConfig, "field 'mLlVerifyAndConfig'", LinearLayout.class);
    target.mLlallowHttps = Utils.findRequiredViewAsType(source, R.id.mLlallowHttps, "field 'mLlallowHttps'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.mLlSave, "field 'mBtSave' and method 'onViewClicked'");
    target.mBtSave = Utils.castView(view, R.id.mLlSave, "field 'mBtSave'", CustomButton.class);
    viewSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    CaptiveFacebookConfigureActivity target = this.target;
    // A second unbind throws instead of failing later with a null view reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvPairPageName = null;
    target.mLlPairSuccessful = null;
    target.mBtRegister = null;
    target.mSwitchHttps = null;
    target.mSwitchFacebook = null;
    target.mTvPageName = null;
    target.mLlEnableSSlAndPage = null;
    target.mBtConfigure = null;
    target.mBtVerify = null;
    target.mLlVerifyAndConfig = null;
    target.mLlallowHttps = null;
    target.mBtSave = null;

    // Detaching the listeners releases their hold on the activity through the anonymous classes.
    viewRegister.setOnClickListener(null);
    viewRegister = null;
    viewConfigure.setOnClickListener(null);
    viewConfigure = null;
    viewVerify.setOnClickListener(null);
    viewVerify = null;
    viewSave.setOnClickListener(null);
    viewSave = null;
  }
}

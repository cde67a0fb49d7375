/*
 * Binds the widgets of the first network configuration screen into fields of a NetworkConfStep1.
 * It routes four clickable views to the screen's single onViewClicked(View) through ButterKnife
 * debouncing listeners: Cancel, Done, the network-type row and Next. The constructor performs
 * every lookup under source and keeps the clickable views in this object's fields. unbind() clears
 * the target's fields and detaches the listeners, and it may run only once.
 */
package com.android.netgeargenie.vlanoverhauling.networkconfiguration;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.netgeargenie.R;
import com.android.netgeargenie.view.components.CustomTextInputEditText;
import com.android.netgeargenie.view.components.CustomTextView;
import com.google.android.material.textfield.TextInputLayout;

public class NetworkConfStep1_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(). Its null value is how a repeated unbind() is
   * detected.
   */
  private NetworkConfStep1 target;

  /**
   * Kept so unbind() can remove their listeners. None of these four views is also written to a
   * field of the target.
   */
  private View mTvCancelView;
  private View mTvDoneView;
  private View mLlNetworkTypeClickView;
  private View mBtnNextView;

  /**
   * Requires every listed id to exist under source with the requested type. A missing or
   * mismatched view throws IllegalStateException naming the quoted field, and fields assigned
   * before that point stay assigned.
   */
  @UiThread
  public NetworkConfStep1_ViewBinding(NetworkConfStep1 target, View source) {
    this.target = target;

    View view;
    // The name and description inputs must be the app's CustomTextInputEditText, while vlanName
    // and mTvVlanId below accept any EditText.
    target.mTvNetworkName = Utils.findRequiredViewAsType(source, R.id.mTvNetworkName, "field 'mTvNetworkName'", CustomTextInputEditText.class);
    target.mEdtDesc = Utils.findRequiredViewAsType(source, R.id.mEdtDesc, "field 'mEdtDesc'", CustomTextInputEditText.class);
    target.mTvNetworkType = Utils.findRequiredViewAsType(source, R.id.mTvNetworkType, "field 'mTvNetworkType'", CustomTextView.class);
    target.mIvNetworkTypeArrow = Utils.findRequiredViewAsType(source, R.id.mIvNetworkTypeArrow, "field 'mIvNetworkTypeArrow'", ImageView.class);
    target.vlanName = Utils.findRequiredViewAsType(source, R.id.vlan_name, "field 'vlanName'", EditText.class);
    target.layoutVlanName = Utils.findRequiredViewAsType(source, R.id.layout_vlan_name, "field 'layoutVlanName'", TextInputLayout.class);
    target.mTvVlanId = Utils.findRequiredViewAsType(source, R.id.mTvVlanId, "field 'mTvVlanId'", EditText.class);
    target.layoutVlanId = Utils.findRequiredViewAsType(source, R.id.layout_vlan_id, "field 'layoutVlanId'", TextInputLayout.class);
    target.mRlNetworkTypePicker = Utils.findRequiredViewAsType(source, R.id.mRlNetworkTypePicker, "field 'mRlNetworkTypePicker'", RelativeLayout.class);
    // Bound as a plain View with no cast, so any widget type at this id is accepted; lineView
    // below is handled the same way.
    target.mViewSelectNetworkType = Utils.findRequiredView(source, R.id.mViewSelectNetworkType, "field 'mViewSelectNetworkType'");
    target.layoutNetworkName = Utils.findRequiredViewAsType(source, R.id.layoutNetworkName, "field 'layoutNetworkName'", TextInputLayout.class);
    target.layoutDescription = Utils.findRequiredViewAsType(source, R.id.layoutDescription, "field 'layoutDescription'", TextInputLayout.class);
    target.mLlNetworkTypeView = Utils.findRequiredViewAsType(source, R.id.mLlNetworkTypeView, "field 'mLlNetworkTypeView'", LinearLayout.class);
    target.mLlClientIsolation = Utils.findRequiredViewAsType(source, R.id.mLlClientIsolation, "field 'mLlClientIsolation'", LinearLayout.class);
    target.mLlNetworkIsolation = Utils.findRequiredViewAsType(source, R.id.mLlNetworkIsolation, "field 'mLlNetworkIsolation'", LinearLayout.class);
    target.mSwitchNetworkIsolation = Utils.findRequiredViewAsType(source, R.id.mSwitchNetworkIsolation, "field 'mSwitchNetworkIsolation'", SwitchCompat.class);
    target.mSwitchClientIsolation = Utils.findRequiredViewAsType(source, R.id.mSwitchClientIsolation, "field 'mSwitchClientIsolation'", SwitchCompat.class);
    target.lineView = Utils.findRequiredView(source, R.id.lineView, "field 'lineView'");
    target.mLlVlanAssociateWarning = Utils.findRequiredViewAsType(source, R.id.mLlVlanAssociateWarning, "field 'mLlVlanAssociateWarning'", LinearLayout.class);
    // Cancel, Done, the network-type row and Next all call onViewClicked with the clicked view, so
    // the screen tells them apart only through p0.
    view = Utils.findRequiredView(source, R.id.mTvCancel, "method 'onViewClicked'");
    mTvCancelView = view;
    // The debouncing listener ignores a click that arrives before the re-enable it posted to the
    // main thread after the last accepted click has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvDone, "method 'onViewClicked'");
    mTvDoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The click source here is the mLlNetworkType row, which is a different id from
    // mLlNetworkTypeView bound above as a field.
    view = Utils.findRequiredView(source, R.id.mLlNetworkType, "method 'onViewClicked'");
    mLlNetworkTypeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mBtnNext, "method 'onViewClicked'");
    mBtnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Throws IllegalStateException on a second call. Otherwise it drops this binding's hold on the
   * screen, nulls all nineteen bound fields and detaches the four listeners. Overrides must call
   * super.
   */
  @Override
  @CallSuper
  public void unbind() {
    NetworkConfStep1 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later unbind() fails fast at the check above.
    this.target = null;

    target.mTvNetworkName = null;
    target.mEdtDesc = null;
    target.mTvNetworkType = null;
    target.mIvNetworkTypeArrow = null;
    target.vlanName = null;
    target.layoutVlanName = null;
    target.mTvVlanId = null;
    target.layoutVlanId = null;
    target.mRlNetworkTypePicker = null;
    target.mViewSelectNetworkType = null;
    target.layoutNetworkName = null;
    target.layoutDescription = null;
    target.mLlNetworkTypeView = null;
    target.mLlClientIsolation = null;
    target.mLlNetworkIsolation = null;
    target.mSwitchNetworkIsolation = null;
    target.mSwitchClientIsolation = null;
    target.lineView = null;
    target.mLlVlanAssociateWarning = null;

    // The listeners capture the screen, so removing them keeps the views from holding it alive
    // after unbinding.
    mTvCancelView.setOnClickListener(null);
    mTvCancelView = null;
    mTvDoneView.setOnClickListener(null);
    mTvDoneView = null;
    mLlNetworkTypeClickView.setOnClickListener(null);
    mLlNetworkTypeClickView = null;
    mBtnNextView.setOnClickListener(null);
    mBtnNextView = null;
  }
}

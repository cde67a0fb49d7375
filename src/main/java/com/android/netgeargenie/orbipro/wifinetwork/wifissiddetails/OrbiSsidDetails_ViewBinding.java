/*
 * Binds the views of an OrbiSsidDetails screen through ButterKnife's Unbinder contract. The
 * constructor looks up each required view by resource id in the source hierarchy, casts it to the
 * field's type and stores it on the target. It also attaches debounced click handlers that route
 * taps on the save button and the captive-portal row to target methods. unbind reverses all of
 * this: it drops the target reference, nulls every bound field and detaches both listeners. The
 * constructor must finish before the target reads any of these fields, and unbind may run only
 * once per binding.
 */
package com.android.netgeargenie.orbipro.wifinetwork.wifissiddetails;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.netgeargenie.R;
import com.android.netgeargenie.view.components.CustomButton;
import com.android.netgeargenie.view.components.CustomTextInputEditText;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class OrbiSsidDetails_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind. A null value marks the bindings as released,
   * which is how unbind rejects a second call.
   */
  private OrbiSsidDetails target;

  /**
   * Kept so that unbind can still detach the save listener after the target's mLlSaveBtn field has
   * been nulled.
   */
  private View saveButtonView;

  /**
   * Kept for the same reason as saveButtonView, for the captive-portal listener.
   */
  private View captivePortalView;

  /**
   * Each findRequired lookup fails at once if the id is absent from source or the view has another
   * type. The quoted string names the field in that error, so a layout missing any of these ids
   * fails here rather than at a later field access.
   */
  @UiThread
  public OrbiSsidDetails_ViewBinding(OrbiSsidDetails target, View source) {
    this.target = target;

    // Holds the two views that need both a field assignment and a click listener.
    View view;
    target.mSpinnerTimeStamp = Utils.findRequiredViewAsType(source, R.id.mSpinnerTimeStamp, "field 'mSpinnerTimeStamp'", AppCompatSpinner.class);
    target.mLlTimeStamp = Utils.findRequiredViewAsType(source, R.id.mLlTimeStamp, "field 'mLlTimeStamp'", LinearLayout.class);
    target.mSpinnerAuthOpt = Utils.findRequiredViewAsType(source, R.id.mSpinnerAuthOpt, "field 'mSpinnerAuthOpt'", AppCompatSpinner.class);
    target.mLlAuthOpt = Utils.findRequiredViewAsType(source, R.id.mLlAuthOpt, "field 'mLlAuthOpt'", LinearLayout.class);
    target.mSwitchSsid = Utils.findRequiredViewAsType(source, R.id.mSwitchSsid, "field 'mSwitchSsid'", SwitchCompat.class);
    target.mEtSsidName = Utils.findRequiredViewAsType(source, R.id.mEtSsidName, "field 'mEtSsidName'", CustomTextInputEditText.class);
    target.mSpinnerSecurity = Utils.findRequiredViewAsType(source, R.id.mSpinnerSecurity, "field 'mSpinnerSecurity'", AppCompatSpinner.class);
    // The resource id mEtDevPassword is bound to a field spelled mEtDevPsswrd. Renaming either
    // side must keep this pairing intact.
    target.mEtDevPsswrd = Utils.findRequiredViewAsType(source, R.id.mEtDevPassword, "field 'mEtDevPsswrd'", TextInputEditText.class);
    // Looked up as a plain View first, so that the same object can be cast into the field and also
    // kept in saveButtonView.
    view = Utils.findRequiredView(source, R.id.mLlSaveBtn, "field 'mLlSaveBtn' and method 'onViewClicked'");
    target.mLlSaveBtn = Utils.castView(view, R.id.mLlSaveBtn, "field 'mLlSaveBtn'", CustomButton.class);
    saveButtonView = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive before the main thread
    // re-enables clicking. As a result, a rapid double tap normally reaches onViewClicked only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.mSwitchBroadcastSsid = Utils.findRequiredViewAsType(source, R.id.mSwitchBroadcastSsid, "field 'mSwitchBroadcastSsid'", SwitchCompat.class);
    target.mLlBroadcastSsid = Utils.findRequiredViewAsType(source, R.id.mLlBroadcastSsid, "field 'mLlBroadcastSsid'", LinearLayout.class);
    target.mRlPsswrd = Utils.findRequiredViewAsType(source, R.id.mRlPsswrd, "field 'mRlPsswrd'", RelativeLayout.class);
    target.mTxtInLayDevPassword = Utils.findRequiredViewAsType(source, R.id.mTxtInLayDevPassword, "field 'mTxtInLayDevPassword'", TextInputLayout.class);
    target.mTxtInLaySsid = Utils.findRequiredViewAsType(source, R.id.mTxtInLaySsid, "field 'mTxtInLaySsid'", TextInputLayout.class);
    target.mLlSecurity = Utils.findRequiredViewAsType(source, R.id.mLlSecurity, "field 'mLlSecurity'", LinearLayout.class);
    // Bound as a plain View with no cast, so any widget type with this id is accepted.
    target.mSecurityView = Utils.findRequiredView(source, R.id.mSecurityView, "field 'mSecurityView'");
    target.mSwitchSsidSeparation = Utils.findRequiredViewAsType(source, R.id.mSwitchSsidSeparation, "field 'mSwitchSsidSeparation'", SwitchCompat.class);
    target.mLlSsidSeparation = Utils.findRequiredViewAsType(source, R.id.mLlSsidSeparation, "field 'mLlSsidSeparation'", LinearLayout.class);
    target.mSpinnerVlanProfile = Utils.findRequiredViewAsType(source, R.id.mSpinnerVlanProfile, "field 'mSpinnerVlanProfile'", AppCompatSpinner.class);
    target.mIvVlanDropDown = Utils.findRequiredViewAsType(source, R.id.mIvVlanDropDown, "field 'mIvVlanDropDown'", ImageView.class);
    target.mEtSsid5ghzName = Utils.findRequiredViewAsType(source, R.id.mEtSsid5ghzName, "field 'mEtSsid5ghzName'", CustomTextInputEditText.class);
    target.mSwitchClientIsolation = Utils.findRequiredViewAsType(source, R.id.mSwitchClientIsolation, "field 'mSwitchClientIsolation'", SwitchCompat.class);
    target.mLlVlanProfile = Utils.findRequiredViewAsType(source, R.id.mLlVlanProfile, "field 'mLlVlanProfile'", LinearLayout.class);
    // The id keeps an underscore (mEtSsid2_4ghzName), while the field drops it.
    target.mEtSsid24GhzName = Utils.findRequiredViewAsType(source, R.id.mEtSsid2_4ghzName, "field 'mEtSsid24GhzName'", CustomTextInputEditText.class);
    // The field radius is bound to the id mLlradius.
    target.radius = Utils.findRequiredViewAsType(source, R.id.mLlradius, "field 'radius'", LinearLayout.class);
    target.layoutIpAddress = Utils.findRequiredViewAsType(source, R.id.layout_ip_address, "field 'layoutIpAddress'", TextInputLayout.class);
    target.addressIp = Utils.findRequiredViewAsType(source, R.id.address_ip, "field 'addressIp'", TextInputEditText.class);
    target.layoutPortNumber = Utils.findRequiredViewAsType(source, R.id.layout_port_number, "field 'layoutPortNumber'", TextInputLayout.class);
    target.portNumber = Utils.findRequiredViewAsType(source, R.id.port_number, "field 'portNumber'", TextInputEditText.class);
    target.layoutSecretKey = Utils.findRequiredViewAsType(source, R.id.layout_secret_key, "field 'layoutSecretKey'", TextInputLayout.class);
    target.secretKey = Utils.findRequiredViewAsType(source, R.id.secret_key, "field 'secretKey'", TextInputEditText.class);
    target.mLlSsidName = Utils.findRequiredViewAsType(source, R.id.mLlSsidName, "field 'mLlSsidName'", LinearLayout.class);
    target.mLlssid24And5GhZ = Utils.findRequiredViewAsType(source, R.id.mLlssid_2_4_and_5_ghZ, "field 'mLlssid24And5GhZ'", LinearLayout.class);
    target.mTxtInLaySsid24GHZ = Utils.findRequiredViewAsType(source, R.id.mTxtInLaySsid2_4GHZ, "field 'mTxtInLaySsid24GHZ'", TextInputLayout.class);
    target.mTxtInLaySsid5GHZ = Utils.findRequiredViewAsType(source, R.id.mTxtInLaySsid5GHZ, "field 'mTxtInLaySsid5GHZ'", TextInputLayout.class);
    // Follows the same pattern as the save button: one lookup serves the field, captivePortalView
    // and the listener.
    view = Utils.findRequiredView(source, R.id.mLlCaptivePortal, "field 'mLlCaptivePortal' and method 'onCaptivePortalClick'");
    target.mLlCaptivePortal = Utils.castView(view, R.id.mLlCaptivePortal, "field 'mLlCaptivePortal'", LinearLayout.class);
    captivePortalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCaptivePortalClick();
      }
    });
    // Also bound uncast, as is mViewBelowClientIsolation below.
    target.mViewCaptivePortal = Utils.findRequiredView(source, R.id.mView_captive_portal, "field 'mViewCaptivePortal'");
    target.mLlClientIsolation = Utils.findRequiredViewAsType(source, R.id.mLlClientIsolation, "field 'mLlClientIsolation'", LinearLayout.class);
    target.mViewBelowClientIsolation = Utils.findRequiredView(source, R.id.mViewBelowClientIsolation, "field 'mViewBelowClientIsolation'");
    target.mSwitchVlanProfile = Utils.findRequiredViewAsType(source, R.id.mSwitchVlanProfile, "field 'mSwitchVlanProfile'", SwitchCompat.class);
    target.mLlVlanEnable = Utils.findRequiredViewAsType(source, R.id.mLlVlanEnable, "field 'mLlVlanEnable'", LinearLayout.class);
  }

  /**
   * Subclasses that override this must call super so that the fields and listeners are still
   * released.
   */
  @Override
  @CallSuper
  public void unbind() {
    OrbiSsidDetails target = this.target;
    // A second call finds target already null and throws, instead of touching listeners that have
    // already been removed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The local copy lets the fields be cleared after the binding has released its own reference.
    this.target = null;

    // Nulls every bound view, so the target stops referencing the view hierarchy once unbind
    // returns.
    target.mSpinnerTimeStamp = null;
    target.mLlTimeStamp = null;
    target.mSpinnerAuthOpt = null;
    target.mLlAuthOpt = null;
    target.mSwitchSsid = null;
    target.mEtSsidName = null;
    target.mSpinnerSecurity = null;
    target.mEtDevPsswrd = null;
    target.mLlSaveBtn = null;
    target.mSwitchBroadcastSsid = null;
    target.mLlBroadcastSsid = null;
    target.mRlPsswrd = null;
    target.mTxtInLayDevPassword = null;
    target.mTxtInLaySsid = null;
    target.mLlSecurity = null;
    target.mSecurityView = null;
    target.mSwitchSsidSeparation = null;
    target.mLlSsidSeparation = null;
    target.mSpinnerVlanProfile = null;
    target.mIvVlanDropDown = null;
    target.mEtSsid5ghzName = null;
    target.mSwitchClientIsolation = null;
    target.mLlVlanProfile = null;
    target.mEtSsid24GhzName = null;
    target.radius = null;
    target.layoutIpAddress = null;
    target.addressIp = null;
    target.layoutPortNumber = null;
    target.portNumber = null;
    target.layoutSecretKey = null;
    target.secretKey = null;
    target.mLlSsidName = null;
    target.mLlssid24And5GhZ = null;
    target.mTxtInLaySsid24GHZ = null;
    target.mTxtInLaySsid5GHZ = null;
    target.mLlCaptivePortal = null;
    target.mViewCaptivePortal = null;
    target.mLlClientIsolation = null;
    target.mViewBelowClientIsolation = null;
    target.mSwitchVlanProfile = null;
    target.mLlVlanEnable = null;

    // Listeners are removed through the saved views because the target's fields were just cleared.
    // Without this step, the views would keep the anonymous listeners, and each of those captures
    // target.
    saveButtonView.setOnClickListener(null);
    saveButtonView = null;
    captivePortalView.setOnClickListener(null);
    captivePortalView = null;
  }
}

/*
 * Connects the views of a NetworkConfStep3 screen to its fields, sends taps on a chosen set of
 * those views to its onViewClicked(View) method, and later undoes all of it. The constructor finds
 * each view in the source hierarchy by resource id, checks its type, and stores it in the matching
 * field of the target. Each clickable view gets a debouncing listener, and this binding keeps its
 * own reference to that view. unbind() sets the target's view fields to null, removes the
 * listeners from the kept views, and drops those references. The constructor must run before
 * unbind(), and unbind() works only once for each binding.
 */
package com.android.netgeargenie.vlanoverhauling.networkconfiguration;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.netgeargenie.R;
import com.android.netgeargenie.view.components.CustomButton;
import com.android.netgeargenie.view.components.CustomTextInputEditText;
import com.android.netgeargenie.view.components.CustomTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Binds a single NetworkConfStep3 instance. That instance and the kept clickable views are the
 * only state, and unbind() empties both.
 */
public class NetworkConfStep3_ViewBinding implements Unbinder {
  /**
   * Holds the instance whose fields are filled in. It is non-null from construction until
   * unbind(), and unbind() uses a null value here to tell that the bindings were already cleared.
   */
  private NetworkConfStep3 target;

  /**
   * The eighteen views that get a click listener in the constructor. They are kept here, even when
   * the target also has a field for the same view, so that unbind() can remove the listeners. Six
   * of them (security select, captive portal, rate limit, MPSK info, encryption select and
   * enhanced-open info) have no field on the target, so this is their only reference.
   */
  private View viewAddNewSsid, viewNext, viewAdd, viewMandatory, viewOptional, viewDisable, viewAdRateSelection, viewEnhancedOpenCheckBox, viewCaptivePortalOrbi, viewCancel, viewMpskSelection, viewSecurityInfo, viewSecuritySelect, viewCaptivePortal, viewRateLimit, viewMpskInfo, viewEncryptionSelect, viewEnhancedOpenInfo;

  /**
   * Must run on the main thread, because it reads views and attaches listeners. The source must be
   * the root view whose layout contains every id used here. Each lookup throws an
   * IllegalStateException as soon as a view is missing or has the wrong type. Nothing is rolled
   * back in that case, so fields assigned before the failure stay set on the target.
   */
  @UiThread
  public NetworkConfStep3_ViewBinding(final NetworkConfStep3 target, View source) {
    this.target = target;

    // Finds the view by id and casts it to the requested class in one step. The quoted description
    // only supplies the text of the error message when the view is missing or the cast fails.
    target.mLvSsidDetails = Utils.findRequiredViewAsType(source, R.id.mLvSsidDetails, "field 'mLvSsidDetails'", ListView.class);
    target.mTvNoWifiNetworks = Utils.findRequiredViewAsType(source, R.id.mTvNoWifiNetworks, "field 'mTvNoWifiNetworks'", CustomTextView.class);
    target.mWifiNetworksProgress = Utils.findRequiredViewAsType(source, R.id.wifiNetworksProgress, "field 'mWifiNetworksProgress'", RelativeLayout.class);
    // The lookup and the cast are done in two steps here because the untyped View is still needed
    // afterwards, both to attach the listener and to keep in viewAddNewSsid. The description names
    // both the field and the method, so a failure message shows both uses of the id.
    View view = Utils.findRequiredView(source, R.id.mTvAddNewSSID, "field 'mTvAddNewSSID' and method 'onViewClicked'");
    target.mTvAddNewSSID = Utils.castView(view, R.id.mTvAddNewSSID, "field 'mTvAddNewSSID'", CustomTextView.class);
    viewAddNewSsid = view;
    // The debouncing listener drops a tap that arrives before the main thread has finished with
    // the previous one. Two quick taps, on this view or on any other view with such a listener,
    // therefore produce a single onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener in this constructor forwards to this same method. The receiving method
        // can only tell the source apart through the View passed in, for example by its id.
        target.onViewClicked(v);
      }
    });
    target.mEtSsidName = Utils.findRequiredViewAsType(source, R.id.mEtSsidName, "field 'mEtSsidName'", CustomTextInputEditText.class);
    target.mSwitchBroadcastSsid = Utils.findRequiredViewAsType(source, R.id.mSwitchBroadcastSsid, "field 'mSwitchBroadcastSsid'", SwitchCompat.class);
    target.mSwitchBandSteering = Utils.findRequiredViewAsType(source, R.id.mSwitchBandSteering, "field 'mSwitchBandSteering'", SwitchCompat.class);
    target.mSpinnerSecurity = Utils.findRequiredViewAsType(source, R.id.mSpinnerSecurity, "field 'mSpinnerSecurity'", AppCompatSpinner.class);
    target.mLlAddSsid = Utils.findRequiredViewAsType(source, R.id.mLlAddSsid, "field 'mLlAddSsid'", LinearLayout.class);
    target.mEtDevPassword = Utils.findRequiredViewAsType(source, R.id.mEtDevPassword, "field 'mEtDevPassword'", TextInputEditText.class);
    target.mTxtInLayDevPassword = Utils.findRequiredViewAsType(source, R.id.mTxtInLayDevPassword, "field 'mTxtInLayDevPassword'", TextInputLayout.class);
    target.rlPasswordLayout = Utils.findRequiredViewAsType(source, R.id.rl_password_layout, "field 'rlPasswordLayout'", RelativeLayout.class);
    target.mTvAdvSettings = Utils.findRequiredViewAsType(source, R.id.mTvAdvSettings, "field 'mTvAdvSettings'", CustomTextView.class);
    target.mSwitchClientIsolation = Utils.findRequiredViewAsType(source, R.id.mSwitchClientIsolation, "field 'mSwitchClientIsolation'", SwitchCompat.class);
    target.mTvCaptivePortalStatus = Utils.findRequiredViewAsType(source, R.id.mTvCaptivePortalStatus, "field 'mTvCaptivePortalStatus'", CustomTextView.class);
    target.mTvRateLimitStatus = Utils.findRequiredViewAsType(source, R.id.mTvRateLimitStatus, "field 'mTvRateLimitStatus'", CustomTextView.class);
    target.mTvMemberVlanId = Utils.findRequiredViewAsType(source, R.id.mTvMemberVlanId, "field 'mTvMemberVlanId'", CustomTextView.class);
    // The local variable view is reused for each clickable view. Reuse is harmless because each
    // listener captures only target, not view, and the reference is copied into its own field
    // (here viewNext) before the variable changes.
    view = Utils.findRequiredView(source, R.id.mBtnNext, "field 'mBtnNext' and method 'onViewClicked'");
    target.mBtnNext = Utils.castView(view, R.id.mBtnNext, "field 'mBtnNext'", CustomButton.class);
    viewNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The Add button is wired the same way and stored in viewAdd.
    view = Utils.findRequiredView(source, R.id.mBtnAdd, "field 'mBtnAdd' and method 'onViewClicked'");
    target.mBtnAdd = Utils.castView(view, R.id.mBtnAdd, "field 'mBtnAdd'", CustomButton.class);
    viewAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvAddEditSsid = Utils.findRequiredViewAsType(source, R.id.mTvAddEditSsid, "field 'mTvAddEditSsid'", CustomTextView.class);
    target.mLlEnhancedOpen = Utils.findRequiredViewAsType(source, R.id.mLlEnhancedOpen, "field 'mLlEnhancedOpen'", LinearLayout.class);
    // The three images (mandatory, optional, disable) are clickable, but the text labels bound
    // just after them get no listener. Only a tap on an image reaches onViewClicked, not a tap on
    // its label.
    view = Utils.findRequiredView(source, R.id.mIvMandatory, "field 'mIvMandatory' and method 'onViewClicked'");
    target.mIvMandatory = Utils.castView(view, R.id.mIvMandatory, "field 'mIvMandatory'", ImageView.class);
    viewMandatory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mIvOptional, "field 'mIvOptional' and method 'onViewClicked'");
    target.mIvOptional = Utils.castView(view, R.id.mIvOptional, "field 'mIvOptional'", ImageView.class);
    viewOptional = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mIvDisable, "field 'mIvDisable' and method 'onViewClicked'");
    target.mIvDisable = Utils.castView(view, R.id.mIvDisable, "field 'mIvDisable'", ImageView.class);
    viewDisable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These labels are bound for display only, and unbind() clears them together with the
    // clickable views.
    target.mTvMandatory = Utils.findRequiredViewAsType(source, R.id.mTvMandatory, "field 'mTvMandatory'", CustomTextView.class);
    target.mTvOptional = Utils.findRequiredViewAsType(source, R.id.mTvOptional, "field 'mTvOptional'", CustomTextView.class);
    target.mTvDisable = Utils.findRequiredViewAsType(source, R.id.mTvDisable, "field 'mTvDisable'", CustomTextView.class);
    target.mSwitchFastRoaming = Utils.findRequiredViewAsType(source, R.id.mSwitchFastRoaming, "field 'mSwitchFastRoaming'", SwitchCompat.class);
    target.mSwitchFastRoamingKv = Utils.findRequiredViewAsType(source, R.id.mSwitchFastRoamingKv, "field 'mSwitchFastRoamingKv'", SwitchCompat.class);
    target.mSwitchDynamicVLAN = Utils.findRequiredViewAsType(source, R.id.mSwitchDynamicVLAN, "field 'mSwitchDynamicVLAN'", SwitchCompat.class);
    target.llDynamicVLAN = Utils.findRequiredViewAsType(source, R.id.llDynamicVLAN, "field 'llDynamicVLAN'", LinearLayout.class);
    // A whole LinearLayout row is made clickable here, so a tap anywhere inside it reaches
    // onViewClicked unless a child view handles the tap itself.
    view = Utils.findRequiredView(source, R.id.mLlAdRateSelection, "field 'mLlAdRateSelection' and method 'onViewClicked'");
    target.mLlAdRateSelection = Utils.castView(view, R.id.mLlAdRateSelection, "field 'mLlAdRateSelection'", LinearLayout.class);
    viewAdRateSelection = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This checkbox reports through a click listener, not a checked-change listener. A user tap
    // reaches onViewClicked, but calling setChecked from code does not.
    view = Utils.findRequiredView(source, R.id.mCbEnhancedOpen, "field 'mCbEnhancedOpen' and method 'onViewClicked'");
    target.mCbEnhancedOpen = Utils.castView(view, R.id.mCbEnhancedOpen, "field 'mCbEnhancedOpen'", AppCompatCheckBox.class);
    viewEnhancedOpenCheckBox = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // None of the views from here to the next clickable view has a listener, including the OWE
    // transition checkbox and the 2.4, 5 and 6 GHz and All checkboxes.
    target.mLlEnhancedOpenLimit = Utils.findRequiredViewAsType(source, R.id.mLlEnhancedOpenLimit, "field 'mLlEnhancedOpenLimit'", LinearLayout.class);
    target.mLlOweTransition = Utils.findRequiredViewAsType(source, R.id.mLlOweTransition, "field 'mLlOweTransition'", LinearLayout.class);
    target.mCbOweTransition = Utils.findRequiredViewAsType(source, R.id.mCbOweTransition, "field 'mCbOweTransition'", AppCompatCheckBox.class);
    // Resource ids and field names do not always match. For example, mCb_2_4_ghz is stored in
    // mCb24Ghz, so renaming a field or an id means updating the id reference and the description
    // string separately.
    target.mCb24Ghz = Utils.findRequiredViewAsType(source, R.id.mCb_2_4_ghz, "field 'mCb24Ghz'", AppCompatCheckBox.class);
    target.mCb5Ghz = Utils.findRequiredViewAsType(source, R.id.mCb_5_ghz, "field 'mCb5Ghz'", AppCompatCheckBox.class);
    target.mCb6Ghz = Utils.findRequiredViewAsType(source, R.id.mCb_6_ghz, "field 'mCb6Ghz'", AppCompatCheckBox.class);
    target.text6Ghz = Utils.findRequiredViewAsType(source, R.id.text_6_ghz, "field 'text6Ghz'", CustomTextView.class);
    target.mTvMloInfo = Utils.findRequiredViewAsType(source, R.id.mTvMloInfo, "field 'mTvMloInfo'", CustomTextView.class);
    target.mCbAll = Utils.findRequiredViewAsType(source, R.id.mCb_All, "field 'mCbAll'", AppCompatCheckBox.class);
    target.mSsidDetailOrbi = Utils.findRequiredViewAsType(source, R.id.mSsidDetailOrbi, "field 'mSsidDetailOrbi'", LinearLayout.class);
    target.mSpinnerTimeStamp = Utils.findRequiredViewAsType(source, R.id.mSpinnerTimeStamp, "field 'mSpinnerTimeStamp'", AppCompatSpinner.class);
    target.mLlTimeStamp = Utils.findRequiredViewAsType(source, R.id.mLlTimeStamp, "field 'mLlTimeStamp'", LinearLayout.class);
    target.mSpinnerAuthOpt = Utils.findRequiredViewAsType(source, R.id.mSpinnerAuthOpt, "field 'mSpinnerAuthOpt'", AppCompatSpinner.class);
    target.mLlAuthOpt = Utils.findRequiredViewAsType(source, R.id.mLlAuthOpt, "field 'mLlAuthOpt'", LinearLayout.class);
    target.mSwitchSsid = Utils.findRequiredViewAsType(source, R.id.mSwitchSsid, "field 'mSwitchSsid'", SwitchCompat.class);
    target.mEtSsidNameOrbi = Utils.findRequiredViewAsType(source, R.id.mEtSsidNameOrbi, "field 'mEtSsidNameOrbi'", CustomTextInputEditText.class);
    target.mSpinnerSecurityOrbi = Utils.findRequiredViewAsType(source, R.id.mSpinnerSecurityOrbi, "field 'mSpinnerSecurityOrbi'", AppCompatSpinner.class);
    target.mEtDevPsswrdOrbi = Utils.findRequiredViewAsType(source, R.id.mEtDevPasswordOrbi, "field 'mEtDevPsswrdOrbi'", TextInputEditText.class);
    target.mSwitchBroadcastSsidOrbi = Utils.findRequiredViewAsType(source, R.id.mSwitchBroadcastSsidOrbi, "field 'mSwitchBroadcastSsidOrbi'", SwitchCompat.class);
    target.mLlBroadcastSsid = Utils.findRequiredViewAsType(source, R.id.mLlBroadcastSsid, "field 'mLlBroadcastSsid'", LinearLayout.class);
    target.mRlPsswrd = Utils.findRequiredViewAsType(source, R.id.mRlPsswrd, "field 'mRlPsswrd'", RelativeLayout.class);
    target.mTxtInLaySsid = Utils.findRequiredViewAsType(source, R.id.mTxtInLaySsid, "field 'mTxtInLaySsid'", TextInputLayout.class);
    target.mLlSecurity = Utils.findRequiredViewAsType(source, R.id.mLlSecurity, "field 'mLlSecurity'", LinearLayout.class);
    // Uses the untyped lookup, so no cast happens and any view class in the layout is accepted for
    // this field.
    target.mSecurityView = Utils.findRequiredView(source, R.id.mSecurityView, "field 'mSecurityView'");
    target.mSwitchSsidSeparation = Utils.findRequiredViewAsType(source, R.id.mSwitchSsidSeparation, "field 'mSwitchSsidSeparation'", SwitchCompat.class);
    target.mLlSsidSeparation = Utils.findRequiredViewAsType(source, R.id.mLlSsidSeparation, "field 'mLlSsidSeparation'", LinearLayout.class);
    target.mSpinnerVlanProfile = Utils.findRequiredViewAsType(source, R.id.mSpinnerVlanProfile, "field 'mSpinnerVlanProfile'", AppCompatSpinner.class);
    target.mIvVlanDropDown = Utils.findRequiredViewAsType(source, R.id.mIvVlanDropDown, "field 'mIvVlanDropDown'", ImageView.class);
    target.mEtSsid5ghzName = Utils.findRequiredViewAsType(source, R.id.mEtSsid5ghzName, "field 'mEtSsid5ghzName'", CustomTextInputEditText.class);
    target.mLlVlanProfile = Utils.findRequiredViewAsType(source, R.id.mLlVlanProfile, "field 'mLlVlanProfile'", LinearLayout.class);
    // The id mEtSsid2_4ghzName is bound to the field mEtSsid24GhzName, another case where the
    // names differ.
    target.mEtSsid24GhzName = Utils.findRequiredViewAsType(source, R.id.mEtSsid2_4ghzName, "field 'mEtSsid24GhzName'", CustomTextInputEditText.class);
    // The field radius receives the layout with id mLlradius. Only the id links them.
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
    // The captive-portal row uses its own id, different from the mLlCaptivePortal row bound near
    // the end, and the two keep separate listeners.
    view = Utils.findRequiredView(source, R.id.mLlCaptivePortalOrbi, "field 'mLlCaptivePortalOrbi' and method 'onViewClicked'");
    target.mLlCaptivePortalOrbi = Utils.castView(view, R.id.mLlCaptivePortalOrbi, "field 'mLlCaptivePortalOrbi'", LinearLayout.class);
    viewCaptivePortalOrbi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Untyped lookups like this one and the one two lines below store a plain View, so only View
    // methods can be called on it without a cast.
    target.mViewCaptivePortal = Utils.findRequiredView(source, R.id.mView_captive_portal, "field 'mViewCaptivePortal'");
    target.mLlClientIsolation = Utils.findRequiredViewAsType(source, R.id.llClientIsolation, "field 'mLlClientIsolation'", LinearLayout.class);
    target.mViewBelowClientIsolation = Utils.findRequiredView(source, R.id.mViewBelowClientIsolation, "field 'mViewBelowClientIsolation'");
    // Cancel is bound the same way as the other buttons, and its listener forwards to the same
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.mTvCancel, "field 'mTvCancel' and method 'onViewClicked'");
    target.mTvCancel = Utils.castView(view, R.id.mTvCancel, "field 'mTvCancel'", CustomTextView.class);
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvOweTransitionMode = Utils.findRequiredViewAsType(source, R.id.mTvOweTransitionMode, "field 'mTvOweTransitionMode'", CustomTextView.class);
    target.mLlFastRoaming = Utils.findRequiredViewAsType(source, R.id.mLlFastRoaming, "field 'mLlFastRoaming'", LinearLayout.class);
    target.mLlFastRoamingKv = Utils.findRequiredViewAsType(source, R.id.mLlFastRoamingKv, "field 'mLlFastRoamingKv'", LinearLayout.class);
    target.mSwitchVlanProfile = Utils.findRequiredViewAsType(source, R.id.mSwitchVlanProfile, "field 'mSwitchVlanProfile'", SwitchCompat.class);
    target.mLlVlanEnable = Utils.findRequiredViewAsType(source, R.id.mLlVlanEnable, "field 'mLlVlanEnable'", LinearLayout.class);
    // The id mTv6GhzSupportInfo goes to the field sixGhzMpskSupport.
    target.sixGhzMpskSupport = Utils.findRequiredViewAsType(source, R.id.mTv6GhzSupportInfo, "field 'sixGhzMpskSupport'", CustomTextView.class);
    target.mLlMpskContent = Utils.findRequiredViewAsType(source, R.id.mLlMpskContent, "field 'mLlMpskContent'", LinearLayout.class);
    target.mTvMpskMsg = Utils.findRequiredViewAsType(source, R.id.mTvMpskMsg, "field 'mTvMpskMsg'", CustomTextView.class);
    target.mpskList = Utils.findRequiredViewAsType(source, R.id.mpskList, "field 'mpskList'", CardView.class);
    target.mLlMpskView = Utils.findRequiredViewAsType(source, R.id.mLlMpskView, "field 'mLlMpskView'", LinearLayout.class);
    target.mLvMpskData = Utils.findRequiredViewAsType(source, R.id.mLvMpskData, "field 'mLvMpskData'", ListView.class);
    target.mTvMpskSpinnerMessage = Utils.findRequiredViewAsType(source, R.id.mTvMpskSpinnerMessage, "field 'mTvMpskSpinnerMessage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mLlMpskSelection, "field 'mLlMpskSelection' and method 'onViewClicked'");
    target.mLlMpskSelection = Utils.castView(view, R.id.mLlMpskSelection, "field 'mLlMpskSelection'", LinearLayout.class);
    viewMpskSelection = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mViewVlan = Utils.findRequiredView(source, R.id.mViewVlan, "field 'mViewVlan'");
    target.mViewClientIos = Utils.findRequiredView(source, R.id.mViewClientIos, "field 'mViewClientIos'");
    // The id ends in 1 (mMpskSwitchBtn1) while the field name does not.
    target.mMpskSwitchBtn = Utils.findRequiredViewAsType(source, R.id.mMpskSwitchBtn1, "field 'mMpskSwitchBtn'", SwitchCompat.class);
    target.mIvMpskDropdown = Utils.findRequiredViewAsType(source, R.id.mIvMpskDropdown, "field 'mIvMpskDropdown'", ImageView.class);
    target.mLlVlan = Utils.findRequiredViewAsType(source, R.id.mLlVlan, "field 'mLlVlan'", LinearLayout.class);
    target.mLlEncryption = Utils.findRequiredViewAsType(source, R.id.mLlEncryption, "field 'mLlEncryption'", LinearLayout.class);
    // The field is typed as a plain Spinner, so the cast also accepts any subclass of Spinner
    // placed at this id in the layout.
    target.mSpinnerEncryption = Utils.findRequiredViewAsType(source, R.id.mSpinnerEncryption, "field 'mSpinnerEncryption'", Spinner.class);
    // This is the last lookup that both fills a target field and attaches a listener.
    view = Utils.findRequiredView(source, R.id.mIvSecurityInfo, "field 'mIvSecurityInfo' and method 'onViewClicked'");
    target.mIvSecurityInfo = Utils.castView(view, R.id.mIvSecurityInfo, "field 'mIvSecurityInfo'", ImageView.class);
    viewSecurityInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This view has no field on the target, so the description names only the method. The
    // binding's reference in viewSecuritySelect is the only handle kept, and only unbind() uses
    // it.
    view = Utils.findRequiredView(source, R.id.mLlSecuritySelect, "method 'onViewClicked'");
    viewSecuritySelect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This is a listener-only row, and its reference is kept so unbind() can detach the listener.
    view = Utils.findRequiredView(source, R.id.mLlCaptivePortal, "method 'onViewClicked'");
    viewCaptivePortal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This is a listener-only row, and its reference is kept so unbind() can detach the listener.
    view = Utils.findRequiredView(source, R.id.mLlRateLimit, "method 'onViewClicked'");
    viewRateLimit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This is a listener-only info image, kept in viewMpskInfo.
    view = Utils.findRequiredView(source, R.id.mIvMpskInfo, "method 'onViewClicked'");
    viewMpskInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This is a listener-only row, kept in viewEncryptionSelect.
    view = Utils.findRequiredView(source, R.id.mLlEncryptionSelect, "method 'onViewClicked'");
    viewEncryptionSelect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This is the last listener-only view. After this line all eighteen kept-view fields are
    // non-null, which unbind() relies on when it calls them without null checks.
    view = Utils.findRequiredView(source, R.id.mIvEnhancedOpen, "method 'onViewClicked'");
    viewEnhancedOpenInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Clears the target's view fields first, then detaches the listeners. Overriding methods must
   * call super, as the annotation requires. A second call throws an IllegalStateException, because
   * this.target is set to null before any other work is done.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copies the target into a local variable so the field can be cleared at once while the local
    // copy is used for the rest of the method.
    NetworkConfStep3 target = this.target;
    // This check makes unbind() single-use. A repeated call fails here before touching any view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clears the field before the remaining steps. If a later step throws, the binding still
    // counts as unbound.
    this.target = null;

    // Every target field assigned in the constructor is set back to null here. The six
    // listener-only views have no target field, so they appear only in the listener section below.
    target.mLvSsidDetails = null;
    target.mTvNoWifiNetworks = null;
    target.mWifiNetworksProgress = null;
    target.mTvAddNewSSID = null;
    target.mEtSsidName = null;
    target.mSwitchBroadcastSsid = null;
    target.mSwitchBandSteering = null;
    target.mSpinnerSecurity = null;
    target.mLlAddSsid = null;
    target.mEtDevPassword = null;
    target.mTxtInLayDevPassword = null;
    target.rlPasswordLayout = null;
    target.mTvAdvSettings = null;
    target.mSwitchClientIsolation = null;
    target.mTvCaptivePortalStatus = null;
    target.mTvRateLimitStatus = null;
    target.mTvMemberVlanId = null;
    target.mBtnNext = null;
    target.mBtnAdd = null;
    target.mTvAddEditSsid = null;
    target.mLlEnhancedOpen = null;
    target.mIvMandatory = null;
    target.mIvOptional = null;
    target.mIvDisable = null;
    target.mTvMandatory = null;
    target.mTvOptional = null;
    target.mTvDisable = null;
    target.mSwitchFastRoaming = null;
    target.mSwitchFastRoamingKv = null;
    target.mSwitchDynamicVLAN = null;
    target.llDynamicVLAN = null;
    target.mLlAdRateSelection = null;
    target.mCbEnhancedOpen = null;
    target.mLlEnhancedOpenLimit = null;
    target.mLlOweTransition = null;
    target.mCbOweTransition = null;
    target.mCb24Ghz = null;
    target.mCb5Ghz = null;
    target.mCb6Ghz = null;
    target.text6Ghz = null;
    target.mTvMloInfo = null;
    target.mCbAll = null;
    target.mSsidDetailOrbi = null;
    target.mSpinnerTimeStamp = null;
    target.mLlTimeStamp = null;
    target.mSpinnerAuthOpt = null;
    target.mLlAuthOpt = null;
    target.mSwitchSsid = null;
    target.mEtSsidNameOrbi = null;
    target.mSpinnerSecurityOrbi = null;
    target.mEtDevPsswrdOrbi = null;
    target.mSwitchBroadcastSsidOrbi = null;
    target.mLlBroadcastSsid = null;
    target.mRlPsswrd = null;
    target.mTxtInLaySsid = null;
    target.mLlSecurity = null;
    target.mSecurityView = null;
    target.mSwitchSsidSeparation = null;
    target.mLlSsidSeparation = null;
    target.mSpinnerVlanProfile = null;
    target.mIvVlanDropDown = null;
    target.mEtSsid5ghzName = null;
    target.mLlVlanProfile = null;
    // The field names here must match those assigned in the constructor. A field added there but
    // not here would keep its view after unbind().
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
    target.mLlCaptivePortalOrbi = null;
    target.mViewCaptivePortal = null;
    target.mLlClientIsolation = null;
    target.mViewBelowClientIsolation = null;
    target.mTvCancel = null;
    target.mTvOweTransitionMode = null;
    target.mLlFastRoaming = null;
    target.mLlFastRoamingKv = null;
    target.mSwitchVlanProfile = null;
    target.mLlVlanEnable = null;
    target.sixGhzMpskSupport = null;
    target.mLlMpskContent = null;
    target.mTvMpskMsg = null;
    target.mpskList = null;
    target.mLlMpskView = null;
    target.mLvMpskData = null;
    target.mTvMpskSpinnerMessage = null;
    target.mLlMpskSelection = null;
    target.mViewVlan = null;
    target.mViewClientIos = null;
    target.mMpskSwitchBtn = null;
    target.mIvMpskDropdown = null;
    target.mLlVlan = null;
    target.mLlEncryption = null;
    target.mSpinnerEncryption = null;
    target.mIvSecurityInfo = null;

    // Each kept view has its listener removed before the reference is dropped. Each listener
    // captures target, so a view that outlives this binding can no longer hold the target or call
    // onViewClicked on it.
    viewAddNewSsid.setOnClickListener(null);
    viewAddNewSsid = null;
    viewNext.setOnClickListener(null);
    viewNext = null;
    viewAdd.setOnClickListener(null);
    viewAdd = null;
    viewMandatory.setOnClickListener(null);
    viewMandatory = null;
    viewOptional.setOnClickListener(null);
    viewOptional = null;
    viewDisable.setOnClickListener(null);
    viewDisable = null;
    viewAdRateSelection.setOnClickListener(null);
    viewAdRateSelection = null;
    // The enhanced-open checkbox is cleared like the others. Its checked state stays unchanged,
    // and only the click routing is removed.
    viewEnhancedOpenCheckBox.setOnClickListener(null);
    viewEnhancedOpenCheckBox = null;
    viewCaptivePortalOrbi.setOnClickListener(null);
    viewCaptivePortalOrbi = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewMpskSelection.setOnClickListener(null);
    viewMpskSelection = null;
    viewSecurityInfo.setOnClickListener(null);
    viewSecurityInfo = null;
    viewSecuritySelect.setOnClickListener(null);
    viewSecuritySelect = null;
    viewCaptivePortal.setOnClickListener(null);
    viewCaptivePortal = null;
    viewRateLimit.setOnClickListener(null);
    viewRateLimit = null;
    viewMpskInfo.setOnClickListener(null);
    viewMpskInfo = null;
    viewEncryptionSelect.setOnClickListener(null);
    viewEncryptionSelect = null;
    // This is the last of the eighteen views. From here on the binding holds no views and no
    // target.
    viewEnhancedOpenInfo.setOnClickListener(null);
    viewEnhancedOpenInfo = null;
  }
}

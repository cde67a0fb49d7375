/*
 * Looks up the widgets of a PrIpsecAndVpn screen by id, stores each one into the matching field of
 * the target, and sends clicks on four views to the target's single onViewClicked method. The
 * constructor must run after the target's layout is in place, because every lookup is required and
 * a missing id or a wrong widget type makes construction fail. The binder keeps the target and the
 * four clicked views so that unbind can later null every field and detach the listeners. unbind
 * may run only once.
 */
package com.android.netgeargenie.pr;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.netgeargenie.R;
import com.android.netgeargenie.view.components.CustomButton;
import com.android.netgeargenie.view.components.CustomTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * One instance is tied to one target, and after unbind it holds no references and cannot be used
 * again.
 */
public class PrIpsecAndVpn_ViewBinding implements Unbinder {
  /**
   * Stays non-null from construction until unbind, which uses null here to mark the bindings as
   * already cleared.
   */
  private PrIpsecAndVpn target;

  /**
   * Kept only so unbind can remove the click listener set on this view; the three view fields
   * below serve the same purpose.
   */
  private View viewRlTabIpsec;

  private View viewRlTabOpenVpn;

  private View viewLlBasicSettingTextView;

  private View viewLlAdvanceSettingTextView;

  @UiThread
  public PrIpsecAndVpn_ViewBinding(PrIpsecAndVpn target) {
    // Uses the window's decor view as the search root, so ids are found anywhere in the activity's
    // window. If this runs before the content view is set, the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrIpsecAndVpn_ViewBinding(final PrIpsecAndVpn target, View source) {
    this.target = target;

    // Reused for each of the four clicked views, each of which is also copied into its own field
    // before its listener is set.
    View view;
    // Each call finds the view by id under source and casts it to the given class. The quoted
    // description names the field in the error raised when the id is absent or the view has
    // another type, so every field is non-null once the constructor returns.
    target.mRecyclerViewIpsecSiteToSite = Utils.findRequiredViewAsType(source, R.id.mRecyclerViewIpsecSiteToSite, "field 'mRecyclerViewIpsecSiteToSite'", RecyclerView.class);
    target.mTvIpsecSiteCount = Utils.findRequiredViewAsType(source, R.id.mTvIpsecSiteCount, "field 'mTvIpsecSiteCount'", CustomTextView.class);
    target.mTvIpsecClientToSiteCount = Utils.findRequiredViewAsType(source, R.id.mTvIpsecClientToSiteCount, "field 'mTvIpsecClientToSiteCount'", CustomTextView.class);
    target.mtvNoIpsecSiteToSiteFound = Utils.findRequiredViewAsType(source, R.id.mtvNoIpsecSiteToSiteFound, "field 'mtvNoIpsecSiteToSiteFound'", CustomTextView.class);
    target.mRlTabInLeft = Utils.findRequiredViewAsType(source, R.id.mRlTabInLeft, "field 'mRlTabInLeft'", RelativeLayout.class);
    target.mTvTabIpsec = Utils.findRequiredViewAsType(source, R.id.mTvTabIpsec, "field 'mTvTabIpsec'", CustomTextView.class);
    target.mBtnDeleteIpsec = Utils.findRequiredViewAsType(source, R.id.mBtnDeleteIpsec, "field 'mBtnDeleteIpsec'", CustomButton.class);
    target.mTvTabOpenVpn = Utils.findRequiredViewAsType(source, R.id.mTvTabOpenVpn, "field 'mTvTabOpenVpn'", CustomTextView.class);
    target.mRlTabInRight = Utils.findRequiredViewAsType(source, R.id.mRlTabInRight, "field 'mRlTabInRight'", RelativeLayout.class);
    target.mLlIpsecMainLayout = Utils.findRequiredViewAsType(source, R.id.mLlIpsecMainLayout, "field 'mLlIpsecMainLayout'", LinearLayout.class);
    target.mLlOpenVpnMainLayout = Utils.findRequiredViewAsType(source, R.id.mLlOpenVpnMainLayout, "field 'mLlOpenVpnMainLayout'", LinearLayout.class);
    target.mLlBasicSettingsMainLayout = Utils.findRequiredViewAsType(source, R.id.mLlBasicSettingsMainLayout, "field 'mLlBasicSettingsMainLayout'", LinearLayout.class);
    target.mLlAdvanceDetails = Utils.findRequiredViewAsType(source, R.id.mLlAdvanceDetails, "field 'mLlAdvanceDetails'", LinearLayout.class);
    target.mIvBasicSettings = Utils.findRequiredViewAsType(source, R.id.mIvBasicSettings, "field 'mIvBasicSettings'", ImageView.class);
    target.mSwitchEnableConnection = Utils.findRequiredViewAsType(source, R.id.mSwitchEnableConnection, "field 'mSwitchEnableConnection'", SwitchCompat.class);
    target.mEtConnectionName = Utils.findRequiredViewAsType(source, R.id.mEtConnectionName, "field 'mEtConnectionName'", TextInputEditText.class);
    target.mEtServerAddress = Utils.findRequiredViewAsType(source, R.id.mEtServerAddress, "field 'mEtServerAddress'", TextInputEditText.class);
    target.mTvServerCertificateValue = Utils.findRequiredViewAsType(source, R.id.mTvServerCertificateValue, "field 'mTvServerCertificateValue'", CustomTextView.class);
    target.mTvServiceModeTypeValue = Utils.findRequiredViewAsType(source, R.id.mTvServiceModeTypeValue, "field 'mTvServiceModeTypeValue'", CustomTextView.class);
    target.mTvProtocolValue = Utils.findRequiredViewAsType(source, R.id.mTvProtocolValue, "field 'mTvProtocolValue'", CustomTextView.class);
    target.mEtPortValue = Utils.findRequiredViewAsType(source, R.id.mEtPortValue, "field 'mEtPortValue'", TextInputEditText.class);
    target.mTvIpAddressRangeInfo = Utils.findRequiredViewAsType(source, R.id.mTvIpAddressRangeInfo, "field 'mTvIpAddressRangeInfo'", CustomTextView.class);
    target.mEtIpAddress = Utils.findRequiredViewAsType(source, R.id.mEtIpAddress, "field 'mEtIpAddress'", TextInputEditText.class);
    target.mEtNetMask = Utils.findRequiredViewAsType(source, R.id.mEtNetMask, "field 'mEtNetMask'", TextInputEditText.class);
    target.mTlIpAddress = Utils.findRequiredViewAsType(source, R.id.mTlIpAddress, "field 'mTlIpAddress'", TextInputLayout.class);
    target.mTlNetMask = Utils.findRequiredViewAsType(source, R.id.mTlNetMask, "field 'mTlNetMask'", TextInputLayout.class);
    target.mIvAuto = Utils.findRequiredViewAsType(source, R.id.mIvAuto, "field 'mIvAuto'", ImageView.class);
    target.mIvCustom = Utils.findRequiredViewAsType(source, R.id.mIvCustom, "field 'mIvCustom'", ImageView.class);
    target.mEtPrimaryDns = Utils.findRequiredViewAsType(source, R.id.mEtPrimaryDns, "field 'mEtPrimaryDns'", TextInputEditText.class);
    target.mEtSecondaryDns = Utils.findRequiredViewAsType(source, R.id.mEtSecondaryDns, "field 'mEtSecondaryDns'", TextInputEditText.class);
    target.mLlDnsServer = Utils.findRequiredViewAsType(source, R.id.mLlDnsServer, "field 'mLlDnsServer'", LinearLayout.class);
    target.mLlSelectionViewDns = Utils.findRequiredViewAsType(source, R.id.mLlSelectionViewDns, "field 'mLlSelectionViewDns'", LinearLayout.class);
    target.mTlPrimaryDns = Utils.findRequiredViewAsType(source, R.id.mTlPrimaryDns, "field 'mTlPrimaryDns'", TextInputLayout.class);
    target.mTlSecondaryDns = Utils.findRequiredViewAsType(source, R.id.mTlSecondaryDns, "field 'mTlSecondaryDns'", TextInputLayout.class);
    target.mSwitchClientIsolation = Utils.findRequiredViewAsType(source, R.id.mSwitchClientIsolation, "field 'mSwitchClientIsolation'", SwitchCompat.class);
    target.mEtDomainName = Utils.findRequiredViewAsType(source, R.id.mEtDomainName, "field 'mEtDomainName'", TextInputEditText.class);
    target.mSwitchSplitTunnel = Utils.findRequiredViewAsType(source, R.id.mSwitchSplitTunnel, "field 'mSwitchSplitTunnel'", SwitchCompat.class);
    target.mRecyclerViewTunnel = Utils.findRequiredViewAsType(source, R.id.mRecyclerViewTunnel, "field 'mRecyclerViewTunnel'", RecyclerView.class);
    target.mTvNoTunnelFound = Utils.findRequiredViewAsType(source, R.id.mTvNoTunnelFound, "field 'mTvNoTunnelFound'", CustomTextView.class);
    target.mLlTunnel = Utils.findRequiredViewAsType(source, R.id.mLlTunnel, "field 'mLlTunnel'", LinearLayout.class);
    target.mLlRecyclerView = Utils.findRequiredViewAsType(source, R.id.mLlRecyclerView, "field 'mLlRecyclerView'", LinearLayout.class);
    target.mRlSpinnerVlanId = Utils.findRequiredViewAsType(source, R.id.mRlSpinnerVlanId, "field 'mRlSpinnerVlanId'", RelativeLayout.class);
    target.mTvVlanIdValue = Utils.findRequiredViewAsType(source, R.id.mTvVlanIdValue, "field 'mTvVlanIdValue'", CustomTextView.class);
    target.mSwitchDuplicateConnection = Utils.findRequiredViewAsType(source, R.id.mSwitchDuplicateConnection, "field 'mSwitchDuplicateConnection'", SwitchCompat.class);
    target.mEtDuplicateConnLimit = Utils.findRequiredViewAsType(source, R.id.mEtDuplicateConnLimit, "field 'mEtDuplicateConnLimit'", TextInputEditText.class);
    target.mLlDomainName = Utils.findRequiredViewAsType(source, R.id.mLlDomainName, "field 'mLlDomainName'", LinearLayout.class);
    target.mLlDuplicateConnectionLimit = Utils.findRequiredViewAsType(source, R.id.mLlDuplicateConnectionLimit, "field 'mLlDuplicateConnectionLimit'", LinearLayout.class);
    // Click targets are looked up without a cast, since only setOnClickListener is needed on them,
    // and they are stored in this binder rather than on the target.
    view = Utils.findRequiredView(source, R.id.mRlTabOpenVpn, "method 'onViewClicked'");
    viewRlTabOpenVpn = view;
    // The debouncing listener drops a further click that arrives before the main thread has run
    // again after the previous one, then forwards the click to doClick. All four views go to the
    // same onViewClicked, so that method must tell them apart by the id of the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // target here is the final constructor parameter captured by the listener, so the listener
        // keeps the screen reachable until unbind removes it.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mRlTabIpsec, "method 'onViewClicked'");
    viewRlTabIpsec = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mLlBasicSettingTextView, "method 'onViewClicked'");
    viewLlBasicSettingTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mLlAdvanceSettingTextView, "method 'onViewClicked'");
    viewLlAdvanceSettingTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * A subclass that overrides this must call it, or the fields and listeners stay bound.
   */
  @Override
  @CallSuper
  public void unbind() {
    // The target is read and cleared first, so a second call finds null and throws instead of
    // clearing twice.
    PrIpsecAndVpn target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the target's bound fields are null, so target code that touches them after unbind
    // gets a NullPointerException. It also stops the target from holding the views.
    target.mRecyclerViewIpsecSiteToSite = null;
    target.mTvIpsecSiteCount = null;
    target.mTvIpsecClientToSiteCount = null;
    target.mtvNoIpsecSiteToSiteFound = null;
    target.mRlTabInLeft = null;
    target.mTvTabIpsec = null;
    target.mBtnDeleteIpsec = null;
    target.mTvTabOpenVpn = null;
    target.mRlTabInRight = null;
    target.mLlIpsecMainLayout = null;
    target.mLlOpenVpnMainLayout = null;
    target.mLlBasicSettingsMainLayout = null;
    target.mLlAdvanceDetails = null;
    target.mIvBasicSettings = null;
    target.mSwitchEnableConnection = null;
    target.mEtConnectionName = null;
    target.mEtServerAddress = null;
    target.mTvServerCertificateValue = null;
    target.mTvServiceModeTypeValue = null;
    target.mTvProtocolValue = null;
    target.mEtPortValue = null;
    target.mTvIpAddressRangeInfo = null;
    target.mEtIpAddress = null;
    target.mEtNetMask = null;
    target.mTlIpAddress = null;
    target.mTlNetMask = null;
    target.mIvAuto = null;
    target.mIvCustom = null;
    target.mEtPrimaryDns = null;
    target.mEtSecondaryDns = null;
    target.mLlDnsServer = null;
    target.mLlSelectionViewDns = null;
    target.mTlPrimaryDns = null;
    target.mTlSecondaryDns = null;
    target.mSwitchClientIsolation = null;
    target.mEtDomainName = null;
    target.mSwitchSplitTunnel = null;
    target.mRecyclerViewTunnel = null;
    target.mTvNoTunnelFound = null;
    target.mLlTunnel = null;
    target.mLlRecyclerView = null;
    target.mRlSpinnerVlanId = null;
    target.mTvVlanIdValue = null;
    target.mSwitchDuplicateConnection = null;
    target.mEtDuplicateConnLimit = null;
    target.mLlDomainName = null;
    target.mLlDuplicateConnectionLimit = null;

    // Removing the listeners breaks the reference each view holds, through its listener, back to
    // the target; the view fields are then nulled so the binder holds no views either.
    viewRlTabOpenVpn.setOnClickListener(null);
    viewRlTabOpenVpn = null;
    viewRlTabIpsec.setOnClickListener(null);
    viewRlTabIpsec = null;
    viewLlBasicSettingTextView.setOnClickListener(null);
    viewLlBasicSettingTextView = null;
    viewLlAdvanceSettingTextView.setOnClickListener(null);
    viewLlAdvanceSettingTextView = null;
  }
}

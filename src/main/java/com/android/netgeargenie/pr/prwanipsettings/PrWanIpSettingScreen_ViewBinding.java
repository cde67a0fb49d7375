/*
 * Binds the views of one layout to fields of a PrWanIpSettingScreen and routes clicks on selected
 * views to that screen's onViewClicked method, following ButterKnife's Unbinder contract. The
 * constructor runs once on the UI thread. For each resource id it looks the view up in the source
 * tree, casts it to the field's declared type and stores it on the target. For clickable views it
 * also keeps its own handle and attaches a debouncing listener. unbind undoes all of this in one
 * pass, nulling the target's view fields and then detaching and dropping each listener; it may run
 * only once.
 */
package com.android.netgeargenie.pr.prwanipsettings;

import android.view.View;
import android.widget.Button;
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
import com.android.netgeargenie.view.components.CustomTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Holds the screen and each clickable view between construction and unbind. Only click-bearing
 * views get a field here, because the plain views need no cleanup beyond nulling the target's own
 * fields.
 */
public class PrWanIpSettingScreen_ViewBinding implements Unbinder {
  /**
   * Screen whose fields this binding fills. It is set in the constructor and cleared first in
   * unbind, so a null value means the bindings have already been released.
   */
  private PrWanIpSettingScreen target;

  /**
   * Each of these View fields keeps a handle to one view that received a click listener, seventeen
   * in all. unbind can then call setOnClickListener(null) on exactly those views without going
   * back through the target, whose fields it has already nulled by then.
   */
  private View defaultMacView;

  private View configMacView;

  private View autoView;

  private View manualView;

  /**
   * Holds the RelativeLayout row mRlSpinnerView, not spinnerConnectionType. The spinner itself is
   * bound without a listener, so taps on this row are what reach onViewClicked.
   */
  private View spinnerViewLayout;

  private View alwaysOnView;

  private View manuallyConnectedView;

  private View dynamicIpView;

  private View staticIpView;

  private View dnsDynamicIpView;

  private View useBelowServersView;

  /**
   * The connect control is a CustomTextView rather than a button, and its clicks reach the screen
   * through the listener attached in the constructor.
   */
  private View connectButtonView;

  private View saveButtonView;

  private View cancelButtonView;

  /**
   * Row around spinnerFailureDetection, mirroring spinnerViewLayout: the row carries the listener
   * and the spinner field does not.
   */
  private View spinnerDetectionView;

  /**
   * The WAN 2 row is looked up before the WAN 1 row; each lookup is independent, so the order has
   * no effect on the result.
   */
  private View wan2View;

  private View wan1View;

  /**
   * Fills every bound field on target from the source tree and wires the click listeners, on the
   * UI thread because it touches views. Each id must resolve under source to a view of the
   * declared class. Otherwise ButterKnife's Utils throws IllegalStateException quoting the
   * description string, such as "field 'mEtMtu'". Fields assigned before that failure stay set on
   * target.
   */
  @UiThread
  public PrWanIpSettingScreen_ViewBinding(PrWanIpSettingScreen target, View source) {
    this.target = target;

    // Scratch reference reused for each clickable view, so one lookup serves the cast into the
    // target field, the handle stored for unbind and the listener.
    View view;
    // findRequiredViewAsType combines the lookup and the cast in one call. It is used wherever no
    // listener is needed, so no local handle is kept.
    target.mSwitchWan1 = Utils.findRequiredViewAsType(source, R.id.mSwitchWan1, "field 'mSwitchWan1'", SwitchCompat.class);
    target.mTlVlanId = Utils.findRequiredViewAsType(source, R.id.mTlVlanId, "field 'mTlVlanId'", TextInputLayout.class);
    target.mEtVlanId = Utils.findRequiredViewAsType(source, R.id.mEtVlanId, "field 'mEtVlanId'", TextInputEditText.class);
    target.mSwitchVlanTagging = Utils.findRequiredViewAsType(source, R.id.mSwitchVlanTagging, "field 'mSwitchVlanTagging'", SwitchCompat.class);
    target.mEtEndIp = Utils.findRequiredViewAsType(source, R.id.mEtEndIp, "field 'mEtEndIp'", TextInputEditText.class);
    target.mTlExternalIp = Utils.findRequiredViewAsType(source, R.id.mTlExternalIp, "field 'mTlExternalIp'", TextInputLayout.class);
    target.mEtExternalIp = Utils.findRequiredViewAsType(source, R.id.mEtExternalIp, "field 'mEtExternalIp'", TextInputEditText.class);
    target.mTlGatewayIp = Utils.findRequiredViewAsType(source, R.id.mTlGatewayIp, "field 'mTlGatewayIp'", TextInputLayout.class);
    target.mEtGatewayIp = Utils.findRequiredViewAsType(source, R.id.mEtGatewayIp, "field 'mEtGatewayIp'", TextInputEditText.class);
    target.mTLSubnetMask = Utils.findRequiredViewAsType(source, R.id.mTLSubnetMask, "field 'mTLSubnetMask'", TextInputLayout.class);
    target.mEtSubnetMask = Utils.findRequiredViewAsType(source, R.id.mEtSubnetMask, "field 'mEtSubnetMask'", TextInputEditText.class);
    target.mTlPrimaryIp = Utils.findRequiredViewAsType(source, R.id.mTlPrimaryIp, "field 'mTlPrimaryIp'", TextInputLayout.class);
    target.mEtPrimaryIp = Utils.findRequiredViewAsType(source, R.id.mEtPrimaryIp, "field 'mEtPrimaryIp'", TextInputEditText.class);
    target.mTlSecondaryIp = Utils.findRequiredViewAsType(source, R.id.mTlSecondaryIp, "field 'mTlSecondaryIp'", TextInputLayout.class);
    target.mEtSecondaryIp = Utils.findRequiredViewAsType(source, R.id.mEtSecondaryIp, "field 'mEtSecondaryIp'", TextInputEditText.class);
    target.mTlThirdIp = Utils.findRequiredViewAsType(source, R.id.mTlThirdIp, "field 'mTlThirdIp'", TextInputLayout.class);
    target.mEtThirdIp = Utils.findRequiredViewAsType(source, R.id.mEtThirdIp, "field 'mEtThirdIp'", TextInputEditText.class);
    // Clickable views take a two-step path. findRequiredView returns the plain View, with a
    // description naming both the field and the handler for error messages. castView then narrows
    // it for the field while the untyped handle goes to defaultMacView.
    view = Utils.findRequiredView(source, R.id.mIvDefaultMac, "field 'mIvDefaultMac' and method 'onViewClicked'");
    target.mIvDefaultMac = Utils.castView(view, R.id.mIvDefaultMac, "field 'mIvDefaultMac'", ImageView.class);
    defaultMacView = view;
    // DebouncingOnClickListener forwards to doClick but drops a repeat click that arrives before
    // it re-enables itself on the main thread, so a quick double tap does not run the handler
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Every listener in this constructor calls the same onViewClicked with the tapped view, so
        // the screen must tell the sources apart by view id. The captured constructor parameter is
        // used here, so the call does not depend on this.target, which unbind clears.
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.mIvConfigMac, "field 'mIvConfigMac' and method 'onViewClicked'");
    target.mIvConfigMac = Utils.castView(view, R.id.mIvConfigMac, "field 'mIvConfigMac'", ImageView.class);
    configMacView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mTlMacAddress = Utils.findRequiredViewAsType(source, R.id.mTlMacAddress, "field 'mTlMacAddress'", TextInputLayout.class);
    target.mEtMacAddress = Utils.findRequiredViewAsType(source, R.id.mEtMacAddress, "field 'mEtMacAddress'", TextInputEditText.class);
    view = Utils.findRequiredView(source, R.id.mIvAuto, "field 'mIvAuto' and method 'onViewClicked'");
    target.mIvAuto = Utils.castView(view, R.id.mIvAuto, "field 'mIvAuto'", ImageView.class);
    autoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.mIvManual, "field 'mIvManual' and method 'onViewClicked'");
    target.mIvManual = Utils.castView(view, R.id.mIvManual, "field 'mIvManual'", ImageView.class);
    manualView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The MTU layout and its edit text are bound without listeners, like the other plain inputs;
    // this binding attaches nothing to them beyond the field assignment.
    target.mTlMtu = Utils.findRequiredViewAsType(source, R.id.mTlMtu, "field 'mTlMtu'", TextInputLayout.class);
    target.mEtMtu = Utils.findRequiredViewAsType(source, R.id.mEtMtu, "field 'mEtMtu'", TextInputEditText.class);
    target.mEtVendorIdentifier = Utils.findRequiredViewAsType(source, R.id.mEtVendorIdentifier, "field 'mEtVendorIdentifier'", TextInputEditText.class);
    target.mEtClientIdentifier = Utils.findRequiredViewAsType(source, R.id.mEtClientIdentifier, "field 'mEtClientIdentifier'", TextInputEditText.class);
    // The connection-type spinner is bound as a field only. Clicks on its surrounding
    // mRlSpinnerView row, bound next, are what this binding forwards to the screen.
    target.spinnerConnectionType = Utils.findRequiredViewAsType(source, R.id.spinnerConnectionType, "field 'spinnerConnectionType'", AppCompatSpinner.class);
    view = Utils.findRequiredView(source, R.id.mRlSpinnerView, "field 'mRlSpinnerView' and method 'onViewClicked'");
    target.mRlSpinnerView = Utils.castView(view, R.id.mRlSpinnerView, "field 'mRlSpinnerView'", RelativeLayout.class);
    spinnerViewLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mTvDhcpOptionHeading = Utils.findRequiredViewAsType(source, R.id.mTvDhcpOptionHeading, "field 'mTvDhcpOptionHeading'", CustomTextView.class);
    target.mLlDhpOption = Utils.findRequiredViewAsType(source, R.id.mLlDhpOption, "field 'mLlDhpOption'", LinearLayout.class);
    target.mLlPppoE = Utils.findRequiredViewAsType(source, R.id.mLlPppoE, "field 'mLlPppoE'", LinearLayout.class);
    // The PPPoE user name and password inputs are bound like any other edit text; this binding
    // neither reads nor changes their contents.
    target.mEtUsername = Utils.findRequiredViewAsType(source, R.id.mEtUsername, "field 'mEtUsername'", TextInputEditText.class);
    target.mTlUserName = Utils.findRequiredViewAsType(source, R.id.mTlUserName, "field 'mTlUserName'", TextInputLayout.class);
    target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.mEtPassword, "field 'mEtPassword'", TextInputEditText.class);
    target.mTlPassword = Utils.findRequiredViewAsType(source, R.id.mTlPassword, "field 'mTlPassword'", TextInputLayout.class);
    target.mEtServiceName = Utils.findRequiredViewAsType(source, R.id.mEtServiceName, "field 'mEtServiceName'", TextInputEditText.class);
    // The always-on and manually-connected image views both get listeners and both forward to
    // onViewClicked, so the screen receives them as separate click sources told apart by id.
    view = Utils.findRequiredView(source, R.id.mIvAlwaysOn, "field 'mIvAlwaysOn' and method 'onViewClicked'");
    target.mIvAlwaysOn = Utils.castView(view, R.id.mIvAlwaysOn, "field 'mIvAlwaysOn'", ImageView.class);
    alwaysOnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.mIvManuallyConnected, "field 'mIvManuallyConnected' and method 'onViewClicked'");
    target.mIvManuallyConnected = Utils.castView(view, R.id.mIvManuallyConnected, "field 'mIvManuallyConnected'", ImageView.class);
    manuallyConnectedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mLlManualConnectClicView = Utils.findRequiredViewAsType(source, R.id.mLlManualConnectClicView, "field 'mLlManualConnectClicView'", LinearLayout.class);
    // Dynamic and static IP choices follow the same listener pattern, while mLlStaticIp, bound
    // further down, is a plain field with no listener.
    view = Utils.findRequiredView(source, R.id.mIvDynamicIp, "field 'mIvDynamicIp' and method 'onViewClicked'");
    target.mIvDynamicIp = Utils.castView(view, R.id.mIvDynamicIp, "field 'mIvDynamicIp'", ImageView.class);
    dynamicIpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.mIvStaticIp, "field 'mIvStaticIp' and method 'onViewClicked'");
    target.mIvStaticIp = Utils.castView(view, R.id.mIvStaticIp, "field 'mIvStaticIp'", ImageView.class);
    staticIpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mTlInternetIp = Utils.findRequiredViewAsType(source, R.id.mTlInternetIp, "field 'mTlInternetIp'", TextInputLayout.class);
    target.mEtInternetIp = Utils.findRequiredViewAsType(source, R.id.mEtInternetIp, "field 'mEtInternetIp'", TextInputEditText.class);
    // The two DNS source choices are clickable image views, while the DNS address inputs bound
    // after them are plain fields.
    view = Utils.findRequiredView(source, R.id.mIvDnsDynamicIp, "field 'mIvDnsDynamicIp' and method 'onViewClicked'");
    target.mIvDnsDynamicIp = Utils.castView(view, R.id.mIvDnsDynamicIp, "field 'mIvDnsDynamicIp'", ImageView.class);
    dnsDynamicIpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.mIvUseTheBelowServers, "field 'mIvUseTheBelowServers' and method 'onViewClicked'");
    target.mIvUseTheBelowServers = Utils.castView(view, R.id.mIvUseTheBelowServers, "field 'mIvUseTheBelowServers'", ImageView.class);
    useBelowServersView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mEtPrimaryDns = Utils.findRequiredViewAsType(source, R.id.mEtPrimaryDns, "field 'mEtPrimaryDns'", TextInputEditText.class);
    target.mEtSecondaryDns = Utils.findRequiredViewAsType(source, R.id.mEtSecondaryDns, "field 'mEtSecondaryDns'", TextInputEditText.class);
    target.mEtThirdDns = Utils.findRequiredViewAsType(source, R.id.mEtThirdDns, "field 'mEtThirdDns'", TextInputEditText.class);
    target.mLlDhcpStatiView = Utils.findRequiredViewAsType(source, R.id.mLlDhcpStatiView, "field 'mLlDhcpStatiView'", LinearLayout.class);
    target.mTlPrimaryDns = Utils.findRequiredViewAsType(source, R.id.mTlPrimaryDns, "field 'mTlPrimaryDns'", TextInputLayout.class);
    target.mTlSecondaryDns = Utils.findRequiredViewAsType(source, R.id.mTlSecondaryDns, "field 'mTlSecondaryDns'", TextInputLayout.class);
    target.mTlThirdDns = Utils.findRequiredViewAsType(source, R.id.mTlThirdDns, "field 'mTlThirdDns'", TextInputLayout.class);
    // mTvConnectButton is cast from the plain View to CustomTextView. It is the one CustomTextView
    // in this binding that receives a listener; the headings and mTvConnectionStatus get none.
    view = Utils.findRequiredView(source, R.id.mTvConnectButton, "field 'mTvConnectButton' and method 'onViewClicked'");
    target.mTvConnectButton = Utils.castView(view, R.id.mTvConnectButton, "field 'mTvConnectButton'", CustomTextView.class);
    connectButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mTvConnectionStatus = Utils.findRequiredViewAsType(source, R.id.mTvConnectionStatus, "field 'mTvConnectionStatus'", CustomTextView.class);
    target.mLlStaticIp = Utils.findRequiredViewAsType(source, R.id.mLlStaticIp, "field 'mLlStaticIp'", LinearLayout.class);
    // Save and cancel are CustomButton views sharing the same onViewClicked entry point as the
    // option icons, so the screen's handling by id has to cover them too.
    view = Utils.findRequiredView(source, R.id.mTvSaveBtn, "field 'mTvSaveBtn' and method 'onViewClicked'");
    target.mTvSaveBtn = Utils.castView(view, R.id.mTvSaveBtn, "field 'mTvSaveBtn'", CustomButton.class);
    saveButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Cancel mirrors save exactly: same cast type, same handler, and its own handle field
    // cancelButtonView for unbind.
    view = Utils.findRequiredView(source, R.id.mTvCancelBtn, "field 'mTvCancelBtn' and method 'onViewClicked'");
    target.mTvCancelBtn = Utils.castView(view, R.id.mTvCancelBtn, "field 'mTvCancelBtn'", CustomButton.class);
    cancelButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // mBtnWanOne and mBtnWanTwo are Button views bound without listeners. The clicks this binding
    // wires for the WAN sections come instead through the mRlWan1 and mRlWan2 rows bound near the
    // end.
    target.mBtnWanOne = Utils.findRequiredViewAsType(source, R.id.mBtnWanOne, "field 'mBtnWanOne'", Button.class);
    target.mBtnWanTwo = Utils.findRequiredViewAsType(source, R.id.mBtnWanTwo, "field 'mBtnWanTwo'", Button.class);
    target.mLlWanTwo = Utils.findRequiredViewAsType(source, R.id.mLlWanTwo, "field 'mLlWanTwo'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.mRlSpinnerDetection, "field 'mRlSpinnerDetection' and method 'onViewClicked'");
    target.mRlSpinnerDetection = Utils.castView(view, R.id.mRlSpinnerDetection, "field 'mRlSpinnerDetection'", RelativeLayout.class);
    spinnerDetectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Bound after its row mRlSpinnerDetection, whose listener is already attached. Neither
    // assignment depends on the other, so swapping them would change nothing.
    target.spinnerFailureDetection = Utils.findRequiredViewAsType(source, R.id.spinnerFailureDetection, "field 'spinnerFailureDetection'", AppCompatSpinner.class);
    target.mLlCustomDns = Utils.findRequiredViewAsType(source, R.id.mLlCustomDns, "field 'mLlCustomDns'", LinearLayout.class);
    target.mTlWanOneDnsOne = Utils.findRequiredViewAsType(source, R.id.mTlWanOneDnsOne, "field 'mTlWanOneDnsOne'", TextInputLayout.class);
    target.mEtWanOneDnsOne = Utils.findRequiredViewAsType(source, R.id.mEtWanOneDnsOne, "field 'mEtWanOneDnsOne'", TextInputEditText.class);
    target.mTlWanOneDnsTwo = Utils.findRequiredViewAsType(source, R.id.mTlWanOneDnsTwo, "field 'mTlWanOneDnsTwo'", TextInputLayout.class);
    target.mEtWanOneDnsTwo = Utils.findRequiredViewAsType(source, R.id.mEtWanOneDnsTwo, "field 'mEtWanOneDnsTwo'", TextInputEditText.class);
    target.mTlWanTwoDnsOne = Utils.findRequiredViewAsType(source, R.id.mTlWanTwoDnsOne, "field 'mTlWanTwoDnsOne'", TextInputLayout.class);
    target.mEtWanTwoDnsOne = Utils.findRequiredViewAsType(source, R.id.mEtWanTwoDnsOne, "field 'mEtWanTwoDnsOne'", TextInputEditText.class);
    target.mTlWanTwoDnsTwo = Utils.findRequiredViewAsType(source, R.id.mTlWanTwoDnsTwo, "field 'mTlWanTwoDnsTwo'", TextInputLayout.class);
    target.mEtWanTwoDnsTwo = Utils.findRequiredViewAsType(source, R.id.mEtWanTwoDnsTwo, "field 'mEtWanTwoDnsTwo'", TextInputEditText.class);
    target.mTlNumOfRetries = Utils.findRequiredViewAsType(source, R.id.mTlNumOfRetries, "field 'mTlNumOfRetries'", TextInputLayout.class);
    target.mEtNumOfRetry = Utils.findRequiredViewAsType(source, R.id.mEtNumOfRetry, "field 'mEtNumOfRetry'", TextInputEditText.class);
    target.mTlRetryInterval = Utils.findRequiredViewAsType(source, R.id.mTlRetryInterval, "field 'mTlRetryInterval'", TextInputLayout.class);
    target.mEtRetryInterval = Utils.findRequiredViewAsType(source, R.id.mEtRetryInterval, "field 'mEtRetryInterval'", TextInputEditText.class);
    target.mRlWan2Divider = Utils.findRequiredViewAsType(source, R.id.mRlWan2Divider, "field 'mRlWan2Divider'", RelativeLayout.class);
    target.mRlWan1Divider = Utils.findRequiredViewAsType(source, R.id.mRlWan1Divider, "field 'mRlWan1Divider'", RelativeLayout.class);
    target.mTvWanOneHeading = Utils.findRequiredViewAsType(source, R.id.mTvWanOneHeading, "field 'mTvWanOneHeading'", CustomTextView.class);
    target.mTvWanTwoHeading = Utils.findRequiredViewAsType(source, R.id.mTvWanTwoHeading, "field 'mTvWanTwoHeading'", CustomTextView.class);
    // mRlWan2 is cast to RelativeLayout, like the divider rows above, and its raw handle is kept
    // in wan2View for unbind.
    view = Utils.findRequiredView(source, R.id.mRlWan2, "field 'mRlWan2' and method 'onViewClicked'");
    target.mRlWan2 = Utils.castView(view, R.id.mRlWan2, "field 'mRlWan2'", RelativeLayout.class);
    wan2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.mRlWan1, "field 'mRlWan1' and method 'onViewClicked'");
    target.mRlWan1 = Utils.castView(view, R.id.mRlWan1, "field 'mRlWan1'", RelativeLayout.class);
    wan1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The last assignment leaves every target field set. spinnerPrimaryWan gets no listener, so
    // wan1View is the last view unbind must detach.
    target.spinnerPrimaryWan = Utils.findRequiredViewAsType(source, R.id.spinnerPrimaryWan, "field 'spinnerPrimaryWan'", AppCompatSpinner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the field can be cleared before the many assignments below, which all
    // go through this local.
    PrWanIpSettingScreen target = this.target;
    // A second call, or a call after a first one that failed past this point, finds null here and
    // throws IllegalStateException, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the target's hold on the views. Any screen code running after
    // unbind will find these fields null and must check before use.
    target.mSwitchWan1 = null;
    target.mTlVlanId = null;
    target.mEtVlanId = null;
    target.mSwitchVlanTagging = null;
    target.mEtEndIp = null;
    target.mTlExternalIp = null;
    target.mEtExternalIp = null;
    target.mTlGatewayIp = null;
    target.mEtGatewayIp = null;
    target.mTLSubnetMask = null;
    target.mEtSubnetMask = null;
    target.mTlPrimaryIp = null;
    target.mEtPrimaryIp = null;
    target.mTlSecondaryIp = null;
    target.mEtSecondaryIp = null;
    target.mTlThirdIp = null;
    target.mEtThirdIp = null;
    target.mIvDefaultMac = null;
    target.mIvConfigMac = null;
    target.mTlMacAddress = null;
    target.mEtMacAddress = null;
    target.mIvAuto = null;
    target.mIvManual = null;
    target.mTlMtu = null;
    target.mEtMtu = null;
    target.mEtVendorIdentifier = null;
    target.mEtClientIdentifier = null;
    target.spinnerConnectionType = null;
    target.mRlSpinnerView = null;
    target.mTvDhcpOptionHeading = null;
    target.mLlDhpOption = null;
    target.mLlPppoE = null;
    target.mEtUsername = null;
    target.mTlUserName = null;
    target.mEtPassword = null;
    target.mTlPassword = null;
    target.mEtServiceName = null;
    target.mIvAlwaysOn = null;
    target.mIvManuallyConnected = null;
    target.mLlManualConnectClicView = null;
    target.mIvDynamicIp = null;
    target.mIvStaticIp = null;
    target.mTlInternetIp = null;
    target.mEtInternetIp = null;
    target.mIvDnsDynamicIp = null;
    target.mIvUseTheBelowServers = null;
    target.mEtPrimaryDns = null;
    target.mEtSecondaryDns = null;
    target.mEtThirdDns = null;
    target.mLlDhcpStatiView = null;
    target.mTlPrimaryDns = null;
    target.mTlSecondaryDns = null;
    target.mTlThirdDns = null;
    target.mTvConnectButton = null;
    target.mTvConnectionStatus = null;
    target.mLlStaticIp = null;
    target.mTvSaveBtn = null;
    target.mTvCancelBtn = null;
    target.mBtnWanOne = null;
    target.mBtnWanTwo = null;
    target.mLlWanTwo = null;
    target.mRlSpinnerDetection = null;
    target.spinnerFailureDetection = null;
    target.mLlCustomDns = null;
    target.mTlWanOneDnsOne = null;
    target.mEtWanOneDnsOne = null;
    target.mTlWanOneDnsTwo = null;
    target.mEtWanOneDnsTwo = null;
    target.mTlWanTwoDnsOne = null;
    target.mEtWanTwoDnsOne = null;
    target.mTlWanTwoDnsTwo = null;
    target.mEtWanTwoDnsTwo = null;
    target.mTlNumOfRetries = null;
    target.mEtNumOfRetry = null;
    target.mTlRetryInterval = null;
    target.mEtRetryInterval = null;
    target.mRlWan2Divider = null;
    target.mRlWan1Divider = null;
    target.mTvWanOneHeading = null;
    target.mTvWanTwoHeading = null;
    target.mRlWan2 = null;
    target.mRlWan1 = null;
    target.spinnerPrimaryWan = null;

    // Each anonymous listener captures the screen, so removing it breaks the path from a
    // still-living view back to the screen; the handle field is then dropped as well. These calls
    // assume the constructor completed, which is the only way this binding object comes to exist.
    defaultMacView.setOnClickListener(null);
    defaultMacView = null;
    configMacView.setOnClickListener(null);
    configMacView = null;
    autoView.setOnClickListener(null);
    autoView = null;
    manualView.setOnClickListener(null);
    manualView = null;
    spinnerViewLayout.setOnClickListener(null);
    spinnerViewLayout = null;
    alwaysOnView.setOnClickListener(null);
    alwaysOnView = null;
    manuallyConnectedView.setOnClickListener(null);
    manuallyConnectedView = null;
    dynamicIpView.setOnClickListener(null);
    dynamicIpView = null;
    staticIpView.setOnClickListener(null);
    staticIpView = null;
    dnsDynamicIpView.setOnClickListener(null);
    dnsDynamicIpView = null;
    useBelowServersView.setOnClickListener(null);
    useBelowServersView = null;
    connectButtonView.setOnClickListener(null);
    connectButtonView = null;
    saveButtonView.setOnClickListener(null);
    saveButtonView = null;
    cancelButtonView.setOnClickListener(null);
    cancelButtonView = null;
    spinnerDetectionView.setOnClickListener(null);
    spinnerDetectionView = null;
    wan2View.setOnClickListener(null);
    wan2View = null;
    // wan1View is detached last, mirroring the constructor's order. After this no field of the
    // binding refers to a view or to the screen.
    wan1View.setOnClickListener(null);
    wan1View = null;
  }
}

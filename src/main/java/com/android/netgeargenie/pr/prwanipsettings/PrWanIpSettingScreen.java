/*
 * Android fragment that shows and edits a router's WAN IP settings for up to two WAN ports, plus
 * its dual-WAN failover settings. onCreateView injects the view model, reads the device id and
 * name, registers two LiveData observers, binds the views and requests both data sets.
 * onWanIpSettingLoaded and onDualWanLoaded then fill the form and keep the loaded objects as
 * baselines. Every text, click, spinner and switch event runs enableDisableSaveButton, which
 * enables Save only when isValueChanged finds a difference from those baselines and no visible,
 * enabled field shows an error. Save builds a request for the selected WAN tab, copies or reuses
 * the other WAN's loaded settings, collects the dual-WAN request and sends all of them through
 * PRInfoVM.
 */
package com.android.netgeargenie.pr.prwanipsettings;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.android.netgeargenie.R;
import com.android.netgeargenie.br.BrInfoNavigator;
import com.android.netgeargenie.control.HeaderViewManager;
import com.android.netgeargenie.fragment.BaseFragment;
import com.android.netgeargenie.pr.PRInfoVM;
import com.android.netgeargenie.pr.PrDualWanResponseModel;
import com.android.netgeargenie.utils.CommonCodeUtils;
import com.android.netgeargenie.utils.CommonHeaderCodeUtils;
import com.android.netgeargenie.utils.CustomDialogUtils;
import com.android.netgeargenie.utils.NetgearUtils;
import com.android.netgeargenie.utils.ShowCommonErrorMessageNavigator;
import com.android.netgeargenie.view.components.CustomButton;
import com.android.netgeargenie.view.components.CustomTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import dagger.android.support.AndroidSupportInjection;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * The fragment listens to its own three spinners and both switches, and it is the view model's
 * navigator for failure callbacks. All of these callbacks share the state fields below, so the
 * selected-tab flags must be set before any fill method runs.
 */
public class PrWanIpSettingScreen extends BaseFragment implements AdapterView.OnItemSelectedListener, ShowCommonErrorMessageNavigator, BrInfoNavigator, CompoundButton.OnCheckedChangeListener {

    /**
     * Log tag, used by manageHeaderView.
     */
    private final String tag = PrWanIpSettingScreen.class.getSimpleName();
    private View rootView;
    /**
     * Host activity, set in bindViews. Most methods read resources, colors and drawables through
     * it, so they may only run after bindViews.
     */
    private Activity activity;

    /**
     * Injected by AndroidSupportInjection.inject at the start of onCreateView. It supplies the two
     * LiveData sources and the load and update calls.
     */
    @Inject
    PRInfoVM prInfoVm;
    @BindView(R.id.mBtnWanTwo)
    Button mBtnWanTwo;
    @BindView(R.id.mEtVendorIdentifier)
    TextInputEditText mEtVendorIdentifier;
    @BindView(R.id.mEtClientIdentifier)
    TextInputEditText mEtClientIdentifier;
    @BindView(R.id.mIvUseTheBelowServers)
    ImageView mIvUseTheBelowServers;
    /**
     * Device id from the fragment arguments. It is sent with both load requests and with the
     * update.
     */
    private String deviceId;
    @BindView(R.id.mBtnWanOne)
    Button mBtnWanOne;
    @BindView(R.id.mSwitchVlanTagging)
    SwitchCompat mSwitchVlanTagging;
    @BindView(R.id.mEtVlanId)
    TextInputEditText mEtVlanId;
    @BindView(R.id.mTlVlanId)
    TextInputLayout mTlVlanId;
    /**
     * Filled with the loaded IP address together with mEtExternalIp. Its watcher has no validation
     * case, so edits here only rerun the Save check.
     */
    @BindView(R.id.mEtEndIp)
    TextInputEditText mEtEndIp;
    @BindView(R.id.mIvDefaultMac)
    ImageView mIvDefaultMac;
    @BindView(R.id.mIvConfigMac)
    ImageView mIvConfigMac;
    @BindView(R.id.mEtMacAddress)
    TextInputEditText mEtMacAddress;
    @BindView(R.id.mIvAuto)
    ImageView mIvAuto;
    @BindView(R.id.mIvManual)
    ImageView mIvManual;
    @BindView(R.id.mEtExternalIp)
    TextInputEditText mEtExternalIp;
    @BindView(R.id.spinnerConnectionType)
    AppCompatSpinner spinnerConnectionType;
    @BindView(R.id.mTlPassword)
    TextInputLayout mTlPassword;
    @BindView(R.id.mTlUserName)
    TextInputLayout mTlUserName;
    @BindView(R.id.mLlDhpOption)
    LinearLayout mLlDhpOption;
    @BindView(R.id.mRlSpinnerView)
    RelativeLayout mRlSpinnerView;
    @BindView(R.id.mTlExternalIp)
    TextInputLayout mTlExternalIp;
    @BindView(R.id.mTlGatewayIp)
    TextInputLayout mTlGatewayIp;
    @BindView(R.id.mEtGatewayIp)
    TextInputEditText mEtGatewayIp;
    @BindView(R.id.mTLSubnetMask)
    TextInputLayout mTLSubnetMask;
    @BindView(R.id.mEtSubnetMask)
    TextInputEditText mEtSubnetMask;
    @BindView(R.id.mTlPrimaryIp)
    TextInputLayout mTlPrimaryIp;
    @BindView(R.id.mEtPrimaryIp)
    TextInputEditText mEtPrimaryIp;
    @BindView(R.id.mTlSecondaryIp)
    TextInputLayout mTlSecondaryIp;
    @BindView(R.id.mEtSecondaryIp)
    TextInputEditText mEtSecondaryIp;
    @BindView(R.id.mTlThirdIp)
    TextInputLayout mTlThirdIp;
    @BindView(R.id.mEtThirdIp)
    TextInputEditText mEtThirdIp;
    @BindView(R.id.mTlMacAddress)
    TextInputLayout mTlMacAddress;
    @BindView(R.id.mEtMtu)
    TextInputEditText mEtMtu;
    @BindView(R.id.mTlMtu)
    TextInputLayout mTlMtu;
    @BindView(R.id.mEtUsername)
    TextInputEditText mEtUsername;
    @BindView(R.id.mEtPassword)
    TextInputEditText mEtPassword;
    @BindView(R.id.mEtServiceName)
    TextInputEditText mEtServiceName;
    @BindView(R.id.mTvConnectButton)
    CustomTextView mTvConnectButton;
    @BindView(R.id.mIvAlwaysOn)
    ImageView mIvAlwaysOn;
    @BindView(R.id.mIvManuallyConnected)
    ImageView mIvManuallyConnected;
    @BindView(R.id.mTvConnectionStatus)
    CustomTextView mTvConnectionStatus;
    @BindView(R.id.mIvDynamicIp)
    ImageView mIvDynamicIp;
    @BindView(R.id.mIvStaticIp)
    ImageView mIvStaticIp;
    @BindView(R.id.mEtInternetIp)
    TextInputEditText mEtInternetIp;
    @BindView(R.id.mTlInternetIp)
    TextInputLayout mTlInternetIp;
    @BindView(R.id.mIvDnsDynamicIp)
    ImageView mIvDnsDynamicIp;
    @BindView(R.id.mEtPrimaryDns)
    TextInputEditText mEtPrimaryDns;
    @BindView(R.id.mTlPrimaryDns)
    TextInputLayout mTlPrimaryDns;
    @BindView(R.id.mEtSecondaryDns)
    TextInputEditText mEtSecondaryDns;
    @BindView(R.id.mTlSecondaryDns)
    TextInputLayout mTlSecondaryDns;
    @BindView(R.id.mEtThirdDns)
    TextInputEditText mEtThirdDns;
    @BindView(R.id.mTlThirdDns)
    TextInputLayout mTlThirdDns;
    @BindView(R.id.mLlCustomDns)
    LinearLayout mLlCustomDns;
    @BindView(R.id.mTlRetryInterval)
    TextInputLayout mTlRetryInterval;
    @BindView(R.id.mTlNumOfRetries)
    TextInputLayout mTlNumOfRetries;
    @BindView(R.id.mTvSaveBtn)
    CustomButton mTvSaveBtn;
    @BindView(R.id.mTvCancelBtn)
    CustomButton mTvCancelBtn;
    @BindView(R.id.spinnerPrimaryWan)
    AppCompatSpinner spinnerPrimaryWan;
    @BindView(R.id.spinnerFailureDetection)
    AppCompatSpinner spinnerFailureDetection;
    @BindView(R.id.mRlSpinnerDetection)
    RelativeLayout mRlSpinnerDetection;
    @BindView(R.id.mEtWanOneDnsOne)
    TextInputEditText mEtWanOneDnsOne;
    @BindView(R.id.mTlWanOneDnsOne)
    TextInputLayout mTlWanOneDnsOne;
    @BindView(R.id.mEtWanOneDnsTwo)
    TextInputEditText mEtWanOneDnsTwo;
    @BindView(R.id.mTlWanOneDnsTwo)
    TextInputLayout mTlWanOneDnsTwo;
    @BindView(R.id.mEtWanTwoDnsOne)
    TextInputEditText mEtWanTwoDnsOne;
    @BindView(R.id.mTlWanTwoDnsOne)
    TextInputLayout mTlWanTwoDnsOne;
    @BindView(R.id.mEtWanTwoDnsTwo)
    TextInputEditText mEtWanTwoDnsTwo;
    @BindView(R.id.mTlWanTwoDnsTwo)
    TextInputLayout mTlWanTwoDnsTwo;
    @BindView(R.id.mEtNumOfRetry)
    TextInputEditText mEtNumOfRetry;
    @BindView(R.id.mEtRetryInterval)
    TextInputEditText mEtRetryInterval;
    /**
     * Its checked state becomes the WAN2 enabled flag and the dual-WAN enabled flag in the
     * requests. Unchecking it forces the WAN1 tab and hides the WAN2 section.
     */
    @BindView(R.id.mSwitchWan1)
    SwitchCompat mSwitchWan1;
    @BindView(R.id.mRlWan1)
    RelativeLayout mRlWan1;
    @BindView(R.id.mLlWanTwo)
    LinearLayout mLlWanTwo;
    @BindView(R.id.mLlDhcpStatiView)
    LinearLayout mLlDhcpStatiView;
    @BindView(R.id.mLlStaticIp)
    LinearLayout mLlStaticIp;
    @BindView(R.id.mLlPppoE)
    LinearLayout mLlPppoE;
    @BindView(R.id.mRlWan2)
    RelativeLayout mRlWan2;
    @BindView(R.id.mLlManualConnectClicView)
    LinearLayout mLlManualConnectClicView;
    /**
     * Stays empty when the arguments lack it. It is shown as the header subtitle and sent as the
     * DHCP host name in both WAN requests.
     */
    private String deviceName = "";
    /**
     * Settings as loaded: WAN1 is the first list entry and WAN2 the second. They are the baselines
     * for change detection and the source whenever a tab is refilled. wan2Setting stays null when
     * the device returns only one entry.
     */
    private PrWanIpApiResponse.Details.DeviceIpSetting wan1Setting, wan2Setting;
    /**
     * Outgoing per-WAN requests. buildWan1UpdateRequest or buildWan2UpdateRequest reassigns both
     * before each save.
     */
    private PrWanIpApiResponse.Details.DeviceIpSetting wan1UpdateSetting = new PrWanIpApiResponse.Details.DeviceIpSetting();
    private PrWanIpApiResponse.Details.DeviceIpSetting wan2UpdateSetting = new PrWanIpApiResponse.Details.DeviceIpSetting();
    /**
     * Current radio and spinner choices. hasSettingChanges compares them case-insensitively with
     * the loaded types, and the build methods send them in lowercase. An empty value never counts
     * as a change.
     */
    private String connectionType = "", mtuType = "", macType = "", connectionMode = "", wanIpType = "";
    /**
     * wan2Enabled mirrors the WAN2 switch and gates dual-WAN change detection. wan1Selected and
     * wan2Selected mark the tab being edited; the tab and switch handlers keep them opposite to
     * each other.
     */
    private boolean wan2Enabled = false, wan1Selected = false, wan2Selected = false;
    /**
     * Failure-detection label derived from the loaded dual-WAN data by selectFailureDetection. It
     * is the baseline compared with the spinner's current label in hasPendingChanges.
     */
    private String failureDetectionMethod = "";
    /**
     * Dual-WAN settings as loaded. onDualWanLoaded keeps the earlier value when the LiveData
     * delivers null.
     */
    private PrDualWanResponseModel.Details dualWanDetails;
    /**
     * Dual-WAN request. It is created once and updated in place by collectDualWanRequest on each
     * save, so values from an earlier save stay unless they are overwritten.
     */
    private PrDualWanResponseModel.Details dualWanUpdate = new PrDualWanResponseModel.Details();
    @BindView(R.id.mTvWanOneHeading)
    CustomTextView mTvWanOneHeading;
    @BindView(R.id.mTvWanTwoHeading)
    CustomTextView mTvWanTwoHeading;

    @BindView(R.id.mRlWan1Divider)
    RelativeLayout mRlWan1Divider;
    @BindView(R.id.mRlWan2Divider)
    RelativeLayout mRlWan2Divider;
    @BindView(R.id.mTvDhcpOptionHeading)
    CustomTextView mTvDhcpOptionHeading;
    /**
     * Active and primary interface as loaded. Both stay WAN1 until updateWanButtons sees a usable
     * value.
     */
    private String activeInterface = "WAN1";
    private String primaryInterface = "WAN1";
    /**
     * Current failure-detection spinner label, set by onItemSelected. It stays empty until the
     * spinner reports a selection.
     */
    private String failureDetectionLabel = "";
    /**
     * Custom track addresses as loaded by fillWan1Dns and fillWan2Dns. hasPendingChanges compares
     * them by exact string equality, so an empty default matches an empty field.
     */
    private String wan1Dns1 = "";
    private String wan1Dns2 = "";
    private String wan2Dns1 = "";
    private String wan2Dns2 = "";
    /**
     * Primary WAN spinner text with its spaces removed.
     */
    private String primaryWanSelection = "";
    /**
     * VLAN ids as loaded for each WAN, including 4095. They are restored into the field when
     * tagging is switched back on, and sent unchanged when tagging is off.
     */
    private int wan1VlanId = 0;
    private int wan2VlanId = 0;
    Unbinder unbinder;
    /**
     * Shared validity flag. Each validator resets it to true and clears it on error.
     * enableDisableSaveButton then recomputes it from the error state of all visible fields, so
     * one validator's result never decides Save alone.
     */
    private boolean inputValid = true;

    /**
     * Must run before anything touches a bound view or activity. Save starts disabled and is
     * enabled again only by enableDisableSaveButton.
     */
    private void bindViews() {
        activity = getActivity();
        unbinder = ButterKnife.bind(this, rootView);
        // Registers this fragment for the view model's error and failure callbacks.
        prInfoVm.setNavigator(this);
        NetgearUtils.statusBarColor(activity, true);
        mTvSaveBtn.setEnabled(false);
    }

    /**
     * Accepts ids from 1 to 4094 inclusive. For example, "0" and "4095" get the range error and ""
     * gets the empty-id error. Called from the VLAN watcher and when tagging is switched back on.
     */
    private void validateVlanId(String vlanId) {
        inputValid = true;
        if (vlanId.isEmpty()) {
            inputValid = false;
            mTlVlanId.setErrorEnabled(true);
            mTlVlanId.setError(activity.getResources().getString(R.string.empty_vlan_id_err_msg));
        } else if (NetgearUtils.convertStringToInt(vlanId) < 1 || NetgearUtils.convertStringToInt(vlanId) > 4094) {
            inputValid = false;
            mTlVlanId.setErrorEnabled(true);
            mTlVlanId.setError(activity.getResources().getString(R.string.vlan_id_length_error_for_vlan_tagging));
        } else {
            mTlVlanId.setErrorEnabled(false);
            mTlVlanId.setError(null);
        }
    }

    /**
     * Checks the user name only in PPPoE mode, in any letter case. In other modes the layout's
     * existing error is left as it was.
     */
    private void validateUsername() {
        inputValid = true;
        String nameInput = CommonCodeUtils.getText(mEtUsername);
        if (connectionType.equalsIgnoreCase("PPPoE")) {
            if (nameInput.isEmpty()) {
                inputValid = false;
                mTlUserName.setErrorEnabled(true);
                mTlUserName.setError(activity.getResources().getString(R.string.user_name_can_not_be_empty));
            } else {
                mTlUserName.setErrorEnabled(false);
                mTlUserName.setError(null);
            }
        }
    }

    /**
     * Same rule as validateUsername, applied to the password: only PPPoE mode is checked.
     */
    private void validatePassword() {
        inputValid = true;
        String passInput = CommonCodeUtils.getText(mEtPassword);
        if (connectionType.equalsIgnoreCase("PPPoE")) {
            if (passInput.isEmpty()) {
                inputValid = false;
                mTlPassword.setErrorEnabled(true);
                mTlPassword.setError(activity.getResources().getString(R.string.password_cannotbe_blank));
            } else {
                mTlPassword.setErrorEnabled(false);
                mTlPassword.setError(null);
            }
        }
    }

    /**
     * One watcher is created per field and keeps the view it was built for. afterTextChanged
     * dispatches on that view's id to the matching check, then always reruns the Save check.
     * Fields with no case (end IP, client and vendor identifiers, service name) only rerun the
     * Save check.
     */
    private class ValidationWatcher implements TextWatcher {
        private View view;

        /**
         * Requires a non-empty string that NetgearUtils.isIPAddressValidate accepts. Used for the
         * external IP field and the PPPoE internet IP field.
         */
        private void validateIpField(String ipInput, TextInputLayout textInput) {
            inputValid = true;
            if (ipInput.isEmpty() || !NetgearUtils.isIPAddressValidate(ipInput)) {
                inputValid = false;
                textInput.setErrorEnabled(true);
                textInput.setError(activity.getResources().getString(R.string.enter_valid_ip_address));
            } else {
                textInput.setError(null);
                textInput.setErrorEnabled(false);

            }
        }
        /**
         * Same test as validateIpField but with the DNS error message. Used for the three static
         * DNS fields and the four dual-WAN track address fields.
         */
        private void validateDnsField(String dns, TextInputLayout input) {
            inputValid = true;
            if (dns.isEmpty() || !NetgearUtils.isIPAddressValidate(dns)) {
                inputValid = false;
                input.setErrorEnabled(true);
                input.setError(activity.getResources().getString(R.string.enter_valid_dns_address));
            } else {
                input.setError(null);
                input.setErrorEnabled(false);
            }
        }
        /**
         * Applies the IP address test to the gateway field and shows the gateway error message.
         */
        private void validateGateway() {
            inputValid = true;
            String getInput = CommonCodeUtils.getText(mEtGatewayIp);
            if (getInput.isEmpty() || !NetgearUtils.isIPAddressValidate(getInput)) {
                inputValid = false;
                mTlGatewayIp.setErrorEnabled(true);
                mTlGatewayIp.setError(activity.getResources().getString(R.string.enter_valid_gateway_address));
            } else {
                mTlGatewayIp.setError(null);
                mTlGatewayIp.setErrorEnabled(false);
            }
        }
        /**
         * Accepts an MTU from 576 to 1500 inclusive. For example, 1500 passes, while 1501 or 575
         * gets the range message.
         */
        private void validateMtu() {
            inputValid = true;
            String mtuInput = CommonCodeUtils.getText(mEtMtu);
            if (mtuInput.isEmpty()) {
                inputValid = false;
                mTlMtu.setErrorEnabled(true);
                mTlMtu.setError(activity.getResources().getString(R.string.mtu_empty_error));
            } else if (NetgearUtils.convertStringToInt(mtuInput) < 576 || NetgearUtils.convertStringToInt(mtuInput) > 1500) {
                inputValid = false;
                mTlMtu.setErrorEnabled(true);
                mTlMtu.setError(activity.getResources().getString(R.string.mtu_range_msg));
            } else {
                mTlMtu.setErrorEnabled(false);
                mTlMtu.setError(null);
            }
        }

        /**
         * Requires a non-empty MAC address in the colon form accepted by
         * NetgearUtils.isMACAddValidWithColon. An empty field and a malformed one get different
         * messages.
         */
        private void validateMacAddress() {
            inputValid = true;
            String macInput = CommonCodeUtils.getText(mEtMacAddress);
            if (macInput.isEmpty()) {
                inputValid = false;
                mTlMacAddress.setErrorEnabled(true);
                mTlMacAddress.setError(activity.getResources().getString(R.string.mac_address_empty_error));
            } else if (!NetgearUtils.isMACAddValidWithColon(macInput)) {
                inputValid = false;
                mTlMacAddress.setErrorEnabled(true);
                mTlMacAddress.setError(activity.getResources().getString(R.string.please_enter_valid_mac));
            } else {
                mTlMacAddress.setErrorEnabled(false);
                mTlMacAddress.setError(null);
            }
        }
        /**
         * Accepts 1 to 10 retries inclusive. For example, 10 passes and 11 fails.
         */
        private void validateRetries(String retries, TextInputLayout textInput) {
            inputValid = true;
            if (retries.isEmpty()) {
                inputValid = false;
                textInput.setErrorEnabled(true);
                textInput.setError(activity.getResources().getString(R.string.number_of_retries_can_not_be_empty));
            } else if (NetgearUtils.convertStringToInt(retries) < 1 || NetgearUtils.convertStringToInt(retries) > 10) {
                inputValid = false;
                textInput.setErrorEnabled(true);
                textInput.setError(activity.getResources().getString(R.string.please_enter_number_of_entries_between_one_to_ten));
            } else {
                textInput.setErrorEnabled(false);
                textInput.setError(null);
            }
        }

        /**
         * The upper test is >= 3600, so accepted values run from 1 to 3599. For example, 3599
         * passes and 3600 fails.
         */
        private void validateRetryInterval(String retryInterval, TextInputLayout textInput) {
            inputValid = true;
            if (retryInterval.isEmpty()) {
                inputValid = false;
                textInput.setErrorEnabled(true);
                textInput.setError(activity.getResources().getString(R.string.retry_interval_can_not_be_empty));
            } else if (NetgearUtils.convertStringToInt(retryInterval) < 1 || NetgearUtils.convertStringToInt(retryInterval) >= 3600) {
                inputValid = false;
                textInput.setErrorEnabled(true);
                textInput.setError(activity.getResources().getString(R.string.please_enter_retry_interval_between_one_to));
            } else {
                textInput.setErrorEnabled(false);
                textInput.setError(null);
            }
        }

        /**
         * The subnet mask is checked with the same IP address format test as the other addresses.
         */
        private void validateSubnetMask() {
            inputValid = true;
            String subnetInput = CommonCodeUtils.getText(mEtSubnetMask);
            if (subnetInput.isEmpty() || !NetgearUtils.isIPAddressValidate(subnetInput)) {
                inputValid = false;
                mTLSubnetMask.setErrorEnabled(true);
                mTLSubnetMask.setError(activity.getResources().getString(R.string.enter_valid_subnet_mask));
            } else {
                mTLSubnetMask.setError(null);
                mTLSubnetMask.setErrorEnabled(false);
            }
        }

        private ValidationWatcher(View view) {
            this.view = view;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        /**
         * Cases that pass a value to a helper trim it first. The other helpers read their field
         * themselves through CommonCodeUtils.getText.
         */
        @Override
        public void afterTextChanged(Editable s) {
            switch (view.getId()) {
                case R.id.mEtVlanId:
                    // With tagging off, any edit, including the clearing done by
                    // setVlanTaggingEnabled, only locks and dims the field instead of validating
                    // it.
                    if (!mSwitchVlanTagging.isChecked()) {
                        mEtVlanId.setEnabled(false);
                        mEtVlanId.setAlpha(0.5f);
                    } else {
                        String vlanInput = String.valueOf(CommonCodeUtils.getText(mEtVlanId)).trim();
                        validateVlanId(vlanInput);
                    }
                    break;
                case R.id.mEtExternalIp:
                    String externalIp = String.valueOf(CommonCodeUtils.getText(mEtExternalIp)).trim();
                    validateIpField(externalIp, mTlExternalIp);
                    break;
                case R.id.mEtGatewayIp:
                    validateGateway();
                    break;
                case R.id.mEtSubnetMask:
                    validateSubnetMask();
                    break;
                case R.id.mEtPrimaryIp:
                    String primaryIp = String.valueOf(CommonCodeUtils.getText(mEtPrimaryIp)).trim();
                    validateDnsField(primaryIp, mTlPrimaryIp);
                    break;
                case R.id.mEtSecondaryIp:
                    String secondaryIp = String.valueOf(CommonCodeUtils.getText(mEtSecondaryIp)).trim();
                    validateDnsField(secondaryIp, mTlSecondaryIp);
                    break;
                case R.id.mEtThirdIp:
                    String thirdIp = String.valueOf(CommonCodeUtils.getText(mEtThirdIp)).trim();
                    validateDnsField(thirdIp, mTlThirdIp);
                    break;
                case R.id.mEtMacAddress:
                    validateMacAddress();
                    break;
                case R.id.mEtMtu:
                    validateMtu();
                    break;
                case R.id.mEtUsername:
                    validateUsername();
                    break;
                case R.id.mEtPassword:
                    validatePassword();
                    break;
                case R.id.mEtInternetIp:
                    String internetIp = String.valueOf(CommonCodeUtils.getText(mEtInternetIp)).trim();
                    validateIpField(internetIp, mTlInternetIp);
                    break;
                case R.id.mEtWanOneDnsOne:
                    String wanOneDns = String.valueOf(CommonCodeUtils.getText(mEtWanOneDnsOne)).trim();
                    validateDnsField(wanOneDns, mTlWanOneDnsOne);
                    break;
                case R.id.mEtWanOneDnsTwo:
                    String wanOneDnsSecond = String.valueOf(CommonCodeUtils.getText(mEtWanOneDnsTwo)).trim();
                    validateDnsField(wanOneDnsSecond, mTlWanOneDnsTwo);
                    break;
                case R.id.mEtWanTwoDnsOne:
                    String wanTwoDnsOne = String.valueOf(CommonCodeUtils.getText(mEtWanTwoDnsOne)).trim();
                    validateDnsField(wanTwoDnsOne, mTlWanTwoDnsOne);
                    break;
                case R.id.mEtWanTwoDnsTwo:
                    String wanTwoDnsTwo = String.valueOf(CommonCodeUtils.getText(mEtWanTwoDnsTwo)).trim();
                    validateDnsField(wanTwoDnsTwo, mTlWanTwoDnsTwo);
                    break;
                case R.id.mEtNumOfRetry:
                    String retries = String.valueOf(CommonCodeUtils.getText(mEtNumOfRetry)).trim();
                    validateRetries(retries, mTlNumOfRetries);
                    break;
                case R.id.mEtRetryInterval:
                    String retryInterval = String.valueOf(CommonCodeUtils.getText(mEtRetryInterval)).trim();
                    validateRetryInterval(retryInterval, mTlRetryInterval);
                    break;
            }
            // Runs after every edit, so an error set above blocks Save at once and a corrected
            // field can enable it.
            enableDisableSaveButton();
        }
    }


    /**
     * Called from onWanIpSettingLoaded after the first fill, so setting the loaded values does not
     * run validation on that pass.
     */
    private void addInputWatchers() {
        mEtVlanId.addTextChangedListener(new ValidationWatcher(mEtVlanId));
        mEtEndIp.addTextChangedListener(new ValidationWatcher(mEtEndIp));
        mEtExternalIp.addTextChangedListener(new ValidationWatcher(mEtExternalIp));
        mEtGatewayIp.addTextChangedListener(new ValidationWatcher(mEtGatewayIp));
        mEtSubnetMask.addTextChangedListener(new ValidationWatcher(mEtSubnetMask));
        mEtPrimaryIp.addTextChangedListener(new ValidationWatcher(mEtPrimaryIp));
        mEtSecondaryIp.addTextChangedListener(new ValidationWatcher(mEtSecondaryIp));
        mEtThirdIp.addTextChangedListener(new ValidationWatcher(mEtThirdIp));
        mEtMacAddress.addTextChangedListener(new ValidationWatcher(mEtMacAddress));
        mEtMtu.addTextChangedListener(new ValidationWatcher(mEtMtu));
        mEtClientIdentifier.addTextChangedListener(new ValidationWatcher(mEtClientIdentifier));
        mEtVendorIdentifier.addTextChangedListener(new ValidationWatcher(mEtVendorIdentifier));
        mEtUsername.addTextChangedListener(new ValidationWatcher(mEtUsername));
        mEtPassword.addTextChangedListener(new ValidationWatcher(mEtPassword));
        mEtServiceName.addTextChangedListener(new ValidationWatcher(mEtServiceName));
        mEtInternetIp.addTextChangedListener(new ValidationWatcher(mEtInternetIp));
        mEtWanOneDnsOne.addTextChangedListener(new ValidationWatcher(mEtWanOneDnsOne));
        mEtWanOneDnsTwo.addTextChangedListener(new ValidationWatcher(mEtWanOneDnsTwo));
        mEtWanTwoDnsOne.addTextChangedListener(new ValidationWatcher(mEtWanTwoDnsOne));
        mEtWanTwoDnsTwo.addTextChangedListener(new ValidationWatcher(mEtWanTwoDnsTwo));
        mEtRetryInterval.addTextChangedListener(new ValidationWatcher(mEtRetryInterval));
        mEtNumOfRetry.addTextChangedListener(new ValidationWatcher(mEtNumOfRetry));
    }

    /**
     * Radio images, the connect button, Save, Cancel, the two WAN tabs and the two spinner
     * containers all route here. Every click then reruns the Save check.
     */
    @OnClick({R.id.mIvDefaultMac, R.id.mIvConfigMac, R.id.mIvAuto,
            R.id.mIvManual, R.id.mIvAlwaysOn, R.id.mIvManuallyConnected,
            R.id.mIvDynamicIp, R.id.mIvStaticIp, R.id.mIvUseTheBelowServers,
            R.id.mIvDnsDynamicIp, R.id.mTvConnectButton, R.id.mTvSaveBtn,
            R.id.mTvCancelBtn, R.id.mRlWan1, R.id.mRlWan2,
            R.id.mRlSpinnerDetection, R.id.mRlSpinnerView})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mIvDefaultMac:
                selectDefaultMac();
                break;
            case R.id.mIvConfigMac:
                selectCustomMac();
                break;
            case R.id.mIvAuto:
                selectAutoMtu();
                break;
            case R.id.mIvManual:
                selectManualMtu();
                break;
            case R.id.mIvAlwaysOn:
                selectAlwaysOn();
                break;
            case R.id.mIvManuallyConnected:
                selectManualConnect();
                break;
            case R.id.mIvDynamicIp:
                selectDynamicIp();
                break;
            case R.id.mIvStaticIp:
                selectStaticIp();
                break;
            case R.id.mIvUseTheBelowServers:
                selectManualDns();
                break;
            case R.id.mIvDnsDynamicIp:
                selectDefaultDns();
                break;
            case R.id.mTvConnectButton:
                // Passes the button's own text, so the action shown on the button becomes the new
                // status. A button reading Disconnect switches the label to not connected. Text
                // that is neither Connect nor Disconnect, in any case, changes nothing.
                updateConnectionStatus(mTvConnectButton.getText().toString());
                break;
            case R.id.mTvSaveBtn:
                // Order matters: the per-WAN requests and the dual-WAN request are built from the
                // form before saveWanIpSetting sends them.
                updateRequestParameters();
                collectDualWanRequest();
                saveWanIpSetting();
                break;
            case R.id.mTvCancelBtn:
                activity.onBackPressed();
                break;
            case R.id.mRlWan2:
                // Tab flags are set before fillSettingFields because the fill helpers pick their
                // source setting by wan2Selected.
                wan1Selected = false;
                wan2Selected = true;
                mRlWan1Divider.setBackgroundColor(ContextCompat.getColor(activity, R.color.white));
                mRlWan2Divider.setBackgroundColor(ContextCompat.getColor(activity, R.color.darkish_purple));
                mTvWanTwoHeading.setTextColor(ContextCompat.getColor(activity, R.color.darkish_purple));
                mTvWanOneHeading.setTextColor(ContextCompat.getColor(activity, R.color.mtou_text_color));
                fillSettingFields(wan2Setting);
                break;
            case R.id.mRlWan1:
                wan1Selected = true;
                wan2Selected = false;
                mRlWan1Divider.setBackgroundColor(ContextCompat.getColor(activity, R.color.darkish_purple));
                mRlWan2Divider.setBackgroundColor(ContextCompat.getColor(activity, R.color.white));
                mTvWanTwoHeading.setTextColor(ContextCompat.getColor(activity, R.color.mtou_text_color));
                mTvWanOneHeading.setTextColor(ContextCompat.getColor(activity, R.color.darkish_purple));
                fillSettingFields(wan1Setting);
                break;
            case R.id.mRlSpinnerDetection:
                // The container forwards its click so the spinner's list opens.
                spinnerFailureDetection.performClick();
                break;
            case R.id.mRlSpinnerView:
                spinnerConnectionType.performClick();
                break;
        }
        enableDisableSaveButton();
    }


    /**
     * Static PPPoE IP: records the type as "static" and unlocks the internet IP field.
     */
    private void selectStaticIp() {
        wanIpType = "Static".toLowerCase();
        mIvStaticIp.setImageDrawable(ContextCompat.getDrawable(activity, NetgearUtils.getDrawableForRadio()));
        mIvDynamicIp.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.radio_unchecked));
        mEtInternetIp.setEnabled(true);
        mTlInternetIp.setAlpha(1F);
    }

    /**
     * Changes only the radio images and unlocks the three manual DNS fields. No state read by the
     * request builders is stored here.
     */
    private void selectManualDns() {
        mIvUseTheBelowServers.setImageDrawable(ContextCompat.getDrawable(activity, NetgearUtils.getDrawableForRadio()));
        mIvDnsDynamicIp.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.radio_unchecked));
        mEtPrimaryDns.setEnabled(true);
        mTlPrimaryDns.setAlpha(1F);
        mEtSecondaryDns.setEnabled(true);
        mTlSecondaryDns.setAlpha(1F);
        mEtThirdDns.setEnabled(true);
        mTlThirdDns.setAlpha(1F);
    }

    /**
     * Maps the selected tab's loaded ipv4Type to a spinner position: "dhcp" to 0, "static" to 1
     * and "pppoe" to 2, compared case-sensitively. Any other value leaves the position unchanged.
     * connectionType itself changes only through onItemSelected.
     */
    private void updateConnectionTypeSelection() {
        if (wan2Selected) {
            if ("dhcp".equals(wan2Setting.getIpv4Type())) {
                spinnerConnectionType.setSelection(0);
            }
            if ("Static".toLowerCase().equals(wan2Setting.getIpv4Type())) {
                spinnerConnectionType.setSelection(1);
            }
            if ("PPPoE".toLowerCase().equals(wan2Setting.getIpv4Type())) {
                spinnerConnectionType.setSelection(2);
            }
        } else {
            if ("dhcp".equals(wan1Setting.getIpv4Type())) {
                spinnerConnectionType.setSelection(0);
            }
            if ("Static".toLowerCase().equals(wan1Setting.getIpv4Type())) {
                spinnerConnectionType.setSelection(1);
            }
            if ("PPPoE".toLowerCase().equals(wan1Setting.getIpv4Type())) {
                spinnerConnectionType.setSelection(2);
            }
        }
        // Refreshes the layout from connectionType as it is now, which may still hold the earlier
        // type until onItemSelected runs.
        updateFieldVisibility();
    }

    /**
     * Compares the static IP, mask, gateway, DNS and DHCP identifier fields with a loaded setting.
     * An empty field never counts, so clearing a field alone does not enable Save. The second DNS
     * is compared only when exactly two addresses were loaded, and the third only when exactly
     * three. The DHCP identifiers are compared only when options exist and the loaded value is
     * non-empty.
     */
    private boolean hasIpChanges(PrWanIpApiResponse.Details.DeviceIpSetting setting) {
        return (!TextUtils.isEmpty(CommonCodeUtils.getText(mEtExternalIp)) && !setting.getIpAddr().equals(CommonCodeUtils.getText(mEtExternalIp)))
                || (!TextUtils.isEmpty(CommonCodeUtils.getText(mEtSubnetMask)) && !setting.getNetmask().equals(CommonCodeUtils.getText(mEtSubnetMask)))
                || (!TextUtils.isEmpty(CommonCodeUtils.getText(mEtGatewayIp)) && !setting.getGateway().equals(CommonCodeUtils.getText(mEtGatewayIp)))
                || ((!setting.getDnsAddr().isEmpty()) && ((!TextUtils.isEmpty(CommonCodeUtils.getText(mEtPrimaryIp)) && !setting.getDnsAddr().get(0).equals(CommonCodeUtils.getText(mEtPrimaryIp))))
                || (setting.getDnsAddr().size() == 2 && !TextUtils.isEmpty(CommonCodeUtils.getText(mEtSecondaryIp)) && !setting.getDnsAddr().get(1).equals(CommonCodeUtils.getText(mEtSecondaryIp)))
                || (setting.getDnsAddr().size() == 3 && !TextUtils.isEmpty(CommonCodeUtils.getText(mEtThirdIp)) && !setting.getDnsAddr().get(2).equals(CommonCodeUtils.getText(mEtThirdIp))))
                || (setting.getDhcpOptions() != null
                && (!TextUtils.isEmpty(setting.getDhcpOptions().getVendorId()) && !setting.getDhcpOptions().getVendorId().equals(CommonCodeUtils.getText(mEtVendorIdentifier))
                || (!TextUtils.isEmpty(setting.getDhcpOptions().getClientId())) && !setting.getDhcpOptions().getClientId().equals(CommonCodeUtils.getText(mEtClientIdentifier))));
    }

    /**
     * Returns false when the setting or its PPPoE block is missing. Otherwise a change is a
     * non-empty user name, service name, password or internet IP that differs from the loaded one.
     * A status label that maps to a value other than the loaded status, ignoring case, also
     * counts; for example, a connected label against a loaded "disconnect".
     */
    private boolean hasPppoeChanges(PrWanIpApiResponse.Details.DeviceIpSetting setting) {
        if (setting != null && setting.getPppoe() != null) {
            return (!TextUtils.isEmpty(CommonCodeUtils.getText(mEtUsername)) && !setting.getPppoe().getUserName().equals(CommonCodeUtils.getText(mEtUsername))
                    || !TextUtils.isEmpty(CommonCodeUtils.getText(mEtServiceName)) && !setting.getPppoe().getServiceName().equals(CommonCodeUtils.getText(mEtServiceName))
                    || !TextUtils.isEmpty(CommonCodeUtils.getText(mEtPassword)) && !setting.getPppoe().getPassword().equals(CommonCodeUtils.getText(mEtPassword))
                    || (!TextUtils.isEmpty(mTvConnectionStatus.getText().toString()) && !setting.getPppoe().getConnectionStatus().equalsIgnoreCase(getShownConnectionStatus())
                    || (!TextUtils.isEmpty(CommonCodeUtils.getText(mEtInternetIp)) && !setting.getIpAddr().equals(CommonCodeUtils.getText(mEtInternetIp)))));
        }
        return false;
    }

    /**
     * The first term always compares WAN2's enabled flag with the switch, whichever setting is
     * passed, so toggling the switch counts on either tab. Numbers are compared as text: a loaded
     * MTU of 1500 matches the field "1500" but not "01500". The VLAN term is skipped while the
     * field is empty, which covers 4095 shown as empty. isValueChanged calls this only when both
     * settings are loaded.
     */
    private boolean hasSettingChanges(PrWanIpApiResponse.Details.DeviceIpSetting setting) {
        return wan2Setting.getEnabled() != (mSwitchWan1.isChecked() ? 1 : 0)
                || setting.getVlanTagging() != (mSwitchVlanTagging.isChecked() ? 1 : 0)
                || (!TextUtils.isEmpty(mtuType) && !setting.getMtuType().equalsIgnoreCase(mtuType))
                || (!TextUtils.isEmpty(CommonCodeUtils.getText(mEtMtu)) && !String.valueOf(setting.getMtuSize()).equals(CommonCodeUtils.getText(mEtMtu)))
                || (!TextUtils.isEmpty(CommonCodeUtils.getText(mEtVlanId)) && !String.valueOf(setting.getVlanId()).equals(CommonCodeUtils.getText(mEtVlanId)))
                || (!TextUtils.isEmpty(macType) && !setting.getMacType().equalsIgnoreCase(macType))
                || (!TextUtils.isEmpty(CommonCodeUtils.getText(mEtMacAddress)) && !setting.getMacAddr().equals(CommonCodeUtils.getText(mEtMacAddress)))
                || (!TextUtils.isEmpty(connectionType) && !setting.getIpv4Type().equalsIgnoreCase(connectionType))
                || hasIpChanges(setting)
                || hasPppoeChanges(setting);
    }

    /**
     * Sets a default position of 1 before the listener is attached. The loaded type is chosen
     * later by updateConnectionTypeSelection. Skipped when the fragment has no activity.
     */
    private void setupConnectionTypeSpinner() {
        List<String> connectionTypes = NetgearUtils.getConnectionTypeList();
        if (getActivity() != null) {
            ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, connectionTypes);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinnerConnectionType.setAdapter(adapter);
            spinnerConnectionType.setSelection(1);
            spinnerConnectionType.setOnItemSelectedListener(this);
        }
    }

    /**
     * Turns the loaded method and track type into the spinner's label. "nslookup" with "custom"
     * gives Lookup WAN Custom, and other nslookup types give Lookup WAN DNS. Any other method
     * gives Ping WAN Gateway for "gateway", Ping WAN Custom for "custom" and PING WAN DNS
     * otherwise. The label becomes the baseline; an empty method leaves the earlier baseline and
     * selection.
     */
    private void selectFailureDetection() {
        if (!TextUtils.isEmpty(dualWanDetails.getFaliureDetectionMethod())) {
            failureDetectionMethod = "";
            if ("nslookup".equals(dualWanDetails.getFaliureDetectionMethod())) {
                if ("custom".equals(dualWanDetails.getTrackIpType())) {
                    failureDetectionMethod = "Lookup WAN Custom";
                } else {
                    failureDetectionMethod = "Lookup WAN DNS";
                }
            } else {
                if ("gateway".equals(dualWanDetails.getTrackIpType())) {
                    failureDetectionMethod = "Ping WAN Gateway";
                } else if ("custom".equals(dualWanDetails.getTrackIpType())) {
                    failureDetectionMethod = "Ping WAN Custom";
                } else {
                    failureDetectionMethod = "PING WAN DNS";
                }
            }
            // Maps the label to its position in the detection list, 0 to 4. For example, "ping"
            // with "custom" gives position 4.
            switch (failureDetectionMethod) {
                case "Lookup WAN DNS":
                    spinnerFailureDetection.setSelection(0);
                    break;
                case "Lookup WAN Custom":
                    spinnerFailureDetection.setSelection(1);
                    break;
                case "PING WAN DNS":
                    spinnerFailureDetection.setSelection(2);
                    break;
                case "Ping WAN Gateway":
                    spinnerFailureDetection.setSelection(3);
                    break;
                case "Ping WAN Custom":
                    spinnerFailureDetection.setSelection(4);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * No selection is made here; selectFailureDetection picks it once the dual-WAN data exists.
     */
    private void setupFailureDetectionSpinner() {
        List<String> failureDetectionList = NetgearUtils.getDetectionFailureList();
        if (getActivity() != null) {
            ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, failureDetectionList);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinnerFailureDetection.setAdapter(adapter);
            spinnerFailureDetection.setOnItemSelectedListener(this);
        }
    }

    /**
     * updateWanButtons selects position 1 for WAN2 and 0 for anything else.
     */
    private void setupPrimaryWanSpinner() {
        List<String> primaryWanList = NetgearUtils.getPrimaryWanList();
        if (getActivity() != null) {
            ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, primaryWanList);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinnerPrimaryWan.setAdapter(adapter);
            spinnerPrimaryWan.setOnItemSelectedListener(this);
        }
    }

    /**
     * Reads WAN1's custom track addresses from the first interface config by position, not by
     * interface name. Up to two addresses fill the two fields and become the baselines. A missing
     * or empty list leaves fields and baselines untouched.
     */
    private void fillWan1Dns(List<PrDualWanResponseModel.Details.InterfaceConfig> interfaceConfigs) {
        if (!interfaceConfigs.isEmpty()) {
            PrDualWanResponseModel.Details.InterfaceConfig wan1Config = interfaceConfigs.get(0);
            if (wan1Config.getTrack_ipv4() != null) {
                if (!wan1Config.getTrack_ipv4().isEmpty()) {
                    mEtWanOneDnsOne.setText(wan1Config.getTrack_ipv4().get(0));
                    wan1Dns1 = wan1Config.getTrack_ipv4().get(0);
                }
                if (wan1Config.getTrack_ipv4().size() > 1) {
                    mEtWanOneDnsTwo.setText(wan1Config.getTrack_ipv4().get(1));
                    wan1Dns2 = wan1Config.getTrack_ipv4().get(1);
                }
            }
        }
    }

    /**
     * Same as fillWan1Dns, but for WAN2 from the second config. There must be at least two
     * configs.
     */
    private void fillWan2Dns(List<PrDualWanResponseModel.Details.InterfaceConfig> interfaceConfigs) {
        if (interfaceConfigs.size() > 1) {
            PrDualWanResponseModel.Details.InterfaceConfig wan2Config = interfaceConfigs.get(1);
            if (wan2Config.getTrack_ipv4() != null) {
                if (!wan2Config.getTrack_ipv4().isEmpty()) {
                    mEtWanTwoDnsOne.setText(wan2Config.getTrack_ipv4().get(0));
                    wan2Dns1 = wan2Config.getTrack_ipv4().get(0);
                }
                if (wan2Config.getTrack_ipv4().size() > 1) {
                    mEtWanTwoDnsTwo.setText(wan2Config.getTrack_ipv4().get(1));
                    wan2Dns2 = wan2Config.getTrack_ipv4().get(1);
                }
            }
        }
    }

    // A VLAN id of 4095 is shown as an empty field
    private void fillVlanId() {
        // The source is the selected tab. The raw loaded id, 4095 included, is stored for
        // setVlanTaggingEnabled and for the request builders.
        if (wan2Selected) {
            if (4095 == wan2Setting.getVlanId()) {
                mEtVlanId.setText("");
            } else {
                mEtVlanId.setText(String.valueOf(wan2Setting.getVlanId()));
            }
            wan2VlanId = wan2Setting.getVlanId();
        } else {
            if (4095 == wan1Setting.getVlanId()) {
                mEtVlanId.setText("");
            } else {
                mEtVlanId.setText(String.valueOf(wan1Setting.getVlanId()));
            }
            wan1VlanId = wan1Setting.getVlanId();
        }
    }

    /**
     * Off: locks, dims and empties the field and drops any error, so a stale error cannot block
     * Save. On: restores the selected tab's stored id and validates it. A stored 4095 leaves the
     * field empty, which the VLAN watcher, once added, reports as the empty-id error until an id
     * is entered.
     */
    private void setVlanTaggingEnabled(boolean enabled) {
        if (!enabled) {
            mEtVlanId.setEnabled(false);
            mEtVlanId.setAlpha(0.5f);
            mEtVlanId.setText("");
            mTlVlanId.setErrorEnabled(false);
            mTlVlanId.setError(null);
            mTlVlanId.setAlpha(0.5f);
        } else {
            if (wan1Selected) {
                if (4095 == wan1VlanId) {
                    mEtVlanId.setText("");
                } else {
                    mEtVlanId.setText(String.valueOf(wan1VlanId));
                    validateVlanId(String.valueOf(wan1VlanId));
                }
            } else {
                if (4095 == wan2VlanId) {
                    mEtVlanId.setText("");
                } else {
                    mEtVlanId.setText(String.valueOf(wan2VlanId));
                    validateVlanId(String.valueOf(wan2VlanId));
                }
            }
            mEtVlanId.setEnabled(true);
            mEtVlanId.setAlpha(1f);
            mTlVlanId.setAlpha(1F);
        }
    }
    /**
     * Builds the WAN1 and WAN2 track entries from up to the first two loaded DNS addresses of each
     * WAN, not from the form. A WAN with no loaded DNS gets an entry with no address list set.
     * Both loaded settings are read.
     */
    private void buildDnsTrackConfigs(List<PrDualWanResponseModel.Details.InterfaceConfig> list) {
        // Entries are always added in WAN1, WAN2 order.
        PrDualWanResponseModel.Details.InterfaceConfig first = new PrDualWanResponseModel.Details.InterfaceConfig();
        first.setInterfaceName("WAN1");
        List<String> dns1 = new ArrayList<>();
        if (!wan1Setting.getDnsAddr().isEmpty()) {
            dns1.add(wan1Setting.getDnsAddr().get(0));
            if (wan1Setting.getDnsAddr().size() > 1) {
                dns1.add(wan1Setting.getDnsAddr().get(1));
            }
            first.setTrack_ipv4(dns1);
        }
        PrDualWanResponseModel.Details.InterfaceConfig secondConfig = new PrDualWanResponseModel.Details.InterfaceConfig();
        secondConfig.setInterfaceName("WAN2");
        List<String> dns2 = new ArrayList<>();
        if (!wan2Setting.getDnsAddr().isEmpty()) {
            dns2.add(wan2Setting.getDnsAddr().get(0));
            if (wan2Setting.getDnsAddr().size() > 1) {
                dns2.add(wan2Setting.getDnsAddr().get(1));
            }
            secondConfig.setTrack_ipv4(dns2);
        }
        list.add(first);
        list.add(secondConfig);
    }
    /**
     * activeInterface is sent as loaded, defaulting to WAN1; no control on this screen changes it.
     * The primary interface comes from the spinner. The WAN1 fallback applies only when the value
     * is null.
     */
    private void applyInterfaceSelections() {
        if (activeInterface != null) {
            dualWanUpdate.setActiveInterface(activeInterface);
        } else {
            dualWanUpdate.setActiveInterface("WAN1");
        }
        if (primaryWanSelection != null) {
            dualWanUpdate.setPrimaryInterface(primaryWanSelection);
        } else {
            dualWanUpdate.setPrimaryInterface("WAN1");
        }
    }
    /**
     * Observer for the dual-WAN LiveData. The spinners are created first so the selections below
     * have adapters. A null delivery keeps earlier details; with none at all, only the spinners
     * are set up. Retries and interval are written as text, and the custom track block is shown
     * only for a "custom" track type.
     */
    private void onDualWanLoaded(PrDualWanResponseModel.Details dualWanResponse) {
        setupFailureDetectionSpinner();
        setupPrimaryWanSpinner();
        if (dualWanResponse != null) {
            dualWanDetails = dualWanResponse;
        }
        if (dualWanDetails != null) {
            selectFailureDetection();
            if (dualWanDetails.getInterface_config() != null) {
                List<PrDualWanResponseModel.Details.InterfaceConfig> interfaceConfigs = dualWanDetails.getInterface_config();
                fillWan1Dns(interfaceConfigs);
                fillWan2Dns(interfaceConfigs);
            }
            if ("custom".equals(dualWanDetails.getTrackIpType())) {
                mLlCustomDns.setVisibility(View.VISIBLE);
            } else {
                mLlCustomDns.setVisibility(View.GONE);
            }
            mEtNumOfRetry.setText(String.valueOf(dualWanDetails.getNumOfRetries()));
            mEtRetryInterval.setText(String.valueOf(dualWanDetails.getRetryInterval()));
            updateWanButtons(dualWanDetails);
        }
    }
    /**
     * Each WAN tracks its loaded gateway. An empty gateway, or a missing WAN2 setting, gives an
     * empty address list rather than none.
     */
    private void buildGatewayTrackConfigs(List<PrDualWanResponseModel.Details.InterfaceConfig> list) {
        PrDualWanResponseModel.Details.InterfaceConfig first = new PrDualWanResponseModel.Details.InterfaceConfig();
        first.setInterfaceName("WAN1");
        List<String> gateway1 = new ArrayList<>();
        if (!TextUtils.isEmpty(wan1Setting.getGateway())) {
            gateway1.add(wan1Setting.getGateway());
        }
        first.setTrack_ipv4(gateway1);
        PrDualWanResponseModel.Details.InterfaceConfig secondConfig = new PrDualWanResponseModel.Details.InterfaceConfig();
        secondConfig.setInterfaceName("WAN2");
        List<String> gateway2 = new ArrayList<>();
        if (wan2Setting != null && !TextUtils.isEmpty(wan2Setting.getGateway())) {
            gateway2.add(wan2Setting.getGateway());
        }
        secondConfig.setTrack_ipv4(gateway2);
        list.add(first);
        list.add(secondConfig);
    }

    /**
     * Highlights the active WAN button. WAN2 is highlighted only for an exact "WAN2"; null, "null"
     * or "NA" (any case) leave activeInterface unchanged and highlight WAN1. The primary spinner
     * goes to 1 for "WAN2" and 0 otherwise, and primaryInterface becomes the baseline for
     * hasPendingChanges.
     */
    private void updateWanButtons(PrDualWanResponseModel.Details details) {
        if (details.getActiveInterface() != null
                && !("null".equalsIgnoreCase(details.getActiveInterface()))
                && !("NA".equalsIgnoreCase(details.getActiveInterface()))) {
            activeInterface = details.getActiveInterface();
            if ("WAN2".equals(activeInterface)) {
                mBtnWanOne.setBackground(ContextCompat.getDrawable(activity, R.drawable.capsule_grey_shape_button));
                mBtnWanTwo.setBackground(ContextCompat.getDrawable(activity, R.drawable.capsule_shape_button));
            } else {
                mBtnWanOne.setBackground(ContextCompat.getDrawable(activity, R.drawable.capsule_shape_button));
                mBtnWanTwo.setBackground(ContextCompat.getDrawable(activity, R.drawable.capsule_grey_shape_button));
            }
        } else {
            mBtnWanOne.setBackground(ContextCompat.getDrawable(activity, R.drawable.capsule_shape_button));
            mBtnWanTwo.setBackground(ContextCompat.getDrawable(activity, R.drawable.capsule_grey_shape_button));
        }
        if (details.getPrimaryInterface() != null) {
            primaryInterface = details.getPrimaryInterface();
            if ("WAN2".equals(primaryInterface)) {
                spinnerPrimaryWan.setSelection(1);
            } else {
                spinnerPrimaryWan.setSelection(0);
            }
        }
    }

    /**
     * Fills the three static DNS fields from a list of one to three addresses, and clears the
     * emptied fields and their errors. An empty list, or one longer than three, leaves all three
     * fields as they were.
     */
    private void fillDnsFields(PrWanIpApiResponse.Details.DeviceIpSetting setting) {
        if (!setting.getDnsAddr().isEmpty()) {
            if (setting.getDnsAddr().size() == 1) {
                mEtPrimaryIp.setText(setting.getDnsAddr().get(0));
                mEtSecondaryIp.setText("");
                mEtThirdIp.setText("");
                mTlSecondaryIp.setError(null);
                mTlSecondaryIp.setErrorEnabled(false);
                mTlThirdIp.setError(null);
                mTlThirdIp.setErrorEnabled(false);
            }
            if (setting.getDnsAddr().size() == 2) {
                mEtPrimaryIp.setText(setting.getDnsAddr().get(0));
                mEtSecondaryIp.setText(setting.getDnsAddr().get(1));
                mEtThirdIp.setText("");
                mTlThirdIp.setError(null);
                mTlThirdIp.setErrorEnabled(false);
            }
            if (setting.getDnsAddr().size() == 3) {
                mEtPrimaryIp.setText(setting.getDnsAddr().get(0));
                mEtSecondaryIp.setText(setting.getDnsAddr().get(1));
                mEtThirdIp.setText(setting.getDnsAddr().get(2));
            }
        }
    }

    /**
     * Derives the track type from the label: containing "Custom" gives custom, else containing
     * "Gateway" gives gateway, else dns. For example, Ping WAN Gateway gives gateway and Lookup
     * WAN DNS gives dns.
     */
    private void resolveTrackIpType() {
        if (failureDetectionLabel.contains("Custom")) {
            dualWanUpdate.setTrackIpType("custom");
        } else if (failureDetectionLabel.contains("Gateway")) {
            dualWanUpdate.setTrackIpType("gateway");
        } else {
            dualWanUpdate.setTrackIpType("dns");
        }
    }
    /**
     * The PPPoE source is chosen by the selected tab. Only "alwaysOn" selects
     * always-on mode and anything else selects manual connect.
     */
    private void fillPppoeFields() {
        PrWanIpApiResponse.Details.DeviceIpSetting.Pppoe pppoe = null;
        if (wan2Selected) {
            pppoe = wan2Setting.getPppoe();
        } else {
            pppoe = wan1Setting.getPppoe();
        }
        if (pppoe != null) {
            mEtUsername.setText(pppoe.getUserName());
            mEtPassword.setText(pppoe.getPassword());
            mEtServiceName.setText(pppoe.getServiceName());
            if ("alwaysOn".equals(pppoe.getConnectionMode())) {
                selectAlwaysOn();
            } else {
                selectManualConnect();
            }
            // An IP type of "auto" selects dynamic IP. Any other value only selects the manual DNS
            // radio and leaves the IP radios and wanIpType as they were.
            if ("auto".equals(pppoe.getPppoeIpType())) {
                selectDynamicIp();
            } else {
                selectManualDns();
            }
            // The status label set here is what getShownConnectionStatus later reads and
            // hasPppoeChanges compares with the loaded status.
            updateConnectionStatus(pppoe.getConnectionStatus());
        }
    }
    /**
     * Builds the WAN1 request from the form for a save on the WAN1 tab, keeping WAN1's loaded
     * index and enabled flag. With tagging off the stored id is sent; with it on, the field text
     * converted by NetgearUtils.convertStringToInt. Types are lowercased, so a spinner value of
     * PPPoE goes out as "pppoe", the form updateConnectionTypeSelection reads back.
     */
    private void buildWan1UpdateRequest() {
        wan1UpdateSetting = new PrWanIpApiResponse.Details.DeviceIpSetting();
        wan1UpdateSetting.setWanIdx(wan1Setting.getWanIdx());
        wan1UpdateSetting.setEnabled(wan1Setting.getEnabled());
        wan1UpdateSetting.setVlanTagging((mSwitchVlanTagging.isChecked()) ? 1 : 0);
        if (!mSwitchVlanTagging.isChecked()) {
            wan1UpdateSetting.setVlanId(wan1VlanId);
        } else {
            wan1UpdateSetting.setVlanId(NetgearUtils.convertStringToInt(CommonCodeUtils.getText(mEtVlanId)));
        }
        // The MTU size is sent from the field even in auto mode, where selectAutoMtu has refilled
        // it with the loaded size.
        wan1UpdateSetting.setMtuType(mtuType.toLowerCase());
        wan1UpdateSetting.setMtuSize(NetgearUtils.convertStringToInt(CommonCodeUtils.getText(mEtMtu)));
        wan1UpdateSetting.setMacType(macType.toLowerCase());
        wan1UpdateSetting.setMacAddr(String.valueOf(CommonCodeUtils.getText(mEtMacAddress)));
        wan1UpdateSetting.setIpv4Type(connectionType.toLowerCase());
        wan1UpdateSetting.setIpAddr(String.valueOf(CommonCodeUtils.getText(mEtExternalIp)));
        wan1UpdateSetting.setNetmask(String.valueOf(CommonCodeUtils.getText(mEtSubnetMask)));
        wan1UpdateSetting.setGateway(String.valueOf(CommonCodeUtils.getText(mEtGatewayIp)));
        // The DNS type cannot be edited here, so it is copied from the loaded setting.
        wan1UpdateSetting.setDnsType(wan1Setting.getDnsType().toLowerCase());
        // Only non-empty DNS fields are sent, in order. For example, a filled primary and third
        // field give a two-entry list.
        List<String> dns = new ArrayList<>();
        if (!TextUtils.isEmpty(CommonCodeUtils.getText(mEtPrimaryIp))) {
            dns.add(CommonCodeUtils.getText(mEtPrimaryIp));
        }
        if (!TextUtils.isEmpty(CommonCodeUtils.getText(mEtSecondaryIp))) {
            dns.add(CommonCodeUtils.getText(mEtSecondaryIp));
        }
        if (!TextUtils.isEmpty(CommonCodeUtils.getText(mEtThirdIp))) {
            dns.add(CommonCodeUtils.getText(mEtThirdIp));
        }
        wan1UpdateSetting.setDnsAddr(dns);

        // DHCP options are rebuilt from the form, with the device name as host name. The loaded
        // domain name is kept when it is non-empty.
        PrWanIpApiResponse.Details.DeviceIpSetting.DhcpOptions dhcpOptions = new PrWanIpApiResponse.Details.DeviceIpSetting.DhcpOptions();
        dhcpOptions.setClientId(CommonCodeUtils.getText(mEtClientIdentifier));
        dhcpOptions.setVendorId(CommonCodeUtils.getText(mEtVendorIdentifier));
        dhcpOptions.setHostName(deviceName);
        if (wan1Setting.getDhcpOptions() != null && !TextUtils.isEmpty(wan1Setting.getDhcpOptions().getDomainName())) {
            dhcpOptions.setDomainName(wan1Setting.getDhcpOptions().getDomainName());
        }
        wan1UpdateSetting.setDhcpOptions(dhcpOptions);
        // PPPoE values are included whatever the connection type is.
        PrWanIpApiResponse.Details.DeviceIpSetting.Pppoe pppoe =
                new PrWanIpApiResponse.Details.DeviceIpSetting.Pppoe();
        pppoe.setUserName(CommonCodeUtils.getText(mEtUsername));
        pppoe.setPassword(CommonCodeUtils.getText(mEtPassword));
        pppoe.setServiceName(CommonCodeUtils.getText(mEtServiceName));
        pppoe.setPppoeIpType(wanIpType.toLowerCase());
        pppoe.setConnectionMode(connectionMode.toLowerCase());
        // The status is "connect" only when the status label shows the connected text. Any other
        // text sends "disconnect".
        pppoe.setConnectionStatus(getShownConnectionStatus());
        wan1UpdateSetting.setPppoe(pppoe);

        // The WAN2 request is a copy of the loaded wan2Setting, so setting its enabled flag here
        // leaves the baseline that hasSettingChanges compares against as loaded.
        Gson gson = new GsonBuilder().serializeNulls().create();
        wan2UpdateSetting = gson.fromJson(gson.toJson(wan2Setting), PrWanIpApiResponse.Details.DeviceIpSetting.class);
        if (mSwitchWan1.isChecked()) {
            wan2UpdateSetting.setEnabled(1);
        } else {
            wan2UpdateSetting.setEnabled(0);
        }
    }
    /**
     * Mirrors buildWan1UpdateRequest for a save on the WAN2 tab. The one difference is that WAN2's
     * enabled flag comes from the switch instead of the loaded setting.
     */
    private void buildWan2UpdateRequest() {
        wan2UpdateSetting = new PrWanIpApiResponse.Details.DeviceIpSetting();
        wan2UpdateSetting.setWanIdx(wan2Setting.getWanIdx());
        wan2UpdateSetting.setEnabled(mSwitchWan1.isChecked() ? 1 : 0);
        wan2UpdateSetting.setVlanTagging((mSwitchVlanTagging.isChecked()) ? 1 : 0);
        if (!mSwitchVlanTagging.isChecked()) {
            wan2UpdateSetting.setVlanId(wan2VlanId);
        } else {
            wan2UpdateSetting.setVlanId(NetgearUtils.convertStringToInt(CommonCodeUtils.getText(mEtVlanId)));
        }
        wan2UpdateSetting.setMtuType(mtuType.toLowerCase());
        wan2UpdateSetting.setMtuSize(NetgearUtils.convertStringToInt(CommonCodeUtils.getText(mEtMtu)));
        wan2UpdateSetting.setMacType(macType.toLowerCase());
        wan2UpdateSetting.setMacAddr(String.valueOf(CommonCodeUtils.getText(mEtMacAddress)));
        wan2UpdateSetting.setIpv4Type(connectionType.toLowerCase());
        wan2UpdateSetting.setIpAddr(String.valueOf(CommonCodeUtils.getText(mEtExternalIp)));
        wan2UpdateSetting.setNetmask(String.valueOf(CommonCodeUtils.getText(mEtSubnetMask)));
        wan2UpdateSetting.setGateway(String.valueOf(CommonCodeUtils.getText(mEtGatewayIp)));
        // The DNS type is copied from the loaded WAN2 setting, as it is for WAN1.
        wan2UpdateSetting.setDnsType(wan2Setting.getDnsType().toLowerCase());
        List<String> dns = new ArrayList<>();
        if (!TextUtils.isEmpty(CommonCodeUtils.getText(mEtPrimaryIp))) {
            dns.add(CommonCodeUtils.getText(mEtPrimaryIp));
        }
        if (!TextUtils.isEmpty(CommonCodeUtils.getText(mEtSecondaryIp))) {
            dns.add(CommonCodeUtils.getText(mEtSecondaryIp));
        }
        if (!TextUtils.isEmpty(CommonCodeUtils.getText(mEtThirdIp))) {
            dns.add(CommonCodeUtils.getText(mEtThirdIp));
        }
        wan2UpdateSetting.setDnsAddr(dns);

        PrWanIpApiResponse.Details.DeviceIpSetting.DhcpOptions dhcpOptions = new PrWanIpApiResponse.Details.DeviceIpSetting.DhcpOptions();
        dhcpOptions.setClientId(CommonCodeUtils.getText(mEtClientIdentifier));
        dhcpOptions.setVendorId(CommonCodeUtils.getText(mEtVendorIdentifier));
        dhcpOptions.setHostName(deviceName);
        if (wan2Setting.getDhcpOptions() != null && !TextUtils.isEmpty(wan2Setting.getDhcpOptions().getDomainName())) {
            dhcpOptions.setDomainName(wan2Setting.getDhcpOptions().getDomainName());
        }
        wan2UpdateSetting.setDhcpOptions(dhcpOptions);
        PrWanIpApiResponse.Details.DeviceIpSetting.Pppoe pppoe =
                new PrWanIpApiResponse.Details.DeviceIpSetting.Pppoe();
        pppoe.setUserName(CommonCodeUtils.getText(mEtUsername));
        pppoe.setPassword(CommonCodeUtils.getText(mEtPassword));
        pppoe.setServiceName(CommonCodeUtils.getText(mEtServiceName));
        pppoe.setPppoeIpType(wanIpType.toLowerCase());
        pppoe.setConnectionMode(connectionMode.toLowerCase());
        pppoe.setConnectionStatus(getShownConnectionStatus());
        wan2UpdateSetting.setPppoe(pppoe);

        // The WAN1 request becomes the loaded wan1Setting object itself, so WAN1 is sent exactly
        // as loaded. The writes above go to a fresh object, so wan2Setting stays as loaded.
        wan1UpdateSetting = wan1Setting;
    }
    /**
     * Fills every per-WAN control from one loaded setting. The tab flags must already point at it,
     * because fillVlanId, the MTU and MAC helpers, updateConnectionTypeSelection and
     * fillPppoeFields choose their source by wan2Selected, not by the argument. A null argument
     * does nothing.
     */
    private void fillSettingFields(PrWanIpApiResponse.Details.DeviceIpSetting settings) {
        if (settings !=null) {
            fillVlanId();
            // CompoundButton calls its listener only when the state changes. When the switch is
            // already off, the block below does the locking that setVlanTaggingEnabled(false)
            // would otherwise do.
            mSwitchVlanTagging.setChecked(settings.getVlanTagging() == 1 ? true : false);
            if (settings.getVlanTagging() == 0) {
                mTlVlanId.setAlpha(0.5f);
                mEtVlanId.setEnabled(false);
                mEtVlanId.setAlpha(0.5f);
                mEtVlanId.setText("");
                mTlVlanId.setErrorEnabled(false);
                mTlVlanId.setError(null);
            }
            // The loaded IP goes to both the end IP field and the external IP field.
            mEtEndIp.setText(settings.getIpAddr());
            mEtExternalIp.setText(settings.getIpAddr());
            mEtGatewayIp.setText(settings.getGateway());
            mEtSubnetMask.setText(settings.getNetmask());
            fillDnsFields(settings);
            // Only "router", in exact case, means the router MAC; any other type selects custom.
            if (settings.getMacType().equals("router")) {
                selectDefaultMac();
            } else {
                selectCustomMac();
            }
            // Set after the radio choice, so the field always ends with the loaded MAC, even when
            // that MAC is empty or custom.
            mEtMacAddress.setText(settings.getMacAddr());
            // Only "auto" means automatic MTU; any other type is treated as manual.
            if (settings.getMtuType().equals("auto")) {
                selectAutoMtu();
            } else {
                selectManualMtu();
            }
            mEtMtu.setText(String.valueOf(settings.getMtuSize()));
            if (settings.getDhcpOptions() != null) {
                mEtVendorIdentifier.setText(settings.getDhcpOptions().getVendorId());
                mEtClientIdentifier.setText(settings.getDhcpOptions().getClientId());
            }
            // The spinner and layout follow the loaded connection type. PPPoE fields are filled
            // only when the setting has a PPPoE block; otherwise they keep their earlier values.
            updateConnectionTypeSelection();
            if (settings.getPppoe() != null) {
                fillPppoeFields();
            }
        }
    }

    /**
     * Observer for the WAN IP LiveData; it always starts on the WAN1 tab. The switch, both tabs
     * and the WAN2 section follow WAN2's enabled flag, and a missing WAN2 counts as disabled. Null
     * details leave the form unfilled.
     */
    private void onWanIpSettingLoaded(PrWanIpApiResponse.Details details) {
        setupConnectionTypeSpinner();
        wan1Selected = true;
        wan2Selected = false;
        if (details != null) {
            boolean dualWanFlag = details.getDualWanFlag();
            // An empty settings list skips everything below, including adding the text watchers.
            if (!details.getDeviceIpSettings().isEmpty()) {
                wan1Setting = details.getDeviceIpSettings().get(0);
                if (details.getDeviceIpSettings().size() > 1) {
                    wan2Setting = details.getDeviceIpSettings().get(1);
                }
                if (wan2Setting != null && 1 == wan2Setting.getEnabled()) {
                    wan2Enabled = true;
                    // Because setSwitchListeners ran in onCreateView, this fires onCheckedChanged
                    // whenever the state actually changes.
                    mSwitchWan1.setChecked(true);
                    mRlWan1.setEnabled(true);
                    mRlWan2.setEnabled(true);
                    mLlWanTwo.setVisibility(View.VISIBLE);
                }else {
                    wan2Enabled = false;
                    mSwitchWan1.setChecked(false);
                    mRlWan1.setEnabled(false);
                    mRlWan2.setEnabled(false);
                    mLlWanTwo.setVisibility(View.GONE);
                }
                // With the dual-WAN flag set, the switch is locked in its loaded state.
                if (dualWanFlag) {
                    mSwitchWan1.setEnabled(false);
                }
                mRlWan1Divider.setBackgroundColor(ContextCompat.getColor(activity,R.color.darkish_purple));
                mRlWan2Divider.setBackgroundColor(ContextCompat.getColor(activity,R.color.white));
                mTvWanTwoHeading.setTextColor(ContextCompat.getColor(activity,R.color.mtou_text_color));
                mTvWanOneHeading.setTextColor(ContextCompat.getColor(activity,R.color.darkish_purple));
                fillSettingFields(wan1Setting);
                addInputWatchers();
            }
        }
    }

    /**
     * Order matters. Injection comes before any use of prInfoVm, and the arguments are read before
     * the header and requests use deviceName and deviceId. bindViews runs before the header,
     * requests and switch listeners touch views or activity. LiveData delivers only once the view
     * lifecycle is started, so the observer callbacks run after the views are bound.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        AndroidSupportInjection.inject(this);
        rootView = inflater.inflate(R.layout.pr_wan_ip_screen_layout, container, false);
        getBundleData();
        observeViewModel();
        bindViews();
        manageHeaderView();
        requestDualWanSettings();
        requestWanIpSettings();
        setSwitchListeners();
        // Users without write access get a read-only form; the loaded data still fills in when it
        // arrives.
        if (!NetgearUtils.isWritable(activity, false)) {
            disableEditing();
        }
        return rootView;
    }

    /**
     * Registered before the data arrives, so the setChecked calls made while loading also run
     * onCheckedChanged.
     */
    private void setSwitchListeners() {
        mSwitchWan1.setOnCheckedChangeListener(this);
        mSwitchVlanTagging.setOnCheckedChangeListener(this);
    }

    private void observeViewModel() {
        // Both observers are tied to the view lifecycle, so they stop with the view.
        prInfoVm.getMutablePrDualWan().observe(getViewLifecycleOwner(), this::onDualWanLoaded);
        prInfoVm.getMutablePrWanIpSetting().observe(getViewLifecycleOwner(), this::onWanIpSettingLoaded);

    }

    /**
     * Sends only while inputValid, as last computed by enableDisableSaveButton, holds. The update
     * call gets both WAN requests, whether WAN2 is enabled, and the dual-WAN request. Offline it
     * shows an alert and sends nothing; invalid input only disables Save.
     */
    private void saveWanIpSetting() {
        if (inputValid) {
            if (NetgearUtils.isOnline(getActivity())) {
                // The progress dialog stays open until a callback closes it; showFailureResponse
                // does so on failure.
                NetgearUtils.showProgressDialog(activity, activity.getResources().getString(R.string.saving_configurations), false);
                prInfoVm.callUpdateWanIpSetting(deviceId, wan1UpdateSetting, wan2UpdateSetting, wan2Enabled, dualWanUpdate);
            } else {
                CustomDialogUtils.customAlertDialogWithGradiantBtn(getActivity(), "", getResources().getString(R.string.internet_failure_some_settings_not_saved), getResources().getString(R.string.ok), null, true);
            }
        } else {
            mTvSaveBtn.setEnabled(false);
        }
    }

    /**
     * Receives the no-internet messages from the two request methods. Its body is empty, so
     * nothing is shown for them.
     */
    @Override
    public void handleErrorMessage(Object... errorMessage) {

    }

    /**
     * Closes the progress dialog and shows the failure dialog with the given messages.
     */
    @Override
    public void showFailureResponse(Object... errorMessage) {
        showHideProgressDialog("", View.GONE);
        CommonCodeUtils.showFailureDialog(activity, true, errorMessage);
    }

    @Override
    public void onSuccessResponse(String message) {

    }

    /**
     * Shared by the three spinners, which are told apart by the parent's id.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (parent.getId() == R.id.spinnerConnectionType) {
            connectionType = parent.getSelectedItem().toString();
            updateFieldVisibility();
            // Switching to PPPoE checks the credentials at once, so empty ones show errors and
            // block Save.
            if (connectionType.equalsIgnoreCase("PPPoE")) {
                validateUsername();
                validatePassword();
            }
        }
        if (parent.getId() == R.id.spinnerFailureDetection) {
            failureDetectionLabel = parent.getSelectedItem().toString();
            // Only the two Custom labels show the custom track address block.
            if ("Lookup WAN Custom".equals(failureDetectionLabel)
                    || (failureDetectionLabel.equals("Ping WAN Custom"))) {
                mLlCustomDns.setVisibility(View.VISIBLE);
            } else {
                mLlCustomDns.setVisibility(View.GONE);
            }
        }
        if (parent.getId() == R.id.spinnerPrimaryWan) {
            primaryWanSelection = parent.getSelectedItem().toString();
            // Spaces are removed, so a label written as "WAN 2" becomes "WAN2" before it is
            // compared or sent.
            primaryWanSelection = primaryWanSelection.replace(" ", "");
        }
        enableDisableSaveButton();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * DHCP (exact case in connectionType) shows the DHCP option block, and locks and dims the
     * static address and DNS fields. Any other type unlocks them. PPPoE (exact case) shows the
     * PPPoE block in place of the DHCP/static block. Locked fields are ignored by
     * hasShownFieldError, so their errors never block Save.
     */
    private void updateFieldVisibility() {
        if ((String.valueOf(spinnerConnectionType.getSelectedItemPosition()).equals("DHCP") || connectionType.equals("DHCP"))) {
            mLlDhpOption.setVisibility(View.VISIBLE);
            mTvDhcpOptionHeading.setVisibility(View.VISIBLE);
            mTlExternalIp.setAlpha(0.5f);
            mEtExternalIp.setEnabled(false);
            mTlGatewayIp.setAlpha(0.5f);
            mEtGatewayIp.setEnabled(false);
            mTLSubnetMask.setAlpha(0.5f);
            mEtSubnetMask.setEnabled(false);
            mTlPrimaryIp.setAlpha(0.5f);
            mEtPrimaryIp.setEnabled(false);
            mTlSecondaryIp.setAlpha(0.5f);
            mEtSecondaryIp.setEnabled(false);
            mTlThirdIp.setAlpha(0.5f);
            mEtThirdIp.setEnabled(false);
        } else {
            mLlDhpOption.setVisibility(View.GONE);
            mTvDhcpOptionHeading.setVisibility(View.GONE);
            mTlExternalIp.setAlpha(1F);
            mEtExternalIp.setEnabled(true);
            mTlGatewayIp.setAlpha(1F);
            mEtGatewayIp.setEnabled(true);
            mTLSubnetMask.setAlpha(1F);
            mEtSubnetMask.setEnabled(true);
            mTlPrimaryIp.setAlpha(1F);
            mEtPrimaryIp.setEnabled(true);
            mTlSecondaryIp.setAlpha(1F);
            mEtSecondaryIp.setEnabled(true);
            mTlThirdIp.setAlpha(1F);
            mEtThirdIp.setEnabled(true);
        }
        if ((String.valueOf(spinnerConnectionType.getSelectedItemPosition()).equals("PPPoE")) || (connectionType.equals("PPPoE"))) {
            mLlPppoE.setVisibility(View.VISIBLE);
            mLlDhcpStatiView.setVisibility(View.GONE);
        } else {
            mLlPppoE.setVisibility(View.GONE);
            mLlDhcpStatiView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Locks and dims the three DNS fields. Like selectManualDns, it records no value.
     */
    private void selectDefaultDns() {
        mIvDnsDynamicIp.setImageDrawable(ContextCompat.getDrawable(activity, NetgearUtils.getDrawableForRadio()));
        mIvUseTheBelowServers.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.radio_unchecked));
        mEtPrimaryDns.setEnabled(false);
        mTlPrimaryDns.setAlpha(0.5F);
        mEtSecondaryDns.setEnabled(false);
        mTlSecondaryDns.setAlpha(0.5F);
        mEtThirdDns.setEnabled(false);
        mTlThirdDns.setAlpha(0.5F);
    }

    /**
     * Records "auto" as the PPPoE IP type and locks the internet IP field.
     */
    private void selectDynamicIp() {
        wanIpType = "auto";
        mIvDynamicIp.setImageDrawable(ContextCompat.getDrawable(activity, NetgearUtils.getDrawableForRadio()));
        mIvStaticIp.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.radio_unchecked));
        mEtInternetIp.setEnabled(false);
        mTlInternetIp.setAlpha(0.5F);
    }

    /**
     * Manual connect: records "manual", shows the connect button area, and unlocks the static IP
     * choice and the internet IP field.
     */
    private void selectManualConnect() {
        connectionMode = "manual";
        mIvManuallyConnected.setImageDrawable(ContextCompat.getDrawable(activity, NetgearUtils.getDrawableForRadio()));
        mIvAlwaysOn.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.radio_unchecked));
        mLlManualConnectClicView.setVisibility(View.VISIBLE);
        mIvStaticIp.setEnabled(true);
        mEtInternetIp.setEnabled(true);
        mTlInternetIp.setAlpha(1F);
        mLlStaticIp.setAlpha(1F);
    }

    /**
     * Always on: records "alwaysOn", which is sent lowercased as "alwayson". It hides the connect
     * area and locks the static IP choice and the internet IP field.
     */
    private void selectAlwaysOn() {
        connectionMode = "alwaysOn";
        mIvAlwaysOn.setImageDrawable(ContextCompat.getDrawable(activity, NetgearUtils.getDrawableForRadio()));
        mIvManuallyConnected.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.radio_unchecked));
        mLlManualConnectClicView.setVisibility(View.GONE);
        mIvStaticIp.setEnabled(false);
        mEtInternetIp.setEnabled(false);
        mTlInternetIp.setAlpha(0.5F);
        mLlStaticIp.setAlpha(0.5F);
    }

    /**
     * Records "static" as the MTU type and unlocks the field; the current value is kept.
     */
    private void selectManualMtu() {
        mtuType = "Static".toLowerCase();
        mIvManual.setImageDrawable(ContextCompat.getDrawable(activity, NetgearUtils.getDrawableForRadio()));
        mIvAuto.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.radio_unchecked));
        mEtMtu.setEnabled(true);
        mTlMtu.setAlpha(1F);
    }

    /**
     * Automatic MTU locks the field and refills it with the loaded size. The source is WAN2 when
     * the WAN2 tab is selected, otherwise WAN1.
     */
    private void selectAutoMtu() {
        mtuType = "auto";
        mIvAuto.setImageDrawable(ContextCompat.getDrawable(activity, NetgearUtils.getDrawableForRadio()));
        mIvManual.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.radio_unchecked));
        mEtMtu.setEnabled(false);
        mTlMtu.setAlpha(0.5F);

        // The loaded size is always written back here, replacing any value typed while manual MTU
        // was selected.
        if (wan2Selected) {
            if (!TextUtils.isEmpty(String.valueOf(wan2Setting.getMtuSize()))) {
                mEtMtu.setText(String.valueOf(wan2Setting.getMtuSize()));
            }
        } else {
            if (!TextUtils.isEmpty(String.valueOf(wan1Setting.getMtuSize()))) {
                mEtMtu.setText(String.valueOf(wan1Setting.getMtuSize()));
            }
        }
    }

    /**
     * The router MAC locks the field and refills it from the loaded setting when that value is
     * non-empty. The source is WAN2 when the WAN2 tab is selected, otherwise WAN1.
     */
    private void selectDefaultMac() {
        macType = "router";
        mIvDefaultMac.setImageDrawable(ContextCompat.getDrawable(activity, NetgearUtils.getDrawableForRadio()));
        mIvConfigMac.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.radio_unchecked));
        mEtMacAddress.setEnabled(false);
        mTlMacAddress.setAlpha(0.5F);
        if (wan2Selected) {
            if (!TextUtils.isEmpty(wan2Setting.getMacAddr())) {
                mEtMacAddress.setText(wan2Setting.getMacAddr());
            }
        } else {
            if (!TextUtils.isEmpty(wan1Setting.getMacAddr())) {
                mEtMacAddress.setText(wan1Setting.getMacAddr());
            }
        }

    }

    /**
     * Unlocks the MAC field for a custom address and records "custom"; the current text is kept.
     */
    private void selectCustomMac() {
        macType = "custom";
        mIvConfigMac.setImageDrawable(ContextCompat.getDrawable(activity, NetgearUtils.getDrawableForRadio()));
        mIvDefaultMac.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.radio_unchecked));
        mEtMacAddress.setEnabled(true);
        mTlMacAddress.setAlpha(1F);
    }

    /**
     * Builds the request for the tab being edited. The chosen builder fills the other WAN's
     * request from its loaded data.
     */
    public void updateRequestParameters() {
        if (wan1Selected) {
            buildWan1UpdateRequest();
        } else {
            buildWan2UpdateRequest();
        }
    }

    /**
     * "Connect" and "Disconnect" both match in any case. Any other value leaves both labels
     * unchanged. The button shows the opposite action to the current status.
     */
    private void updateConnectionStatus(String connectionStatus) {
        if ("Connect".equalsIgnoreCase(connectionStatus)) {
            mTvConnectButton.setText(R.string.disconnect);
            mTvConnectionStatus.setText(R.string.connected);
        } else if ("Disconnect".equalsIgnoreCase(connectionStatus)) {
            mTvConnectButton.setText(R.string.connect);
            mTvConnectionStatus.setText(R.string.not_connected);
        }
    }

    /**
     * Maps the status label back to the lowercase status value used by the device.
     */
    private String getShownConnectionStatus() {
        // The label is compared with the localized connected text. Any other text, including an
        // empty label, maps to "disconnect".
        return mTvConnectionStatus.getText().toString().equals(activity.getString(R.string.connected)) ? "Connect".toLowerCase() : "Disconnect".toLowerCase();
    }

    /**
     * Reads the "device_id" and "deviceName" arguments. Absent keys leave deviceId null and
     * deviceName empty.
     */
    private void getBundleData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            if (bundle.containsKey("device_id")) {
                deviceId = bundle.getString("device_id");
            }
            if (bundle.containsKey("deviceName")) {
                deviceName = bundle.getString("deviceName");
            }
        }
    }

    /**
     * Shows a progress dialog and asks the view model for the dual-WAN settings; the result
     * arrives through the observer set in observeViewModel. Offline, only handleErrorMessage is
     * called.
     */
    private void requestDualWanSettings() {
        if (!NetgearUtils.isOnline(activity)) {
            handleErrorMessage(activity.getResources().getString(R.string.no_internet_connection));
        } else {
            NetgearUtils.showProgressDialog(getActivity(), getResources().getString(R.string.please_wait), false);
            prInfoVm.callGetDualWanIpSettingApi(deviceId);
        }
    }


    /**
     * Same as requestDualWanSettings, but for the per-WAN IP settings. Each request shows its own
     * progress dialog.
     */
    private void requestWanIpSettings() {
        if (!NetgearUtils.isOnline(activity)) {
            handleErrorMessage(activity.getResources().getString(R.string.no_internet_connection));
        } else {
            NetgearUtils.showProgressDialog(getActivity(), getResources().getString(R.string.please_wait), false);
            prInfoVm.callGetPrWanIpSettingApi(deviceId);
        }
    }

    /**
     * Handles both switches. It runs for user taps and for the setChecked calls made while loading
     * or refilling.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.mSwitchVlanTagging:
                setVlanTaggingEnabled(isChecked);
                break;
            case R.id.mSwitchWan1:
                // Turning WAN2 off forces the WAN1 tab, refills the form from WAN1, greys the WAN2
                // button and hides the WAN2 section. The setChecked call repeats the current
                // state, so it does not fire this listener again.
                if (!isChecked) {
                    wan2Enabled = false;
                    wan1Selected = true;
                    wan2Selected = false;
                    mSwitchWan1.setChecked(false);
                    mRlWan1.setEnabled(false);
                    mRlWan2.setEnabled(false);
                    mRlWan1Divider.setBackgroundColor(ContextCompat.getColor(activity, R.color.darkish_purple));
                    mRlWan2Divider.setBackgroundColor(ContextCompat.getColor(activity, R.color.white));
                    mTvWanTwoHeading.setTextColor(ContextCompat.getColor(activity, R.color.mtou_text_color));
                    mTvWanOneHeading.setTextColor(ContextCompat.getColor(activity, R.color.darkish_purple));
                    fillSettingFields(wan1Setting);
                    mBtnWanTwo.setBackground(ContextCompat.getDrawable(activity, R.drawable.capsule_grey_shape_button));
                    mLlWanTwo.setVisibility(View.GONE);
                } else {
                    // Turning WAN2 on only enables the tabs and shows the section; the current tab
                    // and form stay as they are.
                    wan2Enabled = true;
                    mSwitchWan1.setChecked(true);
                    mRlWan1.setEnabled(true);
                    mRlWan2.setEnabled(true);
                    mLlWanTwo.setVisibility(View.VISIBLE);
                }
                break;
        }
        enableDisableSaveButton();
    }

    /**
     * Save is enabled only when something differs from the loaded values and no shown, editable
     * field holds a validation error.
     */
    public void enableDisableSaveButton() {
        // inputValid is recomputed from the visible errors, so correcting one field does not hide
        // an error that remains on another.
        inputValid = !hasShownFieldError();
        mTvSaveBtn.setEnabled(isValueChanged() && inputValid);
    }

    /**
     * A layout counts only if it is shown (it and its parents are visible), has an enabled edit
     * text and carries an error. Hidden blocks and locked fields never block Save.
     */
    private boolean hasShownFieldError() {
        TextInputLayout[] layouts = {mTlVlanId, mTlExternalIp, mTlGatewayIp, mTLSubnetMask, mTlPrimaryIp,
                mTlSecondaryIp, mTlThirdIp, mTlMacAddress, mTlMtu, mTlUserName, mTlPassword, mTlInternetIp,
                mTlWanOneDnsOne, mTlWanOneDnsTwo, mTlWanTwoDnsOne, mTlWanTwoDnsTwo, mTlNumOfRetries, mTlRetryInterval};
        for (TextInputLayout layout : layouts) {
            if (layout.isShown() && layout.getEditText() != null && layout.getEditText().isEnabled() && layout.getError() != null) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns false until both WAN settings are loaded, so with a single WAN entry Save stays
     * disabled. Per-WAN changes are measured against the selected tab, and dual-WAN changes only
     * while WAN2 is enabled.
     */
    public boolean isValueChanged() {
        boolean settingChanged = false, dualChanged = false;
        if (wan1Setting != null && wan2Setting != null) {
            if (wan2Enabled) {
                dualChanged = hasPendingChanges();
            }
            if (wan1Selected) {
                settingChanged = hasSettingChanges(wan1Setting);
            } else {
                settingChanged = hasSettingChanges(wan2Setting);
            }
        }
        return (settingChanged || dualChanged);
    }

    /**
     * Any one difference counts. The terms are the detection label against the loaded label, the
     * primary WAN text against primaryInterface (ignoring case), and the retry count and interval
     * text against the loaded numbers. The four track fields are compared with their loaded
     * strings. For example, loaded retries 3 match the field "3", while "4" is a change.
     */
    private boolean hasPendingChanges() {
        return dualWanDetails != null && !TextUtils.isEmpty(failureDetectionLabel) && !failureDetectionMethod.equals(failureDetectionLabel)
                || !TextUtils.isEmpty(primaryWanSelection) && !primaryInterface.equalsIgnoreCase(primaryWanSelection)
                || (!TextUtils.isEmpty(CommonCodeUtils.getText(mEtNumOfRetry)) && !String.valueOf(dualWanDetails.getNumOfRetries()).equals(CommonCodeUtils.getText(mEtNumOfRetry)))
                || (!TextUtils.isEmpty(CommonCodeUtils.getText(mEtRetryInterval)) && !String.valueOf(dualWanDetails.getRetryInterval()).equals(CommonCodeUtils.getText(mEtRetryInterval)))
                || !wan1Dns1.equals(CommonCodeUtils.getText(mEtWanOneDnsOne))
                || !wan1Dns2.equals(CommonCodeUtils.getText(mEtWanOneDnsTwo))
                || !wan2Dns1.equals(CommonCodeUtils.getText(mEtWanTwoDnsOne))
                || !wan2Dns2.equals(CommonCodeUtils.getText(mEtWanTwoDnsTwo));
    }
    /**
     * Read-only mode for users without write access. Text fields and radio images lose focus,
     * clicks and cursor instead of being disabled, so later setEnabled calls from the fill and
     * radio helpers do not make them editable again. The three spinners, the connection type
     * container and the Save and Cancel buttons are also disabled.
     */
    private void disableEditing() {
        mSwitchWan1.setClickable(false);
        mSwitchVlanTagging.setClickable(false);
        mEtVlanId.setFocusable(false);
        mEtVlanId.setFocusableInTouchMode(false);
        mEtVlanId.setClickable(false);
        mEtVlanId.setLongClickable(false);
        mEtVlanId.setCursorVisible(false);
        mEtEndIp.setFocusable(false);
        mEtEndIp.setFocusableInTouchMode(false);
        mEtEndIp.setClickable(false);
        mEtEndIp.setLongClickable(false);
        mEtEndIp.setCursorVisible(false);
        mEtExternalIp.setFocusable(false);
        mEtExternalIp.setFocusableInTouchMode(false);
        mEtExternalIp.setClickable(false);
        mEtExternalIp.setLongClickable(false);
        mEtExternalIp.setCursorVisible(false);
        mEtGatewayIp.setFocusable(false);
        mEtGatewayIp.setFocusableInTouchMode(false);
        mEtGatewayIp.setClickable(false);
        mEtGatewayIp.setLongClickable(false);
        mEtGatewayIp.setCursorVisible(false);
        mEtSubnetMask.setFocusable(false);
        mEtSubnetMask.setFocusableInTouchMode(false);
        mEtSubnetMask.setClickable(false);
        mEtSubnetMask.setLongClickable(false);
        mEtSubnetMask.setCursorVisible(false);
        mEtPrimaryIp.setFocusable(false);
        mEtPrimaryIp.setFocusableInTouchMode(false);
        mEtPrimaryIp.setClickable(false);
        mEtPrimaryIp.setLongClickable(false);
        mEtPrimaryIp.setCursorVisible(false);
        mEtSecondaryIp.setFocusable(false);
        mEtSecondaryIp.setFocusableInTouchMode(false);
        mEtSecondaryIp.setClickable(false);
        mEtSecondaryIp.setLongClickable(false);
        mEtSecondaryIp.setCursorVisible(false);
        mEtThirdIp.setFocusable(false);
        mEtThirdIp.setFocusableInTouchMode(false);
        mEtThirdIp.setClickable(false);
        mEtThirdIp.setLongClickable(false);
        mEtThirdIp.setCursorVisible(false);
        mIvDefaultMac.setFocusable(false);
        mIvDefaultMac.setFocusableInTouchMode(false);
        mIvDefaultMac.setClickable(false);
        mIvDefaultMac.setLongClickable(false);
        mIvConfigMac.setFocusable(false);
        mIvConfigMac.setFocusableInTouchMode(false);
        mIvConfigMac.setClickable(false);
        mIvConfigMac.setLongClickable(false);
        mEtMacAddress.setFocusable(false);
        mEtMacAddress.setFocusableInTouchMode(false);
        mEtMacAddress.setClickable(false);
        mEtMacAddress.setLongClickable(false);
        mEtMacAddress.setCursorVisible(false);
        mIvAuto.setFocusable(false);
        mIvAuto.setFocusableInTouchMode(false);
        mIvAuto.setClickable(false);
        mIvAuto.setLongClickable(false);
        mIvManual.setFocusable(false);
        mIvManual.setFocusableInTouchMode(false);
        mIvManual.setClickable(false);
        mIvManual.setLongClickable(false);
        mEtMtu.setFocusable(false);
        mEtMtu.setFocusableInTouchMode(false);
        mEtMtu.setClickable(false);
        mEtMtu.setLongClickable(false);
        mEtMtu.setCursorVisible(false);
        mEtVendorIdentifier.setFocusable(false);
        mEtVendorIdentifier.setFocusableInTouchMode(false);
        mEtVendorIdentifier.setClickable(false);
        mEtVendorIdentifier.setLongClickable(false);
        mEtVendorIdentifier.setCursorVisible(false);
        mEtClientIdentifier.setFocusable(false);
        mEtClientIdentifier.setFocusableInTouchMode(false);
        mEtClientIdentifier.setClickable(false);
        mEtClientIdentifier.setLongClickable(false);
        mEtClientIdentifier.setCursorVisible(false);
        // This container opens the connection type spinner through onViewClicked, so it is locked
        // along with the spinner.
        mRlSpinnerView.setClickable(false);
        mRlSpinnerView.setEnabled(false);
        mRlSpinnerView.setFocusable(false);
        mRlSpinnerView.setFocusableInTouchMode(false);
        mRlSpinnerView.setLongClickable(false);
        spinnerConnectionType.setClickable(false);
        spinnerConnectionType.setFocusable(false);
        spinnerConnectionType.setEnabled(false);
        spinnerConnectionType.setFocusableInTouchMode(false);
        spinnerConnectionType.setLongClickable(false);
        spinnerPrimaryWan.setClickable(false);
        spinnerPrimaryWan.setEnabled(false);
        spinnerPrimaryWan.setFocusable(false);
        spinnerPrimaryWan.setFocusableInTouchMode(false);
        spinnerPrimaryWan.setLongClickable(false);
        spinnerFailureDetection.setClickable(false);
        spinnerFailureDetection.setEnabled(false);
        spinnerFailureDetection.setFocusable(false);
        spinnerFailureDetection.setFocusableInTouchMode(false);
        spinnerFailureDetection.setLongClickable(false);
        mEtUsername.setFocusable(false);
        mEtUsername.setFocusableInTouchMode(false);
        mEtUsername.setClickable(false);
        mEtUsername.setLongClickable(false);
        mEtUsername.setCursorVisible(false);
        mEtPassword.setFocusable(false);
        mEtPassword.setFocusableInTouchMode(false);
        mEtPassword.setClickable(false);
        mEtPassword.setLongClickable(false);
        mEtPassword.setCursorVisible(false);
        mEtServiceName.setFocusable(false);
        mEtServiceName.setFocusableInTouchMode(false);
        mEtServiceName.setClickable(false);
        mEtServiceName.setLongClickable(false);
        mEtServiceName.setCursorVisible(false);
        mIvAlwaysOn.setFocusable(false);
        mIvAlwaysOn.setFocusableInTouchMode(false);
        mIvAlwaysOn.setClickable(false);
        mIvAlwaysOn.setLongClickable(false);
        mIvManuallyConnected.setFocusable(false);
        mIvManuallyConnected.setFocusableInTouchMode(false);
        mIvManuallyConnected.setClickable(false);
        mIvManuallyConnected.setLongClickable(false);
        mIvDynamicIp.setFocusable(false);
        mIvDynamicIp.setFocusableInTouchMode(false);
        mIvDynamicIp.setClickable(false);
        mIvDynamicIp.setLongClickable(false);
        mIvStaticIp.setFocusable(false);
        mIvStaticIp.setFocusableInTouchMode(false);
        mIvStaticIp.setClickable(false);
        mIvStaticIp.setLongClickable(false);
        mEtInternetIp.setFocusable(false);
        mEtInternetIp.setFocusableInTouchMode(false);
        mEtInternetIp.setClickable(false);
        mEtInternetIp.setLongClickable(false);
        mEtInternetIp.setCursorVisible(false);
        mIvDnsDynamicIp.setFocusable(false);
        mIvDnsDynamicIp.setFocusableInTouchMode(false);
        mIvDnsDynamicIp.setClickable(false);
        mIvDnsDynamicIp.setLongClickable(false);
        mIvUseTheBelowServers.setFocusable(false);
        mIvUseTheBelowServers.setFocusableInTouchMode(false);
        mIvUseTheBelowServers.setClickable(false);
        mIvUseTheBelowServers.setLongClickable(false);
        mEtPrimaryDns.setFocusable(false);
        mEtPrimaryDns.setFocusableInTouchMode(false);
        mEtPrimaryDns.setClickable(false);
        mEtPrimaryDns.setLongClickable(false);
        mEtPrimaryDns.setCursorVisible(false);
        mEtSecondaryDns.setFocusable(false);
        mEtSecondaryDns.setFocusableInTouchMode(false);
        mEtSecondaryDns.setClickable(false);
        mEtSecondaryDns.setLongClickable(false);
        mEtSecondaryDns.setCursorVisible(false);
        mEtThirdDns.setFocusable(false);
        mEtThirdDns.setFocusableInTouchMode(false);
        mEtThirdDns.setClickable(false);
        mEtThirdDns.setLongClickable(false);
        mEtThirdDns.setCursorVisible(false);
        mTvSaveBtn.setClickable(false);
        mTvSaveBtn.setEnabled(false);
        mTvCancelBtn.setClickable(false);
        mTvCancelBtn.setEnabled(false);
        mRlSpinnerDetection.setFocusable(false);
        mRlSpinnerDetection.setFocusableInTouchMode(false);
        mRlSpinnerDetection.setClickable(false);
        mRlSpinnerDetection.setLongClickable(false);
        mEtWanOneDnsOne.setFocusable(false);
        mEtWanOneDnsOne.setFocusableInTouchMode(false);
        mEtWanOneDnsOne.setClickable(false);
        mEtWanOneDnsOne.setLongClickable(false);
        mEtWanOneDnsOne.setCursorVisible(false);
        mEtWanOneDnsTwo.setFocusable(false);
        mEtWanOneDnsTwo.setFocusableInTouchMode(false);
        mEtWanOneDnsTwo.setClickable(false);
        mEtWanOneDnsTwo.setLongClickable(false);
        mEtWanOneDnsTwo.setCursorVisible(false);
        mEtWanTwoDnsOne.setFocusable(false);
        mEtWanTwoDnsOne.setFocusableInTouchMode(false);
        mEtWanTwoDnsOne.setClickable(false);
        mEtWanTwoDnsOne.setLongClickable(false);
        mEtWanTwoDnsOne.setCursorVisible(false);
        mEtWanTwoDnsTwo.setFocusable(false);
        mEtWanTwoDnsTwo.setFocusableInTouchMode(false);
        mEtWanTwoDnsTwo.setClickable(false);
        mEtWanTwoDnsTwo.setLongClickable(false);
        mEtWanTwoDnsTwo.setCursorVisible(false);
        mEtNumOfRetry.setFocusable(false);
        mEtNumOfRetry.setFocusableInTouchMode(false);
        mEtNumOfRetry.setClickable(false);
        mEtNumOfRetry.setLongClickable(false);
        mEtNumOfRetry.setCursorVisible(false);
        mEtRetryInterval.setFocusable(false);
        mEtRetryInterval.setFocusableInTouchMode(false);
        mEtRetryInterval.setClickable(false);
        mEtRetryInterval.setLongClickable(false);
        mEtRetryInterval.setCursorVisible(false);
    }
    /**
     * Fills the dual-WAN request from the switch and the dual-WAN controls. The method is
     * "nslookup" for any label containing Lookup and "ping" otherwise. Custom labels take both
     * custom fields per WAN, even when empty; Gateway labels take the loaded gateways; other
     * labels take the loaded DNS addresses. With no label yet, the method, track type and
     * addresses keep what the request already held.
     */
    private void collectDualWanRequest() {
        if (dualWanUpdate!=null) {
            int dualWan = mSwitchWan1.isChecked() ? 1 : 0;
            dualWanUpdate.setEnabled(dualWan);
            if (!failureDetectionLabel.isEmpty()) {
                if (failureDetectionLabel.contains("Lookup")) {
                    dualWanUpdate.setFaliureDetectionMethod("nslookup");
                } else {
                    dualWanUpdate.setFaliureDetectionMethod("ping");
                }
                resolveTrackIpType();
                List<PrDualWanResponseModel.Details.InterfaceConfig> interfaceConfigList = new ArrayList<>();
                if (failureDetectionLabel.contains("Custom")) {
                    PrDualWanResponseModel.Details.InterfaceConfig config1 = new PrDualWanResponseModel.Details.InterfaceConfig();
                    config1.setInterfaceName("WAN1");
                    List<String> customDnsOne = new ArrayList<>();
                    customDnsOne.add(CommonCodeUtils.getText(mEtWanOneDnsOne));
                    customDnsOne.add(CommonCodeUtils.getText(mEtWanOneDnsTwo));
                    config1.setTrack_ipv4(customDnsOne);
                    PrDualWanResponseModel.Details.InterfaceConfig config2 = new PrDualWanResponseModel.Details.InterfaceConfig();
                    config2.setInterfaceName("WAN2");
                    List<String> customDnsTwo = new ArrayList<>();
                    customDnsTwo.add(CommonCodeUtils.getText(mEtWanTwoDnsOne));
                    customDnsTwo.add(CommonCodeUtils.getText(mEtWanTwoDnsTwo));
                    config2.setTrack_ipv4(customDnsTwo);
                    interfaceConfigList.add(config1);
                    interfaceConfigList.add(config2);
                }else if (failureDetectionLabel.contains("Gateway")) {
                    buildGatewayTrackConfigs(interfaceConfigList);
                } else {
                   buildDnsTrackConfigs(interfaceConfigList);
                }
                dualWanUpdate.setInterface_config(interfaceConfigList);
            }
            // Both retry fields are converted with NetgearUtils.convertStringToInt, like the other
            // numeric fields.
            dualWanUpdate.setNumOfRetries(NetgearUtils.convertStringToInt(CommonCodeUtils.getText(mEtNumOfRetry)));
            dualWanUpdate.setRetryInterval(NetgearUtils.convertStringToInt(CommonCodeUtils.getText(mEtRetryInterval)));
            applyInterfaceSelections();
        }
    }
    /**
     * Configures the shared header with the WAN IP title, the device name as subtitle and a back
     * icon on the left.
     */
    private void manageHeaderView() {
        NetgearUtils.showLog(tag, "manageHeaderView");
        HeaderViewManager.getInstance().initializeMultiTitleHeaderView(null, rootView, false, CommonHeaderCodeUtils.manageHeaderClick(activity));
        HeaderViewManager.getInstance().setHeading(true, getResources().getString(R.string.wan_ip), activity);
        HeaderViewManager.getInstance().setSubHeading(true, deviceName);
        HeaderViewManager.getInstance().setLeftSideHeaderView(true, false, com.android.netgeargenie.R.drawable.back, "");
        HeaderViewManager.getInstance().setRightSideHeaderView(false, false, com.android.netgeargenie.R.drawable.icon_info, "");
        HeaderViewManager.getInstance().setProgressLoader(false, true);
    }

}

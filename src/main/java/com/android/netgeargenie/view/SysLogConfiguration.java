/*
 * Lets the user view and change the syslog settings of the selected network: the on/off switch,
 * the server IP, the port and, where supported, a severity level chosen on a seek bar. On creation
 * it loads the current settings through NetworksVM, and the LiveData observer fills the fields.
 * The loaded values stay as a baseline, and each edit re-validates the fields and enables Save
 * only when the input is valid and differs from that baseline. Saving builds a JSON body, may
 * first ask for confirmation, and sends it through NetworksVM. The reply is shown in a dialog that
 * closes the screen when dismissed.
 */
package com.android.netgeargenie.view;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.netgeargenie.CustomSeekBarView;
import com.android.netgeargenie.R;
import com.android.netgeargenie.control.HeaderViewManager;
import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.iclasses.ChoiceDialogClickListener;
import com.android.netgeargenie.iclasses.HeaderViewClickListener;
import com.android.netgeargenie.models.CustomDialogBuilder;
import com.android.netgeargenie.models.LedSettingsAndSysLogConfigResponseModel;
import com.android.netgeargenie.models.SysLogConfigResponseModel;
import com.android.netgeargenie.networksfragment.NetworkNavigator;
import com.android.netgeargenie.networksfragment.NetworksVM;
import com.android.netgeargenie.preference.SessionManager;
import com.android.netgeargenie.utils.CommonCodeUtils;
import com.android.netgeargenie.utils.CustomDialogUtils;
import com.android.netgeargenie.utils.NetgearUtils;
import com.android.netgeargenie.utils.ParsingUtils;
import com.android.netgeargenie.view.components.CustomButton;
import com.android.netgeargenie.view.components.CustomTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import dagger.android.AndroidInjection;

import javax.inject.Inject;

import org.json.JSONObject;

public class SysLogConfiguration extends BaseActivity implements NetworkNavigator {


    private String tag = SysLogConfiguration.class.getSimpleName();
    private Activity activity;

    @BindView(R.id.mSwitchSysLog)
    SwitchCompat mSwitchSysLog;
    @BindView(R.id.mEtSysLogIP)
    TextInputEditText mEtSysLogIP;
    @BindView(R.id.mEtPortNo)
    TextInputEditText mEtPortNo;
    @BindView(R.id.mTvSysLogIP)
    TextInputLayout mTvSysLogIP;
    @BindView(R.id.mTvPortNo)
    TextInputLayout mTvPortNo;
    @BindView(R.id.mTvSyslogLevel)
    CustomTextView mTvSyslogLevel;
    @BindView(R.id.mIvSyslogLevelHelpIcon)
    ImageView mIvSyslogLevelHelpIcon;
    @BindView(R.id.saveBtn)
    CustomButton saveBtn;
    @BindView(R.id.customSeekBarView)
    CustomSeekBarView customSeekBarView;

    @Inject
    DataManager dataManager;

    /**
     * Last switch state as "1" or "0", set by the switch listener and by saveSysLogConfig; the
     * confirmation callback in saveSysLogConfig reads it when the user taps OK.
     */
    private String syslogStatus = "";

    /**
     * Settings from the last load, used by enableDisableSaveButton as the baseline for spotting
     * unsaved changes; replaced only when a loaded response carries non-null settings.
     */
    private SysLogConfigResponseModel.SysLogSettings sysLogSettings = new SysLogConfigResponseModel.SysLogSettings();

    private static String ipAddressRegex = "^(25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)\\.(25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)\\.(25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)\\.(25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)$";
    private static String classAReservedNetworkRegex = "^(12[0-6]|[1-9][0-9]?|0?[1-9][0-9]?|1[0-1][0-9]|126)\\.0\\.0\\.0$";
    private static String classABroadcastRegex = "^(12[0-6]|[1-9][0-9]?|0?[1-9][0-9]?|1[0-1][0-9]|126)\\.255\\.255\\.255$";
    private static String loopbackRegex = "^127\\.(?:[0-9]{1,3}\\.){2}[0-9]{1,3}$";
    private static String classBNetworkRegex = "^(128|129|1[3-8][0-9]|19[0-1])\\.[0-9]{1,3}\\.0\\.0$";
    private static String classBBroadcastRegex = "^(128|129|1[3-8][0-9]|19[0-1])\\.[0-9]{1,3}\\.255\\.255$";
    private static String classCNetworkRegex = "^(19[2-9]|2[01][0-9]|22[0-3])\\.[0-9]{1,3}\\.[0-9]{1,3}\\.0$";
    private static String classCBroadcastRegex = "^(19[2-9]|2[01][0-9]|22[0-3])\\.[0-9]{1,3}\\.[0-9]{1,3}\\.255$";
    private static String multicastRegex = "^(?:2(?:2[4-9]|[3-9][0-9]|1[0-9][0-9]|2[0-3][0-9])\\.(?:[0-9]|[1-9][0-9]|1[0-9][0-9]|2[0-4][0-9]|25[0-5])\\.(?:[0-9]|[1-9][0-9]|1[0-9][0-9]|2[0-4][0-9]|25[0-5])\\.(?:[0-9]|[1-9][0-9]|1[0-9][0-9]|2[0-4][0-9]|25[0-5]))$";


    @Inject
    NetworksVM networksVM;
    /**
     * Level label taken from the loaded settings, used as the baseline for the seek bar in
     * enableDisableSaveButton.
     */
    private String selectedLevelLabel = "";
    /**
     * Flag copied from the loaded settings; "1" makes saveSysLogConfig ask for confirmation before
     * lowering the level.
     */
    private String syslogProbeClients = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate so that dataManager and networksVM are set before
        // any code uses them.
        AndroidInjection.inject(SysLogConfiguration.this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.syslog_configuration);
        // Views must be bound before initViews, which attaches listeners to them.
        ButterKnife.bind(this);
        initViews();
        manageHeaderView();
        networksVM.setNavigator(this);
        NetgearUtils.statusBarColor(activity, true);
        // Observers are attached last, after initViews has already started the fetch; LiveData
        // hands its current value to an observer once it becomes active.
        observeViewModel();
    }

    private void initViews() {
        // Other methods use activity as their Context, so it must be set before any of them run.
        activity = this;
        this.mEtSysLogIP.addTextChangedListener(new ValidationTextWatcher(this.mEtSysLogIP));
        this.mEtPortNo.addTextChangedListener(new ValidationTextWatcher(this.mEtPortNo));

        mSwitchSysLog.setOnCheckedChangeListener(this::onSwitchCheckedChanged);
        // Debug is the default position until the loaded level moves the thumb.
        customSeekBarView.updateThumbPositionByLabel(getString(R.string.debug));

        customSeekBarView.setOnThumbPositionChangeListener(this::onThumbPositionChanged);

        // The syslog level controls are shown only when feature 252 is supported
        boolean isSysLogFeatureSupported = false;
        // The loop checks every feature entry and stops at the first one with id "252" and status
        // "1"; an entry with that id and another status does not stop it.
        for (int i = 0; i < dataManager.getSupportedFeatureModelList().size(); i++) {
            if ("252".equals(dataManager.getSupportedFeatureModelList().get(i).getFeatureId())) {
                if ("1".equals(dataManager.getSupportedFeatureModelList().get(i).getStatus())) {
                    isSysLogFeatureSupported = true;
                    break;
                }
            }
        }
        if (isSysLogFeatureSupported) {
            mTvSyslogLevel.setVisibility(View.VISIBLE);
            mIvSyslogLevelHelpIcon.setVisibility(View.VISIBLE);
            customSeekBarView.setVisibility(View.VISIBLE);
        } else {
            mTvSyslogLevel.setVisibility(View.GONE);
            mIvSyslogLevelHelpIcon.setVisibility(View.GONE);
            customSeekBarView.setVisibility(View.GONE);
        }
        // When the session is not writable, the fields are disabled, and the switch is only made
        // unclickable.
        setFieldsEnabled(NetgearUtils.isWritable(activity, false));
        // The fetch runs after the listeners are attached, so when populateFields sets the fields,
        // validation and the Save-button check run on the loaded values.
        fetchSysLogConfigDetails();

    }


    @OnClick({R.id.mSwitchSysLog, R.id.saveBtn, R.id.mIvSyslogLevelHelpIcon})
    public void onViewClicked(View view) {
        // Tapping the switch only hides the keyboard; its state change is handled by
        // onSwitchCheckedChanged.
        switch (view.getId()) {
            case R.id.mSwitchSysLog:
                NetgearUtils.hideKeyboard(activity, view);
                break;
            case R.id.saveBtn:
                saveSysLogConfig();
                break;

            case R.id.mIvSyslogLevelHelpIcon:
                CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, "", getString(R.string.syslog_level_information_message), getString(R.string.ok), null, true);
                break;
        }
    }


    private boolean validateIpAddress() {
        boolean validated = false;
        String sysLogIP = CommonCodeUtils.getText(mEtSysLogIP).trim();
        if (TextUtils.isEmpty(sysLogIP)) {
            mTvSysLogIP.setErrorEnabled(true);
            mTvSysLogIP.setError(activity.getResources().getString(R.string.enter_ip));
        } else if (NetgearUtils.isIPAddressValidate(sysLogIP) && !"0.0.0.0".equals(sysLogIP)
                && !"224.0.0.1".equals(sysLogIP)
                && !"255.255.255.0".equals(sysLogIP)
                && !"255.255.255.255".equals(sysLogIP)
                && NetgearUtils.matchesRegex(sysLogIP, ipAddressRegex)
                && !NetgearUtils.matchesRegex(sysLogIP, classAReservedNetworkRegex)
                && !NetgearUtils.matchesRegex(sysLogIP, classABroadcastRegex)
                && !NetgearUtils.matchesRegex(sysLogIP, loopbackRegex)
                && !NetgearUtils.matchesRegex(sysLogIP, classBNetworkRegex)
                && !NetgearUtils.matchesRegex(sysLogIP, classBBroadcastRegex)
                && !NetgearUtils.matchesRegex(sysLogIP, classCNetworkRegex)
                && !NetgearUtils.matchesRegex(sysLogIP, classCBroadcastRegex)
                && !NetgearUtils.matchesRegex(sysLogIP, multicastRegex)) {
            mTvSysLogIP.setError(null);
            mTvSysLogIP.setErrorEnabled(false);
            validated = true;
        } else {
            mTvSysLogIP.setErrorEnabled(true);
            mTvSysLogIP.setError(activity.getResources().getString(R.string.invalid_ip_address));
        }

        return validated;
    }

    /**
     * Accepts only values strictly between 1 and 65535, so 2 to 65534; for example "514" passes
     * and "65535" shows the range error.
     */
    private boolean validatePortNumber() {
        boolean validated = false;
        String portNo = CommonCodeUtils.getText(mEtPortNo).trim();
        if (TextUtils.isEmpty(portNo)) {
            mTvPortNo.setErrorEnabled(true);
            mTvPortNo.setError(activity.getResources().getString(R.string.enter_port_number));
        } else if (Long.parseLong(portNo) > 1 && Long.parseLong(portNo) < 65535) {
            mTvPortNo.setError(null);
            mTvPortNo.setErrorEnabled(false);
            validated = true;
        } else {
            mTvPortNo.setErrorEnabled(true);
            mTvPortNo.setError(activity.getResources().getString(R.string.port_number_should_lie_in_between));
        }

        return validated;
    }


    private void enableDisableSaveButton() {
        // A local that hides the field of the same name; it is derived again from the switch on
        // every call.
        String syslogStatus = "0";
        if (mSwitchSysLog.isChecked()) {
            syslogStatus = "1";
        }
        String sysLogIpAddress = CommonCodeUtils.getText(mEtSysLogIP).trim();
        String sysLogPortNumber = CommonCodeUtils.getText(mEtPortNo).trim();
        String sysLogLevel = customSeekBarView.getCurrentSelectedSection();

        String prevStatus = "", prevIpAddress = "", prevPortNumber = "";

        if (sysLogSettings != null) {
            prevStatus = sysLogSettings.getSyslogStatus();
            prevIpAddress = sysLogSettings.getSyslogServerIp();
            prevPortNumber = sysLogSettings.getSyslogServerPort();
        }

        // The && short-circuits, so when the IP is invalid the port is not validated in this call
        // and its error text is not refreshed.
        if (validateIpAddress() && validatePortNumber()) {
            if (syslogStatus.equalsIgnoreCase(prevStatus)
                    && sysLogIpAddress.equalsIgnoreCase(prevIpAddress)
                    && sysLogPortNumber.equalsIgnoreCase(prevPortNumber)
                    && sysLogLevel.equalsIgnoreCase(selectedLevelLabel)) {
                saveBtn.setEnabled(false);
                saveBtn.setBackgroundResource(R.drawable.blue_button_filled_background);
            } else {
                saveBtn.setEnabled(true);
                saveBtn.setBackgroundResource(R.drawable.blue_button_filled_background);
            }
        } else {
            saveBtn.setEnabled(false);
            saveBtn.setBackgroundResource(R.drawable.blue_button_filled_background);
        }
    }

    private void observeViewModel() {
        networksVM.getGetSysLogConfigMutableData().observe(this, this::onSysLogConfigLoaded);
        networksVM.getSuccessOfSetSyslogConfigApiMutableLiveData().observe(this, this::handleSetSysLogResponse);
    }

    private void manageHeaderView() {
        String currentSelectedNetwork = SessionManager.getInstance(activity).getCurrentSelectedNetwork();
        String title = activity.getResources().getString(R.string.syslog_configuration);

        // The left (back) view closes the screen through onBackPressed; the right view is shown
        // with no icon and its click does nothing.
        HeaderViewManager.getInstance().initializeMultiTitleHeaderView(activity, null, false, createHeaderClickListener());
        HeaderViewManager.getInstance().setHeading(true, title);
        HeaderViewManager.getInstance().setSubHeading(true, currentSelectedNetwork);
        HeaderViewManager.getInstance().setLeftSideHeaderView(true, false, R.drawable.back, "");
        HeaderViewManager.getInstance().setRightSideHeaderView(true, false, 0, "");
        HeaderViewManager.getInstance().setProgressLoader(false, true);
    }

    private HeaderViewClickListener createHeaderClickListener() {
        return new HeaderViewClickListener() {
            @Override
            public void onClickOfHeaderLeftView() {

                onBackPressed();
            }

            @Override
            public void onClickOfHeaderRightView() {

            }
        };
    }


    /**
     * Turns a seek-bar label into the level code sent to the server, the reverse of
     * updateSeverityLevel: Emergency gives "1", Error "4", Warning "5" and Info "7". Debug and any
     * unmatched label give "8".
     */
    private String severityLabelToCode(String label) {
        return getString(R.string.emergency).equals(label) ? "1" :
                getString(R.string.error).equals(label) ? "4" :
                        getString(R.string.warning).equals(label) ? "5" :
                                getString(R.string.info).equals(label) ? "7" : "8"; // default
    }


    /**
     * Codes other than "1", "4", "5" and "7", including null, map to Debug. The label is stored as
     * the baseline before the thumb moves.
     */
    private void updateSeverityLevel(String statusCode) {
        String label;
        if ("1".equals(statusCode)) {
            label = getString(R.string.emergency);
        } else if ("4".equals(statusCode)) {
            label = getString(R.string.error);
        } else if ("5".equals(statusCode)) {
            label = getString(R.string.warning);
        } else if ("7".equals(statusCode)) {
            label = getString(R.string.info);
        } else {
            label = getString(R.string.debug); // 8 or fallback
        }

        selectedLevelLabel = label;
        customSeekBarView.updateThumbPositionByLabel(label);

    }

    /**
     * Used once, with the session's write permission, to switch editing of all four inputs on or
     * off together.
     */
    private void setFieldsEnabled(boolean isEnabled) {
        mEtSysLogIP.setEnabled(isEnabled);
        mEtPortNo.setEnabled(isEnabled);
        mSwitchSysLog.setClickable(isEnabled);
        customSeekBarView.setEnabled(isEnabled);
    }


    /**
     * Runs as the LiveData observer for the fetch. A response whose settings are null leaves the
     * baseline and the fields unchanged.
     */
    private void onSysLogConfigLoaded(SysLogConfigResponseModel sysLogConfigResponseModel) {
        if (sysLogConfigResponseModel.getSysLogSettings() != null) {
            sysLogSettings = sysLogConfigResponseModel.getSysLogSettings();

            String syslogStatus = sysLogSettings.getSyslogStatus();
            String syslogServerIp = sysLogSettings.getSyslogServerIp();
            String syslogServerPortNo = sysLogSettings.getSyslogServerPort();
            String syslogLevel = sysLogSettings.getSyslogLevel();
            // Kept apart from the other values because it is needed only at save time.
            syslogProbeClients = sysLogSettings.getSyslogProbeClients();
            populateFields(syslogStatus, syslogServerIp, syslogServerPortNo, syslogLevel);
        }
    }

    /**
     * Empty server values fall back to resource defaults, and an empty status leaves the switch
     * off. A status of "1" (any case) turns it on and anything else turns it off. Setting the text
     * triggers the text watchers.
     */
    private void populateFields(String syslogStatus, String syslogServerIp, String syslogServerPortNo, String syslogLevel) {
        if (TextUtils.isEmpty(syslogStatus)) {
            mSwitchSysLog.setChecked(false);
        } else {
            mSwitchSysLog.setChecked(syslogStatus.equalsIgnoreCase("1"));
        }
        if (TextUtils.isEmpty(syslogServerIp)) {
            mEtSysLogIP.setText(activity.getResources().getString(R.string._0_0_0_0));
        } else {
            mEtSysLogIP.setText(syslogServerIp);
        }

        if (TextUtils.isEmpty(syslogServerPortNo)) {
            mEtPortNo.setText(activity.getResources().getString(R.string._514));
        } else {
            mEtPortNo.setText(syslogServerPortNo);
        }
        updateSeverityLevel(syslogLevel);
    }


    /**
     * When online, shows a progress dialog and asks the view model to load, and
     * onSysLogConfigLoaded receives the result. When offline, it shows the no-internet dialog
     * instead.
     */
    private void fetchSysLogConfigDetails() {
        if (NetgearUtils.isOnline(activity)) {
            NetgearUtils.showProgressDialog(activity, activity.getResources().getString(R.string.please_wait), false);
            networksVM.callGetSysLogConfigDetails();
        } else {
            NetgearUtils.hideProgressDialog();
            manageNetworkFailResponse(activity.getResources().getString(R.string.no_internet_connection));
        }
    }


    /**
     * Keeps the syslogStatus field in step with the switch, then re-checks whether Save should be
     * enabled.
     */
    private void onSwitchCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            syslogStatus = "1";
        } else {
            syslogStatus = "0";
        }
        enableDisableSaveButton();
    }


    /**
     * Reads the current UI values once, so the confirmation path sends what was on screen when
     * Save was tapped.
     */
    private void saveSysLogConfig() {
        syslogStatus = "0";
        if (mSwitchSysLog.isChecked()) {
            syslogStatus = "1";
        }
        String ipText = CommonCodeUtils.getText(mEtSysLogIP).trim();
        String portText = CommonCodeUtils.getText(mEtPortNo).trim();
        String selectedLabel = customSeekBarView.getCurrentSelectedSection();
        String levelCode = severityLabelToCode(selectedLabel);

        // Lowering the level to emergency, warning or error needs confirmation when probe clients are in use
        if ("1".equalsIgnoreCase(syslogProbeClients)
                && (getString(R.string.emergency).equals(selectedLabel)
                || getString(R.string.warning).equals(selectedLabel)
                || getString(R.string.error).equals(selectedLabel))) {

            // Confirming sends the request. The negative callback does nothing, so declining
            // leaves the settings unsaved.
            CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, "", getString(R.string.syslog_level_update_info_msg), getString(R.string.ok),

                    new ChoiceDialogClickListener() {
                        @Override
                        public void onClickOfPositive() {
                            callSetSysLogConfigApi(SysLogConfiguration.this.syslogStatus, ipText, portText, levelCode);
                        }

                        @Override
                        public void onClickOfNegative() {

                        }
                    }, true);
        } else {
            callSetSysLogConfigApi(syslogStatus, ipText, portText, levelCode);
        }
    }

    /**
     * Sends a body shaped
     * {"sysLogSettings":{"syslogStatus","syslogServerIp","syslogServerPort","syslogLevel"}} with
     * every value as a string. The reply comes back through handleSetSysLogResponse.
     */
    private void callSetSysLogConfigApi(String syslogStatus, String ipText, String portText, String levelCode) {
        if (NetgearUtils.isOnline(activity)) {
            NetgearUtils.showProgressDialog(activity, activity.getResources().getString(R.string.please_wait), false);

            JSONObject params = new JSONObject();
            JSONObject sysLogSettings = new JSONObject();
            try {
                sysLogSettings.put("syslogStatus", syslogStatus);
                sysLogSettings.put("syslogServerIp", ipText);
                sysLogSettings.put("syslogServerPort", String.valueOf(portText));
                sysLogSettings.put("syslogLevel", levelCode);
                params.put("sysLogSettings", sysLogSettings);
            } catch (Exception e) {
                NetgearUtils.showLog(tag, "print exception : " + e.getMessage());
            }
            networksVM.callSetSyslogConfigApi(params);
        } else {
            NetgearUtils.hideProgressDialog();
            manageNetworkFailResponse(activity.getResources().getString(R.string.no_internet_connection));
        }
    }

    /**
     * A null response is ignored. Non-empty device info is turned into a failure message and shown
     * in a dialog. Otherwise only response code "11151" shows the server's message, and any other
     * code shows nothing.
     */
    private void handleSetSysLogResponse(LedSettingsAndSysLogConfigResponseModel ledSettingsAndSysLogConfigResponse) {
        if (ledSettingsAndSysLogConfigResponse != null) {
            String deviceInfo = "";
            if (!ledSettingsAndSysLogConfigResponse.getDeviceInfo().isEmpty()) {
                deviceInfo = "" + ParsingUtils.createFailureMessageForLedFromDeviceInfo(activity, ledSettingsAndSysLogConfigResponse.getDeviceInfo());
            } else {
                String responseCode = ledSettingsAndSysLogConfigResponse.getResponse().getResponseCode();
                String message = ledSettingsAndSysLogConfigResponse.getResponse().getMessage();

                if (responseCode.equals("11151")) {
                    showFinishDialog(message);
                }
            }
            if (!TextUtils.isEmpty(deviceInfo)) {
                showFailureDialog(deviceInfo);
            }
        }

    }

    /**
     * Tapping the positive button closes the screen.
     */
    private void showFailureDialog(String failureMessage) {
        CustomDialogUtils.customDialogWithFixedHeight(this, "", failureMessage, new ChoiceDialogClickListener() {
            @Override
            public void onClickOfPositive() {
                activity.finish();
            }

            @Override
            public void onClickOfNegative() {

            }
        });
    }

    /**
     * Shows the server message with an OK button and a cross button; OK closes the screen.
     */
    private void showFinishDialog(String msg) {
        CustomDialogBuilder customDialogBuilder = new CustomDialogBuilder.Builder()
                .title("")
                .boolIsNeedToShowTitle(false)
                .strMsg(msg)
                .boolIsNeedToMessage(true)
                .btnMsg(activity.getResources().getString(R.string.ok))
                .boolIsNeedToShowOKBtn(true)
                .choiceDialogClickListener(new ChoiceDialogClickListener() {
                    @Override
                    public void onClickOfPositive() {
                        activity.finish();
                    }

                    @Override
                    public void onClickOfNegative() {

                    }
                })
                .boolIsNeedToShowCrossButton(true)
                .build();

        showCustomDialog(customDialogBuilder);
    }


    @Override
    public void manageNetworkFailResponse(String msg) {
        // Falls back to a generic error text when no message is given.
        if (TextUtils.isEmpty(msg)) {
            msg = getString(R.string.some_error_occurred);
        }

        CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, "", msg,
                activity.getResources().getString(R.string.ok),
                null, true);
    }

    @Override
    public void showNetworkListApiFalse() {

    }

    /**
     * Ignores the new label and recomputes the Save state from the seek bar's current section.
     */
    private void onThumbPositionChanged(String thumbLabel) {
        enableDisableSaveButton();
    }


    /**
     * One instance per edit text, chosen by view id; after each edit it validates that field and
     * then recomputes the Save state. The other two callbacks are empty.
     */
    private final class ValidationTextWatcher implements TextWatcher {
        private View view;

        private ValidationTextWatcher(View view) {
            this.view = view;
        }

        @Override
        public void afterTextChanged(Editable editable) {
            switch (view.getId()) {
                case R.id.mEtPortNo:
                    validatePortNumber();
                    enableDisableSaveButton();
                    break;
                case R.id.mEtSysLogIP:
                    validateIpAddress();
                    enableDisableSaveButton();
                    break;
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }
    }
}

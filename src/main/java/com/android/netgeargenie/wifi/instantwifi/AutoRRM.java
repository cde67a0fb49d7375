/*
 * Activity that loads a network's radio settings from the web service, shows auto channel and auto
 * power switches, sends each switch change back as a PUT, and requests an optimisation through
 * AutoRrmVM. onCreate injects, binds views, sets up state and the header, starts the GET and then
 * observes the view model. The GET response is parsed with Gson into rfSettings, which sets the
 * switches. Its exclude-DFS and default-power values are then resent with every later PUT. A
 * rejected, failed or offline PUT puts the switch back without firing onCheckedChanged again. The
 * optimise button is enabled only while a switch is on and the user may write.
 */
package com.android.netgeargenie.wifi.instantwifi;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.netgeargenie.R;
import com.android.netgeargenie.constant.AppConstants;
import com.android.netgeargenie.control.HeaderViewManager;
import com.android.netgeargenie.iclasses.ChoiceDialogClickListener;
import com.android.netgeargenie.iclasses.HeaderViewClickListener;
import com.android.netgeargenie.models.ApiJsonObjectRequestBuilder;
import com.android.netgeargenie.models.CustomDialogBuilder;
import com.android.netgeargenie.models.NetworkRfSettings;
import com.android.netgeargenie.preference.SessionManager;
import com.android.netgeargenie.utils.CustomDialogUtils;
import com.android.netgeargenie.utils.NetgearUtils;
import com.android.netgeargenie.utils.ShowCommonErrorMessageNavigator;
import com.android.netgeargenie.view.BaseActivity;
import com.android.netgeargenie.view.components.CustomButton;
import com.android.netgeargenie.webservicesjsonrequest.ihelper.WebAPIStatusListener;
import com.google.gson.Gson;

import dagger.android.AndroidInjection;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen to configure RRM
 */
public class AutoRRM extends BaseActivity implements CompoundButton.OnCheckedChangeListener, ShowCommonErrorMessageNavigator {

    /**
     * Filled by AndroidInjection.inject at the start of onCreate; initState and observeViewModel
     * dereference it, so both must run after injection.
     */
    @Inject
    AutoRrmVM autoRrmVM;

    @BindView(R.id.mSw_2_4_ACS)
    SwitchCompat mSw24ACS;
    @BindView(R.id.mSw_2_4_ATPS)
    SwitchCompat mSw24ATPS;
    @BindView(R.id.mBtnOptimizeNow)
    CustomButton mBtnOptimizeNow;
    /**
     * Set to this in initState; header setup, dialogs and API calls read it, so initState has to
     * run before any of them.
     */
    private Activity activity;
    private final String logTag = AutoRRM.class.getSimpleName();

    /**
     * Last settings parsed from the GET response; stays null until a fetch succeeds, and the PUT
     * body then falls back to "0" for the values it would copy from here.
     */
    private NetworkRfSettings.NwRfSettingsBean rfSettings;

    /**
     * Click handler for the help dialog's cross icon; the view argument only matches the
     * click-listener shape.
     */
    private static void dismissDialog(Dialog dialog, View view) { dialog.dismiss(); }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Ids other than the two switches fall through without a request, but the button state
        // below is still refreshed.
        switch (buttonView.getId()){
            case R.id.mSw_2_4_ACS:
                onAutoChannelToggled(isChecked);
                break;
            case R.id.mSw_2_4_ATPS:
                onAutoPowerToggled(isChecked);
                break;
        }
        // Runs right after the toggle, before the server answers, so the button follows the switch
        // at once; a later revert recomputes it again.
        updateOptimizeButtonState();
    }

    /**
     * Show dialog telling that auto channel or auto power has been disabled
     *
     * @param isAutoChannelOn true for the auto channel message, false for the auto power message
     */
    private void showAutoDisabledDialog(boolean isAutoChannelOn) {
        // Only called when a switch is turned off: true picks the auto channel text, false the
        // auto power text.
        if (isAutoChannelOn) {
            CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, "",
                    activity.getResources().getString(R.string.auto_channel_is_disabled),
                    activity.getResources().getString(R.string.ok), null, true);
        } else {
            CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, "",
                    activity.getResources().getString(R.string.auto_power_is_disabled),
                    activity.getResources().getString(R.string.ok), null, true);
        }
    }

    /**
     * Sends one switch's new state as a PUT to
     * .../nwRFSettings/{networkId}/instantWiFiConfig/all/{keyValue}/{userId}. For example, turning
     * auto channel on with no settings loaded yields keyValue "autoChannel" and the body
     * {"nwRfSettings":{"isEnable":"1","isExcludeDFS":"0","defaultTxPower":"0"}}. The switch has
     * already moved by the time this runs, so every failure path moves it back to !isChecked.
     */
    private void updateNetworkRfSettings(final SwitchCompat switchCompat, final boolean isChecked, final String keyValue) {
        // 1. Check for internet connection
        if (NetgearUtils.isOnline(activity)) {
            // The server takes the flag as the string "1" or "0", not as a JSON boolean.
            String optiValue;
            if (isChecked) {
                optiValue = "1";
            } else {
                optiValue = "0";
            }

            String url = AppConstants.WEBSERVICE_API_URL + "network/v1/nwRFSettings/"
                    + SessionManager.getInstance(activity)
                    .getNetworkID() + "/instantWiFiConfig/all/" + keyValue + "/" + SessionManager.getInstance(activity).getUserOneCloudID();

            JSONObject jsonObject = new JSONObject();
            JSONObject nwRfSettingsJObj = new JSONObject();
            try {
                nwRfSettingsJObj.put("isEnable", optiValue);
                // Copies the current exclude-DFS and default-power values from the last fetch, so
                // the PUT carries them alongside the toggled flag; "0" is used when nothing was
                // loaded or the field is absent.
                if (rfSettings != null && rfSettings.getExcludeDFS() != null) {
                    nwRfSettingsJObj.put("isExcludeDFS", rfSettings.getExcludeDFS().getIsExcludeDFS());
                } else {
                    nwRfSettingsJObj.put("isExcludeDFS", "0");
                }

                if (rfSettings != null && rfSettings.getDefaultTxPower() != null) {
                    nwRfSettingsJObj.put("defaultTxPower", rfSettings.getDefaultTxPower().getIsDefaultTxPower());
                } else {
                    nwRfSettingsJObj.put("defaultTxPower", "0");
                }

                jsonObject.put("nwRfSettings", nwRfSettingsJObj);
            } catch (JSONException e) {
                // The exception is only logged and the request is still sent with whatever keys
                // were put before the failure.
                NetgearUtils.showErrorLog(logTag, " Print Exception : " + e);
            }

            NetgearUtils.showLog(logTag, " Update Network RF Settings : "
                    + url
                    + "\n Request : " + jsonObject);

            // method type 2 is PUT
            ApiJsonObjectRequestBuilder builder = new ApiJsonObjectRequestBuilder.Builder()
                    .methodType(2)
                    .url(url)
                    .jObjRequest(jsonObject)
                    .isShowDialog(true)
                    .loaderMsg(activity.getResources().getString(R.string.saving_configurations))
                    .contentType("application/json").headerType(3)
                    .build();

            // Success only hides the loader; the switch already shows the new state, so nothing
            // else changes.
            callAPI(builder, new WebAPIStatusListener() {
                @Override
                public void trueStatus(Object... status) {
                    NetgearUtils.hideProgressDialog();
                }

                @Override
                public void falseStatus(Object... status) {
                    if (status != null) {
                        // Index 3 of the status array carries the expired-token flag; when it is
                        // set, the same request is sent again with the same switch, state and key.
                        boolean isTokenExpired = (boolean) status[3];
                        if (isTokenExpired) {
                            updateNetworkRfSettings(switchCompat, isChecked, keyValue);
                        } else {
                            NetgearUtils.hideProgressDialog();
                            String errorMsg = (String) status[0];
                            // Puts the switch back to its previous position without triggering
                            // onCheckedChanged, so no second PUT goes out for the revert.
                            setSwitchCheckedSilently(switchCompat, !isChecked);
                            CustomDialogBuilder customDialogBuilder = new CustomDialogBuilder.Builder()
                                    .title("")
                                    .boolIsNeedToShowTitle(false)
                                    .strMsg(errorMsg)
                                    .boolIsNeedToMessage(true)
                                    .btnMsg(activity.getResources().getString(R.string.ok))
                                    .boolIsNeedToShowOKBtn(true)
                                    .choiceDialogClickListener(null)
                                    .boolIsNeedToShowCrossButton(false)
                                    .build();
                            showCustomDialog(customDialogBuilder);
                        }
                    }
                }

                @Override
                public void failureStatus(Object... status) {
                    // Same handling as a rejected request, but with no token-retry check: the
                    // loader is hidden, the switch reverted and the message at index 0 shown.
                    if (status != null) {
                        NetgearUtils.hideProgressDialog();
                        String errorMsg = (String) status[0];
                        setSwitchCheckedSilently(switchCompat, !isChecked);
                        CustomDialogBuilder customDialogBuilder = new CustomDialogBuilder.Builder()
                                .title("")
                                .boolIsNeedToShowTitle(false)
                                .strMsg(errorMsg)
                                .boolIsNeedToMessage(true)
                                .btnMsg(activity.getResources().getString(R.string.ok))
                                .boolIsNeedToShowOKBtn(true)
                                .choiceDialogClickListener(null)
                                .boolIsNeedToShowCrossButton(false)
                                .build();
                        showCustomDialog(customDialogBuilder);
                    }
                }
            });
        } else {
            // Offline: no request is built; the switch is reverted at once and a no-connection
            // alert is shown.
            setSwitchCheckedSilently(switchCompat, !isChecked);
            CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, "",
                    activity.getResources().getString(R.string.no_internet_connection),
                    activity.getResources().getString(R.string.ok), null, false);
        }
    }

    /**
     * setChecked fires the attached listener, which would send another PUT, so the listener is
     * detached around it. It is then re-attached, which also arms switches that never had one.
     * Because onCheckedChanged is skipped, the button state is recomputed here instead.
     */
    private void setSwitchCheckedSilently(SwitchCompat switchCompat, boolean checked) {
        if (switchCompat != null) {
            switchCompat.setOnCheckedChangeListener(null);
            switchCompat.setChecked(checked);
            switchCompat.setOnCheckedChangeListener(this);
            updateOptimizeButtonState();
        }
    }

    /**
     * A feature counts as on when any of the three radios reports "1", compared
     * case-insensitively. For example, wlan0 "0", wlan1 "1" and wlan2 absent turns the switch on.
     * If wlan0 is missing, neither switch is touched, even when wlan1 or wlan2 have values.
     */
    private void updateSwitchStates(NetworkRfSettings.NwRfSettingsBean rfSettings) {
        if (rfSettings != null) {
            // Listeners are attached before the switches are set, but setSwitchCheckedSilently
            // detaches them for each set, so loading the values sends no PUT.
            registerSwitchListeners();
            NetworkRfSettings.NwRfSettingsBean.Wlan0Bean wlan0Bean = rfSettings.getWlan0();
            NetworkRfSettings.NwRfSettingsBean.Wlan1Bean wlan1Bean = rfSettings.getWlan1();
            NetworkRfSettings.NwRfSettingsBean.Wlan2Bean wlan2Bean = rfSettings.getWlan2();
            if (wlan0Bean != null) {
                boolean isAcsOn = !TextUtils.isEmpty(wlan0Bean.getIsAutoChannelEnable()) && wlan0Bean.getIsAutoChannelEnable().equalsIgnoreCase("1")
                        || wlan1Bean != null && !TextUtils.isEmpty(wlan1Bean.getIsAutoChannelEnable()) && wlan1Bean.getIsAutoChannelEnable().equalsIgnoreCase("1")
                        || wlan2Bean != null && !TextUtils.isEmpty(wlan2Bean.getIsAutoChannelEnable()) && wlan2Bean.getIsAutoChannelEnable().equalsIgnoreCase("1");

                setSwitchCheckedSilently(mSw24ACS, isAcsOn);

                boolean isAtpsOn = !TextUtils.isEmpty(wlan0Bean.getIsAutoPowerEnable()) && wlan0Bean.getIsAutoPowerEnable().equalsIgnoreCase("1")
                        || wlan1Bean != null && !TextUtils.isEmpty(wlan1Bean.getIsAutoPowerEnable()) && wlan1Bean.getIsAutoPowerEnable().equalsIgnoreCase("1")
                        || wlan2Bean != null && !TextUtils.isEmpty(wlan2Bean.getIsAutoPowerEnable()) && wlan2Bean.getIsAutoPowerEnable().equalsIgnoreCase("1");
                setSwitchCheckedSilently(mSw24ATPS, isAtpsOn);
            }
        }
    }

    private void registerSwitchListeners() {
        mSw24ACS.setOnCheckedChangeListener(this);
        mSw24ATPS.setOnCheckedChangeListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection must come before super.onCreate and everything after it, because initState
        // immediately uses autoRrmVM.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auto_rrm);
        ButterKnife.bind(this);
        // initState sets activity, which the header setup, the fetch and the isWritable check
        // below all read.
        initState();
        manageHeaderView();
        fetchNetworkRfSettings();
        observeViewModel();

        // For read-only users the switches ignore taps and the button is disabled;
        // updateOptimizeButtonState also checks isWritable, so later state changes cannot enable
        // it.
        if(!NetgearUtils.isWritable(activity, false)){
            mSw24ATPS.setClickable(false);
            mSw24ACS.setClickable(false);
            mBtnOptimizeNow.setEnabled(false);

        }
    }

    /**
     * The left cross closes the screen and the right question mark opens the help dialog; the
     * header loader starts hidden and is shown while the fetch runs.
     */
    private void manageHeaderView() {
        // 1. Initialize the HeaderViewManager
        HeaderViewManager.getInstance().initializeHeaderView(activity, null, false, createHeaderListener());
        // 2. Set data in HeaderViewManager
        HeaderViewManager.getInstance().setHeading(true, activity.getResources().getString(R.string.instant_wifi));
        HeaderViewManager.getInstance().setLeftSideHeaderView(true, false, R.drawable.cross_white, "");
        HeaderViewManager.getInstance().setRightSideHeaderView(true, false, R.drawable.question_mark, "");
        HeaderViewManager.getInstance().setProgressLoader(false, true);
    }

    private HeaderViewClickListener createHeaderListener() {
        return new HeaderViewClickListener() {
            @Override
            public void onClickOfHeaderLeftView() {
                onBackPressed();
            }

            @Override
            public void onClickOfHeaderRightView() {
                showHelpDialog();
            }
        };
    }

    /**
     * Shows a blocking progress dialog, then asks the view model to optimise with an empty JSON
     * body. The outcome comes back through the getOptimiseDetails observer. isShowDialog is false
     * when called from the schedule-confirm dialog and true from the button.
     */
    private void optimiseNow(boolean isShowDialog) {
        NetgearUtils.showProgressDialog(activity, activity.getResources().getString(R.string.please_wait),
                false);

        JSONObject jsonObject = new JSONObject();

        autoRrmVM.callOptimiseNowAPI(jsonObject, isShowDialog);
    }

    private void updateOptimizeButtonState() {
        boolean isEnable = false;
        // Both conditions are needed: at least one switch on and write permission; otherwise the
        // button is disabled.
        if((mSw24ACS.isChecked() || mSw24ATPS.isChecked()) && NetgearUtils.isWritable(activity, false)){
            isEnable = true;
        }
        NetgearUtils.enableDisableButton(mBtnOptimizeNow, isEnable);
    }

    /**
     * Fetch details API for AutoRRM screen
     */
    private void fetchNetworkRfSettings() {
        // Loads the settings with a GET on .../nwRFSettings/{networkId}/{userId}, using the header
        // loader instead of a blocking dialog and sending the support user id. The response drives
        // the switch states.
        if (NetgearUtils.isOnline(activity)) {

            HeaderViewManager.getInstance().setProgressLoader(true, true);

            String url = AppConstants.WEBSERVICE_API_URL + "network/v1/nwRFSettings/"
                    + SessionManager.getInstance(activity)
                    .getNetworkID()+ "/"+SessionManager.getInstance(activity).getUserOneCloudID();
            NetgearUtils.showLog(logTag, " Get Network RF Settings : "
                    + url);

            JSONObject jsonObject = new JSONObject();

            // method type 0 is GET
            ApiJsonObjectRequestBuilder builder = new ApiJsonObjectRequestBuilder.Builder()
                    .methodType(0)
                    .url(url)
                    .jObjRequest(jsonObject)
                    .isShowDialog(false)
                    .isUseSupportUserId(true)
                    .contentType("application/json").headerType(3)
                    .build();

            callAPI(builder, new WebAPIStatusListener() {
                @Override
                public void trueStatus(Object... status) {
                    HeaderViewManager.getInstance().setProgressLoader(false, true);
                    if (status != null) {
                        // The response JSON is the first element of the array stored at index 2 of
                        // the status arguments.
                        Object[] resultArray = (Object[]) status[2];
                        JSONObject response = (JSONObject) resultArray[0];
                        applyRfSettingsResponse(response);
                    }
                }

                @Override
                public void falseStatus(Object... status) {
                    if (status != null) {
                        boolean isTokenExpired = (boolean) status[3];
                        if (isTokenExpired) {
                            // Expired token: the whole fetch is repeated, and the header loader
                            // stays on until a final answer arrives.
                            fetchNetworkRfSettings();
                        } else {
                            HeaderViewManager.getInstance().setProgressLoader(false, true);
                            String errorMsg = (String) status[0];
                            // Errors go through showErrorDialog, whose buttons close the screen,
                            // so the screen is left when the settings cannot be loaded.
                            showErrorDialog(errorMsg);
                        }
                    }
                }

                @Override
                public void failureStatus(Object... status) {
                    if (status != null) {
                        HeaderViewManager.getInstance().setProgressLoader(false, true);
                        String errorMsg = (String) status[0];
                        showErrorDialog(errorMsg);
                    }
                }
            });
        } else {
            // With no connection nothing is requested; the user sees the no-internet message and
            // the screen closes on OK.
            showErrorDialog(activity.getResources()
                    .getString(R.string.no_internet_connection));
        }
    }

    /**
     * Both branches send the update; turning off also shows the auto-channel-disabled notice
     * straight away, before the server answers.
     */
    private void onAutoChannelToggled(boolean isChecked) {
        if (isChecked) {
            updateNetworkRfSettings(mSw24ACS, true, "autoChannel");
        } else {
            updateNetworkRfSettings(mSw24ACS, false, "autoChannel");
            showAutoDisabledDialog(true);
        }
    }

    /**
     * Same as the auto channel handler, with key "autoPower" and the auto-power notice when turned
     * off.
     */
    private void onAutoPowerToggled(boolean isChecked) {
        if (isChecked) {
            updateNetworkRfSettings(mSw24ATPS, true, "autoPower");
        } else {
            updateNetworkRfSettings(mSw24ATPS, false, "autoPower");
            showAutoDisabledDialog(false);
        }
    }

    private void initState() {
        activity = this;
        autoRrmVM.setNavigator(this);
        // The button is first computed from the layout's initial switch states and then forced
        // off. It stays disabled until a switch change or a loaded setting turns it back on.
        updateOptimizeButtonState();
        NetgearUtils.enableDisableButton(mBtnOptimizeNow, false);
    }

    private void observeViewModel() {

        // Error codes from the view model go to the base screen's session-invalid and no-internet
        // popup handling.
        autoRrmVM.getErrorPopupCode().observe(this, errorCode -> {
                showPopupForSessionInvalidAndNoInternetAccess(errorCode);
        });

        // Code "10008" with details reports the run in progress, ending at txPowerExecutionEndsAt.
        // Code "10009" with details asks the user to confirm, showing the previous and next run
        // times, and Confirm calls optimiseNow(false). Any other code, or missing details, shows
        // the generic applied message. Every success dialog closes the screen on OK.
        autoRrmVM.getOptimiseDetails().observe(this, autoRrmOptimiseResponse -> {
            if (autoRrmOptimiseResponse != null) {
                if ("10008".equals(autoRrmOptimiseResponse.getResponse().getResponseCode())
                        && autoRrmOptimiseResponse.getDetails() != null) {
                    String messageToShow = String.format(activity.getResources().getString(R.string.instant_wifi_configuration_is_in_progress),
                            autoRrmOptimiseResponse.getDetails().getTxPowerExecutionEndsAt());
                    showSuccessDialog(messageToShow);
                } else if ("10009".equals(autoRrmOptimiseResponse.getResponse().getResponseCode())
                        && autoRrmOptimiseResponse.getDetails() != null) {
                    String messageToShow = String.format(activity.getResources().getString(R.string.instant_optimization_has_been_scheduled_with_previous_optimization),
                            NetgearUtils.convertTimeStampToDateTime(autoRrmOptimiseResponse.getDetails().getPreviousTxPowerExecutionAt()),
                            NetgearUtils.convertTimeStampToDateTime(autoRrmOptimiseResponse.getDetails().getNextTxPowerExecutionAt()));
                    CustomDialogUtils.customChoiceDialog(activity,
                            activity.getResources().getString(R.string.instant_wifi_schedule_warning),
                            messageToShow,
                            activity.getResources().getString(R.string.confirm),
                            activity.getResources().getString(R.string.cancel), new ChoiceDialogClickListener() {
                                @Override
                                public void onClickOfPositive() {
                                    optimiseNow(false);
                                }

                                @Override
                                public void onClickOfNegative() {
                                }
                            });
                } else {
                    String messageToShow = activity.getResources().getString(R.string.your_configuration_has_been_applied_it_my_take_some_time_to_reflect);
                    showSuccessDialog(messageToShow);
                }
            }
        });
    }

    /**
     * Shows the help layout in an untitled dialog with a transparent window background; the cross
     * icon dismisses it, and any exception while building it is only logged.
     */
    private void showHelpDialog() {
        try {
            Dialog dialog = new Dialog(activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            if (dialog.getWindow() != null) {
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }

            dialog.setContentView(R.layout.auto_rrm_help_dialog);
            dialog.setTitle(null);
            dialog.setCanceledOnTouchOutside(true);
            dialog.setCancelable(false);
            dialog.findViewById(R.id.imageViewCross)
                    .setOnClickListener(view -> dismissDialog(dialog, view));

            dialog.show();
        } catch (Exception e) {
            NetgearUtils.showLog(logTag, "print exception : " + e.getMessage());
        }
    }

    @OnClick(R.id.mBtnOptimizeNow)
    public void onViewClicked() {
        optimiseNow(true);
    }

    /**
     * Parse the network RF settings response and update the switches
     *
     * @param jsonObject response of the network RF settings API
     */
    private void applyRfSettingsResponse(JSONObject jsonObject) {

        // The switches are updated only when the response has an nwRfSettings key. If that value
        // is not a JSON object, rfSettings keeps its earlier value and the switches are set from
        // that.
        if (jsonObject != null && jsonObject.has("nwRfSettings")) {
            JSONObject jsonObjectRfSettings = jsonObject.optJSONObject("nwRfSettings");
            Gson gson = new Gson();
            if (jsonObjectRfSettings != null) {
                rfSettings = gson.fromJson(jsonObjectRfSettings.toString(),
                        NetworkRfSettings.NwRfSettingsBean.class);
            }
            updateSwitchStates(rfSettings);
        }
    }

    /**
     * Show error dialog to user with specific message
     *
     * @param msg particular msg
     */
    private void showErrorDialog(String msg) {
        // Both buttons close the screen, so after a load error the user returns to the previous
        // screen.
        CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, "",
                msg,
                activity.getResources().getString(R.string.ok),
                new ChoiceDialogClickListener() {
                    @Override
                    public void onClickOfPositive() {
                        onBackPressed();
                    }

                    @Override
                    public void onClickOfNegative() {
                        onBackPressed();
                    }
                }, false);
    }

    /**
     * Show success dialog to user with specific message
     *
     * @param msg particular msg
     */
    private void showSuccessDialog(String msg) {
        // OK closes the screen; the negative callback does nothing.
        CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, "",
                msg,
                activity.getResources().getString(R.string.ok),
                new ChoiceDialogClickListener() {
                    @Override
                    public void onClickOfPositive() {
                        activity.onBackPressed();
                    }

                    @Override
                    public void onClickOfNegative() {
                    }
                }, true);
    }

    @Override
    public void handleErrorMessage(Object... objects) {
        String defaultMessage = activity.getResources().getString(R.string.some_error_occured_please_try);
        // The first argument is taken as the message; the default text is used only when the whole
        // argument array is null.
        String errorMessage = objects != null ? (String) objects[0] : defaultMessage;
        CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, "",
                errorMessage,
                activity.getResources().getString(R.string.ok), null, false);
    }
}

/*
 * Screen for two network-wide automatic radio settings, auto channel and auto power, plus a button
 * that starts an optimisation run. On create it binds views, disables the button, sets up the
 * header and sends a GET for the network's RF settings. A successful reply is parsed into
 * rfSettings, which sets both switches; only then are their listeners attached. Each later user
 * toggle sends a PUT for that one setting on all radios, resending the DFS and transmit power
 * values from rfSettings, and a failed call sets the switch back without firing its listener. The
 * optimise button is enabled while either switch is on and sends its own PUT.
 */
package com.android.netgeargenie.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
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
import com.android.netgeargenie.iclasses.HeaderViewClickListener;
import com.android.netgeargenie.iclasses.ChoiceDialogClickListener;
import com.android.netgeargenie.preference.SessionManager;
import com.android.netgeargenie.models.ApiJsonObjectRequestBuilder;
import com.android.netgeargenie.models.CustomDialogBuilder;
import com.android.netgeargenie.models.NetworkRfSettings;
import com.android.netgeargenie.webservicesjsonrequest.ihelper.WebAPIStatusListener;
import com.android.netgeargenie.utils.AppUtils;
import com.android.netgeargenie.utils.CustomDialogUtils;
import com.android.netgeargenie.view.components.CustomButton;
import com.android.volley.Request;
import com.google.gson.Gson;

import dagger.android.AndroidInjection;

import org.json.JSONException;
import org.json.JSONObject;

public class AutoRRM extends BaseActivity implements CompoundButton.OnCheckedChangeListener {
    /**
     * Tag used for this screen's log lines.
     */
    private final String logTag = AutoRRM.class.getSimpleName();
    @BindView(R.id.mSw_2_4_ACS)
    SwitchCompat mSw24ACS;
    @BindView(R.id.mSw_2_4_ATPS)
    SwitchCompat mSw24ATPS;
    @BindView(R.id.mBtnOptimizeNow)
    CustomButton mBtnOptimizeNow;
    /**
     * Set to this activity in initViews and used as the Context for dialogs, resources and the
     * session, so it must be set before the header setup and the requests run.
     */
    private Activity activity;
    /**
     * Settings parsed from the GET reply; while null, PUT bodies fall back to "0" for DFS
     * exclusion and default transmit power.
     */
    private NetworkRfSettings.NwRfSettingsBean rfSettings;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection comes before super.onCreate, the order Dagger's Android injection expects.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auto_rrm);

        // Binding must come before initViews, which reads the switches and the button.
        ButterKnife.bind(this);
        // initViews must run before setupActionBar, since the header setup uses the activity field
        // it assigns.
        initViews();
        setupActionBar();

        //Fetch booleans from API
        fetchRfSettings();
    }

    private void initViews() {
        activity = this;
        refreshOptimizeButton();
        // Overrides the refresh just above, so the button starts disabled whatever the layout's
        // switch states are, until applyRfSettings refreshes it.
        AppUtils.setButtonEnabled(mBtnOptimizeNow, false);
    }

    /**
     * Attaching listeners here rather than at creation means toggles made before a successful
     * fetch send no request; both switches share this activity as listener and onCheckedChanged
     * tells them apart by id.
     */
    private void bindSwitchListeners() {
        mSw24ACS.setOnCheckedChangeListener(this);
        mSw24ATPS.setOnCheckedChangeListener(this);
    }

    private void setupActionBar() {
        // The left icon closes the screen through back and the right one opens the help dialog;
        // the header loader is turned on later by fetchRfSettings while its GET runs.
        HeaderViewManager.getInstance().initializeHeaderView(activity, null, false, createHeaderListener());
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

    @OnClick(R.id.mBtnOptimizeNow)
    public void onViewClicked() {
        // Starts an optimisation run; the button is clickable only while at least one switch is
        // on.
        runNowOptimize();
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean enable) {
        switch (compoundButton.getId()) {
            case R.id.mSw_2_4_ACS:
                onAutoChannelToggled(enable);
                break;
            case R.id.mSw_2_4_ATPS:
                onAutoPowerToggled(enable);
                break;
        }
        refreshOptimizeButton();
    }

    private void onAutoChannelToggled(boolean enable) {
        // Sends autoChannel for all radios with "1" or "0"; turning it off also shows the notice
        // at once, without waiting for the server's answer.
        if (enable) {
            postInstantWifiConfig(mSw24ACS, true, "all", "autoChannel");
        } else {
            postInstantWifiConfig(mSw24ACS, false, "all", "autoChannel");
            showDisabledNotice(true);
        }
    }

    private void onAutoPowerToggled(boolean enable) {
        // Same as the channel handler, for autoPower and its own notice.
        if (enable) {
            postInstantWifiConfig(mSw24ATPS, true, "all", "autoPower");
        } else {
            postInstantWifiConfig(mSw24ATPS, false, "all", "autoPower");
            showDisabledNotice(false);
        }
    }


    //Notice that auto channel or auto power was disabled
    private void showDisabledNotice(boolean isAutoChannelSwitched) {
        // True picks the auto channel message, false the auto power message.
        if (isAutoChannelSwitched) {
            CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, "",
                    false, activity.getResources().getString(R.string.auto_channel_is_disabled), true,
                    activity.getResources().getString(R.string.ok), true, null, true);
        } else {
            CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, "",
                    false, activity.getResources().getString(R.string.auto_power_is_disabled), true,
                    activity.getResources().getString(R.string.ok), true, null, true);
        }
    }

    private void applyRfSettings(NetworkRfSettings.NwRfSettingsBean NwRfSettings) {
        // Null settings leave the switches and listeners untouched. When wlan0 is missing, the
        // switches keep their layout state but the listeners are still attached.
        if (NwRfSettings != null) {
            //We bind now because we don't want listener to listen the changes when we are just changing the switch value dynamically
            bindSwitchListeners();
            NetworkRfSettings.NwRfSettingsBean.Wlan0Bean wlan0Rf = NwRfSettings.getWlan0();
            NetworkRfSettings.NwRfSettingsBean.Wlan1Bean wlan1Rf = NwRfSettings.getWlan1();
            NetworkRfSettings.NwRfSettingsBean.Wlan2Bean wlan2RF = NwRfSettings.getWlan2();

            if (wlan0Rf != null) {
                // A switch is checked when any of the three radios reports "1" for that setting,
                // ignoring case; empty or missing values count as off. Example: wlan0 "0", wlan1
                // "1" and wlan2 missing give auto channel on.
                setSwitchCheckedSilently(mSw24ACS,
                        (!TextUtils.isEmpty(wlan0Rf.getIsAutoChannelEnable()) && wlan0Rf.getIsAutoChannelEnable().equalsIgnoreCase("1")) ||
                                (wlan1Rf != null && !TextUtils.isEmpty(wlan1Rf.getIsAutoChannelEnable()) && wlan1Rf.getIsAutoChannelEnable().equalsIgnoreCase("1")) ||
                                (wlan2RF != null && !TextUtils.isEmpty(wlan2RF.getIsAutoChannelEnable()) && wlan2RF.getIsAutoChannelEnable().equalsIgnoreCase("1"))
                );
                setSwitchCheckedSilently(mSw24ATPS,
                        (!TextUtils.isEmpty((wlan0Rf.getIsAutoPowerEnable())) && wlan0Rf.getIsAutoPowerEnable().equalsIgnoreCase("1")) ||
                                (wlan1Rf != null && !TextUtils.isEmpty((wlan1Rf.getIsAutoPowerEnable())) && wlan1Rf.getIsAutoPowerEnable().equalsIgnoreCase("1")) ||
                                (wlan2RF != null && !TextUtils.isEmpty((wlan2RF.getIsAutoPowerEnable())) && wlan2RF.getIsAutoPowerEnable().equalsIgnoreCase("1"))
                );
            }
        }
    }

    /**
     * Detaches the listener, sets the state and reattaches this activity, so the change sends no
     * PUT; the reattach happens even if no listener was set before, and the button is refreshed
     * for the new state. A null view is ignored.
     */
    private void setSwitchCheckedSilently(SwitchCompat switchView, boolean isChecked) {
        if (switchView != null) {
            switchView.setOnCheckedChangeListener(null);
            switchView.setChecked(isChecked);
            switchView.setOnCheckedChangeListener(this);
            refreshOptimizeButton();
        }
    }

    private void refreshOptimizeButton() {
        // Enabled while either switch is on, disabled only when both are off.
        boolean isEnable = mSw24ACS.isChecked() || mSw24ATPS.isChecked();
        AppUtils.setButtonEnabled(mBtnOptimizeNow, isEnable);
    }

    /**
     * The URL uses the session's network ID; for example radioId "all" and settingName "autoPower"
     * give network/v1/nwRFSettings/{networkId}/instantWiFiConfig/all/autoPower. switchView and
     * isEnable are kept for the callbacks, so a failure can set the switch back to !isEnable.
     */
    private void postInstantWifiConfig(final SwitchCompat switchView, final boolean isEnable, String radioId, String settingName) {
      if (AppUtils.isNetworkAvailable((Context) activity)) {
              String isEnableValue = isEnable ? "1" : "0";
              String nwRfSettingsInstantWiFiConfigURL = AppConstants.WEBSERVICE_API_URL
                      + "network/v1/nwRFSettings/"
                      + SessionManager.getInstance(activity).getNetworkID()
                      + "/instantWiFiConfig/"
                      + radioId
                      + "/" + settingName;
              // Body shape is {"nwRfSettings":{"isEnable":"1" or
              // "0","isExcludeDFS":...,"defaultTxPower":...}}, with the last two copied from the
              // fetched settings so the PUT resends the values last read.
              JSONObject jObjRequest = new JSONObject();
              JSONObject nwRfSettingsObj = new JSONObject();
              try {
                  nwRfSettingsObj.put("isEnable", isEnableValue);
                  if (rfSettings != null && rfSettings.getExcludeDFS() != null) {
                      nwRfSettingsObj.put("isExcludeDFS", rfSettings.getExcludeDFS().getIsExcludeDFS());
                  } else {
                      nwRfSettingsObj.put("isExcludeDFS", "0");

                  }
                  if (rfSettings != null && rfSettings.getDefaultTxPower() != null) {
                      nwRfSettingsObj.put("defaultTxPower", rfSettings.getDefaultTxPower().getIsDefaultTxPower());
                  } else {
                      nwRfSettingsObj.put("defaultTxPower", "0");

                  }
                  jObjRequest.put("nwRfSettings", nwRfSettingsObj);
              } catch (JSONException e) {
                  // A JSON error is only logged; the request still goes out with whatever keys
                  // were put before it.
                  AppUtils.logError(logTag, " Print Exception : " + e);
              }

              AppUtils.log(logTag, " Update Network RF Settings : " + nwRfSettingsInstantWiFiConfigURL + "\n Request : " + jObjRequest);

              // Shows a blocking progress dialog with the saving message, which each callback
              // dismisses first.
              callAPI(new ApiJsonObjectRequestBuilder.Builder()
                              .methodType(Request.Method.PUT)
                              .url(nwRfSettingsInstantWiFiConfigURL)
                              .jObjRequest(jObjRequest)
                              .isShowDialog(true)
                              .loaderMsg(activity.getResources().getString(R.string.saving_configurations))
                              .contentType("application/json")
                              .headerType(AppConstants.ACCOUNT_HEADER)
                              .build(),
                      new WebAPIStatusListener() {
                          @Override
                          public void trueStatus(Object... args) {
                              // On success the switch keeps the state the user chose.
                              AppUtils.dismissProgressDialog();
                          }

                          @Override
                          public void falseStatus(Object... args) {
                              AppUtils.dismissProgressDialog();
                              // The first argument is taken as the server's message; the switch
                              // goes back to its previous state silently before the dialog shows
                              // that message.
                              String warningMsg = (String) args[0];
                              setSwitchCheckedSilently(switchView, !isEnable);
                              CustomDialogBuilder aBuilder = new CustomDialogBuilder.Builder()
                                      .title("")
                                      .boolIsNeedToShowTitle(false)
                                      .strMsg(warningMsg)
                                      .boolIsNeedToMessage(true)
                                      .btnMsg(activity.getResources().getString(R.string.ok))
                                      .boolIsNeedToShowOKBtn(true)
                                      .choiceDialogClickListener(null)
                                      .boolIsNeedToShowCrossButton(false)
                                      .build();
                              showCustomDialog(aBuilder);
                          }

                          @Override
                          public void failureStatus(Object... args) {
                              AppUtils.dismissProgressDialog();
                              // Unlike falseStatus, a null argument array skips both the revert
                              // and the dialog.
                              if (args != null) {
                                  String warningMsg = (String) args[0];
                                  setSwitchCheckedSilently(switchView, !isEnable);
                                  CustomDialogBuilder aBuilderr = new CustomDialogBuilder.Builder()
                                          .title("")
                                          .boolIsNeedToShowTitle(false)
                                          .strMsg(warningMsg)
                                          .boolIsNeedToMessage(true)
                                          .btnMsg(activity.getResources().getString(R.string.ok))
                                          .boolIsNeedToShowOKBtn(true)
                                          .choiceDialogClickListener(null)
                                          .boolIsNeedToShowCrossButton(false)
                                          .build();
                                  showCustomDialog(aBuilderr);
                              }
                          }
                      }
              );
          }
        else {
            // With no network the switch is set back at once and no request is sent.
            setSwitchCheckedSilently(switchView, !isEnable);
            CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, "",
                    false, activity.getResources().getString(R.string.no_internet_connection), true,
                    activity.getResources().getString(R.string.ok), true, null, false);
        }
    }


    /**
     * Fetches the network RF settings.
     */
    private void fetchRfSettings() {
        if (AppUtils.isNetworkAvailable((Context) activity)) {
            // The GET uses the header loader instead of a blocking dialog, sets
            // isUseSupportUserId, and sends an empty JSON object as body.
            HeaderViewManager.getInstance().setProgressLoader(true, true);
            String url = AppConstants.WEBSERVICE_API_URL
                    + "network/v1/nwRFSettings/"
                    + SessionManager.getInstance(activity).getNetworkID();
            AppUtils.log(logTag, " Get Network RF Settings : " + url);
            JSONObject jObjRequest = new JSONObject();
            callAPI(new ApiJsonObjectRequestBuilder.Builder()
                            .methodType(Request.Method.GET)
                            .url(url)
                            .jObjRequest(jObjRequest)
                            .isShowDialog(false)
                            .isUseSupportUserId(true)
                            .contentType("application/json")
                            .headerType(AppConstants.ACCOUNT_HEADER)
                            .build(),
                    new WebAPIStatusListener() {
                        @Override
                        public void trueStatus(Object... args) {
                            HeaderViewManager.getInstance().setProgressLoader(false, true);
                            if (args != null) {
                                // The parsed JSON reply is the first element of the array passed
                                // third in args.
                                JSONObject jsonResult = (JSONObject) ((Object[]) args[2])[0];
                                parseRfSettings(jsonResult);
                            }
                        }

                        @Override
                        public void falseStatus(Object... args) {
                            HeaderViewManager.getInstance().setProgressLoader(false, true);
                            // Every error here, in this branch or the failure branch, goes through
                            // showErrorDialog, which closes the screen.
                            String errorMsg = (String) args[0];
                            showErrorDialog(errorMsg);
                        }

                        @Override
                        public void failureStatus(Object... args) {
                            HeaderViewManager.getInstance().setProgressLoader(false, true);
                            if (args != null) {
                                String errorMsg = (String) args[0];
                                showErrorDialog(errorMsg);
                            }
                        }
                    }
            );
        } else {
            // Without network the settings cannot be loaded, so the same closing dialog is shown.
            showErrorDialog(activity.getResources().getString(R.string.no_internet_connection));
        }
    }

    private void showErrorDialog(String errorMsg) {
        // Both the positive and the negative handler call onBackPressed, so dismissing this dialog
        // leaves the screen.
        CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, "", false, errorMsg, true,
                activity.getResources().getString(R.string.ok), true, new ChoiceDialogClickListener() {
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

    private void parseRfSettings(JSONObject jsonObject) {
        // A reply without the nwRfSettings key leaves rfSettings and the switches unchanged.
        if (jsonObject != null && jsonObject.has("nwRfSettings")) {
            final JSONObject nwRfSettingsObj = jsonObject.optJSONObject("nwRfSettings");
            Gson gson = new Gson();
            // Reparses the object's text with Gson into the bean; the result replaces rfSettings
            // before the switches are set from it.
            rfSettings = gson.fromJson(nwRfSettingsObj.toString(), NetworkRfSettings.NwRfSettingsBean.class);
            applyRfSettings(rfSettings);
        }
    }

    private void runNowOptimize() {
        // Sends an empty-body PUT to runNowAutoRf for the session's network, with a blocking wait
        // dialog.
        if (AppUtils.isNetworkAvailable((Context) activity)) {
            String url = AppConstants.WEBSERVICE_API_URL
                    + "network/v1/runNowAutoRf/"
                    + SessionManager.getInstance(activity).getNetworkID();
            AppUtils.log(logTag, " Run now RF Settings : " + url);
            JSONObject jObjRequest = new JSONObject();
            callAPI(new ApiJsonObjectRequestBuilder.Builder()
                            .methodType(Request.Method.PUT)
                            .url(url)
                            .jObjRequest(jObjRequest)
                            .isShowDialog(true)
                            .loaderMsg(activity.getResources().getString(R.string.please_wait))
                            .contentType("application/json")
                            .headerType(AppConstants.ACCOUNT_HEADER)
                            .build(),
                    new WebAPIStatusListener() {
                        @Override
                        public void trueStatus(Object... args) {
                            AppUtils.dismissProgressDialog();
                            if (args != null) {
                                JSONObject jsonResult = (JSONObject) ((Object[]) args[2])[0];
                                // Falls back to an empty message when the reply has no
                                // response.message.
                                String message = "";
                                if (jsonResult != null && jsonResult.has("response")) {
                                    JSONObject aRespObj = jsonResult.optJSONObject("response");
                                    if (aRespObj.has("message")) {
                                        message = aRespObj.optString("message");
                                    }
                                }
                                // Pressing OK leaves the screen; the negative handler does
                                // nothing.
                                CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, "", false, message, true,
                                        activity.getResources().getString(R.string.ok), true,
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
                        }

                        @Override
                        public void falseStatus(Object... args) {
                            AppUtils.dismissProgressDialog();
                            String errorMsg = (String) args[0];
                            // Error dialogs here have no listener, so the screen stays open,
                            // unlike errors from the initial fetch.
                            CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, "", false, errorMsg, true, activity.getResources().getString(R.string.ok), true, null, false);
                        }

                        @Override
                        public void failureStatus(Object... args) {
                            AppUtils.dismissProgressDialog();
                            if (args != null) {
                                String errorMsg = (String) args[0];
                                CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, "", false, errorMsg, true, activity.getResources().getString(R.string.ok), true, null, false);
                            }
                        }
                    }
            );
        } else {
            CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, "",
                    false, activity.getResources().getString(R.string.no_internet_connection), true,
                    activity.getResources().getString(R.string.ok), true, null, false);
        }
    }

    private void showHelpDialog() {
        try {
            final Dialog aAlertInfoDialog = new Dialog(activity);
            // No title bar and a transparent window background, so the dialog's look comes from
            // the inflated layout.
            aAlertInfoDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            aAlertInfoDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            aAlertInfoDialog.setContentView(R.layout.auto_rrm_help_dialog);
            aAlertInfoDialog.setTitle(null);
            aAlertInfoDialog.setCanceledOnTouchOutside(true);
            // setCancelable(false) comes after setCanceledOnTouchOutside(true), so neither back
            // nor an outside touch dismisses the dialog, leaving the cross as its way to close.
            aAlertInfoDialog.setCancelable(false);
            // The cross is looked up through com.torvilor.insight.R. If that id is not in the
            // inflated layout, the lookup gives null and the dialog is never shown.
            View imgCross = aAlertInfoDialog.findViewById(com.torvilor.insight.R.id.imageViewCross);
            imgCross.setOnClickListener(view -> {
                aAlertInfoDialog.dismiss();
            });
            aAlertInfoDialog.show();
        } catch (Exception ex) {
            // Any exception while building or showing the dialog is only logged, and the screen
            // carries on.
            AppUtils.log(logTag, "print exception : " + ex.getMessage());
        }
    }
}

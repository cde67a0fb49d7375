/*
 * Shows a warning screen before a device factory reset and, on confirmation, sends the reset
 * command through the view model. onCreate reads the serial number, device type and mesh flag from
 * the intent, finds the views, registers this screen as the view model's navigator, and wires the
 * clicks. The reset button picks a request builder by device type: "SW", "BR", or anything else.
 * Each builder shows a progress dialog, builds a JSON body under deviceInfo.command, and passes a
 * URL of the form base + device/v1/resetReboot/ + serial + path to sendResetRequest. When online,
 * sendResetRequest hands the request to FactoryResetVM. Errors are shown in a dialog by
 * handleErrorMessage.
 */
package com.android.netgeargenie.view;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.netgeargenie.R;
import com.android.netgeargenie.constant.AppConstants;
import com.android.netgeargenie.constant.PopupConstants;
import com.android.netgeargenie.factoryreset.FactoryResetVM;
import com.android.netgeargenie.iclasses.ChoiceDialogClickListener;
import com.android.netgeargenie.preference.SessionManager;
import com.android.netgeargenie.utils.CustomDialogUtils;
import com.android.netgeargenie.utils.NetgearUtils;
import com.android.netgeargenie.utils.ShowCommonErrorMessageNavigator;
import com.android.netgeargenie.view.components.CustomTextView;

import dagger.android.AndroidInjection;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

public class FactoryResetWarning extends BaseActivity implements View.OnClickListener, ShowCommonErrorMessageNavigator {
    private String logTag = FactoryResetWarning.class.getSimpleName();
    private RelativeLayout backLayout;
    private Button resetButton, dontResetButton;
    /**
     * These stay empty until getIntentData fills them. An empty or unrecognised deviceType sends
     * the reset through resetDevice.
     */
    private String serialNumber = "", deviceType = "";
    /**
     * Set to this in initViews. It serves as the context for resources, dialogs and the view model
     * call.
     */
    private Activity activity;
    /**
     * Only changes the info text in initViews; the request builders never read it.
     */
    private boolean isMesh = false;

    /**
     * Set by FactoryResetWarning_MembersInjector during AndroidInjection.inject, before initViews
     * uses it.
     */
    @Inject
    FactoryResetVM factoryResetVM;


    private void assignClicks() {
        backLayout.setOnClickListener(this);
        resetButton.setOnClickListener(this);
        dontResetButton.setOnClickListener(this);
    }

    /**
     * Connectivity is checked again at the point of sending. When offline, no request is made, and
     * the no-internet text goes to handleErrorMessage with a single argument, so its OK button
     * keeps this screen open.
     */
    private void sendResetRequest(String url, JSONObject jsonObject) {
        if (NetgearUtils.isOnline(activity)) {
            NetgearUtils.showLog(logTag, "RebootReset API Url : " + url + "\n Request : \n" + jsonObject);
            factoryResetVM.callResetApi(activity, url, jsonObject);
        } else {
            handleErrorMessage(activity.getResources().getString(R.string.no_internet_connection));
        }
    }


    /**
     * This screen always passes type "1", so each builder takes its factory-reset branch. The
     * device type match is exact and case-sensitive: "sw" falls through to resetDevice.
     */
    private void onResetClicked() {

        if (NetgearUtils.isOnline(activity)) {
            if (!TextUtils.isEmpty(deviceType) && deviceType.equals("SW")) {
                NetgearUtils.showLog(logTag, "Device is switch");
                resetSwitch(serialNumber, "1");
            } else if (!TextUtils.isEmpty(deviceType) && deviceType.equals("BR")) {
                resetBridge(serialNumber, "1");
            } else {
                resetDevice(serialNumber, "1");
            }
        } else {
            // Offline before any request is built: shows the shared no-internet popup and hides
            // any progress dialog already on screen.
            showPopupForSessionInvalidAndNoInternetAccess(PopupConstants.INT_CODE_POPUP_NO_INTERNET);
            NetgearUtils.hideProgressDialog();
        }
    }

    /**
     * Device Reboot/Factory reset functionality
     *
     */
    private void resetDevice(String strSerialNumber, String strType) {

        //type 1 for factory reset and 0 for reboot
        NetgearUtils.showLog(logTag, "reset type : " + strType);
        // "1" picks the reset title and message; any other value picks the reboot ones.
        String strProgressTitle = strType.equalsIgnoreCase("1") ? activity.getResources().getString(R.string.resetting_device_title) : activity.getResources().getString(R.string.device_reboot);
        String strProgressMessage = strType.equalsIgnoreCase("1") ? activity.getResources().getString(R.string.resetting_device_message) : activity.getResources().getString(R.string.rebooting_device_message);

        NetgearUtils.showProgressDialogWithTitleNBody(activity, strProgressTitle, strProgressMessage, false);

        JSONObject jsonObjectRequest = new JSONObject();

        try {
            JSONObject jsonObjectDeviceInfo = new JSONObject();
            JSONObject jsonObjectCommand = new JSONObject();
            jsonObjectCommand.put("type", NetgearUtils.convertStringToInt(strType));

            if (strType.equalsIgnoreCase("1")) {
                jsonObjectCommand.put("hardFactoryReset", 1);
                // From here on, strType is reused as the URL path segment. A value other than "1"
                // or "0" is left as it is and lands in the URL unchanged.
                strType = "/AP/reset";
            } else if (strType.equalsIgnoreCase("0")) {
                jsonObjectCommand.put("reboot", 1);
                strType = "/AP/reboot";
            }

            jsonObjectDeviceInfo.put("command", jsonObjectCommand);
            jsonObjectRequest.put("deviceInfo", jsonObjectDeviceInfo);
        } catch (JSONException e) {
            NetgearUtils.showLog(logTag, "print exception : " + e.getMessage());
        }

        NetgearUtils.showLog(logTag, "" + jsonObjectRequest);

        // Example: with serial ABC, type "1" and cloud id 42, the URL is base +
        // device/v1/resetReboot/ABC/AP/reset/42. The trim below removes only leading and trailing
        // whitespace.
        String urlFactoryReset = AppConstants.WEBSERVICE_API_URL + "device/v1/resetReboot/" + strSerialNumber + strType + "/" + SessionManager.getInstance(activity).getUserOneCloudID();

        urlFactoryReset = urlFactoryReset.trim();
        sendResetRequest(urlFactoryReset, jsonObjectRequest);
    }


    /**
     * Switch Reboot/Factory reset functionality
     */

    private void resetSwitch(String strSerialNumber, String strType) {

        //type 1 for factory reset and 0 for reboot
        NetgearUtils.showLog(logTag, "reboot type : " + strType);
        String strProgressTitle = strType.equalsIgnoreCase("1") ? activity.getResources().getString(R.string.resetting_device_title) : activity.getResources().getString(R.string.device_reboot);
        String strProgressMessage = strType.equalsIgnoreCase("1") ? activity.getResources().getString(R.string.resetting_device_message) : activity.getResources().getString(R.string.rebooting_device_message);

        NetgearUtils.showProgressDialogWithTitleNBody(activity, strProgressTitle, strProgressMessage, false);

        JSONObject jsonObjectRequest = new JSONObject();

        try {
            JSONObject jsonObjectDeviceInfo = new JSONObject();
            JSONObject jsonObjectCommand = new JSONObject();
            JSONObject jsonObjectInternal = new JSONObject();
            jsonObjectCommand.put("type", NetgearUtils.convertStringToInt(strType));

            if (strType.equalsIgnoreCase("1")) {
                // The switch reset sends preserverIpSettings false, while the bridge path below
                // sends true.
                jsonObjectInternal.put("preserverIpSettings", false);
                jsonObjectCommand.put("deviceFactoryReset", jsonObjectInternal);
                // Switch paths carry the cloud id inside strType, so the URL below appends nothing
                // after it. Example: type "1" gives .../resetReboot/ABC/SW/deviceFactoryReset/ +
                // the id from dataManager.
                strType = "/SW/deviceFactoryReset/" + dataManager.getUserOneCloudID();
            } else if (strType.equalsIgnoreCase("0")) {
                // The reboot command carries afterSecs 2 under deviceReboot.
                jsonObjectInternal.put("afterSecs", 2);
                jsonObjectCommand.put("deviceReboot", jsonObjectInternal);
                strType = "/SW/deviceReboot/" + SessionManager.getInstance(activity).getUserOneCloudID();
            }

            jsonObjectDeviceInfo.put("command", jsonObjectCommand);

            jsonObjectRequest.put("deviceInfo", jsonObjectDeviceInfo);
        } catch (JSONException e) {
            NetgearUtils.showLog(logTag, "print exception switch: " + e.getMessage());
        }

        NetgearUtils.showLog(logTag, "" + jsonObjectRequest);

        String urlFactoryReset = AppConstants.WEBSERVICE_API_URL + "device/v1/resetReboot/" + strSerialNumber + strType;
        urlFactoryReset = urlFactoryReset.trim();
        sendResetRequest(urlFactoryReset, jsonObjectRequest);
    }

    /**
     * Air bridge reboot/ factory reset functionality
     *
     */
    private void resetBridge(String strSerialNumber, String strType) {

        NetgearUtils.showLog(logTag, "type : " + strType);

        // As in the other builders, "1" picks the reset texts and any other value picks the reboot
        // texts.
        String mStrProgressTitle = strType.equalsIgnoreCase("1") ? activity.getResources().getString(R.string.resetting_device_title) : activity.getResources().getString(R.string.device_reboot);
        String mStrProgressMessage = strType.equalsIgnoreCase("1") ? activity.getResources().getString(R.string.resetting_device_message) : activity.getResources().getString(R.string.rebooting_device_message);

        NetgearUtils.showProgressDialogWithTitleNBody(activity, mStrProgressTitle, mStrProgressMessage, false);

        JSONObject jsonObjectRequest = new JSONObject();

        try {
            JSONObject jsonObjectDeviceInfo = new JSONObject();
            JSONObject jsonObjectCommand = new JSONObject();
            JSONObject jsonObjectInternal = new JSONObject();
            // Only "type" depends on strType here. Whatever strType is, the body always holds
            // deviceFactoryReset with IP settings preserved, and the path is always
            // /BR/deviceFactoryReset.
            jsonObjectCommand.put("type", NetgearUtils.convertStringToInt(strType));

            jsonObjectInternal.put("preserverIpSettings", true);
            jsonObjectCommand.put("deviceFactoryReset", jsonObjectInternal);
            strType = "/BR/deviceFactoryReset";

            jsonObjectDeviceInfo.put("command", jsonObjectCommand);
            jsonObjectRequest.put("deviceInfo", jsonObjectDeviceInfo);
        } catch (JSONException e) {
            NetgearUtils.showLog(logTag, "print exception br: " + e.getMessage());
        }

        String urlFactoryReset = AppConstants.WEBSERVICE_API_URL + "device/v1/resetReboot/" + strSerialNumber + strType + "/" + SessionManager.getInstance(activity).getUserOneCloudID();
        urlFactoryReset = urlFactoryReset.trim();
        sendResetRequest(urlFactoryReset, jsonObjectRequest);
    }


    /**
     * Each extra is read only if present, so a missing one keeps its default. This must run before
     * initViews, which reads isMesh.
     */
    private void getIntentData() {
        if (getIntent() != null) {
            //get intent data
            if (getIntent().hasExtra("serialNo")) {
                serialNumber = getIntent().getStringExtra("serialNo");
                NetgearUtils.showLog(logTag, "mStrSerialNumber : " + serialNumber);
            }

            if (getIntent().hasExtra("deviceType")) {
                deviceType = getIntent().getStringExtra("deviceType");
                NetgearUtils.showLog(logTag, "DEVICE_TYPE : " + deviceType);
            }
            if (getIntent().hasExtra("Mesh")) {
                isMesh = getIntent().getBooleanExtra("Mesh", false);
            }
        }
    }

    private void initViews() {
        activity = this;
        // The view is cast to CustomTextView but held as a TextView, so only TextView methods are
        // used on it.
        TextView tvResetInfo = (CustomTextView) findViewById(R.id.tvResetInfo);
        backLayout = (RelativeLayout) findViewById(R.id.back);
        resetButton = (Button) findViewById(R.id.reset_btn);
        dontResetButton = (Button) findViewById(R.id.mBtnDontReset);
        // Registers this screen with the view model. This relies on the injection done at the
        // start of onCreate.
        factoryResetVM.setNavigator(this);
        if (isMesh) {
            tvResetInfo.setText(getString(R.string.resetting_to_factory_default));
        }
    }

    @Override
    public void handleErrorMessage(Object... args) {
        // args[0] must be the String message. Passing true as args[1] makes the OK button leave
        // the screen through onBackPressed.
        if (args != null) {
            String strErrorMessage = (String) args[0];
            // a message without a second argument does not close the screen
            boolean shouldGoBack = args.length > 1 && (Boolean) args[1];
            CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, activity.getResources().getString(R.string.factory_reset_device), strErrorMessage, activity.getResources().getString(R.string.ok), new ChoiceDialogClickListener() {
                @Override
                public void onClickOfPositive() {
                    if (shouldGoBack)
                        FactoryResetWarning.this.onBackPressed();
                }

                @Override
                public void onClickOfNegative() {

                }
            }, true);
        }
    }

    @Override
    public void onClick(View view) {
        // The back arrow and the don't-reset button both leave without sending anything.
        switch (view.getId()) {
            case R.id.back:
            case R.id.mBtnDontReset:
                onBackPressed();
                break;
            case R.id.reset_btn:
                onResetClicked();
                break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate so the injected fields are set before any creation
        // code can use them.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.factory_reset_warning);
        // The order matters. Intent data comes first so initViews can read isMesh, and click
        // wiring comes last because it needs the views that initViews finds.
        getIntentData();
        initViews();
        assignClicks();
    }
}

/*
 * Activity that lets the user either skip or send device serial numbers to
 * AddDevicesVM.callManageWithInsightApi, and then acts on the reply. onCreate reads the intent
 * extras, sets this activity as navigator on both view models and observes the reply stream, so
 * later replies and errors flow back into handleManageWithInsightResp and the error handlers. If
 * every entry in the reply succeeds, the flow moves to NameYourDevice. If any entry fails, a
 * dialog lists the serial numbers grouped by response code. A fromScreen value of
 * localManagedScreen switches between a single-serial flow and a discovered-list flow in three
 * places.
 */
package com.android.netgeargenie.samrtproswitches;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.netgeargenie.R;
import com.android.netgeargenie.bulkdeployment.scanbrqrcode.AddDeviceErrorMessagesNavigator;
import com.android.netgeargenie.bulkdeployment.scanbrqrcode.AddDevicesVM;
import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.models.CustomDialogBuilder;
import com.android.netgeargenie.models.DiscoveredDeviceModel;
import com.android.netgeargenie.registrationkey.RegistrationKeyVM;
import com.android.netgeargenie.utils.CustomDialogUtils;
import com.android.netgeargenie.utils.MessagesAccToResponseCodes;
import com.android.netgeargenie.utils.NetgearUtils;
import com.android.netgeargenie.utils.ShowCommonErrorMessageNavigator;
import com.android.netgeargenie.view.BaseActivity;
import com.android.netgeargenie.view.NameYourDevice;
import com.android.netgeargenie.view.SetupCompleteWithRegisteredDeviceList;

import dagger.android.AndroidInjection;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

public class ManageWithInsight extends BaseActivity implements AddDeviceErrorMessagesNavigator,
        ShowCommonErrorMessageNavigator {

    private final String TAG = ManageWithInsight.class.getSimpleName();
    @Inject
    AddDevicesVM addDevicesVM;
    @Inject
    RegistrationKeyVM registrationKeyVM;
    @Inject
    DataManager dataManager;
    /**
     * Set to this in initView and used as the Context for dialogs, intents and resources. It stays
     * null until onCreate reaches initView.
     */
    private Activity activity;

    /**
     * Cleared before each response is read, then set to true by retrieveDeviceList when that
     * response holds a failed entry.
     */
    private boolean isFailResponseCodeAvl;
    /**
     * Holds the devices passed in through the device_list extra. Their serial numbers are sent on
     * the non-local path, and the first item supplies the offlineKey.
     */
    private List<DiscoveredDeviceModel> discveredDevicesList = new ArrayList<>();
    /**
     * Both default to empty strings, so the fromScreen comparisons and the single-serial request
     * still have a value when the intent omits these extras.
     */
    private String mSerialNumber = "", fromScreen = "";
    private boolean showKeyView;
    private String regKey = "";

    /**
     * Turns each info entry of the reply into a DiscoveredDeviceModel and appends it to deviceList
     * in reply order. It raises isFailResponseCodeAvl for any entry with a false status but never
     * lowers it, so the caller must reset the flag first.
     */
    private void retrieveDeviceList(List<DiscoveredDeviceModel> deviceList, ManageWithInsightApiModel manageWithInsightApiModel) {
        for (int i = 0; i < manageWithInsightApiModel.getInfo().size(); i++) {
            DiscoveredDeviceModel discoveredDevice = new DiscoveredDeviceModel();
            discoveredDevice.setDeviceType(manageWithInsightApiModel.getInfo().get(i).getDeviceType());
            discoveredDevice.setMacAddress(manageWithInsightApiModel.getInfo().get(i).getMacAddress());
            discoveredDevice.setModelNumber(manageWithInsightApiModel.getInfo().get(i).getModel());
            discoveredDevice.setMessage(manageWithInsightApiModel.getInfo().get(i).getMessage());
            discoveredDevice.setDeviceId(manageWithInsightApiModel.getInfo().get(i).getDeviceId());
            discoveredDevice.setName(manageWithInsightApiModel.getInfo().get(i).getDeviceName());
            discoveredDevice.setStatus(manageWithInsightApiModel.getInfo().get(i).getStatus());
            discoveredDevice.setResponseCode(manageWithInsightApiModel.getInfo().get(i).getResponseCode());
            discoveredDevice.setSerialNumber(manageWithInsightApiModel.getInfo().get(i).getSerialNo());
            deviceList.add(discoveredDevice);

            ManageWithInsightApiModel.InfoBean info = manageWithInsightApiModel.getInfo().get(i);
            if (info != null) {
                if (!info.getStatus())
                    isFailResponseCodeAvl = true;
            }

        }
    }

    /**
     * Groups the serial numbers of failed entries by response code, skipping entries whose code is
     * null or empty or whose status is true. For example, entries (A, false, c1), (B, false, c1),
     * (C, false, c2) and (D, true, c1) give c1 mapped to [A, B] and c2 mapped to [C].
     */
    private void setFailResponseCodesMap(ManageWithInsightApiModel manageWithInsightApiModel, HashMap<String,
            ArrayList<String>> failResponseCodeHashMap) {
        for (int i = 0; i < manageWithInsightApiModel.getInfo().size(); i++) {
            ManageWithInsightApiModel.InfoBean seledtedInfo = manageWithInsightApiModel.getInfo().get(i);
            if (seledtedInfo != null) {
                if (seledtedInfo.getResponseCode() != null &&
                        !seledtedInfo.getResponseCode().isEmpty()) {
                    if (!seledtedInfo.getStatus()) {

                        if (failResponseCodeHashMap.containsKey(seledtedInfo.getResponseCode())) {
                            failResponseCodeHashMap.get(seledtedInfo.getResponseCode()).add(seledtedInfo.getSerialNo());
                        } else {
                            ArrayList<String> failSerials = new ArrayList<>();
                            failSerials.add(seledtedInfo.getSerialNo());
                            failResponseCodeHashMap.put(seledtedInfo.getResponseCode(), failSerials);

                        }
                    }
                }
            } else {
                // A null entry is only logged, and the loop goes on to the next entry.
                NetgearUtils.showLog(TAG, "info object null");
            }
        }
    }

    /**
     * On the localManagedScreen path this adds only the serialNo extra. On any other path it adds
     * every discovered device's serial in list order, so an empty discovered list gives an empty
     * request.
     */
    private void setSerialNumbers(List<String> serialNumbersList) {
        if (fromScreen.equals("localManagedScreen")) {
            serialNumbersList.add(mSerialNumber);
        } else {
            for (int i = 0; i < discveredDevicesList.size(); i++) {
                serialNumbersList.add(discveredDevicesList.get(i).getSerialNumber());
            }
        }
    }

    /**
     * The request list is built before the connectivity check. When offline, popup code 0 is shown
     * and no request or progress dialog starts. The progress dialog opened here is closed by the
     * reply handler or by an error callback.
     */
    private void callManageWithInsightsAPI() {
        ArrayList<String> selectedSerialNumbers = new ArrayList<>();
        setSerialNumbers(selectedSerialNumbers);
        if (isOnline()) {
            NetgearUtils.showProgressDialog(this, getString(R.string.please_wait), false);
            addDevicesVM.callManageWithInsightApi(selectedSerialNumbers);
        } else {
            showPopupForSessionInvalidAndNoInternetAccess(0);
        }
    }

    /**
     * For each response code, looks up its user message and appends one group made of a label, the
     * serials, a colon and the message, followed by two line-break tags. HashMap iteration order
     * is unspecified, so the groups may appear in any order.
     */
    private void handleFailureMessageWithResponseCodes(HashMap<String, ArrayList<String>> failResponseCodesHashMap, StringBuilder strAllResponseCodes) {
        for (Map.Entry<String, ArrayList<String>> entry : failResponseCodesHashMap.entrySet()) {
            String strResponse = entry.getKey();
            ArrayList<String> listSerials = entry.getValue();
            StringBuilder strAllSerialNumbers = new StringBuilder("");
            String strMsg = MessagesAccToResponseCodes.getMessageAccToRespCode(activity, NetgearUtils.getResponseModel(strResponse, ""));
            if (listSerials != null && !listSerials.isEmpty()) {
                for (int i = 0; i < listSerials.size(); i++) {
                    strAllSerialNumbers.append(listSerials.get(i));
                    strAllSerialNumbers.append(",");
                    strAllSerialNumbers.append(" ");
                }
            }
            if (!TextUtils.isEmpty(strAllSerialNumbers.toString())) {
                // The loop leaves a trailing comma and space, and cutting at the last comma trims
                // them: serials A and B build "A, B, ", which becomes "A, B".
                StringBuilder strSerialNo = new StringBuilder(strAllSerialNumbers.substring(0, strAllSerialNumbers.lastIndexOf(",")));
                strAllResponseCodes.append(activity.getResources().getString(R.string.devices_with_serial));
                strAllResponseCodes.append(" ");
                strAllResponseCodes.append(strSerialNo);
                strAllResponseCodes.append(" ");
                strAllResponseCodes.append(":");
                strAllResponseCodes.append(" ");
                strAllResponseCodes.append(strMsg);
                strAllResponseCodes.append("<br/>");
                strAllResponseCodes.append("<br/>");
            }
        }
    }

    /**
     * Returns an empty string when the reply is null or has no info entries. Otherwise it returns
     * the joined failure groups.
     */
    private String setFailureMessages(ManageWithInsightApiModel manageWithInsightApiModel) {
        HashMap<String, ArrayList<String>> failResponseCodesHashMap = new HashMap<>();
        StringBuilder strAllResponseCodes = new StringBuilder("");
        if (manageWithInsightApiModel != null && !manageWithInsightApiModel.getInfo().isEmpty()) {
            setFailResponseCodesMap(manageWithInsightApiModel, failResponseCodesHashMap);
            handleFailureMessageWithResponseCodes(failResponseCodesHashMap, strAllResponseCodes);

        } else {
            NetgearUtils.showLog(TAG, "array null or empty");
        }
        return strAllResponseCodes.toString();

    }


    /**
     * This must run before any reply arrives, because the handlers use activity and the view
     * models call back through the navigator set here.
     */
    private void initView() {
        activity = this;
        addDevicesVM.setNavigator(this);
        registrationKeyVM.setNavigator(this);
    }


    /**
     * Each extra is read only when present, so each field keeps its default otherwise. The
     * device_list value is cast to ArrayList without a type check.
     */
    private void getIntentData() {
        Intent getIntent = getIntent();
        if (getIntent != null) {
            if (getIntent.hasExtra("device_list"))
                discveredDevicesList = (ArrayList<DiscoveredDeviceModel>) getIntent.getSerializableExtra("device_list");
            if (getIntent.hasExtra("serialNo")) {
                mSerialNumber = getIntent.getStringExtra("serialNo");
            }

            if (getIntent.hasExtra("fromScreen")) {
                fromScreen = getIntent.getStringExtra("fromScreen");
            }

            if (getIntent.hasExtra("showKeyView")) {
                showKeyView = getIntent.getBooleanExtra("showKeyView", false);
            }
            if (getIntent.hasExtra("regKey"))
                regKey = getIntent.getStringExtra("regKey");
        }
    }

    /**
     * On the localManagedScreen path this just goes back. Otherwise it opens
     * SetupCompleteWithRegisteredDeviceList with the discovered devices and three true flags,
     * leaving this activity on the back stack.
     */
    private void leaveScreenTapped() {
        if (fromScreen.equals("localManagedScreen")) {
            onBackPressed();
        } else {
            Intent intentAddMultipleDevices =
                    new Intent(activity, SetupCompleteWithRegisteredDeviceList.class);
            intentAddMultipleDevices.putExtra("device_list",
                    (Serializable) discveredDevicesList);
            intentAddMultipleDevices.putExtra("is_manually_addition",
                    true);
            intentAddMultipleDevices.putExtra("is_local_devices",
                    true);
            intentAddMultipleDevices.putExtra("isSmartPro",
                    true);
            startActivity(intentAddMultipleDevices);
        }
    }

    /**
     * The failure flag is reset first because it is a field that outlives earlier replies. Any
     * failed entry shows the grouped failure dialog and keeps the user on this screen. If every
     * failed entry lacks a response code, that dialog's text is empty.
     */
    private void handleManageWithInsightResp(ManageWithInsightApiModel manageWithInsightApiModel) {
        NetgearUtils.hideProgressDialog();
        ArrayList<DiscoveredDeviceModel> deviceList = new ArrayList<>();
        isFailResponseCodeAvl = false;
        retrieveDeviceList(deviceList, manageWithInsightApiModel);
        if (isFailResponseCodeAvl) {
            String failMsgs = setFailureMessages(manageWithInsightApiModel);
            showFixedHeightDialog(failMsgs);
        } else {
            // With no failures, all converted devices go to NameYourDevice. The localManagedScreen
            // path also forwards regKey, showKeyView and fromScreen, while any other path forwards
            // the first discovered device's offlineKey when the list is non-empty.
            Intent intent = new Intent(activity, NameYourDevice.class);
            intent.putExtra("added_device_list", deviceList);
            if (fromScreen.equalsIgnoreCase("localManagedScreen")) {
                intent.putExtra("regKey", regKey);
                intent.putExtra("showKeyView", showKeyView);
                intent.putExtra("fromScreen", fromScreen);
            } else {
                if (discveredDevicesList != null && !discveredDevicesList.isEmpty()) {
                    intent.putExtra("offlineKey", discveredDevicesList.get(0).getOfflineKey());
                }
            }
            activity.startActivity(intent);
            // finishAffinity closes this activity and those below it in the task that share its
            // affinity, so Back does not return into this flow.
            finishAffinity();
        }
    }

    /**
     * Both observers use this activity as lifecycle owner. Error popup codes go straight to
     * showPopupForSessionInvalidAndNoInternetAccess, and each reply goes to
     * handleManageWithInsightResp.
     */
    private void observeViewModel() {

        addDevicesVM.getErrorPopupCode().observe(ManageWithInsight.this, this::showPopupForSessionInvalidAndNoInternetAccess);

        addDevicesVM.getMMutableManageWithInsightData().observe(ManageWithInsight.this, manageWithInsightApiModel -> handleManageWithInsightResp(manageWithInsightApiModel));
    }


    /**
     * Hides the progress indicator, then shows an untitled dialog with OK and close buttons and no
     * click listener. The dialog's text is resolved from the response and status codes.
     */
    private void commonVolleyError(String strStatusCode, String strResponseCode) {
        showHideProgressDialog("", View.GONE);
        String message;
        message = MessagesAccToResponseCodes.getMessageAccToRespCode(activity, strResponseCode, strStatusCode);
        showCustomDialog(new CustomDialogBuilder.Builder().title("")
                .boolIsNeedToShowTitle(false)
                .strMsg(message)
                .boolIsNeedToMessage(true)
                .btnMsg(activity.getResources().getString(R.string.ok))
                .boolIsNeedToShowOKBtn(true)
                .choiceDialogClickListener(null)
                .boolIsNeedToShowCrossButton(true)
                .build());
    }


    /**
     * Expects objects[0] to be the status code and objects[1] the response code, both Strings.
     * Fewer elements throw ArrayIndexOutOfBoundsException, and other types throw
     * ClassCastException.
     */
    @Override
    public void handleErrorMessage(Object... objects) {
        String strStatusCode = (String) objects[0];
        String strResponseCode = (String) objects[1];
        commonVolleyError(strStatusCode, strResponseCode);
    }


    @Override
    public void handleFailueErrorMessage(@NotNull String strResponseMessage, @NotNull String strResponseCode) {
        NetgearUtils.hideProgressDialog();
        // Response code 30112 goes to showRequiredDeviceCreditPopup with the current user role
        // instead of showing the server message.
        if ("30112".equals(strResponseCode)) {
            NetgearUtils.showRequiredDeviceCreditPopup(dataManager.getUserRole(), activity);
        } else {
            showCustomDialog(new CustomDialogBuilder.Builder().title("")
                    .boolIsNeedToShowTitle(false)
                    .strMsg(strResponseMessage)
                    .boolIsNeedToMessage(true)
                    .btnMsg(activity.getResources().getString(R.string.ok))
                    .boolIsNeedToShowOKBtn(true)
                    .choiceDialogClickListener(null)
                    .boolIsNeedToShowCrossButton(true)
                    .build());
        }
    }

    @Override
    public void handleFalseErrorMessage(@NotNull String strResponseMessage, @NotNull String strStatusCode, @NotNull String strResponseCode) {
        NetgearUtils.hideProgressDialog();
        showCustomDialog(new CustomDialogBuilder.Builder().title("")
                .boolIsNeedToShowTitle(false)
                .strMsg(strResponseMessage)
                .boolIsNeedToMessage(true)
                .btnMsg(activity.getResources().getString(R.string.ok))
                .boolIsNeedToShowOKBtn(true)
                .choiceDialogClickListener(null)
                .boolIsNeedToShowCrossButton(true)
                .build());
    }


    /**
     * Injection comes before super.onCreate, as dagger-android expects. The layout must be set
     * before ButterKnife.bind looks up its buttons, and the intent data is read before the
     * navigators and observers are registered.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.manage_with_insight);
        ButterKnife.bind(this);
        getIntentData();
        initView();
        observeViewModel();
    }


    @OnClick({R.id.mBtnNotNow, R.id.mBtnManageWithInsight})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mBtnNotNow:
                leaveScreenTapped();
                break;
            case R.id.mBtnManageWithInsight:
                callManageWithInsightsAPI();
                break;
            default:
                break;
        }
    }

    private void showFixedHeightDialog(String failMsgs) {
        CustomDialogUtils.customDialogWithFixedHeight(this, "", failMsgs, null);
    }
}

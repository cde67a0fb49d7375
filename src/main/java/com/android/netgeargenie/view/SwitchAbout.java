/*
 * Fragment that shows a switch's About details (name, model, serial number, time, MAC address,
 * bootcode and software version) in one of two ways. When opened from
 * LocalSwitchDashboardFragment, it fills the fields from the GetDeviceListModel and strings in its
 * arguments, with no network call. Otherwise, if online and a device ID was given, it sends a GET
 * request whose JSON reply is parsed into an AboutAndStatisticsInfoModel and written to the views.
 * The web listener handles success, failure and a resend case, and its error dialogs send the user
 * back. onCreateView fixes the order: views and the activity reference first, then arguments,
 * header and data.
 */
package com.android.netgeargenie.view;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.android.netgeargenie.R;
import com.android.netgeargenie.constant.AppConstants;
import com.android.netgeargenie.control.HeaderViewManager;
import com.android.netgeargenie.fragment.BaseFragment;
import com.android.netgeargenie.fragment.LocalSwitchDashboardFragment;
import com.android.netgeargenie.iclasses.ChoiceDialogClickListener;
import com.android.netgeargenie.models.AboutAndStatisticsInfoModel;
import com.android.netgeargenie.models.ApiJsonObjectRequestBuilder;
import com.android.netgeargenie.models.CustomDialogBuilder;
import com.android.netgeargenie.models.GetDeviceListModel;
import com.android.netgeargenie.preference.SessionManager;
import com.android.netgeargenie.utils.CommonHeaderCodeUtils;
import com.android.netgeargenie.utils.CustomDialogUtils;
import com.android.netgeargenie.utils.NetgearUtils;
import com.android.netgeargenie.webservicesjsonrequest.ihelper.WebAPIStatusListener;
import com.android.volley.Request;

import org.json.JSONObject;

public class SwitchAbout extends BaseFragment {
    private final String logTag = SwitchAbout.class.getSimpleName();
    private Activity activity;
    /**
     * deviceId and comingFrom start empty so the TextUtils checks in onCreateView work when the
     * arguments lack them; deviceName and softwareVersion are read only on the local path.
     */
    private String deviceId = "", deviceName, softwareVersion, comingFrom ="";
    private TextView nameText,productNameText,serialNumberText,dateTimeText,macAddressText,bootcodeVersionText,softwareVersionText;
    private View rootView;
    /**
     * Set only from the "model" argument and read only on the local path.
     */
    private GetDeviceListModel getDeviceListModel;

    /**
     * Reads only the keys that are present, leaving the field defaults otherwise.
     */
    private void getBundleData() {
        if (getArguments() != null) {
            if (getArguments().containsKey("deviceId")) {
                deviceId = getArguments().getString("deviceId");
            }
            if (getArguments().containsKey("deviceName")) {
                deviceName = getArguments().getString("deviceName");
            }
            if (getArguments().containsKey("softwareVersion")) {
                softwareVersion = getArguments().getString("softwareVersion");
            }
            if (getArguments().containsKey("comingFrom")) {
                comingFrom = getArguments().getString("comingFrom");
            }
            if (getArguments().containsKey("model")) {
                getDeviceListModel = (GetDeviceListModel) getArguments().getSerializable("model");
            }
        }
    }

    private void requestDeviceAbout() {
        // Example: deviceId "abc123" and cloud ID "u1" give WEBSERVICE_API_URL +
        // "device/v2/deviceInfo/abc123/SW/about/u1". onCreateView calls this only with a non-empty
        // deviceId, and the resend path reuses the same ID.
        String mStrUrl = AppConstants.WEBSERVICE_API_URL
                + "device/v2/deviceInfo/"
                + deviceId
                + "/SW/about/"
                + SessionManager.getInstance(activity).getUserOneCloudID();

        // A GET with no body and a loader dialog showing the fetching message; trueStatus hides
        // that dialog when the reply arrives.
        ApiJsonObjectRequestBuilder apiJsonObjectRequestBuilder = new ApiJsonObjectRequestBuilder.Builder()
                .methodType(Request.Method.GET)
                .url(mStrUrl.trim())
                .jObjRequest(null)
                .isUseSupportUserId(true)
                .isShowDialog(true)
                .loaderMsg(activity.getResources().getString(R.string.fetching_information))
                .contentType("application/json")
                .headerType(AppConstants.ACCOUNT_HEADER)
                .build();
        callAPI(apiJsonObjectRequestBuilder, createWebApiStatusListener());
    }

    private void initViews() {
        // The activity comes from MainDashBoard's static field rather than getActivity(). Every
        // later step that reads resources or the session uses it, so this must run first.
        activity = MainDashBoard.mActivity;

        nameText = rootView.findViewById(R.id.mTvName);
        productNameText = rootView.findViewById(R.id.product_name);
        serialNumberText = rootView.findViewById(R.id.serial_number);
        dateTimeText = rootView.findViewById(R.id.date_time);
        macAddressText = rootView.findViewById(R.id.base_mac_address);
        bootcodeVersionText = rootView.findViewById(R.id.bootcode_version);
        softwareVersionText = rootView.findViewById(R.id.software_version);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Inflated without attaching, so the fragment manager adds rootView; every later view
        // lookup goes through rootView.
        rootView = inflater.inflate(R.layout.switch_about, container, false);

        initViews();
        getBundleData();
        manageHeaderView();

        String mStrLocalFragmentName = LocalSwitchDashboardFragment.class.getSimpleName();

        // Example: comingFrom equal to "LocalSwitchDashboardFragment" shows the list data at once.
        // Any other value, including empty, takes the network path, which does nothing visible
        // when online but deviceId is empty.
        if(!TextUtils.isEmpty(comingFrom) && comingFrom.equals(mStrLocalFragmentName)){
            showDeviceListInfo(getDeviceListModel);
        }else {
            // Offline, a no-connection alert is shown instead and the fields keep their layout
            // text.
            if (NetgearUtils.isOnline(activity)) {
                if (!TextUtils.isEmpty(deviceId)) {
                    requestDeviceAbout();
                }
            } else {
                CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, "",
                        activity.getResources().getString(R.string.no_internet_connection),
                        activity.getResources().getString(R.string.ok), null,true);
            }
        }

        return rootView;
    }

    /**
     * Missing keys just leave the model field unset. A reply without deviceInfo still reaches
     * populateAboutInfo with a model none of whose setters ran. Malformed JSON throws before
     * populateAboutInfo and is only logged.
     */
    private void parseDeviceInfo(String strOutput) {
        AboutAndStatisticsInfoModel aboutAndStatisticsInfoModel = new AboutAndStatisticsInfoModel();
        try {

            JSONObject mJonObjOuter = new JSONObject(strOutput);
            if (mJonObjOuter.has("deviceInfo")) {
                JSONObject mJSOnObjDeviceInfo = mJonObjOuter.getJSONObject("deviceInfo");
                if (mJSOnObjDeviceInfo.has("macAddress")) {
                    aboutAndStatisticsInfoModel.setMacAddress(mJSOnObjDeviceInfo.getString("macAddress"));
                }
                if (mJSOnObjDeviceInfo.has("bootCodeVersion")) {
                    aboutAndStatisticsInfoModel.setBootcodeVersion(mJSOnObjDeviceInfo.getString("bootCodeVersion"));
                }
                if (mJSOnObjDeviceInfo.has("model")) {
                    aboutAndStatisticsInfoModel.setModel(mJSOnObjDeviceInfo.getString("model"));
                }
                if (mJSOnObjDeviceInfo.has("time")) {
                    aboutAndStatisticsInfoModel.setTime(mJSOnObjDeviceInfo.getString("time"));
                }
                if (mJSOnObjDeviceInfo.has("lastReboot")) {
                    aboutAndStatisticsInfoModel.setLastReboot(mJSOnObjDeviceInfo.getString("lastReboot"));
                }
                if (mJSOnObjDeviceInfo.has("deviceName")) {
                    aboutAndStatisticsInfoModel.setDeviceName(mJSOnObjDeviceInfo.getString("deviceName"));
                }
                if (mJSOnObjDeviceInfo.has("softwareVersion")) {
                    aboutAndStatisticsInfoModel.setSoftwareVersion(mJSOnObjDeviceInfo.getString("softwareVersion"));
                }
                if (mJSOnObjDeviceInfo.has("serialNo")) {
                    aboutAndStatisticsInfoModel.setSerialNo(mJSOnObjDeviceInfo.getString("serialNo"));
                }
            }
            populateAboutInfo(aboutAndStatisticsInfoModel);
        } catch (Exception exception) {
            NetgearUtils.showLog(logTag, "print exception : " + exception.getMessage());
        }
    }

    private void showDeviceListInfo(GetDeviceListModel model) {
        // Name and software version come from the fragment arguments and the rest from the list
        // model. Any empty value shows the N/A string, and the MAC address is reformatted by
        // getFormattedMacAddress first.
        String mStrNAValue = activity.getResources().getString(R.string.na);

        if(TextUtils.isEmpty(deviceName))
            nameText.setText(mStrNAValue);
        else
            nameText.setText(deviceName);

        if(!TextUtils.isEmpty(model.getDeviceModel()))
            productNameText.setText(model.getDeviceModel());
        else
            productNameText.setText(mStrNAValue);

        if(!TextUtils.isEmpty(model.getDeviceSerial()))
            serialNumberText.setText(model.getDeviceSerial());
        else
            serialNumberText.setText(mStrNAValue);

        if(!TextUtils.isEmpty(model.getMacAddress()))
            macAddressText.setText(NetgearUtils.getFormattedMacAddress(model.getMacAddress()));
        else
            macAddressText.setText(mStrNAValue);

        if(TextUtils.isEmpty(softwareVersion))
            softwareVersionText.setText(mStrNAValue);
        else
            softwareVersionText.setText(softwareVersion);

        // The device list model carries no date/time or bootcode version
        dateTimeText.setText(mStrNAValue);
        bootcodeVersionText.setText(mStrNAValue);
    }

    private void populateAboutInfo(AboutAndStatisticsInfoModel aboutAndStatisticsInfoModel) {
        // Each view is overwritten only when the matching value is non-empty, so missing fields
        // keep whatever text the view already had rather than showing N/A as showDeviceListInfo
        // does.
        if (aboutAndStatisticsInfoModel != null) {
            if (! TextUtils.isEmpty(aboutAndStatisticsInfoModel.getDeviceName())) {
                nameText.setText(aboutAndStatisticsInfoModel.getDeviceName());
            }
            if (! TextUtils.isEmpty(aboutAndStatisticsInfoModel.getModel())) {
                productNameText.setText(aboutAndStatisticsInfoModel.getModel());
            }
            if (! TextUtils.isEmpty(aboutAndStatisticsInfoModel.getSerialNo())) {
                serialNumberText.setText(aboutAndStatisticsInfoModel.getSerialNo());
            }
            if (! TextUtils.isEmpty(aboutAndStatisticsInfoModel.getTime())) {
                dateTimeText.setText(aboutAndStatisticsInfoModel.getTime());
            }
            if (! TextUtils.isEmpty(aboutAndStatisticsInfoModel.getMacAddress())) {
                String mStrFormattedMacAddress = NetgearUtils.getFormattedMacAddress(aboutAndStatisticsInfoModel.getMacAddress());
                macAddressText.setText(mStrFormattedMacAddress);
            }
            if (! TextUtils.isEmpty(aboutAndStatisticsInfoModel.getBootcodeVersion())) {
                bootcodeVersionText.setText(aboutAndStatisticsInfoModel.getBootcodeVersion());
            }
            if (! TextUtils.isEmpty(aboutAndStatisticsInfoModel.getSoftwareVersion())) {
                softwareVersionText.setText(aboutAndStatisticsInfoModel.getSoftwareVersion());
            }
        }
    }

    private void manageHeaderView() {
        // The header lives in rootView, so it is built here while onResume hides the dashboard's
        // own header and footer. The subheading shows the currently selected network from the
        // session.
        HeaderViewManager.getInstance().initializeMultiTitleHeaderView(null, rootView, false, CommonHeaderCodeUtils.manageHeaderClick(activity));
        HeaderViewManager.getInstance().setHeading(true, activity.getResources().getString(R.string.about));
        HeaderViewManager.getInstance().setSubHeading(true,SessionManager.getInstance(activity).getCurrentSelectedNetwork());
        HeaderViewManager.getInstance().setLeftSideHeaderView(true, false, R.drawable.back, "");
        HeaderViewManager.getInstance().setRightSideHeaderView(false, false, 0, "");
        HeaderViewManager.getInstance().setProgressLoader(false, true);
    }

    @Override
    public void onResume() {
        // Runs on every resume, so coming back to this fragment hides the dashboard header and
        // footer again.
        super.onResume();
        MainDashBoard.getInstance().manageFooterVisibility(false);
        MainDashBoard.getInstance().manageHeaderVisibility(false);
    }

    /**
     * Both dialog buttons go back, so an error dialog closes this screen whichever button is
     * chosen.
     */
    private ChoiceDialogClickListener createChoiceDialogListener() {
        return new ChoiceDialogClickListener() {
            @Override
            public void onClickOfNegative() {
               activity.onBackPressed();
            }

            @Override
            public void onClickOfPositive() {
                activity.onBackPressed();
            }
        };
    }

    private WebAPIStatusListener createWebApiStatusListener() {
        return new WebAPIStatusListener() {
            @Override
            public void trueStatus(Object... object) {
                // Success delivers the reply at object[2] as an Object[] whose first element is
                // the JSON text. A different shape throws and is only logged, leaving the views as
                // they were.
                NetgearUtils.hideProgressDialog();
                if (object != null) {
                    try {
                        Object[] outputObjectArray = (Object[]) object[2];
                        String strOutput = outputObjectArray[0].toString();
                        parseDeviceInfo(strOutput);
                    } catch (Exception exception) {
                        NetgearUtils.showLog(logTag, "print exception : " + exception.getMessage());
                    }
                }
            }

            @Override
            public void failureStatus(Object... object) {
                // object[0] is taken as the error message, shown in a dialog whose buttons return
                // to the previous screen.
                if (object != null) {
                    String strErrorMsg = (String) object[0];
                    CustomDialogBuilder customDialogBuilder = new CustomDialogBuilder.Builder()
                            .title("")
                            .boolIsNeedToShowTitle(false)
                            .strMsg(strErrorMsg)
                            .boolIsNeedToMessage(true)
                            .btnMsg(activity.getResources().getString(R.string.ok))
                            .boolIsNeedToShowOKBtn(true)
                            .choiceDialogClickListener(createChoiceDialogListener())
                            .boolIsNeedToShowCrossButton(true)
                            .build();
                    showCustomDialog(customDialogBuilder);
                }
            }

            @Override
            public void falseStatus(Object... object) {
                // object[3] tells whether the alert belongs to the old scene. If true, the same
                // request is sent again; otherwise the message at object[0] is shown and the
                // fields are refreshed from a new model.
                if (object != null) {
                    boolean boolIsAlertForOldScene = (Boolean) object[3];
                    if (boolIsAlertForOldScene) {
                        requestDeviceAbout();
                    } else {

                        String strErrorMsg = (String) object[0];

                        AboutAndStatisticsInfoModel aboutAndStatisticsInfoModel = new AboutAndStatisticsInfoModel();

                        CustomDialogBuilder customDialogBuilder = new CustomDialogBuilder.Builder()
                                .title("")
                                .boolIsNeedToShowTitle(false)
                                .strMsg(strErrorMsg)
                                .boolIsNeedToMessage(true)
                                .btnMsg(activity.getResources().getString(R.string.ok))
                                .boolIsNeedToShowOKBtn(true)
                                .choiceDialogClickListener(createChoiceDialogListener())
                                .boolIsNeedToShowCrossButton(true)
                                .build();

                        showCustomDialog(customDialogBuilder);
                        // None of the fresh model's setters are called, so populateAboutInfo
                        // changes only the views for values that model returns as non-empty.
                        populateAboutInfo(aboutAndStatisticsInfoModel);
                    }
                }
            }
        };
    }
}

/*
 * Shows a confirmation screen for removing one device and, once confirmed, sends an HTTP DELETE to
 * the cloud API and reacts to the result. onCreateView injects dependencies, reads the fragment
 * arguments, fills in the heading and warning text, and wires the back and reset buttons. The
 * reset button goes through the online and serial-number checks in confirmDelete before
 * deleteDevice builds the request. The argument comingFrom picks both the wording and the
 * endpoint. The listener from createApiListener closes the progress dialog and then either clears
 * the cached device list and navigates back, or shows an error dialog.
 */
package com.android.netgeargenie.view;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.android.netgeargenie.R;
import com.android.netgeargenie.constant.AppConstants;
import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.fragment.BaseFragment;
import com.android.netgeargenie.iclasses.ChoiceDialogClickListener;
import com.android.netgeargenie.models.ApiJsonObjectRequestBuilder;
import com.android.netgeargenie.utils.CustomDialogUtils;
import com.android.netgeargenie.utils.NetgearUtils;
import com.android.netgeargenie.utils.SaveGlobalInformation;
import com.android.netgeargenie.webservicesjsonrequest.ihelper.WebAPIStatusListener;
import com.android.volley.Request;

import dagger.android.support.AndroidSupportInjection;

import javax.inject.Inject;

import org.json.JSONObject;

public class RemoveDeviceWarning extends BaseFragment implements View.OnClickListener {

    private String logTag = RemoveDeviceWarning.class.getSimpleName();

    private View rootView;
    private Activity activity;
    private RelativeLayout backLayout;
    private Button resetButton;
    private String serialNo;
    private String deviceName;
    /**
     * Only the case-insensitive value "satelliteInfo" changes anything, both the text shown and
     * the delete endpoint; a null or empty value falls to the default path.
     */
    private String comingFrom;

    /**
     * Selects the mesh wording, but only when comingFrom is not "satelliteInfo"; it stays false
     * when the "Mesh" argument is absent.
     */
    private boolean isMesh = false;
    /**
     * Set by AndroidSupportInjection.inject in onCreateView and read in deleteDevice for the
     * user's cloud ID, so no delete can run before onCreateView.
     */
    @Inject
    DataManager dataManager;

    /**
     * Taken from the optional "mac" argument and passed to the request builder's mac(); it stays
     * null when the argument is missing.
     */
    private String macAddress;

    private void assignClicks() {
        backLayout.setOnClickListener(this);
        resetButton.setOnClickListener(this);
    }

    /**
     * Builds a DELETE with an empty JSON body and hands it to callAPI together with a loader
     * message. Example: with comingFrom "satelliteInfo", user ID U and serial S, the URL is base +
     * "device/v1/U/S" with header type 14; otherwise it is base + "device/v2/S/U" with header type
     * 4. Any exception thrown while building is logged and not rethrown.
     */
    private void deleteDevice() {

        try {
            JSONObject jsonBody = new JSONObject();
            NetgearUtils.showLog(logTag, "" + jsonBody);
            String url = "";
            int header = 0;
            String user_id = dataManager.getUserOneCloudID();
            if (!TextUtils.isEmpty(comingFrom) && comingFrom.equalsIgnoreCase("satelliteInfo")) {
                url = (AppConstants.WEBSERVICE_API_URL + "device/v1/" + user_id + "/" + serialNo).trim();
                header = 14;
            } else {
                url = (AppConstants.WEBSERVICE_API_URL + "device/v2/" + serialNo + "/" + dataManager.getUserOneCloudID()).trim();
                header = 4;
            }
            NetgearUtils.showLog(logTag, "Delete Device API Url : " + url + "\n Request : \n" + jsonBody);
            // method type 3 is DELETE
            callAPI(new ApiJsonObjectRequestBuilder.Builder()
                    .methodType(Request.Method.DELETE).url(url).jObjRequest(jsonBody).isShowDialog(true)
                    .loaderMsg(activity.getResources().getString(R.string.locations_loading))
                    .contentType("application/json; charset=utf-8").headerType(header).mac(macAddress).build(), createApiListener());
        } catch (Exception e) {
            NetgearUtils.showErrorLog(logTag, "print exception : " + e.getMessage());
        }
    }

    /**
     * The title is the delete_device_header string with the device name formatted in; the single
     * OK button has a null listener, so closing the dialog does nothing further.
     */
    private void showErrorDialog(String deviceName, String errorMsg) {
        String title = String.format(activity.getResources().getString(R.string.delete_device_header), deviceName);
        CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, title, errorMsg, activity.getResources().getString(R.string.ok), null, true);
    }

    /**
     * Each key is read only if present, so a missing key leaves its field at the default (null, or
     * false for isMesh). This must run before initViews, which reads deviceName, comingFrom and
     * isMesh.
     */
    private void getBundleData() {
        if (getArguments() != null) {
            if (getArguments().containsKey("serialNo")) {
                serialNo = getArguments().getString("serialNo");
            }

            if (getArguments().containsKey("deviceName")) {
                deviceName = getArguments().getString("deviceName");
            }

            if (getArguments().containsKey("comingFrom")) {
                comingFrom = getArguments().getString("comingFrom");
            }

            if (getArguments().containsKey("mac")) {
                macAddress = getArguments().getString("mac");
            }

            if (getArguments().containsKey("Mesh")) {
                isMesh = getArguments().getBoolean("Mesh");
            }
        }
    }

    /**
     * Checks run in this order: offline shows the no-internet dialog; a null or empty serial shows
     * a dialog whose OK closes this screen; otherwise deleteDevice runs.
     */
    private void confirmDelete() {
        if (NetgearUtils.isOnline(activity)) {


            if (!TextUtils.isEmpty(serialNo)) {
                deleteDevice();
            } else {

                CustomDialogUtils.customAlertDialogWithGradiantBtn(MainDashBoard.mActivity, "",
                        activity.getResources().getString(R.string.serial_no_cannot_be_empty_dialog_message),
                        activity.getResources().getString(R.string.ok),

                        new ChoiceDialogClickListener() {
                            @Override
                            public void onClickOfNegative() {

                            }

                            @Override
                            public void onClickOfPositive() {
                                activity.onBackPressed();
                            }
                        }
                        , true);
            }

        } else {
            CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, "", activity.getResources().getString(R.string.no_internet_connection), activity.getResources().getString(R.string.ok), null, true);
        }
    }

    private void initViews() {
        // The host activity comes from the static MainDashBoard.mActivity, and every later dialog,
        // string lookup and back navigation uses it.
        activity = MainDashBoard.mActivity;
        TextView removeText = rootView.findViewById(R.id.remove_text);
        TextView removeHeading = rootView.findViewById(R.id.removeHeading);
        removeHeading.setText(activity.getString(R.string.remove_device_question));
        // The default heading set above is replaced only on the satellite path; when deviceName is
        // null, the warning text keeps whatever the layout defines.
        if (deviceName != null) {
            String resetWarningString = "";
            if (!TextUtils.isEmpty(comingFrom) && comingFrom.equalsIgnoreCase("satelliteInfo")) {
                resetWarningString = String.format(activity.getString(R.string.you_are_about_to_remove_satellite_continue), deviceName);
                removeHeading.setText(activity.getString(R.string.remove_satellite_question));
                removeText.setText(resetWarningString);
            } else {
                if (isMesh) {
                    resetWarningString = String.format(activity.getString(R.string.dashboard_mesh_ap_delete), deviceName);
                } else {
                    resetWarningString = String.format(activity.getString(R.string.you_are_about_to_remove_continue), deviceName);
                }
                removeText.setText(resetWarningString);
            }
        }
        // These views must be found before assignClicks sets listeners on them, which is why
        // onCreateView calls initViews first.
        backLayout = rootView.findViewById(R.id.back);
        resetButton = rootView.findViewById(R.id.reset_btn);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                activity.onBackPressed();
                break;
            case R.id.reset_btn:
                confirmDelete();
                break;
        }
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Injection comes first, then the arguments are read before initViews uses them, and the
        // views are found before assignClicks needs them.
        AndroidSupportInjection.inject(this);
        rootView = inflater.inflate(R.layout.remove_device_warning, container, false);
        getBundleData();
        initViews();
        assignClicks();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Hides the dashboard footer and header every time this screen becomes visible.
        MainDashBoard.getInstance().manageFooterVisibility(false);
        MainDashBoard.getInstance().manageHeaderVisibility(false);
    }

    /**
     * trueStatus and falseStatus always hide the progress dialog; failureStatus does so only when
     * args is non-null.
     */
    private WebAPIStatusListener createApiListener() {
        return new WebAPIStatusListener() {
            @Override
            public void trueStatus(Object... args) {
                // On success the cached device list in SaveGlobalInformation is cleared, the
                // fragment under the "tab_device_bar" tag just below this one is removed, and then
                // the screen goes back.
                SaveGlobalInformation.clearDeviceList();

                NetgearUtils.hideProgressDialog();
                MainDashBoard.getInstance().removeSecondLastFragment("tab_device_bar");
                activity.onBackPressed();
            }

            @Override
            public void falseStatus(Object... args) {
                NetgearUtils.hideProgressDialog();
                if (args != null) {
                    // args[3] is read as an auth-error flag; when it is true, the same delete
                    // request is sent again through deleteDevice. Otherwise args[0] holds the
                    // server message and args[1] the error code.
                    boolean isAuthError = (boolean) args[3];
                    if (isAuthError) {
                        deleteDevice();
                    } else {
                        String errorMessage = (String) args[0];
                        String code = (String) args[1];
                        // Codes 8014 and 15083 replace the server message with local strings, and
                        // 15083 also formats in the device name; 18002 and every other code show
                        // args[0] unchanged.
                        if ("8014".equalsIgnoreCase(code)) {
                            String pleaseTryAgain = activity.getResources().getString(R.string.delete_device_some_error_occurred);
                            showErrorDialog(deviceName, pleaseTryAgain);
                        } else if ("15083".equalsIgnoreCase(code)) {
                            String errorMsg = activity.getResources().getString(R.string.insight_is_unable_to_delete_because_failed_to_remove);
                            errorMsg = String.format(errorMsg, deviceName);
                            showErrorDialog(deviceName, errorMsg);
                        } else if ("18002".equalsIgnoreCase(code)) {
                            showErrorDialog(deviceName, errorMessage);
                        } else
                            showErrorDialog(deviceName, errorMessage);
                    }
                }
            }

            @Override
            public void failureStatus(Object... args) {
                // With null args this callback does nothing at all; otherwise args[0] is logged
                // and shown in a dialog with no title.
                if (args != null) {
                    NetgearUtils.hideProgressDialog();
                    String errorMessage = (String) args[0];
                    NetgearUtils.showLog(logTag, " Response : " + errorMessage);

                    CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, "", errorMessage, activity.getResources().getString(R.string.ok), null, true);
                }
            }
        };
    }
}

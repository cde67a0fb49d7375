/*
 * Lets the user delete notifications and then leave the screen. A tap on the delete button chooses
 * between two DELETE requests based on the fromScreen argument: a v2 call scoped to the network,
 * or a v1 call that also names a device serial. Both calls send a notificationIds array in a JSON
 * body. One listener factory handles both, and it captures the call's arguments so that a retry
 * replays the same variant. Success, or a non-retried false status, goes back. A failure shows a
 * dialog only while this fragment is still the current one.
 */
package com.android.netgeargenie.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.android.netgeargenie.R;
import com.android.netgeargenie.constant.AppConstants;
import com.android.netgeargenie.models.ApiJsonObjectRequestBuilder;
import com.android.netgeargenie.models.CustomDialogBuilder;
import com.android.netgeargenie.preference.SessionManager;
import com.android.netgeargenie.utils.NetgearUtils;
import com.android.netgeargenie.view.MainDashBoard;
import com.android.netgeargenie.webservicesjsonrequest.ihelper.WebAPIStatusListener;
import com.android.volley.Request;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DeleteAllNotificationFragment extends BaseFragment implements View.OnClickListener {

    private final String TAG = DeleteAllNotificationFragment.class.getSimpleName();
    /**
     * Decides which delete variant runs; any value other than "notification_fragment" selects the
     * per-device call.
     */
    private String fromScreen = "";
    /**
     * Serial taken from the arguments and used only by the per-device delete URL.
     */
    private String deviceSerialNo = "";
    Activity activity;
    private ImageView backBtn;
    private Button delete_all_btn;


    /**
     * Also called from onResume. Setting a click listener again replaces the previous one, so the
     * repeat call does not stack handlers.
     */
    private void assignClicks() {
        delete_all_btn.setOnClickListener(this);
        backBtn.setOnClickListener(this);
    }


    /**
     * Builds the network-wide delete request and hands it to callAPI along with a listener flagged
     * as v2. A JSONException while building the body is only logged, and no request is sent.
     */
    private void deleteAllNotifications(String networkID) {
        // Web service call
        JSONObject bodyObj = new JSONObject();
        try {
            JSONArray jsonArray = new JSONArray();
            // The array holds a single empty-string element rather than being left empty.
            jsonArray.put("");
            // Add array to send all notifications
            bodyObj.put("notificationIds", jsonArray);
            NetgearUtils.showLog(TAG, bodyObj + "");


            //Send API parameters... and parse the response
            String finalUrl = AppConstants.WEBSERVICE_API_URL + "device/v2/notification/" + networkID + "/"
                    + SessionManager.getInstance(activity).getUserOneCloudID();
            // The URL is built as WEBSERVICE_API_URL + "device/v2/notification/" + network id +
            // "/" + user cloud id, for example ".../device/v2/notification/N1/U1".
            finalUrl = finalUrl.trim();
            NetgearUtils.showLog(TAG, "Delete Notification API Url : " + finalUrl + "\n Request : \n" + bodyObj);
            ApiJsonObjectRequestBuilder request = new ApiJsonObjectRequestBuilder.Builder()
                    .methodType(Request.Method.DELETE).url(finalUrl)
                    .jObjRequest(bodyObj).isShowDialog(true)
                    .loaderMsg(activity.getResources().getString(R.string.saving)).contentType("application/json; charset=utf-8")
                    .headerType(AppConstants.ACCOUNT_HEADER).build();
            callAPI(request, createDeleteListener(networkID, "", "", false));
        } catch (JSONException e) {
            NetgearUtils.showErrorLog(TAG, "print exception : " + e.getMessage());
        }
    }

    /**
     * Deletes the given notification id for one device through the v1 endpoint. The listener
     * captures the id and serial, so a retry deletes the same notification on the same device.
     */
    private void deleteNotification(String networkID, String notificationId, String deviceSerialNo) {
        // Web service call
        JSONObject bodyObj = new JSONObject();
        try {
            JSONArray jsonArray = new JSONArray();
            jsonArray.put(notificationId);
            // Add the notification id array
            bodyObj.put("notificationIds", jsonArray);
            NetgearUtils.showLog(TAG, bodyObj + "");


            //Send API parameters... and parse the response
            String finalUrl = AppConstants.WEBSERVICE_API_URL + "device/v1/notification/" + networkID + "/"
                    + deviceSerialNo + "/" + SessionManager.getInstance(activity).getUserOneCloudID();

            // The URL adds the device serial, for example ".../device/v1/notification/N1/S1/U1"
            // for network N1, serial S1 and user U1.
            finalUrl = finalUrl.trim();
            NetgearUtils.showLog(TAG, "Delete Notification API Url : " + finalUrl + "\n Request : \n" + bodyObj);
            ApiJsonObjectRequestBuilder request = new ApiJsonObjectRequestBuilder.Builder()
                    .methodType(Request.Method.DELETE).url(finalUrl)
                    .jObjRequest(bodyObj).isShowDialog(true)
                    .loaderMsg(activity.getResources().getString(R.string.please_wait)).contentType("application/json; charset=utf-8")
                    .headerType(AppConstants.ACCOUNT_HEADER).build();
            callAPI(request, createDeleteListener(networkID, notificationId, deviceSerialNo, true));
        } catch (JSONException e) {
            NetgearUtils.showErrorLog(TAG, "print exception : " + e.getMessage());
        }
    }

    /**
     * The network id is read from the session when the tap happens, not when the screen opens.
     */
    private void onDeleteAllClicked() {
        String networkId = SessionManager.getInstance(activity).getNetworkID();
        if (fromScreen.equalsIgnoreCase("notification_fragment")) {
            deleteAllNotifications(networkId);
        } else {
            // Passes an empty notification id together with the serial from the arguments.
            deleteNotification(networkId, "", deviceSerialNo);
        }
    }

    private void initViews(View view) {
        delete_all_btn = (Button) view.findViewById(R.id.delete_all_btn);
        backBtn = (ImageView) view.findViewById(R.id.back_btn);
    }

    public void getBundleData() {
        Bundle bd = getArguments();
        if (bd != null) {
            if (bd.containsKey("fromScreen")) {
                fromScreen = bd.getString("fromScreen");
            }
            if (bd.containsKey("serialNo")) {
                this.deviceSerialNo = bd.getString("serialNo");
            }

        }
    }

    /**
     * Only the two views wired in assignClicks reach here; other ids are ignored.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.delete_all_btn) {
            onDeleteAllClicked();
        } else if (id == R.id.back_btn) {
            activity.onBackPressed();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.delete_notification, container, false);
        // activity is set before getBundleData and the click wiring; the API helpers and callbacks
        // need it later.
        activity = getActivity();
        getBundleData();
        initViews(view);
        assignClicks();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        MainDashBoard.getInstance().manageHeaderVisibility(false);
        MainDashBoard.getInstance().manageFooterVisibility(false);
        assignClicks();
    }

    /**
     * isV1ApiCalled selects which method a retry calls again: deleteNotification when true,
     * deleteAllNotifications otherwise. Both requests show a progress dialog, so each callback
     * hides it first.
     */
    private WebAPIStatusListener createDeleteListener(String networkID, String notificationId, String deviceSerialNo, boolean isV1ApiCalled) {
        return new WebAPIStatusListener() {
            @Override
            public void trueStatus(Object... params) {
                NetgearUtils.showLog(TAG, "DevicesFragment success");
                NetgearUtils.hideProgressDialog();
                if (params != null) {
                    // On success the screen closes; the response content is not read.
                    activity.onBackPressed();
                }
            }

            @Override
            public void falseStatus(Object... params) {
                NetgearUtils.hideProgressDialog();
                if (params != null) {
                    // params[3] is the retry flag. When it is false the screen closes without
                    // showing an error.
                    boolean mIsNeedtoCallAgain = (boolean) params[3];
                    if (mIsNeedtoCallAgain) {
                        if(isV1ApiCalled){
                            deleteNotification(networkID, notificationId, deviceSerialNo);
                        }else{
                            deleteAllNotifications(networkID);
                        }
                    } else {
                        activity.onBackPressed();
                    }
                }
            }

            @Override
            public void failureStatus(Object... params) {
                MainDashBoard.getInstance().hideProgress();
                NetgearUtils.hideProgressDialog();
                if (params != null) {
                    // Error case
                    String errorMsg = (String) params[0];
                    NetgearUtils.showLog(TAG, " Response : " + errorMsg);
                    // The dialog appears only when this fragment is still current, so a failure
                    // that arrives after the user has navigated away shows nothing.
                    if (MainDashBoard.currentFragment instanceof DeleteAllNotificationFragment) {
                        CustomDialogBuilder builder = new CustomDialogBuilder.Builder()
                                .title("")
                                .boolIsNeedToShowTitle(false)
                                .strMsg(errorMsg)
                                .boolIsNeedToMessage(true)
                                .btnMsg(activity.getResources().getString(R.string.ok))
                                .boolIsNeedToShowOKBtn(true)
                                .choiceDialogClickListener(null)
                                .boolIsNeedToShowCrossButton(true).build();
                        showCustomDialog(builder);
                    }
                }
            }
        };
    }
}

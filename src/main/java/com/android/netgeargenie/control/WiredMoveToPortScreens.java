/*
 * Opens one of the wired-settings screens named by a string key, after making sure the session has
 * the switch model list and, on one route, after fetching fresh switch port info.
 * checkSwitchModelListUpdatedAndMoveNext chains the model fetch, if needed, into
 * callSwitchPortInfoAPI, whose listener passes the port list to moveToNextScreen;
 * checkOnlySwitchModelListAndMoveForward skips the port fetch and passes a null port list. VLAN
 * data reaches the target screens only through fields set by updateVLANINfo and updateADDVLANINfo,
 * so those must be called before a check method whenever ConfigureVLAN or AddVLAN is the target.
 * Every network failure ends in an alert dialog with a try-again button, and no screen is opened.
 */
package com.android.netgeargenie.control;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.android.netgeargenie.R;
import com.android.netgeargenie.models.SwitchModel;
import com.android.netgeargenie.models.SwitchPortInfoModel;
import com.android.netgeargenie.models.VLANInfoModel;
import com.android.netgeargenie.preference.SessionManager;
import com.android.netgeargenie.utils.CustomDialogUtils;
import com.android.netgeargenie.utils.NetgearUtils;
import com.android.netgeargenie.utils.SaveGlobalInformation;
import com.android.netgeargenie.view.AddVLAN;
import com.android.netgeargenie.view.ApplyScheduleToPorts;
import com.android.netgeargenie.view.ConfigureVLAN;
import com.android.netgeargenie.view.GroupPortConfigWizard;
import com.android.netgeargenie.view.LAGScreen;
import com.android.netgeargenie.view.SpanningTreeConfiguration;
import com.android.netgeargenie.view.VLANListScreen;
import com.android.netgeargenie.view.WiredSettings;
import com.android.netgeargenie.webservicesjsonrequest.GetSwitchModelsWithCapabilitiesHandler;
import com.android.netgeargenie.webservicesjsonrequest.GetSwitchPortInfoAPIHandler;
import com.android.netgeargenie.webservicesjsonrequest.ihelper.WebAPIResponseListener;

import java.util.ArrayList;
import java.util.List;

/**
 * This Class handles moving to the port screens and VLAN screens.
 */

public class WiredMoveToPortScreens {

    private final String TAG = WiredMoveToPortScreens.class.getSimpleName();
    private final Activity mActivity;
    /**
     * Read once in the constructor; within this class it is only logged, so later session updates
     * do not change it.
     */
    private final List<SwitchModel> mSwitchModelList;
    /**
     * Starts as an empty model; ConfigureVLAN reads its VLAN id, QoS profile and management flag,
     * so a populated model has to be set through updateVLANINfo first.
     */
    private VLANInfoModel mVLAVlanInfoModel = new VLANInfoModel();
    /**
     * Sent under vlan_id_list to every target screen, not only the VLAN ones.
     */
    private ArrayList<String> mListvlanId = new ArrayList<>();
    /**
     * These three flags are forwarded unchanged as extras and stay empty strings unless
     * updateADDVLANINfo has run.
     */
    private String mStrIsVoiceVLANPresent = "";
    private String mStrVideoVLANPresent = "";
    private String mStrGuestVLANPresent = "";
    /**
     * Null until updateADDVLANINfo runs; only the AddVLAN target reads it, as the vlan_list extra.
     */
    private ArrayList<VLANInfoModel> mFinalVLANList;

    public WiredMoveToPortScreens(Activity activity){
        mActivity = activity;

        mSwitchModelList = SessionManager.getInstance(mActivity).getSwitchModelList();

        if (mSwitchModelList != null){
            NetgearUtils.showLog(TAG, " mSwitchModelList size : " + mSwitchModelList.size());
        }else{
            NetgearUtils.showErrorLog(TAG, " Switch Model list is null");
        }
    }

    /**
     * update the data of VLAN Screens
     *
     */
    public void updateVLANINfo(VLANInfoModel vlanInfoModel, ArrayList<String> listvlanId){
        // Stores the given references, not copies, so the caller's later edits show up in the
        // extras built afterwards.
        mVLAVlanInfoModel = vlanInfoModel;
        mListvlanId = listvlanId;
    }

    /**
     * update the data of VLAN Screens when add vlan going
     *
     */
    public void updateADDVLANINfo(String strIsVoiceVLANPresent, String strVideoVLANPresent, String strGuestVLANPresent, ArrayList<VLANInfoModel> finalVLANList){
        mStrIsVoiceVLANPresent = strIsVoiceVLANPresent;
        mStrVideoVLANPresent = strVideoVLANPresent;
        mStrGuestVLANPresent = strGuestVLANPresent;
        mFinalVLANList = finalVLANList;
    }

    /**
     * This method is responsible to check and Call API of given APIS for geting info
     * if not already done.
     *
     */
    public void checkSwitchModelListUpdatedAndMoveNext(final String toSend, final Bundle bundle){
        // The session flag records whether the model list was fetched successfully; when it is
        // set, the fetch is skipped and the port-info call follows at once.
        if (!SessionManager.getInstance(mActivity).isSwitchModelList()) {
            NetgearUtils.showProgressDialog(mActivity, mActivity.getResources().getString(R.string.please_wait), false);

            new GetSwitchModelsWithCapabilitiesHandler(mActivity, new WebAPIResponseListener() {
                @Override public void onSuccessOfResponse(Object... objects) {
                    if (objects != null) {
                        // The response carries its success flag as a Boolean in the first slot,
                        // unboxed by this cast.
                        boolean isSucess = (boolean) objects[0];

                        if (isSucess) {
                            // Setting the flag lets later calls skip this fetch; only then does
                            // the port-info request start.
                            SessionManager.getInstance(mActivity).setSwitchModelListUpdated(true);
                            callSwitchPortInfoAPI(toSend, bundle);
                        } else {
                            // Clearing the flag makes the next call fetch the model list again
                            // after the user taps try again.
                            SessionManager.getInstance(mActivity).setSwitchModelListUpdated(false);
                            CustomDialogUtils.customAlertDialogWithGradiantBtn(mActivity, mActivity.getResources().getString(R.string.insight), false, mActivity.getResources().getString(R.string.unable_to_fetch_switch_model_list), true, mActivity.getResources().getString(R.string.try_again), true, null, true);
                        }
                    } else {
                        SessionManager.getInstance(mActivity).setSwitchModelListUpdated(false);
                        CustomDialogUtils.customAlertDialogWithGradiantBtn(mActivity, mActivity.getResources().getString(R.string.insight), false, mActivity.getResources().getString(R.string.unable_to_fetch_switch_model_list), true, mActivity.getResources().getString(R.string.try_again), true, null, true);
                    }
                }

                // On failure the first slot holds the server's message string, which is shown as
                // the dialog text.
                @Override public void onFailOfResponse(Object... objects) {
                    NetgearUtils.hideProgressDialog();
                    SessionManager.getInstance(mActivity).setSwitchModelListUpdated(false);

                    if (objects != null) {
                        String strResponse = (String) objects[0];
                        NetgearUtils.showLog(TAG, " Response : " + strResponse);
                        CustomDialogUtils.customAlertDialogWithGradiantBtn(mActivity, mActivity.getResources().getString(R.string.insight), false, strResponse, true, mActivity.getResources().getString(R.string.try_again), true, null, true);
                    } else {
                        NetgearUtils.showErrorLog(TAG, " arguments are null");
                        CustomDialogUtils.customAlertDialogWithGradiantBtn(mActivity, mActivity.getResources().getString(R.string.insight), false, mActivity.getResources().getString(R.string.unable_to_fetch_switch_model_list), true, mActivity.getResources().getString(R.string.try_again), true, null, true);
                    }
                }
            });
        } else {
            // Cached model list: go straight to the port-info request.
            callSwitchPortInfoAPI(toSend, bundle);
        }
    }

    /**
     * This Method calls the switch port info API for getting latest port info.
     *
     */
    private void callSwitchPortInfoAPI(String toSend, Bundle bundle){
        // When offline, only a warning is shown and no request is sent, so nothing is opened.
        if (NetgearUtils.isOnline(mActivity)) {
            NetgearUtils.showProgressDialog(mActivity, mActivity.getResources().getString(R.string.please_wait), false);
            // The listener captures toSend and bundle so the asynchronous response still knows
            // which screen to open.
            new GetSwitchPortInfoAPIHandler(mActivity, handleSwitchPortInfoResponse(toSend, bundle));
        } else {
            CustomDialogUtils.customAlertDialogWithGradiantBtn(mActivity, mActivity.getResources().getString(R.string.txt_heading_alert_warning), false, mActivity.getResources().getString(R.string.no_internet_connection), true, mActivity.getResources().getString(R.string.ok), true, null, true);
        }
    }

    /**
     * This method is responsible to handle the response of switch port info.
     *
     * @param toSend Which Screen
     * @return WebAPIResponseListener presenter
     * */
    private WebAPIResponseListener handleSwitchPortInfoResponse(final String toSend, final Bundle bundle){
        WebAPIResponseListener listener = new WebAPIResponseListener() {
            @Override
            public void onSuccessOfResponse(Object... objects) {
                try {
                    NetgearUtils.hideProgressDialog();

                    if (objects != null) {
                        // Success responses put the flag in slot 0 and the port list in slot 2;
                        // slot 1 is not read here.
                        boolean isSuccess = (boolean) objects[0];
                        ArrayList<SwitchPortInfoModel> listSwitchPortInfo = (ArrayList<SwitchPortInfoModel>) objects[2];

                        if (isSuccess) {
                            moveToNextScreen(toSend, bundle, listSwitchPortInfo);
                        } else {
                            CustomDialogUtils.customAlertDialogWithGradiantBtn(mActivity, mActivity.getResources().getString(R.string.insight), false, mActivity.getResources().getString(R.string.failed_to_get_switch_port_info), true, mActivity.getResources().getString(R.string.try_again), true, null, true);
                        }
                    } else {
                        CustomDialogUtils.customAlertDialogWithGradiantBtn(mActivity, mActivity.getResources().getString(R.string.insight), false, mActivity.getResources().getString(R.string.failed_to_get_switch_port_info), true, mActivity.getResources().getString(R.string.try_again), true, null, true);
                    }
                } catch (Exception e) {
                    CustomDialogUtils.customAlertDialogWithGradiantBtn(mActivity, mActivity.getResources().getString(R.string.insight), false, mActivity.getResources().getString(R.string.failed_to_get_switch_port_info), true, mActivity.getResources().getString(R.string.try_again), true, null, true);
                    NetgearUtils.showErrorLog(TAG, " Exception error : " + e);
                }
            }

            @Override
            public void onFailOfResponse(Object... objects) {
                NetgearUtils.hideProgressDialog();

                if (objects != null) {
                    String strResponse = (String) objects[0];
                    CustomDialogUtils.customAlertDialogWithGradiantBtn(mActivity, mActivity.getResources().getString(R.string.insight), false, strResponse, true, mActivity.getResources().getString(R.string.try_again), true, null, true);
                } else {
                    NetgearUtils.showErrorLog(TAG, " arguments are null");
                    CustomDialogUtils.customAlertDialogWithGradiantBtn(mActivity, mActivity.getResources().getString(R.string.insight), false, mActivity.getResources().getString(R.string.unable_to_fetch_switch_port_list), true, mActivity.getResources().getString(R.string.try_again), true, null, true);
                }
            }
        };
        return listener;
    }

    /**
     * This method is responsible for what is clicked and calles the relavant
     * screens can modify this to all port screens
     *
     */
    private void moveToNextScreen(String toSend, Bundle bundle, ArrayList<SwitchPortInfoModel> portInfoList){
        // A toSend that matches none of the keys below leaves this empty Intent, which still gets
        // the common extras and is started.
        Intent intent = new Intent();

        // Keys are compared ignoring case, so "VLAN" and "vlan" both open the VLAN list.
        if (toSend.equalsIgnoreCase("vlan")) {
            intent = new Intent(mActivity, VLANListScreen.class);
        } else if (toSend.equalsIgnoreCase("group_port_config_wizard")) {
            intent = new Intent(mActivity, GroupPortConfigWizard.class);
            // fromScreen tells the target screen it was opened from WiredSettings.
            intent.putExtra("fromScreen", WiredSettings.class.getSimpleName());
        } else if (toSend.equalsIgnoreCase("stp_configurations")) {
            intent = new Intent(mActivity, SpanningTreeConfiguration.class);
            intent.putExtra("fromScreen", WiredSettings.class.getSimpleName());
        } else if (toSend.equalsIgnoreCase("lag")) {
            intent = new Intent(mActivity, LAGScreen.class);
        } else if (toSend.equalsIgnoreCase("ApplyScheduleToPorts")) {
            intent = new Intent(mActivity, ApplyScheduleToPorts.class);
            intent.putExtra("fromScreen", WiredSettings.class.getSimpleName());
            // The caller's bundle travels nested as a single extra, not merged into the intent's
            // own extras.
            intent.putExtra("bundle", bundle);
        } else if (toSend.equalsIgnoreCase("AddVLAN")) {
            intent = new Intent(mActivity, AddVLAN.class);
            intent.putExtra("vlan_list", mFinalVLANList);
        } else if (toSend.equalsIgnoreCase("ConfigureVLAN")) {
            intent = new Intent(mActivity, ConfigureVLAN.class);
            intent.putExtra("show_screen", ConfigureVLAN.class.getSimpleName());
            String VLANId = mVLAVlanInfoModel.getVlanId();
            String qosProfile = mVLAVlanInfoModel.getQosProfile();
            String isMgtVlan = mVLAVlanInfoModel.getIsManagementVlan();
            // Only the string "1" counts as a management VLAN; "0" or any other value gives false.
            boolean isManagementLan = isMgtVlan.equalsIgnoreCase("1");
            NetgearUtils.showLog(TAG, " Selected Vlan ID  : " + VLANId + " qosProfile " + qosProfile + " mgtVLAN : " + isMgtVlan + " isManagementLan : " + isManagementLan);
            intent.putExtra("vlanId", VLANId);
            intent.putExtra("is_management_vlan", isManagementLan);
            intent.putExtra("qos_profile", qosProfile);
            // The same key is written again below with the same field, so every target receives
            // it.
            intent.putExtra("vlan_id_list", mListvlanId);
        }

        // Wrapped in a new ArrayList so the extra is an ArrayList whatever list type the helper
        // returns for the current network id.
        intent.putExtra("upnp_switch_list", new ArrayList<>(SaveGlobalInformation.getOnlyManagedUPNPSwitchList(SessionManager.getInstance(mActivity).getNetworkID())));
        // Null when the caller came through checkOnlySwitchModelListAndMoveForward.
        intent.putExtra("port_info_list", portInfoList);
        intent.putExtra("vlan_id_list", mListvlanId);
        // These flags go to every target, as empty strings unless updateADDVLANINfo has run.
        intent.putExtra("is_voice_vlan_present", mStrIsVoiceVLANPresent);
        intent.putExtra("video_vlan_present", mStrVideoVLANPresent);
        intent.putExtra("guest_vlan_present", mStrGuestVLANPresent);

        // Only ApplyScheduleToPorts returns a result; request code 210 lets mActivity match it in
        // its own result callback.
        if (toSend.equalsIgnoreCase("ApplyScheduleToPorts")){
            mActivity.startActivityForResult(intent, 210);
        }else{
            mActivity.startActivity(intent);
        }
    }

    /**
     * This method is responsible for what is clicked and calles the relavant
     * screens can modify this to all port screens when only switch model list need.
     *
     */
    public void checkOnlySwitchModelListAndMoveForward(final String toSend, final Bundle bundle){
        // Same model-list check as checkSwitchModelListUpdatedAndMoveNext, but the port-info
        // request is skipped entirely.
        if (!SessionManager.getInstance(mActivity).isSwitchModelList()) {
            NetgearUtils.showProgressDialog(mActivity, mActivity.getResources().getString(R.string.please_wait), false);

            new GetSwitchModelsWithCapabilitiesHandler(mActivity, new WebAPIResponseListener() {
                @Override
                public void onSuccessOfResponse(Object... objects) {
                    if (objects != null) {
                        boolean isSucess = (boolean) objects[0];

                        if (isSucess) {
                            SessionManager.getInstance(mActivity).setSwitchModelListUpdated(true);
                            // No port info was fetched on this route, so the target receives a
                            // null port_info_list.
                            moveToNextScreen(toSend, bundle, null);
                        } else {
                            SessionManager.getInstance(mActivity).setSwitchModelListUpdated(false);
                            CustomDialogUtils.customAlertDialogWithGradiantBtn(mActivity, mActivity.getResources().getString(R.string.insight), false, mActivity.getResources().getString(R.string.unable_to_fetch_switch_model_list), true, mActivity.getResources().getString(R.string.try_again), true, null, true);
                        }
                    } else {
                        SessionManager.getInstance(mActivity).setSwitchModelListUpdated(false);
                        CustomDialogUtils.customAlertDialogWithGradiantBtn(mActivity, mActivity.getResources().getString(R.string.insight), false, mActivity.getResources().getString(R.string.unable_to_fetch_switch_model_list), true, mActivity.getResources().getString(R.string.try_again), true, null, true);
                    }
                }

                @Override
                public void onFailOfResponse(Object... objects) {
                    NetgearUtils.hideProgressDialog();
                    SessionManager.getInstance(mActivity).setSwitchModelListUpdated(false);

                    if (objects != null) {
                        String strResponse = (String) objects[0];
                        NetgearUtils.showLog(TAG, " Response : " + strResponse);
                        CustomDialogUtils.customAlertDialogWithGradiantBtn(mActivity, mActivity.getResources().getString(R.string.insight), false, strResponse, true, mActivity.getResources().getString(R.string.try_again), true, null, true);
                    } else {
                        NetgearUtils.showErrorLog(TAG, " arguments are null");
                        CustomDialogUtils.customAlertDialogWithGradiantBtn(mActivity, mActivity.getResources().getString(R.string.insight), false, mActivity.getResources().getString(R.string.unable_to_fetch_switch_model_list), true, mActivity.getResources().getString(R.string.try_again), true, null, true);
                    }
                }
            });
        } else {
            // Cached model list: open the target at once, again without port info.
            moveToNextScreen(toSend, bundle, null);
        }
    }
}

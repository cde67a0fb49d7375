/*
 * Presents the create-VLAN menu. The data, Wi-Fi guest and custom setup rows always open
 * ConfigureVLAN with a screen key and a QoS profile. The guest, voice and video rows open it only
 * when their VLAN is missing; otherwise they show a snackbar naming the existing VLAN. Ports,
 * presence flags, the VLAN list and untagged ports come in as intent extras, while the wireless
 * networks are fetched from the web API and forwarded with them. The isActive flag is cleared in
 * onPause, when the request is also cancelled, so late callbacks leave the UI alone and onResume
 * can fetch again.
 */
package com.android.netgeargenie.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.android.netgeargenie.R;
import com.android.netgeargenie.appcontroller.AppController;
import com.android.netgeargenie.br.BRPortViewModel;
import com.android.netgeargenie.configvlan.WirelessNetworksModel;
import com.android.netgeargenie.constant.AppConstants;
import com.android.netgeargenie.control.HeaderViewManager;
import com.android.netgeargenie.models.ApiJsonObjectRequestBuilder;
import com.android.netgeargenie.models.SwitchPortInfoModel;
import com.android.netgeargenie.preference.SessionManager;
import com.android.netgeargenie.utils.CommonHeaderCodeUtils;
import com.android.netgeargenie.utils.CustomDialogUtils;
import com.android.netgeargenie.utils.NetgearUtils;
import com.android.netgeargenie.vlan.VlanConfigBean;
import com.android.netgeargenie.webservicesjsonrequest.ihelper.WebAPIStatusListener;
import com.android.volley.Request;

import dagger.android.AndroidInjection;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AddVLAN extends BaseActivity implements View.OnClickListener {

    /**
     * Log tag for the NetgearUtils.showLog calls on this screen.
     */
    private final String tag = AddVLAN.class.getSimpleName();
    /**
     * Static reference to the current instance, assigned in initViews; the header, dialog,
     * snackbar and intent helpers here use it as their Context, so it must be set before they run.
     */
    public static Activity mActivity;
    private TextView learnMoreTxt;
    private LinearLayout dataNetworkLayout,
            guestNetworkLayout,
            voiceTrafficLayout,
            videoTrafficLayout,
            customSetupLayout;
    private LinearLayout wifiGuestNetworkLayout;
    private ArrayList<SwitchPortInfoModel> portInfoList;
    private ArrayList<WirelessNetworksModel> wirelessNetworks;
    private List<VlanConfigBean> vlanList;
    private List<BRPortViewModel> brUntaggedList;
    /**
     * True between onResume and onPause. It starts true because the first fetch is launched from
     * onCreate, so the first onResume does not start a second one.
     */
    private boolean isActive = true;
    //VLAN AVAILABILITY
    private String isVoiceVlanPresent = "";
    /**
     * Presence flags are compared with "0", which means that VLAN does not exist yet. The empty
     * default, kept when an extra is missing, therefore counts as present and dims the row.
     */
    private String isVideoVlanPresent = "";
    private String isGuestVlanPresent = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate so the fields filled through
        // AddVLAN_MembersInjector are ready before the base class and this screen use them.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_vlan);
        // Extras must be read before initViews, because initViews applies the presence flags to
        // the rows.
        readIntentExtras();
        initViews();
        // Runs after initViews because the header and status-bar helpers take mActivity, which
        // initViews assigns.
        manageHeaderView();
        assignClicks();
        NetgearUtils.statusBarColor(mActivity, true);
        // Starts the wireless-network request once per creation; onResume repeats it only after a
        // pause has left wirelessNetworks null.
        fetchWirelessNetworks();

    }

    /**
     * Reads and extracts data from the intent extras bundle passed to this screen.
     * The extras include port info, VLAN availability flags, the VLAN list and
     * the untagged port list needed to populate and configure the Add VLAN screen accordingly.
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            // CHECK: If intent has extra key "port_info_list"
            if (intent.hasExtra("port_info_list")) {
                // Key exists: extract and assign it to a local variable

                portInfoList = (ArrayList<SwitchPortInfoModel>) intent.getSerializableExtra("port_info_list");

            }

            // CHECK: If intent has extra key "is_voice_vlan_present"
            if (intent.hasExtra("is_voice_vlan_present")) {
                // Read: String flag indicating if voice VLAN is present
                isVoiceVlanPresent = intent.getStringExtra("is_voice_vlan_present");
            }

            // CHECK: If intent has extra key "video_vlan_present"
            if (intent.hasExtra("video_vlan_present")) {
                // Read: String flag indicating if video VLAN is present
                isVideoVlanPresent = intent.getStringExtra("video_vlan_present");
            }

            // CHECK: If intent has extra key "guest_vlan_present"
            if (intent.hasExtra("guest_vlan_present")) {
                // Read: String flag indicating if guest VLAN is present
                isGuestVlanPresent = intent.getStringExtra("guest_vlan_present");
            }
            // CHECK: If intent has extra key "vlan_list"
            if (intent.hasExtra("vlan_list")) {
                // Read only by findVlanByQosProfile to name an existing VLAN in the snackbars;
                // when the extra is absent it stays null and no snackbar appears.
                vlanList = (List<VlanConfigBean>) intent.getSerializableExtra("vlan_list");
            }

            if (intent.hasExtra("br_untagged_list")) {
                // Not read on this screen; openConfigureVlan passes it on to ConfigureVLAN
                // unchanged.
                brUntaggedList = (List<BRPortViewModel>) intent.getSerializableExtra("br_untagged_list");
            }

        }
    }

    /**
     * Besides binding the views, assigns the static mActivity and styles the guest, voice and
     * video rows from the flags; the data, Wi-Fi guest and custom rows keep their layout styling.
     */
    private void initViews() {
        mActivity = this;
        learnMoreTxt = (TextView) findViewById(R.id.learn_more_txt);
        dataNetworkLayout = (LinearLayout) findViewById(R.id.create_data_network_ll);
        guestNetworkLayout = (LinearLayout) findViewById(R.id.create_guest_network_ll);
        wifiGuestNetworkLayout = (LinearLayout) findViewById(R.id.create_wifi_guest_network_ll);
        voiceTrafficLayout = (LinearLayout) findViewById(R.id.voice_traffic_ll);
        videoTrafficLayout = (LinearLayout) findViewById(R.id.video_traffic_ll);
        customSetupLayout = (LinearLayout) findViewById(R.id.custom_setup_ll);
        applyVlanAvailability(isVoiceVlanPresent, isVideoVlanPresent, isGuestVlanPresent);
    }

    /**
     * A flag equal to "0" gives the row a white background and enables it; any other value,
     * including "1" or "", halves its alpha. For example, guest "0", voice "1" and video "" leave
     * only the guest row at full opacity. The parameters shadow the fields of the same names.
     */
    private void applyVlanAvailability(String isVoiceVlanPresent, String isVideoVlanPresent, String isGuestVlanPresent) {

        if (isGuestVlanPresent.equalsIgnoreCase("0")) {
            guestNetworkLayout.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.white));
            guestNetworkLayout.setEnabled(true);
        } else guestNetworkLayout.setAlpha(0.5f);

        if (isVoiceVlanPresent.equalsIgnoreCase("0")) {
            voiceTrafficLayout.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.white));
            voiceTrafficLayout.setEnabled(true);
        } else voiceTrafficLayout.setAlpha(0.5f);

        if (isVideoVlanPresent.equalsIgnoreCase("0")) {
            videoTrafficLayout.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.white));
            videoTrafficLayout.setEnabled(true);
        } else videoTrafficLayout.setAlpha(0.5f);

    }

    /**
     * Routes the learn-more text and the six option rows to onClick.
     */
    private void assignClicks() {
        learnMoreTxt.setOnClickListener(this);
        dataNetworkLayout.setOnClickListener(this);
        guestNetworkLayout.setOnClickListener(this);
        wifiGuestNetworkLayout.setOnClickListener(this);
        voiceTrafficLayout.setOnClickListener(this);
        videoTrafficLayout.setOnClickListener(this);
        customSetupLayout.setOnClickListener(this);
    }

    /**
     * Shows the create-VLAN title, the current network name from SessionManager as the subtitle
     * and a back icon on the left; header clicks are handled through CommonHeaderCodeUtils.
     */
    private void manageHeaderView() {
        HeaderViewManager.getInstance().initializeMultiTitleHeaderView(mActivity, null, false,
                CommonHeaderCodeUtils.manageHeaderClick(mActivity));
        HeaderViewManager.getInstance().setHeading(true, mActivity.getResources().getString(R.string.create_vlan));
        HeaderViewManager.getInstance().setSubHeading(true, SessionManager.getInstance(mActivity).getCurrentSelectedNetwork());
        HeaderViewManager.getInstance().setLeftSideHeaderView(true, false, R.drawable.back, "");
        HeaderViewManager.getInstance().setRightSideHeaderView(true, false, 0, "");
    }

    @Override
    public void onClick(View view) {
        // The screen key and QoS profile pair chosen here, for example create_wifi_guest_network
        // with Guest, decides what ConfigureVLAN shows. Guest, voice and video first go through
        // handlers that check whether their VLAN already exists.
        switch (view.getId()) {
            case R.id.create_data_network_ll:
                openConfigureVlan("create_data_network", "Data");
                break;

            case R.id.create_guest_network_ll:
                handleGuestNetworkClick();
                break;

            case R.id.create_wifi_guest_network_ll:
                openConfigureVlan("create_wifi_guest_network", "Guest");
                break;

            case R.id.voice_traffic_ll:
                handleVoiceTrafficClick();
                break;

            case R.id.video_traffic_ll:
                handleVideoTrafficClick();
                break;

            case R.id.learn_more_txt:
                showLearnMoreDialog();
                break;
            case R.id.custom_setup_ll:
                openConfigureVlan("custom_setup", "Custom");
                break;

        }
    }

    /**
     * Handles click on the Guest Network layout.
     * If a guest VLAN is not already present, opens the VLAN configuration screen.
     * Otherwise, displays a Snackbar with details of the existing guest VLAN.
     */
    private void handleGuestNetworkClick() {
        // The wired guest row both searches and configures with the Employee profile, so the
        // vlan_2/vlan_3 skipping in findVlanByQosProfile applies to its snackbar.
        VlanConfigBean vlanModelAccToQosProfile;

        // Check if guest VLAN is not present
        if (isGuestVlanPresent.equalsIgnoreCase("0")) {
            // No guest VLAN exists, proceed to configure a new one
            openConfigureVlan("create_guest_network", "Employee");
        } else {
            // Guest VLAN already exists, fetch details
            vlanModelAccToQosProfile = findVlanByQosProfile("Employee");

            // Show Snackbar with VLAN info if available
            if (vlanModelAccToQosProfile != null) {
                NetgearUtils.showSnackBar(mActivity,
                        String.format(mActivity.getResources()
                                        .getString(R.string.private_vlan_snackBar_message),
                                vlanModelAccToQosProfile.getVlanId(),
                                vlanModelAccToQosProfile.getName()));
            }
        }
    }

    /**
     * Handles click on the Video Traffic layout.
     * If a video VLAN is not already present, opens the VLAN configuration screen.
     * Otherwise, displays a Snackbar with details of the existing video VLAN.
     */
    private void handleVideoTrafficClick() {
        VlanConfigBean vlanModelAccToQosProfile;

        // Check if video VLAN is not present
        if (isVideoVlanPresent.equalsIgnoreCase("0")) {
            // No video VLAN exists, proceed to configure a new one
            openConfigureVlan("video_traffic", "Video");
        } else {
            // Video VLAN already exists, fetch details
            vlanModelAccToQosProfile = findVlanByQosProfile("Video");

            // Show Snackbar with VLAN info if available
            if (vlanModelAccToQosProfile != null) {
                NetgearUtils.showSnackBar(mActivity,
                        String.format(mActivity.getResources()
                                        .getString(R.string.video_vlan_snackBar_message),
                                vlanModelAccToQosProfile.getVlanId(),
                                vlanModelAccToQosProfile.getName()));
            }
        }
    }


    /**
     * Follows the same flow as the guest and video handlers, using the Voice profile. It also logs
     * the looked-up VLAN, which is null when vlanList is missing or has no Voice entry; in that
     * case nothing is shown.
     */
    private void handleVoiceTrafficClick() {
        VlanConfigBean vlanModelAccToQosProfile;
        // IF VOICE VLAN = 0
        if (isVoiceVlanPresent.equalsIgnoreCase("0")) {
            // OPEN CONFIGURE VLAN
            openConfigureVlan("voice_traffic", "Voice");
        } else {
            vlanModelAccToQosProfile = findVlanByQosProfile("Voice");
            NetgearUtils.showLog(tag, "vlanModelAccToQosProfile : " + vlanModelAccToQosProfile);
            // IF VOICE VLAN FOUND
            if (vlanModelAccToQosProfile != null) {
                // SHOW SNAKBAR
                NetgearUtils.showSnackBar(mActivity,
                        String.format(mActivity.getResources()
                                        .getString(R.string.voice_vlan_snackBar_message),
                                vlanModelAccToQosProfile.getVlanId(),
                                vlanModelAccToQosProfile.getName()));
            }
        }
    }

    /**
     * Returns the last VLAN matching the QoS profile; for "Employee" the first match
     * that is neither vlan_2 nor vlan_3 is returned instead.
     */
    private VlanConfigBean findVlanByQosProfile(String qosProfile) {

        // Entries with an empty or null QoS profile are skipped. For profiles other than Employee
        // the loop never breaks, so each later match overwrites the earlier one: Voice entries
        // with ids 10 and 20 give 20. For Employee, names vlan_2, vlan_7, vlan_8 give vlan_7; if
        // only vlan_2 and vlan_3 match, vlan_3 is returned. The result is null when vlanList is
        // null, empty or has no match.
        int vlanArraySize;
        VlanConfigBean vlanModelAccToQosProfile = null;

        if (vlanList != null && !vlanList.isEmpty()) {
             vlanArraySize = vlanList.size();
            for (int i = 0; i < vlanArraySize; i++) {

                if (!TextUtils.isEmpty(vlanList.get(i).getQosProfile()) && vlanList.get(i).getQosProfile().equalsIgnoreCase(qosProfile)) {
                    vlanModelAccToQosProfile = vlanList.get(i);

                    if (qosProfile.equalsIgnoreCase("Employee")) {
                        if (!vlanModelAccToQosProfile.getName().equalsIgnoreCase("vlan_2") &&
                        !vlanModelAccToQosProfile.getName().equalsIgnoreCase("vlan_3")) {
                            //we got desired result
                            break;
                        }

                    }
                }

            }
        }

        return vlanModelAccToQosProfile;
    }

    /**
     * Shows a title-less, cancelable dialog with the VLAN learn-more text; the transparent window
     * background lets the layout's own background show. Any exception while building it, such as a
     * view missing from the layout, is only logged and no dialog appears.
     */
    private void showLearnMoreDialog() {
        try {
            final Dialog dialog = new Dialog(mActivity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            if (dialog.getWindow() != null)
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.learn_more_dialog);
            dialog.setTitle(null);
            dialog.setCanceledOnTouchOutside(true);
            dialog.setCancelable(true);
            ImageView imageViewCross = dialog.findViewById(R.id.imageViewCross);
            TextView questionTextView = dialog.findViewById(R.id.questionTextView);
            TextView answerTextView = dialog.findViewById(R.id.answerTextView);
            Button mBtnOk = dialog.findViewById(R.id.mBtnOk);
            mBtnOk.setVisibility(View.VISIBLE);

            questionTextView.setText(mActivity.getResources().getString(R.string.vlan_learn_more_title));
            answerTextView.setText(mActivity.getResources().getString(R.string.vlan_learn_more_desc));
            // The cross and OK both dismiss the same dialog; the lambdas capture it because the
            // static helpers have no other reference to it.
            imageViewCross.setOnClickListener(view -> dismissDialogOnCrossClick(dialog, view));
            mBtnOk.setOnClickListener(view -> dismissDialogOnOkClick(dialog, view));
            dialog.show();

        } catch (Exception e) {
            NetgearUtils.showLog(tag, "print exception dialog: " + e.getMessage());
        }
    }

    /**
     * The view argument is not used; only the captured dialog is dismissed.
     */
    @SuppressWarnings("unused")
    private static void dismissDialogOnCrossClick(Dialog dialog,View view) {
        dialog.dismiss();
    }

    private static void dismissDialogOnOkClick(Dialog dialog,View view) {
        dialog.dismiss();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Acts only after a pause, because isActive is still true on the first resume after
        // onCreate.
        if (!isActive) {
            isActive = true;
            // The fetch may have been cancelled in onPause before its response arrived.
            if (wirelessNetworks == null) {
                fetchWirelessNetworks();
            }
        }
    }

    @Override
    protected void onPause() {
        // Cleared before cancelling, so any callback that still arrives sees the screen as
        // inactive and leaves the UI untouched.
        isActive = false;
        cancelWirelessNetworkRequest();
        super.onPause();
    }

    private void cancelWirelessNetworkRequest() {
        // Cancels through AppController by a fixed request key; only requests queued under that
        // key are affected.
        AppController.getInstance().cancelPendingRequests("get_wireless_networks_under_network_request_key");
    }

    private void fetchWirelessNetworks() {

        // When offline, the loader is hidden and a no-internet alert is shown; wirelessNetworks
        // stays null, so the next resume after a pause tries again.
        if (NetgearUtils.isOnline(mActivity)) {

            // Show top progress bar
            HeaderViewManager.getInstance().setProgressLoader(true, true);

            // The request body is an empty JSON object even though the method is GET.
            JSONObject object = new JSONObject();
            // Network ID
            String networkId = SessionManager.getInstance(mActivity).getNetworkID();
            // Joins the base API URL, network/v3/config/, the session's network id,
            // /wirelessNetwork/ and the user's cloud id, then trims surrounding whitespace.
            String url = (AppConstants.WEBSERVICE_API_URL + "network/v3/config/" + networkId + "/wirelessNetwork/"
                    + dataManager.getUserOneCloudID()).trim();
            NetgearUtils.showLog(tag, "Get wireless network API Url : " + url + "\n Request : \n" + object);
            // isShowDialog(false) keeps the blocking dialog off, so only the header loader started
            // above shows activity; the listener hides it again while the screen is active.
            callAPI(new ApiJsonObjectRequestBuilder.Builder()
                    .methodType(Request.Method.GET)
                    .isShowDialog(false)
                    .isUseSupportUserId(true)
                    .loaderMsg(mActivity.getResources().getString(R.string.please_wait))
                    .url(url)
                    .jObjRequest(object)
                    .contentType("application/json")
                    .headerType(AppConstants.ACCOUNT_HEADER)
                    .build(), createWirelessNetworkListener());

        } else {
            // Hide top progress bar
            HeaderViewManager.getInstance().setProgressLoader(false, true);
            CustomDialogUtils.customAlertDialogWithGradiantBtn(mActivity, "",
                    mActivity.getResources().getString(R.string.no_internet_connection),
                    mActivity.getResources().getString(R.string.ok), null, true);
        }

    }

    /**
     * Each callback checks isActive before touching the UI, so a response that lands after onPause
     * is dropped. In trueStatus this leaves wirelessNetworks null, which lets onResume fetch
     * again.
     */
    private WebAPIStatusListener createWirelessNetworkListener() {
        return new WebAPIStatusListener() {
            @Override
            public void trueStatus(Object... obj) {

                try {
                    if (isActive) {
                        HeaderViewManager.getInstance().setProgressLoader(false, true);
                        NetgearUtils.hideProgressDialog();
                        if (obj != null) {
                            // getting response body
                            Object[] orbiResponse = (Object[]) obj[2];
                            JSONObject mResponse = (JSONObject) orbiResponse[0];
                            parseWirelessNetworks(mResponse);
                        }
                    }
                } catch (Exception e) {
                    NetgearUtils.showLog(tag, "print exception : " + e.getMessage());
                }
            }

            @Override
            public void falseStatus(Object... obj) {
                // The fourth argument decides the path: true runs the whole fetch again and
                // rebuilds the request; false only clears the loaders while the screen is active.
                boolean isShowDialog = (boolean) obj[3];

                if (isShowDialog) {
                    fetchWirelessNetworks();
                } else {
                    if (isActive) {
                        HeaderViewManager.getInstance().setProgressLoader(false, true);
                        NetgearUtils.hideProgressDialog();
                    }
                }

            }

            @Override
            public void failureStatus(Object... obj) {

                if (isActive) {
                    HeaderViewManager.getInstance().setProgressLoader(false, true);
                    NetgearUtils.hideProgressDialog();
                    if (obj != null) {
                        // The first argument is the error text, which is logged and shown to the
                        // user in an alert.
                        String errorMessage = (String) obj[0];
                        NetgearUtils.showLog(tag, " Response : " + errorMessage);
                        CustomDialogUtils.customAlertDialogWithGradiantBtn(mActivity, "", errorMessage, mActivity.getResources().getString(R.string.ok), null, true);
                    }
                }
            }
        };
    }

    private void parseWirelessNetworks(JSONObject mResponse) {
        // The list is replaced before parsing, so a null response or one without wirelessNetworks
        // still yields an empty, non-null list, and onResume will not refetch. If an entry throws,
        // the entries already added stay and the rest are dropped.
        wirelessNetworks = new ArrayList<WirelessNetworksModel>();
        try {
            if (null != mResponse) {


                if (mResponse.has("wirelessNetworks")) {

                    JSONArray wirelessNetworksArray = mResponse.getJSONArray("wirelessNetworks");

                    for (int i = 0; i < wirelessNetworksArray.length(); i++) {

                        WirelessNetworksModel wirelessNetworksModel = new WirelessNetworksModel();

                        JSONObject wirelessNetworksObject = wirelessNetworksArray.getJSONObject(i);

                        // Each field is copied only when its key exists, so absent keys leave the
                        // model's defaults; getString returns the value as text, so a numeric
                        // vlanId 5 becomes "5".
                        if (wirelessNetworksObject.has("vlanId")) {
                            wirelessNetworksModel.setVlanId(wirelessNetworksObject.getString("vlanId"));
                        }
                        if (wirelessNetworksObject.has("wirelessNetworkPassword")) {
                            wirelessNetworksModel.setWirelessNetworkPassword(wirelessNetworksObject.getString("wirelessNetworkPassword"));
                        }
                        if (wirelessNetworksObject.has("wirelessNetworkId")) {
                            wirelessNetworksModel.setWirelessNetworkId(wirelessNetworksObject.getString("wirelessNetworkId"));
                        }
                        if (wirelessNetworksObject.has("wirelessNetworkName")) {
                            wirelessNetworksModel.setWirelessNetworkName(wirelessNetworksObject.getString("wirelessNetworkName"));
                        }
                        if (wirelessNetworksObject.has("isCaptivePortalOn")) {
                            wirelessNetworksModel.setIsCaptivePortalOn(wirelessNetworksObject.getString("isCaptivePortalOn"));
                        }
                        // optString yields an empty string when authentication is missing, instead
                        // of skipping the setter like the guarded fields above.
                        wirelessNetworksModel.setAuthentication(wirelessNetworksObject.optString("authentication"));

                        wirelessNetworks.add(wirelessNetworksModel);
                    }
                }
            } else {
                NetgearUtils.showLog(tag, "mResponse null");
            }

        } catch (Exception exception) {
            NetgearUtils.showLog(tag, "print exception parse: " + exception.getMessage());
        }

    }

    /**
     * Every target screen gets the same port, SSID and untagged-port data plus its own show_screen
     * key and QoS profile. wirelessNetworks is still null if the fetch has not finished or did not
     * succeed.
     */
    private void openConfigureVlan(String showScreen, String qosProfile) {
        // OPEN CONFIGURE VLAN SCREEN
        Intent intent = new Intent(mActivity, ConfigureVLAN.class);
        // POPULATE SCREEN NAME AND QOS PROFILE
        intent.putExtra("show_screen", showScreen);
        intent.putExtra("qos_profile", qosProfile);
        //POPULATE PORT LIST
        intent.putExtra("port_info_list", portInfoList);
        //POPULATE SSID'S LIST
        intent.putExtra("ssid_member_list", wirelessNetworks);
        // UNTAGGED AND EXCLUDED PORT LIST
        intent.putExtra("br_untagged_list", (Serializable) brUntaggedList);
        startActivity(intent);
    }

}

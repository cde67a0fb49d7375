/*
 * Shows the dashboard of one NAS device inside the main dashboard: three tabs (setup, diagnostics,
 * disk overview), a pull-to-refresh header, and buttons that push sub-screens onto the
 * "tab_device_bar" stack. onCreateView reads the fragment arguments, binds views and clicks, and
 * picks the disk overview tab. onResume and pull-to-refresh call fetchDashboardInfo, whose
 * listener unpacks a JSON reply that carries XML strings for health, system info, volumes and USB
 * storage. Each parse method fills a shared model list and then asks updateDashboardViews to
 * redraw on the UI thread. Reboot, shutdown and rename send requests through handlers and react in
 * listeners that also switch the controls between their normal and offline states.
 */
package com.android.netgeargenie.fragment.nas;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.text.HtmlCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.android.netgeargenie.R;
import com.android.netgeargenie.adapter.ReadyNASPageViewFragmentAdapter;
import com.android.netgeargenie.constant.AppConstants;
import com.android.netgeargenie.control.DeviceImageSaveControl;
import com.android.netgeargenie.control.HeaderManagerWithEditName;
import com.android.netgeargenie.firmware.FirmwareManagementActivity;
import com.android.netgeargenie.fragment.BaseFragment;
import com.android.netgeargenie.fragment.DevicesNotificationsFragment;
import com.android.netgeargenie.fragment.ShareDiagnosticsFragment;
import com.android.netgeargenie.iclasses.ChoiceDialogClickListener;
import com.android.netgeargenie.iclasses.HeaderWithEditNameClickListener;
import com.android.netgeargenie.models.ApiJsonObjectRequestBuilder;
import com.android.netgeargenie.models.DiscoveredDeviceModel;
import com.android.netgeargenie.models.GetDeviceListModel;
import com.android.netgeargenie.models.ReadyNASHealthModel;
import com.android.netgeargenie.models.ReadyNASSystemInfoModel;
import com.android.netgeargenie.models.ReadyNasVolumeCollectionModel;
import com.android.netgeargenie.preference.SessionManager;
import com.android.netgeargenie.utils.CommonCodeUtils;
import com.android.netgeargenie.utils.CustomDialogUtils;
import com.android.netgeargenie.utils.NetgearUtils;
import com.android.netgeargenie.utils.ParsingUtils;
import com.android.netgeargenie.view.MainDashBoard;
import com.android.netgeargenie.view.RemoveDeviceWarning;
import com.android.netgeargenie.view.XmlParser;
import com.android.netgeargenie.view.components.CustomTextView;
import com.android.netgeargenie.view.components.SuperSwipeRefreshLayout;
import com.android.netgeargenie.webservicesjsonrequest.ihelper.WebAPIResponseListener;
import com.android.netgeargenie.webservicesjsonrequest.ihelper.WebAPIStatusListener;
import com.android.netgeargenie.webservicesjsonrequest.nasapirequesthandler.NASDashboardInfoAPIHandler;
import com.android.netgeargenie.webservicesjsonrequest.nasapirequesthandler.RebootShutDownNASAPIHandler;
import com.android.volley.Request;
import com.torvilor.commonaccount.CommonAccountManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Class to show Nas Information
 */

public class NASInfo extends BaseFragment implements View.OnClickListener {
    /**
     * All of these are bound in initViews from rootView, so none can be used before onCreateView
     * has run. network_settings_tv is bound to the view whose id is network_settings_ll, and
     * onClick matches that same id. Views such as nas_health_status_tv and mTvLastUpdated are
     * written by several paths (dashboard reply, offline state, health status), so the last writer
     * wins.
     */
    private TextView tab_Diagnostics_tv, tab_setUp_tv , tab_diskOverview_tv, nas_firmware_version_tv,
            nas_model_number_tv, nas_mac_address_tv, nas_firmware_number_tv, nas_fixed_ip_tv, nas_antivirus_version_tv,
            nas_storage_used_tv, mTvLastUpdated, tvNoDataAvailable, nas_health_status_tv, mLStatisics, mLARemove, mLAReboot, mLAbout, system_temp_tv, cpu_temp_tv, network_settings_tv;
    /**
     * The three tab bodies are layout_setUp, layout_Diagnostics and layout_diskOverview; the
     * show...Tab methods make one visible and the other two GONE. viewPagerCountDots is the row
     * that setUiPageViewController refills with one dot per pager page.
     */
    private LinearLayout  storage_view_ll, shut_down_ll, firmware_version_ll, nas_setup_view_ll, llTroubleShoot, ll_diskOverviewView_ll, ll_Diagnostic_view_ll, ll_share_diagnostic, diagnostics_mode_ll, factory_reset_ll, ll_ip_settings, viewPagerCountDots;
    private CustomTextView mTvDegradedStatus;
    /**
     * tabIndLeft, tabInfrst and tabIndRight are the indicator strips under the tabs. Exactly one
     * is painted in the highlight color: tabIndLeft for setup, tabInfrst for disk overview,
     * tabIndRight for diagnostics.
     */
    private RelativeLayout notification_rel, tab_setUp_rl, tab_Diagnostics_rl, tab_diskOverview_rl, tabIndLeft, tabIndRight, tabInfrst;
    /**
     * Set from MainDashBoard.getInstance() in initViews; onPageSelected updates the page dots only
     * while this is non-null.
     */
    MainDashBoard dashboard = null;
    /**
     * Self reference handed to the trouble-shoot dialog in openTroubleShoot, so that dialog
     * receives this fragment and not an anonymous inner object.
     */
    private NASInfo nasInfo;
    private RelativeLayout mIMGNotification;
    /**
     * The bundle-backed strings start as "" so calls such as isEmpty and equalsIgnoreCase work
     * when a key was not passed. getBundleData overwrites only the keys that are present.
     */
    private String deviceType = "", serialNo = "", deviceName = "", deviceId = "", networkId = "", modelNumber = "", deviceIp = "";
    private RelativeLayout disk_overview_arrow_left, disk_overview_arrow_right;
    private View rootView;
    private Activity mActivity;
    private ReadyNASPageViewFragmentAdapter readyNASPageViewFragmentAdapter;
    /**
     * Shared between the parsers and the UI. parseVolumeInfo replaces it with a fresh list on
     * success, parseUsbInfo appends USB entries to whatever list is there, and
     * updateDashboardViews and openStorageScreen read it. The order volume-then-USB in the
     * dashboard listener is what lets both kinds appear together.
     */
    private ArrayList<ReadyNasVolumeCollectionModel> readyNasVolumeCollectionModelArrayList = new ArrayList<>();
    /**
     * One ImageView per pager page, rebuilt by setUiPageViewController; onPageSelected indexes it
     * by page position, so its length has to match intDotsCount.
     */
    private ImageView dotsImage[];
    private ViewPager viewPager;
    private ImageView imageView4;
    private String deviceStatus = "";
    /**
     * Prefix written before the message of every caught exception that this class logs.
     */
    private String exceptionOccurText = "print exception : ";
    /**
     * The fragment-local "please wait" dialog shown in onResume. It is separate from the global
     * dialog shown and hidden through the shared utility class, so hiding one does not hide the
     * other.
     */
    private Dialog progressDialog;
    /**
     * Holds the last error text shown for a failed volume, health or system parse. The volume,
     * health and system failure branches skip the dialog when the new text equals this one,
     * ignoring case, so the same error is not shown three times in one refresh.
     */
    private String strLastErrorMessage = "";
    /**
     * Page count of the adapter after the last volume redraw; the dot loop in onPageSelected runs
     * only while it is above zero.
     */
    private int intDotsCount = 0;
    /**
     * Set true when fetchDashboardInfo starts a request and false again in dismissPullToRefresh.
     * onRefreshDashBoard reads it to decide whether a pull starts a new request.
     */
    private boolean boolRequestInProgress = false;
    private SuperSwipeRefreshLayout refreshLayout;
    private RelativeLayout loadingBar;
    private ProgressBar loadingProgress;
    /**
     * Each XML parse appends true when its status is Success and false when it is failure; other
     * status values add nothing.
     */
    private ArrayList<Boolean> response_status_list = new ArrayList<>();
    /**
     * Counters from the dashboard reply. unReadNotifications is total minus seen and drives the
     * badge in updateDeviceDetails; the other two keep their previous values when a reply lacks
     * the key.
     */
    private int totalNotifications = 0, totalSeenNotifications = 0, unReadNotifications = 0;
    /**
     * Health and system lists are replaced on each successful parse and read by
     * updateDashboardViews; health holds at most one entry, system holds one per SystemInfo
     * element.
     */
    private ArrayList<ReadyNASHealthModel> readyNASHealthModelArrayList;
    private ArrayList<ReadyNASSystemInfoModel> readyNASSystemInfoModelArrayList;
    /**
     * Read from the arguments and passed to the edit-name dialog together with the device id.
     */
    private boolean deviceNameLenSup = false;
    private String logTag = NASInfo.class.getSimpleName();
    /**
     * Keeps the in-app review prompt to at most one showing per fragment instance, no matter how
     * often status 1 arrives.
     */
    private boolean isInAppReviewDialogShown = false ;

    /**
     * Function to initialize views
     *
     */
    private void initViews() {
        // The activity comes from the static MainDashBoard.mActivity, not from getActivity();
        // every resource lookup, dialog and runOnUiThread call in this class goes through it.
        mActivity = MainDashBoard.mActivity;
        nasInfo = NASInfo.this;
        dashboard = MainDashBoard.getInstance();
        tab_setUp_rl = (RelativeLayout) rootView.findViewById(R.id.tab_setUp_rl);
        tab_diskOverview_rl = (RelativeLayout) rootView.findViewById(R.id.tab_diskOverview_rl);
        tab_Diagnostics_rl = (RelativeLayout) rootView.findViewById(R.id.tab_Diagnostics_rl);
        tabIndLeft = (RelativeLayout) rootView.findViewById(com.torvilor.insight.R.id.tabIndLeft);
        tabIndRight = (RelativeLayout) rootView.findViewById(com.torvilor.insight.R.id.tabIndRight);
        tabInfrst = (RelativeLayout) rootView.findViewById(R.id.tabInfrst);
        notification_rel = (RelativeLayout) rootView.findViewById(com.torvilor.insight.R.id.notification_rel);
        tab_Diagnostics_tv = (TextView) rootView.findViewById(R.id.tab_Diagnostics);
        tab_setUp_tv = (TextView) rootView.findViewById(R.id.tab_setUp);
        tab_diskOverview_tv = (TextView) rootView.findViewById(R.id.tab_diskOverview);
        nas_firmware_version_tv = (TextView) rootView.findViewById(R.id.nas_firmware_version_tv);
        nas_model_number_tv = (TextView) rootView.findViewById(R.id.nas_model_number_tv);
        system_temp_tv = (TextView) rootView.findViewById(R.id.system_temp_tv);
        cpu_temp_tv = (TextView) rootView.findViewById(R.id.cpu_temp_tv);
        nas_mac_address_tv = (TextView) rootView.findViewById(R.id.nas_mac_address_tv);
        nas_mac_address_tv.setSelected(true);
        nas_firmware_number_tv = (TextView) rootView.findViewById(R.id.nas_firmware_number_tv);
        nas_fixed_ip_tv = (TextView) rootView.findViewById(R.id.nas_fixed_ip_tv);
        nas_antivirus_version_tv = (TextView) rootView.findViewById(R.id.nas_antivirus_version_tv);
        nas_storage_used_tv = (TextView) rootView.findViewById(R.id.nas_storage_used_tv);
        nas_health_status_tv = (TextView) rootView.findViewById(R.id.nas_health_status_tv);
        mTvLastUpdated = (TextView) rootView.findViewById(com.torvilor.insight.R.id.mTvLastUpdated);
        mLStatisics = (TextView) rootView.findViewById(R.id.mLStatisics);
        mLARemove = (TextView) rootView.findViewById(R.id.mLARemove);
        mLAReboot = (TextView) rootView.findViewById(R.id.mLAReboot);
        mLAbout = (TextView) rootView.findViewById(R.id.mLAbout);
        mTvDegradedStatus = (CustomTextView) rootView.findViewById(R.id.mTvDegradedStatus);
        ll_Diagnostic_view_ll = (LinearLayout) rootView.findViewById(R.id.layout_Diagnostics);
        storage_view_ll = (LinearLayout) rootView.findViewById(R.id.storage_view_ll);
        firmware_version_ll = (LinearLayout) rootView.findViewById(R.id.firmware_version_ll);
        nas_setup_view_ll = (LinearLayout) rootView.findViewById(R.id.layout_setUp);
        ll_diskOverviewView_ll = (LinearLayout) rootView.findViewById(R.id.layout_diskOverview);
        ll_share_diagnostic = (LinearLayout) rootView.findViewById(R.id.ll_share_diagnostic);
        shut_down_ll = (LinearLayout) rootView.findViewById(R.id.ll_shut_down);
        diagnostics_mode_ll = (LinearLayout) rootView.findViewById(R.id.diagnostics_mode_ll);
        factory_reset_ll = (LinearLayout) rootView.findViewById(R.id.factory_reset_ll);
        network_settings_tv = (TextView) rootView.findViewById(R.id.network_settings_ll);
        ll_ip_settings = (LinearLayout) rootView.findViewById(R.id.ll_ip_settings);
        llTroubleShoot = (LinearLayout) rootView.findViewById(R.id.llTroubleShoot);
        disk_overview_arrow_left = (RelativeLayout) rootView.findViewById(R.id.disk_overview_arrow_left);
        disk_overview_arrow_right = (RelativeLayout) rootView.findViewById(R.id.disk_overview_arrow_right);
        viewPager = (ViewPager) rootView.findViewById(com.torvilor.insight.R.id.viewpager);
        tvNoDataAvailable = (TextView) rootView.findViewById(R.id.mTvNoDataAvailable);
        viewPagerCountDots = (LinearLayout) rootView.findViewById(R.id.viewPagerCountDots);
        ImageView im_factory_reset = rootView.findViewById(R.id.im_factory_reset);
        NetgearUtils.setLocked(im_factory_reset);
        mIMGNotification = (RelativeLayout) rootView.findViewById(R.id.mIMGNotification);
        refreshLayout = (SuperSwipeRefreshLayout) rootView.findViewById(com.torvilor.insight.R.id.refresh_layout);
        // The pull-to-refresh header is inflated with no parent and then installed on
        // refreshLayout below, so it gets no layout params from rootView.
        LayoutInflater inflater = (LayoutInflater) mActivity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.lay_pull_to_refresh_device_dashboard, null);
        loadingBar = (RelativeLayout) rootView.findViewById(com.torvilor.insight.R.id.loading_bar);
        loadingProgress = (ProgressBar) rootView.findViewById(com.torvilor.insight.R.id.loading_progress);
        // Tints the spinner of the loading bar shown during a pull; loadingBar and loadingProgress
        // are made visible in onRefreshDashBoard and hidden in dismissPullToRefresh.
        CommonCodeUtils.setColorFilter(loadingProgress.getIndeterminateDrawable(), ContextCompat.getColor(mActivity, R.color.white_opacity));
        loadingBar.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.gradient_header_black));
        // The built-in circle is made transparent in background, progress and shadow, so only the
        // custom header view set below is seen while pulling.
        refreshLayout.setDefaultCircleBackgroundColor(R.color.transparent);
        refreshLayout.setDefaultCircleProgressColor(R.color.transparent);
        refreshLayout.setDefaultCircleShadowColor(R.color.transparent);
        refreshLayout.setTargetScrollWithLayout(false);
        refreshLayout.setHeaderView(view);
        imageView4 = (ImageView) rootView.findViewById(com.torvilor.insight.R.id.imageView4);
        // imageView4 must be bound on the line above before this call, because the image is loaded
        // into that view. modelNumber comes from getBundleData, which onCreateView runs first; an
        // empty model number is passed on as it is.
        loadDeviceImage(modelNumber);

        // The model line is filled here only when the arguments carried a model; otherwise it
        // keeps the layout text until updateDeviceDetails or showOfflineState writes it.
        if (!TextUtils.isEmpty(modelNumber)) {
            String strModelNumber = mActivity.getResources().getString(R.string.model) + ": " + modelNumber;
            nas_model_number_tv.setText(strModelNumber);
        }
    }

    /**
     * Function to get data from bundle
     */
    private void getBundleData() {
        // Each key is copied only when the bundle contains it, so a missing key leaves the ""
        // default or false. Callers must use these exact key names, which mix camelCase
        // (deviceType, serialNo) and snake_case (device_id, network_id, device_ip, model_number,
        // device_status).
        Bundle boundle = getArguments();
        if (boundle != null) {
            if (boundle.containsKey("deviceType")) {
                deviceType = getArguments().getString("deviceType");
            }
            if (boundle.containsKey("serialNo")) {
                serialNo = getArguments().getString("serialNo");
            }
            if (boundle.containsKey("deviceName")) {
                deviceName = getArguments().getString("deviceName");
            }
            if (boundle.containsKey("device_id")) {
                deviceId = getArguments().getString("device_id");
            }
            if (boundle.containsKey("network_id")) {
                networkId = getArguments().getString("network_id");
            }
            if (boundle.containsKey("device_ip")) {
                deviceIp = getArguments().getString("device_ip");
            }
            if (boundle.containsKey("model_number")) {
                modelNumber = boundle.getString("model_number");
            }

            if (boundle.containsKey("device_status")) {
                deviceStatus = boundle.getString("device_status");
            }
            if (boundle.containsKey("deviceNameLenSup")) {
                deviceNameLenSup = boundle.getBoolean("deviceNameLenSup");
            }
        }
    }

    /**
     * Function to show dialog to reboot of device
     */
    private void showRebootDialog() {
        // Confirmation first; nothing is sent unless the user picks Continue. The progress dialog
        // opened on confirm stays up until navigateBackAfterReboot or one of the reboot error
        // paths hides it.
        CustomDialogUtils.customAlertDialogWithGradiantBtn(mActivity, mActivity.getResources().getString(R.string.device_reboot), true, mActivity.getResources().getString(R.string.reboot_message_text), true, mActivity.getResources().getString(R.string.Continue),
                true, new ChoiceDialogClickListener() {
                    @Override
                    public void onClickOfPositive() {
                        // Connectivity is checked at confirm time, not when the dialog opened;
                        // when offline, a fail_to_connect alert appears and no request is made.
                        if (NetgearUtils.isOnline(mActivity)) {
                            NetgearUtils.showProgressDialogWithTitleNBody(mActivity, mActivity.getResources().getString(R.string.device_reboot), mActivity.getResources().getString(R.string.rebooting_device_message), false);
                            // The handler object is not kept; its reply reaches this class only
                            // through createRebootListener. The "/reboot" path argument is what
                            // separates this call from the shutdown call, which uses the same
                            // handler class with "/shutdown".
                            new RebootShutDownNASAPIHandler(mActivity, SessionManager.getInstance(mActivity).getAccountID(), serialNo, SessionManager.getInstance(mActivity).getToken(), SessionManager.getInstance(mActivity).getNetworkID(), "/reboot", createRebootListener());
                        }else{
                            CustomDialogUtils.customAlertDialogWithGradiantBtn(mActivity, mActivity.getResources().getString(R.string.insight), false, mActivity.getResources().getString(R.string.fail_to_connect), true, mActivity.getResources().getString(R.string.ok), true, null,true);
                        }
                    }

                    @Override
                    public void onClickOfNegative() {
                        // nothing here
                    }
                },true);
    }

    /**
     * Function to handle removal of the device
     */
    private void showRemoveDeviceDialog() {
        // Users whose role is "2" only get a contact-admin warning. Every other role must also
        // pass the isWritable check before the remove screen is pushed.
        String strUserRole = SessionManager.getInstance(mActivity).getUserRole();
        if (strUserRole.equals("2")) {
            CustomDialogUtils.customAlertDialogWithGradiantBtn(mActivity, mActivity.getResources().getString(R.string.warning), false, mActivity.getResources().getString(R.string.alert_contact_admin_to_delete_nas), true, mActivity.getResources().getString(R.string.ok), true, null, true);
        } else {
            if (NetgearUtils.isWritable(mActivity, true)) {
                openRemoveDeviceScreen();
            }
        }

    }

    /**
     * Function to save the device names
     * @param mChangedNameList mChangedNameList
     */
    private void saveDeviceNames(ArrayList<DiscoveredDeviceModel> mChangedNameList) {
        // Builds a body shaped like {"deviceInfo":[{"deviceId":"A","deviceName":"Lab"}]}, one
        // object per changed entry in list order. An empty list sends an empty deviceInfo array.
        if (NetgearUtils.isOnline(mActivity)) {
            try {
                NetgearUtils.showLog(logTag, "mChangedNameList.size()" + mChangedNameList.size());
                JSONObject jObjectnameChangeBody = new JSONObject();
                JSONArray jDeviceInfoArray = new JSONArray();
                for (int count = 0; count < mChangedNameList.size(); count++) {
                    JSONObject jObjectChange = new JSONObject();
                    String strDeviceId = mChangedNameList.get(count).getDeviceId();
                    String strName = mChangedNameList.get(count).getName();
                    NetgearUtils.showLog(logTag, " Device ID : " + strDeviceId + " Device NAme : " + strName);
                    jObjectChange.put("deviceId", strDeviceId);
                    jObjectChange.put("deviceName", strName);
                    jDeviceInfoArray.put(jObjectChange);
                }
                jObjectnameChangeBody.put("deviceInfo", jDeviceInfoArray);
                // The path is device/v1/config/devices/ followed by the current network id and the
                // user's cloud id from the session, appended to the base API URL; trim removes
                // only leading and trailing whitespace.
                String strUrl = AppConstants.WEBSERVICE_API_URL + "device/v1/config/devices/" + SessionManager.getInstance(mActivity).getNetworkID() + "/" + SessionManager.getInstance(mActivity).getUserOneCloudID();
                String strUrlRequest = strUrl.trim();
                // Sent as a PUT with a JSON body and the account header type; isShowDialog(true)
                // asks the request builder to show its own progress dialog, which
                // createNameListener later hides.
                ApiJsonObjectRequestBuilder apiJsonObjectRequestBuilder = new ApiJsonObjectRequestBuilder.Builder().methodType(Request.Method.PUT)
                        .url(strUrlRequest).jObjRequest(jObjectnameChangeBody).isShowDialog(true).contentType("application/json").headerType(AppConstants.ACCOUNT_HEADER).build();
                // The listener keeps mChangedNameList so that a success can update deviceName and
                // the header from its first entry.
                callAPI(apiJsonObjectRequestBuilder, createNameListener(mChangedNameList));
            } catch (Exception e) {
                NetgearUtils.showLog(logTag, exceptionOccurText + e.getMessage());
            }
        } else {
            CustomDialogUtils.customAlertDialogWithGradiantBtn(mActivity, mActivity.getResources().getString(R.string.warning), false, mActivity.getResources().getString(R.string.no_internet_connection), true, mActivity.getResources().getString(R.string.ok), true, null, true);
        }
    }

    /**
     * Function to open firmware screen
     */
    private void openFirmwareScreen() {
        // Opens the firmware screen in single-device mode for this serial number rather than for
        // the whole network.
        Intent intent = new Intent(mActivity, FirmwareManagementActivity.class);
        NetgearUtils.showLog(logTag, " Serial Number : " + serialNo);
        intent.putExtra("is_screen_for_single_device_firmware", true);
        intent.putExtra("serialNo", serialNo);
        startActivity(intent);
    }

    /**
     * Function to fetch dashboard information
     */
    private void fetchDashboardInfo() {
        // boolRequestInProgress is raised before the request starts so that a pull arriving
        // meanwhile does not start a second fetch; dismissPullToRefresh lowers it when the reply
        // lands.
        if (NetgearUtils.isOnline(mActivity)) {
            boolRequestInProgress = true;
            new NASDashboardInfoAPIHandler(mActivity, serialNo, createDashboardListener());
        } else {
            // Offline, the pull spinner and the in-progress flag are cleared first, then a
            // no-internet alert is shown; the fragment's progress dialog from onResume is not
            // touched here.
            dismissPullToRefresh();
            CustomDialogUtils.customAlertDialogWithGradiantBtn(mActivity, mActivity.getResources().getString(R.string.txt_heading_alert_warning), false, mActivity.getResources().getString(R.string.no_internet_connection), true, mActivity.getResources().getString(R.string.ok), true, null, true);
        }
    }

    /**
     * Function to open a new screen to view storage
     */
    private void openStorageScreen() {
        // The storage screen receives the list as it stands when tapped, which may still be the
        // empty initial list if no volume reply has been parsed yet.
        Fragment volumeMonitoringFragment = new VolumeMonitoring();
        Bundle bundle = new Bundle();
        bundle.putString("serial_configure", serialNo);
        bundle.putSerializable("VOLUME_LIST", readyNasVolumeCollectionModelArrayList);
        volumeMonitoringFragment.setArguments(bundle);
        MainDashBoard.getInstance().pushFragments("tab_device_bar", volumeMonitoringFragment, true);
    }

    /**
     * Function to open a remove device screen
     */
    private void openRemoveDeviceScreen() {
        // The remove-warning screen gets type, serial and display name; showRemoveDeviceDialog has
        // already checked role and write access before this runs.
        Bundle bundle = new Bundle();
        bundle.putString("deviceType", deviceType);
        bundle.putString("serialNo", serialNo);
        bundle.putString("deviceName", deviceName);
        Fragment removeDeviceWarningFragment = new RemoveDeviceWarning();
        removeDeviceWarningFragment.setArguments(bundle);
        MainDashBoard.getInstance().pushFragments("tab_device_bar", removeDeviceWarningFragment, true);
    }

    /**
     * Function to open the about screen
     */
    private void openAboutScreen() {
        // The about screen gets the same three arguments as the remove screen, with no
        // write-access check on the way.
        Bundle bundle = new Bundle();
        bundle.putString("deviceType", deviceType);
        bundle.putString("serialNo", serialNo);
        bundle.putString("deviceName", deviceName);
        Fragment nasAboutFragment = new NASAbout();
        nasAboutFragment.setArguments(bundle);
        MainDashBoard.getInstance().pushFragments("tab_device_bar", nasAboutFragment, true);
    }

    /**
     * Function to format date
     * @param strAntivirusDate strAntivirusDate
     */
    private void setAntivirusDate(String strAntivirusDate) {
        // The input is read as a long timestamp and turned into a display string by the shared
        // helper; that string is then parsed back with the pattern below so it can be compared to
        // now.
        String date = NetgearUtils.getDateInInternationalDateFormate(Long.valueOf(strAntivirusDate));
        NetgearUtils.showLog(logTag, "date_value : " + date);
        // Starts as the moment just before the calendar below is read. If parsing fails, this
        // value is kept, so it is not after now and the formatted time is shown rather than the
        // updating text.
        Date fetched_date = new Date();
        Calendar c = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy hh:mm aa", Locale.getDefault());
        try {
            fetched_date = sdf.parse(date);
            NetgearUtils.showLog(logTag, "Fetched Date after conversion : " + fetched_date);
        } catch (ParseException e) {
            NetgearUtils.showLog(logTag, exceptionOccurText + e.getMessage());
        }
        String formattedDate = sdf.format(c.getTime());
        NetgearUtils.showLog(logTag, "Current Date : " + formattedDate + " curr_date.getTime() : " + c.getTime());
        // A time later than the device clock shows the updating string; any time at or before now
        // shows the formatted time. Example: an update stamp one hour ahead of the phone shows
        // updating, one from yesterday shows its date and time.
        if (fetched_date.after(c.getTime())) {
            NetgearUtils.showLog(logTag, "fetched_date.after(curr_date.getTime() : " + fetched_date.after(c.getTime()) + "\n fetched_date.before(curr_date.getTime() :" + fetched_date.before(c.getTime()));
            nas_antivirus_version_tv.setText(R.string.updating);
        } else {
            nas_antivirus_version_tv.setText(NetgearUtils.formatAmPmTime(date));
        }
    }

    /**
     * Function to show a progress dialog
     */
    private void showProgressDialog() {
        // The old reference is cleared and a new dialog is built, so every call shows a fresh
        // dialog; the isShowing test guards the case where the factory returns one that is already
        // up.
        if (progressDialog != null) {
            progressDialog = null;
        }
        progressDialog = NetgearUtils.getCustomProgressDialog(mActivity, mActivity.getResources().getString(R.string.please_wait), false);
        if (progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    /**
     * Function to show the communication error state and disable controls
     */
    private void showOfflineState() {
        // With no device name, the header falls back to the model number so the title is not
        // blank.
        if(deviceName.isEmpty()){
            HeaderManagerWithEditName.getInstance().setHeading(true, modelNumber,mActivity);
        }
        // The health line shows the communication-error text in red, replacing any status that
        // updateHealthStatus had written.
        nas_health_status_tv.setText(mActivity.getResources().getString(R.string.error_in_communicating));
        nas_health_status_tv.setTextColor(ContextCompat.getColor(mActivity, R.color.error_red));
        String strModelNumber = mActivity.getResources().getString(R.string.model) + ": " + modelNumber;
        nas_model_number_tv.setText(strModelNumber);
        // Reports the shown health text with category "NAS" and the model number to the analytics
        // call, the same call updateDeviceDetails makes on a normal reply.
        NetgearUtils.airshipEventTrack(nas_health_status_tv.getText().toString(),"NAS",modelNumber);
        // These fifteen views are the same set that enableControls turns back on, so a view added
        // to one list needs adding to the other. mLARemove and the tab headers are in neither and
        // stay usable.
        mIMGNotification.setEnabled(false);
        diagnostics_mode_ll.setEnabled(false);
        firmware_version_ll.setEnabled(false);
        network_settings_tv.setEnabled(false);
        mLAReboot.setEnabled(false);
        mLAbout.setEnabled(false);
        shut_down_ll.setEnabled(false);
        ll_share_diagnostic.setEnabled(false);
        storage_view_ll.setEnabled(false);
        ll_ip_settings.setEnabled(false);
        factory_reset_ll.setEnabled(false);
        mLStatisics.setEnabled(false);
        disk_overview_arrow_left.setEnabled(false);
        disk_overview_arrow_right.setEnabled(false);
        notification_rel.setEnabled(false);
    }

    /**
     * Function to dismiss a progress dialog
     */
    private void dismissProgressDialog() {
        // Nulling the field after dismiss makes repeated calls, such as onPause after a failed
        // fetch, do nothing.
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * Function to enable all controls
     */
    private void enableControls(){
        // Undoes showOfflineState for the same fifteen views; called on every dashboard, reboot
        // and shutdown reply that is not in the offline state.
        mIMGNotification.setEnabled(true);
        diagnostics_mode_ll.setEnabled(true);
        firmware_version_ll.setEnabled(true);
        network_settings_tv.setEnabled(true);
        mLAReboot.setEnabled(true);
        mLAbout.setEnabled(true);
        shut_down_ll.setEnabled(true);
        ll_share_diagnostic.setEnabled(true);
        storage_view_ll.setEnabled(true);
        ll_ip_settings.setEnabled(true);
        factory_reset_ll.setEnabled(true);
        mLStatisics.setEnabled(true);
        disk_overview_arrow_left.setEnabled(true);
        disk_overview_arrow_right.setEnabled(true);
        notification_rel.setEnabled(true);
    }

    /**
     * Function to set up page change listener
     */
    private void setupPageChangeListener() {
        // The page count is captured once here; if the adapter is replaced later, this method must
        // run again, which updateDashboardViews does right after setting a new adapter.
        int size = 0;
        if (readyNASPageViewFragmentAdapter != null) {
            size = readyNASPageViewFragmentAdapter.getCount();
        }
        final int count = size;
        // Earlier listeners are removed first so that rebuilding the adapter on each refresh does
        // not stack several listeners on the pager.
        viewPager.clearOnPageChangeListeners();
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Arrow visibility follows the page while scrolling. Example with 3 pages: page 0
                // hides left and shows right, page 1 shows both, page 2 shows left and hides
                // right. With one page nothing changes here.
                if (count > 1) {
                    if (position == 0) {
                        disk_overview_arrow_left.setVisibility(View.INVISIBLE);
                        disk_overview_arrow_right.setVisibility(View.VISIBLE);
                    } else if (position > 0 && position < count - 1) {
                        disk_overview_arrow_left.setVisibility(View.VISIBLE);
                        disk_overview_arrow_right.setVisibility(View.VISIBLE);
                    } else if (count > 0 && position == count - 1) {
                        disk_overview_arrow_left.setVisibility(View.VISIBLE);
                        disk_overview_arrow_right.setVisibility(View.INVISIBLE);
                    }
                }
            }

            @Override
            public void onPageSelected(int position) {
                if (dashboard != null) {
                    // Every dot is reset to unselected and then the dot at the new position is
                    // marked, so dotsImage must hold at least position + 1 entries.
                    if (intDotsCount > 0) {
                        for (int i = 0; i < intDotsCount; i++) {
                            dotsImage[i].setImageDrawable(ContextCompat.getDrawable(mActivity, R.drawable.unselected_dot));
                        }
                        dotsImage[position].setImageDrawable(ContextCompat.getDrawable(mActivity, R.drawable.selected_dot_blue));
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The empty tag moves no page; it only sets the arrows for the new adapter, such as hiding
        // both when there is a single page.
        scrollDiskOverview("");
    }

    /**
     * Function to assign click to views
     */
    private void assignClicks() {
        // Every view routes to onClick below, which dispatches on view id; pull-to-refresh has its
        // own listener that calls onRefreshDashBoard.
        notification_rel.setOnClickListener(this);
        tab_setUp_rl.setOnClickListener(this);
        tab_Diagnostics_rl.setOnClickListener(this);
        tab_diskOverview_rl.setOnClickListener(this);
        mLStatisics.setOnClickListener(this);
        mLAbout.setOnClickListener(this);
        mLAReboot.setOnClickListener(this);
        mLARemove.setOnClickListener(this);
        diagnostics_mode_ll.setOnClickListener(this);
        factory_reset_ll.setOnClickListener(this);
        network_settings_tv.setOnClickListener(this);
        shut_down_ll.setOnClickListener(this);
        ll_share_diagnostic.setOnClickListener(this);
        firmware_version_ll.setOnClickListener(this);
        disk_overview_arrow_left.setOnClickListener(this);
        disk_overview_arrow_right.setOnClickListener(this);
        ll_ip_settings.setOnClickListener(this);
        storage_view_ll.setOnClickListener(this);
        mIMGNotification.setOnClickListener(this);
        refreshLayout.setOnPullRefreshListener(new SuperSwipeRefreshLayout.OnPullRefreshListener() {
            @Override
            public void onRefresh() {
                onRefreshDashBoard();
            }

            @Override
            public void onPullDistance(int distance) {
                //nothing here
            }

            @Override
            public void onPullEnable(boolean enable) {
                //nothing here
            }
        });
    }

    /**
     * Function to format mac address
     * @param strMacAddress strMacAddress
     * @return string of mac address
     */
    private String formatMacAddress(String strMacAddress) {
        // Joins the comma-separated addresses with ", " while dropping repeats, then lower-cases
        // the result. Example: "AA:BB,AA:BB,CC:DD" builds "AA:BB, CC:DD, ", loses the trailing two
        // characters and returns "aa:bb, cc:dd". An empty input returns "".
        String strTempMacAddress = "";
        String[] strMacArray = strMacAddress.split(",");
        StringBuilder sbMacAddress = new StringBuilder(strTempMacAddress);
        for (String strMacAddressTemp : strMacArray) {
            // The repeat test is a substring check on the text built so far, so an entry that
            // appears inside an already added entry is skipped too.
            if (!sbMacAddress.toString().contains(strMacAddressTemp)) {
                sbMacAddress.append(strMacAddressTemp);
                sbMacAddress.append(",");
                sbMacAddress.append(" ");
            }
        }
        // Cuts the final ", " only when more than two characters were added; otherwise the builder
        // is returned as it is.
        sbMacAddress = new StringBuilder(sbMacAddress.length() > 2 ? sbMacAddress.substring(0, sbMacAddress.length() - 2) : sbMacAddress);
        return sbMacAddress.toString().toLowerCase();
    }

    /**
     * Function to open a new screen to show notifications
     */
    private void openNotifications() {
        // The notifications screen gets serial, name, network id and device id; unlike most
        // sub-screens here it gets no device type.
        Bundle args = new Bundle();
        NetgearUtils.showLog(logTag, "strDeviceSerialNumber: " + serialNo);
        args.putString("serialNo", serialNo);
        args.putString("deviceName", deviceName);
        args.putString("network_id", networkId);
        args.putString("device_id", deviceId);
        Fragment devicesNotificationsFragment = new DevicesNotificationsFragment();
        devicesNotificationsFragment.setArguments(args);
        MainDashBoard.getInstance().pushFragments("tab_device_bar", devicesNotificationsFragment, true);
    }

    /**
     * Function to dismiss pull to refresh
     */
    private void dismissPullToRefresh() {
        // Lowers the in-progress flag even when refreshLayout is null, so a later pull can start a
        // new fetch; the spinner and loading bar are hidden only when the layout exists.
        boolRequestInProgress = false;
        if (refreshLayout != null) {
            if (refreshLayout.isRefreshing())
                refreshLayout.setRefreshing(false);
            loadingBar.setVisibility(View.GONE);
            loadingProgress.setVisibility(View.GONE);
        }
    }

    /**
     * Function to show failure dialog
     */
    private void showFailureDialog(Object... arguments) {
        // The global progress dialog is hidden first. A non-null argument array is read as a
        // String message at index 0, which the listener that calls this is expected to supply.
        NetgearUtils.hideProgressDialog();
        if (arguments != null) {
            String strMessage = (String) arguments[0];
            CustomDialogUtils.customAlertDialogWithGradiantBtn(mActivity, mActivity.getResources().getString(R.string.insight), false, strMessage, true, mActivity.getResources().getString(R.string.ok), true, null, true);
        }
    }

    /**
     * Opens the trouble-shoot dialog for the given model name only when the user has write access;
     * the anchor view argument is not passed on.
     */
    private void openTroubleShoot(String mDeviceModelRealName, View anchorView) {
        if (NetgearUtils.isWritable(mActivity, true)) {
            CustomDialogUtils.openTroubleShootDialog(mDeviceModelRealName, mActivity, nasInfo);
        }
    }

    /**
     * true shows the volume pager and hides the no-data text; false does the reverse and also
     * hides both arrows so they cannot page an empty pager.
     */
    private void setVolumeListVisible(boolean isMsgDisplay){
        if(isMsgDisplay){
            tvNoDataAvailable.setVisibility(View.INVISIBLE);
            viewPager.setVisibility(View.VISIBLE);
        }else{
            tvNoDataAvailable.setVisibility(View.VISIBLE);
            viewPager.setVisibility(View.INVISIBLE);
            disk_overview_arrow_left.setVisibility(View.INVISIBLE);
            disk_overview_arrow_right.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * The reboot result arrives as an XML string inside the JSON reply. If it cannot be parsed
     * into a document, both global progress dialogs are hidden and the error text from the JSON is
     * shown.
     */
    private void handleRebootResponse(String response, String strErrorMessageGlobal) {
        try {
            NodeList nodeListResponse;
            XmlParser parser = new XmlParser();
            String xml = response;
            Document doc = parser.getDomElement(xml);
            if (doc == null) {
                NetgearUtils.hideExtraProgressDialog();
                NetgearUtils.hideProgressDialog();
                CustomDialogUtils.customAlertDialogWithGradiantBtn(mActivity, mActivity.getResources().getString(R.string.insight), false, strErrorMessageGlobal, true, mActivity.getResources().getString(R.string.ok), true, null,true);
            } else {
                // Each xs:response element is handled on its own, so a reply with two such
                // elements would run the success or error branch twice.
                nodeListResponse = doc.getElementsByTagName("xs:response");
                String strStatus = "";
                for (int count = 0; count < nodeListResponse.getLength(); count++) {
                    Element eleStatus = (Element) nodeListResponse.item(count);
                    // DOM getAttribute returns an empty string for a missing attribute, so a
                    // response without a status reaches the error branch below.
                    if (eleStatus.getAttribute("status") != null) {
                        strStatus = eleStatus.getAttribute("status");
                        NetgearUtils.showLog(logTag, "Device Reboot STATUS : " + strStatus);
                    }
                    if (strStatus.equalsIgnoreCase("Success")) {
                        // After a successful reboot the progress dialog stays up for 10000 ms,
                        // then navigateBackAfterReboot hides it and leaves this screen.
                        new Handler(Looper.getMainLooper()).postDelayed(() -> {
                            navigateBackAfterReboot();
                        }, 10000);

                    } else {
                        // The error branch reads the first xs:error-code and xs:error-details
                        // elements. If xs:error-details is missing, the outer catch logs the
                        // exception and no dialog appears.
                        NodeList nodeListResponseErrorCode = doc.getElementsByTagName("xs:error-code");
                        Element elementErrorCode = (Element) nodeListResponseErrorCode.item(0);
                        String strErrorCode = elementErrorCode != null ? elementErrorCode.getTextContent() : "";
                        NetgearUtils.showLog(logTag, " ERROR CODE 1: " + strErrorCode);
                        NodeList nodeErrorDetails = doc.getElementsByTagName("xs:error-details");
                        Element eleErrDetails = (Element) nodeErrorDetails.item(0);
                        String strErrDetails = eleErrDetails.getTextContent();
                        NetgearUtils.showLog(logTag, " ERROR CODE DETAILS1 : " + strErrDetails);
                        String strErrorMessage = "";
                        NetgearUtils.showLog(logTag, new StringBuilder().append(" ERROR MESSAGE 1: ").append(strErrorMessage).toString());
                        // The error details from the device win; only when they are empty does the
                        // generic fail_to_fetch_response text appear.
                        if (!TextUtils.isEmpty(strErrDetails)) {
                            CustomDialogUtils.customAlertDialogWithGradiantBtn(mActivity, mActivity.getResources().getString(R.string.insight), false, strErrDetails, true, mActivity.getResources().getString(R.string.ok), true, null, true);
                        } else {
                            CustomDialogUtils.customAlertDialogWithGradiantBtn(mActivity, mActivity.getResources().getString(R.string.insight), false, mActivity.getString(R.string.fail_to_fetch_response), true, mActivity.getResources().getString(R.string.ok), true, null, true);
                        }
                        NetgearUtils.hideProgressDialog();
                    }
                }

            }
        } catch (Exception e) {
            NetgearUtils.showLog(logTag, exceptionOccurText + e.getMessage());
        }
    }

    /**
     * Same XML handling as handleRebootResponse with the shutdown result. The shutdown listener
     * has already hidden the global progress dialog, so this error path does not hide it again.
     */
    private void handleShutDownResponse(String response, String strErrorMessageGlobal) {
        try {
            NodeList nodeListResponse;
            XmlParser parser = new XmlParser();
            String xml = response;
            Document doc = parser.getDomElement(xml);
            if (doc == null) {
                NetgearUtils.hideExtraProgressDialog();
                NetgearUtils.hideProgressDialog();
                CustomDialogUtils.customAlertDialogWithGradiantBtn(mActivity, mActivity.getResources().getString(R.string.insight), false, strErrorMessageGlobal, true, mActivity.getResources().getString(R.string.ok), true, null,true);
            } else {
                nodeListResponse = doc.getElementsByTagName("xs:response");
                String strStatus = "";
                for (int count = 0; count < nodeListResponse.getLength(); count++) {
                    Element eleStatus = (Element) nodeListResponse.item(count);
                    if (eleStatus.getAttribute("status") != null) {
                        strStatus = eleStatus.getAttribute("status");
                        NetgearUtils.showLog(logTag, "Device ShutDown STATUS : " + strStatus);
                    }
                    if (strStatus.equalsIgnoreCase("Success")) {
                        // A new shutting-down progress dialog replaces the one the listener hid,
                        // and after 10000 ms navigateBackAfterShutDown hides it and leaves the
                        // screen.
                        NetgearUtils.showProgressDialog(mActivity, mActivity.getString(R.string.shutting_down_device), false);
                        new Handler(Looper.getMainLooper()).postDelayed(() -> {
                            navigateBackAfterShutDown();
                        }, 10000);

                    } else {
                        NodeList nodeListResponseErrorCode = doc.getElementsByTagName("xs:error-code");
                        Element elementErrorCode = (Element) nodeListResponseErrorCode.item(0);
                        String strErrorCode = elementErrorCode != null ? elementErrorCode.getTextContent() : "";
                        NetgearUtils.showLog(logTag, " ERROR CODE : " + strErrorCode);
                        NodeList nodeErrorDetails = doc.getElementsByTagName("xs:error-details");
                        Element eleErrDetails = (Element) nodeErrorDetails.item(0);
                        String strErrDetails = eleErrDetails.getTextContent();
                        NetgearUtils.showLog(logTag, " ERROR CODE DETAILS : " + strErrDetails);
                        NetgearUtils.showLog(logTag, " ERROR MESSAGE : " + strErrorMessageGlobal);
                        if (!TextUtils.isEmpty(strErrDetails)) {
                            CustomDialogUtils.customAlertDialogWithGradiantBtn(mActivity, mActivity.getResources().getString(R.string.insight), false, strErrDetails, true, mActivity.getResources().getString(R.string.ok), true, null, true);
                        } else {
                            CustomDialogUtils.customAlertDialogWithGradiantBtn(mActivity, mActivity.getResources().getString(R.string.insight), false, mActivity.getString(R.string.fail_to_fetch_response), true, mActivity.getResources().getString(R.string.ok), true, null, true);
                        }
                    }
                }

            }
        } catch (Exception e) {
            NetgearUtils.showLog(logTag, exceptionOccurText + e.getMessage());
        }
    }

    /**
     * Function to parse volume information
     * @param mResponse mResponse
     */
    private void parseVolumeInfo(String mResponse) {
        // An empty or null reply is only logged; the current volume list and pager are left as
        // they were.
        if (!TextUtils.isEmpty(mResponse)) {
            String strResponseStatus = "";
            try {
                NodeList nodeListResponse;
                XmlParser parser = new XmlParser();
                String xml = mResponse;
                Document doc = parser.getDomElement(xml);
                if (doc == null) {
                    NetgearUtils.hideExtraProgressDialog();
                    NetgearUtils.hideProgressDialog();
                    CustomDialogUtils.customAlertDialogWithGradiantBtn(mActivity, mActivity.getResources().getString(R.string.insight), false, mActivity.getString(R.string.fail_to_fetch_response), true, mActivity.getResources().getString(R.string.ok), true, null, true);
                } else {
                    // The status used below is that of the last xs:response element; with none, it
                    // stays "" and neither branch runs.
                    nodeListResponse = doc.getElementsByTagName("xs:response");
                    for (int count = 0; count < nodeListResponse.getLength(); count++) {
                        Element eleStatus = (Element) nodeListResponse.item(count);
                        strResponseStatus = eleStatus.getAttribute("status");
                        NetgearUtils.showLog(logTag, "VOLUME INFO STATUS : " + strResponseStatus);
                    }
                    if (strResponseStatus.equalsIgnoreCase("Success")) {
                        response_status_list.add(true);
                        // A fresh list drops entries from the previous refresh, including USB
                        // entries; parseUsbInfo must run after this so USB storage is added back.
                        readyNasVolumeCollectionModelArrayList = new ArrayList<>();

                        String strResourceId = "", strResourceType = "", strResourceEjectable = "";
                        // Volume attributes are read only for the log; the values that remain
                        // after the loop are those of the last Volume element.
                        NodeList nVolume = doc.getElementsByTagName("Volume");
                        for (int temp = 0; temp < nVolume.getLength(); temp++) {
                            Element eVolume = (Element) nVolume.item(temp);
                            strResourceId = eVolume.getAttribute("resource-id");
                            strResourceType = eVolume.getAttribute("resource-type");
                            strResourceEjectable = eVolume.getAttribute("ejectable");
                            NetgearUtils.showLog(logTag, "strResourceId : " + strResourceId + "\n strResourceType : " + strResourceType + "\n strResourceEjectable : " + strResourceEjectable);
                        }

                        // One model per Property_List element. Missing child values come from the
                        // parser as whatever getValue yields for them; updateDashboardViews later
                        // parses Capacity and Free as longs.
                        NodeList nPropertyList = doc.getElementsByTagName("Property_List");
                        for (int temp = 0; temp < nPropertyList.getLength(); temp++) {
                            Element eProperty = (Element) nPropertyList.item(temp);
                            ReadyNasVolumeCollectionModel readyNasVolumeCollectionModel = new ReadyNasVolumeCollectionModel();
                            String strVolumeName = parser.getValue(eProperty, "Volume_Name");
                            NetgearUtils.showLog(logTag, "Vol_name : " + strVolumeName);
                            String strVolumeMode = parser.getValue(eProperty, "VolumeMode");
                            String strAutoExpand = parser.getValue(eProperty, "AutoExpand");
                            String strAutoReplace = parser.getValue(eProperty, "AutoReplace");
                            String strDelegation = parser.getValue(eProperty, "Delegation");
                            String strListSnapshots = parser.getValue(eProperty, "ListSnapshots");
                            // The resilver progress is set only when the parser finds a value, so
                            // the model keeps its default otherwise.
                            if (parser.getValue(eProperty, "ResilverProgress") != null) {
                                readyNasVolumeCollectionModel.setResilverProgress(parser.getValue(eProperty, "ResilverProgress"));
                            }
                            String strVersion = parser.getValue(eProperty, "version");
                            String strAllocated = parser.getValue(eProperty, "Allocated");
                            String strCapacity = parser.getValue(eProperty, "Capacity");
                            String strFree = parser.getValue(eProperty, "Free");
                            String strAvailable = parser.getValue(eProperty, "Available");
                            String strUsedBySnapshotKB = parser.getValue(eProperty, "UsedBySnapShotKB");
                            String strGuid = parser.getValue(eProperty, "GUID");
                            String strHealth = parser.getValue(eProperty, "Health");
                            String strChecksum = parser.getValue(eProperty, "Checksum");
                            String strExpanded = parser.getValue(eProperty, "Expanded");
                            readyNasVolumeCollectionModel.setVolumeName(strVolumeName);
                            readyNasVolumeCollectionModel.setVolumeMode(strVolumeMode);
                            readyNasVolumeCollectionModel.setAutoReplace(strAutoReplace);
                            readyNasVolumeCollectionModel.setExpanded(strExpanded);
                            readyNasVolumeCollectionModel.setAllocated(strAllocated);
                            readyNasVolumeCollectionModel.setAutoExpand(strAutoExpand);
                            readyNasVolumeCollectionModel.setAvailable(strAvailable);
                            readyNasVolumeCollectionModel.setFree(strFree);
                            readyNasVolumeCollectionModel.setHealth(strHealth);
                            readyNasVolumeCollectionModel.setChecksum(strChecksum);
                            readyNasVolumeCollectionModel.setDelegation(strDelegation);
                            readyNasVolumeCollectionModel.setListSnapshots(strListSnapshots);
                            readyNasVolumeCollectionModel.setCapacity(strCapacity);
                            readyNasVolumeCollectionModel.setVersion(strVersion);
                            readyNasVolumeCollectionModel.setUsedBySnapshotKB(strUsedBySnapshotKB);
                            readyNasVolumeCollectionModel.setGuid(strGuid);

                            // The search is over the whole document, so every volume in this loop
                            // gets the LEVEL attribute of the first RAID element found.
                            NodeList nRaid = doc.getElementsByTagName("RAID");
                            if (nRaid != null && nRaid.getLength() > 0) {
                                String strRaidLevel = ((Element) nRaid.item(0)).getAttribute("LEVEL");
                                NetgearUtils.showLog(logTag, "RAID LEVEL VALUE : " + strRaidLevel);
                                readyNasVolumeCollectionModel.setRaidLevel(strRaidLevel);
                            }
                            NetgearUtils.showLog(logTag, " RAID VALUE FETCHED : " + readyNasVolumeCollectionModel.getRaidLevel());
                            readyNasVolumeCollectionModelArrayList.add(readyNasVolumeCollectionModel);
                        }
                        NetgearUtils.showLog(logTag, "VOLUME LIST SIZE :" + readyNasVolumeCollectionModelArrayList.size());
                        NetgearUtils.showLog(logTag, " Before USB strResourceId : " + strResourceId + "\n strResourceType : " + strResourceType + "\n strResourceEjectable : " + strResourceEjectable);
                        // The arguments are in runOnUiUpdate order (health, volume, system), so
                        // this requests only the volume redraw.
                        runOnUiUpdate(false,true,false);
                    } else if (strResponseStatus.equalsIgnoreCase("failure")) {
                        response_status_list.add(false);
                        NetgearUtils.hideProgressDialog();
                        NodeList nodeListResponseErrorCode = doc.getElementsByTagName("xs:error-details");
                        Element elementErrorCode = (Element) nodeListResponseErrorCode.item(0);
                        String strError = elementErrorCode.getTextContent();
                        // A failure shows the device's error details once; the same text arriving
                        // again, ignoring case, is not shown a second time. If there is no
                        // xs:error-details element, the outer catch only logs.
                        if (!strLastErrorMessage.equalsIgnoreCase(strError)) {
                            CustomDialogUtils.customAlertDialogWithGradiantBtn(mActivity, mActivity.getResources().getString(R.string.insight), false, strError, true, mActivity.getResources().getString(R.string.ok), true, null, true);
                            strLastErrorMessage = strError;
                        }
                    }
                }
            } catch (Exception e) {
                NetgearUtils.showLog(logTag, exceptionOccurText + e.getMessage());
            }
        } else {
            NetgearUtils.showLog(logTag, "response is null");
        }
    }

    /**
     * Function to parse usb information
     * @param mResponse mResponse
     */
    private void parseUsbInfo(String mResponse) {
        // USB data has two layers: an outer XML status reply whose xs:get-s element carries an
        // inner XML document as text.
        NetgearUtils.showLog(logTag, "USB COLLECTION : " + mResponse);
        if (!TextUtils.isEmpty(mResponse)) {
            String strResponseStatus = "";
            try {
                NodeList nodeListResponse;
                NodeList nodeListGetSTag;
                NodeList nodeListFsinfoUsb;
                NodeList nodeListVolumeUsb;
                XmlParser parser = new XmlParser();
                String xml = mResponse;
                Document doc = parser.getDomElement(xml);
                if (doc == null) {
                    NetgearUtils.hideExtraProgressDialog();
                    NetgearUtils.hideProgressDialog();
                    CustomDialogUtils.customAlertDialogWithGradiantBtn(mActivity, mActivity.getResources().getString(R.string.insight), false, mActivity.getString(R.string.fail_to_fetch_response), true, mActivity.getResources().getString(R.string.ok), true, null, true);
                } else {
                    nodeListResponse = doc.getElementsByTagName("xs:response");
                    for (int count = 0; count < nodeListResponse.getLength(); count++) {
                        Element eleStatus = (Element) nodeListResponse.item(count);
                        strResponseStatus = eleStatus.getAttribute("status");
                        NetgearUtils.showLog(logTag, "USB INFO STATUS : " + strResponseStatus);
                    }
                    if (strResponseStatus.equalsIgnoreCase("Success")) {
                        response_status_list.add(true);
                        // The list is reused rather than replaced, so USB entries are added after
                        // the volumes parsed just before.
                        if (readyNasVolumeCollectionModelArrayList == null) {
                            readyNasVolumeCollectionModelArrayList = new ArrayList();
                        }

                        // The first xs:get-s element is required; without it the next line throws
                        // and the outer catch only logs.
                        nodeListGetSTag = doc.getElementsByTagName("xs:get-s");
                        Element eleResultUsbXml = (Element) nodeListGetSTag.item(0);
                        NetgearUtils.showLog(logTag, "value for nodeListGetSTag : " + eleResultUsbXml.getNodeName() + " \n  eleResultUsbXml.getNodeValue() : " + eleResultUsbXml.getTextContent());
                        String strResultUsbXml = eleResultUsbXml.getTextContent();

                        // The inner text is parsed as its own document, and doc now points at it;
                        // the failure branch below still uses the outer document because it is not
                        // reached after this assignment.
                        doc = new XmlParser().getDomElement(strResultUsbXml);
                        nodeListFsinfoUsb = doc.getElementsByTagName("fsinfo");

                        NetgearUtils.showLog(logTag, " nodeListFsinfoUsb :  " + nodeListFsinfoUsb.getLength());
                        // Every volume element under every fsinfo element becomes one USB model.
                        for (int i = 0; i < nodeListFsinfoUsb.getLength(); i++) {
                            nodeListVolumeUsb = ((Element) nodeListFsinfoUsb.item(i)).getElementsByTagName("volume");
                            for (int j = 0; j < nodeListVolumeUsb.getLength(); j++) {
                                ReadyNasVolumeCollectionModel readyNasVolumeCollectionModel_usb = new ReadyNasVolumeCollectionModel();
                                Element eleVolume = (Element) nodeListVolumeUsb.item(j);
                                String strMount = eleVolume.getAttribute("mount");
                                String strSize = eleVolume.getAttribute("size");

                                String strFree = eleVolume.getAttribute("free");
                                String strDescr = eleVolume.getAttribute("descr");
                                String strUuid = eleVolume.getAttribute("device");
                                String strFsfinfo = eleVolume.getAttribute("fsinfo");
                                String strSpeed = eleVolume.getAttribute("speed");
                                String strLocation = eleVolume.getAttribute("location");
                                String strDSize = eleVolume.getAttribute("d_size");
                                NetgearUtils.showLog(logTag, "strMount : " + strMount + "\n strSize : " + strSize + "\n strFree : " + strFree + "\n strUuid : " + strUuid + " \n fsfinfo : " + strFsfinfo + "\n speed : " + strSpeed + "\n location : " + strLocation + "\n d_size : " + strDSize);
                                readyNasVolumeCollectionModel_usb.setFree(strFree);
                                // The mount path gives the type and name. Example: "/media/USB1"
                                // gives type "media" and volume name "USB1". A mount with no slash
                                // makes substring throw, and the outer catch only logs.
                                String strMediaType = strMount.substring(1, strMount.lastIndexOf('/'));

                                NetgearUtils.showInfoLog(logTag, " media_type : " + strMediaType);
                                readyNasVolumeCollectionModel_usb.setMount(strMediaType);

                                String strUsbVolumeName = strMount.substring(strMount.lastIndexOf('/') + 1, strMount.length());

                                NetgearUtils.showInfoLog(logTag, " usb_volume_name : " + strUsbVolumeName);
                                readyNasVolumeCollectionModel_usb.setVolumeName(strUsbVolumeName);
                                readyNasVolumeCollectionModel_usb.setCapacity(strSize);
                                readyNasVolumeCollectionModel_usb.setDescr(strDescr);
                                readyNasVolumeCollectionModel_usb.setLocation(strLocation);
                                readyNasVolumeCollectionModel_usb.setSpeed(strSpeed);
                                readyNasVolumeCollectionModel_usb.setFsfinfo(strFsfinfo);
                                readyNasVolumeCollectionModel_usb.setUuid(strUuid);
                                readyNasVolumeCollectionModelArrayList.add(readyNasVolumeCollectionModel_usb);
                            }
                        }
                        // Redraws volumes again, now with USB entries included in the pager and
                        // USB totals.
                        runOnUiUpdate(false,true,false);
                    } else if (strResponseStatus.equalsIgnoreCase("failure")) {
                        response_status_list.add(false);
                        NetgearUtils.hideProgressDialog();
                        NodeList nodeListResponseErrorCode = doc.getElementsByTagName("xs:error-details");
                        Element elementErrorCode = (Element) nodeListResponseErrorCode.item(0);
                        String strErrCode = elementErrorCode.getTextContent();
                        CustomDialogUtils.customAlertDialogWithGradiantBtn(mActivity, mActivity.getResources().getString(R.string.insight), false, strErrCode, true, mActivity.getResources().getString(R.string.ok), true, null, true);
                        strLastErrorMessage = strErrCode;
                    }
                }
            } catch (Exception e) {
                NetgearUtils.showLog(logTag, exceptionOccurText + e.getMessage());
            }
        } else {
            NetgearUtils.showLog(logTag, " response is null");
        }
    }

    /**
     * Function used to set Last Updated Time
     */
    private void setLastUpdatedTime() {
        // Builds the refreshed-at line from the current time, preceded by the heading and followed
        // by the today suffix; updateHealthStatus may later replace it with a last-seen line.
        String strLastUpdateTime = mActivity.getResources().getString(R.string.txt_field_heading_last_refreshed) + " " + NetgearUtils.getCurrentTimeForDeviceDashboard() + mActivity.getString(R.string.txt_time_device_dashboard_today);
        mTvLastUpdated.setText(strLastUpdateTime);
    }

    /**
     * The share-diagnostics screen gets serial, name, type and device id; onClick lets it open
     * only with write access.
     */
    private void openShareDiagnostics() {
        Bundle bundle = new Bundle();
        bundle.putString("serialNo", serialNo);
        bundle.putString("deviceName", deviceName);
        bundle.putString("deviceType", deviceType);
        bundle.putString("device_id", deviceId);
        Fragment shareDiagnosticFragment = new ShareDiagnosticsFragment();
        shareDiagnosticFragment.setArguments(bundle);
        MainDashBoard.getInstance().pushFragments("tab_device_bar", shareDiagnosticFragment, true);


    }

    private void openDiagnosticsMode() {
        Bundle bundle = new Bundle();
        bundle.putString("serialNo", serialNo);
        // The diagnostics screen gets the literal type "NAS" rather than the deviceType argument.
        bundle.putString("deviceType", "NAS");
        Fragment diagnosticsMode = new DiagnosticsMode();
        diagnosticsMode.setArguments(bundle);
        MainDashBoard.getInstance().pushFragments("tab_device_bar", diagnosticsMode, true);
    }

    private void openIpSettings() {
        Bundle bundle = new Bundle();
        bundle.putString("serialNo", serialNo);
        bundle.putString("deviceName", deviceName);
        Fragment ipSettingsFragment = new IpSettingsFragment();
        ipSettingsFragment.setArguments(bundle);
        // isFromWhichScreen is a static field, so it stays "nas_info_fragment" after this screen
        // is left until some other code writes it.
        NetgearUtils.isFromWhichScreen = "nas_info_fragment";
        MainDashBoard.getInstance().pushFragments("tab_device_bar", ipSettingsFragment, true);
    }

    /**
     * Pushed from the network_settings_ll click; gets type, serial and name.
     */
    private void openResetNetwork() {
        Fragment resetNetworkFragment = new ResetNetwork();
        Bundle bundle = new Bundle();
        bundle.putString("deviceType", deviceType);
        bundle.putString("serialNo", serialNo);
        bundle.putString("deviceName", deviceName);
        resetNetworkFragment.setArguments(bundle);
        MainDashBoard.getInstance().pushFragments("tab_device_bar", resetNetworkFragment, true);
    }

    /**
     * Statistics open without a write-access check, like about and notifications.
     */
    private void openNasStatistics() {
        Bundle bundle = new Bundle();
        bundle.putString("deviceType", deviceType);
        bundle.putString("serialNo", serialNo);
        bundle.putString("deviceName", deviceName);
        Fragment nAsStatistics = new NASStatistics();
        nAsStatistics.setArguments(bundle);
        MainDashBoard.getInstance().pushFragments("tab_device_bar", nAsStatistics, true);
    }

    /**
     * Builds a single health model from the whole reply. Inside each loop the fields are
     * overwritten, so with several Fan, Temperature, Disk, PSU or UPS elements the last one's
     * values remain.
     */
    private void parseHealthInfo(String mResponse) {
        if (!TextUtils.isEmpty(mResponse)) {
            String strResponseStatus = "";
            try {
                NodeList nodeListResponse;
                XmlParser parser = new XmlParser();
                String xml = mResponse;
                Document doc = parser.getDomElement(xml);
                if (doc == null) {
                    NetgearUtils.hideExtraProgressDialog();
                    NetgearUtils.hideProgressDialog();
                    CustomDialogUtils.customAlertDialogWithGradiantBtn(mActivity, mActivity.getResources().getString(R.string.insight), false, mActivity.getString(R.string.fail_to_fetch_response), true, mActivity.getResources().getString(R.string.ok), true, null, true);
                } else {
                    // The last xs:response status decides the branch; a missing status gives ""
                    // and neither branch runs.
                    nodeListResponse = doc.getElementsByTagName("xs:response");
                    for (int count = 0; count < nodeListResponse.getLength(); count++) {
                        Element eleStatus = (Element) nodeListResponse.item(count);
                        strResponseStatus = eleStatus.getAttribute("status");
                        NetgearUtils.showLog(logTag, "STATUS HEALTH : " + strResponseStatus);
                    }
                    if (strResponseStatus.equalsIgnoreCase("Success")) {
                        response_status_list.add(true);
                        ReadyNASHealthModel readyNASHealthModel = new ReadyNASHealthModel();
                        readyNASHealthModelArrayList = new ArrayList();

                        /**ReadyNAs fan Information Fetching
                         * Start
                         */
                        NodeList nFan = doc.getElementsByTagName("Fan");
                        for (int temp = 0; temp < nFan.getLength(); temp++) {
                            Element eFan = (Element) nFan.item(temp);
                            String strFanDeviceName = parser.getValue(eFan, "deviceName");
                            String strFanDeviceId = parser.getValue(eFan, "device_id");
                            String strFanLabel = parser.getValue(eFan, "label");
                            String strFanValue = parser.getValue(eFan, "value");
                            String strFanStatus = parser.getValue(eFan, "status");
                            String strHealthFanSpeed = parser.getValue(eFan, "fan_speed");
                            String strHealthFanStatus = parser.getValue(eFan, "fan_status");
                            String strFanMaxTemp = eFan.getAttribute("normal-max");
                            String strFanMinTemp = eFan.getAttribute("normal-min");
                            readyNASHealthModel.setFanDeviceName(strFanDeviceName);
                            readyNASHealthModel.setFanDeviceId(strFanDeviceId);
                            readyNASHealthModel.setFanValue(strFanValue);
                            readyNASHealthModel.setFanLabel(strFanLabel);
                            readyNASHealthModel.setHealthFanSpeed(strHealthFanSpeed);
                            readyNASHealthModel.setFanStatus(strFanStatus);
                            readyNASHealthModel.setHealthFanStatus(strHealthFanStatus);
                            readyNASHealthModel.setFanMaxTemp(strFanMaxTemp);
                            readyNASHealthModel.setFanMinTemp(strFanMinTemp);
                        }
                        /**
                         * ReadyNAs fan Information Fetching
                         * End
                         */



                        /**ReadyNAs temperature Information Fetching
                         * Start
                         */
                        NodeList nTemperature = doc.getElementsByTagName("Temperature");
                        for (int temp = 0; temp < nTemperature.getLength(); temp++) {
                            Element eTemperature = (Element) nTemperature.item(temp);
                            String strTemperatureDeviceName = parser.getValue(eTemperature, "deviceName");
                            String strTemperatureDeviceId = parser.getValue(eTemperature, "device_id");
                            String strTemperatureLabel = parser.getValue(eTemperature, "label");
                            String strTemperatureValue = parser.getValue(eTemperature, "value");
                            String strTemperatureStatus = parser.getValue(eTemperature, "status");
                            String strTemperatureTempValue = parser.getValue(eTemperature, "temp_value");
                            NetgearUtils.showLog(logTag, "------ temp value ------------ " + strTemperatureTempValue);
                            String strTemperatureMinValue = parser.getValue(eTemperature, "min_value");
                            String strTemperatureMaxValue = parser.getValue(eTemperature, "max_value");
                            // Only labels CPU and System (any case) fill the CPU and System
                            // temperatures that the UI shows; other labels still overwrite the
                            // generic temperature fields below.
                            if (parser.getValue(eTemperature, "label").equalsIgnoreCase("CPU")) {
                                String label_temp = parser.getValue(eTemperature, "label");
                                NetgearUtils.showLog(logTag, "LABEL : " + label_temp);
                                String value_temp = parser.getValue(eTemperature, "value");
                                readyNASHealthModel.setTemperatureCpuValue(value_temp);
                                NetgearUtils.showLog(logTag, "Value :  " + value_temp);
                            }

                            if (parser.getValue(eTemperature, "label").equalsIgnoreCase("System")) {
                                String label_temp = parser.getValue(eTemperature, "label");
                                NetgearUtils.showLog(logTag, "LABEL : " + label_temp);
                                String value_temp = parser.getValue(eTemperature, "value");
                                readyNASHealthModel.setTemperatureSystemValue(value_temp);
                                NetgearUtils.showLog(logTag, "Value :  " + value_temp);
                            }

                            readyNASHealthModel.setTemperatureDeviceName(strTemperatureDeviceName);
                            readyNASHealthModel.setTemperatureDeviceId(strTemperatureDeviceId);
                            readyNASHealthModel.setTemperatureLabel(strTemperatureLabel);
                            readyNASHealthModel.setTemperatureStatus(strTemperatureStatus);
                            readyNASHealthModel.setTemperatureValue(strTemperatureValue);

                            // The numeric temperature is converted only when present and
                            // non-empty.
                            if (strTemperatureTempValue != null && !strTemperatureTempValue.equalsIgnoreCase("")) {
                                int temp_value = NetgearUtils.convertStringToInt(strTemperatureTempValue);
                                readyNASHealthModel.setTemperatureTempValue(temp_value);
                            }

                            // Min and max are stored only when present; updateDashboardViews shows
                            // the CPU and System temperatures only when both are set, otherwise it
                            // shows N/A.
                            if (strTemperatureMinValue != null && !strTemperatureMinValue.equalsIgnoreCase("")) {
                                readyNASHealthModel.setTemperatureMinValue(strTemperatureMinValue);
                            }

                            if (strTemperatureMaxValue != null && !strTemperatureMaxValue.equalsIgnoreCase("")) {
                                readyNASHealthModel.setTemperatureMaxValue(strTemperatureMaxValue);
                            }
                        }
                        /**
                         * ReadyNAs temperature Information Fetching
                         * End
                         */


                        /**
                         * ReadyNAs disk Information Fetching
                         * Start
                         */

                        NodeList nDisk = doc.getElementsByTagName("Disk");
                        for (int temp = 0; temp < nDisk.getLength(); temp++) {
                            Element eDisk = (Element) nDisk.item(temp);
                            String strDiskDeviceName = parser.getValue(eDisk, "deviceName");
                            String strDiskDeviceId = parser.getValue(eDisk, "device_id");
                            String strDiskModel = parser.getValue(eDisk, "disk_model");
                            String strDiskTemperature = parser.getValue(eDisk, "disk_temperature");
                            String strDiskCapacity = parser.getValue(eDisk, "disk_capacity");
                            String strDiskStatus = parser.getValue(eDisk, "disk_status");
                            readyNASHealthModel.setDiskDeviceName(strDiskDeviceName);
                            readyNASHealthModel.setDiskDeviceId(strDiskDeviceId);
                            readyNASHealthModel.setDiskModel(strDiskModel);
                            readyNASHealthModel.setDiskTemperature(strDiskTemperature);
                            readyNASHealthModel.setDiskCapacity(strDiskCapacity);
                            readyNASHealthModel.setDiskStatus(strDiskStatus);
                        }
                        /**
                         * ReadyNAs disk Information Fetching
                         * End
                         */


                        /**ReadyNAs PSU Information Fetching
                         * Start
                         */
                        if (doc.getElementsByTagName("PSU") != null) {
                            NodeList nPSU = doc.getElementsByTagName("PSU");
                            for (int temp = 0; temp < nPSU.getLength(); temp++) {
                                Element ePSU = (Element) nPSU.item(temp);
                                String strPsuDeviceName = parser.getValue(ePSU, "status");
                                readyNASHealthModel.setPsuStatus(strPsuDeviceName);
                            }
                        }


                        /**ReadyNAs UPS Information Fetching
                         * Start
                         */
                        if (doc.getElementsByTagName("UPS") != null) {
                            NodeList nUps = doc.getElementsByTagName("UPS");
                            for (int temp = 0; temp < nUps.getLength(); temp++) {
                                Element eUPS = (Element) nUps.item(temp);
                                String strUpsDeviceName = parser.getValue(eUPS, "status");
                                readyNASHealthModel.setUpsStatus(strUpsDeviceName);
                            }
                        }

                        // The list ends up with exactly one model even when the reply had no Fan,
                        // Temperature or Disk elements.
                        readyNASHealthModelArrayList.add(readyNASHealthModel);
                        NetgearUtils.showLog(logTag, "HEALTH LIST SIZE :" + readyNASHealthModelArrayList.size());
                        // Requests only the health redraw.
                        runOnUiUpdate(true,false,false);
                    } else if (strResponseStatus.equalsIgnoreCase("failure")) {
                        response_status_list.add(false);
                        NetgearUtils.hideProgressDialog();
                        NodeList nodeListResponseErrorCode = doc.getElementsByTagName("xs:error-details");
                        Element elementErrorCode = (Element) nodeListResponseErrorCode.item(0);
                        String strError = elementErrorCode.getTextContent();
                        // Same single-show rule for repeated error text as the volume and system
                        // parsers.
                        if (!strLastErrorMessage.equalsIgnoreCase(strError)) {
                            CustomDialogUtils.customAlertDialogWithGradiantBtn(mActivity, mActivity.getResources().getString(R.string.insight), false, strError, true, mActivity.getResources().getString(R.string.ok), true, null, true);
                            strLastErrorMessage = strError;
                        }
                    }
                }
            } catch (Exception e) {
                NetgearUtils.showLog(logTag, exceptionOccurText + e.getMessage());
            }
        } else {
            NetgearUtils.showLog(logTag, " response is null");
        }
    }

    /**
     * One system-info model per SystemInfo element, redrawn through the system branch of
     * updateDashboardViews.
     */
    private void parseSystemInfo(String mResponse) {
        if (!TextUtils.isEmpty(mResponse)) {
            String strResponseStatus = "";
            try {
                NodeList nodeListResponse;
                NodeList nodeListResponseErrorCode;
                XmlParser parser = new XmlParser();
                String xml = mResponse;
                Document doc = parser.getDomElement(xml);
                if (doc == null) {
                    NetgearUtils.hideExtraProgressDialog();
                    NetgearUtils.hideProgressDialog();
                    CustomDialogUtils.customAlertDialogWithGradiantBtn(mActivity, mActivity.getResources().getString(R.string.insight), false, mActivity.getString(R.string.fail_to_fetch_response), true, mActivity.getResources().getString(R.string.ok), true, null, true);
                } else {

                    nodeListResponse = doc.getElementsByTagName("xs:response");
                    for (int count = 0; count < nodeListResponse.getLength(); count++) {
                        Element eleStatus = (Element) nodeListResponse.item(count);
                        strResponseStatus = eleStatus.getAttribute("status");
                        NetgearUtils.showLog(logTag, "SYSTEM INFO STATUS : " + strResponseStatus);
                    }

                    if (strResponseStatus.equalsIgnoreCase("Success")) {
                        response_status_list.add(true);

                        // Replaced on each success so old models do not stay after a refresh.
                        readyNASSystemInfoModelArrayList = new ArrayList();

                        /**
                         * ReadyNAs readyNASSystemInfo Information Fetching
                         * Start
                         */

                        NodeList nSystemInfo = doc.getElementsByTagName("SystemInfo");
                        for (int temp = 0; temp < nSystemInfo.getLength(); temp++) {
                            ReadyNASSystemInfoModel readyNASSystemInfoModel = new ReadyNASSystemInfoModel();
                            Element eSystemInfo = (Element) nSystemInfo.item(temp);
                            String strSystemModel = parser.getValue(eSystemInfo, "Model");
                            String strSystemSerial = parser.getValue(eSystemInfo, "Serial");
                            String strSystemFirmwareName = parser.getValue(eSystemInfo, "Firmware_Name");
                            String strSystemFirmwareVersion = parser.getValue(eSystemInfo, "Firmware_Version");
                            String strSystemFirmwareTime = parser.getValue(eSystemInfo, "Firmware_Time");
                            String strSystemMemory = parser.getValue(eSystemInfo, "Memory");
                            String strSystemCpuNumber = parser.getValue(eSystemInfo, "CPU_Number");
                            String strSystemCpuFrequency = parser.getValue(eSystemInfo, "CPU_Frequency");
                            String strSystemMacAddress = parser.getValue(eSystemInfo, "MAC_Address");
                            String strSystemLanguage = parser.getValue(eSystemInfo, "Language");
                            String strSystemRaidLevel = parser.getValue(eSystemInfo, "Raid_Level");
                            String strSystemRegistered = parser.getValue(eSystemInfo, "Registered");
                            String strSystemAntiVirusVersion = "";
                            String strSystemAntiVirusTime = "";
                            String strSystemDataVolumes = "";
                            // If reading or setting any of these values throws, the method returns
                            // at once: no model is added for this element and no system redraw
                            // happens for this reply.
                            try {

                                strSystemAntiVirusVersion = parser.getValue(eSystemInfo, "Anti-Virus-Def-Version");
                                strSystemAntiVirusTime = parser.getValue(eSystemInfo, "Anti-Virus-Last-Updated");
                                strSystemDataVolumes = parser.getValue(eSystemInfo, "Read-Only-Data-Volumes");
                                readyNASSystemInfoModel.setModelNumber(strSystemModel);
                                readyNASSystemInfoModel.setFirmwareTime(strSystemFirmwareTime);
                                readyNASSystemInfoModel.setAntiVirusLastUpdated(strSystemAntiVirusTime);
                                readyNASSystemInfoModel.setAntiVirusDefVersion(strSystemAntiVirusVersion);
                                readyNASSystemInfoModel.setCPUFrequency(strSystemCpuFrequency);
                                readyNASSystemInfoModel.setCPUNumber(strSystemCpuNumber);
                                readyNASSystemInfoModel.setLanguage(strSystemLanguage);
                                readyNASSystemInfoModel.setMACAddress(strSystemMacAddress);
                                readyNASSystemInfoModel.setMemory(strSystemMemory);
                                readyNASSystemInfoModel.setRaidLevel(strSystemRaidLevel);
                                readyNASSystemInfoModel.setReadOnlyDataVolumes(strSystemDataVolumes);
                                readyNASSystemInfoModel.setSerialNumber(strSystemSerial);
                                readyNASSystemInfoModel.setFirmwareName(strSystemFirmwareName);
                                readyNASSystemInfoModel.setFirmwareTime(strSystemFirmwareTime);
                                readyNASSystemInfoModel.setFirmwareVersion(strSystemFirmwareVersion);
                                readyNASSystemInfoModel.setRegistered(strSystemRegistered);
                            } catch (Exception ex) {
                                NetgearUtils.showLog(logTag, exceptionOccurText + ex.getMessage());
                                return;
                            }

                            readyNASSystemInfoModelArrayList.add(readyNASSystemInfoModel);
                        }

                        // After the loop the system redraw is requested, with arguments in
                        // runOnUiUpdate order (health, volume, system).
                        NetgearUtils.showLog(logTag, "SYSTEM INFO LIST SIZE :" + readyNASSystemInfoModelArrayList.size());
                        /**
                         * ReadyNAs readyNASSystemInfo Information Fetching
                         * End
                         */


                        runOnUiUpdate(false,false,true);
                    } else if (strResponseStatus.equalsIgnoreCase("failure")) {
                        response_status_list.add(false);
                        NetgearUtils.hideProgressDialog();
                        nodeListResponseErrorCode = doc.getElementsByTagName("xs:error-details");
                        Element elementErrorCode = (Element) nodeListResponseErrorCode.item(0);
                        String strError = elementErrorCode.getTextContent();
                        if (!strLastErrorMessage.equalsIgnoreCase(strError)) {
                            CustomDialogUtils.customAlertDialogWithGradiantBtn(mActivity, mActivity.getResources().getString(R.string.insight), false, strError, true, mActivity.getResources().getString(R.string.ok), true, null, true);
                            strLastErrorMessage = strError;
                        }
                    }
                }
            } catch (Exception e) {
                NetgearUtils.showLog(logTag, exceptionOccurText + e.getMessage());
            }
        } else {
            NetgearUtils.showLog(logTag, "response is null");
        }
    }

    /**
     * Shows the diagnostics body, colors its tab text and the right strip, and greys the other two
     * tabs and strips.
     */
    void showDiagnosticsTab() {
        ll_Diagnostic_view_ll.setVisibility(View.VISIBLE);
        nas_setup_view_ll.setVisibility(View.GONE);
        ll_diskOverviewView_ll.setVisibility(View.GONE);
        tab_setUp_tv.setTextColor(ContextCompat.getColor(mActivity, R.color.slateGrey));
        tab_Diagnostics_tv.setTextColor(ContextCompat.getColor(mActivity, R.color.barney));
        tab_diskOverview_tv.setTextColor(ContextCompat.getColor(mActivity, R.color.slateGrey));
        tabIndLeft.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.white));
        tabIndRight.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.barney));
        tabInfrst.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.white));

    }

    /**
     * The default tab, chosen in onCreateView: disk overview body visible, middle strip
     * highlighted.
     */
    void showDiskOverviewTab() {
        tab_diskOverview_rl.setVisibility(View.VISIBLE);
        ll_diskOverviewView_ll.setVisibility(View.VISIBLE);
        nas_setup_view_ll.setVisibility(View.GONE);
        ll_Diagnostic_view_ll.setVisibility(View.GONE);
        tab_diskOverview_tv.setTextColor(ContextCompat.getColor(mActivity, R.color.barney));
        tab_setUp_tv.setTextColor(ContextCompat.getColor(mActivity, R.color.slateGrey));
        tab_Diagnostics_tv.setTextColor(ContextCompat.getColor(mActivity, R.color.slateGrey));
        tabInfrst.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.barney));
        tabIndLeft.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.white));
        tabIndRight.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.white));
    }

    /**
     * Shows the setup body with the left strip highlighted.
     */
    void showSetUpTab() {
        nas_setup_view_ll.setVisibility(View.VISIBLE);
        ll_Diagnostic_view_ll.setVisibility(View.GONE);
        ll_diskOverviewView_ll.setVisibility(View.GONE);
        tab_setUp_tv.setTextColor(ContextCompat.getColor(mActivity, R.color.barney));
        tab_Diagnostics_tv.setTextColor(ContextCompat.getColor(mActivity, R.color.slateGrey));
        tab_diskOverview_tv.setTextColor(ContextCompat.getColor(mActivity, R.color.slateGrey));
        tabIndLeft.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.barney));
        tabIndRight.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.white));
        tabInfrst.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.white));
    }

    /**
     * Function to manage header view
     *
     */
    public void manageHeaderView() {
        // Sets up the header with back on the left, info on the right and the editable device name
        // in the center; the notification badge is hidden until updateDeviceDetails sees unread
        // notifications.
        HeaderManagerWithEditName.getInstance().initializeMultiTitleHeaderView(null, rootView, false, createHeaderListener());
        HeaderManagerWithEditName.getInstance().setHeading(true, deviceName,mActivity);
        HeaderManagerWithEditName.getInstance().setSubHeading(true, SessionManager.getInstance(mActivity).getCurrentSelectedNetwork(),mActivity);
        HeaderManagerWithEditName.getInstance().setLeftSideHeaderView(true, false, R.drawable.back, "");
        HeaderManagerWithEditName.getInstance().setRightSideHeaderView(true, false, R.drawable.icon_info, "");
        HeaderManagerWithEditName.getInstance().manageNotificationViewVisibility(View.VISIBLE);
        HeaderManagerWithEditName.getInstance().manageLogCountVisibility(View.GONE);
    }

    @Override
    public void onClick(View view) {
        // Dispatch is by view id. Reboot, share diagnostics, shutdown, firmware, diagnostics mode,
        // network settings and IP settings all need write access first; tabs, storage,
        // notifications, about, statistics and arrows do not.
        switch (view.getId()) {
            case R.id.tab_setUp_rl:
                showSetUpTab();
                break;
            case R.id.tab_Diagnostics_rl:
                showDiagnosticsTab();
                break;
            case R.id.tab_diskOverview_rl:
                showDiskOverviewTab();
                break;
            case R.id.storage_view_ll:
                openStorageScreen();
                break;

            case com.torvilor.insight.R.id.notification_rel:
                openNotifications();
                break;

            // Removal is not gated here because showRemoveDeviceDialog makes its own role and
            // write checks.
            case R.id.mLAReboot:
                if (NetgearUtils.isWritable(mActivity, true)) {
                    showRebootDialog();
                }
                break;

            case R.id.mLARemove:
                showRemoveDeviceDialog();
                break;

            case R.id.mLAbout:
                openAboutScreen();
                break;

            case R.id.ll_share_diagnostic:
                if (NetgearUtils.isWritable(mActivity, true)) {
                    openShareDiagnostics();
                }
                break;

            case R.id.ll_shut_down:
                if (NetgearUtils.isWritable(mActivity, true)) {
                    showShutDownDialog();
                }
                break;

            case R.id.firmware_version_ll:
                if (NetgearUtils.isWritable(mActivity, true)) {
                    openFirmwareScreen();
                }
                break;

            case R.id.diagnostics_mode_ll:
                if (NetgearUtils.isWritable(mActivity, true)) {
                    openDiagnosticsMode();
                }
                break;

            case R.id.network_settings_ll:
                if (NetgearUtils.isWritable(mActivity, true)) {
                    openResetNetwork();
                }
                break;

            case R.id.ll_ip_settings:
                if (NetgearUtils.isWritable(mActivity, true)) {
                    openIpSettings();
                }
                break;

            case R.id.mLStatisics:
                openNasStatistics();
                break;
            case R.id.disk_overview_arrow_left:
                scrollDiskOverview("left");
                break;
            case R.id.disk_overview_arrow_right:
                scrollDiskOverview("right");
                break;

        }
    }

    /**
     * Moves the pager one page when tag is "left" or "right" and sets the arrow visibility; any
     * other tag, such as "", only sets arrows. Nothing happens before an adapter with at least one
     * page exists.
     */
    private void scrollDiskOverview(String tag) {
        if (readyNASPageViewFragmentAdapter != null) {
            int count = readyNASPageViewFragmentAdapter.getCount();
            if (count > 0) {
                // With one page, both arrows are hidden since there is nowhere to go.
                if (count == 1) {
                    disk_overview_arrow_left.setVisibility(View.INVISIBLE);
                    disk_overview_arrow_right.setVisibility(View.INVISIBLE);
                } else {
                    if (viewPager != null) {
                        int tab = viewPager.getCurrentItem();
                        // This check only hides an arrow at the first or last page; showing them
                        // again is left to onPageScrolled when the pager moves.
                        if (tab == 0) {
                            disk_overview_arrow_left.setVisibility(View.INVISIBLE);
                        } else if (tab == count - 1) {
                            disk_overview_arrow_right.setVisibility(View.INVISIBLE);
                        }
                        if (tag.equalsIgnoreCase("left")) {
                            viewPager.setCurrentItem(tab - 1);
                        } else if (tag.equalsIgnoreCase("right")) {
                            viewPager.setCurrentItem(tab + 1);
                        }
                    }
                }
            }
        }
    }


    /**
     * The order below matters: arguments first (initViews needs modelNumber), then views, then
     * clicks on those views, then the default tab and header.
     */
    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout xml
        rootView = inflater.inflate(R.layout.nasinfo, container, false);
        getBundleData();
        initViews();
        assignClicks();
        showDiskOverviewTab();
        manageHeaderView();
        // Clears any header loader left from an earlier screen; the data fetch itself happens in
        // onResume, not here.
        HeaderManagerWithEditName.getInstance().setProgressLoader(false);
        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen clears the header loader and the fragment's own dialog; a request
        // still in flight may reply later, and the dashboard listener ignores it unless this
        // fragment is current again.
        HeaderManagerWithEditName.getInstance().setProgressLoader(false);
        dismissProgressDialog();
    }

    /**
     * Only one dashboard request at a time: a pull during a request only clears the spinner. Since
     * that also lowers boolRequestInProgress, the next pull starts a new fetch even if the first
     * has not answered.
     */
    public void onRefreshDashBoard() {
        NetgearUtils.showLog(logTag, "Swipe to refresh called");
        if (!boolRequestInProgress) {
            if (refreshLayout != null) {
                if (!refreshLayout.isRefreshing())
                    refreshLayout.setRefreshing(true);
                loadingBar.setVisibility(View.VISIBLE);
                loadingProgress.setVisibility(View.VISIBLE);
            }
            fetchDashboardInfo();
        } else {
            dismissPullToRefresh();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Hides the main header and footer so only this fragment's header shows.
        MainDashBoard.getInstance().manageHeaderVisibility(false);
        MainDashBoard.getInstance().manageFooterVisibility(false);
        // The fetch runs only when this fragment is the current one in the main dashboard, so a
        // resume while another fragment is on top does not load data.
        if (MainDashBoard.currentFragment instanceof NASInfo) {
            showProgressDialog();
            fetchDashboardInfo();
        } else {
            NetgearUtils.showLog(logTag, "last element is not Switch Info fragment");
        }
    }

    /**
     * Rebuilds the dot row with one dot per page and marks the first; it needs a count of at least
     * one, and here it is called only when there are at least two pages.
     */
    public void setUiPageViewController(int intPagerPosition) {
        if (viewPagerCountDots != null) {
            viewPagerCountDots.setVisibility(View.VISIBLE);
            viewPagerCountDots.removeAllViews();
            dotsImage = new ImageView[intPagerPosition];

            for (int dotNumber = 0; dotNumber < intPagerPosition; dotNumber++) {
                dotsImage[dotNumber] = new ImageView(mActivity);
                dotsImage[dotNumber].setImageDrawable(ContextCompat.getDrawable(mActivity, R.drawable.unselected_dot));
                // Each dot is 20 by 20 with 4 on the left and 8 on the right, in pixels as given
                // to LayoutParams.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(20, 20);
                params.setMargins(4, 0, 8, 0);
                viewPagerCountDots.addView(dotsImage[dotNumber], params);
            }
            dotsImage[0].setImageDrawable(ContextCompat.getDrawable(mActivity, R.drawable.selected_dot_blue));
        }
    }

    /**
     * Parameter order here is (health, volume, system) while updateDashboardViews takes (health,
     * system, volume); the lambda reorders them, so callers must follow this method's order.
     */
    private void runOnUiUpdate(boolean isHealth,boolean isVolume, boolean isSystemInfo){
        mActivity.runOnUiThread(() -> updateDashboardViews(isHealth,isSystemInfo,isVolume));
    }

    /**
     * Redraws only the sections whose flags are set and whose lists exist. Each parser requests
     * its own section, so one dashboard refresh redraws volumes twice, once without and once with
     * USB entries.
     */
    private void updateDashboardViews(boolean isHealth,boolean isSystemInfo,boolean isVolume) {
        if (isHealth && readyNASHealthModelArrayList != null) {
            for (int i = 0; i < readyNASHealthModelArrayList.size(); i++) {
                NetgearUtils.showLog(logTag, " DEVICE NAME OF READY NAS : " + readyNASHealthModelArrayList.get(i).getFanDeviceName());
                NetgearUtils.showLog(logTag, "TEMP VALUE : " + readyNASHealthModelArrayList.get(i).getTemperatureTempValue());
                // The CPU text needs the CPU value plus both the min and max from the same model;
                // without them it shows the literal "N/A".
                if (readyNASHealthModelArrayList.get(i).getTemperatureCpuValue() != null &&
                        readyNASHealthModelArrayList.get(i).getTemperatureMaxValue() != null &&
                        readyNASHealthModelArrayList.get(i).getTemperatureMinValue() != null) {
                    String mCpuText = readyNASHealthModelArrayList.get(i).getTemperatureCpuValue();
                    cpu_temp_tv.setText(HtmlCompat.fromHtml(String.format(mActivity.getResources().getString(R.string.cpu_temp_degree_c), mCpuText), 0));
                } else {
                    cpu_temp_tv.setText("N/A");
                }

                if (readyNASHealthModelArrayList.get(i).getTemperatureSystemValue() != null &&
                        readyNASHealthModelArrayList.get(i).getTemperatureMaxValue() != null &&
                        readyNASHealthModelArrayList.get(i).getTemperatureMinValue() != null) {
                    String mSystemText = readyNASHealthModelArrayList.get(i).getTemperatureSystemValue();
                    system_temp_tv.setText(HtmlCompat.fromHtml(String.format(mActivity.getResources().getString(R.string.system_temp_degree_c), mSystemText), 0));
                } else {
                    system_temp_tv.setText(mActivity.getResources().getString(R.string.na));
                }
                NetgearUtils.showLog(logTag, "DEVICE NAME : " + readyNASHealthModelArrayList.get(i).getFanDeviceName());
                NetgearUtils.showLog(logTag, "DEVICE STATUS : " + readyNASHealthModelArrayList.get(i).getDiskStatus());

            }
        }

        /**
         * ReadyNASSystemInfo Information
         * Start
         */
        if (isSystemInfo && readyNASSystemInfoModelArrayList != null) {
            for (int i = 0; i < readyNASSystemInfoModelArrayList.size(); i++) {
                NetgearUtils.showLog(logTag, "readyNASSystemInfoModels : " + i);
                // The firmware line is set only when model, serial and firmware are all known; the
                // firmware number line below is set either way.
                if (readyNASSystemInfoModelArrayList.get(i).getModelNumber() != null && readyNASSystemInfoModelArrayList.get(i).getSerialNumber() != null && readyNASSystemInfoModelArrayList.get(i).getFirmwareVersion() != null) {
                    nas_firmware_version_tv.setText(readyNASSystemInfoModelArrayList.get(i).getFirmwareVersion());
                }
                String strTempMacAddress = formatMacAddress(readyNASSystemInfoModelArrayList.get(i).getMACAddress());
                nas_mac_address_tv.setText(strTempMacAddress);
                nas_mac_address_tv.setSelected(true);
                String strFirmwareNumber = mActivity.getResources().getString(R.string.firmware_version_with_colon) + " " + readyNASSystemInfoModelArrayList.get(i).getFirmwareVersion();
                nas_firmware_number_tv.setText(strFirmwareNumber);
                // "not enabled" (any case) shows the disabled text; otherwise a non-null
                // last-updated value goes through setAntivirusDate, and a null one leaves the line
                // as it was.
                if ("not enabled".equalsIgnoreCase(readyNASSystemInfoModelArrayList.get(i).getAntiVirusDefVersion())) {
                    nas_antivirus_version_tv.setText(mActivity.getResources().getString(R.string.disabled));
                } else if (readyNASSystemInfoModelArrayList.get(i).getAntiVirusLastUpdated() != null) {
                    setAntivirusDate(readyNASSystemInfoModelArrayList.get(i).getAntiVirusLastUpdated());
                }
            }
        }
    /**    ReadyNASSystemInfo Information
     * End
     */

        /**
         * ReadyNASVolumeCollection Information
         * Start
         */
        if (isVolume) {
            if (readyNasVolumeCollectionModelArrayList != null) {
                /**
                 * Passing Storage used values
                 * Start
                 */
                boolean anyDegradedStatus = false;
                // Capacity and free are parsed as longs for each entry; these sums drive the
                // storage line and the degraded flag covers all entries.
                long total_capacity = 0, total_free = 0, total_usb_capacity = 0, total_usb_free = 0;
                for (int i = 0; i < readyNasVolumeCollectionModelArrayList.size(); i++) {
                    ReadyNasVolumeCollectionModel readyNasVolumeCollectionModel = readyNasVolumeCollectionModelArrayList.get(i);
                    NetgearUtils.showLog(logTag, " readyNasVolumeCollectionModel.getMount() : " + readyNasVolumeCollectionModel.getMount());
                    // Entries with no mount, or with a mount other than "media", count toward the
                    // volume totals. Entries with mount "media" count toward the USB totals.
                    if (readyNasVolumeCollectionModel.getMount() == null || !"media".equalsIgnoreCase(readyNasVolumeCollectionModel.getMount())) {
                        NetgearUtils.showLog(logTag, " VOLUME PART");
                        total_capacity += Long.parseLong(readyNasVolumeCollectionModelArrayList.get(i).getCapacity());
                        total_free += Long.parseLong(readyNasVolumeCollectionModelArrayList.get(i).getFree());
                    } else {
                        NetgearUtils.showLog(logTag, " USB PART");
                        total_usb_capacity += Long.parseLong(readyNasVolumeCollectionModelArrayList.get(i).getCapacity());
                        total_usb_free += Long.parseLong(readyNasVolumeCollectionModelArrayList.get(i).getFree());
                    }
                    // A single DEGRADED health (any case) among all entries shows the degraded
                    // label.
                    if ("DEGRADED".equalsIgnoreCase(readyNasVolumeCollectionModel.getHealth())) {
                        anyDegradedStatus = true;
                    }
                }
                if (anyDegradedStatus) {
                    mTvDegradedStatus.setVisibility(View.VISIBLE);
                    mTvDegradedStatus.setText("DEGRADED");
                } else {
                    mTvDegradedStatus.setVisibility(View.GONE);
                }
                NetgearUtils.showLog(logTag, "volume_capacity : " + total_capacity + " volume_free : " + total_free);
                NetgearUtils.showLog(logTag, "before usb_capacity : " + total_usb_capacity + " before usb_free : " + total_usb_free);
                // USB totals are divided by 1024 and only logged; the storage line below uses the
                // volume totals only.
                total_usb_capacity = total_usb_capacity / 1024;
                total_usb_free = total_usb_free / 1024;
                NetgearUtils.showLog(logTag, "after usb_capacity : " + total_usb_capacity + " after usb_free : " + total_usb_free);
                NetgearUtils.showLog(logTag, "total_capacity : " + total_capacity + " NetgearUtils.formatFileSize(total_capacity)" + NetgearUtils.formatFileSize(total_capacity));
                NetgearUtils.showLog(logTag, "total_free : " + total_free + " NetgearUtils.formatFileSize(total_free)" + NetgearUtils.formatFileSize(total_free));
                // Used space is capacity minus free. Example: volumes with capacity 600 and 400
                // and free 100 and 200 give used 700 out of 1000, both passed through the shared
                // size formatter.
                String strStorageUsed = NetgearUtils.formatFileSize(total_capacity - total_free) + "/" + NetgearUtils.formatFileSize(total_capacity);
                nas_storage_used_tv.setText(strStorageUsed);
                // A new adapter is built from the current list on every redraw, then the page
                // listener is reset to match its page count.
                readyNASPageViewFragmentAdapter = new ReadyNASPageViewFragmentAdapter(MainDashBoard.getInstance().getSupportFragmentManager(), readyNasVolumeCollectionModelArrayList, mActivity,serialNo);
                viewPager.setAdapter(readyNASPageViewFragmentAdapter);
                NetgearUtils.hideExtraProgressDialog();
                setupPageChangeListener();
                if (readyNASPageViewFragmentAdapter != null) {
                    int count = readyNASPageViewFragmentAdapter.getCount();
                    intDotsCount = count;
                }
                NetgearUtils.showLog(logTag, "intDotsCount : " + intDotsCount + "\n readyNasVolumeCollectionModelArrayList.size() : " + readyNasVolumeCollectionModelArrayList.size());
                // Dots appear only with more than one page; otherwise the pager is first hidden,
                // and the next check shows it again when the list has any entry. Example: one
                // volume hides the pager, then shows it with no dots and both arrows hidden.
                if (readyNasVolumeCollectionModelArrayList.size() > 1 && intDotsCount > 1) {
                    setUiPageViewController(intDotsCount);
                } else {
                    setVolumeListVisible(false);
                    NetgearUtils.showLog(logTag, "Size is zero");
                }
                if (!readyNasVolumeCollectionModelArrayList.isEmpty()) {
                    setVolumeListVisible(true);
                } else {
                    setVolumeListVisible(false);
                    NetgearUtils.showLog(logTag, "volume list size is zero");
                }
            }
        } else {
            // Reached when a health or system redraw runs; it only logs the current volume list
            // size.
            NetgearUtils.showErrorLog(logTag, "This is not Volume status" + readyNasVolumeCollectionModelArrayList.size());
        }
    }
    /**     ReadyNASVolumeCollection Information
     * End
     */

    private void showShutDownDialog() {
        // Same confirm-then-check-online flow as the reboot dialog, with "/shutdown" as the path
        // and createShutDownListener handling the reply.
        CustomDialogUtils.customAlertDialogWithGradiantBtn(mActivity, mActivity.getResources().getString(R.string.shut_down), true, mActivity.getResources().getString(R.string.shut_down_message_text), true, mActivity.getResources().getString(R.string.Continue), true, new ChoiceDialogClickListener() {
            @Override
            public void onClickOfPositive() {
                if (NetgearUtils.isOnline(mActivity)) {
                    NetgearUtils.showProgressDialog(mActivity, mActivity.getResources().getString(R.string.please_wait), false);
                    new RebootShutDownNASAPIHandler(mActivity, SessionManager.getInstance(mActivity).getAccountID(), serialNo, SessionManager.getInstance(mActivity).getToken(), SessionManager.getInstance(mActivity).getNetworkID(), "/shutdown", createShutDownListener());
                }else{
                    CustomDialogUtils.customAlertDialogWithGradiantBtn(mActivity, mActivity.getResources().getString(R.string.insight), false, mActivity.getString(R.string.fail_to_connect), true, mActivity.getResources().getString(R.string.ok), true, null,true);
                }
            }

            @Override
            public void onClickOfNegative() {
                // nothing here
            }
        },true);
    }

    /**
     * Run 10000 ms after a successful reboot; it hides the global progress dialog and goes back as
     * if the user pressed back.
     */
    private void navigateBackAfterReboot(){
        NetgearUtils.showLog(logTag, " Hide progress Dialog");
        NetgearUtils.hideProgressDialog();
        mActivity.onBackPressed();
    }
    /**
     * Same steps as after a reboot, run 10000 ms after a successful shutdown.
     */
    private void navigateBackAfterShutDown(){
        NetgearUtils.showLog(logTag, " Hide progress Dialog");
        NetgearUtils.hideProgressDialog();
        mActivity.onBackPressed();
    }

    /**
     * The dialog calls back into saveDeviceNames with the list of changed names, so a confirmed
     * rename leads to the PUT request.
     */
    private void showEditNameDialog(String mDeviceName) {
        CustomDialogUtils.showEditNameDialog(mActivity, deviceId, deviceNameLenSup, "NAS", mDeviceName, this::saveDeviceNames);
    }

    /**
     * Loads the device image for the model number into imageView4 through the image control's
     * Glide-based download.
     */
    private void loadDeviceImage(String modelNumber) {
        DeviceImageSaveControl.getInstance().downloadImagesUsingGlide(mActivity, modelNumber, imageView4);
    }

    /**
     * Reboot replies are JSON with a response object (message, status, responseCode) and, on
     * success, a device-info object holding a nested object with the reboot XML and an error
     * message.
     */
    private WebAPIResponseListener createRebootListener() {
        return new WebAPIResponseListener() {
            @Override
            public void onSuccessOfResponse(Object... arguments) {
                boolean boolStatus = false;
                NetgearUtils.showLog(logTag, "Reboot Response : " + arguments[0]);
                try {
                    // Any parse error in the JSON, or a missing key read with getJSONObject, is
                    // only logged; the progress dialog is not hidden in that case.
                    JSONObject jbLogoutResponse = new JSONObject(arguments[0].toString());
                    if (jbLogoutResponse.has("response")) {
                        JSONObject responseObject = jbLogoutResponse.getJSONObject("response");
                        String strResponseMessage = "";
                        if (responseObject.has("message")) {
                            strResponseMessage = responseObject.getString("message");
                        }
                        // A missing status leaves boolStatus false, which routes to the message
                        // dialog in the else branch.
                        if (responseObject.has("status")) {
                            boolStatus = responseObject.getBoolean("status");
                        }
                        String strResponseCode = "";
                        if (responseObject.has("responseCode")) {
                            strResponseCode = responseObject.getString("responseCode");
                        }
                        if (boolStatus) {
                            if (jbLogoutResponse.has("nasDeviceInfo")) {
                                JSONObject jbDeviceInfo = jbLogoutResponse.getJSONObject("nasDeviceInfo");
                                String strReboot = "";
                                String strErrorMessageGlobal = "";
                                if (jbDeviceInfo.has("readyCloudResponse")) {
                                    JSONObject jReadyCloudResponse = jbDeviceInfo.getJSONObject("readyCloudResponse");
                                    if (jReadyCloudResponse.has("reboot")) {
                                        strReboot = jReadyCloudResponse.get("reboot").toString();
                                    }
                                    if (jReadyCloudResponse.has("errorMessage")) {
                                        strErrorMessageGlobal = jReadyCloudResponse.getString("errorMessage");
                                    }
                                }

                                // This exact error text (any case) marks the device as offline and
                                // disables the controls; any other text re-enables them.
                                if ("Nas is offline or Device Id not exist".equalsIgnoreCase(strErrorMessageGlobal)) {
                                    showOfflineState();
                                } else {
                                    enableControls();
                                }

                                // With an XML result, handleRebootResponse decides between waiting
                                // and going back or showing the device's error; with none, both
                                // global dialogs are hidden and the error message is shown.
                                if (!strReboot.isEmpty()) {
                                    handleRebootResponse(strReboot, strErrorMessageGlobal);
                                } else {
                                    NetgearUtils.hideExtraProgressDialog();
                                    NetgearUtils.hideProgressDialog();
                                    // responseCode "5000" replaces the error message with the
                                    // strNasOfflineText string.
                                    if ("5000".equalsIgnoreCase(strResponseCode)) {
                                        strErrorMessageGlobal = mActivity.getResources().getString(R.string.strNasOfflineText);
                                    }
                                    CustomDialogUtils.customAlertDialogWithGradiantBtn(mActivity, mActivity.getResources().getString(R.string.insight), false, strErrorMessageGlobal, true, mActivity.getResources().getString(R.string.ok), true,null,true);
                                }
                            }
                        }else{
                            // A false status hides the progress dialog and shows the server
                            // message under the device reboot title.
                            NetgearUtils.hideProgressDialog();
                            CustomDialogUtils.customAlertDialogWithGradiantBtn(mActivity, mActivity.getResources().getString(R.string.device_reboot),true, strResponseMessage, true, mActivity.getResources().getString(R.string.ok), true,null,true);
                        }
                    }
                } catch (Exception e) {
                    NetgearUtils.showLog(logTag, exceptionOccurText + e.getMessage());
                }
            }

            // Transport failure: the dialog is hidden and, when arguments are given, the first one
            // is shown as the message.
            @Override
            public void onFailOfResponse(Object... arguments) {
                NetgearUtils.hideProgressDialog();
                if (arguments != null) {
                    String strMessage = (String) arguments[0];
                    CustomDialogUtils.customAlertDialogWithGradiantBtn(mActivity, mActivity.getResources().getString(R.string.insight), false, strMessage, true, mActivity.getResources().getString(R.string.ok), true, null,true);
                }
            }
        };
    }

    /**
     * Same reply shape as reboot, with the XML under shutdown. The global progress dialog is
     * hidden at once on any successful transport reply, before parsing.
     */
    private WebAPIResponseListener createShutDownListener() {
        return new WebAPIResponseListener() {
            @Override
            public void onSuccessOfResponse(Object... arguments) {
                boolean boolStatus = false;
                NetgearUtils.hideProgressDialog();
                NetgearUtils.showLog(logTag, "Shut Down Response : " + arguments[0]);
                try {
                    JSONObject jbLogoutResponse = new JSONObject(arguments[0].toString());
                    if (jbLogoutResponse.has("response")) {
                        JSONObject responseObject = jbLogoutResponse.getJSONObject("response");
                        String strResponseMessage = "";
                        if (responseObject.has("message")) {
                            strResponseMessage = responseObject.getString("message");
                        }
                        if (responseObject.has("status")) {
                            boolStatus = responseObject.getBoolean("status");
                        }
                        if (boolStatus) {
                            if (jbLogoutResponse.has("nasDeviceInfo")) {
                                JSONObject jbDeviceInfo = jbLogoutResponse.getJSONObject("nasDeviceInfo");
                                if (jbDeviceInfo.has("readyCloudResponse")) {
                                    JSONObject jReadyCloudResponse = jbDeviceInfo.getJSONObject("readyCloudResponse");
                                    String strReboot = "";
                                    String strErrorMessageGlobal = "";
                                    // The variable named strReboot holds the shutdown XML here.
                                    if (jReadyCloudResponse.has("shutdown")) {
                                        strReboot = jReadyCloudResponse.get("shutdown").toString();
                                    }
                                    if (jReadyCloudResponse.has("errorMessage")) {
                                        strErrorMessageGlobal = jReadyCloudResponse.getString("errorMessage");
                                    }
                                    if ("Nas is offline or Device Id not exist".equalsIgnoreCase(strErrorMessageGlobal)) {
                                        showOfflineState();
                                    } else {
                                        enableControls();
                                    }
                                    // Called even when no shutdown XML came back;
                                    // handleShutDownResponse then takes its no-document path if
                                    // the parser returns null for it.
                                    handleShutDownResponse(strReboot, strErrorMessageGlobal);
                                }
                            }
                        } else {
                            // A false status shows the server message under the device shutdown
                            // title; the progress dialog was already hidden above.
                            CustomDialogUtils.customAlertDialogWithGradiantBtn(mActivity, mActivity.getResources().getString(R.string.device_shutdown),true, strResponseMessage, true, mActivity.getResources().getString(R.string.ok), true, null,true);
                        }
                    }
                } catch (Exception e) {
                    NetgearUtils.showLog(logTag, exceptionOccurText + e.getMessage());
                }
            }

            @Override
            public void onFailOfResponse(Object... arguments) {
                NetgearUtils.hideProgressDialog();
                if (arguments != null) {
                    String strMessage = (String) arguments[0];
                    CustomDialogUtils.customAlertDialogWithGradiantBtn(mActivity, mActivity.getResources().getString(R.string.insight), false, strMessage, true, mActivity.getResources().getString(R.string.ok), true,null,true);
                }
            }
        };
    }

    /**
     * Dashboard replies arrive as a JSONObject in arguments[0]. Only when this fragment is still
     * current are the spinner cleared, the refreshed-at time set and the reply parsed.
     */
    private WebAPIResponseListener createDashboardListener() {
        return new WebAPIResponseListener() {
            @Override
            public void onSuccessOfResponse(Object... arguments) {
                if (MainDashBoard.currentFragment instanceof NASInfo) {
                    // Lowers boolRequestInProgress so the next pull can fetch again.
                    dismissPullToRefresh();
                    setLastUpdatedTime();
                    try {
                        if (arguments != null) {
                            ArrayList<String> ipAddressList = new ArrayList<>();
                            JSONObject jbSwitchDashBoard = (JSONObject) arguments[0];
                            if (jbSwitchDashBoard != null) {
                                HeaderManagerWithEditName.getInstance().setProgressLoader(false);
                                JSONObject responseObject = null;
                                boolean boolStatus = false;
                                String responseCode = "";
                                String strResponseMessage = "";
                                String strErrorMessageGlobal = "";
                                // A missing response object leaves boolStatus false, which leads
                                // to the error dialog with an empty message.
                                if (jbSwitchDashBoard.has("response")) {
                                    responseObject = jbSwitchDashBoard.getJSONObject("response");
                                    if (responseObject != null) {
                                        if (responseObject.has("message")) {
                                            strResponseMessage = responseObject.getString("message");
                                        }
                                        if (responseObject.has("status")) {
                                            boolStatus = responseObject.getBoolean("status");
                                        }
                                        if (responseObject.has("responseCode")) {
                                            responseCode = responseObject.getString("responseCode");
                                        }
                                        NetgearUtils.showLog(logTag, "nas dashboard strResponseCode : " + responseCode);
                                    } else {
                                        NetgearUtils.showLog(logTag, "responseObject null");
                                    }
                                }
                                if (boolStatus) {
                                    if (jbSwitchDashBoard.has("nasDeviceInfo")) {
                                        JSONObject jbDeviceInfo = jbSwitchDashBoard.getJSONObject("nasDeviceInfo");
                                        if (jbDeviceInfo != null) {
                                            if (jbDeviceInfo.has("readyCloudResponse")) {
                                                JSONObject jbReadyCloudResponse = jbDeviceInfo.getJSONObject("readyCloudResponse");
                                                if (jbReadyCloudResponse != null) {
                                                    String strDeviceName = "", strHealthStatusMessage = "", strModelName = "", strSystemInfo = "", strVolumeCollection = "", strUsbCollection = "", strLastSeenValue = "", strPriStatus = "";
                                                    // optInt is used after has, so a non-numeric value
                                                    // reads as 0 rather than throwing.
                                                    if (jbReadyCloudResponse.has("totalNotifications")) {
                                                        totalNotifications = jbReadyCloudResponse.optInt("totalNotifications");
                                                    }
                                                    if (jbReadyCloudResponse.has("totalSeenNotifications")) {
                                                        totalSeenNotifications = jbReadyCloudResponse.optInt("totalSeenNotifications");
                                                    }
                                                    // Example: 120 total and 15 seen give 105 unread,
                                                    // shown as "99+" by updateDeviceDetails; 7 and 2
                                                    // give 5.
                                                    unReadNotifications = totalNotifications - totalSeenNotifications;
                                                    if (jbReadyCloudResponse.has("healthDetails")) {
                                                        strHealthStatusMessage = jbReadyCloudResponse.getString("healthDetails");
                                                    }
                                                    // Only string entries of the array are collected, in
                                                    // order; updateDeviceDetails shows the first that is
                                                    // not 0.0.0.0.
                                                    if (jbReadyCloudResponse.has("ipAddress")) {
                                                        JSONArray ipaddress = jbReadyCloudResponse.optJSONArray("ipAddress");
                                                        if (ipaddress != null) {
                                                            for (int i = 0; i < ipaddress.length(); i++) {
                                                                ipAddressList.add(ipaddress.getString(i));
                                                            }
                                                        }
                                                    }
                                                    if (jbReadyCloudResponse.has("errorMessage")) {
                                                        strErrorMessageGlobal = jbReadyCloudResponse.getString("errorMessage");
                                                    }
                                                    if (jbReadyCloudResponse.has("priStatus")) {
                                                        strPriStatus = jbReadyCloudResponse.getString("priStatus");
                                                    }
                                                    if (jbReadyCloudResponse.has("model")) {
                                                        strModelName = jbReadyCloudResponse.getString("model");
                                                    }
                                                    if (jbReadyCloudResponse.has("systemDetails")) {
                                                        strSystemInfo = jbReadyCloudResponse.getString("systemDetails");
                                                    }
                                                    if (jbReadyCloudResponse.has("volumeDetails")) {
                                                        strVolumeCollection = jbReadyCloudResponse.getString("volumeDetails");
                                                    }
                                                    if (jbReadyCloudResponse.has("usbDetails")) {
                                                        strUsbCollection = jbReadyCloudResponse.getString("usbDetails");
                                                    }
                                                    if (jbReadyCloudResponse.has("deviceName")) {
                                                        strDeviceName = jbReadyCloudResponse.getString("deviceName");
                                                    }
                                                    if (jbReadyCloudResponse.has("lastSeen")) {
                                                        strLastSeenValue = jbReadyCloudResponse.getString("lastSeen");
                                                    }
                                                    // The reply counts as offline when health, system
                                                    // and volume are all empty, or when USB is empty on
                                                    // its own; either way the error dialog, offline
                                                    // state and hidden pager follow.
                                                    if ((strHealthStatusMessage.isEmpty() && strSystemInfo.isEmpty() && strVolumeCollection.isEmpty()) || strUsbCollection.isEmpty()) {
                                                        if ("5000".equalsIgnoreCase(responseCode)) {
                                                            strErrorMessageGlobal = mActivity.getResources().getString(R.string.strNasOfflineText);
                                                        }
                                                      CustomDialogUtils.customAlertDialogWithGradiantBtn(mActivity, mActivity.getResources().getString(R.string.insight), false, strErrorMessageGlobal, true, mActivity.getResources().getString(R.string.ok), true,null,true);
                                                        showOfflineState();
                                                        setVolumeListVisible(false);
                                                    } else {
                                                        // The order matters: volume parsing creates a new
                                                        // list and USB parsing appends to it, so swapping
                                                        // the last two would drop the USB entries.
                                                        enableControls();
                                                        parseHealthInfo(strHealthStatusMessage);
                                                        parseSystemInfo(strSystemInfo);
                                                        parseVolumeInfo(strVolumeCollection);
                                                        parseUsbInfo(strUsbCollection);
                                                    }

                                                    // Starts from the status passed in the arguments.
                                                    // The response's priStatus wins when it is
                                                    // non-empty, not "null" and at most 5 characters
                                                    // long, or when the passed status is empty or
                                                    // "null". Example: passed "0", reply "1" gives "1";
                                                    // passed "1", reply "" gives "1".
                                                    String strStatus = deviceStatus;
                                                    if((!TextUtils.isEmpty(strPriStatus) && !"null".equalsIgnoreCase(strPriStatus) && strPriStatus.length() <= 5 ) || TextUtils.isEmpty(deviceStatus) || "null".equalsIgnoreCase(deviceStatus)){
                                                        // Use the primary status from the response unless it is unusable and a status was passed in
                                                        strStatus = strPriStatus;
                                                    }

                                                   // Header badge, model, IP and health line are
                                                   // updated for both the online and offline cases, and
                                                   // only then is the fragment's progress dialog
                                                   // closed.
                                                   updateDeviceDetails(ipAddressList, strModelName,strStatus,strLastSeenValue,strDeviceName);
                                                    dismissProgressDialog();
                                                } else {
                                                    NetgearUtils.showLog(logTag, "readyCloudResponse null");
                                                }
                                            }
                                        } else {
                                            NetgearUtils.showLog(logTag, "nasDeviceInfo null");
                                        }
                                    }
                                } else {
                                    // A false status closes the progress dialog and shows the
                                    // server message; code "5004" also hides the volume pager.
                                    dismissProgressDialog();
                                    NetgearUtils.showLog(logTag, "boolStatus false");
                                    CustomDialogUtils.customAlertDialogWithGradiantBtn(mActivity, mActivity.getResources().getString(R.string.insight), false, strResponseMessage, true, mActivity.getResources().getString(R.string.ok), true,null,true);
                                    if (responseCode.equalsIgnoreCase("5004")) {
                                        setVolumeListVisible(false);
                                    }
                                }
                            } else {
                                NetgearUtils.showLog(logTag, "mResponse null");
                            }
                        } else {
                            NetgearUtils.showLog(logTag, "arguments null");
                        }
                    } catch (Exception e) {
                        NetgearUtils.showLog(logTag, exceptionOccurText + e.getMessage());
                    }
                }
            }

            @Override
            public void onFailOfResponse(Object... arguments) {
                // The fragment's own dialog is closed first even when another fragment is current;
                // the rest runs only while this one is current.
                dismissProgressDialog();
                if (MainDashBoard.currentFragment instanceof NASInfo) {
                    dismissPullToRefresh();
                    setLastUpdatedTime();
                    if (arguments != null) {
                        try {
                            String strMessage = (String) arguments[0];
                            NetgearUtils.showLog(logTag, " Response : " + strMessage);
                            // A message equal to the timeout string is replaced by the
                            // request-timeout text and the dialog offers Retry; any other message
                            // gets an OK that leaves this screen.
                            if (!strMessage.isEmpty() && strMessage.equalsIgnoreCase(mActivity.getResources().getString(R.string.timeout))) {
                                strMessage = mActivity.getString(R.string.strRequestTimeOut);
                                CustomDialogUtils.customAlertDialogWithGradiantBtn(mActivity, mActivity.getString(R.string.insight), false, strMessage, true, mActivity.getString(R.string.retry_text), true, new ChoiceDialogClickListener() {
                                    @Override
                                    public void onClickOfPositive() {
                                        // Retry fetches only if this fragment is still current
                                        // when the button is pressed, and uses the global progress
                                        // dialog rather than the fragment's own.
                                        if (MainDashBoard.currentFragment instanceof NASInfo) {
                                            NetgearUtils.showProgressDialog(mActivity, mActivity.getResources().getString(R.string.please_wait), false);
                                            fetchDashboardInfo();
                                        } else {
                                            NetgearUtils.showLog(logTag, "last element is not Switch Info fragment");
                                        }
                                    }

                                    @Override
                                    public void onClickOfNegative() {
                                        // nothing here
                                    }
                                }, true);
                            } else {
                                CustomDialogUtils.customAlertDialogWithGradiantBtn(mActivity, mActivity.getResources().getString(R.string.insight), false, strMessage, true, mActivity.getResources().getString(R.string.ok), true, new ChoiceDialogClickListener() {
                                    @Override
                                    public void onClickOfNegative() {
                                        //do nothing here
                                    }

                                    @Override
                                    public void onClickOfPositive() {
                                        // On non-timeout failures, confirming the dialog goes back
                                        // out of this screen.
                                        mActivity.onBackPressed();
                                    }
                                },true);
                            }
                        } catch (Exception e) {
                            NetgearUtils.showLog(logTag, exceptionOccurText + e.getMessage());
                        }
                    }
                }
            }
        };
    }

    /**
     * Handles the rename reply. Success reads the JSON from the first element of the Object array
     * at arguments[2]; false and failure statuses both go to showFailureDialog.
     */
    private WebAPIStatusListener createNameListener(ArrayList<DiscoveredDeviceModel> mChangedNameList) {
        return new WebAPIStatusListener() {
            @Override
            public void trueStatus(Object... arguments) {
                try {
                    if (arguments != null) {
                        // Expected layout: arguments[2] is an Object array whose first element is
                        // the JSONObject reply; any other layout throws a cast exception that is
                        // only logged.
                        JSONObject jsonObject = (JSONObject) ((Object[]) arguments[2])[0];
                        Object[] resultObject = ParsingUtils.parseNameYourDeviceResponse(jsonObject);
                        ArrayList<GetDeviceListModel> getDeviceListModels = (ArrayList) resultObject[0];
                        ArrayList<GetDeviceListModel> failedDevices = (ArrayList) resultObject[1];
                        handleDeviceList(getDeviceListModels, failedDevices);
                    } else {
                        NetgearUtils.showLog(logTag, "arguments null");
                    }
                } catch (Exception e) {
                    NetgearUtils.showLog(logTag, exceptionOccurText + e.getMessage());
                }
            }

            @Override
            public void failureStatus(Object... arguments) {
                showFailureDialog(arguments);
            }

            @Override
            public void falseStatus(Object... arguments) {
                showFailureDialog(arguments);
            }

            private void handleDeviceList(ArrayList<GetDeviceListModel> getDeviceListModels, ArrayList<GetDeviceListModel> failedDevices) {
                // The message is built from the success and failed lists before the header is
                // touched, so it is shown even when no entry matches this device.
                String strMessage = NetgearUtils.handleSuccessRes(mActivity, getDeviceListModels, failedDevices, deviceId);
                if (getDeviceListModels != null && !getDeviceListModels.isEmpty()) {
                    for (int i = 0; i < getDeviceListModels.size(); i++) {
                        // The header is renamed only when an entry has this device id (any case)
                        // and its result code is not "9001"; the new name is taken from the first
                        // changed entry.
                        if (getDeviceListModels.get(i).getDeviceId().equalsIgnoreCase(deviceId) && !getDeviceListModels.get(i).getResultCode().equalsIgnoreCase("9001")) {
                            if (mChangedNameList != null && !mChangedNameList.isEmpty()) {
                                deviceName = mChangedNameList.get(0).getName();
                                HeaderManagerWithEditName.getInstance().setHeading(true, deviceName,mActivity);
                            }
                        }
                    }
                }
                NetgearUtils.hideProgressDialog();
                // The global progress dialog is hidden before the result dialog is shown.
                CustomDialogUtils.customAlertDialogWithGradiantBtn(mActivity, mActivity.getResources().getString(R.string.insight), false, strMessage, true, mActivity.getResources().getString(R.string.ok), true,null,false);
            }
        };
    }

    /**
     * Fills the header badge, model line and IP line from the dashboard reply, then hands the
     * chosen status to updateHealthStatus.
     */
    private void updateDeviceDetails(ArrayList<String> ipAddressList, String strModelName, String deviceStatus, String strLastSeenValue, String strDeviceName) {
        String strDeviceModel;

        // Up to 99 unread shows the number; 100 or more shows "99+"; zero or a negative result
        // hides the badge.
        if (unReadNotifications > 0) {
            HeaderManagerWithEditName.getInstance().manageLogCountVisibility(View.VISIBLE);
            if (unReadNotifications <= 99)
                HeaderManagerWithEditName.getInstance().setUnReadNotiLayVisiblity(String.valueOf(unReadNotifications));
            else
                HeaderManagerWithEditName.getInstance().setUnReadNotiLayVisiblity("99+");
        } else {
            HeaderManagerWithEditName.getInstance().manageLogCountVisibility(View.GONE);
        }
        // The model line is set from the reply every time, even when the model is "", which
        // overwrites the value from the arguments.
        strDeviceModel = mActivity.getResources().getString(R.string.model) + ": " + strModelName;
        nas_model_number_tv.setText(strDeviceModel);
        if (ipAddressList != null && !ipAddressList.isEmpty()) {
            boolean isNeedPublicIP = true;
            for (int i = 0; i < ipAddressList.size(); i++) {
                NetgearUtils.showLog(logTag, "ipAddressList " + ipAddressList.get(i));
                if (!ipAddressList.get(i).equals("0.0.0.0")) {
                    nas_fixed_ip_tv.setText(ipAddressList.get(i));
                    isNeedPublicIP = false;
                    break;
                }
            }
            if (isNeedPublicIP) {
                if (!TextUtils.isEmpty(deviceIp) && !deviceIp.equalsIgnoreCase("0.0.0.0")) {
                    nas_fixed_ip_tv.setText(deviceIp);
                } else {
                    nas_fixed_ip_tv.setText(mActivity.getResources().getString(R.string.na));
                }
            } else {
                NetgearUtils.showLog(logTag, " No Ip address Available");
            }
        }

        updateHealthStatus(deviceStatus, strLastSeenValue,strDeviceName);
        // Reports the health text and the full model line, not the bare model number, to the
        // analytics call.
        NetgearUtils.airshipEventTrack(nas_health_status_tv.getText().toString(),"NAS",nas_model_number_tv.getText().toString());
    }

    /**
     * Maps the status string to text and color. Unlisted values keep the previous text in slate
     * grey, since the color is reset before matching.
     */
    private void updateHealthStatus(String deviceStatus, String strLastSeenValue, String strDeviceName) {
        nas_health_status_tv.setTextColor(ContextCompat.getColor(mActivity, R.color.slateGrey));
        if (deviceStatus != null) {
            if (deviceStatus.equalsIgnoreCase(String.valueOf(1))) {
                nas_health_status_tv.setTextColor(ContextCompat.getColor(mActivity, R.color.tealish_Green));
                nas_health_status_tv.setText(mActivity.getResources().getString(R.string.device_connected));
                // A status of "1" shows the in-app review prompt once per fragment instance.
                if (mActivity != null && !isInAppReviewDialogShown) {
                    NetgearUtils.showInAPPReviewDialogToUser(mActivity);
                    isInAppReviewDialogShown = true;
                }
            } else if (deviceStatus.equalsIgnoreCase(String.valueOf(0))) {
                nas_health_status_tv.setTextColor(ContextCompat.getColor(mActivity, R.color.error_red));
                nas_health_status_tv.setText(mActivity.getResources().getString(R.string.device_disconnected));
                // A status of "0" or "13" with a last-seen value parses it as a long timestamp and
                // replaces the refreshed-at line with a last-seen line.
                if (strLastSeenValue != null && !strLastSeenValue.equalsIgnoreCase("")) {
                    String strLastSeen = mActivity.getResources().getString(R.string.txt_field_heading_last_seen) + " " + NetgearUtils.convertTimeStampToDateTime(Long.parseLong(strLastSeenValue));
                    mTvLastUpdated.setText(strLastSeen);
                }
            } else if (deviceStatus.equalsIgnoreCase(String.valueOf(2))) {
                nas_health_status_tv.setText(R.string.device_not_accessible);
            } else if (deviceStatus.equalsIgnoreCase(String.valueOf(3))) {
                nas_health_status_tv.setText(R.string.waiting_for_first_connect);
                nas_health_status_tv.setTextColor(ContextCompat.getColor(mActivity, R.color.bright_blue_two));
            } else if (deviceStatus.equalsIgnoreCase(String.valueOf(14))) {
                nas_health_status_tv.setText(R.string.waiting_to_connect);
            } else if (deviceStatus.equalsIgnoreCase(String.valueOf(4))) {
                nas_health_status_tv.setText(R.string.device_is_rebooting);
            } else if (deviceStatus.equalsIgnoreCase(String.valueOf(5))) {
                nas_health_status_tv.setText(R.string.taking_long_time_to_connect);
            } else if (deviceStatus.equalsIgnoreCase(String.valueOf(6))) {
                nas_health_status_tv.setText(R.string.connection_time_out);
                nas_health_status_tv.setTextColor(ContextCompat.getColor(mActivity, R.color.reddishPink));
                // Statuses "6" to "9" show the trouble-shoot row; this method never hides it, so
                // it stays visible after later status changes until the view is rebuilt.
                llTroubleShoot.setVisibility(View.VISIBLE);
            } else if (deviceStatus.equalsIgnoreCase(String.valueOf(7))) {
                nas_health_status_tv.setText(R.string.switching_to_standalone_mode);
                nas_health_status_tv.setTextColor(ContextCompat.getColor(mActivity, R.color.reddishPink));
                llTroubleShoot.setVisibility(View.VISIBLE);
            } else if (deviceStatus.equalsIgnoreCase(String.valueOf(8))) {
                nas_health_status_tv.setText(R.string.switching_to_cloud_mode);
                nas_health_status_tv.setTextColor(ContextCompat.getColor(mActivity, R.color.reddishPink));
                llTroubleShoot.setVisibility(View.VISIBLE);
            } else if (deviceStatus.equalsIgnoreCase(String.valueOf(9))) {
                nas_health_status_tv.setText(R.string.standalone_mode);
                nas_health_status_tv.setTextColor(ContextCompat.getColor(mActivity, R.color.reddishPink));
                llTroubleShoot.setVisibility(View.VISIBLE);
            } else if (deviceStatus.equalsIgnoreCase(String.valueOf(10))) {
                nas_health_status_tv.setText(R.string.first_config_getting_applied);
            } else if (deviceStatus.equalsIgnoreCase(String.valueOf(11))) {
                nas_health_status_tv.setText(R.string.device_is_upgrading);
            } else if (deviceStatus.equalsIgnoreCase(String.valueOf(12))) {
                nas_health_status_tv.setText(R.string.device_is_downloading);
            } else if (deviceStatus.equalsIgnoreCase(String.valueOf(13))) {
                nas_health_status_tv.setText(R.string.device_is_disconnected);
                nas_health_status_tv.setTextColor(ContextCompat.getColor(mActivity, R.color.error_red));
                if (!TextUtils.isEmpty(strLastSeenValue)) {
                    String strLastSeen = mActivity.getResources().getString(R.string.txt_field_heading_last_seen) + " " + NetgearUtils.convertTimeStampToDateTime(Long.parseLong(strLastSeenValue));
                    mTvLastUpdated.setText(strLastSeen);
                }
            } else if (deviceStatus.equalsIgnoreCase(String.valueOf(41))) {
                nas_health_status_tv.setText(R.string.validation_failed);
                nas_health_status_tv.setTextColor(ContextCompat.getColor(mActivity, R.color.reddishPink));
            }else if(deviceStatus.equalsIgnoreCase(String.valueOf(42))){
                nas_health_status_tv.setText(R.string.partially_connected);
                nas_health_status_tv.setTextColor(ContextCompat.getColor(mActivity, R.color.reddishPink));
            }
            // Set for any non-null status, so the row opens the dialog for the device name from
            // the reply whenever it is visible.
            llTroubleShoot.setOnClickListener(view -> openTroubleShoot(strDeviceName, view));
        }
    }

    /**
     * Header callbacks: left goes back after hiding the global dialog, right opens the support
     * flow, center opens rename when writable.
     */
    private HeaderWithEditNameClickListener createHeaderListener() {
        return new HeaderWithEditNameClickListener() {
            @Override
            public void onClickOfHeaderLeftView() {
                NetgearUtils.hideProgressDialog();
                mActivity.onBackPressed();
            }

            @Override
            public void onClickOfHeaderRightView() {
                // The support flow is told which device the request is about before it starts.
                CommonAccountManager.getInstance().setDeviceSerialNumber(serialNo);
                showHideProgressDialog(getString(R.string.please_wait), View.VISIBLE);
                // The loader shown before the support flow starts is hidden by the callback passed
                // here, once the flow calls back.
                CommonAccountManager.getInstance().startSupportSDK(getActivity(), () -> hideDialogOnSupport());
            }

            @Override
            public void onClickOfHeaderCenterView() {
                // Renaming needs write access; the dialog starts from the current deviceName,
                // which handleDeviceList updates after a successful save.
                if (NetgearUtils.isWritable(mActivity, true)) {
                    showEditNameDialog(deviceName);
                }
            }
            private void hideDialogOnSupport() {
                showHideProgressDialog("", View.GONE);
            }
        };
    }
}

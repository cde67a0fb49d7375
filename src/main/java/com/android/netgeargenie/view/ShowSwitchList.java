/*
 * A fragment that lists the devices of one type, switches ("SW") or access points ("AP"), chosen
 * by the "device_type" argument. It fills the list from the device list web API and merges in
 * devices found by local discovery through a ScanManagerControl. onCreateView stops any earlier
 * scanner, reads the arguments and builds the views. onResume then requests the list and starts or
 * restarts discovery. OnScanDataReceived stores the discovered models, and StopProgress later
 * matches them to API entries by serial or MAC and refreshes the adapter. The scanner, the latest
 * instance and the retry arguments for the mode-change call are held in static fields, so they are
 * shared across instances of this fragment.
 */
package com.android.netgeargenie.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.PorterDuff;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.netgeargenie.R;
import com.android.netgeargenie.adapter.DashboardDevicesListAdapter;
import com.android.netgeargenie.constant.AppConstants;
import com.android.netgeargenie.control.HeaderViewManager;
import com.android.netgeargenie.control.ScanManagerControl;
import com.android.netgeargenie.appcontroller.AppController;
import com.android.netgeargenie.fragment.BaseFragment;
import com.android.netgeargenie.fragment.LocalApDashboardFragment;
import com.android.netgeargenie.fragment.LocalSwitchDashboardFragment;
import com.android.netgeargenie.iclasses.ChoiceDialogClickListener;
import com.android.netgeargenie.iclasses.HeaderViewClickListener;
import com.android.netgeargenie.models.ApiJsonObjectRequestBuilder;
import com.android.netgeargenie.models.DiscoveredDeviceModel;
import com.android.netgeargenie.models.GetDeviceListModel;
import com.android.netgeargenie.preference.SessionManager;
import com.android.netgeargenie.utils.APIRequestUtils;
import com.android.netgeargenie.utils.CustomDialogUtils;
import com.android.netgeargenie.utils.NetgearUtils;
import com.android.netgeargenie.utils.ParsingUtils;
import com.android.netgeargenie.webservicesjsonrequest.ihelper.WebAPIStatusListener;
import com.android.netgeargenie.view.components.SuperSwipeRefreshLayout;
import com.android.volley.Request;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Fragment behind the per-type device list screen. Tapping a row stops discovery and opens a
 * detail fragment, chosen by the row's status and device type, through
 * MainDashBoard.pushFragments.
 */
public class ShowSwitchList extends BaseFragment {
    private ListView dashboard_devices_listview;
    private SuperSwipeRefreshLayout mSwipeRefreshLayout;
    private DashboardDevicesListAdapter mDashboardDevicesListAdapter;
    private ArrayList<GetDeviceListModel> mDeviceList;
    View middleView;
    private RelativeLayout loading_bar_rl, search_area_ll;

    /**
     * Filter for the list, taken from the arguments. It stays "" when the key is absent; then no
     * scanner is created, no heading is set and the type filter in the API handler compares
     * against "".
     */
    private String deviceType = "";
    private boolean isAPINeedToCall = false;
    private Activity mActivity;

    /**
     * Points at the most recently initialised instance. initView assigns it, and it is handed to
     * every DashboardDevicesListAdapter this class creates.
     */
    public static ShowSwitchList switchListFargment;
    String TAG = ShowSwitchList.class.getSimpleName();
    private View switch_show_list_view;
    /**
     * Static, so one scanner is shared by every instance. onCreateView closes and nulls it, and
     * onResume or onRefreshList creates a new one when it is null.
     */
    static ScanManagerControl scanManagerControl;
    /**
     * Latest discovery results, replaced as a whole by OnScanDataReceived and read only by
     * StopProgress.
     */
    ArrayList<DiscoveredDeviceModel> deviceModels;
    private TextView no_devices_found, mTvLastUpdatedTime;
    private ProgressBar loading_progress;
    /**
     * Remembered by callSwitchInsideModeAPI so the "try again" buttons can resend the same
     * request. strDeviceType actually holds the model number passed in.
     */
    private static String strDeviceType = "", strSerialNumber = "";
    private TextView mTv_loader_Text;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated first because initView, manageHeaderView and assignClick all look
        // up views inside switch_show_list_view.
        switch_show_list_view = inflater.inflate(R.layout.devices_fragment, container, false);
        // The scanner left by a previous instance is stopped before the field is nulled, so its
        // socket is closed rather than dropped. Nulling it makes onResume build a fresh scanner
        // for this screen's type.
        stopOnlyDiscovery();
        scanManagerControl = null;
        // The arguments must be read before initView, which builds an adapter from mDeviceList,
        // and before manageHeaderView, which picks the heading from deviceType.
        getBundleData();
        initView();
        // Must run after initView, because mActivity is only assigned there.
        NetgearUtils.statusBarColor(mActivity, true);
        manageHeaderView();
        assignClick();
        return switch_show_list_view;
    }

    /**
     * Does what stopOnlyDiscovery does and also ends the swipe refresh and hides the loader bar.
     * The null check keeps it harmless before the views exist. loading_bar_rl and loading_progress
     * are assigned in initView along with the swipe layout.
     */
    public void stopAllTimerAndDiscovery() {
        NetgearUtils.showLog(TAG, "stop discovery");
        if (scanManagerControl != null) {
            // close the discovery socket and reset scanning
            scanManagerControl.closeUDPNSDPSocket();
            scanManagerControl.resetAllScannning();
        }
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
            loading_bar_rl.setVisibility(View.GONE);
            loading_progress.setVisibility(View.GONE);
        }
    }

    /**
     * Leaves the UI alone. onCreateView uses it before any view is bound, and onRefreshList uses
     * it so the refresh spinner keeps running while the list is reloaded.
     */
    public void stopOnlyDiscovery() {
        NetgearUtils.showLog(TAG, "stop discovery");
        if (scanManagerControl != null) {
            // close the discovery socket and reset scanning
            scanManagerControl.closeUDPNSDPSocket();
            scanManagerControl.resetAllScannning();
        }
    }

    /**
     * Binds the list, empty-state text and swipe layout, installs a separately inflated loader bar
     * as the swipe header, and adds a list header row for the last-updated time. If the arguments
     * carried a list, it is shown at once without waiting for the API.
     */
    private void initView() {
        // Every later use of mActivity in this class depends on initView having run first.
        mActivity = getActivity();
        switchListFargment = this;
        dashboard_devices_listview = (ListView) switch_show_list_view.findViewById(R.id.dashboard_devices_listview);
        dashboard_devices_listview.setSelector(R.color.white_transparent);
        no_devices_found = switch_show_list_view.findViewById(R.id.no_devices_found);
        search_area_ll = switch_show_list_view.findViewById(R.id.search_area_ll);
        search_area_ll.setVisibility(View.GONE);

        mSwipeRefreshLayout = switch_show_list_view.findViewById(R.id.activity_main_swipe_refresh_layout);

        LayoutInflater inflaterFormain = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent; it only becomes visible once it is installed as the swipe
        // layout's header view below.
        View mLoaderBarView = inflaterFormain.inflate(R.layout.loading_bar_layout, null);
        loading_bar_rl = (RelativeLayout) switch_show_list_view.findViewById(R.id.loading_bar);
        loading_progress = (ProgressBar) switch_show_list_view.findViewById(R.id.loading_progress);
        // Tints the spinner; onResume applies the same tint again.
        loading_progress.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(mActivity, R.color.tealish_Green), PorterDuff.Mode.MULTIPLY);
        mSwipeRefreshLayout.setDefaultCircleBackgroundColor(R.color.transparent);
        mSwipeRefreshLayout.setDefaultCircleProgressColor(R.color.transparent);
        mSwipeRefreshLayout.setDefaultCircleShadowColor(R.color.transparent);
        mSwipeRefreshLayout.setTargetScrollWithLayout(false);
        mSwipeRefreshLayout.setHeaderView(mLoaderBarView);

        // When the arguments had no list, the adapter is created later by the API handler or by
        // resetAdapter.
        if (mDeviceList != null) {
            mDashboardDevicesListAdapter = new DashboardDevicesListAdapter(mActivity, AppController.getInstance().getDataManager(), mDeviceList, switchListFargment);
            dashboard_devices_listview.setAdapter(mDashboardDevicesListAdapter);
        }

        // The header row shifts adapter positions by one: position 0 is this header and the first
        // device is at position 1.
        LayoutInflater inflater = mActivity.getLayoutInflater();
        View mainView = inflater.inflate(R.layout.device_list_time_header, null);
        mTvLastUpdatedTime = (TextView) mainView.findViewById(R.id.loaderText);
        // After addHeaderView, ListView.getAdapter returns a HeaderViewListAdapter wrapper, and
        // the click handler relies on that to resolve positions.
        dashboard_devices_listview.addHeaderView(mainView);

    }

    @Override
    public void onResume() {
        super.onResume();
        MainDashBoard.getInstance().manageHeaderVisibility(false);
        MainDashBoard.getInstance().manageFooterVisibility(false);

        NetgearUtils.showLog(TAG, " isAPINeedToCall:  " + isAPINeedToCall);

        setLastUpdtdTxtVisibility();

        if (loading_progress != null) {
            loading_progress.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(mActivity, R.color.tealish_Green), PorterDuff.Mode.MULTIPLY);
        }


        callDeviceListApi();

        if (scanManagerControl == null) {
            NetgearUtils.showLog(TAG, "scanManagerControl is null");

            // Only logs; nothing here depends on the instance being set.
            if (switchListFargment == null) {
                NetgearUtils.showLog(TAG, "switchListFargment is null");

            }
            // "SW" scans with "ONLY_SWITCH" and "AP" with "ONLY_BONJOUR". Any other type leaves
            // the scanner null, so the next resume runs this check again.
            if (deviceType.equals("SW")) {
                scanManagerControl = new ScanManagerControl(mActivity, null, "ONLY_SWITCH", null, null, null, null, null);
            } else if (deviceType.equals("AP")) {
                scanManagerControl = new ScanManagerControl(mActivity, null, "ONLY_BONJOUR", null, null, null, null, null);

            }
        } else {
            // An existing scanner is reused and only told to choose its protocol again.
            scanManagerControl.decideDiscoveryProtocol();
        }


    }

    // get all discovered data here
    public void OnScanDataReceived(ArrayList<DiscoveredDeviceModel> modelArray) {
        NetgearUtils.showLog(TAG, "OnScanDataReceived() called");
        deviceModels = modelArray;
    }

    // Stop the progress of discovery here
    public void StopProgress(boolean isFound) {
        NetgearUtils.showLog(TAG, "StopProgress called");
        // An empty or null discovery result skips the merge and the adapter refresh, and only ends
        // a running swipe refresh in the else branch below.
        if (deviceModels != null && deviceModels.size() > 0) {
            for (int i = 0; i < deviceModels.size(); i++) {
                if (deviceModels.get(i).getSerialNumber() != null) {
                    if (mDeviceList != null && !mDeviceList.isEmpty() && mDeviceList.size() > 0) {
                        for (int j = 0; j < mDeviceList.size(); j++) {
                            if (i < deviceModels.size() && j < mDeviceList.size()) {
                                NetgearUtils.showLog(TAG, "deviceModels: " + deviceModels.get(i).getSerialNumber());
                                NetgearUtils.showLog(TAG, "mDeviceList: " + mDeviceList.get(j).getDeviceSerial());
                                if (mDeviceList.get(j).getDeviceSerial() != null && !mDeviceList.get(j).getDeviceSerial().isEmpty()
                                        && mDeviceList.get(j).getDeviceSerial().equalsIgnoreCase(deviceModels.get(i).getSerialNumber())) {

                                    mDeviceList.get(j).setDeviceStatus(15);
                                    // The name falls back to the discovered model number when the
                                    // discovered name is null or empty.
                                    if (deviceModels.get(i).getName() != null && !deviceModels.get(i).getName().isEmpty()) {
                                        mDeviceList.get(j).setDeviceName(deviceModels.get(i).getName());
                                    } else {
                                        mDeviceList.get(j).setDeviceName(deviceModels.get(i).getModelNumber());
                                    }
                                    if (deviceModels.get(i).isSWitchV10() != null) {
                                        mDeviceList.get(j).setSWitchV10(deviceModels.get(i).isSWitchV10());
                                    }
                                    mDeviceList.get(j).setMacAddress(deviceModels.get(i).getDeviceMacAddress());
                                    mDeviceList.get(j).setIpSettings(deviceModels.get(i).getIp());
                                    mDeviceList.get(j).setDeviceModel(deviceModels.get(i).getModelNumber());
                                    mDeviceList.get(j).setEnhanceSecurity(deviceModels.get(i).getEnhanceSecurity());
                                    mDeviceList.get(j).setNetworkId(mDeviceList.get(j).getNetworkId());
                                    mDeviceList.get(j).setNetworkName(mDeviceList.get(j).getNetworkName());
                                    mDeviceList.get(j).setGroupId(mDeviceList.get(j).getGroupId());
                                    // Devices of type "SW" or "SWITCH" take the image-1 firmware
                                    // version; every other type takes the generic firmware
                                    // version.
                                    if (deviceModels.get(i).getDeviceType().equals("SW") || deviceModels.get(i).getDeviceType().equals("SWITCH")) {
                                        mDeviceList.get(j).setFirmwareVersion(deviceModels.get(i).getImage1FwVersion());
                                    } else {
                                        mDeviceList.get(j).setFirmwareVersion(deviceModels.get(i).getFirmwareVersion());
                                    }
                                    break;
                                } else {
                                    String strMACWeb = "";
                                    String strMACDiscovrd = "";

                                    // Both MACs pass through the same getMACString conversion, so
                                    // the comparison is done in one form on both sides.
                                    if (mDeviceList.get(j).getMacAddress() != null) {
                                        strMACWeb = NetgearUtils.getMACString(mDeviceList.get(j).getMacAddress());
                                    }
                                    if (deviceModels.get(i).getDeviceMacAddress() != null) {
                                        strMACDiscovrd = NetgearUtils.getMACString(deviceModels.get(i).getDeviceMacAddress());
                                    }
                                    // The MAC fallback applies only to entries with status 2.
                                    // Unlike the serial path, an empty discovered name keeps the
                                    // existing name, and the DHCP mode is also copied when
                                    // present.
                                    if (strMACWeb.equalsIgnoreCase(strMACDiscovrd) && mDeviceList.get(j).getDeviceStatus() == 2) {

                                        NetgearUtils.showLog(TAG, "Adding Status update");
                                        mDeviceList.get(j).setDeviceStatus(15);

                                        if (deviceModels.get(i).getName() != null && !deviceModels.get(i).getName().isEmpty()) {
                                            mDeviceList.get(j).setDeviceName(deviceModels.get(i).getName());
                                        }

                                        if (deviceModels.get(i).isSWitchV10() != null) {
                                            mDeviceList.get(j).setSWitchV10(deviceModels.get(i).isSWitchV10());
                                        }
                                        if (deviceModels.get(i).getDhcpMode() != null) {
                                            mDeviceList.get(j).setDhcpMode(deviceModels.get(i).getDhcpMode());
                                        }
                                        mDeviceList.get(j).setMacAddress(deviceModels.get(i).getDeviceMacAddress());
                                        mDeviceList.get(j).setIpSettings(deviceModels.get(i).getIp());
                                        mDeviceList.get(j).setDeviceModel(deviceModels.get(i).getModelNumber());
                                        mDeviceList.get(j).setEnhanceSecurity(deviceModels.get(i).getEnhanceSecurity());
                                        mDeviceList.get(j).setNetworkId(mDeviceList.get(j).getNetworkId());
                                        mDeviceList.get(j).setNetworkName(mDeviceList.get(j).getNetworkName());
                                        mDeviceList.get(j).setGroupId(mDeviceList.get(j).getGroupId());

                                        if (deviceModels.get(i).getDeviceType().equals("SW") || deviceModels.get(i).getDeviceType().equals("SWITCH")) {
                                            mDeviceList.get(j).setFirmwareVersion(deviceModels.get(i).getImage1FwVersion());
                                        } else {
                                            mDeviceList.get(j).setFirmwareVersion(deviceModels.get(i).getFirmwareVersion());
                                        }
                                        break;
                                    } else {
                                        NetgearUtils.showLog(TAG, "No status update");
                                    }
                                }
                            } else {
                                NetgearUtils.showLog(TAG, "either i > deviceModels.size() or j > mDeviceList.size()");
                            }
                        }
                    } else {
                        NetgearUtils.showLog(TAG, "mDeviceList is empty");
                    }
                }
            }
            // HERE need to reset adapter

            resetAdapter();
            // Clears the header loader and stops the swipe spinner only if it is running, so a
            // merge that finishes after refreshing has ended changes nothing there.
            HeaderViewManager.getInstance().setProgressLoader(false, true);
            if (mSwipeRefreshLayout != null) {
                if (mSwipeRefreshLayout.isRefreshing()) {
                    mSwipeRefreshLayout.setRefreshing(false);
                    loading_bar_rl.setVisibility(View.GONE);
                    loading_progress.setVisibility(View.GONE);
                } else {
                    NetgearUtils.showLog(TAG, "mSwipeRefreshLayout is not refreshing");
                }
            } else {
                NetgearUtils.showLog(TAG, "mSwipeRefreshLayout is null");
            }

        } else {
            NetgearUtils.showLog(TAG, "deviceModels is null : " + (deviceModels != null ? deviceModels.size() : "0") + "");
            if (mSwipeRefreshLayout.isRefreshing()) {
                mSwipeRefreshLayout.setRefreshing(false);
                loading_bar_rl.setVisibility(View.GONE);
                loading_progress.setVisibility(View.GONE);
            }
        }
    }

    /**
     * With an adapter already in place it only swaps in mDeviceList through updateDeviceList.
     * Otherwise it creates the adapter and attaches it to the list view.
     */
    private void resetAdapter() {
        if (mDashboardDevicesListAdapter != null) {
            NetgearUtils.showLog(TAG, "update the list");
            mDashboardDevicesListAdapter.updateDeviceList(mDeviceList);
        } else {
            mDashboardDevicesListAdapter = new DashboardDevicesListAdapter(mActivity, AppController.getInstance().getDataManager(), mDeviceList, switchListFargment);
            dashboard_devices_listview.setAdapter(mDashboardDevicesListAdapter);
        }
    }

    private void assignClick() {
        // Only onRefresh does anything; the pull distance and enable callbacks are left empty.
        mSwipeRefreshLayout.setOnPullRefreshListener(new SuperSwipeRefreshLayout.OnPullRefreshListener() {
            @Override
            public void onRefresh() {
                onRefreshList();
            }

            @Override
            public void onPullDistance(int distance) {

            }

            @Override
            public void onPullEnable(boolean enable) {

            }
        });
        // Discovery and the refresh are stopped before navigating away. Example: tapping position
        // 0, the header row, makes the wrapper return the header's data, which is null, so only
        // "Model is null" is logged.
        dashboard_devices_listview.setOnItemClickListener((parent, view, position, id) -> {
            stopAllTimerAndDiscovery();
            GetDeviceListModel model = (GetDeviceListModel) dashboard_devices_listview.getAdapter().getItem(position);
            if (model != null) {
                // This local type is the tapped device's own type and hides the deviceType field,
                // which is the screen's filter.
                String deviceType = model.getDeviceType();
                String serialNo = model.getDeviceSerial();
                String deviceName = model.getDeviceName();
                String deviceId = model.getDeviceId();
                Bundle bundle = new Bundle();
                bundle.putString("device_type", deviceType);
                bundle.putString("serialNo", serialNo);
                bundle.putString("device_name", deviceName);
                bundle.putString("device_id", deviceId);
                bundle.putString("model_number", model.getDeviceModel());
                // The whole model travels as a Serializable next to its separate string fields.
                bundle.putSerializable("selected_switch_model", model);
                bundle.putString("device_status", model.getDeviceStatus() + "");

                // Status 0 or 1 goes to the info screens: APInfo through openApDashboard for "AP",
                // or SwitchInfo on "tab_device_bar" for "SW", both compared ignoring case.
                if (model.getDeviceStatus() == 0 || model.getDeviceStatus() == 1) {
                    if (model != null) {
                        NetgearUtils.showLog(TAG, "deviceType : " + deviceType + "\nserialNo : " + serialNo + " device status: " + model.getDeviceStatus());
                        // The two checks are independent ifs, not else-if; a type matches at most
                        // one of them.
                        if (deviceType.equalsIgnoreCase("AP")) {

                            AppConstants.fromNetworkFragment = true;
                            openApDashboard(model);
                            isAPINeedToCall = true;

                        }
                        if (deviceType.equalsIgnoreCase("SW")) {
                            isAPINeedToCall = true;

                            AppConstants.fromNetworkFragment = true;

                            SwitchInfo switchInfo = new SwitchInfo();
                            switchInfo.setArguments(bundle);
                            MainDashBoard.getInstance().pushFragments("tab_device_bar", switchInfo, true);


                        }
                    } else {
                        NetgearUtils.showLog(TAG, "device model is null");
                    }

                } else if (deviceType.equalsIgnoreCase("AP")) {
                    // pass model object to ap dashboard
                    bundle.putSerializable("model", model);
                    AppConstants.fromNetworkFragment = true;

                    LocalApDashboardFragment apDashboard = new LocalApDashboardFragment();
                    apDashboard.setArguments(bundle);
                    MainDashBoard.getInstance().pushFragments("tab_device_bar", apDashboard, true);


                } else if (deviceType.equalsIgnoreCase("SW") || deviceType.equalsIgnoreCase("SWITCH")) {
                    // pass model object to switch dashboard
                    bundle.putSerializable("model", model);
                    AppConstants.fromNetworkFragment = true;

                    LocalSwitchDashboardFragment switchDashboard = new LocalSwitchDashboardFragment();
                    switchDashboard.setArguments(bundle);
                    MainDashBoard.getInstance().pushFragments("tab_device_bar", switchDashboard, true);
                } else {
                    NetgearUtils.showLog(TAG, "local device and deviceType is :" + deviceType);
                }

            } else {
                NetgearUtils.showLog(TAG, "Model is null");
            }
        });
    }

    /**
     * Runs on pull-to-refresh in three steps. Discovery is stopped without touching the spinner,
     * the list is requested again, and then discovery is rerun on the existing scanner or a new
     * one is built for the screen's type.
     */
    public void onRefreshList() {
        NetgearUtils.showLog(TAG, " Refresh List ");
        HeaderViewManager.getInstance().setProgressLoader(false, true);
        // 1. Stop all Discovery
        stopOnlyDiscovery();
        // 2. Call Device List API
        callDeviceListApi();
        // 3. Call Discovery again
        if (scanManagerControl == null) {
            if (deviceType.equals("SW")) {
                scanManagerControl = new ScanManagerControl(mActivity, null, "ONLY_SWITCH", null, null, null, null, null);
            } else if (deviceType.equals("AP")) {
                scanManagerControl = new ScanManagerControl(mActivity, null, "ONLY_BONJOUR", null, null, null, null, null);


            }
        } else {
            scanManagerControl.decideDiscoveryProtocol();
        }
    }

    /**
     * Sends a POST to change the device's mode, with a loader dialog and the account header.
     * Example: serial "S1" and model "M2" give WEBSERVICE_API_URL +
     * "device/v1/config/S1/M2/changeDeviceMode".
     */
    public void callSwitchInsideModeAPI(String serialNumber, String model_number) {
        // Saved in the static fields before sending, so a failure dialog can repeat this exact
        // call.
        strSerialNumber = serialNumber;
        strDeviceType = model_number;

        String url = AppConstants.WEBSERVICE_API_URL + "device/v1/config/" + serialNumber
                + "/" + model_number + "/changeDeviceMode";
        JSONObject jObjRequest = APIRequestUtils.getSwitchToInsideModeRequest();
        NetgearUtils.showLog(TAG, "INSIGHT MODE API Url : " + url + "\n Request : \n" + jObjRequest);

        ApiJsonObjectRequestBuilder builder = new ApiJsonObjectRequestBuilder.Builder()
                .methodType(Request.Method.POST)
                .url(url)
                .jObjRequest(jObjRequest)
                .isShowDialog(true)
                .loaderMsg(mActivity.getResources().getString(R.string.insight_switching_msg))
                .contentType("application/json")
                .headerType(AppConstants.ACCOUNT_HEADER).build();

        // callAPI is inherited from BaseFragment; the listener below receives the outcome.
        callAPI(builder, handleInsightModeResponse());
    }

    /**
     * A successful response hides the progress dialog and shows the mode-changed alert with a
     * plain OK button. When the response is null, nothing is done. The false and failure outcomes
     * show a failure alert whose "try again" button calls callSwitchInsideModeAPI again with the
     * saved serial and model.
     */
    private WebAPIStatusListener handleInsightModeResponse() {
        return new WebAPIStatusListener() {
            @Override
            public void trueStatus(Object... response) {
                if (response != null) {
                    try {
                        NetgearUtils.hideProgressDialog();

                        String msg = mActivity.getString(R.string.device_mode_change);
                        CustomDialogUtils.customAlertDialogWithGradiantBtn(mActivity, mActivity.getResources().getString(R.string.txt_heading_alert_warning),
                                false, msg, true, mActivity.getResources().getString(R.string.ok), true,
                                null, true);
                    } catch (Exception e) {
                        NetgearUtils.hideProgressDialog();
                        NetgearUtils.showErrorLog(TAG, " Exception error : " + e);
                    }
                }
            }

            @Override
            public void falseStatus(Object... object) {
                NetgearUtils.hideProgressDialog();
                String msg = mActivity.getString(R.string.insight_mode_failure);
                NetgearUtils.showLog(TAG, "response object null");

                CustomDialogUtils.customAlertDialogWithGradiantBtn(mActivity, mActivity.getResources().getString(R.string.insight_failed_title),
                        true, msg, true, mActivity.getResources().getString(R.string.try_again), true,
                        new ChoiceDialogClickListener() {
                            @Override
                            public void onClickOfPositive() {
                                callSwitchInsideModeAPI(strSerialNumber, strDeviceType);
                            }

                            @Override
                            public void onClickOfNegative() {

                            }
                        }, true);
            }

            @Override
            public void failureStatus(Object... objects) {

                NetgearUtils.hideProgressDialog();
                // Unlike falseStatus, the failure alert here is shown only when objects is
                // non-null; the progress dialog is hidden either way.
                if (objects != null) {
                    String msg = mActivity.getString(R.string.insight_mode_failure);
                    NetgearUtils.showLog(TAG, "response object null");

                    CustomDialogUtils.customAlertDialogWithGradiantBtn(mActivity, mActivity.getResources().getString(R.string.insight_failed_title),
                            true, msg, true, mActivity.getResources().getString(R.string.try_again), true,
                            new ChoiceDialogClickListener() {
                                @Override
                                public void onClickOfPositive() {
                                    callSwitchInsideModeAPI(strSerialNumber, strDeviceType);
                                }

                                @Override
                                public void onClickOfNegative() {

                                }
                            }, true);
                }
            }
        };
    }


    /**
     * Builds the same string arguments as the click handler plus "comingFrom" set to this class's
     * simple name, but without the serialized model. APInfo is pushed onto "tab_network_bar",
     * whereas the other detail screens go to "tab_device_bar".
     */
    private void openApDashboard(GetDeviceListModel model) {

        String deviceType = model.getDeviceType();
        String serialNo = model.getDeviceSerial();
        String deviceName = model.getDeviceName();
        String deviceId = model.getDeviceId();
        Bundle bundle = new Bundle();
        bundle.putString("device_type", deviceType);
        bundle.putString("serialNo", serialNo);
        bundle.putString("device_name", deviceName);
        bundle.putString("device_id", deviceId);
        bundle.putString("model_number", model.getDeviceModel());
        bundle.putString("comingFrom", getClass().getSimpleName());
        bundle.putString("device_status", model.getDeviceStatus() + "");

        APInfo apInfo = new APInfo();
        apInfo.setArguments(bundle);
        MainDashBoard.getInstance().pushFragments("tab_network_bar", apInfo, true);
    }


    /**
     * Both keys are optional. A missing "device_list" leaves mDeviceList null, and a missing
     * "device_type" leaves deviceType as "". The list is cast from the Serializable without a type
     * check.
     */
    private void getBundleData() {
        if (getArguments() != null) {
            if (getArguments().containsKey("device_list")) {
                mDeviceList = (ArrayList<GetDeviceListModel>) getArguments().getSerializable("device_list");
            }

            if (getArguments().containsKey("device_type")) {
                deviceType = getArguments().getString("device_type");
            }

            NetgearUtils.showLog(TAG, " Device Type : " + deviceType);


            if (mDeviceList != null) {
                NetgearUtils.showLog(TAG, " Device  List  size : " + mDeviceList.size());
            }
        }
    }

    /**
     * The header lives inside this fragment's own view. The heading follows deviceType and is left
     * unset for other values, and the subheading is the current network stored in SessionManager.
     */
    public void manageHeaderView() {

        HeaderViewManager.getInstance().initializeMultiTitleHeaderView(null, switch_show_list_view, false, manageHeaderClick());
        if (deviceType.equals("SW")) {
            HeaderViewManager.getInstance().setHeading(true, mActivity.getResources().getString(R.string.switches1));
        } else if (deviceType.equals("AP")) {
            HeaderViewManager.getInstance().setHeading(true, mActivity.getResources().getString(R.string.txt_heading_access_points));
        }
        HeaderViewManager.getInstance().setSubHeading(true, SessionManager.getInstance(mActivity).getCurrentSelectedNetwork());
        HeaderViewManager.getInstance().setLeftSideHeaderView(true, false, R.drawable.back, "");
        HeaderViewManager.getInstance().setRightSideHeaderView(true, false, 0, "");
        HeaderViewManager.getInstance().setProgressLoader(false, true);
    }

    /**
     * The back arrow stops discovery and the refresh before calling onBackPressed; the right-side
     * click does nothing.
     */
    private HeaderViewClickListener manageHeaderClick() {
        return new HeaderViewClickListener() {
            @Override
            public void onClickOfHeaderLeftView() {
                stopAllTimerAndDiscovery();
                mActivity.onBackPressed();
            }

            @Override
            public void onClickOfHeaderRightView() {

            }
        };
    }

    /**
     * When online it drives the spinner, then always sends the request. If no refresh is running,
     * it starts one and hides the loader bar. If a refresh is already running, as after a pull, it
     * shows the loader bar instead. When offline it sends no request; it hides the loader bar and
     * shows a no-internet alert.
     */
    private void callDeviceListApi() {
        if (NetgearUtils.isOnline(mActivity)) {
            if (mSwipeRefreshLayout != null) {
                if (!mSwipeRefreshLayout.isRefreshing()) {
                    NetgearUtils.showLog(TAG, " Swipe to refresh is not in  progress");
                    HeaderViewManager.getInstance().setProgressLoader(false, true);
                    mSwipeRefreshLayout.setRefreshing(true);
                    if (loading_bar_rl != null && loading_progress != null) {
                        loading_bar_rl.setVisibility(View.GONE);
                        loading_progress.setVisibility(View.GONE);
                    }
                } else {
                    if (loading_bar_rl != null && loading_progress != null) {
                        NetgearUtils.showLog(TAG, " Swipe to refresh is in progress");
                        loading_bar_rl.setVisibility(View.VISIBLE);
                        loading_progress.setVisibility(View.VISIBLE);
                    }
                }
            }
            callAPI(APIRequestUtils.getDeviceListAPI(mActivity, false), handleGetDeviceListAPIResponse());
        } else {
            if (loading_bar_rl != null && loading_progress != null) {
                loading_bar_rl.setVisibility(View.GONE);
                loading_progress.setVisibility(View.GONE);
            }
            CustomDialogUtils.customAlertDialogWithGradiantBtn(
                    mActivity,
                    getResources().getString(R.string.txt_heading_alert_warning),
                    false,
                    getResources().getString(R.string.no_internet_connection),
                    true,
                    getResources().getString(R.string.ok),
                    true,
                    null, true);
        }
    }

    /**
     * trueStatus and falseStatus process the response the same way. Each stamps the per-type
     * last-updated time, parses the JSONObject at response[2][0], keeps the entries whose type
     * equals deviceType ignoring case, and rebuilds the list. Example: server types SW, AP, SW
     * with deviceType "SW" keep the two switches.
     */
    private WebAPIStatusListener handleGetDeviceListAPIResponse() {
        return new WebAPIStatusListener() {
            @Override
            public void trueStatus(Object... response) {

                // The list is cleared before the current-fragment check, so it ends up empty when
                // another fragment is showing.
                mDeviceList = new ArrayList<>();

                // Applies the response only while MainDashBoard.currentFragment is an instance of
                // this class.
                if (MainDashBoard.currentFragment instanceof ShowSwitchList) {
                    NetgearUtils.hideProgressDialog();
                    if (response != null) {
                        if (deviceType != null && deviceType.equals("AP")) {
                            SessionManager.getInstance(mActivity).setAPListUpdatedTime(mActivity.getResources().getString(R.string.last_updated_with_colon) + " " + NetgearUtils.getCurrentTimeStamp());
                        } else {
                            SessionManager.getInstance(mActivity).setSwitchListUpdatedTime(mActivity.getResources().getString(R.string.last_updated_with_colon) + " " + NetgearUtils.getCurrentTimeStamp());
                        }

                        mDeviceList = new ArrayList<GetDeviceListModel>();
                        Object[] objects = (Object[]) response[2];
                        JSONObject jsonObject = (JSONObject) objects[0];
                        ArrayList<GetDeviceListModel> mListFromServer = ParsingUtils.parseGetDeviceListResponse(mActivity, jsonObject);
                        no_devices_found.setVisibility(View.GONE);

                        if (mListFromServer != null && mListFromServer.size() > 0) {
                            // here filter data
                            for (int i = 0; i < mListFromServer.size(); i++) {
                                NetgearUtils.showLog(TAG, " Device Type in device lkst : " + mListFromServer.get(i).getDeviceType());
                                if (deviceType.equalsIgnoreCase(mListFromServer.get(i).getDeviceType())) {
                                    mDeviceList.add(mListFromServer.get(i));
                                }
                            }
                        } else {
                            NetgearUtils.showErrorLog(TAG, " Device List is empty");
                        }
                        NetgearUtils.showLog(TAG, " Storage List Size : " + mDeviceList.size());
                        // A non-empty result gets a fresh adapter instead of updateDeviceList. An
                        // empty result goes through resetAdapter with the now empty list and shows
                        // the no-devices text.
                        if (mDeviceList.size() > 0) {
                            no_devices_found.setVisibility(View.GONE);
                            mDashboardDevicesListAdapter = new DashboardDevicesListAdapter(mActivity, AppController.getInstance().getDataManager(), mDeviceList, switchListFargment);
                            dashboard_devices_listview.setAdapter(mDashboardDevicesListAdapter);

                            String strLastUptdTime = "";
                            if (deviceType != null && deviceType.equals("AP")) {
                                strLastUptdTime = SessionManager.getInstance(mActivity).getAPListUpdatedTime();
                            } else {
                                strLastUptdTime = SessionManager.getInstance(mActivity).getSwitchListUpdatedTime();
                            }
                            if (strLastUptdTime != null && !strLastUptdTime.isEmpty() && mTvLastUpdatedTime != null) {
                                mTvLastUpdatedTime.setText(strLastUptdTime);
                                mTvLastUpdatedTime.setVisibility(View.VISIBLE);
                                NetgearUtils.showErrorLog(TAG, "strLastUptdTime: " + strLastUptdTime);
                            }

                        } else {
                            resetAdapter();
                            no_devices_found.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }

            @Override
            public void falseStatus(Object... object) {
                mDeviceList = new ArrayList<>();
                // Unlike trueStatus, the loader bar is hidden before the current-fragment check,
                // so it happens even when another fragment is showing.
                loading_bar_rl.setVisibility(View.GONE);
                loading_progress.setVisibility(View.GONE);
                if (MainDashBoard.currentFragment instanceof ShowSwitchList) {
                    NetgearUtils.hideProgressDialog();
                    if (object != null) {
                        if (deviceType != null && deviceType.equals("AP")) {
                            SessionManager.getInstance(mActivity).setAPListUpdatedTime(mActivity.getResources().getString(R.string.last_updated_with_colon) + " " + NetgearUtils.getCurrentTimeStamp());
                        } else {
                            SessionManager.getInstance(mActivity).setSwitchListUpdatedTime(mActivity.getResources().getString(R.string.last_updated_with_colon) + " " + NetgearUtils.getCurrentTimeStamp());
                        }

                        mDeviceList = new ArrayList<GetDeviceListModel>();
                        Object[] objects = (Object[]) object[2];
                        JSONObject jsonObject = (JSONObject) objects[0];
                        ArrayList<GetDeviceListModel> mListFromServer = ParsingUtils.parseGetDeviceListResponse(mActivity, jsonObject);
                        no_devices_found.setVisibility(View.GONE);

                        if (mListFromServer != null && mListFromServer.size() > 0) {
                            // here filter data
                            for (int i = 0; i < mListFromServer.size(); i++) {
                                NetgearUtils.showLog(TAG, " Device Type in device lkst : " + mListFromServer.get(i).getDeviceType());
                                if (deviceType.equalsIgnoreCase(mListFromServer.get(i).getDeviceType())) {
                                    mDeviceList.add(mListFromServer.get(i));
                                }

                            }
                        } else {
                            NetgearUtils.showErrorLog(TAG, " Device List is empty");
                        }
                        NetgearUtils.showLog(TAG, " Storage List Size : " + mDeviceList.size());
                        if (mDeviceList.size() > 0) {
                            no_devices_found.setVisibility(View.GONE);
                            mDashboardDevicesListAdapter = new DashboardDevicesListAdapter(mActivity, AppController.getInstance().getDataManager(), mDeviceList, switchListFargment);
                            dashboard_devices_listview.setAdapter(mDashboardDevicesListAdapter);

                            String strLastUptdTime = "";
                            if (deviceType != null && deviceType.equals("AP")) {
                                strLastUptdTime = SessionManager.getInstance(mActivity).getAPListUpdatedTime();
                            } else {
                                strLastUptdTime = SessionManager.getInstance(mActivity).getSwitchListUpdatedTime();
                            }


                            if (strLastUptdTime != null && !strLastUptdTime.isEmpty() && mTvLastUpdatedTime != null) {
                                mTvLastUpdatedTime.setText(strLastUptdTime);
                                mTvLastUpdatedTime.setVisibility(View.VISIBLE);
                                NetgearUtils.showErrorLog(TAG, "strLastUptdTime: " + strLastUptdTime);
                            }

                        } else {
                            resetAdapter();
                            no_devices_found.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }

            @Override
            public void failureStatus(Object... object) {

                // Ends the header loader, progress dialog and running refresh, then shows
                // object[0], read as a String, in an alert with an empty title. It does nothing
                // unless this fragment type is current.
                if (MainDashBoard.currentFragment instanceof ShowSwitchList) {
                    HeaderViewManager.getInstance().setProgressLoader(false, true);
                    NetgearUtils.hideProgressDialog();
                    if (mSwipeRefreshLayout != null) {
                        if (mSwipeRefreshLayout.isRefreshing()) {
                            mSwipeRefreshLayout.setRefreshing(false);
                            loading_bar_rl.setVisibility(View.GONE);
                            loading_progress.setVisibility(View.GONE);
                        }
                    }
                    if (object != null) {
                        String response = (String) object[0];
                        NetgearUtils.showLog(TAG, " Response : " + response);
                        CustomDialogUtils.customAlertDialogWithGradiantBtn(mActivity, "", false,
                                response, true, mActivity.getResources().getString(R.string.ok), true,
                                null, true);
                    }
                }
            }
        };
    }

    /**
     * Only "AP" reads the access point timestamp; every other value, including "", reads the
     * switch one. A null or empty stored time hides the header text instead of showing stale text.
     */
    private void setLastUpdtdTxtVisibility() {
        String strLastUptdTime = "";
        if (deviceType != null && deviceType.equals("AP")) {
            strLastUptdTime = SessionManager.getInstance(mActivity).getAPListUpdatedTime();
        } else {
            strLastUptdTime = SessionManager.getInstance(mActivity).getSwitchListUpdatedTime();
        }

        if (strLastUptdTime != null && !strLastUptdTime.isEmpty() && mTvLastUpdatedTime != null) {
            mTvLastUpdatedTime.setText(strLastUptdTime);
            mTvLastUpdatedTime.setVisibility(View.VISIBLE);
        } else {
            if (mTvLastUpdatedTime != null) {
                mTvLastUpdatedTime.setVisibility(View.GONE);
            }
        }
    }
}

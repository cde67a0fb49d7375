/*
 * Shows the devices of one type, taken from the fragment arguments, as a pull-to-refresh list
 * filled from the device-list API. onCreateView must run injection, argument reading, view setup,
 * header setup and listener wiring in that order, since each later step uses fields set by the
 * earlier ones. onResume loads only when needsReload is set. onPause clears shouldHandleResponse
 * and cancels pending device-list requests, so late callbacks are dropped. Responses pass through
 * handleDeviceListResponse, which parses, filters and binds the list. Tapping a row opens a
 * NASInfo screen for that device.
 */
package com.android.netgeargenie.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.android.netgeargenie.R;
import com.android.netgeargenie.adapter.DashboardDevicesListAdapter;
import com.android.netgeargenie.appcontroller.AppController;
import com.android.netgeargenie.constant.AppUtilsBean;
import com.android.netgeargenie.control.HeaderViewManager;
import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.fragment.nas.NASInfo;
import com.android.netgeargenie.iclasses.HeaderViewClickListener;
import com.android.netgeargenie.models.CustomDialogBuilder;
import com.android.netgeargenie.models.GetDeviceListModel;
import com.android.netgeargenie.utils.APIRequestUtils;
import com.android.netgeargenie.utils.CommonCodeUtils;
import com.android.netgeargenie.utils.NetgearUtils;
import com.android.netgeargenie.utils.ParsingUtils;
import com.android.netgeargenie.view.MainDashBoard;
import com.android.netgeargenie.view.components.SuperSwipeRefreshLayout;
import com.android.netgeargenie.webservicesjsonrequest.ihelper.WebAPIStatusListener;

import dagger.android.support.AndroidSupportInjection;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONObject;

public class StorageFragment extends BaseFragment {

    /**
     * Filled by AndroidSupportInjection.inject in onCreateView; also holds the stored "last
     * updated" text between loads.
     */
    @Inject
    DataManager dataManager;
    private final String logTag = StorageFragment.class.getSimpleName();
    /**
     * Every device parsed from the latest response, before filtering by deviceType.
     */
    private List<GetDeviceListModel> deviceList;
    private DashboardDevicesListAdapter deviceListAdapter;
    private ListView deviceListView;
    private Activity activity;
    private View rootView;
    private TextView noDevicesView;
    private RelativeLayout loadingBar;
    private ProgressBar progressBar;
    private SuperSwipeRefreshLayout swipeRefreshLayout;
    private TextView lastUpdatedView;
    /**
     * Always this fragment once initViews runs; passed to each adapter that is built.
     */
    private StorageFragment fragment;
    /**
     * Gate for API callbacks: false after onPause, set back to true before each load started from
     * refresh or onResume.
     */
    private boolean shouldHandleResponse = true;
    /**
     * When true, onResume starts a load. It is set for the "NAS" type and after a row tap, so
     * other types load only on pull-to-refresh.
     */
    private boolean needsReload = false;
    /**
     * Compared case-insensitively with each device's type; stays empty when the arguments lack the
     * key.
     */
    private String deviceType = "";


    /**
     *  On click assigning click listener
     */
    private void assignClicks() {

        // A pull re-arms the response gate and reloads; the distance and enable callbacks are not
        // used.
        swipeRefreshLayout.setOnPullRefreshListener(new SuperSwipeRefreshLayout.OnPullRefreshListener() {
            @Override
            public void onRefresh() {
                NetgearUtils.showLog(logTag," Start Refreshing list");
                noDevicesView.setVisibility(View.GONE);
                // Needed because an earlier onPause may have left the gate closed, which would
                // discard this refresh's result.
                shouldHandleResponse = true;
                loadDeviceList(); //To reload
            }

            @Override
            public void onPullDistance(int distance) {

            }

            @Override
            public void onPullEnable(boolean enable) {

            }
        });

        deviceListView.setOnItemClickListener((parent, view, position, id) -> onDeviceItemClick(parent, view, position, id));


    }
    /**
     * Reads the filter type from the arguments; with no arguments nothing changes and deviceType
     * stays empty.
     */
    private void getBundleData(){
        if (getArguments() != null) {
            if(getArguments().containsKey("deviceType")) {
                deviceType = getArguments().getString("deviceType");
            }
            // Example: an argument of "switch" becomes "SW", so the filter compares device types
            // against "SW".
            if(deviceType.equalsIgnoreCase("SWITCH")){
                deviceType="SW";
            }
            NetgearUtils.showLog(logTag, " Device type : "+deviceType);


            // Makes the first onResume load the list for NAS; other types wait for a pull.
            if(deviceType.equalsIgnoreCase("NAS")){
                needsReload = true;
            }
        }
    }

    /**
     * Fetch device list from server
     */
    private void loadDeviceList() {
        // Starts the refresh spinner unless a pull already started it. The bar and progress hidden
        // here are shown again below, so both branches end with them visible.
        if (swipeRefreshLayout!=null) {
            if(!swipeRefreshLayout.isRefreshing()) {
                HeaderViewManager.getInstance().setProgressLoader(false, false);
                swipeRefreshLayout.setRefreshing(true);
                loadingBar.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
            }else{
                NetgearUtils.showLog(logTag," Swipe to refresh is in progress");
            }

            loadingBar.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.VISIBLE);
        }

        // Sent even when the swipe layout is null; a new listener is built for each call.
        callAPI(APIRequestUtils.getDeviceListAPI(activity, false), createDeviceListListener());
    }

    /**
     * Handles both success and false-status callbacks the same way.
     */
    private void handleDeviceListResponse(Object[] response) {
        // Loader and dialog are cleared before the gate check, so they close even when the result
        // is thrown away after onPause.
        HeaderViewManager.getInstance().setProgressLoader(false, false);
        NetgearUtils.hideProgressDialog();

        if(!shouldHandleResponse){ //If the user navigates to some other screens before the callback, its better to return
            return;
        }
        if (swipeRefreshLayout!=null) {
            if(swipeRefreshLayout.isRefreshing()) {
                swipeRefreshLayout.setRefreshing(false);
                loadingBar.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
            }
        }
        if (response != null) {
            // Stamped before parsing, so an empty or unmatched list still updates the time.
            dataManager.setNASListUpdatedTime(activity.getResources().getString(R.string.last_updated_with_colon) + " " + NetgearUtils.getCurrentTimeStamp());
            deviceList = new ArrayList<>();


            JSONObject jsonObject;
            // Expects response[2] to be an Object[] whose first element is the JSON object; any
            // other shape throws a cast or index exception.
            jsonObject = (JSONObject) ((Object[]) response[2])[0];
            deviceList = ParsingUtils.parseGetDeviceListResponse(activity, jsonObject);
            // Holds only the devices whose type matches deviceType.
            ArrayList<GetDeviceListModel> swipDeviceList = new ArrayList<>();
            noDevicesView.setVisibility(View.GONE);
            // An empty parse binds an empty list, reusing the adapter when one exists, and shows
            // the "no devices" text.
            if (deviceList == null || deviceList.isEmpty()) {
                NetgearUtils.showErrorLog(logTag, " Device List is empty");
                if (deviceListAdapter == null) {
                    deviceListAdapter = new DashboardDevicesListAdapter(activity, dataManager, swipDeviceList, this.fragment);
                    deviceListView.setAdapter(deviceListAdapter);
                } else {
                    deviceListAdapter.updateDeviceList(swipDeviceList);
                }
                noDevicesView.setVisibility(View.VISIBLE);
            } else {
                for(int i = 0;i <deviceList.size();i++){
                    NetgearUtils.showLog(logTag, " Device Type in device lkst : "+deviceList.get(i).getDeviceType());
                    // Example: with deviceType "SW", a device of type "sw" is kept and one of type
                    // "NAS" is dropped.
                    if(deviceType.equalsIgnoreCase(deviceList.get(i).getDeviceType())){
                        swipDeviceList.add(deviceList.get(i));
                    }
                }
            }
            NetgearUtils.showLog(logTag, " Storage List Size : "+swipDeviceList.size());
            /*If Storage List is empty means add empty animation in adapter */
            if (!swipDeviceList.isEmpty()) {
                // A non-empty result always gets a fresh adapter rather than an update of the old
                // one.
                noDevicesView.setVisibility(View.GONE);
                deviceListAdapter = new DashboardDevicesListAdapter(activity, dataManager, swipDeviceList, this.fragment);
                deviceListView.setAdapter(deviceListAdapter);
            } else {
                // An empty filtered list, whether from an empty parse or from no matches, reuses
                // the adapter if present.
                if(deviceListAdapter!=null){
                    deviceListAdapter.updateDeviceList(swipDeviceList);
                }else{
                    deviceListAdapter = new DashboardDevicesListAdapter(activity, dataManager, swipDeviceList, this.fragment);
                    deviceListView.setAdapter(deviceListAdapter);
                }
                noDevicesView.setVisibility(View.VISIBLE);
            }
            // Reads back the time stored above, so the header row shows this load's time.
            String strLastUptdTime = dataManager.getNASListUpdatedTime();
            if (!TextUtils.isEmpty(strLastUptdTime)) {
                if (lastUpdatedView != null) {
                    lastUpdatedView.setText(strLastUptdTime);
                    lastUpdatedView.setVisibility(View.VISIBLE);
                    NetgearUtils.showErrorLog(logTag, "strLastUptdTime: " + strLastUptdTime);
                }
            }
        }
    }

    /**
     * Requires rootView and activity to be set first; assignClicks and the load paths use the
     * views found here.
     */
    private void initViews() {
        fragment = this;
        deviceListView = rootView.findViewById(R.id.dashboard_devices_listview);
        RelativeLayout header =  rootView.findViewById(R.id.header);
        header.setVisibility(View.VISIBLE);
        swipeRefreshLayout = rootView.findViewById(R.id.activity_main_swipe_refresh_layout);
        // Inflated without a parent and installed as the pull-to-refresh header at the
        // setHeaderView call.
        View customLoaderView = ((LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.loading_bar_layout, null);
        loadingBar = rootView.findViewById(com.torvilor.insight.R.id.loading_bar);
        progressBar = rootView.findViewById(com.torvilor.insight.R.id.loading_progress);
        CommonCodeUtils.setColorFilter(progressBar.getIndeterminateDrawable(), ContextCompat.getColor(activity, R.color.tealish_Green));
        swipeRefreshLayout.setDefaultCircleBackgroundColor(R.color.transparent);
        swipeRefreshLayout.setDefaultCircleProgressColor(R.color.transparent);
        swipeRefreshLayout.setDefaultCircleShadowColor(R.color.transparent);
        swipeRefreshLayout.setTargetScrollWithLayout(false);
        swipeRefreshLayout.setHeaderView(customLoaderView);
        noDevicesView = rootView.findViewById(R.id.no_devices_found);
        noDevicesView.setVisibility(View.GONE);
        RelativeLayout searchbarLayout = rootView.findViewById(R.id.search_area_ll);
        searchbarLayout.setVisibility(View.GONE);
        // Added as a list header, so list position 0 is this row and device rows start at 1.
        View timeHeader = activity.getLayoutInflater().inflate(R.layout.device_list_time_header, null);
        lastUpdatedView = timeHeader.findViewById(R.id.loaderText);
        deviceListView.addHeaderView(timeHeader);
    }

    private void onDeviceItemClick(AdapterView<?> parent, View view, int position, long id) {
        // With a header view added, ListView.getAdapter() returns the header-aware wrapper, so the
        // position maps to the right device. Tapping the header row gives a null item and takes
        // the else branch.
        GetDeviceListModel model = (GetDeviceListModel) deviceListView.getAdapter().getItem(position);
        if (model != null) {
            AppUtilsBean.getInstance().setFromNetworkFragment(true);
            // Ensures the list reloads when the user comes back from the detail screen.
            needsReload = true;
            Bundle bundle = new Bundle();
            bundle.putString("deviceType", model.getDeviceType());
            bundle.putString("serialNo", model.getDeviceSerial());
            bundle.putString("deviceName", model.getDeviceName());
            bundle.putString("device_id", model.getDeviceId());
            bundle.putString("model_number", model.getDeviceModel());
            // The status is turned into text by string concatenation.
            bundle.putString("device_status", model.getDeviceStatus() + "");
            Fragment fragment = new NASInfo();
            fragment.setArguments(bundle);
            // Pushed onto the "tab_network_bar" stack of the dashboard.
            MainDashBoard.getInstance().pushFragments("tab_network_bar", fragment, true);
        } else {
            NetgearUtils.showErrorLog(logTag, "Model is null");
        }
    }


    /**
     * Show last updated time
     */
    private void showLastUpdatedTime() {
        // Shows the stored time if there is one; otherwise hides the header text.
        String strLastUptdTime = dataManager.getNASListUpdatedTime();
        if (!TextUtils.isEmpty(strLastUptdTime)) {
            if (lastUpdatedView != null) {
                lastUpdatedView.setText(strLastUptdTime);
                lastUpdatedView.setVisibility(View.VISIBLE);
                return;
            }
        }
        if (lastUpdatedView != null)
            lastUpdatedView.setVisibility(View.GONE);
    }

    /**
     * Method used to manage the Header View and its Callback interfaces.
     */
    public void manageHeaderView() {
        // Wires the shared header to this fragment's root view: back icon and listener on the
        // left, storage title, right side empty.
        HeaderViewManager.getInstance().initializeHeaderView(null, rootView, false, createHeaderListener());

        HeaderViewManager.getInstance().setHeading(true, getString(R.string.storage));
        HeaderViewManager.getInstance().setLeftSideHeaderView(true, false, R.drawable.back, "");
        HeaderViewManager.getInstance().setRightSideHeaderView(true, false, 0, "");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Must come first, since the later steps and callbacks read dataManager.
        AndroidSupportInjection.inject(this);
        rootView = inflater.inflate(R.layout.devices_fragment, container, false);
        activity = getActivity();
        // Arguments are read here so needsReload is set before the first onResume.
        getBundleData();
        initViews();
        manageHeaderView();
        assignClicks();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Hides any open soft keyboard tied to this view before it goes away.
        if (rootView != null) {
            NetgearUtils.hideKeyboard(activity, rootView);
        }
    }

    @Override
    public void onPause() {
        // The gate closes before the cancel, so any callback that still arrives is ignored.
        this.shouldHandleResponse = false;
        cancelDeviceListRequest();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Hides the dashboard's own footer and header, because this screen shows its own header.
        MainDashBoard.getInstance().manageFooterVisibility(false);
        MainDashBoard.getInstance().manageHeaderVisibility(false);

        // Re-tints the progress bar on each resume; it is null only if the view was never built.
        if (progressBar != null) {
            CommonCodeUtils.setColorFilter(progressBar.getIndeterminateDrawable(), ContextCompat.getColor(activity, R.color.tealish_Green));
        }
        showLastUpdatedTime();
        // Reloads only when the type is NAS or after returning from a row tap; each such load
        // reopens the gate.
        if(needsReload){
            this.shouldHandleResponse = true;
            loadDeviceList();
        }
    }

    /**
     * Cancels pending requests registered under the "get_device_list_request_key" tag.
     */
    private void cancelDeviceListRequest() {
        AppController.getInstance().cancelPendingRequests("get_device_list_request_key");
    }

    /**
     * Success and false status both go to handleDeviceListResponse; failure shows a message
     * dialog.
     */
    private WebAPIStatusListener createDeviceListListener() {
        return new WebAPIStatusListener() {
            @Override
            public void trueStatus(Object... response) {
                handleDeviceListResponse(response);
            }

            @Override
            public void falseStatus(Object... response) {
                handleDeviceListResponse(response);
            }

            @Override
            public void failureStatus(Object... response) {
                // Unlike handleDeviceListResponse, this checks the gate first, so loaders stay
                // untouched once paused.
                if (!shouldHandleResponse) { //If the user navigates to some other screens before the callback, its better to return
                    return;
                }
                HeaderViewManager.getInstance().setProgressLoader(false, false);
                NetgearUtils.hideProgressDialog();
                if (swipeRefreshLayout!=null) {
                    if(swipeRefreshLayout.isRefreshing()) {
                        swipeRefreshLayout.setRefreshing(false);
                        loadingBar.setVisibility(View.GONE);
                        progressBar.setVisibility(View.GONE);
                    }
                }
                if (response != null) {
                    // Expects response[0] to be the message text, shown in a dialog with an OK
                    // button and a close button.
                    String query = (String) response[0];
                    CustomDialogBuilder customConfirmationDailog = new CustomDialogBuilder.Builder().title("")
                            .boolIsNeedToShowTitle(false).strMsg(query).boolIsNeedToMessage(true)
                            .btnMsg(activity.getResources().getString(R.string.ok)).boolIsNeedToShowOKBtn(true)
                            .choiceDialogClickListener(null).boolIsNeedToShowCrossButton(true)
                            .build();
                    showCustomDialog(customConfirmationDailog);
                }
            }

        };
    }

    /**
     * Return the header click listener
     */
    private HeaderViewClickListener createHeaderListener() {
        // The left header button acts as system back; the right one does nothing.
        return new HeaderViewClickListener() {
            @Override
            public void onClickOfHeaderLeftView() {
                activity.onBackPressed();
            }

            @Override
            public void onClickOfHeaderRightView() {
                // Nothing to do here
            }
        };
    }
}

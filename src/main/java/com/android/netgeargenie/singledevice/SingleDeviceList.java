/*
 * Shows a list of devices of the one type named by the "deviceType" argument and opens the right
 * screen for a device the user taps. onCreateView injects the view models, reads the arguments,
 * binds the views and starts observing the view models; each onResume then fetches the list from
 * the API and, on Wi-Fi, starts local discovery through a ScanManagerControl. onDeviceListReceived
 * filters the API response by deviceType, rebuilds the adapter and schedules a satellite-status
 * fetch ten seconds later; polling updates from instantMeshVM keep rescheduling that fetch until
 * stopAllTimerAndDiscovery clears discoveryActive. deviceList, discoveredDevices, deviceType and
 * scanManager are shared by these paths, and stopProgress merges discovery results into the API
 * list.
 */
package com.android.netgeargenie.singledevice;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.android.netgeargenie.R;
import com.android.netgeargenie.adapter.SingleDeviceListAdapter;
import com.android.netgeargenie.br.BRInfo;
import com.android.netgeargenie.constant.AppUtilsBean;
import com.android.netgeargenie.control.HeaderViewManager;
import com.android.netgeargenie.control.ScanManagerControl;
import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.fragment.BaseFragment;
import com.android.netgeargenie.fragment.LocalApDashboardFragment;
import com.android.netgeargenie.fragment.LocalSwitchDashboardFragment;
import com.android.netgeargenie.iclasses.HeaderViewClickListener;
import com.android.netgeargenie.models.DiscoveredDeviceModel;
import com.android.netgeargenie.models.GetDeviceListModel;
import com.android.netgeargenie.networkdevicelist.NetworkDeviceListNavigator;
import com.android.netgeargenie.networkdevicelist.NetworkDeviceListVM;
import com.android.netgeargenie.pr.PRInfo;
import com.android.netgeargenie.switchtoinsight.SwitchToInsightModeVM;
import com.android.netgeargenie.switchtoinsight.SwitchtoinsightModeNavigator;
import com.android.netgeargenie.utils.CommonCodeUtils;
import com.android.netgeargenie.utils.CustomDialogUtils;
import com.android.netgeargenie.utils.NetgearUtils;
import com.android.netgeargenie.view.APInfo;
import com.android.netgeargenie.view.MainDashBoard;
import com.android.netgeargenie.view.OrbiProInfo;
import com.android.netgeargenie.view.SwitchInfo;
import com.android.netgeargenie.view.UnmanagedDeviceDashboard;
import com.android.netgeargenie.view.components.CustomTextView;
import com.android.netgeargenie.view.components.SuperSwipeRefreshLayout;
import com.android.netgeargenie.wifi.instantmesh.InstantMeshVM;

import dagger.android.support.AndroidSupportInjection;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * Implements NetworkDeviceListNavigator and SwitchtoinsightModeNavigator so the two view models
 * can call back into it after their API calls, and SingleDeviceListAdapter.OnItemClick so list
 * rows report taps here.
 */
public class SingleDeviceList extends BaseFragment implements NetworkDeviceListNavigator, SwitchtoinsightModeNavigator,
        SingleDeviceListAdapter.OnItemClick {


    /**
     * Tag passed to every NetgearUtils log call in this class.
     */
    String logTag = SingleDeviceList.class.getSimpleName();
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView; after unbinding,
     * the bound view fields are null, which is why later callbacks check them before use.
     */
    Unbinder unbinder;

    @BindView(R.id.mRecyclerList)
    RecyclerView mRecyclerList;
    @BindView(R.id.no_devices_found)
    CustomTextView noDevicesFound;
    @BindView(R.id.search_area_ll)
    RelativeLayout searchAreaLl;
    @BindView(R.id.loading_bar)
    RelativeLayout mRlLoadingBar;
    @BindView(R.id.loading_progress)
    ProgressBar mLoadingProgress;
    @BindView(R.id.loaderText)
    TextView mTvLastUpdatedTime;
    @BindView(R.id.activity_main_swipe_refresh_layout)
    SuperSwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Latest scan result stored by onScanDataReceived; it is only read by stopProgress, which
     * merges it into deviceList.
     */
    private List<DiscoveredDeviceModel> discoveredDevices;
    /**
     * Device list shown by the adapter: first taken from the "device_list" argument, then replaced
     * by each filtered API response, and reset to an empty list on a failed response.
     */
    private List<GetDeviceListModel> deviceList;

    @Inject
    NetworkDeviceListVM networkDeviceListVM;
    @Inject
    SwitchToInsightModeVM switchToInsightModeVM;
    @Inject
    InstantMeshVM instantMeshVM;
    @Inject
    DataManager dataManager;

    /**
     * Created in setupViews and rebuilt by onDeviceListReceived whenever a non-empty list arrives,
     * so code that touches the list must go through this field rather than keep its own reference.
     */
    private SingleDeviceListAdapter adapter;
    /**
     * Reset to null in every onCreateView so the next discovery run builds a new
     * ScanManagerControl; it stays null when deviceType is not "SW", "AP" or "ORBI".
     */
    private ScanManagerControl scanManager;
    private View rootView;
    /**
     * Serial number of the device last passed to callSwitchInsideModeAPI, kept so the failure
     * callback can hand it to the failure dialog.
     */
    private String serialNo = "";
    /**
     * Set when a device screen is opened through openDeviceByType; onResume only logs it.
     */
    private boolean apApiNeeded = false;
    /**
     * Type key that drives the list filter, header title, discovery mode and timestamp slot; ""
     * until getBundleData reads the argument.
     */
    private String deviceType = "";
    /**
     * Starts true and is cleared by stopAllTimerAndDiscovery; while false, polling changes no
     * longer schedule satellite-status fetches.
     */
    private boolean discoveryActive = true;
    /**
     * Model list read from the supported-model data in onCreateView and given to every
     * ScanManagerControl created here.
     */
    private List<String> supportedModels = new ArrayList<>();
    /**
     * Set when discovery cannot start because Wi-Fi is down; onDeviceListReceived then calls
     * stopProgress itself, since no scan will end the loading state.
     */
    private boolean wifiDisconnected = false;

    /**
     * Only acts while the swipe layout is bound, so a call after onDestroyView does nothing; it
     * turns off the header's loader and shows the in-list loading bar instead.
     */
    private void showLoadingBar() {
        if (mSwipeRefreshLayout != null) {
            NetgearUtils.showLog(logTag, " Swipe to refresh is not in  progress");
            HeaderViewManager.getInstance().setProgressLoader(false, true);
            if (mRlLoadingBar != null && mLoadingProgress != null) {
                mRlLoadingBar.setVisibility(View.VISIBLE);
                mLoadingProgress.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * Stores the localized "last updated" label plus the current time in the slot for deviceType:
     * "AP", "BR_PR" and "ORBI" each have their own slot, and every other type, "SW" included,
     * writes to the switch slot; updateLastUpdatedLabel reads the same slots back.
     */
    private void saveListUpdatedTime() {
        if (getActivity() != null) {
            if (deviceType != null && deviceType.equals("AP")) {
                dataManager.setAPListUpdatedTime(getActivity().getResources().getString(R.string.last_updated_with_colon) + " " + NetgearUtils.getCurrentTimeStamp());
            } else if (deviceType != null && deviceType.equals("BR_PR")) {
                dataManager.setRouterListUpdatedTime(getActivity().getResources().getString(R.string.last_updated_with_colon) + " " + NetgearUtils.getCurrentTimeStamp());
            } else if (deviceType != null && deviceType.equals("ORBI")) {
                dataManager.setOrbiListUpdatedTime(getActivity().getResources().getString(R.string.last_updated_with_colon) + " " + NetgearUtils.getCurrentTimeStamp());
            } else {
                dataManager.setSwitchListUpdatedTime(getActivity().getResources().getString(R.string.last_updated_with_colon) + " " + NetgearUtils.getCurrentTimeStamp());
            }
        }
    }


    /**
     * Online, shows the loader and asks networkDeviceListVM for the list, whose result comes back
     * through onDeviceListReceived or the navigator callbacks; offline, hides the loader and shows
     * the popup with code 0 without calling the API.
     */
    private void fetchDeviceList() {
        if (NetgearUtils.isOnline(getActivity())) {
            showLoadingBar();
            networkDeviceListVM.callGetDeviceListApi();
        } else {
            if (mRlLoadingBar != null && mLoadingProgress != null) {
                mRlLoadingBar.setVisibility(View.GONE);
                mLoadingProgress.setVisibility(View.GONE);
            }
            showPopupForSessionInvalidAndNoInternetAccess(0);
        }
    }

    /**
     * Creates the scan manager on first use with a mode string chosen by deviceType, and on later
     * calls reuses it by calling decideDiscoveryProtocol; any other type, such as "BR_PR", leaves
     * scanManager null, so no discovery runs.
     */
    private void startDiscovery() {
        if (getActivity() != null && NetgearUtils.isWifiConnected(getActivity())) {
            if (scanManager == null) {
                NetgearUtils.showLog(logTag, "scanManagerControl is null");

                // "SW" and "AP" map to "ONLY_SWITCH" and "ONLY_LOCAL_AP"; this fragment is passed
                // in as one of the constructor arguments.
                if (deviceType.equals("SW")) {
                    scanManager = new ScanManagerControl(getActivity(), null, "ONLY_SWITCH", null, this, null, null, supportedModels);
                } else if (deviceType.equals("AP")) {
                    scanManager = new ScanManagerControl(getActivity(), null, "ONLY_LOCAL_AP", null, this, null, null, supportedModels);
                } else if (deviceType.equals("ORBI")) {
                    scanManager = new ScanManagerControl(getActivity(), null, "ONLY_ORBI", null, this, null, null, supportedModels);
                }

            } else {
                scanManager.decideDiscoveryProtocol();
            }
        } else {
            // Without a Wi-Fi connection no scan is started and the flag tells
            // onDeviceListReceived to clear the progress itself.
            wifiDisconnected = true;
        }
    }

    /**
     * Posts to the main looper, so fetchSatelliteStatus runs on the UI thread 10000 ms later and
     * reads deviceList as it is then, not as it was when scheduled; offline, it shows the popup
     * instead.
     */
    private void scheduleSatelliteStatusFetch() {
        if (NetgearUtils.isOnline(getActivity())) {
            new Handler(Looper.getMainLooper()).postDelayed(() -> fetchSatelliteStatus(), 10000L);
        } else {
            showPopupForSessionInvalidAndNoInternetAccess(0);
        }
    }

    /**
     * Reads the optional "device_list" and "deviceType" arguments; a missing key leaves the field
     * at its default, so deviceList may stay null and deviceType "".
     */
    private void getBundleData() {
        if (getArguments() != null) {
            if (getArguments().containsKey("device_list")) {
                deviceList = (ArrayList) getArguments().getSerializable("device_list");
            }
            if (getArguments().containsKey("deviceType")) {
                deviceType = getArguments().getString("deviceType");
            }
            NetgearUtils.showLog(logTag, " Device Type : " + deviceType);
            if (deviceList != null) {
                NetgearUtils.showLog(logTag, " Device  List  size : " + deviceList.size());
            }
        }
    }

    /**
     * Creates a Bundle with common device information
     * @param model The device list model containing device information
     * @return Bundle with common device arguments
     */
    private Bundle createDeviceBundle(GetDeviceListModel model) {
        // Keys shared by every device screen; device_status is stored as text, so a status of 1
        // becomes "1", and comingFrom carries this class's simple name.
        Bundle bundle = new Bundle();
        bundle.putString("deviceType", model.getDeviceType());
        bundle.putString("serialNo", model.getDeviceSerial());
        bundle.putString("deviceName", model.getDeviceName());
        bundle.putString("device_id", model.getDeviceId());
        bundle.putString("model_number", model.getDeviceModel());
        bundle.putSerializable("selected_switch_model", model);
        bundle.putString("comingFrom", getClass().getSimpleName());
        bundle.putString("device_status", "" + model.getDeviceStatus());
        return bundle;
    }

    /**
     * Opens device details based on device type and status
     * @param model The device list model containing device information
     */
    private void openDeviceDetails(GetDeviceListModel model) {
        // Local deviceType is the tapped model's type and shadows the field holding the list's
        // type.
        String deviceType = model.getDeviceType();
        Bundle bundle = createDeviceBundle(model);
        bundle.putString("customGroupId", model.getCustomGroupId());
        bundle.putString("groupName", model.getGroupName());

        // A device counts as managed when the country is supported, its remote-management status
        // is neither "0" nor "2" and priStatus is not 43; anything else goes to the unmanaged
        // dashboard. A null remote-management status passes these string tests.
        if (dataManager.isCountrySupported() && !"0".equalsIgnoreCase(model.getRemoteMgmtSt())
                && !"2".equalsIgnoreCase(model.getRemoteMgmtSt()) && 43 != model.getPriStatus()) {

            // Status 0 or 1 opens the full device screen by type; any other status opens a local
            // dashboard, e.g. an "AP" with status 2 goes to LocalApDashboardFragment, while a "BR"
            // or "PR" with that status is only logged.
            if (model.getDeviceStatus() == 0 || model.getDeviceStatus() == 1) {
                openDeviceByType(deviceType, bundle, model);
            } else {
                if (deviceType.equalsIgnoreCase("AP")) {
                    openLocalApDashboard(bundle, model);
                } else if (deviceType.equalsIgnoreCase("SW") ||
                        deviceType.equalsIgnoreCase("SWITCH")) {
                    openLocalSwitchDashboard(bundle, model);
                }  else if (deviceType.equalsIgnoreCase("ORBI")) {
                    openOrbiInfo(bundle);
                } else {
                    NetgearUtils.showLog(logTag, "local device and mStrDeviceType is :" + deviceType);
                }
            }

        } else {
            openUnmanagedDevice(model);
        }
    }

    /**
     * Needs the ButterKnife binding already done, because it touches bound views; registering both
     * navigators here lets the view models call manageNwDeviceFalseResponse and the other
     * callbacks on this fragment. The first adapter is built on the deviceList from the arguments,
     * which may be null.
     */
    private void setupViews() {
        networkDeviceListVM.setNavigator(this);
        switchToInsightModeVM.setNavigator(this);
        searchAreaLl.setVisibility(View.GONE);
        mRlLoadingBar.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.white));
        setupSwipeRefresh();
        mRecyclerList.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new SingleDeviceListAdapter(getActivity(), deviceList, this, this, dataManager);
        mRecyclerList.setAdapter(adapter);
    }

    /**
     * Handle polling state changes
     */
    private void onPollingChanged(Boolean isPolling) {
        // Refreshes the rows on every polling change, true or false, so the adapter redraws
        // whatever status data it reads.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        // A null or false value only redraws; true reschedules the fetch, so each polling start
        // leads to another status call ten seconds later while discoveryActive holds.
        if (isPolling != null && isPolling && discoveryActive) {
            scheduleSatelliteStatusFetch();
        }
    }

    /**
     * Observe ViewModels for data changes
     */
    private void observeViewModels() {
        // Observe error messages
        networkDeviceListVM.getErrorPopupCode().observe(getViewLifecycleOwner(),
                this::showPopupForSessionInvalidAndNoInternetAccess);

        // Observe error messages
        switchToInsightModeVM.getErrorPopupCode().observe(getViewLifecycleOwner(),
                this::showPopupForSessionInvalidAndNoInternetAccess);

        // Observe device list responses
        networkDeviceListVM.getNwDeviceListMutableData().observe(getViewLifecycleOwner(),
                this::onDeviceListReceived);

        // Observe polling state changes
        instantMeshVM.isPollingStart().observe(getViewLifecycleOwner(),
                this::onPollingChanged);
    }


    /*** Individual device opening methods *****/
    /**
     * Opens AP information fragment
     */
    private void openApInfo(Bundle bundle) {
        // Pushed on the "tab_network_bar" tab, unlike the other device screens, which use
        // "tab_device_bar".
        bundle.putString("comingFrom", getClass().getSimpleName());
        Fragment localApDashboardFragment = new APInfo();
        localApDashboardFragment.setArguments(bundle);
        MainDashBoard.getInstance().pushFragments("tab_network_bar", localApDashboardFragment, true);
    }

    /**
     * Opens device by type based on device type
     */
    private void openDeviceByType(String deviceType, Bundle bundle, GetDeviceListModel model) {
        // Both flags are set before the type check, so an unmatched type still sets them while
        // opening nothing.
        apApiNeeded = true;
        AppUtilsBean.getInstance().setFromNetworkFragment(true);

        // Only "SW" is matched for switches here, while openDeviceDetails also routes "SWITCH" to
        // the local switch dashboard; "SW", "BR", "PR" and "ORBI" screens get FromNetwork set to
        // true, the AP screen does not.
        if (deviceType.equalsIgnoreCase("AP")) {
            openApInfo(bundle);
        } else if (deviceType.equalsIgnoreCase("SW")) {
            Fragment localSwitchDashboardFragment = new SwitchInfo();
            bundle.putBoolean("FromNetwork", true);
            localSwitchDashboardFragment.setArguments(bundle);
            MainDashBoard.getInstance().pushFragments("tab_device_bar", localSwitchDashboardFragment, true);
        } else if (deviceType.equalsIgnoreCase("BR")) {
            // The BR screen gets the model under "selected_br_model" and the PR screen under "PR",
            // in addition to "selected_switch_model" from createDeviceBundle.
            bundle.putSerializable("selected_br_model", model);
            Fragment localBRDashboardFragment = new BRInfo();
            bundle.putBoolean("FromNetwork", true);
            localBRDashboardFragment.setArguments(bundle);
            MainDashBoard.getInstance().pushFragments("tab_device_bar", localBRDashboardFragment, true);
        } else if (deviceType.equalsIgnoreCase("PR")) {
            bundle.putSerializable("PR", model);
            Fragment localPRDashboardFragment = new PRInfo();
            bundle.putBoolean("FromNetwork", true);
            localPRDashboardFragment.setArguments(bundle);
            MainDashBoard.getInstance().pushFragments("tab_device_bar", localPRDashboardFragment, true);
        }else if (deviceType.equalsIgnoreCase("ORBI")) {
            openOrbiInfo(bundle);
        }
    }

    /**
     * Opens local AP dashboard
     */
    private void openLocalApDashboard(Bundle bundle, GetDeviceListModel model) {
        // The local dashboards read the model under "model".
        bundle.putSerializable("model", model);
        AppUtilsBean.getInstance().setFromNetworkFragment(true);
        Fragment localApDashboardFragment = new LocalApDashboardFragment();
        localApDashboardFragment.setArguments(bundle);
        MainDashBoard.getInstance().pushFragments("tab_device_bar", localApDashboardFragment, true);
    }

    /**
     * Opens local switch dashboard
     */
    private void openLocalSwitchDashboard(Bundle bundle, GetDeviceListModel model) {
        bundle.putSerializable("model", model);
        // The isSmartPro key is only added when the model qualifies, so its absence means false to
        // the reader.
        if (NetgearUtils.isSmartProDevice(dataManager, model.getDeviceModel())) {
            bundle.putBoolean("isSmartPro", true);
        }
        AppUtilsBean.getInstance().setFromNetworkFragment(true);
        Fragment localSwitchDashboardFragment = new LocalSwitchDashboardFragment();
        localSwitchDashboardFragment.setArguments(bundle);
        MainDashBoard.getInstance().pushFragments("tab_device_bar", localSwitchDashboardFragment, true);
    }


    /**
     * Opens Orbi information fragment
     */
    private void openOrbiInfo(Bundle bundle) {
        Fragment orbiProInfo = new OrbiProInfo();
        bundle.putBoolean("FromNetwork", true);
        orbiProInfo.setArguments(bundle);
        MainDashBoard.getInstance().pushFragments("tab_device_bar", orbiProInfo, true);
    }

    /**
     * Opens unmanaged device dashboard
     */
    private void openUnmanagedDevice(GetDeviceListModel model) {
        // Stops scans and clears discoveryActive before leaving the list.
        stopAllTimerAndDiscovery();
        if (getActivity() != null) {
            // Builds its own bundle rather than using createDeviceBundle, adding the MAC address,
            // the country-support flag and priStatus that the unmanaged dashboard receives.
            Bundle bundle = new Bundle();
            bundle.putString("deviceType", model.getDeviceType());
            bundle.putString("serialNo", model.getDeviceSerial());
            bundle.putString("device_model", model.getDeviceModel());
            bundle.putString("deviceName", model.getDeviceName());
            bundle.putString("device_mac_address", model.getMacAddress());
            bundle.putBoolean("CountrySupported", dataManager.isCountrySupported());
            bundle.putInt("priStatus", model.getPriStatus());
            Fragment unmanagedDevice = new UnmanagedDeviceDashboard();
            // When the account organization is locked nothing is pushed, so the tap only stops
            // discovery.
            if (!dataManager.getBoolForAccountOrganizationLocked()) {
                unmanagedDevice.setArguments(bundle);
                MainDashBoard.getInstance().pushFragments("tab_device_bar", unmanagedDevice, true);
                MainDashBoard.getInstance().manageFooterVisibility(false);
                // The selected network is switched only when both ID and name are present, so the
                // two stored values are never updated one without the other.
                if (!TextUtils.isEmpty(model.getNetworkId()) && !TextUtils.isEmpty(model.getNetworkName())) {
                    dataManager.setNetworkID(model.getNetworkId());
                    dataManager.setCurrentSelectedNetwork(model.getNetworkName());
                }
            }
        }
    }

    /**
     * Handle device list API response
     */
    private void onDeviceListReceived(ArrayList<GetDeviceListModel> deviceList) {
        // The field gets an empty list only when nothing is held yet, so a response that arrives
        // while another fragment is on top keeps the held list.
        if (this.deviceList == null) {
            this.deviceList = new ArrayList<>();
        }
        // Only the fragment on top updates its views and timestamp; a hidden instance keeps its
        // list but still reaches the scheduling at the end.
        if (MainDashBoard.currentFragment instanceof SingleDeviceList) {
            saveListUpdatedTime();
            // Starts from an empty list so an empty or null response shows the "no devices" text
            // instead of the previous rows.
            this.deviceList = new ArrayList<>();
            noDevicesFound.setVisibility(View.GONE);

            if (deviceList != null && !deviceList.isEmpty()) {
                // Filters the full response down to deviceType, e.g. five devices of which two are
                // "AP" leave two rows for an "AP" list.
                this.deviceList = networkDeviceListVM.getFileterdDeviceList(deviceList, deviceType);
            } else {
                NetgearUtils.showErrorLog(logTag, " Device List is empty");
            }
            NetgearUtils.showLog(logTag, " Storage List Size : " + this.deviceList.size());

            if (!this.deviceList.isEmpty()) {
                noDevicesFound.setVisibility(View.GONE);
                // A new adapter is attached for every non-empty response, which drops the old
                // adapter and any state it held.
                adapter = new SingleDeviceListAdapter(getActivity(), this.deviceList, this, this, dataManager);
                mRecyclerList.setAdapter(adapter);
                updateLastUpdatedLabel();
            } else {
                refreshAdapter();
                noDevicesFound.setVisibility(View.VISIBLE);
            }
            // With no running scan the loading state would otherwise stay up, so stopProgress
            // clears it here; "BR_PR" never creates a scan manager, so it is cleared for that type
            // as well.
            if (wifiDisconnected){
                stopProgress();
            }

            if ("BR_PR".equals(deviceType)){
                stopProgress();
            }
        }
        // Runs whether or not this fragment is on top, so a satellite-status fetch is scheduled
        // after every response.
        scheduleSatelliteStatusFetch();
    }

    /**
     * Hands the current list to the existing adapter when there is one, and otherwise creates and
     * attaches a new one.
     */
    private void refreshAdapter() {
        if (adapter != null) {
            NetgearUtils.showLog(logTag, "update the list");
            adapter.updateDeviceList(this.deviceList);
        } else {
            adapter = new SingleDeviceListAdapter(getActivity(), this.deviceList, this, this, dataManager);
            mRecyclerList.setAdapter(adapter);
        }
    }

    /**
     * Each view is checked on its own because callbacks can arrive after onDestroyView has unbound
     * them.
     */
    private void hideLoadingIndicators() {
        if (mRlLoadingBar != null)
            mRlLoadingBar.setVisibility(View.GONE);

        if (mLoadingProgress != null)
            mLoadingProgress.setVisibility(View.GONE);

        if (mSwipeRefreshLayout != null)
            mSwipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Set header title based on device type
     */
    private void setHeaderTitle() {
        if (getActivity() != null) {
            switch (deviceType) {
                case "AP":
                    HeaderViewManager.getInstance().setHeading(true, getActivity().getResources().getString(R.string.txt_heading_access_points));
                    break;
                case "SW":
                    HeaderViewManager.getInstance().setHeading(true, getActivity().getResources().getString(R.string.switches1));
                    break;
                case "ORBI":
                    HeaderViewManager.getInstance().setHeading(true, getActivity().getResources().getString(R.string.orbi));
                    break;
                default:
                    HeaderViewManager.getInstance().setHeading(true, getActivity().getResources().getString(R.string.devices));
                    break;
            }
        }
    }

    /**
     * Reads the slot that saveListUpdatedTime writes for the same deviceType, with the switch slot
     * as the fallback; a null or empty value hides the label rather than showing blank text.
     */
    private void updateLastUpdatedLabel() {
        String lastUpdatedTime;
        if (deviceType != null && deviceType.equals("AP")) {
            lastUpdatedTime = dataManager.getAPListUpdatedTime();
        } else if (deviceType != null && deviceType.equals("BR_PR")) {
            lastUpdatedTime = dataManager.getRouterListUpdatedTime();
        } else if (deviceType != null && deviceType.equals("ORBI")) {
            lastUpdatedTime = dataManager.getOrbiListUpdatedTime();
        } else {
            lastUpdatedTime = dataManager.getSwitchListUpdatedTime();
        }

        if (lastUpdatedTime != null && !lastUpdatedTime.isEmpty()) {
            if (mTvLastUpdatedTime != null) {
                mTvLastUpdatedTime.setText(lastUpdatedTime);
                mTvLastUpdatedTime.setVisibility(View.VISIBLE);
            }
        } else if (mTvLastUpdatedTime != null) {
            mTvLastUpdatedTime.setVisibility(View.GONE);
        }
    }

    /**
     * Skipped while the activity is finishing; it inflates loading_bar_layout without a parent as
     * the swipe layout's custom header, tints the progress bar and sets the default circle colors
     * so the header view stands in for the stock indicator.
     */
    private void setupSwipeRefresh() {
        if (getActivity() != null && !getActivity().isFinishing()) {
            LayoutInflater layoutInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = layoutInflater.inflate(R.layout.loading_bar_layout, null);
            CommonCodeUtils.setColorFilter(mLoadingProgress.getIndeterminateDrawable(), ContextCompat.getColor(getActivity(), R.color.tealish_Green));
            // set colors
            mSwipeRefreshLayout.setDefaultCircleBackgroundColor(R.color.transparent);
            mSwipeRefreshLayout.setDefaultCircleProgressColor(R.color.transparent);
            mSwipeRefreshLayout.setDefaultCircleShadowColor(R.color.transparent);
            mSwipeRefreshLayout.setTargetScrollWithLayout(false);
            mSwipeRefreshLayout.setHeaderView(view);
        }
    }

    /**
     * Stores serialNo and deviceType in the fields so manageSwitchToInsightModeFalseResponse can
     * pass them on; the deviceType field written here is the same one used for list filtering,
     * titles and discovery mode. The progress dialog is shown before the online check.
     */
    public void callSwitchInsideModeAPI(String serialNo, String deviceType) {
        this.serialNo = serialNo;
        this.deviceType = deviceType;
        if (getActivity() != null) {
            showHideProgressDialog(getActivity().getResources().getString(R.string.insight_switching_msg), 0);
            if (NetgearUtils.isOnline(getActivity())) {
                switchToInsightModeVM.callSwitchToInsightModeApi(serialNo, this.deviceType);
            } else {
                showPopupForSessionInvalidAndNoInternetAccess(0);
            }
        }
    }

    /**
     * Manage header view configuration
     */
    public void manageHeaderView() {
        // The header must be initialized on rootView before the title, sub heading and side views
        // are set on it.
        HeaderViewManager.getInstance().initializeMultiTitleHeaderView(null, rootView, false, createHeaderListener());
        setHeaderTitle();
        HeaderViewManager.getInstance().setSubHeading(true, dataManager.getCurrentSelectedNetwork());
        HeaderViewManager.getInstance().setLeftSideHeaderView(true, false, R.drawable.back, "");
        HeaderViewManager.getInstance().setRightSideHeaderView(true, false, 0, "");
        HeaderViewManager.getInstance().setProgressLoader(false, true);
    }

    /**
     * Called on a failed list response: the list is emptied even when another fragment is on top,
     * but only the visible list hides the loaders, stamps the time and shows the "no devices"
     * text.
     */
    @Override
    public void manageNwDeviceFalseResponse() {
        deviceList = new ArrayList<>();
        if (MainDashBoard.currentFragment instanceof SingleDeviceList) {
            hideLoadingIndicators();
            saveListUpdatedTime();
            refreshAdapter();
            noDevicesFound.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Dismisses the progress dialog, then passes this fragment, the failure text and code, and the
     * serial number and type stored by callSwitchInsideModeAPI to the shared failure dialog.
     */
    @Override
    public void manageSwitchToInsightModeFalseResponse(String failureMessage, String statusCode) {
        showHideProgressDialog("", View.GONE);
        NetgearUtils.displayFailureOfSwitchToIM(getActivity(), this, failureMessage, statusCode, serialNo, deviceType);
    }

    /**
     * Dismisses the progress dialog and, when attached, shows the mode-change confirmation.
     */
    @Override
    public void manageSwitchToInsightModeTrueResponse() {
        showHideProgressDialog("", View.GONE);
        if (getActivity() != null) {
            String message = getActivity().getResources().getString(R.string.device_mode_change);
            CustomDialogUtils.customAlertDialogWithGradiantBtn(getActivity(), "", message, getActivity().getResources().getString(R.string.ok), null, true);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Injection comes first, so the view models and dataManager are set before any setup below
        // uses them.
        AndroidSupportInjection.inject(this);
        rootView = inflater.inflate(R.layout.single_device_list, container, false);
        // Forces startDiscovery to create a fresh scan manager for the new view.
        scanManager = null;
        getBundleData();
        // Binding must follow inflation and precede setupViews, which touches the bound views.
        unbinder = ButterKnife.bind(SingleDeviceList.this, rootView);

        setupViews();
        NetgearUtils.statusBarColor(getActivity(), true);
        manageHeaderView();
        setupPullToRefresh();
        observeViewModels();
        // Looks up the "IM" entry of the supported-model data and then its "SW" list; the result
        // is used for every device type, and it is set before onResume starts discovery.
        supportedModels = (List) ((Map) dataManager.getSupportedModelData().get("IM")).get("SW");

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the ButterKnife-bound fields, which is why the loader and refresh helpers check
        // for null.
        unbinder.unbind();
    }

    /**
     * Handle device item clicks
     */
    @Override
    public void onItemClick(GetDeviceListModel getDeviceListModel) {
        // Discovery is stopped and discoveryActive cleared before the null check, so even a null
        // model ends scanning and polling reschedules.
        stopAllTimerAndDiscovery();
        if (getDeviceListModel != null) {
            openDeviceDetails(getDeviceListModel);
        } else {
            NetgearUtils.showLog(logTag, "Model is null");
        }
    }

    /**
     * Refresh device list
     */
    public void onRefreshList() {
        // Pull-to-refresh path: closes the current scan, refetches the list and starts discovery
        // again with the same mode choice as startDiscovery; unlike stopAllTimerAndDiscovery, it
        // leaves discoveryActive unchanged, so polling keeps rescheduling.
        NetgearUtils.showLog(logTag, " Refresh List ");
        HeaderViewManager.getInstance().setProgressLoader(false, true);
        stopOnlyDiscovery();
        fetchDeviceList();
        if (getActivity() != null && NetgearUtils.isWifiConnected(getActivity())) {
            if (scanManager == null) {
                if (deviceType.equals("SW")) {
                    scanManager = new ScanManagerControl(getActivity(), null, "ONLY_SWITCH", null, this, null, null, supportedModels);
                } else if (deviceType.equals("AP")) {
                    scanManager = new ScanManagerControl(getActivity(), null, "ONLY_LOCAL_AP", null, this, null, null, supportedModels);
                } else if (deviceType.equals("ORBI")) {
                    scanManager = new ScanManagerControl(getActivity(), null, "ONLY_ORBI", null, this, null, null, supportedModels);
                }
            } else {
                scanManager.decideDiscoveryProtocol();
            }
        } else {
            wifiDisconnected = true;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Hides the main dashboard's own header and footer while this list is shown.
        MainDashBoard.getInstance().manageHeaderVisibility(false);
        MainDashBoard.getInstance().manageFooterVisibility(false);
        NetgearUtils.showLog(logTag, " isAPINeedToCall:  " + apApiNeeded);
        updateLastUpdatedLabel();
        fetchDeviceList();
        startDiscovery();
    }

    /**
     * Handle scan data received
     */
    public void onScanDataReceived(List<DiscoveredDeviceModel> devices) {
        NetgearUtils.showLog(logTag, "onScanDataReceived() called");
        discoveredDevices = devices;
    }

    /**
     * Acts only while this list is on top; an empty message is replaced by the generic error text
     * before the dialog opens.
     */
    @Override
    public void showNwDeviceWarningPopUpOnApi(String message) {
        if (MainDashBoard.currentFragment instanceof SingleDeviceList) {
            hideLoadingIndicators();
            if (getActivity() != null) {
                if (TextUtils.isEmpty(message)) {
                    message = getActivity().getResources().getString(R.string.some_error_occurred);
                }
                CustomDialogUtils.customAlertDialogWithGradiantBtn(getActivity(), "", message,
                        getActivity().getResources().getString(R.string.ok), null, true);
            }
        }
    }

    /**
     * Closes the scan socket and resets scanning, hides every loader and clears discoveryActive so
     * polling updates stop scheduling satellite fetches. The loading bar and progress are touched
     * when the swipe layout is bound, as all three are bound together.
     */
    public void stopAllTimerAndDiscovery() {
        NetgearUtils.showLog(logTag, "stop discovery");
        if (scanManager != null) {
            scanManager.closeUDPNSDPSocket();
            scanManager.resetAllScannning();
        }

        if ( mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
            mRlLoadingBar.setVisibility(View.GONE);
            mLoadingProgress.setVisibility(View.GONE);
        }

        discoveryActive = false;
    }

    /**
     * Closes the scan socket and resets scanning only, leaving loaders and discoveryActive
     * unchanged, which lets a refresh restart the scan without stopping polling.
     */
    public void stopOnlyDiscovery() {
        NetgearUtils.showLog(logTag, "stop discovery");
        if (scanManager != null) {
            scanManager.closeUDPNSDPSocket();
            scanManager.resetAllScannning();
        }
    }
    /**
     * Merges discovered devices into the API list only when both lists are non-empty, e.g. three
     * listed and two discovered devices go through getUpdatedLocalDeviceList and the adapter is
     * refreshed; in every case the loaders are then hidden.
     */
    public void stopProgress() {
        if (discoveredDevices != null && !discoveredDevices.isEmpty() && deviceList != null && !deviceList.isEmpty()) {
            deviceList = networkDeviceListVM.getUpdatedLocalDeviceList(deviceList, discoveredDevices);
            refreshAdapter();
        }
        hideLoadingIndicators();
    }
    /**
     * Setup pull-to-refresh functionality
     */
    private void setupPullToRefresh() {
        // Only onRefresh acts; the pull-state and pull-distance callbacks are left empty.
        mSwipeRefreshLayout.setOnPullRefreshListener(new SuperSwipeRefreshLayout.OnPullRefreshListener() {
            @Override
            public void onPullEnable(boolean enable) {}

            @Override
            public void onPullDistance(int distance) {}

            @Override
            public void onRefresh() {
                onRefreshList();
            }
        });
    }


    /**
     * Fetch satellite status
     */
    private void fetchSatelliteStatus() {
        // Sends the list held when the delayed task runs, which may be null if no arguments or
        // responses have set it.
        instantMeshVM.callGetNetworkSatellitesLiveStatus(deviceList);
    }


    /**
     * Create header view click listener
     */
    private HeaderViewClickListener createHeaderListener() {
        // The back arrow stops scanning and timers before handing back navigation to the activity;
        // the right-side view, hidden in manageHeaderView, has no action.
        return new HeaderViewClickListener() {
            @Override
            public void onClickOfHeaderLeftView() {
                stopAllTimerAndDiscovery();
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                }
            }

            @Override
            public void onClickOfHeaderRightView() {
            }
        };
    }
}

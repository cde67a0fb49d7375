/*
 * Shows the dashboard's network tab for the selected network: online and offline device totals,
 * one count circle per device type, system health, and links to the settings screens. On resume it
 * rebuilds its network map from the saved list and asks NetworksVM for a fresh list. The view
 * model's LiveData then drives updateNetworkMapData, which fills the device views and starts the
 * health request; that result lands in updateHealthInfo or onHealthInfoFailed. Failures of the
 * list call come back through the NetworkNavigator callbacks. Most UI updates depend on
 * MainDashBoard static flags, such as needToParseNetworkResponse and currentFragment, which this
 * class shares with the dashboard.
 */
package com.android.netgeargenie.networksfragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.netgeargenie.R;
import com.android.netgeargenie.appcontroller.AppController;
import com.android.netgeargenie.br.router.RouterSettings;
import com.android.netgeargenie.constant.AppUtilsBean;
import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.firmware.FirmwareManagementActivity;
import com.android.netgeargenie.fragment.BaseFragment;
import com.android.netgeargenie.models.CustomDialogBuilder;
import com.android.netgeargenie.models.GetNetworkModel;
import com.android.netgeargenie.orbipro.wifinetwork.WifiNetwork;
import com.android.netgeargenie.utils.CommonCodeUtils;
import com.android.netgeargenie.utils.CustomDialogUtils;
import com.android.netgeargenie.utils.NetgearUtils;
import com.android.netgeargenie.utils.SaveGlobalInformation;
import com.android.netgeargenie.view.EditNetwork;
import com.android.netgeargenie.view.MainDashBoard;
import com.android.netgeargenie.view.WiredSettings;
import com.android.netgeargenie.view.components.CustomTextView;
import com.android.netgeargenie.vlanoverhauling.networklist.VlanNetworkList;
import com.android.netgeargenie.wifi.WifiFragment;
import com.mancj.slideup.SlideUp;
import com.mancj.slideup.SlideUpBuilder;
import com.nex3z.flowlayout.FlowLayout;

import dagger.android.support.AndroidSupportInjection;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.inject.Inject;

public class NetworksFragment extends BaseFragment implements NetworkNavigator {

    @Inject
    NetworksVM viewModel;
    @Inject
    DataManager dataManager;
    @BindView(R.id.tvOnlineDevices)
    CustomTextView tvOnlineDevices;
    @BindView(R.id.tvOfflineDevices)
    CustomTextView tvOfflineDevices;
    @BindView(R.id.llDragDownView)
    LinearLayout llDragDownView;
    @BindView(R.id.llDragUpView)
    LinearLayout llDragUpView;
    @BindView(R.id.llDeviceCountView)
    View llDeviceCountView;

    /**
     * Null until the first successful device-count update and rebuilt on every update after that,
     * which is why the expand and collapse handlers check for null.
     */
    SlideUp slideUp;

    @BindView(R.id.flowDeviceTypeCircles)
    FlowLayout flowDeviceTypeCircles;

    @BindView(R.id.mLlNoNetwork)
    LinearLayout mLlNoNetwork;
    @BindView(R.id.mLlProgress)
    LinearLayout mLlProgress;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    /**
     * Copied from the selected network's model in updateOnlineDevicesOnUI and sent to EditNetwork
     * as the deviceCredits extra; it stays 0 until a network has loaded.
     */
    private int deviceCredits;

    @BindView(R.id.mTvMsgForAddLocation)
    CustomTextView mTvMsgForAddLocation;

    @BindView(R.id.mLlHealthInfo)
    LinearLayout mLlHealthInfo;
    @BindView(R.id.mTvDevicesStatus)
    CustomTextView mTvDevicesStatus;
    @BindView(R.id.mTvLocationStatus)
    CustomTextView mTvLocationStatus;
    @BindView(R.id.mTvConnectedClients)
    CustomTextView mTvConnectedClients;
    @BindView(R.id.mTvCriticalAlerts)
    CustomTextView mTvCriticalAlerts;
    @BindView(R.id.mTvNoDataAvailable)
    CustomTextView mTvNoDataAvailable;
    @BindView(R.id.mSvParent)
    ScrollView mSvParent;

    private static final String logTag = NetworksFragment.class.getSimpleName();

    /**
     * Network models keyed by the id that dataManager.getCurrentSelectedNetwork() returns; the
     * LinkedHashMap keeps the saved order. refreshNetworks and updateNetworkMapData replace it
     * whole, and it becomes null if the view model posts null.
     */
    private Map<String, GetNetworkModel> networkMap = new LinkedHashMap<>();
    /**
     * Read from the fromPush argument in setupViews and cleared after the next list fetch shows
     * the refreshing dialog, so that dialog appears once per push.
     */
    private boolean fromPush = false;

    /**
     * Header and footer are shown on every resume. Networks are refreshed only when the dashboard
     * reports this type as its current fragment, so resuming while another tab is on top starts no
     * network calls.
     */
    @Override
    public void onResume() {
        MainDashBoard.getInstance().manageHeaderVisibility(true);
        MainDashBoard.getInstance().manageFooterVisibility(true);
        if (MainDashBoard.currentFragment instanceof NetworksFragment) {
            MainDashBoard.getInstance().activeNetworkFragment();
            refreshNetworks();
        } else {
            NetgearUtils.showLog(logTag, "last element is not network fragment");
        }
        super.onResume();
    }

    /**
     * Observers are tied to the view lifecycle, so callbacks stop when the view is destroyed and
     * are registered again each time onCreateView runs. The list feeds updateNetworkMapData, error
     * codes feed the session and no-internet popup, and the two health streams feed
     * updateHealthInfo and onHealthInfoFailed.
     */
    private void observeViewModel() {
        viewModel.getNetworkListMutableData().observe(getViewLifecycleOwner(), this::updateNetworkMapData);
        viewModel.getErrorPopupCode().observe(getViewLifecycleOwner(), this::showPopupForSessionInvalidAndNoInternetAccess);
        viewModel.getSystemHealthInfoFailResponse().observe(getViewLifecycleOwner(), this::onHealthInfoFailed);
        viewModel.getSystemHealthInfo().observe(getViewLifecycleOwner(), this::updateHealthInfo);
    }

    /**
     * Ignores a null bean, and any result that arrives after another fragment has become current.
     * On success the health block replaces the no-data text and the dashboard spinner started by
     * fetchSystemHealth is hidden.
     */
    private void updateHealthInfo(SystemHealthApiResponse.DetailsBean bean) {
        if (bean != null && MainDashBoard.currentFragment instanceof NetworksFragment) {
            MainDashBoard.getInstance().hideProgress();
            mTvNoDataAvailable.setVisibility(View.GONE);
            mLlHealthInfo.setVisibility(View.VISIBLE);
            mTvLocationStatus.setText(viewModel.getLocationStatusMessage(bean.getHealthStatusCode()));
            mTvLocationStatus.setCompoundDrawablesWithIntrinsicBounds(viewModel.getLocationStatusIcon(bean.getHealthStatusCode()), 0, 0, 0);
            mTvConnectedClients.setText(viewModel.getConnectedClient(bean));
            mTvCriticalAlerts.setText(viewModel.getCriticalAlerts(bean));
        }
    }

    /**
     * Offline is total minus online across all six device types. For example, totals of 3 routers,
     * 2 access points and 1 switch (6), with 2, 1 and 1 of them online, give 4 online and 2
     * offline.
     */
    private void updateDeviceCounts(GetNetworkModel getNetworkModel) {
        int online = (getNetworkModel.getOnlineRouters() + getNetworkModel.getOnlineAccessPoints()
                + getNetworkModel.getOnlineOrbi()
                + getNetworkModel.getOnlineSwitches()
                + getNetworkModel.getOnlineAirBridge()
                + getNetworkModel.getOnlineMHS());
        int offline = getNetworkModel.getTotalRouters() + getNetworkModel.getTotalAccessPoints() + getNetworkModel.getTotalOrbi() +
                getNetworkModel.getTotalSwitches() +
                getNetworkModel.getTotalAirBridge() +
                getNetworkModel.getTotalMHS() - online;

        // getString needs an attached fragment, so the text is written only while the fragment is
        // added to a live activity.
        if (getActivity() != null && !getActivity().isFinishing() && isAdded()) {
            tvOnlineDevices.setText(online + " " + getString(R.string.online));
            tvOfflineDevices.setText(offline + " " + getString(R.string.offline));
        }
    }

    /**
     * Swaps the health block for the no-data text, but only while this type is the dashboard's
     * current fragment.
     */
    private void showNoDataState() {
        if (MainDashBoard.currentFragment instanceof NetworksFragment) {
            MainDashBoard.getInstance().hideProgress();
            mTvNoDataAvailable.setVisibility(View.VISIBLE);
            mLlHealthInfo.setVisibility(View.GONE);
        }
    }

    /**
     * The drag handles open and close the device-count panel through slideUp.
     */
    private void assignClicks() {
        llDragDownView.setOnClickListener(this::expandDeviceCount);
        llDragUpView.setOnClickListener(this::collapseDeviceCount);
    }

    /**
     * Clears the flow layout first so repeated updates do not pile up circles. It then adds one
     * circle per type in a fixed order: routers, access points, Orbi, switches, AirBridge, MHS.
     * Tapping a circle's chart area opens the device list filtered to that type.
     */
    private void populateDeviceTypeCircles(GetNetworkModel getNetworkModel) {
        flowDeviceTypeCircles.removeAllViews();
        View routerView = createDeviceTypeView(
                getNetworkModel.getOnlineRouters(),
                getNetworkModel.getTotalRouters(), getString(R.string.routers));
        routerView.findViewById(R.id.rlPieChartLayout).setOnClickListener(view -> openBrDeviceList(view));
        flowDeviceTypeCircles.addView(routerView);
        View apView = createDeviceTypeView(
                getNetworkModel.getOnlineAccessPoints(),
                getNetworkModel.getTotalAccessPoints(), getString(R.string.access_points));
        apView.findViewById(R.id.rlPieChartLayout).setOnClickListener(view -> openApDeviceList(view));
        flowDeviceTypeCircles.addView(apView);
        View orbiView = createDeviceTypeView(getNetworkModel.getOnlineOrbi(),
                getNetworkModel.getTotalOrbi(), getString(R.string.orbi));
        orbiView.findViewById(R.id.rlPieChartLayout).setOnClickListener(view -> openOrbiDeviceList(view));
        flowDeviceTypeCircles.addView(orbiView);
        View smartSwitchView = createDeviceTypeView(
                getNetworkModel.getOnlineSwitches(),
                getNetworkModel.getTotalSwitches(), getString(R.string.switches));
        smartSwitchView.findViewById(R.id.rlPieChartLayout).setOnClickListener(view -> openSwitchDeviceList(view));
        flowDeviceTypeCircles.addView(smartSwitchView);
        View airBridge = createDeviceTypeView(
                getNetworkModel.getOnlineAirBridge(),
                getNetworkModel.getTotalAirBridge(),
                getString(R.string.air_bridge));
        airBridge.findViewById(R.id.rlPieChartLayout).setOnClickListener(view -> openAirBridgeDeviceList(view));
        flowDeviceTypeCircles.addView(airBridge);
        View mhs =
                createDeviceTypeView(getNetworkModel.getOnlineMHS(),
                        getNetworkModel.getTotalMHS(), getString(R.string.mhs));
        mhs.findViewById(R.id.rlPieChartLayout).setOnClickListener(view -> openMhsDeviceList(view));
        flowDeviceTypeCircles.addView(mhs);
    }

    /**
     * Offline, only an alert is shown and no request is sent. Online, the dashboard spinner is
     * used only when networks are already known; for an empty map, refreshNetworks has already
     * shown the in-layout progress view.
     */
    private void fetchNetworkList() {
        if (NetgearUtils.isOnline(getActivity())) {
            if (networkMap != null && !networkMap.isEmpty()) {
                MainDashBoard.getInstance().showProgress();
            }
            NetgearUtils.showLog(logTag, " IS From Push : " + fromPush);
            // A push-triggered refresh, flagged by the fragment argument or by the shared
            // AppUtilsBean flag, shows a blocking dialog. Both flags are cleared here, so later
            // refreshes run without the dialog.
            if (getActivity() != null && fromPush || AppUtilsBean.getInstance().isFromPush()) {
                NetgearUtils.showProgressDialog(getActivity(), getActivity().getResources().getString(R.string.refreshing_networks), false);
                fromPush = false;
                AppUtilsBean.getInstance().setFromPush(false);
            }
            viewModel.callGetNetworkListAPI();
        } else {
            if (getActivity() != null) {
                CustomDialogUtils.customAlertDialogWithGradiantBtn(getActivity(), "", getActivity().getResources().getString(R.string.no_internet_connection),
                        getActivity().getResources().getString(R.string.ok), null, false);
            }
        }
    }

    /**
     * Skipped when the activity is gone or finishing. Offline, code 0 goes to the same popup
     * handler that receives the view model's error codes.
     */
    private void fetchSystemHealth() {
        if (getActivity() != null && !getActivity().isFinishing()) {
            if (NetgearUtils.isOnline(getActivity())) {
                MainDashBoard.getInstance().showProgress();
                viewModel.callGetSystemHealthDetailAPI();
            } else {
                showPopupForSessionInvalidAndNoInternetAccess(0);
            }
        }
    }

    /**
     * Inflates one circle item with no parent. The ring runs from 0 to the total and is filled to
     * the online count. For example, 3 online of 4 gives a three-quarter ring, an online text of
     * 3, and a label of 4 followed by the type name.
     */
    private View createDeviceTypeView(int onlineDevices, int totalDevices, String deviceName) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.device_type_count_circle_item, null);
        String deviceLable = totalDevices + " " + deviceName;
        ((CustomTextView) view.findViewById(R.id.tvTotalCount)).setText(deviceLable);
        ((CustomTextView) view.findViewById(R.id.tvOnlineCount)).setText(String.valueOf(onlineDevices));
        ProgressBar pbDeviceType = view.findViewById(R.id.circularProgressBar);
        pbDeviceType.setMax(totalDevices);
        pbDeviceType.setProgress(onlineDevices);
        return view;
    }

    /**
     * Chooses the Wi-Fi screen from the selected network's device mix. Orbi with access points, or
     * no Orbi at all, opens WifiFragment; Orbi alone opens WifiNetwork. The FromNetwork argument
     * records where the screen was opened from. Nothing opens when the selected network has no
     * model in the map.
     */
    private void openWirelessSettings() {
        Fragment fragment = null;
        if (networkMap != null) {
            GetNetworkModel getNetworkModel = networkMap.get(dataManager.getCurrentSelectedNetwork());
            Bundle bundle = new Bundle();
            if (getNetworkModel != null) {
                if (getNetworkModel.getTotalOrbi() > 0 && getNetworkModel.getTotalAccessPoints() > 0) {
                    fragment = new WifiFragment();
                } else if (getNetworkModel.getTotalOrbi() > 0) {
                    fragment = new WifiNetwork();
                } else {
                    fragment = new WifiFragment();
                }
                bundle.putBoolean("FromNetwork", true);
                fragment.setArguments(bundle);
                MainDashBoard.getInstance().pushFragments("tab_network_bar", fragment, true);
            }
        }

    }

    /**
     * Registers this fragment as the view model's navigator, so list failures reach
     * manageNetworkFailResponse and showNetworkListApiFalse. It relies on the injection and view
     * binding done earlier in onCreateView.
     */
    private void setupViews() {
        if (getActivity() != null) {
            viewModel.setNavigator(this);
            CommonCodeUtils.setColorFilter(progressBar.getIndeterminateDrawable(), ContextCompat.getColor(getActivity(), R.color.tealish_Green));
            if (getArguments() != null && getArguments().containsKey("fromPush")) {
                fromPush = getArguments().getBoolean("fromPush");
                NetgearUtils.showLog(logTag, " is From Push from bundle : " + fromPush);
                // The argument is removed after it is read, so a recreated view with the same
                // arguments does not show the push-refresh dialog again.
                getArguments().remove("fromPush");
            }
            mTvMsgForAddLocation.setText(getActivity().getResources()
                    .getText(R.string.tap_above_to_create_supported_by_insight));
        }
    }

    /**
     * Each open*DeviceList method marks that the device list was reached from this screen, stores
     * a device-type key in the shared bean, and passes the same key to the dashboard's redirect.
     */
    private static void openBrDeviceList(View point) {
        AppUtilsBean.getInstance().setBoolFromNetworkHealthFragment(true);
        AppUtilsBean.getInstance().setDeviceTypeSelected("BR");
        MainDashBoard.getInstance().redirectToDeviceList("BR");
    }

    private static void openApDeviceList(View point) {
        AppUtilsBean.getInstance().setBoolFromNetworkHealthFragment(true);
        AppUtilsBean.getInstance().setDeviceTypeSelected("AP");
        MainDashBoard.getInstance().redirectToDeviceList("AP");
    }

    private static void openOrbiDeviceList(View point) {
        AppUtilsBean.getInstance().setBoolFromNetworkHealthFragment(true);
        AppUtilsBean.getInstance().setDeviceTypeSelected("ORBI");
        MainDashBoard.getInstance().redirectToDeviceList("ORBI");
    }

    private static void openSwitchDeviceList(View point) {
        AppUtilsBean.getInstance().setBoolFromNetworkHealthFragment(true);
        AppUtilsBean.getInstance().setDeviceTypeSelected("SW");
        MainDashBoard.getInstance().redirectToDeviceList("SW");
    }

    private static void openAirBridgeDeviceList(View point) {
        AppUtilsBean.getInstance().setBoolFromNetworkHealthFragment(true);
        AppUtilsBean.getInstance().setDeviceTypeSelected("airBridge");
        MainDashBoard.getInstance().redirectToDeviceList("airBridge");
    }

    private static void openMhsDeviceList(View point) {
        AppUtilsBean.getInstance().setBoolFromNetworkHealthFragment(true);
        AppUtilsBean.getInstance().setDeviceTypeSelected("MHS");
        MainDashBoard.getInstance().redirectToDeviceList("MHS");
    }

    /**
     * Skipped while the dashboard's edit menu is open. Setting needToParseNetworkResponse lets the
     * response handlers update this screen. The map starts from the saved list but is emptied when
     * no network is selected; the no-network and progress views then stay visible until the new
     * list arrives.
     */
    private void refreshNetworks() {
        if (!MainDashBoard.isEditMenuOpened) {
            MainDashBoard.needToParseNetworkResponse = true;
            networkMap = new LinkedHashMap<>();
            networkMap.putAll(SaveGlobalInformation.getSavedNetworkList());
            if (TextUtils.isEmpty(dataManager.getCurrentSelectedNetwork())) {
                networkMap = new LinkedHashMap<>();
            }
            if (networkMap.isEmpty()) {
                MainDashBoard.getInstance().manageNetworkFragmentHeader();
                if (mLlNoNetwork != null) {
                    mLlNoNetwork.setVisibility(View.VISIBLE);
                }
                if (mLlProgress != null) {
                    mLlProgress.setVisibility(View.VISIBLE);
                }
                if (mSvParent != null) {
                    mSvParent.setVisibility(View.GONE);
                }
            }
            fetchNetworkList();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Order matters: injection supplies viewModel and dataManager, binding fills the views,
        // and only then can setupViews, the observers and the click handlers use them.
        AndroidSupportInjection.inject(this);
        View view = inflater.inflate(R.layout.networks_fragment, container, false);
        ButterKnife.bind(this, view);
        setupViews();
        observeViewModel();
        assignClicks();
        return view;
    }

    /**
     * Navigator callback for a failed list request. The dashboard's location list is rebuilt in
     * every case. The error dialog appears only when a refresh asked for the response to be
     * handled, and it uses a generic message when errorMsg is empty.
     */
    @Override
    public void manageNetworkFailResponse(String errorMsg) {
        if (getActivity() != null) {
            NetgearUtils.hideProgressDialog();
            MainDashBoard.mMainDashboardsAllLocationControl.createNetworkList();
            if (MainDashBoard.needToParseNetworkResponse) {
                MainDashBoard.getInstance().hideProgress();
                NetgearUtils.hideProgressDialog();
                String message = TextUtils.isEmpty(errorMsg) ? getActivity().getString(R.string.some_error_occurred) : errorMsg;
                showCustomDialog(new CustomDialogBuilder.Builder()
                        .title("")
                        .boolIsNeedToShowTitle(false)
                        .strMsg(message)
                        .boolIsNeedToMessage(true)
                        .btnMsg(getActivity().getResources().getString(R.string.ok))
                        .boolIsNeedToShowOKBtn(true)
                        .choiceDialogClickListener(null)
                        .boolIsNeedToShowCrossButton(true)
                        .build());
            }
            if (mLlProgress != null) {
                mLlProgress.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The firmware entry cancels any pending network-list request before leaving. Edit network
     * carries deviceCredits, and the settings entries push fragments onto the network tab's stack.
     */
    @OnClick({R.id.firmware_mgnt_ll, R.id.edit_network_ll, R.id.mLlNetwork, R.id.mLlRouterSettings, R.id.wired_settings_ll, R.id.wireless_settings_ll})
    public void onViewClicked(View view) {
        Intent intent;
        Fragment fragment;

        switch (view.getId()) {
            case R.id.firmware_mgnt_ll:
                AppController.getInstance().cancelPendingRequests("get_network_list_request_key");
                intent = new Intent(getActivity(), FirmwareManagementActivity.class);
                startActivity(intent);
                break;
            case R.id.edit_network_ll:
                intent = new Intent(getActivity(), EditNetwork.class);
                intent.putExtra("deviceCredits", deviceCredits);
                startActivity(intent);
                break;
            case R.id.wired_settings_ll:
                fragment = new WiredSettings();
                MainDashBoard.getInstance().pushFragments("tab_network_bar", fragment, true);
                break;
            case R.id.wireless_settings_ll:
                openWirelessSettings();
                break;
            case R.id.mLlNetwork:
                MainDashBoard.getInstance().pushFragments("tab_network_bar", new VlanNetworkList(), true);
                break;
            case R.id.mLlRouterSettings:
                fragment = new RouterSettings();
                MainDashBoard.getInstance().pushFragments("tab_network_bar", fragment, true);
                break;
        }
    }

    /**
     * Navigator callback for a list reply that reports failure. It is handled like having no
     * networks: the selected network and its id are cleared and the saved networks are deleted.
     */
    @Override
    public void showNetworkListApiFalse() {
        NetgearUtils.hideProgressDialog();
        if (getActivity() != null) {
            MainDashBoard.mMainDashboardsAllLocationControl.createNetworkList();
            if (MainDashBoard.needToParseNetworkResponse) {
                MainDashBoard.getInstance().hideProgress();
                mLlNoNetwork.setVisibility(View.VISIBLE);
                mSvParent.setVisibility(View.GONE);
                dataManager.setCurrentSelectedNetwork("");
                dataManager.setNetworkID("");
                SaveGlobalInformation.deleteAllNetwork();
            }
            if (mLlProgress != null) {
                mLlProgress.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Receives the list from the view model. A null or empty map clears the selected network, the
     * network id and the saved list, and shows the no-network view. Otherwise the content is shown
     * and refreshed for the selected network. The in-layout progress view is hidden in every case.
     */
    public void updateNetworkMapData(Map<String, GetNetworkModel> networkMapData) {
        this.networkMap = networkMapData;
        NetgearUtils.hideProgressDialog();
        if (getActivity() != null) {
            MainDashBoard.mMainDashboardsAllLocationControl.createNetworkList();
            if (MainDashBoard.needToParseNetworkResponse) {
                MainDashBoard.getInstance().hideProgress();
                if (mLlNoNetwork != null && mSvParent != null) {
                    if (!(networkMapData != null && !networkMapData.isEmpty())) {
                        mLlNoNetwork.setVisibility(View.VISIBLE);
                        mSvParent.setVisibility(View.GONE);
                        dataManager.setCurrentSelectedNetwork("");
                        dataManager.setNetworkID("");
                        SaveGlobalInformation.deleteAllNetwork();
                    } else {
                        mLlNoNetwork.setVisibility(View.GONE);
                        mSvParent.setVisibility(View.VISIBLE);
                        updateOnlineDevicesOnUI();
                    }
                }
            }
        }
        if (mLlProgress != null) {
            mLlProgress.setVisibility(View.GONE);
        }
    }

    /**
     * Requests health for the selected network even when its model is missing from the map.
     * Counts, circles, credits and the slide panel are filled only when the model is present.
     */
    public void updateOnlineDevicesOnUI() {
        if (networkMap != null) {
            GetNetworkModel getNetworkModel = networkMap.get(dataManager.getCurrentSelectedNetwork());
            fetchSystemHealth();
            if (getNetworkModel != null) {
                updateDeviceCounts(getNetworkModel);
                populateDeviceTypeCircles(getNetworkModel);
                deviceCredits = getNetworkModel.getTotalAirBridge();
                // Each update replaces the previous SlideUp. The count panel starts hidden at the
                // top and fades as it slides; for example, 50 percent gives alpha 0.5. The
                // drag-down handle shows only while the panel is gone.
                slideUp = new SlideUpBuilder(llDeviceCountView)
                        .withListeners(new SlideUp.Listener.Events() {
                            @Override
                            public void onSlide(float percent) {
                                llDeviceCountView.setAlpha(1 - (percent / 100));
                            }

                            @Override
                            public void onVisibilityChanged(int visibility) {
                                if (visibility == View.GONE) {
                                    llDragDownView.setVisibility(View.VISIBLE);
                                } else {
                                    llDragDownView.setVisibility(View.INVISIBLE);
                                }
                            }
                        })
                        .withAutoSlideDuration(1000)
                        .withStartGravity(Gravity.TOP)
                        .withStartState(SlideUp.State.HIDDEN)
                        .build();
                if (getActivity() != null) {
                    mTvDevicesStatus.setText(NetgearUtils.getDeviceStatus(getNetworkModel, getActivity()));
                }
            }

        }
    }

    private void expandDeviceCount(View view) {
        if (slideUp != null) {
            slideUp.show();
        }
    }

    private void collapseDeviceCount(View view) {
        if (slideUp != null) {
            slideUp.hide();
        }
    }

    /**
     * Any failure message leads to the same no-data state; the text itself is not shown.
     */
    private void onHealthInfoFailed(String msg) {
        showNoDataState();
    }

    /**
     * Re-runs the list fetch without the reset that refreshNetworks does, so the current map and
     * the needToParseNetworkResponse flag stay as they are.
     */
    public void setNetworkListForSelectedOrganization() {
        this.fetchNetworkList();
    }
}

/*
 * Shows the Wi-Fi summary screen: the SSID list, the access point count, the Wi-Fi client count,
 * and the on/off state of URL filtering, fast roaming and load balancing. On every resume it shows
 * the per-section progress overlays and, when online, asks the injected view models to fetch data.
 * Results come back through LiveData observers registered in onCreateView, and failures come back
 * through the navigator callbacks; each handler hides its own section's overlay and updates
 * labels. Handlers act only while isActive is true and MainDashBoard.currentFragment is a
 * WifiFragment. Values kept from responses are passed as extras to the screens opened by the click
 * handlers.
 */
package com.android.netgeargenie.wifi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.android.netgeargenie.R;
import com.android.netgeargenie.adapter.SsidDetailsAdapter;
import com.android.netgeargenie.appcontroller.AppController;
import com.android.netgeargenie.configvlan.WirelessNetworksModel;
import com.android.netgeargenie.constant.AppConstants;
import com.android.netgeargenie.connectedclientslist.ClientCountModel;
import com.android.netgeargenie.connectedclientslist.ClientListNavigator;
import com.android.netgeargenie.connectedclientslist.ClientsListScreen;
import com.android.netgeargenie.connectedclientslist.ClientsListVM;
import com.android.netgeargenie.connectedclientslist.ScrollViewExt;
import com.android.netgeargenie.control.HeaderViewManager;
import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.fragment.BaseFragment;
import com.android.netgeargenie.iclasses.HeaderViewClickListener;
import com.android.netgeargenie.models.GetDeviceListModel;
import com.android.netgeargenie.networkdevicelist.NetworkDeviceListNavigator;
import com.android.netgeargenie.networkdevicelist.NetworkDeviceListVM;
import com.android.netgeargenie.singledevice.SingleDeviceList;
import com.android.netgeargenie.ssid.ManageSsidActivity;
import com.android.netgeargenie.utils.CustomDialogUtils;
import com.android.netgeargenie.utils.NetgearUtils;
import com.android.netgeargenie.utils.ShowCommonErrorMessageNavigator;
import com.android.netgeargenie.view.AddDeviceOptionsScreen;
import com.android.netgeargenie.view.AddNetworkScreen;
import com.android.netgeargenie.view.MainDashBoard;
import com.android.netgeargenie.view.components.CustomTextView;
import com.android.netgeargenie.wifi.advancewirelesssetting.AdvanceWirelessSetting;
import com.android.netgeargenie.wifi.airbridge.AirBridgeGroupsActivity;
import com.android.netgeargenie.wifi.fastroaming.FastRoaming;
import com.android.netgeargenie.wifi.fastroaming.FastRoamingEnableApiResponse;
import com.android.netgeargenie.wifi.instantwifi.AutoRRM;
import com.android.netgeargenie.wifi.loadbalancing.LoadBalancing;
import com.android.netgeargenie.wifi.loadbalancing.LoadBalancingGetResponse;
import com.android.netgeargenie.wifi.loadbalancing.LoadBalancingVM;
import com.android.netgeargenie.wifi.multicast2unicast.MulticastToUnicast;
import com.android.netgeargenie.wifi.urlfiltering.UrlFiltering;
import com.android.netgeargenie.wifi.urlfiltering.UrlFilteringNavigator;
import com.android.netgeargenie.wifi.urlfiltering.UrlFilteringVM;

import dagger.android.support.AndroidSupportInjection;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

/**
 * The view models report failures through these interfaces once setupViews has registered this
 * fragment with setNavigator on each of them.
 */
public class WifiFragment extends BaseFragment implements NetworkDeviceListNavigator, WifiNavigator, UrlFilteringNavigator, ShowCommonErrorMessageNavigator, ClientListNavigator {
    private static final String TAG = WifiFragment.class.getSimpleName();
    /**
     * ButterKnife binds these views in onCreateView; they can be used only until unbinder.unbind()
     * runs in onDestroyView.
     */
    @BindView(R.id.mLvSsidDetails)
    ListView mLvSsidDetails;
    @BindView(R.id.mLlLoadBalancing)
    LinearLayout mLlLoadBalancing;
    @BindView(R.id.mLlUrlFiltering)
    LinearLayout mLlUrlFiltering;
    @BindView(R.id.mTvCountAccPoints)
    CustomTextView mTvCountAccPoints;
    @BindView(R.id.mTvUrlFilStatus)
    CustomTextView mTvUrlFilStatus;
    @BindView(R.id.mTvFastRoamingStatus)
    CustomTextView mTvFastRoamingStatus;
    @BindView(R.id.mTvLoadBalancingStatus)
    CustomTextView mTvLoadBalancingStatus;
    @BindView(R.id.mTvNoWifiNetworks)
    CustomTextView mTvNoWifiNetworks;
    @BindView(R.id.mTvCountWifiCli)
    CustomTextView mTvCountWifiCli;
    /**
     * Each section has its own progress overlay: showAllProgress and hideAllProgress switch all of
     * them together, and each response or failure handler hides only its own.
     */
    @BindView(R.id.clientsProgress)
    RelativeLayout mClientsProgress;
    /**
     * Shown only when fromNetwork is true, so group-scoped screens see only the SSID part.
     */
    @BindView(R.id.ll_to_be_hide)
    LinearLayout mLlToBeHide;
    @BindView(R.id.wifiNetworksProgress)
    RelativeLayout mWifiNetworksProgress;
    @BindView(R.id.wifiDevicesProgress)
    RelativeLayout mWifiDevicesProgress;
    @BindView(R.id.securityProgress)
    RelativeLayout mSecurityProgress;
    @BindView(R.id.advanceProgress)
    RelativeLayout mAdvanceProgress;
    /**
     * Visible only while apDeviceList has entries, which matches when tapping the access point row
     * does anything.
     */
    @BindView(R.id.mIvArrowAccessPoint)
    ImageView mIvArrowAccessPoint;

    /**
     * Rebuilt on every device list response from entries whose device type is "AP", ignoring case,
     * and handed to SingleDeviceList by openAccessPointList.
     */
    private ArrayList<GetDeviceListModel> apDeviceList;
    /**
     * Last URL blacklist received, passed to the UrlFiltering screen; set to an empty list when
     * the URL filtering call fails.
     */
    private ArrayList<String> urlBlackList;
    /**
     * Read from the "FromNetwork" argument and true by default; when false, only the SSID list is
     * fetched, scoped to customGroupId.
     */
    private boolean fromNetwork = true;
    /**
     * isActive gates every response handler so late results after onPause or back are ignored;
     * errorDialogShown lets only one error dialog appear until the next pause or back;
     * rateLimitExceeded comes from wifiVM and is passed to the SSID adapter and
     * ManageSsidActivity.
     */
    private boolean isActive = true, errorDialogShown = false, rateLimitExceeded;
    /**
     * Only a value of "1" in urlStatus or fastRoamingStatus shows On; mobilityId comes from the
     * fast roaming response and is passed to FastRoaming.
     */
    private String urlStatus = "", fastRoamingStatus = "", mobilityId = "";
    /**
     * Taken from dataManager in setupViews and used as the header subheading and inside the
     * no-networks message.
     */
    private String currentNetworkName;
    /**
     * These view models are filled by AndroidSupportInjection at the start of onCreateView, before
     * setupViews or observeLiveData touch them.
     */
    @Inject
    WifiVM wifiVM;
    @Inject
    UrlFilteringVM urlFilteringVM;
    @Inject
    NetworkDeviceListVM networkDeviceListVM;
    @Inject
    DataManager dataManager;
    @Inject
    LoadBalancingVM loadBalancingVM;
    @Inject
    ClientsListVM clientsListVM;
    /**
     * Recounted from each SSID list; a count of 2 or more is passed on as the limit flag to the
     * adapter and to ManageSsidActivity.
     */
    private int oweModeCount = 0;
    private Unbinder unbinder;
    /**
     * rateLimitSsidNames keeps its previous value unless at least two names arrive; a non-empty
     * customGroupId blocks adding an SSID from this screen.
     */
    private String rateLimitSsidNames = "", sixGhzSupported = "", customGroupId = "";
    /**
     * Last non-null load balancing details, null until the first response, and passed to the
     * LoadBalancing screen.
     */
    private LoadBalancingGetResponse.DetailsBean loadBalancingDetails;

    /**
     * Returns without navigating when no access points are known, for example when the device list
     * has not arrived yet or holds no "AP" entries. Otherwise it pushes SingleDeviceList onto the
     * "tab_network_bar" stack with the list and the type "AP".
     */
    private void openAccessPointList() {
        if (apDeviceList == null || apDeviceList.isEmpty()) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("device_list", apDeviceList);
        bundle.putString("deviceType", "AP");
        SingleDeviceList fragment = new SingleDeviceList();
        fragment.setArguments(bundle);
        MainDashBoard.getInstance().pushFragments("tab_network_bar", fragment, true);
    }

    /**
     * Runs the same teardown as onPause before the base handling, so responses arriving during the
     * exit are ignored.
     */
    @Override
    public boolean onBackPressed() {
        this.isActive = false;
        this.errorDialogShown = false;
        cancelPendingRequests();
        super.onBackPressed();
        return false;
    }

    /**
     * These navigator callbacks have empty bodies here, so the events they report do not change
     * this screen.
     */
    @Override
    public void onSuccessApi(@NonNull String string) {
    }

    @Override
    public void onDeleteDisconnectTrueStatus() {

    }

    @Override
    public void onDeleteDisconnectFailure(@NotNull String string) {
    }

    @Override
    public void handleDeleteApiTrueStatus() {
    }

    @Override
    public void handleEnableDisableApiFalseStatus(String e) {

    }

    @Override
    public void handleEnableDisableApiTrueStatus(String updatedStatus) {

    }

    @Override
    public void handleFailureCase(String errorMsg) {

    }

    /**
     * Order matters: injection must come first, before the view models are used. Binding must come
     * before setupViews and manageHeaderView touch views. readArguments must set fromNetwork
     * before setupViews decides visibility. setupViews must load currentNetworkName before
     * manageHeaderView shows it.
     */
    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        AndroidSupportInjection.inject(this);
        View view = inflater.inflate(R.layout.fragment_wifi, container, false);
        unbinder = ButterKnife.bind(this, view);
        readArguments();
        setupViews();
        manageHeaderView(view);
        observeLiveData();
        NetgearUtils.statusBarColor(getActivity(), true);
        return view;
    }

    private void manageHeaderView(View view) {
        // Wires the header with the click listener below; the heading is the Wi-Fi string and the
        // subheading is the current network name.
        HeaderViewManager.getInstance().initializeMultiTitleHeaderView(null, view, false, createHeaderClickListener());
        HeaderViewManager.getInstance().setHeading(true, requireActivity().getResources().getString(R.string.wifi));
        HeaderViewManager.getInstance().setSubHeading(true, currentNetworkName);
        HeaderViewManager.getInstance().setLeftSideHeaderView(true, false, R.drawable.back, "");
        HeaderViewManager.getInstance().setRightSideHeaderView(true, false, R.drawable.add_white_small, "");
        HeaderViewManager.getInstance().setProgressLoader(false, true);
    }

    /**
     * The right header icon opens a device-adding flow depending on the user's permission type,
     * and the left icon goes back through the activity.
     */
    private HeaderViewClickListener createHeaderClickListener(){
        return new HeaderViewClickListener() {
            @Override
            public void onClickOfHeaderRightView() {
                // Permission type 1 opens the add-device options with type "BR", type 3 opens them
                // with type "AP", and any other value does nothing.
                switch (NetgearUtils.getUserPermissionType(requireActivity(), true, true)) {
                    case 1:
                        openAddDeviceOptions();
                        break;
                    case 3:
                        Intent intent = new Intent(getActivity(), AddDeviceOptionsScreen.class);
                        intent.putExtra("deviceType", "AP");
                        startActivity(intent);
                        break;
                }
            }

            @Override
            public void onClickOfHeaderLeftView() {
                requireActivity().onBackPressed();
            }
        };
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after super so that every view reference is released once the view is gone; the
        // fields must not be touched after this.
        unbinder.unbind();
    }

    /**
     * Clears isActive so that responses arriving while paused change nothing, resets
     * errorDialogShown so the next resume may show one dialog again, and cancels the pending
     * requests.
     */
    @Override
    public void onPause() {
        this.isActive = false;
        this.errorDialogShown = false;
        cancelPendingRequests();
        super.onPause();
    }

    @Override
    public void onResume() {
        // Hides the dashboard header and footer because this screen draws its own header in
        // manageHeaderView.
        MainDashBoard.getInstance().manageHeaderVisibility(false);
        MainDashBoard.getInstance().manageFooterVisibility(false);
        // Set before fetching so the responses that follow pass the isActive gate.
        this.isActive = true;
        // Kept disabled until handleLoadBalancingDetails receives non-null details, so
        // openLoadBalancing is not reached without data.
        mLlLoadBalancing.setEnabled(false);
        showAllProgress();
        fetchDataIfOnline();
        super.onResume();
    }

    /**
     * Shows every section overlay before a fetch; each handler hides its own overlay when its
     * answer or failure arrives.
     */
    private void showAllProgress() {
        if (mWifiNetworksProgress.getVisibility() == View.GONE) {
            mWifiNetworksProgress.setVisibility(View.VISIBLE);
        }
        if (mWifiDevicesProgress.getVisibility() == View.GONE) {
            mWifiDevicesProgress.setVisibility(View.VISIBLE);
        }
        if (mClientsProgress.getVisibility() == View.GONE) {
            mClientsProgress.setVisibility(View.VISIBLE);
        }
        if (mSecurityProgress.getVisibility() == View.GONE) {
            mSecurityProgress.setVisibility(View.VISIBLE);
        }
        if (mAdvanceProgress.getVisibility() == View.GONE) {
            mAdvanceProgress.setVisibility(View.VISIBLE);
        }
    }

    /**
     * When offline, no request is sent: popup code 0 is shown and all overlays are hidden so the
     * screen does not spin forever.
     */
    private void fetchDataIfOnline() {
        if (NetgearUtils.isOnline(getActivity())) {
            fetchAllData();
        } else {
            showPopupForSessionInvalidAndNoInternetAccess(0);
            hideAllProgress();
        }
    }

    /**
     * With fromNetwork true it starts six calls: the SSID list with an empty group id, the device
     * list, the client count for "all"/"all", URL filtering, fast roaming and load balancing.
     * mAdvanceProgress is hidden only by the fast roaming handler, its failure callback, or
     * hideAllProgress.
     */
    private void fetchAllData() {
        if (fromNetwork) {
            if (mWifiNetworksProgress.getVisibility() == View.GONE) {
                mWifiNetworksProgress.setVisibility(View.VISIBLE);
            }
            wifiVM.fetchSsidList("");
            if (mWifiDevicesProgress.getVisibility() == View.GONE) {
                mWifiDevicesProgress.setVisibility(View.VISIBLE);
            }
            networkDeviceListVM.callGetDeviceListApi();
            if (mClientsProgress.getVisibility() == View.GONE) {
                mClientsProgress.setVisibility(View.VISIBLE);
            }
            clientsListVM.callClientsCountApi("all", "all");
            if (mSecurityProgress.getVisibility() == View.GONE) {
                mSecurityProgress.setVisibility(View.VISIBLE);
            }
            urlFilteringVM.callGetUrlFilteringApi();

            if (mAdvanceProgress.getVisibility() == View.GONE) {
                mAdvanceProgress.setVisibility(View.VISIBLE);
            }
            wifiVM.callGetFastRoamingEnableApi();
            loadBalancingVM.callGetLoadBalancingApi();
        } else {
            if (mWifiNetworksProgress.getVisibility() == View.GONE) {
                mWifiNetworksProgress.setVisibility(View.VISIBLE);
            }
            wifiVM.fetchSsidList(customGroupId);
        }
    }

    /**
     * Used only on the offline path so that no overlay stays visible when no request was sent.
     */
    private void hideAllProgress() {
        if (mWifiNetworksProgress.getVisibility() == View.VISIBLE) {
            mWifiNetworksProgress.setVisibility(View.GONE);
        }
        if (mWifiDevicesProgress.getVisibility() == View.VISIBLE) {
            mWifiDevicesProgress.setVisibility(View.GONE);
        }
        if (mClientsProgress.getVisibility() == View.VISIBLE) {
            mClientsProgress.setVisibility(View.GONE);
        }
        if (mSecurityProgress.getVisibility() == View.VISIBLE) {
            mSecurityProgress.setVisibility(View.GONE);
        }
        if (mAdvanceProgress.getVisibility() == View.VISIBLE) {
            mAdvanceProgress.setVisibility(View.GONE);
        }
    }

    /**
     * Observers are tied to the view lifecycle, so they stop when the view is destroyed and are
     * registered again with each new view.
     */
    private void observeLiveData(){
        wifiVM.getSixGHzSupportedMLD().observe(getViewLifecycleOwner(), this::handleSixGhzSupport);
        wifiVM.getWirelessNetworksLiveData().observe(getViewLifecycleOwner(), this::handleWirelessNetworks);
        wifiVM.isRateLimitReached.observe(getViewLifecycleOwner(), this::handleRateLimit);
        // Error codes from wifiVM go to the same popup used for the offline case in
        // fetchDataIfOnline.
        wifiVM.getErrorPopupCode().observe(getViewLifecycleOwner(), this::showPopupForSessionInvalidAndNoInternetAccess);
        networkDeviceListVM.getNwDeviceListMutableData().observe(getViewLifecycleOwner(), this::handleDeviceList);
        clientsListVM.getClientCount().observe(getViewLifecycleOwner(), this::displayClientCount);
        urlFilteringVM.getUrlFilteringMutableData().observe(getViewLifecycleOwner(), this::handleUrlFilteringResponse);
        wifiVM.getFastRoamingMutableData().observe(getViewLifecycleOwner(), this::handleFastRoamingBean);
        loadBalancingVM.getDetails().observe(getViewLifecycleOwner(), this::handleLoadBalancingDetails);
    }

    /**
     * Not gated by isActive; the stored string affects only SSID adapters built and ManageSsid
     * screens opened after it arrives.
     */
    private void handleSixGhzSupport(SixGHzSupportedModel.DetailsBean bean){
        this.sixGhzSupported = bean.isSupported();
    }

    /**
     * A null list shows the no-networks message instead of the list; the overlay is hidden in both
     * cases.
     */
    private void handleWirelessNetworks(List<WirelessNetworksModel> ssidsList){
        if (isActive && MainDashBoard.currentFragment instanceof WifiFragment) {
            mWifiNetworksProgress.setVisibility(View.GONE);
            if (ssidsList != null) {
                displaySsidList(ssidsList);
            } else {
                updateSsidVisibility(false);
            }
        }
    }

    /**
     * Not gated; the stored flag and names reach the SSID adapter only when the next list is
     * displayed, so they must arrive before the SSID list to show in it.
     */
    private void handleRateLimit(WirelessNetworkApiResponse.RateEnabledSSID ssid){
        rateLimitExceeded = ssid.isRateLimitExceeded();
        buildRateLimitSsidNames(ssid.getRateEnabledSSIDNames());
    }

    /**
     * Enables the row only for non-null details, so openLoadBalancing gets the details; a null
     * result keeps the row disabled and only logs.
     */
    private void handleLoadBalancingDetails(LoadBalancingGetResponse.DetailsBean loadBalancingDetails){
        if (isActive && MainDashBoard.currentFragment instanceof WifiFragment) {
            if (loadBalancingDetails != null) {
                this.loadBalancingDetails = loadBalancingDetails;
                mLlLoadBalancing.setEnabled(true);
                updateLoadBalancingStatus(loadBalancingDetails.getLoadBalancingStatus());
            } else {
                mLlLoadBalancing.setEnabled(false);
                NetgearUtils.showLog(TAG, "load balancing null");
            }
        }
    }

    /**
     * Hides the overlay before the gate so it goes away even when the screen is inactive. Null
     * fields keep their previous values; with no earlier value the status stays "" and shows Off.
     */
    private void handleFastRoamingBean(FastRoamingEnableApiResponse.FastRoamingBean fastRoamingBean){
        mAdvanceProgress.setVisibility(View.GONE);
        if (isActive && MainDashBoard.currentFragment instanceof WifiFragment) {
            if (fastRoamingBean != null) {
                if (fastRoamingBean.getMobilityId() != null) {
                    this.mobilityId = fastRoamingBean.getMobilityId();
                }
                if (fastRoamingBean.getStatus() != null) {
                    this.fastRoamingStatus = fastRoamingBean.getStatus();
                }
                updateFastRoamingStatus(fastRoamingStatus);
            } else {
                NetgearUtils.showLog(TAG, "fastRoamingBean null");
            }
        }
    }

    /**
     * Expects args[0] to be the message and args[2] to be a Boolean Wi-Fi flag. Only when there
     * are more than two arguments and args[2] is true does it hide the client overlay and show
     * "0". For example, {"msg", x, true} resets the count, while {"msg", x} changes nothing.
     */
    private void handleClientsError(Object[] args){
        if (args.length > 1) {
            boolean isWifi = false;
            if (args.length > 2) {
                if ((boolean) args[2]) {
                    isWifi = true;
                }
            }
            if (isWifi) {
                if (mClientsProgress != null)
                    mClientsProgress.setVisibility(View.GONE);
                if (mTvCountWifiCli != null)
                    mTvCountWifiCli.setText("0");
            }
        }
    }

    /**
     * A null bean only logs, but the security overlay is still hidden, so the URL filtering row
     * can be enabled later.
     */
    private void handleUrlFilteringResponse(UrlFilteringApiResponse.NetworkInfoBean networkInfoBean){
        if (isActive && MainDashBoard.currentFragment instanceof WifiFragment) {
            mSecurityProgress.setVisibility(View.GONE);
            if (networkInfoBean!=null) {
                handleUrlFilteringInfo(networkInfoBean);
            } else {
                NetgearUtils.showLog(TAG, "networkInfoBean null");
            }
        }
    }

    /**
     * Keeps only "AP"-type devices, ignoring case. For example, a list of three devices where two
     * have type "ap" gives apDeviceList of size 2 and a label of 2. A null list leaves
     * apDeviceList empty without updating the label.
     */
    private void handleDeviceList(ArrayList<GetDeviceListModel> deviceList){
        if (isActive && MainDashBoard.currentFragment instanceof WifiFragment) {
            mWifiDevicesProgress.setVisibility(View.GONE);
            apDeviceList = new ArrayList<>();
            int count = 0;
            if (deviceList != null) {
                for (int index = 0; index < deviceList.size(); index++) {
                    if (deviceList.get(index).getDeviceType().equalsIgnoreCase("AP")) {
                        apDeviceList.add(deviceList.get(index));
                        count++;
                    }
                }
                updateAccessPointCount(count);
            }
        }
    }

    /**
     * Not gated by isActive; shows the connected "all" count as given, and "0" when the counts or
     * their connected part are missing.
     */
    private void displayClientCount(ClientCountModel.DetailsBean counts) {
        mClientsProgress.setVisibility(View.GONE);
        if (counts != null && counts.getConnected() != null)
            mTvCountWifiCli.setText(counts.getConnected().getAll());
        else
            mTvCountWifiCli.setText("0");
    }

    /**
     * Missing fields become "" and an empty list, and the blacklist is copied into a new list
     * before it is stored and shown.
     */
    private void handleUrlFilteringInfo(UrlFilteringApiResponse.NetworkInfoBean networkInfoBean) {
        String urlStatus = "";
        ArrayList<String> urlBlackList = new ArrayList<>();
        if (networkInfoBean.getUrlAclStatus() != null) {
            urlStatus = networkInfoBean.getUrlAclStatus();
        }
        if (networkInfoBean.getUrlBlackList() != null)
            urlBlackList.addAll(networkInfoBean.getUrlBlackList());
        this.urlStatus = urlStatus;
        this.urlBlackList = urlBlackList;
        updateUrlFilteringState(urlStatus, urlBlackList);
    }

    /**
     * The label shows the number passed in, while the arrow follows apDeviceList, so both views
     * depend on the list being set first.
     */
    private void updateAccessPointCount(int apListSize) {
        mTvCountAccPoints.setText(String.valueOf(apListSize));
        if (apDeviceList != null && !apDeviceList.isEmpty()) {
            mIvArrowAccessPoint.setVisibility(View.VISIBLE);
        } else {
            mIvArrowAccessPoint.setVisibility(View.GONE);
        }
    }

    /**
     * The row is enabled only when the security overlay is already gone, which every caller
     * ensures by hiding it first. An empty or null status becomes "0" and therefore shows Off.
     */
    private void updateUrlFilteringState(String urlFilterStatus, ArrayList<String> urlFilterList) {
        if (mSecurityProgress != null && mSecurityProgress.getVisibility() == View.GONE) {
            mLlUrlFiltering.setEnabled(true);
        }
        if (mTvUrlFilStatus != null) {
            if (TextUtils.isEmpty(urlFilterStatus))
                urlFilterStatus = "0";
            urlStatus = urlFilterStatus;
            updateUrlFilterStatus();
        } else {
            NetgearUtils.showLog(TAG, "mTvUrlFilStatus is null");
        }
        if (urlFilterList != null)
            urlBlackList = urlFilterList;
    }

    /**
     * Any value other than exactly "1", including "", shows Off.
     */
    private void updateUrlFilterStatus() {
        if (urlStatus.equals("1"))
            mTvUrlFilStatus.setText(requireActivity().getResources().getString(R.string.on));
        else
            mTvUrlFilStatus.setText(requireActivity().getResources().getString(R.string.off));
    }

    /**
     * Needs a non-null status; fastRoamingStatus starts as "" and is replaced only by non-null
     * values, so it shows Off until a "1" arrives.
     */
    private void updateFastRoamingStatus(String status) {
        if (status.equals("1"))
            mTvFastRoamingStatus.setText(requireActivity().getResources().getString(R.string.on));
        else
            mTvFastRoamingStatus.setText(requireActivity().getResources().getString(R.string.off));
    }

    /**
     * Null or empty status shows Off, as does any value other than "1".
     */
    private void updateLoadBalancingStatus(String status) {
        if (!TextUtils.isEmpty(status) && status.equals("1"))
            mTvLoadBalancingStatus.setText(requireActivity().getResources().getString(R.string.on));
        else
            mTvLoadBalancingStatus.setText(requireActivity().getResources().getString(R.string.off));
    }

    /**
     * The owe count is computed before the adapter is built because the adapter takes the limit
     * flag, along with the rate limit, 6 GHz and group values stored so far. The list is then
     * sized to its full content height so every row shows.
     */
    private void displaySsidList(List<WirelessNetworksModel> ssids) {
        BaseAdapter adapter = null;
        if (ssids != null) {
            countOweModeNetworks(ssids);
            adapter = new SsidDetailsAdapter(getActivity(), ssids, true, oweModeCount >= 2, rateLimitExceeded, rateLimitSsidNames, sixGhzSupported, customGroupId);
            mLvSsidDetails.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            updateSsidVisibility(!ssids.isEmpty());
        }
        setListViewHeightBasedOnChildren(mLvSsidDetails);
    }

    /**
     * Counts SSIDs whose authentication is "0", ignoring case, and whose security bean has owe
     * mode "2". For example, three SSIDs of which two match give 2, which turns on the limit flag
     * used by displaySsidList and openManageSsid.
     */
    private void countOweModeNetworks(List<WirelessNetworksModel> ssids) {
        oweModeCount = 0;
        if (ssids == null || ssids.isEmpty()) {
            return;
        }

        for (int i = 0; i < ssids.size(); i++) {
            if (ssids.get(i).getAuthentication()!=null && ssids.get(i).getAuthentication().equalsIgnoreCase("0")
                    && (ssids.get(i).getSecurityBean() != null) && (ssids.get(i).getSecurityBean().getOweMode() != null) && ((ssids.get(i).getSecurityBean().getOweMode().equals("2")))) {
                oweModeCount++;
            }
        }
    }

    /**
     * On failure the status is reset to "", which becomes "0" and shows Off, and the blacklist is
     * cleared so the UrlFiltering screen opens with nothing. The dialog appears only if no other
     * error dialog was shown since the last pause.
     */
    @Override
    public void manageUrlFilteringFailureResponse(String errorMessage) {
        if (isActive && MainDashBoard.currentFragment instanceof WifiFragment) {
            mSecurityProgress.setVisibility(View.GONE);
            if (TextUtils.isEmpty(errorMessage)) {
                errorMessage = requireActivity().getString(R.string.some_error_occurred);
            }
            NetgearUtils.showLog(TAG, " Response : " + errorMessage);
            if (!errorDialogShown) {
                errorDialogShown = true;
                CustomDialogUtils.customAlertDialogWithGradiantBtn(getActivity(), "", errorMessage, requireActivity().getResources().getString(R.string.ok), null, true);
            }
            urlStatus = "";
            urlBlackList = new ArrayList<>();
            updateUrlFilteringState(urlStatus, urlBlackList);

        }
    }

    /**
     * Keys that are missing leave the defaults in place: fromNetwork stays true and customGroupId
     * stays "".
     */
    private void readArguments() {
        if (getArguments() != null) {
            if (getArguments().containsKey("FromNetwork")) {
                fromNetwork = getArguments().getBoolean("FromNetwork");
            }

            if (getArguments().containsKey("customGroupId")) {
                customGroupId = getArguments().getString("customGroupId");
            }
        }
    }

    /**
     * Navigators are registered before any request starts so failures can reach this fragment. The
     * 6 GHz check runs once per view creation rather than on every resume, and the URL filtering
     * row stays disabled until updateUrlFilteringState enables it.
     */
    private void setupViews() {
        currentNetworkName = dataManager.getCurrentSelectedNetwork();
        networkDeviceListVM.setNavigator(this);
        wifiVM.setNavigator(this);
        wifiVM.callGet6GhzSupportedApi();
        clientsListVM.setNavigator(this);
        urlFilteringVM.setNavigator(this);
        loadBalancingVM.setNavigator(this);
        if (fromNetwork) {
            mLlToBeHide.setVisibility(View.VISIBLE);
        } else {
            mLlToBeHide.setVisibility(View.GONE);
        }
        mLlUrlFiltering.setEnabled(false);
    }

    /**
     * Only hides the overlay; the URL filtering row stays in whatever enabled state it had and the
     * label does not change.
     */
    @Override
    public void manageUrlFilteringApiFalseResponse() {
        if (isActive && MainDashBoard.currentFragment instanceof WifiFragment) {
            mSecurityProgress.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the device overlay, shows at most one dialog, and sets the access point label to 0;
     * the arrow still follows apDeviceList.
     */
    @Override
    public void showNwDeviceWarningPopUpOnApi(String errorMessage) {
        if (isActive && MainDashBoard.currentFragment instanceof WifiFragment) {
            mWifiDevicesProgress.setVisibility(View.GONE);
            if (TextUtils.isEmpty(errorMessage)) {
                errorMessage = requireActivity().getString(R.string.some_error_occurred);
            }
            NetgearUtils.showLog(TAG, " Response: " + errorMessage);
            if (!errorDialogShown) {
                errorDialogShown = true;
                CustomDialogUtils.customAlertDialogWithGradiantBtn(getActivity(), "", errorMessage, requireActivity().getResources().getString(R.string.ok), null, true);
            }
            updateAccessPointCount(0);
        }
    }

    @Override
    public void manageNwDeviceFalseResponse() {
        if (isActive && MainDashBoard.currentFragment instanceof WifiFragment) {
            mWifiDevicesProgress.setVisibility(View.GONE);
            updateAccessPointCount(0);
        }
    }

    /**
     * The no-networks message is shown whenever this fragment is current, even while inactive; the
     * overlay, the progress dialog and the error dialog are handled only while isActive is true.
     */
    @Override
    public void manageSsidApiFailureResponse(String errorMessage) {
        if (MainDashBoard.currentFragment instanceof WifiFragment) {
            updateSsidVisibility(false);
            if (isActive) {
                mWifiNetworksProgress.setVisibility(View.GONE);
                NetgearUtils.hideProgressDialog();
                if (TextUtils.isEmpty(errorMessage)) {
                    errorMessage = requireActivity().getString(R.string.some_error_occurred);
                }
                if (!errorDialogShown) {
                    CustomDialogUtils.customAlertDialogWithGradiantBtn(getActivity(), "", errorMessage, requireActivity().getResources().getString(R.string.ok), null, true);
                    errorDialogShown = true;
                }
            }
        }
    }

    /**
     * Hides the overlay only if it is still visible and the view is still bound, then shows the
     * no-networks message.
     */
    @Override
    public void manageSsidApiFalseResponse() {
        if (MainDashBoard.currentFragment instanceof WifiFragment) {
            if (mWifiNetworksProgress != null) {
                if (mWifiNetworksProgress.getVisibility() == View.VISIBLE) {
                    mWifiNetworksProgress.setVisibility(View.GONE);
                }
            }
            updateSsidVisibility(false);
        }
    }

    /**
     * Does nothing while the activity is missing or finishing, since the message needs the
     * activity's resources to format the current network name.
     */
    private void updateSsidVisibility(boolean shouldShow) {
        if (getActivity() == null || getActivity().isFinishing())
            return;
        mLvSsidDetails.setVisibility(shouldShow ? View.VISIBLE : View.GONE);
        mTvNoWifiNetworks.setVisibility(shouldShow ? View.GONE : View.VISIBLE);
        if (!shouldShow) {
            mTvNoWifiNetworks.setText(String.format(getActivity().getResources().getString(R.string.all_access_points_below), currentNetworkName));
        }
    }

    /**
     * One handler serves all tappable rows; a disabled row does not deliver its click here.
     */
    @OnClick({R.id.mIvAddNet, R.id.mLlAccessPoints, R.id.mLlWifiClients, R.id.mLlAutoRrm, R.id.mLlUrlFiltering,
            R.id.mLlFastroaming, R.id.mTvAddNewSSID, R.id.mLlAirBridgeGroups, R.id.mLlMToU, R.id.mLlLoadBalancing,
            R.id.mLlAdNetworkSetting})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mIvAddNet:
                openAddNetwork();
                break;
            case R.id.mLlAccessPoints:
                openAccessPointList();
                break;
            case R.id.mLlAirBridgeGroups:
                // The write-permission check gates the air bridge groups screen; the other plain
                // screens open without it.
                if (NetgearUtils.isWritable(getActivity(), true)) {
                    startActivity(new Intent(getActivity(), AirBridgeGroupsActivity.class));
                }
                break;
            case R.id.mLlAutoRrm:
                startActivity(new Intent(getActivity(), AutoRRM.class));
                break;
            case R.id.mLlFastroaming:
                openFastRoaming();
                break;
            case R.id.mLlMToU:
                startActivity(new Intent(getActivity(), MulticastToUnicast.class));
                break;
            case R.id.mLlAdNetworkSetting:
                startActivity(new Intent(getActivity(), AdvanceWirelessSetting.class));
                break;
            case R.id.mLlLoadBalancing:
                openLoadBalancing();
                break;
            case R.id.mLlWifiClients:
                openWifiClients();
                break;
            case R.id.mLlUrlFiltering:
                openUrlFiltering();
                break;
            case R.id.mTvAddNewSSID:
                // Adding an SSID is allowed only when no custom group id was given; inside a group
                // the user gets a dialog about configuring SSIDs per device group instead.
                if (TextUtils.isEmpty(customGroupId)) {
                    openManageSsid();
                } else {
                    if (getActivity() != null)
                        CustomDialogUtils.customAlertDialogWithGradiantBtn(getActivity(),
                                "",
                                getActivity().getResources().getString(R.string.insight_cloud_portal_configure_ssid_device_group),
                                getActivity().getResources().getString(R.string.ok),
                                null,
                                true);
                }
                break;
            default:
                break;
        }
    }


    /**
     * Starts the screen with the last status and blacklist; the status it returns is applied in
     * onActivityResult.
     */
    private void openUrlFiltering() {
        Intent intent = new Intent(getActivity(), UrlFiltering.class);
        intent.putExtra("url_status", urlStatus);
        intent.putExtra("url_list", urlBlackList);
        startActivityForResult(intent, AppConstants.URL_FILTERING_REQUEST_CODE);
    }

    /**
     * Only RESULT_OK is handled. A result from ManageSsid refetches everything, which also
     * rebuilds the SSID list and recounts the owe networks.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == AppConstants.REQ_C0DE_REFRESH_SSID_LIST) {
                fetchDataIfOnline();
            } else if (requestCode == AppConstants.URL_FILTERING_REQUEST_CODE && data != null && data.hasExtra("url_status")) {
                // Fast roaming shares code 115; only URL filtering returns url_status. Only "1"
                // shows On.
                urlStatus = data.getStringExtra("url_status");
                if (!TextUtils.isEmpty(urlStatus) && urlStatus.equals("1"))
                    mTvUrlFilStatus.setText(requireActivity().getResources().getString(R.string.on));
                else
                    mTvUrlFilStatus.setText(requireActivity().getResources().getString(R.string.off));
            }
        }
    }

    /**
     * Hides the overlay outside the gate so it goes away even when the screen is inactive; the
     * dialog follows the same once-per-pause rule as the other failures.
     */
    @Override
    public void manageFastRoamingFailureResponse(String message) {
        if (mAdvanceProgress != null) {
            mAdvanceProgress.setVisibility(View.GONE);
        }
        if (isActive && MainDashBoard.currentFragment instanceof WifiFragment) {
            if (TextUtils.isEmpty(message)) {
                message = requireActivity().getString(R.string.some_error_occurred);
            }
            NetgearUtils.showLog(TAG, " Response:: " + message);
            if (!errorDialogShown) {
                errorDialogShown = true;
                CustomDialogUtils.customAlertDialogWithGradiantBtn(getActivity(), "", message, requireActivity().getResources().getString(R.string.ok), null, true);
            }
        }
    }

    /**
     * Passes the last fetched status and mobility id, both "" until a fast roaming response sets
     * them.
     */
    private void openFastRoaming() {
        Intent intent = new Intent(getActivity(), FastRoaming.class);
        intent.putExtra("fast_roaming_status", fastRoamingStatus);
        intent.putExtra("mobility_id", mobilityId);
        startActivityForResult(intent, 115);
    }

    /**
     * Only these four request keys are cancelled; fast roaming, load balancing and 6 GHz responses
     * may still arrive, and their handlers depend on the isActive and currentFragment checks.
     */
    private void cancelPendingRequests() {
        AppController.getInstance().cancelRxPendingRequests("get_wireless_networks_under_network_request_key");
        AppController.getInstance().cancelRxPendingRequests("get_device_list_request_key");
        AppController.getInstance().cancelRxPendingRequests("get_client_count_api_key");
        AppController.getInstance().cancelRxPendingRequests("get_url_filtering_request_key");
    }

    private void openAddNetwork() {
        Intent i = new Intent(getActivity(), AddNetworkScreen.class);
        i.putExtra("isFromAddDevice", true);
        startActivity(i);
    }

    /**
     * The extras carry the owe limit, the rate limit flag and names, and 6 GHz support so the next
     * screen can apply them; a RESULT_OK reply triggers a full refetch.
     */
    private void openManageSsid() {
        if (getActivity() != null) {
            if (NetgearUtils.isWritable(getActivity(), true)) {
                Intent manageSsid = new Intent(getActivity(), ManageSsidActivity.class);
                manageSsid.putExtra("fromScreen", "addSSID");
                manageSsid.putExtra("owe_mode_limit", oweModeCount >= 2);
                manageSsid.putExtra("isRateLimitReached", rateLimitExceeded);
                manageSsid.putExtra("rateLimitEnabledSsidNames", rateLimitSsidNames);
                manageSsid.putExtra("6GHz", sixGhzSupported);
                startActivityForResult(manageSsid, AppConstants.REQ_C0DE_REFRESH_SSID_LIST);
            }
        }
    }

    /**
     * Joins only the first two names with the localized "or" text. For example, ["A", "B", "C"]
     * gives "A" + or + "B". With zero or one name the previous value is kept.
     */
    private void buildRateLimitSsidNames(List<String> ssidNames) {
        if (ssidNames != null && ssidNames.size() > 1) {
            rateLimitSsidNames = ssidNames.get(0) + getString(R.string.or_smallcase) + ssidNames.get(1);
        }
    }

    private void openAddDeviceOptions() {
        Intent intent = new Intent(getActivity(), AddDeviceOptionsScreen.class);
        intent.putExtra("deviceType", "BR");
        startActivity(intent);
    }

    /**
     * Passes loadBalancingDetails; the row is disabled on resume and enabled only once non-null
     * details have arrived.
     */
    private void openLoadBalancing() {
        Intent intent = new Intent(getActivity(), LoadBalancing.class);
        intent.putExtra("categoryDetail", loadBalancingDetails);
        startActivity(intent);
    }

    /**
     * Measures every row at the list's width with an unspecified height, adds the heights, then
     * adds one divider per gap. For example, three 120px rows with 2px dividers give 360 + 2 × 2 =
     * 364px. It returns early when no adapter is set.
     */
    private static void setListViewHeightBasedOnChildren(ListView listView) {
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }
        int desiredWidth = View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.UNSPECIFIED);
        int totalHeight = 0;
        View view = null;
        for (int i = 0; i < listAdapter.getCount(); i++) {
            // The previous row view is passed back as the convert view, so the adapter can reuse
            // it while measuring.
            view = listAdapter.getView(i, view, listView);
            if (i == 0) {
                // Gives the first row layout params so that measure works on a view that is not
                // yet attached to a parent.
                view.setLayoutParams(new ViewGroup.LayoutParams(desiredWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            view.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);
            totalHeight += view.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // The count minus one equals the number of gaps between rows that get a divider.
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        listView.setLayoutParams(params);
    }

    /**
     * Opens the client list for all serial numbers, with the "WIFI" extra marking the Wi-Fi view.
     */
    private void openWifiClients() {
        Intent intent = new Intent(getActivity(), ClientsListScreen.class);
        intent.putExtra("serialNo", "all");
        intent.putExtra("WIFI", "WIFI");
        startActivity(intent);
    }

    /**
     * args[0] must be the message string. The client count is reset by handleClientsError before
     * the shared dialog appears, and an empty message falls back to the generic error text.
     */
    @Override
    public void handleErrorMessage(Object... args) {
        if (args != null) {
            String errorMsg = (String) args[0];
            handleClientsError(args);

            if (TextUtils.isEmpty(errorMsg)) {
                errorMsg = requireActivity().getString(R.string.some_error_occurred);
            }
            if (!errorDialogShown && getActivity()!=null) {
                errorDialogShown = true;
                CustomDialogUtils.customAlertDialogWithGradiantBtn(getActivity(), "", errorMsg, requireActivity().getResources().getString(R.string.ok), null, true);
            }
        }
    }

    @Override
    public void onScrollChanged(ScrollViewExt view, int l, int t, int oldl, int oldt) {
    }
}

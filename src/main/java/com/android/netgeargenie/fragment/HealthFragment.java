/*
 * Displays the health dashboard for the selected network: a status summary, online and offline
 * device counts, one circle per device type, a slide-up count panel and three tabs that swap a
 * child fragment. onResume (only while MainDashBoard.currentFragment is this fragment) reloads
 * saved networks and asks NetworksVM for the network list. The LiveData observers registered in
 * onCreateView feed the list, health details, failures and error codes back into the views. A
 * loaded list replays the selected tab's click and then calls showSelectedNetwork, which requests
 * health details and fills the counts. Injection, view binding and navigator registration all
 * happen in onCreateView, so it must run before any other method here.
 */
package com.android.netgeargenie.fragment;

import android.app.Activity;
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
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.android.netgeargenie.R;
import com.android.netgeargenie.br.health.BrHealthFragment;
import com.android.netgeargenie.constant.AppUtilsBean;
import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.models.CustomDialogBuilder;
import com.android.netgeargenie.models.GetNetworkModel;
import com.android.netgeargenie.networksfragment.NetworkNavigator;
import com.android.netgeargenie.networksfragment.NetworksVM;
import com.android.netgeargenie.networksfragment.SystemHealthApiResponse;
import com.android.netgeargenie.utils.NetgearUtils;
import com.android.netgeargenie.utils.SaveGlobalInformation;
import com.android.netgeargenie.view.MainDashBoard;
import com.android.netgeargenie.view.components.CustomTextView;
import com.mancj.slideup.SlideUp;
import com.mancj.slideup.SlideUpBuilder;
import com.nex3z.flowlayout.FlowLayout;

import dagger.android.support.AndroidSupportInjection;

import java.util.LinkedHashMap;

import javax.inject.Inject;

public class HealthFragment extends BaseFragment implements NetworkNavigator {

    /**
     * Set to the live instance in initFragmentState and returned by getInstance, so outside code
     * reaches the fragment whose views are bound.
     */
    public static HealthFragment healthFragment;
    private final String logTag = HealthFragment.class.getSimpleName();
    @Inject
    NetworksVM networksVM;
    @BindView(R.id.mTvTabRouter)
    CustomTextView mTvTabRouter;
    @BindView(R.id.mTvTabWired)
    CustomTextView mTvTabWired;
    @BindView(R.id.mTvTabWireless)
    CustomTextView mTvTabWireless;
    @BindView(R.id.llDeviceCountView)
    View llDeviceCountView;
    SlideUp slideUp;
    @Inject
    DataManager dataManager;
    @BindView(R.id.mFrameContainer)
    LinearLayout mFrameContainer;
    @BindView(R.id.mTvTabWirelessIndicator)
    CustomTextView mTvTabWirelessIndicator;
    @BindView(R.id.mTvTabWiredIndicator)
    CustomTextView mTvTabWiredIndicator;
    @BindView(R.id.mTvTabRouterIndicator)
    CustomTextView mTvTabRouterIndicator;
    @BindView(R.id.mScViewHealth)
    ScrollView mScViewHealth;
    @BindView(R.id.flowDeviceTypeCircles)
    FlowLayout flowDeviceTypeCircles;
    private Unbinder unbinder;
    private Activity activity;
    /**
     * Set true by showChildFragment and reset to false in onResume; updateHealthPageState reads it
     * to tell whether a tab has been shown since the last resume.
     */
    private boolean childFragmentAttached = false;
    @BindView(R.id.mTvLocationStatus)
    CustomTextView mTvLocationStatus;
    @BindView(R.id.mTvConnectedClients)
    CustomTextView mTvConnectedClients;
    @BindView(R.id.mTvCriticalAlerts)
    CustomTextView mTvCriticalAlerts;
    @BindView(R.id.mTvDevicesStatus)
    CustomTextView mTvDevicesStatus;
    @BindView(R.id.mLlHealthInfo)
    LinearLayout mLlHealthInfo;
    @BindView(R.id.mTvNoDataAvailable)
    CustomTextView mTvNoDataAvailable;
    /**
     * Looked up with dataManager.getCurrentSelectedNetwork() as the key; LinkedHashMap keeps the
     * insertion order of networks.
     */
    private LinkedHashMap<String, GetNetworkModel> networkMap = new LinkedHashMap<>();
    @BindView(R.id.mLlNoHealthNetwork)
    LinearLayout mLlNoHealthNetwork;
    @BindView(R.id.tvOnlineDevices)
    CustomTextView tvOnlineDevices;
    @BindView(R.id.tvOfflineDevices)
    CustomTextView tvOfflineDevices;
    @BindView(R.id.llDragUpView)
    LinearLayout llDragUpView;
    @BindView(R.id.llDragDownView)
    LinearLayout llDragDownView;
    @BindView(R.id.mTvMsgForAddLocation)
    CustomTextView mTvMsgForAddLocation;

    /**
     * Holds "router", "wired" or "wireless"; updateScreenOnNetworkChange replays the click for
     * this tab so the matching child fragment is rebuilt.
     */
    private String selectedTab = "router";


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings made in onCreateView; the @BindView fields must not be
        // used after this until the view is created again.
        unbinder.unbind();
    }


    /**
     * Below method will initialize all the controls
     */
    private void initFragmentState() {
        activity = getActivity();
        healthFragment = this;
        // Registers this fragment as the navigator, so NetworksVM can call showNetworkListApiFalse
        // and manageNetworkFailResponse here.
        networksVM.setNavigator(this);
        mTvMsgForAddLocation.setText(activity.getResources().getString(R.string.monitor_netgear_business_device));
    }

    /**
     * Below method will add observers to listen for network related updates
     */
    private void observeViewModel() {
        // The observers are tied to the view lifecycle, so they stop when the view is destroyed
        // and are registered again by the next onCreateView.
        networksVM.getNetworkListMutableData().observe(getViewLifecycleOwner(), this::onNetworkListLoaded);
        networksVM.getErrorPopupCode().observe(getViewLifecycleOwner(), this::showPopupForSessionInvalidAndNoInternetAccess);
        networksVM.getSystemHealthInfoFailResponse().observe(getViewLifecycleOwner(), this::onSystemHealthFailure);
        networksVM.getSystemHealthInfo().observe(getViewLifecycleOwner(), this::updateHealthInfo);
    }

    private void selectRouterTab() {
        resetTabColors();
        // resetTabColors returns early on the same condition, so this second check stops the tab
        // from being highlighted and its fragment attached when the fragment is detached.
        if (getActivity() == null || !isAdded()) return;
        mTvTabRouter.setTextColor(ContextCompat.getColor(getActivity(), R.color.barney));
        mTvTabRouterIndicator.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.barney));

        selectedTab = "router";
        showChildFragment(new BrHealthFragment());
    }

    private void selectWiredTab() {
        resetTabColors();
        // Uses the activity cached in initFragmentState, not getActivity(), and does not repeat
        // the isAdded check made in selectRouterTab.
        mTvTabWired.setTextColor(ContextCompat.getColor(activity, R.color.barney));
        mTvTabWiredIndicator.setBackgroundColor(ContextCompat.getColor(activity, R.color.barney));

        selectedTab = "wired";
        showChildFragment(new HealthWiredFragment());
    }

    private void selectWirelessTab() {
        resetTabColors();
        mTvTabWireless.setTextColor(ContextCompat.getColor(activity, R.color.barney));
        mTvTabWirelessIndicator.setBackgroundColor(ContextCompat.getColor(activity, R.color.barney));
        NetgearUtils.showLog(logTag, " Attach Health Wireless Fragment from on click");
        selectedTab = "wireless";
        showChildFragment(new HealthWirelessFragment());
    }

    /**
     * Greys all three tab labels and indicators, so that exactly one tab is highlighted after a
     * select*Tab call.
     */
    private void resetTabColors() {
        if (getActivity() == null || !isAdded()) return;
        mTvTabWireless.setTextColor(ContextCompat.getColor(getActivity(), R.color.slateGrey));
        mTvTabWired.setTextColor(ContextCompat.getColor(getActivity(), R.color.slateGrey));
        mTvTabRouter.setTextColor(ContextCompat.getColor(getActivity(), R.color.slateGrey));

        mTvTabWirelessIndicator.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.paleGrey));
        mTvTabWiredIndicator.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.paleGrey));
        mTvTabRouterIndicator.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.paleGrey));
    }

    /*
     * show's the child fragment according to the tab clicked
     *
     * */
    private void showChildFragment(Fragment fragment) {
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // replace removes whichever child fragment is in mFrameContainer; each tab switch builds a
        // new child instance.
        fragmentTransaction.replace(R.id.mFrameContainer, fragment);
        // commitAllowingStateLoss lets the switch go through even after the state is saved, for
        // example when performClick is triggered by a network callback that arrives late.
        fragmentTransaction.commitAllowingStateLoss();
        // Marked true even though the commit is asynchronous; updateHealthPageState only needs to
        // know that a tab was chosen.
        childFragmentAttached = true;
    }

    private void updateHealthInfo(SystemHealthApiResponse.DetailsBean details) {
        if (details == null)
            return;
        // Updates arriving while the dashboard shows another fragment are dropped, so they never
        // hide that screen's progress indicator.
        if (!(MainDashBoard.currentFragment instanceof HealthFragment))
            return;

        MainDashBoard.getInstance().hideProgress();
        mTvNoDataAvailable.setVisibility(View.GONE);
        mLlHealthInfo.setVisibility(View.VISIBLE);
        // NetworksVM turns the same health status code into the status text and into the left
        // drawable beside it.
        mTvLocationStatus.setText(networksVM.getLocationStatusMessage(details.getHealthStatusCode()));
        mTvLocationStatus.setCompoundDrawablesWithIntrinsicBounds(networksVM.getLocationStatusIcon(details.getHealthStatusCode()), 0, 0, 0);
        mTvConnectedClients.setText(networksVM.getConnectedClient(details));
        mTvCriticalAlerts.setText(networksVM.getCriticalAlerts(details));

    }

    private void showNoHealthData() {
        // Same dashboard check as updateHealthInfo; on a failure the info block is swapped for the
        // "no data" text.
        if (!(MainDashBoard.currentFragment instanceof HealthFragment))
            return;
        MainDashBoard.getInstance().hideProgress();
        mTvNoDataAvailable.setVisibility(View.VISIBLE);
        mLlHealthInfo.setVisibility(View.GONE);

    }

    private void assignClicks() {
        llDragDownView.setOnClickListener(this::showSlideUp);
        llDragUpView.setOnClickListener(this::hideSlideUp);
    }

    /**
     * Returns the last instance set by initFragmentState, or creates a new one that has no view
     * until the dashboard attaches it.
     */
    public static HealthFragment getInstance() {
        if (healthFragment == null)
            healthFragment = new HealthFragment();

        return healthFragment;
    }

    private void onNetworkListLoaded(LinkedHashMap<String, GetNetworkModel> map) {

        // Drops list results that arrive after the fragment has left its activity.
        if (getActivity() == null)
            return;

        // putAll merges the new list into the current map: keys present in both are overwritten
        // and keys missing from the new list stay.
        networkMap.putAll(map);

        // The dashboard's location list is rebuilt on every load, even when
        // needToParseNetworkResponse is false.
        MainDashBoard.mMainDashboardsAllLocationControl.createNetworkList();
        if (MainDashBoard.needToParseNetworkResponse) {
            MainDashBoard.getInstance().hideProgress();

            // With no networks, the selection and network ID are cleared to empty strings, the
            // stored networks are deleted and the no-network layout is shown.
            if (networkMap.isEmpty()) {
                mLlNoHealthNetwork.setVisibility(View.VISIBLE);
                mScViewHealth.setVisibility(View.GONE);
                dataManager.setCurrentSelectedNetwork("");
                dataManager.setNetworkID("");
                SaveGlobalInformation.deleteAllNetwork();
            } else {
                if (mScViewHealth != null) {
                    mLlNoHealthNetwork.setVisibility(View.GONE);
                    mScViewHealth.setVisibility(View.VISIBLE);
                }
                updateScreenOnNetworkChange();
                showSelectedNetwork(networkMap);
            }
        }
    }

    private void showSelectedNetwork(LinkedHashMap<String, GetNetworkModel> map) {
        if (map == null) return;

        // If the selected network is not in the map, health details are still requested but the
        // counts, circles and slide-up panel keep their earlier content.
        GetNetworkModel model = map.get(dataManager.getCurrentSelectedNetwork());
        fetchSystemHealthDetail();
        if (model != null) {
            updateDeviceCounts(model);
            populateDeviceTypeCircles(model);
            // The panel is rebuilt on every call and starts hidden at the top. onSlide fades it by
            // percent: 0 gives alpha 1, 50 gives 0.5 and 100 gives 0.
            slideUp = new SlideUpBuilder(llDeviceCountView)
                    .withListeners(new SlideUp.Listener.Events() {
                        @Override
                        public void onSlide(float percent) {
                            llDeviceCountView.setAlpha(1 - (percent / 100));
                        }

                        @Override
                        public void onVisibilityChanged(int visibility) {
                            // The drag-down button shows only while the panel is gone, so the user
                            // can always reach one control or the other.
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

            mTvDevicesStatus.setText(NetgearUtils.getDeviceStatus(model, activity));
        }
    }

    private void updateDeviceCounts(GetNetworkModel model) {
        // Adds up the six device types. Offline is total minus online, so 10 devices with 7 online
        // give "7" plus the online string and "3" plus the offline string.
        int totalOnlineCount = model.getOnlineRouters() + model.getOnlineAccessPoints() +
                model.getOnlineOrbi() + model.getOnlineSwitches() + model.getOnlineAirBridge() + model.getOnlineMHS();
        int totalDevices = model.getTotalRouters() + model.getTotalAccessPoints() +
                model.getTotalOrbi() + model.getTotalSwitches() + model.getTotalAirBridge()
                + model.getTotalMHS();
        int totalOfflineDevices = totalDevices - totalOnlineCount;

        String onlineText = totalOnlineCount + " " + getString(R.string.online);
        tvOnlineDevices.setText(onlineText);

        String offlineText = totalOfflineDevices + " " + getString(R.string.offline);
        tvOfflineDevices.setText(offlineText);
    }

    private void populateDeviceTypeCircles(GetNetworkModel model) {
        // Clearing first keeps repeated calls from stacking duplicate circles.
        flowDeviceTypeCircles.removeAllViews();

        // Six circles are added in a fixed order: routers, access points, Orbi, switches,
        // AirBridge and MHS. Each circle's pie layout opens the device list for its type code.
        View routerLayout = createDeviceTypeCircle(model.getOnlineRouters(),
                model.getTotalRouters(), getString(R.string.routers));
        routerLayout.findViewById(R.id.rlPieChartLayout).setOnClickListener(HealthFragment::openRouterDeviceList);
        flowDeviceTypeCircles.addView(routerLayout);

        View apLayout = createDeviceTypeCircle(model.getOnlineAccessPoints(),
                model.getTotalAccessPoints(), getString(R.string.access_points));
        apLayout.findViewById(R.id.rlPieChartLayout).setOnClickListener(HealthFragment::openAccessPointList);
        flowDeviceTypeCircles.addView(apLayout);

        View orbiLayout = createDeviceTypeCircle(model.getOnlineOrbi(), model.getTotalOrbi(),
                getString(R.string.orbi));
        orbiLayout.findViewById(R.id.rlPieChartLayout).setOnClickListener(HealthFragment::openOrbiDeviceList);
        flowDeviceTypeCircles.addView(orbiLayout);

        View switchLayout = createDeviceTypeCircle(model.getOnlineSwitches(),
                model.getTotalSwitches(), getString(R.string.switches));
        switchLayout.findViewById(R.id.rlPieChartLayout).setOnClickListener(HealthFragment::openSwitchDeviceList);
        flowDeviceTypeCircles.addView(switchLayout);

        View airBridgeLayout = createDeviceTypeCircle(model.getOnlineAirBridge(),
                model.getTotalAirBridge(), getString(R.string.air_bridge));
        airBridgeLayout.findViewById(R.id.rlPieChartLayout).setOnClickListener(HealthFragment::openAirBridgeList);
        flowDeviceTypeCircles.addView(airBridgeLayout);

        View mhsLayout = createDeviceTypeCircle(model.getOnlineMHS(),
                model.getTotalMHS(), getString(R.string.mhs));
        mhsLayout.findViewById(R.id.rlPieChartLayout).setOnClickListener(HealthFragment::openMhsDeviceList);
        flowDeviceTypeCircles.addView(mhsLayout);
    }

    /**
     * Sets the flags that tell the device list it was opened from the health screen and which type
     * code to show, then redirects. The method is static because it uses no fragment state.
     */
    private static void openRouterDeviceList(View view) {
        AppUtilsBean.getInstance().setBoolFromNetworkHealthFragment(true);
        AppUtilsBean.getInstance().setDeviceTypeSelected("BR");
        MainDashBoard.getInstance().redirectToDeviceList("BR");
    }

    private static void openAccessPointList(View view) {
        AppUtilsBean.getInstance().setBoolFromNetworkHealthFragment(true);
        AppUtilsBean.getInstance().setDeviceTypeSelected("AP");
        MainDashBoard.getInstance().redirectToDeviceList("AP");
    }

    private static void openOrbiDeviceList(View view) {
        AppUtilsBean.getInstance().setBoolFromNetworkHealthFragment(true);
        AppUtilsBean.getInstance().setDeviceTypeSelected("ORBI");
        MainDashBoard.getInstance().redirectToDeviceList("ORBI");
    }

    private static void openSwitchDeviceList(View view) {
        AppUtilsBean.getInstance().setBoolFromNetworkHealthFragment(true);
        AppUtilsBean.getInstance().setDeviceTypeSelected("SW");
        MainDashBoard.getInstance().redirectToDeviceList("SW");
    }

    private static void openAirBridgeList(View view) {
        AppUtilsBean.getInstance().setBoolFromNetworkHealthFragment(true);
        AppUtilsBean.getInstance().setDeviceTypeSelected("airBridge");
        MainDashBoard.getInstance().redirectToDeviceList("airBridge");
    }

    private static void openMhsDeviceList(View view) {
        AppUtilsBean.getInstance().setBoolFromNetworkHealthFragment(true);
        AppUtilsBean.getInstance().setDeviceTypeSelected("MHS");
        MainDashBoard.getInstance().redirectToDeviceList("MHS");
    }


    private View createDeviceTypeCircle(int totalOnlineDevices, int totalDevices, String label) {
        // Inflating with a null parent means the item root's XML layout params are not applied;
        // FlowLayout gives the view its own params when it is added.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.device_type_count_circle_item, null);
        CustomTextView tvTotalCount = view.findViewById(R.id.tvTotalCount);
        CustomTextView tvOnlineCount = view.findViewById(R.id.tvOnlineCount);

        tvTotalCount.setText(totalDevices + " " + label);
        tvOnlineCount.setText(String.valueOf(totalOnlineDevices));

        ProgressBar progressBar = view.findViewById(R.id.circularProgressBar);
        // max is the total and progress is the online count, so 3 online out of 4 fills three
        // quarters of the ring.
        progressBar.setMax(totalDevices);
        progressBar.setProgress(totalOnlineDevices);

        return view;
    }


    @Override
    public void showNetworkListApiFalse() {
        if (getActivity() == null)
            return;

        MainDashBoard.mMainDashboardsAllLocationControl.createNetworkList();
        if (mLlNoHealthNetwork != null) {
            mLlNoHealthNetwork.setVisibility(View.VISIBLE);
        }
        if (mScViewHealth != null) {
            mScViewHealth.setVisibility(View.GONE);
        }
        dataManager.setCurrentSelectedNetwork("");
        dataManager.setNetworkID("");
        SaveGlobalInformation.deleteAllNetwork();
        // Progress indicators are hidden only when a refresh asked for the response to be handled.
        if (MainDashBoard.needToParseNetworkResponse) {
            MainDashBoard.getInstance().hideProgress();
            NetgearUtils.hideProgressDialog();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes only while the dashboard shows this fragment. Resetting childFragmentAttached
        // makes the next tab click report the fragment as not yet resumed.
        if (MainDashBoard.currentFragment instanceof HealthFragment) {
            childFragmentAttached = false;
            NetgearUtils.showLog(logTag, "Debug CURRENT_HEALTH_PAGE_SELECTED : " + AppUtilsBean.getInstance().getCurrentHealthPageSelected());
            // No refresh happens while the dashboard's edit menu is open.
            if (!MainDashBoard.isEditMenuOpened) {
                refreshNetworkState();
            }
        } else {
            NetgearUtils.showLog(logTag, "last element is not network fragment");
        }
    }

    private void refreshNetworkState() {
        // Raising this flag makes onNetworkListLoaded and the failure callbacks act on the coming
        // response.
        MainDashBoard.needToParseNetworkResponse = true;
        if (TextUtils.isEmpty(dataManager.getCurrentSelectedNetwork())) {
            SaveGlobalInformation.deleteAllNetwork();
        }

        // The map starts again from the saved list before the API call, so the screen has data
        // while the request is in flight.
        networkMap = new LinkedHashMap<>();
        networkMap.putAll(SaveGlobalInformation.getSavedNetworkList());

        fetchNetworkList();
        // The layout is chosen right away from the current selection; onNetworkListLoaded may
        // change it when the list arrives.
        if (TextUtils.isEmpty(dataManager.getCurrentSelectedNetwork())) {
            MainDashBoard.getInstance().manageHeaderItemVisibility();
            mLlNoHealthNetwork.setVisibility(View.VISIBLE);
            mScViewHealth.setVisibility(View.GONE);
        } else {
            if (mScViewHealth != null) {
                mLlNoHealthNetwork.setVisibility(View.GONE);
                mScViewHealth.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void manageNetworkFailResponse(String msg) {
        if (getActivity() == null)
            return;

        MainDashBoard.mMainDashboardsAllLocationControl.createNetworkList();
        if (MainDashBoard.needToParseNetworkResponse) {
            MainDashBoard.getInstance().hideProgress();
            NetgearUtils.hideProgressDialog();
            if (TextUtils.isEmpty(msg)) {
                msg = getActivity().getString(R.string.some_error_occurred);
            }
            String finalMsg = msg;
            String strBtnMsg = getActivity().getResources().getString(R.string.ok);
            CustomDialogBuilder dialogObj = new CustomDialogBuilder.Builder()
                    .title("").boolIsNeedToShowTitle(false)
                    .strMsg(finalMsg).boolIsNeedToMessage(true)
                    .btnMsg(strBtnMsg).boolIsNeedToShowOKBtn(true)
                    .choiceDialogClickListener(null)
                    .boolIsNeedToShowCrossButton(false)
                    .build();

            showCustomDialog(dialogObj);

            // After the dialog, networkMap falls back to the saved network list.
            networkMap = new LinkedHashMap<>();
            networkMap = SaveGlobalInformation.getSavedNetworkList();
        }
    }

    private void updateHealthPageState() {
        // If a tab has been shown since the last resume, the health page index is reset to 0 and
        // the resumed flag is set; otherwise only the flag is cleared.
        if (childFragmentAttached) {
            AppUtilsBean.getInstance().setCurrentHealthPageSelected(0);
            AppUtilsBean.getInstance().setHealthFragmentResumed(true);
        } else {
            AppUtilsBean.getInstance().setHealthFragmentResumed(false);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Injection must come before initFragmentState and observeViewModel, because both use
        // networksVM, and dataManager is used by later callbacks.
        AndroidSupportInjection.inject(this);
        View view = inflater.inflate(R.layout.health_fragment,
                container, false);
        AppUtilsBean.getInstance().setCurrentHealthPageSelected(0);
        unbinder = ButterKnife.bind(this, view);
        initFragmentState();
        observeViewModel();
        assignClicks();
        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    public void setNetworkListForSelectedOrganization() {
        // Re-runs the list request without resetting networkMap or needToParseNetworkResponse.
        fetchNetworkList();
    }

    private void fetchNetworkList() {
        // When offline, popup code 0 is shown and networkMap falls back to saved data. When
        // online, the progress dialog is shown only if a network is selected.
        if (NetgearUtils.isOnline(getActivity())) {
            if (TextUtils.isEmpty(dataManager.getCurrentSelectedNetwork())) {
                NetgearUtils.showLog(logTag, "No network so no progress dialog");
            } else {
                NetgearUtils.showProgressDialog(getActivity(),
                        activity.getResources().getString(R.string.please_wait),
                        false);
            }
            networksVM.callGetNetworkListAPI();
        } else {
            showPopupForSessionInvalidAndNoInternetAccess(0);
            networkMap = new LinkedHashMap<>();
            networkMap = SaveGlobalInformation.getSavedNetworkList();
        }
    }

    /**
     * Click listener used for handling clicks
     * on all important ui elements
     **/
    @OnClick({R.id.mTvTabRouter, R.id.mTvTabWired, R.id.mTvTabWireless})
    public void onViewClicked(View view) {
        // Each tab records the page state before switching; selecting the tab then replaces the
        // child fragment and sets childFragmentAttached.
        switch (view.getId()) {
            case R.id.mTvTabRouter:
                updateHealthPageState();
                selectRouterTab();
                break;
            case R.id.mTvTabWired:
                updateHealthPageState();
                selectWiredTab();
                break;
            case R.id.mTvTabWireless:
                updateHealthPageState();
                selectWirelessTab();
                break;
        }
    }

    public void setHeightOfContainerView(int totalHeightOfChildFragment, boolean isProRouter, boolean isNeedToAddExtraHeight) {
        // The container is first set to 400 dp; the final height below then replaces it.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                NetgearUtils.convertDpToPixel(Float.parseFloat("400"), getActivity()));
        if (mFrameContainer != null)
            mFrameContainer.setLayoutParams(lp);
        // the extra height is added once, even when both flags are set
        int proRouterHeight = isProRouter
                ? NetgearUtils.convertDpToPixel(Float.parseFloat("75"), getActivity()) + totalHeightOfChildFragment
                : totalHeightOfChildFragment;
        // 75 dp is added when either flag is true. With a 500 px child and isProRouter set, the
        // height becomes convertDpToPixel(75) + 500.
        lp.height = isNeedToAddExtraHeight
                ? NetgearUtils.convertDpToPixel(Float.parseFloat("75"), getActivity()) + totalHeightOfChildFragment
                : proRouterHeight;
        if (mFrameContainer != null)
            mFrameContainer.setLayoutParams(lp);
        // When the storage flag is set, it is cleared on the scroll view's message queue, so the
        // layout pass for the new height runs first.
        if (mScViewHealth != null && NetgearUtils.isBoolFromStorage) {
            mScViewHealth.post(HealthFragment::clearStorageFlag);
        }
    }

    public void updateScreenOnNetworkChange() {
        // performClick goes through onViewClicked, so page state and child fragment replacement
        // happen exactly as for a user tap. No tab is clicked if selectedTab holds anything else.
        if (selectedTab.equalsIgnoreCase("wireless")) {
            mTvTabWireless.performClick();
        } else if (selectedTab.equalsIgnoreCase("wired")) {
            mTvTabWired.performClick();
        } else if (selectedTab.equalsIgnoreCase("router")) {
            mTvTabRouter.performClick();
        }
        showSelectedNetwork(networkMap);
    }

    private void onSystemHealthFailure(String message) {
        // The failure message is not shown; the screen just switches to the "no data" state.
        showNoHealthData();
    }

    private static void clearStorageFlag() {
        NetgearUtils.isBoolFromStorage = false;
    }

    private void showSlideUp(View v) {
        // slideUp stays null until showSelectedNetwork has found the selected network, so taps
        // before then do nothing.
        if (slideUp != null) {
            slideUp.show();
        }
    }

    private void hideSlideUp(View v) {
        if (slideUp != null) {
            slideUp.hide();
        }
    }

    private void fetchSystemHealthDetail() {
        // Skipped once the activity is finishing; when offline, the shared popup is shown with
        // code 0.
        if (getActivity() == null || getActivity().isFinishing())
            return;

        if (NetgearUtils.isOnline(getActivity())) {
            networksVM.callGetSystemHealthDetailAPI();
        } else {
            showPopupForSessionInvalidAndNoInternetAccess(0);
        }

    }

}

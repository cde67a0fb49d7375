/*
 * Shows the account's devices grouped by network in an expandable sticky-header list. It merges
 * three sources: the cloud device list, devices found by local discovery, and visible mesh
 * satellites. On resume it checks the personal subscription (role "4") or the organisation license
 * (other roles); that leads to the network list request, whose observer requests the device list.
 * Parsing that response assigns group ids, asks for visible satellites, then starts a local scan
 * whose results are merged back into mGetDeviceList. Rows are filtered and sorted into
 * deviceListFilter by the saved type filter and sort mode, then handed to NewDeviceListAdapter.
 * Row taps route to cloud, local, unclaimed or unmanaged screens depending on the row's status
 * codes.
 */
package com.android.netgeargenie.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.android.netgeargenie.R;
import com.android.netgeargenie.adapter.NewDeviceListAdapter;
import com.android.netgeargenie.airbridgestandalone.ScanSSIDOptionScreen;
import com.android.netgeargenie.br.BRInfo;
import com.android.netgeargenie.constant.AppConstants;
import com.android.netgeargenie.constant.AppUtilsBean;
import com.android.netgeargenie.control.ScanManagerControl;
import com.android.netgeargenie.control.SubscriptionPlanControl;
import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.data.local.pref.PreferencesHelper;
import com.android.netgeargenie.devicelist.DevicesFragmentNavigator;
import com.android.netgeargenie.devicelist.DevicesFragmentVM;
import com.android.netgeargenie.iclasses.ChoiceDialogClickListener;
import com.android.netgeargenie.iclasses.ThreeChoiceDialogClickListener;
import com.android.netgeargenie.logout.LogoutNavigator;
import com.android.netgeargenie.logout.LogoutVM;
import com.android.netgeargenie.mhs.MhsInfo;
import com.android.netgeargenie.models.ApiJsonObjectRequestBuilder;
import com.android.netgeargenie.models.CustomDialogBuilder;
import com.android.netgeargenie.models.DiscoveredDeviceModel;
import com.android.netgeargenie.models.GetDeviceListModel;
import com.android.netgeargenie.models.GetNetworkModel;
import com.android.netgeargenie.models.GetProSubsLicenceInfoModel;
import com.android.netgeargenie.models.OrganizationListModel;
import com.android.netgeargenie.models.PlansBean;
import com.android.netgeargenie.models.SubscriptionUserInfo;
import com.android.netgeargenie.models.SubscriptionUserPlan;
import com.android.netgeargenie.models.SwitchPortInfoModel;
import com.android.netgeargenie.networksfragment.NetworkNavigator;
import com.android.netgeargenie.networksfragment.NetworksVM;
import com.android.netgeargenie.pr.PRInfo;
import com.android.netgeargenie.subscription.SubscriptionDetailsView;
import com.android.netgeargenie.utils.APIRequestUtils;
import com.android.netgeargenie.utils.CommonCodeUtils;
import com.android.netgeargenie.utils.CustomDialogUtils;
import com.android.netgeargenie.utils.NetgearUtils;
import com.android.netgeargenie.utils.SaveGlobalInformation;
import com.android.netgeargenie.view.APInfo;
import com.android.netgeargenie.view.MainDashBoard;
import com.android.netgeargenie.view.OrbiProInfo;
import com.android.netgeargenie.view.SwitchInfo;
import com.android.netgeargenie.view.UnclaimedDeviceAddition;
import com.android.netgeargenie.view.UnmanagedDeviceDashboard;
import com.android.netgeargenie.view.components.SuperSwipeRefreshLayout;
import com.android.netgeargenie.webservicesjsonrequest.ihelper.WebAPIResponseListener;
import com.android.netgeargenie.webservicesjsonrequest.ihelper.WebAPIStatusListener;
import com.android.netgeargenie.wifi.airbridge.AirBridgeInfo;
import com.android.netgeargenie.wifi.instantmesh.InstantMeshVM;
import com.android.netgeargenie.wired.WiredNavigator;
import com.android.netgeargenie.wired.WiredPortScreensVm;
import com.android.volley.Request;
import com.torvilor.commonaccount.CommonAccountManager;
import com.torvilor.commonaccount.Model.OneCloud.Data;
import com.urbanairship.UAirship;

import dagger.android.support.AndroidSupportInjection;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONObject;

import se.emilsjolander.stickylistheaders.ExpandableStickyListHeadersListView;
import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/**
 * class to hold device list info
 */
public class DevicesFragment extends BaseFragment implements CompoundButton.OnCheckedChangeListener, AdapterView.OnItemClickListener,
        StickyListHeadersListView.OnHeaderClickListener, DevicesFragmentNavigator, StickyListHeadersListView.OnStickyHeaderOffsetChangedListener,
        NetworkNavigator, StickyListHeadersListView.OnStickyHeaderChangedListener, LogoutNavigator, WiredNavigator {
    private final String TAG = DevicesFragment.class.getSimpleName();
    /**
     * One discovery controller shared by every instance of this fragment. startDeviceScan creates
     * it lazily. The static stopAllTimerAndDiscovery closes it and sets it back to null, so the
     * next scan after any stop builds a new controller with the current permission mode and switch
     * model list.
     */
    private static ScanManagerControl scanManagerControl;

    /**
     * End of the pro grace period, taken from the license info response. updateLockedBanner uses
     * it to word the grace message. It stays 0 until the first license response, so a banner drawn
     * from initViews uses 0.
     */
    private long softEnd = 0L;
    /**
     * Reason key that handleLockReasonClick switches on to pick the help popup. The subscription
     * and license banner updates rewrite it each time they run, so it reflects whichever of them
     * ran last.
     */
    private String accountCannotAccess = "InsufficientCredits";
    /**
     * True while a network and device reload is in flight. While it is set, onRefreshList only
     * stops the pull spinner and does not start a second reload. refreshNetworkList sets it; the
     * failure callback, stopProgress, prepareDeviceFetch and the subscription success path clear
     * it.
     */
    private boolean isApiCalled = false;
    /**
     * Guards mergeDiscoveredDevices. Once a merge has started, later scan batches are only
     * accumulated in serverDeviceList. refreshFilteredDevices or a new parse clears the flag so
     * the next batch triggers another merge.
     */
    private boolean isScanDataReceived = false;
    /**
     * Set when a detail screen or activity starts opening, so a quick second tap cannot push
     * another one. onResume clears it, and so does every popup-only branch in openDeviceDetails.
     */
    private boolean isBacktoFragmentNext = false;
    // true once the device list has been loaded from the server
    private boolean isDeviceListLoaded = false;
    /**
     * This fragment itself. It is handed to the adapter and to the scan controller as their
     * callback target.
     */
    private DevicesFragment context;
    /**
     * Trial length from the premium trial plan. startPremiumTrial writes it for its success popup;
     * updateStartTrialText writes and reads it for the upsell text.
     */
    private String trialPeriod;

    /**
     * Devices reported by local discovery plus any visible satellites. Scan batches are appended
     * to it and mergeDiscoveredDevices reads it. It is only ever grown here, except in
     * stopProgress, which may replace it with a copy of the satellites.
     */
    private List<DiscoveredDeviceModel> serverDeviceList;
    /**
     * Latest visible-satellite list from the mesh view model. A null result keeps the previous
     * value. Its entries are appended to serverDeviceList at the start of every merge.
     */
    private List<DiscoveredDeviceModel> myDeviceList;
    /**
     * Static, so shared by every instance. It is true from onResume until onPause or onDestroy,
     * and it is checked before another satellite status poll is scheduled.
     */
    private static boolean isScreenActive = true;
    /**
     * Master list of rows built from the device list response. It also holds the no-network
     * placeholder, the other-product rows and any merged local devices. A successful response
     * replaces it with a fresh list before parsing appends to it.
     */
    private ArrayList<GetDeviceListModel> mGetDeviceList;
    private SuperSwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * Filter dialog controls. They are looked up again each time showFilterDialog inflates a new
     * dialog, and the apply handler reads their checked state.
     */
    private AppCompatCheckBox mCbAccessPoint, mCbSwitch, mCbOrbiPro, miCheckbox_router, mCheckBoxPrRouter, mCbAirBridge, mCbMeshable;
    private AppCompatRadioButton mRbtnDeviceType, mRbtnOnlineStatus, mRbtnAlphabetically;
    private LinearLayout mLlValidationFailedBanner, mLlManageSubscription;
    /**
     * The filter dialog. showFilterDialog dismisses and replaces it, so at most one is kept.
     */
    private Dialog dialog;
    private TextView mTvNoDevices, mLastUpdatedText, mTvMsg, mTvInsufficientDevices, mTvStartTrial, mTvFilterText;
    private LinearLayout mLlMsgBannerView, mLlBtnView, mLlBannerRetrivelView, mLlNoNetworkLay;
    private ImageView mIvArrow, mIvHelpIcon;
    /**
     * Whether the banner's detail view is expanded. toggleBanner flips it on each close-button
     * tap.
     */
    private boolean isBannerExpanded = false;
    private View mViewAccountLocked, mViewProLockedOrGrace;
    private TextView mTvDeleteDevices;
    /**
     * Adapter bound to mListView. updateDeviceListAdapter recreates it if it is ever null.
     */
    private NewDeviceListAdapter deviceListViewAdapter;
    private ExpandableStickyListHeadersListView mListView;
    /**
     * While true, the adapter draws rows in delete mode and openDeviceFragment refuses to push a
     * detail screen. updatePremiumAccountLock also sets it for a locked premium account.
     */
    private boolean isDeleteMode;
    private ProgressBar mLoadingProgress;
    private RelativeLayout mLoadingBar, mRlUpgradeTrial;

    /**
     * Arrow and count views of the header tapped last. The header click listener in initViews
     * assigns them on every tap.
     */
    private ImageView selectListArrowBtn;
    private TextView noOfDevice;

    /**
     * Account manager. It supplies the cloud user id for analytics attributes and restarts account
     * setup from the country-not-set dialog.
     */
    @Inject
    CommonAccountManager mCommonAccountManager;
    /**
     * Device list view model. It exposes the data manager, the country list and the country
     * support checks used on resume and after the subscription status loads.
     */
    @Inject
    DevicesFragmentVM mViewModel;

    /**
     * Logout view model. Its navigator callback logoutApiStatus ends the session locally.
     */
    @Inject
    LogoutVM logoutViewModel;

    /**
     * Networks view model. Its network list result drives onNetworkListLoaded, which requests the
     * device list.
     */
    @Inject
    NetworksVM networksVM;

    /**
     * Preference and session store. It holds the role, selected network id and name, lock and
     * grace flags, credit counts, the last-updated text and the airBridge serial.
     */
    @Inject
    DataManager mPreference;

    /**
     * Mesh view model. It supplies visible satellites, the polling state and satellite live
     * status.
     */
    @Inject
    InstantMeshVM mInstMeshViewModel;

    /**
     * Wired port view model. It receives switch capability and port info requests through the
     * WiredNavigator callbacks.
     */
    @Inject
    WiredPortScreensVm wiredPortScreensVm;

    /**
     * Sort mode picked with the radio buttons in the open filter dialog. It becomes the saved sort
     * filter only when Apply is pressed; otherwise it keeps whatever value it had before.
     */
    private String mFilter = "";
    /**
     * Rows that pass the type filter, in display order. refreshFilteredDevices rebuilds it, and
     * showFilterDialog resets it before applyDeviceFilter refills it.
     */
    private ArrayList<GetDeviceListModel> deviceListFilter = new ArrayList<>();
    /**
     * Rows for other registered products collected by orderDevicesByType and appended after the
     * typed rows. The device list callbacks reset it.
     */
    private ArrayList<GetDeviceListModel> newOtherDeviceList = new ArrayList<>();
    /**
     * Device total and network total last sent as analytics attributes. A change in either one
     * triggers another push in updateAirshipAttributes.
     */
    private int previousCount = 0;
    private int networkCount = 0;
    /**
     * Role code read once in initViews. "4" selects the personal subscription flow; every other
     * value selects the organisation license flow.
     */
    private String userRole = "";
    private View currentView;
    /**
     * Serial of an airBridge device waiting to be added. It is read from preferences on every
     * resume, and the addition dialog is offered after each parse while it is non-empty.
     */
    private String strAirBridgeSerialNumber = "";

    /**
     * Switch model names from the supported-model map, passed to the scan controller. The list
     * stays empty unless both the "IM" entry and its "SW" entry are present.
     */
    private List<String> supportedSwitchModels = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Injection must run before initViews, because initViews reads the injected preferences
        // for the role and the network name.
        AndroidSupportInjection.inject(this);
        currentView = inflater.inflate(R.layout.new_device_list, container, false);

        initViews();

        // The tooltip dialog appears on every view creation until dismissTooltip clears this
        // preference.
        if (mPreference.getBoolShowToolipShow()) {
            showDevicesTooltip();
        }

        // Clicks, navigators and observers are wired after initViews because they reference the
        // views it looks up.
        assignClicks();
        setNavigators();
        observeViewModels();
        // The nested map is read as a raw Map. The switch model list is replaced only when both
        // the "IM" entry and its "SW" entry exist; otherwise the empty default list is kept.
        if (mPreference.getSupportedModelData().get("IM") != null &&
                ((Map) mPreference.getSupportedModelData().get("IM")).get("SW") != null) {
            supportedSwitchModels = (List<String>) ((Map) mPreference.getSupportedModelData().get("IM")).get("SW");
        }
        // Entering the device list always leaves standalone mode. openScanSsidScreen is the path
        // that turns it on again.
        mPreference.setStandaloneMode(false);
        return currentView;
    }

    private void observeViewModels() {
        // The error codes of all five view models go to the same popup handler, so session and
        // connectivity errors from any request are shown the same way.
        networksVM.getErrorPopupCode().observe(getViewLifecycleOwner(), this::showPopupForSessionInvalidAndNoInternetAccess);
        mInstMeshViewModel.getErrorPopupCode().observe(getViewLifecycleOwner(), this::showPopupForSessionInvalidAndNoInternetAccess);
        mViewModel.getErrorPopupCode().observe(getViewLifecycleOwner(), this::showPopupForSessionInvalidAndNoInternetAccess);
        logoutViewModel.getErrorPopupCode().observe(getViewLifecycleOwner(), this::showPopupForSessionInvalidAndNoInternetAccess);
        wiredPortScreensVm.getErrorPopupCode().observe(getViewLifecycleOwner(), this::showPopupForSessionInvalidAndNoInternetAccess);
        // The network list result drives the device list request, because onNetworkListLoaded ends
        // by calling fetchDeviceList.
        networksVM.getNetworkListMutableData().observe(getViewLifecycleOwner(), this::onNetworkListLoaded);
        // Polling state re-arms the 10 second satellite status timer. The satellite list feeds the
        // scan list, and an API failure still starts a local scan.
        mInstMeshViewModel.isPollingStart().observe(getViewLifecycleOwner(), this::onPollingStateChanged);
        mInstMeshViewModel.getVisibleSatellites().observe(getViewLifecycleOwner(), this::onVisibleSatellitesChanged);
        mInstMeshViewModel.isApiFailed().observe(getViewLifecycleOwner(), this::onApiFailedChanged);
    }

    private void initViews() {
        // A newly created view always starts outside delete mode.
        isDeleteMode = false;
        userRole = mPreference.getUserRole();
        // The adapter and the scanner receive this reference as their callback target.
        context = this;
        mTvNoDevices = currentView.findViewById(R.id.no_devices_found);
        mSwipeRefreshLayout = currentView.findViewById(R.id.refresh_layout);

        View headerView;
        // The pull-to-refresh header is inflated with no parent. If no inflater service is
        // returned, the layout gets a null header view.
        LayoutInflater mInflater = (LayoutInflater) requireActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        headerView = null;
        if (mInflater != null) headerView = mInflater.inflate(R.layout.loading_bar_layout, null);
        // All three default circle colours are set to transparent, and the inflated loading layout
        // is installed as the pull header instead.
        mSwipeRefreshLayout.setDefaultCircleBackgroundColor(R.color.transparent);
        mSwipeRefreshLayout.setDefaultCircleProgressColor(R.color.transparent);
        mSwipeRefreshLayout.setDefaultCircleShadowColor(R.color.transparent);
        mSwipeRefreshLayout.setTargetScrollWithLayout(false);
        mSwipeRefreshLayout.setHeaderView(headerView);


        mListView = currentView.findViewById(R.id.list);
        mListView.setOnItemClickListener(this);
        View headerView1;
        // This header view holds the banners, the inline loader, the filter label and the
        // create-network prompt. It is added as the list's header row below, so every handle found
        // in it lives inside that one row.
        headerView1 = getActivity().getLayoutInflater().inflate(R.layout.device_list_time_header_for_no_network, null);
        mTvInsufficientDevices = headerView1.findViewById(R.id.mTvInsufficientDevices);
        TextView mTvNoDevice = headerView1.findViewById(R.id.lockedStatus);

        mLoadingBar = headerView1.findViewById(R.id.loading_bar);
        mLoadingProgress = headerView1.findViewById(R.id.loading_progress);

        Drawable mCustomDrawable = mLoadingProgress.getIndeterminateDrawable();
        // Tints the inline loader's indeterminate drawable with the app's green.
        CommonCodeUtils.setColorFilter(mCustomDrawable, ContextCompat.getColor(getActivity(), R.color.tealish_Green));

        mViewAccountLocked = headerView1.findViewById(R.id.mViewAccountLocked);
        mViewProLockedOrGrace = headerView1.findViewById(R.id.mViewProLockedOrGrace);
        mTvMsg = headerView1.findViewById(R.id.tvMsg);
        mLlBtnView = headerView1.findViewById(R.id.llBtnView);
        mLlMsgBannerView = headerView1.findViewById(R.id.llMsgBanner);
        mLlBannerRetrivelView = headerView1.findViewById(R.id.mLlBannerRetrivelView);
        ImageView mIvCloseBtn = headerView1.findViewById(R.id.closeBtn);
        mIvArrow = headerView1.findViewById(R.id.mIvArrow);
        mTvDeleteDevices = headerView1.findViewById(R.id.btnDeleteDevice);
        TextView mTvProLockedStatus = headerView1.findViewById(R.id.proLockedStatus);
        mLlValidationFailedBanner = headerView1.findViewById(R.id.mLlValidationFailedBanner);

        // Role "4" gets the personal account banner text and the subscription UI, which is called
        // with a null model so only lock and plan state are set. Other roles get the organisation
        // banner, which at this point uses a grace end of 0 until license info arrives.
        if (userRole.equals("4")) {
            mTvNoDevice.setText(requireActivity().getResources().getString(R.string.account_needs_attention));
            updateSubscriptionUi(null);

        } else {
            mTvProLockedStatus.setText(requireActivity().getResources().getString(R.string.organization_needs_attention));
            updateLockedBanner();
        }
        // The close button toggles between the short banner message and the detail view; the arrow
        // only collapses the detail view.
        mIvCloseBtn.setOnClickListener(this::toggleBanner);
        mIvArrow.setOnClickListener(this::hideBanner);
        mIvHelpIcon = headerView1.findViewById(R.id.mIvHelpIcon);
        mLlManageSubscription = headerView1.findViewById(R.id.mLlManageSubscription);
        mRlUpgradeTrial = headerView1.findViewById(R.id.mRlUpgradeTrial);
        // The trial upsell starts hidden. updateAccountLockState shows it when the plan still
        // allows a trial.
        mRlUpgradeTrial.setVisibility(View.GONE);
        mTvStartTrial = headerView1.findViewById(R.id.mTvStartTrial);
        mTvFilterText = headerView1.findViewById(R.id.mTvFilterText);
        mLastUpdatedText = headerView1.findViewById(R.id.loaderText);
        mLlNoNetworkLay = headerView1.findViewById(R.id.llNoNetworkLay);
        TextView mTvMsgForAddLocation = headerView1.findViewById(R.id.mTvMsgForAddLocation);
        // The create-network prompt text is set here; updateLastUpdatedText decides whether it is
        // visible.
        mTvMsgForAddLocation.setText(getActivity().getResources().getText(R.string.tap_above_to_create_a_network));

        // This registration is replaced a few lines below by the anonymous listener, which is the
        // one that actually handles header taps.
        mListView.setOnHeaderClickListener(this);

        mListView.addHeaderView(headerView1);
        // The no-devices text view serves as the list's empty view and is also reused for the
        // fetching and no-devices texts.
        mListView.setEmptyView(currentView.findViewById(R.id.no_devices_found));
        mListView.setDrawingListUnderStickyHeader(true);
        // Headers scroll with the list rather than pinning, and rows are drawn under the header
        // area.
        mListView.setAreHeadersSticky(false);
        // The adapter gets this fragment and the list so it can call back and manage headers. The
        // loaded and delete flags are passed as their values at this moment.
        deviceListViewAdapter = new NewDeviceListAdapter(getActivity(), mPreference, context, mListView, isDeviceListLoaded, isDeleteMode);
        mListView.setAdapter(deviceListViewAdapter);
        mListView.setOnHeaderClickListener(new StickyListHeadersListView.OnHeaderClickListener() {
            @Override
            public void onHeaderClick(StickyListHeadersListView l, View header, int itemPosition, long headerId, boolean currentlySticky) {
                // The arrow and count views are read from the tapped header and kept in fields.
                selectListArrowBtn = header.findViewById(R.id.arrow);
                noOfDevice = header.findViewById(R.id.text1);
                LinearLayout layout = header.findViewById(R.id.mLlLeftSideView);
                // A collapsed group expands, with an up arrow and a visible left-side view. An
                // expanded group collapses, with a down arrow and that view made invisible. The
                // header for other registered products keeps its left-side view gone in both
                // states, because its count text is compared with that resource string.
                if (mListView.isHeaderCollapsed(headerId)) {
                    NetgearUtils.showLog(TAG, " Sticky List setOnHeaderClickListener : " + headerId + " is Collapsed");
                    selectListArrowBtn.setImageResource(R.drawable.list_arrow_up);
                    mListView.expand(headerId);
                    if (layout != null) {
                        if (noOfDevice.getText().toString().equalsIgnoreCase(getActivity().getResources().getString(R.string.other_registered_netgear_product))) {
                            layout.setVisibility(View.GONE);
                        } else {
                            layout.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    NetgearUtils.showLog(TAG, " Sticky List setOnHeaderClickListener : " + headerId + " is expanded");
                    selectListArrowBtn.setImageResource(R.drawable.list_arrow_down);
                    mListView.collapse(headerId);
                    if (layout != null && getActivity() != null) {
                        if (noOfDevice.getText().toString().equalsIgnoreCase(getActivity().getResources().getString(R.string.other_registered_netgear_product))) {
                            layout.setVisibility(View.GONE);
                        } else {
                            layout.setVisibility(View.INVISIBLE);
                        }
                    }
                }
            }

            // Long presses on headers are not consumed.
            public boolean onHeaderLongClick(StickyListHeadersListView stickyListHeadersListView, View view, int itemPosition, long headerId, boolean currentlySticky) {
                return false;
            }
        });
        // A negative offset of -20 moves the sticky header above the list top.
        mListView.setStickyHeaderTopOffset(-20);
        NetgearUtils.showLog(TAG, "Network: " + mPreference.getCurrentSelectedNetwork());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Coming back to this screen re-enables opening a detail screen and leaves delete mode.
        isBacktoFragmentNext = false;
        isScreenActive = true;
        isDeleteMode = false;


        // The pending airBridge serial is re-read on each resume, so a serial saved by another
        // screen is offered after the next parse.
        strAirBridgeSerialNumber = mPreference.getAirBridgeSerialNumber();

        NetgearUtils.showErrorLog(TAG, " Current Fragment : " + MainDashBoard.currentFragment);
        // Requests start only when the dashboard reports this fragment as its current one, so an
        // instance that is not showing stays idle.
        if (MainDashBoard.currentFragment instanceof DevicesFragment) {
            // A role "4" user whose profile has no country is asked to set one first, and the
            // device fetch waits until the next resume. A missing user info object skips this
            // check.
            if (userRole != null && userRole.equals("4") && mViewModel.getDataManager().getUserInfo() != null
                    && TextUtils.isEmpty(mViewModel.getDataManager().getUserInfo().getCountry())) {
                showCountryNotSetDialog();
            } else {
                fetchDataForRole();
            }
            // The country list is requested only when it is missing or empty; otherwise the cached
            // list is reused.
            if (mViewModel.getDataManager().getCountryList() == null || mViewModel.getDataManager().getCountryList().isEmpty()) {
                mViewModel.callCountryListApi();
            }
            // The switch-model flag is reset before the wired view model checks it.
            mPreference.setSwitchModelListUpdated(false);
            wiredPortScreensVm.checkSwitchModelListUpdatedAndMoveNext();

        } else {
            NetgearUtils.showErrorLog(TAG, " Current  Fragment is not Device LIst Fragment");

        }

    }

    @Override
    public void onDestroy() {
        // Stopping discovery before super.onDestroy keeps the static scan controller from
        // outliving this screen.
        stopAllTimerAndDiscovery();
        isScreenActive = false;
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Pausing also closes the discovery sockets and marks the screen inactive. That stops new
        // satellite polls from being scheduled, although an already posted poll still runs.
        stopAllTimerAndDiscovery();
        isScreenActive = false;
        super.onPause();
    }

    /**
     * Being static, this can be called without an instance, as the static field it clears belongs
     * to the class. It closes the UDP socket, resets scanning and drops the controller. When no
     * controller exists it does nothing, so repeated calls are harmless to state.
     */
    public static void stopAllTimerAndDiscovery() {
        NetgearUtils.showLog("DevicesFragment", "stop discovery");
        if (scanManagerControl != null) {
            scanManagerControl.closeUDPNSDPSocket();
            scanManagerControl.resetAllScannning();
            scanManagerControl = null;
        }

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only rows whose view has an mTvNoDevice child that is not visible are opened. Rows
        // without that child, or showing it, are ignored.
        TextView mTvNoDevice = view.findViewById(R.id.mTvNoDevice);
        GetDeviceListModel item;
        if (mTvNoDevice != null && mTvNoDevice.getVisibility() != View.VISIBLE) {
            item = (GetDeviceListModel) mListView.getItemAtPosition(position);
            if (item != null) {
                // Full details open only when the account's country is supported, remoteMgmtSt is
                // neither "0" nor "2", and priStatus is not 43. For example, remoteMgmtSt "1" with
                // priStatus 1 opens details, while remoteMgmtSt "2" or priStatus 43 goes to the
                // unmanaged dashboard.
                if (mPreference.isCountrySupported() && !"0".equalsIgnoreCase(item.getRemoteMgmtSt())
                        && !"2".equalsIgnoreCase(item.getRemoteMgmtSt())
                        && 43 != item.getPriStatus()) {
                    openDeviceDetails(item);
                } else {
                    openUnmanagedDevice(item);
                }
            }
        }
    }


    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only a newly checked radio acts. The unchecking events caused by setSortFilterSelection
        // arrive with isChecked false and fall through.
        int id = buttonView.getId();
        if (id == R.id.alphabetically) {
            if (isChecked) {
                setSortFilterSelection("Alphabetically", false, false, true);
            }
        } else if (id == R.id.device_type) {
            if (isChecked) {
                setSortFilterSelection("Device Type", false, true, false);
            }
        } else if (id == R.id.online_status && isChecked) {
            setSortFilterSelection("Online Status", true, false, false);
        }
    }

    /**
     * Keeps the three sort radios mutually exclusive by hand, and records the label that Apply
     * will save as the sort filter. For example, checking online status stores "Online Status" and
     * unchecks the other two.
     */
    private void setSortFilterSelection(String filter, boolean onlineStatus, boolean deviceType, boolean alphabetically) {
        mFilter = filter;
        mRbtnOnlineStatus.setChecked(onlineStatus);
        mRbtnAlphabetically.setChecked(alphabetically);
        mRbtnDeviceType.setChecked(deviceType);
    }

    /**
     * Header taps are handled by the anonymous listener installed in initViews, which replaced
     * this one on the list, so this interface method is left empty.
     */
    @Override
    public void onHeaderClick(StickyListHeadersListView l, View header, int itemPosition, long headerId, boolean currentlySticky) {

    }

    /**
     * Long presses on headers are not consumed.
     */
    public boolean onHeaderLongClick(StickyListHeadersListView stickyListHeadersListView, View view, int itemPosition, long headerId, boolean currentlySticky) {
        return false;
    }

    /**
     * Offset and sticky-header change callbacks are required by the implemented interfaces but
     * unused.
     */
    @Override
    public void onStickyHeaderOffsetChanged(StickyListHeadersListView stickyListHeadersListView, View view, int offset) {

    }

    @Override
    public void onStickyHeaderChanged(StickyListHeadersListView stickyListHeadersListView, View view, int itemPosition, long headerId) {

    }

    /**
     * Method to set click listeners
     */
    private void assignClicks() {
        // A completed pull calls onRefreshList; the distance and enable callbacks are not used.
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
        // The subscription details, start trial, help and delete controls in the list header each
        // route through a small handler below.
        mLlManageSubscription.setOnClickListener(this::onSubscriptionDetailsClicked);
        mRlUpgradeTrial.setOnClickListener(this::onStartTrialClicked);
        mIvHelpIcon.setOnClickListener(this::onHelpClicked);
        mTvDeleteDevices.setOnClickListener(this::onDeleteClicked);
    }


    private void onSubscriptionDetailsClicked(View v) {
        // Opens the subscription details activity with no extras.
        startActivity(new Intent(getActivity(), SubscriptionDetailsView.class));
    }

    private void onStartTrialClicked(View v) {
        // Uses the premium trial plan cached by the subscription controller. With no cached plan
        // the plan id stays empty and startPremiumTrial sends nothing.
        startPremiumTrial(SubscriptionPlanControl.getInstance().returnPremiumTrialModel());
    }

    private void onDeleteClicked(View v) {
        // The delete button toggles delete mode for every row at once.
        toggleDeleteMode();
    }

    /**
     * Switches the device list between normal and delete mode.
     */
    private void toggleDeleteMode() {
        // The button label doubles as the state indicator and reads "done" while deleting. The
        // adapter is told the new mode so its rows redraw.
        if (isDeleteMode) {
            isDeleteMode = false;
            mTvDeleteDevices.setText(requireActivity().getResources().getString(R.string.delete_devices));
        } else {
            isDeleteMode = true;
            mTvDeleteDevices.setText(requireActivity().getResources().getString(R.string.done));
        }
        deviceListViewAdapter.updateDeviceList(isDeleteMode);
    }


    /**
     * A failed satellite call still falls through to local scanning, so local devices are still
     * discovered without satellite data.
     */
    private void onApiFailedChanged(Boolean apiFailed) {
        startDeviceScan();
    }

    /**
     * Method to call refresh list.
     */
    public void onRefreshList() {
        NetgearUtils.showErrorLog(TAG, "setOnPullRefreshListener: called: " + isApiCalled);
        // A reload already in flight only has its pull spinner stopped. Otherwise discovery is
        // stopped first, so a fresh scanner starts after the new list arrives.
        if (isApiCalled) {
            if (mSwipeRefreshLayout != null)
                mSwipeRefreshLayout.setRefreshing(false);
        } else {
            stopAllTimerAndDiscovery();
            checkInternetAndRefresh();
        }
    }

    private void onPollingStateChanged(Boolean isStart) {
        // Polling changes redraw rows. A new status request is scheduled only while polling is
        // reported as started and the screen is active, so the loop continues for as long as the
        // view model keeps reporting it.
        deviceListViewAdapter.notifyDataSetChanged();
        if (Boolean.TRUE.equals(isStart) && isScreenActive) {
            scheduleSatelliteRefresh();
        }
    }

    /**
     * Method to set handler to refresh satellite status
     */
    private void scheduleSatelliteRefresh() {
        // Offline, the no-internet popup is shown through the shared error handler with code 0,
        // and no poll is scheduled.
        if (NetgearUtils.isOnline(getActivity())) {
            // The status request runs 10000 ms later on the main thread. Pausing does not cancel
            // the posted runnable.
            new Handler(Looper.getMainLooper()).postDelayed(this::refreshSatelliteStatus, 10000L);
        } else {
            showPopupForSessionInvalidAndNoInternetAccess(0);
        }
    }

    /**
     * Method to refresh satellite status list
     */
    private void refreshSatelliteStatus() {
        // Asks for live satellite status for the current role; the result arrives through the mesh
        // view model's observers.
        mInstMeshViewModel.callGetSatellitesLiveStatus(userRole);
    }

    private void checkInternetAndRefresh() {
        // Online refresh reloads networks, which then chains into the device list fetch.
        if (NetgearUtils.isOnline(getActivity())) {
            loadNetworkList();
        } else {
            // Offline refresh ends the spinner and header loader and shows the no-internet alert
            // instead of loading.
            hideLoadingState();

            if (getActivity() != null)
                CustomDialogUtils.customAlertDialogWithGradiantBtn(getActivity(), "", getActivity().getResources().getString(
                        R.string.no_internet_connection), getActivity().getResources().getString(R.string.ok), null, true);
        }
    }

    /**
     * Method to open device details based on device type.
     *
     * @param model: selected device model
     */
    private void openDeviceDetails(GetDeviceListModel model) {
        Fragment fragment = null;
        Intent mIntent = null;
        // Discovery is stopped before navigating, whichever screen the status leads to.
        stopAllTimerAndDiscovery();

        String device_type = model.getDeviceType();
        String serial_number = model.getDeviceSerial();
        String deviceName = model.getDeviceName();
        String deviceId = model.getDeviceId();
        String deviceMacAddress = model.getMacAddress();
        String networkId = model.getNetworkId();
        String deviceModel = model.getDeviceModel();
        String deviceIP = model.getIpSettings();
        // The status is passed as a string, e.g. status 15 becomes "15".
        String deviceStatus = model.getDeviceStatus() + "";
        String abGroupId = model.getAbGroupId();
        String abDeviceMode = model.getAbDeviceMode();
        boolean deviceNameCharacterSupport = model.isDeviceNameLenSup();
        String firmwareVersion = model.getFirmwareVersion();

        // Every target screen receives this same bundle. Some types add their model object under a
        // type-specific key below.
        Bundle bundle = new Bundle();
        bundle.putString("deviceType", device_type);
        bundle.putString("firmwareVersion", firmwareVersion);
        bundle.putString("serialNo", serial_number);
        bundle.putString("deviceName", deviceName);
        bundle.putString("device_ip", deviceIP);
        bundle.putString("device_id", deviceId);
        bundle.putString("device_mac_address", deviceMacAddress);
        bundle.putString("network_id", networkId);
        bundle.putString("model_number", deviceModel);
        bundle.putString("device_status", deviceStatus);
        bundle.putString("comingFrom", this.getClass().getSimpleName());
        bundle.putString("abGroupId", abGroupId);
        bundle.putString("ab_device_mode", abDeviceMode);
        bundle.putBoolean("deviceNameLenSup", deviceNameCharacterSupport);
        bundle.putString("customGroupId", model.getCustomGroupId());
        bundle.putString("groupName", model.getGroupName());

        NetgearUtils.showLog(TAG, "deviceType : " + device_type + "\nserialNo : " + serial_number + " device status: " + model.getDeviceStatus() +
                " " + model.getNetworkName() + " " + model.getMacAddress() + "  NetworkId : " + networkId);

        // Statuses 0, 1 and 3 through 12 open the type's cloud screen. Statuses 2 and 15 open
        // local dashboards, 16 opens the unclaimed device activity, and any other status opens
        // nothing.
        if (model.getDeviceStatus() == 0 ||
                model.getDeviceStatus() == 1 ||
                model.getDeviceStatus() == 3 ||
                model.getDeviceStatus() == 4 ||
                model.getDeviceStatus() == 5 ||
                model.getDeviceStatus() == 6 ||
                model.getDeviceStatus() == 7 ||
                model.getDeviceStatus() == 8 ||
                model.getDeviceStatus() == 9 ||
                model.getDeviceStatus() == 10 ||
                model.getDeviceStatus() == 11 ||
                model.getDeviceStatus() == 12) {
            NetgearUtils.showLog(TAG, "device type : " + device_type + "\nitemModel.getDeviceStatus() : " + model.getDeviceStatus());
            // Type matching ignores case, and "SW" and "SWITCH" both open the switch screen. A
            // "NAS" device only gets a not-supported alert and leaves fragment null, as do types
            // not listed here.
            if (device_type.equalsIgnoreCase("AP")) {
                fragment = new APInfo();

            } else if (device_type.equalsIgnoreCase("airBridge")) {
                fragment = new AirBridgeInfo();
            } else if (device_type.equalsIgnoreCase("NAS")) {
                if (getActivity() != null)
                    CustomDialogUtils.customAlertDialogWithGradiantBtn(getActivity(), "", getActivity().getResources().getString(
                            R.string.device_model_not_supported), getActivity().getResources().getString(R.string.ok), null, false);
            } else if (device_type.equalsIgnoreCase("ORBI")) {
                fragment = new OrbiProInfo();
            } else if (device_type.equalsIgnoreCase("SW") || device_type.equalsIgnoreCase("SWITCH")) {
                bundle.putSerializable("selected_switch_model", model);
                fragment = new SwitchInfo();
            } else if (device_type.equalsIgnoreCase("BR")) {
                bundle.putSerializable("selected_br_model", model);
                fragment = new BRInfo();
            } else if (device_type.equalsIgnoreCase("PR")) {
                bundle.putSerializable("PR", model);
                fragment = new PRInfo();
            } else if (device_type.equalsIgnoreCase("MHS")) {
                bundle.putSerializable("MHS", model);
                fragment = new MhsInfo();
            }
        } else if (model.getDeviceStatus() == 15 ||
                model.getDeviceStatus() == 2) {

            // Only AP and switch types have local dashboards; other types only log and open
            // nothing.
            NetgearUtils.showLog(TAG, "inside local device type : " + device_type + "\nitemModel.getDeviceStatus() : " + model.getDeviceStatus());
            if (device_type.equalsIgnoreCase("AP")) {
                bundle.putSerializable("model", model);
                fragment = new LocalApDashboardFragment();
            } else if (device_type.equalsIgnoreCase("SW") || device_type.equalsIgnoreCase("SWITCH")) {
                bundle.putSerializable("model", model);
                // A switch with status 2 opens read-only; status 15 allows edits.
                if (model.getDeviceStatus() == 2) {
                    bundle.putBoolean("mode_read_only", true);
                }
                // Models that the shared helper reports as smart pro also get isSmartPro set to
                // true.
                if (NetgearUtils.isSmartProDevice(mPreference, model.getDeviceModel())) {
                    bundle.putBoolean("isSmartPro", true);
                }
                fragment = new LocalSwitchDashboardFragment();
            } else {
                NetgearUtils.showLog(TAG, "local device and deviceType is :" + device_type);
            }
        } else if (model.getDeviceStatus() == 16) {
            // Unclaimed devices open an activity rather than a fragment, with the bundle attached
            // below as the "bundle" extra.
            NetgearUtils.showLog(TAG, "Device is DEVICE_STATUS_UNCLAIMED");
            bundle.putSerializable("model", model);
            mIntent = new Intent(getActivity(), UnclaimedDeviceAddition.class);
        } else {
            NetgearUtils.showLog(TAG, "Device is nor locally managed neither online");

        }

        // A fragment opens only for permission types 1, 2 or 3; any other type ignores the tap.
        if (fragment != null && getActivity() != null) {
            int permission = NetgearUtils.getUserPermissionType(getActivity(), false, false);
            if (permission == 1 || permission == 2 || permission == 3) {
                openDeviceFragment(fragment, bundle, networkId, model);
            }

        } else if (mIntent != null && getActivity() != null && !getActivity().isFinishing() && !isBacktoFragmentNext) {
            // The guard is set before any checks so a quick second tap is refused. Each branch
            // that only shows a popup clears it again.
            isBacktoFragmentNext = true;
            // A locked role "4" account sees a popup instead of the activity. It gets the
            // expired-subscription text with the expiry date when insufficient devices are above 0
            // and the plan status is 1, and the insufficient-credits help otherwise.
            if (mPreference.getBoolForAccountOrganizationLocked() && userRole.equals("4")) {
                // The plan status stays 0 when there is no subscribed plan, which selects the
                // insufficient-credits popup.
                int planStatus = 0;
                if (SubscriptionPlanControl.getInstance().returnUserSubscribedPlan() != null) {
                    String planStatusVal = SubscriptionPlanControl.getInstance().returnUserSubscribedPlan().getPlanStatus();
                    planStatus = NetgearUtils.convertStringToInt(planStatusVal);
                }

                if (SubscriptionPlanControl.getInstance().returnInsufficientDevices() > 0 && planStatus == 1) {
                    isBacktoFragmentNext = false;
                    String strOrganizationExpiredMsg = String.format(getActivity().getResources().getString(R.string.subs_expired_msg_new),
                            getExpiryDateText());

                    NetgearUtils.displayInsufficientWarningPopUp(getActivity(), strOrganizationExpiredMsg,
                            getActivity().getResources().getString(R.string.subscription_expired));
                } else {
                    isBacktoFragmentNext = false;
                    NetgearUtils.displayInsufficientWarningPopUp(getActivity(), getActivity().getResources().getString(R.string.account_locked_help_msg_new),
                            getActivity().getResources().getString(R.string.insufficient_device_credits_title));
                }
            } else if (mPreference.getBoolForAccountOrganizationLocked()) {
                // Other locked roles see the pro lock alert only when the permission type, checked
                // with both flags true, is 1.
                if (getActivity() != null && NetgearUtils.getUserPermissionType(getActivity(), true, true) == 1)
                    NetgearUtils.showLockAlertForProUser(getActivity());
                isBacktoFragmentNext = false;
            } else {
                // The bundle travels nested under the single "bundle" extra.
                mIntent.putExtra("bundle", bundle);
                getActivity().startActivity(mIntent);
                // The tapped device's network becomes the selected network only when both its id
                // and name are non-empty.
                if (!TextUtils.isEmpty(networkId) && !TextUtils.isEmpty(model.getNetworkName())) {
                    mPreference.setNetworkID(networkId);
                    mPreference.setCurrentSelectedNetwork(model.getNetworkName());

                }
            }
        }
    }

    /**
     * Pushes the device dashboard fragment when the account is not locked.
     */
    private void openDeviceFragment(Fragment fragment, Bundle bundle, String networkId, GetDeviceListModel model) {
        // Pushing is refused while the account or organisation is locked, while another screen is
        // already opening, or while in delete mode.
        if (!mPreference.getBoolForAccountOrganizationLocked() && !isBacktoFragmentNext && !isDeleteMode) {
            isBacktoFragmentNext = true;
            fragment.setArguments(bundle);
            // The fragment is pushed onto the devices tab stack and the footer is hidden.
            MainDashBoard.getInstance().pushFragments("tab_device_bar", fragment, true);
            MainDashBoard.getInstance().manageFooterVisibility(false);
            // The device's network becomes the selected one only when both its id and name are
            // known.
            if (!TextUtils.isEmpty(networkId) && !TextUtils.isEmpty(model.getNetworkName())) {
                mPreference.setNetworkID(networkId);
                mPreference.setCurrentSelectedNetwork(model.getNetworkName());

            }
        }
    }

    private void openUnmanagedDevice(GetDeviceListModel model) {
        // Discovery stops before the unmanaged screen opens.
        stopAllTimerAndDiscovery();

        if (getActivity() != null) {
            Bundle bundle = new Bundle();
            // The unmanaged dashboard gets identity fields plus the country support flag and the
            // priStatus that routed the tap here.
            bundle.putString("deviceType", model.getDeviceType());
            bundle.putString("serialNo", model.getDeviceSerial());
            bundle.putString("device_model", model.getDeviceModel());
            bundle.putString("deviceName", model.getDeviceName());
            bundle.putString("device_mac_address", model.getMacAddress());
            bundle.putBoolean("CountrySupported", mPreference.isCountrySupported());
            bundle.putInt("priStatus", model.getPriStatus());
            Fragment fragment = new UnmanagedDeviceDashboard();

            // Unlike openDeviceFragment, delete mode does not block this path; only a lock or a
            // screen already opening does.
            if (!mPreference.getBoolForAccountOrganizationLocked() && !isBacktoFragmentNext) {
                isBacktoFragmentNext = true;
                fragment.setArguments(bundle);
                MainDashBoard.getInstance().pushFragments("tab_device_bar", fragment, true);
                MainDashBoard.getInstance().manageFooterVisibility(false);
                if (!TextUtils.isEmpty(model.getNetworkId()) && !TextUtils.isEmpty(model.getNetworkName())) {
                    mPreference.setNetworkID(model.getNetworkId());
                    mPreference.setCurrentSelectedNetwork(model.getNetworkName());
                }
            }
        }

    }

    /**
     * Loads the network list when online, otherwise shows the no internet alert.
     */
    private void refreshNetworkList() {
        // Marked busy before the checks, so a pull during the request is ignored. The offline
        // branch clears it at once; otherwise the fetch callbacks or stopProgress clear it later.
        isApiCalled = true;
        if (getActivity() != null && !getActivity().isFinishing()) {
            if (NetgearUtils.isOnline(getActivity())) {
                loadNetworkList();
            } else {
                isApiCalled = false;
                CustomDialogUtils.customAlertDialogWithGradiantBtn(getActivity(), "", getActivity().getResources().getString(
                        R.string.no_internet_connection), getActivity().getResources().getString(R.string.ok), null, true);
            }
        }
    }

    @Override
    public void manageNetworkFailResponse(String message) {
        // Even when the network request fails, the location list is rebuilt and the device list is
        // still requested.
        MainDashBoard.mMainDashboardsAllLocationControl.createNetworkList();
        fetchDeviceList();
    }

    /**
     * method to store Device list data in different list based on there type
     *
     * @param responseObj:      main device list webservice response
     * @param locationArr:      location array
     * @param otherDeviceArray: other registered devices array
     */
    private void parseDeviceListResponse(JSONObject responseObj, JSONArray locationArr, JSONArray otherDeviceArray) {
        try {
            NetgearUtils.showLog(TAG, "IS_EDIT_MENU_OPENED: " + MainDashBoard.isEditMenuOpened);
            // The dashboard header items are refreshed only while this screen is current and the
            // edit menu is closed.
            if (MainDashBoard.currentFragment instanceof DevicesFragment && !MainDashBoard.isEditMenuOpened) {
                MainDashBoard.getInstance().manageHeaderItemVisibility();
            }
            // Maps each network id to its rows in response order. The whole map is saved globally
            // after every location has been read.
            LinkedHashMap<String, List<GetDeviceListModel>> networkList = null;
            String strDeviceType = "";
            // Per-type counts for analytics. Devices whose status is "2" or "15" are left out, and
            // only the exact type codes "AP", "SW", "BR" and one more are counted.
            int mApCount = 0, mSwitchCount = 0, mOrbiCount = 0, mRouterCount = 0;
            if (locationArr != null) {
                networkList = new LinkedHashMap<>();
                for (int i = 0; i < locationArr.length(); i++) {
                    ArrayList<GetDeviceListModel> devicesList = new ArrayList<>();
                    JSONObject ar = locationArr.getJSONObject(i);
                    // Each location must carry a "devices" array. getJSONArray throws otherwise,
                    // and the catch at the end abandons the rest of the parse.
                    JSONArray arrDevicesArr = ar.getJSONArray("devices");
                    String strNWID = "";

                    for (int j = 0; j < arrDevicesArr.length(); j++) {
                        GetDeviceListModel dev_model = new GetDeviceListModel();
                        String strDeviceStatus = arrDevicesArr.getJSONObject(j).optString("deviceStatus");
                        strDeviceType = arrDevicesArr.getJSONObject(j).optString("deviceType");

                        if (!strDeviceStatus.equals(String.valueOf(2)) &&
                                !strDeviceStatus.equals(String.valueOf(15))) {

                            switch (strDeviceType) {
                                case "AP": {
                                    mApCount++;
                                    break;
                                }
                                case "SW": {
                                    mSwitchCount++;
                                    break;
                                }
                                case "ORBI": {
                                    mOrbiCount++;
                                    break;
                                }
                                case "BR": {
                                    mRouterCount++;
                                    break;
                                }
                            }
                        }

                        // Rows of the selected network get group 0 so they sort first; rows of
                        // other networks get their location index plus 2. For example, with
                        // locations A, B and C and B selected, A's rows get 2 and C's rows get 4.
                        // Group 1 is kept for the no-network placeholder.
                        if (ar.optString("networkId").equals(mPreference.getNetworkID())) {
                            dev_model.setGroupId(0);
                            // The selected network's name is re-saved from the response, and the
                            // dashboard header is refreshed when this screen is current and the
                            // edit menu is closed.
                            if (ar.has("networkName")) {
                                mPreference.setCurrentSelectedNetwork(ar.optString("networkName"));
                                NetgearUtils.showLog(TAG, "IS_EDIT_MENU_OPENED: " + MainDashBoard.isEditMenuOpened);
                                if (MainDashBoard.currentFragment instanceof DevicesFragment && !MainDashBoard.isEditMenuOpened) {
                                    MainDashBoard.getInstance().manageHeaderItemVisibility();
                                }

                            }
                        } else {
                            dev_model.setGroupId(i + 2);
                        }
                        if (ar.has("networkName")) {
                            dev_model.setNetworkName(ar.optString("networkName"));
                        }
                        if (ar.has("networkId")) {
                            strNWID = ar.optString("networkId");
                            dev_model.setNetworkId(strNWID);
                        }
                        // The same array is read again. The fields below are copied only when
                        // their key is present, so absent keys keep the model's defaults.
                        if (ar.has("devices")) {
                            arrDevicesArr = ar.getJSONArray("devices");
                        }

                        if (arrDevicesArr.getJSONObject(j).has("deviceId")) {
                            dev_model.setDeviceId(arrDevicesArr.getJSONObject(j).optString("deviceId"));
                        }
                        if (arrDevicesArr.getJSONObject(j).has("deviceName")) {
                            dev_model.setDeviceName(arrDevicesArr.getJSONObject(j).optString("deviceName"));
                        }
                        if (arrDevicesArr.getJSONObject(j).has("deviceType")) {
                            dev_model.setDeviceType(arrDevicesArr.getJSONObject(j).optString("deviceType"));
                        }
                        if (arrDevicesArr.getJSONObject(j).has("serialNo")) {
                            dev_model.setDeviceSerial(arrDevicesArr.getJSONObject(j).optString("serialNo"));
                        }
                        if (arrDevicesArr.getJSONObject(j).has("macAddress")) {
                            dev_model.setMacAddress(arrDevicesArr.getJSONObject(j).optString("macAddress"));
                        }
                        if (arrDevicesArr.getJSONObject(j).has("customGroupId")) {
                            dev_model.setCustomGroupId(arrDevicesArr.getJSONObject(j).optString("customGroupId"));
                        }
                        if (arrDevicesArr.getJSONObject(j).has("groupName")) {
                            dev_model.setGroupName(arrDevicesArr.getJSONObject(j).optString("groupName"));
                        }
                        if (arrDevicesArr.getJSONObject(j).has("model")) {
                            dev_model.setDeviceModel(arrDevicesArr.getJSONObject(j).optString("model"));
                        }
                        if (arrDevicesArr.getJSONObject(j).has("deviceStatus")) {
                            // deviceStatus and priStatus are read with getInt, so a non-numeric
                            // value throws and ends the parse.
                            dev_model.setDeviceStatus(arrDevicesArr.getJSONObject(j).getInt("deviceStatus"));
                        }
                        if (arrDevicesArr.getJSONObject(j).has("priStatus")) {
                            dev_model.setPriStatus(arrDevicesArr.getJSONObject(j).getInt("priStatus"));
                        }
                        if (arrDevicesArr.getJSONObject(j).has("ipSettings")) {
                            dev_model.setIpSettings(arrDevicesArr.getJSONObject(j).optString("ipSettings"));
                        }

                        if (arrDevicesArr.getJSONObject(j).has("firmwareVersion")) {
                            dev_model.setFirmwareVersion(arrDevicesArr.getJSONObject(j).optString("firmwareVersion"));
                        }
                        if (arrDevicesArr.getJSONObject(j).has("latestFirmwareFlag")) {
                            dev_model.setLatestFirmwareFlag(arrDevicesArr.getJSONObject(j).optBoolean("latestFirmwareFlag"));
                        }
                        if (arrDevicesArr.getJSONObject(j).has("meshMode")) {
                            dev_model.setMeshMode(arrDevicesArr.getJSONObject(j).optString("meshMode"));
                        }
                        if (arrDevicesArr.getJSONObject(j).has("grpName")) {
                            dev_model.setGrpName(arrDevicesArr.getJSONObject(j).optString("grpName"));
                        }
                        if (arrDevicesArr.getJSONObject(j).has("abGroupId")) {
                            dev_model.setAbGroupId(arrDevicesArr.getJSONObject(j).optString("abGroupId"));
                        }
                        if (arrDevicesArr.getJSONObject(j).has("abDeviceMode")) {
                            dev_model.setAbDeviceMode(arrDevicesArr.getJSONObject(j).optString("abDeviceMode"));
                        }

                        if (arrDevicesArr.getJSONObject(j).has("isHardBundle")) {
                            dev_model.setIsHardBundle(arrDevicesArr.getJSONObject(j).optString("isHardBundle"));
                        }

                        if (arrDevicesArr.getJSONObject(j).has("remoteMgmtSt")) {
                            dev_model.setRemoteMgmtSt(arrDevicesArr.getJSONObject(j).optString("remoteMgmtSt"));
                        }

                        if (arrDevicesArr.getJSONObject(j).has("isHbCreditUsed")) {
                            dev_model.setIsHbCreditUsed(arrDevicesArr.getJSONObject(j).optString("isHbCreditUsed"));
                        }


                        if (arrDevicesArr.getJSONObject(j).has("deviceNameLenSup")) {
                            dev_model.setDeviceNameLenSup(arrDevicesArr.getJSONObject(j).optBoolean("deviceNameLenSup"));
                        }
                        // Each row goes both into the flat master list and into its network's list
                        // for the saved global copy.
                        mGetDeviceList.add(dev_model);
                        devicesList.add(dev_model);
                    }
                    // The network id is only read inside the device loop, so a location with no
                    // devices is stored under the empty id.
                    networkList.put(strNWID, devicesList);
                }
                // Saving global list with proper Grouping of devices to Location wise
                SaveGlobalInformation.saveUpdatedDeviceListAccordingToNetworkListData(networkList);
            }
            // listSize is taken before the placeholder and other-product rows are added, and those
            // rows get group listSize + 2. For example, 7 location rows give them group 9.
            int listSize = 0;
            if (mGetDeviceList != null) {
                listSize = mGetDeviceList.size();
            }
            updateAirshipAttributes(mApCount, mSwitchCount, mOrbiCount, mRouterCount);
            // The no-network placeholder always follows the location rows, which lets
            // removeNoNetworkPlaceholderList find it before any discovered row with the same name.
            addNoNetworkPlaceholder();
            if (responseObj != null) {
                if (responseObj.has("response")) {
                    JSONObject unclaimedObject = responseObj.getJSONObject("response");
                    String strCtsStatus = "";
                    // ctsStatus may arrive as a number or as a string; both become a string, and
                    // any other form leaves it empty.
                    if (unclaimedObject.has("ctsStatus") && unclaimedObject.get("ctsStatus") instanceof Integer) {
                        strCtsStatus = String.valueOf(unclaimedObject.getInt("ctsStatus"));
                    } else if (unclaimedObject.has("ctsStatus") && unclaimedObject.get("ctsStatus") instanceof String) {
                        strCtsStatus = unclaimedObject.getString("ctsStatus");
                    }
                    NetgearUtils.showLog(TAG, "strCtsStatus : " + strCtsStatus);

                    GetDeviceListModel model = new GetDeviceListModel();
                    // "0" adds a header-only row for other registered products, in the same group
                    // as the other-product rows below. Any other value sets "1" on a row that is
                    // not added.
                    if (!TextUtils.isEmpty(strCtsStatus) && strCtsStatus.equalsIgnoreCase("0")) {
                        model.setGroupId(listSize + 2);
                        model.setNetworkName(requireActivity().getResources().getString(R.string.other_registered_netgear_product));
                        model.setCtsStatus("0");
                        mGetDeviceList.add(model);
                    } else {
                        model.setCtsStatus("1");
                    }
                }
            }
            GetDeviceListModel model = null;
            boolean pairStarted = false;
            // Other products are folded two per row. The first object of each pair creates a row,
            // and the second appends each of its present fields after ":::". For example, three
            // objects with serials A, B and C give rows with serials "A:::B" and "C".
            for (int k = 0; k < otherDeviceArray.length(); k++) {
                JSONObject object = otherDeviceArray.getJSONObject(k);
                if (!pairStarted) {
                    pairStarted = true;
                    model = new GetDeviceListModel();
                    model.setGroupId(listSize + 2);
                    model.setNetworkName(requireActivity().getResources().getString(R.string.other_registered_netgear_product));
                    if (object.has("serialNo")) {
                        model.setDeviceSerial(object.optString("serialNo"));
                    }
                    if (object.has("model")) {
                        model.setDeviceModel(object.optString("model"));
                    }
                    if (object.has("purchaseDate")) {
                        model.setPurchaseDate(object.optString("purchaseDate"));
                    }
                    if (object.has("countryOfPurchase")) {
                        model.setCountryOfPurchase(object.optString("countryOfPurchase"));
                    }

                    if (object.has("category")) {
                        model.setCategory(object.optString("category"));
                    }

                    if (object.has("registrationId")) {
                        model.setRegistrationId(object.optString("registrationId"));
                    }
                    if (object.has("ipAddress")) {
                        model.setIpSettings(object.optString("ipAddress"));
                    }
                    if (object.has("meshMode")) {
                        model.setMeshMode(object.optString("meshMode"));
                    }
                    mGetDeviceList.add(model);
                } else {
                    if (object.has("serialNo")) {
                        model.setDeviceSerial(model.getDeviceSerial() + ":::" + object.optString("serialNo"));
                    }
                    if (object.has("model")) {
                        model.setDeviceModel(model.getDeviceModel() + ":::" + object.optString("model"));
                    }
                    if (object.has("purchaseDate")) {
                        model.setPurchaseDate(model.getPurchaseDate() + ":::" + object.optString("purchaseDate"));
                    }
                    if (object.has("countryOfPurchase")) {
                        model.setCountryOfPurchase(model.getCountryOfPurchase() + ":::" + object.optString("countryOfPurchase"));
                    }


                    if (object.has("category")) {
                        model.setCategory(model.getCategory() + ":::" + object.optString("category"));
                    }

                    if (object.has("registrationId")) {
                        model.setRegistrationId(model.getRegistrationId() + ":::" + object.optString("registrationId"));
                    }
                    if (object.has("ipAddress")) {
                        model.setIpSettings(model.getIpSettings() + ":::" + object.optString("ipAddress"));
                    }
                    if (object.has("meshMode")) {
                        model.setMeshMode(model.getMeshMode() + ":::" + object.optString("meshMode"));
                    }

                    // Resetting the flag makes the next object start a new row.
                    pairStarted = false;
                }
            }

            // After parsing: mark the list loaded and allow the next scan merge, start satellite
            // polling, and offer a pending airBridge addition. Then regroup and redraw, ask for
            // visible satellites (which leads to the local scan), and update the validation
            // banner.
            isDeviceListLoaded = true;
            isScanDataReceived = false;
            scheduleSatelliteRefresh();
            showAirBridgeAdditionDialog();
            refreshDeviceListScreenOnNetworkChange();
            fetchVisibleSatellites();
            updateValidationBanner();
        } catch (Exception e) {
            // Any JSON or runtime failure is only logged, and the rows added before it stay in the
            // master list.
            NetgearUtils.showErrorLog(TAG, "print exception1 : " + e.getMessage());
        }
    }

    /**
     * Asks the user whether the pending airBridge device should be added.
     */
    private void showAirBridgeAdditionDialog() {
        // Shown only when a serial is pending. "No" clears it so later parses stop asking; "yes"
        // opens the dashboard's add flow and leaves the serial stored.
        if (!TextUtils.isEmpty(strAirBridgeSerialNumber)) {
            CustomDialogUtils.customAlertDialogWithGradiantBtn(getActivity(), "",
                    String.format(getResources().getString(R.string.airbridge_device_addition_confirmation), strAirBridgeSerialNumber),
                    getResources().getString(R.string.yes), new ChoiceDialogClickListener() {
                        @Override
                        public void onClickOfNegative() {
                            mPreference.setAirBridgeSerialNumber("");
                        }

                        @Override
                        public void onClickOfPositive() {
                            MainDashBoard.getInstance().performPlusIconClick();
                        }
                    }, true);
        }
    }

    /**
     * Shows the validation failed banner if any device has failed validation.
     */
    private void updateValidationBanner() {
        // The banner becomes visible as soon as any row has priStatus 41. Rows checked before that
        // one hide it, and an empty list leaves it as it was.
        for (int i = 0; i < mGetDeviceList.size(); i++) {
            if (mGetDeviceList.get(i).getPriStatus() == 41) {
                mLlValidationFailedBanner.setVisibility(View.VISIBLE);
                break;
            }
            mLlValidationFailedBanner.setVisibility(View.GONE);
        }
    }

    private void fetchVisibleSatellites() {
        // Online, satellites are requested and the scan starts from the satellite observer.
        // Offline, satellites are skipped and the local scan starts at once.
        if (NetgearUtils.isOnline(getActivity())) {
            mInstMeshViewModel.callGetVisibleSatellitesToRoot(mPreference.getOrganizationID(), mPreference.getUserRole(), false);
        } else {
            startDeviceScan();
        }
    }

    private void onVisibleSatellitesChanged(List<DiscoveredDeviceModel> visibleSatellitesModelList) {
        // A null list keeps the previous satellites; the scan starts either way.
        if (visibleSatellitesModelList != null) {
            myDeviceList = new ArrayList<>(visibleSatellitesModelList);
        }
        startDeviceScan();
    }

    /**
     * Starts the local device discovery when connected to Wi-Fi.
     */
    private void startDeviceScan() {
        // Nothing starts unless the fragment is attached to an activity that is not finishing.
        if (getActivity() != null && !getActivity().isFinishing() && isAdded()) {
            // Without Wi-Fi no scan runs, so stopProgress ends loading and merges only the
            // satellites.
            if (NetgearUtils.isWifiConnected(getActivity())) {
                // An existing controller is asked to choose its discovery protocol again instead
                // of being rebuilt.
                if (scanManagerControl == null) {
                    // Permission type 2 limits discovery to "ONLY_LOCALLY_MANAGED"; any other type
                    // scans with an empty mode string.
                    if (NetgearUtils.getUserPermissionType(getActivity(), false, false) != 2) {
                        scanManagerControl = new ScanManagerControl(getActivity(), null, "", context, null, null, null, supportedSwitchModels);
                    } else {
                        scanManagerControl = new ScanManagerControl(getActivity(), null, "ONLY_LOCALLY_MANAGED", context,
                                null, null, null, supportedSwitchModels);
                    }
                } else {
                    scanManagerControl.decideDiscoveryProtocol();
                }
            } else {
                stopProgress();
            }
        }
    }

    /**
     * Method to refresh device list screen on network change
     */
    public void refreshDeviceListScreenOnNetworkChange() {
        // Rows of the selected network move to group 0. Rows with device id "0", and rows already
        // in group 1, keep their group. Every other row moves up by 2, e.g. 4 becomes 6; since all
        // of them shift by the same amount, their order relative to each other is kept.
        String selectedNetwork = mPreference.getNetworkID();
        if (mGetDeviceList != null && !mGetDeviceList.isEmpty()) {
            for (int i = 0; i < mGetDeviceList.size(); i++) {
                if (mGetDeviceList.get(i).getNetworkId().equalsIgnoreCase(selectedNetwork)) {
                    mGetDeviceList.get(i).setGroupId(0);
                } else if (mGetDeviceList.get(i).getDeviceId().equalsIgnoreCase("0")) {
                    NetgearUtils.showLog(TAG, "We have nothing to do here.");

                } else if (mGetDeviceList.get(i).getGroupId() == 1) {
                    NetgearUtils.showLog(TAG, "We have nothing to do here.");

                } else {
                    mGetDeviceList.get(i).setGroupId(mGetDeviceList.get(i).getGroupId() + 2);
                }
            }

        }


        if (getActivity() != null) {
            // The filtered redraw is posted to the UI thread, and only while an activity is
            // attached.
            getActivity().runOnUiThread(this::refreshFilteredDevices);
        }


    }

    public void refreshScreenOnAccountBlockedUnBlocked() {
        // Nothing happens before the header views exist. Role "4" toggles the account-locked
        // header; other roles show the pro banner when locked or in grace. Both paths then regroup
        // and redraw.
        if (mViewAccountLocked != null) {
            if (userRole.equalsIgnoreCase("4")) {
                if (mPreference.getBoolForAccountOrganizationLocked()) {
                    mViewAccountLocked.setVisibility(View.VISIBLE);
                    refreshDeviceListScreenOnNetworkChange();
                } else {
                    mViewAccountLocked.setVisibility(View.GONE);
                    refreshDeviceListScreenOnNetworkChange();
                }
            } else {
                mViewProLockedOrGrace.setVisibility(View.GONE);
                if (mPreference.getBoolForAccountOrganizationLocked() || mPreference.getBoolForAccountOrganizationIsInGrace()) {
                    mViewProLockedOrGrace.setVisibility(View.VISIBLE);
                }
                refreshDeviceListScreenOnNetworkChange();
            }
        }
    }

    public void setNetworkListForSelectedOrganization() {
        // Runs when the organisation changes: leaves delete mode and reloads networks. For roles
        // other than "4" it also refetches license info without another device refresh.
        isDeleteMode = false;
        refreshNetworkList();
        if (!userRole.equalsIgnoreCase("4")) {
            fetchProSubscriptionInfo(false, false);
        }
    }

    @Override
    public void showNetworkListApiFalse() {
        // An empty network response clears the selection and the saved networks, but the device
        // list is still requested.
        if (getActivity() != null && !getActivity().isFinishing()) {
            MainDashBoard.mMainDashboardsAllLocationControl.createNetworkList();
            mPreference.setCurrentSelectedNetwork("");
            mPreference.setNetworkID("");
            SaveGlobalInformation.deleteAllNetwork();
            NetgearUtils.showErrorLog(TAG, "NO network in getNetwork API");
            fetchDeviceList();
        }
    }

    public void onScanDataReceived(List<DiscoveredDeviceModel> list) {
        // Scan batches always accumulate. Only the first batch since the last rebuild triggers a
        // merge, and that batch also clears the loaded flag.
        if (serverDeviceList != null) {
            serverDeviceList.addAll(list);
        } else {
            serverDeviceList = new ArrayList<>(list);
        }
        if (isScanDataReceived) {
            NetgearUtils.showLog(TAG, "Scan Received is Already Called: ");
        } else {
            isDeviceListLoaded = false;
            NetgearUtils.showLog(TAG, "onScanDataReceived() called condition");
            mergeDiscoveredDevices();
        }
    }

    /**
     * Method to switch the device to Insight mode.
     *
     * @param deviceSerial: serial number of the device
     * @param deviceModel:  model of the device
     */
    public void callSwitchInsideModeAPI(final String deviceSerial, final String deviceModel) {
        // Sends a POST mode-change request for one device, with the path built from its serial,
        // its model and the user's cloud id. A blocking loader shows the switching message.
        if (NetgearUtils.isOnline(getActivity())) {
            final Activity context = getActivity();
            String myURL = AppConstants.WEBSERVICE_API_URL + "device/v2/config/" +
                    deviceSerial + "/" + deviceModel + "/changeDeviceMode/" + mPreference.getUserOneCloudID();
            // The request body comes from the shared request helper.
            JSONObject requestObject = APIRequestUtils.getSwitchToInsideModeRequest();
            NetgearUtils.showLog(TAG, "INSIGHT MODE API Url : " + myURL + "\nRequest :\n" + requestObject);

            ApiJsonObjectRequestBuilder apiRequest = new ApiJsonObjectRequestBuilder.Builder().methodType(Request.Method.POST)
                    .url(myURL).jObjRequest(requestObject).isShowDialog(true)
                    .loaderMsg(requireActivity().getResources().getString(R.string.insight_switching_msg))
                    .contentType("application/json").headerType(AppConstants.ACCOUNT_HEADER).build();
            // The listener re-sends this same request when the response asks for re-authorisation.
            callAPI(apiRequest, createSwitchModeListener(context, this, deviceSerial, deviceModel));
        } else if (getActivity() != null) {
            // Offline, only the no-internet alert is shown.
            CustomDialogUtils.customAlertDialogWithGradiantBtn(getActivity(), "", getActivity().getResources().getString(
                    R.string.no_internet_connection), getActivity().getResources().getString(R.string.ok), null, true);
        }
    }

    /**
     * Method to set navigator
     */
    private void setNavigators() {
        // Each view model calls back into this fragment through its navigator interface.
        mViewModel.setNavigator(this);
        logoutViewModel.setNavigator(this);
        networksVM.setNavigator(this);
        wiredPortScreensVm.setNavigator(this);
    }

    @Override
    public void callPortCapabilityAPI() {
        // Capability and port info requests are forwarded back to the wired view model.
        wiredPortScreensVm.callModelCapabilityApi();
    }

    @Override
    public void callPortInfoAPI() {
        wiredPortScreensVm.callPortInfoApi();
    }

    /**
     * Port info results and failures are not used on this screen.
     */
    @Override
    public void moveToNextScreen(List<SwitchPortInfoModel> portInfoModelList) {

    }

    @Override
    public void onFailure(String message) {

    }

    @Override
    public void logoutApiStatus() {
        // The server-side logout finished, so the progress overlay is dropped and the local
        // session cleared.
        showHideProgressDialog("", View.GONE);
        doLogout();
    }

    /*
       method to refresh device list based on filter
    */
    private synchronized void refreshFilteredDevices() {

        // Rebuilds deviceListFilter from the master list and re-enables scan merges. A row passes
        // when its type is a substring of the saved filter string, e.g. "SW" passes filter "AP
        // SWITCH" because "SWITCH" contains it. A row also passes when "Mesh" is in the filter and
        // its meshMode is "1" or "2".
        isScanDataReceived = false;
        deviceListFilter = new ArrayList<>();
        if (mGetDeviceList != null && !mGetDeviceList.isEmpty()) {
            try {
                for (int i = 0; i < mGetDeviceList.size(); i++) {
                    GetDeviceListModel deviceListModel = mGetDeviceList.get(i);
                    if (deviceListModel != null) {
                        // contains is a plain substring test, so a row whose type is "" passes any
                        // filter.
                        if ((deviceListModel.getDeviceType() != null &&
                                AppUtilsBean.getInstance().getDeviceTypeFilterForDevicesFragment().contains(deviceListModel.getDeviceType())) ||
                                (AppUtilsBean.getInstance().getDeviceTypeFilterForDevicesFragment().contains("Mesh") && deviceListModel.getMeshMode() != null
                                        && ("1".equals(deviceListModel.getMeshMode()) || "2".equals(deviceListModel.getMeshMode())))) {
                            deviceListFilter.add(mGetDeviceList.get(i));
                        }
                    }
                }
            } catch (Exception e) {
                // A failure while filtering is logged, and sorting continues with the rows
                // collected so far.
                NetgearUtils.showLog(TAG, "mGetDeviceList exception  :" + e.getMessage());
            }
        }


        // Sorts by the saved mode: "Online Status", "Device Type", or anything else by name.
        switch (AppUtilsBean.getInstance().getSortByFilter()) {
            case "Online Status":
                sortByOnlineStatusRadioFilter();
                break;
            case "Device Type":
                sortByDeviceTypeRadioFilter();
                break;
            default:
                sortByDeviceNameRadioFilter();
                break;
        }


    }

    private void sortByOnlineStatusRadioFilter() {
        // Rows are first ordered by status weight, then stably sorted by group, so each network
        // keeps the status order.
        if (hasDeviceTypeFilter()) {
            sortByOnlineStatus();
            sortByGroup();
            refreshDeviceListView();
        } else {
            NetgearUtils.showLog(TAG, "online_status_but_no_device_is_selected");
        }
    }

    private void sortByDeviceTypeRadioFilter() {
        if (hasDeviceTypeFilter()) {
            // When the network health screen set its flag, rows are ordered by offline weight and
            // then regrouped by the selected device type. Otherwise they get a plain
            // case-insensitive type sort.
            if (AppUtilsBean.getInstance().isBoolFromNetworkHealthFragment()) {
                sortByOfflineStatus();
                orderDevicesByType();
            } else {
                sortByDeviceType();
            }

            sortByGroup();
            refreshDeviceListView();
        } else {
            NetgearUtils.showLog(TAG, "device_type_but_no_device_is_selected");
        }
    }

    private void sortByDeviceNameRadioFilter() {
        if (hasDeviceTypeFilter()) {
            // Name order first, then groups; the stable group sort keeps the names ordered within
            // each network.
            sortByDeviceName();
            sortByGroup();
            refreshDeviceListView();
        } else {
            NetgearUtils.showLog(TAG, "alphabetically_but_no_device_is_selected");
        }
    }

    private static int compareByName(GetDeviceListModel o1, GetDeviceListModel o2) {
        // Case-insensitive name order; both names must be non-null.
        return o1.getDeviceName().compareToIgnoreCase(o2.getDeviceName());
    }


    private static int compareByDeviceType(GetDeviceListModel o1, GetDeviceListModel o2) {
        // Case-insensitive type order; both types must be non-null.
        return o1.getDeviceType().compareToIgnoreCase(o2.getDeviceType());
    }

    private static int compareByGroup(GetDeviceListModel o1, GetDeviceListModel o2) {
        // Ascending group id: 0 for the selected network, 1 for the placeholder and unassigned
        // devices, then higher ids for other networks and other products. A null row compares
        // equal to anything.
        if (o1 == null || o2 == null) return 0;
        return o1.getGroupId() - o2.getGroupId();
    }

    private int compareOfflineStatus(GetDeviceListModel o1, GetDeviceListModel o2) {
        // The log shows the difference of deviceStatus, while the ordering below uses priStatus.
        NetgearUtils.showLog(TAG, "sortByOfflineStatusRadioFilter: " + (o2.getDeviceStatus() - o1.getDeviceStatus()));

        int deviceStatus1 = o1.getPriStatus();
        int deviceStatus2 = o2.getPriStatus();

        // Weights for descending order: 0 becomes 100, 2 becomes 60, 1 becomes 50, 15 becomes 45
        // and 16 becomes 32; any other value stays as it is. For example, 41 lands between 15 and
        // 16, and 0 sorts first.
        if (deviceStatus1 == 1) {
            deviceStatus1 = deviceStatus1 * 50;
        } else if (deviceStatus1 == 15) {
            deviceStatus1 = deviceStatus1 * 3;
        } else if (deviceStatus1 == 16) {
            deviceStatus1 = deviceStatus1 * 2;
        } else if (deviceStatus1 == 0) {
            deviceStatus1 = deviceStatus1 + 100;
        } else if (deviceStatus1 == 2) {
            deviceStatus1 = deviceStatus1 * 30;
        }

        if (deviceStatus2 == 1) {
            deviceStatus2 = deviceStatus2 * 50;
        } else if (deviceStatus2 == 15) {
            deviceStatus2 = deviceStatus2 * 3;
        } else if (deviceStatus2 == 16) {
            deviceStatus2 = deviceStatus2 * 2;
        } else if (deviceStatus2 == 2) {
            deviceStatus2 = deviceStatus2 * 30;
        } else if (deviceStatus2 == 0) {
            deviceStatus2 = deviceStatus2 + 100;
        }

        // Returning the second weight minus the first puts larger weights first.
        return deviceStatus2 - deviceStatus1;
    }

    private int compareOnlineStatus(GetDeviceListModel o1, GetDeviceListModel o2) {
        NetgearUtils.showLog(TAG, "sortByOnlineStatusRadioFilter: " + (o2.getDeviceStatus() - o1.getDeviceStatus()));
        int deviceStatus1 = o1.getPriStatus();
        int deviceStatus2 = o2.getPriStatus();

        // Weights for descending order: 1 becomes 101; 15, 12 and 4 add 80; 11, 10 and 3 add 70; 5
        // adds 65; 14, 7 and 0 add 60; 8 adds 50; 13 adds 46; 9, 6 and 2 add 45; 20 and 16 add 25.
        // Other values are unchanged, so status 4 (84) sorts before 0 (60), and 16 (41) before an
        // unlisted 30.
        switch (deviceStatus1) {
            case 1:
                deviceStatus1 = deviceStatus1 + 100;
                break;
            case 15:
            case 12:
            case 4:
                deviceStatus1 = deviceStatus1 + 80;
                break;
            case 11:
            case 10:
            case 3:
                deviceStatus1 = deviceStatus1 + 70;
                break;
            case 5:
                deviceStatus1 = deviceStatus1 + 65;
                break;
            case 14:
            case 7:
            case 0:
                deviceStatus1 = deviceStatus1 + 60;
                break;
            case 8:
                deviceStatus1 = deviceStatus1 + 50;
                break;
            case 13:
                deviceStatus1 = deviceStatus1 + 46;
                break;
            case 9:
            case 6:
            case 2:
                deviceStatus1 = deviceStatus1 + 45;
                break;
            case 20:
            case 16:
                deviceStatus1 = deviceStatus1 + 25;
                break;
        }
        switch (deviceStatus2) {
            case 1:
                deviceStatus2 = deviceStatus2 + 100;
                break;
            case 15:
            case 12:
            case 4:
                deviceStatus2 = deviceStatus2 + 80;
                break;
            case 11:
            case 10:
            case 3:
                deviceStatus2 = deviceStatus2 + 70;
                break;
            case 5:
                deviceStatus2 = deviceStatus2 + 65;
                break;
            case 14:
            case 7:
            case 0:
                deviceStatus2 = deviceStatus2 + 60;
                break;
            case 8:
                deviceStatus2 = deviceStatus2 + 50;
                break;
            case 13:
                deviceStatus2 = deviceStatus2 + 46;
                break;
            case 9:
            case 6:
            case 2:
                deviceStatus2 = deviceStatus2 + 45;
                break;
            case 20:
            case 16:
                deviceStatus2 = deviceStatus2 + 25;
                break;
        }

        // The second weight minus the first gives descending order.
        return deviceStatus2 - deviceStatus1;
    }

    private void sortByGroup() {
        // Collections.sort is stable, so this group pass keeps the earlier sort order inside each
        // group.
        Collections.sort(deviceListFilter, DevicesFragment::compareByGroup);
    }

    private void sortByOnlineStatus() {
        Collections.sort(deviceListFilter, this::compareOnlineStatus);
    }

    private void sortByOfflineStatus() {
        Collections.sort(deviceListFilter, this::compareOfflineStatus);
    }

    private void sortByDeviceName() {
        // A null or empty list is skipped.
        if (deviceListFilter != null && !deviceListFilter.isEmpty()) {
            Collections.sort(deviceListFilter, DevicesFragment::compareByName);
        }

        NetgearUtils.showLog(TAG, "sortByDeviceNameRadioFilter() called ");
    }

    private void orderDevicesByType() {
        ArrayList<GetDeviceListModel> newDeviceList = new ArrayList<>();
        newOtherDeviceList = new ArrayList<>();
        String lastSerial = "";
        // An empty order list, when the selected type is none of the four handled codes, leaves
        // the filter untouched.
        ArrayList<String> mDeviceOrderList = buildDeviceTypeOrder();

        if (deviceListFilter != null && !deviceListFilter.isEmpty() && !mDeviceOrderList.isEmpty()) {
            for (int i = 0; i < mDeviceOrderList.size(); i++) {
                // For each type in order, every row is scanned. Any type starting with "S" or "s"
                // is rewritten to "SW" on the shared model itself, so the master list changes too.
                for (int j = 0; j < deviceListFilter.size(); j++) {
                    if (!deviceListFilter.get(j).getDeviceType().isEmpty()
                            && (deviceListFilter.get(j).getDeviceType().startsWith("S") || deviceListFilter.get(j).getDeviceType().startsWith("s"))) {
                        GetDeviceListModel model = deviceListFilter.get(j);
                        model.setDeviceType("SW");
                        deviceListFilter.set(j, model);
                    }
                    NetgearUtils.showLog(TAG, "mDeviceOrderList : " + mDeviceOrderList.get(i) + "   mDeviceListFilter.get(i).getDeviceType() : " + deviceListFilter.get(j).getDeviceType());
                    if (deviceListFilter.get(j).getDeviceType() != null && !deviceListFilter.get(j).getDeviceType().trim().isEmpty()
                            && mDeviceOrderList.get(i).equalsIgnoreCase(deviceListFilter.get(j).getDeviceType())) {
                        // Only the first added row's serial is remembered, so a later row is
                        // dropped only when it repeats that one serial.
                        if (lastSerial.isEmpty()) {
                            lastSerial = deviceListFilter.get(j).getDeviceSerial();
                            newDeviceList.add(deviceListFilter.get(j));
                        } else if (!lastSerial.equalsIgnoreCase(deviceListFilter.get(j).getDeviceSerial())) {
                            newDeviceList.add(deviceListFilter.get(j));
                        }

                        NetgearUtils.showLog(TAG, "newDeviceList size : " + newDeviceList.size());

                    } else if (deviceListFilter.get(j).getDeviceType() != null && deviceListFilter.get(j).getNetworkName() != null
                            && deviceListFilter.get(j).getDeviceType().isEmpty() &&
                            deviceListFilter.get(j).getNetworkName().equalsIgnoreCase(getActivity().getResources().getString(R.string.other_registered_netgear_product))) {
                        // Rows with an empty type under the other-products group go into a
                        // separate list, which is filled once per type pass.
                        if (lastSerial.isEmpty()) {
                            lastSerial = deviceListFilter.get(j).getDeviceSerial();
                            newOtherDeviceList.add(deviceListFilter.get(j));
                        } else if (!lastSerial.equalsIgnoreCase(deviceListFilter.get(j).getDeviceSerial())) {
                            newOtherDeviceList.add(deviceListFilter.get(j));
                        }
                        NetgearUtils.showLog(TAG, "newOtherDeviceList size : " + newOtherDeviceList.size());
                    }
                }
            }
            // Other-product rows are appended after the typed rows when the typed list already
            // contains rows and does not hold them. The filter is then replaced by the typed list,
            // so with no typed rows it ends up empty.
            if (!newDeviceList.isEmpty() && newOtherDeviceList != null && !newOtherDeviceList.isEmpty()) {
                for (int i = 0; i < newOtherDeviceList.size(); i++) {
                    if (newDeviceList.contains(newOtherDeviceList.get(i))) {
                        NetgearUtils.showLog(TAG, "newOtherDeviceList.get(i) : " + String.valueOf(newOtherDeviceList.get(i)));
                    } else {
                        newDeviceList.add(newOtherDeviceList.get(i));
                    }
                }
            } else {
                NetgearUtils.showLog(TAG, "newOtherDevice Size is zero");
            }
            deviceListFilter.clear();
            deviceListFilter.addAll(newDeviceList);
        }

    }

    private ArrayList<String> buildDeviceTypeOrder() {
        ArrayList<String> mOrderList = new ArrayList<>();
        NetgearUtils.showLog(TAG, "deviceTypeSelected : " + AppUtilsBean.getInstance().getDeviceTypeSelected());
        // The selected type goes first and the other three follow, e.g. selected "SW" gives SW,
        // AP, BR and then the fourth code.
        if (AppUtilsBean.getInstance().getDeviceTypeSelected().equalsIgnoreCase("AP")) {
            fillDeviceTypeOrder(mOrderList, "AP", "BR", "ORBI", "SW");
        } else if (AppUtilsBean.getInstance().getDeviceTypeSelected().equalsIgnoreCase("SW")) {
            fillDeviceTypeOrder(mOrderList, "SW", "AP", "BR", "ORBI");
        } else if (AppUtilsBean.getInstance().getDeviceTypeSelected().equalsIgnoreCase("BR")) {
            fillDeviceTypeOrder(mOrderList, "BR", "AP", "ORBI", "SW");
        } else if (AppUtilsBean.getInstance().getDeviceTypeSelected().equalsIgnoreCase("ORBI")) {
            fillDeviceTypeOrder(mOrderList, "ORBI", "AP", "BR", "SW");
        }
        return mOrderList;
    }

    private void fillDeviceTypeOrder(ArrayList<String> mOrderList, String device1, String device2, String device3, String device4) {
        // Fills positions 0 to 3 in the given order.
        mOrderList.add(0, device1);
        mOrderList.add(1, device2);
        mOrderList.add(2, device3);
        mOrderList.add(3, device4);
    }


    private void sortByDeviceType() {
        // A null or empty list is skipped.
        if (deviceListFilter != null && !deviceListFilter.isEmpty()) {
            Collections.sort(deviceListFilter, DevicesFragment::compareByDeviceType);
        }
    }


    private void refreshDeviceListView() {
        // The adapter is updated first, then the filter label, for the same sorted list.
        updateDeviceListAdapter(deviceListFilter);
        updateFilterLabel();
        NetgearUtils.showLog(TAG, "sortByFilter: " + AppUtilsBean.getInstance().getSortByFilter());
    }

    private boolean hasDeviceTypeFilter() {
        // A blank filter stops sorting and warns the user; every sort path checks this first.
        if (AppUtilsBean.getInstance().getDeviceTypeFilterForDevicesFragment().trim().isEmpty()) {
            NetgearUtils.hideProgressDialog();
            if (getActivity() != null)
                showAlertMessage(getActivity().getResources().getString(R.string.select_at_least_one_Device));
            return false;
        }


        return true;
    }


    private void updateLastUpdatedText() {
        // Shows the cached last-updated text when present. The create-network prompt shows when no
        // network is selected.
        if (mPreference.getDeviceLastCalledTime() != null && !mPreference.getDeviceLastCalledTime().isEmpty()) {
            mLastUpdatedText.setText(mPreference.getDeviceLastCalledTime());
            mLastUpdatedText.setVisibility(View.VISIBLE);
        } else {
            mLastUpdatedText.setVisibility(View.GONE);
        }
        NetgearUtils.showLog(TAG, "No Network" + mPreference.getCurrentSelectedNetwork());

        if (TextUtils.isEmpty(mPreference.getCurrentSelectedNetwork())) {
            mLlNoNetworkLay.setVisibility(View.VISIBLE);
        } else {
            mLlNoNetworkLay.setVisibility(View.GONE);
        }

    }

    private void showFilterText(String filterText) {
        // Blank text, or no activity, hides the label and clears the dashboard's filter icon;
        // otherwise the label reads the filter word and the text, and the icon is set.
        if (TextUtils.isEmpty(filterText) || getActivity() == null) {
            mTvFilterText.setVisibility(View.GONE);
            MainDashBoard.getInstance().updateDeviceListFilterImage(false);
        } else {
            String text = getActivity().getResources().getString(R.string.Filter) + " " + filterText;
            mTvFilterText.setVisibility(View.VISIBLE);
            mTvFilterText.setText(text);
            MainDashBoard.getInstance().updateDeviceListFilterImage(true);
        }
    }


    private synchronized void updateDeviceListAdapter(ArrayList<GetDeviceListModel> modelArrayList) {
        // Copies the rows into a new list. If none belongs to the selected network, a placeholder
        // with device id "0" and group 0 is put at the top so that network's header shows. With no
        // selected network, no placeholder is added.
        String selectedNetwork = mPreference.getNetworkID();
        ArrayList<GetDeviceListModel> deviceList = new ArrayList<>();
        boolean matchedName = false;

        if (modelArrayList != null && !modelArrayList.isEmpty()) {
            for (int i = 0; i < modelArrayList.size(); i++) {
                if (selectedNetwork.equalsIgnoreCase(modelArrayList.get(i).getNetworkId())) {
                    matchedName = true;

                }
                deviceList.add(modelArrayList.get(i));
            }
        }

        if (!matchedName && !TextUtils.isEmpty(selectedNetwork)) {
            GetDeviceListModel model = new GetDeviceListModel();
            model.setNetworkId(selectedNetwork);
            model.setNetworkName(mPreference.getCurrentSelectedNetwork());
            model.setDeviceId("0");
            model.setGroupId(0);
            deviceList.add(0, model);

        }

        // The adapter is recreated and rebound if it was dropped.
        if (deviceListViewAdapter == null) {
            deviceListViewAdapter = new NewDeviceListAdapter(getActivity(), mPreference, context, mListView, isDeviceListLoaded, isDeleteMode);
            mListView.setAdapter(deviceListViewAdapter);
        }

        deviceListViewAdapter.updateDeviceList(deviceList, isDeviceListLoaded, isDeleteMode);
    }

    private void removeNoNetworkPlaceholderList() {
        // Removes only the first "no_network_exists" row. After a parse the placeholder comes
        // before any discovered row with that name, so the placeholder is the one removed.
        for (int i = 0; i < mGetDeviceList.size(); i++) {
            if (mGetDeviceList.get(i).getNetworkName().equals("no_network_exists")) {
                mGetDeviceList.remove(i);
                break;
            }
        }
    }

    /**
     * add place holder for no network
     */
    private void addNoNetworkPlaceholder() {
        // Placeholder row: status 16, device id "0", group 1, marked as having no unclaimed
        // device.
        GetDeviceListModel dev_model = new GetDeviceListModel();
        dev_model.setDeviceStatus(16);
        dev_model.setNetworkName("no_network_exists");
        dev_model.setDeviceId("0");
        dev_model.setGroupId(1);
        dev_model.setNoUnclaimedDevice(true);
        if (mGetDeviceList != null) {
            mGetDeviceList.add(dev_model);
        }
    }

    /**
     * Adds the visible satellites to the list of discovered devices.
     */
    private void addVisibleSatellitesToScanList() {
        // Satellites are added only when there are any, creating the list if needed.
        if (myDeviceList != null && !myDeviceList.isEmpty()) {
            if (serverDeviceList != null) {
                serverDeviceList.addAll(myDeviceList);
            } else {
                serverDeviceList = new ArrayList<>(myDeviceList);
            }
        }
    }

    /**
     * Merges the locally discovered devices into the device list.
     */
    private void mergeDiscoveredDevices() {
        try {
            // Satellites join the discovered list first, so they are matched like scanned devices.
            addVisibleSatellitesToScanList();
            // Set before merging, so batches arriving in the meantime are only accumulated.
            isScanDataReceived = true;
            if (serverDeviceList != null && !serverDeviceList.isEmpty()) {
                // The bare placeholder is removed, since group 1 may now hold discovered devices.
                removeNoNetworkPlaceholderList();
                for (int i = 0; i < serverDeviceList.size(); i++) {
                    // A discovered entry is used when it has a serial, or when its switch-v10 flag
                    // is set and TLV25 was not found. Since && binds tighter, this reads serial !=
                    // null || (v10 != null && !tlv25).
                    if (serverDeviceList.get(i).getSerialNumber() != null
                            || serverDeviceList.get(i).isSWitchV10() != null && !serverDeviceList.get(i).isBoolTLV25Found()) {
                        if (mGetDeviceList != null) {
                            boolean isStatusUpdated = false;
                            for (int j = 0; j < mGetDeviceList.size(); j++) {
                                if (serverDeviceList != null && serverDeviceList.size() > i) {
                                    // First match is by serial, and only against rows whose status
                                    // is 2. The matched row becomes locally reachable, with status
                                    // and priStatus 15, and takes the discovered name if one is
                                    // present, plus addresses, model, security, clients, uptime
                                    // and country.
                                    if (!TextUtils.isEmpty(mGetDeviceList.get(j).getDeviceSerial()) && mGetDeviceList.get(j).getDeviceSerial()
                                            .equalsIgnoreCase(serverDeviceList.get(i).getSerialNumber())
                                            && mGetDeviceList.get(j).getDeviceStatus() == 2) {
                                        mGetDeviceList.get(j).setDeviceStatus(15);
                                        mGetDeviceList.get(j).setPriStatus(15);
                                        if (!TextUtils.isEmpty(serverDeviceList.get(i).getName())) {
                                            mGetDeviceList.get(j).setDeviceName(serverDeviceList.get(i).getName());
                                        }
                                        mGetDeviceList.get(j).setLMDevice(serverDeviceList.get(i).isLMDevice());
                                        mGetDeviceList.get(j).setMacAddress(serverDeviceList.get(i).getDeviceMacAddress());
                                        mGetDeviceList.get(j).setIpSettings(serverDeviceList.get(i).getIp());
                                        mGetDeviceList.get(j).setDeviceModel(serverDeviceList.get(i).getModelNumber());
                                        mGetDeviceList.get(j).setEnhanceSecurity(serverDeviceList.get(i).getEnhanceSecurity());
                                        mGetDeviceList.get(j).setConnectedClients(serverDeviceList.get(i).getConnectedClients());
                                        mGetDeviceList.get(j).setUpTime(serverDeviceList.get(i).getUpTime());
                                        mGetDeviceList.get(j).setCountryName(serverDeviceList.get(i).getCountryName());
                                        if (serverDeviceList.get(i).getDhcpMode() != null) {
                                            mGetDeviceList.get(j).setDhcpMode(serverDeviceList.get(i).getDhcpMode());
                                        }
                                        if (serverDeviceList.get(i).isSWitchV10() != null) {
                                            mGetDeviceList.get(j).setSWitchV10(serverDeviceList.get(i).isSWitchV10());
                                        }
                                        // Switches report firmware as the image 1 version; other
                                        // types use the general firmware field.
                                        if (!serverDeviceList.get(i).getDeviceType().equals("SW")
                                                && !serverDeviceList.get(i).getDeviceType().equals("SWITCH")) {
                                            mGetDeviceList.get(j).setFirmwareVersion(serverDeviceList.get(i).getFirmwareVersion());
                                        } else {
                                            mGetDeviceList.get(j).setFirmwareVersion(serverDeviceList.get(i).getImage1FwVersion());
                                        }
                                        isStatusUpdated = true;
                                        break;
                                    }
                                    // Second match: MACs normalised by getMACString and compared
                                    // ignoring case, again only against rows with status 2. An
                                    // empty saved MAC never matches.
                                    String savedMac;
                                    if (mGetDeviceList.get(j).getMacAddress() != null) {
                                        savedMac = NetgearUtils.getMACString(mGetDeviceList.get(j).getMacAddress());
                                    } else {
                                        savedMac = "";
                                    }
                                    String discoveredMac = serverDeviceList.get(i).getDeviceMacAddress() != null
                                            ? NetgearUtils.getMACString(serverDeviceList.get(i).getDeviceMacAddress()) : "";
                                    if (!savedMac.isEmpty() && savedMac.equalsIgnoreCase(discoveredMac)
                                            && mGetDeviceList.get(j).getDeviceStatus() == 2) {
                                        NetgearUtils.showLog(TAG, "Adding Status update");
                                        mGetDeviceList.get(j).setDeviceStatus(15);
                                        mGetDeviceList.get(j).setPriStatus(15);
                                        if (serverDeviceList.get(i).getName() != null && !serverDeviceList.get(i).getName().isEmpty()) {
                                            mGetDeviceList.get(j).setDeviceName(serverDeviceList.get(i).getName());
                                        }
                                        mGetDeviceList.get(j).setMacAddress(serverDeviceList.get(i).getDeviceMacAddress());
                                        if (serverDeviceList.get(i).isSWitchV10() != null) {
                                            mGetDeviceList.get(j).setSWitchV10(serverDeviceList.get(i).isSWitchV10());
                                        }
                                        mGetDeviceList.get(j).setBoolTLV25Found(serverDeviceList.get(i).isBoolTLV25Found());
                                        if (serverDeviceList.get(i).getDhcpMode() != null) {
                                            mGetDeviceList.get(j).setDhcpMode(serverDeviceList.get(i).getDhcpMode());
                                        }
                                        mGetDeviceList.get(j).setIpSettings(serverDeviceList.get(i).getIp());
                                        mGetDeviceList.get(j).setDeviceModel(serverDeviceList.get(i).getModelNumber());
                                        mGetDeviceList.get(j).setEnhanceSecurity(serverDeviceList.get(i).getEnhanceSecurity());
                                        mGetDeviceList.get(j).setConnectedClients(serverDeviceList.get(i).getConnectedClients());
                                        mGetDeviceList.get(j).setUpTime(serverDeviceList.get(i).getUpTime());
                                        mGetDeviceList.get(j).setCountryName(serverDeviceList.get(i).getCountryName());
                                        if (!serverDeviceList.get(i).getDeviceType().equals("SW")
                                                && !serverDeviceList.get(i).getDeviceType().equals("SWITCH")) {
                                            mGetDeviceList.get(j).setFirmwareVersion(serverDeviceList.get(i).getFirmwareVersion());
                                        } else {
                                            mGetDeviceList.get(j).setFirmwareVersion(serverDeviceList.get(i).getImage1FwVersion());
                                        }
                                        isStatusUpdated = true;
                                        break;
                                    }
                                } else {
                                    NetgearUtils.showLog(TAG, "No status update");
                                }
                            }
                            // No row with status 2 matched, so check whether the device is already
                            // listed before adding it as a new unassigned row.
                            if (!isStatusUpdated) {
                                boolean isAlreadyListed = false;
                                for (int k = 0; k < mGetDeviceList.size(); k++) {
                                    // The device counts as listed when a row outside the
                                    // other-products group has the same serial or the same
                                    // normalised MAC.
                                    if (mGetDeviceList.get(k).getDeviceSerial() != null && !mGetDeviceList.get(k).getDeviceSerial().isEmpty()
                                            && mGetDeviceList.get(k).getDeviceSerial().equals(serverDeviceList.get(i).getSerialNumber())
                                            && !mGetDeviceList.get(k).getNetworkName().equals(getActivity().getResources()
                                            .getString(R.string.other_registered_netgear_product))) {
                                        isAlreadyListed = true;
                                        break;
                                    }
                                    String savedMac;
                                    if (mGetDeviceList.get(k).getMacAddress() != null) {
                                        savedMac = NetgearUtils.getMACString(mGetDeviceList.get(k).getMacAddress());
                                    } else {
                                        savedMac = "";
                                    }
                                    String discoveredMac = serverDeviceList.get(i).getDeviceMacAddress() != null
                                            ? NetgearUtils.getMACString(serverDeviceList.get(i).getDeviceMacAddress()) : "";
                                    if (!savedMac.isEmpty() && savedMac.equalsIgnoreCase(discoveredMac)
                                            && !mGetDeviceList.get(k).getNetworkName().equals(requireActivity().getResources()
                                            .getString(R.string.other_registered_netgear_product))) {
                                        isAlreadyListed = true;
                                        break;
                                    }
                                    // Any airBridge row without a serial marks the device as
                                    // listed, without breaking out, so while such a row exists no
                                    // discovered device is added.
                                    if (!TextUtils.isEmpty(mGetDeviceList.get(k).getDeviceType())
                                            && "airBridge".equals(mGetDeviceList.get(k).getDeviceType())
                                            && mGetDeviceList.get(k).getDeviceSerial().isEmpty()) {
                                        isAlreadyListed = true;
                                    }
                                }
                                if (!isAlreadyListed) {
                                    // New row: status 16, group 1 and network "no_network_exists",
                                    // so it sorts right after the selected network.
                                    GetDeviceListModel model = new GetDeviceListModel();
                                    model.setDeviceStatus(16);
                                    model.setNetworkIds(serverDeviceList.get(i).getNetworkId());
                                    NetgearUtils.showLog(TAG, "Adding Device : " + serverDeviceList.get(i).getName() + " "
                                            + serverDeviceList.get(i).getModelNumber() + " " + serverDeviceList.get(i).getDeviceType() + "  "
                                            + model.getDeviceStatus() + " " + serverDeviceList.get(i).getDeviceType() + " "
                                            + serverDeviceList.get(i).getSerialNumber() + " " + serverDeviceList.get(i).getIp());
                                    // Without a discovered name, a default name is generated from
                                    // serial and model when both exist; otherwise the name stays
                                    // unset.
                                    if (TextUtils.isEmpty(serverDeviceList.get(i).getName())) {
                                        if (serverDeviceList.get(i).getModelNumber() != null && serverDeviceList.get(i).getSerialNumber() != null) {
                                            model.setDeviceName(NetgearUtils.generateAPDefaultName(serverDeviceList.get(i).getSerialNumber(),
                                                    serverDeviceList.get(i).getModelNumber()));
                                        }
                                    } else {
                                        model.setDeviceName(serverDeviceList.get(i).getName());
                                    }
                                    model.setDeviceSerial(serverDeviceList.get(i).getSerialNumber());
                                    // "SWITCH" becomes "SW", three listed type strings become
                                    // "AP", and any other type is kept.
                                    if (serverDeviceList.get(i).getDeviceType().equalsIgnoreCase("SWITCH")) {
                                        model.setDeviceType("SW");
                                    } else if (!serverDeviceList.get(i).getDeviceType().equals("Bonjour")
                                            && !serverDeviceList.get(i).getDeviceType().equals("720")
                                            && !serverDeviceList.get(i).getDeviceType().equals("730")) {
                                        model.setDeviceType(serverDeviceList.get(i).getDeviceType());
                                    } else {
                                        model.setDeviceType("AP");
                                    }
                                    model.setLMDevice(serverDeviceList.get(i).isLMDevice());
                                    if (serverDeviceList.get(i).getModelName() != null) {
                                        model.setModelName(serverDeviceList.get(i).getModelName());
                                    }
                                    model.setMacAddress(serverDeviceList.get(i).getDeviceMacAddress());
                                    model.setIpSettings(serverDeviceList.get(i).getIp());
                                    model.setDeviceModel(serverDeviceList.get(i).getModelNumber());
                                    model.setEnhanceSecurity(serverDeviceList.get(i).getEnhanceSecurity());
                                    model.setStrCloudStatus(serverDeviceList.get(i).getCloudStatus());
                                    model.setMeshMode(serverDeviceList.get(i).getMeshMode());
                                    // Switch rows prefer a non-empty image 1 version and fall back
                                    // to the general firmware field.
                                    if (!serverDeviceList.get(i).getDeviceType().equals("SW")
                                            && !serverDeviceList.get(i).getDeviceType().equals("SWITCH")) {
                                        model.setFirmwareVersion(serverDeviceList.get(i).getFirmwareVersion());
                                    } else if (serverDeviceList.get(i).getImage1FwVersion() != null
                                            && !serverDeviceList.get(i).getImage1FwVersion().isEmpty()) {
                                        model.setFirmwareVersion(serverDeviceList.get(i).getImage1FwVersion());
                                    } else {
                                        model.setFirmwareVersion(serverDeviceList.get(i).getFirmwareVersion());
                                    }
                                    model.setNoUnclaimedDevice(false);
                                    model.setNetworkName("no_network_exists");
                                    model.setGroupId(1);
                                    if (serverDeviceList.get(i).isSWitchV10() != null) {
                                        model.setSWitchV10(serverDeviceList.get(i).isSWitchV10());
                                    }
                                    model.setBoolTLV25Found(serverDeviceList.get(i).isBoolTLV25Found());
                                    mGetDeviceList.add(model);
                                }
                            }
                        } else {
                            NetgearUtils.showLog(TAG, "mGetDeviceList is empty");
                        }
                    }
                }
            }
            // The merged list is redrawn on the UI thread, and that redraw also re-enables the
            // next merge.
            requireActivity().runOnUiThread(this::refreshFilteredDevices);
        } catch (Exception e) {
            // A failure is logged, and the rows merged before it stay.
            NetgearUtils.showLog(TAG, "print exception2 : " + e.getMessage());
        }
    }

    public void stopProgress() {
        if (getActivity() != null && !getActivity().isFinishing()) {
            NetgearUtils.showLog(TAG, "stopProgress called");
            // Ends the loading state, clears the busy and loaded flags, and shows the no-devices
            // text when the list is empty.
            isApiCalled = false;
            isDeviceListLoaded = false;
            hideLoadingState();
            if (mGetDeviceList == null || mGetDeviceList.isEmpty())
                mTvNoDevices.setText(getActivity().getResources().getString(R.string.no_devices_found));

            updateLastUpdatedText();
            // When scanning produced devices and satellites are known, the collected list is
            // replaced by a copy of the satellites before merging again. With no satellites the
            // collected list is kept as is.
            if (serverDeviceList != null && !serverDeviceList.isEmpty() && myDeviceList != null) {
                serverDeviceList = new ArrayList<>(myDeviceList);
            }
            mergeDiscoveredDevices();
        }
    }

    /*
    method to set filter image in header based on filter
     */
    private void updateFilterLabel() {
        // Builds a comma-separated list of readable type names from the saved filter; a blank or
        // all-types filter gives no label. Only AP, SWITCH, BR, Mesh, PR and one more code add
        // text, so airBridge and MHS selections add nothing. For example, "AP SWITCH" yields the
        // access point and switch strings joined by ", ".
        String filter = "";
        if (getActivity() != null && !TextUtils.isEmpty(AppUtilsBean.getInstance().getDeviceTypeFilterForDevicesFragment())
                && !AppUtilsBean.getInstance().getDeviceTypeFilterForDevicesFragment().equalsIgnoreCase("AP SWITCH ORBI PR BR Mesh airBridge MHS")) {
            if (AppUtilsBean.getInstance().getDeviceTypeFilterForDevicesFragment().contains("AP")) {
                filter = getActivity().getResources().getString(R.string.txt_heading_access_points);
            }
            if (AppUtilsBean.getInstance().getDeviceTypeFilterForDevicesFragment().contains("SWITCH")) {
                filter = joinWithComma(filter, getActivity().getResources().getString(R.string.switches1));
            }
            if (AppUtilsBean.getInstance().getDeviceTypeFilterForDevicesFragment().contains("ORBI")) {
                filter = joinWithComma(filter, getActivity().getResources().getString(R.string.orbi_pro));
            }
            if (AppUtilsBean.getInstance().getDeviceTypeFilterForDevicesFragment().contains("BR")) {
                filter = joinWithComma(filter, getActivity().getResources().getString(R.string.business_router));
            }
            if (AppUtilsBean.getInstance().getDeviceTypeFilterForDevicesFragment().contains("Mesh")) {
                filter = joinWithComma(filter, getActivity().getResources().getString(R.string.meshable_ap));
            }
            if (AppUtilsBean.getInstance().getDeviceTypeFilterForDevicesFragment().contains("PR")) {
                filter = joinWithComma(filter, getActivity().getResources().getString(R.string.pro_router));
            }
        }

        showFilterText(filter);

    }

    private String joinWithComma(String filter, String device) {
        // For example, "A" and "B" give "A, B"; an empty first part gives just "B".
        if (!TextUtils.isEmpty(filter))
            filter += ", " + device;
        else {
            filter = device;
        }
        return filter;
    }

    private void toggleBanner(View v) {
        // Expanding shows the detail view and arrow and hides the short message; collapsing
        // reverses that.
        if (!isBannerExpanded) {
            mLlBannerRetrivelView.setVisibility(View.VISIBLE);
            mIvArrow.setVisibility(View.VISIBLE);
            isBannerExpanded = true;
            mLlMsgBannerView.setVisibility(View.GONE);

        } else {
            if (isBannerExpanded) {
                mLlBannerRetrivelView.setVisibility(View.GONE);
                mIvArrow.setVisibility(View.GONE);
                mLlMsgBannerView.setVisibility(View.VISIBLE);
                isBannerExpanded = false;
            }
        }
    }

    private void showDevicesTooltip() {
        // A full-screen translucent dialog that cannot be cancelled and closes only through its
        // cross icon.
        final Dialog dialog = new Dialog(getActivity(), android.R.style.Theme_Translucent_NoTitleBar);
        dialog.requestWindowFeature(Window.FEATURE_ACTION_BAR_OVERLAY);
        dialog.setContentView(R.layout.dialog_devices_tooptip);
        dialog.setCancelable(false);
        ImageView mIvCancelBtn = dialog.findViewById(R.id.ivCross);

        dialog.show();

        mIvCancelBtn.setOnClickListener(view -> dismissTooltip(dialog, view));
    }

    private void hideBanner(View v) {
        // Collapses the detail view back to the short message.
        mLlBannerRetrivelView.setVisibility(View.GONE);
        mIvArrow.setVisibility(View.GONE);
        mLlMsgBannerView.setVisibility(View.VISIBLE);
    }

    /**
     * Dismiss tool tip dialog
     *
     * @param dialog: Tooltip dialog instance
     * @param v:      View
     */
    private void dismissTooltip(Dialog dialog, View v) {
        // Clearing the preference means the tooltip is not shown again on later view creations.
        mPreference.setBoolShowTooltip(false);
        dialog.dismiss();
    }

    private void updateAirshipAttributes(int mApCount, int mSwitchCount, int mOrbiCount, int mRouterCount) {
        // Totals come from preferences; the per-type counts come from the parse.
        int deviceCount = mPreference.getTotalDevices();
        int currentNetworkCount = mPreference.getNetworkCount();
        int orgCount = getOrganisationCount();
        String role = getUserRoleName();

        // Attributes are sent when the global flag asks for it, or when the device or network
        // total changed since the last push, e.g. going from 5 to 6 devices sends once.
        if (AppUtilsBean.getInstance().isBoolAirshipStatus() || previousCount != deviceCount ||
                networkCount != currentNetworkCount) {
            previousCount = mPreference.getTotalDevices();
            networkCount = mPreference.getNetworkCount();
            String strOneCloudID = "";

            // The cloud user id stays empty when the account data or its id is missing.
            Data userData = mCommonAccountManager.getUserInfo();

            if (userData != null) {
                if (!TextUtils.isEmpty(userData.getId())) {
                    strOneCloudID = userData.getId();
                }

            }

            // All values are sent as strings through the Airship contact editor, and the smart
            // switch count is always 0.
            UAirship.shared().getContact().editAttributes()
                    .setAttribute("ProSubType", "" + role)
                    .setAttribute("OrganisationCount", "" + orgCount)
                    .setAttribute("DeviceTypeSmartSwitches", "" + 0)
                    .setAttribute("xcloudUserId", strOneCloudID)
                    .setAttribute("Subscription_Type", mPreference.getPlanName())
                    .setAttribute("TotalNumLocationNetworks", Integer.toString(networkCount))
                    .setAttribute("totalDevices", Integer.toString(previousCount))
                    .setAttribute("DeviceTypeInsightBR", Integer.toString(mRouterCount))
                    .setAttribute("DeviceTypeInsightAPs", Integer.toString(mApCount))
                    .setAttribute("DeviceTypeInsightSwitches", Integer.toString(mSwitchCount))
                    .setAttribute("DeviceTypeInsightORBIPro", Integer.toString(mOrbiCount))
                    .apply();
        }


        // The request flag is cleared even when nothing was sent.
        AppUtilsBean.getInstance().setBoolAirshipStatus(false);
    }

    private int getOrganisationCount() {
        int count = 0;
        LinkedHashMap<String, OrganizationListModel> organizationModelList = SaveGlobalInformation.getOrganisationModelList();

        // Role "4" users always report 0 organisations; other roles report the size of the saved
        // organisation map.
        if (!"4".equals(mPreference.getUserRole())) {
            if (organizationModelList != null && !organizationModelList.isEmpty()) {
                count = organizationModelList.size();
            }
        }
        return count;
    }

    private String getUserRoleName() {
        String role = mPreference.getUserRole();

        // Maps role codes to names: "1" and "7" give administrator, "2" manager and "3" owner.
        // "4", unknown codes or a detached fragment give "". A null role throws in the switch.
        if ("4".equals(role)) {
            return "";
        }

        if (getActivity() == null) {
            return "";
        }

        switch (role) {
            case "1":
            case "7":
                role = getActivity().getResources().getString(R.string.string_administrater);
                break;
            case "2":
                role = getActivity().getResources().getString(R.string.string_manager);
                break;
            case "3":
                role = getActivity().getResources().getString(R.string.string_owner);
                break;
            default:
                role = "";
                break;
        }

        return role;
    }

    private void loadNetworkList() {
        // Shows the inline loader; the result arrives through the network list observer.
        mLoadingProgress.setVisibility(View.VISIBLE);
        mLoadingBar.setVisibility(View.VISIBLE);
        networksVM.callGetNetworkListAPI();
    }

    private void fetchDeviceList() {
        // Only runs while this screen is current. Role "4" uses the user device list path with
        // account id and cloud id; other roles use the organisation path with cloud id,
        // organisation id and a trailing 0.
        if (MainDashBoard.currentFragment instanceof DevicesFragment) {
            JSONObject jsonObject = new JSONObject();
            String url;
            if (userRole.equals("4")) {
                url = (AppConstants.WEBSERVICE_API_URL + "user/v1/deviceList/" + NetgearUtils.getAccountId(false, true) + "/" + mPreference.getUserOneCloudID()).trim();
            } else {
                url = (AppConstants.WEBSERVICE_API_URL + "organization/v1/devicelist/" + mPreference.getUserOneCloudID() + "/" + mPreference.getOrganizationID() + "/0").trim();
            }
            NetgearUtils.showInfoLog("device list api: ", url);
            ApiJsonObjectRequestBuilder apiRequest = new ApiJsonObjectRequestBuilder.Builder().methodType(Request.Method.GET)
                    .url(url).isUseParentId(true).jObjRequest(jsonObject).isShowDialog(false)
                    .contentType("application/json").headerType(AppConstants.ACCOUNT_HEADER).build();
            // No blocking dialog; the inline loader stays until the callbacks hide it.
            callAPI(apiRequest, createDeviceListListener());
        }
    }

    private WebAPIStatusListener createDeviceListListener() {
        return new WebAPIStatusListener() {
            @Override
            public void failureStatus(Object... obj) {
                // obj[0] is read as the error text. The alert is skipped while the dashboard's
                // edit menu is open.
                if (obj != null) {
                    isDeviceListLoaded = false;
                    isApiCalled = false;
                    if (MainDashBoard.currentFragment instanceof DevicesFragment) {
                        NetgearUtils.hideProgressDialog();
                        hideLoadingState();
                        String strSerConnectFailed = (String) obj[0];
                        NetgearUtils.showLog(TAG, " Response : " + strSerConnectFailed);
                        if (!MainDashBoard.isEditMenuOpened) {
                            if (getActivity() != null && !getActivity().isFinishing())
                                showAlertMessage(strSerConnectFailed);
                        }
                    }
                }
            }

            @Override
            public void falseStatus(Object... obj) {
                if (obj != null) {
                    // obj[3] true means the request should be repeated, so the list is fetched
                    // again.
                    boolean boolAuthenticate = (Boolean) obj[3];
                    if (boolAuthenticate) {
                        fetchDeviceList();
                    } else {
                        // Otherwise the list is treated as empty: the timestamp is updated, the
                        // list regrouped and redrawn, and satellites requested. The master list is
                        // emptied last.
                        if (getActivity() != null && isAdded()) {
                            NetgearUtils.hideProgressDialog();
                            NetgearUtils.showLog(TAG, "needToParseDeviceResponse false");
                            newOtherDeviceList = new ArrayList<>();
                            mPreference.setDeviceLastCalledTime(getActivity().getResources().getString(R.string.last_updated_with_colon) + " " + NetgearUtils.getCurrentTimeStamp());
                            updateLastUpdatedText();
                            isDeviceListLoaded = true;
                            isScanDataReceived = false;
                            refreshDeviceListScreenOnNetworkChange();
                            fetchVisibleSatellites();
                            mGetDeviceList = new ArrayList<>();
                        }
                    }
                }
            }

            @Override
            public void trueStatus(Object... obj) {
                // The response is ignored unless this screen is current and its activity is alive.
                if (MainDashBoard.currentFragment instanceof DevicesFragment && getActivity() != null && !getActivity().isFinishing()) {
                    NetgearUtils.hideProgressDialog();
                    if (obj != null) {
                        NetgearUtils.showLargeLengthLog(TAG, "Device List " + obj[0]);
                        newOtherDeviceList = new ArrayList<>();
                        mPreference.setDeviceLastCalledTime(getActivity().getResources().getString(R.string.last_updated_with_colon) + " " + NetgearUtils.getCurrentTimeStamp());

                        updateLastUpdatedText();

                        // Old rows are discarded before parsing, and the parse appends into this
                        // list.
                        mGetDeviceList = new ArrayList<>();
                        try {

                            // The JSON response sits at obj[2][0].
                            JSONObject responseObject = (JSONObject) ((Object[]) obj[2])[0];
                            JSONArray locationArray = new JSONArray();
                            JSONArray otherDevicesArray = new JSONArray();
                            JSONObject networkInfo = new JSONObject();
                            // Role "4" reads devices from networkInfo.networkDevices and others
                            // from networkInfo.others. Other roles read others from details, and
                            // devices from the orgInfo entry whose orgId equals the current
                            // organisation. If several entries match, the last one wins.
                            if (userRole.equals("4")) {
                                if (responseObject.has("networkInfo")) {
                                    networkInfo = responseObject.getJSONObject("networkInfo");
                                }
                                if (networkInfo.has("others")) {
                                    otherDevicesArray = networkInfo.getJSONArray("others");
                                }

                                if (networkInfo.has("networkDevices")) {
                                    locationArray = networkInfo.getJSONArray("networkDevices");
                                }
                            } else {
                                String orgId = mPreference.getOrganizationID();
                                if (responseObject.has("details")) {
                                    JSONObject detailsObject = responseObject.optJSONObject("details");
                                    if (detailsObject.has("others")) {
                                        otherDevicesArray = detailsObject.optJSONArray("others");
                                    }
                                    if (detailsObject.has("orgInfo")) {
                                        JSONArray orgArray = detailsObject.optJSONArray("orgInfo");
                                        if (orgArray != null && orgArray.length() > 0) {
                                            for (int index = 0; index < orgArray.length(); index++) {
                                                JSONObject orgObject = orgArray.optJSONObject(index);
                                                if (orgObject.has("orgId") && orgObject.optString("orgId").equals(orgId)) {
                                                    if (orgObject.has("networkDevices")) {
                                                        locationArray = orgObject.optJSONArray("networkDevices");
                                                    }
                                                }
                                            }

                                        } else {
                                            NetgearUtils.showErrorLog(TAG, "org info is null");
                                        }
                                    } else {
                                        NetgearUtils.showErrorLog(TAG, "response has no org info array");
                                    }
                                } else {
                                    NetgearUtils.showErrorLog(TAG, "response has no details");
                                }
                            }
                            // Missing sections stay empty arrays, so the parse still adds the
                            // placeholder and redraws.
                            parseDeviceListResponse(responseObject, locationArray, otherDevicesArray);
                        } catch (Exception e) {

                            NetgearUtils.showLog(TAG, "print exception : " + e.getMessage());
                        }


                    }


                } else {
                    NetgearUtils.showLog(TAG, "needToParseDeviceResponse false");
                }
            }
        };
    }

    private WebAPIStatusListener createSwitchModeListener(Activity currentActivity, BaseFragment currentFragment, String strSerialNumber, String modelNumber) {
        // The activity and fragment captured here are used by every callback below.
        return new WebAPIStatusListener() {
            @Override
            public void trueStatus(Object... obj) {
                // Success only dismisses the loader and shows the mode-changed alert; any
                // exception while showing it is logged.
                NetgearUtils.hideProgressDialog();
                try {
                    String msg = currentActivity.getString(R.string.device_mode_change);
                    CustomDialogUtils.customAlertDialogWithGradiantBtn(currentActivity, "",
                            msg, currentActivity.getResources().getString(R.string.ok), null, true);
                } catch (Exception e) {
                    NetgearUtils.showLog(TAG, " Exception error : " + e);
                }

            }

            @Override
            public void falseStatus(Object... obj) {
                if (obj != null) {
                    // obj[3] true re-sends the request. Otherwise obj[0] and obj[1] carry the
                    // message and response code for the failure display.
                    boolean isAuthorize = (Boolean) obj[3];
                    if (isAuthorize) {
                        callSwitchInsideModeAPI(strSerialNumber, modelNumber);
                    } else {
                        NetgearUtils.hideProgressDialog();
                        String strMsg = (String) obj[0];
                        String strResponseCode = (String) obj[1];
                        NetgearUtils.displayFailureOfSwitchToIM(currentActivity, currentFragment, strMsg, strResponseCode, strSerialNumber, modelNumber);
                    }
                }
            }

            @Override
            public void failureStatus(Object... obj) {
                NetgearUtils.hideProgressDialog();
                // A transport failure shows the same failure display with no message or code.
                NetgearUtils.displayFailureOfSwitchToIM(currentActivity, currentFragment, null, null, strSerialNumber, modelNumber);

            }
        };
    }

    private void onNetworkListLoaded(LinkedHashMap<String, GetNetworkModel> networkListModelLinkedHashMap) {
        if (getActivity() != null && !getActivity().isFinishing()) {
            // The location list is rebuilt whichever fragment is current.
            MainDashBoard.mMainDashboardsAllLocationControl.createNetworkList();
            if (MainDashBoard.currentFragment instanceof DevicesFragment) {
                // The network count is saved for analytics. An empty list clears the selected
                // name, id and wireless region and deletes the saved networks.
                mPreference.setNetworkCount(networkListModelLinkedHashMap.size());
                if (networkListModelLinkedHashMap.isEmpty()) {
                    mPreference.setCurrentSelectedNetwork("");
                    mPreference.setNetworkID("");
                    mPreference.setWireLessRegion("");
                    SaveGlobalInformation.deleteAllNetwork();
                    NetgearUtils.showErrorLog(TAG, "NO network in getNetwork API");
                } else {
                    ArrayList<Map.Entry<String, GetNetworkModel>> NetworkListLoaded = new ArrayList<>(networkListModelLinkedHashMap.entrySet());
                    NetgearUtils.showErrorLog(TAG, "Network list is not null");
                    // When no network is selected yet, the first entry in the map's insertion
                    // order becomes the selection.
                    if (!NetworkListLoaded.isEmpty() && mPreference.getCurrentSelectedNetwork() != null && mPreference.getCurrentSelectedNetwork().isEmpty()) {
                        Map.Entry<String, GetNetworkModel> entry = NetworkListLoaded.get(0);
                        mPreference.setCurrentSelectedNetwork(entry.getValue().getmNetworkName());
                        mPreference.setNetworkID(entry.getValue().getmNetworkId());
                        mPreference.setWireLessRegion(entry.getValue().getWirelessRegion());
                    }
                }
            }
            // Devices are requested even when this fragment is not current; fetchDeviceList itself
            // then returns without a request.
            fetchDeviceList();
        }
    }

    public void showFilterDialog() {
        if (getActivity() != null) {
            // The filtered list is reset here so applyDeviceFilter refills it from scratch.
            if (AppUtilsBean.getInstance().getDeviceTypeFilterForDevicesFragment() != null)
                deviceListFilter = new ArrayList<>();
            // A dialog still open from an earlier call is dismissed and dropped.
            if (dialog != null) {
                dialog.dismiss();
                dialog = null;
            }

            dialog = new Dialog(getActivity());
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.device_list_filter);
            dialog.setCancelable(false);

            RelativeLayout mCrossImageRelativeLayout;
            Button mApplyButton;

            mCbAccessPoint = dialog.findViewById(R.id.access_point);
            mCbSwitch = dialog.findViewById(R.id.switches);
            mCbOrbiPro = dialog.findViewById(R.id.orbipro);
            miCheckbox_router = dialog.findViewById(R.id.mCheckBoxRouter);
            mCheckBoxPrRouter = dialog.findViewById(R.id.mCheckBoxPrRouter);
            mCbMeshable = dialog.findViewById(R.id.mCbMhs);
            mCbAirBridge = dialog.findViewById(R.id.mCbAirBridge);
            mRbtnDeviceType = dialog.findViewById(R.id.device_type);
            mRbtnOnlineStatus = dialog.findViewById(R.id.online_status);
            mRbtnAlphabetically = dialog.findViewById(R.id.alphabetically);
            mCrossImageRelativeLayout = dialog.findViewById(R.id.cross_img_rel);
            mApplyButton = dialog.findViewById(R.id.button_apply);
            // The dialog is shown before its controls are restored.
            if (!dialog.isShowing()) dialog.show();

            // Checkboxes are restored from the saved filter string by substring tests; the "MHS"
            // token checks the box held in mCbMeshable.
            if (AppUtilsBean.getInstance().getDeviceTypeFilterForDevicesFragment().contains("AP")) {
                mCbAccessPoint.setChecked(true);
            }
            if (AppUtilsBean.getInstance().getDeviceTypeFilterForDevicesFragment().contains("SWITCH")) {
                mCbSwitch.setChecked(true);
            }
            if (AppUtilsBean.getInstance().getDeviceTypeFilterForDevicesFragment().contains("ORBI")) {
                mCbOrbiPro.setChecked(true);
            }
            if (AppUtilsBean.getInstance().getDeviceTypeFilterForDevicesFragment().contains("BR")) {
                miCheckbox_router.setChecked(true);
            }
            if (AppUtilsBean.getInstance().getDeviceTypeFilterForDevicesFragment().contains("PR")) {
                mCheckBoxPrRouter.setChecked(true);
            }
            if (AppUtilsBean.getInstance().getDeviceTypeFilterForDevicesFragment().contains("airBridge")) {
                mCbAirBridge.setChecked(true);
            }
            if (AppUtilsBean.getInstance().getDeviceTypeFilterForDevicesFragment().contains("MHS")) {
                mCbMeshable.setChecked(true);
            }

            // The saved sort mode checks its radio; any other value checks alphabetical.
            switch (AppUtilsBean.getInstance().getSortByFilter()) {
                case "Online Status":
                    mRbtnOnlineStatus.setChecked(true);
                    break;
                case "Device Type":
                    mRbtnDeviceType.setChecked(true);
                    break;
                default:
                    mRbtnAlphabetically.setChecked(true);
                    break;

            }
            mCrossImageRelativeLayout.setOnClickListener(this::closeFilterDialog);
            // Radio listeners are attached after the saved state is restored, so restoring does
            // not overwrite mFilter.
            mRbtnDeviceType.setOnCheckedChangeListener(this);
            mRbtnOnlineStatus.setOnCheckedChangeListener(this);
            mRbtnAlphabetically.setOnCheckedChangeListener(this);
            mApplyButton.setOnClickListener(this::onApplyFilterClicked);
        }
    }

    private void closeFilterDialog(View v) {
        // The cross closes the dialog only when a type filter is saved; otherwise the warning from
        // hasDeviceTypeFilter shows over it.
        NetgearUtils.hideProgressDialog();
        if (hasDeviceTypeFilter()) {
            dialog.dismiss();
        }
    }

    private void saveDeviceTypeFilter() {
        // Builds a space-separated token string from the checked boxes; for example, switch and BR
        // checked gives " SWITCH BR". Matching elsewhere uses substring tests. An empty result
        // saves the all-types string.
        String filter = "";
        if (mCbAccessPoint.isChecked()) {
            filter = "AP";
        }
        if (mCbSwitch.isChecked()) {
            filter += " SWITCH";
        }
        if (mCbOrbiPro.isChecked()) {
            filter += " ORBI";
        }
        if (miCheckbox_router.isChecked()) {
            filter += " BR";
        }
        if (mCheckBoxPrRouter.isChecked()) {
            filter += " PR";
        }
        if (mCbAirBridge.isChecked()) {
            filter += " airBridge";
        }
        if (mCbMeshable.isChecked()) {
            filter += " MHS";
        }

        if (TextUtils.isEmpty(filter) || filter.equalsIgnoreCase("AP SWITCH ORBI PR BR Mesh airBridge MHS")) {
            AppUtilsBean.getInstance().setDeviceTypeFilterForDevicesFragment("AP SWITCH ORBI PR BR Mesh airBridge MHS");
        } else {
            AppUtilsBean.getInstance().setDeviceTypeFilterForDevicesFragment(filter);
        }
    }

    private void onApplyFilterClicked(View v) {
        // Apply needs at least one box checked. The sort mode and types are saved before
        // filtering, so later refreshes reuse them.
        if (mCbSwitch.isChecked() || mCbAccessPoint.isChecked() || mCbOrbiPro.isChecked() || miCheckbox_router.isChecked() || mCheckBoxPrRouter.isChecked() || mCbAirBridge.isChecked() || mCbMeshable.isChecked()) {
            AppUtilsBean.getInstance().setSortByFilter(mFilter);
            saveDeviceTypeFilter();
            applyDeviceFilter();
            if (dialog != null) dialog.dismiss();


        } else {
            // With nothing checked, the dialog stays open and the warning appears.
            showAlertMessage(getActivity().getString(R.string.select_at_least_one_Device));
        }
    }

    private void applyDeviceFilter() {
        if (mGetDeviceList != null) {
            // Appends matching rows to the list reset when the dialog opened; the test is the same
            // substring and mesh rule used in refreshFilteredDevices.
            for (int i = 0; i < mGetDeviceList.size(); i++) {
                if ((AppUtilsBean.getInstance().getDeviceTypeFilterForDevicesFragment().contains(mGetDeviceList.get(i).getDeviceType())) ||
                        (AppUtilsBean.getInstance().getDeviceTypeFilterForDevicesFragment().contains("Mesh") && ("1".equals(mGetDeviceList.get(i).getMeshMode()) || "2".equals(mGetDeviceList.get(i).getMeshMode())))) {

                    deviceListFilter.add(mGetDeviceList.get(i));
                }
            }
        }

        // Sorting follows whichever radio is checked in the dialog. With none checked, the saved
        // sort is cleared and rows are only grouped.
        if (mRbtnOnlineStatus.isChecked()) {

            if (hasDeviceTypeFilter()) {
                sortByOnlineStatus();
                sortByGroup();
                refreshDeviceListView();
            } else {
                NetgearUtils.showLog(TAG, "online_status_but_no_device_is_selected");
            }

        } else if (mRbtnDeviceType.isChecked()) {
            if (hasDeviceTypeFilter()) {
                sortByDeviceType();
                sortByGroup();
                refreshDeviceListView();
            } else {
                NetgearUtils.showLog(TAG, "device_type_but_no_device_is_selected");
            }

        } else if (mRbtnAlphabetically.isChecked()) {
            if (hasDeviceTypeFilter()) {
                sortByDeviceName();
                sortByGroup();
                refreshDeviceListView();
            } else {
                NetgearUtils.showLog(TAG, "alphabetically_but_no_device_is_selected");
            }

        } else {
            if (hasDeviceTypeFilter()) {
                AppUtilsBean.getInstance().setSortByFilter("");
                sortByGroup();
                refreshDeviceListView();
            } else {
                NetgearUtils.showLog(TAG, "no_radio_filter_and_no_device_is_selected");
            }
        }
    }

    private void fetchDataForRole() {
        // For role "4", when plans and a primary plan id are cached, the fetch is prepared now and
        // the status refreshed quietly. Otherwise the status is fetched behind a blocking loader
        // first. Other roles prepare the fetch and request pro license info, which then reloads
        // the list.
        if (userRole.equals("4")) {
            if (SubscriptionPlanControl.getInstance().returnPlanList() != null && !SubscriptionPlanControl.getInstance().returnPlanList().isEmpty()

                    && !TextUtils.isEmpty(mPreference.getPrimaryPlanId())) {
                prepareDeviceFetch();
                fetchSubscriptionStatus(false);
            } else {

                fetchSubscriptionStatus(true);
            }
        } else {
            prepareDeviceFetch();
            fetchProSubscriptionInfo(false, true);

        }
    }

    private void fetchProSubscriptionInfo(boolean showLoader, boolean refreshDeviceList) {

        // The pro banner is hidden until the new license response decides it.
        mViewProLockedOrGrace.setVisibility(View.GONE);

        // Without an organisation id the license call is skipped, and networks and devices reload
        // directly.
        if (TextUtils.isEmpty(mPreference.getOrganizationID())) {
            resetAndRefresh();
        } else if (NetgearUtils.isOnline(getActivity())) {
            ApiJsonObjectRequestBuilder response = APIRequestUtils.getProSubscriptionInfoAPIRequest(
                    mPreference.getUserOneCloudID(), mPreference.getOrganizationID());
            if (response != null) {
                // showLoader selects a blocking dialog; otherwise the inline header loader shows.
                if (showLoader) {
                    NetgearUtils.showProgressDialog(getActivity(), getActivity().getResources().getString(
                            R.string.please_wait), false);
                } else {
                    mLoadingProgress.setVisibility(View.VISIBLE);
                    mLoadingBar.setVisibility(View.VISIBLE);
                }
                // The subscription controller wraps the listener and passes it the parsed license
                // model.
                callAPI(response, SubscriptionPlanControl.getInstance().handleProSubscriberLicenceInfo(createLicenseListener(showLoader,
                        refreshDeviceList)));
            }
        } else {
            // 21: pro subscription info api
            showSubscriptionErrorDialog(21);
        }
    }

    private WebAPIResponseListener createLicenseListener(boolean showLoader, boolean refreshDeviceList) {
        return new WebAPIResponseListener() {
            @Override
            public void onSuccessOfResponse(Object... response) {
                hideLoadingState();
                // response[0] is the parsed license model; the controller derives the organisation
                // status from it first.
                GetProSubsLicenceInfoModel model = (GetProSubsLicenceInfoModel) response[0];

                SubscriptionPlanControl.getInstance().getProOrganizationStatus(model);
                GetProSubsLicenceInfoModel.ProUserLicenceInfoBean info = model.getDetails();

                // The expiry popup is shown before softEnd is updated.
                showLicenseExpiryMessage(info);


                // softEnd must be set before onLicenseInfoLoaded, because updateLockedBanner words
                // the grace message from it.
                softEnd = info.getEndGraceDate();
                onLicenseInfoLoaded(refreshDeviceList);
            }

            @Override
            public void onFailOfResponse(Object... response) {
                hideLoadingState();
                // A failed license call shows the retry, scan or logout dialog with code 21.
                showSubscriptionErrorDialog(21);
            }
        };
    }

    private void onLicenseInfoLoaded(boolean refreshDeviceList) {

        // A refresh reloads networks and devices; the banner is updated either way.
        if (refreshDeviceList) {
            resetAndRefresh();
        }
        updateLockedBanner();


    }

    /**
     * Updates the locked / grace period banner of a pro organization.
     */
    private void updateLockedBanner() {
        // Pro banner: shown when locked or in grace. It is pink when locked and uses the grace
        // colour otherwise, with a message built from the required credit count and, in grace,
        // from softEnd.
        if (getActivity() != null && !getActivity().isFinishing()) {
            mViewProLockedOrGrace.setVisibility(View.GONE);
            if (mPreference.getBoolForAccountOrganizationLocked() || mPreference.getBoolForAccountOrganizationIsInGrace()) {
                mViewProLockedOrGrace.setVisibility(View.VISIBLE);
            }
            MainDashBoard.getInstance().manageStateOfDashboardsOnAccountLocked();
            // This key has no case in handleLockReasonClick, so for these roles the help icon
            // opens no popup.
            accountCannotAccess = "ProInsufficientCredits";
            setBannerBackground(mPreference.getBoolForAccountOrganizationLocked() ? R.color.reddishPink : R.color.grace_banner_color);
            String message = mPreference.getBoolForAccountOrganizationLocked()
                    ? NetgearUtils.returnMessageForExpiryState(getActivity(), mPreference.getRequiredCreditCount())
                    : NetgearUtils.returnMessageForGracePeriod(getActivity(), mPreference.getRequiredCreditCount(), softEnd);
            mTvMsg.setText(message);
            // The action buttons appear only in grace and only for permission type 1.
            mLlBtnView.setVisibility(mPreference.getBoolForAccountOrganizationIsInGrace()
                    && NetgearUtils.getUserPermissionType(getActivity(), false, false) == 1 ? View.VISIBLE : View.GONE);
        }
    }

    private void setBannerBackground(int colorRes) {
        // The short message, the detail view and the arrow share one background colour.
        mLlMsgBannerView.setBackgroundResource(colorRes);
        mLlBannerRetrivelView.setBackgroundResource(colorRes);
        mIvArrow.setBackgroundResource(colorRes);
    }

    /**
     * Shows a message once per session when license keys are about to expire.
     */
    private void showLicenseExpiryMessage(GetProSubsLicenceInfoModel.ProUserLicenceInfoBean info) {
        String role = mPreference.getUserRole();
        boolean gracePeriodMessageShown = AppUtilsBean.getInstance().isGracePeriodMessageShown();
        String message = "";
        // The shown flag is set before anything else, so one attempt is made per session even when
        // no message results.
        if (!gracePeriodMessageShown) {
            AppUtilsBean.getInstance().setGracePeriodMessageShown(true);
            if (info.getActiveKeys() != null) {
                // Keys are grouped by days left, and the nearest expiry decides the message. For
                // example, keys (3 days, 5 credits), (3 days, 2 credits) and (10 days, 4 credits)
                // give 3 days and 7 credits.
                HashMap<Integer, Long> expiryMap = getExpiryMapForActiveKeys(info.getActiveKeys());
                if (!expiryMap.isEmpty()) {
                    int minExpiryDays = getMinExpiryDays(expiryMap);
                    int credits = getCreditsForExpiryDays(info.getActiveKeys(), minExpiryDays);
                    if (getActivity() != null) {
                        // One credit selects the singular words; otherwise the plural, with the
                        // devices word lower-cased using English rules.
                        String creditText = getActivity().getResources()
                                .getString(credits == 1 ? R.string.credit : R.string.credits);
                        Resources resources = getActivity().getResources();
                        String deviceText;
                        if (credits == 1) {
                            deviceText = resources.getString(R.string.device);
                        } else {
                            deviceText = resources.getString(R.string.devices).toLowerCase(Locale.ENGLISH);
                        }
                        String expiryDate = " ";
                        // Date of the nearest expiry as day, short month and year; it stays a
                        // single space if no entry matches.
                        for (Map.Entry<Integer, Long> entry : expiryMap.entrySet()) {
                            if (entry.getKey() != null && entry.getKey().equals(minExpiryDays)) {
                                expiryDate = NetgearUtils.convertTimeStampToDate(entry.getValue().longValue(), "dd MMM, yyyy");
                            }
                        }
                        // Roles "1" and "7" get the admin wording; other roles get the manager and
                        // owner wording, which takes one more credit argument.
                        boolean isAdmin = "1".equals(role) || "7".equals(role);
                        // 1 day and 0 days have their own texts; larger counts include the day
                        // count and the date.
                        if (minExpiryDays == 1) {
                            if (isAdmin) {
                                message = String.format(getActivity().getResources().getString(R.string.new_admin_there_is_one_day_left_before),
                                        "" + credits, creditText, "" + credits, deviceText, creditText, creditText, deviceText);
                            } else {
                                message = String.format(getActivity().getResources().getString(R.string.new_manager_owner_there_is_one_day_left_before),
                                        "" + credits, creditText, "" + credits, deviceText, creditText, creditText, deviceText, creditText);
                            }
                        } else if (minExpiryDays == 0) {
                            if (isAdmin) {
                                message = String.format(getActivity().getResources().getString(R.string.new_admin_subscription_key_is_expiring_today),
                                        "" + credits, creditText, "" + credits, deviceText, creditText, creditText, deviceText);
                            } else {
                                message = String.format(getActivity().getResources().getString(R.string.new_manager_owner_subscription_key_is_expiring_today),
                                        "" + credits, creditText, "" + credits, deviceText, creditText, creditText, deviceText, creditText);
                            }
                        } else if (isAdmin) {
                            message = String.format(getActivity().getResources().getString(R.string.admin_one_or_more_license_keys_are_expiring),
                                    "" + minExpiryDays, expiryDate, "" + credits, creditText, "" + credits, deviceText, creditText, creditText, deviceText);
                        } else {
                            message = String.format(getActivity().getResources().getString(R.string.manager_owner_license_keys_are_expiring),
                                    "" + minExpiryDays, expiryDate, "" + credits, creditText, "" + credits, deviceText, creditText, creditText, deviceText, creditText);
                        }
                    }
                }
            }
        }
        // The popup appears only when a message was built.
        if (!TextUtils.isEmpty(message)) {
            CustomDialogUtils.customAlertDialogWithGradiantBtn(getActivity(), "", message,
                    getActivity().getResources().getString(R.string.ok), null, true);
        }
    }

    /**
     * Maps the expiry days of every active key with credits to its expiration time.
     */
    private HashMap<Integer, Long> getExpiryMapForActiveKeys(List<GetProSubsLicenceInfoModel.ProUserLicenceInfoBean.ActiveKeysBean> activeKeys) {
        // Keys with zero or negative credits are skipped; credits must be a decimal integer or
        // parseInt throws.
        List<GetProSubsLicenceInfoModel.ProUserLicenceInfoBean.ActiveKeysBean> keysWithCredits = new ArrayList<>();
        for (int i = 0; i < activeKeys.size(); i++) {
            if (Integer.parseInt(activeKeys.get(i).getCredits()) > 0) {
                keysWithCredits.add(activeKeys.get(i));
            }
        }
        HashMap<Integer, Long> expiryMap = new HashMap<>();
        // Negative day counts are skipped. Keys with the same day count overwrite each other,
        // keeping the last expiration.
        for (int i = 0; i < keysWithCredits.size(); i++) {
            if (keysWithCredits.get(i).getLicenseExpiryDays() >= 0) {
                expiryMap.put(keysWithCredits.get(i).getLicenseExpiryDays(), keysWithCredits.get(i).getExpiration());
            }
        }
        return expiryMap;
    }

    private Integer getMinExpiryDays(HashMap<Integer, Long> expiryMap) {
        List<Integer> expiryDays = new ArrayList<>();
        for (Map.Entry<Integer, Long> entry : expiryMap.entrySet()) {
            expiryDays.add(entry.getKey());
        }
        // The caller guarantees a non-empty map, since Collections.min throws on an empty list.
        return Collections.min(expiryDays);
    }

    /**
     * Sums the credits of the active keys that expire in the given number of days.
     */
    private int getCreditsForExpiryDays(List<GetProSubsLicenceInfoModel.ProUserLicenceInfoBean.ActiveKeysBean> activeKeys, int expiryDays) {
        // Counts every key with that day count, including zero-credit keys, which add nothing.
        int credits = 0;
        for (int i = 0; i < activeKeys.size(); i++) {
            if (expiryDays == activeKeys.get(i).getLicenseExpiryDays()) {
                credits += Integer.parseInt(activeKeys.get(i).getCredits());
            }
        }
        return credits;
    }

    private void fetchSubscriptionStatus(boolean showLoader) {
        // Offline or detached, the retry, scan or logout dialog with code 2 is shown instead.
        if (getActivity() != null && !getActivity().isFinishing() &&
                NetgearUtils.isOnline(getActivity())) {
            ApiJsonObjectRequestBuilder response = APIRequestUtils.getSubscriptionPlanStatusAPIRequest(
                    NetgearUtils.getAccountId(false, true), mPreference);
            if (response != null) {
                if (showLoader) {
                    NetgearUtils.showProgressDialog(getActivity(), getActivity().getResources().getString(
                            R.string.please_wait), false);
                } else {
                    mLoadingProgress.setVisibility(View.VISIBLE);
                    mLoadingBar.setVisibility(View.VISIBLE);
                }
                // The subscription controller wraps the listener and passes it the parsed
                // subscription info.
                callAPI(response, SubscriptionPlanControl.getInstance().handleSubscriptionStatus(createSubscriptionListener(showLoader)));
            }
        } else {
            // 2: subscription status api
            showSubscriptionErrorDialog(2);
        }
    }

    private WebAPIResponseListener createSubscriptionListener(boolean showLoader) {
        return new WebAPIResponseListener() {
            @Override
            public void onSuccessOfResponse(Object... response) {
                NetgearUtils.hideProgressDialog();
                // response[0] is the parsed subscription info; the banners are updated from it
                // first.
                if (getActivity() != null && !getActivity().isFinishing() && response != null && response.length > 0) {
                    SubscriptionUserInfo model = (SubscriptionUserInfo) response[0];
                    updateSubscriptionUi(model);
                    isDeviceListLoaded = false;
                    if (mTvNoDevices != null && getActivity() != null && isAdded()) {
                        mTvNoDevices.setText(getString(R.string.Fetching_Devices_string));
                    }
                    isApiCalled = false;
                    MainDashBoard.needToParseDeviceResponse = true;
                    // The list is kept when the selected network is the one loaded last. Otherwise
                    // it is emptied and the timestamp cleared, so rows from another network do not
                    // show.
                    if (AppUtilsBean.getInstance().getLastNetwork().equalsIgnoreCase(mPreference.getCurrentSelectedNetwork())) {
                        NetgearUtils.showLog(TAG, "No need to empty the list.");
                    } else {
                        AppUtilsBean.getInstance().setLastNetwork(mPreference.getCurrentSelectedNetwork());
                        mPreference.setDeviceLastCalledTime("");
                        NetgearUtils.showLog(TAG, "List need to be empty.");
                        mGetDeviceList = null;
                        mGetDeviceList = new ArrayList<>();
                        if (deviceListViewAdapter != null) {
                            deviceListViewAdapter.updateDeviceList(mGetDeviceList, isDeviceListLoaded, isDeleteMode);
                        }
                    }

                    hideLoadingState();
                    updateLastUpdatedText();
                    updateFilterLabel();


                    // The country popup appears when the country list reports the country
                    // unsupported, the user has not opted out, and it was not shown this session.
                    if (!mViewModel.isCountrySupported(mViewModel.getDataManager().getCountryList())
                            && mViewModel.getDataManager().isCountryUnSupportedPopupNeedToShow() && !mViewModel.getDataManager().isCountryPopupShownToUserPerSession()
                            && getActivity() != null && !getActivity().isFinishing()) {
                        showCountryNotSupportedDialog();
                    }

                    // Networks reload after the status check, which chains into the device list
                    // fetch; the trial text is then refreshed.
                    refreshNetworkList();
                    updateStartTrialText();


                }
            }

            @Override
            public void onFailOfResponse(Object... response) {
                NetgearUtils.hideProgressDialog();
                if (response != null) {
                    // Response code "11034" gets a non-dismissable upgrade dialog that opens the
                    // store page. Any other failure shows the retry dialog with code 2.
                    if (getActivity() != null && !getActivity().isFinishing() && "11034".equalsIgnoreCase((String) response[0])) {
                        CustomDialogUtils.forceUpgradeWithoutDialogDismiss(getActivity(),
                                getActivity().getResources().getString(R.string.force_upgrade_popup_msg),
                                getActivity().getResources().getString(R.string.update),
                                new ChoiceDialogClickListener() {
                                    @Override
                                    public void onClickOfPositive() {
                                        getActivity().startActivity(new Intent(Intent.ACTION_VIEW,
                                                Uri.parse("https://play.google.com/store/apps/details?id=com.torvilor.insight")));

                                    }

                                    @Override
                                    public void onClickOfNegative() {

                                    }
                                });
                    } else {
                        showSubscriptionErrorDialog(2);
                    }
                }
            }
        };
    }

    /**
     * Shows the dialog telling the user that the country is not supported.
     */
    private void showCountryNotSupportedDialog() {
        if (getActivity() != null) {
            Dialog countryDialog = new Dialog(getActivity());
            // Untitled, non-cancellable dialog with a do-not-show-again checkbox.
            countryDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            countryDialog.setContentView(R.layout.custom_netgear_dialog_with_checkbox);
            countryDialog.setCancelable(false);
            Button mBtnPositive = countryDialog.findViewById(R.id.positive_btn);
            AppCompatCheckBox mCbDoNotShow = countryDialog.findViewById(R.id.btnCheckbox);
            ((TextView) countryDialog.findViewById(R.id.mTvMsg))
                    .setText(getActivity().getResources().getString(R.string.country_not_suppoted_after_basic_eol));
            mBtnPositive.setOnClickListener(view -> onCountryDialogContinue(mCbDoNotShow, countryDialog, view));
            if (countryDialog.getWindow() != null) {
                // A transparent window background lets only the layout's own shape draw.
                countryDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            }
            countryDialog.setCancelable(false);
            // Shown only while the activity is alive and the dialog is not already up.
            if (!getActivity().isFinishing() && !countryDialog.isShowing()) {
                countryDialog.show();
                NetgearUtils.showLog(TAG, " Showing gradient pop ");
            }
        }
    }

    private void onCountryDialogContinue(AppCompatCheckBox mCbDoNotShow, Dialog countryDialog, View v) {
        // A checked box stops future popups; either way the popup is not shown again this session.
        if (mCbDoNotShow.isChecked()) {
            mViewModel.getDataManager().setCountrySupportedPopupNeedToShow(false);
        }
        mViewModel.getDataManager().setCountryPopupShownToUserPerSession(true);
        countryDialog.dismiss();
    }

    /**
     * Asks the user to set a country or log out.
     */
    private void showCountryNotSetDialog() {
        if (getActivity() != null && !getActivity().isFinishing()) {
            // Continue restarts account setup behind a progress overlay. Log out calls the logout
            // API and, if that throws, clears the session locally.
            CustomDialogUtils.customChoiceDialog(getActivity(), getString(R.string.country_not_set),
                    getString(R.string.country_not_set_msg), getString(R.string.Continue), getString(R.string.log_out),
                    new ChoiceDialogClickListener() {
                        @Override
                        public void onClickOfNegative() {
                            try {
                                logoutViewModel.callInsightCloudLogoutApi("0");
                            } catch (Exception exception) {
                                NetgearUtils.showErrorLog(TAG, exception.getMessage());
                                doLogout();
                            }
                        }

                        @Override
                        public void onClickOfPositive() {
                            showHideProgressDialog(getString(R.string.please_wait), View.VISIBLE);
                            mCommonAccountManager.initAccountManagement(() -> showHideProgressDialog("", View.GONE));
                        }
                    });
        }
    }

    private void updateSubscriptionUi(SubscriptionUserInfo model) {
        // Plan state 0 shows the manage-subscription link; 1 and 2 hide it.
        int planStatus = SubscriptionPlanControl.getInstance().returnWhetherSubscribedPlanExists();

        switch (planStatus) {
            case 2:
            case 1:
                if (mLlManageSubscription != null)
                    mLlManageSubscription.setVisibility(View.GONE);
                break;
            case 0:
                if (mLlManageSubscription != null) {
                    mLlManageSubscription.setVisibility(View.VISIBLE);
                }
                break;
            default:
                break;

        }
        // Lock and plan state are always refreshed. The trial banner and the premium lock run only
        // with a model, so the null call from initViews skips them.
        updateAccountLockState(model);
        updatePlanStatus(planStatus);

        if (model != null) {
            if (getActivity() != null) {
                ((MainDashBoard) getActivity()).updatePremiumTrialBanner();
            }
            updatePremiumAccountLock(model);

        }
        // Role "4" users are also reported to the analytics tracker.
        if (mPreference.getUserRole().equalsIgnoreCase("4")) {
            NetgearUtils.airshipEventTracker(true);
        }

        // The dashboard re-applies its locked state after the banners change.
        MainDashBoard.getInstance().manageStateOfDashboardsOnAccountLocked();
    }

    private void startPremiumTrial(PlansBean freeTrialPlan) {
        String strPlanId = "";
        trialPeriod = "";
        // A missing plan leaves both the plan id and the trial period empty.
        if (freeTrialPlan != null) {
            strPlanId = freeTrialPlan.getPlanId();
            trialPeriod = freeTrialPlan.getTrialPeriod();
        }
        if (NetgearUtils.isOnline(getActivity())) {
            // No plan id means no request is sent.
            if (!TextUtils.isEmpty(strPlanId)) {
                ApiJsonObjectRequestBuilder response = APIRequestUtils.putStartPremiumTrialAPIRequest(getActivity(), strPlanId);
                if (response != null) {
                    callAPI(response, new WebAPIStatusListener() {
                        @Override
                        public void trueStatus(Object... response) {
                            NetgearUtils.hideProgressDialog();
                            // Success hides the trial upsell before the popup appears.
                            mRlUpgradeTrial.setVisibility(View.GONE);
                            if (getActivity() != null) {
                                NetgearUtils.displayStartTrialPopUp(getActivity(), trialPeriod, new ChoiceDialogClickListener() {
                                    @Override
                                    public void onClickOfPositive() {
                                        getActivity().startActivity(new Intent(getActivity(), SubscriptionDetailsView.class));
                                    }

                                    @Override
                                    public void onClickOfNegative() {
                                        // Declining refetches the subscription status behind a
                                        // loader, so the banners update.
                                        fetchSubscriptionStatus(true);
                                    }
                                });

                            }
                        }

                        @Override
                        public void failureStatus(Object... response) {
                            showTrialFailure();

                        }

                        @Override
                        public void falseStatus(Object... response) {
                            if (response != null) {
                                // response[3] true re-sends with the same plan; otherwise the
                                // failure alert shows.
                                boolean isAuthorize = (Boolean) response[3];
                                if (isAuthorize) {
                                    startPremiumTrial(freeTrialPlan);
                                } else {
                                    showTrialFailure();
                                }
                            }
                        }

                    });
                }
            }
        } else if (getActivity() != null) {
            // Offline, only the no-internet message shows.
            showAlertMessage(getActivity().getResources().getString(R.string.no_internet_connection));
        }

    }

    /**
     * show failure alert message
     */
    private void showTrialFailure() {
        // Dismisses any loader before the failure alert.
        NetgearUtils.hideProgressDialog();

        if (getActivity() != null)
            showAlertMessage(getActivity().getResources().getString(R.string.failed_to_start_premium_trial));
    }

    private void showAlertMessage(String message) {
        // No title, an OK button and a cross; no click listener.
        CustomDialogBuilder customDialogBuilder = new CustomDialogBuilder.Builder().
                title("").boolIsNeedToShowTitle(false).strMsg(message).
                boolIsNeedToMessage(true).btnMsg(getActivity().getResources().getString(
                        R.string.ok)).
                boolIsNeedToShowOKBtn(true).choiceDialogClickListener(null).
                boolIsNeedToShowCrossButton(true).build();
        showCustomDialog(customDialogBuilder);
    }

    private void onHelpClicked(View v) {
        handleLockReasonClick();
    }

    private void handleLockReasonClick() {
        if (getActivity() != null && !getActivity().isFinishing()) {
            // SubscriptionExpired shows the expiry date. planIdNotExists and CountryNotSupported
            // share the country message. InsufficientCredits shows the credits help, and any other
            // key does nothing.
            switch (accountCannotAccess) {
                case "SubscriptionExpired":
                    String strMessage = String.format(getActivity().getResources().getString(R.string.subs_expired_msg_new), getExpiryDateText());
                    NetgearUtils.displayInsufficientWarningPopUp(getActivity(), strMessage,
                            getActivity().getResources().getString(R.string.subscription_expired));


                    break;
                case "planIdNotExists":
                case "CountryNotSupported": {
                    String strCountryNotSupportedMsg = getActivity().getResources().getString(R.string.country_not_suppoted_after_basic_eol);
                    showContinueDialog(getActivity().getResources().getString(R.string.country_not_supported), strCountryNotSupportedMsg);
                    break;
                }
                case "InsufficientCredits":
                    NetgearUtils.displayInsufficientWarningPopUp(getActivity(), getActivity().getResources().getString(R.string.account_locked_help_msg_new),
                            getActivity().getResources().getString(R.string.insufficient_device_credits_title));
                    break;
                default:
                    break;

            }
        }
    }

    private String getExpiryDateText() {
        // The stored expiry is in seconds and is scaled to milliseconds, e.g. 1700000000 becomes
        // 1700000000000.
        return NetgearUtils.convertTimeStampToDate(mPreference.getExpiryDate() * 1000L, "dd MMMM, yyyy");
    }

    private void resetAndRefresh() {
        // Prepare first so the list and flags are reset before networks reload.
        prepareDeviceFetch();
        refreshNetworkList();
    }

    private void prepareDeviceFetch() {
        // Resets the loading flags, marks the dashboard to parse the next device response, and
        // empties the list when the selected network changed since the last load.
        if (getActivity() != null && !getActivity().isFinishing() && isAdded()) {
            isDeviceListLoaded = false;
            if (mTvNoDevices != null) {
                mTvNoDevices.setText(getActivity().getResources().getString(R.string.Fetching_Devices_string));
            }
            isApiCalled = false;
            MainDashBoard.needToParseDeviceResponse = true;
            if (AppUtilsBean.getInstance().getLastNetwork().equalsIgnoreCase(mPreference.getCurrentSelectedNetwork())) {
                NetgearUtils.showLog(TAG, "No need to empty the list.");
            } else {
                // The last network is read through the view model's data manager, while the
                // comparison above reads the preference store.
                AppUtilsBean.getInstance().setLastNetwork(mViewModel.getDataManager().getCurrentSelectedNetwork());
                mPreference.setDeviceLastCalledTime("");
                NetgearUtils.showLog(TAG, "List need to be empty.");
                mGetDeviceList = null;
                mGetDeviceList = new ArrayList<>();
                if (deviceListViewAdapter != null) {
                    deviceListViewAdapter.updateDeviceList(mGetDeviceList, isDeviceListLoaded, isDeleteMode);
                }
            }

            hideLoadingState();
            updateLastUpdatedText();
            updateFilterLabel();
        }

    }

    private void showSubscriptionErrorDialog(final int APIcallCode) {
        // Offers retry, a standalone airBridge scan, or logout. Retry passes APIcallCode to choose
        // the request.
        NetgearUtils.hideProgressDialog();
        if (getActivity() != null && !getActivity().isFinishing()) {
            CustomDialogUtils.customThreeChoiceDialog(getActivity(), getActivity().getResources().getString(R.string.subscription_details),
                    getActivity().getResources().getString(R.string.unable_to_fetch_subscription_details), getActivity().getResources().getString(R.string.retry_text),
                    getActivity().getResources().getString(R.string.looking_for_airbridge_device),
                    getActivity().getResources().getString(R.string.log_out), new ThreeChoiceDialogClickListener() {

                        @Override
                        public void onClickOfFirstButton() {
                            handleApiErrorCode(APIcallCode);
                        }

                        @Override
                        public void onClickOfSecondButton() {
                            openScanSsidScreen();
                        }

                        @Override
                        public void onClickOfThirdButton() {
                            logOutUser();
                        }
                    });
        }
    }

    private void openScanSsidScreen() {
        if (getActivity() != null) {
            // Standalone mode is switched on before the SSID scan screen opens.
            mPreference.setStandaloneMode(true);
            startActivity(new Intent(getActivity(), ScanSSIDOptionScreen.class));
        }
    }

    private void logOutUser() {
        try {
            // A logout API failure that throws drops the overlay and clears the session locally.
            showHideProgressDialog(getString(R.string.logging_out), View.VISIBLE);
            logoutViewModel.callInsightCloudLogoutApi("0");
        } catch (Exception exception) {
            NetgearUtils.showErrorLog(TAG, exception.getMessage());
            showHideProgressDialog("", View.GONE);
            doLogout();
        }
    }

    private void showContinueDialog(String title, String message) {
        // Titled dialog with a Continue button and a cross; no click listener.
        CustomDialogBuilder customDialogBuilder = new CustomDialogBuilder.Builder().
                title(title).boolIsNeedToShowTitle(true).strMsg(message).
                boolIsNeedToMessage(true).btnMsg(requireActivity().getResources().getString(
                        R.string.Continue)).
                boolIsNeedToShowOKBtn(true).choiceDialogClickListener(null).
                boolIsNeedToShowCrossButton(true).build();
        showCustomDialog(customDialogBuilder);
    }

    private void handleApiErrorCode(final int APIcallCode) {
        // Role "4" retries only the subscription status call (code 2), and other codes just log.
        // Other roles always refetch license info behind a loader, with a list refresh.
        if (userRole.equals("4")) {
            if (APIcallCode == 2) {
                fetchSubscriptionStatus(true);
            } else {
                NetgearUtils.showLog(TAG, "api code not recognised");
            }
        } else {
            fetchProSubscriptionInfo(true, true);
        }

    }

    private void updatePlanStatus(int planStatus) {
        if ((getActivity() != null && !getActivity().isFinishing())) {

            // Plan states 2 and 1 set their own lock keys and header texts; state 0 derives them
            // from the subscribed plan.
            switch (planStatus) {
                case 2:
                    accountCannotAccess = "CountryNotSupported";
                    mTvInsufficientDevices.setText(getActivity().getResources().getString(R.string.country_not_supported));
                    break;
                case 1:
                    accountCannotAccess = "planIdNotExists";
                    mTvInsufficientDevices.setText(getActivity().getResources().getString(R.string.subscription_plans_not_found));
                    break;
                case 0:
                    updateSubscriptionBanner();
                    break;
                default:
                    break;

            }
        }
    }

    private void updateSubscriptionBanner() {
        String userType;
        int planStatus = 0;
        // Without a subscribed plan, the type is empty and the status 0, which leads to the
        // insufficient-credits text.
        if (SubscriptionPlanControl.getInstance().returnUserSubscribedPlan() != null) {
            String planStatusVal = SubscriptionPlanControl.getInstance().returnUserSubscribedPlan().getPlanStatus();
            planStatus = NetgearUtils.convertStringToInt(planStatusVal);
            userType = SubscriptionPlanControl.getInstance().returnUserSubscribedPlan().getPlanType();
        } else {
            userType = "";
        }

        // Trial plan with status 1: insufficient credits while credits are still required,
        // otherwise expired.
        if (userType.equalsIgnoreCase("InsightTrial") && planStatus == 1 && getActivity() != null) {

            if (mPreference.getRequiredCreditCount() > 0) {
                accountCannotAccess = "InsufficientCredits";
                mTvInsufficientDevices.setText(String.format(getActivity().getResources().getString(R.string.insufficient_device_credits_),
                        "" + mPreference.getRequiredCreditCount()));
            } else {
                accountCannotAccess = "SubscriptionExpired";
                mTvInsufficientDevices.setText(getActivity().getResources().getString(R.string.subscription_expired));
            }

        } else {

            if (getActivity() != null) {
                // Other plans: status 1 is expired; anything else is insufficient credits with the
                // required count filled in, e.g. a count of 3 fills "3".
                if (planStatus == 1) {
                    accountCannotAccess = "SubscriptionExpired";
                    mTvInsufficientDevices.setText(getActivity().getResources().getString(R.string.subscription_expired));


                } else {
                    accountCannotAccess = "InsufficientCredits";
                    mTvInsufficientDevices.setText(String.format(getActivity().getResources().getString(R.string.insufficient_device_credits_),
                            "" + mPreference.getRequiredCreditCount()));
                }

            }
        }

    }

    private void updateAccountLockState(SubscriptionUserInfo model) {
        NetgearUtils.showLog(TAG, "manageAccountLockedUnlocked : " + mPreference.getBoolForAccountOrganizationLocked());
        // The account-locked header follows the lock flag.
        if (mPreference.getBoolForAccountOrganizationLocked()) {
            mViewAccountLocked.setVisibility(View.VISIBLE);
        } else {
            mViewAccountLocked.setVisibility(View.GONE);
        }
        Map<String, PlansBean> plansBeanHashMap = SubscriptionPlanControl.getInstance().returnPlanHashMap();

        if (model != null) {
            SubscriptionUserPlan subscriptionUserPlan = SubscriptionPlanControl.getInstance().userCurrentSubscribedPlan(model.getUserPlans());
            if (subscriptionUserPlan != null) {
                boolean showTrial = false;
                // The trial is offered when the plan is the basic type, not both status 2 and
                // cancelled, and fewer trials were used than the plan allows, e.g. 0 used of 1.
                if (subscriptionUserPlan.getPlanType().equalsIgnoreCase("InsightBasic") &&
                        (NetgearUtils.convertStringToInt(subscriptionUserPlan.getPlanStatus()) != 2 || !subscriptionUserPlan.isPlanCancelled())) {
                    int noTrialAvailed = NetgearUtils.convertStringToInt(model.getNoTrialOpt());
                    boolean hasTrialRemaining = false;
                    if (plansBeanHashMap != null && plansBeanHashMap.containsKey("InsightBasic") &&
                            plansBeanHashMap.get("InsightBasic") != null &&
                            noTrialAvailed < NetgearUtils.convertStringToInt(plansBeanHashMap.get("InsightBasic").getTotalTrials())
                    ) {
                        hasTrialRemaining = true;
                    }
                    if (hasTrialRemaining) {
                        showTrial = true;

                    }

                }
                // Without a current plan the upsell keeps its previous visibility.
                if (showTrial) {
                    mRlUpgradeTrial.setVisibility(View.VISIBLE);
                } else {
                    mRlUpgradeTrial.setVisibility(View.GONE);
                }

            }

        }


        MainDashBoard.getInstance().manageStateOfDashboardsOnAccountLocked();
    }

    private void updatePremiumAccountLock(SubscriptionUserInfo model) {
        String userRole;
        PreferencesHelper userInfo = mPreference;
        if (userInfo != null) {
            userRole = userInfo.getUserRole();
        } else {
            userRole = "";
        }

        // Role "4" with account status 0 locks the screen. Delete mode is turned on, which also
        // blocks opening detail screens; the trial is hidden, and the lock key and texts are
        // refreshed before the tabs are disabled.
        if (model != null && "4".equals(userRole)) {
            NetgearUtils.showLog(TAG, "manageAccountLockedUnlockedForPremiumUser : " + model.getAccountStatus());
            if (mViewAccountLocked != null && model.getAccountStatus() == 0) {
                isDeleteMode = true;
                mViewAccountLocked.setVisibility(View.VISIBLE);
                if (mRlUpgradeTrial != null)
                    mRlUpgradeTrial.setVisibility(View.GONE);
                // The key set here is replaced by the next call.
                if (accountCannotAccess != null)
                    accountCannotAccess = "SubscriptionExpired";
                updateTrialBannerAndDisableTabs();
            }
        }
    }

    private void hideLoadingState() {
        // Stops the pull spinner and hides the inline loader; nothing happens before the refresh
        // layout exists.
        if (mSwipeRefreshLayout != null) {
            if (mSwipeRefreshLayout.isRefreshing())
                mSwipeRefreshLayout.setRefreshing(false);
            mLoadingBar.setVisibility(View.GONE);
            mLoadingProgress.setVisibility(View.GONE);
        }
    }


    private void updateTrialBannerAndDisableTabs() {
        String userType = "";
        int planStatus = 0;
        if (SubscriptionPlanControl.getInstance().returnUserSubscribedPlan() != null) {
            String planStatusVal = SubscriptionPlanControl.getInstance().returnUserSubscribedPlan().getPlanStatus();
            planStatus = NetgearUtils.convertStringToInt(planStatusVal);
            userType = SubscriptionPlanControl.getInstance().returnUserSubscribedPlan().getPlanType();
        }

        // Same rules as updateSubscriptionBanner, followed by disabling the bottom navigation
        // tabs.
        if (userType.equalsIgnoreCase("InsightTrial") && planStatus == 1 && getActivity() != null) {

            if (mPreference.getRequiredCreditCount() > 0) {
                accountCannotAccess = "InsufficientCredits";
                mTvInsufficientDevices.setText(String.format(getActivity().getResources().getString(R.string.insufficient_device_credits_),
                        "" + mPreference.getRequiredCreditCount()));
            } else {
                accountCannotAccess = "SubscriptionExpired";
                mTvInsufficientDevices.setText(getActivity().getResources().getString(R.string.subscription_expired));
            }
        } else {

            if (getActivity() != null) {
                if (planStatus == 1) {
                    accountCannotAccess = "SubscriptionExpired";
                    mTvInsufficientDevices.setText(getActivity().getResources().getString(R.string.subscription_expired));
                } else {
                    accountCannotAccess = "InsufficientCredits";
                    mTvInsufficientDevices.setText(String.format(getActivity().getResources().getString(R.string.insufficient_device_credits_),
                            "" + mPreference.getRequiredCreditCount()));
                }

            }
        }
        MainDashBoard.getInstance().disableBottomNavigationTabs();
    }

    private void updateStartTrialText() {
        PlansBean freeTrialPlan = null;

        if (SubscriptionPlanControl.getInstance() != null)
            freeTrialPlan = SubscriptionPlanControl.getInstance().returnPremiumTrialModel();

        // A cached trial plan refreshes trialPeriod; otherwise the value from an earlier call
        // stays.
        if (freeTrialPlan != null) trialPeriod = freeTrialPlan.getTrialPeriod();
        // With no trial length the generic text is filled with the "some" word. A length of "1"
        // uses the one-day text, and any other length n fills n into the plural text.
        if (TextUtils.isEmpty(trialPeriod) || mTvStartTrial == null || getActivity() == null) {
            if (mTvStartTrial != null && getActivity() != null) {
                mTvStartTrial.setText(String.format(getActivity().getResources().getString(R.string.unlock_try_insight_premium_free_for_n_days_with_unlimited_access),
                        getActivity().getResources().getString(R.string.some)));
            }
        } else {
            if (trialPeriod.equals("1")) {
                mTvStartTrial.setText(getActivity().getResources().getString(R.string.unlock_try_insight_premium_free_for_one_day_with_unlimited_access));
            } else {
                mTvStartTrial.setText(String.format(getActivity().getResources().getString(R.string.unlock_try_insight_premium_free_for_n_days_with_unlimited_access), trialPeriod));
            }
        }
    }

}

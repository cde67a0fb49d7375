/*
 * Shows the dashboard for one access point inside the main dashboard's fragment stack. It reads
 * the device identifiers from its arguments, asks the dashboard view model for the device details
 * and binds the reply into a set-up tab, a diagnostics tab and, for some models, a ports tab.
 * Dashboard results reach it through a LiveData observer and navigator callbacks, and each one
 * acts only while this fragment is the dashboard's current fragment. A second view model drives
 * the mesh live status, the probable-reason and tips lists and the locate timer, which keeps
 * polling through delayed handler posts. User actions push sibling fragments, start activities
 * with the device extras, or send Volley JSON requests whose listeners resend on a communication
 * failure.
 */
package com.android.netgeargenie.view;

import android.app.Activity;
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
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.aigestudio.wheelpicker.WheelPicker;
import com.android.netgeargenie.R;
import com.android.netgeargenie.airbridgestandalone.ScanSSIDOptionScreen;
import com.android.netgeargenie.aporbi.APDashboardModel;
import com.android.netgeargenie.aporbi.APNavigator;
import com.android.netgeargenie.aporbi.APOrbiVM;
import com.android.netgeargenie.br.portconfig.BrPortStatus;
import com.android.netgeargenie.configbackup.ConfigBackupListActivity;
import com.android.netgeargenie.connectedclientslist.ClientsListScreen;
import com.android.netgeargenie.constant.AppConstants;
import com.android.netgeargenie.constant.PopupConstants;
import com.android.netgeargenie.control.DeviceImageSaveControl;
import com.android.netgeargenie.control.HeaderManagerWithEditName;
import com.android.netgeargenie.data.remote.BlueLedTimerStatusModel;
import com.android.netgeargenie.firmware.FirmwareManagementActivity;
import com.android.netgeargenie.fragment.APTrafficFragment;
import com.android.netgeargenie.fragment.BaseFragment;
import com.android.netgeargenie.fragment.DevicesNotificationsFragment;
import com.android.netgeargenie.fragment.RadioAndChannel;
import com.android.netgeargenie.fragment.ShareDiagnosticsFragment;
import com.android.netgeargenie.iclasses.ChoiceDialogClickListener;
import com.android.netgeargenie.iclasses.HeaderWithEditNameClickListener;
import com.android.netgeargenie.models.ApiJsonObjectRequestBuilder;
import com.android.netgeargenie.models.CustomDialogBuilder;
import com.android.netgeargenie.models.DiscoveredDeviceModel;
import com.android.netgeargenie.models.GetDeviceListModel;
import com.android.netgeargenie.models.PortsInRowModel;
import com.android.netgeargenie.preference.SessionManager;
import com.android.netgeargenie.registrationkey.RegistrationKeyScreen;
import com.android.netgeargenie.troubleshoot.TroubleshootOptionActivity;
import com.android.netgeargenie.utils.APIRequestUtils;
import com.android.netgeargenie.utils.CommonCodeUtils;
import com.android.netgeargenie.utils.CustomDialogUtils;
import com.android.netgeargenie.utils.NetgearUtils;
import com.android.netgeargenie.utils.ParsingUtils;
import com.android.netgeargenie.view.components.CustomTextView;
import com.android.netgeargenie.view.components.SuperSwipeRefreshLayout;
import com.android.netgeargenie.wacvlansupport.APPortModel;
import com.android.netgeargenie.wacvlansupport.APPortViewModel;
import com.android.netgeargenie.wacvlansupport.InflateAPPortStructureView;
import com.android.netgeargenie.wacvlansupport.OnAPPortViewClickListener;
import com.android.netgeargenie.webservicesjsonrequest.ihelper.WebAPIStatusListener;
import com.android.netgeargenie.wifi.WifiFragment;
import com.android.netgeargenie.wifi.instantmesh.InstantMeshNetwork;
import com.android.netgeargenie.wifi.instantmesh.InstantMeshVM;
import com.android.netgeargenie.wifi.instantmesh.ProbableReasonListAdapter;
import com.android.volley.Request;
import com.torvilor.commonaccount.CommonAccountManager;

import dagger.android.support.AndroidSupportInjection;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the click listener for its own views and as the navigator that the dashboard view model
 * reports failures to, and it receives taps from the inflated port layout. Views come from two
 * sources: ButterKnife fields bound in onCreateView and plain fields looked up with findViewById
 * in initViews. Both must have run before any bind or show method touches a view.
 */
public class APInfo extends BaseFragment implements View.OnClickListener, OnAPPortViewClickListener, APNavigator {

    private final String logTag = APInfo.class.getSimpleName();

    /**
     * The identifiers below default to empty strings and are filled from the arguments by
     * getBundleData. getStringArg keeps the empty default only when a key is absent, so a key
     * stored with a null value leaves the field null.
     */
    private String deviceName = "";

    private String deviceType = "";

    private String serialNo = "";

    private String deviceId = "";

    private String modelNumber = "";

    private String networkId = "";

    /**
     * Status text passed in the arguments. getPriStatusCode falls back to it when the dashboard
     * reply carries an empty or "null" pri status.
     */
    private String deviceStatus = "";

    /**
     * Latest dashboard reply. It is stored before binding because several helpers read this field
     * rather than a parameter. It stays null until the first reply, so the openers that can run
     * earlier test it for null.
     */
    private APDashboardModel.DeviceInfo deviceInfo;

    /**
     * Mesh mode from the reply. "1" marks a root AP, "2" a satellite, and "3" hides the satellite
     * labels. Modes "1" and "2" also make an LED change ask for confirmation first.
     */
    private String meshMode = "";

    /**
     * Both flags are set to true by bindDeviceInfo from meshMode. isRootAp changes the reboot text
     * and is passed as the Mesh extra to reset and remove; isSatellite makes status and reboot
     * results refresh the live status.
     */
    private boolean isSatellite = false, isRootAp = false;

    private RelativeLayout radioChannelsLayout, newFirmwareLayout;

    private TextView statisticsText, removeText, rebootText, aboutText, modelText;

    private View rootView;

    /**
     * Picker labels in the order default, off, off-except-power. A label's index doubles as the
     * ledControl value that is sent and received, so the order must stay aligned with the values
     * "0", "1" and "2".
     */
    private List<String> ledOptions;

    /**
     * One adapter serves the mesh panel; its content is swapped between probable reasons and
     * troubleshooting tips by the two sub-tab methods.
     */
    private ProbableReasonListAdapter probableReasonAdapter;

    /**
     * True while a locate run is shown as active. toggleLocate reads it to choose between stop and
     * start, and only showLocateTimer and hideLocateTimer write it.
     */
    private boolean isLocating = false;

    /**
     * Container of the two mesh sub-tabs, expanded by the tap-here text and collapsed by the hide
     * text.
     */
    @BindView(R.id.llUpTabOuterLay)
    LinearLayout llUpTabOuterLay;

    @BindView(R.id.tabProbableReason)
    CustomTextView tabProbableReason;

    @BindView(R.id.tabTroubleshootTips)
    CustomTextView tabTroubleshootTips;

    @BindView(R.id.rlMeshTabLeft)
    RelativeLayout rlMeshTabLeft;

    @BindView(R.id.rlMeshTabRight)
    RelativeLayout rlMeshTabRight;

    @BindView(R.id.llInfoView)
    LinearLayout mLlInfoView;

    @BindView(R.id.llLiveStatus)
    LinearLayout mLlLiveStatus;

    @BindView(R.id.llSatellite)
    LinearLayout llSatellite;

    @BindView(R.id.mTvTapHere)
    CustomTextView mTvTapHere;

    @BindView(R.id.tvSatelliteAp)
    CustomTextView tvSatelliteAp;

    @BindView(R.id.tvSatelliteCount)
    CustomTextView tvSatelliteCount;

    @BindView(R.id.tvSeparator)
    CustomTextView tvSeparator;

    @BindView(R.id.mTvSatelliteLiveStatus)
    CustomTextView mTvSatelliteLiveStatus;

    @BindView(R.id.mTvStateApproxTime)
    CustomTextView mTvStateApproxTime;

    @BindView(R.id.llSatelliteGroup)
    LinearLayout llSatelliteGroup;

    @BindView(R.id.mTvHide)
    CustomTextView mTvHide;

    @BindView(R.id.mTvLedLegend)
    CustomTextView mTvLedLegend;

    @BindView(R.id.rlInfoBtn)
    RelativeLayout rlInfoBtn;

    @BindView(R.id.mLlPorts)
    LinearLayout mLlPorts;

    @BindView(R.id.mLlPortTabLayout)
    LinearLayout mLlPortTabLayout;

    @BindView(R.id.mRlPortsTab)
    RelativeLayout mRlPortsTab;

    @BindView(R.id.mLlTabLayout)
    LinearLayout mLlTabLayout;

    @BindView(R.id.mLlRegistrationKey)
    LinearLayout mLlRegistrationKey;

    @BindView(R.id.tabIndPorts)
    RelativeLayout tabIndPorts;

    @BindView(R.id.mTabPorts)
    CustomTextView mTabPorts;

    @BindView(R.id.satelliteBottomView)
    View satelliteBottomView;

    @BindView(R.id.mIvArrow)
    ImageView mIvArrow;

    @BindView(R.id.probableReasonList)
    RecyclerView probableReasonList;

    /**
     * Pull-to-refresh host with a custom header view; its onRefresh callback leads to
     * onRefreshDashBoard.
     */
    private SuperSwipeRefreshLayout swipeRefreshLayout;
    private ProgressBar progressBar;

    /**
     * These layouts are found in initViews rather than bound by ButterKnife, so they are null
     * until initViews has run.
     */
    private LinearLayout ipLayout, wifiNetworkLayout, clientsLayout, firmwareVersionLayout, troubleshootLayout,
            factoryResetLayout, shareDiagnosticsLayout, setUpContentLayout, diagnosticsContentLayout;

    private RelativeLayout setUpTabLayout, diagnosticsTabLayout;

    @BindView(R.id.mLlLedSettings)
    LinearLayout mLlLedSettings;

    @BindView(R.id.mLlLocateDevice)
    LinearLayout mLlLocateDevice;

    @BindView(R.id.mLlBackupConfig)
    LinearLayout mLlBackupConfig;

    @BindView(R.id.mLlSDM)
    LinearLayout mLlSDM;

    @BindView(R.id.mTvTimer)
    CustomTextView mTvTimer;

    @BindView(R.id.mTvStopLocate)
    CustomTextView mTvStopLocate;

    @BindView(R.id.mRlPickerViewLedSettings)
    RelativeLayout mRlPickerViewLedSettings;

    @BindView(R.id.mTvLedSettings)
    CustomTextView mTvLedSettings;

    @BindView(R.id.mLlTroubleshootDiagnostic)
    LinearLayout mLlTroubleshootDiagnostic;

    @BindView(R.id.mTvLedSettingsSet)
    CustomTextView mTvLedSettingsSet;

    /**
     * Wheel inside the LED settings sheet. Its current item position is sent as the ledControl
     * value.
     */
    private WheelPicker ledWheelPicker;

    private ImageView radioChannelsImage, deviceImage;

    private TextView diagnosticsTabText, radioChannelsText, uptimeText, clientsCountText, ipText, ssidCountText, trafficText,
            ipTypeText, lastUpdatedText, firmwareVersionText, statusText, macText, setUpTabText, powerSourceText;

    private CustomTextView customGroupText;
    /**
     * Handle returned by ButterKnife.bind, released in onDestroyView.
     */
    Unbinder unbinder;

    /**
     * Host activity taken from MainDashBoard's static reference in initViews. Nearly every dialog,
     * color and string lookup goes through it.
     */
    private Activity activity;

    /**
     * A non-empty customGroupId means the device was opened from a device group. In that case the
     * mesh block stays hidden, the group label is shown, and port configuration is refused with a
     * dialog.
     */
    private String groupName = "", customGroupId = "";

    /**
     * Both view models are injected by AndroidSupportInjection at the start of onCreateView,
     * before initViews registers this fragment as the navigator.
     */
    @Inject
    InstantMeshVM instantMeshVM;
    @Inject
    APOrbiVM apOrbiVM;

    /**
     * Self reference handed to the troubleshoot dialog helpers from inside the click lambda.
     */
    private APInfo fragmentSelf;

    private RelativeLayout loadingBarLayout;

    /**
     * Total minus seen notifications from the last reply; it drives the header badge.
     */
    private int unreadNotifications = 0;

    private RelativeLayout tabIndicatorLeft, tabIndicatorRight;

    /**
     * Set true only by the first model branch in getBundleData. While false, bindPowerSource
     * always hides the power-source line.
     */
    private boolean powerSourceSupported;
    /**
     * When true, a pull-to-refresh only ends the spinner and sends no request.
     * dismissPullToRefresh resets it to false.
     */
    private boolean refreshPending = false;
    private RelativeLayout notificationLayout;
    /**
     * Current LED control value as text, "0" until a reply with LED settings arrives.
     * onLedDoneClicked compares it with the picker position to skip a save that changes nothing.
     */
    private String ledControlValue = "0";
    /**
     * Copied from the reply only when hasPortsTab is true. Port taps open the port settings only
     * when it equals "1".
     */
    private String vlanFeatureSupport = "";
    /**
     * VLAN list of the last tagged port seen by addPortsFromStats; it is passed to the port status
     * screen.
     */
    private List<String> defaultVlanList = new ArrayList<>();
    /**
     * Set by showDisconnected for status 13 and passed to the mesh screen as device_status.
     */
    private boolean deviceDisconnected = false;
    /**
     * Remembers the last chosen mesh sub-tab so that a live-status update redraws the same list.
     */
    private boolean showingProbableReason = false;

    /**
     * inAppReviewShown limits the review prompt to one per fragment instance.
     * deviceNameLengthSupported is passed to the rename dialog.
     */
    private boolean inAppReviewShown = false, deviceNameLengthSupported = false;
    private long pollDelayMs = 5000L;        // delay before polling the locate device status again
    /**
     * Set from the model string in getBundleData before applyPortsTabVisibility reads it. A model
     * matching no branch keeps false.
     */
    private boolean hasPortsTab;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Injection must come first because initViews calls apOrbiVM.setNavigator.
        AndroidSupportInjection.inject(this);
        rootView = inflater.inflate(R.layout.apinfo, container, false);
        // Binding must precede getBundleData, which hides the locate row and info button for one
        // model through ButterKnife fields.
        unbinder = ButterKnife.bind(this, rootView);
        // Arguments are read before initViews, which uses modelNumber for the image and model line
        // and hasPortsTab for the tab row.
        getBundleData();
        initViews();
        manageHeaderView();
        // Listeners are attached only after initViews has looked up most of the clicked views.
        assignClicks();
        // Set-up is the tab shown when the view is created.
        showSetUpTab();
        // Observers are attached last. Replies delivered afterwards go through onDeviceInfoLoaded
        // and the other handlers.
        observeViewModels();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings made for this view.
        unbinder.unbind();
    }

    /**
     * Pull-to-refresh entry. It shows the spinner and loading bar and asks for a fresh dashboard.
     * The reply reaches onDeviceInfoLoaded or a navigator failure callback, and each of those
     * hides the loaders again.
     */
    public void onRefreshDashBoard() {
        NetgearUtils.showLog(logTag, "Swipe to refresh called");
        // With a refresh marked pending, only the spinner is closed and no second request goes
        // out.
        if (refreshPending)
            dismissPullToRefresh();
        else {
            if (swipeRefreshLayout != null) {
                // setRefreshing is called only when the layout is not already refreshing, since a
                // user pull has already started it.
                if (!swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(true);
                }
                loadingBarLayout.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.VISIBLE);
            }
            fetchDashboard();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // This screen draws its own header, so the dashboard's shared header and footer are hidden
        // on every resume.
        MainDashBoard.getInstance().manageHeaderVisibility(false);
        MainDashBoard.getInstance().manageFooterVisibility(false);
        // Reloads only when MainDashBoard reports this fragment as current; otherwise the resume
        // is just logged.
        if (MainDashBoard.currentFragment instanceof APInfo) {
            HeaderManagerWithEditName.getInstance().setProgressLoader(false);
            if (swipeRefreshLayout != null) {
                if (!swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(true);
                }
                loadingBarLayout.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.VISIBLE);
            }
            // Every resume refetches, so returning from a pushed screen or a started activity
            // shows fresh data.
            fetchDashboard();
        } else {
            NetgearUtils.showLog(logTag, "last element is not Switch Info fragment");
        }
    }

    /**
     * ButterKnife click dispatcher for the bound views. Every other clickable view goes through
     * onClick, registered by assignClicks.
     */
    @OnClick({R.id.mLlLedSettings, R.id.mTvCancel, R.id.mTvDone, R.id.mLlBackupConfig, R.id.mLlTroubleshootDiagnostic,
            R.id.mTvLedLegend, R.id.mTvTapHere, R.id.mTvHide, R.id.rlTabProbableReason, R.id.rlTabTroubleshootTips,
            R.id.mLlRegistrationKey, R.id.mRlPortsTab})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.mLlRegistrationKey:
                openRegistrationKey();
                break;

            // Hide and tap-here swap with each other while the sub-tab container collapses or
            // expands. INVISIBLE keeps their space in the layout, so the row does not shift.
            case R.id.mTvHide:
                mTvTapHere.setVisibility(View.VISIBLE);
                mTvHide.setVisibility(View.INVISIBLE);
                llUpTabOuterLay.setVisibility(View.GONE);
                break;

            case R.id.mTvLedLegend:
                if (getActivity() != null)
                    NetgearUtils.openInfoDialog(modelNumber, getActivity());
                break;

            // The ports tab header calls showTroubleshootTab, which shows the port content and
            // highlights the ports indicator.
            case R.id.mRlPortsTab:
                showTroubleshootTab();
                break;

            // Expanding the panel always starts on the probable-reason list.
            case R.id.mTvTapHere:
                mTvHide.setVisibility(View.VISIBLE);
                mTvTapHere.setVisibility(View.INVISIBLE);
                llUpTabOuterLay.setVisibility(View.VISIBLE);
                showProbableReasonTab();
                break;

            case R.id.rlTabProbableReason:
                showProbableReasonTab();
                break;

            case R.id.rlTabTroubleshootTips:
                showTroubleshootTipsTab();
                break;

            case R.id.mLlLedSettings:
                showLedPicker();
                break;

            case R.id.mLlBackupConfig:
                openConfigBackup();
                break;

            case R.id.mLlTroubleshootDiagnostic:
                openTroubleshoot();
                break;

            // Cancel closes the LED sheet without sending a request and turns the arrow back down.
            case R.id.mTvCancel:
                mRlPickerViewLedSettings.setVisibility(View.GONE);
                mIvArrow.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.list_arrow_down));
                break;

            case R.id.mTvDone:
                onLedDoneClicked();
                break;

            default:
                break;
        }
    }

    /**
     * Listener for the views registered in assignClicks.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            // Opens the shared diagnostic mode screen for this device id.
            case R.id.mLlSDM:
                CommonCodeUtils.openDiagnosticModeFragment(getActivity(), deviceId);
                break;

            case R.id.rlInfoBtn:
                showLocateHelp();
                break;

            case R.id.mRlNewFirmwareAvailable:
                openFirmwareManagement();
                break;

            case R.id.tab_Diagnostics_rl:
                showDiagnosticsTab();
                break;

            case R.id.tab_setUp_rl:
                showSetUpTab();
                break;

            case R.id.firmware_version_ll:
                openTrafficFragment();
                break;

            case R.id.share_diagnostics_ll:
                openShareDiagnostics();
                break;

            case R.id.wifi_network_ll:
                openWifiFragment();
                break;

            case R.id.notification_rel:
                openNotifications();
                break;

            case R.id.ip_ll:
                openIpSettings();
                break;

            case R.id.clients_ll:
                openClientsList();
                break;

            case R.id.mRlRadioChannels:
                openRadioChannels();
                break;

            case R.id.factory_reset_ll:
                openFactoryReset();
                break;

            case R.id.mTvStatistics:
                openStatistics();
                break;

            case R.id.mTvReboot:
                confirmReboot();
                break;

            // The mesh screen and the locate toggle run only when isWritable allows changes.
            case R.id.llSatellite:
                if (NetgearUtils.isWritable(activity, true)) openInstantMesh();
                break;

            case R.id.mTvAbout:
                openAbout();
                break;

            case R.id.mTvStopLocate:
                if (NetgearUtils.isWritable(activity, true)) {
                    toggleLocate();
                }
                break;

            case R.id.mTvRemove:
                openRemoveDevice();
                break;

            default:
                break;
        }
    }

    /**
     * Registers this fragment on every view that onClick handles and hooks the pull-to-refresh
     * listener. It relies on initViews having filled these fields.
     */
    private void assignClicks() {
        notificationLayout.setOnClickListener(this);
        setUpTabLayout.setOnClickListener(this);
        diagnosticsTabLayout.setOnClickListener(this);
        statisticsText.setOnClickListener(this);
        aboutText.setOnClickListener(this);
        rebootText.setOnClickListener(this);
        mTvStopLocate.setOnClickListener(this);
        removeText.setOnClickListener(this);
        firmwareVersionLayout.setOnClickListener(this);

        wifiNetworkLayout.setOnClickListener(this);
        ipLayout.setOnClickListener(this);
        newFirmwareLayout.setOnClickListener(this);
        clientsLayout.setOnClickListener(this);
        factoryResetLayout.setOnClickListener(this);
        shareDiagnosticsLayout.setOnClickListener(this);
        radioChannelsLayout.setOnClickListener(this);
        llSatellite.setOnClickListener(this);
        rlInfoBtn.setOnClickListener(this);
        mLlSDM.setOnClickListener(this);

        // Only onRefresh acts; the distance and enable callbacks just log.
        swipeRefreshLayout.setOnPullRefreshListener(new SuperSwipeRefreshLayout.OnPullRefreshListener() {
            @Override
            public void onPullDistance(int distance) {
                NetgearUtils.showLog(logTag, "Swipe to onPullDistance called : " + distance);
            }

            @Override
            public void onPullEnable(boolean enable) {
                NetgearUtils.showLog(logTag, "Swipe to onPullEnable  called : " + enable);
            }

            @Override
            public void onRefresh() {
                onRefreshDashBoard();
            }
        });
    }

    /**
     * Builds the fragment's own header: device name as title, current network as subtitle, a back
     * icon on the left and an info icon on the right. Taps on it go to the listener from
     * createHeaderListener.
     */
    private void manageHeaderView() {
        HeaderManagerWithEditName.getInstance().initializeMultiTitleHeaderView(null, rootView, false, createHeaderListener());
        HeaderManagerWithEditName.getInstance().setHeading(true, deviceName, activity);
        HeaderManagerWithEditName.getInstance().setSubHeading(true, SessionManager.getInstance(activity).getCurrentSelectedNetwork(), activity);
        HeaderManagerWithEditName.getInstance().setLeftSideHeaderView(true, false, R.drawable.back, "");
        HeaderManagerWithEditName.getInstance().setRightSideHeaderView(true, false, R.drawable.icon_info, "");
        notificationLayout.setVisibility(View.VISIBLE);
        // 8 is the value of View.GONE, so the count is hidden until updateNotificationBadge runs
        // after a reply.
        HeaderManagerWithEditName.getInstance().manageLogCountVisibility(8);
    }


    /**
     * Looks up the remaining views and prepares the loading bar, refresh header, LED picker and
     * probable-reason list. It also sets the first values that do not need a reply.
     */
    private void initViews() {
        // Everything below uses this activity for resources and colors, so this assignment must
        // stay first.
        activity = MainDashBoard.mActivity;
        // Registers this fragment to receive the dashboard failure callbacks.
        apOrbiVM.setNavigator(this);
        fragmentSelf = this;
        setUpTabLayout = rootView.findViewById(R.id.tab_setUp_rl);
        diagnosticsTabLayout = rootView.findViewById(R.id.tab_Diagnostics_rl);

        tabIndicatorLeft = rootView.findViewById(R.id.tabIndLeft);
        tabIndicatorRight = rootView.findViewById(R.id.tabIndRight);

        radioChannelsLayout = rootView.findViewById(R.id.mRlRadioChannels);
        ipTypeText = rootView.findViewById(R.id.mTvIpType);
        statusText = rootView.findViewById(R.id.mTvStatus);
        lastUpdatedText = rootView.findViewById(R.id.mTvLastUpdated);
        diagnosticsTabText = rootView.findViewById(R.id.tab_Diagnostics);
        setUpTabText = rootView.findViewById(R.id.tab_setUp);
        statisticsText = rootView.findViewById(R.id.mTvStatistics);
        removeText = rootView.findViewById(R.id.mTvRemove);
        rebootText = rootView.findViewById(R.id.mTvReboot);
        aboutText = rootView.findViewById(R.id.mTvAbout);
        modelText = rootView.findViewById(R.id.mTvModel);
        macText = rootView.findViewById(R.id.mTvMac);
        firmwareVersionText = rootView.findViewById(R.id.mTvFirmwareVersion);
        newFirmwareLayout = rootView.findViewById(R.id.mRlNewFirmwareAvailable);
        uptimeText = rootView.findViewById(R.id.mTvUpTime);
        clientsCountText = rootView.findViewById(R.id.mTvClientsCount);
        ipText = rootView.findViewById(R.id.mTvIp);
        ssidCountText = rootView.findViewById(R.id.mTvWifiNetworks);
        trafficText = rootView.findViewById(R.id.mTvFirmwareVer);
        // Traffic shows the zero placeholder until bindDeviceInfo replaces it with the
        // last-24-hours total.
        String strSecondaryText = " " + activity.getResources().getString(R.string._0MB);
        trafficText.setText(strSecondaryText);

        diagnosticsContentLayout = rootView.findViewById(R.id.layout_Diagnostics);
        setUpContentLayout = rootView.findViewById(R.id.layout_setUp);

        firmwareVersionLayout = rootView.findViewById(R.id.firmware_version_ll);
        wifiNetworkLayout = rootView.findViewById(R.id.wifi_network_ll);
        ipLayout = rootView.findViewById(R.id.ip_ll);
        clientsLayout = rootView.findViewById(R.id.clients_ll);

        factoryResetLayout = rootView.findViewById(R.id.factory_reset_ll);
        shareDiagnosticsLayout = rootView.findViewById(R.id.share_diagnostics_ll);
        troubleshootLayout = rootView.findViewById(R.id.llTroubleShoot);

        swipeRefreshLayout = rootView.findViewById(R.id.refresh_layout);
        // The header for the pull gesture is inflated without a parent because the refresh layout
        // attaches it through setHeaderView.
        View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.lay_pull_to_refresh_device_dashboard, null);

        loadingBarLayout = rootView.findViewById(R.id.loading_bar);
        progressBar = rootView.findViewById(R.id.loading_progress);
        CommonCodeUtils.setColorFilter(progressBar.getIndeterminateDrawable(),
                ContextCompat.getColor(activity, R.color.white_opacity));

        loadingBarLayout.setBackground(ContextCompat.getDrawable(activity, R.drawable.gradient_header_black));

        // The default circle is made fully transparent, so only the custom header view shows
        // during a pull.
        swipeRefreshLayout.setDefaultCircleBackgroundColor(R.color.transparent);
        swipeRefreshLayout.setDefaultCircleProgressColor(R.color.transparent);
        swipeRefreshLayout.setDefaultCircleShadowColor(R.color.transparent);
        swipeRefreshLayout.setTargetScrollWithLayout(false);
        swipeRefreshLayout.setHeaderView(headerView);

        notificationLayout = rootView.findViewById(R.id.notification_rel);
        deviceImage = rootView.findViewById(R.id.imageView4);
        radioChannelsText = rootView.findViewById(R.id.mTvRadioAndChannels);
        radioChannelsImage = rootView.findViewById(R.id.mIvRadioAndChannels);

        powerSourceText = rootView.findViewById(R.id.power_source);

        customGroupText = rootView.findViewById(R.id.mTvCustomGrp);

        // The wheel sits inside an included layout, so it is found through that layout first.
        ledWheelPicker = rootView.findViewById(R.id.ledSettingsView).findViewById(R.id.main_wheel_center);
        // Must follow the picker lookup, since setupLedOptions fills that wheel.
        setupLedOptions();

        // The image is chosen by modelNumber, which getBundleData has already set.
        loadDeviceImage(modelNumber);

        applyPortsTabVisibility();

        // Locate stays disabled and half transparent until bindStatus sees status 1, 17 or 34.
        mTvStopLocate.setAlpha(0.5f);
        mTvStopLocate.setEnabled(false);
        probableReasonAdapter = new ProbableReasonListAdapter(activity, new ArrayList<>());
        probableReasonList.setLayoutManager(new LinearLayoutManager(getContext()));
        probableReasonList.setAdapter(probableReasonAdapter);

        // The model line is filled from the arguments now and replaced by the reply's model in
        // bindDeviceInfo.
        if (!TextUtils.isEmpty(modelNumber)) {
            String strModel = activity.getResources().getString(R.string.model) + ": " + modelNumber;
            modelText.setText(strModel);
        }
    }

    /**
     * Copies the launch arguments into fields and derives hasPortsTab, powerSourceSupported and
     * the locate visibility from the model string.
     */
    private void getBundleData() {
        Bundle bundle = getArguments();
        if (null != bundle) {
            customGroupId = getStringArg(bundle, "customGroupId");
            groupName = getStringArg(bundle, "groupName");
            deviceType = getStringArg(bundle, "deviceType");
            serialNo = getStringArg(bundle, "serialNo");
            deviceName = getStringArg(bundle, "deviceName");
            deviceId = getStringArg(bundle, "device_id");
            networkId = getStringArg(bundle, "network_id");
            // The derived flags change only when model_number is present and non-empty; otherwise
            // they keep their false defaults.
            if (bundle.containsKey("model_number")) {
                modelNumber = bundle.getString("model_number");
                // The branches use contains and stop at the first match. Each suffixed variant is
                // therefore tested before the shorter name it contains. Moving a shorter name
                // above its variant would let it capture the variant and flip hasPortsTab to true.
                if (!TextUtils.isEmpty(modelNumber)) {
                    if (modelNumber.contains("WAC540")) {
                        hasPortsTab = true;
                        powerSourceSupported = true;
                    } else if (modelNumber.contains("WAC564")) {
                        hasPortsTab = true;
                    } else if (modelNumber.contains("WAX630E")) {
                        hasPortsTab = false;
                    } else if (modelNumber.contains("WBE750")) {
                        hasPortsTab = false;
                    } else if (modelNumber.contains("WBE710")) {
                        hasPortsTab = false;
                    } else if (modelNumber.contains("WBE718")) {
                        hasPortsTab = false;
                    } else if (modelNumber.contains("WBE758")) {
                        hasPortsTab = false;
                    } else if (modelNumber.contains("WAX630")) {
                        hasPortsTab = true;
                    } else if (modelNumber.contains("WAX638E")) {
                        hasPortsTab = false;
                    }

                    // One model has no locate control, so the locate row and its info button are
                    // hidden. These are ButterKnife fields, which is why binding precedes this
                    // method.
                    if (modelNumber.contains("WAC564")) {
                        mLlLocateDevice.setVisibility(View.GONE);
                        rlInfoBtn.setVisibility(View.GONE);
                    }
                }
                // The name-length flag is read only inside the model_number block, so it is
                // ignored when that key is missing.
                if (bundle.containsKey("deviceNameLenSup"))
                    deviceNameLengthSupported = bundle.getBoolean("deviceNameLenSup");
            }
            // Read last; getPriStatusCode uses it as the pri status fallback.
            deviceStatus = getStringArg(bundle, "device_status");
        }
    }

    /**
     * Each LiveData feeds one handler below and is tied to the view lifecycle owner, so delivery
     * stops with the view.
     */
    private void observeViewModels() {
        apOrbiVM.getApDashboardMutableLiveData().observe(getViewLifecycleOwner(), info -> onDeviceInfoLoaded(info));
        instantMeshVM.getDeviceStatus().observe(getViewLifecycleOwner(), status -> onDeviceStatusChanged(status));
        instantMeshVM.getTimerStatusResponse().observe(getViewLifecycleOwner(), model -> onTimerStatusChanged(model));
        instantMeshVM.isPollingStart().observe(getViewLifecycleOwner(), isPolling -> onPollingChanged(isPolling));
        instantMeshVM.getPriStatus().observe(getViewLifecycleOwner(), pri -> onPriStatusChanged(pri));
        instantMeshVM.getApiFalse().observe(getViewLifecycleOwner(), code -> onApiFalse(code));
        instantMeshVM.getApiFalseResponseCode().observe(getViewLifecycleOwner(), code -> onApiFalseResponseCode(code));
    }

    /**
     * Fills every dashboard row from one reply. The deviceInfo field must hold the same object,
     * because refreshSatelliteIfNeeded, bindFirmwareVersion and bindLedSettings read the field
     * rather than the parameter.
     */
    private void bindDeviceInfo(APDashboardModel.DeviceInfo info) {
        if (info != null) {
            // The ports are rebuilt and the VLAN flag read only for models that have a ports tab.
            if (hasPortsTab) {
                APPortViewModel portModel = buildPortViewModel(info);
                showPortsView(portModel);
                vlanFeatureSupport = info.isVlanFeatureSupport();
            }
            // Example: 12 total and 9 seen notifications give a badge of 3.
            unreadNotifications = info.getTotalNotifications() - info.getTotalSeenNotifications();
            meshMode = info.getMeshMode();
            // The mesh block is shown only outside device groups, and only when the reply reports
            // the device as meshable with "1".
            if (TextUtils.isEmpty(customGroupId)) {
                if (!TextUtils.isEmpty(info.isMeshable()) && "1".equalsIgnoreCase(info.isMeshable())) {
                    updateSatelliteVisibility(meshMode);
                    llSatelliteGroup.setVisibility(View.VISIBLE);
                    satelliteBottomView.setVisibility(View.VISIBLE);
                    // Mode "1" shows the satellite count and labels a root AP. Mode "2" keeps the
                    // count's space but hides it and marks a satellite.
                    if ("1".equalsIgnoreCase(meshMode)) {
                        tvSatelliteCount.setVisibility(View.VISIBLE);
                        tvSatelliteAp.setText(getString(R.string.root_ap_idt));
                        isRootAp = true;
                    } else if ("2".equalsIgnoreCase(meshMode)) {
                        tvSatelliteCount.setVisibility(View.INVISIBLE);
                        tvSatelliteAp.setText(getString(R.string.satellite_ap_idt));
                        isSatellite = true;
                    }
                }
            }
            updateNotificationBadge();
            if (TextUtils.isEmpty(info.getModel()))
                modelText.setText(activity.getResources().getString(R.string.model_with_na));
            else {
                String strModel = activity.getResources().getString(R.string.model) + ": " + info.getModel();
                modelText.setText(strModel);
            }
            // The traffic total is formatted by getValueInKbMbOrGb and suffixed with the
            // last-24-hours label.
            String strSecondaryText = NetgearUtils.getValueInKbMbOrGb(info.getTotalTraffic()) + " " + activity.getResources().getString(R.string.last_24_hrs);
            trafficText.setText(strSecondaryText);
            if (TextUtils.isEmpty(customGroupId))
                customGroupText.setVisibility(View.GONE);
            else {
                customGroupText.setVisibility(View.VISIBLE);
                customGroupText.setText(String.format(activity.getResources().getString(R.string.device_group), groupName));
            }

            bindMacAddress(info.getMacAddress());
            // The power-source line is hidden when the pri status resolves to 1; see
            // bindPowerSource.
            bindPowerSource(getPriStatusCode(info.getPriStatus()), String.valueOf(info.getPowerSource()));

            if (null != info.getUpTime()) {
                String strUpTime = activity.getResources().getString(R.string.uptime_with_colon) + " " + info.getUpTime();
                uptimeText.setText(strUpTime);
            }
            if (null != info.getTotalClients()) {
                String strClients = info.getTotalClients() + " " + activity.getResources().getString(R.string.online);
                clientsCountText.setText(strClients);
            }
            if (!TextUtils.isEmpty(info.getIp()))
                ipText.setText(info.getIp());

            // The registration key row is shown only for an offline key of "1" and hidden for
            // other values. An empty key leaves the row as it was.
            if (!TextUtils.isEmpty(info.getOfflineKey())) {
                String offlineKey = info.getOfflineKey();
                mLlRegistrationKey.setVisibility(offlineKey.equalsIgnoreCase("1") ? View.VISIBLE : View.GONE);
            }

            // Integer.parseInt throws NumberFormatException for a null or non-numeric count. The
            // exception is caught, so the old text stays and the rest of the binding still runs.
            try {
                ssidCountText.setText(formatSsidCount(Integer.valueOf(Integer.parseInt(info.getSsidCount()))));
            } catch (NumberFormatException exception) {
                NetgearUtils.showLog(logTag, exception.getMessage());
            }
            // Order matters from here. The satellite refresh and bindStatus both use the pri
            // status, and the text bindStatus writes is what the next line reports.
            refreshSatelliteIfNeeded();
            bindStatus(info, statusText);
            // The status text just shown is sent as a tracking event with type AP and the reply's
            // model.
            NetgearUtils.airshipEventTrack(statusText.getText().toString(), "AP", info.getModel());
            ipTypeText.setText(getIpTypeLabel(info.getDhcpClientStatus()));
            bindFirmwareVersion(toDisplayString(info.getLatestFirmwareVersionStatus()), info.getFirmwareVersion());
            bindLedSettings();
        }
    }

    /**
     * Observer for dashboard replies. The reply is stored even when another fragment is on top,
     * but the views are bound only while this fragment is current.
     */
    private void onDeviceInfoLoaded(APDashboardModel.DeviceInfo info) {
        deviceInfo = info;
        HeaderManagerWithEditName.getInstance().setProgressLoader(false);
        if (MainDashBoard.currentFragment instanceof APInfo) {
            dismissPullToRefresh();
            setLastUpdatedTime();
            bindDeviceInfo(deviceInfo);
            // Re-enables the controls that showConnectionError disabled after an earlier failure.
            enableControls();
        }
    }

    /**
     * Only a satellite whose pri status is neither 1 nor 17 polls the mesh live status. A
     * satellite reporting 3 triggers a poll; one reporting 1 does not.
     */
    private void refreshSatelliteIfNeeded() {
        if (getPriStatusCode(deviceInfo.getPriStatus()) != 1
                && getPriStatusCode(deviceInfo.getPriStatus()) != 17 && isSatellite) {
            refreshLiveStatus();
        }
    }

    /**
     * Maps the LED control value to its label: "0" default, "1" off, "2" off except the power LED.
     * Other values are logged and keep the old label, yet ledControlValue still takes the new
     * value.
     */
    private void bindLedSettings() {
        if (deviceInfo.getLedSettings() != null) {
            ledControlValue = deviceInfo.getLedSettings().getLedControl();

            switch (ledControlValue) {
                case "0":
                    mTvLedSettingsSet.setText(activity.getResources().getString(R.string.txt_heading_default_caps));
                    break;
                case "1":
                    mTvLedSettingsSet.setText(activity.getResources().getString(R.string.off));
                    break;
                case "2":
                    mTvLedSettingsSet.setText(activity.getResources().getString(R.string.offExceptPowerLED));
                    break;
                default:
                    NetgearUtils.showErrorLog(logTag, "led control value does not match :" + ledControlValue);
                    break;
            }
        }
    }

    /**
     * Called once from initViews. The list becomes the wheel's data and the label source for
     * onLedSaved.
     */
    private void setupLedOptions() {
        ledOptions = new ArrayList<>();
        ledOptions.add(activity.getResources().getString(R.string.txt_heading_default_caps));
        ledOptions.add(activity.getResources().getString(R.string.off));
        ledOptions.add(activity.getResources().getString(R.string.offExceptPowerLED));
        ledWheelPicker.setData(ledOptions);
    }

    /**
     * A third tab header gets room only when hasPortsTab is true. The weight sum comes from
     * integer resources sized for two or three headers.
     */
    private void applyPortsTabVisibility() {
        if (hasPortsTab) {
            mLlTabLayout.setWeightSum(getResources().getInteger(R.integer.int_weight_3));
            mRlPortsTab.setVisibility(View.VISIBLE);
            tabIndPorts.setVisibility(View.VISIBLE);
        } else {
            mLlTabLayout.setWeightSum(getResources().getInteger(R.integer.int_weight_2));
            mRlPortsTab.setVisibility(View.GONE);
            tabIndPorts.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the firmware line and its icon. Without a version it reads N/A; otherwise it shows a
     * double star when isTestFirmware is 1 and a green check otherwise. The update check runs
     * last, so its green arrow replaces either icon when newer firmware exists.
     */
    private void bindFirmwareVersion(String latestFirmwareStatus, String version) {
        String secondaryMessage;
        if (TextUtils.isEmpty(version)) {
            String strFirmware = activity.getResources().getString(R.string.firmware_version_with_colon) + " "
                    + activity.getResources().getString(R.string.na);
            secondaryMessage = strFirmware;
        } else {
            String strfirmware = activity.getResources().getString(R.string.firmware_version_with_colon) + " "
                    + version;
            secondaryMessage = strfirmware;
            if (deviceInfo.isTestFirmware() == 1)
                firmwareVersionText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.double_star, 0);
            else
                firmwareVersionText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.check_green, 0);
        }
        firmwareVersionText.setText(secondaryMessage);
        // The update banner needs latestFirmwareStatus "1". toDisplayString turns a Boolean true
        // into "1", so a boolean flag also enables it.
        if (newFirmwareLayout != null) {
            if (latestFirmwareStatus != null && latestFirmwareStatus.equalsIgnoreCase("1")) {
                newFirmwareLayout.setVisibility(View.VISIBLE);
                firmwareVersionText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.greenarrow, 0);
            } else {
                newFirmwareLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Shown only when the model supports power source and pri is not 1. An empty source reads N/A;
     * otherwise returnPowerSourceText supplies the label.
     */
    private void bindPowerSource(int pri, String powerSource) {
        if (!powerSourceSupported || pri == 1)
            powerSourceText.setVisibility(View.GONE);
        else {
            String powerSourceString = activity.getResources().getString(R.string.power_source);
            powerSourceText.setVisibility(View.VISIBLE);
            String secondaryTextPowerSource = "";
            if (TextUtils.isEmpty(powerSource))
                secondaryTextPowerSource = powerSourceString + ": " + activity.getResources().getString(R.string.na);
            else
                secondaryTextPowerSource = powerSourceString + ": " +
                        NetgearUtils.returnPowerSourceText(powerSource, activity);
            powerSourceText.setText(secondaryTextPowerSource);
        }
    }

    /**
     * Turns the pri status text into a number. An empty or "null" value falls back to the
     * deviceStatus argument. Values longer than five characters, or still empty, give 0, which
     * bindStatus shows as disconnected. Examples: "" with deviceStatus "4" gives 4, "17" gives 17,
     * "123456" gives 0.
     */
    private int getPriStatusCode(String val) {

        String valNew = val;

        if ("null".equalsIgnoreCase(val) || TextUtils.isEmpty(val)) {
            if (deviceStatus != null && !"null".equalsIgnoreCase(deviceStatus) && !TextUtils.isEmpty(deviceStatus))
                valNew = deviceStatus;
        }
        // this pri status code should not be more than 5 characters
        if (!TextUtils.isEmpty(valNew) && !"null".equalsIgnoreCase(valNew) && valNew.length() <= 5)
            return NetgearUtils.convertStringToInt(valNew);
        return 0;
    }

    /**
     * Normalizes a field that can arrive as Boolean, String or Integer. True becomes "1" and false
     * "0", strings pass unchanged, and integers become their digits. Anything else, including
     * null, becomes an empty string.
     */
    private String toDisplayString(Object value) {
        if (value instanceof Boolean) {
            boolean parsedBoolean = Boolean.parseBoolean(String.valueOf(value));
            return parsedBoolean ? "1" : "0";
        } else if (value instanceof String) {
            return String.valueOf(value);
        } else if (value instanceof Integer) {
            return String.valueOf(value);
        }
        return "";
    }

    /**
     * Builds the port layout model. Ports come from the port stats when present, otherwise blank
     * ports are made from the LAN port count. Row layout and row count come from the port
     * capability. A null device returns null, which showPortsView ignores.
     */
    private APPortViewModel buildPortViewModel(APDashboardModel.DeviceInfo device) {
        if (device != null) {
            APPortViewModel viewModel = new APPortViewModel();
            ArrayList<APPortModel> ports = new ArrayList<>();
            List<APDashboardModel.DeviceInfo.PortCapability.LanPortsInRow> lanRows = new ArrayList<>();
            APDashboardModel.DeviceInfo.PortCapability capability = device.getPortCapability();
            // The rows stay an empty list when the capability is missing or has no rows.
            if (capability != null && !capability.getLanPortsInRow().isEmpty())
                lanRows = capability.getLanPortsInRow();

            if (!device.getPortStats().isEmpty()) {
                addPortsFromStats(device, ports);
            } else if (capability != null) {
                addEmptyPorts(NetgearUtils.convertStringToInt(capability.getNumberOfLanPorts()), ports);
            }
            List<PortsInRowModel> rows = convertLanRows(lanRows);
            viewModel.setLanPortList(ports);
            viewModel.setLanPortsInRowList(rows);
            if (!TextUtils.isEmpty(device.getPortCapability().getLanPortsRowCount()))
                viewModel.setLanPortsRowCount(NetgearUtils.convertStringToInt(device.getPortCapability().getLanPortsRowCount()));
            return viewModel;
        }
        return null;
    }

    /**
     * Creates one port model per stats entry. State 1 marks the port up. A port whose id is in the
     * tagged list gets type "1" instead of the default "2". Each tagged port overwrites
     * defaultVlanList, so the VLANs of the last tagged port are the ones kept.
     */
    private void addPortsFromStats(APDashboardModel.DeviceInfo device, List<APPortModel> ports) {
        for (int i = 0; i < device.getPortStats().size(); i++) {
            APDashboardModel.DeviceInfo.PortStats stats = device.getPortStats().get(i);
            APPortModel port = new APPortModel();
            port.setPortId(String.valueOf(stats.getId()));

            if (stats.getState() == 1) port.setPortStatus(1);
            port.setPortType("2");
            if (device.getPortCapability() != null &&
                    device.getPortCapability().getTaggedPorts().contains(port.getPortId())) {
                defaultVlanList = stats.getVlans();
                port.setPortType("1");
            }
            ports.add(port);
        }
    }

    /**
     * Used when there are no stats: creates placeholder ports with only an id set, numbered from
     * 0.
     */
    private void addEmptyPorts(int lanPortCount, List<APPortModel> ports) {
        for (int i = 0; i <= lanPortCount; i++) {
            APPortModel port = new APPortModel();
            port.setPortId(String.valueOf(i));
            ports.add(port);
        }
    }

    /**
     * Copies each capability row into a PortsInRowModel with the same row id. The port list goes
     * into a new ArrayList, so the view model does not share the reply's list.
     */
    private List<PortsInRowModel> convertLanRows(List<APDashboardModel.DeviceInfo.PortCapability.LanPortsInRow> lanRows) {
        List<PortsInRowModel> rows = new ArrayList<>();

        for (int i = 0; i < lanRows.size(); i++) {
            PortsInRowModel row = new PortsInRowModel();
            APDashboardModel.DeviceInfo.PortCapability.LanPortsInRow deviceInfoLanPortsInRow = lanRows.get(i);
            row.setRowId(deviceInfoLanPortsInRow.getRowId());
            row.setPorts(new ArrayList<>(deviceInfoLanPortsInRow.getPorts()));
            rows.add(row);
        }
        return rows;
    }

    @Override
    public void onAPSinglePortClick(@NotNull APPortModel port) {
        if (vlanFeatureSupport.equals("1"))
            openPortStatus(port);
        else {
            NetgearUtils.showSnackBar(activity, getString(R.string.wac_vlan_feature_not_supported));
        }
    }

    @Override
    public void onAPSelectAllClick(@NotNull APPortViewModel apPortViewModel, boolean isChecked) {

    }

    /**
     * Inside a device group the ports cannot be configured here, so a dialog is shown instead.
     * Otherwise it starts the port status activity with the tapped port and the VLAN list from
     * addPortsFromStats.
     */
    private void openPortStatus(APPortModel apPortModel) {
        if (TextUtils.isEmpty(customGroupId)) {
            if (isAdded() && this.activity != null) {
                Intent intent = new Intent(this.activity, BrPortStatus.class);
                intent.putExtra("deviceName", deviceName);
                intent.putExtra("serialNo", serialNo);
                intent.putExtra("deviceType", deviceType);
                intent.putExtra("ap_model", apPortModel);
                intent.putExtra("device_id", deviceId);
                intent.putExtra("default_vlan_list", (Serializable) defaultVlanList);
                startActivity(intent);
            }
        } else {
            int groupConfigMsg = R.string.insight_cloud_portal_configure_device_ports_device_group;
            String message = activity.getResources().getString(groupConfigMsg);
            CustomDialogUtils.customAlertDialogWithGradiantBtn
                    (activity, "",
                            message, activity.getResources().getString(R.string.ok),
                            null, true);
        }
    }

    /**
     * Listener for the rename request. Success parses the response, a communication failure
     * resends the same list, and any other failure ends in a message dialog.
     */
    private WebAPIStatusListener createRenameListener(final List<DiscoveredDeviceModel> discoveredDeviceModels) {
        return new WebAPIStatusListener() {
            @Override
            public void trueStatus(Object... args) {
                try {
                    if (args != null) {
                        // args[2] holds an Object array whose first element is the response JSON.
                        Object[] objArgs = (Object[]) args[2];
                        JSONObject responseJson = (JSONObject) objArgs[0];
                        handleRenameResponse(discoveredDeviceModels, responseJson);
                    } else {
                        NetgearUtils.showLog(logTag, "arguments null");
                    }
                } catch (Exception ex) {
                    NetgearUtils.showLog(logTag, "print exception : " + ex.getMessage());
                }
            }

            @Override
            public void falseStatus(Object... args) {
                if (args != null) {
                    // args[3] says whether this was a communication failure; if so, the whole
                    // rename is sent again with the same list.
                    boolean isCommunicateFailure = (Boolean) args[3];
                    if (isCommunicateFailure) {
                        renameDevices((ArrayList<DiscoveredDeviceModel>) discoveredDeviceModels);
                    } else {
                        String errorCode = (String) args[1];
                        // Code 25013 replaces the server text with the firmware-update-required
                        // message.
                        if ("25013".equals(errorCode)) {
                            String resultMsg = activity.getResources().
                                    getString(R.string.firmware_not_supported_update_required);
                            handleFailure(resultMsg);
                        } else {
                            handleFailure(args);
                        }
                    }
                }
            }

            @Override
            public void failureStatus(Object... args) {
                handleFailure(args);
            }
        };
    }

    /**
     * Builds the result message from the parsed response. When an entry for this deviceId has a
     * result code other than 9001, it adopts the first requested name and shows it in the header.
     */
    private void handleRenameResponse(List<DiscoveredDeviceModel> discoveredDeviceModels, JSONObject responseJson) {
        Object[] objects = ParsingUtils.parseNameYourDeviceResponse(responseJson);
        List messageArray = (ArrayList) objects[0];
        ArrayList deviceResultList = (ArrayList) objects[1];

        String messageSuccess = NetgearUtils.handleSuccessRes(activity, messageArray, deviceResultList, deviceId);

        if (messageArray != null && !messageArray.isEmpty()) {
            for (int index = 0; index < messageArray.size(); index++) {
                if (((GetDeviceListModel) messageArray.get(index)).getDeviceId().equalsIgnoreCase(deviceId) &&
                        !((GetDeviceListModel) messageArray.get(index)).getResultCode().equalsIgnoreCase("9001")) {
                    if (discoveredDeviceModels != null && !discoveredDeviceModels.isEmpty()) {
                        // The new name comes from the request list, not from the response.
                        deviceName = discoveredDeviceModels.get(0).getName();
                        HeaderManagerWithEditName.getInstance().setHeading(true, deviceName, activity);
                    }
                }
            }
        }
        NetgearUtils.hideProgressDialog();

        CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, "", messageSuccess,
                activity.getResources().
                        getString(R.string.ok), null,
                false);
    }

    /**
     * The progress dialog is closed even when args is null; otherwise args[0] is shown as the
     * message.
     */
    private void handleFailure(Object... args) {
        NetgearUtils.hideProgressDialog();
        if (args != null) {
            String errorMessage = (String) args[0];
            showMessageDialog(errorMessage);
        }
    }

    /**
     * Reverses showConnectionError for every control it disabled except the locate button, whose
     * state bindStatus sets from the status code. It also restores full alpha on the dimmed rows.
     */
    private void enableControls() {
        clientsLayout.setEnabled(true);
        ipLayout.setEnabled(true);
        wifiNetworkLayout.setEnabled(true);
        firmwareVersionLayout.setEnabled(true);
        statisticsText.setEnabled(true);
        rebootText.setEnabled(true);
        aboutText.setEnabled(true);
        shareDiagnosticsLayout.setEnabled(true);
        factoryResetLayout.setEnabled(true);
        notificationLayout.setEnabled(true);
        radioChannelsLayout.setEnabled(true);
        mLlLedSettings.setEnabled(true);
        mLlBackupConfig.setEnabled(true);
        mLlTroubleshootDiagnostic.setEnabled(true);
        llSatellite.setEnabled(true);
        mLlRegistrationKey.setEnabled(true);
        mLlSDM.setEnabled(true);

        radioChannelsText.setAlpha(1.0f);
        radioChannelsImage.setAlpha(1.0f);
        mTvLedSettings.setAlpha(1.0f);

        mTvLedSettingsSet.setAlpha(1.0f);
        mIvArrow.setAlpha(1.0f);
    }

    /**
     * Redraws the port structure only while this fragment is current and attached. Existing child
     * views are removed first, so repeated refreshes do not stack copies.
     */
    private void showPortsView(APPortViewModel apPortViewModel) {
        if (MainDashBoard.currentFragment instanceof APInfo && apPortViewModel != null && isAdded()) {
            apPortViewModel.setDeviceId(deviceId);
            apPortViewModel.setDeviceName(deviceName);
            mLlPorts.removeAllViews();
            InflateAPPortStructureView mInflateView = new InflateAPPortStructureView(activity, apPortViewModel, this);
            mLlPorts.addView(mInflateView.getView());
        }
    }

    /**
     * Starts the registration key screen with request type "2" and device type AP, only when
     * writes are allowed.
     */
    private void openRegistrationKey() {
        if (isAdded() && null != activity && NetgearUtils.isWritable(activity, true)) {
            Intent intent = new Intent(activity, RegistrationKeyScreen.class);
            intent.putExtra("serialNo", serialNo);
            intent.putExtra("deviceName", deviceName);
            intent.putExtra("reqType", "2");
            intent.putExtra("deviceType", "AP");
            activity.startActivity(intent);
        }
    }

    /**
     * Selects the third tab. It shows the port layout, hides the set-up and diagnostics content,
     * and moves the highlight to the ports indicator.
     */
    private void showTroubleshootTab() {
        diagnosticsContentLayout.setVisibility(View.GONE);
        mLlPortTabLayout.setVisibility(View.VISIBLE);
        setUpContentLayout.setVisibility(View.GONE);
        setUpTabText.setTextColor(ContextCompat.getColor(activity, R.color.slateGrey));
        diagnosticsTabText.setTextColor(ContextCompat.getColor(activity, R.color.slateGrey));
        mTabPorts.setTextColor(ContextCompat.getColor(activity, R.color.barney));
        tabIndicatorLeft.setBackgroundColor(ContextCompat.getColor(activity, R.color.paleGrey));

        tabIndPorts.setBackgroundColor(ContextCompat.getColor(activity, R.color.barney));
        tabIndicatorRight.setBackgroundColor(ContextCompat.getColor(activity, R.color.paleGrey));

    }

    /**
     * Single OK dialog with no title and a close button; it is used for error and LED results.
     */
    private void showMessageDialog(String message) {
        CustomDialogBuilder builder = new CustomDialogBuilder.Builder()
                .title("")
                .boolIsNeedToShowTitle(false)
                .strMsg(message)
                .boolIsNeedToMessage(true)
                .btnMsg(activity.getResources().
                        getString(R.string.ok))
                .boolIsNeedToShowOKBtn(true)
                .choiceDialogClickListener(null)
                .boolIsNeedToShowCrossButton(true)
                .build();
        showCustomDialog(builder);
    }

    /**
     * Status 13 path. It marks the device disconnected, which openInstantMesh passes on, and shows
     * the last-seen time when a reply is stored.
     */
    private void showDisconnected() {
        deviceDisconnected = true;
        statusText.setText(R.string.device_is_disconnected);
        statusText.setTextColor(ContextCompat.getColor(activity, R.color.error_red));
        if (deviceInfo != null) {
            String strLastSeen = activity.getResources().getString(R.string.txt_field_heading_last_seen)
                    + " " + NetgearUtils.convertTimeStampToDateTime(deviceInfo.getLastSeen());
            lastUpdatedText.setText(strLastSeen);
        }
    }

    /**
     * Shows the communication error and disables every device action, including locate. Rows
     * without a disabled look of their own are dimmed. enableControls reverses this after the next
     * good reply.
     */
    private void showConnectionError() {
        if (activity != null && isAdded()) {
            // Without a name from the arguments, the model number becomes the header title.
            if (deviceName.isEmpty()) {
                HeaderManagerWithEditName.getInstance().setHeading(true, modelNumber, activity);
            }
            statusText.setText(activity.getResources().getString(R.string.error_in_communicating));
            statusText.setTextColor(ContextCompat.getColor(activity, R.color.error_red));
            if (TextUtils.isEmpty(modelNumber))
                modelText.setText(activity.getResources().getString(R.string.model_with_na));
            else {
                String strModel = activity.getResources().getString(R.string.model) + ": " + modelNumber;
                modelText.setText(strModel);
            }

            // The LED label falls back to default because no LED settings are known.
            mTvLedSettingsSet.setText(activity.getResources().getString(R.string.txt_heading_default_caps));
            NetgearUtils.airshipEventTrack(statusText.getText().toString(), "AP", modelNumber);
            clientsLayout.setEnabled(false);
            ipLayout.setEnabled(false);
            wifiNetworkLayout.setEnabled(false);
            firmwareVersionLayout.setEnabled(false);
            statisticsText.setEnabled(false);
            rebootText.setEnabled(false);
            aboutText.setEnabled(false);
            shareDiagnosticsLayout.setEnabled(false);
            factoryResetLayout.setEnabled(false);
            notificationLayout.setEnabled(false);
            radioChannelsLayout.setEnabled(false);
            mLlLedSettings.setEnabled(false);
            mTvStopLocate.setEnabled(false);
            mLlBackupConfig.setEnabled(false);
            llSatellite.setEnabled(false);
            mLlTroubleshootDiagnostic.setEnabled(false);
            mLlRegistrationKey.setEnabled(false);
            mLlSDM.setEnabled(false);

            radioChannelsText.setAlpha(0.5f);
            radioChannelsImage.setAlpha(0.3f);
            mTvLedSettings.setAlpha(0.5f);

            mTvLedSettingsSet.setAlpha(0.5f);
            mIvArrow.setAlpha(0.3f);
        }
    }

    /**
     * Routes locate API error codes. 7187 shows the older-firmware dialog and disables locate;
     * 30286 only resets the timer view; 30285 asks for the locate status again. Any other code
     * disables locate, and a null code does nothing.
     */
    private void onApiFalseResponseCode(@Nullable String locateDevApiStatus) {
        if (locateDevApiStatus != null) {
            if ("7187".equalsIgnoreCase(locateDevApiStatus)) {
                showOlderFirmwareDialog();
                disableLocateButton();
            } else if ("30286".equalsIgnoreCase(locateDevApiStatus))
                hideLocateTimer();
            else if ("30285".equalsIgnoreCase(locateDevApiStatus))
                fetchLocateDeviceStatus();
            else disableLocateButton();
        }
    }

    /**
     * An empty message is replaced with the server-not-responding text.
     */
    private void showErrorDialog(String msg) {
        if (TextUtils.isEmpty(msg)) msg = this.activity.getResources().getString(R.string.server_not_responding);

        CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, "", msg,
                activity.getResources().getString(R.string.ok),
                null, true);
    }

    /**
     * Asks before rebooting, with the mesh reboot text for a root AP. The request is sent only if
     * isOnline reports a connection when Continue is pressed.
     */
    private void confirmReboot() {
        if (NetgearUtils.isWritable(activity, true)) {
            String mMsg = activity.getResources().getString(R.string.reboot_message_text);
            String msg = isRootAp ? activity.getResources().getString(R.string.dashboard_mesh_ap_reboot) : mMsg;
            ChoiceDialogClickListener choiceDialogClickListener = new ChoiceDialogClickListener() {
                @Override
                public void onClickOfPositive() {
                    if (NetgearUtils.isOnline(activity)) rebootDevice(serialNo);
                }

                @Override
                public void onClickOfNegative() {
                }
            };

            String rebootDeviceTxt = activity.getResources().getString(R.string.device_reboot);
            String rebootTxt = activity.getResources().getString(R.string.Continue);
            CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, rebootDeviceTxt, msg, rebootTxt,
                    choiceDialogClickListener, true);
        }
    }

    /**
     * Writes the status line for a pri status code and sets the related controls. The color is
     * reset to slate grey first, so a code without its own color does not keep the previous one.
     * Codes 1, 17 and 34 enable locate; only 1 checks locate status and shows the one-time review
     * prompt. Codes 6 to 9, 17 and 34 show the troubleshoot row. Unlisted codes keep the previous
     * text.
     */
    private void bindStatus(APDashboardModel.DeviceInfo info, TextView tvStatus) {
        tvStatus.setTextColor(ContextCompat.getColor(activity, R.color.slateGrey));
        int status = getPriStatusCode(info.getPriStatus());
        // pri status codes reported by the device
        switch (status) {
            // Code 0 also covers the empty and over-long values that getPriStatusCode maps to 0.
            case 0:
                showDisconnectedStatus();
                break;
            case 1:
                tvStatus.setTextColor(ContextCompat.getColor(activity, R.color.tealish_Green));
                tvStatus.setText(activity.getResources().getString(R.string.device_connected));

                mTvStopLocate.setAlpha(1.0f);
                mTvStopLocate.setEnabled(true);
                fetchLocateDeviceStatus();
                // The prompt runs at most once per fragment instance because the flag is set right
                // after it.
                if (!inAppReviewShown) {
                    NetgearUtils.showInAPPReviewDialogToUser(activity);
                    inAppReviewShown = true;
                }
                break;
            case 2:
                tvStatus.setText(R.string.device_not_accessible);
                break;
            case 3:
                tvStatus.setText(R.string.waiting_for_first_connect);
                tvStatus.setTextColor(ContextCompat.getColor(activity, R.color.bright_blue_two));
                break;
            case 4:
                tvStatus.setText(R.string.device_is_rebooting);
                tvStatus.setTextColor(ContextCompat.getColor(activity, R.color.light_yellow));
                break;
            case 5:
                tvStatus.setText(R.string.taking_long_time_to_connect);
                break;
            case 6:
                tvStatus.setText(R.string.connection_time_out);
                tvStatus.setTextColor(ContextCompat.getColor(activity, R.color.reddishPink));
                troubleshootLayout.setVisibility(View.VISIBLE);
                break;
            case 7:
                tvStatus.setText(R.string.switching_to_standalone_mode);
                tvStatus.setTextColor(ContextCompat.getColor(activity, R.color.reddishPink));
                troubleshootLayout.setVisibility(View.VISIBLE);
                break;
            case 8:
                tvStatus.setText(R.string.switching_to_cloud_mode);
                tvStatus.setTextColor(ContextCompat.getColor(activity, R.color.reddishPink));
                troubleshootLayout.setVisibility(View.VISIBLE);
                break;
            case 9:
                tvStatus.setText(R.string.standalone_mode);
                tvStatus.setTextColor(ContextCompat.getColor(activity, R.color.reddishPink));
                troubleshootLayout.setVisibility(View.VISIBLE);
                break;
            case 10:
                tvStatus.setText(R.string.first_config_getting_applied);
                break;
            case 11:
                tvStatus.setText(R.string.device_is_upgrading);
                break;
            case 12:
                tvStatus.setText(R.string.device_is_downloading);
                break;
            case 13:
                // Code 13 sets deviceDisconnected and uses a different string from code 0.
                showDisconnected();
                break;
            case 14:
                tvStatus.setText(R.string.waiting_to_connect);
                break;
            case 17:
                tvStatus.setText(activity.getResources().getString(R.string.connected)
                        + " (" + activity.getResources().getString(R.string.power_poe_af) + ")");
                mTvStopLocate.setAlpha(1.0f);
                mTvStopLocate.setEnabled(true);
                troubleshootLayout.setVisibility(View.VISIBLE);
                break;
            case 34:
                tvStatus.setText(activity.getResources().getString(R.string.connected)
                        + "(" + activity.getResources().getString(R.string.power_poe_at) + ")");
                mTvStopLocate.setAlpha(1.0f);
                mTvStopLocate.setEnabled(true);
                troubleshootLayout.setVisibility(View.VISIBLE);
                break;
            case 41:
                tvStatus.setText(R.string.validation_failed);
                tvStatus.setTextColor(ContextCompat.getColor(activity, R.color.reddishPink));
                break;
            case 42:
                tvStatus.setText(R.string.partially_connected);
                tvStatus.setTextColor(ContextCompat.getColor(activity, R.color.reddishPink));
                break;
            default:
                break;
        }
        // The listener is replaced on every call and captures this info, so the troubleshoot
        // dialogs use the status that was bound last.
        troubleshootLayout.setOnClickListener(v -> onStatusTroubleshootClick(info, v));
    }

    private void showInfoDialog(String message) {
        CustomDialogUtils.customAlertDialogWithGradiantBtn(activity,
                "", message, activity.getResources().getString(R.string.ok),
                null, true);
    }

    /**
     * Sends the reboot for the given serial as a JSON POST of deviceInfo.command with a type and
     * reboot set to 1. It shows a progress dialog that the listener closes.
     */
    private void rebootDevice(String serialNo) {
        String reboot = activity.getResources().getString(R.string.device_reboot);
        String rebootmessage = activity.getResources().getString(R.string.rebooting_device_message);
        NetgearUtils.showProgressDialogWithTitleNBody(activity, reboot, rebootmessage, false);

        JSONObject jsonObject = new JSONObject();
        try {
            JSONObject deviceInfo = new JSONObject();
            JSONObject command = new JSONObject();
            command.put("type", NetgearUtils.convertStringToInt("0"));
            command.put("reboot", 1);
            deviceInfo.put("command", command);
            jsonObject.put("deviceInfo", deviceInfo);
        } catch (JSONException ex) {
            NetgearUtils.showLog(logTag, "print json exception : " + ex.getMessage());
        }

        NetgearUtils.showLog(logTag, "" + jsonObject);

        String url = AppConstants.WEBSERVICE_API_URL + "device/v1/resetReboot/" + serialNo
                + "/AP/" + "reboot/" + SessionManager.getInstance(activity).getUserOneCloudID();
        url = url.trim();
        // isShowDialog is false because the progress dialog above is already on screen.
        callAPI(new ApiJsonObjectRequestBuilder.Builder().methodType(Request.Method.POST).url(url).jObjRequest(jsonObject)
                        .isShowDialog(false).loaderMsg(activity.getResources().getString(R.string.please_wait)).
                        contentType("application/json").headerType(AppConstants.ACCOUNT_HEADER).build(),
                rebootListener(serialNo));
    }

    /**
     * On result code 1020 the fixed reboot message is shown, and a satellite also refreshes its
     * live status. Any other code shows the server's message.
     */
    private WebAPIStatusListener rebootListener(String deviceSerialNumber) {
        return new WebAPIStatusListener() {
            @Override
            public void trueStatus(Object... args) {
                NetgearUtils.showLog(logTag, "Reboot Response : " + args[2]);
                NetgearUtils.hideProgressDialog();
                try {
                    String resultMsg = (String) args[0];
                    String resultCode = (String) args[1];
                    if (activity != null) {
                        if (!TextUtils.isEmpty(resultCode) && resultCode.equalsIgnoreCase("1020")) {
                            String rebootMessage = activity.getResources().
                                    getString(R.string.device_reboot_message);
                            showInfoDialog(rebootMessage);
                            if (isSatellite) refreshLiveStatus();
                        } else {
                            showInfoDialog(resultMsg);
                        }
                    }
                } catch (Exception ex) {
                    NetgearUtils.showLog(logTag, "print exception reboot: " + ex.getMessage());
                }
            }

            @Override
            public void falseStatus(Object... args) {
                NetgearUtils.hideProgressDialog();
                if (args != null) {
                    // A communication failure resends the reboot for the same serial. Other false
                    // results show the server text under a reboot title.
                    boolean isCommunicateFailure = (Boolean) args[3];
                    if (isCommunicateFailure) {
                        rebootDevice(deviceSerialNumber);
                    } else {
                        String resultMsg = (String) args[0];
                        if (activity != null) {
                            CustomDialogBuilder builder = new CustomDialogBuilder.Builder()
                                    .title(getString(R.string.reboot))
                                    .boolIsNeedToShowTitle(true)
                                    .strMsg(resultMsg)
                                    .boolIsNeedToMessage(true)
                                    .btnMsg(activity.getResources().
                                            getString(R.string.ok))
                                    .boolIsNeedToShowOKBtn(true)
                                    .choiceDialogClickListener(null)
                                    .boolIsNeedToShowCrossButton(true)
                                    .build();
                            showCustomDialog(builder);
                        }
                    }
                }
            }

            @Override
            public void failureStatus(Object... args) {
                NetgearUtils.hideProgressDialog();
                NetgearUtils.showLog(logTag, "Reboot Error Response : " + args[0]);
            }
        };
    }

    /**
     * Asks the view model for the dashboard when online. Offline, it shows the server error choice
     * and stops the spinner at once, since no reply will come.
     */
    private void fetchDashboard() {
        if (NetgearUtils.isOnline(activity)) {
            apOrbiVM.callAPDashboardApi(deviceId);
        } else {
            showServerError();
            dismissPullToRefresh();
        }
    }

    /**
     * Clears the pending flag and hides the spinner, loading bar and progress bar. It also works
     * when nothing is refreshing, since setRefreshing is called only while refreshing.
     */
    private void dismissPullToRefresh() {
        refreshPending = false;
        if (swipeRefreshLayout != null) {
            if (swipeRefreshLayout.isRefreshing()) {
                swipeRefreshLayout.setRefreshing(false);
            }
            loadingBarLayout.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * "1" gives the DHCP label; everything else, including null, gives the static label.
     */
    private String getIpTypeLabel(String dhcpClientStatus) {
        return "1".equalsIgnoreCase(dhcpClientStatus) ?
                activity.getResources().getString(R.string.dhcp_ip) :
                activity.getResources().getString(R.string.Static_IP);
    }

    /**
     * Below 2 the count uses the ssid string, from 2 the ssids string. For example, 1 reads with
     * ssid and 3 with ssids. A null count shows 0 with the singular label.
     */
    private String formatSsidCount(Integer ssidCount) {
        if (ssidCount != null)
            return ssidCount < 2 ? ssidCount + " " + activity.getResources().getString(R.string.ssid) :
                    ssidCount + " " + activity.getResources().getString(R.string.ssids);
        else
            return "0" + " " + activity.getResources().getString(R.string.ssid);
    }

    private void bindMacAddress(String macAddress) {
        String strMac = "";
        if (TextUtils.isEmpty(macAddress))
            strMac = activity.getResources().getString(R.string.mac_string) + " " +
                    activity.getResources().getString(R.string.na);
        else
            strMac = activity.getResources().getString(R.string.mac_string) + " " +
                    NetgearUtils.getFormattedMacAddress(macAddress);
        macText.setText(strMac);
    }

    /**
     * Returns an empty string only for an absent key; a key stored with null still returns null.
     */
    private String getStringArg(Bundle bundle, String key) {
        return bundle.containsKey(key) ? bundle.getString(key) : "";
    }

    private void openClientsList() {
        if (isAdded() && this.activity != null) {
            Intent intent = new Intent(this.activity, ClientsListScreen.class);
            intent.putExtra("serialNo", serialNo);
            intent.putExtra("deviceLevel", "deviceLevel");
            intent.putExtra("deviceId", deviceId);
            startActivity(intent);
        }
    }

    /**
     * Shows up to 99 unread as the number and anything above as "99+". For example, 150 unread
     * shows "99+", while 0 or a negative difference hides the badge.
     */
    private void updateNotificationBadge() {
        if (unreadNotifications > 0) {
            HeaderManagerWithEditName.getInstance().manageLogCountVisibility(View.VISIBLE);
            if (unreadNotifications <= 99)
                HeaderManagerWithEditName.getInstance().setUnReadNotiLayVisiblity(String.
                        valueOf(unreadNotifications));
            else
                HeaderManagerWithEditName.getInstance().setUnReadNotiLayVisiblity("99+");
        } else
            HeaderManagerWithEditName.getInstance().manageLogCountVisibility(View.GONE);
    }

    /**
     * Pushes the notifications fragment onto the device tab stack with the device identifiers.
     */
    private void openNotifications() {
        Bundle bundle = new Bundle();
        bundle.putString("serialNo", serialNo);
        bundle.putString("deviceName", deviceName);
        bundle.putString("network_id", networkId);
        bundle.putString("device_id", deviceId);
        Fragment objDevicesNotificationsFragment = new DevicesNotificationsFragment();
        objDevicesNotificationsFragment.setArguments(bundle);
        MainDashBoard.getInstance().pushFragments("tab_device_bar", objDevicesNotificationsFragment, true);
    }

    /**
     * Navigator callback for a failed dashboard request. Like the other dashboard results it acts
     * only while this fragment is current. It ends every loader, stamps the time and offers the
     * server error choice.
     */
    @Override
    public void handleFailureResponseOfApDashboard() {
        if (MainDashBoard.currentFragment instanceof APInfo) {
            NetgearUtils.hideProgressDialog();
            dismissPullToRefresh();
            setLastUpdatedTime();
            HeaderManagerWithEditName.getInstance().setProgressLoader(false);
            showServerError();
        }
    }

    private void openIpSettings() {
        if (isAdded() && this.activity != null) {
            Intent intent = new Intent(this.activity, APIPSettings.class);
            intent.putExtra("deviceName", deviceName);
            intent.putExtra("serialNo", serialNo);
            intent.putExtra("deviceType", deviceType);
            intent.putExtra("deviceId", deviceId);
            startActivity(intent);
        }
    }

    private void openRadioChannels() {
        Bundle bundle = new Bundle();
        bundle.putString("serialNo", serialNo);
        bundle.putString("device_id", deviceId);
        bundle.putString("device_model", modelNumber);
        Fragment objRadioAndChannel = new RadioAndChannel();
        objRadioAndChannel.setArguments(bundle);
        MainDashBoard.getInstance().pushFragments("tab_device_bar", objRadioAndChannel, true);
    }

    /**
     * Opens the firmware screen in single-device mode, only when writes are allowed.
     */
    private void openFirmwareManagement() {
        if (isAdded() && null != this.activity && NetgearUtils.isWritable(activity, true)) {
            Intent intent = new Intent(this.activity, FirmwareManagementActivity.class);
            intent.putExtra("is_screen_for_single_device_firmware", true);
            intent.putExtra("serialNo", serialNo);
            startActivity(intent);
        }
    }

    /**
     * The reset warning receives isRootAp as Mesh and needs write permission.
     */
    private void openFactoryReset() {
        if (isAdded() && null != this.activity && NetgearUtils.isWritable(activity, true)) {
            Intent intent = new Intent(this.activity, FactoryResetWarning.class);
            intent.putExtra("Mesh", isRootAp);
            intent.putExtra("serialNo", serialNo);
            startActivity(intent);
        }
    }

    private void openShareDiagnostics() {
        if (NetgearUtils.isWritable(activity, true)) {
            Bundle bundle = new Bundle();
            bundle.putString("serialNo", serialNo);
            bundle.putString("deviceName", deviceName);
            bundle.putString("device_id", deviceId);
            Fragment objShareDiagnosticsFragment = new ShareDiagnosticsFragment();
            objShareDiagnosticsFragment.setArguments(bundle);
            MainDashBoard.getInstance().pushFragments("tab_device_bar", objShareDiagnosticsFragment, true);
        }
    }

    /**
     * Opens the Wi-Fi list outside network context and passes the group id on.
     */
    private void openWifiFragment() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("FromNetwork", false);
        bundle.putString("customGroupId", customGroupId);
        Fragment objWifiFragment = new WifiFragment();
        objWifiFragment.setArguments(bundle);
        MainDashBoard.getInstance().pushFragments("tab_device_bar", objWifiFragment, true);
    }

    /**
     * The mesh screen receives the mode as ApType and the disconnected flag as device_status.
     */
    private void openInstantMesh() {
        Bundle bundle = new Bundle();
        bundle.putString("serialNo", serialNo);
        bundle.putString("device_id", deviceId);
        bundle.putString("device_model", modelNumber);
        bundle.putString("deviceName", deviceName);
        bundle.putString("ApType", meshMode);
        bundle.putBoolean("device_status", deviceDisconnected);
        Fragment objInstantMeshNetwork = new InstantMeshNetwork();
        objInstantMeshNetwork.setArguments(bundle);
        MainDashBoard.getInstance().pushFragments("tab_device_bar", objInstantMeshNetwork, true);
    }


    /**
     * The isWAC_540_564_630 flag starts true for models containing any of three names. It is then
     * forced false for five exact names and one contains match, whatever the first result. The
     * traffic fragment receives the final value.
     */
    private void openTrafficFragment() {
        Fragment objTrafficFragment = new APTrafficFragment();
        Bundle bundle = new Bundle();
        bundle.putString("deviceType", "AP");
        bundle.putString("serialNo", serialNo);
        bundle.putString("device_model", modelNumber);
        bundle.putString("device_id", deviceId);
        boolean isWac540_564_630 = !TextUtils.isEmpty(modelNumber) && (modelNumber.contains("WAC540")
                || modelNumber.contains("WAC564") || modelNumber.contains("WAX630"));
        // The exact comparisons ignore case but need the full name. A suffixed variant that also
        // contains one of the first three names therefore ends up false.
        boolean is_WAC_540_564_630 = (!TextUtils.isEmpty(modelNumber) &&
                ("WAX630E".equalsIgnoreCase(modelNumber) || "WBE750".equalsIgnoreCase(modelNumber) || "WBE710".equalsIgnoreCase(modelNumber) ||
                        "WBE718".equalsIgnoreCase(modelNumber) || "WBE758".equalsIgnoreCase(modelNumber) || modelNumber.contains("WAX638E"))) ? false : isWac540_564_630;
        bundle.putBoolean("isWAC_540_564_630", is_WAC_540_564_630);
        objTrafficFragment.setArguments(bundle);
        MainDashBoard.getInstance().pushFragments("tab_device_bar", objTrafficFragment, true);
    }

    /**
     * The about screen gets the 6 GHz country flag only once a reply exists, plus a flag for one
     * model found by contains.
     */
    private void openAbout() {
        Bundle bundle = new Bundle();
        bundle.putString("deviceType", deviceType);
        bundle.putString("serialNo", serialNo);
        bundle.putString("deviceName", deviceName);
        bundle.putSerializable("deviceId", deviceId);

        if (deviceInfo != null)
            bundle.putString("isCountrySupportedSixGhz", deviceInfo.isCountrySupportedSixGhz());
        boolean isWAC540 = (!TextUtils.isEmpty(modelNumber)) && modelNumber.contains("WAC540");
        bundle.putBoolean("isWAC540", isWAC540);

        Fragment objAbout = new ApOrbiAbout();
        objAbout.setArguments(bundle);
        MainDashBoard.getInstance().pushFragments("tab_device_bar", objAbout, true);
    }

    private void openStatistics() {
        Bundle statsBundle = new Bundle();
        statsBundle.putString("deviceType", deviceType);
        statsBundle.putString("serialNo", serialNo);
        statsBundle.putString("deviceName", deviceName);
        Fragment statisticsFragment = new ApOrbiStatistics();
        statisticsFragment.setArguments(statsBundle);
        MainDashBoard.getInstance().pushFragments("tab_device_bar", statisticsFragment, true);
    }

    /**
     * Refuses troubleshooting when the device reports both DNS and speed test as "0". Otherwise it
     * needs pri status 1, 17 or 34 and write permission, and passes both support flags to the
     * activity. Without a stored reply nothing happens.
     */
    private void openTroubleshoot() {
        if (deviceInfo != null) {
            if (((deviceInfo.isDnsSupport() != null && "0".equals(deviceInfo.isDnsSupport())) &&
                    (deviceInfo.isSpeedTestSupport() != null && "0".equals(deviceInfo.isSpeedTestSupport())))) {
                showMessageOneButtonNoClickListener(getString(R.string.troubleshoot_not_supported),
                        activity.getString(R.string.ok));
            } else {
                if (getPriStatusCode(deviceInfo.getPriStatus()) == 1 ||
                        getPriStatusCode(deviceInfo.getPriStatus()) == 17 ||
                        getPriStatusCode(deviceInfo.getPriStatus()) == 34) {

                    if (isAdded() && activity != null && NetgearUtils.isWritable(getActivity(), true)) {

                        Intent intent = new Intent(activity, TroubleshootOptionActivity.class);
                        intent.putExtra("serialNo", serialNo);
                        intent.putExtra("deviceName", deviceName);
                        intent.putExtra("device_id", deviceId);
                        intent.putExtra("dns_firmware_supported", deviceInfo.isDnsSupport());
                        intent.putExtra("speed_test_firmware_supported", deviceInfo.isSpeedTestSupport());
                        startActivity(intent);
                    }
                } else {
                    showMessageOneButtonNoClickListener(getString(R.string.troubleshoot_available_for_online),
                            activity.getString(R.string.ok));
                }
            }
        }
    }

    private void openConfigBackup() {

        if (isAdded() && this.activity != null) {
            Intent intent = new Intent(this.activity, ConfigBackupListActivity.class);
            intent.putExtra("backupLevel", "deviceLevel");
            intent.putExtra("serialNo", serialNo);
            intent.putExtra("deviceName", deviceName);
            intent.putExtra("device_id", deviceId);
            startActivity(intent);
        }
    }

    /**
     * The remove warning receives isRootAp as Mesh and needs write permission.
     */
    private void openRemoveDevice() {
        if (NetgearUtils.isWritable(activity, true)) {
            Bundle bundle = new Bundle();
            bundle.putString("deviceType", deviceType);
            bundle.putString("serialNo", serialNo);
            bundle.putString("deviceName", deviceName);
            bundle.putBoolean("Mesh", isRootAp);
            Fragment removeDeviceFragment = new RemoveDeviceWarning();
            removeDeviceFragment.setArguments(bundle);
            MainDashBoard.getInstance().pushFragments("tab_device_bar", removeDeviceFragment, true);
        }
    }

    /**
     * Header callbacks. A title tap opens rename for permission types 1 and 3. Left goes back.
     * Right starts the support SDK with this serial and hides the loader when the SDK calls back.
     */
    private HeaderWithEditNameClickListener createHeaderListener() {
        return new HeaderWithEditNameClickListener() {
            @Override
            public void onClickOfHeaderCenterView() {
                int type = NetgearUtils.getUserPermissionType(activity, true, false);
                if (type == 1 || type == 3) {
                    showEditNameDialog(deviceName);
                }
            }

            @Override
            public void onClickOfHeaderLeftView() {
                if (activity != null && !activity.isFinishing()) activity.onBackPressed();
            }

            @Override
            public void onClickOfHeaderRightView() {
                CommonAccountManager.getInstance().setDeviceSerialNumber(serialNo);
                showHideProgressDialog(getString(R.string.please_wait), View.VISIBLE);
                CommonAccountManager.getInstance().
                        startSupportSDK(getActivity(), () -> dismissProgress());
            }

            private void dismissProgress() {
                showHideProgressDialog("", View.GONE);
            }
        };
    }

    /**
     * The dialog helper returns the edited list to renameDevices.
     */
    private void showEditNameDialog(String deviceName) {
        CustomDialogUtils.showEditNameDialog(activity, deviceId, deviceNameLengthSupported,
                "AP", deviceName, list -> renameDevices(list));
    }

    /**
     * Sends a PUT to the network's devices config path with one deviceInfo entry per edited
     * device. Offline, it only shows the no-internet dialog. The loop's local deviceId and
     * deviceName shadow the fields, so the fields change only in handleRenameResponse.
     */
    private void renameDevices(ArrayList<DiscoveredDeviceModel> discoveredDeviceModels) {

        if (NetgearUtils.isOnline(activity))
            try {
                NetgearUtils.showLog(logTag, "mChangedNameList.size()" + discoveredDeviceModels.size());
                JSONObject jsonObject = new JSONObject();
                JSONArray deviceInfoJSONArray = new JSONArray();
                for (int index = 0; index < discoveredDeviceModels.size(); index++) {
                    JSONObject deviceInfo = new JSONObject();
                    String deviceId = discoveredDeviceModels.get(index).getDeviceId();
                    String deviceName = discoveredDeviceModels.get(index).getName();
                    NetgearUtils.showLog(logTag, " Device ID : " + deviceId + " Device NAme : " + deviceName);
                    deviceInfo.put("deviceId", deviceId);
                    deviceInfo.put("deviceName", deviceName);
                    deviceInfoJSONArray.put(deviceInfo);
                }
                jsonObject.put("deviceInfo", deviceInfoJSONArray);
                String mRenameUrl = AppConstants.WEBSERVICE_API_URL + "device/v1/config/devices/" +
                        SessionManager.getInstance(activity).getNetworkID() + "/" +
                        SessionManager.getInstance(activity).getUserOneCloudID();
                mRenameUrl = mRenameUrl.trim();
                callAPI(new ApiJsonObjectRequestBuilder.Builder()
                        .methodType(Request.Method.PUT).url(mRenameUrl).jObjRequest(jsonObject).isShowDialog(true).
                                contentType("application/json").headerType(AppConstants.ACCOUNT_HEADER).build(),
                        createRenameListener(discoveredDeviceModels));
            } catch (Exception e) {
                NetgearUtils.showLog(logTag, "print exception edit name: " + e.getMessage());
            }
        else {
            CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, "", activity.getResources().getString(R.string.no_internet_connection), activity.getResources().
                    getString(R.string.ok), null, true);
        }
    }

    private void loadDeviceImage(String modelName) {
        DeviceImageSaveControl.getInstance().downloadImagesUsingGlide(activity, modelName, deviceImage);
    }

    /**
     * Opens the LED sheet with the current value preselected, since value and wheel position share
     * the same numbering.
     */
    private void showLedPicker() {
        if (NetgearUtils.isWritable(activity, true)) {
            ledWheelPicker.setSelectedItemPosition(NetgearUtils.convertStringToInt(ledControlValue));
            mRlPickerViewLedSettings.setVisibility(View.VISIBLE);
            mIvArrow.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.list_arrow_up));
        }
    }

    /**
     * Closes the sheet without a request when the picked position equals the current value, for
     * example value "0" at position 0. Otherwise mesh modes "1" and "2" ask for confirmation
     * first, and any other mode saves at once.
     */
    private void onLedDoneClicked() {
        if (ledControlValue != null && ledWheelPicker != null && ledControlValue.equals(String.valueOf(ledWheelPicker.getCurrentItemPosition()))) {
            mRlPickerViewLedSettings.setVisibility(View.GONE);
        } else {
            if ("1".equals(meshMode) || "2".equals(meshMode)) {
                confirmLedChange();
            } else
                saveLedSettings();
            mRlPickerViewLedSettings.setVisibility(View.GONE);
        }
        // The arrow turns back down in both branches.
        mIvArrow.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.list_arrow_down));
    }

    /**
     * Sends the picked position as ledControl inside ledSettings; method type 1 is Volley's POST.
     * onLedSaved reads the picker again when the reply arrives, so the label follows the position
     * at that moment.
     */
    private void saveLedSettings() {
        String url = AppConstants.WEBSERVICE_API_URL + "device/v2/setLedSettings/AP/" + deviceId + "/" +
                SessionManager.getInstance(activity).getUserOneCloudID();
        url = url.trim();
        JSONObject jsonObject = new JSONObject();
        JSONObject ledSettings = new JSONObject();
        try {
            ledSettings.put("ledControl", String.valueOf(ledWheelPicker.getCurrentItemPosition()));
            jsonObject.put("ledSettings", ledSettings);
        } catch (Exception ex) {
            NetgearUtils.showLog(logTag, "print exception led: " + ex.getMessage());
        }
        callAPI(new ApiJsonObjectRequestBuilder.Builder().methodType
                        (1).url(url).jObjRequest(jsonObject).isShowDialog(true).loaderMsg(activity.getResources().
                        getString(R.string.please_wait)).contentType("application/json").
                headerType(AppConstants.NETWORK_HEADER).build(), createLedListener());
    }

    /**
     * Success passes the JSON to onLedSaved, and a cast failure shows a generic error. A
     * communication failure saves again; other failures show args[0].
     */
    private WebAPIStatusListener createLedListener() {
        return new WebAPIStatusListener() {
            @Override
            public void trueStatus(Object... args) {
                NetgearUtils.hideProgressDialog();
                if (args != null) {
                    try {
                        Object[] obj = (Object[]) args[2];
                        JSONObject objJson = (JSONObject) obj[0];
                        onLedSaved(objJson);
                    } catch (Exception ex) {
                        showMessageDialog(activity.getResources().getString(R.string.some_error_occurred));
                    }
                } else {
                    NetgearUtils.showErrorLog(logTag, " Arguments are null");
                }
            }

            @Override
            public void falseStatus(Object... args) {
                if (args != null) {
                    boolean isCommunicateFailure = (Boolean) args[3];
                    if (isCommunicateFailure) {
                        saveLedSettings();
                    } else {
                        handleFailure(args);
                    }
                }
            }

            @Override
            public void failureStatus(Object... args) {
                handleFailure(args);
            }
        };
    }

    /**
     * The label and ledControlValue move to the picked position only after a reply. A null JSON
     * shows the no-response message and keeps the old value.
     */
    private void onLedSaved(JSONObject ledSettingsResponse) {
        if (ledSettingsResponse != null) {
            if (ledOptions != null) {
                mTvLedSettingsSet.setText(ledOptions.get(ledWheelPicker.getCurrentItemPosition()));
                ledControlValue = String.valueOf(ledWheelPicker.getCurrentItemPosition());
            }
        } else {
            showMessageDialog(activity.getResources().getString(R.string.api_response_not_found));
        }
    }

    /**
     * Shows the mesh warning before an LED change; only the continue button saves.
     */
    private void confirmLedChange() {
        ChoiceDialogClickListener choiceDialogClickListener = new ChoiceDialogClickListener() {
            @Override
            public void onClickOfPositive() {
                saveLedSettings();
            }

            @Override
            public void onClickOfNegative() {
            }
        };
        CustomDialogUtils.customChoiceDialog(activity, "", activity.getResources().getString(R.string.mesh_led_change_warning_msg), activity.getResources().getString(R.string.yes_continue), activity.getResources().getString(R.string.no_cancel), choiceDialogClickListener);
    }

    /**
     * Code 0 path: red disconnected text plus the last-seen time, without setting
     * deviceDisconnected.
     */
    private void showDisconnectedStatus() {
        statusText.setTextColor(ContextCompat.getColor(activity, R.color.error_red));
        statusText.setText(activity.getResources().getString(R.string.device_disconnected));
        if (deviceInfo != null) {
            String strTimeStamp = activity.getResources().getString(R.string.txt_field_heading_last_seen)
                    + " " + NetgearUtils.convertTimeStampToDateTime(deviceInfo.getLastSeen());
            lastUpdatedText.setText(strTimeStamp);
        }
    }

    /**
     * Posts the mode-change request built by getSwitchToInsideModeRequest for the given model and
     * serial, with a progress message while it runs.
     */
    public void callSwitchInsideModeAPI(String deviceModel, String deviceSerialNumber) {
        String url = AppConstants.WEBSERVICE_API_URL + "device/v2/config/" + deviceModel + "/" +
                deviceSerialNumber + "/changeDeviceMode/" +
                SessionManager.getInstance(activity).getUserOneCloudID();

        JSONObject jsonObject = APIRequestUtils.getSwitchToInsideModeRequest();
        NetgearUtils.showLog(logTag, "INSIGHT MODE API Url : " + url + "\n Request switch : \n" + jsonObject);
        callAPI(new ApiJsonObjectRequestBuilder.Builder().methodType(Request.Method.POST).
                        url(url).jObjRequest(jsonObject).isShowDialog(true).loaderMsg(activity.getResources().
                        getString(R.string.insight_switching_msg)).contentType("application/json").headerType(AppConstants.ACCOUNT_HEADER).
                        build(),
                createSwitchModeListener(activity, this, deviceId, deviceSerialNumber));
    }

    /**
     * Success shows the mode-change message. A communication failure calls callSwitchInsideModeAPI
     * again. Other outcomes go to displayFailureOfSwitchToIM, with message and code taken from
     * args only when at least two are present.
     */
    private WebAPIStatusListener createSwitchModeListener(Activity activity, BaseFragment objCallingFrag,
                                                          String targetId, String deviceSerialNumber) {
        return new WebAPIStatusListener() {
            @Override
            public void trueStatus(Object... args) {
                NetgearUtils.hideProgressDialog();
                try {
                    String message = activity.getString(R.string.device_mode_change);
                    CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, "", message,
                            activity.getResources().getString(R.string.ok), null, true);
                } catch (Exception ex) {
                    NetgearUtils.showErrorLog(logTag, " Exception error : " + ex);
                }
            }

            @Override
            public void falseStatus(Object... args) {
                NetgearUtils.hideProgressDialog();
                if (args != null && (Boolean) args[3]) {
                    callSwitchInsideModeAPI(targetId, deviceSerialNumber);
                } else {
                    String message = "";
                    String statusCode = "";
                    if (args != null && args.length > 1) {
                        message = (String) args[0];
                        statusCode = (String) args[1];
                    }
                    NetgearUtils.displayFailureOfSwitchToIM(activity, objCallingFrag, message, statusCode,
                            targetId, deviceSerialNumber);
                }
            }

            @Override
            public void failureStatus(Object... args) {
                NetgearUtils.hideProgressDialog();
                NetgearUtils.displayFailureOfSwitchToIM(activity, objCallingFrag, null, null, targetId,
                        deviceSerialNumber);
            }
        };
    }

    /**
     * Single entry point for live-status refreshes from the dashboard and reboot paths.
     */
    private void refreshLiveStatus() {
        fetchSatelliteLiveStatus();
    }

    /**
     * Online, it asks the mesh view model for the live status by serial. Offline, it shows the
     * no-internet popup.
     */
    private void fetchSatelliteLiveStatus() {
        if (NetgearUtils.isOnline(activity)) {
            instantMeshVM.callGetSatelliteLiveStatus(serialNo);
        } else {
            showPopupForSessionInvalidAndNoInternetAccess(PopupConstants.INT_CODE_POPUP_NO_INTERNET);
        }
    }

    @Override
    public void handleFalseResponseOfApDashboard(@NotNull String strMsg, @NotNull String resCode) {
        if (MainDashBoard.currentFragment instanceof APInfo) {
            dismissPullToRefresh();
            NetgearUtils.hideProgressDialog();
            if (activity != null && ("10000".equals(resCode) || "1019".equals(resCode))) {
                refreshLiveStatus();
            } else {
                showErrorDialog(strMsg);
                if (activity != null && !activity.isFinishing()) {
                    showConnectionError();
                }
            }
        }
    }

    @Override
    public void handleErrorMessage(@NotNull String strMsg) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Builds the last-refreshed line from the current time and a fixed today label.
     */
    private void setLastUpdatedTime() {
        String strLastRefreshed = activity.getResources().getString(R.string.txt_field_heading_last_refreshed)
                + " " + NetgearUtils.getCurrentTimeForDeviceDashboard() +
                activity.getResources().getString(R.string.txt_time_device_dashboard_today);
        lastUpdatedText.setText(strLastRefreshed);
    }

    /**
     * Formats milliseconds as whole minutes and leftover seconds, dropping partial seconds. For
     * example, 299000 gives 4 minutes and 299 − 240 = 59 seconds, "4 m 59 s".
     */
    public String getTextOnTimer(long millisUntilFinished) {
        return String.format("%d m %d s",
                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished),
                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) -
                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)));
    }


    /**
     * Locating look: the timer is visible, the button reads stop, and the two halves get split
     * backgrounds.
     */
    private void showLocateTimer() {
        mTvTimer.setVisibility(View.VISIBLE);
        mTvStopLocate.setText(R.string.stop);
        mTvTimer.setBackground(ContextCompat.getDrawable(activity, R.drawable.white_button_background_halfradius_half_plane_right));
        mTvStopLocate.setBackground(ContextCompat.getDrawable(activity, R.drawable.white_button_background_halfradius_half_plane));
        isLocating = true;
    }

    /**
     * Back to the idle locate button; clears isLocating.
     */
    private void hideLocateTimer() {
        mTvStopLocate.setText(R.string.locate_device);
        mTvTimer.setVisibility(View.GONE);
        mTvStopLocate.setBackground(ContextCompat.getDrawable(activity, R.drawable.white_button_background_halfradius));
        isLocating = false;
    }

    /**
     * Each of the three tab methods sets all three content views and all three indicators, so no
     * stale highlight remains from the previous tab.
     */
    private void showDiagnosticsTab() {
        diagnosticsContentLayout.setVisibility(View.VISIBLE);
        mLlPortTabLayout.setVisibility(View.GONE);
        setUpContentLayout.setVisibility(View.GONE);
        setUpTabText.setTextColor(ContextCompat.getColor(activity, R.color.slateGrey));
        diagnosticsTabText.setTextColor(ContextCompat.getColor(activity, R.color.barney));
        mTabPorts.setTextColor(ContextCompat.getColor(activity, R.color.slateGrey));
        tabIndicatorLeft.setBackgroundColor(ContextCompat.getColor(activity, R.color.paleGrey));
        tabIndPorts.setBackgroundColor(ContextCompat.getColor(activity, R.color.paleGrey));
        tabIndicatorRight.setBackgroundColor(ContextCompat.getColor(activity, R.color.barney));

    }

    private void showSetUpTab() {
        setUpContentLayout.setVisibility(View.VISIBLE);
        mLlPortTabLayout.setVisibility(View.GONE);
        diagnosticsContentLayout.setVisibility(View.GONE);
        setUpTabText.setTextColor(ContextCompat.getColor(activity, R.color.barney));
        mTabPorts.setTextColor(ContextCompat.getColor(activity, R.color.slateGrey));
        diagnosticsTabText.setTextColor(ContextCompat.getColor(activity, R.color.slateGrey));
        tabIndicatorLeft.setBackgroundColor(ContextCompat.getColor(activity, R.color.barney));
        tabIndicatorRight.setBackgroundColor(ContextCompat.getColor(activity, R.color.paleGrey));
        tabIndPorts.setBackgroundColor(ContextCompat.getColor(activity, R.color.paleGrey));
    }

    /**
     * Reloads the probable-reason list from the mesh view model on each call, so reopening the tab
     * shows its current content.
     */
    private void showProbableReasonTab() {
        tabProbableReason.setTextColor(ContextCompat.getColor(activity, R.color.barney));
        tabTroubleshootTips.setTextColor(ContextCompat.getColor(activity, R.color.slateGrey));
        rlMeshTabLeft.setBackgroundColor(ContextCompat.getColor(activity, R.color.barney));
        rlMeshTabRight.setBackgroundColor(ContextCompat.getColor(activity, R.color.paleGrey));
        probableReasonAdapter.updateList(instantMeshVM.getStateProbableReason());
        showingProbableReason = true;
    }

    private void showTroubleshootTipsTab() {
        tabTroubleshootTips.setTextColor(ContextCompat.getColor(activity, R.color.barney));
        tabProbableReason.setTextColor(ContextCompat.getColor(activity, R.color.slateGrey));
        rlMeshTabRight.setBackgroundColor(ContextCompat.getColor(activity, R.color.barney));
        rlMeshTabLeft.setBackgroundColor(ContextCompat.getColor(activity, R.color.paleGrey));
        probableReasonAdapter.updateList(instantMeshVM.getStateTroubleShoot());
        showingProbableReason = false;
    }

    /**
     * Updates the button before the API answers. A start shows 4 m 59 s from 299000 until a locate
     * status reply in onTimerStatusChanged replaces it.
     */
    private void toggleLocate() {
        if (isLocating) {
            instantMeshVM.callStopLocateDeviceAPICall(deviceId);
            hideLocateTimer();
        } else {
            instantMeshVM.callStartLocateDeviceAPICall(deviceId);
            showLocateTimer();
            mTvTimer.setText(getTextOnTimer(299000L));
        }
    }

    /**
     * Disables locate, restores its idle label and hides the timer.
     */
    private void disableLocateButton() {
        mTvStopLocate.setEnabled(false);
        mTvStopLocate.setAlpha(0.5f);
        mTvStopLocate.setText(R.string.locate_device);
        mTvTimer.setVisibility(View.GONE);
    }

    /**
     * Locate status reply. State "1" shows the remaining time from the second field and schedules
     * another status check after pollDelayMs, so polling repeats while the state stays "1". Any
     * other state sends stop and resets the view.
     */
    private void onTimerStatusChanged(BlueLedTimerStatusModel model) {

        if (model.component2().component1().equalsIgnoreCase("1")) {

            showLocateTimer();
            mTvTimer.setText(getTextOnTimer(model.component2().component2()));
            APInfo fragment = this;
            new Handler().postDelayed(fragment::fetchLocateDeviceStatus, pollDelayMs);
        } else {
            instantMeshVM.callStopLocateDeviceAPICall(deviceId);
            hideLocateTimer();
        }
    }

    private void fetchLocateDeviceStatus() {
        instantMeshVM.callgetLocateDeviceAPICall(deviceId);
    }

    /**
     * Any false locate result resets the button; the code itself is not used here.
     */
    private void onApiFalse(String errorMessageCode) {
        hideLocateTimer();
    }

    /**
     * True schedules one live-status fetch after 5000 ms on the main looper. False hides the live
     * panel and shows the info view again.
     */
    private void onPollingChanged(Boolean isPolling) {
        if (isPolling) {
            Handler pollingHandler = new Handler(Looper.getMainLooper());
            pollingHandler.postDelayed((Runnable) this::fetchSatelliteLiveStatus, 5000L);
        } else {
            mLlLiveStatus.setVisibility(View.GONE);
            mLlInfoView.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Live status arrives as display text and is compared with localized strings. The
     * communication error text disables the controls, the connected text binds pri status 1, and
     * anything else is shown as a satellite state.
     */
    private void onDeviceStatusChanged(String newStatus) {
        if (getString(R.string.error_in_communicating).equalsIgnoreCase(newStatus)) {
            showConnectionError();
        } else {
            if (getString(R.string.connected).equalsIgnoreCase(newStatus))
                showConnectedStatus("1");
            else
                showSatelliteStatus(newStatus);
        }
    }

    /**
     * Reuses bindStatus with a new DeviceInfo that holds only this pri status. The troubleshoot
     * row is hidden afterwards whatever the code. When getStateForThirty returns 30, the info view
     * and satellite labels are restored.
     */
    private void showConnectedStatus(String priStatus) {
        APDashboardModel.DeviceInfo info = new APDashboardModel.DeviceInfo();
        info.setPriStatus(priStatus);
        tvSatelliteAp.setVisibility(View.GONE);
        tvSeparator.setVisibility(View.GONE);
        mTvLedLegend.setVisibility(View.VISIBLE);

        if (30 == instantMeshVM.getStateForThirty()) {
            mLlLiveStatus.setVisibility(View.GONE);
            mLlInfoView.setVisibility(View.VISIBLE);
            tvSatelliteAp.setVisibility(View.VISIBLE);
            tvSeparator.setVisibility(View.VISIBLE);
        }
        statusText.setVisibility(View.VISIBLE);
        bindStatus(info, statusText);
        troubleshootLayout.setVisibility(View.GONE);
    }

    /**
     * Swaps the info view for the live panel and hides the normal status. The approximate time is
     * shown only when the view model has one. It then redraws the sub-tab chosen last, colors the
     * text and stamps the refresh time.
     */
    private void showSatelliteStatus(String liveStatus) {
        mLlLiveStatus.setVisibility(View.VISIBLE);
        mLlInfoView.setVisibility(View.GONE);
        statusText.setVisibility(View.INVISIBLE);
        tvSatelliteAp.setVisibility(View.INVISIBLE);
        tvSeparator.setVisibility(View.INVISIBLE);
        mTvLedLegend.setVisibility(View.VISIBLE);
        mTvSatelliteLiveStatus.setText(liveStatus);
        mTvStateApproxTime.setVisibility(View.VISIBLE);
        //showing  approx times
        if (instantMeshVM.getApproxTime().isEmpty()) {
            mTvStateApproxTime.setVisibility(View.GONE);
        } else {
            mTvStateApproxTime.setText(String.format(getString(R.string.device_may_stay_in_state), instantMeshVM.getApproxTime()));
        }
        if (showingProbableReason) {
            showProbableReasonTab();
        } else {
            showTroubleshootTipsTab();
        }
        colorSatelliteStatus(liveStatus);
        setLastUpdatedTime();
    }

    /**
     * Yellow for the set-up, first-config and rebooting texts; green for connected or
     * connected-to-root; red for disconnected; slate grey otherwise.
     */
    private void colorSatelliteStatus(String status) {
        mTvSatelliteLiveStatus.setTextColor(ContextCompat.getColor(activity, R.color.slateGrey));
        if (status.equalsIgnoreCase(activity.getString(R.string.mesh_setup_in_progress)) ||
                status.equalsIgnoreCase(activity.getString(R.string.first_config_getting_applied)) ||
                status.equalsIgnoreCase(activity.getString(R.string.device_is_rebooting))) {
            mTvSatelliteLiveStatus.setTextColor(ContextCompat.getColor(activity, R.color.light_yellow));
        } else if (status.equalsIgnoreCase(getString(R.string.connected)) ||
                status.equalsIgnoreCase(activity.getString(R.string.connected_to_root))) {
            mTvSatelliteLiveStatus.setTextColor(ContextCompat.getColor(activity, R.color.tealish_Green));
        } else if (status.equalsIgnoreCase(getString(R.string.device_is_disconnected))) {
            mTvSatelliteLiveStatus.setTextColor(ContextCompat.getColor(activity, R.color.error_red));
        }
    }

    /**
     * Troubleshoot row tap, which needs write permission. Status 9 or 7 opens the mode
     * troubleshoot dialog with the firmware version. 17 and 34 explain the power situation. Any
     * other code opens the general dialog.
     */
    private void onStatusTroubleshootClick(APDashboardModel.DeviceInfo deviceInfo, View view) {
        if (NetgearUtils.isWritable(activity, true)) {
            if (getPriStatusCode(deviceInfo.getPriStatus()) == 9
                    || getPriStatusCode(deviceInfo.getPriStatus()) == 7) {
                CustomDialogUtils.openTroubleShootInsightModeDialog("AP", deviceInfo.getFirmwareVersion(),
                        activity, fragmentSelf, deviceId);
            } else if (getPriStatusCode(deviceInfo.getPriStatus()) == 17) {
                CustomDialogUtils.customAlertDialogWithGradiantBtn(activity,
                        activity.getResources().getString(R.string.troubleshoot_label),
                        activity.getResources().getString(R.string.device_status_power_source_at),
                        activity.getResources().getString(R.string.ok_caps),
                        null, true);
            } else if (getPriStatusCode(deviceInfo.getPriStatus()) == 34) {
                CustomDialogUtils.customAlertDialogWithGradiantBtn(activity,
                        activity.getResources().getString(R.string.troubleshoot_label),
                        activity.getResources().getString(R.string.
                                device_status_connected_802_3_at_only_poe_msg),
                        activity.getResources().getString(R.string.ok_caps),
                        null, true);
            } else {
                CustomDialogUtils.openTroubleShootDialog(deviceInfo.getDeviceName(), activity, fragmentSelf);
            }
        }
    }

    /**
     * Null pri updates are ignored.
     */
    private void onPriStatusChanged(String pri) {
        if (pri != null)
            showConnectedStatus(pri);
    }

    /**
     * Server error choice. OK goes back. The second button sets standalone mode in the data
     * manager and opens the SSID scan screen, but only while the fragment is attached and the
     * activity alive.
     */
    private void showServerError() {
        ChoiceDialogClickListener choiceDialogClickListener = new ChoiceDialogClickListener() {
            @Override
            public void onClickOfPositive() {
                if (activity != null && !activity.isFinishing())
                    activity.onBackPressed();

            }

            @Override
            public void onClickOfNegative() {
                if (isAdded() && activity != null && !activity.isFinishing()) {
                    instantMeshVM.getDataManager().setStandaloneMode(true);
                    Intent intent = new Intent(activity, ScanSSIDOptionScreen.class);
                    startActivity(intent);
                }
            }
        };
        CustomDialogUtils.customChoiceDialog(activity, "", activity.getResources().
                        getString(R.string.server_not_responding)
                , activity.getResources().getString(R.string.ok), activity.
                        getResources().getString(R.string.looking_for_airbridge_device),
                choiceDialogClickListener);
    }

    /**
     * Mode "3" hides the satellite label, separator and LED legend. Other modes show them with a
     * bar separator.
     */
    private void updateSatelliteVisibility(String meshMode) {
        if ("3".equalsIgnoreCase(meshMode)) {
            tvSatelliteAp.setVisibility(View.GONE);
            mTvLedLegend.setVisibility(View.GONE);
            tvSeparator.setVisibility(View.GONE);
        } else {
            tvSatelliteAp.setVisibility(View.VISIBLE);
            tvSeparator.setVisibility(View.VISIBLE);
            tvSeparator.setText("|");
            mTvLedLegend.setVisibility(View.VISIBLE);
        }
    }

    private void showOlderFirmwareDialog() {
        CustomDialogUtils.customAlertDialogWithGradiantBtn(activity,
                "", activity.getResources().
                        getString(R.string.older_firmware_message), activity.getResources().
                        getString(R.string.ok), null, true);
    }

    private void showLocateHelp() {
        String locateDev = activity.getResources().getString(R.string.locate_device);
        CustomDialogUtils.customAlertDialogWithGradiantBtn(activity,
                locateDev, getString(R.string.locate_device_help_txt), activity.getResources().
                        getString(R.string.ok_got_it), null, true);
    }

    @Override
    public void updatedSelectedApPortList(@Nullable List<String> selectedPortList) {
    }
}

/*
 * Shows the dashboard for one device: it reads the device's identifiers from the fragment
 * arguments, asks the injected MhsInfoVM for its details and fills the screen's text views when
 * they arrive. fetchMhsDetails calls the view model, which answers in one of two ways: through the
 * observed details LiveData into onMhsDetailsReceived, or through handleErrorMessage, because this
 * fragment is registered as its navigator. A successful answer enables the action controls, while
 * any error shows a dialog and disables them. Reboot and factory reset go through a confirmation
 * dialog, then a JSON body, then a second view model call whose result is observed in
 * onRebootResponse. Other controls open further screens and pass serialNumber, deviceName and
 * deviceId along.
 */
package com.android.netgeargenie.mhs;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.android.netgeargenie.R;
import com.android.netgeargenie.control.DeviceImageSaveControl;
import com.android.netgeargenie.control.HeaderManagerWithEditName;
import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.data.model.api.CommonPostApiResponse;
import com.android.netgeargenie.fragment.BaseFragment;
import com.android.netgeargenie.fragment.DevicesNotificationsFragment;
import com.android.netgeargenie.fragment.ShareDiagnosticsFragment;
import com.android.netgeargenie.iclasses.ChoiceDialogClickListener;
import com.android.netgeargenie.iclasses.HeaderWithEditNameClickListener;
import com.android.netgeargenie.mhs.about.MhsAbout;
import com.android.netgeargenie.mhs.statistics.MhsStatistics;
import com.android.netgeargenie.models.GetDeviceListModel;
import com.android.netgeargenie.troubleshoot.TroubleshootOptionActivity;
import com.android.netgeargenie.utils.CommonCodeUtils;
import com.android.netgeargenie.utils.CustomDialogUtils;
import com.android.netgeargenie.utils.NetgearUtils;
import com.android.netgeargenie.utils.ShowCommonErrorMessageNavigator;
import com.android.netgeargenie.view.MainDashBoard;
import com.android.netgeargenie.view.RemoveDeviceWarning;
import com.android.netgeargenie.view.components.CustomTextView;
import com.android.netgeargenie.view.components.SuperSwipeRefreshLayout;
import com.torvilor.commonaccount.CommonAccountManager;

import dagger.android.support.AndroidSupportInjection;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the single click handler for every tappable view registered in initViews, switching on
 * the view id in onClick.
 */
public class MhsInfo extends BaseFragment implements View.OnClickListener, ShowCommonErrorMessageNavigator {
    private static final String TAG = MhsInfo.class.getSimpleName();
    /**
     * Supplies the currently selected network shown as the header subheading; it is filled by
     * AndroidSupportInjection in onCreateView.
     */
    @Inject
    DataManager dataManager;
    @BindView(R.id.mMhsLayoutDiagnostics)
    LinearLayout mMhsLayoutDiagnostics;
    @BindView(R.id.mTvTabDiagnostics)
    CustomTextView mTvTabDiagnostics;
    @BindView(R.id.mRlTabInLeft)
    RelativeLayout mRlTabInLeft;
    @BindView(R.id.mRlTabInRight)
    RelativeLayout mRlTabInRight;
    @BindView(R.id.loading_bar)
    RelativeLayout mRlLoadingBar;
    @BindView(R.id.mTvMhsDeviceStatus)
    CustomTextView mTvMhsDeviceStatus;
    @BindView(R.id.mTvLastRefreshValue)
    CustomTextView mTvLastRefreshValue;
    @BindView(R.id.mTvMhsAbout)
    CustomTextView mTvMhsAbout;
    @BindView(R.id.mTvMhsStatisics)
    CustomTextView mTvMhsStatisics;
    @BindView(R.id.mTvMhsRemove)
    CustomTextView mTvMhsRemove;
    @BindView(R.id.mTvMhsReboot)
    CustomTextView mTvMhsReboot;
    @BindView(R.id.mTvMhsModelValue)
    CustomTextView mTvMhsModelValue;
    @BindView(R.id.mTvMhsMacValue)
    CustomTextView mTvMhsMacValue;
    @BindView(R.id.mTvMhsUptimeValue)
    CustomTextView mTvMhsUptimeValue;
    @BindView(R.id.mTvMhsFirmwareValue)
    CustomTextView mTvMhsFirmwareValue;
    @BindView(R.id.mTvMhsIpAddressValue)
    CustomTextView mTvMhsIpAddressValue;
    @BindView(R.id.mTvMhsImeiValue)
    CustomTextView mTvMhsImeiValue;
    @BindView(R.id.mTvMhsMobileNumberValue)
    CustomTextView mTvMhsMobileNumberValue;
    @BindView(R.id.mTvMhsBatteryValue)
    CustomTextView mTvMhsBatteryValue;
    @BindView(R.id.mIvMhsDevice)
    ImageView mIvMhsDevice;
    @BindView(R.id.mMhsRefreshLayout)
    SuperSwipeRefreshLayout mMhsRefreshLayout;
    @BindView(R.id.loading_progress)
    ProgressBar mPBarSwipeRefresh;
    @BindView(R.id.mLlMhsWifiNetworks)
    LinearLayout mLlMhsWifiNetworks;
    @BindView(R.id.mLlMhsShareDiagnostics)
    LinearLayout mLlMhsShareDiagnostics;
    @BindView(R.id.mLlMhsFactorReset)
    LinearLayout mLlMhsFactorReset;
    @BindView(R.id.mTvWifiNetworks)
    CustomTextView mTvWifiNetworksCount;
    @BindView(R.id.mTvConnectedClientsCount)
    CustomTextView mTvConnectedClientsCount;
    @BindView(R.id.mRlNewFirmwareAvailable)
    RelativeLayout mRlNewFirmwareAvailable;
    @BindView(R.id.notification_rel)
    RelativeLayout mRlNotification;
    @BindView(R.id.mLlMhsTroubleshoot)
    LinearLayout mLlMhsTroubleshoot;
    @BindView(R.id.mLlMhsTraffic)
    LinearLayout mLlMhsTraffic;
    @BindView(R.id.mLlLastRefreshed)
    LinearLayout mLlLastRefreshed;
    @BindView(R.id.mLlMhsConnectedClients)
    LinearLayout mLlMhsConnectedClients;
    @BindView(R.id.edit_name_rl)
    RelativeLayout mRlEditName;
    /**
     * Returned by ButterKnife.bind in initViews. onDestroyView unbinds it, which sets the bound
     * view fields to null, so callbacks that can run later check mMhsRefreshLayout before touching
     * views.
     */
    Unbinder unbinder;
    /**
     * Receives this fragment as its navigator in initViews and carries both the details request
     * and the reset or reboot request.
     */
    @Inject
    MhsInfoVM viewModel;
    private View rootView;
    /**
     * Device entry passed in under the "MHS" argument; it also provides the network id sent to the
     * notifications screen.
     */
    private GetDeviceListModel deviceListModel;
    private Activity activity;
    /**
     * These start as empty strings and keep those values when the fragment has no arguments;
     * getBundleData overwrites them from the model and the "device_id" argument.
     */
    private String deviceName = "", serialNumber = "", deviceId = "", deviceModel = "";
    /**
     * Holds the last details payload received; it is forwarded to the about and statistics screens
     * and is null until the first successful response.
     */
    private MhsDetailsResponseModel.Details mhsDetails;
    /**
     * Cleared by dismissPullToRefresh; onRefreshDashboard starts a fetch only while it is false.
     */
    private boolean refreshInProgress = false;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Injection has to run before initViews and manageHeaderView, which use viewModel and
        // dataManager. The calls below also depend on their order: arguments are read before
        // initViews loads the image for deviceModel, and views are bound there before the header,
        // tabs and listeners touch them.
        AndroidSupportInjection.inject(this);
        rootView = inflater.inflate(R.layout.mhs_info, container, false);
        // Kept in a field that most helpers use for resources, dialogs and intents.
        activity = getActivity();

        //Get bundle data
        getBundleData();

        //initialize views
        initViews();

        //manage header
        manageHeaderView();

        //setup tab
        setupTabs();

        //set click
        assignClicks();

        //observe view model
        observeViewModel();

        return rootView;
    }

    /**
     * This method dismiss the pull to refresh.
     */
    private void dismissPullToRefresh() {
        // The flag is reset first so that a later pull can start a new fetch even when the views
        // are already gone.
        refreshInProgress = false;
        // After onDestroyView the bound views are null, so a late view model callback only clears
        // the flag.
        if (mMhsRefreshLayout != null) {
            if (mMhsRefreshLayout.isRefreshing()) {
                mMhsRefreshLayout.setRefreshing(false);
            }
            // Both the loading bar and its progress spinner are hidden along with the swipe
            // indicator.
            mRlLoadingBar.setVisibility(View.GONE);
            mPBarSwipeRefresh.setVisibility(View.GONE);
        }
    }

    /**
     * Pull-to-refresh entry point: it shows the swipe spinner, loading bar and progress bar, then
     * requests fresh details. The indicators are cleared later by onMhsDetailsReceived or
     * handleErrorMessage. If refreshInProgress is set, it only dismisses the indicators instead of
     * fetching again.
     */
    public void onRefreshDashboard() {
        NetgearUtils.showLog(TAG,"Swipe to refresh called");
        if(!refreshInProgress){
            if (mMhsRefreshLayout != null) {
                // The layout is switched into refreshing only when it is not already in that
                // state, which a user pull may already have done.
                if (!mMhsRefreshLayout.isRefreshing()) {
                    mMhsRefreshLayout.setRefreshing(true);
                }
                mRlLoadingBar.setVisibility(View.VISIBLE);
                mPBarSwipeRefresh.setVisibility(View.VISIBLE);
            }
            fetchMhsDetails();
        }else{
            dismissPullToRefresh();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The dashboard's shared footer and header are hidden because this screen draws its own
        // header through HeaderManagerWithEditName.
        MainDashBoard.getInstance().manageFooterVisibility(false);
        MainDashBoard.getInstance().manageHeaderVisibility(false);

        // Each resume re-fetches, but only when MainDashBoard reports a fragment of this type as
        // the current one; otherwise the request is skipped and only a log line is written.
        if (MainDashBoard.currentFragment instanceof MhsInfo) {
            // Clears the shared header's progress loader before the screen's own refresh
            // indicators are shown.
            HeaderManagerWithEditName.getInstance().setProgressLoader(false);

            if (mMhsRefreshLayout != null) {
                if (!mMhsRefreshLayout.isRefreshing()) {
                    mMhsRefreshLayout.setRefreshing(true);
                }
                mRlLoadingBar.setVisibility(View.VISIBLE);
                mPBarSwipeRefresh.setVisibility(View.VISIBLE);
            }
            fetchMhsDetails();
        }else{
            NetgearUtils.showLog(TAG,"last element is not MHS Info fragment");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind clears the ButterKnife-bound fields, and nulling unbinder keeps a later call from
        // unbinding a second time.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    /**
     * This method assign clicks.
     */
    private void assignClicks() {
        // Only onRefresh does any work; the distance and enable callbacks just log their values.
        mMhsRefreshLayout.setOnPullRefreshListener(new SuperSwipeRefreshLayout.OnPullRefreshListener(){
            @Override
            public void onPullDistance(int distance) {
                NetgearUtils.showLog(TAG,"Swipe to onPullDistance called : "+distance);
            }

            @Override
            public void onPullEnable(boolean enabled) {
                NetgearUtils.showLog(TAG,"Swipe to onPullEnable  called : "+enabled);
            }

            @Override
            public void onRefresh() {
                onRefreshDashboard();
            }
        });
    }


    /**
     * This method fetches mhs details
     */
    private void fetchMhsDetails() {
        // Offline requests never reach the view model: the indicators are cleared and
        // handleErrorMessage shows the no-connection text, which also puts the screen into its
        // disabled state.
        if (NetgearUtils.isOnline(activity)) {
            // The answer comes back later, through the LiveData observed in observeViewModel or
            // through handleErrorMessage.
            viewModel.callGetMhsDeviceDetails(deviceId);
        } else {
            dismissPullToRefresh();
            handleErrorMessage(activity.getResources().getString(R.string.no_internet_connection));
        }
    }


    /**
     * Binds views, wires the pull-to-refresh header, loads the device image and registers this
     * fragment as the click handler. It needs rootView and deviceModel to be set first, so
     * onCreateView calls it after inflating and after getBundleData.
     */
    private void initViews() {
        //Get activity
        activity = getActivity();
        //Bind views
        unbinder = ButterKnife.bind(this, rootView);
        // Set navigator on view model
        viewModel.setNavigator(this);

        // Pull to refresh view
        final LayoutInflater mInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent; the refresh layout takes it as its header view a few steps
        // below.
        final View headerView = mInflater.inflate(R.layout.lay_pull_to_refresh_device_dashboard, null);
        // Set progress loader
        mRlLoadingBar = rootView.findViewById(R.id.loading_bar);
        // Set progress loader
        mPBarSwipeRefresh = rootView.findViewById(R.id.loading_progress);
        CommonCodeUtils.setColorFilter(mPBarSwipeRefresh.getIndeterminateDrawable(), ContextCompat.getColor(activity, R.color.white_opacity));
        mRlLoadingBar.setBackground(ContextCompat.getDrawable(activity, R.drawable.gradient_header_black));
        // Change the used header view
        mMhsRefreshLayout.setDefaultCircleBackgroundColor(R.color.transparent);
        mMhsRefreshLayout.setDefaultCircleProgressColor(R.color.transparent);
        mMhsRefreshLayout.setDefaultCircleShadowColor(R.color.transparent);
        mMhsRefreshLayout.setTargetScrollWithLayout(false);
        mMhsRefreshLayout.setHeaderView(headerView);


        // Load device image
        loadDeviceImage(deviceModel);

        //assign click listeners
        mTvMhsAbout.setOnClickListener(this);
        // Each listener registered here routes to onClick. mTvMhsRemove is registered like the
        // others, but disableViews never turns it off.
        mTvMhsStatisics.setOnClickListener(this);
        mTvMhsRemove.setOnClickListener(this);
        mTvMhsReboot.setOnClickListener(this);
        mLlMhsFactorReset.setOnClickListener(this);
        mLlMhsWifiNetworks.setOnClickListener(this);
        mLlMhsShareDiagnostics.setOnClickListener(this);
        mLlMhsTroubleshoot.setOnClickListener(this);
        mLlMhsConnectedClients.setOnClickListener(this);
        mLlMhsTraffic.setOnClickListener(this);
        mRlNotification.setOnClickListener(this);
    }

    /**
     * This method fetches bundle data.
     */
    private void getBundleData() {
        // Starts from an empty model, so deviceListModel holds an object even when the arguments
        // carry no "MHS" entry.
        deviceListModel = new GetDeviceListModel();
        Bundle bundle1 = getArguments();
        if (bundle1 != null) {
            if (bundle1.containsKey("MHS")) {
                // getSerializable may yield null, and the check below guards against that before
                // the fields are copied.
                deviceListModel = (GetDeviceListModel) bundle1.getSerializable("MHS");
            }
            // With no "MHS" entry the empty model's getters are read instead, so the fields take
            // whatever those getters return.
            if (null != deviceListModel) {
                deviceName = deviceListModel.getDeviceName();
                deviceId = deviceListModel.getDeviceId();
                deviceModel = deviceListModel.getDeviceModel();
                serialNumber=deviceListModel.getDeviceSerial();
            }
            // An explicit "device_id" argument wins over the model's id; for example, a model id A
            // together with a device_id of B leaves deviceId as B.
            if (bundle1.containsKey("device_id")) {
                deviceId = bundle1.getString("device_id");
            }
        }
    }

    /**
     * This method remove device.
     */
    private void removeDevice() {
        // The warning screen is pushed only when NetgearUtils.isWritable returns true; it receives
        // the serial and name that identify the device.
        if (NetgearUtils.isWritable(activity, true)) {
            Bundle bundle = new Bundle();
            bundle.putString("serialNo", serialNumber);
            bundle.putString("deviceName", deviceName);
            RemoveDeviceWarning removeDeviceWarning = new RemoveDeviceWarning();
            removeDeviceWarning.setArguments(bundle);
            MainDashBoard.getInstance().pushFragments("tab_device_bar", removeDeviceWarning, true);
        }
    }

    /**
     * This method disables views.
     */
    private void disableViews() {
        // The error path can run after the view is gone, so nothing is touched unless an activity
        // is held, the fragment is added and its view exists.
        if (null != activity && isAdded() && getView() != null) {
            // When there is no device name, the header shows the model string instead.
            if (deviceName.isEmpty()) {
                NetgearUtils.showLog(TAG, "disableAllViews");
                HeaderManagerWithEditName.getInstance().setHeading(true, deviceModel, activity);
            }
            mTvMhsDeviceStatus.setText(activity.getResources().getString(R.string.pending_verification));
            mTvMhsDeviceStatus.setTextColor(ContextCompat.getColor(activity, R.color.slateGrey));
            mTvMhsModelValue.setText(deviceModel);
            // Records an event carrying the status text just set, the constant "SW" and the model.
            NetgearUtils.airshipEventTrack(mTvMhsDeviceStatus.getText().toString(), "SW", deviceModel);
            // Ten controls are disabled here. The remove action is not among them, so removal
            // stays reachable while details are unavailable.
            mLlMhsConnectedClients.setEnabled(false);
            mLlMhsWifiNetworks.setEnabled(false);
            mTvMhsStatisics.setEnabled(false);
            mTvMhsReboot.setEnabled(false);
            mTvMhsAbout.setEnabled(false);
            mLlMhsShareDiagnostics.setEnabled(false);
            mLlMhsFactorReset.setEnabled(false);
            mRlNotification.setEnabled(false);
            mLlMhsTroubleshoot.setEnabled(false);
            mLlMhsTraffic.setEnabled(false);
        }
    }

    /**
     * This method enable views.
     */
    private void enableViews() {
        // Re-enables exactly the ten controls that disableViews turns off, but only while the
        // hosting activity exists, is not finishing and the fragment is added.
        if (getActivity() != null && !getActivity().isFinishing() && isAdded()) {
            mLlMhsConnectedClients.setEnabled(true);
            mLlMhsWifiNetworks.setEnabled(true);
            mTvMhsStatisics.setEnabled(true);
            mTvMhsReboot.setEnabled(true);
            mTvMhsAbout.setEnabled(true);
            mLlMhsShareDiagnostics.setEnabled(true);
            mLlMhsFactorReset.setEnabled(true);
            mRlNotification.setEnabled(true);
            mLlMhsTroubleshoot.setEnabled(true);
            mLlMhsTraffic.setEnabled(true);
        }
    }

    /**
     * This methods open notifications
     */
    private void openNotifications() {
        Bundle bundle = new Bundle();
        bundle.putString("serialNo", serialNumber);
        bundle.putString("deviceName", deviceName);
        // network_id is read from deviceListModel rather than from a field of its own, unlike the
        // other identifiers.
        bundle.putString("network_id", deviceListModel.getNetworkId());
        bundle.putString("device_id", deviceId);
        DevicesNotificationsFragment devicesNotificationsFragment = new DevicesNotificationsFragment();
        devicesNotificationsFragment.setArguments(bundle);
        MainDashBoard.getInstance().pushFragments("tab_device_bar", devicesNotificationsFragment, true);
    }

    /**
     * This method open client list screen
     */
    private void openClientList() {
        // The client list, traffic and troubleshoot screens are started as separate activities and
        // receive the identifiers as intent extras rather than through a fragment bundle.
        Intent intent = new Intent(getActivity(), MhsClientListScreen.class);
        intent.putExtra("serialNo", serialNumber);
        intent.putExtra("deviceName", deviceName);
        intent.putExtra("deviceId", deviceId);
        startActivity(intent);
    }

    /**
     * This method setup header view.
     */
    private void manageHeaderView() {
        NetgearUtils.showLog(TAG, "manageHeaderView");
        // The header is built inside rootView with no center view, and createHeaderListener
        // handles its taps. The heading shows deviceName and the subheading shows the selected
        // network from dataManager.
        HeaderManagerWithEditName.getInstance().initializeMultiTitleHeaderView(null, rootView, false, createHeaderListener());
        HeaderManagerWithEditName.getInstance().setHeading(true, deviceName, activity);
        HeaderManagerWithEditName.getInstance().setSubHeading(true, dataManager.getCurrentSelectedNetwork(), activity);
        HeaderManagerWithEditName.getInstance().setLeftSideHeaderView(true, false, R.drawable.back, "");
        HeaderManagerWithEditName.getInstance().setRightSideHeaderView(true, false, R.drawable.icon_info, "");
        // The notification icon is shown and the edit-name area is hidden, so the name cannot be
        // edited from this screen.
        mRlNotification.setVisibility(View.VISIBLE);
        mRlEditName.setVisibility(View.GONE);
        //manage visibility
        HeaderManagerWithEditName.getInstance().manageLogCountVisibility(View.GONE);
    }

    /**
     * This method return header listener.
     *
     * @return Returns header listener
     */
    private HeaderWithEditNameClickListener createHeaderListener() {
        return new HeaderWithEditNameClickListener() {
            @Override
            public void onClickOfHeaderCenterView() {
                // Not required
            }

            @Override
            public void onClickOfHeaderLeftView() {
                // Goes back only while the activity still exists and is not finishing.
                if (null != activity && !activity.isFinishing()) {
                    activity.onBackPressed();
                }
            }

            @Override
            public void onClickOfHeaderRightView() {
                // The serial is handed to CommonAccountManager before the support SDK starts. The
                // please-wait dialog stays up until the SDK's completion callback runs
                // hideProgressDialog.
                CommonAccountManager.getInstance().setDeviceSerialNumber(serialNumber);
                showHideProgressDialog(getString(R.string.please_wait), View.VISIBLE);
                CommonAccountManager.getInstance().startSupportSDK(getActivity(), () ->
                        hideProgressDialog());
            }

            /**
             * This method hide progress dialog.
             */
            private void hideProgressDialog() {
                // Empty text together with GONE hides the dialog shown in
                // onClickOfHeaderRightView.
                showHideProgressDialog("", View.GONE);
            }
        };
    }

    /**
     * This method setup tabs visibility
     */
    private void setupTabs() {
        // Marks the diagnostics tab as selected: its text and left indicator take the barney
        // colour, while the right side stays white.
        mMhsLayoutDiagnostics.setVisibility(View.VISIBLE);
        mTvTabDiagnostics.setTextColor(ContextCompat.getColor(activity, R.color.barney));
        mRlTabInLeft.setBackgroundColor(ContextCompat.getColor(activity, R.color.barney));
        mRlTabInRight.setBackgroundColor(ContextCompat.getColor(activity, R.color.white));
    }

    /**
     * This method loads device image.
     *
     * @param device_model Device model
     */
    private void loadDeviceImage(String device_model) {
        // Delegates to DeviceImageSaveControl, which is given the activity, the model and
        // mIvMhsDevice as the target view.
        DeviceImageSaveControl.getInstance().downloadImagesUsingGlide(activity, device_model, mIvMhsDevice);
    }

    /**
     * This methods observe view model.
     */
    private void observeViewModel() {
        // Both observers are tied to the view lifecycle, so updates stop once the view is
        // destroyed, and a recreated view registers fresh ones in onCreateView.
        viewModel.getMutableMhsDetailsResponse().observe(getViewLifecycleOwner(), this::onMhsDetailsReceived);
        viewModel.resetRebootSuccess.observe(getViewLifecycleOwner(), this::onRebootResponse);
    }

    /**
     * This methods fetches response from view model.
     */
    private void onMhsDetailsReceived(MhsDetailsResponseModel.Details payload) {
        // A null payload is ignored, which leaves the refresh indicators in whatever state they
        // were.
        if (payload != null) {
            // Stored for the about and statistics screens before the views are refreshed.
            mhsDetails = payload;
            dismissPullToRefresh();
            enableViews();
            setLastUpdatedTime();
            // Runs after setLastUpdatedTime and receives the same last-refresh view, so anything
            // it writes there replaces the local time. It is also given the troubleshoot row and
            // the last-refreshed container.
            CommonCodeUtils.updateDeviceStatus(activity, payload.getPriStatus(), payload.getLastSeen(), mTvMhsDeviceStatus, mTvLastRefreshValue, mLlMhsTroubleshoot, "MHS", deviceModel, mLlLastRefreshed);

            mTvMhsModelValue.setText(payload.getModel());
            mTvMhsMacValue.setText(payload.getMacAddress());
            mTvMhsUptimeValue.setText(payload.getUpTime());
            mTvMhsFirmwareValue.setText(payload.getFwVersion());
            mTvMhsIpAddressValue.setText(payload.getIpAddress());
            mTvMhsImeiValue.setText(payload.getImei());
            mTvMhsMobileNumberValue.setText(payload.getMobileNo());
            // Combines charge level and status; for example, 80 with Charging gives "80%
            // Charging".
            String strBatteryValue = payload.getBatteryChargeLevel() + "% " + payload.getBatteryStatus();
            mTvMhsBatteryValue.setText(strBatteryValue);
            // Connected clients are summed over the three bands; for example, 3 on 2.4 GHz, 2 on 5
            // GHz and 0 on 6 GHz shows 5.
            int connectedClientCount = payload.getClient24GHz() + payload.getClient5GHz() + payload.getClient6Ghz();
            mTvConnectedClientsCount.setText(String.valueOf(connectedClientCount));
            // The Wi-Fi networks row shows the SSID count reported in the payload.
            mTvWifiNetworksCount.setText(String.valueOf(payload.getSsidCount()));
        }
    }

    /**
     * This method sets last refresh time.
     */
    private void setLastUpdatedTime() {
        // The current time text is followed by the localized txt_time_device_dashboard_today
        // suffix.
        final String lastRefreshed = NetgearUtils.getCurrentTimeForDeviceDashboard() + activity.getResources().getString(R.string.txt_time_device_dashboard_today);
        mTvLastRefreshValue.setText(lastRefreshed);
    }

    /**
     * This method confirms device reset or reboot.
     */
    private void confirmResetOrReboot(String mode) {
        // Mode "1" selects factory reset; any other value, which here is only ever "0", selects
        // reboot. Title, message and endpoint are chosen together, so the dialog matches the
        // request that is sent.
        if (NetgearUtils.isWritable(activity, true)) {
            String action;
            String actionMessage;
            String actionPath;
            if ("1".equalsIgnoreCase(mode)) {
                action = activity.getResources().getString(R.string.resetting_device_title);
                actionMessage = activity.getResources().getString(R.string.reset_message_txt);
                actionPath = "/MHS/reset";
            } else {
                action = activity.getResources().getString(R.string.device_reboot);
                actionMessage = activity.getResources().getString(R.string.reboot_message_text);
                actionPath = "/MHS/reboot";
            }
            final String endpoint = actionPath;
            // Nothing is sent until the positive Continue button is tapped; the negative choice
            // does nothing.
            CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, action, actionMessage, activity.getResources().getString(R.string.Continue), new ChoiceDialogClickListener() {
                @Override
                public void onClickOfPositive() {
                    sendDeviceAction(endpoint, mode);
                }

                @Override
                public void onClickOfNegative() {
                    // Nothing to do
                }
            }, true);
        }
    }

    /**
     * This methods send device action (reboot or reset) to view model.
     */
    private void sendDeviceAction(final String endpoint, final String mode) {
        // When offline, the request is dropped with a no-connection error and buildActionJson is
        // never called, so its progress dialog does not appear.
        if (NetgearUtils.isOnline(activity)) {
            // buildActionJson runs first and opens a progress dialog as a side effect; on failure,
            // handleErrorMessage hides it.
            viewModel.callSetResetRebootAPI(deviceId, endpoint, buildActionJson(mode));
        } else {
            handleErrorMessage(activity.getResources().getString(R.string.no_internet_connection));
        }
    }

    /**
     * This method open share diagnostics screen.
     */
    private void openShareDiagnostics() {
        // Gated on isWritable, like removal and troubleshooting.
        if (NetgearUtils.isWritable(activity, true)) {
            Bundle bundle = new Bundle();
            bundle.putString("serialNo", serialNumber);
            bundle.putString("deviceName", deviceName);
            bundle.putString("device_id", deviceId);
            final ShareDiagnosticsFragment shareDiagnosticsFragment = new ShareDiagnosticsFragment();
            shareDiagnosticsFragment.setArguments(bundle);
            MainDashBoard.getInstance().pushFragments("tab_device_bar", shareDiagnosticsFragment, true);
        }
    }

    /**
     * This method open traffic details
     */
    private void openTrafficDetails() {
        Intent intent = new Intent(getActivity(), MhsTrafficDetailsScreen.class);
        intent.putExtra("serialNo", serialNumber);
        intent.putExtra("deviceName", deviceName);
        intent.putExtra("deviceId", deviceId);
        startActivity(intent);
    }

    /**
     * This method opens troubleshoot screen.
     */
    private void openTroubleshoot() {
        // Requires an added fragment, a held activity and isWritable to be true; both firmware
        // flags are always sent as true.
        if (isAdded() && null != activity && NetgearUtils.isWritable(getActivity(), true)) {
            Intent intent = new Intent(activity, TroubleshootOptionActivity.class);
            intent.putExtra("serialNo", serialNumber);
            intent.putExtra("deviceName", deviceName);
            intent.putExtra("device_id", deviceId);
            intent.putExtra("dns_firmware_supported", true);
            intent.putExtra("speed_test_firmware_supported", true);
            startActivity(intent);
        }
    }

    /**
     * This method builds json payload for reset and reboot
     *
     * @param mode Reset or reboot
     * @return Json object
     */
    private JSONObject buildActionJson(final  String mode) {
        // The progress dialog's title and body follow the same choice as the confirmation: "1"
        // means reset, and any other mode means reboot.
        final String action = mode.equalsIgnoreCase("1") ? activity.getResources().getString(R.string.resetting_device_title) : activity.getResources().getString(R.string.device_reboot);
        final String actionMsg = mode.equalsIgnoreCase("1") ? activity.getResources().getString(R.string.resetting_device_message) : activity.getResources().getString(R.string.rebooting_device_message);
        // The progress dialog is shown here, before the request is sent; handleErrorMessage hides
        // it on failure.
        NetgearUtils.showProgressDialogWithTitleNBody(activity, action, actionMsg, false);

        JSONObject jsonParams = new JSONObject();
        try {
            JSONObject bodyObj = new JSONObject();
            // Reset produces {"deviceFactoryReset":{"preserverIpSettings":true}} and "0" produces
            // {"deviceReboot":{"afterSecs":2}}; any other mode leaves the object empty.
            if (mode.equalsIgnoreCase("1")) {
                bodyObj.put("preserverIpSettings", true);
                jsonParams.put("deviceFactoryReset", bodyObj);
            } else if (mode.equalsIgnoreCase("0")) {
                bodyObj.put("afterSecs", 2);
                jsonParams.put("deviceReboot", bodyObj);
            }
        } catch (JSONException error) {
            NetgearUtils.showLog(TAG, "print exception: " + error.getMessage());
        }
        return jsonParams;
    }

    /**
     * This method handles the reboot and reset response from view model.
     */
    private void onRebootResponse(CommonPostApiResponse payload) {
        // Ignored unless both the wrapper and its inner response exist.
        if (payload != null && payload.getResponse() != null) {
            String strMsg = payload.getResponse().getMessage();
            String strCode = payload.getResponse().getResponseCode();
            // One specific response code replaces the server text with the localized
            // device_reboot_message; every other code, or an empty one, shows the server's message
            // as it is.
            if (!TextUtils.isEmpty(strCode) && strCode.equalsIgnoreCase("1020")) {
                showMessageDialog(activity.getResources().getString(R.string.device_reboot_message));
            } else {
                showMessageDialog(strMsg);
            }
        }
    }

    /**
     * This method shows message dialog.
     */
    private void showMessageDialog(String message) {
        // An untitled dialog with an OK button and no listener, so tapping OK only closes it.
        CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, "", message, activity.getResources().getString(R.string.ok), null, true);
    }

    /**
     * This methods handles error message.
     */
    @Override
    public void handleErrorMessage(Object... object) {
        // Any error first hides the progress dialog opened by buildActionJson and the refresh
        // indicators.
        NetgearUtils.hideProgressDialog();
        dismissPullToRefresh();
        String strMessage = activity.getResources().getString(R.string.some_error_occured_please_try), title = "";
        boolean isRebootResponse = false;
        // Expected arguments are an optional message string, then an optional boolean that marks a
        // reboot response. With no arguments, the generic try-again text is used and the title
        // stays empty.
        if (object != null && object.length > 0) {
            strMessage = (String) object[0];
            if(object.length > 1){
                isRebootResponse = (boolean)object[1];
            }
        }
        // Only reboot errors get the REBOOT title, and the same flag is passed as the dialog's
        // last argument.
        if(isRebootResponse){
            title = activity.getResources().getString(R.string.REBOOT);
        }
        CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, title, strMessage, activity.getResources().getString(R.string.ok), null, isRebootResponse);
        // Every error, including offline and reboot failures, leaves the screen in its
        // pending-verification, disabled state until a later details response enables it again.
        disableViews();
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the view id for every listener set in initViews; unknown ids are ignored.
        switch (v.getId()) {
            case R.id.mLlMhsWifiNetworks:
                // The Wi-Fi networks screen receives only the device id.
                Intent intent = new Intent(activity, MhsWifiNetworks.class);
                intent.putExtra("deviceId", deviceId);
                startActivity(intent);
                break;
            case R.id.mLlMhsConnectedClients:
                // Open client fragment
                openClientList();
                break;
            case R.id.mLlMhsFactorReset:
                // Methods display confirmation dialog for device reset
                confirmResetOrReboot("1");
                break;
            case R.id.mLlMhsShareDiagnostics:
                // Method open share diagnostics fragment
                openShareDiagnostics();
                break;
            case R.id.mTvMhsAbout:
                // Open about details screen
                Intent intentAbout = new Intent(activity, MhsAbout.class);
                // mhsDetails is passed as it is, which is null before the first details response.
                intentAbout.putExtra("mhsModel", mhsDetails);
                startActivity(intentAbout);
                break;
            case R.id.mTvMhsStatisics:
                // Open statistics screen
                Intent intentStatistics = new Intent(activity, MhsStatistics.class);
                intentStatistics.putExtra("mhsModel", mhsDetails);
                startActivity(intentStatistics);
                break;
            case R.id.mTvMhsReboot:
                // Methods display confirmation dialog for device reboot
                confirmResetOrReboot("0");
                break;
            case R.id.mTvMhsRemove:
                // Open remove device screen
                removeDevice();
                break;
            case R.id.notification_rel:
                // Open notifications
                openNotifications();
                break;
            case R.id.mLlMhsTraffic:
                // Open traffic details
                openTrafficDetails();
                break;
            case R.id.mLlMhsTroubleshoot:
                // Open Troubleshoot screen
                openTroubleshoot();
                break;
            default:
                // Nothing to do
                break;
        }
    }
}

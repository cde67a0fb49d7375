/*
 * A fragment that shows how many switches a network has and offers entries for VLAN, group port,
 * LAG, PoE schedules, STP, routing and RADIUS. On every resume it disables the entries and asks
 * NetworkDeviceListVM for the device list. The observed result counts the switches and enables the
 * entries again. Group port, LAG, STP and RADIUS first store a key in pendingScreen and then ask
 * WiredPortScreensVm to check its data. The view model calls back through the WiredNavigator
 * methods, which ends in moveToNextScreen opening the activity chosen by that key. isResumed stops
 * results from updating the UI while the fragment is paused.
 */
package com.android.netgeargenie.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.android.netgeargenie.R;
import com.android.netgeargenie.appcontroller.AppController;
import com.android.netgeargenie.control.HeaderViewManager;
import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.fragment.BaseFragment;
import com.android.netgeargenie.iclasses.HeaderViewClickListener;
import com.android.netgeargenie.models.GetDeviceListModel;
import com.android.netgeargenie.models.SwitchPortInfoModel;
import com.android.netgeargenie.networkdevicelist.NetworkDeviceListNavigator;
import com.android.netgeargenie.networkdevicelist.NetworkDeviceListVM;
import com.android.netgeargenie.radiusconfiguration.RadiusConfigurationScreen;
import com.android.netgeargenie.singledevice.SingleDeviceList;
import com.android.netgeargenie.staticroute.RoutingActivity;
import com.android.netgeargenie.stp.SpanningTreeConfiguration;
import com.android.netgeargenie.utils.CustomDialogUtils;
import com.android.netgeargenie.utils.NetgearUtils;
import com.android.netgeargenie.wired.WiredNavigator;
import com.android.netgeargenie.wired.WiredPortScreensVm;

import dagger.android.support.AndroidSupportInjection;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class WiredSettings extends BaseFragment implements NetworkDeviceListNavigator, WiredNavigator {
    /**
     * Gives the name of the currently selected network, which is shown as the header subheading.
     */
    @Inject
    DataManager dataManager;
    /**
     * Set in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    @BindView(R.id.mIvArrowSwitches)
    ImageView mIvArrowSwitches;
    @BindView(R.id.mLlRadiusConf)
    LinearLayout mLlRadiusConf;
    @BindView(R.id.mLlRouting)
    LinearLayout mLlRouting;
    @BindView(R.id.mLlSTP)
    LinearLayout mLlSTP;
    @BindView(R.id.mLlPoeSchedules)
    LinearLayout mLlPoeSchedules;
    @BindView(R.id.wiredDevicesProgress)
    LinearLayout mLlWiredDevicesProgress;
    @BindView(R.id.switch_count_tv)
    TextView mTvSwitchCount;
    /**
     * Captured in initViews; nearly every method below dereferences it, so initViews must run
     * while the fragment is attached.
     */
    private Activity activity;
    private String logTag = WiredSettings.class.getSimpleName();
    /**
     * Results that arrive while this is false are dropped by handleDeviceList and
     * showNwDeviceWarningPopUpOnApi.
     */
    private boolean isResumed = true;
    /**
     * Number of switches from the last list that pass the reachability test in handleDeviceList.
     * Group port, RADIUS and STP need it to be above zero, and it is passed to PoeSchedules.
     */
    private int switchCount = 0;
    @BindView(R.id.lag_ll)
    LinearLayout mLlLag;
    @Inject
    NetworkDeviceListVM networkDeviceListVM;
    @Inject
    WiredPortScreensVm wiredPortScreensVm;
    /**
     * Every switch from the last result, reachable or not; openSwitchList passes it to
     * SingleDeviceList.
     */
    private ArrayList<GetDeviceListModel> deviceList;
    private View rootView;
    @BindView(R.id.vlan_ll)
    LinearLayout mLlVlan;
    @BindView(R.id.group_port_ll)
    LinearLayout mLlGroupPort;

    /**
     * Key of the screen to open once the view model has its port data. It is written by the open
     * methods and read in navigateToPendingScreen, with matching that ignores case.
     */
    private String pendingScreen = "";

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Injection must come before initViews, which hands the injected view models their
        // navigator.
        AndroidSupportInjection.inject(this);
        rootView = inflater.inflate(R.layout.wired_settings, container, false);
        // Views are bound before initViews, which enables and disables them.
        unbinder = ButterKnife.bind(this, rootView);
        initViews();
        // This line runs after initViews because activity is only assigned there.
        NetgearUtils.statusBarColor(activity, true);
        manageHeaderView();
        // The observers use the view lifecycle, so they are removed with the view and added again
        // for each new view.
        observeViewModel();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views; a second unbind on the same Unbinder throws.
        unbinder.unbind();
    }

    @Override
    public void onFailure(String msg) {
        // Hides any progress dialog before showing the error with a try-again button.
        NetgearUtils.hideProgressDialog();
        showErrorDialog(msg);
    }

    @Override
    public void onPause() {
        // The flag is cleared first, so any device-list result delivered after this point is
        // ignored.
        isResumed = false;
        // Cancels pending requests registered under the tag get_device_list_request_key.
        cancelDeviceListRequest();
        super.onPause();
    }

    @Override
    public void onResume() {
        NetgearUtils.showLog(logTag, "WiredSettings onResume ");
        // Hides the dashboard's footer and header, since this screen sets up its own header in
        // manageHeaderView.
        MainDashBoard.getInstance().manageFooterVisibility(false);
        MainDashBoard.getInstance().manageHeaderVisibility(false);
        isResumed = true;
        // The list is reloaded on every resume, so returning from a child screen refreshes the
        // count.
        loadDeviceList();
        super.onResume();
    }

    private void loadDeviceList() {
        if (NetgearUtils.isOnline(activity)) {

            // Entries stay disabled until updateSwitchCountUi enables them again after a result
            // arrives.
            mLlVlan.setEnabled(false);
            mLlGroupPort.setEnabled(false);
            mLlRadiusConf.setEnabled(false);

            mLlLag.setEnabled(false);
            mLlPoeSchedules.setEnabled(false);
            mLlSTP.setEnabled(false);
            // The progress row is only changed when it is not already in the target state.
            if (mLlWiredDevicesProgress.getVisibility() == View.GONE) {
                mLlWiredDevicesProgress.setVisibility(View.VISIBLE);
            }
            networkDeviceListVM.callGetDeviceListApi();
        } else {
            // When offline, only the progress row is hidden. The entries keep their state, so
            // after a fresh view the ones disabled in initViews stay disabled.
            if (mLlWiredDevicesProgress.getVisibility() == View.VISIBLE) {
                mLlWiredDevicesProgress.setVisibility(View.GONE);
            }
        }
    }

    /**
     * One handler serves all listed ids. Entries disabled during loading do not deliver clicks
     * here.
     */
    @OnClick({R.id.group_port_ll, R.id.vlan_ll, R.id.lag_ll, R.id.mLlPoeSchedules, R.id.mLlSTP, R.id.mLlRouting, R.id.switches_count_ll,
            R.id.mLlRadiusConf})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.switches_count_ll:
                openSwitchList();
                break;
            case R.id.mLlPoeSchedules:
                openPoeSchedules();
                break;
            case R.id.lag_ll:
                openLag();
                break;
            case R.id.mLlSTP:
                openStpConfiguration();
                break;
            case R.id.mLlRouting:
                // Routing and VLAN open their activities directly, with no switch-count check.
                Intent staticRouting = new Intent(activity, RoutingActivity.class);
                startActivity(staticRouting);
                break;
            case R.id.vlan_ll:
                Intent vlanScreen = new Intent(activity, VLANListScreen.class);
                startActivity(vlanScreen);
                break;
            case R.id.group_port_ll:
                openGroupPortConfig();
                break;
            case R.id.mLlRadiusConf:
                openRadiusConfiguration();
                break;

        }
    }

    private void openAddDeviceOptions() {
        Intent addDeviceOptionsIntent = new Intent(activity, AddDeviceOptionsScreen.class);
        // Tells the add-device screen that a switch is being added.
        addDeviceOptionsIntent.putExtra("deviceType", "SWITCH");
        startActivity(addDeviceOptionsIntent);
    }

    private void openGroupPortConfig() {
        // Needs at least one reachable switch; otherwise only a snackbar is shown.
        if (switchCount > 0) {
            pendingScreen = "group_port_config_wizard";
            // Navigation happens later, when the view model calls moveToNextScreen, which reads
            // the key set on the line above.
            wiredPortScreensVm.checkSwitchModelListUpdatedAndMoveNext();
        } else {
            NetgearUtils.showSnackBar(activity, activity.getResources().getString(R.string.can_not_access_group_port));
        }
    }

    private void openLag() {
        // LAG does no switch-count check before asking the view model.
        pendingScreen = "lag";
        wiredPortScreensVm.checkSwitchModelListUpdatedAndMoveNext();
    }

    private void openPoeSchedules() {
        Intent intent = new Intent(activity, PoeSchedules.class);
        // Passes the reachable-switch count, not the total shown in the label.
        intent.putExtra("Switch_count", switchCount);
        startActivity(intent);
    }

    private void initViews() {
        if (getActivity() != null) {
            // If the fragment is not attached, activity keeps its previous value.
            activity = getActivity();
        }
        mLlVlan.setEnabled(false);
        mLlPoeSchedules.setEnabled(false);
        mLlLag.setEnabled(false);
        mLlSTP = rootView.findViewById(R.id.mLlSTP);
        mLlSTP.setEnabled(false);
        mLlWiredDevicesProgress = rootView.findViewById(R.id.wiredDevicesProgress);
        mLlRouting = rootView.findViewById(R.id.mLlRouting);
        // Both view models report back to this fragment through the navigator interfaces it
        // implements.
        networkDeviceListVM.setNavigator(this);
        wiredPortScreensVm.setNavigator(this);
    }

    private void cancelDeviceListRequest() {
        AppController.getInstance().cancelPendingRequests("get_device_list_request_key");
    }

    private void openRadiusConfiguration() {
        if (switchCount > 0) {
            pendingScreen = "RadiusConfiguration";
            wiredPortScreensVm.checkSwitchModelListUpdatedAndMoveNext();
        } else {
            NetgearUtils.showSnackBar(activity, activity.getResources().getString(R.string.can_not_access_group_port));
        }
    }

    private void openStpConfiguration() {
        if (switchCount > 0) {
            pendingScreen = "stp_configurations";
            // STP uses checkOnlySwitchModelListAndMoveForward, unlike the other three entries,
            // which use checkSwitchModelListUpdatedAndMoveNext.
            wiredPortScreensVm.checkOnlySwitchModelListAndMoveForward();
        } else {
            NetgearUtils.showSnackBar(activity, activity.getResources().getString(R.string.can_not_access_group_port));
        }
    }

    private void navigateToPendingScreen(List<SwitchPortInfoModel> portInfoList) {
        // Skips navigation if the host is closing or the fragment was detached while the view
        // model was working.
        if (activity.isFinishing() || !isAdded()) {
            return;
        }
        Intent intent = new Intent();
        if (pendingScreen.equalsIgnoreCase("group_port_config_wizard")) {
            intent = new Intent(activity, GroupPortConfigWizard.class);
            intent.putExtra("fromScreen", WiredSettings.class.getSimpleName());
        } else if (pendingScreen.equalsIgnoreCase("stp_configurations")) {
            intent = new Intent(activity, SpanningTreeConfiguration.class);
        } else if (pendingScreen.equalsIgnoreCase("lag")) {
            intent = new Intent(activity, LAGScreen.class);
        } else if (pendingScreen.equalsIgnoreCase("RadiusConfiguration")) {
            intent = new Intent(activity, RadiusConfigurationScreen.class);
        }
        // The cast throws ClassCastException if the list's runtime class is not Serializable.
        intent.putExtra("port_info_list", (Serializable) portInfoList);
        activity.startActivity(intent);
    }

    private void manageHeaderView() {
        // Header taps go to the listener built in createHeaderClickListener.
        HeaderViewManager.getInstance().initializeMultiTitleHeaderView(null, rootView, false, createHeaderClickListener());
        HeaderViewManager.getInstance().setHeading(true, activity.getResources().getString(R.string.wired_settings));
        HeaderViewManager.getInstance().setSubHeading(true, dataManager.getCurrentSelectedNetwork());
        HeaderViewManager.getInstance().setLeftSideHeaderView(true, false, R.drawable.back, "");
        // The add icon on the right opens the add-device options, but only for the permitted user
        // types.
        HeaderViewManager.getInstance().setRightSideHeaderView(true, false, R.drawable.add_white_small, "");
        HeaderViewManager.getInstance().setProgressLoader(false, true);
    }

    private HeaderViewClickListener createHeaderClickListener() {
        return new HeaderViewClickListener() {
            @Override
            public void onClickOfHeaderRightView() {
                //Open Add Another Device screen.
                int userType = NetgearUtils.getUserPermissionType(activity, true, false);
                // Only permission types 1 and 3 open the add-device options; for any other type
                // the tap does nothing.
                if (userType == 1 || userType == 3) {
                    openAddDeviceOptions();
                }
            }

            @Override
            public void onClickOfHeaderLeftView() {
                activity.onBackPressed();
            }
        };
    }

    private void observeViewModel() {
        // New device lists go to handleDeviceList, and error codes go to
        // showPopupForSessionInvalidAndNoInternetAccess.
        networkDeviceListVM.getNwDeviceListMutableData().observe(getViewLifecycleOwner(), this::handleDeviceList);
        networkDeviceListVM.getErrorPopupCode().observe(getViewLifecycleOwner(), this::showPopupForSessionInvalidAndNoInternetAccess);
    }

    private void openSwitchList() {
        // With no switches loaded, the tap does nothing; the arrow is hidden in that case too.
        if (deviceList != null && !deviceList.isEmpty()) {
            NetgearUtils.showLog(logTag, " Switch List Size : " + deviceList.size());
            Bundle list = new Bundle();
            list.putSerializable("device_list", deviceList);
            list.putString("deviceType", "SW");
            SingleDeviceList singleDeviceList = new SingleDeviceList();
            singleDeviceList.setArguments(list);
            // Pushes the list fragment onto the tab_network_bar stack.
            MainDashBoard.getInstance().pushFragments("tab_network_bar", singleDeviceList, true);
        }
    }

    private void handleDeviceList(ArrayList<GetDeviceListModel> devices) {
        try {
            // While paused, the result is dropped completely, and the progress row and entries are
            // left as they were.
            if (isResumed) {
                mLlWiredDevicesProgress.setVisibility(View.GONE);
                // The count and list are reset before recounting, so entries from an earlier
                // result do not build up.
                switchCount = 0;
                deviceList = new ArrayList<>();
                // switchCount counts only reachable switches; the label shows all switches
                int totalSwitches = 0;
                if (devices != null && !devices.isEmpty()) {
                    for (int i = 0; i < devices.size(); i++) {
                        // A device counts as a switch when its type is SW or SWITCH, ignoring
                        // case. An exception inside this loop is caught below, after the progress
                        // row is hidden but before the label and entries are updated.
                        if (devices.get(i).getDeviceType().equalsIgnoreCase("SW") || devices.get(i).getDeviceType().equalsIgnoreCase("SWITCH")) {
                            deviceList.add(devices.get(i));
                            // A switch adds to switchCount only if its device status is neither 2
                            // nor 15, its remote-management value is neither "0" nor "2", and its
                            // pri status is not 43. For example, three switches where one has
                            // status 2 give switchCount 2 and totalSwitches 3.
                            if (devices.get(i).getDeviceStatus() != 2 && devices.get(i).getDeviceStatus() != 15 &&
                                    !"0".equals(devices.get(i).getRemoteMgmtSt()) && !"2".equals(devices.get(i).getRemoteMgmtSt())
                                    && 43 != devices.get(i).getPriStatus()) {
                                switchCount++;
                            }
                            totalSwitches++;
                        }
                    }
                }
                NetgearUtils.showLog(logTag, "switchCount: " + totalSwitches);
                // The label shows every switch, while switchCount, which can be smaller, decides
                // whether the gated entries open.
                updateSwitchCountUi(totalSwitches);
            }
        } catch (Exception e) {
            // Exceptions are only logged, so the screen stays as it was at the point of failure.
            NetgearUtils.showErrorLog(logTag, "print exc: " + e.getMessage());
        }
    }

    private void showErrorDialog(String errorMsg) {
        // Does nothing once the host is finishing or the fragment is detached.
        if (activity.isFinishing() || !isAdded()) {
            return;
        }
        CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, "",
                errorMsg, activity.getResources().getString(R.string.try_again), null, true);
    }

    private void updateSwitchCountUi(int sCount) {
        NetgearUtils.showLog(logTag, "updateUIAccToResult switchCount: " + sCount);
        mTvSwitchCount.setText(String.valueOf(sCount));
        // The arrow is shown only when there are switches to list, which matches openSwitchList
        // doing nothing on an empty list.
        if (deviceList != null && !deviceList.isEmpty()) {
            mIvArrowSwitches.setVisibility(View.VISIBLE);
        } else {
            mIvArrowSwitches.setVisibility(View.GONE);
        }

        // Every entry is enabled after any handled result, even an empty one; the gated entries
        // then check switchCount on click.
        mLlLag.setEnabled(true);
        mLlPoeSchedules.setEnabled(true);
        mLlSTP.setEnabled(true);
        mLlVlan.setEnabled(true);
        mLlGroupPort.setEnabled(true);
        mLlRadiusConf.setEnabled(true);
    }

    @Override
    public void manageNwDeviceFalseResponse() {
        // A failed response is handled like an empty list: the count is 0, the arrow is hidden and
        // the entries are enabled, provided the fragment is resumed.
        handleDeviceList(null);
    }

    @Override
    public void showNwDeviceWarningPopUpOnApi(String errorMsg) {
        if (isResumed) {
            mLlWiredDevicesProgress.setVisibility(View.GONE);
            // An empty or null message is replaced by the generic error text.
            if (TextUtils.isEmpty(errorMsg)) {
                errorMsg = activity.getResources().getString(R.string.some_error_occurred);
            }
            CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, "",
                    errorMsg, activity.getResources().getString(R.string.ok), null, true);
        }
    }

    @Override
    public void callPortCapabilityAPI() {
        // Called by the view model. The progress dialog shown here is closed by moveToNextScreen
        // or onFailure.
        if (!activity.isFinishing() && isAdded()) {
            if (NetgearUtils.isOnline(activity)) {
                NetgearUtils.showProgressDialog(activity, activity.getResources().getString(R.string.please_wait), false);
                wiredPortScreensVm.callModelCapabilityApi();
            } else {
                showErrorDialog(activity.getResources().getString(R.string.no_internet_connection));
            }
        }
    }

    @Override
    public void callPortInfoAPI() {
        if (!activity.isFinishing() && isAdded()) {
            if (NetgearUtils.isOnline(activity)) {
                NetgearUtils.showProgressDialog(activity, activity.getResources().getString(R.string.please_wait), false);
                wiredPortScreensVm.callPortInfoApi();
            } else {
                showErrorDialog(activity.getResources().getString(R.string.no_internet_connection));
            }
        }
    }

    @Override
    public void moveToNextScreen(List<SwitchPortInfoModel> portInfoModels) {
        // Closes the progress dialog opened by callPortCapabilityAPI or callPortInfoAPI before
        // navigating.
        NetgearUtils.hideProgressDialog();
        navigateToPendingScreen(portInfoModels);
    }
}

/*
 * Firmware screen that lists devices in an expandable list and drives firmware upgrades through
 * FirmwareManagementViewModel. onCreate injects, binds views, reads the single-device flag and
 * serial number, builds the adapter, and subscribes to the view model's device list and error
 * code. onResume then requests either one device's info or the whole list, and the observed list
 * refills the adapter and refreshes the auto-upgrade label. The activity is the view model's
 * navigator, so API failures come back through failureFirmwareApi. An upgrade starts when a
 * returned result carries FIRMWARE_START_DOWNLOAD and RESULT_OK, and status polling stops in
 * onPause.
 */
package com.android.netgeargenie.firmware;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.netgeargenie.R;
import com.android.netgeargenie.control.HeaderViewManager;
import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.firmware.firmwarepolicy.FwPolicyActivity;
import com.android.netgeargenie.models.FirmwareMgtDeviceModel;
import com.android.netgeargenie.utils.CommonHeaderCodeUtils;
import com.android.netgeargenie.utils.CustomDialogUtils;
import com.android.netgeargenie.utils.NetgearUtils;
import com.android.netgeargenie.view.BaseActivity;
import com.android.netgeargenie.view.components.CustomTextView;

import dagger.android.AndroidInjection;

import java.util.List;

import javax.inject.Inject;

public class FirmwareManagementActivity extends BaseActivity implements FirmwareNavigator {
    @BindView(R.id.mExpandableFwListView)
    ExpandableListView mExpandableFwListView;
    @BindView(R.id.mPbBar)
    ProgressBar mPbBar;
    @BindView(R.id.mLLAutoUpdate)
    LinearLayout mLLAutoUpdate;
    @BindView(R.id.mTVAutoUpdateStatus)
    CustomTextView mTVAutoUpdateStatus;
    @BindView(R.id.mViewAutoUpdateSeprator)
    View mViewAutoUpdateSeprator;
    @BindView(R.id.mRlTv)
    RelativeLayout mRlTv;
    @Inject
    FirmwareManagementViewModel viewModel;
    @Inject
    DataManager dataManager;
    private Activity activity;
    /**
     * Makes sure the in-app review prompt appears at most once per activity instance, on the first
     * device list delivered.
     */
    private boolean reviewDialogShown = false;
    private boolean singleDeviceMode;
    /**
     * serialNumber stays null unless the intent carries "serialNo"; in single-device mode it is
     * passed to the view model as it is.
     */
    private String tag = FirmwareManagementActivity.class.getSimpleName(), serialNumber;
    private FirmwareManagementAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection runs first so that viewModel and dataManager are populated before init() and
        // manageHeaderView() read them.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.firmware_management);
        ButterKnife.bind(this);
        // getIntentData must run before init, which reads singleDeviceMode to configure the
        // adapter and hide the auto-update row.
        getIntentData();
        init();
        manageHeaderView();
        observeViewModel();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here refreshes the list each time the screen returns to the foreground, for
        // example after the policy screen closes.
        loadDeviceList();
    }

    private void loadDeviceList() {
        NetgearUtils.showLog(tag, " Call Fw Device List API");
        // When offline, no request is made; the error goes through failureFirmwareApi, which also
        // hides the progress bar and shows a dialog.
        if (NetgearUtils.isOnline(activity)) {
            mPbBar.setVisibility(View.VISIBLE);
            if (singleDeviceMode)
                getViewModel().callFetFirmwareInfoForSingleDevice(serialNumber);
            else
                getViewModel().callGetFirmwareList();
        } else
            failureFirmwareApi(activity.getResources().getString(R.string.no_internet_connection));
    }

    /**
     * Receives each list the view model emits; the adapter is created in init, which onCreate runs
     * before observeViewModel registers this callback.
     */
    private void showDeviceList(List deviceList) {
        hideProgressBar();
        if (adapter != null)
            adapter.updateDeviceList(deviceList);

        updateAutoUpgradeStatus();

        if (activity != null && !reviewDialogShown) {
            NetgearUtils.showInAPPReviewDialogToUser(activity);
            reviewDialogShown = true;
        }
    }

    private void observeViewModel() {
        // Both observers are tied to this activity's lifecycle, so LiveData delivers updates only
        // while it is started and drops them after destroy.
        getViewModel().getErrorPopupCode().observe(this, this::showPopupForSessionInvalidAndNoInternetAccess);
        getViewModel().observeFirmwareDeviceList().observe(this, this::showDeviceList);
    }

    private FirmwareManagementViewModel getViewModel() {
        return viewModel;
    }

    private void getIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            if (intent.hasExtra("is_screen_for_single_device_firmware"))
                singleDeviceMode = intent.getBooleanExtra("is_screen_for_single_device_firmware", false);
            if (intent.hasExtra("serialNo"))
                serialNumber = intent.getStringExtra("serialNo");
        }
    }


    private void hideProgressBar() {
        if (mPbBar.getVisibility() == View.VISIBLE)
            mPbBar.setVisibility(View.GONE);
    }

    private void updateAutoUpgradeStatus() {
        // getIsAutoUpgrade() is the receiver of equals, so it must not return null; "1" shows "on"
        // with the extra row, and anything else shows "off" and hides the row.
        if (getViewModel().getIsAutoUpgrade().equals(FirmwareConstants.AUTO_UPGRADE_ENABLE)) {
            mTVAutoUpdateStatus.setText(getResources().getString(R.string.on));
            mRlTv.setVisibility(View.VISIBLE);
        } else {
            mTVAutoUpdateStatus.setText(getResources().getString(R.string.off));
            mRlTv.setVisibility(View.GONE);
        }
    }


    private void init() {
        activity = this;
        getViewModel().setNavigator(this);
        adapter = new FirmwareManagementAdapter(activity, singleDeviceMode);
        mExpandableFwListView.setAdapter(adapter);
        // Single-device mode hides the auto-update row and its separator, so the policy screen
        // cannot be opened from here.
        if (singleDeviceMode) {
            mLLAutoUpdate.setVisibility(View.GONE);
            mViewAutoUpdateSeprator.setVisibility(View.GONE);
        }
    }

    private void manageHeaderView() {
        HeaderViewManager.getInstance().initializeMultiTitleHeaderView(activity, null,
                false, CommonHeaderCodeUtils.manageHeaderClick(activity));
        HeaderViewManager.getInstance().setHeading(true, activity.getResources().getString(R.string.firmware));
        HeaderViewManager.getInstance().setSubHeading(true, dataManager.getCurrentSelectedNetwork());
        HeaderViewManager.getInstance().setLeftSideHeaderView(true, false, R.drawable.back, "");
        HeaderViewManager.getInstance().setRightSideHeaderView(true, false, 0, "");
        HeaderViewManager.getInstance().setProgressLoader(false, true);
    }


    @Override
    public void failureFirmwareApi(Object... message) {
        // Only the first vararg is used, and it is cast to String, so callers must pass a String
        // first; a missing or empty message falls back to the generic error text.
        String msg = "";
        hideProgressBar();
        NetgearUtils.hideProgressDialog();
        // Refreshing the label here keeps it in step with the view model even when the list
        // request failed.
        updateAutoUpgradeStatus();
        if (message != null && message.length > 0)
            msg = (String) message[0];
        if (TextUtils.isEmpty(msg))
            msg = activity.getResources().getString(R.string.some_error_occured_please_try);
        CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, "", msg, activity.getResources().getString(R.string.ok), null, true);
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Stops the view model's firmware status polling whenever the screen is paused.
        viewModel.stopFwStatusPolling();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result with request code FIRMWARE_START_DOWNLOAD (200) triggers an upgrade,
        // and every other result is just logged. Both extras are optional: without them the call
        // gets isSingle false and a null device.
        if (requestCode == FirmwareConstants.FIRMWARE_START_DOWNLOAD && resultCode == RESULT_OK) {
            if (data != null) {
                boolean isSingle = false;
                FirmwareMgtDeviceModel device = null;
                if (data.hasExtra("IS_SINGLE"))
                    isSingle = data.getBooleanExtra("IS_SINGLE", false);
                if (data.hasExtra("CurrentFwDevice"))
                    device = (FirmwareMgtDeviceModel) data.getSerializableExtra("CurrentFwDevice");

                if (NetgearUtils.isOnline(activity)) {
                    // failureFirmwareApi is the only place in this class that hides this
                    // non-cancelable dialog.
                    NetgearUtils.showProgressDialog(activity, activity.getResources().getString(R.string.upgrade_firmware), false);
                    getViewModel().callFwUpgradeAPI(isSingle, device);
                } else
                    failureFirmwareApi(activity.getResources().getString(R.string.no_internet_connection));
            }
        } else
            NetgearUtils.showErrorLog(tag, " Request Code : " + requestCode);

    }

    @OnClick(R.id.mLLAutoUpdate)
    public void onViewClicked(View view) {
        // Opens the firmware policy screen; on return, onResume reloads the list and with it the
        // auto-upgrade label.
        Intent intent = new Intent(activity, FwPolicyActivity.class);
        startActivity(intent);
    }
}

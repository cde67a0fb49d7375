/*
 * Shows the devices returned by the backup-list API for the device this screen was opened for,
 * lets the user pick one, and then either opens the backup screen or, after a confirm dialog, asks
 * the server to replace a device. Intent extras read in onCreate set the mode ("backup" or
 * "device"), the current serialNo and the flags that are passed on. onResume fetches the list
 * through the injected RMAViewModel each time the screen becomes visible. Results come back in two
 * ways: the view model's LiveData feeds onDeviceListLoaded, and the navigator callbacks onSuccess
 * and onError hide the progress dialog shown before each call.
 */
package com.android.netgeargenie.rmadevices;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.android.netgeargenie.R;
import com.android.netgeargenie.iclasses.ChoiceDialogClickListener;
import com.android.netgeargenie.models.CustomDialogBuilder;
import com.android.netgeargenie.models.DiscoveredDeviceModel;
import com.android.netgeargenie.singledevice.SingleDeviceList;
import com.android.netgeargenie.utils.CustomDialogUtils;
import com.android.netgeargenie.utils.NetgearUtils;
import com.android.netgeargenie.utils.RMAConfigBackupNavigator;
import com.android.netgeargenie.view.BaseActivity;
import com.android.netgeargenie.view.MainDashBoard;
import com.android.netgeargenie.view.components.CustomButton;

import dagger.android.AndroidInjection;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * A screen for listing all devices and its backup for performing RMA
 * operation
 */
public class RMASelectDeviceScreen extends BaseActivity implements RMAConfigBackupNavigator {

    /**
     * Set by AndroidInjection.inject in onCreate and used from setupObservers onward, so it must
     * be injected before that call.
     */
    @Inject
    RMAViewModel viewModel;

    @BindView(R.id.mRvDeviceNBackupList)
    RecyclerView mRvDeviceNBackupList;

    @BindView(R.id.mBtnNext)
    CustomButton mBtnNext;

    /**
     * Taken from the "device_list" extra and only handed on, unchanged, to the backup screen. It
     * stays an empty list when the extra is absent.
     */
    private ArrayList<DiscoveredDeviceModel> deviceList = new ArrayList<>();
    /**
     * Empty strings are the defaults when an extra is missing. With an empty selectOption the Next
     * button keeps its layout text, and onNextClicked does nothing for a selected device.
     */
    private String selectOption = "", serialNo = "", deviceName = "";
    /**
     * Only chooses which extra navigateToDashboard sends, and is passed on to the backup screen.
     */
    private boolean fromNetwork = false;
    private String deviceId = "";

    private Unbinder unbinder;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Injection runs before super.onCreate and before setupObservers, which dereferences
        // viewModel.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rma_select_device_select_backup_screen);
        // Views must be bound before setupObservers sets mBtnNext's text. getIntentData must run
        // before that call because the text depends on selectOption.
        unbinder = ButterKnife.bind(this);
        getIntentData();
        setupObservers();
    }

    @Override
    protected void onDestroy() {
        // Clears the views and click listeners bound in onCreate.
        unbinder.unbind();
        super.onDestroy();
    }

    /**
     * Navigator callback for the success path of the restore/replace request. It hides the
     * progress dialog shown by replaceDeviceWithBackup and goes to the dashboard.
     */
    @Override
    public void onSuccess(Object... args) {
        RMASelectDeviceScreen.super.showHideProgressDialog("", View.GONE);
        navigateToDashboard();
    }

    /**
     * Called when an API call fails; shows the error message in a dialog
     *
     * @param args object for arguments
     */
    @Override
    public void onError(Object... args) {
        RMASelectDeviceScreen.super.showHideProgressDialog("", View.GONE);
        String msg = getString(R.string.some_error_occured_please_try);
        // A first argument replaces the generic message, for example the no-internet text passed
        // by fetchDeviceListWithBackup.
        if (args != null && args.length > 0)
            msg = (String) args[0];
        RMASelectDeviceScreen.super.showCustomDialog(
                new CustomDialogBuilder.Builder().title("").boolIsNeedToShowTitle(false).strMsg(msg)
                        .boolIsNeedToMessage(true).btnMsg(getResources().getString(R.string.ok))
                        .boolIsNeedToShowOKBtn(true)
                        .choiceDialogClickListener(null).boolIsNeedToShowCrossButton(true).build());
    }

    @Override
    protected void onResume() {
        // Refetches in every onResume, so the list is reloaded when the user comes back from the
        // backup screen, not only on first start.
        super.onResume();
        fetchDeviceListWithBackup();
    }

    /**
     * Both the Next button and the back arrow route here, and the view id picks the action.
     */
    @OnClick({R.id.mBtnNext, R.id.mIvBackArrow})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.mBtnNext:
                onNextClicked();
                break;
            case R.id.mIvBackArrow:
                onBackPressed();
                break;
        }
    }

    /**
     * Method is used for observing the view model and setting up the next button
     */
    private void setupObservers() {
        viewModel.setNavigator(this);
        // Each value posted by the view model goes through onDeviceListLoaded, which filters it
        // and then builds the list.
        viewModel.getRmaDeviceModelMLD().observe(this, this::onDeviceListLoaded);
        // Error codes posted by the view model are handed to
        // showPopupForSessionInvalidAndNoInternetAccess.
        viewModel.getErrorPopupCode().observe(this, this::showPopupForSessionInvalidAndNoInternetAccess);
        // selectOption is already set here because getIntentData runs first. "backup" gives a Next
        // label and "device" gives the replace label.
        if (selectOption.equals("backup")) {
            mBtnNext.setText(getString(R.string.next));
        } else if (selectOption.equals("device")) {
            mBtnNext.setText(getString(R.string.txt_heading_replace_caps));
        }
    }

    /**
     * Method is used for getting the intent data
     */
    private void getIntentData() {
        Intent mIntent = getIntent();
        if (mIntent != null) {
            if (mIntent.hasExtra("selectOption")) {
                // Each field keeps its default unless its own extra is present, so a partial
                // intent leaves the other fields unchanged.
                selectOption = mIntent.getStringExtra("selectOption");
            }
            if (mIntent.hasExtra("device_list")) {
                deviceList = (ArrayList<DiscoveredDeviceModel>) mIntent.getSerializableExtra("device_list");
            }
            if (mIntent.hasExtra("serialNo"))
                serialNo = mIntent.getStringExtra("serialNo");
            if (mIntent.hasExtra("deviceName")) {
                deviceName = mIntent.getStringExtra("deviceName");
            }
            if (mIntent.hasExtra("FromNetwork")) {
                fromNetwork = mIntent.getBooleanExtra("FromNetwork", false);
            }
            if (mIntent.hasExtra("device_id")) {
                deviceId = mIntent.getStringExtra("device_id");
            }
        }
    }

    /**
     * Called when API response is got; drops the current device from the list
     *
     * @param mRmaDeviceModel RMA model
     */
    private void onDeviceListLoaded(RMADeviceModel mRmaDeviceModel) {
        // Only a non-empty list is filtered. A null or empty response goes to showDeviceList as it
        // is, which then says no device was found.
        if (mRmaDeviceModel != null && mRmaDeviceModel.getInfo() != null && !mRmaDeviceModel.getInfo().isEmpty()) {
            // Entries whose serial number equals this screen's serialNo are removed, so the device
            // being worked on is not offered as a choice. The removal is made on the model object
            // the LiveData holds.
            List<RMADeviceModel.InfoBean> rmaDeviceList = mRmaDeviceModel.getInfo();
            for (int x = 0; x < rmaDeviceList.size(); x++) {
                // Calling equals on serialNo means an entry with a null serial is simply kept.
                if (serialNo.equals(rmaDeviceList.get(x).getSerialNo())) {
                    mRmaDeviceModel.getInfo().remove(x);
                }
            }
        }
        showDeviceList(mRmaDeviceModel);
    }

    /**
     * Method for calling the API for getting the list with backup details
     */
    private void fetchDeviceListWithBackup() {
        // When offline, no request is made and onError shows the no-internet text. Otherwise the
        // progress dialog stays until showDeviceList or onError hides it.
        if (NetgearUtils.isOnline(this)) {
            showHideProgressDialog(getString(R.string.please_wait), View.VISIBLE);
            viewModel.callGetDeviceListWithBackupAPI(serialNo);
        } else {
            onError(getString(R.string.no_internet_connection));
        }
    }

    /**
     * Method for calling the replace device API
     */
    private void replaceDeviceWithBackup(RMADeviceModel.InfoBean replaceObj) {
        if (NetgearUtils.isOnline(this)) {
            showHideProgressDialog(getString(R.string.please_wait), View.VISIBLE);
            // An empty backupId with true selects the replace request. The chosen device's serial
            // goes as oldSerialNo and this screen's serialNo goes as the new serialNo.
            viewModel.callRMARestoreReplaceDeviceBackup("", replaceObj.getSerialNo(), serialNo, true);
        } else {
            onError(getString(R.string.no_internet_connection));
        }
    }

    /**
     * Opens the backup screen, or warns when the device has no backup
     */
    private void handleBackupSelection(RMADeviceModel.InfoBean backupObj) {
        // A count of zero or below shows the warning instead of opening a screen with no backups
        // to list.
        int modelSize = backupObj.getBackupCount();
        if (modelSize > 0) {
            openBackupScreen(backupObj);
        } else {
            RMASelectDeviceScreen.super.showCustomDialog(
                    new CustomDialogBuilder.Builder().title("").boolIsNeedToShowTitle(false).strMsg(getString(R.string.zero_backup_warning_msg))
                            .boolIsNeedToMessage(true).btnMsg(getString(R.string.ok)).boolIsNeedToShowOKBtn(true)
                            .choiceDialogClickListener(null).boolIsNeedToShowCrossButton(true).build());
        }
    }

    /**
     * Method for handling the next button's click event
     */
    private void onNextClicked() {
        // Reads the current LiveData value and uses the first entry flagged as selected. The
        // result is null when nothing is loaded or selected, which leads to the select-a-device
        // error.
        RMADeviceModel.InfoBean selectedObj = viewModel.getSelectedDeviceFromList(viewModel.getRmaDeviceModelMLD().getValue());
        if (selectedObj != null) {
            if (selectOption.equalsIgnoreCase("backup")) {
                handleBackupSelection(selectedObj);
            } else if (selectOption.equalsIgnoreCase("device")) {
                showReplaceDeviceDialog(selectedObj);
            }
        } else {
            onError(getString(R.string.please_select_a_device_to_continue));
        }
    }

    /**
     * Called when response of the API is got
     *
     * @param rmaDeviceModel rma model list
     */
    private void showDeviceList(RMADeviceModel rmaDeviceModel) {
        // Hides the progress dialog from fetchDeviceListWithBackup whatever the response.
        showHideProgressDialog("", View.GONE);
        if (rmaDeviceModel != null && rmaDeviceModel.getInfo() != null && !rmaDeviceModel.getInfo().isEmpty()) {
            // A new adapter and layout manager are set on each load, replacing whatever list was
            // shown before.
            final RMADeviceListAdapter adapter = new RMADeviceListAdapter(this);
            adapter.updateDeviceList(rmaDeviceModel.getInfo());
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            mRvDeviceNBackupList.setLayoutManager(layoutManager);
            mRvDeviceNBackupList.setAdapter(adapter);
        } else {
            // This dialog appears when no devices are left, for example when the only entry was
            // this screen's own device and onDeviceListLoaded removed it. OK returns to the
            // dashboard.
            CustomDialogUtils.customAlertDialogWithGradiantBtn(this, "", RMASelectDeviceScreen.super.getString(R.string.no_device_found_in_network),
                    RMASelectDeviceScreen.super.getString(R.string.ok), new ChoiceDialogClickListener() {
                        @Override
                        public void onClickOfPositive() {
                            Intent intent = new Intent(getApplicationContext(), MainDashBoard.class);
                            // CLEAR_TOP closes the activities above a MainDashBoard already in the
                            // task instead of stacking a new one on top.
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                        }

                        @Override
                        public void onClickOfNegative() {

                        }
                    }, false);
        }
    }

    /**
     * Method for opening the backup screen
     */
    private void openBackupScreen(RMADeviceModel.InfoBean replaceObj) {
        Intent rmaBackupIntent = new Intent(this, RMASelectBackupScreen.class);
        // The incoming extras are passed on, the chosen device is added under "device_model", and
        // "device_id" is the chosen device's, whose backups the next screen lists.
        rmaBackupIntent.putExtra("device_list", deviceList);
        rmaBackupIntent.putExtra("serialNo", serialNo);
        rmaBackupIntent.putExtra("device_model", replaceObj);
        rmaBackupIntent.putExtra("selectOption", selectOption);
        rmaBackupIntent.putExtra("deviceName", deviceName);
        rmaBackupIntent.putExtra("FromNetwork", fromNetwork);
        rmaBackupIntent.putExtra("device_id", replaceObj.getDeviceId());
        startActivity(rmaBackupIntent);
    }

    /**
     * Method for opening the dialog with replace message
     *
     * @param replaceObj device model
     */
    private void showReplaceDeviceDialog(RMADeviceModel.InfoBean replaceObj) {
        String newRouterName = replaceObj.getDeviceName();
        // The format receives the chosen device's name first and the name from the "deviceName"
        // extra second.
        String replaceMsg = String.format(getString(R.string.replace_device_msg), newRouterName, deviceName);
        RMASelectDeviceScreen.super.showCustomDialog(
                new CustomDialogBuilder.Builder().title(getString(R.string.replace_device)).boolIsNeedToShowTitle(true)
                        .strMsg(replaceMsg).boolIsNeedToMessage(true).btnMsg(getString(R.string.yes)).boolIsNeedToShowOKBtn(true)
                        .choiceDialogClickListener(new ChoiceDialogClickListener() {
                            @Override
                            public void onClickOfNegative() {
                            }

                            @Override
                            public void onClickOfPositive() {
                                replaceDeviceWithBackup(replaceObj);
                            }
                        }).boolIsNeedToShowCrossButton(true).build());
    }

    /**
     * Method to navigate to the dashboard
     */
    private void navigateToDashboard() {
        // Both branches return to MainDashBoard with CLEAR_TOP and differ only in the extra.
        // isFromOrbiRma is true when fromNetwork is false; otherwise fromScreen is set to
        // "SingleDeviceList".
        if (!fromNetwork) {
            Intent intent = new Intent(RMASelectDeviceScreen.this, MainDashBoard.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("isFromOrbiRma", true);
            startActivity(intent);
        } else {
            Intent intent = new Intent(RMASelectDeviceScreen.this, MainDashBoard.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("fromScreen", SingleDeviceList.class.getSimpleName());
            startActivity(intent);
        }
    }
}

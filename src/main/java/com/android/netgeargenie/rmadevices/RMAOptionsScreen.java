/*
 * Lets the user choose between a "backup" and a "device" option for a device described by the
 * launching intent, then forwards that choice and the device details to RMASelectDeviceScreen. On
 * start it reads the intent extras, sets up the header and preselects backup. It then either
 * blocks the screen when the device status marks it offline, or asks fwCompatVM for a firmware
 * compatibility check whose result returns through the navigator callbacks. Every error dialog
 * closes the activity when dismissed.
 */
package com.android.netgeargenie.rmadevices;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.android.netgeargenie.R;
import com.android.netgeargenie.control.HeaderViewManager;
import com.android.netgeargenie.iclasses.ChoiceDialogClickListener;
import com.android.netgeargenie.iclasses.HeaderViewClickListener;
import com.android.netgeargenie.models.CustomDialogBuilder;
import com.android.netgeargenie.models.DiscoveredDeviceModel;
import com.android.netgeargenie.rmadevices.fwcompatibility.FwCompatibilityNavigator;
import com.android.netgeargenie.rmadevices.fwcompatibility.FwCompatibilityVM;
import com.android.netgeargenie.utils.NetgearUtils;
import com.android.netgeargenie.view.BaseActivity;
import com.android.netgeargenie.view.SetupCompleteWithRegisteredDeviceList;
import com.android.netgeargenie.view.SetupWiFi;
import com.android.netgeargenie.view.components.CustomButton;

import dagger.android.AndroidInjection;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class RMAOptionsScreen extends BaseActivity implements FwCompatibilityNavigator {
    //region view binders
    @BindView(R.id.mIvBackupRadio)
    ImageView mIvBackupRadio;
    @BindView(R.id.mIvDeviceRadio)
    ImageView mIvDeviceRadio;
    @BindView(R.id.mBtnNext)
    CustomButton mBtnNext;
    //endregion

    @Inject
    FwCompatibilityVM fwCompatVM;

    private Activity activity;
    private Unbinder unbinder;
    private boolean setupWifi;
    /**
     * Holds "backup" or "device" once initViews runs, and onNextClicked switches on these exact
     * strings.
     */
    private String selectOption = "";
    private String deviceType = "";
    private String serialNo = "";
    private String deviceName = "";
    private ArrayList<DiscoveredDeviceModel> deviceList = new ArrayList<>();
    private boolean fromNetwork = false;
    /**
     * Defaults to 1 when the intent has no device_status, which passes the offline check in
     * loadDeviceStatus.
     */
    private int deviceStatus = 1;
    private String deviceId = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Injection comes before super.onCreate, as Dagger Android expects, so fwCompatVM is ready
        // before anything uses it.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rma_options_screen);
        // Views are bound before initViews because it touches the radios and the Next button. The
        // intent is read first because loadDeviceStatus uses deviceStatus and serialNo.
        unbinder = ButterKnife.bind(this);
        getIntentData();
        initViews();

        // Registers this screen so the view model can report back through onFwCompatSuccess or
        // onFwCompatFail.
        fwCompatVM.setNavigator(this);
    }

    @Override
    protected void onDestroy() {
        unbinder.unbind();
        super.onDestroy();
    }

    private void initViews() {
        activity = RMAOptionsScreen.this;
        selectOption = "backup";
        manageHeaderView();
        loadDeviceStatus();
        // Backup starts checked to match selectOption. The Next button state at start comes from
        // loadDeviceStatus alone.
        selectRadio(mIvBackupRadio);
    }

    private void openSelectDeviceScreen() {
        Intent intent = new Intent(activity, RMASelectDeviceScreen.class);
        intent.putExtra("selectOption", selectOption);
        // The list goes in as a Serializable extra, so DiscoveredDeviceModel must be serializable
        // for it to travel.
        intent.putExtra("device_list", deviceList);
        intent.putExtra("serialNo", serialNo);
        intent.putExtra("FromNetwork", fromNetwork);
        intent.putExtra("deviceType", deviceType);
        intent.putExtra("deviceName", deviceName);
        intent.putExtra("device_id", deviceId);
        startActivity(intent);
    }

    private void getIntentData() {
        Intent intent = getIntent();
        // Without an intent every field keeps its declared default, and each extra is read only
        // when it is present.
        if (intent == null)
            return;
        if (intent.hasExtra("isSetupWifi")) {
            setupWifi = intent.getBooleanExtra("isSetupWifi", false);
        }
        if (intent.hasExtra("device_list")) {
            deviceList = (ArrayList<DiscoveredDeviceModel>) intent.getSerializableExtra("device_list");
        }
        if (intent.hasExtra("deviceType")) {
            deviceType = intent.getStringExtra("deviceType");
        }
        if (intent.hasExtra("serialNo")) {
            serialNo = intent.getStringExtra("serialNo");
        }
        if (intent.hasExtra("deviceName")) {
            deviceName = intent.getStringExtra("deviceName");
        }
        if (intent.hasExtra("FromNetwork")) {
            fromNetwork = intent.getBooleanExtra("FromNetwork", false);
        }
        if (intent.hasExtra("device_status")) {
            deviceStatus = intent.getIntExtra("device_status", 1);
        }
        if (intent.hasExtra("device_id")) {
            deviceId = intent.getStringExtra("device_id");
        }
    }

    private void navigateToSetup() {
        // setupWifi picks SetupWiFi when true and otherwise SetupCompleteWithRegisteredDeviceList,
        // and both get the device list.
        if (setupWifi) {
            Intent intent = new Intent(activity, SetupWiFi.class);
            intent.putExtra("device_list", deviceList);
            startActivity(intent);
        } else {
            Intent intent = new Intent(activity, SetupCompleteWithRegisteredDeviceList.class);
            intent.putExtra("device_list", deviceList);
            startActivity(intent);
        }
    }

    private void resetRadioButtons() {
        mIvBackupRadio.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.radio_unchecked));
        mIvDeviceRadio.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.radio_unchecked));
    }

    private void selectRadio(ImageView view) {
        resetRadioButtons();
        view.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.radio_checked));
    }

    private void selectBackupOption() {
        // Next is enabled before the check, so tapping the option that is already chosen
        // re-enables it. Example with three devices: on backup, tapping device switches and
        // disables Next, and tapping device again skips the block and leaves Next enabled.
        setNextEnabled(true);
        if (!selectOption.equals("backup")) {
            selectOption = "backup";
            selectRadio(mIvBackupRadio);
            if (deviceList != null && deviceList.size() > 1) {
                setNextEnabled(false);
            }
        }
    }

    private void selectDeviceOption() {
        setNextEnabled(true);
        if (!selectOption.equals("device")) {
            selectOption = "device";
            selectRadio(mIvDeviceRadio);
            if (deviceList != null && deviceList.size() > 1) {
                setNextEnabled(false);
            }
        }
    }

    private void manageHeaderView() {
        HeaderViewManager.getInstance().initializeMultiTitleHeaderView(activity, null, false, createHeaderClickListener());
        HeaderViewManager.getInstance().setHeading(true, getString(R.string.rma));
        HeaderViewManager.getInstance().setLeftSideHeaderView(true, false,
                R.drawable.back, "");
        HeaderViewManager.getInstance().setRightSideHeaderView(false, false, R.drawable.add_white, "");
    }

    /**
     * The left header view acts as back, and the right one does nothing when clicked.
     */
    private HeaderViewClickListener createHeaderClickListener() {
        return new HeaderViewClickListener() {
            @Override
            public void onClickOfHeaderLeftView() {
                onBackPressed();
            }

            @Override
            public void onClickOfHeaderRightView() {
            }
        };
    }


    @OnClick({R.id.mIvBackupRadio, R.id.mIvDeviceRadio, R.id.mBtnNext})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.mIvBackupRadio:
                selectBackupOption();
                break;
            case R.id.mIvDeviceRadio:
                selectDeviceOption();
                break;
            case R.id.mBtnNext:
                onNextClicked();
                break;
        }
    }

    private void loadDeviceStatus() {
        // When activity is null or finishing, the offline check is skipped and execution falls
        // through to enabling Next and starting the compatibility check.
        if (activity != null && !isFinishing()) {
            // status 0 and 13 mean the device cannot be reached
            if (deviceStatus == 0 || deviceStatus == 13) {
                showErrorDialog(getString(R.string.device_is_offline));
                setNextEnabled(false);
                return;
            }
        }

        setNextEnabled(true);

        checkOnlineAndFetchFwCompat();
    }

    private void checkOnlineAndFetchFwCompat() {
        if (NetgearUtils.isOnline(this)) {
            showHideProgressDialog(getString(R.string.please_wait), View.VISIBLE);
            // The progress dialog stays up until one of the navigator callbacks hides it.
            fwCompatVM.callGetFwCompatibilityAPI("deviceLevel", "14", serialNo);
        } else {
            // With no connection only this dialog appears, and dismissing it closes the screen.
            showErrorDialog(getString(R.string.no_internet_connection));
        }
    }

    private void onNextClicked() {
        // Both options open the selection screen and pass the choice in the selectOption extra.
        switch (selectOption) {
            case "backup":
            case "device":
                openSelectDeviceScreen();
                break;
            case "default":
                navigateToSetup();
                break;
        }
    }

    private void showErrorDialog(String strMsg) {
        // An empty or null message falls back to the firmware upgrade text, which is how
        // onFwCompatSuccess shows that text by passing an empty string.
        String msg = getString(R.string.fw_version_upgrade_message_device_level);
        if (!TextUtils.isEmpty(strMsg)) {
            msg = strMsg;
        }
        CustomDialogBuilder customDialog = new CustomDialogBuilder.Builder()
                .title("")
                .boolIsNeedToShowTitle(false)
                .strMsg(msg)
                .boolIsNeedToMessage(true)
                .btnMsg(getResources().getString(R.string.ok))
                .boolIsNeedToShowOKBtn(true)
                .choiceDialogClickListener(new ChoiceDialogClickListener() {
                    @Override
                    public void onClickOfNegative() {
                        // Either button closes this activity, so every error shown here ends the
                        // screen.
                        finish();
                    }

                    @Override
                    public void onClickOfPositive() {
                        finish();
                    }
                })
                .boolIsNeedToShowCrossButton(true).build();

        showCustomDialog(customDialog);
    }

    @Override
    public void onFwCompatSuccess(@Nullable Object... args) {
        showHideProgressDialog("", View.GONE);

        if (args != null) {
            List<String> aModel = (List<String>) args[0];

            // a non-empty list means the firmware needs an upgrade first
            if (aModel != null && !aModel.isEmpty()) {
                showErrorDialog("");
            }
        }
    }

    @Override
    public void onFwCompatFail(@Nullable Object... args) {
        showHideProgressDialog("", View.GONE);

        // The first argument is used as the message, and a null or empty one falls back to the
        // firmware upgrade text.
        if (args != null && args.length > 0) {
            String errorMsg = (String) args[0];
            showErrorDialog(errorMsg);
        }
    }

    private void setNextEnabled(boolean status) {
        mBtnNext.setEnabled(status);
    }
}

/*
 * Loads one device's global LLDP setting into a switch, lets the user toggle it and sends it back
 * through the injected view model. onCreate fixes the order: injection, layout and view binding,
 * reading the device id from the intent, observing the view model's LiveData, then the GET
 * request, and only then attaching the switch listener. Each response delivered by the observer
 * replaces lldpSettings, which serves both as the baseline the save button compares against and as
 * the object sent on save. The save button stays disabled until the switch value differs from that
 * baseline. Users without write access get a screen whose switch and buttons do not respond to
 * clicks.
 */
package com.android.netgeargenie.pr;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.android.netgeargenie.R;
import com.android.netgeargenie.br.BrInfoNavigator;
import com.android.netgeargenie.control.HeaderViewManager;
import com.android.netgeargenie.iclasses.HeaderViewClickListener;
import com.android.netgeargenie.utils.CommonCodeUtils;
import com.android.netgeargenie.utils.NetgearUtils;
import com.android.netgeargenie.utils.ShowCommonErrorMessageNavigator;
import com.android.netgeargenie.view.BaseActivity;
import com.android.netgeargenie.view.components.CustomButton;

import dagger.android.AndroidInjection;

import javax.inject.Inject;

public class PrGeneral extends BaseActivity implements ShowCommonErrorMessageNavigator, CompoundButton.OnCheckedChangeListener, BrInfoNavigator {
    @Inject
    PRInfoVM prInfoVM;
    @BindView(R.id.mSwitchLldp)
    SwitchCompat mSwitchLldp;
    @BindView(R.id.mTvSaveButton)
    CustomButton mTvSaveButton;

    @BindView(R.id.mTvCancelButton)
    CustomButton mTvCancelButton;
    private Activity activity;
    private Unbinder unbinder;
    private String deviceId = "";
    /**
     * Current switch value as 1 (on) or 0 (off); it can also take a non-0/1 value copied from a
     * response.
     */
    private int lldpEnabled = 0;
    /**
     * Last settings received from the server; on save only its enabled value is overwritten before
     * the whole object is sent.
     */
    private GlobalLldpResponse.Details.LldpSettings lldpSettings = new GlobalLldpResponse.Details.LldpSettings();

    private void fetchLldpSettings() {
        if (NetgearUtils.isOnline(activity)) {
            NetgearUtils.showProgressDialog(activity, getResources().getString(R.string.please_wait), false);
            prInfoVM.callGetLldpApi(deviceId);
        } else {
            handleErrorMessage(activity.getResources().getString(R.string.no_internet_connection));
        }
    }

    private void saveLldpSettings() {
        if (NetgearUtils.isOnline(activity)) {
            NetgearUtils.showProgressDialog(activity, getResources().getString(R.string.please_wait), false);
            // Copies the switch value into the loaded settings so every other loaded field goes
            // back unchanged.
            lldpSettings.setEnabled(lldpEnabled);
            prInfoVM.setGlobalLldpInfo(deviceId, lldpSettings);
        } else {
            handleErrorMessage(activity.getResources().getString(R.string.no_internet_connection));
        }
    }

    private void readDeviceId() {
        Intent intent = this.getIntent();
        // Without the extra, deviceId keeps its initial value and is still passed to the API
        // calls.
        if (intent != null && intent.hasExtra("device_id")) {
            deviceId = intent.getStringExtra("device_id");
        }
    }

    private void initView() {
        activity = PrGeneral.this;
        // Must run before any view field is used; it fills the @BindView fields through the
        // generated binding class.
        unbinder = ButterKnife.bind(this);
        NetgearUtils.statusBarColor(activity, true);
        // Registers this screen as the navigator that receives the view model's failure and
        // success callbacks.
        prInfoVM.setNavigator(this);
        mTvSaveButton.setEnabled(false);
    }

    private void applyLldpResponse(GlobalLldpResponse globalLldpResponse) {
        if (globalLldpResponse.getDetails() != null && globalLldpResponse.getDetails().getLldpSettings() != null) {
            // Replaced before setChecked so that, if the switch listener is attached, the
            // comparison in enableDisableSaveButton runs against the new baseline and save stays
            // disabled.
            lldpSettings = globalLldpResponse.getDetails().getLldpSettings();
            // Only 1 shows as checked; for example an enabled value of 2 shows off, and then
            // turning the switch on and off gives 0, which differs from 2 and enables save.
            mSwitchLldp.setChecked(1 == lldpSettings.getEnabled());
            lldpEnabled = lldpSettings.getEnabled();
            mTvSaveButton.setEnabled(false);
        }
    }

    private void manageHeaderView() {
        HeaderViewManager.getInstance().initializeMultiTitleHeaderView(activity, null, false, createHeaderClickListener());
        HeaderViewManager.getInstance().setHeading(true, activity.getResources().getString(R.string.txt_heading_general));
        HeaderViewManager.getInstance().setSubHeading(false, "");
        HeaderViewManager.getInstance().setLeftSideHeaderView(true, false, R.drawable.back, "");
        HeaderViewManager.getInstance().setRightSideHeaderView(true, false, 0, "");
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            lldpEnabled = 1;
        } else {
            lldpEnabled = 0;
        }
        enableDisableSaveButton();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection happens before super.onCreate so prInfoVM is set when initView calls
        // setNavigator on it.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pr_general_tab);
        initView();
        readDeviceId();
        observeLldpData();
        manageHeaderView();
        fetchLldpSettings();
        // Attached after the fetch is started; the response arrives asynchronously, so whether its
        // setChecked call reaches onCheckedChanged depends on timing, and the baseline logic
        // handles both cases.
        bindSwitchListener();
        // A read-only user keeps the loaded view, but the switch and both buttons stop responding
        // to clicks.
        boolean isWritable = NetgearUtils.isWritable(activity, false);
        if (!isWritable) {
            mSwitchLldp.setClickable(false);
            mTvSaveButton.setClickable(false);
            mTvCancelButton.setClickable(false);
        }
    }

    @Override
    public void showFailureResponse(Object... object) {
        // Hides the progress dialog opened by fetchLldpSettings or saveLldpSettings before the
        // failure dialog appears.
        showHideProgressDialog("", View.GONE);
        CommonCodeUtils.showFailureDialog(activity, true, object);
    }

    @Override
    public void onSuccessResponse(String message) {

    }

    @Override
    public void handleErrorMessage(Object... error) {

    }

    @OnClick({R.id.mTvSaveButton, R.id.mTvCancelButton})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mTvSaveButton:
                saveLldpSettings();
                break;
            case R.id.mTvCancelButton:
                // Leaves the screen through normal back handling without sending anything.
                activity.onBackPressed();
                break;
            default:
                break;
        }
    }

    private void enableDisableSaveButton() {
        // Example: the loaded value is 1; switching off gives 0 != 1, so save is enabled;
        // switching back on gives 1 == 1, so it is disabled again.
        mTvSaveButton.setEnabled(lldpEnabled != lldpSettings.getEnabled());
    }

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

    private void bindSwitchListener() {
        mSwitchLldp.setOnCheckedChangeListener(this);
    }

    private void observeLldpData() {
        // Bound to this activity's lifecycle, so applyLldpResponse runs for each value the view
        // model posts while the screen is active.
        prInfoVM.getMutablePrGlobalLldp().observe(this, this::applyLldpResponse);
    }
}

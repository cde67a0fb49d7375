/*
 * Lets the user pick a stored configuration backup for a device and restore it as part of the RMA
 * flow. onCreate injects the two view models, binds views, reads intent extras and subscribes to
 * their LiveData; every onResume refetches the device-level backup list, and each emission builds
 * a new RecyclerView adapter. The Restore button takes the backup ConfigBackupVM reports as
 * selected, asks for confirmation, then asks RMAViewModel to restore it for the intent's serial
 * number. Both view models get this activity as navigator: onSuccess hides the progress dialog and
 * opens the dashboard, onError shows a message dialog.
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
import com.android.netgeargenie.configbackup.ConfigBackupModel;
import com.android.netgeargenie.configbackup.ConfigBackupVM;
import com.android.netgeargenie.iclasses.ChoiceDialogClickListener;
import com.android.netgeargenie.models.CustomDialogBuilder;
import com.android.netgeargenie.singledevice.SingleDeviceList;
import com.android.netgeargenie.utils.NetgearUtils;
import com.android.netgeargenie.utils.RMAConfigBackupNavigator;
import com.android.netgeargenie.view.BaseActivity;
import com.android.netgeargenie.view.MainDashBoard;
import com.android.netgeargenie.view.components.CustomButton;
import com.android.netgeargenie.view.components.CustomTextView;

import dagger.android.AndroidInjection;

import javax.inject.Inject;

public class RMASelectBackupScreen extends BaseActivity implements RMAConfigBackupNavigator {

    @BindView(R.id.mRvDeviceNBackupList)
    RecyclerView mRvDeviceNBackupList;

    @BindView(R.id.mBtnNext)
    CustomButton mBtnNext;

    @BindView(R.id.mTvScreenHeading)
    CustomTextView mTvScreenHeading;

    private Unbinder unbinder;

    /**
     * Filled from intent extras in getIntentData; each keeps its default when its extra is absent.
     */
    private String serialNumber = "";
    private String deviceName = "";
    /**
     * Decides which extra navigateToDashboard puts on the dashboard intent.
     */
    private boolean fromNetwork = false;
    private String deviceId = "";
    private RMADeviceModel.InfoBean deviceInfo;

    /**
     * Set during AndroidInjection.inject in onCreate, before any other use.
     */
    @Inject
    ConfigBackupVM configBackupVM;
    @Inject
    RMAViewModel rmaViewModel;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Injection runs before super.onCreate so the fields set here and on BaseActivity are
        // ready when the base class's onCreate runs.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rma_select_device_select_backup_screen);
        // Binding must follow setContentView, since the bound views are looked up in that layout.
        unbinder = ButterKnife.bind(this);
        // Extras are read here, before onResume, so deviceId is set by the time the first fetch
        // runs.
        getIntentData();
        setupObservers();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetches on every resume, so coming back to this screen reloads the list.
        fetchConfigBackupList();
    }

    @Override
    protected void onDestroy() {
        // Unbinding first clears the view fields and listeners while the activity still exists.
        unbinder.unbind();
        super.onDestroy();
    }

    private void setupObservers(){
        // Registers this activity so both view models can report through onSuccess and onError.
        configBackupVM.setNavigator(this);
        rmaViewModel.setNavigator(this);

        mTvScreenHeading.setText(getString(R.string.select_backup));

        // Observing with this activity as lifecycle owner stops updates once it is destroyed; each
        // new model rebuilds the list.
        configBackupVM.getConfigBackupMLD().observe(RMASelectBackupScreen.this, configBackupModel -> showBackupList(configBackupModel));
        configBackupVM.getErrorPopupCode().observe(RMASelectBackupScreen.this, errorCode -> showPopupForSessionInvalidAndNoInternetAccess(errorCode));

        // Errors from both view models go to the same popup handler.
        rmaViewModel.getErrorPopupCode().observe(RMASelectBackupScreen.this, errorCode -> showPopupForSessionInvalidAndNoInternetAccess(errorCode));

        mBtnNext.setText(getString(R.string.restore));
    }

    private void fetchConfigBackupList() {
        // The connectivity check comes before the spinner, so when offline no spinner is shown and
        // only the error dialog appears.
        if (NetgearUtils.isOnline(RMASelectBackupScreen.this)) {
            showHideProgressDialog(getString(R.string.please_wait),View.VISIBLE);
            // Requests backups at device scope for deviceId, which is empty when the intent
            // carried no device_id.
            configBackupVM.callGetConfigBackupListAPI("deviceLevel", deviceId);
        } else {
            onError(getString(R.string.no_internet_connection));
        }
    }

    @OnClick({R.id.mIvBackArrow, R.id.mBtnNext})
    public void onViewClick(View view) {
        // Only the back arrow and Restore button are wired here; other ids fall through and do
        // nothing.
        switch (view.getId()) {
            case R.id.mIvBackArrow:
                onBackPressed();
                break;
            case R.id.mBtnNext:
                onRestoreButtonClicked();
                break;
        }
    }

    private void onRestoreButtonClicked(){
        // The selection is read from the list currently held by the LiveData, not from the
        // adapter.
        ConfigBackupModel.InfoBean selectedBackup = configBackupVM.getSelectedBackup(configBackupVM.getConfigBackupMLD().getValue());
        if (selectedBackup != null){
            confirmRestore(selectedBackup);
        } else {
            // Without a selection nothing is sent; the user just sees a message dialog.
            onError(getString(R.string.please_select_a_backup_to_continue));
        }
    }

    private void getIntentData() {
        Intent receivedIntent = getIntent();
        if (receivedIntent != null) {
            // Each extra is read only when present, so absent ones keep the field defaults.
            if (receivedIntent.hasExtra("device_model")) {
                deviceInfo = (RMADeviceModel.InfoBean) receivedIntent.getSerializableExtra("device_model");
            }
            if (receivedIntent.hasExtra("serialNo")) {
                serialNumber = receivedIntent.getStringExtra("serialNo");
            }
            if (receivedIntent.hasExtra("deviceName")) {
                deviceName = receivedIntent.getStringExtra("deviceName");
            }
            if (receivedIntent.hasExtra("FromNetwork")) {
                fromNetwork = receivedIntent.getBooleanExtra("FromNetwork", false);
            }
            if (receivedIntent.hasExtra("device_id")) {
                deviceId = receivedIntent.getStringExtra("device_id");
            }
        }
    }

    private void navigateToDashboard() {
        // Both branches open MainDashBoard with CLEAR_TOP and differ only in the extra:
        // fromNetwork false sends isFromOrbiRma=true, true sends fromScreen="SingleDeviceList".
        if (!fromNetwork) {
            Intent mIntent = new Intent(RMASelectBackupScreen.this, MainDashBoard.class);
            // CLEAR_TOP finishes the activities above an existing MainDashBoard in the task, this
            // screen included.
            mIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            mIntent.putExtra("isFromOrbiRma", true);
            startActivity(mIntent);
        } else {
            Intent mIntent = new Intent(RMASelectBackupScreen.this, MainDashBoard.class);
            mIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            mIntent.putExtra("fromScreen", SingleDeviceList.class.getSimpleName());
            startActivity(mIntent);
        }
    }

    @Override
    public void onSuccess(Object... data) {
        // The progress dialog shown by fetch or restore is hidden before leaving.
        showHideProgressDialog("", View.GONE);
        navigateToDashboard();
    }

    @Override
    public void onError(Object... data) {
        showHideProgressDialog("", View.GONE);
        // The default text is used when data is null or empty; otherwise the first element is cast
        // to String, e.g. onError("No internet") shows that text and onError() shows the default.
        String strErrMsg = getString(R.string.some_error_occured_please_try);
        if ((data != null) && (data.length > 0)) {
            strErrMsg = (String) data[0];
        }
        CustomDialogBuilder builder = new CustomDialogBuilder.Builder()
                .title("")
                .boolIsNeedToShowTitle(false)
                .strMsg(strErrMsg)
                .boolIsNeedToMessage(true)
                .btnMsg(getResources().getString(R.string.ok))
                .boolIsNeedToShowOKBtn(true)
                .choiceDialogClickListener(null)
                .boolIsNeedToShowCrossButton(true)
                .build();
        showCustomDialog(builder);
    }

    private void showBackupList(ConfigBackupModel configBackupModel) {
        showHideProgressDialog("", View.GONE);
        // A new adapter is built on each emission, replacing the previous list rather than
        // updating it.
        RMABackupListAdapter rmaBackupListAdapter = new RMABackupListAdapter(RMASelectBackupScreen.this);
        rmaBackupListAdapter.updateDeviceList(configBackupModel.getInfo());
        LinearLayoutManager layoutManager = new LinearLayoutManager(RMASelectBackupScreen.this);
        mRvDeviceNBackupList.setLayoutManager(layoutManager);
        mRvDeviceNBackupList.setAdapter(rmaBackupListAdapter);
    }

    private void confirmRestore(ConfigBackupModel.InfoBean selectedBackup){
        // The backup label joins the device name and backup name with a space, e.g. "Switch1" and
        // "Weekly" give "Switch1 Weekly".
        String createdDeviceName = deviceInfo.getDeviceName() + " " + selectedBackup.getName();
        // Format arguments go in order: the composed backup label, then deviceName from the
        // intent.
        String strMsg = String.format(getString(R.string.restore_backup_warning_msg), createdDeviceName, deviceName);
        CustomDialogBuilder builder = new CustomDialogBuilder.Builder()
                .title(getString(R.string.restore_backup))
                .boolIsNeedToShowTitle(true)
                .strMsg(strMsg)
                .boolIsNeedToMessage(true)
                .btnMsg(getString(R.string.yes))
                .boolIsNeedToShowOKBtn(true)
                .choiceDialogClickListener(new ChoiceDialogClickListener() {
                    @Override
                    public void onClickOfPositive() {
                        // Only the positive button starts the restore; the negative handler does
                        // nothing.
                        restoreBackup(selectedBackup);
                    }

                    @Override
                    public void onClickOfNegative() {

                    }
                })
                .boolIsNeedToShowCrossButton(true)
                .build();
        showCustomDialog(builder);
    }

    private void restoreBackup(ConfigBackupModel.InfoBean selectedBackup){
        // Same offline check as the list fetch: offline shows the error dialog and sends nothing.
        if (NetgearUtils.isOnline(RMASelectBackupScreen.this)) {
            showHideProgressDialog(getString(R.string.please_wait),View.VISIBLE);
            // Restores the chosen backup id onto the device identified by serialNumber from the
            // intent.
            rmaViewModel.callRMARestoreReplaceDeviceBackup(selectedBackup.getId(), serialNumber, "", false);
        } else {
            onError(getString(R.string.no_internet_connection));
        }
    }

}

/*
 * Shows the configuration backups of one device or network and lets the user create, edit, delete
 * and restore them through injected view models. Each resume first runs a firmware compatibility
 * check; only a successful check with no required versions leads to fetching the backup list. The
 * view model publishes that list through LiveData, which is observed in setupViewModels; each
 * delivery checks for running progress and rebuilds the adapter. Create, update, delete and
 * restore results come back through onSuccess, which refetches the list, or through onError.
 * Intent extras read in onCreate set the level, device and VPN state that every request and
 * visibility rule uses.
 */
package com.android.netgeargenie.configbackup;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.android.netgeargenie.R;
import com.android.netgeargenie.control.HeaderViewManager;
import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.iclasses.ChoiceDialogClickListener;
import com.android.netgeargenie.iclasses.HeaderViewClickListener;
import com.android.netgeargenie.models.CustomDialogBuilder;
import com.android.netgeargenie.rmadevices.fwcompatibility.FwCompatibilityNavigator;
import com.android.netgeargenie.rmadevices.fwcompatibility.FwCompatibilityVM;
import com.android.netgeargenie.utils.CommonCodeUtils;
import com.android.netgeargenie.utils.CustomDialogUtils;
import com.android.netgeargenie.utils.NetgearUtils;
import com.android.netgeargenie.utils.RMAConfigBackupNavigator;
import com.android.netgeargenie.view.BaseActivity;
import com.android.netgeargenie.view.components.CustomButton;
import com.android.netgeargenie.view.components.CustomTextInputEditText;
import com.android.netgeargenie.view.components.CustomTextView;
import com.google.android.material.textfield.TextInputLayout;

import dagger.android.AndroidInjection;

import java.util.List;

import javax.inject.Inject;

/**
 * Receives three kinds of callbacks: item clicks from ConfigBackupListAdapter, onSuccess and
 * onError from the backup view model, and the firmware compatibility results.
 */
public class ConfigBackupListActivity extends BaseActivity implements ConfigBackupListAdapter.OnItemClickListener, RMAConfigBackupNavigator, FwCompatibilityNavigator {

    private final String tag = ConfigBackupListActivity.class.getSimpleName();
    /**
     * Filled by AndroidInjection.inject at the start of onCreate, so it can be used from there on.
     */
    @Inject
    ConfigBackupVM configBackupViewModel;
    @Inject
    FwCompatibilityVM fwCompatViewModel;
    /**
     * Bound by ButterKnife.bind in onCreate and released by unbinder.unbind in onDestroy.
     */
    @BindView(R.id.mRvBackupList)
    RecyclerView mRvBackupList;
    @BindView(R.id.mLlConfigBackup)
    LinearLayout mLlConfigBackup;
    @BindView(R.id.mLlConfigBackupDay0)
    LinearLayout mLlConfigBackupDay0;
    @Inject
    DataManager dataManager;
    /**
     * Defaults to "0" when the extra is absent. A value of "1" hides the add icon in the header
     * and both the list and empty-state containers. The header add click acts only on exactly "0",
     * so any other value shows the icon but ignores the click.
     */
    private String vpnGroupAssocStatus = "0";
    /**
     * Compared with "deviceLevel" and "nwLevel" and passed to every view model request. It stays
     * null when the intent lacks the extra.
     */
    private String backupLevel;
    /**
     * Both stay empty strings unless the intent supplies them. serialNo goes to restore and the
     * compatibility check, and deviceId goes to list and create requests.
     */
    private String serialNo = "";
    private String deviceId = "";
    private String deviceName;
    private Unbinder unbinder;

    @Override
    public void onBackPressed() {
        // Stops polling before the default back handling, so progress requests do not keep running
        // after the user leaves the screen.
        configBackupViewModel.stopProgressPolling();
        super.onBackPressed();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Injection runs before super.onCreate so the view model and data manager fields are set
        // before anything else uses them.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.configbackup_list);
        unbinder = ButterKnife.bind(this);
        // Intent data must be read first, because manageHeaderView reads vpnGroupAssocStatus and
        // initViews reads backupLevel and deviceName.
        getIntentData();
        manageHeaderView();
        initViews();
        setupViewModels();
        // Sets the view model's polling handle to null, so this screen starts with no stored
        // polling subscription.
        configBackupViewModel.setProgressPollingDisposable(null);

    }

    @Override
    protected void onDestroy() {
        // Stops polling before the views are unbound, so no later progress result runs against
        // released views.
        configBackupViewModel.stopProgressPolling();
        unbinder.unbind();
        super.onDestroy();
    }

    @Override
    public void onError(Object... errorInfo) {
        // errorInfo[0] replaces the default message and errorInfo[1] is the error code, and both
        // must be Strings because of the casts. For example, onError(text) shows text in a dialog,
        // onError(text, "16103") shows the empty state without a dialog, and onError(text,
        // "16137") only hides the progress.
        showHideProgressDialog("", View.GONE);
        String msg = getString(R.string.some_error_occured_please_try);
        if (errorInfo != null && errorInfo.length > 0) {
            msg = (String) errorInfo[0];
        }
        String errorCode = "";
        if (errorInfo != null && errorInfo.length > 1) {
            errorCode = (String) errorInfo[1];
        }

        // These error codes stop the progress polling.
        if (!TextUtils.isEmpty(errorCode) && (errorCode.equalsIgnoreCase("16160") || errorCode.equalsIgnoreCase("16162") || errorCode.equalsIgnoreCase("16116"))) {
            // Stopping polling does not change which branch below runs, so these codes still show
            // the error dialog.
            configBackupViewModel.stopProgressPolling();
        }
        // Error code 16103 shows the empty backup view.
        if (!TextUtils.isEmpty(errorCode) && errorCode.equalsIgnoreCase("16103")) {
            // runOnUiThread runs the change at once when already on the UI thread and posts it
            // otherwise.
            runOnUiThread(this::showEmptyState);
        } else if (!TextUtils.isEmpty(errorCode) && errorCode.equalsIgnoreCase("16137")) {
            // Error code 16137 shows no dialog.
        } else {
            showErrorDialog(msg);
        }
    }


    @Override
    public void onFwCompatFail(@Nullable Object... args) {
        // Shows a dialog only when the first argument is a String. In every case the backup list
        // is not fetched here.
        showHideProgressDialog("", View.GONE);
        if (args != null && args.length > 0 && args[0] instanceof String) {
            // A null version list with a non-empty message makes showFwCompatDialog display that
            // message as given.
            showFwCompatDialog(null, (String) args[0]);
        }
    }

    @Override
    public void onFwCompatSuccess(@Nullable Object... args) {
        showHideProgressDialog("", View.GONE);
        if (args != null) {
            // A non-empty list of versions means the firmware must be upgraded, so the dialog
            // lists the versions. A null or empty list lets the backup list load. When args is
            // null, only the progress is hidden.
            final List<String> versions = (List<String>) args[0];
            if (versions != null && !versions.isEmpty()) {
                showFwCompatDialog(versions, "");
            } else {
                fetchBackupList();
            }
        }
    }

    @Override
    public void onItemClick(View v, int position) {
        // Returns early when no list is loaded or it is empty, so position can safely index the
        // loaded list below.
        if (configBackupViewModel.getConfigBackupMLD() == null || configBackupViewModel.getConfigBackupMLD().getValue() == null || configBackupViewModel.getConfigBackupMLD().getValue().getInfo().isEmpty()) {
            return;
        }
        // Every action first requires NetgearUtils.isWritable(this, true), and nothing happens
        // when it fails.
        switch (v.getId()) {
            case R.id.mLlDeleteBackup:
                if (NetgearUtils.isWritable(this, true)) {
                    // Passes the whole list because the delete check looks at every entry for an
                    // operation in progress, not just the clicked one.
                    onDeleteClicked(configBackupViewModel.getConfigBackupMLD().getValue().getInfo(), position);
                }
                break;
            case R.id.mLlRestoreBackup:
                if (NetgearUtils.isWritable(this, true)) {
                    final List<ConfigBackupModel.InfoBean> list = configBackupViewModel.getConfigBackupMLD().getValue().getInfo();
                    onRestoreClicked(list, position);
                }
                break;
            case R.id.mLlEditBackup:
                if (NetgearUtils.isWritable(this, true)) {
                    // Editing takes the clicked entry directly and skips the in-progress check
                    // that delete and restore apply.
                    final ConfigBackupModel.InfoBean infoBean = configBackupViewModel.getConfigBackupMLD().getValue().getInfo().get(position);
                    showBackupDialog(false, infoBean);
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        // Runs the compatibility check on every resume, so returning to the screen refreshes the
        // list through onFwCompatSuccess.
        fetchFwCompatibility();
        super.onResume();
    }

    @Override
    public void onSuccess(Object... successInfo) {
        showHideProgressDialog("", View.GONE);
        // Called after a create, update, delete or restore succeeds, so the list shows the new
        // server state.
        fetchBackupList();
    }

    /**
     * Executor implementation for click event.
     *
     * @param view for click view.
     */
    @OnClick({R.id.mTvCreateBackup})
    public void onViewClick(View view) {
        // Only the create button is bound to this handler. It opens the create dialog without the
        // count and in-progress checks used by the header add icon.
        switch (view.getId()) {
            case R.id.mTvCreateBackup:
                if (NetgearUtils.isWritable(this, true)) {
                    showBackupDialog(true, null);
                }
                break;
        }
    }

    /**
     * Dismisses the dialog when its cross icon is clicked.
     *
     * @param dialog representing dialog.
     * @param view   for click view.
     */
    private static void dismissDialog(Dialog dialog, View view) {
        dialog.dismiss();
    }

    private void validateAndSubmitBackup(TextInputLayout backupNameInputLayout,
                                         CustomTextInputEditText backupNameEditText,
                                         CustomButton saveButton,
                                         TextInputLayout backupDescInputLayout,
                                         CustomTextInputEditText backupDescEditText,
                                         boolean isCreate,
                                         ConfigBackupModel.InfoBean infoBean,
                                         Dialog dialog,
                                         View view) {
        // The && short-circuits, so the description is validated only once the name passes. A
        // blank name therefore shows no description error yet. The dialog stays open until both
        // pass.
        if (validateBackupName(backupNameInputLayout, backupNameEditText, true, saveButton)
                && validateBackupDescription(backupDescInputLayout, backupDescEditText, true, saveButton)) {
            if (isCreate) {
                createBackup(CommonCodeUtils.getText(backupNameEditText), CommonCodeUtils.getText(backupDescEditText));
            } else {
                // In edit mode infoBean is the entry passed to showBackupDialog, so it must be
                // non-null here.
                updateBackup(infoBean.getId(), CommonCodeUtils.getText(backupNameEditText), CommonCodeUtils.getText(backupDescEditText));
            }
            // Dismisses only after the request starts, so a failed validation keeps the user's
            // input in the dialog.
            dialog.dismiss();
        }
    }

    /**
     * @param configBackupModel of type ConfigBackupModel.
     */
    private void onConfigBackupLoaded(ConfigBackupModel configBackupModel) {
        // Runs for each LiveData value, including null. The progress check comes first, and
        // populateBackupList turns a null model into the empty state.
        checkBackupProgress(configBackupModel);
        populateBackupList(configBackupModel);

    }

    private void manageHeaderView() {
        NetgearUtils.showLog(tag, "manageHeaderView");
        HeaderViewManager.getInstance().initializeMultiTitleHeaderView(this, null, false, createHeaderListener());
        HeaderViewManager.getInstance().setHeading(true, getString(R.string.configuration_backup), this);
        HeaderViewManager.getInstance().setLeftSideHeaderView(true, false, R.drawable.back, "");

        // The add icon is shown unless the VPN association status is "1", and 0 is passed as the
        // icon when it is hidden.
        boolean showAdd = !"1".equalsIgnoreCase(vpnGroupAssocStatus);
        int addIcon = showAdd ? R.drawable.add_white : 0;
        HeaderViewManager.getInstance()
                .setRightSideHeaderView(showAdd, false, addIcon, "");

        // Passes its flags on to HeaderViewManager; the progress dialog is driven separately by
        // showHideProgressDialog.
        HeaderViewManager.getInstance().setProgressLoader(false, true);
    }

    private HeaderViewClickListener createHeaderListener() {
        return new HeaderViewClickListener() {
            @Override
            public void onClickOfHeaderRightView() {
                // Requires exactly "0", which is stricter than the visibility rule in
                // manageHeaderView.
                if ("0".equalsIgnoreCase(vpnGroupAssocStatus)) {
                    onAddBackupClicked();
                }
            }

            @Override
            public void onClickOfHeaderLeftView() {
                onBackPressed();
            }
        };
    }

    private void initViews() {
        // Hides the empty view until a list or the 16103 error decides which container to show.
        // The subheading is the device name for device-level backups and the selected network
        // otherwise.
        mLlConfigBackupDay0.setVisibility(View.GONE);
        if ("deviceLevel".equalsIgnoreCase(backupLevel)) {
            HeaderViewManager.getInstance().setSubHeading(true, deviceName);
        } else {
            HeaderViewManager.getInstance().setSubHeading(true, dataManager.getCurrentSelectedNetwork());

        }
    }

    /**
     * Each field keeps its default unless its extra is present. An extra that is present but holds
     * a null value still sets the field to null.
     */
    private void getIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            if (intent.hasExtra("backupLevel")) {
                backupLevel = intent.getStringExtra("backupLevel");
            }

            if (intent.hasExtra("serialNo")) {
                serialNo = intent.getStringExtra("serialNo");
            }

            if (intent.hasExtra("deviceName")) {
                deviceName = intent.getStringExtra("deviceName");
            }

            if (intent.hasExtra("routerVpnGroupAssocStatus")) {
                vpnGroupAssocStatus = intent.getStringExtra("routerVpnGroupAssocStatus");
            }
            if (intent.hasExtra("device_id")) {
                deviceId = intent.getStringExtra("device_id");
            }


        }
    }

    private void setupViewModels() {
        // Navigators are set before the observers are registered, so any result the view model
        // reports reaches this activity. Both observers are tied to the activity lifecycle.
        fwCompatViewModel.setNavigator(this);
        configBackupViewModel.setNavigator(this);
        //Observe backup list from VM.
        configBackupViewModel.getConfigBackupMLD().observe(this, this::onConfigBackupLoaded);
        //Observe for popup.
        configBackupViewModel.getErrorPopupCode().observe(this, this::showPopupForSessionInvalidAndNoInternetAccess);
    }

    /**
     * Requests the list of config backups.
     */
    private void fetchBackupList() {
        // All the request methods below follow this pattern: check connectivity, show the progress
        // dialog and call the view model. When offline, onError is called with only a message, so
        // the generic error dialog appears and no request is made.
        if (NetgearUtils.isOnline(this)) {
            showHideProgressDialog(getString(R.string.please_wait), View.VISIBLE);
            configBackupViewModel.callGetConfigBackupListAPI(backupLevel, deviceId);
        } else {
            onError(getString(R.string.no_internet_connection));
        }
    }

    /**
     * Requests deletion of a config backup.
     *
     * @param backupUuid for UUID of backup.
     */
    private void deleteBackup(String backupUuid) {
        if (NetgearUtils.isOnline(this)) {
            showHideProgressDialog(getString(R.string.please_wait), View.VISIBLE);
            // Delete needs only the level and the backup id. Restore also sends serialNo, and
            // create uses deviceId.
            configBackupViewModel.deleteDeviceConfigBackup(backupLevel, backupUuid);
        } else {
            onError(getString(R.string.no_internet_connection));
        }
    }

    /**
     * Requests restoration of a config backup.
     *
     * @param backupUuid for UUID of backup.
     */
    private void restoreBackup(String backupUuid) {
        if (NetgearUtils.isOnline(this)) {
            showHideProgressDialog(getString(R.string.please_wait), View.VISIBLE);
            configBackupViewModel.restoreDeviceConfigBackup(backupLevel, backupUuid, serialNo);
        } else {
            onError(getString(R.string.no_internet_connection));
        }
    }

    /**
     * Requests creation of a config backup.
     *
     * @param backupName for name of backup.
     * @param backupDesc for description of backup.
     */
    private void createBackup(String backupName, String backupDesc) {
        if (NetgearUtils.isOnline(this)) {
            showHideProgressDialog(getString(R.string.please_wait), View.VISIBLE);
            configBackupViewModel.createConfigBackup(backupLevel, deviceId, backupName, backupDesc);
        } else {
            onError(getString(R.string.no_internet_connection));
        }
    }

    /**
     * Requests an update of a config backup.
     *
     * @param backupUuid for UUID of backup.
     * @param backupName for name of backup.
     * @param backupDesc for description of backup.
     */
    private void updateBackup(String backupUuid, String backupName, String backupDesc) {
        if (NetgearUtils.isOnline(this)) {
            showHideProgressDialog(getString(R.string.please_wait), View.VISIBLE);
            configBackupViewModel.updateConfigBackup(backupLevel, backupUuid, backupName, backupDesc);
        } else {
            onError(getString(R.string.no_internet_connection));
        }
    }

    private void onAddBackupClicked() {
        if (NetgearUtils.isWritable(this, true)) {
            // With no loaded list or an empty one, the create dialog opens directly. Otherwise the
            // list count and in-progress status are checked first.
            if (configBackupViewModel.getConfigBackupMLD() == null || configBackupViewModel.getConfigBackupMLD().getValue() == null || configBackupViewModel.getConfigBackupMLD().getValue().getInfo().isEmpty()) {
                showBackupDialog(true, null);
            } else {
                final List<ConfigBackupModel.InfoBean> infoBeans = configBackupViewModel.getConfigBackupMLD().getValue().getInfo();
                // Three stored backups is the limit, so at 3 or more entries the user gets the
                // limit alert and no dialog.
                if (infoBeans.size() >= 3) {
                    CustomDialogUtils.customAlertDialogWithGradiantBtn(ConfigBackupListActivity.this, getString(R.string.backup_limit_exceeded), getString(R.string.error_backup_limit_exceeded), getString(R.string.ok), null, true);
                } else {
                    boolean isFound = false;
                    String backupStatus = "";
                    // Scans every entry, and the last one with status "1" or "4" decides the
                    // message. For example, statuses ["2", "1"] give the creating-in-progress
                    // message, and ["1", "4"] give the restoration one.
                    for (ConfigBackupModel.InfoBean infoBean : infoBeans) {
                        if (infoBean.getStatus().equalsIgnoreCase("1") || infoBean.getStatus().equalsIgnoreCase("4")) {
                            isFound = true;
                            backupStatus = infoBean.getStatus();
                        }
                    }
                    if (isFound) {
                        if (backupStatus.equalsIgnoreCase("1")) {
                            onError(getString(R.string.backup_creating_please_wait));
                        } else if (backupStatus.equalsIgnoreCase("4")) {
                            onError(getString(R.string.backup_restoration_please_wait));
                        } else {
                            NetgearUtils.showLog(tag, "We have nothing to do in else statement.");
                        }
                    } else {
                        showBackupDialog(true, null);
                    }
                }
            }
        }
    }

    /**
     * This method is used to check if the backup is in progress right now then start the polling.
     *
     * @param configBackupModel for backupModel object.
     */
    private void checkBackupProgress(ConfigBackupModel configBackupModel) {
        if (configBackupModel != null) {
            // The view model derives a poll id from the model, and only a non-empty id starts
            // progress polling.
            final String pollId = configBackupViewModel.checkBackupProgress(configBackupModel);
            if (!TextUtils.isEmpty(pollId)) {
                configBackupViewModel.startProgressPolling(pollId);
            }
        }
    }

    /**
     * Method is used to show Restore confirm dialog with Yes/ No option.
     *
     * @param infoBean of type information bean.
     */
    private void showRestoreConfirmDialog(final ConfigBackupModel.InfoBean infoBean) {
        final String message;
        // Network-level restores get a bold first paragraph and an extra note. The message is
        // built with the HTML tags b and br.
        if ("nwLevel".equalsIgnoreCase(backupLevel)) {
            message = "<b>" + getString(R.string.restore_backup_msg) + "</b>" + "<br/>" + "<br/>"
                    + getString(R.string.device_will_disconnect_for_sometime) + "<br/>" + "<br/>"
                    + getString(R.string.create_restore_backup_note_msg);
        } else {
            message = getString(R.string.restore_backup_msg) + "<br/>" + "<br/>" + getString(R.string.device_will_disconnect_for_sometime);
        }

        CustomDialogUtils.showRemoveDeviceConfirmPopup(this, getString(R.string.restore_backup), message, getString(R.string.yes), getString(R.string.no), new ChoiceDialogClickListener() {
            @Override
            public void onClickOfNegative() {
            }

            @Override
            public void onClickOfPositive() {
                // Only the positive button acts, restoring the chosen backup by its id; the
                // negative button just lets the popup close.
                restoreBackup(infoBean.getId());
            }
        });
    }

    /**
     * This method is used to show the error dialog.
     *
     * @param message representing server message.
     */
    private void showErrorDialog(String message) {
        // No title, an OK button, a cross button and a null listener, so closing the dialog does
        // nothing further.
        showCustomDialog(new CustomDialogBuilder.Builder().title("")
                .boolIsNeedToShowTitle(false)
                .strMsg(message)
                .boolIsNeedToMessage(true)
                .btnMsg(getResources().getString(R.string.ok))
                .boolIsNeedToShowOKBtn(true)
                .choiceDialogClickListener(null)
                .boolIsNeedToShowCrossButton(true).build());
    }

    /**
     * Show error dialog for FW compatibility fail.
     *
     * @param fwCompatibleList for list of supported version of FW.
     * @param message          shown instead of the built message when not empty.
     */
    private void showFwCompatDialog(List<String> fwCompatibleList, String message) {
        String fwMessage;
        // Compared case-sensitively here, unlike the other backupLevel checks in this class.
        if ("deviceLevel".equals(backupLevel)) {
            fwMessage = getString(R.string.fw_version_upgrade_message_device_level);
        } else {
            // The network-level message appends each version followed by ", ", then cuts at the
            // last comma and adds a period. For example, versions ["1.0", "2.0"] give "prefix 1.0,
            // 2.0." Text with no comma is left unchanged.
            final StringBuilder stringBuilder = new StringBuilder(getString(R.string.fw_version_upgrade_message_nw_level));
            stringBuilder.append(" ");
            if (fwCompatibleList != null) {
                for (final String version : fwCompatibleList) {
                    stringBuilder.append(version);
                    stringBuilder.append(",");
                    stringBuilder.append(" ");
                }
            }
            fwMessage = stringBuilder.toString();
            if (!TextUtils.isEmpty(fwMessage) && fwMessage.contains(",")) {
                fwMessage = fwMessage.substring(0, fwMessage.lastIndexOf(",")).concat(".");
            }
        }
        // A non-empty message passed in by the caller replaces the built text.
        final String dialogMessage = TextUtils.isEmpty(message) ? fwMessage : message;
        showCustomDialog(new CustomDialogBuilder.Builder().title("")
                .boolIsNeedToShowTitle(false)
                .strMsg(dialogMessage)
                .boolIsNeedToMessage(true)
                .btnMsg(getResources().getString(R.string.ok))
                .boolIsNeedToShowOKBtn(true)
                .choiceDialogClickListener(new ChoiceDialogClickListener() {
                    @Override
                    public void onClickOfNegative() {
                        // Both buttons close the activity, so the backup list is not reachable
                        // while firmware is incompatible.
                        finish();
                    }

                    @Override
                    public void onClickOfPositive() {
                        finish();
                    }
                })
                .boolIsNeedToShowCrossButton(true).build());
    }

    /**
     * This method is used to populate and show the list of backups to user.
     *
     * @param configBackupModel representing ConfigBackupModel.
     */
    private void populateBackupList(ConfigBackupModel configBackupModel) {
        // Each delivery creates a new layout manager and adapter, then loads the model into it. An
        // existing scroll position is therefore not kept.
        showHideProgressDialog("", View.GONE);
        if (configBackupModel != null) {
            updateEmptyViewVisibility(false);
            final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            mRvBackupList.setLayoutManager(linearLayoutManager);
            final ConfigBackupListAdapter configBackupListAdapter = new ConfigBackupListAdapter(this, this);
            mRvBackupList.setAdapter(configBackupListAdapter);
            configBackupListAdapter.updateListData(configBackupModel);
            configBackupListAdapter.notifyDataSetChanged();
        } else {
            updateEmptyViewVisibility(true);
        }
    }

    private void onDescriptionFocusChanged(TextInputLayout tiLDesc, CustomTextInputEditText etDesc, CustomButton saveButton, View view, boolean hasFocus) {
        // Losing focus validates the field. Gaining focus clears its error and enables the save
        // button.
        validateBackupDescription(tiLDesc, etDesc, !hasFocus, saveButton);
    }

    private void onNameFocusChanged(TextInputLayout tiLName, CustomTextInputEditText etName, CustomButton saveButton, View view, boolean hasFocus) {
        validateBackupName(tiLName, etName, !hasFocus, saveButton);
    }

    /**
     * This method is used to show the empty view to user when user does not have any backup stored.
     */
    private void showEmptyState() {
        updateEmptyViewVisibility(true);
    }

    /**
     * This method is used to show/hide UI components depending on whether the empty view is needed.
     *
     * @param showEmptyView true to show the empty view instead of the backup list.
     */
    private void updateEmptyViewVisibility(boolean showEmptyView) {
        // The bound views are checked for null before use. VPN status "1" hides both containers
        // whatever showEmptyView says.
        if (mLlConfigBackup != null && mLlConfigBackupDay0 != null) {
            if ("1".equalsIgnoreCase(vpnGroupAssocStatus)) {
                mLlConfigBackup.setVisibility(View.GONE);
                mLlConfigBackupDay0.setVisibility(View.GONE);
            } else {
                if (showEmptyView) {
                    mLlConfigBackup.setVisibility(View.GONE);
                    mLlConfigBackupDay0.setVisibility(View.VISIBLE);
                } else {
                    mLlConfigBackup.setVisibility(View.VISIBLE);
                    mLlConfigBackupDay0.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * This method is used to check the validation of backup name.
     *
     * @param tiLName        for Backup name TextInputLayout layout.
     * @param etName         for Backup name TextInputEditText edit text.
     * @param shouldValidate true to validate, false to clear the error.
     * @param saveBtn        for save button.
     * @return boolean for the validation status.
     */
    private boolean validateBackupName(TextInputLayout tiLName, CustomTextInputEditText etName, boolean shouldValidate, CustomButton saveBtn) {
        if (shouldValidate) {
            // The name is trimmed first, so whitespace alone counts as blank. A failure shows the
            // error, disables save and clears focus.
            if (TextUtils.isEmpty(CommonCodeUtils.getText(etName).trim())) {
                tiLName.setErrorEnabled(true);
                tiLName.setError(getString(R.string.name_cant_left_blank));
                saveBtn.setEnabled(false);
                etName.clearFocus();
                tiLName.clearFocus();
                return false;
            } else {
                // A true result from validateBackupNameDescription is treated as invalid input,
                // and the special-character error is shown.
                if (NetgearUtils.validateBackupNameDescription(CommonCodeUtils.getText(etName).trim())) {
                    tiLName.setErrorEnabled(true);
                    tiLName.setError(getString(R.string.special_char_not_allowed_backup_name));
                    saveBtn.setEnabled(false);
                    etName.clearFocus();
                    tiLName.clearFocus();
                    return false;
                } else {
                    NetgearUtils.showLog(tag, "nothing to do in else statement.");
                }
            }
        } else {
            // With shouldValidate false the error is cleared, save is enabled and true is returned
            // without looking at the text.
            tiLName.setErrorEnabled(false);
            tiLName.setError(null);
            saveBtn.setEnabled(true);
        }
        return true;
    }

    /**
     * This method is used to check the validation of backup description.
     *
     * @param tiLDesc        for Backup description TextInputLayout layout.
     * @param etDesc         for Backup description TextInputEditText edit text.
     * @param shouldValidate true to validate, false to clear the error.
     * @param saveBtn        for save button.
     * @return boolean for the validation status.
     */
    private boolean validateBackupDescription(TextInputLayout tiLDesc, CustomTextInputEditText etDesc, boolean shouldValidate, CustomButton saveBtn) {
        if (shouldValidate) {
            // Uses the same rules as the name check: a trimmed blank or a true result from
            // validateBackupNameDescription fails, with description-specific errors.
            if (TextUtils.isEmpty(CommonCodeUtils.getText(etDesc).trim())) {
                tiLDesc.setErrorEnabled(true);
                tiLDesc.setError(getString(R.string.description_cant_left_blank));
                saveBtn.setEnabled(false);
                etDesc.clearFocus();
                tiLDesc.clearFocus();
                return false;
            } else {
                if (NetgearUtils.validateBackupNameDescription(CommonCodeUtils.getText(etDesc).trim())) {
                    tiLDesc.setErrorEnabled(true);
                    tiLDesc.setError(getString(R.string.special_char_not_allowed_backup_desc));
                    saveBtn.setEnabled(false);
                    etDesc.clearFocus();
                    tiLDesc.clearFocus();
                    return false;
                } else {
                    NetgearUtils.showLog(tag, "We have nothing in else statement.");
                }
            }
        } else {
            tiLDesc.setErrorEnabled(false);
            tiLDesc.setError(null);
            saveBtn.setEnabled(true);
        }
        return true;
    }

    /**
     * This method is used to show dialog for creating and modifying
     * the configuration backup.
     *
     * @param isCreate for create status.
     * @param infoBean for the backup being edited, null when creating.
     */
    private void showBackupDialog(boolean isCreate, ConfigBackupModel.InfoBean infoBean) {
        // A new Dialog is built on each call from dialog_two_edittext. Its views are looked up
        // inside that dialog, not in the activity layout.
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_two_edittext);
        final CustomTextView mTvDialogHeading = dialog.findViewById(R.id.mTvDialogHeading);
        final ImageView mIvCross = dialog.findViewById(R.id.mIvCross);
        final CustomButton mBtnSave = dialog.findViewById(R.id.mBtnSave);
        final TextInputLayout mTiLBackupName = dialog.findViewById(R.id.mTiLBackupName);
        final CustomTextInputEditText mTiEtBackupName = dialog.findViewById(R.id.mTiEtBackupName);
        final TextInputLayout mTiLBackupDescription = dialog.findViewById(R.id.mTiLBackupDescription);
        final TextView mTvNoteMessage = dialog.findViewById(R.id.mTvNoteMessage);
        final CustomTextInputEditText mTiEtBackupDescription = dialog.findViewById(R.id.mTiEtBackupDescription);

        // Create mode sets its own heading and button text and shows the note only for nwLevel.
        // Edit mode keeps the layout's text.
        if (isCreate) {
            mTvDialogHeading.setText(getString(R.string.create_backup));
            mBtnSave.setText(getString(R.string.create_backup_now));
            if ("nwLevel".equalsIgnoreCase(backupLevel)) {
                mTvNoteMessage.setVisibility(View.VISIBLE);
            }
        } else {
            // In edit mode save starts disabled and turns on when either field gains focus,
            // through the focus listeners below.
            mBtnSave.setEnabled(false);
            mTiEtBackupName.setText(infoBean.getName());
            mTiEtBackupDescription.setText(infoBean.getDescription());
        }

        mTiEtBackupName.setOnFocusChangeListener((view, focused) -> {
                    onNameFocusChanged(mTiLBackupName, mTiEtBackupName, mBtnSave, view, focused);
                }
        );

        mTiEtBackupDescription.setOnFocusChangeListener((view, focused) -> {
                    onDescriptionFocusChanged(mTiLBackupDescription, mTiEtBackupDescription, mBtnSave, view, focused);
                }
        );

        mIvCross.setOnClickListener(v -> dismissDialog(dialog, v));
        // The lambda captures isCreate and infoBean, so Save sends either a create or an update
        // for this dialog.
        mBtnSave.setOnClickListener(v -> {
                    validateAndSubmitBackup(mTiLBackupName, mTiEtBackupName, mBtnSave, mTiLBackupDescription, mTiEtBackupDescription, isCreate, infoBean, dialog, v);
                }
        );
        dialog.show();
    }

    private void onDeleteClicked(List<ConfigBackupModel.InfoBean> infoList, int pos) {
        // Any entry with status "1" or "4" takes priority over the clicked one, and the last such
        // entry wins. For example, clicking position 0 with status "2" while entry 1 has status
        // "4" shows the restoration-in-progress message.
        ConfigBackupModel.InfoBean infoBeanWithStatus = null;
        for (ConfigBackupModel.InfoBean infoBean : infoList) {
            if (infoBean.getStatus().equalsIgnoreCase("1") || infoBean.getStatus().equalsIgnoreCase("4")) {
                infoBeanWithStatus = infoBean;
            }
        }
        if (infoBeanWithStatus == null) {
            // With nothing in progress, the clicked entry goes to the confirm dialog.
            infoBeanWithStatus = infoList.get(pos);
        }
        final ConfigBackupModel.InfoBean infoBean = infoBeanWithStatus;
        if (infoBean != null) {
            switch (infoBean.getStatus()) {
                case "1":
                    onError(getString(R.string.backup_creating_please_wait));
                    break;
                case "4":
                    onError(getString(R.string.backup_restoration_please_wait));
                    break;
                default:
                    showDeleteConfirmDialog(infoBean);
                    break;
            }
        }
    }

    private void onRestoreClicked(List<ConfigBackupModel.InfoBean> infoList, int pos) {
        // Uses the same in-progress priority as onDeleteClicked, but an entry with no operation in
        // progress leads to the restore confirmation.
        ConfigBackupModel.InfoBean infoBeanWithStatus = null;
        for (ConfigBackupModel.InfoBean infoBean : infoList) {
            if (infoBean.getStatus().equalsIgnoreCase("1") || infoBean.getStatus().equalsIgnoreCase("4")) {
                infoBeanWithStatus = infoBean;
            }
        }
        if (infoBeanWithStatus == null) {
            infoBeanWithStatus = infoList.get(pos);
        }
        final ConfigBackupModel.InfoBean infoBean = infoBeanWithStatus;
        if (infoBean != null) {
            switch (infoBean.getStatus()) {
                case "1":
                    onError(getString(R.string.backup_creating_please_wait));
                    break;
                case "4":
                    onError(getString(R.string.backup_restoration_please_wait));
                    break;
                default:
                    showRestoreConfirmDialog(infoBean);
                    break;
            }
        }
    }

    private void showDeleteConfirmDialog(final ConfigBackupModel.InfoBean infoBean) {
        // Confirming deletes the backup by its id, and the negative button does nothing.
        CustomDialogUtils.customAlertDialogWithGradiantBtn(this,
                getString(R.string.delete_backup),
                getString(R.string.delete_backup_msg),
                getString(R.string.yes), new ChoiceDialogClickListener() {
                    @Override
                    public void onClickOfNegative() {
                    }

                    @Override
                    public void onClickOfPositive() {
                        deleteBackup(infoBean.getId());
                    }
                }, true);
    }

    /**
     * Fetch and check for FW compatibility success.
     */
    private void fetchFwCompatibility() {
        if (NetgearUtils.isOnline(this)) {
            showHideProgressDialog(getString(R.string.please_wait), View.VISIBLE);
            // Passes backupLevel, the fixed value "14" and serialNo. The result comes back through
            // onFwCompatSuccess or onFwCompatFail.
            fwCompatViewModel.callGetFwCompatibilityAPI(backupLevel, "14", serialNo);
        } else {
            // When offline, the generic error dialog appears and the backup list is not fetched
            // during this resume.
            onError(getString(R.string.no_internet_connection));
        }
    }
}

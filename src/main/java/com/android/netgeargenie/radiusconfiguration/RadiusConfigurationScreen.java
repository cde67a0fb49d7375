/*
 * Lets the user turn RADIUS authentication on or off per switch and sends the result through
 * RadiusConfiguartionVM. onCreate injects dependencies and binds views. It then reads the port
 * list from the intent, keeping only switches whose serial matches a managed switch for the
 * current network, and snapshots each status into radiusStatusList. Toggles from the adapter edit
 * portInfoList in place, and save and cancel are enabled only while that list differs from the
 * snapshot. Save hands the list to the view model, whose LiveData results close the screen or show
 * a dialog; cancel copies the snapshot back.
 */
package com.android.netgeargenie.radiusconfiguration;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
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
import com.android.netgeargenie.iclasses.OnSwitchCheckChangedListener;
import com.android.netgeargenie.models.GetDeviceListModel;
import com.android.netgeargenie.models.SwitchPortInfoModel;
import com.android.netgeargenie.utils.CustomDialogUtils;
import com.android.netgeargenie.utils.NetgearUtils;
import com.android.netgeargenie.utils.SaveGlobalInformation;
import com.android.netgeargenie.utils.ShowCommonErrorMessageNavigator;
import com.android.netgeargenie.view.BaseActivity;
import com.android.netgeargenie.view.components.CustomButton;
import com.android.netgeargenie.view.components.CustomTextView;

import dagger.android.AndroidInjection;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Acts both as the adapter's switch-toggle callback and as the view model's navigator for error
 * messages.
 */
public class RadiusConfigurationScreen extends BaseActivity implements OnSwitchCheckChangedListener,
        ShowCommonErrorMessageNavigator {
    private static final String TAG = RadiusConfigurationScreen.class.getSimpleName();
    @BindView(R.id.mRecyclerSwicthList)
    RecyclerView mRecyclerSwicthList;
    @BindView(R.id.mBtnSave)
    CustomButton mBtnSave;
    @BindView(R.id.mBtnCancel)
    CustomButton mBtnCancel;
    @Inject
    DataManager dataManager9;
    @Inject
    RadiusConfiguartionVM radiusConfigVM;

    private RadiusConfigurationAdapter adapter;
    private Unbinder unbinder;
    /**
     * Working list shown by the adapter. Switch edits change these model objects directly, and
     * this same list object is passed to the view model on save.
     */
    private List<SwitchPortInfoModel> portInfoList = new ArrayList<>();
    /**
     * Statuses captured once at load, in portInfoList order: entry i holds the original status of
     * portInfoList item i, which cancel and change detection rely on.
     */
    private List<String> radiusStatusList = new ArrayList<>();
    private Activity activity;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before getIntentValues, which reads dataManager9, and before
        // initViews and observeViewModel, which use radiusConfigVM.
        AndroidInjection.inject(this);
        setContentView(R.layout.radius_conf_screen);
        unbinder = ButterKnife.bind(this);
        activity = this;

        // Intent values are read before initViews, so the adapter is created over the already
        // filtered list.
        getIntentValues();
        initViews();
        manageHeaderView();
        observeViewModel();
        NetgearUtils.statusBarColor(this,true);
        // Both buttons start disabled because nothing has changed yet.
        updateSaveButtons(false);
    }

    private void getIntentValues() {
        Intent intent = getIntent();
        // If the extra is absent or null, both lists stay empty and the screen shows no rows.
        if (intent != null && intent.hasExtra("port_info_list")) {
            List<SwitchPortInfoModel> tempList = (ArrayList<SwitchPortInfoModel>) intent.getSerializableExtra("port_info_list");
            if (tempList != null) {
                filterManagedSwitches(tempList);
                // The snapshot is taken after filtering so its indexes line up with portInfoList.
                for (SwitchPortInfoModel item : portInfoList) {
                    radiusStatusList.add(item.getRadiusAuthenticationStatus());
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the view bindings; the binding object throws IllegalStateException if unbind
        // runs twice.
        unbinder.unbind();
    }

    @OnClick({R.id.learn_more_txt, R.id.mBtnCancel, R.id.mBtnSave})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.learn_more_txt:
                showLearnMoreDialog();
                break;
            case R.id.mBtnCancel:
                // Cancel restores the snapshot, then disables both buttons because no edits
                // remain.
                revertStatusChanges();
                updateSaveButtons(false);
                break;
            case R.id.mBtnSave:
                saveRadiusConfiguration();
                break;
        }
    }

    /**
     * Save radius configuration of the switches
     */
    private void saveRadiusConfiguration() {
        // When offline nothing is sent, and popup code 0 goes to the same popup handler that the
        // view model's error codes use.
        if (NetgearUtils.isOnline(this)) {
            showHideProgressDialog(getResources().getString(R.string.please_wait), View.VISIBLE);
            // The progress dialog stays up until a LiveData observer or handleErrorMessage hides
            // it.
            radiusConfigVM.setRadiusConfigurationForSwitches(portInfoList);
        } else {
            showPopupForSessionInvalidAndNoInternetAccess(0);
        }
    }

    /**
     * Reset changed value of the list
     */
    private void revertStatusChanges() {
        // Copies each original status back by index; null entries are skipped.
        for (int i = 0; i < portInfoList.size(); i++) {
            if (portInfoList.get(i) != null) {
                portInfoList.get(i).setRadiusAuthenticationStatus(radiusStatusList.get(i));
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * initialize views
     */
    private void initViews() {
        radiusConfigVM.setNavigator(this);
        mRecyclerSwicthList.setLayoutManager(new LinearLayoutManager(this));
        if (portInfoList != null) {
            // The adapter gets this same list instance, so in-place status changes show after
            // notifyDataSetChanged, and this activity receives its switch callbacks.
            adapter = new RadiusConfigurationAdapter(activity, portInfoList, this);
            mRecyclerSwicthList.setAdapter(adapter);
        }
    }

    /**
     * get only managed switch list
     */
    private void filterManagedSwitches(List<SwitchPortInfoModel> tempList) {
        // Checks every intent item against every managed switch by serial, and each match appends
        // the item in intent order. For example, intent serials A, B, C with managed A and C give
        // portInfoList A, C.
        List<GetDeviceListModel> managedSiwthcList = SaveGlobalInformation.
                getOnlyManagedUPNPSwitchList(dataManager9.getNetworkID());
        for (int i = 0; i < tempList.size(); i++) {
            for (int j = 0; j < managedSiwthcList.size(); j++) {
                if (tempList.get(i).getSerialNo().equals(managedSiwthcList.get(j).getDeviceSerial())) {
                    portInfoList.add(tempList.get(i));
                }
            }
        }

    }

    // compare the status
    private boolean hasUnsavedChanges() {
        // Returns true at the first index whose current status differs from its snapshot, ignoring
        // case. If either list is empty, it returns false. Example: snapshot 1,0 and current 1,1
        // returns true at index 1.
        if (!radiusStatusList.isEmpty() && !portInfoList.isEmpty()) {
            for (int i = 0; i < portInfoList.size(); i++) {
                if (!radiusStatusList.get(i).equalsIgnoreCase(portInfoList.get(i).getRadiusAuthenticationStatus())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * A success response hides the progress dialog and goes back unless the activity is already
     * finishing.
     */
    private void onSaveSuccess(Integer value) {
        showHideProgressDialog("", View.GONE);
        if(!isFinishing()){
            onBackPressed();
        }
    }

    /**
     * Shows the view model's failure text; confirming leaves the screen, while the negative choice
     * does nothing and keeps it open.
     */
    private void showFailedConfigDialog(String responseOfSwitch) {
        showHideProgressDialog("", View.GONE);
        CustomDialogUtils.customDialogWithFixedHeight(RadiusConfigurationScreen.this,"",responseOfSwitch, new ChoiceDialogClickListener() {
            @Override
            public void onClickOfPositive() {
                if(!isFinishing()) {
                    onBackPressed();
                }
            }

            @Override
            public void onClickOfNegative() {

            }
        });
    }

    /**
     * The observers are tied to this activity's lifecycle, so they deliver only while it is active
     * and are removed on destroy.
     */
    private void observeViewModel() {
        radiusConfigVM.getErrorPopupCode().observe(this,
                code -> showPopupForSessionInvalidAndNoInternetAccess(code));
        radiusConfigVM.getSuccessResponseOfRadiusConf().observe
                (this, responseCode -> onSaveSuccess(responseCode)
                );
        radiusConfigVM.getSomeConfigsFailedToApply().observe(this, responseOfSwitch -> {
            showFailedConfigDialog(responseOfSwitch);
        });

    }

    /**
     * Show radius learn more dialog
     */
    private void showLearnMoreDialog() {
        TextView description;
        // Any exception while building the dialog is logged, and the dialog is not shown.
        try {
            final Dialog dialog = new Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            if (dialog.getWindow() != null) {
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(
                        Color.TRANSPARENT));
            }
            dialog.setContentView(R.layout.port_config_help_dialog);
            dialog.setTitle(null);
            dialog.setCanceledOnTouchOutside(true);
            dialog.setCancelable(true);
            ImageView crossImage = dialog.findViewById(R.id.imageViewCross);
            description = (CustomTextView) dialog.findViewById(R.id.mTvPortDesc);
            // Reuses the port help layout, hiding its ports section and filling in the RADIUS
            // description.
            LinearLayout layout = dialog.findViewById(R.id.mLlPortsInfo);
            layout.setVisibility(View.GONE);
            description.setText(getResources().getString(R.string.radius_conf_learn_more_desc));
            crossImage
                    .setOnClickListener(view -> dismissDialog(dialog, view));

            dialog.show();

        } catch (Exception e) {
            NetgearUtils.showLog(TAG, "print exception : " + e.getMessage());
        }
    }

    private static void dismissDialog(final Dialog dialog, View view) {
        dialog.dismiss();
    }

    @Override
    public void onSwitchCheckChangedListener(int position, int flag, boolean isChecked) {
        NetgearUtils.showLog(TAG, "Position : " + position + "\nFlag : " + flag
                + "\nisChecked : " + isChecked);
        // Only flag 1 is handled; any other flag is ignored.
        if (flag == 1) {
            // Enabling passes through checks in order: a required firmware upgrade shows an alert,
            // then missing RADIUS server settings shows an alert, and only otherwise is a
            // confirmation shown. The status changes only when the user confirms.
            if (isChecked) {
                if (portInfoList.get(position).isFwUpgradeRequired()) {
                    showAlertMessage(getResources().getString(R.string.older_firmware_message));
                } else if (!portInfoList.get(position).getRadiusSettings()) {
                    showAlertMessage(getResources().getString(R.string.radius_server_is_not_configured));
                } else {
                    showEnableConfirmation(position);
                }
            } else {
                // Disabling needs no confirmation: the status becomes 0 at once and the buttons
                // are re-evaluated.
                portInfoList.get(position).setRadiusAuthenticationStatus("0");
                updateSaveButtons(true);
            }
        }
    }

    /**
     * Show popup to confirm for enable the RADIUS configuration
     *
     * @param position position of the switch in the list
     */
    private void showEnableConfirmation(int position) {
        CustomDialogUtils.customAlertDialogWithGradiantBtn(this, "",
                getResources().getString(R.string.radius_enable_confimation_message),
                getResources().getString(R.string.ok), new ChoiceDialogClickListener() {
                    @Override
                    public void onClickOfPositive() {
                        // Confirming sets status 1 and re-evaluates the buttons; declining only
                        // rebinds the rows from the unchanged model.
                        portInfoList.get(position).setRadiusAuthenticationStatus("1");
                        adapter.notifyDataSetChanged();
                        updateSaveButtons(true);
                    }

                    @Override
                    public void onClickOfNegative() {
                        adapter.notifyDataSetChanged();
                    }
                }, true);
    }

    /**
     * Show popup for switch settings
     * @param message error message
     */
    private void showAlertMessage(String message) {
        CustomDialogUtils.customAlertDialogWithGradiantBtn(this, "", message,
                getResources().getString(R.string.ok), null, true);
        // Refreshes the rows after the alert so they are rebound from portInfoList, where this
        // status was left unchanged.
        adapter.notifyDataSetChanged();

    }

    /**
     * Toggle the status of switches
     * @param position position of the switch in the list
     */
    private void toggleSwitchStatus(Integer position) {
        // Flips the stored status between 0 and 1, so any value other than 0 becomes 0; set writes
        // back the same object.
        SwitchPortInfoModel model = portInfoList.get(position);
        // NOTE : 0 for disable and 1 for enable
        if (model.getRadiusAuthenticationStatus().equals("0")) {
            model.setRadiusAuthenticationStatus("1");
        } else {
            model.setRadiusAuthenticationStatus("0");
        }
        portInfoList.set(position, model);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void handleErrorMessage(Object... objects) {
        showHideProgressDialog("", View.GONE);
        String message = getResources().getString(R.string.some_error_occured_please_try);
        // When present, objects[0] replaces the default message, and an optional objects[1] is a
        // list position whose status is flipped.
        if (objects != null && objects.length > 0) {
            message = (String) objects[0];
            NetgearUtils.showLog(TAG,"handleErrorMessage : "+message);
            if(objects.length > 1){
                toggleSwitchStatus((Integer) objects[1]);
            }
        }
        // The rows are refreshed whether or not a position was given, and then the message is
        // shown.
        adapter.notifyDataSetChanged();
        CustomDialogUtils.customAlertDialogWithGradiantBtn(this, "", message,
               getResources().getString(R.string.ok), null, true);
    }

    /**
     * Update the enabled state of the cancel and save buttons
     *
     * @param canUpdate it can be use for unchecked case as well as checked case
     */
    void updateSaveButtons(boolean canUpdate) {
        // All three conditions must hold for the buttons to enable; passing false always disables
        // both, as at start and after cancel.
        if (canUpdate && hasUnsavedChanges() && NetgearUtils.isWritable(activity, false)) {
            mBtnSave.setEnabled(true);
            mBtnCancel.setEnabled(true);
        } else {
            mBtnSave.setEnabled(false);
            mBtnCancel.setEnabled(false);
        }

    }

    /**
     * Initialize all elements for header view
     */
    public void manageHeaderView() {
        // Sets up the shared header with this screen's title and back icon; clicks on the left
        // view go back, and clicks on the right view do nothing.
        HeaderViewManager.getInstance().initializeMultiTitleHeaderView(this, null,
                false, createHeaderClickListener());
        // Setting title here 
        HeaderViewManager.getInstance().setHeading(true,
                getResources().getString(R.string.radius_configuration));
        HeaderViewManager.getInstance().setLeftSideHeaderView(true,
                false,
                R.drawable.back,
                "");
        HeaderViewManager.getInstance().setRightSideHeaderView( false, false,
                R.drawable.add_white_small, "");
        HeaderViewManager.getInstance().setProgressLoader(false, true);
    }

    private HeaderViewClickListener createHeaderClickListener() {
        return new HeaderViewClickListener() {

            /* call onback on mHeaderView is clicked. */
            @Override
            public void onClickOfHeaderLeftView() {
                onBackPressed();
            }

            @Override
            public void onClickOfHeaderRightView() {
                // Empty
            }
        };

    }
}

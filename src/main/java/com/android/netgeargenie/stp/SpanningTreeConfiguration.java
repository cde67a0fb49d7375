/*
 * Shows and edits the spanning tree settings of a network. On creation it asks the view model to
 * fetch the current configuration. The result comes back through LiveData observers into
 * handleStpInfoResponse, which sets the enable switch, the mode picker and one row per managed
 * switch. Each user edit (switch toggle, picker Done, port selection through the public port
 * methods) calls updateSaveButtonState, which compares the screen state with the loaded
 * stpNetworkInfo to decide whether Save is enabled. Saving sends the switch state and mode label
 * to the view model, and the reply arrives through a second observer that shows a success or error
 * dialog.
 */
package com.android.netgeargenie.stp;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.aigestudio.wheelpicker.WheelPicker;
import com.android.netgeargenie.R;
import com.android.netgeargenie.adapter.inflater.InflaterSTPPorts;
import com.android.netgeargenie.control.HeaderViewManager;
import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.iclasses.ChoiceDialogClickListener;
import com.android.netgeargenie.iclasses.HeaderViewClickListener;
import com.android.netgeargenie.models.GetDeviceListModel;
import com.android.netgeargenie.models.PortSingleMembersModel;
import com.android.netgeargenie.models.ResponseModel;
import com.android.netgeargenie.models.StpApiResponseSwitchInfo;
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
 * Acts as its own listener for the enable switch and as the navigator through which the view model
 * reports errors; the navigator is set in initViews.
 */
public class SpanningTreeConfiguration extends BaseActivity implements CompoundButton.OnCheckedChangeListener, ShowCommonErrorMessageNavigator {

    /**
     * The bound view fields below are filled from the layout ids by the view binding and set back
     * to null by unbind when onDestroy runs.
     */
    @BindView(R.id.save_button)
    CustomButton mBtnSave;
    @BindView(R.id.mSwEnable)
    SwitchCompat mSwEnable;
    @BindView(R.id.mTvSelectedStpMode)
    CustomTextView mTvSelectedStpMode;
    @BindView(R.id.mIvStpModeArrow)
    ImageView mIvStpModeArrow;
    @BindView(R.id.mLlSpanningTreeMode)
    LinearLayout mLlSpanningTreeMode;
    @BindView(R.id.main_wheel_center)
    WheelPicker mainWheelCenter;
    @BindView(R.id.mRlPicker)
    RelativeLayout mRlPicker;
    @BindView(R.id.view3)
    View view3;
    @BindView(R.id.mLlSwitchInfo)
    LinearLayout mLlSwitchInfo;
    @BindView(R.id.mLlEnableStpView)
    LinearLayout mLlEnableStpView;
    @BindView(R.id.mTvPickerTitle)
    CustomTextView mTvPickerTitle;
    private Activity activity;
    private Unbinder unbinder;
    /**
     * Wheel position of the chosen mode. It is set from the API value on load and from the wheel
     * on Done, and it is compared with the loaded mode to decide Save.
     */
    private int selectedStpModeIndex;
    /**
     * Last configuration received from the view model. It is null until the first fetch arrives,
     * and while it is null updateSaveButtonState returns without changing Save.
     */
    private STPConfigurationsModel.StpNetworkInfo stpNetworkInfo;
    /**
     * Holds "1" while details are shown and "0" while hidden; it is compared as a string with the
     * loaded status, so both must use this same encoding.
     */
    private String stpEnabledState;
    @Inject
    STPViewModel stpViewModel;

    @Inject
    DataManager dataManager;

    private final String logTag = SpanningTreeConfiguration.class.getSimpleName();

    /**
     * Appends one inflated row per switch to mLlSwitchInfo and passes true only for the last
     * entry; for three switches the flags are false, false, true. Rows are added to any already
     * present rather than replacing them, and a null list adds nothing.
     */
    private void addSwitchInfoViews(List<STPSwitchModel> stpApiResponseSwitchInfoList) {
        if (stpApiResponseSwitchInfoList != null) {
            for (int i = 0; i < stpApiResponseSwitchInfoList.size(); i++) {
                if (i == stpApiResponseSwitchInfoList.size() - 1) {
                    InflaterSTPPorts inflaterSTPPorts = new InflaterSTPPorts(activity, stpApiResponseSwitchInfoList.get(i), true);
                    mLlSwitchInfo.addView(inflaterSTPPorts.getView());
                } else {
                    InflaterSTPPorts inflaterSTPPorts = new InflaterSTPPorts(activity, stpApiResponseSwitchInfoList.get(i), false);
                    mLlSwitchInfo.addView(inflaterSTPPorts.getView());
                }
            }
        }
    }


    /**
     * Detaches the listener while setting the state, so a programmatic change does not run
     * onCheckedChanged and its Save check; the listener is reattached afterwards.
     */
    private void setSwitchCheckedSilently(boolean isChecked) {
        mSwEnable.setOnCheckedChangeListener(null);
        mSwEnable.setChecked(isChecked);
        mSwEnable.setOnCheckedChangeListener(this);
    }

    /**
     * Converts the API mode string to a wheel index through the view model, moves the wheel there
     * and shows the matching label. When the wheel view is null the whole step is skipped and
     * selectedStpModeIndex keeps its old value.
     */
    private void selectStpModeFromApiValue(String stpMode) {
        if (mainWheelCenter != null) {
            selectedStpModeIndex = stpViewModel.convertSTPModeAPIValueToIndex(stpMode);
            mainWheelCenter.setSelectedItemPosition(selectedStpModeIndex);
            mTvSelectedStpMode.setText(stpViewModel.returnSelectedPickerValue(selectedStpModeIndex));
        }
    }

    /**
     * Keeps only the response switches whose serial equals a managed switch serial in the global
     * list for the current network, then renders them. The nested loop adds an entry once per
     * matching device, so a serial listed twice in the device list yields two rows. A null input
     * renders nothing.
     */
    private void populateManagedSwitches(List<STPSwitchModel> stpApiResponseSwitchInfoList) {
        List<GetDeviceListModel> getDeviceListModelList = SaveGlobalInformation.getOnlyManagedUPNPSwitchList(dataManager.getNetworkID());
        List<STPSwitchModel> responseSwitchInfoList = new ArrayList<>();
        if (stpApiResponseSwitchInfoList != null) {
            for (int i = 0; i < stpApiResponseSwitchInfoList.size(); i++) {
                for (int j = 0; j < getDeviceListModelList.size(); j++) {
                    if (stpApiResponseSwitchInfoList.get(i).getSerialNo().equals(getDeviceListModelList.get(j).getDeviceSerial())) {
                        responseSwitchInfoList.add(stpApiResponseSwitchInfoList.get(i));
                    }
                }
            }
            addSwitchInfoViews(responseSwitchInfoList);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate, so stpViewModel and dataManager are set before
        // initViews uses them.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.spanning_tree_configuration);
        ButterKnife.bind(this);

        // initViews must run before the lines below because it assigns activity, which
        // statusBarColor and fetchStpConfiguration read.
        initViews();

        NetgearUtils.statusBarColor(activity, true);
        manageHeaderView();

        // Only starts the load. The result arrives later through the observers that initViews
        // registered.
        fetchStpConfiguration();

        // On a read-only session the controls stay visible but no longer react to taps.
        if (!NetgearUtils.isWritable(activity, false)) {
            mSwEnable.setClickable(false);
            mLlSpanningTreeMode.setClickable(false);
            mBtnSave.setClickable(false);
        }
    }

    /**
     * Save is enabled only when the session is writable and something differs. The background is
     * reset to the same drawable on every call whatever the outcome.
     */
    private void enableDisableButton(boolean isDifferent) {
        mBtnSave.setEnabled(NetgearUtils.isWritable(this, false) && isDifferent);
        mBtnSave.setBackgroundResource(R.drawable.blue_button_filled_background);
    }

    /**
     * When offline, the error dialog gets shouldClose true, so tapping OK leaves the screen.
     */
    private void fetchStpConfiguration() {
        if (NetgearUtils.isOnline(activity)) {
            // The progress dialog shown here is hidden later by handleStpInfoResponse or by
            // showErrorDialog.
            NetgearUtils.showProgressDialog(activity, activity.getResources().getString(R.string.please_wait), false);
            stpViewModel.fetchStpConfigurations();
        } else {
            showErrorDialog(activity.getResources().getString(R.string.no_internet_connection), true);
        }
    }

    private void saveStpConfiguration() {
        if (NetgearUtils.isOnline(activity)) {
            NetgearUtils.showProgressDialog(activity, activity.getResources().getString(R.string.please_wait), false);
            // Sends the displayed mode label text, not selectedStpModeIndex, together with the
            // switch state.
            stpViewModel.setStpConfigurations2(mSwEnable.isChecked(), mTvSelectedStpMode.getText().toString());
        } else {
            // Unlike a failed fetch, an offline save passes shouldClose false, so the screen and
            // its edits stay open after OK.
            showErrorDialog(activity.getResources().getString(R.string.no_internet_connection), false);
        }
    }

    /**
     * Wires the view model before it can emit anything: first the navigator for errors, then the
     * wheel's mode list and the port list load, and finally the LiveData observers.
     */
    private void initViews() {
        this.activity = this;
        // The Unbinder kept here is the one released in onDestroy.
        unbinder = ButterKnife.bind(this);
        mTvPickerTitle.setText(activity.getResources().getString(R.string.spanning_tree_mode));

        mSwEnable.setOnCheckedChangeListener(this);
        stpViewModel.setNavigator(this);

        loadStpModeList();
        stpViewModel.loadSwitchPortList();
        observeErrorPopup();
    }

    /**
     * Worked example: a loaded status of null counts as "0". If the switch is now on,
     * stpEnabledState is "1", the first test differs, and Save becomes enabled even when the mode
     * and ports are unchanged.
     */
    private void updateSaveButtonState() {
        if (stpNetworkInfo == null) {
            return;
        }

        // Enabled when status, mode or any port selection differs from the loaded configuration
        enableDisableButton(!(stpNetworkInfo.getStatus() == null ? "0" : stpNetworkInfo.getStatus()).equals(stpEnabledState)
                || stpViewModel.convertSTPModeAPIValueToIndex(stpNetworkInfo.getStpMode()) != selectedStpModeIndex
                || hasPendingPortChanges(stpNetworkInfo));
    }

    /**
     * Hides everything below the switch, including the enable block, and records "0" as the off
     * state for the Save comparison.
     */
    private void hideStpDetails() {
        view3.setVisibility(View.GONE);
        mRlPicker.setVisibility(View.GONE);
        mLlSwitchInfo.setVisibility(View.GONE);
        mLlSpanningTreeMode.setVisibility(View.GONE);
        mLlEnableStpView.setVisibility(View.GONE);
        stpEnabledState = "0";
    }

    /**
     * Fills the wheel with the list the view model builds from the two mode labels; a null list
     * leaves the wheel as it was.
     */
    private void loadStpModeList() {
        List<String> stpModeList = stpViewModel.getStpModeList(activity.getResources().getString(R.string.stp_mode), activity.getResources().getString(R.string.rstp_mode));
        if (stpModeList != null) {
            mainWheelCenter.setData(stpModeList);
        }
    }

    /**
     * Only "1", compared case-insensitively, counts as on. Null, empty, "0" or any other value
     * such as "true" switches the toggle off and hides the details.
     */
    private void applyStpEnabledStatus(String status) {
        if (TextUtils.isEmpty(status) || !status.equalsIgnoreCase("1")) {
            setSwitchCheckedSilently(false);
            hideStpDetails();
        } else {
            setSwitchCheckedSilently(true);
            showStpDetails();
        }
    }


    /**
     * Sets the screen title and the back arrow; a tap on the left side goes through
     * createHeaderClickListener to onBackPressed.
     */
    private void manageHeaderView() {
        HeaderViewManager.getInstance().initializeMultiTitleHeaderView(activity, null, false, createHeaderClickListener());
        HeaderViewManager.getInstance().setHeading(true, getString(R.string.spanning_tree_config));
        HeaderViewManager.getInstance().setLeftSideHeaderView(true, false, R.drawable.back, "");
        HeaderViewManager.getInstance().setRightSideHeaderView(false, false, R.drawable.add_white, "");
    }

    /**
     * Shows the details but keeps the wheel hidden until the mode row is tapped, and records "1"
     * as the on state.
     */
    private void showStpDetails() {
        view3.setVisibility(View.VISIBLE);
        mLlEnableStpView.setVisibility(View.VISIBLE);
        mRlPicker.setVisibility(View.GONE);
        mLlSwitchInfo.setVisibility(View.VISIBLE);
        mLlSpanningTreeMode.setVisibility(View.VISIBLE);
        stpEnabledState = "1";
    }

    /**
     * Hides the progress dialog first, because this is reached from fetch, save and error
     * callbacks alike. An empty or null message is replaced with a generic one, and shouldClose
     * decides whether OK leaves the screen.
     */
    private void showErrorDialog(String errorMessage, boolean shouldClose) {
        NetgearUtils.hideProgressDialog();
        if (TextUtils.isEmpty(errorMessage)) {
            errorMessage = activity.getResources().getString(R.string.some_error_occurred);
        }

        final String finalErrorMessage = errorMessage;
        CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, "", finalErrorMessage,
                activity.getResources().getString(R.string.ok), new ChoiceDialogClickListener() {
                    @Override
                    public void onClickOfPositive() {
                        if (shouldClose) {
                            activity.onBackPressed();
                        }
                    }

                    @Override
                    public void onClickOfNegative() {
                    }
                }, false);
    }

    /**
     * Compares the view model's selected port lists, keyed by switch serial, with each port's
     * loaded stpStatus and returns true at the first mismatch. A mismatch is a selected port
     * loaded as "0", an unselected port loaded as "1", or any "1" port on a switch with no
     * selection. Example: with selection {A: [p1]} and p1 loaded as "0" it returns true; with p1
     * "1" and p2 "0" it returns false.
     */
    private boolean hasPendingPortChanges(STPConfigurationsModel.StpNetworkInfo response) {
        // With no loaded switches, or no selection map at all, no port change is reported.
        if (response.getSwitchInfo().isEmpty() || stpViewModel.getmUpdatedSelectedPortList() == null) {
            return false;
        }

        for (StpApiResponseSwitchInfo switchInfo : response.getSwitchInfo()) {
            List<String> portList = stpViewModel.getmUpdatedSelectedPortList()
                    .get(switchInfo.getSerialNo());

            // Switches that have no port data are skipped.
            if (switchInfo.getPortInfo() == null) {
                continue;
            }

            for (StpApiResponseSwitchInfo.PortInfoModel portInfo : switchInfo.getPortInfo()) {
                if (portList != null
                        && !portList.isEmpty()
                        && portList.contains(portInfo.getPortId())
                        && "0".equals(portInfo.getStpStatus())) {
                    return true;
                }

                if (portList != null
                        && !portList.isEmpty()
                        && !portList.contains(portInfo.getPortId())
                        && "1".equals(portInfo.getStpStatus())) {
                    return true;
                }

                // A missing or empty selection for this switch means every port on it is
                // unselected, so any port loaded as on counts as a change.
                if ((portList == null || portList.isEmpty())
                        && "1".equals(portInfo.getStpStatus())) {
                    return true;
                }
            }
        }

        return false;
    }


    /**
     * On success the confirmation dialog is shown. On failure the screen closes after OK. A null
     * response does nothing.
     */
    private void handleSaveResponse(ResponseModel saveStpConfigsApiResponse) {
        if (saveStpConfigsApiResponse != null) {
            if (saveStpConfigsApiResponse.getStatus()) {
                showSaveSuccessDialog();
            } else {
                String resMsg = saveStpConfigsApiResponse.getMessage();
                // The server message is joined after a space with plain string concatenation, so a
                // null message appears as the text "null".
                String errorMsg = activity.getResources().getString(R.string.unable_to_set_stp_configuration_on_some_devices) + " " + resMsg;
                showErrorDialog(errorMsg, true);
            }
        }
    }

    /**
     * Stores the model first so that later updateSaveButtonState calls compare against it. It then
     * rebuilds the switch, mode and rows from the model and disables Save, because nothing differs
     * yet. The switch is set silently, so the rebuild does not trigger a Save check of its own.
     */
    private void handleStpInfoResponse(STPConfigurationsModel.StpNetworkInfo model) {
        NetgearUtils.hideProgressDialog();
        if (model != null) {
            this.stpNetworkInfo = model;
            applyStpEnabledStatus(model.getStatus());
            selectStpModeFromApiValue(model.getStpMode());
            populateManagedSwitches(model.getmSwitchPortLagInfo());
            enableDisableButton(false);

        }
    }

    /**
     * All three observers are tied to this activity's lifecycle. If stpViewModel is null, none of
     * them is registered. Error codes are handed to the inherited popup handler.
     */
    private void observeErrorPopup() {
        if (stpViewModel != null) {
            stpViewModel.getErrorPopupCode().observe(this, this::showPopupForSessionInvalidAndNoInternetAccess);
            observeStpInfo();
            observeSaveResponse();
        }
    }

    /**
     * Single click handler for every bound view, routed by view id.
     */
    @OnClick({R.id.save_button, R.id.mLlSpanningTreeMode, R.id.mTvCancel, R.id.mTvLearnMore, R.id.mTvDone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.save_button:
                saveStpConfiguration();
                break;

            // Opens the wheel at the last confirmed index, so a scroll that was earlier cancelled
            // is not carried over.
            case R.id.mLlSpanningTreeMode:
                mRlPicker.setVisibility(View.VISIBLE);
                mIvStpModeArrow.setImageResource(R.drawable.list_arrow_up);
                if (mainWheelCenter != null) {
                    mainWheelCenter.setSelectedItemPosition(selectedStpModeIndex);
                }
                break;

            // Cancel closes the wheel and leaves selectedStpModeIndex and the label untouched.
            case R.id.mTvCancel:
                mRlPicker.setVisibility(View.GONE);
                mIvStpModeArrow.setImageResource(R.drawable.list_arrow_down);
                break;

            case R.id.mTvDone:
                onPickerDone();
                break;

            case R.id.mTvLearnMore:
                showLearnMoreDialog();
                break;
        }
    }

    /**
     * Commits the wheel's current position as the chosen mode and rechecks Save. For example, a
     * loaded index of 0 followed by Done at index 1 enables Save on a writable session.
     */
    private void onPickerDone() {
        mRlPicker.setVisibility(View.GONE);
        mIvStpModeArrow.setImageResource(R.drawable.list_arrow_down);
        if (mainWheelCenter != null) {
            selectedStpModeIndex = mainWheelCenter.getCurrentItemPosition();
            mTvSelectedStpMode.setText(stpViewModel.returnSelectedPickerValue(selectedStpModeIndex));
        }
        updateSaveButtonState();
    }

    /**
     * Builds a title-less dialog with a transparent background from learn_more_dialog; the close
     * icon and OK both dismiss it. An exception while building it is only logged, and then no
     * dialog appears.
     */
    private void showLearnMoreDialog() {
        try {
            Dialog singleButtonDialog = new Dialog(activity);
            singleButtonDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            if (singleButtonDialog.getWindow() != null) {
                singleButtonDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            singleButtonDialog.setContentView(R.layout.learn_more_dialog);
            singleButtonDialog.setTitle(null);
            singleButtonDialog.setCanceledOnTouchOutside(true);
            singleButtonDialog.setCancelable(true);

            ImageView mImgClose = singleButtonDialog.findViewById(R.id.imageViewCross);
            TextView mQuestionTextView = singleButtonDialog.findViewById(R.id.questionTextView);
            View mlineBwTitleAndDesc = singleButtonDialog.findViewById(R.id.lineBwTitleAndDesc);
            TextView mAnswerTextView = singleButtonDialog.findViewById(R.id.answerTextView);
            Button mOkButton = (CustomButton) singleButtonDialog.findViewById(R.id.mBtnOk);

            mOkButton.setVisibility(View.VISIBLE);
            mlineBwTitleAndDesc.setVisibility(View.VISIBLE);
            mQuestionTextView.setVisibility(View.VISIBLE);
            mAnswerTextView.setGravity(Gravity.CENTER);

            mQuestionTextView.setText(activity.getResources().getString(R.string.spanning_tree_title));
            mAnswerTextView.setText(activity.getResources().getString(R.string.spanning_tree_protocol_des));

            mImgClose.setOnClickListener(view -> singleButtonDialog.dismiss());

            mOkButton.setOnClickListener(view -> singleButtonDialog.dismiss());

            singleButtonDialog.show();
        } catch (Exception ex) {
            NetgearUtils.showLog(logTag, "print exception : " + ex.getMessage());
        }
    }

    @Override
    public void handleErrorMessage(Object... response) {
        // Reads the first argument as the message. An optional second argument whose string form
        // parses as true ("TRUE" counts, "yes" does not) makes OK close the screen. A null array
        // gives the generic message and keeps the screen open.
        String errorMessage = null;
        boolean shouldExit = false;
        if (response != null) {
            errorMessage = ((String) response[0]);
            if (response.length > 1) {
                shouldExit = Boolean.parseBoolean(String.valueOf(response[1]));
            }
        }
        showErrorDialog(errorMessage, shouldExit);
    }

    /**
     * Loads set the switch through setSwitchCheckedSilently, so this path runs for user toggles.
     * It shows or hides the details, which also updates stpEnabledState, before Save is rechecked.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        int id = buttonView.getId();
        if (id == R.id.mSwEnable) {
            if (isChecked) {
                showStpDetails();
            } else {
                hideStpDetails();
            }

            updateSaveButtonState();
        }
    }

    /**
     * Releases the view bindings after the superclass teardown; the bound view fields are null
     * afterwards.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    /**
     * Hands the bulk select or clear for one switch's ports to the view model, then rechecks Save
     * against the loaded port states.
     */
    public void selectDeselectAllPorts(String deviceSerialNo, List<PortSingleMembersModel> portList, boolean isChecked) {
        stpViewModel.onSelectDeselectAll(deviceSerialNo, portList, isChecked);
        updateSaveButtonState();
    }


    /**
     * Sends a single port change to the LAG selection or the plain port selection, depending on
     * the model's lagged flag. A null model is ignored and Save is not rechecked.
     */
    public void updateSelectedPortList(PortSingleMembersModel portSingleMembersModel) {
        if (portSingleMembersModel != null) {
            if (portSingleMembersModel.isLaggedPort()) {
                stpViewModel.addValuesInSelectedLAGList(portSingleMembersModel);
            } else {
                stpViewModel.addValuesInSelectedPortList(portSingleMembersModel);
            }
            updateSaveButtonState();
        }
    }

    // Dialog to show STP configuration saved message
    private void showSaveSuccessDialog() {
        // Both buttons of the confirmation leave the screen.
        CustomDialogUtils.customAlertDialogWithGradiantBtn(activity,
                activity.getResources().getString(R.string.success),
                activity.getResources().getString(R.string.stp_configuration_applied),
                activity.getResources().getString(R.string.ok), new ChoiceDialogClickListener() {
                    @Override
                    public void onClickOfNegative() {
                        activity.onBackPressed();
                    }

                    @Override
                    public void onClickOfPositive() {
                        activity.onBackPressed();
                    }
                }, true);
    }


    /**
     * Header view related clicks
     **/
    private HeaderViewClickListener createHeaderClickListener() {
        // A tap on the left goes back; the right-side tap does nothing.
        HeaderViewClickListener headerViewClickListener = new HeaderViewClickListener() {
            @Override
            public void onClickOfHeaderLeftView() {
                onBackPressed();
            }

            @Override
            public void onClickOfHeaderRightView() {

            }
        };
        return headerViewClickListener;
    }


    /**
     * Save replies are delivered to handleSaveResponse while the activity is at least started.
     */
    private void observeSaveResponse() {
        stpViewModel.getResponseLiveData().observe(this, this::handleSaveResponse);
    }

    /**
     * Fetched configurations are delivered to handleStpInfoResponse, which resets the screen each
     * time one arrives.
     */
    private void observeStpInfo() {
        stpViewModel.getStpNetworkInfoLiveData().observe(this, this::handleStpInfoResponse);
    }

}

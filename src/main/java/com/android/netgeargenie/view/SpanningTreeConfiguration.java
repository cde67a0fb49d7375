/*
 * Shows and edits the spanning tree settings of the current network. onCreate binds the views,
 * sets up the header and mode picker, and asks STPViewModel to load the configuration; LiveData
 * observers then push the loaded status, mode and per-switch port rows onto the screen and react
 * to save results. The enable switch and the mode picker hold the user's edits, and Save sends the
 * switch state and the displayed mode label back through the view model. intSelectedIndex is
 * shared by every picker path so that reopening the picker lands on the last confirmed mode. A
 * successful save returns to the previous screen, while a failure shows a dialog whose back
 * navigation depends on the request type.
 */
package com.android.netgeargenie.view;

import android.app.Activity;
import android.app.Dialog;
import androidx.lifecycle.ViewModelProvider;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import androidx.appcompat.widget.SwitchCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.aigestudio.wheelpicker.WheelPicker;
import com.android.netgeargenie.R;
import com.android.netgeargenie.adapter.inflater.InflaterSTPPorts;
import com.android.netgeargenie.control.HeaderViewManager;
import com.android.netgeargenie.iclasses.ChoiceDialogClickListener;
import com.android.netgeargenie.iclasses.HeaderViewClickListener;
import com.android.netgeargenie.models.FailureResponseModel;
import com.android.netgeargenie.models.PortSingleMembersModel;
import com.android.netgeargenie.stp.STPSwitchModel;
import com.android.netgeargenie.preference.SessionManager;
import com.android.netgeargenie.utils.CustomDialogUtils;
import com.android.netgeargenie.utils.NetgearUtils;
import com.android.netgeargenie.view.components.CustomButton;
import com.android.netgeargenie.view.components.CustomTextView;
import com.android.netgeargenie.viewmodels.STPViewModel;

import java.util.List;

public class SpanningTreeConfiguration extends BaseActivity implements CompoundButton.OnCheckedChangeListener {

    /**
     * Log tag, used when the learn-more dialog cannot be built.
     */
    private final String mTAG = SpanningTreeConfiguration.class.getSimpleName();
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
    /**
     * Assigned in initViews; resource lookups, header setup and dialogs all go through it.
     */
    private Activity mActivity;
    /**
     * Unbinder from the bind inside initViews, released in onDestroy.
     */
    private Unbinder mUnbinder;
    private STPViewModel mStpViewModel;
    /**
     * Wheel position of the last confirmed mode. It is written when the device configuration
     * arrives and when Done is tapped, never on Cancel, so Cancel keeps the previous choice.
     */
    private int intSelectedIndex;

    //STP configuration screen
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.spanning_tree_configuration);
        ButterKnife.bind(this);
        // Must run before the next two lines, because it assigns mActivity, which statusBarColor
        // and the header setup read.
        initViews();
        NetgearUtils.statusBarColor(mActivity, true);
        manageHeaderView();
        // Only starts the load; the observers attached in initViews receive the result.
        callGetSTPConfigurationRequest();
    }

    private void manageHeaderView() {

        // The back arrow calls onBackPressed through manageHeaderClick; the right-side callback is
        // empty.
        HeaderViewManager.getInstance().initializeMultiTitleHeaderView(mActivity, null, false, manageHeaderClick());
        HeaderViewManager.getInstance().setHeading(true, getString(R.string.spanning_tree_config));
        HeaderViewManager.getInstance().setLeftSideHeaderView(true, false, R.drawable.back, "");
        HeaderViewManager.getInstance().setRightSideHeaderView(false, false, R.drawable.add_white, "");

    }

    private HeaderViewClickListener manageHeaderClick() {

        return new HeaderViewClickListener() {

            @Override
            public void onClickOfHeaderLeftView() {
                // The header back arrow behaves like the system back button.
                onBackPressed();
            }

            @Override
            public void onClickOfHeaderRightView() {

            }
        };
    }

    /**
     * initialised all the views
     */
    private void initViews() {
        mActivity = this;
        mUnbinder = ButterKnife.bind(this);
        mTvPickerTitle.setText(mActivity.getResources().getString(R.string.spanning_tree_mode));
        // User toggles show or hide the STP sections through onCheckedChanged; programmatic
        // changes go through updateEnableSwitchState, which bypasses this listener.
        mSwEnable.setOnCheckedChangeListener(this);
        //viewmodel initialised
        mStpViewModel = new ViewModelProvider(this).get(STPViewModel.class);
        //display STP model list
        displaySTPModelList();
        //passing the current network id to the view model
        mStpViewModel.updateSwitchListWithPorts(SessionManager.getInstance(mActivity).getNetworkID());
        //observe the view model for data
        observeViewModel();
    }

    /**
     * display STP MODES in wheel picker
     * like: RSTP and STP modes
     */
    private void displaySTPModelList() {
        //get the stp picker modes list
        List<String> stpModeList = mStpViewModel.getStpModeList(mActivity.getResources().getString(R.string.stp_mode), mActivity.getResources().getString(R.string.rstp_mode));
        //checked for null checks
        if (stpModeList != null) {
            //display the stp picker modes list
            mainWheelCenter.setData(stpModeList);
        }
    }

    /*
    this method is to get the stp configuration from device like: status,stp mode etc..
     */
    private void callGetSTPConfigurationRequest() {
        // Returns at once; the configuration arrives later through returnStpConfigurations.
        mStpViewModel.callGetSTPConfigurationRequest();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the views bound by the call in initViews.
        mUnbinder.unbind();
    }

    @OnClick({R.id.save_button, R.id.mLlSpanningTreeMode, R.id.mTvLearnMore, R.id.mTvCancel, R.id.mTvDone})
    public void onViewClicked(View view) {
        // One handler serves five clickable views, chosen by id.
        switch (view.getId()) {
            case R.id.mTvLearnMore:
                openLearnMoreDialog();
                break;
            case R.id.save_button:
                // Sends the mode label currently shown, not the picker index. That label comes
                // from the last Done tap or from the loaded configuration.
                mStpViewModel.callSetSTPConfigurationRequest(mSwEnable.isChecked(), mTvSelectedStpMode.getText().toString());
                break;
            case R.id.mLlSpanningTreeMode:
                // Opening the picker flips the arrow up and moves the wheel back to the last
                // confirmed index, discarding any scrolling left over from an earlier Cancel.
                mRlPicker.setVisibility(View.VISIBLE);
                mIvStpModeArrow.setImageResource(R.drawable.list_arrow_up);
                if (mainWheelCenter != null) {
                    mainWheelCenter.setSelectedItemPosition(intSelectedIndex);
                }
                break;
            case R.id.mTvCancel:
                // Cancel hides the picker and leaves intSelectedIndex and the label untouched.
                mRlPicker.setVisibility(View.GONE);
                mIvStpModeArrow.setImageResource(R.drawable.list_arrow_down);
                break;
            case R.id.mTvDone:
                onSelectStpModeFromPicker();
                break;
        }


    }

    private void onSelectStpModeFromPicker() {
        mRlPicker.setVisibility(View.GONE);
        mIvStpModeArrow.setImageResource(R.drawable.list_arrow_down);
        //updating selected stp mode
        if (mainWheelCenter != null) {
            // If the wheel rests on position 1, intSelectedIndex becomes 1 and the label shows the
            // view model's value for index 1, which is what Save later sends.
            intSelectedIndex = mainWheelCenter.getCurrentItemPosition();
            mTvSelectedStpMode.setText(mStpViewModel.returnSelectedPickerValue(intSelectedIndex));
        }
    }

    /**
     * show passed view as disabled and update UI
     */
    private void disableSTPOnUI() {
        // The disabled state hides the separator, picker, switch info list, mode row and enable
        // view.
        view3.setVisibility(View.GONE);
        mRlPicker.setVisibility(View.GONE);
        mLlSwitchInfo.setVisibility(View.GONE);
        mLlSpanningTreeMode.setVisibility(View.GONE);
        mLlEnableStpView.setVisibility(View.GONE);


    }

    /**
     * show passed view as enabled and update UI
     */
    private void enableSTPOnUI() {
        view3.setVisibility(View.VISIBLE);
        mLlEnableStpView.setVisibility(View.VISIBLE);
        // The picker stays hidden even when STP is enabled; only a tap on the mode row opens it.
        mRlPicker.setVisibility(View.GONE);
        mLlSwitchInfo.setVisibility(View.VISIBLE);
        mLlSpanningTreeMode.setVisibility(View.VISIBLE);

    }

    /**
     * open learn more dialog
     */
    private void openLearnMoreDialog() {
        // Any exception while building the dialog is caught and logged, and no dialog is shown.
        try {
            final Dialog dialog = new Dialog(mActivity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.learn_more_dialog);
            dialog.setTitle(null);
            dialog.setCanceledOnTouchOutside(true);
            // The dialog closes on an outside tap or back press, as well as through the cross and
            // OK listeners below.
            dialog.setCancelable(true);

            ImageView crossImageView = dialog.findViewById(R.id.imageViewCross);
            TextView questionTextView = dialog.findViewById(R.id.questionTextView);
            View lineBwTitleAndDesc = dialog.findViewById(R.id.lineBwTitleAndDesc);
            TextView answerTextView = dialog.findViewById(R.id.answerTextView);
            CustomButton mBtnOk = dialog.findViewById(R.id.mBtnOk);
            // The OK button, divider and question text are made visible and the answer centred
            // here, whatever the layout's defaults are.
            mBtnOk.setVisibility(View.VISIBLE);
            lineBwTitleAndDesc.setVisibility(View.VISIBLE);
            questionTextView.setVisibility(View.VISIBLE);
            answerTextView.setGravity(Gravity.CENTER);

            questionTextView.setText(mActivity.getResources().getString(R.string.spanning_tree_title));
            answerTextView.setText(mActivity.getResources().getString(R.string.spanning_tree_protocol_des));
            //clicking on the cross image
            crossImageView.setOnClickListener(v -> dialog.dismiss());

            mBtnOk.setOnClickListener(v -> dialog.dismiss());

            dialog.show();
        } catch (Exception e) {
            NetgearUtils.showLog(mTAG, "print exception : " + e.getMessage());
        }
    }

    /**
     * update the stp switch (enable/disable) without triggering the checked change listener
     */
    private void updateEnableSwitchState(boolean checked) {
        // Detaching the listener first keeps setChecked from calling onCheckedChanged, so callers
        // must update the sections themselves, as displayStpState does.
        mSwEnable.setOnCheckedChangeListener(null);
        mSwEnable.setChecked(checked);
        mSwEnable.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Filters by id, so a different button sharing this listener would not toggle the STP
        // sections.
        switch (buttonView.getId()) {
            case R.id.mSwEnable:
                if (isChecked) {
                    enableSTPOnUI();
                } else {
                    disableSTPOnUI();
                }
                break;
        }
    }

    //observe the viewmodel
    private void observeViewModel() {
        // mStpViewModel is assigned earlier in initViews, so this check passes when called from
        // there.
        if (mStpViewModel != null) {
            // The loader value is passed straight through as the second argument of
            // showHideProgressDialog, and error codes go to
            // showPopupForSessionInvalidAndNoInternetAccess.
            mStpViewModel.getLoaderVisibility().observe(this, integer -> showHideProgressDialog(getString(R.string.please_wait), integer));
            mStpViewModel.getErrorPopUpCode().observe(this, this::showPopupForSessionInvalidAndNoInternetAccess);
            observeSTPConfigurations();
            observeAPIResponse();
        }
    }

    /**
     * observe stp configuration from device
     */
    private void observeSTPConfigurations() {
        // Each configuration updates the screen in order: enable state, which also shows or hides
        // sections, then mode, then switch and port rows. Null emissions are ignored.
        mStpViewModel.returnStpConfigurations().observe(this, stpConfigurationsModel -> {
            if (stpConfigurationsModel != null) {
                displayStpState(stpConfigurationsModel.getStatus());
                updateSTPMode(stpConfigurationsModel.getStpMode());
                updateSwitchInfo(stpConfigurationsModel.getmSwitchPortLagInfo());
            }
        });
    }

    /**
     * updating stp mode from the device configuration to UI
     *
     * @param status : stp mode as per API
     */
    private void updateSTPMode(String status) {
        //checked for null
        if (mainWheelCenter != null) {
            //converting API value to wheel picker index
            intSelectedIndex = mStpViewModel.convertSTPModeAPIValueToIndex(status);
            // Positions the wheel so that the picker later opens on the device's mode.
            mainWheelCenter.setSelectedItemPosition(intSelectedIndex);
            //update stp mode on UI from picker
            mTvSelectedStpMode.setText(mStpViewModel.returnSelectedPickerValue(intSelectedIndex));
        }
    }

    /**
     * display STP state
     *
     * @param status : status of stp ie. enable/disable
     */
    private void displayStpState(String status) {
        // Only "1" enables. Null, empty, "0" or any other value disables; for example "1" turns
        // the switch on and shows the sections, while "2" turns it off and hides them.
        if (!TextUtils.isEmpty(status) && status.equalsIgnoreCase("1")) {
            //enable stp on UI
            updateEnableSwitchState(true);
            enableSTPOnUI();
        } else {
            //disable stp on UI
            updateEnableSwitchState(false);
            disableSTPOnUI();
        }
    }

    /**
     * updating stp switch/ports on UI
     *
     * @param stpSwitchModelList switches with their port information
     */
    private void updateSwitchInfo(List<STPSwitchModel> stpSwitchModelList) {
        if (stpSwitchModelList != null) {
            // Old rows are removed first, so a repeated emission replaces them instead of
            // appending. An empty list leaves the container empty, while a null list keeps the old
            // rows.
            mLlSwitchInfo.removeAllViews();
            for (int i = 0; i < stpSwitchModelList.size(); i++) {
                // Only the last switch passes true to InflaterSTPPorts. With three switches,
                // indices 0 and 1 pass false and index 2 passes true.
                if (i == stpSwitchModelList.size() - 1) {
                    mLlSwitchInfo.addView(new InflaterSTPPorts(mActivity, stpSwitchModelList.get(i), true).getView());
                } else {
                    mLlSwitchInfo.addView(new InflaterSTPPorts(mActivity, stpSwitchModelList.get(i), false).getView());
                }

            }


        }
    }

    /*
    observing the api response
     */
    private void observeAPIResponse() {

        // A true status leads to the success dialog. A false status shows the
        // unable-to-set-on-some-devices text, a space and the response message.
        mStpViewModel.onSuccessFullyConfigured().observe(this, responseModel -> {

            if (responseModel != null) {
                boolean status = responseModel.getStatus();

                if (status) {
                    //show the success message and go to previous screen
                    stpSuccessMessage();
                } else {
                    String message = responseModel.getMessage();
                    //show failure message as some devices is not supported
                    failureHanding(mActivity.getResources().getString(R.string.unable_to_set_stp_configuration_on_some_devices) + " " + message, 0);
                }
            }
        });

        //parsing failure response
        mStpViewModel.onFailedResponse().observe(this, failureResponseModel -> parseFailureResponse(true, failureResponseModel));
        //parsing false response
        mStpViewModel.onFalseResponse().observe(this, failureResponseModel -> parseFailureResponse(false, failureResponseModel));
    }

    //show success popup and go back to the previous screen on either button
    private void stpSuccessMessage() {

        // Either dialog button leaves the screen after a successful save.
        CustomDialogUtils.customAlertDialogWithGradiantBtn(mActivity, mActivity.getResources().
                        getString(R.string.success), true,
                mActivity.getResources().getString(R.string.stp_configuration_applied), true,
                mActivity.getResources().getString(R.string.ok),
                true, new ChoiceDialogClickListener() {
                    @Override
                    public void onClickOfPositive() {
                        //Go back to previous screen
                        onBackPressed();
                    }

                    @Override
                    public void onClickOfNegative() {
                        onBackPressed();
                    }
                }, true);
    }

    private void parseFailureResponse(boolean isFailureResponse, FailureResponseModel failureResponseModel) {
        // Starts empty, so a missing message falls through to the generic error text in
        // failureHanding.
        String failureMessage = "";
        if (failureResponseModel != null) {
            // A failure response of request type 1 shows the fixed unable-to-set text. Every other
            // case, including a false response of type 1, uses the first argument as the message.
            if (isFailureResponse && failureResponseModel.getIntRequestType() == 1) {
                failureMessage = mActivity.getResources().getString(R.string.unable_to_set_stp_configuration);

            } else {
                Object[] objects = failureResponseModel.getArguments();
                if (objects != null) {
                    // The first argument is cast to String; a null argument array leaves the
                    // message empty.
                    failureMessage = (String) objects[0];
                }
            }
            // The request type is passed on so failureHanding decides whether OK navigates back; a
            // null model shows nothing.
            failureHanding(failureMessage, failureResponseModel.getIntRequestType());
        }
    }
    /**
     * updates the selected lists based on switch selection and port selection.
     * If it is a LAG port it will update in LAG List otherwise in Port List
     * @param model selected port
     */
    public void updateSelectedPortList(PortSingleMembersModel model) {

        // Lagged ports go to the view model's LAG list and all others to its port list; a null
        // model is ignored.
        if (model != null)
            if (model.isLaggedPort()) {

                mStpViewModel.addValuesInSelectedLAGList(model);
            } else {

                mStpViewModel.addValuesInSelectedPortList(model);
            }
    }

    /**
     * receive callback for Select All / Deselect All Option on Port header view
     *
     * @param selectionChecked  it is true if select all option activate if it is false then deselect all option will active.
     */
    public void selectDeselectAllPorts(String selectAllPortUUID, List<PortSingleMembersModel> mSelectedPortList, boolean selectionChecked) {
        // Passes straight through to the view model, which owns the selection lists.
        mStpViewModel.onSelectDeselectAll(selectAllPortUUID, mSelectedPortList, selectionChecked);
    }

    /**
     * shows the failure message, falling back to a generic error when it is empty
     */
    private void failureHanding(String failureMessage, int intRequestType) {

        // A null or empty message is replaced by the generic error text.
        String message = (TextUtils.isEmpty(failureMessage)) ? mActivity.getResources().getString(R.string.some_error_occurred) : failureMessage;
        CustomDialogUtils.customAlertDialogWithGradiantBtn(mActivity, "", false,
                message, true, mActivity.getResources().getString(R.string.ok),
                true, new ChoiceDialogClickListener() {
                    @Override
                    public void onClickOfPositive() {
                        //Go back if request type is 0
                        if (intRequestType == 0) {
                            onBackPressed();

                        }
                    }

                    @Override
                    public void onClickOfNegative() {
                    }
                }, false);
    }

}

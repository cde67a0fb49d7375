/*
 * Lets the user turn fast roaming on or off and keeps the switch, roamingStatus and the server in
 * step. When the user flips the switch, turning it on sends the request at once, and turning it
 * off first asks for confirmation. FastRoamingVM sends the request. A mobility ID coming back
 * through LiveData keeps the new state, while an error reported through handleErrorMessage, or
 * being offline, flips roamingStatus back and redraws the switch.
 */
package com.android.netgeargenie.wifi.fastroaming;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.netgeargenie.R;
import com.android.netgeargenie.control.HeaderViewManager;
import com.android.netgeargenie.iclasses.ChoiceDialogClickListener;
import com.android.netgeargenie.iclasses.HeaderViewClickListener;
import com.android.netgeargenie.utils.CustomDialogUtils;
import com.android.netgeargenie.utils.NetgearUtils;
import com.android.netgeargenie.utils.ShowCommonErrorMessageNavigator;
import com.android.netgeargenie.view.BaseActivity;

import dagger.android.AndroidInjection;

import javax.inject.Inject;

/**
 * Single-switch screen for fast roaming. roamingStatus "1" (case-insensitive) means on, and any
 * other value, including empty, means off. isChangeInProgress lets a programmatic switch change
 * skip the API call and the confirmation.
 */
public class FastRoaming extends BaseActivity implements CompoundButton.OnCheckedChangeListener, ShowCommonErrorMessageNavigator {

    @BindView(R.id.fastRoamingEnableSwitch)
    SwitchCompat fastRoamingEnableSwitch;
    @Inject
    FastRoamingVM fastRoamingVM;
    /**
     * getIntentData replaces this with the "fast_roaming_status" extra, and later flips rewrite
     * it; enableFastRoaming sends it as it stands.
     */
    private String roamingStatus = "";
    /**
     * Cleared by updateSwitchState and markEnabled once their setChecked has run.
     */
    private boolean isChangeInProgress = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection must run before updateSwitchState below, which uses fastRoamingVM.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fast_roaming);
        ButterKnife.bind(this);

        // The listener is attached only at the end, so this first setChecked shows the intent
        // value without sending a request or asking for confirmation.
        getIntentData();
        updateSwitchState();
        observeViewModel();
        NetgearUtils.statusBarColor(this, true);
        manageHeaderView();
        fastRoamingEnableSwitch.setOnCheckedChangeListener(this);

        if (!NetgearUtils.isWritable(this, false)) {
            fastRoamingEnableSwitch.setClickable(false);
        }
    }

    /**
     * Sends roamingStatus as it is, so it enables or disables depending on which way the switch
     * was last flipped.
     */
    private void enableFastRoaming() {

        if (NetgearUtils.isWritable(this, true)) {
            if (NetgearUtils.isOnline(this)) {
                showHideProgressDialog(getString(R.string.please_wait), 0);
                fastRoamingVM.enableRoaming(roamingStatus);
            } else {
                // The flag is set before the flip so that the reverting setChecked does not come
                // back into this method.
                showPopupForSessionInvalidAndNoInternetAccess(0);
                isChangeInProgress = true;
                toggleRoamingStatus();
            }
        }
    }

    /**
     * Also registers this activity as the VM's navigator. setChecked fires the listener only when
     * the checked state actually changes, and the flag is cleared either way.
     */
    private void updateSwitchState() {
        fastRoamingVM.setNavigator(this);
        fastRoamingEnableSwitch.setChecked(roamingStatus.equalsIgnoreCase("1"));
        if (isChangeInProgress) {
            isChangeInProgress = false;
        }
    }

    private void getIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            if (intent.hasExtra("fast_roaming_status")) {
                roamingStatus = intent.getStringExtra("fast_roaming_status");
            }
        }
    }

    /**
     * Example: "1" becomes "0", and any other value, such as "" or "0", becomes "1"; the redraw
     * then moves the switch to match.
     */
    private void toggleRoamingStatus(){
        if (roamingStatus.equalsIgnoreCase("1")) {
            roamingStatus = "0";
        } else {
            roamingStatus = "1";
        }
        updateSwitchState();
    }

    /**
     * Turns the switch back on without sending a request; it is called from the dialog's positive
     * callback.
     */
    private void markEnabled(){
        roamingStatus = "1";
        isChangeInProgress = true;
        fastRoamingEnableSwitch.setChecked(true);
        isChangeInProgress = false;
    }

    /**
     * The negative callback calls enableFastRoaming, which sends "0" here because onCheckedChanged
     * has already set it. The positive callback calls markEnabled.
     */
    private void showDisableConfirmation(){
        CustomDialogUtils.customChoiceDialogWithMediumText(this, getString(R.string.txt_heading_fast_roaming),
                getString(R.string.disabling_of_fast_roaming), getResources().getString(R.string.are_you_sure_you_want_to_continue),
                getResources().getString(R.string.no), getResources().getString(R.string.yes), new ChoiceDialogClickListener() {
                    @Override
                    public void onClickOfNegative() {
                        enableFastRoaming();
                    }

                    @Override
                    public void onClickOfPositive() {
                        markEnabled();
                    }
                }, false, true);
    }

    /**
     * A non-empty ID keeps the switch where the user put it; an empty one flips it back, so "0"
     * returns to "1".
     */
    private void onRoamingResult(String mobilityId){
        showHideProgressDialog("", View.GONE);
        if (!TextUtils.isEmpty(mobilityId)) {
            isChangeInProgress = true;
            updateSwitchState();
        } else {
            isChangeInProgress = true;
            toggleRoamingStatus();
        }
    }

    /**
     * The back arrow on the left calls onBackPressed, and the question mark on the right opens a
     * help dialog.
     */
    private void manageHeaderView()
    {
        HeaderViewManager.getInstance().initializeHeaderView(this, null, false, new HeaderViewClickListener() {
            @Override
            public void onClickOfHeaderLeftView() {
                onBackPressed();
            }

            @Override
            public void onClickOfHeaderRightView() {
                CustomDialogUtils.customAlertDialogWithGradiantBtnSmall(FastRoaming.this,
                                                                            getResources().getString(R.string.txt_heading_fast_roaming),
                                                                            getResources().getString(R.string.fast_roaming_help_dialog_message),
                                                                            getResources().getString(R.string.ok_caps)
                                                                            , null, true, false);
            }
        });
        HeaderViewManager.getInstance().setHeading(true, getString(R.string.txt_heading_fast_roaming));
        HeaderViewManager.getInstance().setProgressLoader(false , false);
        HeaderViewManager.getInstance().setLeftSideHeaderView(true, false, R.drawable.back, "");
        HeaderViewManager.getInstance().setRightSideHeaderView(true, false,  R.drawable.question_mark, "");
    }

    @Override
    public void handleErrorMessage(Object... data) {
        // The first argument is cast to String and shown as the dialog text.
        String errorMessage = (String) data[0];
        isChangeInProgress = true;
        CustomDialogUtils.customAlertDialogWithGradiantBtn(this, "", errorMessage, getResources().getString(R.string.ok),
                                                                null, true);
        // Setting the flag first stops the revert from sending a request or asking for
        // confirmation.
        toggleRoamingStatus();
    }

    private void observeViewModel() {

        // Tied to this activity's lifecycle, so results arrive only while it is active.
        fastRoamingVM.getMobilityIdLiveData().observe(this, this::onRoamingResult);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Both branches honour isChangeInProgress. Turning the switch off otherwise asks for
        // confirmation first.
        if (isChecked) {
            // roamingStatus is set before the flag test, so the field follows the switch even when
            // the change comes from code.
            roamingStatus = "1";
            if(isChangeInProgress){
                return;
            }
            enableFastRoaming();
        } else {
            roamingStatus = "0";
            if(isChangeInProgress){
                return;
            }
            showDisableConfirmation();
        }
    }
}

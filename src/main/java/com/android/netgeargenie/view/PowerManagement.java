/*
 * Activity for editing the PoE power settings of one port, held as a PowerLimitConfigModel in
 * PowerManagementViewModel. onCreate binds the views, creates the view model, loads the model
 * passed in the "POWER_MODEL" extra and observes the model's LiveData, so each published model
 * refills the switches, labels and seek bar. User edits from the two switches, the shared
 * wheel-picker overlay and the seek bar are written back into the view model's working model. Save
 * returns createFinalModelForSavingValues() under the same extra with RESULT_OK. Power values are
 * thousandths of the displayed watt figure, and the seek bar's progress is the value minus
 * MIN_POWER_LIMIT_WATTS_VALUE.
 */
package com.android.netgeargenie.view;

import android.app.Activity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;
import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.widget.SwitchCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.aigestudio.wheelpicker.WheelPicker;
import com.android.netgeargenie.R;
import com.android.netgeargenie.control.HeaderViewManager;
import com.android.netgeargenie.iclasses.HeaderViewClickListener;
import com.android.netgeargenie.models.PowerLimitConfigModel;
import com.android.netgeargenie.utils.NetgearUtils;
import com.android.netgeargenie.view.components.CustomButton;
import com.android.netgeargenie.view.components.CustomTextView;
import com.android.netgeargenie.viewmodels.PowerManagementViewModel;

import java.text.DecimalFormat;
import java.util.List;

/**
 * @brief This class is responsible to display PowerManagement Screen
 */
public class PowerManagement extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    private static final String TAG = PowerManagement.class.getSimpleName();
    @BindView(R.id.mTvCancel)
    CustomTextView mTvCancel;
    @BindView(R.id.mPickerTitle)
    CustomTextView mPickerTitle;
    @BindView(R.id.mTvDone)
    CustomTextView mTvDone;
    @BindView(R.id.main_wheel_center)
    WheelPicker portWheel;
    @BindView(R.id.enablePoESwitch)
    SwitchCompat enablePoESwitch;
    @BindView(R.id.poeStdTV)
    CustomTextView poeStdTV;
    @BindView(R.id.detectionTypeTV)
    CustomTextView detectionTypeTV;
    @BindView(R.id.priorityTV)
    CustomTextView priorityTV;
    @BindView(R.id.powerLimitTypeTV)
    CustomTextView powerLimitTypeTV;
    @BindView(R.id.saveButton)
    CustomButton saveButton;
    @BindView(R.id.powerLimitWattsTV)
    CustomTextView powerLimitWattsTV;
    @BindView(R.id.powerLimitWMaxValueTV)
    CustomTextView powerLimitWMaxValueTV;
    @BindView(R.id.powerLimitSeekBar)
    SeekBar powerLimitSeekBar;
    @BindView(R.id.poeStandarsLL)
    LinearLayout poeStandarsLL;
    @BindView(R.id.detectionTypeLL)
    LinearLayout detectionTypeLL;
    @BindView(R.id.priorityLL)
    LinearLayout priorityLL;
    @BindView(R.id.powerLimitTypeLL)
    LinearLayout powerLimitTypeLL;
    @BindView(R.id.detectedClassSwitch)
    SwitchCompat detectedClassSwitch;
    @BindView(R.id.power_limit_watts_ll)
    LinearLayout mPowerLimitWattsLl;
    @BindView(R.id.rl_Picker)
    RelativeLayout mRlPicker;
    @BindView(R.id.picker_wheel_view)
    View mPickerWheelView;
    @BindView(R.id.powerLimitSeekBarLL)
    LinearLayout powerLimitSeekBarLL;
    private Unbinder mUnbinder;
    private Activity mActivity;
    /**
     * Records which property the shared wheel picker is editing (1 standard, 2 detection type, 3
     * priority, 4 power limit type), so that Done knows which field to update.
     */
    private int changingPropertyId;
    /**
     * These four hold the current selections, so the wheel can preselect them when it opens again.
     * They keep their last value when an incoming model leaves the field empty.
     */
    private String mStrPoEStandards = "";
    private String mStrDetectionType = "";
    private String mStrPriority = "";
    private String mStrPowerLimitType = "";
    /**
     * Lowest selectable power limit (3000, shown as 3.00 W) and the offset between stored values
     * and seek bar progress: a stored 15400 becomes progress 12400.
     */
    private int MIN_POWER_LIMIT_WATTS_VALUE = 3000;
    private PowerManagementViewModel powerManagementViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.power_management);
        // initViews must run first, because getIntentData skips loading when the view model is
        // still null.
        initViews();
        getIntentData();
        // Observing before showLiveDataOverUI lets the published model reach
        // updateUIAccToDataReceived. The observer is only called once the activity is started,
        // which is after the switch listeners below are attached.
        subscribeViewModel();
        powerManagementViewModel.showLiveDataOverUI();
        // Default range of 3.00 W to 30.00 W. It is replaced when a received model carries a max
        // PoE value.
        setPowerLimitSeekBar(30000);
        NetgearUtils.statusBarColor(this, true);
        this.manageHeaderView();
        applyActionOverViews();
    }

    private void applyActionOverViews() {
        enablePoESwitch.setOnCheckedChangeListener(this);
        detectedClassSwitch.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Every switch change also collapses the seek bar panel, so it never stays open over
        // fields that may have just been disabled.
        switch (compoundButton.getId()) {
            case R.id.enablePoESwitch:
                updateValue(true, isChecked);
                openCloseSeekBarView(false);
                enableDisableUIAccToData(isChecked);
                break;
            case R.id.detectedClassSwitch:
                // When the screen is opened with a POWER_MODEL extra, this flag stays false until
                // updateUIAccToDataReceived has applied the stored detected-class state. Setting
                // the switch from that state therefore does not overwrite the saved
                // classification.
                if (powerManagementViewModel.isGetDataAlreadyDisplayed())
                    updateValue(false, isChecked);
                openCloseSeekBarView(false);
                enableDisableFieldsForDetectedClass(isChecked);
                break;
        }
    }

    /**
     * Writes a switch change into the working model as "1" or "0". Turning detected class on sets
     * the classification to "Detected Class" and the limit to the switch's max PoE value. Turning
     * it off restores both from the view model's unedited copy.
     */
    private void updateValue(boolean isEnablePoEChange, boolean isChecked) {
        PowerLimitConfigModel modelToSave = powerManagementViewModel.getPowerLimitValuesModel();
        String maxPoELimit = modelToSave.getMaxPoELimitValue();
        if (isEnablePoEChange)
            modelToSave.setEnablePoE(isChecked ? "1" : "0");
        else {
            modelToSave.setUseDetectedClass(isChecked ? "1" : "0");
            if (isChecked) {
                modelToSave.setClassification("Detected Class");
                modelToSave.setPowerLimitValue(maxPoELimit);
            } else {
                PowerLimitConfigModel configModel = powerManagementViewModel.getOldValuesModel();
                modelToSave.setClassification(configModel.getClassification());
                modelToSave.setPowerLimitValue(configModel.getPowerLimitValue());
            }
        }
        powerManagementViewModel.setPowerLimitValuesModel(modelToSave);
    }

    private void getIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            if (powerManagementViewModel != null) {
                if (intent.hasExtra("POWER_MODEL")) {
                    powerManagementViewModel.setGetDataAlreadyDisplayed(false);
                    // The extra is cast straight to PowerLimitConfigModel, so the caller must put
                    // that Serializable type under "POWER_MODEL".
                    PowerLimitConfigModel powerLimitModel = (PowerLimitConfigModel) intent.getSerializableExtra("POWER_MODEL");
                    powerManagementViewModel.getPowerDataFromIntent(powerLimitModel);
                }
            }
        }
    }

    /**
     * Sets the seek bar range to (max - 3000) and the max label: 30000 gives setMax(27000) and the
     * label "30.00" followed by the watt string. Each call replaces the change listener.
     */
    private void setPowerLimitSeekBar(double maxPoEValue) {
        int maxPower = (int) maxPoEValue;
        String finalMaxTextforDisplay = getPowerInWatts(maxPoEValue) + mActivity.getResources().getString(R.string._w);
        powerLimitWMaxValueTV.setText(finalMaxTextforDisplay);
        powerLimitSeekBar.setMax(maxPower - MIN_POWER_LIMIT_WATTS_VALUE);
        powerLimitSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The fromUser flag is ignored, so programmatic setProgress calls refresh the
                // watts label too, and progress 0 shows 3.00 W.
                String printedTextValue = getPowerInWatts((double) progress + MIN_POWER_LIMIT_WATTS_VALUE) + " " + mActivity.getResources().getString(R.string._w);
                powerLimitWattsTV.setText(printedTextValue);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The value is committed to the model only when a drag ends, not on each progress
                // step.
                PowerLimitConfigModel configModel = powerManagementViewModel.getPowerLimitValuesModel();
                configModel.setPowerLimitValue(String.valueOf(seekBar.getProgress() + MIN_POWER_LIMIT_WATTS_VALUE));
                powerManagementViewModel.setPowerLimitValuesModel(configModel);
            }
        });
    }

    private void subscribeViewModel() {
        powerManagementViewModel.getPowerManagementModelMutableLiveData().observe((LifecycleOwner) mActivity, this::updateUIAccToDataReceived);
    }

    /**
     * Each field is applied only when it is non-empty, so an empty value leaves the screen's
     * current display unchanged. The max PoE value is applied first so that the later setProgress
     * calls fall within the new range.
     */
    private void updateUIAccToDataReceived(PowerLimitConfigModel configModel) {
        if (configModel != null) {
            if (!TextUtils.isEmpty(configModel.getMaxPoELimitValue())) {
                setPowerLimitSeekBar(Double.valueOf(configModel.getMaxPoELimitValue()));
            }

            if (!TextUtils.isEmpty(configModel.getEnablePoE())) {
                if (configModel.getEnablePoE().equals("1"))
                    enablePoESwitch.setChecked(true);
                else
                    enablePoESwitch.setChecked(false);
            }

            if (!TextUtils.isEmpty(configModel.getPoeStandard())) {
                mStrPoEStandards = configModel.getPoeStandard();
                poeStdTV.setText(mStrPoEStandards);
            }

            if (!TextUtils.isEmpty(configModel.getDetectionType())) {
                mStrDetectionType = configModel.getDetectionType();
                detectionTypeTV.setText(mStrDetectionType);
            }

            if (!TextUtils.isEmpty(configModel.getPortPriority())) {
                mStrPriority = configModel.getPortPriority();
                priorityTV.setText(mStrPriority);
            }

            if (!TextUtils.isEmpty(configModel.getUseDetectedClass())) {

                if (configModel.getUseDetectedClass().equals("1"))
                    detectedClassSwitch.setChecked(true);
                else
                    detectedClassSwitch.setChecked(false);
                // Set only after the switch reflects the stored detected-class value, which arms
                // the guard in onCheckedChanged for user changes.
                powerManagementViewModel.setGetDataAlreadyDisplayed(true);
            }

            printPowerAccToSelectedClass(configModel);
        }
        // Runs even for a null model, so the enabled state always follows the PoE switch.
        enableDisableUIAccToData(enablePoESwitch.isChecked());
    }

    /**
     * Shows the power limit type and positions the seek bar. Classifications containing "-" are
     * mapped to a fixed power. Any other classification uses the model's stored limit value.
     */
    private void printPowerAccToSelectedClass(PowerLimitConfigModel configModel) {

        if (!TextUtils.isEmpty(configModel.getClassification())) {
            mStrPowerLimitType = configModel.getClassification();
        }

        if (!TextUtils.isEmpty(mStrPowerLimitType) && mStrPowerLimitType.contains("-")) {
            // The label shows the text before the hyphen: "Class 2 - 7.0 W" shows "Class 2 " and
            // sets progress 7000 - 3000 = 4000.
            powerLimitTypeTV.setText(mStrPowerLimitType.substring(0, mStrPowerLimitType.indexOf("-")));
            String powerAccToClass = getPowerAccToSelectedClass(mStrPowerLimitType);
            int textToSet = (int) (Double.parseDouble(powerAccToClass) - MIN_POWER_LIMIT_WATTS_VALUE);
            powerLimitSeekBar.setProgress((textToSet));
        } else {

            // With detected class on, only the exact text "Detected Class" is shown, and any other
            // classification is shown as the unknown string.
            if ("1".equals(configModel.getUseDetectedClass())) {
                if (mStrPowerLimitType.equalsIgnoreCase("Detected Class"))
                    powerLimitTypeTV.setText(mStrPowerLimitType);
                else
                    powerLimitTypeTV.setText(mActivity.getResources().getString(R.string.unknown));
            } else {
                powerLimitTypeTV.setText(mStrPowerLimitType);
            }
            if (!TextUtils.isEmpty(configModel.getPowerLimitValue())) {
                int max = (int) (Double.parseDouble(configModel.getPowerLimitValue()) - MIN_POWER_LIMIT_WATTS_VALUE);
                // A stored limit of exactly 3000 gives progress 0, so the label is set directly to
                // the minimum here, because otherwise the label only updates through
                // onProgressChanged.
                if (max == 0) {
                    String finalMaxTextforDisplay = getPowerInWatts(MIN_POWER_LIMIT_WATTS_VALUE) + " " + mActivity.getResources().getString(R.string._w);
                    powerLimitWattsTV.setText(finalMaxTextforDisplay);
                }
                max = (int) Double.parseDouble(configModel.getPowerLimitValue()) - MIN_POWER_LIMIT_WATTS_VALUE;
                powerLimitSeekBar.setProgress((max));
            }
        }
    }

    /**
     * @param maxPower
     * @return power in watts format
     */
    private String getPowerInWatts(double maxPower) {
        // The ".##" pattern with two minimum fraction digits has no minimum integer digit: 15400
        // formats as "15.40", and 500 formats as ".50".
        DecimalFormat decimalFormat = NetgearUtils.getDecimalFormat();
        decimalFormat.applyPattern(".##");
        decimalFormat.setMinimumFractionDigits(2);
        double watt = maxPower / 1000;
        return decimalFormat.format(watt);
    }

    /**
     * When PoE is off, every editable row and the detected-class switch are disabled, so clicks on
     * those rows do nothing. When it is on, the two power-limit rows are left to the
     * detected-class rule.
     */
    private void enableDisableUIAccToData(boolean isChecked) {
        if (isChecked) {
            this.poeStandarsLL.setEnabled(true);
            this.detectionTypeLL.setEnabled(true);
            this.priorityLL.setEnabled(true);
            this.detectedClassSwitch.setEnabled(true);
            enableDisableFieldsForDetectedClass(detectedClassSwitch.isChecked());
        } else {
            this.poeStandarsLL.setEnabled(false);
            this.detectionTypeLL.setEnabled(false);
            this.priorityLL.setEnabled(false);
            this.detectedClassSwitch.setEnabled(false);
            this.powerLimitTypeLL.setEnabled(false);
            mPowerLimitWattsLl.setEnabled(false);
        }
    }

    /**
     * With detected class on, the limit type and wattage rows are both locked. With it off, the
     * type becomes selectable, and the wattage row opens only when the shown type is exactly "User
     * Defined".
     */
    private void enableDisableFieldsForDetectedClass(boolean isChecked) {
        if (isChecked) {
            this.powerLimitTypeLL.setEnabled(false);
            this.mPowerLimitWattsLl.setEnabled(false);
        } else {
            this.powerLimitTypeLL.setEnabled(true);
            this.mPowerLimitWattsLl.setEnabled(false);
            if (powerLimitTypeTV.getText().equals("User Defined"))
                mPowerLimitWattsLl.setEnabled(true);
        }
    }

    public void manageHeaderView() {
        // Sets up the header with the screen title and a back icon on the left. The left click
        // goes back without returning a result, and the right click does nothing.
        HeaderViewManager.getInstance().initializeMultiTitleHeaderView(this, null, false, manageHeaderClick());
        HeaderViewManager.getInstance().setHeading(true, getString(R.string.power_management_label));
        HeaderViewManager.getInstance().setLeftSideHeaderView(true, false, R.drawable.back, "");
        HeaderViewManager.getInstance().setRightSideHeaderView(false, false, R.drawable.add_white, "");
    }

    private HeaderViewClickListener manageHeaderClick() {
        return new HeaderViewClickListener() {
            @Override
            public void onClickOfHeaderLeftView() {

                onBackPressed();
                NetgearUtils.showLog(TAG, "onClickOfHeaderLeftView");
            }

            @Override
            public void onClickOfHeaderRightView() {

            }
        };
    }

    private void initViews() {
        mActivity = this;
        // Binding must happen before any @BindView field is used. The unbinder is released in
        // onDestroy.
        mUnbinder = ButterKnife.bind(this);
        powerManagementViewModel = new ViewModelProvider(this).get(PowerManagementViewModel.class);
        // The seek bar panel starts hidden. It is opened only by tapping the wattage row.
        powerLimitSeekBarLL.setVisibility(View.GONE);
    }

    @OnClick({R.id.mTvCancel, R.id.mTvDone, R.id.powerLimitTypeLL,
            R.id.poeStandarsLL, R.id.priorityLL, R.id.detectionTypeLL, R.id.power_limit_watts_ll, R.id.saveButton})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Cancel hides the picker without touching the model. Done also applies the wheel's
            // current item to the property chosen by changingPropertyId.
            case R.id.mTvCancel:
                mRlPicker.setVisibility(View.GONE);
                break;
            case R.id.mTvDone:
                mRlPicker.setVisibility(View.GONE);
                updateUIWithWheelSelectedData();
                break;
            case R.id.poeStandarsLL:
                changingPropertyId = 1;
                String title = mActivity.getResources().getString(R.string.power_std);
                setWheelData(title, powerManagementViewModel.getSupportedPoeStandardsList(), mStrPoEStandards);
                mRlPicker.setVisibility(View.VISIBLE);
                break;
            case R.id.detectionTypeLL:
                changingPropertyId = 2;
                title = mActivity.getResources().getString(R.string.detection_type);
                setWheelData(title, powerManagementViewModel.getDetectionTypeList(), mStrDetectionType);
                mRlPicker.setVisibility(View.VISIBLE);
                break;
            case R.id.priorityLL:
                changingPropertyId = 3;
                title = mActivity.getResources().getString(R.string.priority);
                setWheelData(title, powerManagementViewModel.getPriorityList(), mStrPriority);
                mRlPicker.setVisibility(View.VISIBLE);
                break;
            case R.id.powerLimitTypeLL:
                changingPropertyId = 4;
                title = mActivity.getResources().getString(R.string.power_limit_type);
                setWheelData(title, powerManagementViewModel.getSupportedPowerClassesList(), mStrPowerLimitType);
                mRlPicker.setVisibility(View.VISIBLE);
                break;

            case R.id.power_limit_watts_ll:
                // Toggles the seek bar panel open or closed.
                openCloseSeekBarView(powerLimitSeekBarLL.getVisibility() != View.VISIBLE);
                break;

            case R.id.saveButton:
                Intent returnIntent = new Intent();
                // The returned model comes from the view model's final-model builder, not directly
                // from the working model edited on this screen.
                returnIntent.putExtra("POWER_MODEL", powerManagementViewModel.createFinalModelForSavingValues());
                setResult(RESULT_OK, returnIntent);
                onBackPressed();
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    private void openCloseSeekBarView(boolean toOpenSeekBar) {
        if (toOpenSeekBar)
            powerLimitSeekBarLL.setVisibility(View.VISIBLE);
        else
            powerLimitSeekBarLL.setVisibility(View.GONE);
    }

    /**
     * Loads the options and preselects the current value. If that value is not in the list, the
     * wheel keeps whatever position it already had.
     */
    private void setWheelData(String title, List<String> list, String currentVale) {
        portWheel.setData(list);
        mPickerTitle.setText(title);
        if (list.contains(currentVale))
            portWheel.setSelectedItemPosition(list.indexOf(currentVale));
    }

    private void updateUIWithWheelSelectedData() {
        PowerLimitConfigModel configModel = powerManagementViewModel.getPowerLimitValuesModel();

        /** Get current selection */
        String currentSelection = (String) portWheel.getData().get(portWheel.getCurrentItemPosition());
        // When changingPropertyId is still 0, no case matches and the model is saved back
        // unchanged.
        switch (changingPropertyId) {
            case 1:
                /** Update power limit values */
                configModel.setPoeStandard(currentSelection);

                mStrPoEStandards = currentSelection;
                break;
            case 2:
                configModel.setDetectionType(currentSelection);
                mStrDetectionType = currentSelection;
                break;
            case 3:
                configModel.setPortPriority(currentSelection);
                mStrPriority = currentSelection;
                break;
            case 4:
                openCloseSeekBarView(false);
                configModel.setClassification(currentSelection);
                String powerAccToClass = getPowerAccToSelectedClass(currentSelection);
                // The class power is set as progress and then read back, so the stored value is
                // clamped to the seek bar range. For example, with a max PoE of 15400 (setMax
                // 12400), "Class 4 - 30.0 W" asks for 27000, is clamped to 12400, and stores
                // "15400".
                powerLimitSeekBar.setProgress((int) (Double.parseDouble(powerAccToClass) - MIN_POWER_LIMIT_WATTS_VALUE));
                configModel.setPowerLimitValue(String.valueOf(powerLimitSeekBar.getProgress() + MIN_POWER_LIMIT_WATTS_VALUE));
                mStrPowerLimitType = currentSelection;
                // Re-evaluates the wattage row, since choosing or leaving "User Defined" changes
                // whether it can be edited.
                enableDisableFieldsForDetectedClass(detectedClassSwitch.isChecked());
                break;
        }
        powerManagementViewModel.setPowerLimitValuesModel(configModel);
    }

    /**
     * Maps a power class label to its power value as a string. "User Defined" and "None" use the
     * switch's max PoE value from the view model, and any unlisted option yields an empty string.
     */
    private String getPowerAccToSelectedClass(String selectedOption) {
        String mPowerLimitSeekBarValue = "";
        switch (selectedOption) {
            case "Class 0 - 15.4 W":
                mPowerLimitSeekBarValue = "15400";
                break;
            case "Class 1 - 4.0 W":
                mPowerLimitSeekBarValue = "4000";
                break;
            case "Class 2 - 7.0 W":
                mPowerLimitSeekBarValue = "7000";
                break;
            case "Class 3 - 15.4 W":
                mPowerLimitSeekBarValue = "15400";
                break;
            case "Class 4 - 30.0 W":
                mPowerLimitSeekBarValue = "30000";
                break;
            case "User Defined":
                mPowerLimitSeekBarValue = powerManagementViewModel.getMaxPoEValueForSwitch();
                break;
            case "None":
                mPowerLimitSeekBarValue = powerManagementViewModel.getMaxPoEValueForSwitch();
                break;
        }
        return mPowerLimitSeekBarValue;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ButterKnife bindings made in initViews after the activity is torn down.
        mUnbinder.unbind();
    }
}

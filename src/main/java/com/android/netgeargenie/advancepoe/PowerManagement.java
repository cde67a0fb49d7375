/*
 * Edits the Power over Ethernet settings of one switch port and hands them back to the calling
 * screen. onCreate reads the intent extras and binds the views, then subscribes
 * updateViewsFromConfig to the view model's LiveData, which fills the enable switch and the rows
 * for standard, detection type, priority, power class and power limit. The picker rows share one
 * wheel, and pickerMode says which field it is editing; Done writes the chosen value into the view
 * model's PoePortConfig. Power values are milliwatts, and the seek bar holds them less 3000, so
 * progress 0 means 3.0 W. Save returns the view model's final model as the activity result.
 */
package com.android.netgeargenie.advancepoe;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.text.HtmlCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.aigestudio.wheelpicker.WheelPicker;
import com.android.netgeargenie.R;
import com.android.netgeargenie.control.HeaderViewManager;
import com.android.netgeargenie.iclasses.HeaderViewClickListener;
import com.android.netgeargenie.portconfig.GetGroupPortConfigByIdModel;
import com.android.netgeargenie.utils.NetgearUtils;
import com.android.netgeargenie.view.BaseActivity;
import com.android.netgeargenie.view.PortsStatus;
import com.android.netgeargenie.view.components.CustomButton;
import com.android.netgeargenie.view.components.CustomTextView;

import dagger.android.AndroidInjection;

import java.text.DecimalFormat;
import java.util.List;

import javax.inject.Inject;

/**
 * The class is both the click listener bound by ButterKnife for the option rows and picker
 * buttons, and the change listener for the PoE enable switch.
 */
public class PowerManagement extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    private final String TAG = PowerManagement.class.getSimpleName();

    @Inject
    PowerManagementViewModel viewModel;
    @BindView(R.id.mIvPoeStandardInfo)
    ImageView poeStandardsInfo;
    @BindView(R.id.enablePoESwitch)
    SwitchCompat enablePoESwitch;
    @BindView(R.id.power_limit_watts_arrow)
    ImageView powerLimitArrowIV;
    @BindView(R.id.mLlCurrentPower)
    LinearLayout mLlCurrentPower;
    @BindView(R.id.mTvCurrentPower)
    CustomTextView mTvCurrentPower;
    @BindView(R.id.mViewCurrentPower)
    View mViewCurrentPower;
    @BindView(R.id.rl_Picker)
    RelativeLayout mRlPicker;
    @BindView(R.id.poe_standard_options)
    LinearLayout poeStandardsOptions;
    @BindView(R.id.poeStdTV)
    CustomTextView poeStdTV;
    @BindView(R.id.detectionTypeLL)
    LinearLayout detectionTypeLL;
    @BindView(R.id.detectionTypeTV)
    CustomTextView detectionTypeTV;
    @BindView(R.id.priorityLL)
    LinearLayout priorityLL;
    @BindView(R.id.priorityTV)
    CustomTextView priorityTV;
    @BindView(R.id.powerLimitTypeLL)
    LinearLayout powerLimitTypeLL;
    @BindView(R.id.powerLimitTypeTV)
    CustomTextView powerLimitTypeTV;
    @BindView(R.id.powerLimitSeekBarLL)
    LinearLayout powerLimitSeekBarLL;
    @BindView(R.id.power_limit_watts_ll)
    LinearLayout mPowerLimitWattsLl;
    @BindView(R.id.powerLimitSeekBar)
    SeekBar powerLimitSeekBar;
    @BindView(R.id.powerLimitWattsTV)
    CustomTextView powerLimitWattsTV;
    @BindView(R.id.powerLimitWMaxValueTV)
    CustomTextView powerLimitWMaxValueTV;
    @BindView(R.id.saveButton)
    CustomButton saveButton;
    @BindView(R.id.main_wheel_center)
    WheelPicker portWheel;
    @BindView(R.id.mPickerTitle)
    CustomTextView mPickerTitle;
    @BindView(R.id.mTvCancel)
    CustomTextView mTvCancel;
    @BindView(R.id.mTvDone)
    CustomTextView mTvDone;

    private Activity activity;

    // 1 = PoE standard, 2 = detection type, 3 = port priority, 4 = power class
    private int pickerMode;
    private Unbinder unbinder;
    private String currentPowerUsage = "";

    /**
     * Upper power limit in milliwatts. It starts at 30000, is replaced by the value from the
     * config or by the standard's family maximum, and is the fallback seek bar maximum when a
     * requested maximum is under 3000.
     */
    private int maxPowerLimit = 30000;
    private String poeStandard = "";
    /**
     * Standard in effect before the latest change. handleStandardChange compares it with
     * poeStandard to detect a move between the 802.3bt family and the rest. It starts empty, which
     * counts as the non-bt family.
     */
    private String previousPoeStandard = "";
    private String detectionType = "";
    private String portPriority = "";
    private String powerClassification = "";
    /**
     * Formatted maximum shown beside the seek bar. The 30000 default makes it "30.0 W" plus the
     * unit string, which is what the "30" check in updateViewsFromConfig tests for.
     */
    private String maxPowerLabel = "";
    /**
     * Name of the launching screen. The current-power row is shown only when it equals the
     * PortsStatus class name.
     */
    private String sourceScreen = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AndroidInjection.inject(this);
        setContentView(R.layout.power_management);
        NetgearUtils.statusBarColor(this,true);
        // Local extras must be read before initViews, because initViews uses sourceScreen and
        // currentPowerUsage to decide whether the current-power row appears.
        readIntentExtras();
        initViews();
        viewModel.readIntentExtras(getIntent());
        observeModel();
        viewModel.notifyModelChanged();
        manageHeaderView();
        // The switch listener is registered after the observer. Once registered, any model update
        // that flips the switch also runs onCheckedChanged, which writes enablePoE back to the
        // view model.
        setupSwitchListener();
        // For a read-only user the views are made unclickable after ButterKnife has bound the
        // click listeners. Setting a click listener makes a view clickable again, so this order
        // keeps them disabled.
        if (!NetgearUtils.isWritable(activity, false)) {
            disableClickableViews();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ButterKnife bindings created in initViews.
        unbinder.unbind();
    }

    private void observeModel() {
        viewModel.getPowerManagementModelMutableLiveData().observe(this, this::updateViewsFromConfig);
    }

    /**
     * Applies each config emitted by the view model. Empty fields leave the current value and
     * label unchanged, and a null model only refreshes the enabled state of the option rows from
     * the switch.
     */
    private void updateViewsFromConfig(GetGroupPortConfigByIdModel.SwitchInfo.SwitchPortConfig.PoePortConfig powerModel) {
        if (powerModel != null) {
            if (!TextUtils.isEmpty(powerModel.getClassification()))
                powerClassification = powerModel.getClassification();
            // The device maximum is applied only while the label still contains "30". After a
            // bt-family reset the label becomes "60.0 W" or "99.9 W", so later emissions skip this
            // step.
            if (maxPowerLabel.contains("30") && !TextUtils.isEmpty(powerModel.getMaxPoELimitValue()))
                applyMaxPowerLimit(powerModel.getMaxPoELimitValue());
            // Any value other than "0", null included, shows PoE as enabled.
            enablePoESwitch.setChecked(!"0".equals(powerModel.getEnablePoE()));
            if (!TextUtils.isEmpty(powerModel.getPoeStandard())) {
                poeStandard = powerModel.getPoeStandard();
                poeStdTV.setText(poeStandard);
                // Runs only when the config carries a standard, so the class list and limits are
                // reset just when a standard is known.
                handleStandardChange(powerModel);
            }
            if (!TextUtils.isEmpty(powerModel.getDetectionType())) {
                detectionType = powerModel.getDetectionType();
                detectionTypeTV.setText(detectionType);
            }
            if (!TextUtils.isEmpty(powerModel.getPortPriority())) {
                portPriority = powerModel.getPortPriority();
                priorityTV.setText(portPriority);
            }
            // When the supported-standard list is a single 802.3at entry but the port reports a
            // different standard, the list is rebuilt from the reported standard so the picker can
            // still show it.
            if (viewModel.getSupportedPoeStandardNames().size() <= 1 && !"802.3at".equalsIgnoreCase(poeStandard) && "802.3at".equalsIgnoreCase(viewModel.getSupportedPoeStandardNames().get(0)))
                viewModel.setSupportedPoeStandardsList(poeStandard);
            updatePowerLimitFromConfig(powerModel);
        }
        setPortOptionsEnabled(enablePoESwitch.isChecked());
    }

    /**
     * A classification without "-" ("Detected Class", "User Defined", or empty) takes the stored
     * limit value. A named class such as "Class 4 - 30.0 W" fixes the limit to that class instead.
     */
    private void updatePowerLimitFromConfig(GetGroupPortConfigByIdModel.SwitchInfo.SwitchPortConfig.PoePortConfig model) {
        updatePowerLimitType();
        if (TextUtils.isEmpty(powerClassification) || !powerClassification.contains("-")) {
            applyPowerLimitValue(model.getPowerLimitValue());
        } else {
            // Shows only the text before the first dash, e.g. "Class 4 " from "Class 4 - 30.0 W".
            powerLimitTypeTV.setText(powerClassification.substring(0, powerClassification.indexOf("-")));
            String value = getPowerLimitForClass(powerClassification);
            // For the class 4 example this is 30000 - 3000 = 27000; getPowerLimitForClass has just
            // set the seek bar maximum to the same value.
            powerLimitSeekBar.setProgress((int) (Double.parseDouble(value) - 3000));
            setPowerLimitEditable(false);
        }
    }

    private void updatePowerLimitType() {
        if (!TextUtils.isEmpty(powerClassification))
            powerLimitTypeTV.setText(powerClassification);
        else
            powerLimitTypeTV.setText("Detected Class");
        // Same rule as for standards: a class list holding only "Detected Class" is rebuilt around
        // the port's own classification so it can be chosen.
        if (viewModel.getSupportedPowerClassNames().size() <= 1 && !"Detected Class".equalsIgnoreCase(powerClassification) && "Detected Class".equalsIgnoreCase(viewModel.getSupportedPowerClassNames().get(0)))
            viewModel.setPowerClassListWithItsType(powerClassification);
    }

    /**
     * Converts the stored limit to seek bar progress. With a value such as "15400", the maximum
     * becomes 12400 and the progress 12400, shown as "15.4 W". A value under 3000 falls back to
     * the class default. An empty value gives progress 3000 (6.0 W), except for "Detected Class",
     * which takes the standard's maximum.
     */
    private void applyPowerLimitValue(String maxPoELimitValue) {
        double powerLimit = NetgearUtils.convertStringToDouble(maxPoELimitValue);
        int progress = !TextUtils.isEmpty(maxPoELimitValue) ? ((int) (powerLimit - 3000) >= 0) ? (int) powerLimit - 3000 : (int) (Double.parseDouble(getPowerLimitForClass(powerClassification)) - 3000) : 3000;
        if (TextUtils.isEmpty(maxPoELimitValue)) {
            if ("Detected Class".equalsIgnoreCase(powerClassification)) {
                progress = (int) (Double.parseDouble(getPowerLimitForClass(powerClassification)) - 3000);
                setPowerLimitEditable(true);
            } else {
                setPowerLimitEditable(false);
            }
        } else
            setupPowerLimitSeekBar(Double.parseDouble(maxPoELimitValue));
        // A negative progress is not applied, so the bar and label keep their previous state.
        if (progress >= 0) {
            showPowerLimitValue(progress);
            // setProgress also fires onProgressChanged when the value changes, which redraws the
            // label through the listener installed by setupPowerLimitSeekBar.
            powerLimitSeekBar.setProgress(progress);
        }
    }

    private void initViews() {
        activity = this;
        unbinder = ButterKnife.bind(this);
        powerLimitSeekBarLL.setVisibility(View.GONE);
        // Builds the initial "30.0 W" style label from the 30000 mW default.
        maxPowerLabel = formatWatts(maxPowerLimit) + " " + activity.getResources().getString(R.string._w);
        if (sourceScreen.equalsIgnoreCase(PortsStatus.class.getSimpleName())) {
            mLlCurrentPower.setVisibility(View.VISIBLE);
            mViewCurrentPower.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(currentPowerUsage))
                mTvCurrentPower.setText(activity.getResources().getString(R.string._0W));
            else {
                // Usage arrives in milliwatts, e.g. "4500" shows as 4.5 followed by the unit
                // string.
                String value = Float.parseFloat(currentPowerUsage) / 1000 + " " + activity.getResources().getString(R.string.w);
                mTvCurrentPower.setText(value);
            }
        } else {
            mLlCurrentPower.setVisibility(View.GONE);
            mViewCurrentPower.setVisibility(View.GONE);
        }
    }

    /**
     * Read-only mode: the switch, option rows, watt row and seek bar stop responding, and Save is
     * made unclickable. The picker Cancel and Done labels stay active.
     */
    private void disableClickableViews() {
        enablePoESwitch.setClickable(false);
        mLlCurrentPower.setClickable(false);
        poeStandardsOptions.setClickable(false);
        detectionTypeLL.setClickable(false);
        priorityLL.setClickable(false);
        powerLimitTypeLL.setClickable(false);
        mPowerLimitWattsLl.setClickable(false);
        powerLimitSeekBar.setClickable(false);
        powerLimitSeekBar.setEnabled(false);
        saveButton.setClickable(false);
    }

    private void setPowerLimitSeekBarVisible(boolean isVisible) {
        if (isVisible)
            powerLimitSeekBarLL.setVisibility(View.VISIBLE);
        else
            powerLimitSeekBarLL.setVisibility(View.GONE);
    }

    /**
     * Both branches start from a disabled watt row with the arrow hidden. Only a non-auto
     * classification equal to "User Defined" lets the user open the seek bar.
     */
    private void setPowerLimitEditable(boolean isAutoDetect) {
        if (isAutoDetect) {
            mPowerLimitWattsLl.setEnabled(false);
            powerLimitArrowIV.setVisibility(View.INVISIBLE);
        } else {
            mPowerLimitWattsLl.setEnabled(false);
            powerLimitArrowIV.setVisibility(View.INVISIBLE);
            if ("User Defined".equals(powerClassification)) {
                mPowerLimitWattsLl.setEnabled(true);
                powerLimitArrowIV.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Disabling also locks the watt row, but enabling leaves that row to setPowerLimitEditable.
     * This way a fixed class stays uneditable when PoE is switched back on.
     */
    private void setPortOptionsEnabled(boolean isVisible) {
        if (isVisible) {
            priorityLL.setEnabled(true);
            poeStandardsOptions.setEnabled(true);
            detectionTypeLL.setEnabled(true);
            powerLimitTypeLL.setEnabled(true);
        } else {
            priorityLL.setEnabled(false);
            poeStandardsOptions.setEnabled(false);
            detectionTypeLL.setEnabled(false);
            powerLimitTypeLL.setEnabled(false);
            mPowerLimitWattsLl.setEnabled(false);
        }
    }

    private void readIntentExtras() {
        Intent extras = getIntent();
        if (extras != null) {
            if (extras.hasExtra("powerUsage"))
                currentPowerUsage = extras.getStringExtra("powerUsage");
            if (extras.hasExtra("fromScreen"))
                sourceScreen = extras.getStringExtra("fromScreen");
        }
    }

    /**
     * The seek bar range is maxPowerValue - 3000, e.g. 60000 becomes max 57000. A value under 3000
     * falls back to the field maxPowerLimit. A new listener replaces the old one on every call.
     */
    private void setupPowerLimitSeekBar(double maxPowerValue) {
        int allowedMaxPowerLimit = (int) maxPowerValue - 3000;
        if (allowedMaxPowerLimit >= 0)
            powerLimitSeekBar.setMax(allowedMaxPowerLimit);
        else
            powerLimitSeekBar.setMax(maxPowerLimit - 3000);
        powerLimitSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                showPowerLimitValue(progress);
            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                GetGroupPortConfigByIdModel.SwitchInfo.SwitchPortConfig.PoePortConfig model = viewModel.getPowerLimitValuesModel();
                // The limit is written to the model only when the drag ends, with the 3000 offset
                // added back. While dragging, only the label changes.
                model.setPowerLimitValue(String.valueOf(seekBar.getProgress() + 3000));
                viewModel.setPowerLimitValuesModel(model);
                showPowerLimitValue(seekBar.getProgress());
            }
        });
    }

    private void manageHeaderView() {
        HeaderViewManager.getInstance().initializeMultiTitleHeaderView(activity, null, false, createHeaderClickListener());
        HeaderViewManager.getInstance().setHeading(true, getString(R.string.power_management_label));
        HeaderViewManager.getInstance().setLeftSideHeaderView(true, false, R.drawable.back, "");
        HeaderViewManager.getInstance().setRightSideHeaderView(false, false, R.drawable.add_white, "");
    }

    private HeaderViewClickListener createHeaderClickListener() {
        return new HeaderViewClickListener() {
            @Override
            public void onClickOfHeaderLeftView() {
                onBackPressed();
                NetgearUtils.showLog(TAG, "onClickOfHeaderLeftView");
            }

            @Override
            public void onClickOfHeaderRightView() { }
        };
    }

    /**
     * For "User Defined" the range is reset to the current standard's maximum, or to the switch
     * maximum when the standard is unknown. The label then shows progress + 3000, e.g. progress
     * 12400 gives "15.4 W".
     */
    private void showPowerLimitValue(int progress) {
        if ("User Defined".equals(powerClassification)) {
            String standardLimit = getMaxPowerForStandard();
            setupPowerLimitSeekBar(Double.parseDouble(standardLimit.isEmpty() ? viewModel.getMaxPoEValueForSwitch() : standardLimit));
        }
        String seekBarValue = formatWatts(progress + 3000) + " " + activity.getResources().getString(R.string._w);
        powerLimitWattsTV.setText(seekBarValue);
        NetgearUtils.showLog(TAG, "showPowerLimitValue : " + seekBarValue);
    }

    /**
     * Returns the standard's maximum in milliwatts and, as a side effect, sets the max label. An
     * unknown or empty standard returns "" and leaves the label as it was, and callers then fall
     * back to the switch maximum.
     */
    private String getMaxPowerForStandard() {
        String powerLimitValue = "";
        switch (poeStandard) {
            case "Legacy":
            case "802.3af":
                powerLimitWMaxValueTV.setText(R.string._18W);
                powerLimitValue = "18000";
                break;
            case "Pre-802.3at":
            case "802.3at":
                powerLimitWMaxValueTV.setText(R.string._32W);
                powerLimitValue = "32000";
                break;
            case "Pre-802.3bt":
            case "802.3bt-type3":
            case "802.3bt-type4":
                powerLimitWMaxValueTV.setText(R.string._60W);
                powerLimitValue = "60000";
                break;
            case "802.3bt":
                powerLimitWMaxValueTV.setText(R.string._99W);
                powerLimitValue = "99900";
                break;
        }
        return powerLimitValue;
    }

    @Override
    @OnClick(value = {R.id.detectionTypeLL, R.id.priorityLL, R.id.powerLimitTypeLL, R.id.mIvPoeStandardInfo,
            R.id.power_limit_watts_ll, R.id.poe_standard_options, R.id.mTvCancel, R.id.mTvDone, R.id.saveButton})
    public void onClick(View view) {
        // Each picker row loads its list and current value into the shared wheel and records
        // pickerMode before showing it. Cancel only hides the wheel, while Done hides it and
        // applies the selection.
        switch (view.getId()) {
            case R.id.poe_standard_options:
                pickerMode = 1;
                showPicker(getResources().getString(R.string.power_std), viewModel.getSupportedPoeStandardNames(), poeStandard);
                mRlPicker.setVisibility(View.VISIBLE);
                break;
            case R.id.detectionTypeLL:
                pickerMode = 2;
                showPicker(getResources().getString(R.string.detection_type), viewModel.getDetectionTypeList(), detectionType);
                mRlPicker.setVisibility(View.VISIBLE);
                break;
            case R.id.powerLimitTypeLL:
                pickerMode = 4;
                showPicker(getResources().getString(R.string.power_limit_type), viewModel.getSupportedPowerClassNames(), powerClassification);
                mRlPicker.setVisibility(View.VISIBLE);
                break;
            case R.id.priorityLL:
                pickerMode = 3;
                showPicker(getResources().getString(R.string.priority), viewModel.getPriorityList(), portPriority);
                mRlPicker.setVisibility(View.VISIBLE);
                break;
            case R.id.mIvPoeStandardInfo:
                showPoeStandardsHelp();
                break;
            case R.id.mTvCancel:
                mRlPicker.setVisibility(View.GONE);
                break;
            case R.id.mTvDone:
                mRlPicker.setVisibility(View.GONE);
                applyPickerSelection();
                break;
            case R.id.power_limit_watts_ll:
                // Tapping the watt row toggles the seek bar panel. The row is enabled only for
                // "User Defined".
                setPowerLimitSeekBarVisible(powerLimitSeekBarLL.getVisibility() != View.VISIBLE);
                break;
            case R.id.saveButton:
                saveAndFinish();
                break;
        }
    }

    /**
     * Reads the wheel's current item only when its index is inside the data list. The view model
     * model is stored back even if nothing was selected.
     */
    private void applyPickerSelection() {
        GetGroupPortConfigByIdModel.SwitchInfo.SwitchPortConfig.PoePortConfig model = viewModel.getPowerLimitValuesModel();
        if (portWheel != null && portWheel.getData() != null && portWheel.getData().size() > portWheel.getCurrentItemPosition()) {
            String selectedValue = (String) portWheel.getData().get(portWheel.getCurrentItemPosition());
            switch (pickerMode) {
                case 1:
                    model.setPoeStandard(selectedValue);
                    // The old standard is kept so handleStandardChange can tell whether the
                    // standard family changed.
                    previousPoeStandard = poeStandard;
                    poeStandard = selectedValue;
                    // A new standard resets the class to "Detected Class", whose limit is that
                    // standard's maximum.
                    applyPowerClass("Detected Class", model);
                    // Called only to refresh the max label for the new standard; the return value
                    // is not needed here.
                    getMaxPowerForStandard();
                    break;
                case 3:
                    model.setPortPriority(selectedValue);
                    portPriority = selectedValue;
                    break;
                case 2:
                    model.setDetectionType(selectedValue);
                    detectionType = selectedValue;
                    break;
                case 4:
                    applyPowerClass(selectedValue, model);
                    break;
            }
        }
        viewModel.setPowerLimitValuesModel(model);
    }

    /**
     * Hides the seek bar, then sets progress from the class limit and reads it back. The stored
     * limit is therefore whatever the seek bar accepted within its range, plus 3000.
     * powerClassification is updated only after getPowerLimitForClass has run, and
     * updatePowerLimitEnabled then recomputes editability with the new class.
     */
    private void applyPowerClass(String selectedClass, GetGroupPortConfigByIdModel.SwitchInfo.SwitchPortConfig.PoePortConfig portsConfig) {
        setPowerLimitSeekBarVisible(false);
        portsConfig.setClassification(selectedClass);
        powerLimitSeekBar.setProgress((int) (Double.parseDouble(getPowerLimitForClass(selectedClass)) - 3000));
        portsConfig.setPowerLimitValue(String.valueOf(powerLimitSeekBar.getProgress() + 3000));
        powerClassification = selectedClass;
        viewModel.setPowerLimitValuesModel(portsConfig);
        updatePowerLimitEnabled();
    }

    /**
     * Maps a class label to its limit in milliwatts and sets the seek bar maximum to that limit,
     * so the matching progress is also the maximum. "Detected Class" and "User Defined" use the
     * standard's maximum or the switch maximum. Classes 0 and 3 both map to 15400. Unknown labels
     * return "".
     */
    private String getPowerLimitForClass(String appliedClassName) {
        String powerLimitValue = "";
        switch (appliedClassName) {
            case "Detected Class":
            case "User Defined":
                NetgearUtils.showLog(TAG, "Selected class" + appliedClassName);
                String autoPowerLimitValue = getMaxPowerForStandard();
                powerLimitValue = autoPowerLimitValue.isEmpty() ? viewModel.getMaxPoEValueForSwitch() : autoPowerLimitValue;
                setupPowerLimitSeekBar(Double.parseDouble(powerLimitValue));
                updatePowerLimitEnabled();
                break;
            case "Class 1 - 4.0 W":
                powerLimitValue = "4000";
                setupPowerLimitSeekBar(Double.parseDouble(powerLimitValue));
                break;
            case "Class 2 - 7.0 W":
                powerLimitValue = "7000";
                setupPowerLimitSeekBar(Double.parseDouble(powerLimitValue));
                break;
            case "Class 0 - 15.4 W":
            case "Class 3 - 15.4 W":
                powerLimitValue = "15400";
                setupPowerLimitSeekBar(Double.parseDouble(powerLimitValue));
                break;
            case "Class 4 - 30.0 W":
                powerLimitValue = "30000";
                setupPowerLimitSeekBar(Double.parseDouble(powerLimitValue));
                break;
            case "Class 5 - 45.0 W":
                powerLimitValue = "45000";
                setupPowerLimitSeekBar(Double.parseDouble(powerLimitValue));
                break;
            case "Class 6 - 60.0 W":
                powerLimitValue = "60000";
                setupPowerLimitSeekBar(Double.parseDouble(powerLimitValue));
                break;
        }
        return powerLimitValue;
    }

    /**
     * Converts milliwatts to watts with at least one decimal, e.g. 15400 gives "15.4" and 30000
     * gives "30.0".
     */
    private String formatWatts(double powerValueToShow) {
        DecimalFormat formatter = NetgearUtils.getDecimalFormat();
        formatter.applyPattern(".#");
        formatter.setMinimumFractionDigits(1);
        return formatter.format(powerValueToShow / 1000);
    }

    /**
     * Shows the PoE standards help in a titleless dialog with a transparent background. Both the
     * close icon and OK dismiss it, and any exception while building it is only logged.
     */
    private void showPoeStandardsHelp() {
        try {
            Dialog dialog = new Dialog(activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            if (dialog.getWindow() != null)
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            dialog.setContentView(R.layout.poe_standards_help);
            dialog.setCanceledOnTouchOutside(true);
            dialog.setCancelable(true);
            TextView powerHelpText = dialog.findViewById(R.id.mTvMessage);
            Button buttonOK = dialog.findViewById(R.id.positive_btn);
            powerHelpText.setText(HtmlCompat.fromHtml(getString(R.string.help_poe_standard), HtmlCompat.FROM_HTML_MODE_LEGACY));
            ImageView helpCloseIV = dialog.findViewById(R.id.close_btn);
            helpCloseIV.setOnClickListener(view -> onHelpCloseClick(dialog, view));
            buttonOK.setOnClickListener(view -> onHelpOkClick(dialog, view));
            dialog.show();
        } catch (Exception error) {
            NetgearUtils.showLog(TAG, "print exception : " + error.getMessage());
        }
    }

    private static void onHelpCloseClick(Dialog dialog, View view) {
        dialog.dismiss();
    }

    private static void onHelpOkClick(Dialog dialog, View view) {
        dialog.dismiss();
    }

    /**
     * The current value is preselected only if it is in the list; otherwise the wheel position is
     * not set here.
     */
    private void showPicker(String title, List<String> powerOptions, String selectedType) {
        portWheel.setData(powerOptions);
        mPickerTitle.setText(title);
        if (powerOptions.contains(selectedType))
            portWheel.setSelectedItemPosition(powerOptions.indexOf(selectedType));
    }

    /**
     * The seek bar is set up before maxPowerLimit changes, so its fallback for values under 3000
     * uses the old maximum. Any fractional part after the last dot is dropped, e.g. "30000.0"
     * gives 30000 and "30.0 W".
     */
    private void applyMaxPowerLimit(String maxPowerLimitValue) {
        setupPowerLimitSeekBar(Double.parseDouble(maxPowerLimitValue));
        String maxPowerLimitString = maxPowerLimitValue;
        if (!TextUtils.isEmpty(maxPowerLimitString) && maxPowerLimitString.contains("."))
            maxPowerLimitString = maxPowerLimitString.substring(0, maxPowerLimitString.lastIndexOf("."));
        maxPowerLimit = NetgearUtils.convertStringToInt(maxPowerLimitString);
        maxPowerLabel = formatWatts(maxPowerLimit) + " " + activity.getResources().getString(R.string._w);
        powerLimitWMaxValueTV.setText(maxPowerLabel);
    }

    private void updatePowerLimitEnabled() {
        // Only "Detected Class", compared without case, counts as auto-detect for editability.
        setPowerLimitEditable("Detected Class".equalsIgnoreCase(powerClassification));
    }

    /**
     * Writes "1" or "0" into the view model's port config; without a config there is nothing to
     * update.
     */
    private void updateEnablePoE(boolean isEnabled) {
        GetGroupPortConfigByIdModel.SwitchInfo.SwitchPortConfig.PoePortConfig portsConfig = viewModel.getPowerLimitValuesModel();
        if (portsConfig == null)
            return;
        portsConfig.setEnablePoE(isEnabled ? "1" : "0");
        viewModel.setPowerLimitValuesModel(portsConfig);
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        updateEnablePoE(isChecked);
        // Any switch change collapses the seek bar and enables or disables the option rows to
        // match.
        setPowerLimitSeekBarVisible(false);
        setPortOptionsEnabled(isChecked);
    }

    private void setupSwitchListener() {
        enablePoESwitch.setOnCheckedChangeListener(this);
    }

    /**
     * Only the four names tested here count as the 802.3bt family; every other standard, the empty
     * string included, counts as the other family. A non-bt standard always restricts the class
     * list. For example, the first load of "802.3bt" has an empty previous standard, so it counts
     * as a change from the other family and triggers the bt reset.
     */
    private void handleStandardChange(GetGroupPortConfigByIdModel.SwitchInfo.SwitchPortConfig.PoePortConfig portsConfig) {
        NetgearUtils.showLog(TAG, poeStandard + " : PoEStandards1 : " + previousPoeStandard);
        boolean isBtFamily = ("Pre-802.3bt".equals(poeStandard) || "802.3bt-type3".equals(poeStandard) ||
                "802.3bt-type4".equals(poeStandard) || "802.3bt".equals(poeStandard));
        boolean isAtFamily = !isBtFamily;
        boolean isPreviousBtFamily = ("Pre-802.3bt".equals(previousPoeStandard) || "802.3bt-type3".equals(previousPoeStandard) ||
                "802.3bt-type4".equals(previousPoeStandard) || "802.3bt".equals(previousPoeStandard));
        boolean isPreviousAtFamily = !isPreviousBtFamily;
        if (isAtFamily)
            viewModel.setSupportedPowerClassesList(false);
        NetgearUtils.showLog(TAG, isBtFamily + " : PoEStandards2 : " + isAtFamily + " : PoEStandards3 : " + isPreviousBtFamily + " : PoEStandards4 : " + isPreviousAtFamily);
        if (viewModel != null) {
            if (isPreviousAtFamily && isBtFamily)
                resetPowerClassesForFamily(true, portsConfig);
            else if (isPreviousBtFamily && isAtFamily)
                resetPowerClassesForFamily(false, portsConfig);
            else
                NetgearUtils.showLog(TAG, "We have nothing to do in else statement.");
        }
    }

    /**
     * Both branches copy poeStandard into previousPoeStandard, so a later emission with the same
     * standard is not treated as another family change.
     */
    private void resetPowerClassesForFamily(boolean isBtFamily, GetGroupPortConfigByIdModel.SwitchInfo.SwitchPortConfig.PoePortConfig portsConfig) {
        if (isBtFamily) {
            previousPoeStandard = poeStandard;
            NetgearUtils.showLog(TAG, "Reset for BT family : " + powerClassification);
            // Family maximum: 99900 mW for plain 802.3bt and 60000 mW for the other bt variants.
            if ("802.3bt".equals(poeStandard))
                maxPowerLimit = 99900;
            else
                maxPowerLimit = 60000;
            viewModel.setSupportedPowerClassesList(true);
            // Reloads the wheel data with the full class list so the next power-class picker shows
            // bt classes, even though the picker stays hidden.
            showPicker(activity.getResources().getString(R.string.power_limit_type), viewModel.getSupportedPowerClassNames(), powerClassification);
            setupPowerLimitSeekBar(maxPowerLimit);
            maxPowerLabel = formatWatts(maxPowerLimit) + " " + activity.getResources().getString(R.string._w);
            powerLimitWMaxValueTV.setText(maxPowerLabel);
        } else {
            // Moving back from bt restores the classification saved in the view model, if any.
            // Classes 5 and 6 (45 W and 60 W) are replaced by "Detected Class", because the other
            // standards' lists cannot hold them.
            if (!TextUtils.isEmpty(viewModel.mStrOldClassification))
                powerClassification = viewModel.mStrOldClassification;
            if ("Class 5 - 45.0 W".equals(powerClassification) || "Class 6 - 60.0 W".equals(powerClassification))
                powerClassification = "Detected Class";
            applyMaxPowerLimit(portsConfig.getPowerLimitValue());
            previousPoeStandard = poeStandard;
            NetgearUtils.showLog(TAG, "Reset for AT family : " + powerClassification);
            viewModel.setSupportedPowerClassesList(false);
            showPicker(activity.getResources().getString(R.string.power_limit_type), viewModel.getSupportedPowerClassNames(), powerClassification);
        }
    }

    private void saveAndFinish() {
        Intent data = new Intent();
        // setResult runs before onBackPressed so the caller receives RESULT_OK with the
        // "POWER_MODEL" extra when the screen closes.
        data.putExtra("POWER_MODEL", viewModel.createFinalModelForSavingValues());
        setResult(RESULT_OK, data);
        onBackPressed();
    }
}

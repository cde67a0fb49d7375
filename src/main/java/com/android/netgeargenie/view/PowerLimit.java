/*
 * Lets the user set a power limit with a switch and a seek bar, then returns the result to the
 * caller. onCreate binds the views and reads a PowerLimitModel from the launching intent. It
 * applies the model's min, max, selection and switch state to the widgets, then sets up the header
 * and attaches the listeners. The seek bar starts at zero, and minLimit is added to its progress
 * to get watts. The model is shared state: the switch listener and onBackPressed write current
 * values into it, and onBackPressed returns it under "POWER_MODEL" with the watt value under
 * "seekProgress".
 */
package com.android.netgeargenie.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.android.netgeargenie.R;
import com.android.netgeargenie.control.HeaderViewManager;
import com.android.netgeargenie.iclasses.HeaderViewClickListener;
import com.android.netgeargenie.models.PowerLimitModel;
import com.android.netgeargenie.utils.NetgearUtils;

import dagger.android.AndroidInjection;

public class PowerLimit extends BaseActivity {
    private String logTag = PowerLimit.class.getSimpleName();

    private Activity activity;

    private TextView seekBarText,maxWattText;

    private SeekBar powerLimitSeekBar;

    private SwitchCompat powerLimitSwitch;

    private LinearLayout powerLimitLayout;

    /**
     * progressValue is the last watt value the seek bar listener showed. minLimit is the offset
     * between seek bar progress and watts, and it is set from the model.
     */
    private int selectedLimit = 0, progressValue = 0, minLimit = 0;

    private PowerLimitModel powerLimitModel;

    @Override
    protected void onCreate(Bundle savedInstanceBundle) {
        // Injection runs before super.onCreate, so the injected base activity fields are filled
        // when the base class starts.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceBundle);
        setContentView(R.layout.power_limit);
        // initViews must run first: it sets activity and creates a default model. getIntentData
        // may replace that model, and applyModel uses the views.
        initViews();
        getIntentData();
        NetgearUtils.statusBarColor(activity, true);
        manageHeaderView();
        // Listeners are attached only after the model is applied, so the setChecked and
        // setProgress calls in applyModel do not trigger them.
        assignClicks();
    }

    private void assignClicks() {
        powerLimitSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> onSwitchToggled(buttonView, isChecked));
        powerLimitSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Converts bar progress to watts. For example, progress 10 with minLimit 5 shows
                // 15 followed by the w string. A negative result, possible only with a negative
                // minimum, is clamped to 0.
                progressValue = progress + minLimit;
                if (progressValue<0){
                    progressValue = 0;
                }
                String seekBarTxt = progressValue + " " + activity.getResources().getString(R.string.w);
                seekBarText.setText(seekBarTxt);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // Records the switch state and the limit layout's visibility in the model as they stand
        // after applyModel.
        Boolean switchStatus = powerLimitSwitch.isChecked();
        int llVisibility = powerLimitLayout.getVisibility();
        powerLimitModel.setSwitchStatus(switchStatus);
        powerLimitModel.setPowerllVisibility(llVisibility);
        powerLimitModel.setPowerLimitSelected(selectedLimit);
    }

    private void getIntentData() {
      // Without a "POWER_MODEL" extra, the default model from initViews stays and the widgets keep
      // their starting values.
      if (getIntent() != null && getIntent().hasExtra("POWER_MODEL")){
          Bundle bundle = getIntent().getExtras();
          powerLimitModel = (PowerLimitModel) bundle.get("POWER_MODEL");
          if (powerLimitModel != null){
              applyModel(powerLimitModel);
          }
      }
    }

    private void initViews() {
        activity = this;
        seekBarText = findViewById(R.id.power_limit_seekbar_txt);
        powerLimitSwitch = findViewById(R.id.power_limit_switch);
        powerLimitSeekBar = findViewById(R.id.power_limit_seekbar);
        powerLimitSeekBar.setProgress(0);
        // Shows the starting value before any model is applied. minLimit is still 0 here, so the
        // label shows 0 and the w string.
        String seekBarTxt = (powerLimitSeekBar.getProgress() + minLimit) + activity.getResources().getString(R.string.w);
        seekBarText.setText(seekBarTxt);
        powerLimitLayout = findViewById(R.id.power_limit_ll);
        powerLimitModel = new PowerLimitModel();
        maxWattText = findViewById(R.id.max_watt_tv);
    }

    private void onSwitchToggled(CompoundButton buttonView, boolean isOn) {
        // Switch on hides the limit controls and switch off shows them. Either way, the current
        // watt value is stored in the model.
        if (isOn) {
            powerLimitLayout.setVisibility(View.GONE);
            powerLimitModel.setSwitchStatus(true);
        } else {
            powerLimitLayout.setVisibility(View.VISIBLE);
            powerLimitModel.setSwitchStatus(false);
        }
        // Same progress-to-watts conversion and clamp as the seek bar listener.
        int progress = powerLimitSeekBar.getProgress() + minLimit;
        progress = progress<0?0 : progress;
        powerLimitModel.setPowerLimitSelected(progress);
    }

    private void applyModel(PowerLimitModel powerModel) {
        if (powerModel != null){
            double maxLimit = powerModel.getMaxPowerLimit();
            // The minimum is truncated to an int because it offsets integer seek bar progress.
            minLimit = (int)powerModel.getMinPowerLimit();
            NetgearUtils.showLog(logTag, " MAx Limit : "+maxLimit+ " minLimit : "+minLimit);
            // A maximum of zero or less shows the _0 string instead of a number.
            if (maxLimit>0){
                String max = maxLimit + " "+activity.getString(R.string._w);
                maxWattText.setText(max);
            }else {
                String max = ""+activity.getString(R.string._0);
                maxWattText.setText(max);
            }
            // The bar covers only the span above the minimum. For example, max 30 and min 5 give a
            // bar of 0 to 25, so progress 25 means 30 W. If the max is not above the min, the max
            // is used unchanged.
            maxLimit = maxLimit > minLimit ? (maxLimit -minLimit) : maxLimit;
            powerLimitSeekBar.setMax((int) maxLimit);
            // The saved watt value becomes bar progress by subtracting the minimum. The label
            // shows the saved value clamped at 0 and formatted as a double.
            double seekProgress = powerModel.getPowerLimitSelected()-minLimit;
            double powerSelected = powerModel.getPowerLimitSelected()<0 ? 0 :powerModel.getPowerLimitSelected();
            powerLimitSeekBar.setProgress((int) seekProgress);
            String seekBarTxt = powerSelected + activity.getResources().getString(R.string.w);
            NetgearUtils.showLog(logTag, " Selected : "+seekBarTxt);
            seekBarText.setText(seekBarTxt);
            // Same visibility rule as onSwitchToggled: when the switch is checked, the limit
            // layout is hidden.
            if (powerModel.getSwitchStatus()){
                powerLimitSwitch.setChecked(true);
                powerLimitLayout.setVisibility(View.GONE);
            }else {
                powerLimitSwitch.setChecked(false);
                powerLimitLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    private void manageHeaderView() {
        HeaderViewManager.getInstance().initializeMultiTitleHeaderView(activity, null, false, createHeaderClickListener());
        HeaderViewManager.getInstance().setHeading(true, activity.getResources().getString(R.string.power_limit));
        HeaderViewManager.getInstance().setLeftSideHeaderView(true, false, R.drawable.back, "");
        HeaderViewManager.getInstance().setRightSideHeaderView(false, false, R.drawable.add_white, "");
    }

    @Override
    public void onBackPressed() {
        // progressValue only changes in the seek bar listener, so it stays 0 if the bar never
        // moved. Before returning, the model is refreshed from the widgets so it includes edits
        // made since the last toggle.
        Intent intent = new Intent();
        NetgearUtils.showLog(logTag," progress  value : "+progressValue);
        intent.putExtra("seekProgress",progressValue);
        if (powerLimitModel != null){
            NetgearUtils.showLog(logTag," powerLimitModel  is not null");
            int progress = powerLimitSeekBar.getProgress()+minLimit;
            progress = progress<0?0 : progress;
            powerLimitModel.setPowerLimitSelected(progress);
            powerLimitModel.setSwitchStatus(powerLimitSwitch.isChecked());
        }
        intent.putExtra("POWER_MODEL",powerLimitModel);
        // setResult must come before super.onBackPressed, which finishes the activity and delivers
        // the result.
        setResult(RESULT_OK,intent);
        super.onBackPressed();
    }

    /**
     * Header Click listener to handle click events.
     */
    private HeaderViewClickListener createHeaderClickListener() {
        return new HeaderViewClickListener() {
            @Override
            public void onClickOfHeaderLeftView() {
                // The header back arrow goes through onBackPressed, so it returns the same result
                // as the system back key.
                onBackPressed();
                NetgearUtils.showLog(logTag, "onClickOfHeaderLeftView");
            }

            @Override
            public void onClickOfHeaderRightView() {

            }
        };
    }
}

/*
 * Shows a read-only About screen for a device from a details object passed in the launching
 * intent. onCreate sets the layout, binds the views, keeps the activity reference, reads the
 * intent, fills every field and builds the header, and later steps rely on the earlier ones. Each
 * helper turns one raw value into display text. Empty values usually become the na string, and
 * coded values such as "1" become enabled, on or similar strings. When no details arrive, the
 * views keep their layout defaults.
 */
package com.android.netgeargenie.mhs.about;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.android.netgeargenie.R;
import com.android.netgeargenie.control.HeaderViewManager;
import com.android.netgeargenie.iclasses.HeaderViewClickListener;
import com.android.netgeargenie.mhs.MhsDetailsResponseModel;
import com.android.netgeargenie.preference.SessionManager;
import com.android.netgeargenie.utils.CommonCodeUtils;
import com.android.netgeargenie.view.BaseActivity;
import com.android.netgeargenie.view.components.CustomTextView;

import dagger.android.AndroidInjection;

public class MhsAbout extends BaseActivity {
    @BindView(R.id.mTvFirmwareVersion)
    CustomTextView mTvFirmwareVersion;
    @BindView(R.id.mTvFirmwareBuildDate)
    CustomTextView mTvFirmwareBuildDate;
    @BindView(R.id.mTvHardwareVersion)
    CustomTextView mTvHardwareVersion;
    @BindView(R.id.mTvPriVersion)
    CustomTextView mTvPriVersion;
    @BindView(R.id.mTvLocalGUIVersion)
    CustomTextView mTvLocalGUIVersion;
    @BindView(R.id.mTvBatteryTemperature)
    CustomTextView mTvBatteryTemperature;
    @BindView(R.id.mTvCurrentTemperature)
    CustomTextView mTvCurrentTemperature;
    @BindView(R.id.mTvCurrentVoltage)
    CustomTextView mTvCurrentVoltage;
    @BindView(R.id.mTvPowerState)
    CustomTextView mTvPowerState;
    @BindView(R.id.mTvUpTime)
    CustomTextView mTvUpTime;
    @BindView(R.id.mTvWifiStatus)
    CustomTextView mTvWifiStatus;
    @BindView(R.id.mTvEthernetPort)
    CustomTextView mTvEthernetPort;
    @BindView(R.id.mTvLEDBlinking)
    CustomTextView mTvLEDBlinking;
    @BindView(R.id.mTvFactoryResetButton)
    CustomTextView mTvFactoryResetButton;
    @BindView(R.id.mTvScreenBrightness)
    CustomTextView mTvScreenBrightness;
    @BindView(R.id.mTvTetheringMode)
    CustomTextView mTvTetheringMode;


    @BindView(R.id.mTvSerialNo)
    CustomTextView mTvSerialNo;



    @BindView(R.id.mTvDataOffload)
    CustomTextView mTvDataOffload;
    private Unbinder unbinder;
    /**
     * Stays null when the intent lacks the "mhsModel" extra; showDeviceDetails checks it once
     * before any helper reads it.
     */
    private MhsDetailsResponseModel.Details details;
    /**
     * Set by initViews to this activity and used as the Context for all resource lookups; it must
     * be set before the intent data is shown.
     */
    private Activity activity;


    private void showCurrentVoltage() {
        String voltage;
        // A non-empty reading gets a " mV" suffix, so "3800" shows as "3800 mV"; an empty one
        // shows na.
        voltage = !details.getCurrentVoltage().isEmpty() ? details.getCurrentVoltage() + " mV" : activity.getResources().getString(R.string.na);
        mTvCurrentVoltage.setText(voltage);
    }

    private void showFactoryReset() {
        String resetButton;
        // Three outcomes: empty gives na, "1" gives enabled, and any other non-empty value, for
        // example "0", gives disabled.
        resetButton = (!details.getFactoryReset().isEmpty()) ? ("1".equals(details.getFactoryReset())) ? activity.getResources().getString(R.string.enabled) : activity.getResources().getString(R.string.disabled) : activity.getResources().getString(R.string.na);
        mTvFactoryResetButton.setText(resetButton);
    }

    private void showLedBlinking() {
        String LEDBlinking;
        // LED state applies to only one model string; every other model shows na regardless of its
        // LED value. For that model, "1" shows enabled and anything else shows disabled.
        LEDBlinking = "MR1100".equals(details.getModel()) ? "1".equals(details.getLedBlinking()) ? activity.getResources().getString(R.string.enabled) : activity.getResources().getString(R.string.disabled) : activity.getResources().getString(R.string.na);
        mTvLEDBlinking.setText(LEDBlinking);
    }

    private void showWifiStatus() {
        String wifiStatus;
        // The Wi-Fi status text comes from the tethering status field: empty gives na, "1" gives
        // on, and any other value gives off.
        wifiStatus = !details.getTetheringSt().isEmpty() ? "1".equals(details.getTetheringSt()) ? activity.getResources().getString(R.string.on) :
                activity.getResources().getString(R.string.off) : activity.getResources().getString(R.string.na);
        mTvWifiStatus.setText(wifiStatus);
    }

    private void getIntentData() {
        // Only a Serializable extra under the "mhsModel" key is read; the cast assumes the sender
        // stored a Details object there.
        if (getIntent() != null) {
            Intent intent = getIntent();
            if (intent.hasExtra("mhsModel")) {
                details = (MhsDetailsResponseModel.Details) intent.getSerializableExtra("mhsModel");
            }
        }
    }

    private void showDeviceDetails() {
        // All fields are filled in one pass only when details exist, so nothing here runs on a
        // launch without the extra.
        if (details != null) {
            // Plain string fields go through CommonCodeUtils.checkValueForNull with the activity
            // as context before being shown.
            mTvSerialNo.setText(CommonCodeUtils.checkValueForNull(activity, details.getSerialNumber()));
            mTvFirmwareVersion.setText(CommonCodeUtils.checkValueForNull(activity, details.getFwVersion()));
            mTvFirmwareBuildDate.setText(CommonCodeUtils.checkValueForNull(activity, details.getFwBuildDate()));
            mTvHardwareVersion.setText(CommonCodeUtils.checkValueForNull(activity, details.getHwVersion()));
            mTvPriVersion.setText(CommonCodeUtils.checkValueForNull(activity, details.getPriVersion()));
            showTemperature(mTvBatteryTemperature, details.getBatteryTemp());
            showTemperature(mTvCurrentTemperature, details.getCurrentTemp());
            mTvLocalGUIVersion.setText(CommonCodeUtils.checkValueForNull(activity, details.getWebAppVersion()));
            mTvPowerState.setText(CommonCodeUtils.checkValueForNull(activity, details.getPowerState()));
            mTvUpTime.setText(CommonCodeUtils.checkValueForNull(activity, details.getUpTime()));
            showWifiStatus();
            String ethernetStandBy;
            try {
                // The timer string is parsed as whole seconds and shown in whole minutes by
                // integer division: "300" gives 5 plus the minutes_standby text, "90" gives 1, and
                // null or "0" gives disabled.
                ethernetStandBy = (details.getEthernetStandByTimer() != null
                        && Integer.parseInt(details.getEthernetStandByTimer()) != 0)
                        ? (Integer.parseInt(details.getEthernetStandByTimer()) / 60) + " " + activity.getResources().getString(R.string.minutes_standby)
                        : activity.getResources().getString(R.string.disabled);
            } catch (NumberFormatException e) {
                // Any value Integer.parseInt rejects, such as "" or "5m", shows na instead of
                // failing the screen.
                ethernetStandBy = activity.getResources().getString(R.string.na);
            }
            mTvEthernetPort.setText(ethernetStandBy);
            showLedBlinking();
            showFactoryReset();
            showCurrentVoltage();
            showScreenBrightness(details.getScreenBrightness());
            // Only "1" selects the charge text; any other value, including null, selects
            // charge_tethering.
            String mode = "1".equals(details.getTetheringMode()) ? activity.getString(R.string.charge) : activity.getString(R.string.charge_tethering);
            mTvTetheringMode.setText(mode);
            // The data offload value is shown exactly as received, with no na substitution.
            mTvDataOffload.setText(details.getDataOffLoad());
        }
    }

    /**
     * Maps a brightness level to a word: "1" to "3" give low, "4" gives medium and "5" to "7" give
     * high. Any other non-empty value shows an empty label, and null or empty shows na.
     */
    private void showScreenBrightness(String screenBrightness) {
        String brightness;
        if (screenBrightness != null && !screenBrightness.isEmpty()) {
            switch (screenBrightness){
                case "1":
                case "2":
                case "3":  brightness = activity.getResources().getString(R.string.low); break;
                case "4": brightness = activity.getResources().getString(R.string.medium); break;
                case "5":
                case "6":
                case "7": brightness = activity.getResources().getString(R.string.high); break;
                default: brightness = "";
            }
            mTvScreenBrightness.setText(brightness);
        } else {
            mTvScreenBrightness.setText(activity.getResources().getString(R.string.na));
        }

    }

    /**
     * A present reading is shown with the degree_cel text appended, for example "35" becomes "35 "
     * followed by that text; null or empty shows na. The final setText decides what the view
     * shows.
     */
    private void showTemperature(CustomTextView textView, String temperature) {
        String text;
        if (temperature != null && !temperature.isEmpty()) {
            text = temperature + " " + activity.getResources().getString(R.string.degree_cel);
            textView.setText(temperature);
        } else {
            text = activity.getResources().getString(R.string.na);
        }
        textView.setText(text);
    }

    private void manageHeaderView() {
        // The header uses this activity's listener: the left back icon is visible and triggers
        // onBackPressed, and the right icon is hidden.
        HeaderViewManager.getInstance().initializeMultiTitleHeaderView(this, null, false, createHeaderClickListener());
        HeaderViewManager.getInstance().setHeading(true, getResources().getString(R.string.about));
        // The subheading shows the network name kept by SessionManager, read with the activity set
        // earlier in onCreate.
        HeaderViewManager.getInstance().setSubHeading(true, SessionManager.getInstance(activity).getCurrentSelectedNetwork());
        HeaderViewManager.getInstance().setLeftSideHeaderView(true, false, R.drawable.back, "");
        HeaderViewManager.getInstance().setRightSideHeaderView(false, false, R.drawable.add_white, "");
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Dagger injection fills the base-activity members before any view work uses them.
        AndroidInjection.inject(this);
        setContentView(R.layout.mhs_about);
        // ButterKnife can bind only after setContentView, because it looks the ids up in the
        // inflated layout; the returned Unbinder is kept for onDestroy.
        unbinder = ButterKnife.bind(this);
        // initViews must come before getIntentData and showDeviceDetails, since every helper reads
        // resources through the activity field.
        initViews();
        getIntentData();
        showDeviceDetails();
        manageHeaderView();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the bound views after the base class has finished its own teardown.
        unbinder.unbind();
    }

    /**
     * Method to create a listener for the header view buttons
     *
     * @return HeaderViewClickListener to listen to the header buttons
     */
    private HeaderViewClickListener createHeaderClickListener() {
        return new HeaderViewClickListener() {
            @Override
            public void onClickOfHeaderLeftView() {
                MhsAbout.this.onBackPressed();
            }

            // Left empty because the right header view is hidden in manageHeaderView.
            @Override
            public void onClickOfHeaderRightView() {

            }


        };
    }

    private void initViews() {
        this.activity = this;
    }
}

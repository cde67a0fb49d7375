package com.android.netgeargenie.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Spinner;

import androidx.appcompat.widget.SwitchCompat;

import com.android.netgeargenie.R;
import com.android.netgeargenie.control.HeaderViewManager;
import com.android.netgeargenie.iclasses.HeaderViewClickListener;
import com.android.netgeargenie.models.RateLimitModel;
import com.android.netgeargenie.preference.SessionManager;
import com.android.netgeargenie.utils.CustomDialogUtils;
import com.android.netgeargenie.utils.NetgearUtils;
import com.android.netgeargenie.view.components.CustomTextView;

import dagger.android.AndroidInjection;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * <h>RateLimitActivity</h>
 * <p>This activity manages rate limit settings for a network.
 * It allows enabling/disabling rate limit and adjusting upload/download speeds.</p>
 */
public class RateLimitActivity extends BaseActivity implements SeekBar.OnSeekBarChangeListener {

    // Logging tag for this activity
    private final String logTag = RateLimitActivity.class.getSimpleName();

    private Activity hostActivity;

    // UI Components
    private CustomTextView uploadLimitText;
    private CustomTextView downloadLimitText;
    private CustomTextView uploadUnitText;
    private CustomTextView downloadUnitText;

    private SwitchCompat enableSwitch;
    private LinearLayout rateLimitLayout;
    private SeekBar uploadSeekBar;
    private SeekBar downloadSeekBar;
    private Spinner uploadUnitSpinner;
    private Spinner downloadUnitSpinner;

    // Data fields
    private String rateLimitStatus = "";
    private Boolean rateLimitReached = Boolean.FALSE;
    private String enabledSsidNames = "";
    private String uploadLimit = "";
    private String downloadLimit = "";
    private String uploadUnit = "";
    private String downloadUnit = "";

    /**
     * <h>onCreate</h>
     * <p>Activity lifecycle callback. Initializes dependency injection,
     * UI components, and listeners.</p>
     *
     * @param savedInstanceState Saved state data
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate so the members set by
        // RateLimitActivity_MembersInjector are in place when the base class's onCreate runs.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rate_limit);

        // Must run first: every later step reads the views and hostActivity assigned here.
        initViews();                    // Initialize UI components
        // Relies on hostActivity, which initViews has just set.
        NetgearUtils.statusBarColor(hostActivity, true); // Set status bar color
        assignClicks();                 // Attach listeners
        // Runs before setSwitchListener, so the setChecked calls made while restoring state never
        // reach onRateLimitToggled and cannot raise the rate-limit-reached dialog when the screen
        // opens.
        getIntentData();                // Retrieve data from intent
        manageHeaderView();             // Setup header component
        setSwitchListener();            // Setup switch toggle listener
        // Attached after the saved units are restored. From then on the unit text and label follow
        // the selected spinner item.
        setUnitListeners();             // Setup unit conversion listeners
    }

    /**
     * <h>assignClicks</h>
     * <p>Sets seek bar listeners for user interactions.</p>
     */
    private void assignClicks() {
        uploadSeekBar.setOnSeekBarChangeListener(this);
        downloadSeekBar.setOnSeekBarChangeListener(this);
    }

    /**
     * <h>getIntentData</h>
     * <p>Retrieves rate limit configuration data from the intent bundle.</p>
     * Initializes current settings and applies them to the UI.
     */
    private void getIntentData() {
        Bundle bundle = null;
        if (getIntent().getExtras() != null) {
            bundle = getIntent().getExtras().getBundle("rateLimit");
        }

        // Without the nested "rateLimit" bundle, the screen keeps the layout's switch state and
        // the seek bars stay at progress 0, shown as 64.
        if (bundle != null) {
            // Extract rate limit data from bundle
            rateLimitStatus = bundle.getString("RATE_LIMIT_SATUS");
            // getString returns null for a missing key. Either branch below replaces null limits
            // and units before restoreRateLimitValues runs.
            uploadLimit = bundle.getString("RATE_LIMIT_UPLOAD");
            downloadLimit = bundle.getString("RATE_LIMIT_DOWNLOAD");
            uploadUnit = bundle.getString("RATE_LIMIT_UPLOAD_UNIT");
            downloadUnit = bundle.getString("RATE_LIMIT_DOWNLOAD_UNIT");
            // A missing key yields false, so enabling stays allowed.
            rateLimitReached = bundle.getBoolean("isRateLimitReached");
            enabledSsidNames = bundle.getString("rateLimitEnabledSsidNames");

            // Enable or disable switch based on status
            if (!TextUtils.isEmpty(rateLimitStatus) && rateLimitStatus.equalsIgnoreCase("1")) {
                // Only the status "1", in any case, counts as enabled. Null, empty or any other
                // value leaves rate limiting off.
                enableSwitch.setChecked(true);
                rateLimitLayout.setVisibility(View.VISIBLE);
                fillDefaultValues(); // Ensure valid defaults
            } else {
                enableSwitch.setChecked(false);
                rateLimitLayout.setVisibility(View.GONE);
                // When disabled, incoming limits are discarded and both directions reset to 64
                // Kbps, the lowest value the bars show (progress 0 + 64).
                uploadLimit = "64.0";
                downloadLimit = "64.0";
                uploadUnit = "Kbps";
                downloadUnit = "Kbps";
            }

            // Apply loaded values to UI components
            restoreRateLimitValues(uploadLimit, downloadLimit, uploadUnit, downloadUnit);
        } else {
            NetgearUtils.showLog(logTag, "Bundle is null");
        }
    }

    /**
     * <h>disableControls</h>
     * <p>Disables UI controls if user doesn't have write access.</p>
     */
    private void disableControls() {
        // setClickable(false) blocks taps but leaves the switch enabled, so the later programmatic
        // setChecked in getIntentData still applies.
        enableSwitch.setClickable(false);
        downloadSeekBar.setEnabled(false);
        uploadSeekBar.setEnabled(false);
        downloadUnitSpinner.setEnabled(false);
        uploadUnitSpinner.setEnabled(false);
    }

    /**
     * <h>setDownloadUnlimited</h>
     * <p>Caps the download seek bar progress at 1023936 when a unit is shown.</p>
     */
    private void setDownloadUnlimited() {
        // Progress 1023936 plus the 64 Kbps offset is 1024000 Kbps, shown as 1000.0 Mbps (1024000
        // / 1024).
        if (downloadUnitText != null && downloadSeekBar != null) {
            String unit = downloadUnitText.getText().toString();
            if (!TextUtils.isEmpty(unit)) {
                downloadSeekBar.setProgress(1023936);
            }
        }
    }

    /**
     * <h>setUploadUnlimited</h>
     * <p>Caps the upload seek bar progress at 1023936 when a unit is shown.</p>
     */
    private void setUploadUnlimited() {
        // Same cap as setDownloadUnlimited: 1023936 + 64 = 1024000 Kbps, or 1000.0 Mbps.
        if (uploadSeekBar != null && uploadUnitText != null && !TextUtils.isEmpty(uploadUnitText.getText().toString())) {
            uploadSeekBar.setProgress(1023936);
        }
    }

    /**
     * <h>setDownloadMbpsProgress</h>
     * <p>Sets download seek bar progress to 1024 when the unit is Mbps.</p>
     */
    private void setDownloadMbpsProgress() {
        // Progress 1024 is 1088 Kbps, shown as 1.0625 Mbps. In Kbps mode, progress 0 is left at 64
        // Kbps.
        if (downloadUnitText != null && downloadSeekBar != null) {
            String unit = downloadUnitText.getText().toString();
            if (!TextUtils.isEmpty(unit) && unit.equalsIgnoreCase("Mbps")) {
                downloadSeekBar.setProgress(1024);
            }
        }
    }

    /**
     * <h>setUploadMbpsProgress</h>
     * <p>Sets upload seek bar progress to 1024 when the unit is Mbps.</p>
     */
    private void setUploadMbpsProgress() {
        // Same jump as setDownloadMbpsProgress: 1024 + 64 = 1088 Kbps, 1.0625 Mbps.
        if (uploadSeekBar != null && uploadUnitText != null) {
            String unit = uploadUnitText.getText().toString();
            if (!TextUtils.isEmpty(unit) && unit.equalsIgnoreCase("Mbps")) {
                uploadSeekBar.setProgress(1024);
            }
        }
    }

    /**
     * <h>initViews</h>
     * <p>Initializes all view components from layout XML.</p>
     */
    private void initViews() {
        hostActivity = RateLimitActivity.this;
        uploadSeekBar = findViewById(R.id.mSeekBarUploadLimit);
        downloadSeekBar = findViewById(R.id.mSeekBarDownloadLimit);
        uploadLimitText = findViewById(R.id.mTvUploadLimit);
        downloadLimitText = findViewById(R.id.mTvDownloadLimit);
        enableSwitch = findViewById(R.id.mSwitchEnable);
        rateLimitLayout = findViewById(R.id.mLlRateLimit);
        uploadUnitSpinner = findViewById(R.id.spinnerUnit);
        downloadUnitSpinner = findViewById(R.id.spinnerDownloadUnit);
        uploadUnitText = findViewById(R.id.mTvRateLimitUnit);
        downloadUnitText = findViewById(R.id.mTvDownloadUnit);
        // Must run before refreshLabels, which reads the unit texts this sets to Kbps.
        setupUnitSpinners();

        // Mirrors the layout's default switch state. getIntentData overwrites it whenever a bundle
        // is present.
        rateLimitStatus = enableSwitch.isChecked() ? "1" : "0";
        refreshLabels(); // Refresh initial display
        // Read-only users still see the values, but no control can be changed.
        if (!NetgearUtils.isWritable(hostActivity, false)) {
            disableControls(); // Disable UI if not editable
        }
    }

    /**
     * <h>manageHeaderView</h>
     * <p>Sets header title and subtitle for this screen.</p>
     */
    private void manageHeaderView() {
        // The header's back arrow is wired through createHeaderClickListener to onBackPressed.
        HeaderViewManager.getInstance().initializeMultiTitleHeaderView(hostActivity, null, false, createHeaderClickListener());
        HeaderViewManager.getInstance().setHeading(true, getString(R.string.rate_limiting));
        HeaderViewManager.getInstance().setSubHeading(true, SessionManager.getInstance(hostActivity).getCurrentSelectedNetwork());
        HeaderViewManager.getInstance().setLeftSideHeaderView(true, false, R.drawable.back, "");
        HeaderViewManager.getInstance().setRightSideHeaderView(false, false, 0, "");
    }

    /**
     * <h>onRateLimitToggled</h>
     * <p>Handles rate limit switch enable/disable action.</p>
     * Prevents enabling if limit already reached.
     */
    private void onRateLimitToggled(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            // Enabling is refused while rateLimitReached is true. The dialog text inserts
            // enabledSsidNames into the format string.
            if (Boolean.TRUE.equals(rateLimitReached)) {
                CustomDialogUtils.customAlertDialogWithGradiantBtn(hostActivity, "", String.format(getString(R.string.rate_limiting_can_be_enabled), enabledSsidNames), hostActivity.getResources().getString(R.string.ok), null, true);
                // Unchecking re-enters this method with isChecked false, which sets status "0" and
                // hides the layout.
                enableSwitch.setChecked(false);
            } else {
                rateLimitStatus = "1";
                rateLimitLayout.setVisibility(View.VISIBLE);
            }
        } else {
            rateLimitStatus = "0";
            rateLimitLayout.setVisibility(View.GONE);
        }
    }

    private void setUnitListeners() {
        uploadUnitSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Changing the unit only changes how the same progress is displayed. For example,
                // progress 960 shows as 1024.0 Kbps or 1.0 Mbps.
                if (uploadUnitText != null) {
                    uploadUnitText.setText(parent.getItemAtPosition(position).toString());
                }
                updateUploadLabel();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        downloadUnitSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (downloadUnitText != null) {
                    downloadUnitText.setText(parent.getItemAtPosition(position).toString());
                }
                updateDownloadLabel();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * <h>restoreRateLimitValues</h>
     * <p>Applies the given limits and units to the UI elements.</p>
     *
     * @param mUploadLimit   Upload limit value
     * @param mDownloadLimit Download limit value
     * @param uploadUnit     Upload unit type
     * @param downloadUnit   Download unit type
     */
    private void restoreRateLimitValues(String mUploadLimit, String mDownloadLimit, String uploadUnit, String downloadUnit) {
        // Unit initialization
        if (!TextUtils.isEmpty(uploadUnit) && uploadUnit.equalsIgnoreCase("Mbps")) {
            uploadUnitText.setText("Mbps");
            // Spinner index 1 is Mbps and 0 is Kbps, matching the list order in setupUnitSpinners.
            // Any unit other than "Mbps" falls back to Kbps.
            uploadUnitSpinner.setSelection(1);
        } else {
            uploadUnitText.setText("Kbps");
            uploadUnitSpinner.setSelection(0);
        }

        if (!TextUtils.isEmpty(downloadUnit) && downloadUnit.equalsIgnoreCase("Mbps")) {
            downloadUnitText.setText("Mbps");
            downloadUnitSpinner.setSelection(1);
        } else {
            downloadUnitText.setText("Kbps");
            downloadUnitSpinner.setSelection(0);
        }

        // Limits are on the Kbps scale with progress = limit - 64. For example, "1024.0" gives
        // progress 960, and the int cast drops fractions ("100.7" gives 36). At or below 64,
        // progress is not touched.
        if (NetgearUtils.convertStringToFloat(mDownloadLimit) > 64.0) {
            downloadSeekBar.setProgress((int) (Float.parseFloat(mDownloadLimit) - 64));
            updateDownloadLabel();
        }
        if (NetgearUtils.convertStringToFloat(mUploadLimit) > 64.0) {
            uploadSeekBar.setProgress((int) (Float.parseFloat(mUploadLimit) - 64));
            updateUploadLabel();
        }
        refreshLabels(); // Refresh values on labels
    }

    /**
     * <h>fillDefaultValues</h>
     * <p>Assigns default values where the intent data is empty.</p>
     */
    private void fillDefaultValues() {
        // Only null or empty fields are filled. Values present in the bundle are kept as sent.
        if (TextUtils.isEmpty(uploadLimit)) {
            uploadLimit = "64.0";
        }
        if (TextUtils.isEmpty(downloadLimit)) {
            downloadLimit = "64.0";
        }
        if (TextUtils.isEmpty(uploadUnit)) {
            uploadUnit = "Kbps";
        }
        if (TextUtils.isEmpty(downloadUnit)) {
            downloadUnit = "Kbps";
        }
    }

    /**
     * <h>updateDownloadLabel</h>
     * <p>Updates the download speed label according to unit type (Kbps/Mbps).</p>
     */
    private void updateDownloadLabel() {
        if (downloadUnitText != null && downloadSeekBar != null) {
            String unit = downloadUnitText.getText().toString();
            // Progress holds Kbps minus the 64 offset. For example, progress 960 is 1024 Kbps,
            // shown as 1.0 Mbps.
            float value = (float) (downloadSeekBar.getProgress() + 64);

            if ("Mbps".equalsIgnoreCase(unit)) {
                float valueInMbps = value / 1024f;
                if (valueInMbps <= 0.0f) {
                    downloadSeekBar.setProgress(1024);
                } else {
                    String label = valueInMbps + " Mbps";
                    downloadLimitText.setText(label);
                }
            } else {
                String label = value + " Kbps";
                downloadLimitText.setText(label);
            }
        }

    }

    private void setupUnitSpinners() {
        List<String> downloadUnit = new ArrayList<>();
        downloadUnit.add("Kbps");
        downloadUnit.add("Mbps");
        // One adapter is shared by both spinners. The order Kbps (0), Mbps (1) is what
        // restoreRateLimitValues selects by index.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(hostActivity, R.layout.simple_spinner_row, downloadUnit);
        adapter.setDropDownViewResource(R.layout.simple_spinner_row);
        uploadUnitSpinner.setAdapter(adapter);
        downloadUnitSpinner.setAdapter(adapter);
        uploadUnitText.setText("Kbps");
        downloadUnitText.setText("Kbps");

    }

    /**
     * <h>updateUploadLabel</h>
     * <p>Updates the upload speed label according to unit type (Kbps/Mbps).</p>
     */
    private void updateUploadLabel() {
        if (uploadUnitText != null && uploadSeekBar != null) {
            String unit = uploadUnitText.getText().toString();
            // Same conversion as updateDownloadLabel. For example, progress 0 shows 64.0 Kbps, or
            // 0.0625 Mbps (64 / 1024).
            float value = (float) (uploadSeekBar.getProgress() + 64);

            if ("Mbps".equalsIgnoreCase(unit)) {
                float valueInMbps = value / 1024f;
                if (valueInMbps <= 0.0f) {
                    uploadSeekBar.setProgress(1024);
                } else {
                    String label = valueInMbps + " Mbps";
                    uploadLimitText.setText(label);
                }
            } else {
                String label = value + " Kbps";
                uploadLimitText.setText(label);
            }
        }

    }

    /**
     * <h>refreshLabels</h>
     * <p>Updates both upload and download labels based on current progress and the upload unit.</p>
     */
    private void refreshLabels() {
        String upload = String.valueOf(uploadSeekBar.getProgress() + 64.0F);
        String download = String.valueOf(downloadSeekBar.getProgress() + 64.0F);
        String uploadLabels = upload + " " + uploadUnitText.getText().toString();
        uploadLimitText.setText(uploadLabels);
        String uploadDownload = download + " " + uploadUnitText.getText().toString();
        downloadLimitText.setText(uploadDownload);
    }

    /**
     * <h>onBackPressed</h>
     * <p>Returns updated rate limit settings back to the calling activity via result intent.</p>
     */
    @Override
    public void onBackPressed() {
        Intent flag = new Intent();
        RateLimitModel rateLimitModel = new RateLimitModel();
        String downloadLimit;
        String uploadLimit;
        // Limits go back as whole Kbps-scale numbers whatever unit is chosen; progress 960 gives
        // "1024". Locale.ENGLISH keeps the digits ASCII under any device locale.
        downloadLimit = "" + String.format(Locale.ENGLISH, "%.0f", (downloadSeekBar.getProgress() + 64.0));
        uploadLimit = "" + String.format(Locale.ENGLISH, "%.0f", (uploadSeekBar.getProgress() + 64.0));
        NetgearUtils.showLog(logTag, " Rate mStatusRateLimit : " + rateLimitStatus + "\n" + "Upload RateLimit : " + uploadLimit + " " + "\nDownload RateLimit : " + downloadLimit);
        rateLimitModel.setDownloadRateLimit(downloadLimit);
        rateLimitModel.setUploadRateLimit(uploadLimit);
        // Units are read from the text views, which the spinner listeners keep in step with the
        // selection.
        rateLimitModel.setUploadUnit(uploadUnitText.getText().toString());
        rateLimitModel.setDownloadUnit(downloadUnitText.getText().toString());
        rateLimitModel.setRateLimitStatus(rateLimitStatus);
        flag.putExtra("rate_flag", rateLimitModel);
        // The result must be set before super.onBackPressed finishes the activity, otherwise the
        // caller would not receive it.
        setResult(RESULT_OK, flag);
        super.onBackPressed();
    }

    /**
     * <h>onProgressChanged</h>
     * <p>Called when seek bar progress changes.</p>
     * <p>Adjusts progress at the bounds and updates the label.</p>
     *
     * @param seekBar   SeekBar object
     * @param progress  Current progress
     * @param fromUser  Whether change was triggered by user
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        NetgearUtils.showLog(logTag, "progress : " + progress);
        // Any seek bar other than uploadSeekBar is handled as the download bar.
        if (seekBar == uploadSeekBar) {
            // At progress 0 with Mbps shown, progress jumps to 1024 (1.0625 Mbps). This
            // setProgress call re-enters this method with the new value.
            if (progress == 0) {
                setUploadMbpsProgress(); // Reset to minimum Mbps progress
            }
            // Progress at or above 1023936 is pulled back to 1023936, which is 1000 Mbps.
            if (progress >= 1023936) {
                setUploadUnlimited(); // Cap progress
            }
            updateUploadLabel(); // Refresh label
        } else {
            if (progress == 0) {
                setDownloadMbpsProgress(); // Reset to minimum Mbps progress
            }
            if (progress >= 1023936) {
                setDownloadUnlimited(); // Cap progress
            }
            updateDownloadLabel(); // Refresh label
        }
    }

    /**
     * <h>onStartTrackingTouch</h>
     * <p>Not used.</p>
     *
     * @param seekBar SeekBar being touched
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    /**
     * <h>onStopTrackingTouch</h>
     * <p>Not used.</p>
     *
     * @param seekBar SeekBar released
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    // Create header click listener
    private HeaderViewClickListener createHeaderClickListener() {
        return new HeaderViewClickListener() {
            @Override
            public void onClickOfHeaderLeftView() {
                // Goes through onBackPressed so the result intent is set on this path too.
                onBackPressed();
            }

            @Override
            public void onClickOfHeaderRightView() {
                // Not used
            }
        };
    }

    private void setSwitchListener() {
        enableSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> onRateLimitToggled(buttonView, isChecked));
    }
}

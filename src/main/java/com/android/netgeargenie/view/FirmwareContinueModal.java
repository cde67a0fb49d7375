/*
 * A confirmation dialog shown before a firmware update. onCreate finds the views, colours the
 * status bar, reads the flags and the selected device from the intent, then picks the message. The
 * air-bridge warning is used when the "Mesh" extra is true. Otherwise the orbiAndSatellite warning
 * is used, then the onlySatellite one, and finally a generic begin-update text. Continue returns
 * RESULT_OK to the caller with IS_SINGLE and the device echoed back; cancel only calls
 * onBackPressed.
 */
package com.android.netgeargenie.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.android.netgeargenie.R;
import com.android.netgeargenie.models.FirmwareMgtDeviceModel;
import com.android.netgeargenie.utils.NetgearUtils;
import com.android.netgeargenie.view.components.CustomTextView;

import dagger.android.AndroidInjection;

public class FirmwareContinueModal extends BaseActivity implements View.OnClickListener {
    private ImageView cancelButton;
    private Button continueButton;
    private CustomTextView upgradeMessageView;
    /**
     * All of these are false unless the intent sets them. The three warning flags are checked in a
     * fixed priority, so when several are true only the first one counts.
     */
    private boolean isSingle = false, airBridge = false, orbiAndSatellite = false, onlySatellite = false;
    private Activity activity;
    private FirmwareMgtDeviceModel currentDevice;

    private void assignClicks() {
        cancelButton.setOnClickListener(this);
        continueButton.setOnClickListener(this);
    }

    /**
     * Echoes back the values read from the intent. currentDevice is null here if the caller sent
     * none.
     */
    private void returnResult() {
        Intent intent = new Intent();
        intent.putExtra("IS_SINGLE", isSingle);
        intent.putExtra("CurrentFwDevice", currentDevice);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    private void updateMessage() {
        String msg;

        // The default text, kept only when no warning flag is true.
        msg = activity.getResources().getString(R.string.begin_firmware_update_msg);

        if (airBridge) {
            msg = activity.getResources().getString(R.string.warning_update_firmware_air_bridge);
        } else if (orbiAndSatellite) {
            msg = activity.getResources().getString(R.string.warning_update_firmware_orbi_and_satellite);
        } else if (onlySatellite) {
            msg = activity.getResources().getString(R.string.warning_update_firmware_only_satellite);
        }

        upgradeMessageView.setText(msg);
    }

    private void getIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            if (intent.hasExtra("IS_SINGLE")) {
                isSingle = intent.getBooleanExtra("IS_SINGLE", false);
            }
            if (intent.hasExtra("Mesh")) {
                // In this screen, the "Mesh" extra is what selects the air-bridge warning.
                airBridge = intent.getBooleanExtra("Mesh", false);
            }
            if (intent.hasExtra("orbi_and_satellite")) {
                orbiAndSatellite = intent.getBooleanExtra("orbi_and_satellite", false);
            }
            if (intent.hasExtra("only_satellite")) {
                onlySatellite = intent.getBooleanExtra("only_satellite", false);
            }
            if (intent.hasExtra("CurrentFwDevice")) {
                currentDevice = (FirmwareMgtDeviceModel) intent.getSerializableExtra("CurrentFwDevice");
            }
        }
    }

    private void initView() {
        activity = this;
        cancelButton = findViewById(R.id.cancel);
        continueButton = findViewById(R.id.btn_continue);
        upgradeMessageView = findViewById(R.id.tvUpgradeMsg);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.firmware_continue_modal);
        initView();
        // initView must run first, because statusBarColor and updateMessage both use activity and
        // updateMessage also needs the message view.
        NetgearUtils.statusBarColor(activity, true);
        getIntentData();
        updateMessage();
        assignClicks();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel:
                activity.onBackPressed();
                break;
            case R.id.btn_continue:
                returnResult();
                break;
        }
    }
}

/*
 * A screen that makes sure the phone is on Wi-Fi before device discovery starts. onCreate sets the
 * layout, then initViews reads the device type, group id and group name extras and binds the view
 * fields, and only then are the click listeners attached. Pressing Next either forwards the three
 * extras to DeviceDiscoveryMode or shows a missing-Wi-Fi dialog. Either way it registers the
 * shared static WifiStateReceiver, whose listener enables or disables the Next button as the
 * supplicant state changes. onPause unregisters that receiver again.
 */
package com.android.netgeargenie.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.android.netgeargenie.R;
import com.android.netgeargenie.iclasses.ChoiceDialogClickListener;
import com.android.netgeargenie.utils.CustomDialogUtils;
import com.android.netgeargenie.utils.NetgearUtils;
import com.android.netgeargenie.utils.WifiConnectionListener;
import com.android.netgeargenie.utils.WifiStateReceiver;

import dagger.android.AndroidInjection;

public class ConnectPhoneToWiFi extends Activity implements View.OnClickListener {

    String logTag = ConnectPhoneToWiFi.class.getSimpleName();
    private Activity activity;
    private RelativeLayout backLayout;
    private Button nextButton;
    private TextView qrSetupButton;

    /**
     * These three stay empty strings when the launching intent lacks the matching extra, so they
     * are never null from the defaults.
     */
    private String deviceType = "";
    private String groupId = "";
    private String groupName = "";
    /**
     * Static, so it is shared by every instance of this screen and survives the activity; register
     * and unregister both guard on it being null.
     */
    private static WifiStateReceiver stateReceiver;
    /**
     * Must run after initViews, because the three view fields are null until findViewById has
     * assigned them.
     */
    private void bindClickListeners() {
        backLayout.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        qrSetupButton.setOnClickListener(this);
    }

    /**
     * Whichever branch is taken, the receiver is then registered. If one is still registered from
     * an earlier press, the static guard makes this a no-op and the existing listener is kept.
     */
    private void proceedToDiscovery() {

        if (NetgearUtils.isWifiConnected(activity)) {
            Intent intent = new Intent(activity, DeviceDiscoveryMode.class);
            intent.putExtra("deviceType", deviceType);
            intent.putExtra("abGroupId", groupId);
            intent.putExtra("grpName",groupName);
            startActivity(intent);
            // Finishing removes this screen from the back stack, so going back from discovery
            // skips it.
            this.finish();
        } else
            showMissingWifiDialog();

        // register again for Wifi change
        WifiConnectionListener wifiListener = createWifiListener();
        registerWifiStateReceiver(activity, wifiListener);

    }

    private void initViews() {

        // Keeps a reference to this activity for the listener, the dialog and the static register
        // and unregister calls.
        activity = this;

        backLayout = findViewById(R.id.back);
        nextButton = findViewById(R.id.next_btn);
        qrSetupButton = findViewById(R.id.try_qr_code_setup_btn);

        Intent intent = getIntent();
        if (intent != null) {
            if (intent.hasExtra("deviceType"))
                deviceType = intent.getStringExtra("deviceType");
            if (intent.hasExtra("abGroupId"))
                groupId = intent.getStringExtra("abGroupId");
            if(intent.hasExtra("grpName"))
                groupName = intent.getStringExtra("grpName");
            // Logs even when no device type was passed, in which case the empty default is
            // printed.
            NetgearUtils.showLog(logTag, "Received device Type : " + deviceType);
        }
    }

    /**
     * The receiver lives in a static field. While one is registered, further calls register none,
     * so a later unregister call releases the only one.
     */
    public static void registerWifiStateReceiver(final Context context,
                                                 final WifiConnectionListener wifiListener) {
        if (stateReceiver != null) {
            return;
        }
        stateReceiver = new WifiStateReceiver(wifiListener);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(WifiManager.SUPPLICANT_STATE_CHANGED_ACTION);
        context.registerReceiver(stateReceiver, intentFilter);
    }

    public static void unRegisterWifiStateReceiver(final Context context) {
        if (stateReceiver != null) {
            context.unregisterReceiver(stateReceiver);
            // Clearing the field lets a later registerWifiStateReceiver call register a fresh
            // receiver instead of returning early.
            stateReceiver = null;
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.back) {
            this.onBackPressed();
        } else if (id == R.id.next_btn) {
            proceedToDiscovery();
        } else if (id == R.id.try_qr_code_setup_btn) {
            // Both back and the QR-code link return to the previous screen; the QR path also
            // finishes explicitly.
            this.onBackPressed();
            activity.finish();
        }

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Dagger Android injection runs before super.onCreate so injected members are set before
        // the activity is created.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        // Lock orientation to portrait
        boolean isPortraitOnly = getResources().getBoolean(R.bool.portrait_only);
        if (isPortraitOnly)
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.connect_phone_to_wifi);

        initViews();

        bindClickListeners();


    }


    @Override
    protected void onPause() {

        super.onPause();
        // Within this class the receiver is only registered from proceedToDiscovery, and it is
        // released here whenever the screen pauses.
        unRegisterWifiStateReceiver(activity);
    }

    private WifiConnectionListener createWifiListener() {
        WifiConnectionListener wifiListener = new WifiConnectionListener() {
            @Override
            public void onWifiConnected(String ssid) {
                NetgearUtils.showLog(logTag, " ssid Connected: " + ssid);
                // An empty SSID leaves the button as it is; any non-empty name, for example
                // "HomeNet", enables it.
                if (ssid.length() > 0) {
                    nextButton.setEnabled(true);
                }

            }


            @Override
            public void onWifiDisconnected() {
                nextButton.setEnabled(false);

            }

            @Override
            public void onErrorAuthentication() {
                // Besides disabling, this turns off clickability and paints the button dark gray;
                // onWifiConnected later restores only the enabled flag.
                nextButton.setClickable(false);
                nextButton.setEnabled(false);
                nextButton.setBackgroundColor(ContextCompat.getColor(activity,R.color.dark_gray));
            }
        };
        return wifiListener;
    }

    private void showMissingWifiDialog() {
        CustomDialogUtils
                .customAlertDialogWithGradiantBtn(activity, activity.getResources().getString(R.string.missing_wifi_connection), activity.getResources().getString(R.string.your_phone_must_be_connected), activity.getResources().getString(R.string.start_over), new ChoiceDialogClickListener() {
                            @Override
                            public void onClickOfNegative() {
                            }

                            @Override
                            public void onClickOfPositive() {
                                // The positive "start over" choice goes back one screen, and the
                                // negative choice does nothing.
                                activity.onBackPressed();
                            }
                        }, true);

    }
}

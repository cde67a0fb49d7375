/*
 * Asks the user to connect a switch or access point to the phone's current Wi-Fi network, then
 * moves on to DeviceDiscoveryMode with the same device_type. The device_type extra picks the image
 * and message text. DisplayWifiState fills in the heading, with the network SSID when Wi-Fi is
 * connected and a "not connected" text otherwise. It runs once at creation and again on every
 * connectivity broadcast about Wi-Fi. The receiver is registered in onResume and unregistered in
 * onPause, so it only runs while the screen is in the foreground.
 */
package com.android.netgeargenie.view;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.netgeargenie.R;
import com.android.netgeargenie.utils.NetgearUtils;

public class ConnectDeviceToNetworkScreen extends BaseActivity {

    String TAG = ConnectDeviceToNetworkScreen.class.getSimpleName();
    private Activity mActivity;
    private Button next_btn;
    private RelativeLayout back;
    private ImageView connect_device_to_network_img;
    private TextView connect_device_to_network_tv;
    private TextView connect_device_to_network_msg;
    /**
     * Read from the intent and may be null. Any value other than "SWITCH", ignoring case,
     * including null, is treated as an access point.
     */
    private String device_type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.connect_device_to_network);
        initViews();
        NetgearUtils.statusBarColor(mActivity, true);
        assignClicks();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    private void assignClicks() {
        next_btn.setOnClickListener(view -> {
            Intent intent = new Intent(mActivity, DeviceDiscoveryMode.class);
            intent.putExtra("device_type", device_type);
            startActivity(intent);
        });

        back.setOnClickListener(view -> {
            mActivity.onBackPressed();
        });
    }

    private void initViews() {
        // mActivity must be set first, because the lines below and NetgearUtils.statusBarColor in
        // onCreate use it.
        mActivity = this;
        next_btn = findViewById(R.id.next_btn);
        back = findViewById(R.id.back);
        connect_device_to_network_img = findViewById(R.id.connect_device_to_network_img);
        connect_device_to_network_tv = findViewById(R.id.connect_device_to_network_tv);
        connect_device_to_network_msg = findViewById(R.id.connect_device_to_network_msg);

        Intent intent = getIntent();
        if (intent != null) {
            device_type = intent.getStringExtra("device_type");
            NetgearUtils.showLog(TAG, "Received device Type : " + device_type);
        }

        // Calling equalsIgnoreCase on the literal keeps a null device_type on the access-point
        // branch instead of throwing.
        if ("SWITCH".equalsIgnoreCase(device_type)) {
            connect_device_to_network_img.setImageResource(R.mipmap.connect_switch);
            connect_device_to_network_msg.setText(mActivity.getResources().getString(R.string.connect_switch_to_wifi_msg));
        } else {
            connect_device_to_network_img.setImageResource(R.mipmap.connect_ap_to_wireless);
            connect_device_to_network_msg.setText(mActivity.getResources().getString(R.string.if_you_have_a_wifi_connected_to_the_same_wifi_network));
        }

        DisplayWifiState(device_type);
    }

    private void DisplayWifiState(String device_type) {
        ConnectivityManager myConnManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo myNetworkInfo = myConnManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

        WifiManager myWifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo myWifiInfo = myWifiManager.getConnectionInfo();

        // The result depends only on whether the Wi-Fi network is connected; other network types
        // such as mobile data count as not connected.
        if (myNetworkInfo.isConnected()) {
            if ("SWITCH".equalsIgnoreCase(device_type)) {
                // getSSID can return the name wrapped in double quotes, which are stripped; for
                // example "\"HomeNet\"" becomes HomeNet before it is formatted into the text.
                connect_device_to_network_tv.setText(String.format(getString(R.string.connect_the_switch_to_network), myWifiInfo.getSSID().replaceAll("\"", "")));
            } else {
                connect_device_to_network_tv.setText(mActivity.getResources().getString(R.string.scan_your_network_for_insight_compatible_devices));
                // In the connected access-point case the message set in initViews is set again, so
                // it matches after a refresh.
                connect_device_to_network_msg.setText(mActivity.getResources().getString(R.string.if_you_have_a_wifi_connected_to_the_same_wifi_network));
            }
        } else {
            NetgearUtils.showLog(TAG, " No Network is connected");
            if ("SWITCH".equalsIgnoreCase(device_type)) {
                // The not_connected string is formatted in place of the SSID. The switch and
                // access-point cases use different template strings.
                connect_device_to_network_tv.setText(String.format(mActivity.getResources().getString(R.string.connect_the_switch_to_network), mActivity.getResources().getString(R.string.not_connected).replaceAll("\"", "")));
            } else {
                connect_device_to_network_tv.setText(String.format(mActivity.getResources().getString(R.string.connect_the_ap_to_network), mActivity.getResources().getString(R.string.not_connected).replaceAll("\"", "")));
            }
        }

    }

    @Override
    protected void onResume() {
        // Registered on every resume and paired with the unregister in onPause, so each
        // registration is balanced.
        IntentFilter myIntentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(myWifiReceiver, myIntentFilter);
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        unregisterReceiver(myWifiReceiver);
    }

    private BroadcastReceiver myWifiReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Reads the NetworkInfo carried by the connectivity broadcast; only changes to a Wi-Fi
            // network refresh the heading.
            NetworkInfo networkInfo = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
            if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                DisplayWifiState(device_type);
            }
        }
    };

}

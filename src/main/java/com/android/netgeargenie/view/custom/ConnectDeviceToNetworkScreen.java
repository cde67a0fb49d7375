/*
 * Shows the plug-in instructions for a device about to be added, then opens DeviceDiscoveryMode.
 * onCreate runs initViews first. initViews binds the views, reads the "device_type" extra and
 * picks switch or access point artwork and text. Only after that do statusBarColor and
 * assignClicks run, because both use mActivity, which initViews sets. The Next button passes the
 * same device_type extra on unchanged to the discovery screen.
 */
package com.android.netgeargenie.view.custom;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.netgeargenie.R;
import com.android.netgeargenie.utils.NetgearUtils;
import com.android.netgeargenie.view.BaseActivity;
import com.android.netgeargenie.view.DeviceDiscoveryMode;

/**
 * This class will invoke when user to connect device(MD/AP) to network.
 * Plug in the power cable.
 */

public class ConnectDeviceToNetworkScreen extends BaseActivity {

    private Button next_btn;
    private ImageView connect_device_to_network_img;
    private TextView connect_device_to_network_tv,connect_device_to_network_msg;
    private RelativeLayout back;
    private Activity mActivity;


    String TAG =  ConnectDeviceToNetworkScreen.class.getSimpleName();
    /**
     * Holds the raw "device_type" extra. It stays null when the intent lacks it.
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

    private void assignClicks() {
        // Forwards device_type exactly as received, null included, so discovery works from the
        // same type this screen used to choose its visuals.
        next_btn.setOnClickListener((v) -> {
            Intent intent_discovery = new Intent(mActivity, DeviceDiscoveryMode.class);
            intent_discovery.putExtra("device_type",device_type);
            startActivity(intent_discovery);
        });
        back.setOnClickListener((v) -> {
            mActivity.onBackPressed();
        });
    }

    private void initViews() {
        // Must be assigned before anything reads mActivity. Both the resource lookups below and
        // the later calls in onCreate depend on it.
        mActivity = this;
        next_btn = (Button) findViewById(R.id.next_btn);
        connect_device_to_network_img = (ImageView) findViewById(R.id.connect_device_to_network_img);
        connect_device_to_network_tv = (TextView) findViewById(R.id.connect_device_to_network_tv);
        connect_device_to_network_msg = (TextView) findViewById(R.id.connect_device_to_network_msg);
        back = (RelativeLayout) findViewById(R.id.back);


        Intent intent = getIntent();
        if(intent !=null) {
            device_type =  intent.getStringExtra("device_type");
            NetgearUtils.showLog(TAG,"Received device Type : "+device_type);
        }

        // The comparison is called on the constant, so a null device_type falls through to the
        // else branch. Only "SWITCH" in any case, for example "switch", gets the switch visuals.
        // Any other value, such as "AP", gets the access point ones.
        if("SWITCH".equalsIgnoreCase(device_type)) {

            connect_device_to_network_img.setImageResource(R.drawable.plug_in_switch);
            connect_device_to_network_tv.setText(mActivity.getResources().getString(R.string.connect_the_switch_to_network));
            connect_device_to_network_msg.setText(mActivity.getResources().getString(R.string.connect_the_switch_to_network_screen_msg));

        } else {

            connect_device_to_network_img.setImageResource(R.drawable.plug_in_ap);
            connect_device_to_network_tv.setText(mActivity.getResources().getString(R.string.connect_the_ap_to_network));
            connect_device_to_network_msg.setText(mActivity.getResources().getString(R.string.connect_the_ap_to_network_screen_msg));

        }

    }

}

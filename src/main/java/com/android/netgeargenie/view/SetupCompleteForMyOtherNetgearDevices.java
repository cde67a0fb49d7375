/*
 * Shows a setup-complete screen with one button. The button opens MainDashBoard on the devices tab
 * and finishes this activity along with those below it that share its affinity. onCreate injects,
 * inflates the layout, finds the button and then attaches the click handler.
 */
package com.android.netgeargenie.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.annotation.Nullable;

import com.android.netgeargenie.R;
import com.android.netgeargenie.constant.AppUtilsBean;
import com.android.netgeargenie.fragment.DevicesFragment;
import com.android.netgeargenie.utils.NetgearUtils;

import dagger.android.AndroidInjection;

public class SetupCompleteForMyOtherNetgearDevices extends BaseActivity {
    private Button viewDevicesButton;
    private Activity activity;

    private void setupViews() {
        activity = this;
        NetgearUtils.statusBarColor(SetupCompleteForMyOtherNetgearDevices.this, true);
        viewDevicesButton = findViewById(R.id.view_devices_btn);
    }

    private void navigateToDevices(View v) {
        Intent mainDashBoard = new Intent(activity, MainDashBoard.class);
        // The dashboard opens without the organization list and with DevicesFragment as the top
        // fragment, selected by its simple class name.
        mainDashBoard.putExtra("show_organization_list", false);
        mainDashBoard.putExtra("top_dashboard_fragment", DevicesFragment.class.getSimpleName());
        startActivity(mainDashBoard);
        // Clears the from-network flag on AppUtilsBean before finishAffinity removes this activity
        // and those below it that share its affinity.
        AppUtilsBean.getInstance().setFromNetworkFragment(false);
        finishAffinity();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setup_complete_for_my_other_netgear_devices_list);
        setupViews();
        assignClicks();
    }

    private void assignClicks() {
        viewDevicesButton.setOnClickListener(this::navigateToDevices);
    }
}

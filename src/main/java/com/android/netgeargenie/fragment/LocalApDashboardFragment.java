/*
 * Adapts the local dashboard for an access point: it hides name editing, shows the last update
 * time and fills the screen from device details in the arguments. It also opens an About screen
 * from the About view. onCreateView lets the parent inflate, then runs initViews, getBundleData
 * and assignClicks in that order, and returns mViewInfo.
 */
package com.android.netgeargenie.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.android.netgeargenie.R;
import com.android.netgeargenie.models.GetDeviceListModel;
import com.android.netgeargenie.view.ApOrbiAbout;
import com.android.netgeargenie.view.MainDashBoard;

public class LocalApDashboardFragment extends LocalDashboardFragment {

    @Override
    public void onClick(View v) {
        // The parent handles the click first; a click on the About view then also opens the About
        // screen here.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.mTvAbout: {
                openAboutScreen();
            }

        }
    }

    /**
     * method to open about screen
     */
    private void openAboutScreen() {
        // Uses the same keys that getBundleData reads, so the About screen receives this device's
        // type, serial, name and model. It also gets this class name as the caller.
        Bundle bundle = new Bundle();
        bundle.putString("deviceType", deviceType);
        bundle.putString("serialNo", deviceSerialNumber);
        bundle.putString("deviceName", deviceName);
        bundle.putSerializable("model", mModelDevice);
        bundle.putString("comingFrom", LocalApDashboardFragment.class.getSimpleName());
        Fragment fragment = new ApOrbiAbout();
        fragment.setArguments(bundle);
        MainDashBoard.getInstance().pushFragments("tab_device_bar", fragment, true);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        super.onCreateView(inflater, container, savedInstanceState);
        initViews();
        getBundleData();
        assignClicks();
        return mViewInfo;
    }

    @Override
    public void onResume() {
        super.onResume();
        MainDashBoard.getInstance().manageFooterVisibility(false);
        MainDashBoard.getInstance().manageHeaderVisibility(false);
    }

    @Override
    protected void initViews() {
        super.initViews();
        mTvEditName.setVisibility(View.GONE);
        setLastUpdatedTime();
    }

    private void getBundleData() {
        if (getArguments() != null) {
            if (getArguments().containsKey("deviceType")) {
                deviceType = getArguments().getString("deviceType");
            }
            if (getArguments().containsKey("serialNo")) {
                deviceSerialNumber = getArguments().getString("serialNo");
            }
            if (getArguments().containsKey("deviceName")) {
                deviceName = getArguments().getString("deviceName");
            }
            if (getArguments().containsKey("model")) {
                mModelDevice = (GetDeviceListModel) getArguments().getSerializable("model");
            }
            // Runs even when the deviceName key is absent, in which case it shows whatever
            // deviceName already held.
            apName.setText(deviceName);
            // The detail fields are filled only when a model was passed in the arguments.
            if (mModelDevice != null) {
                populateFields(mModelDevice);
            }
        }
    }
}

/*
 * Shows a waiting layout and, 3 minutes after the view is created, pushes CreateWifiNetwork onto
 * the device tab with the deviceMode object this fragment received. The delayed step is posted on
 * a main-looper handler and removed in onDestroyView, so leaving the screen earlier cancels the
 * move. onBackPressed returns true for every back press.
 */
package com.android.netgeargenie.orbipro.introductory;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.android.netgeargenie.R;
import com.android.netgeargenie.fragment.BaseFragment;
import com.android.netgeargenie.models.OrbiProInfoModel;
import com.android.netgeargenie.orbipro.createwifinetwork.CreateWifiNetwork;
import com.android.netgeargenie.view.MainDashBoard;

public class DeviceModeWait extends BaseFragment {

    /**
     * Null when the arguments lack deviceMode; it is forwarded unchanged to CreateWifiNetwork.
     */
    private OrbiProInfoModel deviceModeInfo;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * A single instance, so that removeCallbacks in onDestroyView matches the runnable posted in
     * onCreateView.
     */
    private final Runnable goToCreateWifiNetworkRunnable = this::goToCreateWifiNetwork;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null && getArguments().containsKey("deviceMode")) {
            deviceModeInfo =  (OrbiProInfoModel)getArguments().getSerializable("deviceMode");
        }
    }

    @Override
    public boolean onBackPressed() {
        return true;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
         View view = inflater.inflate(R.layout.device_mode_wait, container, false);

        // Posted on each view creation. Because onDestroyView removes the old post, a recreated
        // view restarts the full 3-minute wait with at most one move pending.
        handler.postDelayed(goToCreateWifiNetworkRunnable, 3 * 60 * 1000L);

         return view;
    }

    @Override
    public void onDestroyView() {
        handler.removeCallbacks(goToCreateWifiNetworkRunnable);
        super.onDestroyView();
    }

    private void goToCreateWifiNetwork()
    {
        // Hides any progress dialog before switching screens.
        showHideProgressDialog("", View.GONE);


        Fragment createWifiNetwork = new CreateWifiNetwork();
        Bundle bundle = new Bundle();

        bundle.putSerializable("deviceMode", deviceModeInfo);

        createWifiNetwork.setArguments(bundle);

        MainDashBoard.getInstance().pushFragments("tab_device_bar", createWifiNetwork, true);


    }
}

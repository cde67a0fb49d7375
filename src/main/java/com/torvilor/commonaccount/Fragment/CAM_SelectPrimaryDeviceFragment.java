package com.torvilor.commonaccount.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.torvilor.commonaccount.R;

/**
 * Picker for a new primary device when none is being removed: the two-step device list without a
 * factor to remove, whose Next makes the tapped device primary and closes the screen. Kept apart
 * from a plain device list so that Back on the picker closes CAM_PrimaryDeviceActivity with its
 * back-button result.
 */
public class CAM_SelectPrimaryDeviceFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.cam_fragment_select_primary_device, container, false);
        if (savedInstanceState == null) {
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.select_primary_container, new CAM_DeviceListFragment())
                    .commit();
        }
        return view;
    }
}

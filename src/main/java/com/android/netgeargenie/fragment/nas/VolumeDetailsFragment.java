package com.android.netgeargenie.fragment.nas;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.android.netgeargenie.R;
import com.android.netgeargenie.adapter.DiskDetailsAdapter;
import com.android.netgeargenie.iclasses.AnimatedExpandableListView;
import com.android.netgeargenie.models.GroupItem;

import java.util.List;

/**
 * Provides information about the Disks of Volumes
 */
public class VolumeDetailsFragment extends Fragment {

    /*Volumes disk information*/
    private AnimatedExpandableListView expandableListView;
    private TextView noDataView;
    View rootView;


    /**
     * Hide and show with no message when no disks info record
     * @param dataValue flag to show visibility
     */
    public void manageVisibility(boolean dataValue){
        // True hides the "no data" message and false shows it. noDataView is set in onCreateView,
        // so calling this earlier throws a NullPointerException.
        if(dataValue){
            noDataView.setVisibility(View.GONE);
        }else{
            noDataView.setVisibility(View.VISIBLE);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.volume_disk_expandable_list_layout, container, false);
        noDataView = rootView.findViewById(R.id.tv_no_data);
        expandableListView =  rootView.findViewById(R.id.ExpandablelistView);
        return rootView;
    }


    /**
     * Sets adapter for disk details
     * @param diskData disk of different volumes
     */
    public void setDiskAdapter(List<GroupItem> diskData){
        // getActivity() is null when the fragment is not attached, so this must only be called
        // while attached and after onCreateView.
        final DiskDetailsAdapter diskAdapter =  new DiskDetailsAdapter(getActivity());
        diskAdapter.setData(diskData);
        // Only attaching the adapter runs on the UI thread, so callers may invoke setDiskAdapter
        // from a background thread.
        getActivity().runOnUiThread(() -> applyAdapter(diskAdapter));
    }

    private void applyAdapter(DiskDetailsAdapter diskAdapter){
        expandableListView.setAdapter(diskAdapter);
        diskAdapter.notifyDataSetChanged();
    }
}

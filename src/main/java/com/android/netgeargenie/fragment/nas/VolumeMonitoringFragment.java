/*
 * Shows the storage volumes as a vertical stack of blocks, one block per volume. A caller hands
 * over the volume list, a map of share lists, an optional selected volume name and an activity
 * through getArrayListOfVolumeData, which stores them in fields and rebuilds the stack at once.
 * setVolumeDataOnUI can also be called alone to redraw from the stored fields. onCreateView must
 * have run first, because every rebuild adds views to the container it looks up.
 */
package com.android.netgeargenie.fragment.nas;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.android.netgeargenie.R;
import com.android.netgeargenie.adapter.inflater.VolumeListInflater;
import com.android.netgeargenie.models.ReadyNasVolumeCollectionModel;
import com.android.netgeargenie.models.ShareCollectionModel;
import com.android.netgeargenie.utils.NetgearUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class VolumeMonitoringFragment extends Fragment {

    /**
     * Parent of the volume blocks; it is null until onCreateView runs.
     */
    private LinearLayout volumeContainer;
    /**
     * Set by getArrayListOfVolumeData and read on every redraw; it must be set before
     * setVolumeDataOnUI is called.
     */
    private List<ReadyNasVolumeCollectionModel> volumeList;
    private String selectedVolumeName;
    private LinkedHashMap<String, ArrayList<ShareCollectionModel>> shareDataMap;
    private Activity hostActivity;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.volume_monitoring_fragment,container,false);
        volumeContainer = v.findViewById(R.id.volumeDataView);
        return v;
    }

    /**
     * Both the list and the map must be non-null, because their sizes are logged before anything
     * else runs.
     */
    public void getArrayListOfVolumeData(List<ReadyNasVolumeCollectionModel> volumeCollectionModel, LinkedHashMap<String,ArrayList<ShareCollectionModel>> shareDataHashMap,String inflateSelectedTab,Activity activity){
        NetgearUtils.showLog("TAG","getArrayListOfVolumeData"+volumeCollectionModel.size()+" shareDataHashMap : "+shareDataHashMap.size());
        ArrayList<String> volumeDataMaps = new ArrayList<>();
        this.volumeList = volumeCollectionModel;
        // A null name keeps the selection from an earlier call instead of clearing it.
        if(inflateSelectedTab != null){
            this.selectedVolumeName = inflateSelectedTab;
        }
        this.shareDataMap = shareDataHashMap;
        // A null activity keeps the one from an earlier call, so later blocks still get a host.
        if(activity != null){
            this.hostActivity= activity;
        }
        setVolumeDataOnUI();
    }

    public void setVolumeDataOnUI(){
        NetgearUtils.showLog("TAG","list size "+volumeList.size());
        // Earlier blocks are removed first, so each call shows exactly one set of blocks.
        volumeContainer.removeAllViews();
        // A list of two volumes gives blocks built with indexes 0 and 1, in list order; an empty
        // list leaves the container empty.
        for (int i =0;i<volumeList.size(); i++) {
            // Every block gets the same share map, selected name and activity.
            VolumeListInflater blockOfTheVolumeList = new VolumeListInflater(volumeList.get(i),i,shareDataMap,selectedVolumeName,hostActivity);
            volumeContainer.addView(blockOfTheVolumeList.getView());

        }
    }
}

/*
 * Supplies a pager with one ReadyNASBaseRowFragmentView for each volume. Each fragment receives
 * the activity, its own volume, the full list and its size, the shared header, and a 1-based page
 * number.
 */
package com.android.netgeargenie.adapter;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.android.netgeargenie.fragment.nas.ReadyNASBaseRowFragmentView;
import com.android.netgeargenie.models.ReadyNasVolumeCollectionModel;

import java.util.List;

public class ReadyNASPageViewFragmentAdapter extends FragmentStatePagerAdapter {

    private List<ReadyNasVolumeCollectionModel> volumes;

    private Activity activity;

    private String header;

    public ReadyNASPageViewFragmentAdapter(FragmentManager supportFragmentManager, List<ReadyNasVolumeCollectionModel> mVolumeList, Activity activity, String header) {
        super(supportFragmentManager);
        this.volumes = mVolumeList;
        this.activity = activity;
        this.header = header;
    }

    @Override
    public int getCount() {
        // Both branches yield the list size, so an empty list gives zero pages.
        if (!volumes.isEmpty()) {
            return volumes.size();
        } else {
            return 0;
        }
    }

    @Override
    public Fragment getItem(int position) {
        ReadyNASBaseRowFragmentView fragment = (ReadyNASBaseRowFragmentView) ReadyNASBaseRowFragmentView.getInstance();
        // position + 1 makes the page number 1-based: the first volume is page 1 of
        // volumes.size().
        fragment.setItem(activity, volumes.get(position), volumes.size(), header, volumes, position + 1);
        return fragment;
    }

    @Override
    public int getItemPosition(Object object) {
        // Reporting every fragment as POSITION_NONE makes the pager drop and re-create its pages
        // on each notifyDataSetChanged, so edits to the volume list are shown.
        return POSITION_NONE;
    }
}

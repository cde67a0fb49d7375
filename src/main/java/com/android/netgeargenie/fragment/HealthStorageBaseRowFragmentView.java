/*
 * Shows one storage row of the health dashboard: a list of volume usage for the selected device
 * entry, a device-name heading and a Details link. The parent must call setItem with the activity,
 * dashboard list, selected index, parent fragment and volume list before the view is created,
 * because onCreateView calls setDataOnListView and that method reads all of them.
 * setDataOnListView binds or refreshes the adapter and switches the no-data state. While the
 * shared NetgearUtils.intInitialPosition counter is zero, it also sizes the list and reports the
 * height to HealthFragment. Tapping Details opens VolumeMonitoring for the selected entry's serial
 * number in the health tab.
 */
package com.android.netgeargenie.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.android.netgeargenie.R;
import com.android.netgeargenie.fragment.nas.VolumeMonitoring;
import com.android.netgeargenie.models.HealthDashboardModel;
import com.android.netgeargenie.models.HealthVolumeStorageDashboardModel;
import com.android.netgeargenie.utils.NetgearUtils;
import com.android.netgeargenie.view.MainDashBoard;

import java.util.List;

public class HealthStorageBaseRowFragmentView extends Fragment {

    /**
     * The activity comes from setItem or updateItem, not from the fragment's attachment, and is
     * used for resources and for building the adapter.
     */
    private Activity mActivity;
    /**
     * Holds one entry per device, and intCurrentVolume indexes into it, so the index must be valid
     * whenever this list is non-empty.
     */
    private List<HealthDashboardModel> healthDashboardModels;
    /**
     * These rows go to the adapter, but the no-data state and the count of measured rows come from
     * the selected entry's own volume list instead.
     */
    private List<HealthVolumeStorageDashboardModel> volumeStorageModels;
    private HealthStorageListViewFragmentAdapter mHealthStorage_listViewAdapter;
    private String TAG = HealthStorageBaseRowFragmentView.class.getSimpleName();
    private int intCurrentVolume  = 0;

    // Fields
    private TextView mTvDeviceName, mTvDetails,mTvNoDataAvailable;
    protected ListView mLvStorageListItems;
    /**
     * Receives the computed container height; only setItem assigns it, so updateItem keeps the
     * earlier reference.
     */
    HealthFragment healthFragment;

    public HealthStorageBaseRowFragmentView() {

    }

    /**
     * Get a new instance of HealthStorageBaseRowFragmentView
     *
     * @return
     */
    public static synchronized Fragment getInstance() {
        // Each call returns a new fragment whose data fields stay unset until setItem runs.
        return new HealthStorageBaseRowFragmentView();
    }

    /**
     * Listener to handle Detail button click
     *
     * @param v
     */
    private void onDetailsClick(View v) {
        NetgearUtils.showLog(TAG, " mTvDetails is clicked");
        if (MainDashBoard.getInstance() != null) {
            NetgearUtils.showLog(TAG, " mMainActivity detail is clicked");
            // Shows the dashboard indicator background and hides the pager indicator before the
            // detail screen is pushed.
            MainDashBoard.getInstance().setIndicatorBackgroundVisibility(true);
        } else {
            NetgearUtils.showLog(TAG, "MainDashBoard.getInstance() is null");
        }
        if (MainDashBoard.getInstance() != null && MainDashBoard.getInstance().mLlViewPagerIndicator != null) {
            MainDashBoard.getInstance().mLlViewPagerIndicator.setVisibility(View.GONE);
        } else {
            NetgearUtils.showLog(TAG, "either mMainActivity is null or indicator instance is null");
        }
        // Navigation happens only when there is a selected entry, whose serial is passed as
        // serial_configure along with HEALTH_STORAGE_DETAILS set to true.
        if (healthDashboardModels !=null && !healthDashboardModels.isEmpty()) {
            Bundle args = new Bundle();
            NetgearUtils.showLog(TAG, "POSITION : " + intCurrentVolume + "\n mArrayListDeviceKeys.get(current_selected_page_position) : " + healthDashboardModels.get(intCurrentVolume).getSerialNo());
            args.putString("serial_configure", healthDashboardModels.get(intCurrentVolume).getSerialNo());
            args.putBoolean("HEALTH_STORAGE_DETAILS", true);

            Fragment fragment = new VolumeMonitoring();
            fragment.setArguments(args);
            MainDashBoard.getInstance().pushFragments("tab_health_bar", fragment, true);
        }
    }

    /**
     * INVISIBLE rather than GONE keeps the space of the hidden views in the layout while toggling
     * between the label and the list.
     */
    private void showNoData(boolean isNoDataAvailable) {
        if (isNoDataAvailable) {
            mTvNoDataAvailable.setVisibility(View.VISIBLE);
            mTvDetails.setVisibility(View.INVISIBLE);
            mLvStorageListItems.setVisibility(View.INVISIBLE);

        } else {
            mTvNoDataAvailable.setVisibility(View.INVISIBLE);
            mTvDetails.setVisibility(View.VISIBLE);
            mLvStorageListItems.setVisibility(View.VISIBLE);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NetgearUtils.showLog(TAG, "********************* getView *********************");
        // The view is inflated without attaching it, and the fragment manager adds the returned
        // view to container.
        View convertView = inflater.inflate(R.layout.health_storage_viewpager_item, container, false);
        // Storage Listview Data
        mLvStorageListItems = convertView.findViewById(R.id.storage_list_items);
        // Storage Device name
        mTvDeviceName = convertView.findViewById(R.id.tv_device_name);
        mTvDetails = convertView.findViewById(R.id.tv_details);
        // will be used when data will not be available
        mTvNoDataAvailable = convertView.findViewById(R.id.tv_no_data_available);
        mTvDetails.setOnClickListener(createDetailsClickListener());

        // Binding runs right after the views are found, so setItem must already have supplied the
        // data.
        setDataOnListView();
        return convertView;
    }

    // Setting adapter to list view
    public void setDataOnListView() {
        NetgearUtils.showLog(TAG, "healthDashboardModelList size : " + (healthDashboardModels!=null?healthDashboardModels.size():0) + " mIntCurrentVolume : " + intCurrentVolume);
        // The adapter is created once and reused, and later calls only swap its volume list so the
        // ListView keeps the same adapter instance.
        if(mHealthStorage_listViewAdapter == null) {
            mHealthStorage_listViewAdapter = new HealthStorageListViewFragmentAdapter(mActivity, volumeStorageModels);
        } else {
            mHealthStorage_listViewAdapter.setVolumeModels(volumeStorageModels);
        }

        if(mLvStorageListItems !=null) {
            mLvStorageListItems.setAdapter(mHealthStorage_listViewAdapter);
            // NetgearUtils.intInitialPosition is a shared counter, so only a call that finds it at
            // zero measures the list and reports its height. It then increments the counter, and
            // later calls skip the resize.
            if(NetgearUtils.intInitialPosition == 0) {
                setListViewHeightBasedOnChildren(mLvStorageListItems);
                NetgearUtils.intInitialPosition++;
            }
        } else {
            NetgearUtils.showLog(TAG, "mLvStorageListItems is null");
        }

        if (healthDashboardModels!= null && !healthDashboardModels.isEmpty() ) {
            List<HealthVolumeStorageDashboardModel> healthDashboardModelList = healthDashboardModels.get(intCurrentVolume).getHealthVolumeStorageDashboardModelArrayList();
            NetgearUtils.showLog(TAG, "healthDashboardModelList  is not null");
            // An empty volume list for the selected entry shows the no-data label, while a null
            // list goes to the else branch and shows the list.
            if(healthDashboardModelList!=null && healthDashboardModelList.isEmpty()) {
                showNoData(true);
            } else {
                showNoData(false);
            }
        }

        // The heading changes only when a device name exists; for example, "Office" becomes
        // "Office " followed by the str_volume_usage text.
        if (healthDashboardModels!= null && !healthDashboardModels.isEmpty() && healthDashboardModels.get(intCurrentVolume).getDeviceName()!=null) {
            String deviceName = healthDashboardModels.get(intCurrentVolume).getDeviceName();
            mTvDeviceName.setText(deviceName + " " + mActivity.getResources().getString(R.string.str_volume_usage));
        }
    }

    /**
     * Setting values from the parent
     * @param healthDashboardModelList
     * @param mIntCurrentVolume
     */
    public void setItem(Activity mActivity, List healthDashboardModelList, int mIntCurrentVolume, HealthFragment healthFragment, List<HealthVolumeStorageDashboardModel> volumeStorageModelArrayList) {
        // Only references are stored here; nothing is redrawn until setDataOnListView runs.
        this.mActivity = mActivity;
        this.healthDashboardModels = healthDashboardModelList;
        this.intCurrentVolume = mIntCurrentVolume;
        this.healthFragment = healthFragment;
        this.volumeStorageModels= volumeStorageModelArrayList;
    }

    /**
     * To resize listview items based on data
     * @param listView
     */
    public void setListViewHeightBasedOnChildren(ListView listView) {

        HealthStorageListViewFragmentAdapter listAdapter = null;
        // Returns early when the list has no adapter, and the cast assumes any adapter that is set
        // is a HealthStorageListViewFragmentAdapter.
        if(listView != null && listView.getAdapter() != null) {
            listAdapter = (HealthStorageListViewFragmentAdapter) listView.getAdapter();
        }
        if (listAdapter == null) {
            // pre-condition
            return;
        }

        int totalHeight = 0;
        View view = null;
        // The width spec reuses the list's current width in UNSPECIFIED mode, so rows are measured
        // without a width limit.
        int desiredWidth = View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.UNSPECIFIED);
        // The measured row count is the size of the selected entry's volume list, while the
        // divider total below uses the adapter count.
        int intInitialPosition = 0;
        if (healthDashboardModels!= null && !healthDashboardModels.isEmpty() ) {
            List<HealthVolumeStorageDashboardModel> volumeList = healthDashboardModels.get(intCurrentVolume).getHealthVolumeStorageDashboardModelArrayList();
            intInitialPosition = volumeList != null ? volumeList.size() : 0;
        }
        NetgearUtils.showLog(TAG, "listAdapter.getCount() : " + listAdapter.getCount()+"intInitialPosition : "+intInitialPosition);
        for (int i = 0; i < intInitialPosition; i++) {
            // Passing the previous view back as convertView lets the adapter reuse one row view
            // for every measurement.
            view = listAdapter.getView(i, view, listView);
            view.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);
            totalHeight += view.getMeasuredHeight();
            NetgearUtils.showLog(TAG, "totalHeight : " + totalHeight + " List Count :" + listAdapter.getCount() + " View Measure :" + view.getMeasuredHeight());
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        NetgearUtils.showLog(TAG, "listView.getDividerHeight() : " + listView.getDividerHeight());
        // For example, three rows of 60 each, a divider of 2, an adapter count of 3 and padding of
        // 10 give 180 + 6 + 10 = 196.
        int viewpagerHeight = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount())) + mActivity.getResources().getInteger(R.integer.adding_extra_padding_to_listview_item);
        NetgearUtils.showLog(TAG, "finalHeight : " + viewpagerHeight);
        // The height is raised to at least max_height_of_graph_view; if that were 300, then 196
        // becomes 300, while 350 stays 350.
        if (viewpagerHeight < mActivity.getResources().getInteger(R.integer.max_height_of_graph_view)) {
            // raise the height up to the graph view height
            int differenceInViewpagerHeight = mActivity.getResources().getInteger(R.integer.max_height_of_graph_view) - viewpagerHeight;
            NetgearUtils.showLog(TAG, "height of viewpager difference : " + differenceInViewpagerHeight);
            viewpagerHeight += differenceInViewpagerHeight;
        }
        // Setting the params and requesting layout makes the list take the computed height.
        params.height = viewpagerHeight;
        listView.setLayoutParams(params);
        listView.requestLayout();
        NetgearUtils.showLog(TAG, "height of viewpager : " + viewpagerHeight);
        NetgearUtils.isBoolFromStorage = true;
            // An adapter with no rows reports the fixed max_height_of_storage_view instead of the
            // computed height, and healthFragment must have been supplied through setItem.
            if (listAdapter.getCount() == 0) {
                healthFragment.setHeightOfContainerView(mActivity.getResources().getInteger(R.integer.max_height_of_storage_view), true, true);
            } else {
                healthFragment.setHeightOfContainerView(viewpagerHeight, true, true);
            }

    }

    /**
     * Unlike setItem, this leaves healthFragment unchanged and takes a typed dashboard list, and
     * the data appears only after setDataOnListView runs.
     */
    public void updateItem(Activity mActivity, int mIntCurrentVolume, List<HealthDashboardModel> healthDashboardModelList, List<HealthVolumeStorageDashboardModel> healthVolumeStorageDashboardModelArrayList) {
        this.mActivity = mActivity;
        this.intCurrentVolume = mIntCurrentVolume;
        this.healthDashboardModels = healthDashboardModelList;
        this.volumeStorageModels = healthVolumeStorageDashboardModelArrayList;
    }

    /**
     * Create new instance of OnclickListener
     *
     * @return View.OnClickListener
     */
    private View.OnClickListener createDetailsClickListener() {
        // Forwards the click to onDetailsClick; onCreateView creates a new listener each time the
        // view is built.
        return v -> onDetailsClick(v);
    }
}

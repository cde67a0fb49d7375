/*
 * Shows a list of wired port utilization entries passed in the fragment arguments, under a header
 * with the current network name. onCreateView stores the dashboard instance, then reads the list
 * while hiding the dashboard's header, footer and pager indicator. It then binds the list to an
 * adapter and sets up the header. The order matters: getBundleData reads mainDashBoard, and
 * manageHeaderView reads activity, which setupPortList sets.
 */
package com.android.netgeargenie.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.Nullable;

import com.android.netgeargenie.R;
import com.android.netgeargenie.adapter.PortUtilizationListAdapter;
import com.android.netgeargenie.control.HeaderViewManager;
import com.android.netgeargenie.models.PortUtilizationDetailsModel;
import com.android.netgeargenie.preference.SessionManager;
import com.android.netgeargenie.utils.CommonHeaderCodeUtils;
import com.android.netgeargenie.utils.NetgearUtils;
import com.android.netgeargenie.view.MainDashBoard;

import java.util.ArrayList;

public class HealthWiredPortUtilizationDetailFragment extends BaseFragment {

    private String logTag = HealthWiredPortUtilizationDetailFragment.class.getSimpleName();
    private MainDashBoard mainDashBoard;
    private Activity activity;
    /**
     * Stays the initial empty list when the key is absent, so the screen then shows no rows.
     */
    private ArrayList<PortUtilizationDetailsModel> portUtilizationDetails = new ArrayList<>();
    private View rootView;

    /**
     * method to set up List field
     */
    private void setupPortList() {
        // The dashboard instance serves as the activity for both the adapter and the header.
        activity = MainDashBoard.getInstance();
        ListView listView = rootView.findViewById(R.id.lv_port_utilization_list);
        BaseAdapter portListAdapter = new PortUtilizationListAdapter(activity, portUtilizationDetails);
        listView.setAdapter(portListAdapter);
        portListAdapter.notifyDataSetChanged();

    }

    private void getBundleData() {
        MainDashBoard.getInstance().manageHeaderVisibility(false);
        MainDashBoard.getInstance().manageFooterVisibility(false);
        // Skipped when mainDashBoard is null; onResume also asks the dashboard to hide the
        // indicator.
        if (mainDashBoard != null) {
            LinearLayout viewPagerIndicator = mainDashBoard.mLlViewPagerIndicator;
            if (viewPagerIndicator != null) {
                viewPagerIndicator.setVisibility(View.GONE);
            }
        }
        if (getArguments() != null) {
            if (getArguments().containsKey("HELATH_WIRED_PORT_UTILIZATION_DETAILS_LIST")) {
                // The cast checks only that the value is an ArrayList. A null value under this key
                // makes the list null, and that null is then handed to the adapter.
                portUtilizationDetails = (ArrayList<PortUtilizationDetailsModel>) getArguments().getSerializable("HELATH_WIRED_PORT_UTILIZATION_DETAILS_LIST");
            }
        } else {
            NetgearUtils.showLog(logTag, "getArguments() is null ");
        }
    }

    /**
     * to manage and populate view in header view
     */
    private void manageHeaderView() {
        HeaderViewManager.getInstance().initializeMultiTitleHeaderView(null,
                rootView, false, CommonHeaderCodeUtils.manageHeaderClick(activity));

        HeaderViewManager.getInstance().setHeading(true, activity.getResources().getString(R.string.wired_port_connected_message));
        HeaderViewManager.getInstance().setHeadingTextSize(activity.getResources().getInteger(R.integer.int_txt_size_dashboard_details_heading));

        String networkName = SessionManager.getInstance(activity).getCurrentSelectedNetwork();
        HeaderViewManager.getInstance().setSubHeading(true, networkName);

        HeaderViewManager.getInstance().setLeftSideHeaderView(true, false, R.drawable.back, "");
        HeaderViewManager.getInstance().setRightSideHeaderView(false, false, 0, "");
        HeaderViewManager.getInstance().setProgressLoader(false, true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.port_utilization_details_frgament, container, false);
        mainDashBoard = MainDashBoard.getInstance();
        getBundleData();
        setupPortList();
        manageHeaderView();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Repeated on every resume, so returning from another screen hides the dashboard's header,
        // footer and pager indicator again.
        MainDashBoard.getInstance().manageHeaderVisibility(false);
        MainDashBoard.getInstance().manageFooterVisibility(false);
        MainDashBoard.getInstance().manageViewPagerIndicatorVisibility(false);
    }
}

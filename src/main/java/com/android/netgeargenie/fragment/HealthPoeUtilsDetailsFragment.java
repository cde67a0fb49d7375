/*
 * Shows a detail screen of PoE power use for a list of ports passed in the fragment arguments.
 * onCreateView inflates the layout and reads the list from the arguments. It then builds two
 * lists: one bar per entry, sorted by utilization, and a details list of the same entries. Each
 * ListView is given a fixed height equal to the sum of its measured rows. The activity field is
 * set in setupAdapters and read by manageHeaderView and the resizing code, so setupAdapters must
 * run first.
 */
package com.android.netgeargenie.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.annotation.Nullable;

import com.android.netgeargenie.R;
import com.android.netgeargenie.adapter.BarListAdapter;
import com.android.netgeargenie.adapter.PoeUtilDetailsListAdapter;
import com.android.netgeargenie.constant.AppConstants;
import com.android.netgeargenie.control.HeaderViewManager;
import com.android.netgeargenie.models.BarDataModel;
import com.android.netgeargenie.models.HealthPoeUtilizationModel;
import com.android.netgeargenie.preference.SessionManager;
import com.android.netgeargenie.utils.CommonHeaderCodeUtils;
import com.android.netgeargenie.utils.NetgearUtils;
import com.android.netgeargenie.view.MainDashBoard;

import java.util.ArrayList;
import java.util.Collections;

@SuppressLint("ValidFragment")
public class HealthPoeUtilsDetailsFragment extends BaseFragment {

    private final String logTag = HealthPoeUtilsDetailsFragment.class.getSimpleName();
    private Activity activity;
    /**
     * Starts empty, so missing arguments leave an empty list; it becomes null only when the key is
     * present with a null value.
     */
    private ArrayList<HealthPoeUtilizationModel> portUtilizationList = new ArrayList<>();
    private BarListAdapter barListAdapter;
    private ListView barListView;
    private View rootView;

    /**
     * Method responsible for setup adapters
     */
    private void setupAdapters() {
        // Must run before manageHeaderView and setListViewHeightBasedOnChildren, which both read
        // activity.
        activity = getActivity();
        barListView = rootView.findViewById(R.id.barGraphList);
        ListView powerUsageList = rootView.findViewById(R.id.port_power_list);
        barListAdapter = new BarListAdapter(activity);
        barListView.setAdapter(barListAdapter);
        PoeUtilDetailsListAdapter adapter = new PoeUtilDetailsListAdapter(activity);
        powerUsageList.setAdapter(adapter);
        // Runs after barListAdapter is assigned, so the adapter check inside populateBarGraph
        // passes. The sort it performs reorders portUtilizationList in place, so the details list
        // below gets the same ascending order.
        populateBarGraph(portUtilizationList);

        if (portUtilizationList != null) {
            adapter.updateList(portUtilizationList);
            // The 40dp dimension, converted to pixels, is added to the summed row height as extra
            // space.
            setListViewHeightBasedOnChildren(powerUsageList, (int) activity.getResources().getDimension(R.dimen.margin_40dp));
        }
    }

    /**
     * Method responsible for populate bar graph
     *
     * @param modelArrayList PoE utilization models shown as bars
     */
    private void populateBarGraph(ArrayList<HealthPoeUtilizationModel> modelArrayList) {
        ArrayList<BarDataModel> barDataModelArray = new ArrayList<>();
        // Null or empty input leaves the bar list adapter empty and the bar list's height
        // unchanged.
        if (modelArrayList == null || modelArrayList.isEmpty()) {
            return;
        }
        sortByUtilization(modelArrayList);
        for (HealthPoeUtilizationModel model : modelArrayList) {
            BarDataModel barDataModel = new BarDataModel();
            // A missing switch name becomes an empty label instead of null.
            if (TextUtils.isEmpty(model.getSwitchName())) {
                barDataModel.setName("");
            } else {
                barDataModel.setName(model.getSwitchName());
            }
            barDataModel.setPercentValue(model.getUtilization());
            barDataModel.setTotalData(0);
            barDataModelArray.add(barDataModel);
        }
        if (barListAdapter != null) {
            barListAdapter.addUpdateDataIntoList(barDataModelArray, 100, AppConstants.BAR_TYPE_POE);
            // Resized with no extra margin, unlike the details list.
            setListViewHeightBasedOnChildren(barListView, 0);
        }
    }

    /**
     * Method responsible for handling bundle data
     */
    private void getBundleData() {
        if (getArguments() != null) {
            if (getArguments().containsKey("port_utilization_list")) {
                // The cast checks only that the value is an ArrayList; element types are checked
                // only when items are read, as in the sort.
                portUtilizationList = (ArrayList<HealthPoeUtilizationModel>) getArguments().getSerializable("port_utilization_list");
            }

            if (portUtilizationList != null) {
                NetgearUtils.showErrorLog(logTag, " mPoe utilization size : " + portUtilizationList.size());
            }
        }
    }

    /**
     * to manage and populate view in header view
     */
    public void manageHeaderView() {
        // Builds the header's click handling from activity, which setupAdapters has already set.
        HeaderViewManager.getInstance().initializeMultiTitleHeaderView(null,
                rootView, false, CommonHeaderCodeUtils.manageHeaderClick(activity));

        HeaderViewManager.getInstance().setHeading(true, activity.getResources().getString(R.string.poe_power_usage));
        HeaderViewManager.getInstance().setHeadingTextSize(activity.getResources().getInteger(R.integer.int_txt_size_dashboard_details_heading));

        String networkName = SessionManager.getInstance(activity).getCurrentSelectedNetwork();
        NetgearUtils.showLog(logTag, " Network Name :  " + networkName);
        HeaderViewManager.getInstance().setSubHeading(true, networkName);

        HeaderViewManager.getInstance().setLeftSideHeaderView(true, false, R.drawable.back, "");
        HeaderViewManager.getInstance().setRightSideHeaderView(false, false, R.drawable.upload, "");
        HeaderViewManager.getInstance().setProgressLoader(false, true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.health_poe_utilization_details, container, false);
        getBundleData();
        setupAdapters();
        manageHeaderView();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Hides the dashboard's own header, footer and pager indicator each time this screen
        // resumes; the screen's header comes from the HeaderViewManager setup on rootView.
        MainDashBoard.getInstance().manageHeaderVisibility(false);
        MainDashBoard.getInstance().manageFooterVisibility(false);
        MainDashBoard.getInstance().manageViewPagerIndicatorVisibility(false);
    }

    /**
     * <p>Method used to set the height of ListView on the basis of its child items.</p>
     */
    public void setListViewHeightBasedOnChildren(ListView mListview, int marginTopBottom) {
        // Without an adapter there are no rows to measure, so the height stays as laid out.
        ListAdapter listAdapter = mListview.getAdapter();
        if (listAdapter == null) {
            return;
        }

        // Rows are measured with no height limit, using the list's current width with UNSPECIFIED
        // mode. One view is passed back to getView each time so the adapter can reuse it.
        int desiredWidth = View.MeasureSpec.makeMeasureSpec(mListview.getWidth(), View.MeasureSpec.UNSPECIFIED);
        int totalHeight = 0;
        View view = null;
        for (int i = 0; i < listAdapter.getCount(); i++) {
            view = listAdapter.getView(i, view, mListview);
            view.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);
            totalHeight += view.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = mListview.getLayoutParams();
        // One divider is counted per row. Example: 3 rows of 50px with 2px dividers give 150 + 6 =
        // 156, and a margin of 40 makes the final height 196.
        int dividerHeight = (mListview.getDividerHeight() * (listAdapter.getCount()));
        int height = totalHeight + dividerHeight;
        NetgearUtils.showLog(logTag, "height of viewpager calculated  : " + height);
        NetgearUtils.showLog(logTag, "height of viewpager max_height_of_graph_view : " + activity.getResources().getInteger(R.integer.max_height_of_graph_view));
        height = height + marginTopBottom;
        params.height = height;
        mListview.setLayoutParams(params);
        mListview.requestLayout();
    }

    /**
     * sorting port Utilization with its utilization value
     *
     * @param cateCountList model list to sort
     */
    private void sortByUtilization(ArrayList<HealthPoeUtilizationModel> cateCountList) {
        // Sorts in place by ascending utilization; for example, 70, 20, 45 becomes 20, 45, 70.
        Collections.sort(cateCountList, (poe, t1) -> compareUtilization(poe, t1));
    }

    /**
     * compare two models by their utilization, ascending
     *
     * @param mSource first model
     * @param mDest   second model
     * @return difference of the two utilization values
     */
    private static int compareUtilization(HealthPoeUtilizationModel mSource, HealthPoeUtilizationModel mDest) {
        // Negative when mSource is lower, zero when equal, positive when higher; for example, 20
        // and 45 give -25.
        return (mSource.getUtilization() - mDest.getUtilization());
    }

}

/*
 * Shows a list of switches that arrives in the launching Intent. Tapping a row opens
 * DefaultStaticRouteActivity for that one switch. onCreate binds the views, then reads the extras,
 * then sets up the header, then fills the list. The list field is filled by getIntents and then
 * read both by updateUI and by the item click handler.
 */
package com.android.netgeargenie.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.netgeargenie.R;
import com.android.netgeargenie.adapter.StaticRouteListAdapter;
import com.android.netgeargenie.control.HeaderViewManager;
import com.android.netgeargenie.iclasses.HeaderViewClickListener;
import com.android.netgeargenie.models.SwitchListInfo;
import com.android.netgeargenie.preference.SessionManager;

import java.util.ArrayList;

public class StaticRoutingActivity extends BaseActivity implements StaticRouteListAdapter.OnItemClickListener {

    private Activity mActivity;
    /**
     * Starts as an empty list instead of null, so updateUI's size check still works when the
     * Intent has no "SWITCH" extra.
     */
    private ArrayList<SwitchListInfo> mSwitchListInfo = new ArrayList<>();

    @BindView(R.id.static_route_recycler_view)
    RecyclerView staticRouteRecyclerView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_static_routing);
        // Binding must come after setContentView, or the required RecyclerView lookup would throw.
        ButterKnife.bind(this);
        mActivity = this;
        // getIntents has to run before updateUI, because updateUI builds the adapter from the list
        // that getIntents loads.
        getIntents();
        manageHeaderView();
        updateUI();
    }

    private void manageHeaderView() {

        // Sets up a header with a heading and a back icon on the left. The subheading and the
        // right-side view are passed false and an empty value.
        HeaderViewManager.getInstance().initializeMultiTitleHeaderView(this, null, false, manageHeaderClick());
        HeaderViewManager.getInstance().setHeading(true, getResources().getString(R.string.txt_heading_screen_select_switch));
        HeaderViewManager.getInstance().setSubHeading(false, SessionManager.getInstance(StaticRoutingActivity.this).getCurrentSelectedNetwork());
        HeaderViewManager.getInstance().setLeftSideHeaderView(true, false, R.drawable.back, "");
        HeaderViewManager.getInstance().setRightSideHeaderView(false, false, 0, "");
    }

    private HeaderViewClickListener manageHeaderClick() {

        return new HeaderViewClickListener() {
            @Override
            public void onClickOfHeaderLeftView() {
                // The left header view works as a back button.
                StaticRoutingActivity.this.onBackPressed();
            }

            // Left empty because the right header view is set up with visibility false in
            // manageHeaderView.
            @Override
            public void onClickOfHeaderRightView() {

            }
        };
    }

    private void getIntents() {

        Intent iIntent = getIntent();
        // If the extra is missing, the list stays empty and updateUI shows nothing.
        if (iIntent.hasExtra("SWITCH")) {
            mSwitchListInfo = (ArrayList<SwitchListInfo>) iIntent.getSerializableExtra("SWITCH");
        }
    }

    private void updateUI() {

        // With an empty list, no adapter or layout manager is set, so the RecyclerView stays
        // blank.
        if (mSwitchListInfo.size() > 0) {
            StaticRouteListAdapter mStaticRouteListAdapter = new StaticRouteListAdapter(mActivity, mSwitchListInfo);
            staticRouteRecyclerView.setAdapter(mStaticRouteListAdapter);
            staticRouteRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        }
    }

    @Override
    public void onItemClick(int position, View v) {
        // position indexes the same list that was given to the adapter, so rows and entries match
        // only while that list is unchanged.
        SwitchListInfo mSwitchListInfo = this.mSwitchListInfo.get(position);
        Intent mNetwokIntent = new Intent(this, DefaultStaticRouteActivity.class);
        // Sends one SwitchListInfo under the same "SWITCH" key that this screen received as a
        // whole list.
        mNetwokIntent.putExtra("SWITCH", mSwitchListInfo);
        startActivity(mNetwokIntent);
    }
}

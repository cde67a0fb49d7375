/*
 * Port list screen for choosing which PoE ports to enable, built on PoePortListFragment's list and
 * fields. initViews adds a select-all checkbox as a non-selectable list header. onCreateView then
 * reads the serial number, port list and select-all flag from the arguments, fills the list, and
 * only afterwards attaches the checkbox listener. Toggling the box sets every port's checked flag
 * and rebuilds the adapter, while updateSelectAllLayout moves the box without touching the ports.
 */
package com.android.netgeargenie.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;

import com.android.netgeargenie.R;
import com.android.netgeargenie.adapter.PoePortListAdapter;
import com.android.netgeargenie.constant.AppConstants;
import com.android.netgeargenie.control.HeaderViewManager;
import com.android.netgeargenie.iclasses.HeaderViewClickListener;
import com.android.netgeargenie.models.PoePortConfigModel;
import com.android.netgeargenie.utils.NetgearUtils;
import com.android.netgeargenie.view.MainDashBoard;

import java.util.ArrayList;

public class EnablePoeFragment extends PoePortListFragment implements CompoundButton.OnCheckedChangeListener {

    String TAG = EnablePoeFragment.class.getSimpleName();
    private Activity hostActivity;
    private AppCompatCheckBox selectAllCheckBox;
    /**
     * Select-all state from the arguments; it is reapplied to the checkbox whenever initViews
     * rebuilds it.
     */
    private boolean allPortsSelected = false;

    private void setSelectAllListenerEnabled(boolean enabled) {
        if (enabled) {
            selectAllCheckBox.setOnCheckedChangeListener(this);
        } else {
            selectAllCheckBox.setOnCheckedChangeListener(null);
        }
    }

    private void populatePortList(ArrayList<PoePortConfigModel> poePortConfigList) {
        // A new adapter is built on each call, so every refresh redraws all rows from the models'
        // checked flags; the adapter is also handed this fragment.
        PoePortListAdapter poePortListAdapter = new PoePortListAdapter(hostActivity, poePortConfigList, this, AppConstants.VIEW_TYPE_POE_ENABLE);
        mLvPortList.setAdapter(poePortListAdapter);
    }


    /**
     * Needs selectAllCheckBox already bound by initViews, since a present isAllPortSelected key is
     * applied to it here.
     */
    private void getBundleData() {
        Bundle mBundle = getArguments();
        if (mBundle != null) {
            if (mBundle.containsKey("serialNo")) {
                strDevSerial = mBundle.getString("serialNo");
            }

            if (mBundle.containsKey("list")) {
                // The list read here is the one the select-all handler later edits in place.
                mListPoePortConfig = (ArrayList<PoePortConfigModel>) mBundle.getSerializable("list");
            }

            if (mBundle.containsKey("isAllPortSelected")) {
                allPortsSelected = mBundle.getBoolean("isAllPortSelected");
                selectAllCheckBox.setChecked(allPortsSelected);
            }

        }
        // If mListPoePortConfig is still null, no adapter is set.
        if (mListPoePortConfig != null) {
            populatePortList(mListPoePortConfig);
        }
    }

    @Override
    protected void initViews(View v) {
        super.initViews(v);
        hostActivity = getActivity();
        if (hostActivity != null) {
            mTvHeadingLeft.setText(hostActivity.getResources().getString(R.string.txt_heading_enable_poe));
        }
        mLlDescription.setVisibility(View.GONE);

        // Inflated with the list as parent but not attached, so addHeaderView can place it above
        // the port rows.
        ViewGroup headerView = (ViewGroup) hostActivity.getLayoutInflater().inflate(R.layout.select_all_layout, mLvPortList, false);
        selectAllCheckBox = headerView.findViewById(R.id.mCbSelectAll);
        if (allPortsSelected) {
            selectAllCheckBox.setChecked(true);
        }

        // Passing false for isSelectable keeps the header row itself from reacting to list item
        // clicks.
        mLvPortList.addHeaderView(headerView, null, false);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // super.onCreateView must leave view and the list views ready before getBundleData and
        // manageHeaderView use them.
        super.onCreateView(inflater, container, savedInstanceState);
        getBundleData();
        manageHeaderView();
        // Attached after getBundleData may have pre-checked the box. That restore therefore does not
        // overwrite each port's selection.
        setSelectAllListenerEnabled(true);
        return view;
    }

    public void manageHeaderView() {
        HeaderViewManager.getInstance().initializeMultiTitleHeaderView(null,
                view, false, createHeaderClickListener());
        HeaderViewManager.getInstance().setHeading(true,
                hostActivity.getResources().getString(R.string.txt_heading_enable_poe));
        HeaderViewManager.getInstance().setLeftSideHeaderView(true, false,
                R.drawable.back, "");
        HeaderViewManager.getInstance().setRightSideHeaderView(false, false,
                0, "");
        HeaderViewManager.getInstance().setProgressLoader(false, true);
    }

    @Override
    public void onResume() {
        super.onResume();
        MainDashBoard.getInstance().manageFooterVisibility(false);
        MainDashBoard.getInstance().manageHeaderVisibility(false);
    }


    private HeaderViewClickListener createHeaderClickListener() {
        return new HeaderViewClickListener() {
            @Override
            public void onClickOfHeaderLeftView() {
                NetgearUtils.showLog(TAG, "onClickOfHeaderLeftView");
                hostActivity.onBackPressed();
            }

            @Override
            public void onClickOfHeaderRightView() {
                // The right header action is hidden by manageHeaderView; its handler only shows a
                // placeholder toast.
                Toast.makeText(hostActivity, "Comin Soon", Toast.LENGTH_SHORT).show();
            }
        };
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Example: a list of 8 ports with 3 checked ends with all 8 checked when the box is
        // checked, and with none checked when it is unchecked. A null list makes both branches do
        // nothing.
        if (isChecked) {
            if (mListPoePortConfig != null) {
                for (int i = 0; i < mListPoePortConfig.size(); i++) {
                    mListPoePortConfig.get(i).setChecked(true);
                }
                populatePortList(mListPoePortConfig);
            }
        } else {
            if (mListPoePortConfig != null) {
                for (int i = 0; i < mListPoePortConfig.size(); i++) {
                    mListPoePortConfig.get(i).setChecked(false);
                }
                populatePortList(mListPoePortConfig);
            }
        }
    }

    /**
     * Moves the box with its listener detached, so mirroring the ports' state does not rewrite
     * each port's selection through onCheckedChanged.
     */
    public void updateSelectAllLayout(boolean isCheckBoxMakeChecked) {
        if (isCheckBoxMakeChecked) {
            setSelectAllListenerEnabled(false);
            selectAllCheckBox.setChecked(true);
            setSelectAllListenerEnabled(true);
        } else {
            setSelectAllListenerEnabled(false);
            selectAllCheckBox.setChecked(false);
            setSelectAllListenerEnabled(true);
        }
    }

}

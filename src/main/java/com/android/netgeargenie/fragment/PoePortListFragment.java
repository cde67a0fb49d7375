/*
 * Inflates a PoE port list layout, binds its heading, description, list and save-button views into
 * fields, and registers itself as the save button's click listener. The views and data fields are
 * protected, so subclasses can reach them; onClick does nothing in this class.
 */
package com.android.netgeargenie.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.android.netgeargenie.R;
import com.android.netgeargenie.models.PoePortConfigModel;
import com.android.netgeargenie.utils.NetgearUtils;

import java.util.ArrayList;

public class PoePortListFragment extends BaseFragment implements View.OnClickListener {

    protected TextView mTvHeadingRight, mTvHeadingLeft, mTvDescription;
    protected LinearLayout mLlDescription;
    protected ListView mLvPortList;
    protected Button mLLSaveButton;
    protected View view;
    /**
     * Both identifiers default to empty strings and are not assigned anywhere in this class.
     */
    protected String strDevSerial = "";
    protected String strDeviceId = "";
    /**
     * The list starts empty and nothing in this class fills it.
     */
    protected ArrayList<PoePortConfigModel> mListPoePortConfig = new ArrayList<>();
    private Activity activity;

    protected void initViews(View view) {
        // activity is set here, and onCreateView's statusBarColor call needs it, so initViews must
        // run first.
        activity = getActivity();
        mLLSaveButton = view.findViewById(R.id.mLLSaveButton);
        mLlDescription = view.findViewById(R.id.mLlDescription);
        mLvPortList = view.findViewById(R.id.mLvPortList);
        mTvHeadingRight = view.findViewById(R.id.mTvHeadingRight);
        mTvHeadingLeft = view.findViewById(R.id.mTvHeadingLeft);
        mTvDescription = view.findViewById(R.id.mTvDescription);
    }

    @Override
    public void onClick(View v) {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_poe_port_list, container, false);
        initViews(view);
        // Runs after initViews because it passes the activity stored there.
        NetgearUtils.statusBarColor(activity, true);
        setupListeners();
        return view;
    }

    private void setupListeners() {
        // Clicks on the save button reach onClick, which is empty here.
        mLLSaveButton.setOnClickListener(this);
    }

}

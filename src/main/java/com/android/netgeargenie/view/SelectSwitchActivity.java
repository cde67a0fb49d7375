/*
 * Lets the user pick managed switches and opens CreateNewLag with the selection. onCreate loads
 * the managed-switch list for the session's network from SaveGlobalInformation and optional
 * port-info and lag lists from the intent. It then builds the views and adapter and asks
 * WiredPortScreensVm for port info. The view model answers through WiredNavigator:
 * moveToNextScreen replaces portInfoList and refreshes the list, while onFailure only closes the
 * progress dialog. Rows appear only when both the switch list and the port-info list are
 * non-empty. The static mActivity, set in setupAdapter, is the context for dialogs, the header and
 * the status-bar colour.
 */
package com.android.netgeargenie.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.netgeargenie.R;
import com.android.netgeargenie.adapter.SelectSwitchAdapter;
import com.android.netgeargenie.control.HeaderViewManager;
import com.android.netgeargenie.iclasses.HeaderViewClickListener;
import com.android.netgeargenie.lag.CreateNewLag;
import com.android.netgeargenie.models.GetDeviceListModel;
import com.android.netgeargenie.models.GetLAGGroupModel;
import com.android.netgeargenie.models.SwitchPortInfoModel;
import com.android.netgeargenie.preference.SessionManager;
import com.android.netgeargenie.utils.CustomDialogUtils;
import com.android.netgeargenie.utils.NetgearUtils;
import com.android.netgeargenie.utils.SaveGlobalInformation;
import com.android.netgeargenie.wired.WiredNavigator;
import com.android.netgeargenie.wired.WiredPortScreensVm;

import dagger.android.AndroidInjection;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class SelectSwitchActivity extends BaseActivity implements View.OnClickListener, WiredNavigator {
    private static final String LOG_TAG = SelectSwitchActivity.class.getSimpleName();
    private ListView listView;
    private TextView noSwitchText;
    private Button nextButton;
    private List<GetDeviceListModel> managedSwitches = new ArrayList<>();
    private SelectSwitchAdapter adapter;
    private TextView learnMoreText;

    @Inject
    WiredPortScreensVm wiredPortScreensVm;
    private ArrayList<SwitchPortInfoModel> portInfoList = new ArrayList<>();
    /**
     * Static and set to this in setupAdapter, so anything that uses it in onCreate must run after
     * that call.
     */
    public static Activity mActivity;
    /**
     * Null unless the "lag_list" extra is present; it is passed on to CreateNewLag as it is.
     */
    private ArrayList<GetLAGGroupModel> lagList;

    private void assignClicks() {
        nextButton.setOnClickListener(this);
        learnMoreText.setOnClickListener(this);
    }

    /**
     * The progress dialog shown here is closed in moveToNextScreen or onFailure once the view
     * model reports back.
     */
    private void loadSwitches() {
        if (NetgearUtils.isOnline(mActivity)) {
            NetgearUtils.showProgressDialog(mActivity, mActivity.getResources().getString(R.string.please_wait), false);
            wiredPortScreensVm.callPortInfoApi();
        } else {
            showErrorAlert(mActivity.getResources().getString(R.string.no_internet_connection));
        }
    }

    private void setupAdapter() {
        // Must come before statusBarColor, manageHeaderView and loadSwitches in onCreate, all of
        // which use mActivity.
        mActivity = this;
        adapter = new SelectSwitchAdapter(mActivity);
        listView.setAdapter(adapter);
        updateSwitchList();
    }


    private void getIntentData() {
        Intent intentData = getIntent();
        // The switch list always comes from SaveGlobalInformation for the session's network ID,
        // never from the intent.
        managedSwitches = SaveGlobalInformation.getOnlyManagedUPNPSwitchList(SessionManager.getInstance(SelectSwitchActivity.this).getNetworkID());
        if (intentData != null) {
            // A missing extra leaves portInfoList as the empty list from the field initialiser;
            // the unchecked casts assume each extra is an ArrayList of the named model.
            if(intentData.hasExtra("port_info_list")){
                portInfoList = (ArrayList<SwitchPortInfoModel>) intentData.getSerializableExtra("port_info_list");
            }
            if (intentData.hasExtra("lag_list")) {
                lagList = (ArrayList<GetLAGGroupModel>) intentData.getSerializableExtra("lag_list");

            }

        }

    }

    private static void dismissDialog(Dialog dialog, View view) {
        dialog.dismiss();
    }

    /**
     * The dialog has no title and a transparent window. It closes on an outside touch, on back, or
     * on the cross image; any exception is only logged.
     */
    private void showLearnMoreDialog() {
        try {
            final Dialog dialog = new Dialog(mActivity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            if (dialog.getWindow() != null)
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            dialog.setContentView(R.layout.learn_more_dialog);
            dialog.setTitle(null);
            dialog.setCanceledOnTouchOutside(true);
            dialog.setCancelable(true);

            final ImageView img_cross = dialog.findViewById(R.id.imageViewCross);
            img_cross.setOnClickListener(v -> dismissDialog(dialog, v));
            dialog.show();
        } catch (Exception e) {
            NetgearUtils.showLog(LOG_TAG, "print exception : " + e.getMessage());
        }
    }

    /**
     * When either list is empty the adapter is not updated, so rows already shown stay on screen.
     * For example, a later moveToNextScreen with an empty list only shows the message and disables
     * Next.
     */
    private void updateSwitchList() {
        if (managedSwitches.isEmpty() || portInfoList.isEmpty()) {
            noSwitchText.setVisibility(View.VISIBLE);
            nextButton.setEnabled(false);
        } else {
            adapter.updateList(managedSwitches, portInfoList);
            noSwitchText.setVisibility(View.GONE);
            nextButton.setEnabled(true);
        }
    }

    private void initViews() {
        listView = findViewById(R.id.mLv);
        noSwitchText = findViewById(R.id.mTvNoSwitch);
        nextButton = findViewById(R.id.mLlNextBtn);
        learnMoreText = findViewById(R.id.learn_more_txt);
        // Registers this activity as the view model's navigator, so results arrive in
        // moveToNextScreen and onFailure. This must happen before loadSwitches starts the call.
        wiredPortScreensVm.setNavigator(this);
    }

    private void showErrorAlert(String message) {
        if (mActivity != null && !mActivity.isFinishing())
            CustomDialogUtils.customAlertDialogWithGradiantBtn(mActivity, "", message, mActivity.getResources().getString(R.string.try_again),
                    null, true);

    }

    /**
     * No-op on this screen; the port-info call is started from loadSwitches instead.
     */
    @Override
    public void callPortCapabilityAPI() {

    }

    @Override
    public void callPortInfoAPI() {

    }

    /**
     * Only closes the progress dialog; errorMsg is not shown to the user.
     */
    @Override
    public void onFailure(String errorMsg) {
        NetgearUtils.hideProgressDialog();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before initViews, which calls setNavigator on the injected view
        // model.
        AndroidInjection.inject(this);
        setContentView(R.layout.activity_select_switch);
        getIntentData();
        initViews();
        setupAdapter();
        NetgearUtils.statusBarColor(mActivity, true);
        manageHeaderView();
        assignClicks();
        loadSwitches();
    }

    private void manageHeaderView() {
        HeaderViewManager.getInstance().initializeMultiTitleHeaderView(mActivity, null, false, createHeaderClickListener());
        HeaderViewManager.getInstance().setHeading(true, mActivity.getResources().getString(R.string.txt_heading_screen_select_switch));
        HeaderViewManager.getInstance().setLeftSideHeaderView(true, false, R.drawable.back, "");
        HeaderViewManager.getInstance().setRightSideHeaderView(false, false, R.drawable.add_white, "");
    }

    @Override
    public void moveToNextScreen(List<SwitchPortInfoModel> switchReplacementModels) {
        NetgearUtils.hideProgressDialog();
        portInfoList = new ArrayList<>();
        portInfoList.addAll(switchReplacementModels);
        updateSwitchList();
    }


    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.learn_more_txt:
                showLearnMoreDialog();
                break;
            case R.id.mLlNextBtn:
                if (adapter != null) {
                    // Next goes on only with one or two checked items; an empty selection or more
                    // than two shows the select_at_least_2_switches dialog.
                    if (adapter.getCheckedItemList().isEmpty() || adapter.getCheckedItemList().size() > 2) {
                        CustomDialogUtils.customAlertDialogWithGradiantBtn(mActivity, "",
                                mActivity.getResources().getString(R.string.select_at_least_2_switches),
                                mActivity.getResources().getString(R.string.ok), null, true);
                    } else {
                        Intent intent = new Intent(mActivity, CreateNewLag.class);
                        // The checked list is cast to Serializable, so the adapter's list type
                        // must implement it; lagList may be null here.
                        intent.putExtra("list", (Serializable) adapter.getCheckedItemList());
                        intent.putExtra("port_info_list", portInfoList);
                        intent.putExtra("lag_list", lagList);
                        startActivity(intent);
                    }

                }
                break;

        }

    }

    private HeaderViewClickListener createHeaderClickListener() {

        return new HeaderViewClickListener() {
            @Override
            public void onClickOfHeaderLeftView() {
                // Goes back only while the activity is neither destroyed nor finishing.
                if (mActivity != null && !mActivity.isDestroyed() && !mActivity.isFinishing())
                    mActivity.onBackPressed();
            }

            @Override
            public void onClickOfHeaderRightView() {

            }
        };

    }
}

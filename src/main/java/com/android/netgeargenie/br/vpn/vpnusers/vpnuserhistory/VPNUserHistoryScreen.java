package com.android.netgeargenie.br.vpn.vpnusers.vpnuserhistory;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.netgeargenie.R;
import com.android.netgeargenie.br.vpn.vpnusers.VpnUserNavigator;
import com.android.netgeargenie.control.HeaderViewManager;
import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.iclasses.HeaderViewClickListener;
import com.android.netgeargenie.utils.CommonCodeUtils;
import com.android.netgeargenie.utils.NetgearUtils;
import com.android.netgeargenie.view.BaseActivity;
import com.android.netgeargenie.view.components.CustomTextView;

import dagger.android.AndroidInjection;

import java.util.List;

import javax.inject.Inject;

public class VPNUserHistoryScreen extends BaseActivity implements VpnUserNavigator, AdapterView.OnItemSelectedListener {

    @Inject
    VPNUserHistoryVM vpnUserHistoryVM;

    @Inject
    DataManager dataManager;

    @BindView(R.id.mTvUserName)
    CustomTextView mTvUserName;

    @BindView(R.id.mTvUserEmail)
    CustomTextView mTvUserEmail;

    @BindView(R.id.mTvUserLoginStatus)
    CustomTextView mTvUserLoginStatus;

    @BindView(R.id.mLvVPNUserHistory)
    RecyclerView mLvVPNUserHistory;

    @BindView(R.id.mUserSpinner)
    AppCompatSpinner mUserSpinner;

    @BindView(R.id.mTvNoHistory)
    CustomTextView mTvNoHistory;

    private Activity activity;

    private VPNUserHistoryListAdapter historyAdapter;

    private String userName, userEmail;

    /**
     * Method which triggers during activity creation
     *
     * @param savedInstanceState instance of the savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection has to run before super.onCreate so that vpnUserHistoryVM and dataManager are
        // already set when the rest of creation uses them.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vpn_user_history);
        // Extras are read before setupViews because setupViews copies userName and userEmail into
        // the header text views. A missing extra leaves the matching field null.
        readIntentExtras();
        setupViews();
        //Users with role "4" have no last month filter, so the last month history is not requested for them
        if (dataManager.getUserRole().equals("4"))
            fetchHistory(false);
        else
            fetchHistory(true);
        // The header setup reads the activity field, which is only assigned inside setupViews, so
        // this call must stay after it.
        manageHeaderView();
    }

    /**
     * API call to fetch history
     *
     * @param enabled status which represent API status provided to fetch history for today or one month
     */
    private void fetchHistory(boolean enabled) {
        // When offline, no request is made. The shared popup is shown with code 0, and the
        // progress dialog is never opened.
        if (NetgearUtils.isOnline(this)) {
            showHideProgressDialog(getString(R.string.please_wait), View.VISIBLE);
            vpnUserHistoryVM.fetchHistory(userEmail, enabled);
        } else
            showPopupForSessionInvalidAndNoInternetAccess(0);
    }

    /**
     * Method to read all the intent extra values
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            if (intent.hasExtra("name"))
                userName = getIntent().getStringExtra("name");
            if (intent.hasExtra("email"))
                userEmail = getIntent().getStringExtra("email");
        }
    }

    //Handle spinner click events
    private void handleSpinnerSelection() {
        // The spinner label is compared case-insensitively with the filter the VM currently
        // applies. Picking the same option again does nothing.
        String selectedOption = mUserSpinner.getSelectedItem().toString();
        if (selectedOption.equalsIgnoreCase(vpnUserHistoryVM.getSelectedFilter())) {
            // Do nothing. Option is already selected
        } else {
            // Choosing "Last Month" before any 30-day data has arrived starts a new request and
            // returns early. The VM filter is not changed on this path.
            if (selectedOption.equalsIgnoreCase("Last Month") && !vpnUserHistoryVM.isThirtyDaysEnabled()) {
                // load from API which returns last month data
                fetchHistory(true);
                return;
            }
            // Perform necessary operations to fetch the content related to the selected option
            vpnUserHistoryVM.setFilter(selectedOption);

        }
    }

    // Implement onItemSelected method of AdapterView.OnItemSelectedListener
    // when the item of spinner is selected/clicked.
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The selected item's view is restyled every time a selection is made. This uses the
        // activity field, so it relies on setupViews having run.
        if (view instanceof TextView) {
            ((TextView) view).setTextColor(ContextCompat.getColor(this, R.color.charcoal_Grey));
            ((TextView) view).setTextSize(activity.getResources().getInteger(R.integer.integer_17));
        }
        if (parent.getId() == R.id.mUserSpinner) {
            handleSpinnerSelection();
        }
    }

    // If nothing is selected in the spinner
    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        // do nothing
    }

    /**
     * Method to initialize all objects and implement necessary methods which would be used in this activity
     */
    private void setupViews() {
        // init butter knife
        ButterKnife.bind(this);
        // activity is assigned here. handleErrorMessage, lastLogin and manageHeaderView all read
        // it.
        activity = VPNUserHistoryScreen.this;
        vpnUserHistoryVM.setNavigator(this);
        NetgearUtils.statusBarColor(activity, true);
        // The observers are attached before the spinner gets its adapter and before onCreate
        // starts the first fetch.
        observeViewModel();
        mTvUserName.setText(userName);
        mTvUserEmail.setText(userEmail);

        mLvVPNUserHistory.setLayoutManager(new LinearLayoutManager(this));
        historyAdapter = new VPNUserHistoryListAdapter(this);
        mLvVPNUserHistory.setItemAnimator(new DefaultItemAnimator());
        mLvVPNUserHistory.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        mLvVPNUserHistory.setAdapter(historyAdapter);
        // The spinner is set up last. Its listener calls into the VM, so the VM and its navigator
        // must already be wired.
        setupSpinner();
    }

    /**
     * Method to implement list where all history is shown for particular user
     *
     * @param loginList represents user history
     */
    private void showHistoryList(List<VPNUserHistoryModel.LoginHistoryBean> loginList) {
        // A null or empty list shows the "no history" text in place of the list.
        if (loginList != null && !loginList.isEmpty()) {
            updateListVisibility(true);
            historyAdapter.getDataList(loginList);
        } else
            updateListVisibility(false);
    }

    /**
     * Method to observe ViewModel data change and perform tasks based on it whenever data changes
     */
    private void observeViewModel() {
        // Error codes from the VM reach the same popup that is used when the device is offline.
        vpnUserHistoryVM.getErrorPopupCode().observe(this, this::showPopupForSessionInvalidAndNoInternetAccess);
        vpnUserHistoryVM.getVpnUserHistoryList().observe(this, this::showHistoryList);
    }

    /**
     * Method to setup spinner and attach listener to it and fill it with the filter options of the ViewModel
     */
    private void setupSpinner() {
        // getFilterOptions appends to a list held by the VM each time it is called. Calling it
        // again would duplicate the spinner entries.
        List<String> filterOptions = vpnUserHistoryVM.getFilterOptions();
        // Creating adapter for spinner
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, filterOptions);

        // Drop down layout style - list view with radio button
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // attaching data adapter to spinner
        mUserSpinner.setAdapter(dataAdapter);

        // Set the ItemSelectedListener to the spinner
        mUserSpinner.setOnItemSelectedListener(this);
    }

    /**
     * Method to update list visibility status to know whether list is showing or not
     *
     * @param isListPopulated status to know whether list is showing user data or not
     */
    private void updateListVisibility(boolean isListPopulated) {
        // Exactly one of the empty-state text and the list is visible at any time.
        if (isListPopulated) {
            mTvNoHistory.setVisibility(View.GONE);
            mLvVPNUserHistory.setVisibility(View.VISIBLE);
        } else {
            mTvNoHistory.setVisibility(View.VISIBLE);
            mLvVPNUserHistory.setVisibility(View.GONE);
        }
    }

    /**
     * Error handling
     */
    @Override
    public void handleErrorMessage(Object... arg) {
        // The progress dialog is hidden first so that it does not stay over the failure dialog.
        showHideProgressDialog("", View.GONE);
        CommonCodeUtils.showFailureDialog(activity, true, arg);
    }

    /**
     * Method to update time when user last logged
     *
     * @param date represents last login date of the user
     */
    @Override
    public void lastLogin(String date) {
        showHideProgressDialog("", View.GONE);
        // A null or empty date is shown as the "na" string.
        String lastLoginTime = TextUtils.isEmpty(date) ? activity.getResources().getString(R.string.na) : date;
        String displayStr = String.format(activity.getResources().getString(R.string.last_login_), lastLoginTime);
        mTvUserLoginStatus.setText(displayStr);
    }

    /**
     * Method to set up the header with heading and back button
     */

    private void manageHeaderView() {
        HeaderViewManager.getInstance().initializeHeaderView(activity, null, false, createHeaderClickListener());
        HeaderViewManager.getInstance().setHeading(true, activity.getResources().getString(R.string.vpn_users));
        HeaderViewManager.getInstance().setLeftSideHeaderView(true, false, R.drawable.back, "");
        // The right side of the header is hidden. Its click handler below is left empty for that
        // reason.
        HeaderViewManager.getInstance().setRightSideHeaderView(false, false, 0, "");
    }

    /**
     * Method to create header view listener and provide its functionality
     */

    private HeaderViewClickListener createHeaderClickListener() {
        return new HeaderViewClickListener() {
            @Override
            public void onClickOfHeaderLeftView() {
                // The left header icon behaves like the system back action.
                onBackPressed();
            }

            @Override
            public void onClickOfHeaderRightView() {

            }
        };
    }
}

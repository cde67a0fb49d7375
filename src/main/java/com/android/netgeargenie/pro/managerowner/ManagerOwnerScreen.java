/*
 * Activity that lists owners or managers, chosen by the is_user_type_manager intent extra, with a
 * search box that filters the list. onCreate injects dependencies and binds views first, because
 * the fetch started by getIntentData needs the navigator set and the adapter created. The view
 * model delivers the fetched list or an error code through LiveData, and reports failures through
 * ProInfoNavigator. Typing refilters the adapter and switches the no-result text on or off.
 */
package com.android.netgeargenie.pro.managerowner;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.netgeargenie.R;
import com.android.netgeargenie.adapter.ManagerOwnerListRecyclerAdapter;
import com.android.netgeargenie.control.HeaderViewManager;
import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.iclasses.HeaderViewClickListener;
import com.android.netgeargenie.iclasses.onItemClickListener;
import com.android.netgeargenie.models.ManagerOwnerModel;
import com.android.netgeargenie.pro.ProInfoNavigator;
import com.android.netgeargenie.utils.CommonCodeUtils;
import com.android.netgeargenie.utils.CustomDialogUtils;
import com.android.netgeargenie.utils.NetgearUtils;
import com.android.netgeargenie.view.BaseActivity;
import com.android.netgeargenie.view.MainDashBoard;
import com.android.netgeargenie.view.components.CustomTextInputEditText;
import com.android.netgeargenie.view.components.CustomTextView;

import dagger.android.AndroidInjection;

import java.util.ArrayList;
import java.util.Locale;

import javax.inject.Inject;

public class ManagerOwnerScreen extends BaseActivity implements onItemClickListener , ProInfoNavigator
{
 /**
  * Log tag used by the header's back-click handler.
  */
 private String tag = ManagerOwnerScreen.class.getSimpleName();
    @BindView(R.id.mRecyclerList)
    RecyclerView mRecyclerList;
    @BindView(R.id.mEtSearch)
    CustomTextInputEditText mEtSearch;
    @BindView(R.id.mtvNoUserFound)
    CustomTextView mtvNoUserFound;

    @Inject
    ManagerOwnerScreenViewModel viewModel;

    private ManagerOwnerListRecyclerAdapter adapter;
    /**
     * Given to the adapter when it is created. Each non-empty result is appended to it, not
     * swapped in for earlier contents.
     */
    private ArrayList<ManagerOwnerModel.DetailsBean> detailsList = new ArrayList<>();
    /**
     * Set only from the intent extra. It picks the fetch call, the header title and the
     * empty-state message.
     */
    private boolean isManagerView = false; // false means OWNER View

    @Inject
    DataManager dataManager;

    /**
     * A missing intent or extra leaves isManagerView false, so the owner list loads. The fetch
     * starts either way.
     */
    private void getIntentData() {
        Intent intent = getIntent();
        if (intent != null)
        {
            if(intent.hasExtra("is_user_type_manager"))
            {
                isManagerView = intent.getBooleanExtra("is_user_type_manager", false);
            }
        }
        loadUserList();
    }

    /**
     * The progress dialog is shown only when online. Offline, 0 goes to the shared
     * session/no-internet popup and no fetch is made.
     */
    private void loadUserList() {

        boolean connectedToInternet = NetgearUtils.isOnline(this);
        if (connectedToInternet) {
            showHideProgressDialog(getString(R.string.please_wait), View.VISIBLE);

            if(isManagerView)
            {
                viewModel.fetchManagerList();
            }
            else
            {
                viewModel.fetchOrganizationList();
            }
        } else {
            showPopupForSessionInvalidAndNoInternetAccess(0);

        }
    }

    private void initView() {
        ButterKnife.bind(this);
        // Must come before loadUserList, since the view model reports failures to this screen
        // through the navigator.
        viewModel.setNavigator(this);
        NetgearUtils.statusBarColor(this, true);
        // The observers are tied to this activity's lifecycle, so their callbacks run only once it
        // is started.
        observeViewModel();

        mRecyclerList.setLayoutManager(new LinearLayoutManager(this));
        // This activity is also the item-click listener, but onItemClick is empty, so taps on rows
        // do nothing.
        adapter = new ManagerOwnerListRecyclerAdapter(this, detailsList, this);
        mRecyclerList.setAdapter(adapter);
    }

    /**
     * Hides both the search box and the list, so an empty result offers no filtering.
     */
    private void showNoAssociatedUsers()
    {
        mEtSearch.setVisibility(View.GONE);
        mtvNoUserFound.setVisibility(View.VISIBLE);
        mRecyclerList.setVisibility(View.GONE);
        if(isManagerView)
        {
            mtvNoUserFound.setText(getResources().getString(R.string.no_manager_is_associated));
        }
        else
        {
            mtvNoUserFound.setText(getResources().getString(R.string.no_owner_is_associated));
        }
        showHideProgressDialog("", View.GONE);
    }

    private void observeViewModel() {
        viewModel.getUserList().observe(ManagerOwnerScreen.this, userList -> {
            // A null list and an empty list both count as no associated users.
            if (userList != null && !userList.isEmpty()) {
                detailsList.addAll(userList);
                // The adapter receives only this delivery's list, while detailsList also keeps it.
                adapter.updateList(userList);
                mEtSearch.setVisibility(View.VISIBLE);
            } else {
                showNoAssociatedUsers();
            }
            // Runs on both branches, so the dialog is dismissed even when results exist.
            showHideProgressDialog("", View.GONE);
        });
        // The error code is forwarded unchanged to the shared popup handler.
        viewModel.getErrorPopupCode().observe(ManagerOwnerScreen.this, integer -> {
            showPopupForSessionInvalidAndNoInternetAccess(integer);
        });

    }

    /**
     * True shows the no-result text and hides the list, and false restores the list. The search
     * box stays visible in both cases.
     */
    private void updateNoUserFoundVisibility(boolean isElementNotFound) {
        if (isElementNotFound) {
            mtvNoUserFound.setVisibility(View.VISIBLE);
            mtvNoUserFound.setText(getString(R.string.no_result_found));
            mRecyclerList.setVisibility(View.GONE);
        } else {
            mtvNoUserFound.setVisibility(View.GONE);

            mRecyclerList.setVisibility(View.VISIBLE);
        }
    }


    /**
     * The heading depends on the view mode, and the subheading is the current network name from
     * DataManager. Only the left view's click does anything, which is going back.
     */
    public void manageHeaderView()
    {
        HeaderViewManager.getInstance().
                initializeMultiTitleHeaderView(ManagerOwnerScreen.this, null, false, createHeaderClickListener());

        if(isManagerView)
            HeaderViewManager.getInstance().setHeading(true, getResources().getString(R.string.Managers));
        else
            HeaderViewManager.getInstance().setHeading(true, getResources().getString(R.string.Owners));

        String currentSelectedNetworkName = dataManager.getCurrentSelectedNetwork();
        HeaderViewManager.getInstance().setSubHeading(false, currentSelectedNetworkName);

        HeaderViewManager.getInstance().setLeftSideHeaderView(true,
                false, R.drawable.back, "");

        HeaderViewManager.getInstance().setRightSideHeaderView(false,
                false, R.drawable.add_white, "");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs before setContentView and initView, so viewModel and dataManager are set
        // before their first use.
        AndroidInjection.inject(this);
        setContentView(R.layout.manager_owner_screen);
        initView();
        getIntentData();
        manageHeaderView();
        setupSearchListener();
    }

    @Override
    public void onResume()
    {
        super.onResume();

        // Hides the dashboard's footer and header on every resume, not only on first display.
        MainDashBoard.getInstance().manageFooterVisibility(false);
        MainDashBoard.getInstance().manageHeaderVisibility(false);
    }

    @Override
    public void manageFailResponse()
    {
        // A failed load reuses the empty-state view, which also hides the progress dialog.
        showNoAssociatedUsers();
    }

    @Override
    public void onItemClick(int position, int id)
    {
    }

    @Override
    public void showWarningPopUpOnApi(String message)
    {
        // Dismisses the dialog through the utility class instead of showHideProgressDialog, then
        // shows a one-button alert. A null or empty message falls back to the generic error
        // string.
        NetgearUtils.hideProgressDialog();
        CustomDialogUtils.customAlertDialogWithGradiantBtn(this, "",
                TextUtils.isEmpty(message) ? getResources().getString(R.string.some_error_occured_please_try) : message,
                getResources().getString(R.string.ok), null, false);
    }

    private void setupSearchListener() {
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // No implementation needed here
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // No implementation needed here
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The query is lower-cased with the default locale before filtering, so "Admin"
                // becomes "admin". How rows are matched is left to the adapter.
                String query = CommonCodeUtils.getText(mEtSearch).toLowerCase(Locale.getDefault());
                if (adapter != null) {
                    adapter.filter(query);
                    // Reads the adapter's isSearchElementNotFound flag right after filter returns.
                    updateEmptyStateOnUiThread(adapter.isSearchElementNotFound);
                }
            }
        });
    }


    private HeaderViewClickListener createHeaderClickListener()
    {
        return new HeaderViewClickListener() {
            @Override
            public void onClickOfHeaderLeftView() {
                // Logs the click, then leaves through onBackPressed.
                NetgearUtils.showLog(tag, "onClickOfHeaderLeftView");
                onBackPressed();
            }

            @Override
            public void onClickOfHeaderRightView() {

            }
        };

    }

    /**
     * update UI for search result not found
     *
     * @param isSearchElementNotFound true if no item matched the search, else false
     */
    private void updateEmptyStateOnUiThread(boolean isSearchElementNotFound) {
        // afterTextChanged already runs on the UI thread, and there runOnUiThread performs the
        // action immediately.
        runOnUiThread(() -> updateNoUserFoundVisibility(isSearchElementNotFound));
    }
}

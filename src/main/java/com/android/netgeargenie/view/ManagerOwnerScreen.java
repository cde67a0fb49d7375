/*
 * Lists the managers or owners linked to the signed-in account and filters the list as the user
 * types; the boolean intent extra "is_user_type_manager" picks which. onCreate runs initView first
 * so the view model and its observers exist before getIntentData starts the API call. The header
 * is built afterwards because its title depends on the extra. A non-empty result becomes
 * DetailsBean rows for the adapter, while an empty result, a false response or a failure switches
 * to a "none associated" message.
 */
package com.android.netgeargenie.view;

import android.app.Activity;
import androidx.lifecycle.ViewModelProvider;
import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.netgeargenie.R;
import com.android.netgeargenie.adapter.ManagerOwnerListRecyclerAdapter;
import com.android.netgeargenie.control.HeaderViewManager;
import com.android.netgeargenie.iclasses.HeaderViewClickListener;
import com.android.netgeargenie.iclasses.onItemClickListener;
import com.android.netgeargenie.models.ManagerOwnerModel;
import com.android.netgeargenie.preference.SessionManager;
import com.android.netgeargenie.utils.NetgearUtils;
import com.android.netgeargenie.view.components.CustomTextInputEditText;
import com.android.netgeargenie.view.components.CustomTextView;
import com.android.netgeargenie.viewmodels.ManagerOwnerScreenViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ManagerOwnerScreen extends BaseActivity implements onItemClickListener {

    private final static String TAG = ManagerOwnerScreen.class.getSimpleName();
    private Activity mActivity;

    @BindView(R.id.mRecyclerList)
    RecyclerView mRecyclerList;
    @BindView(R.id.mEtSearch)
    CustomTextInputEditText mEtSearch;
    @BindView(R.id.mtvNoUserFound)
    CustomTextView mtvNoUserFound;

    private ManagerOwnerListRecyclerAdapter mAdapter;
    private ManagerOwnerScreenViewModel mViewModel;
    /**
     * This is the list the adapter was built with, and updateListdata appends each delivered batch
     * to it rather than replacing it.
     */
    private ArrayList<ManagerOwnerModel.DetailsBean> mUserList = new ArrayList<>();
    /**
     * Stays false, meaning owners, when the intent is null or lacks the extra.
     */
    private boolean isUserTypeManager = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.manager_owner_screen);

        initView();
        getIntentData();
        manageHeaderView();
        assignClick();
    }

    private void getIntentData() {
        Intent mIntent = getIntent();
        if (mIntent != null) {
            if (mIntent.hasExtra("is_user_type_manager")) {
                isUserTypeManager = mIntent.getBooleanExtra("is_user_type_manager", false);
            }
        }
        // The same flag later picks the header title and the failure message, so both match the
        // data requested here.
        if (isUserTypeManager) {
            mViewModel.callGetManagerListApi(SessionManager.getInstance(mActivity).getUserOneCloudID());
        } else {
            mViewModel.callGetOrganizationListApi(SessionManager.getInstance(mActivity).getUserOneCloudID());
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Hides the dashboard's footer and header on every resume, not only the first.
        MainDashBoard.getInstance().manageFooterVisibility(false);
        MainDashBoard.getInstance().manageHeaderVisibility(false);
    }

    private void assignClick() {

        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // filter your list from your input
                String textToSearch = mEtSearch.getText().toString().toLowerCase(Locale.getDefault());
                // The query is lower-cased with the device locale before filtering; the null check
                // covers typing before an adapter exists.
                if (mAdapter != null) mAdapter.filter(textToSearch);
            }
        });
    }

    private void initView() {
        // Must run first so the @BindView fields are set before the recycler view is configured
        // below.
        ButterKnife.bind(this);
        mActivity = this;
        NetgearUtils.statusBarColor(mActivity, true);
        mViewModel = new ViewModelProvider(this).get(ManagerOwnerScreenViewModel.class);
        // Registered with this activity as lifecycle owner, before getIntentData starts a call, so
        // its results reach these handlers.
        setObserver();

        mRecyclerList.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new ManagerOwnerListRecyclerAdapter(mActivity, mUserList, this);
        mRecyclerList.setAdapter(mAdapter);
    }

    private void setObserver() {
        mViewModel.getUserList().observe(this, this::updateListdata);
        mViewModel.onFalseResponse().observe(this, s -> manageViewsOnFailure());
        mViewModel.onFailResponse().observe(this, s -> manageViewsOnFailure());
        mViewModel.getLoaderVisibility().observe(this, integer -> showHideProgressDialog(getString(R.string.please_wait), integer));
        mViewModel.getErrorPopUpCode().observe(this, this::showPopupForSessionInvalidAndNoInternetAccess);
    }

    /**
     * Shared by false responses, failed calls and empty results: hides the search box and list,
     * then shows the message for the requested type.
     */
    private void manageViewsOnFailure() {
        mEtSearch.setVisibility(View.GONE);
        mtvNoUserFound.setVisibility(View.VISIBLE);
        mRecyclerList.setVisibility(View.GONE);
        if (isUserTypeManager) {
            mtvNoUserFound.setText(getResources().getString(R.string.no_manager_is_associated));
        } else {
            mtvNoUserFound.setText(getResources().getString(R.string.no_owner_is_associated));
        }
    }

    private void updateListdata(List<ManagerOwnerModel> mUser) {
        // Null or empty counts as failure. Otherwise the converted rows are appended to mUserList,
        // the same new rows go to adapter.updateList, and search becomes visible only once data
        // exists.
        if (mUser != null && !mUser.isEmpty()) {
            List<ManagerOwnerModel.DetailsBean> details = toDetails(mUser);
            mUserList.addAll(details);
            mAdapter.updateList(details);
            mEtSearch.setVisibility(View.VISIBLE);
        } else {
            manageViewsOnFailure();
        }
    }

    /**
     * The view model hands one ManagerOwnerModel per person; the adapter shows DetailsBean rows.
     */
    private static List<ManagerOwnerModel.DetailsBean> toDetails(List<ManagerOwnerModel> users) {
        // Copies email, first name, last name and organization count into a fresh bean per model,
        // keeping input order; an empty input gives an empty list.
        List<ManagerOwnerModel.DetailsBean> details = new ArrayList<>();
        for (ManagerOwnerModel user : users) {
            ManagerOwnerModel.DetailsBean bean = new ManagerOwnerModel.DetailsBean();
            bean.setEmail(user.getEmail());
            bean.setFirstName(user.getFirstName());
            bean.setLastName(user.getLastName());
            bean.setOrganizationCount(user.getOrganizationCount());
            details.add(bean);
        }
        return details;
    }

    /**
     * Row clicks reported by the adapter are ignored.
     */
    @Override
    public void onItemClick(int position, int sub_position) {

    }

    // Header

    public void manageHeaderView() {
        // Reads isUserTypeManager, so it must run after getIntentData, as onCreate does.
        HeaderViewManager.getInstance().initializeMultiTitleHeaderView(mActivity, null, false, manageHeaderClick());

        if (isUserTypeManager) {
            HeaderViewManager.getInstance().setHeading(true, mActivity.getResources().getString(R.string.Managers));
        } else {
            HeaderViewManager.getInstance().setHeading(true, mActivity.getResources().getString(R.string.Owners));
        }

        HeaderViewManager.getInstance().setSubHeading(false, SessionManager.getInstance(mActivity).getCurrentSelectedNetwork());

        HeaderViewManager.getInstance().setLeftSideHeaderView(true, false, R.drawable.back, "");
        HeaderViewManager.getInstance().setRightSideHeaderView(false, false, R.drawable.add_white, "");
    }


    private HeaderViewClickListener manageHeaderClick() {
        return new HeaderViewClickListener() {
            @Override
            public void onClickOfHeaderLeftView() {
                // Defers to onBackPressed, so the arrow behaves like the system back button.
                NetgearUtils.showLog(TAG, "onClickOfHeaderLeftView");
                mActivity.onBackPressed();
            }

            @Override
            public void onClickOfHeaderRightView() {
            }
        };
    }

}

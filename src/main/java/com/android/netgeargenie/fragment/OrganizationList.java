/*
 * Shows the user's organizations in a paged list with pull-to-refresh and, on a row tap, stores
 * the chosen organization and moves the dashboard on. Requests go through
 * OrganizationListViewModel, whose LiveData results return to updateListdata or to the false, fail
 * and error-code observers. callOrganzationListApi fetches page 0, and onLoadMore fetches the next
 * page once the list is scrolled to its end. The shared flags isAPIAlreadyCalled, boolIsLoadMore
 * and bolEnableLoadMore allow one request at a time, and a next page only after a page of at least
 * 10 rows.
 */
package com.android.netgeargenie.fragment;

import android.app.Activity;
import androidx.lifecycle.ViewModelProvider;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.android.netgeargenie.R;
import com.android.netgeargenie.adapter.OrganizationListRecyclerAdapter;
import com.android.netgeargenie.appcontroller.AppController;
import com.android.netgeargenie.iclasses.RelativeLayoutTouchListener;
import com.android.netgeargenie.iclasses.onItemClickListener;
import com.android.netgeargenie.models.OrganizationListModel;
import com.android.netgeargenie.preference.SessionManager;
import com.android.netgeargenie.utils.CustomDialogUtils;
import com.android.netgeargenie.utils.NetgearUtils;
import com.android.netgeargenie.view.MainDashBoard;
import com.android.netgeargenie.viewmodels.OrganizationListViewModel;
import com.github.nuptboyzhb.lib.SuperSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * ******************************************************************************
 * File        : OrganizationList.java
 * <p>
 * Description : Organization and Location List Screen UI and Functionality implementation
 * <p>
 * ******************************************************************************
 */
public class OrganizationList extends BaseFragment implements onItemClickListener {

    private Activity mActivity;

    private RecyclerView mLvOrganizationList;

    private List<OrganizationListModel> mOrganizationList;
    private View mViewOrganization;
    private OrganizationListRecyclerAdapter mOrganizationListAdapter;
    private ProgressBar mProgressBar;
    private RelativeLayout mRlNoOrganization;
    private RelativeLayout mRlLoadingBar;
    private OrganizationListViewModel mOrganizationViewModel;
    private LinearLayout mLlEmplyOrgList;
    private LinearLayoutManager linearLayoutManager;
    /**
     * boolIsLoadMore is true while a next-page request is pending, so its result is appended
     * instead of replacing the list. bolEnableLoadMore is true only when the last page returned 10
     * or more rows.
     */
    private boolean boolIsLoadMore, bolEnableLoadMore;
    /**
     * Zero-based page index: reset to 0 for a fresh load and raised by one for each load more.
     */
    private int intPageCount;
    private String mStrTag = OrganizationList.class.getSimpleName();
    /**
     * boolFromDashboard comes from the fromDashboard argument and selects back navigation after a
     * row tap. mGetLatestData is set by pull-to-refresh and sent with every later request.
     */
    private boolean boolFromDashboard = false, mGetLatestData;
    /**
     * Guard against overlapping requests; it also blocks row taps while a result may still replace
     * the list.
     */
    private boolean isAPIAlreadyCalled = false;
    private ProgressBar mLoadingProgressBar;
    private SuperSwipeRefreshLayout mSwipeRefreshLayout;

    public OrganizationList() {
        mOrganizationList = new ArrayList<>();
        this.intPageCount = 0;
        this.boolIsLoadMore = false;
        this.bolEnableLoadMore = false;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mViewOrganization = inflater.inflate(R.layout.organization_list, container, false);
        initViews();
        getBundleData();
        assignClick();
        NetgearUtils.statusBarColor(mActivity, true);
        // Loads the first page only when the dashboard's current fragment is an OrganizationList.
        // Passing true lets an offline start show the no-organization view.
        if (MainDashBoard.currentFragment instanceof OrganizationList)
            callOrganzationListApi(true);
        return mViewOrganization;
    }

    /**
     * Depends on initViews having created the swipe layout, list and no-organization view.
     */
    private void assignClick() {
        mSwipeRefreshLayout.setOnPullRefreshListener(new SuperSwipeRefreshLayout.OnPullRefreshListener() {
            @Override
            public void onRefresh() {
                mGetLatestData = true;
                NetgearUtils.showErrorLog(mStrTag, "setOnPullRefreshListener: caled: " + isAPIAlreadyCalled);
                // Passes false, so a refresh while offline shows the popup but not the
                // no-organization view.
                callOrganzationListApi(false);
            }

            @Override
            public void onPullDistance(int distance) {

            }

            @Override
            public void onPullEnable(boolean enable) {

            }
        });
        mLvOrganizationList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Loads more when the last row is visible and its index is above 2. With 10 rows,
                // index 9 equals 10 - 1 and calls onLoadMore; a 3-row list, whose last index is 2,
                // never does. Repeated scroll events are absorbed by the guards inside onLoadMore.
                int lastItemPosition = linearLayoutManager.findLastVisibleItemPosition();
                if (lastItemPosition == linearLayoutManager.getItemCount() - 1) {
                    if (lastItemPosition > 2) {
                        onLoadMore();
                    }
                }
            }
        });

        // Swiping down on the no-organization view retries page 0, but unlike pull-to-refresh it
        // leaves mGetLatestData unchanged.
        mRlNoOrganization.setOnTouchListener(new RelativeLayoutTouchListener(MainDashBoard.getInstance()) {
            @Override
            public void onTopToBottomSwipe() {
                super.onTopToBottomSwipe();
                callOrganzationListApi(false);
            }
        });
    }


    private void getBundleData() {
        Bundle bundle = getArguments();
        if (bundle != null && bundle.containsKey("fromDashboard")) {
            boolFromDashboard = bundle.getBoolean("fromDashboard");
        }
    }

    @Override
    public void onResume() {
        // A request cancelled in onPause may never report back, so the guard is cleared here or it
        // could block every later load.
        isAPIAlreadyCalled = false;
        NetgearUtils.showLog(mStrTag, "OrganizationList onResume ");
        MainDashBoard.getInstance().manageHeaderVisibility(true);
        MainDashBoard.getInstance().manageFooterVisibility(false);
        mProgressBar.setVisibility(View.GONE);
        super.onResume();
    }

    /**
     * When online and nothing is pending, it resets paging, shows the top loaders and requests
     * page 0; a call while a request is pending does nothing. When offline, it clears the guard
     * and loaders, shows popup 0, and shows the no-organization view only when passed true.
     */
    private void callOrganzationListApi(boolean getEmployeeListApi) {
        if (NetgearUtils.isOnline(mActivity)) {
            mRlNoOrganization.setVisibility(View.GONE);
            if (!isAPIAlreadyCalled) {
                intPageCount = 0;
                boolIsLoadMore = false;
                isAPIAlreadyCalled = true;
                mLoadingProgressBar.setVisibility(View.VISIBLE);
                mRlLoadingBar.setVisibility(View.VISIBLE);
                mOrganizationViewModel.callGetOrganizationListApi(SessionManager.getInstance(mActivity).getUserOneCloudID(), false, intPageCount, mGetLatestData);
            }
        } else {
            if (getEmployeeListApi)
                mRlNoOrganization.setVisibility(View.VISIBLE);
            isAPIAlreadyCalled = false;
            resetLoaders();
            showPopupForSessionInvalidAndNoInternetAccess(0);
        }
    }

    @Override
    public void onPause() {
        // Drops requests queued under the shared generic key when the screen pauses.
        cancelAllAPIRequests();
        super.onPause();
    }

    private void cancelAllAPIRequests() {
        AppController.getInstance().cancelPendingRequests("generic_api_request_key");
    }

    /**
     * This method is used to initialize View component
     */
    private void initViews() {
        mActivity = getActivity();
        // The adapter receives this list; later loads build new lists and hand them over through
        // updateList.
        mOrganizationList = new ArrayList<>();

        mOrganizationViewModel = new ViewModelProvider(this).get(OrganizationListViewModel.class);
        setObserver(mOrganizationViewModel);

        mLvOrganizationList = mViewOrganization.findViewById(R.id.mLvOrganizationList);
        linearLayoutManager = new LinearLayoutManager(mActivity);
        mLvOrganizationList.setLayoutManager(linearLayoutManager);
        mOrganizationListAdapter = new OrganizationListRecyclerAdapter(mActivity, mOrganizationList, (pos, action, view) -> onItemClick(pos, action), false);
        mLvOrganizationList.setAdapter(mOrganizationListAdapter);

        Button mBtnGoToPortalPage = mViewOrganization.findViewById(R.id.mBtnGoToPortalPage);
        mLlEmplyOrgList = mViewOrganization.findViewById(R.id.mLlEmplyOrgList);
        mRlNoOrganization = mViewOrganization.findViewById(R.id.mRlNoOrganization);
        mBtnGoToPortalPage.setOnClickListener(view -> openProPortalUrlInBrowser());
        mProgressBar = mViewOrganization.findViewById(R.id.mProgressBar);
        mProgressBar.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(mActivity, R.color.tealish_Green), PorterDuff.Mode.MULTIPLY);
        setSwipeRefreshLayout();
    }

    /**
     * This method is used to load more organization list
     * Check if Internet is available make a request to server to get list
     */
    private void onLoadMore() {
        if (NetgearUtils.isOnline(mActivity)) {
            // Runs only when no next page is pending, the last page was full and no other request
            // is in flight. For example, after a first page of 10 rows, page 1 is requested, and
            // page 2 follows only if page 1 also had 10.
            if (!boolIsLoadMore && bolEnableLoadMore && !isAPIAlreadyCalled) {
                isAPIAlreadyCalled = true;
                // mProgressBar is the load-more indicator, separate from the top loaders used for
                // page 0.
                mProgressBar.setVisibility(View.VISIBLE);
                this.intPageCount++;
                this.boolIsLoadMore = true;
                mOrganizationViewModel.callGetOrganizationListApi(SessionManager.getInstance(mActivity).getUserOneCloudID(), false, this.intPageCount, mGetLatestData);
            }
        } else {
            showPopupForSessionInvalidAndNoInternetAccess(0);
        }
    }

    /**
     * This method is used to set colour and other accessories of refresh layout
     */
    private void setSwipeRefreshLayout() {
        LayoutInflater inflater = (LayoutInflater) mActivity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        // The inflated loading_bar_layout becomes the refresh layout's header; the top loaders
        // come from the fragment's own layout.
        View footerView = inflater.inflate(R.layout.loading_bar_layout, null);

        mRlLoadingBar = mViewOrganization.findViewById(R.id.loading_bar);
        mSwipeRefreshLayout = mViewOrganization.findViewById(R.id.refresh_layout);
        mLoadingProgressBar = mViewOrganization.findViewById(R.id.loading_progress);
        mLoadingProgressBar.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(mActivity, R.color.tealish_Green), PorterDuff.Mode.MULTIPLY);

        mSwipeRefreshLayout.setDefaultCircleBackgroundColor(R.color.transparent);
        mSwipeRefreshLayout.setDefaultCircleProgressColor(R.color.transparent);
        mSwipeRefreshLayout.setDefaultCircleShadowColor(R.color.transparent);
        mSwipeRefreshLayout.setTargetScrollWithLayout(false);
        mSwipeRefreshLayout.setHeaderView(footerView);

    }

    /**
     * It setup observer to get data from the live data
     *
     * @param mOrganizationViewModel
     */
    private void setObserver(OrganizationListViewModel mOrganizationViewModel) {

        // Observers are tied to this fragment's view lifecycle, so updates arrive only while it is
        // active.
        mOrganizationViewModel.getOrganizationList().observe(getViewLifecycleOwner(), this::updateListdata);

        // A false response leaves the list untouched, re-evaluates the empty view and clears the
        // paging flags.
        mOrganizationViewModel.onFalseResponse().observe(getViewLifecycleOwner(), falseResponseMessage -> {
            manageEmptyOrganizationListView();
            manageFooterLoaderVisibility();
        });
        mOrganizationViewModel.onFailResponse().observe(getViewLifecycleOwner(), failResponseMessage -> {
            // A null or empty message falls back to the generic error string before the dialog is
            // shown.
            failResponseMessage = failResponseMessage == null || failResponseMessage.isEmpty() ? mActivity.getResources().getString(R.string.an_error_occurred_while_processing_the_request_try_again) : failResponseMessage;
            CustomDialogUtils.customAlertDialogWithGradiantBtn(mActivity, "", false,
                    failResponseMessage, true, mActivity.getResources().getString(R.string.ok), true,
                    null, true);
            resetLoaders();
            manageFooterLoaderVisibility();
        });
        mOrganizationViewModel.getLoaderVisibility().observe(getViewLifecycleOwner(), visibility ->
                showHideProgressDialog(getString(R.string.please_wait), visibility));

        mOrganizationViewModel.getErrorPopUpCode().observe(getViewLifecycleOwner(), integer -> {
            // error code 3 gets no popup
            if (integer != 3) {
                showPopupForSessionInvalidAndNoInternetAccess(integer);
            }
        });

    }

    private void manageFooterLoaderVisibility() {
        // Load more stays off until a later page of 10 or more rows turns it back on in
        // updateListdata.
        isAPIAlreadyCalled = false;
        boolIsLoadMore = false;
        mProgressBar.setVisibility(View.GONE);
        bolEnableLoadMore = false;
    }

    /**
     * It update list data based on the response.
     * if its emplty array then we remove old data (kept during load more) and will be showing empty [ No data found]
     *
     * @param organizationListModels
     */
    private void updateListdata(List<OrganizationListModel> organizationListModels) {

        if (organizationListModels != null && !organizationListModels.isEmpty()) {
            // Ten rows count as a full page: a 10-row page enables another load more, while a
            // 7-row page marks the end.
            bolEnableLoadMore = organizationListModels.size() >= 10;

            // Outside load more the result replaces the list; during load more it is appended to
            // the rows already shown.
            if (!boolIsLoadMore) {
                mOrganizationList = new ArrayList<>();
            }
            mProgressBar.setVisibility(View.GONE);
            mOrganizationList.addAll(organizationListModels);

        } else {
            // A null or empty response clears every row shown, except during load more.
            if (!boolIsLoadMore) {
                mOrganizationList = new ArrayList<>();
            }
            mProgressBar.setVisibility(View.GONE);
            bolEnableLoadMore = false;
        }
        boolIsLoadMore = false;
        isAPIAlreadyCalled = false;
        // Needed because mOrganizationList may now be a new list that the adapter does not hold
        // yet.
        mOrganizationListAdapter.updateList(mOrganizationList);
        manageEmptyOrganizationListView();
    }

    /**
     * If list is empty then display the layout
     */
    private void manageEmptyOrganizationListView() {
        // Shared by the data and false-response paths, so it also stops the top loaders and
        // refreshes the dashboard header items.
        isAPIAlreadyCalled = false;
        resetLoaders();
        MainDashBoard.getInstance().manageHeaderItemVisibility();

        if (mOrganizationList == null || mOrganizationList.isEmpty()) {
            mLlEmplyOrgList.setVisibility(View.VISIBLE);
        } else {
            mLlEmplyOrgList.setVisibility(View.GONE);
        }
    }

    /**
     * Opens the Insight web portal URL in the browser.
     */
    private void openProPortalUrlInBrowser() {
        String buyUrl = SessionManager.getInstance(mActivity).getInsightWebPortalUrl();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(buyUrl));
        startActivity(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onItemClick(int position, int action) {
        // Only action 1 opens a row, and taps are ignored while a request is pending. Position
        // indexes mOrganizationList directly.
        if (action == 1 && !isAPIAlreadyCalled)
            onClickOfRowItem(mOrganizationList.get(position), position);
    }

    private void onClickOfRowItem(OrganizationListModel organizationListModel, int position) {
        // The selection and the whole list with its position are stored before the dashboard
        // updates the shown network name. The cast requires the host activity to be a
        // MainDashBoard.
        mOrganizationViewModel.saveSelectedOrgNetworkList(organizationListModel);
        mOrganizationViewModel.saveOrganizationList(mOrganizationList, organizationListModel, position);
        ((MainDashBoard) mActivity).updateNetworkName();
        // When opened from the dashboard it goes back there; otherwise the dashboard chooses the
        // next fragment to push.
        if (boolFromDashboard) {
            mActivity.onBackPressed();
        } else {
            MainDashBoard.getInstance().pushFragmentsAccordingToTheTopSelectedFragment();
        }
    }

    private void resetLoaders() {
        // Skips everything while the refresh layout is unset. Otherwise it stops the pull spinner
        // and hides the top loaders, but leaves the load-more bar as it is.
        if (mSwipeRefreshLayout != null) {
            if (mSwipeRefreshLayout.isRefreshing()) {
                mSwipeRefreshLayout.setRefreshing(false);
            }
            mRlLoadingBar.setVisibility(View.GONE);
            mLoadingProgressBar.setVisibility(View.GONE);
        }
    }
}

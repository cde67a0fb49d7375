/*
 * Fragment that shows a paged list of organizations and lets the user pick, add, edit or delete
 * one, with a banner when the billing account is locked or in a grace period. Fetches go through
 * the injected OrganizationViewModel: its list LiveData feeds onOrganizationsLoaded and its
 * error-code LiveData feeds handleErrorCode, while MonthlyUsageBillingVM's account-status LiveData
 * drives the banners. The flags isLoading, isLoadingMore, hasMoreData and pageNumber are shared by
 * the first-page load, pull-to-refresh and the scroll-triggered next-page load, so a new fetch is
 * not started while one is marked in progress. After each result, updateEmptyState shows one of
 * three views: the empty-organization prompt, the add-network prompt for a just-created
 * organization, or the list itself.
 */
package com.android.netgeargenie.pro.organization;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.android.netgeargenie.R;
import com.android.netgeargenie.adapter.OrganizationListRecyclerAdapter;
import com.android.netgeargenie.appcontroller.AppController;
import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.fragment.BaseFragment;
import com.android.netgeargenie.iclasses.ChoiceDialogClickListener;
import com.android.netgeargenie.iclasses.RelativeLayoutTouchListener;
import com.android.netgeargenie.models.OrganizationListModel;
import com.android.netgeargenie.pro.ProInfoNavigator;
import com.android.netgeargenie.subscription.monthlyusagebilling.MUBAccountStatusModel;
import com.android.netgeargenie.subscription.monthlyusagebilling.MonthlyUsageBillingVM;
import com.android.netgeargenie.utils.CommonCodeUtils;
import com.android.netgeargenie.utils.CustomDialogUtils;
import com.android.netgeargenie.utils.NetgearUtils;
import com.android.netgeargenie.view.AddNetworkScreen;
import com.android.netgeargenie.view.MainDashBoard;
import com.android.netgeargenie.view.components.CustomButton;
import com.android.netgeargenie.view.components.CustomTextView;
import com.android.netgeargenie.view.components.SuperSwipeRefreshLayout;

import dagger.android.support.AndroidSupportInjection;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

public class OrganizationList extends BaseFragment implements ProInfoNavigator, OrganizationListRecyclerAdapter.OnItemClick {

    /**
     * Set to true before opening the add or edit screen and when a delete is confirmed. Once it is
     * true, every later onResume of this fragment reloads the list from page 0.
     */
    public static boolean isFromAddEditOrg;
    private final String tag = OrganizationList.class.getSimpleName();
    @BindView(R.id.mTvSkip)
    CustomTextView mTvSkip;
    @BindView(R.id.mLlEmptyNwList)
    LinearLayout mLlEmptyNwList;
    @BindView(R.id.mTvBanner)
    CustomTextView mTvBanner;
    @BindView(R.id.mBtnAddLocation)
    CustomButton mBtnAddLocation;
    @BindView(R.id.mRlNoOrganization)
    RelativeLayout mRlNoOrganization;
    @BindView(R.id.refresh_layout)
    SuperSwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.mLlEmptyOrgList)
    LinearLayout mLlEmptyOrgList;
    @BindView(R.id.mBtnAddOrg)
    CustomButton mBtnAddOrg;
    /**
     * The list handed to the adapter. A fresh load replaces it with a new ArrayList, and a
     * next-page result is appended to it. Every assignment uses ArrayList, which the Serializable
     * cast in onAddOrganizationClick relies on.
     */
    private List<OrganizationListModel> organizationListModels = new ArrayList<>();
    private LinearLayoutManager layoutManager;
    private OrganizationListRecyclerAdapter adapter;
    /**
     * Set only by the pull-to-refresh listener. It is then passed through to every later fetch,
     * including next-page fetches.
     */
    private boolean isPullToRefresh;
    private Activity activity;
    private Unbinder unbinder;
    private boolean isFromDashboard = false;

    @BindView(R.id.mLvOrganizationList)
    RecyclerView mLvOrganizationList;
    @BindView(R.id.mProgressBar)
    ProgressBar mProgressBar;
    @BindView(R.id.loading_progress)
    ProgressBar mLoadingProgressBar;

    /**
     * isLoading blocks a new fetch while one is pending. isLoadingMore marks the pending fetch as
     * a next page, so its result is appended rather than replacing the list.
     */
    private boolean isLoading = false;
    private boolean isLoadingMore = false;
    /**
     * hasMoreData is true when the last non-empty page held at least 10 items. pageNumber is the
     * zero-based page last requested.
     */
    private boolean hasMoreData = false;
    private int pageNumber = 0;

    @BindView(R.id.rlAccountLockBanner)
    RelativeLayout rlAccountLockBanner;

    @BindView(R.id.tvAccountLockMsg)
    CustomTextView tvAccountLockMsg;

    /**
     * Cleared when the account status reports a lock. While it is false, tapping a row no longer
     * selects the organization.
     */
    private boolean isAccountUnlocked = true;

    @BindView(R.id.loading_bar)
    RelativeLayout mRlLoadingBar;

    @Inject
    DataManager dataManager;

    @Inject
    OrganizationViewModel viewModel;

    @Inject
    MonthlyUsageBillingVM monthlyUsageBillingVM;

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Fills the @Inject fields. This must run first because initViews uses viewModel straight
        // away.
        AndroidSupportInjection.inject(this);
        View view = inflater.inflate(R.layout.organization_list, container, false);

        // Binds the @BindView fields that every later step touches. onDestroyView releases the
        // binding.
        unbinder = ButterKnife.bind(this, view);
        initViews();
        getBundleData();
        setupListeners();

        observeLiveData();

        NetgearUtils.statusBarColor(activity, true);
        NetgearUtils.airshipEventTracker(false);
        // The first fetch and the account-status check run only when the dashboard reports this
        // class as its current fragment.
        if (MainDashBoard.currentFragment instanceof OrganizationList) {
            loadOrganizations(true);
            checkAccountStatus();
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view bindings. hideLoading and resetLoadingState null-check views so that
        // calls arriving afterwards do nothing.
        unbinder.unbind();
    }

    /**
     * isFromDashboard stays false when there are no arguments or the key is absent. It decides
     * whether selecting an organization pops back or pushes the next fragment.
     */
    private void getBundleData() {
        Bundle mBundle = getArguments();
        if (mBundle != null && mBundle.containsKey("fromDashboard")) {
            isFromDashboard = mBundle.getBoolean("fromDashboard");
        }
    }

    /**
     * Caches the host activity for later use and attaches the adapter to the same list instance
     * the field holds. Later replacements of the list reach the adapter through updateList.
     */
    private void initViews() {
        activity = getActivity();
        organizationListModels = new ArrayList<>();

        viewModel.setNavigator(this);
        observeViewModel(viewModel);

        layoutManager = new LinearLayoutManager(activity);
        mLvOrganizationList.setLayoutManager(layoutManager);
        adapter = new OrganizationListRecyclerAdapter(activity, organizationListModels, this, false);
        mLvOrganizationList.setAdapter(adapter);
        CommonCodeUtils.setColorFilter(mProgressBar.getIndeterminateDrawable(), ContextCompat.getColor(activity, R.color.tealish_Green));
        setupSwipeRefresh();
    }

    /**
     * The observers are tied to the view lifecycle, so they stop delivering once the view is
     * destroyed.
     */
    private void observeViewModel(OrganizationViewModel viewModel) {
        viewModel.getOrganizationList().observe(getViewLifecycleOwner(), this::onOrganizationsLoaded);
        viewModel.getErrorPopupCode().observe(getViewLifecycleOwner(), this::handleErrorCode);
    }

    /**
     * Makes the built-in refresh circle fully transparent and installs the inflated
     * loading_bar_layout as the pull header in its place.
     */
    private void setupSwipeRefresh() {
        final LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View headerView = inflater.inflate(R.layout.loading_bar_layout, null);
        CommonCodeUtils.setColorFilter(mLoadingProgressBar.getIndeterminateDrawable(), ContextCompat.getColor(activity, R.color.tealish_Green));
        mSwipeRefreshLayout.setDefaultCircleBackgroundColor(R.color.transparent);
        mSwipeRefreshLayout.setDefaultCircleProgressColor(R.color.transparent);
        mSwipeRefreshLayout.setDefaultCircleShadowColor(R.color.transparent);
        mSwipeRefreshLayout.setTargetScrollWithLayout(false);
        mSwipeRefreshLayout.setHeaderView(headerView);
    }


    /**
     * The outer null check skips all work once the views have been unbound.
     */
    private void hideLoading() {
        if (mSwipeRefreshLayout != null) {
            if (mSwipeRefreshLayout.isRefreshing()) {
                mSwipeRefreshLayout.setRefreshing(false);
            }
            mRlLoadingBar.setVisibility(View.GONE);
            mLoadingProgressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Three triggers load data: a pull on the list refreshes page 0, scrolling to the end asks for
     * the next page, and a top-to-bottom swipe on the no-organization layout reloads.
     */
    private void setupListeners() {
        mSwipeRefreshLayout.setOnPullRefreshListener(new SuperSwipeRefreshLayout.OnPullRefreshListener() {
            @Override
            public void onRefresh() {
                isPullToRefresh = true;
                NetgearUtils.showErrorLog(tag, "setOnPullRefreshListener: called: " + isLoading);
                loadOrganizations(false);
            }

            @Override
            public void onPullEnable(boolean enable) {
            }


            @Override
            public void onPullDistance(int distance) {

            }
        });


        mLvOrganizationList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NotNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The next page is requested when the last adapter position is visible and lies
                // past index 2. For example, with 10 items, seeing position 9 triggers it, while a
                // 3-item list (last index 2) never does. loadNextPage applies the remaining
                // guards.
                int currentItems = layoutManager.findLastVisibleItemPosition();
                boolean isLastItem = (currentItems == layoutManager.getItemCount() - 1);
                if (isLastItem && currentItems > 2) {
                    loadNextPage();
                }
            }
        });
        mRlNoOrganization.setOnTouchListener(new RelativeLayoutTouchListener(MainDashBoard.getInstance()){
            @Override
            public void onTopToBottomSwipe() {
                super.onTopToBottomSwipe();
                loadOrganizations(false);
            }
        });
    }

    /**
     * The result comes back through the observers registered in observeLiveData. When offline, the
     * popup with code 0 is shown instead.
     */
    private void checkAccountStatus() {
        if (isOnline()) {
          monthlyUsageBillingVM.callAccountStatusApi();
        } else {
            showPopupForSessionInvalidAndNoInternetAccess(0);
        }
    }

    /**
     * Always restarts at page 0 and hides all three content views until a result arrives. If
     * isLoading is already set, the views are hidden but no new fetch starts. The list is replaced
     * with a new empty one, so an empty first page ends in the empty-organization view.
     */
    private void loadOrganizations(boolean isFromOnOpen) {
        if (NetgearUtils.isOnline(activity)) {
            mLlEmptyOrgList.setVisibility(View.GONE);
            mLvOrganizationList.setVisibility(View.GONE);
            mLlEmptyNwList.setVisibility(View.GONE);
            if (!isLoading) {
                pageNumber = 0;
                isLoading = true;
                mLoadingProgressBar.setVisibility(View.VISIBLE);
                mRlLoadingBar.setVisibility(View.VISIBLE);
                if (pageNumber == 0) {
                    organizationListModels = new ArrayList<>();
                }
                viewModel.fetchOrganizationList(pageNumber, isPullToRefresh);
            }
        } else {

            // When offline, the no-organization layout is shown only for an initial open. The
            // loading state is cleared and popup code 0 is shown.
            if (isFromOnOpen) mRlNoOrganization.setVisibility(View.VISIBLE);
            isLoading = false;
            hideLoading();
            showPopupForSessionInvalidAndNoInternetAccess(0);
        }
        MainDashBoard.getInstance().manageHeaderItemVisibility();
    }

    private void observeLiveData() {

        monthlyUsageBillingVM.getAccountStatusSuccessLiveData().observe(getViewLifecycleOwner(), this::handleAccountStatus);
        monthlyUsageBillingVM.getAccountStatusFailLiveData().observe(getViewLifecycleOwner(), this::showFailMessage);
        monthlyUsageBillingVM.getErrorPopupCode().observe(getViewLifecycleOwner(), this::showPopupForSessionInvalidAndNoInternetAccess);
        // The Boolean carried by actionSuccess is passed as isFromOnOpen, so each emission reloads
        // from page 0.
        viewModel.actionSuccess.observe(getViewLifecycleOwner(), this::loadOrganizations);
    }

    /**
     * An accountStatus of "0" with a dueStatus of "1" locks the account, which shows the red
     * banner and blocks selection. An accountStatus of "2" with a dueStatus of "1" only shows the
     * grace banner. Any other combination leaves the banner as it was.
     */
    private void handleAccountStatus(MUBAccountStatusModel response) {
        if (response != null) {
            if ("0".equalsIgnoreCase(response.getDetails().getAccountStatus()) && "1".equalsIgnoreCase(response.getDetails().getDueStatus())) {
                isAccountUnlocked = false;
                showAccountLockBanner(response);
            } else if ("2".equalsIgnoreCase(response.getDetails().getAccountStatus()) && "1".equalsIgnoreCase(response.getDetails().getDueStatus())) {
                showGracePeriodBanner(response);
            }
        }
    }

    private void showGracePeriodBanner(MUBAccountStatusModel response) {
        String message = String.format(getString(R.string.mub_grace_period_message), NetgearUtils.convertTimeStampToDate(response.getDetails().getGraceStartDate(), ""), response.getDetails().getGracePeriod());
        // For user role "2" a different message replaces the default one, formatted with the same
        // grace start date and period.
        if ("2".equals(dataManager.getUserRole())) {
            message = String.format(getString(R.string.your_insight_pro_account_is_expired), NetgearUtils.convertTimeStampToDate(response.getDetails().getGraceStartDate(), ""), response.getDetails().getGracePeriod());
        }
        tvAccountLockMsg.setText(message);
        rlAccountLockBanner.setVisibility(View.VISIBLE);
        rlAccountLockBanner.setBackgroundColor(ContextCompat.getColor(activity, R.color.grace_banner_color));
    }

    /**
     * Builds the lock message, then a due clause, a blank line and the payment hint. A due amount
     * of 0 selects the wording without an amount. For user role "2" the whole text is replaced by
     * a single string.
     */
    private void showAccountLockBanner(MUBAccountStatusModel response) {
        StringBuilder messageBuilder = new StringBuilder(getString(R.string.mub_account_lock_message));

        if (response.getDetails().getDueAmount() == 0) {
            messageBuilder.append(getString(R.string.mub_pay_dues_without_amount_message));
        } else {

            messageBuilder.append(String.format(getString(R.string.mub_pay_dues_with_amount_message), String.valueOf(response.getDetails().getDueAmount())));
        }
        messageBuilder.append("\n\n").append(getString(R.string.visit_wp_to_retry_or_update_payment_method));

        String message = messageBuilder.toString();
        if ("2".equals(dataManager.getUserRole())) {
            message = getString(R.string.your_insight_pro_account_is_locked);
        }
        tvAccountLockMsg.setText(message);
        rlAccountLockBanner.setVisibility(View.VISIBLE);
        rlAccountLockBanner.setBackgroundColor(ContextCompat.getColor(activity, R.color.reddishPink));
    }

    /**
     * Results of 10 or more keep paging open: a 10-item page sets hasMoreData to true, a 7-item
     * page sets it to false. A null or empty result stops paging and leaves the current list
     * untouched. Otherwise the list is replaced on a fresh load and appended to on a next page.
     */
    private void onOrganizationsLoaded(List<OrganizationListModel> organizations) {
        hideLoading();
        if (organizations == null || organizations.isEmpty()) {
            hasMoreData = false;
        } else {
            hasMoreData = organizations.size() >= 10;
            if (!isLoadingMore) {
                organizationListModels = new ArrayList<>();
            }
            mProgressBar.setVisibility(View.GONE);
            organizationListModels.addAll(organizations);
        }

        // Both flags are cleared whatever the outcome, so the next pull or scroll can fetch again.
        isLoadingMore = false;
        isLoading = false;
        adapter.updateList(organizationListModels);
        adapter.notifyDataSetChanged();
        updateEmptyState();
    }

    /**
     * Opens the add screen only when NetgearUtils.isWritable allows it, passing the current list
     * along with it.
     */
    private void onAddOrganizationClick(View view){
        if (NetgearUtils.isWritable(activity, true)) {
            isFromAddEditOrg = true;
            Intent mIntent = new Intent(activity, AddEditOrganization.class);
            mIntent.putExtra("headerTitle", getResources().getString(R.string.add_organization));
            mIntent.putExtra("organizationList", (Serializable) organizationListModels);
            activity.startActivity(mIntent);
        }
    }

    private void handleErrorCode(Integer code) {
        // Error code 3 skips the popup, but the empty-state and loading resets still run.
        if (code.intValue() != 3) {
            showPopupForSessionInvalidAndNoInternetAccess(code);
        }
        updateEmptyState();
        resetLoadingState();
    }

    /**
     * Also clears isLoading and hides the spinners. MainDashBoard.isNeedToHideAddIcon is set in
     * each branch before manageHeaderItemVisibility is called at the end.
     */
    private void updateEmptyState() {
        isLoading = false;
        hideLoading();
        if (organizationListModels != null && organizationListModels.isEmpty()) {
            MainDashBoard.isNeedToHideAddIcon = true;
            mLlEmptyOrgList.setVisibility(View.VISIBLE);
            mLvOrganizationList.setVisibility(View.GONE);
            mLlEmptyNwList.setVisibility(View.GONE);
            mBtnAddOrg.setOnClickListener(this::onAddOrganizationClick);
        } else if (SharedData.getInstance().isFreshlyCreated()) {
            mLlEmptyOrgList.setVisibility(View.GONE);
            mLvOrganizationList.setVisibility(View.GONE);
            mLlEmptyNwList.setVisibility(View.VISIBLE);
            MainDashBoard.isNeedToHideAddIcon = true;
            if (organizationListModels != null && organizationListModels.size() > 1) {
                String bannerText = String.format(getString(R.string.organization_successfully_created), organizationListModels.get(1).getName());
                mTvBanner.setText(bannerText);
            }
            mBtnAddLocation.setOnClickListener(this::onClick);
            mTvSkip.setOnClickListener(this::onClick);
        } else {
            MainDashBoard.isNeedToHideAddIcon = false;
            mLlEmptyOrgList.setVisibility(View.GONE);
            mLvOrganizationList.setVisibility(View.VISIBLE);
            mLlEmptyNwList.setVisibility(View.GONE);
            // Coming from network creation with at least two entries selects the entry at index 1
            // automatically.
            if (SharedData.getInstance().isFromCreateNetwork() && organizationListModels.size() > 1) {
                selectOrganization(organizationListModels.get(1), 1);
            }
        }
        MainDashBoard.getInstance().manageHeaderItemVisibility();
    }

    /**
     * Sets hasMoreData to false, so scroll-triggered paging stays off until a full page arrives
     * again.
     */
    private void resetLoadingState() {
        isLoading = false;
        isLoadingMore = false;
        if (mProgressBar != null) mProgressBar.setVisibility(View.GONE);
        hasMoreData = false;
    }


    @OnClick({R.id.mTvSkip, R.id.mBtnAddLocation})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mBtnAddLocation:
                // The entry at index 1 is saved, and its id is sent to AddNetworkScreen when the
                // list holds at least two entries. Without that entry, the screen still opens,
                // with no ORGID extra.
                if (!organizationListModels.isEmpty() && organizationListModels.size() > 1) {
                    viewModel.saveNetworkList(organizationListModels.get(1));
                }

                Intent mIntent = new Intent(activity, AddNetworkScreen.class);
                mIntent.putExtra("fromScreen", "organizationListScreen");
                if (organizationListModels != null && organizationListModels.size() > 1) {
                    mIntent.putExtra("ORGID", organizationListModels.get(1).getOrgId());
                }
                activity.startActivity(mIntent);
                break;
            case R.id.mTvSkip:
                mLvOrganizationList.setVisibility(View.VISIBLE);
                mLlEmptyOrgList.setVisibility(View.GONE);
                mLlEmptyNwList.setVisibility(View.GONE);
                loadOrganizations(false);
                // Clearing the flag makes later updateEmptyState calls fall through to the plain
                // list branch.
                SharedData.getInstance().setFreshlyCreated(false);
                break;
        }
    }


    @Override
    public void onItemClick(int position, int actionId, View view) {
        // Edit is not gated by NetgearUtils.isWritable, while delete is. Any other view selects
        // the row only when actionId is 1, the account is unlocked and no load is pending.
        switch (view.getId()) {
            case R.id.mTvEditOrg:
                isFromAddEditOrg = true;
                openEditScreen(position);
                break;
            case R.id.mTvDeleteOrg:
                if (NetgearUtils.isWritable(activity, true)) {
                    deleteOrganization(position);

                }
                break;
            default:
                if (isAccountUnlocked && actionId == 1 && !isLoading) {
                    selectOrganization(organizationListModels.get(position), position);
                }
                break;
        }
    }

    /**
     * Stores the choice through the view model and refreshes the dashboard's network name. It
     * requires the host activity to be a MainDashBoard. It then either returns to the dashboard or
     * pushes the next fragment.
     */
    private void selectOrganization(OrganizationListModel model, int position) {
        viewModel.saveNetworkList(model);
        viewModel.cacheOrganizations(organizationListModels, model, position);
        ((MainDashBoard) activity).updateNetworkName();
        if (isFromDashboard) {
            activity.onBackPressed();
        } else {
            MainDashBoard.getInstance().pushFragmentsAccordingToTheTopSelectedFragment();
        }
    }

    /**
     * The position is captured when the dialog opens, so the id is read from whatever entry is at
     * that index when the user confirms.
     */
    private void deleteOrganization(final int position) {
        CustomDialogUtils.customChoiceDialogWithCross(activity, activity.getString(R.string.delete_organization), activity.getString(R.string.are_you_sure_you_want_delete_this_organization), activity.getString(R.string.delete), activity.getString(R.string.no_dont_delete), new ChoiceDialogClickListener() {
            @Override
            public void onClickOfPositive() {
                isFromAddEditOrg = true;
                if (NetgearUtils.isOnline(activity)) {
                    showHideProgressDialog(getString(R.string.please_wait), 0);
                    viewModel.deleteOrganization2(organizationListModels.get(position).getOrgId());
                } else {
                    showPopupForSessionInvalidAndNoInternetAccess(0);
                }
            }

            @Override
            public void onClickOfNegative() {

            }
        }, true, true);
    }

    /**
     * Only the organization id is passed along; the edit screen receives no list.
     */
    private void openEditScreen(int position) {
        Intent mIntent = new Intent(activity, AddEditOrganization.class);
        mIntent.putExtra("headerTitle", activity.getResources().getString(R.string.edit_organization));
        mIntent.putExtra("isEditOrg", true);
        mIntent.putExtra("ORGID", organizationListModels.get(position).getOrgId());
        activity.startActivity(mIntent);
    }

    /**
     * pageNumber is incremented before the fetch. For example, after page 0 returns 10 items, the
     * first scroll to the end requests page 1. While offline, every scroll to the end shows the
     * popup again.
     */
    private void loadNextPage() {
        if (NetgearUtils.isOnline(activity)) {
            if (!isLoadingMore && hasMoreData && !isLoading) {
                isLoading = true;
                mProgressBar.setVisibility(View.VISIBLE);
                pageNumber++;
                isLoadingMore = true;
                viewModel.fetchOrganizationList(pageNumber, isPullToRefresh);
            }
        } else {
            showPopupForSessionInvalidAndNoInternetAccess(0);
        }
    }

    /**
     * Failure callback from the view model's navigator. It resets the view the same way an error
     * code does.
     */
    @Override
    public void manageFailResponse() {
        updateEmptyState();
        resetLoadingState();
    }

    @Override
    public void onPause() {
        // Cancels every request tagged generic_api_request_key before the fragment pauses.
        cancelGenericApiRequests();
        super.onPause();

    }

    @Override
    public void onResume() {
        // Cleared here because a request cancelled in onPause may never deliver the result that
        // would clear it. Without this, the reload below could be skipped.
        isLoading = false;
        if (isFromAddEditOrg) {
            loadOrganizations(true);
            adapter.notifyDataSetChanged();
        } else {
            NetgearUtils.showLog(tag,"OrganizationList onResume ");
            MainDashBoard.getInstance().manageHeaderVisibility(true);
            mProgressBar.setVisibility(View.GONE);
        }

        MainDashBoard.getInstance().manageFooterVisibility(false);
        super.onResume();
    }

    @Override
    public void showWarningPopUpOnApi(String message) {

        if (activity != null && !activity.isFinishing()) {
            // An empty or null message falls back to the generic error text. The dialog is skipped
            // when the activity is gone or finishing, but the loading state is reset either way.
            message = TextUtils.isEmpty(message) ? activity.getResources().getString(R.string.an_error_occurred_while_processing_the_request_try_again) : message;
            CustomDialogUtils.customAlertDialogWithGradiantBtn(activity,
                    "", message, activity.getResources().getString(R.string.ok), null, true);
        }

        hideLoading();
        resetLoadingState();
    }

    private void showFailMessage(String message) {
        showMessageOneButtonNoClickListener(message, getString(R.string.ok));
    }

    private void cancelGenericApiRequests() {
        AppController.getInstance().cancelPendingRequests("generic_api_request_key");
    }
}

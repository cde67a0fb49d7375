/*
 * Shows the user's support cases in a two-tab pager, open and closed, inside a pull-to-refresh
 * layout. onCreateView reads the arguments, builds the views, sets up the host activity's toolbar
 * according to the integer source argument, fetches cases from the server and attaches the pager.
 * onResume then either fetches again or refilters the tickets already held. A fetch fills
 * ticketList, and updateCases keeps the tickets whose registration ID matches a product ID, sorts
 * them and splits them by status into openTickets and closeTickets, which the public getters
 * expose. A filter dialog lets the user pick product IDs, which come back through
 * getSelectedProductId, and reruns the same split.
 */
package netgear.support.com.support_sdk.fragments;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import netgear.support.com.support_sdk.R;
import netgear.support.com.support_sdk.Sp_SupportSDKInit;
import netgear.support.com.support_sdk.activities.Sp_CommunityDiscussionActivity;
import netgear.support.com.support_sdk.activities.Sp_LandingActivity;
import netgear.support.com.support_sdk.activities.Sp_OpenSearchlistActivity;
import netgear.support.com.support_sdk.activities.Sp_SupportPageActivity;
import netgear.support.com.support_sdk.adapters.Sp_AllCasesFilterAdapter;
import netgear.support.com.support_sdk.adapters.Sp_AllCasesViewPagerAdapter;
import netgear.support.com.support_sdk.beans.Sp_CaseCustomer;
import netgear.support.com.support_sdk.beans.Sp_CustomerGetProductModel;
import netgear.support.com.support_sdk.beans.Sp_ViewTicketModel;
import netgear.support.com.support_sdk.custom_views.CustomFontTextView;
import netgear.support.com.support_sdk.interfaces.SP_APIInterface;
import netgear.support.com.support_sdk.interfaces.SP_AllCasesFilterLisetener;
import netgear.support.com.support_sdk.interfaces.Sp_OcApi_responseHandler;
import netgear.support.com.support_sdk.interfaces.Sp_OkCancelCallbackInterface;
import netgear.support.com.support_sdk.interfaces.Sp_UpdateCaseInfoListener;
import netgear.support.com.support_sdk.response.Sp_GetCasesListResponse;
import netgear.support.com.support_sdk.utils.Sp_NetgearRetrofitClient;
import netgear.support.com.support_sdk.utils.Sp_Utility;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * This class is responsible for launching fragment for all type of cases from
 * various scenarios.
 */
public class Sp_AllCasesFragment extends Fragment implements SP_AllCasesFilterLisetener {

    /**
     * Tag passed to the error log calls in this class.
     */
    public static String TAG = Sp_AllCasesFragment.class.getName();
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private ArrayList<String> tabTitles;
    private Context context;
    private View rootView;
    private SwipeRefreshLayout swipeRefresh;
    /**
     * Checked by the pull-to-refresh listener to decide between starting getCases and just
     * stopping the spinner.
     */
    private boolean isFetching = false;
    /**
     * Replaced in place by setupToolbar (sources 1 and 2) and by a successful fetch, so the list
     * object created in initViews stays the same.
     */
    private List<Sp_ViewTicketModel> ticketList; //Get complete list of fetched tickets.
    private List<Sp_ViewTicketModel> openTickets; //Get complete list of open tickets.
    private List<Sp_ViewTicketModel> closeTickets; //Get complete list of close tickets.
    /**
     * Product IDs used as the default filter when the user has selected none. onResume reloads
     * them from shared preferences, and source 2 narrows them to the single registration ID.
     */
    private List<String> productIds;
    private List<Sp_CustomerGetProductModel> productList;
    /**
     * A non-empty value also makes initViews shrink the parent layout to the bottom-fragment
     * height.
     */
    private String registrationId = null;//Used to store registration id of a particular product.
    private Sp_UpdateCaseInfoListener updateListener;
    private boolean fromGuidedAssistance = false;
    private Sp_AllCasesViewPagerAdapter pagerAdapter;
    private Sp_AllCasesFilterAdapter filterAdapter;
    /**
     * Product IDs chosen in the filter dialog. When it is non-empty, updateCases uses it instead
     * of its own argument.
     */
    private List<String> selectedProductIds;
    /**
     * Set by opening the filter dialog with products or by the adapter's callback. The Apply
     * button only filters while it is true and resets it afterwards.
     */
    public boolean isFilterUpdate = false;
    private boolean filterUpdated = false;
    /**
     * Result of the last updateCases run, sorted. It is a new list on each run, so
     * getTempCasesList returns only the latest one.
     */
    private List<Sp_ViewTicketModel> filteredCases;
    /**
     * Set only for source 2, from the product at the "item" argument's index in the landing
     * activity's product list.
     */
    @Nullable
    private String serialNumber = "";
    @Nullable
    private String familyGroup = "";
    private boolean ticketsLoaded = false;
    /**
     * Chooses the host activity and data path: 1 and 2 take tickets and products from
     * Sp_LandingActivity, 3 is Sp_OpenSearchlistActivity, 5 is Sp_SupportPageActivity, 6 is
     * Sp_CommunityDiscussionActivity. Any other value only logs.
     */
    private int source = 0;
    private Sp_CaseCustomer customer;
    /**
     * Rebuilt from the customer in each successful response. It becomes an empty builder if
     * updateCases runs while it is still null.
     */
    public StringBuilder customerName;
    public boolean filterApplied = false;


    /**
     * Method to enable/disable refresh feature
     *
     * @param isEnabled : contains value for enable/disable refresh feature.
     */
    private void setRefreshEnabled(boolean isEnabled) {
        // The null check lets the pager's scroll listener call this safely before initViews has
        // found the refresh layout.
        if (swipeRefresh != null) {
            swipeRefresh.setEnabled(isEnabled);
        }
    }

    /**
     * Method to sort the cases by their natural order
     *
     * @param filteredKeptCaseList : list containing case data.
     */
    private void sortTickets(@NonNull List<Sp_ViewTicketModel> filteredKeptCaseList) {
        // Uses the natural ordering that Sp_ViewTicketModel defines through Comparable, and sorts
        // the list in place.
        Collections.sort(filteredKeptCaseList);
    }

    /**
     * Filters the tickets by the selected product ids, or by the given ones if none
     * are selected, and splits them into open and closed tickets.
     */
    private void updateCases(List<String> productIds) {
        // A new list is made even when the visibility check below fails. In that case
        // getTempCasesList returns an empty list while the open and closed lists keep their
        // earlier contents.
        filteredCases = new ArrayList<>();
        List<String> prodIds = new ArrayList<>();
        // The copy is read, not the parameter, so the dialog selection overrides the argument
        // whenever it is non-empty.
        prodIds.addAll(selectedProductIds);
        // Nothing is filtered while the fragment is not visible, which prevents the lists from
        // changing under a hidden pager.
        if (isVisible() && context != null) {
            if (ticketList != null) {
                if (!prodIds.isEmpty()) {
                    // This is only ever set to true here. An empty selection later does not clear
                    // it.
                    filterApplied=true;
                    // Matching trims and ignores case, so " ab12 " matches "AB12". The outer loop
                    // runs over IDs, so an ID listed twice adds its tickets twice, and tickets are
                    // grouped by ID until the sort below reorders them.
                    for (int j = 0; j < prodIds.size(); j++) {
                        for (int i = 0; i < ticketList.size(); i++) {
                            if (ticketList.get(i) != null && ticketList.get(i).getRegistrationID() != null && prodIds.get(j).trim().equalsIgnoreCase(ticketList.get(i).getRegistrationID().trim())) {
                                filteredCases.add(ticketList.get(i));
                            }
                        }

                    }
                } else {
                    // Default path: with no selection, the caller's list is used, usually
                    // productIds or the registration ID for source 2.
                    for (int j = 0; j < productIds.size(); j++) {
                        for (int i = 0; i < ticketList.size(); i++) {
                            if (ticketList != null && ticketList.get(i) != null && ticketList.get(i).getRegistrationID() != null && productIds.get(j).trim().equalsIgnoreCase(ticketList.get(i).getRegistrationID().trim())) {
                                filteredCases.add(ticketList.get(i));
                            }
                        }

                    }

                }
                sortTickets(filteredCases);
                ticketsLoaded = true;
                if(customerName==null){
                    customerName=new StringBuilder();
                }
                // Both lists are cleared in place rather than replaced, so any holder of the list
                // returned by getOpenTicketList or getCloseTicketList sees the new contents. When
                // ticketList is empty, both lists end up empty.
                openTickets.clear();
                closeTickets.clear();

                if (filteredCases != null && !filteredCases.isEmpty()) {
                    for (int i = 0; i < filteredCases.size(); i++) {
                        // A ticket with a null or empty status is put in neither list, though it
                        // stays in filteredCases.
                        if (filteredCases.get(i) != null && filteredCases.get(i).getStatus() != null && !filteredCases.get(i).getStatus().isEmpty()) {
                            // Any status containing "close" after lower-casing counts as closed.
                            // For example, "Closed" and "CLOSED - RESOLVED" go to closeTickets,
                            // and "Open" or "Pending" go to openTickets.
                            if (!filteredCases.get(i).getStatus().toLowerCase().contains("close")) {
                                openTickets.add(filteredCases.get(i));
                            } else {
                                closeTickets.add(filteredCases.get(i));
                            }
                        }
                    }
                } else {
                    Sp_Utility.showErrorLog(TAG, "updateCases: ticket list is empty");
                }
            }
        }
    }

    /**
     * Initialisation of views and listeners.
     */
    private void initViews() {
        // rootView must already be inflated, because every lookup here and in adjustParentLayout
        // reads from it.
        swipeRefresh = rootView.findViewById(R.id.swipe_refresh);
        tabLayout = rootView.findViewById(R.id.tabLayout_all_cases);
        viewPager = rootView.findViewById(R.id.view_pager_all_cases);
        // These lists are created fresh on each view creation, and setupToolbar and updateCases
        // fill them in place afterwards.
        ticketList = new ArrayList<>();
        closeTickets = new ArrayList<>();
        openTickets = new ArrayList<>();
        productIds = new ArrayList<>();
        selectedProductIds = new ArrayList<>();
        if (registrationId != null && !registrationId.isEmpty()) {
            adjustParentLayout();
        }
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull while a fetch is in progress only stops the spinner, so no second request
                // is queued.
                if (!isFetching)
                    getCases();
                else {
                    if (swipeRefresh.isRefreshing()) {
                        swipeRefresh.setRefreshing(false);
                    }
                }
            }
        });
    }

    /**
     * Reads the arguments set by the calling activity.
     */
    private void readArguments() {
        // A wrong host type for sources 1 and 2 throws ClassCastException. It is caught and
        // printed, which leaves productList unchanged.
        try {
            if (getArguments() != null) {
                registrationId = getArguments().getString("registration_id");
                source = getArguments().getInt("source"); // Get Source screen to handle the cases according to condition
                // Sources 1 and 2 read the product list live from Sp_LandingActivity. Every other
                // source expects it as a serializable "productList" argument.
                if (source == 1 || source == 2) {
                    if (context != null) {
                        productList = ((Sp_LandingActivity) context).getProductList();//Get the product list
                    }
                } else {
                    productList = (List<Sp_CustomerGetProductModel>) getArguments().getSerializable("productList");
                }
                fromGuidedAssistance = getArguments().getBoolean("isFromGuidedAssitance", false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Method to set up toolbar data according to source parameter.
     */
    private void setupToolbar() {
        // Each case casts context to the activity its source implies. A mismatch is caught below,
        // and the rest of that case is skipped.
        try {
            // Sources 1 and 2 replace the contents of ticketList with the landing activity's
            // tickets. This runs from both onCreateView and onResume.
            switch (source) {
                case 1:
                    if (context != null) {
                        ticketList.clear();
                        ticketList.addAll(((Sp_LandingActivity) context).getTicketList());//Get the ticket list from Landing activity
                        ((Sp_LandingActivity) context).getToolbarTitle().setText(getString(R.string.sp_all_cases_title_string));
                        ((Sp_LandingActivity) context).getIbTasks().setVisibility(View.VISIBLE);
                        ((Sp_LandingActivity) context).getIbTasks().setImageDrawable(getResources().getDrawable(R.drawable.sp_option_menu_img));
                    }
                    break;
                case 2:
                    // For source 2 the stored product IDs are dropped, so only the one
                    // registration ID is used to filter, and an empty ID leaves the filter list
                    // empty.
                    productIds.clear();
                    if (context != null) {
                        ticketList.clear();
                        ticketList.addAll(((Sp_LandingActivity) context).getTicketList());//Get the ticket list from Landing activity
                        if (getArguments() != null) {
                            registrationId = getArguments().getString("registration_id");
                        }
                        if (registrationId != null && !registrationId.isEmpty()) {
                            productIds.add(registrationId);
                        }
                        if (((Sp_LandingActivity) context).getProductList() != null && !((Sp_LandingActivity) context).getProductList().isEmpty()) {
                            // Uses the "item" argument as an index into the landing activity's
                            // product list. An index out of range throws, which the catch below
                            // prints.
                            serialNumber = ((Sp_LandingActivity) context).getProductList().get(getArguments().getInt("item")).getSerial_Number();
                            familyGroup = ((Sp_LandingActivity) context).getProductList().get(getArguments().getInt("item")).getFamilyGroup();
                        }
                    }
                    break;
                case 3:
                    if (context != null) {
                        ((Sp_OpenSearchlistActivity) context).getToolBarTitle().setText(getString(R.string.sp_all_cases_title_string));
                        ((Sp_OpenSearchlistActivity) context).getIbCases().setVisibility(View.VISIBLE);
                        ((Sp_OpenSearchlistActivity) context).getIbCases().setImageDrawable(getResources().getDrawable(R.drawable.sp_option_menu_img));
                    }
                    break;
                case 5:
                    if (context != null) {
                        ((Sp_SupportPageActivity) context).getToolbarTitle().setText(getString(R.string.sp_all_cases_title_string));
                        ((Sp_SupportPageActivity) context).getIbTasks().setVisibility(View.VISIBLE);
                        ((Sp_SupportPageActivity) context).getIbTasks().setImageDrawable(getResources().getDrawable(R.drawable.sp_option_menu_img));
                    }
                    break;
                case 6:
                    // The instanceof check and the guided-assistance flag mean the toolbar is left
                    // alone when opened from guided assistance or another host.
                    if (context != null && !fromGuidedAssistance && context instanceof Sp_CommunityDiscussionActivity) {
                        ((Sp_CommunityDiscussionActivity) context).getToolbarTitle().setText(getString(R.string.sp_all_cases_title_string));
                        ((Sp_CommunityDiscussionActivity) context).getCasesButton().setVisibility(View.VISIBLE);
                    }
                    break;
                default:
                    if (context != null) {
                        Sp_Utility.showErrorLog(TAG, "No Cases Found");
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Show connection error dialog, if internet is not present.
     */
    private void showConnectionError() {
        // OK dismisses the dialog and retries getCases, which can show this dialog again if there
        // is still no connection. Cancel only hides any progress dialog.
        if (context != null) {
            Sp_Utility.showOkCancelDialog(context, getString(R.string.sp_connection_failed), getString(R.string.sp_connection_failed_desc), true, "", "",
                    new Sp_OkCancelCallbackInterface() {
                        @Override
                        public void onOkClick(Dialog dialog) {
                            if (getActivity() != null && !getActivity().isFinishing() && dialog.isShowing()) {
                                dialog.dismiss();
                            }
                            getCases();
                        }

                        @Override
                        public void onCancelClick(Dialog dialog) {
                            if (getActivity() != null && !getActivity().isFinishing()) {
                                Sp_Utility.hideProgressDialog();
                            }
                        }
                    });
        }
    }

    /**
     * Sets the parent layout height to the bottom fragment height.
     */
    private void adjustParentLayout() {

        if (rootView != null && context != null) {
            // The height comes from the sp_bottom_fragment_height dimension, converted to pixels
            // for the current screen.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, context.getResources().getDimensionPixelSize(R.dimen.sp_bottom_fragment_height));
            RelativeLayout parentLayout = rootView.findViewById(R.id.parentLayout);
            parentLayout.setLayoutParams(params);
        }
    }

    /**
     * Initialising tab titles.
     */
    private void initTabTitles() {
        // If context is null the list stays empty, and the pager adapter gets no titles.
        tabTitles = new ArrayList<>();
        if (context != null) {
            tabTitles.add(context.getResources().getString(R.string.sp_open_in_caps));
            tabTitles.add(context.getResources().getString(R.string.sp_closed_in_caps));
        }
    }

    /**
     * Setting up view pager and nested fragments.
     */
    private void setupViewPager() {
        // isAdded is required because getChildFragmentManager is only usable while the fragment is
        // attached.
        if (getActivity() != null && !getActivity().isFinishing() && (isAdded())) {
            pagerAdapter = new Sp_AllCasesViewPagerAdapter(getChildFragmentManager(),
                    tabTitles);
            viewPager.setAdapter(pagerAdapter);
            // With two tabs, a limit of 2 keeps both pages created, so switching tabs does not
            // rebuild them.
            viewPager.setOffscreenPageLimit(2);
            tabLayout.setupWithViewPager(viewPager, true);
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    // Keeps the tab indicator following the finger during a swipe, not only after
                    // the page settles.
                    tabLayout.setScrollPosition(position, positionOffset, true);

                }

                @Override
                public void onPageSelected(int position) {

                }

                @Override
                public void onPageScrollStateChanged(int state) {
                    // Pull-to-refresh is off while pages are being dragged or settling, so a
                    // diagonal swipe does not start a refresh. The state is left alone while a
                    // refresh spinner is showing.
                    if (swipeRefresh != null && !swipeRefresh.isRefreshing()) {
                        setRefreshEnabled(state == ViewPager.SCROLL_STATE_IDLE);
                    }

                }
            });
        }
    }


    /**
     * Method to show a progress dialog with the given message, or the default
     * fetch message if it is empty.
     */
    private void showFetchProgress(String msg) {
        if (getActivity() != null && !getActivity().isFinishing()) {
            // An empty message picks the default fetch text. getCases always passes a non-empty
            // resource string.
            if (msg.equalsIgnoreCase("")) {
                Sp_Utility.showProgressDialog(getActivity(), getString(R.string.sp_dialog_fetch_info), false);
            } else {
                Sp_Utility.showProgressDialog(getActivity(), msg, false);
            }
        }
    }

    /**
     * Method to get a list of cases from server
     *
     */
    public void getCases() {
        try {
            if (context != null && Sp_Utility.isConnectingToInternet(context)) {
                // The spinner is turned on and then off at once below, so the modal progress
                // dialog is the visible busy indicator.
                swipeRefresh.setRefreshing(true);
                isFetching = false;
                showFetchProgress(context.getResources().getString(R.string.sp_dialog_fetch_info));
                if (swipeRefresh != null && swipeRefresh.isRefreshing()) {
                    swipeRefresh.setRefreshing(false);
                }
                JsonObject jsonObject = new JsonObject();
                try {
                    // xCloudId is sent only when the SDK holds a non-empty value, otherwise the
                    // request body is an empty JSON object. Any exception while reading it is
                    // printed, and the request is still sent.
                    if (Sp_SupportSDKInit.getInstance().getxCloudId() != null && !Sp_SupportSDKInit.getInstance().getxCloudId().isEmpty()) {
                        jsonObject.addProperty("xCloudId", Sp_SupportSDKInit.getInstance().getxCloudId());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The OC token from the SDK singleton is passed as a separate argument to
                // getCasesList, next to the JSON body.
                Call<Sp_GetCasesListResponse> getCaseList = Sp_NetgearRetrofitClient.getClient().
                        create(SP_APIInterface.class).getCasesList(jsonObject, Sp_SupportSDKInit.getInstance().getOcToken());
                getCaseList.enqueue(new Callback<Sp_GetCasesListResponse>() {
                    @Override
                    public void onResponse(Call<Sp_GetCasesListResponse> call, final Response<Sp_GetCasesListResponse> response) {
                        // A missing body or meta just hides the progress dialog, with no toast and
                        // no change to the lists.
                        if (response != null && response.body() != null && response.body().getMeta() != null) {
                            // parseApiResult reads the meta block and calls exactly one of the
                            // handler methods below.
                            Sp_Utility.parseApiResult(context, response.body().getMeta(),
                                    new Sp_OcApi_responseHandler() {

                                        @Override
                                        public void onSuccess(String success) {
                                            Sp_Utility.addGlassBoxEvents("Sp_AllCases", "Success", null);
                                            // The list is cleared and refilled rather than
                                            // replaced, because the same object is shared with
                                            // setupToolbar and onResume.
                                            ticketList.clear();
                                            ticketList.addAll(response.body().getData().getCases());
                                                // Example: first name "Ann" and last name "Lee" give
                                                // "Ann Lee". A blank first name with last name "Lee"
                                                // gives " Lee". A null customer leaves the previous
                                                // customerName untouched.
                                                customer=response.body().getData().getCustomer();
                                                if(customer!=null) {
                                                    customerName=new StringBuilder();
                                                    if (customer != null) {
                                                        if (customer.getFirstName() != null && !customer.getFirstName().trim().isEmpty()) {
                                                            customerName.append(customer.getFirstName());
                                                        }
                                                        if (customer.getLastName() != null && !customer.getLastName().isEmpty()) {
                                                            customerName.append(" ").append(customer.getLastName());
                                                        }
                                                    }
                                                }
                                            if (updateListener != null) {
                                                // Tells the host activity, when it implements the
                                                // listener, that the list was refreshed and not
                                                // reached through case creation from entitlements.
                                                updateListener.onCaseCreateFromEntitlements(false);
                                            }
                                            // Filters with the product IDs the fragment currently
                                            // holds, or with the dialog selection when one is set,
                                            // and then the pager is told to redraw its pages.
                                            updateCases(productIds);
                                            if (pagerAdapter != null) {
                                                pagerAdapter.notifyDataSetChanged();
                                            }
                                            // The dialog is hidden here once updateCases has
                                            // processed the fetched tickets.
                                            if (getActivity() != null && !getActivity().isFinishing()) {
                                                Sp_Utility.hideProgressDialog();
                                            }
                                        }

                                        @Override
                                        public void onError(String errorMsg) {
                                            // Reads the meta block from the same response for the
                                            // analytics event before the error toast is shown.
                                            Sp_Utility.addGlassBoxEvents("Sp_AllCases", "Failure", Sp_Utility.parseApiResultForAppsee(context, response.body().getMeta()));
                                            if (getActivity() != null && !getActivity().isFinishing()) {
                                                Sp_Utility.hideProgressDialog();
                                            }
                                            Sp_Utility.createToast(context, errorMsg);
                                        }

                                        @Override
                                        public void onTokenExpire(String errorMsg) {
                                            Sp_Utility.addGlassBoxEvents("Sp_AllCases", "Failure", Sp_Utility.getLocalizedResources("sp_error_9025", context));
                                            if (getActivity() != null && !getActivity().isFinishing()) {
                                                Sp_Utility.hideProgressDialog();
                                                if (errorMsg != null && !errorMsg.isEmpty()) {
                                                    // The host app is notified of the expired token only
                                                    // when the activity is still alive and a message
                                                    // came back.
                                                    if (Sp_SupportSDKInit.getInstance().getCallbackListener() != null) {
                                                        Sp_SupportSDKInit.getInstance().getCallbackListener().invalidTokenCallback(errorMsg);
                                                    }
                                                }
                                            }
                                        }
                                    });
                        } else {
                            Sp_Utility.hideProgressDialog();
                        }
                    }

                    @Override
                    public void onFailure(Call<Sp_GetCasesListResponse> call, Throwable t) {
                        Sp_Utility.addGlassBoxEvents("Sp_AllCases", "Failure", t.getMessage());
                        if (getActivity() != null && !getActivity().isFinishing()) {
                            Sp_Utility.hideProgressDialog();
                        }
                        if (context != null) {
                            // Sp_Utility.networkErrorHandler turns the Throwable into the text
                            // that is shown as a toast.
                            Sp_Utility.createToast(context, Sp_Utility.networkErrorHandler(context, t));
                        }
                    }
                });
            } else {
                Sp_Utility.addGlassBoxEvents("Sp_AllCases", "Failure", "No Internet");
                // Without a connection, the spinner is stopped and the retry dialog takes over.
                if (swipeRefresh != null && swipeRefresh.isRefreshing()) {
                    swipeRefresh.setRefreshing(false);
                }
                showConnectionError();
            }
        } catch (Exception e) {
            // Any exception thrown while building or queuing the request is logged as a failure
            // event, and the progress dialog is hidden.
            Sp_Utility.addGlassBoxEvents("Sp_AllCases", "Failure", e.getMessage());
            e.printStackTrace();
            if (getActivity() != null && !getActivity().isFinishing()) {
                Sp_Utility.hideProgressDialog();
            }
        }
    }

    /**
     * Called by Sp_AllCasesFilterAdapter, which receives this fragment as its listener. The list
     * reference is stored as given, and the flag lets the next Apply run the filter.
     */
    @Override
    public void getSelectedProductId(List<String> prodIds) {
        this.selectedProductIds = prodIds;
        isFilterUpdate = true;
    }

    /**
     * The host is kept as updateListener only if it implements Sp_UpdateCaseInfoListener.
     * Otherwise successful fetches notify no one.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            if (context instanceof Sp_UpdateCaseInfoListener) {
                updateListener = (Sp_UpdateCaseInfoListener) context;
            }
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A view kept from an earlier creation is detached from its old parent before a new one is
        // inflated.
        if (rootView != null) {
            final ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }

        rootView = inflater.inflate(R.layout.sp_all_cases_fragment, container, false);
        // The order below matters. Arguments come first because initViews reads registrationId,
        // initViews creates the lists that setupToolbar fills, and the tab titles must exist
        // before setupViewPager builds the adapter.
        context = getActivity();
        readArguments();
        initViews();
        initTabTitles();
        setupToolbar();
        // The request runs in the background, so its success handler checks pagerAdapter for null
        // rather than relying on setupViewPager having run.
        getCases();
        setupViewPager();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (context != null) {
            // Product IDs are reloaded from shared preferences before setupToolbar runs, because
            // source 2 then replaces them with the registration ID.
            productIds = Sp_Utility.fetchProductIdsFromSP(context);
        }
        readArguments();
        setupToolbar();
        if (source == 1 || source == 2) {
            // For the landing activity, a fetch runs when there are no tickets or when that
            // activity reports a newly created case. Otherwise the held tickets are refiltered
            // without a network call.
            if (context != null && (ticketList == null || ticketList.isEmpty() || ((Sp_LandingActivity) context).isCaseCreated())) {
                getCases();
            } else {
                updateCases(productIds);
            }

        } else {
            // Other sources fetch only when nothing is held yet.
            if (ticketList != null && !ticketList.isEmpty()) {
                updateCases(productIds);
            } else {
                getCases();
            }
        }
    }

    /**
     * Method to open filter dialog
     */
    public void openFilterDialog() {
        // The dialog needs a live, attached activity because it is built on context and its
        // adapter calls back into this fragment.
        if (context != null && getActivity() != null && !getActivity().isFinishing() && isAdded()) {
            if (productList != null && !productList.isEmpty())
                isFilterUpdate = true;
            final Dialog filterDialog = new Dialog(context);
            filterDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            Window window = filterDialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            filterDialog.setContentView(R.layout.sp_layout_filter_all_cases);
            // The dialog is not cancelable, so it closes only through the close button or Apply.
            filterDialog.setCancelable(false);
            if (filterDialog.isShowing()) {
                filterDialog.dismiss();
            }
            filterDialog.show();
            CustomFontTextView title = filterDialog.findViewById(R.id.filter_dialog_title);
            title.setText(R.string.sp_all_cases_filter_title);
            RecyclerView rvFilter = filterDialog.findViewById(R.id.filter_recycler_view_all_cases);
            rvFilter.setLayoutManager(new LinearLayoutManager(context));
            // The adapter receives the current selection, so earlier choices can be shown when the
            // dialog reopens, and it reports changes through getSelectedProductId.
            filterAdapter = new Sp_AllCasesFilterAdapter(context, productList, selectedProductIds, this);
            rvFilter.setAdapter(filterAdapter);
            ImageButton ibClose = filterDialog.findViewById(R.id.ib_close);
            ibClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Sp_Utility.addGlassBoxEvents("Sp_CasesFilter", "Failure", "User is not interested in filtering cases");
                    // Closing calls clearList on the adapter and does not refilter the cases.
                    filterAdapter.clearList();
                    if (getActivity() != null && !getActivity().isFinishing() && filterDialog != null && filterDialog.isShowing()) {
                        filterDialog.dismiss();
                    }
                }
            });
            Button btnApply = filterDialog.findViewById(R.id.apply_txt);
            btnApply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Assigning the field matters because updateCases reads selectedProductIds,
                    // not only its argument.
                    selectedProductIds = filterAdapter.getAppliedFilter();
                    if (isFilterUpdate) {
                        Sp_Utility.addGlassBoxEvents("Sp_CasesFilter", "Success", null);
                        filterUpdated = true;
                        isFilterUpdate = false;
                        // An empty selection falls back to the stored product IDs, which shows
                        // every case those products cover.
                        if (selectedProductIds != null && !selectedProductIds.isEmpty()) {
                            updateCases(selectedProductIds);
                            pagerAdapter.notifyDataSetChanged();
                            filterDialog.dismiss();
                        } else {
                            updateCases(productIds);
                            pagerAdapter.notifyDataSetChanged();
                            filterDialog.dismiss();
                        }
                    } else {
                        // Without a pending filter update, Apply only shows a toast and the dialog
                        // stays open.
                        Sp_Utility.createToast(context, getString(R.string.sp_apply_filter_first_string));
                    }

                }
            });
        }
    }

    /**
     * Returns the live list that updateCases clears and refills, so callers see later updates
     * without calling again.
     */
    public List<Sp_ViewTicketModel> getCloseTicketList() {
        return closeTickets;
    }

    public List<Sp_ViewTicketModel> getOpenTicketList() {
        return openTickets;
    }

    public int getSource() {
        return source;
    }

    /**
     * Returns the sorted, unsplit result of the last updateCases run, including tickets with no
     * status.
     */
    public List<Sp_ViewTicketModel> getTempCasesList() {
        return filteredCases;
    }

    /**
     * Replaces the list reference, so the next updateCases clears and fills the list passed in
     * here.
     */
    public void setCloseTicketList(List<Sp_ViewTicketModel> closedTicket) {
        this.closeTickets = closedTicket;
    }

    public void setOpenTicketList(List<Sp_ViewTicketModel> openTicket) {
        this.openTickets = openTicket;
    }
}

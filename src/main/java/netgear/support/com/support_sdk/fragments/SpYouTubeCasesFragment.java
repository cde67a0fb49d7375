/*
 * Lists the user's support cases for their registered products inside Sp_YoutubeActivity, with
 * pull-to-refresh and a product filter dialog. onResume reads the source and product list from the
 * fragment arguments. It then either refilters cases already loaded or calls fetchCases, which
 * runs Sp_AsyncGetCase and passes the response to Sp_Utility.parseApiResult. showFilteredCases
 * matches cases to product IDs, sorts them and binds a new adapter, or shows the empty view. The
 * filter dialog's adapter reports the chosen IDs through getSelectedProductId, and Apply refilters
 * with them. The fragment also switches the host activity's toolbar icon to a filter icon while
 * active and restores it in onStop.
 */
package netgear.support.com.support_sdk.fragments;

import android.app.Dialog;
import android.app.Fragment;
import android.app.ProgressDialog;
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
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import netgear.support.com.support_sdk.R;
import netgear.support.com.support_sdk.Sp_SupportSDKInit;
import netgear.support.com.support_sdk.activities.Sp_YoutubeActivity;
import netgear.support.com.support_sdk.adapters.Sp_AllCasesFilterAdapter;
import netgear.support.com.support_sdk.adapters.Sp_ProductCasesAdapter;
import netgear.support.com.support_sdk.asyncTasks.Sp_AsyncGetCase;
import netgear.support.com.support_sdk.asyncTasks.Sp_ICallBackResult;
import netgear.support.com.support_sdk.beans.Sp_BaseModel;
import netgear.support.com.support_sdk.beans.Sp_CaseData;
import netgear.support.com.support_sdk.beans.Sp_CustomerGetProductModel;
import netgear.support.com.support_sdk.beans.Sp_ViewTicketModel;
import netgear.support.com.support_sdk.interfaces.SP_AllCasesFilterLisetener;
import netgear.support.com.support_sdk.interfaces.Sp_OcApi_responseHandler;
import netgear.support.com.support_sdk.interfaces.Sp_OkCancelCallbackInterface;
import netgear.support.com.support_sdk.interfaces.Sp_OnClickCasesCallBackListener;
import netgear.support.com.support_sdk.utils.Sp_Utility;

/**
 * Acts as the listener for both the filter adapter's selection and the case adapter's item clicks.
 */
public class SpYouTubeCasesFragment extends Fragment implements SP_AllCasesFilterLisetener, Sp_OnClickCasesCallBackListener {
    private View rootView;
    private Context context;
    private ProgressDialog progressDialog;
    /**
     * Holds the full, unfiltered server list. It is cleared on swipe and on every response;
     * filtering builds a separate list and never changes this one.
     */
    private List<Sp_ViewTicketModel> cases;
    private RecyclerView casesRecyclerView;
    /**
     * Reloaded from saved preferences on every onResume. It is the default filter whenever no
     * products have been chosen.
     */
    private List<String> registrationIds;
    private Button createCaseButton;
    private TextView noRecordsView;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Filled by the filter adapter through getSelectedProductId. When non-empty, it takes
     * precedence over registrationIds on resume and on Apply.
     */
    private List<String> selectedProductIds;
    private List<Sp_CustomerGetProductModel> productList;
    @NonNull
    private Boolean refreshing = false;
    /**
     * Gates the Apply button: it must be true, either from a selection callback or from an
     * existing selection when the dialog opens.
     */
    private boolean filterApplied = false;
    private static final String logTag = SpYouTubeCasesFragment.class.getName();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // initViews must run before initProgressDialog, because it assigns the context the
        // progress dialog is built with.
        rootView = inflater.inflate(R.layout.sp_layout_my_product_cases_fragment, container, false);
        initViews();
        initProgressDialog();
        // The swipe spinner is stopped at once and the blocking progress dialog shows the load
        // instead. Cases are cleared before the new fetch.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                refreshing = true;
                cases.clear();
                if (swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }

                fetchCases();

            }
        });

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Nothing loads without arguments, and the fragment expects both "source" and
        // "productList" to be present in them.
        if (getArguments() != null) {
            // When source is 2, neither fetching nor refiltering happens on resume.
            final int activityFrom = getArguments().getInt("source");
            productList = (List<Sp_CustomerGetProductModel>) getArguments().getSerializable("productList");
            registrationIds = Sp_Utility.fetchProductIdsFromSP(context);
            ((Sp_YoutubeActivity) context).getIbTasks().setVisibility(View.VISIBLE);
            ((Sp_YoutubeActivity) context).getIbTasks().setImageDrawable(getResources().getDrawable(R.drawable.ic_action_filter));
            if (activityFrom != 2) {
                // Returning with cases already loaded, such as coming back from the detail screen,
                // only refilters them without a network call. The user's selection wins over the
                // saved IDs.
                if (cases != null && !cases.isEmpty()) {
                    if (selectedProductIds != null && !selectedProductIds.isEmpty()) {
                        showFilteredCases(selectedProductIds);
                    } else {
                        showFilteredCases(registrationIds);
                    }

                } else {
                    fetchCases();
                }
            }
        }
    }


    /**
     * When offline, shows a retry dialog and the empty view instead of starting the task.
     */
    private void fetchCases() {
        try {
            if (Sp_Utility.isConnectingToInternet(context)) {
                progressDialog.show();
                Sp_AsyncGetCase asyncGetDashboard = new Sp_AsyncGetCase();
                asyncGetDashboard.setListener(new Sp_ICallBackResult.AsyncTaskListener() {
                    @Override
                    public void onPostExecuteConcluded(@Nullable Object result) {
                        // The dialog is dismissed only while the fragment is attached and its
                        // activity is alive, so a late response after leaving the screen does not
                        // touch a dead window.
                        if (SpYouTubeCasesFragment.this.isAdded() && getActivity() != null && !getActivity().isFinishing() && progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        // The list is emptied even when the result is null or an error, so a
                        // failed fetch leaves no cached cases for the next resume.
                        cases.clear();
                        if (refreshing) {
                            refreshing = false;
                        }


                        // A null result skips parsing entirely, so none of the three callbacks
                        // runs and the views keep what they last showed.
                        if (result != null) {
                            final Sp_BaseModel caseModel = (Sp_BaseModel) result;
                            // parseApiResult checks the response metadata and calls exactly one of
                            // onSuccess, onError or onTokenExpire.
                            Sp_Utility.parseApiResult(context, caseModel.getMetaSpsdk(), new Sp_OcApi_responseHandler() {
                                @Override
                                public void onSuccess(String response) {
                                    if (caseModel.getData() != null && ((Sp_CaseData) caseModel.getData()).getCases() != null) {
                                        cases.clear();
                                        cases.addAll(((Sp_CaseData) caseModel.getData()).getCases());

                                        // On success the list is filtered by the saved
                                        // registration IDs. A product selection held in
                                        // selectedProductIds is not applied here.
                                        showFilteredCases(registrationIds);
                                    }
                                }

                                @Override
                                public void onError(String msg) {

                                    // On an error, the list is hidden, the empty text is shown,
                                    // and a toast appears only for a non-empty message.
                                    casesRecyclerView.setVisibility(View.GONE);
                                    noRecordsView.setVisibility(View.VISIBLE);

                                    if (msg != null && !msg.isEmpty())
                                        Sp_Utility.createToast(context, msg);

                                }

                                @Override
                                public void onTokenExpire(String msg) {
                                    casesRecyclerView.setVisibility(View.GONE);
                                    noRecordsView.setVisibility(View.VISIBLE);

                                    // An expired token is reported to the integrating app's
                                    // callback listener, but only while the activity is alive and
                                    // a message was given.
                                    if (getActivity() != null && !getActivity().isFinishing()) {
                                        Sp_Utility.hideProgressDialog();
                                        if (msg != null && !msg.isEmpty() && Sp_SupportSDKInit.getInstance().getCallbackListener() != null) {
                                            Sp_SupportSDKInit.getInstance().getCallbackListener().invalidTokenCallback(msg);

                                        }

                                    }
                                }
                            });

                        }
                        // The listener is dropped after its single result.
                        asyncGetDashboard.setListener(null);
                    }
                });

                asyncGetDashboard.execute();

            } else {
                // Offline path: the retry dialog's OK button calls fetchCases again, which
                // rechecks connectivity.
                showConnectionError();
                noRecordsView.setVisibility(View.VISIBLE);
                casesRecyclerView.setVisibility(View.GONE);
            }
        } catch (Exception e) {

            // Any exception while starting the fetch closes the progress dialog so the screen is
            // not left blocked.
            if (getActivity() != null && !getActivity().isFinishing()) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
            e.printStackTrace();
        }


    }

    /**
     * The context is cast to Sp_YoutubeActivity here and in several other methods, so attaching
     * this fragment to any other activity throws ClassCastException.
     */
    private void initViews() {
        context = getActivity();
        swipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipe_refresh);
        noRecordsView = (TextView) rootView.findViewById(R.id.noRecords);
        noRecordsView.setVisibility(View.GONE);
        casesRecyclerView = (RecyclerView) rootView.findViewById(R.id.rc_cases);
        casesRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        createCaseButton = (Button) rootView.findViewById(R.id.bt_create_case);
        // Created here so later code can call clear and isEmpty on them without null checks.
        cases = new ArrayList<>();
        registrationIds = new ArrayList<>();
        ((Sp_YoutubeActivity) context).getIbTasks().setVisibility(View.VISIBLE);
        ((Sp_YoutubeActivity) context).getIbTasks().setImageDrawable(getResources().getDrawable(R.drawable.ic_action_filter));
        selectedProductIds = new ArrayList<>();


    }

    /**
     * Not cancelable, so the user cannot dismiss the load by tapping outside or pressing back;
     * only the response or an exception closes it.
     */
    private void initProgressDialog() {
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(getString(R.string.sp_dialog_fetch_info));
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);
    }


    /**
     * OK retries the fetch. If still offline, that retry opens this dialog again.
     */
    private void showConnectionError() {
        if (context != null) {
            Sp_Utility.showOkCancelDialog(context, getString(R.string.sp_connection_failed), getString(R.string.sp_connection_failed_desc), true, "", "", new Sp_OkCancelCallbackInterface() {
                @Override
                public void onOkClick(Dialog dialog) {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }

                    fetchCases();

                }

                @Override
                public void onCancelClick(Dialog dialog) {
                    if (dialog.isShowing())
                        dialog.dismiss();
                }
            });
        }
    }

    /**
     * The tint is chosen by the integrating app's name, trimmed and compared case-insensitively
     * against four names. Any other name or null leaves the current tint unchanged. The icon is
     * always reached through the activity.
     */
    private void applyIconTint(ImageView ibTasks) {
        if (context != null) {
            String appName = Sp_SupportSDKInit.getInstance().getIntegratingAppName();
            if (appName != null && appName.trim().equalsIgnoreCase("Orbi")) {

                ((Sp_YoutubeActivity) context).getIbTasks().setColorFilter(getResources().getColor(R.color.sp_orbi_blue));
            } else if (appName != null && appName.trim().equalsIgnoreCase("Up")) {
                ((Sp_YoutubeActivity) context).getIbTasks().setColorFilter(getResources().getColor(R.color.sp_color_purple));
            } else if (appName != null && appName.trim().equalsIgnoreCase("Insight")) {
                ((Sp_YoutubeActivity) context).getIbTasks().setColorFilter(getResources().getColor(R.color.sp_white));
            } else if (appName != null && appName.trim().equalsIgnoreCase("Meural")) {
                ((Sp_YoutubeActivity) context).getIbTasks().setColorFilter(getResources().getColor(R.color.sp_white));
            }

        }
    }

    /**
     * Loops over the IDs and, for each one, over all cases, so matches are grouped by ID before
     * sorting. For example, ID " ab1" matches a case whose registration ID is "AB1 ". An ID listed
     * twice adds its cases twice, and a null or empty ID list yields no cases.
     */
    private void showFilteredCases(List<String> productIds) {
        List<Sp_ViewTicketModel> filteredCases = new ArrayList<>();

        if (productIds != null && !productIds.isEmpty()) {

            for (int i = 0; i < productIds.size(); i++) {
                for (int j = 0; j < cases.size(); j++) {
                    if (cases.get(j).getRegistrationID() != null && productIds.get(i).trim().equalsIgnoreCase(cases.get(j).getRegistrationID().trim())) {
                        filteredCases.add(cases.get(j));
                    }
                }
            }
        }

        // Sorting after collecting makes the final order independent of the ID order.
        sortCases(filteredCases);

        if (!filteredCases.isEmpty()) {
            casesRecyclerView.setVisibility(View.VISIBLE);
            // A new adapter is built on every call, with an empty string as the pattern name.
            Sp_ProductCasesAdapter adapter = new Sp_ProductCasesAdapter(context, filteredCases, this, "");
            casesRecyclerView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            noRecordsView.setVisibility(View.GONE);
            swipeRefreshLayout.setVisibility(View.VISIBLE);
        } else {
            // With no cases at all, the filter icon is greyed and made unclickable. Only onStop
            // makes it clickable again.
            noRecordsView.setVisibility(View.VISIBLE);
            // Cases exist, but none match: only the list is hidden, and the filter icon stays
            // usable so another product can be chosen.
            if (cases.isEmpty()) {
                swipeRefreshLayout.setVisibility(View.GONE);
                ((Sp_YoutubeActivity) context).getIbTasks().setClickable(false);
                ((Sp_YoutubeActivity) context).getIbTasks().setColorFilter(getResources().getColor(R.color.sp_brandGray));
            } else {
                casesRecyclerView.setVisibility(View.GONE);
            }
        }


    }

    /**
     * Only records the selection. Nothing is redrawn until the user presses Apply.
     */
    @Override
    public void getSelectedProductId(List<String> productIds) {
        selectedProductIds = productIds;
        filterApplied = true;
    }

    /**
     * The detail screen replaces this one on the back stack. On return, onResume refilters the
     * cached cases instead of fetching them again.
     */
    @Override
    public void onCasesClick(Sp_ViewTicketModel caseDetail, String patternName) {

        if (context != null) {
            Fragment fragment = new SpYoutubeCasesDetailFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("caseDetails", caseDetail);
            bundle.putString("customerName", patternName);
            fragment.setArguments(bundle);
            if (context != null) {
                getActivity().getFragmentManager().beginTransaction()
                        .replace(R.id.container, fragment)
                        .addToBackStack(null)
                        .commit();

            }

        }

    }

    /**
     * Restores the options-menu icon, clickability and app tint that this fragment replaced with
     * the filter icon.
     */
    @Override
    public void onStop() {
        super.onStop();
        ((Sp_YoutubeActivity) context).getIbTasks().setVisibility(View.VISIBLE);
        ((Sp_YoutubeActivity) context).getIbTasks().setImageDrawable(getResources().getDrawable(R.drawable.sp_option_menu_img));
        ((Sp_YoutubeActivity) context).getIbTasks().setClickable(true);
        applyIconTint(((Sp_YoutubeActivity) context).getIbTasks());
    }

    /**
     * An existing selection counts as applied, so Apply works on reopening without choosing again.
     * The dialog cannot be canceled; only the close button or a successful Apply dismisses it.
     */
    public void openFilterDialog() {
        if (context != null) {
            if (selectedProductIds != null && !selectedProductIds.isEmpty()) {
                filterApplied = true;
            }

            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            dialog.setContentView(R.layout.sp_layout_filter_all_cases);
            dialog.setCancelable(false);
            dialog.show();
            TextView title = (TextView) dialog.findViewById(R.id.title);
            title.setText(R.string.sp_all_cases_filter_title);
            RecyclerView rcFilterList = (RecyclerView) dialog.findViewById(R.id.filter_recycler_view_all_cases);
            rcFilterList.setLayoutManager(new LinearLayoutManager(context));
            // The adapter receives the product list from the arguments and the current selection,
            // and reports changes back through getSelectedProductId.
            rcFilterList.setAdapter(new Sp_AllCasesFilterAdapter(context, productList, selectedProductIds, this));

            ImageButton ibClose = (ImageButton) dialog.findViewById(R.id.ib_close);
            ibClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();

                }
            });


            Button btnApply = (Button) dialog.findViewById(R.id.apply_txt);
            btnApply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // After one Apply the flag is cleared. Without a new selection callback, a
                    // second press shows the toast until the dialog is reopened.
                    if (filterApplied) {
                        filterApplied = false;
                        // An empty selection falls back to the saved registration IDs, which shows
                        // every registered product's cases.
                        if (selectedProductIds != null && !selectedProductIds.isEmpty()) {

                            showFilteredCases(selectedProductIds);
                            dialog.dismiss();
                        } else {
                            showFilteredCases(registrationIds);
                            dialog.dismiss();
                        }

                    } else {

                        Sp_Utility.createToast(context, getString(R.string.sp_apply_filter_first_string));
                    }


                }
            });

        }


    }

    //Sort the caseModels
    private void sortCases(@NonNull List<Sp_ViewTicketModel> cases) {
        // Sorts in place by Sp_ViewTicketModel's natural ordering, so that class must implement
        // Comparable. Equal elements keep their grouped order because Collections.sort is stable.
        Collections.sort(cases);
    }


}

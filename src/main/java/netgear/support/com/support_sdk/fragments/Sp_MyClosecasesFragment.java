/*
 * Shows the closed support tickets of one product as a page inside a parent Sp_AllCasesFragment,
 * which supplies the ticket list, customer name and source value. getCases reloads when the page
 * becomes visible (setUserVisibleHint, or onResume when visible) or when the parent calls
 * updateCasesData, and it shows either the adapter or the "no records" view. Tapping a ticket
 * opens Sp_CaseDetailFragment through the host activity. Casts assume the parent is
 * Sp_AllCasesFragment and the host is Sp_LandingActivity, itself used as Sp_BaseActivity.
 */
package netgear.support.com.support_sdk.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import netgear.support.com.support_sdk.R;
import netgear.support.com.support_sdk.activities.Sp_BaseActivity;
import netgear.support.com.support_sdk.activities.Sp_LandingActivity;
import netgear.support.com.support_sdk.adapters.Sp_ProductCasesAdapter;
import netgear.support.com.support_sdk.beans.Sp_ViewTicketModel;
import netgear.support.com.support_sdk.interfaces.Sp_OnClickCasesCallBackListener;
import netgear.support.com.support_sdk.interfaces.Sp_UpdateCaseInfoListener;
import netgear.support.com.support_sdk.utils.Sp_Utility;

public class Sp_MyClosecasesFragment extends Fragment implements Sp_OnClickCasesCallBackListener {

    private static final String TAG = Sp_MyOpenCasesFragment.class.getName();
    private Context context;
    private TextView noRecordsView;
    private RecyclerView casesRecycler;
    /**
     * Gains one entry each time the page becomes visible with a non-empty id; duplicates are not
     * filtered.
     */
    private List<String> registrationIds;
    /**
     * Holds the parent's list itself rather than a copy, and keeps its previous value when no
     * parent is present.
     */
    private List<Sp_ViewTicketModel> closedTickets;
    private View rootView;
    /**
     * Set only when the host is Sp_LandingActivity.
     */
    private Sp_UpdateCaseInfoListener caseInfoListener;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.sp_close_cases_layout, container, false);
        init();
        return rootView;
    }

    /**
     * Must run before getCases, which relies on the views and list created here.
     */
    private void init() {
        context = getActivity();
        noRecordsView = rootView.findViewById(R.id.noRecords);
        casesRecycler = rootView.findViewById(R.id.rc_cases);
        casesRecycler.setLayoutManager(new LinearLayoutManager(context));
        registrationIds = new ArrayList<>();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            String regId = null;
            if (context != null && getArguments() != null) {
                regId = ((Sp_LandingActivity) context).getProductList().get(getArguments().getInt("item")).getRegistration_ID();
            }
            if (regId != null && !regId.isEmpty()) {
                registrationIds.add(regId);
            }
            if (rootView != null) {
                getCases();
            }
        }
    }

    /**
     * Any exception here, including a failed cast of the parent, is only printed, and the views
     * keep their last state.
     */
    private void getCases() {
        try {
            if (getActivity() != null && !getActivity().isFinishing() && getParentFragment() != null) {
                closedTickets = ((Sp_AllCasesFragment) getParentFragment()).getCloseTicketList();
            }
            if (closedTickets != null && !closedTickets.isEmpty()) {
                showCases(registrationIds);
            } else {
                // A null or empty closed list swaps the recycler for the "no records" view.
                noRecordsView.setVisibility(View.VISIBLE);
                casesRecycler.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * shows the closed tickets in the list
     *
     * @param registrationIds registration ids of the selected product
     */
    private void showCases(List<String> registrationIds) {
        List<Sp_ViewTicketModel> closeRouterList = new ArrayList<>();
        if (closedTickets != null && !closedTickets.isEmpty()) {
            casesRecycler.setVisibility(View.VISIBLE);
            // A new adapter is built on each load, but only while attached with a live activity
            // and a parent present; otherwise the previous adapter stays.
            if (getActivity() != null && !getActivity().isFinishing() && getParentFragment() != null && !(getActivity() == null || getActivity().isFinishing()) && isAdded()) {
                RecyclerView.Adapter<Sp_ProductCasesAdapter.ViewHolder> adapter =
                        new Sp_ProductCasesAdapter(context, closedTickets, this,
                                ((Sp_AllCasesFragment) getParentFragment()).customerName.toString());
                casesRecycler.setAdapter(adapter);
                adapter.notifyDataSetChanged();
            }
            noRecordsView.setVisibility(View.GONE);
            casesRecycler.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Entry point for the parent to re-read its closed list after it changes.
     */
    public void updateCasesData() {
        getCases();
    }

    @Override
    public void onCasesClick(Sp_ViewTicketModel ticketsListModel, String customerName) {
        Sp_Utility.addGlassBoxEvents("Sp_CloseCasesDetail", "Started", null);
        if (context != null && getParentFragment() != null) {
            Fragment caseDetailFragment = new Sp_CaseDetailFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("caseDetails", ticketsListModel);
            bundle.putString("customerName", customerName);
            bundle.putInt("source", ((Sp_AllCasesFragment) getParentFragment()).getSource());
            caseDetailFragment.setArguments(bundle);
            ((Sp_BaseActivity) context).attachFragment(caseDetailFragment, Sp_CaseDetailFragment.class.getName(), true);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // The listener is taken only from Sp_LandingActivity hosts; with any other host it
            // stays null.
            if (context instanceof Sp_LandingActivity) {
                caseInfoListener = (Sp_UpdateCaseInfoListener) context;
            }
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads only when this page is the one the user sees.
        if (getUserVisibleHint()) {
            getCases();
        }
    }
}

/*
 * Shows the open support cases held by the parent Sp_AllCasesFragment in a RecyclerView, and opens
 * a case detail screen when a case row is clicked. Each time the fragment resumes, becomes
 * user-visible or has updateCasesData called, getCases takes the parent's open ticket list and
 * updateCasesView binds a new adapter or shows the empty view. The "source" argument read at view
 * creation decides which hosting activity's cases button onStop shows and makes clickable again.
 * The code assumes its parent is Sp_AllCasesFragment and that, in onStop, the context's type
 * matches the source value.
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
import netgear.support.com.support_sdk.activities.Sp_CommunityDiscussionActivity;
import netgear.support.com.support_sdk.activities.Sp_LandingActivity;
import netgear.support.com.support_sdk.activities.Sp_OpenSearchlistActivity;
import netgear.support.com.support_sdk.activities.Sp_SupportPageActivity;
import netgear.support.com.support_sdk.adapters.Sp_ProductCasesAdapter;
import netgear.support.com.support_sdk.beans.Sp_ViewTicketModel;
import netgear.support.com.support_sdk.interfaces.Sp_OnClickCasesCallBackListener;
import netgear.support.com.support_sdk.interfaces.Sp_UpdateCaseInfoListener;
import netgear.support.com.support_sdk.utils.Sp_Utility;

public class Sp_MyOpenCasesFragment extends Fragment implements Sp_OnClickCasesCallBackListener {
    private static final String TAG = Sp_MyOpenCasesFragment.class.getName();
    /**
     * Assigned only when the host is an Sp_LandingActivity; otherwise it stays null.
     */
    private Sp_UpdateCaseInfoListener updateListener;
    private RecyclerView recyclerView;
    private View rootView;
    private TextView emptyView;
    private List<Sp_ViewTicketModel> ticketList;
    private List<String> stringList;
    private Context context;
    private final String sourceKey = "source";
    /**
     * Defaults to 0 and is replaced by the "source" argument; 0 and any value other than 1, 2, 3,
     * 5 or 6 reach the default branch in onStop.
     */
    private int source  = 0;
    private boolean hasLoaded = false;

    @Override
    public void onAttach(Context mContext) {
        super.onAttach(mContext);
        try {
            // The cast is attempted only for an Sp_LandingActivity host.
            if (mContext instanceof Sp_LandingActivity) {
                updateListener = (Sp_UpdateCaseInfoListener) mContext;
            }
        } catch (ClassCastException e) {
            e.printStackTrace(); }
    }

    /**
     * Called from both onCreateView and onResume, so each resume re-finds the views and replaces
     * ticketList with an empty list before getCases refills it.
     */
    private void initViews() {
        context = getActivity();
        emptyView = rootView.findViewById(R.id.noRecords);
        recyclerView = rootView.findViewById(R.id.rc_cases);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(linearLayoutManager);
        ticketList = new ArrayList<>();
        stringList = new ArrayList<>();

    }

    private void readSourceArgument()
    {
        try {
            if (getArguments() != null) {
                // Bundle.getInt returns 0 when the key is absent, which leaves onStop on its
                // default branch.
                source = getArguments().getInt(sourceKey); }
        } catch (Exception e) {
            e.printStackTrace(); }
    }

    @Override
    public void onCasesClick(Sp_ViewTicketModel mViewTicketModel, String customerName) {

        // The start event is logged before the connectivity check, so it is recorded even when
        // offline.
        Sp_Utility.addGlassBoxEvents("Sp_OpenCasesDetail", "Started", null);
        // context is set by initViews, so a click that arrives before the view exists does
        // nothing.
        if (context != null) {
            if (Sp_Utility.isConnectingToInternet(context)) {

                // The detail screen gets the parent's source value, not this fragment's own field,
                // and gets 0 when there is no parent.
                int source = getParentFragment() != null ? ((Sp_AllCasesFragment) getParentFragment()).getSource() : 0;

                Fragment mFragment = new Sp_CaseDetailFragment();
                Bundle args = new Bundle();
                args.putSerializable("caseDetails", mViewTicketModel);
                args.putString("customerName", customerName);
                args.putInt("source", source);
                mFragment.setArguments(args);
                ((Sp_BaseActivity) context).attachFragment(mFragment, Sp_CaseDetailFragment.class.getName(), true);
            } else {
                // The offline toast is shown only while the activity is alive.
                if (getActivity() != null && !getActivity().isFinishing()) {
                    Sp_Utility.showToastMsg(context, getActivity().getString(R.string.sp_no_internet_error_msg)); }
            }
        }

    }


    /**
     * There are three outcomes: a non-empty list with an attached parent gets a new adapter; a
     * non-empty list without a parent only switches visibility and keeps the old adapter; an empty
     * or null list, or a finishing activity, shows the empty view.
     */
    private void updateCasesView(List<String> caseIdsList) {
        if (getActivity() != null && !getActivity().isFinishing()) {
            if (ticketList != null && ticketList.size() > 0) {

                if (getParentFragment() != null && isAdded()) {

                    // A new adapter is built on every refresh, and it takes the customer name from
                    // the parent, so the parent's customerName must be non-null here.
                    Sp_ProductCasesAdapter adapter = new Sp_ProductCasesAdapter(context, ticketList, this, ((Sp_AllCasesFragment) getParentFragment()).customerName.toString());
                    recyclerView.setAdapter(adapter);
                    adapter.notifyDataSetChanged(); }
                emptyView.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE); } else {
                emptyView.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE); }
        } else {
            emptyView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE); }


    }


    /**
     * ticketList becomes the parent's list itself; if the activity is gone, the empty list from
     * initViews stays and the empty view is shown. Exceptions, such as a ClassCastException from a
     * parent of another type, are caught and printed.
     */
    private void getCases() {
        try {
            if (getActivity() != null && !getActivity().isFinishing()) {
                if (getParentFragment() != null) {
                    // get ticket list from all case fragment
                    ticketList = ((Sp_AllCasesFragment) getParentFragment()).getOpenTicketList();
                }
            }
            updateCasesView(stringList);
        } catch (Exception e) {
            e.printStackTrace(); }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.sp_open_cases_layout, container, false);

        initViews();
        // Runs after initViews and before the view is returned, so source is already set by the
        // time onStop can run.
        readSourceArgument();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        initViews();

        getCases();
    }

    @Override
    public void onStop() {
        super.onStop();
        // restore the cases button of the hosting activity
        switch (source) {

            case 1: {
                if(context!=null) {
                    ((Sp_LandingActivity) context).getIbTasks().setVisibility(View.VISIBLE);
                    ((Sp_LandingActivity) context).getIbTasks().setImageDrawable(getResources().getDrawable(R.drawable.sp_option_menu_img));
                    ((Sp_LandingActivity) context).getIbTasks().setClickable(true);
                }
                break;
            }
            case 2: {
                if(context!=null) {
                    ((Sp_LandingActivity) context).getIbTasks().setVisibility(View.VISIBLE);
                    ((Sp_LandingActivity) context).getIbTasks().setImageDrawable(getResources().getDrawable(R.drawable.sp_option_menu_img));
                    ((Sp_LandingActivity) context).getIbTasks().setClickable(true);
                }
                break;
            }
            case 3: {
                if(context!=null) {
                    ((Sp_OpenSearchlistActivity) context).getIbCases().setVisibility(View.VISIBLE);
                    ((Sp_OpenSearchlistActivity) context).getIbCases().setImageDrawable(getResources().getDrawable(R.drawable.sp_option_menu_img));
                    ((Sp_OpenSearchlistActivity) context).getIbCases().setClickable(true);
                }
                break;
            }
            case 5: {
                if(context!=null) {
                    ((Sp_SupportPageActivity) context).getIbTasks().setVisibility(View.VISIBLE);
                    ((Sp_SupportPageActivity) context).getIbTasks().setImageDrawable(getResources().getDrawable(R.drawable.sp_option_menu_img));
                    ((Sp_SupportPageActivity) context).getIbTasks().setClickable(true);
                }
                break;
            }
            case 6: {
                if(context!=null) {
                    ((Sp_CommunityDiscussionActivity) context).getCasesButton().setVisibility(View.VISIBLE);
                    ((Sp_CommunityDiscussionActivity) context).getCasesButton().setImageDrawable(getResources().getDrawable(R.drawable.sp_option_menu_img));
                    ((Sp_CommunityDiscussionActivity) context).getCasesButton().setClickable(true);
                }
                break;
            }
            // Covers 0, which is the value when no argument was given, as well as 4; this branch
            // only logs.
            default: {
                if (context != null) {
                    Sp_Utility.showErrorLog(TAG, "No Cases Found"); }
                break;
            }

        }

    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The hint can arrive before onCreateView; then rootView is null and the refresh waits for
        // onResume.
        if (rootView != null && isVisibleToUser ) {
            getCases();
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Lets callers refresh the list after the parent's open ticket list changes.
     */
    public void updateCasesData() {

        getCases();
    }


}

/*
 * Shows the full vertical list of community discussions for the product key passed in the
 * arguments, and fetches it as soon as the view is created. loadCommunity runs
 * Sp_AsyncGetCommunity and hands the items to the adapter. Pull-to-refresh clears communityModel
 * and fetches again, and tapping an item opens the discussion screen. The product list for that
 * screen is read by casting the host context to Sp_LandingActivity.
 */
package netgear.support.com.support_sdk.fragments;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.io.Serializable;

import netgear.support.com.support_sdk.R;
import netgear.support.com.support_sdk.activities.Sp_CommunityDiscussionActivity;
import netgear.support.com.support_sdk.activities.Sp_LandingActivity;
import netgear.support.com.support_sdk.adapters.Sp_MyProductCommunityAdapter;
import netgear.support.com.support_sdk.asyncTasks.Sp_AsyncGetCommunity;
import netgear.support.com.support_sdk.asyncTasks.Sp_ICallBackResult;
import netgear.support.com.support_sdk.beans.Sp_CommunityModel;
import netgear.support.com.support_sdk.interfaces.Sp_OkCancelCallbackInterface;
import netgear.support.com.support_sdk.utils.Sp_Constants;
import netgear.support.com.support_sdk.utils.Sp_RecyclerItemClickListener;
import netgear.support.com.support_sdk.utils.Sp_Utility;

public class Sp_MyProductCommunitySeeAllFragment extends Fragment implements View.OnClickListener {
    private static final String TAG = Sp_MyProductCommunitySeeAllFragment.class.getName();
    private View rootView;
    @Nullable
    private Context context;
    private RecyclerView recyclerView;
    private TextView noRecordsView;
    @Nullable
    private Sp_CommunityModel communityModel;
    @Nullable
    private Sp_MyProductCommunityAdapter adapter;
    private SwipeRefreshLayout refreshLayout;
    /**
     * Replaced in onCreateView by the value under SP_PRODUCT_KEY_STRING when arguments exist; the
     * preview fragment's see-all link puts the key there.
     */
    @Nullable
    private String productKey = "";

    /**
     * Unlike the preview, a null or empty result changes no views, so the list and no-records view
     * keep whatever they showed before; only the progress dialog is closed.
     */
    private void loadCommunity(String communityKey) {
        if (context != null)

            if (Sp_Utility.isNetworkAvailable(context)) {
                try {
                    showProgress("");
                    // Passes 30 where the preview fragment passes 3; the language code comes from
                    // the current configuration's locale.
                    Sp_AsyncGetCommunity task = new Sp_AsyncGetCommunity(communityKey, 30,context.getResources().getConfiguration().locale.getLanguage());
                    task.setListener(new Sp_ICallBackResult.AsyncTaskListener() {
                        @Override
                        public void onPostExecuteConcluded(@Nullable Object object) {
                            if (object != null) {
                                communityModel = (Sp_CommunityModel) object;
                                if (communityModel.getitems() != null && !communityModel.getitems().isEmpty()) {
                                    recyclerView.setVisibility(View.VISIBLE);
                                    noRecordsView.setVisibility(View.GONE);
                                    if (adapter != null)
                                        adapter.setData(communityModel.getitems().subList(0, communityModel.getitems().size()));
                                }
                            }
                            // Runs for every result, so the progress dialog from showProgress
                            // always closes once the callback fires.
                            Sp_Utility.hideProgressDialog();
                            // Detaches this listener once the single result is handled, so the
                            // task no longer references the fragment.
                            task.setListener(null);
                        }

                    });
                    task.execute();
                } catch (Exception e) {
                    // If creating or starting the task throws, the progress dialog already shown
                    // is closed.
                    Sp_Utility.hideProgressDialog();
                    e.printStackTrace();
                }
            } else {
                // The retry dialog calls loadCommunity again with the same key when OK is pressed.
                showConnectionError(communityKey);
            }
    }

    /**
     * Must run after inflation because it looks up views on rootView; creating the adapter here
     * means it exists before the first result arrives.
     */
    private void initViews() {
        context = getActivity();
        communityModel = new Sp_CommunityModel();
        // The default vertical orientation lists the items top to bottom.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        refreshLayout = rootView.findViewById(R.id.swipe_refresh);
        recyclerView = rootView.findViewById(R.id.rc_view);
        recyclerView.setLayoutManager(linearLayoutManager);
        noRecordsView = rootView.findViewById(R.id.noRecords);
        adapter = new Sp_MyProductCommunityAdapter(context);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Dismissal is skipped while the activity is finishing, but OK still retries loadCommunity
     * with the same key.
     */
    private void showConnectionError(final String communityKey) {
        if (context != null)
            Sp_Utility.showOkCancelDialog(context, getString(R.string.sp_connection_failed), getString(R.string.sp_connection_failed_desc), true, "", "", new Sp_OkCancelCallbackInterface() {
                @Override
                public void onOkClick(Dialog dialog) {
                    if (getActivity() != null && !getActivity().isFinishing())
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    loadCommunity(communityKey);
                }

                @Override
                public void onCancelClick(Dialog dialog) {

                    if (getActivity() != null && !getActivity().isFinishing())
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }

                }
            });
    }

    /**
     * This method will show progress status dialog to user.
     **/
    private void showProgress(@NonNull String msg) {
        if (getActivity() != null && !getActivity().isFinishing())
            if (msg.equalsIgnoreCase(""))
                Sp_Utility.showProgressDialog(getActivity(), getString((R.string.sp_dialog_fetch_info)), false);
            else
                Sp_Utility.showProgressDialog(getActivity(), msg, false);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        try {
            rootView = inflater.inflate(R.layout.sp_layout_my_product_community_see_all_fragment, container, false);
        } catch (InflateException e) {
            e.printStackTrace();
        }
        if (getArguments() != null) {
            productKey = getArguments().getString(Sp_Constants.SP_PRODUCT_KEY_STRING);
        }
        initViews();
        loadCommunity(productKey);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clearing the model makes item taps do nothing until the new result arrives.
                communityModel = null;
                // The swipe spinner stops at once because the progress dialog opened by
                // loadCommunity shows the wait instead.
                if (refreshLayout.isRefreshing()) refreshLayout.setRefreshing(false);
                loadCommunity(productKey);
            }
        });
        recyclerView.addOnItemTouchListener(new Sp_RecyclerItemClickListener(context, recyclerView, new Sp_RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                if (context != null && communityModel != null) {
                    // The size check stops a tap from indexing past the loaded items; offline or
                    // out-of-range taps show a toast instead.
                    if (Sp_Utility.isConnectingToInternet(context) && communityModel.getitems().size() > position) {
                        // Opens the discussion screen with the tapped item's conversation view
                        // link and the product list.
                        context.startActivity(new Intent(context, Sp_CommunityDiscussionActivity.class).putExtra(Sp_Constants.SP_COMMUNITY_URL_KEY_STRING, communityModel.getitems().get(position).getConversationSpsdk().getViewHref()).putExtra("productList", (Serializable) ((Sp_LandingActivity) context).getProductList()));
                    } else {
                        Sp_Utility.createToast(context, getString(R.string.sp_internet_check_msg));
                    }
                }
            }

            @Override
            public void onLongItemClick(int position) {
            }
        }));
        return rootView;
    }

    /**
     * Required by View.OnClickListener; a click routed here does nothing.
     */
    @Override
    public void onClick(View v) {

    }

    /**
     * Adds nothing beyond the base class teardown.
     */
    @Override
    public void onDestroyView() {

        super.onDestroyView();
    }
}

/*
 * Shows a short horizontal preview of community discussions for one product and lets the user open
 * a discussion or move to a full list. onResume picks the product key from the landing activity's
 * product list using the "item" argument. setUserVisibleHint then calls loadCommunity with that
 * key when the page becomes visible and nothing is loaded yet. loadCommunity runs
 * Sp_AsyncGetCommunity, stores the result in communityModel and switches between the list,
 * no-records and see-all views, with updateAdapter feeding the adapter. The host context is cast
 * to Sp_LandingActivity wherever the product list is needed.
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

import java.io.Serializable;

import netgear.support.com.support_sdk.R;
import netgear.support.com.support_sdk.activities.Sp_CommunityDiscussionActivity;
import netgear.support.com.support_sdk.activities.Sp_LandingActivity;
import netgear.support.com.support_sdk.adapters.Sp_MyProductCommunityAdapter;
import netgear.support.com.support_sdk.asyncTasks.Sp_AsyncGetCommunity;
import netgear.support.com.support_sdk.asyncTasks.Sp_ICallBackResult;
import netgear.support.com.support_sdk.beans.Sp_CommunityModel;
import netgear.support.com.support_sdk.custom_views.CustomFontTextView;
import netgear.support.com.support_sdk.interfaces.Sp_OkCancelCallbackInterface;
import netgear.support.com.support_sdk.utils.Sp_Constants;
import netgear.support.com.support_sdk.utils.Sp_RecyclerItemClickListener;
import netgear.support.com.support_sdk.utils.Sp_Utility;

public class Sp_MyProductCommunityFragment extends Fragment {
    private static final String TAG = Sp_MyProductCommunityFragment.class.getName();
    /**
     * Kept across onCreateView calls so the same inflated hierarchy, adapter and listeners are
     * reused when the view is recreated.
     */
    private View rootView;
    @Nullable
    private Context context;
    private CustomFontTextView seeAllView;
    private RecyclerView recyclerView;
    private TextView noRecordsView;
    @Nullable
    private Sp_CommunityModel communityModel;
    @Nullable
    private Sp_MyProductCommunityAdapter adapter;
    @Nullable
    private String productKey = "";

    /**
     * Offline, this shows the no-records state and a retry dialog. Online, a progress dialog
     * covers the request, and the callback shows the list through updateAdapter or, for a null or
     * empty result, hides the list and see-all link and shows the no-records view.
     */
    private void loadCommunity(String communityKey) {
        // Once context is set, each outcome below logs a matching success or failure event; an
        // empty but non-null result still counts as success.
        Sp_Utility.addGlassBoxEvents("Sp_Community", "Started",null);
        if (context != null)
            if (Sp_Utility.isNetworkAvailable(context)) {
                try {
                    showProgress("");
                    // The 3 passed here equals the item count at which updateAdapter shows the
                    // see-all link; the language code comes from the current configuration's
                    // locale.
                    Sp_AsyncGetCommunity task = new Sp_AsyncGetCommunity(communityKey, 3, context.getResources().getConfiguration().locale.getLanguage());
                    task.setListener(new Sp_ICallBackResult.AsyncTaskListener()  {
                        @Override
                        public void onPostExecuteConcluded(@Nullable Object object) {
                            if (object != null) {
                                Sp_Utility.addGlassBoxEvents("Sp_Community", "Success",null);
                                communityModel = (Sp_CommunityModel) object;
                                if (communityModel.getitems() != null && !communityModel.getitems().isEmpty()) {
                                    recyclerView.setVisibility(View.VISIBLE);
                                    noRecordsView.setVisibility(View.GONE);
                                    updateAdapter();
                                } else {
                                    recyclerView.setVisibility(View.GONE);
                                    seeAllView.setVisibility(View.GONE);
                                    noRecordsView.setVisibility(View.VISIBLE);
                                }
                            } else {
                                Sp_Utility.addGlassBoxEvents("Sp_Community", "Failure","No Community Found");
                                recyclerView.setVisibility(View.GONE);
                                seeAllView.setVisibility(View.GONE);
                                noRecordsView.setVisibility(View.VISIBLE);
                            }
                            // Runs after both branches, so the progress dialog opened by
                            // showProgress closes whatever came back.
                            Sp_Utility.hideProgressDialog();
                            // Detaches this listener once the single result is handled, so the
                            // task no longer references the fragment.
                            task.setListener(null);
                        }

                    });
                    task.execute();
                } catch (Exception e) {
                    Sp_Utility.addGlassBoxEvents("Sp_Community", "Failure",e.getMessage());
                    Sp_Utility.hideProgressDialog();
                    e.printStackTrace();
                }
            } else {
                Sp_Utility.addGlassBoxEvents("Sp_Community", "Failure","No Internet");
                recyclerView.setVisibility(View.GONE);
                seeAllView.setVisibility(View.GONE);
                noRecordsView.setVisibility(View.VISIBLE);
                // The dialog's OK button calls loadCommunity again with the same key.
                showConnectionError(communityKey);
            }
    }

    /**
     * Must run after rootView is inflated because every view is looked up on it; it also captures
     * the host activity as context and resets communityModel.
     */
    private void initViews() {
        context = getActivity();
        communityModel = new Sp_CommunityModel();
        seeAllView = rootView.findViewById(R.id.tv_see_all);
        seeAllView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Replaces this screen with the full list, passing the current product key and the
                // landing activity's product list; addToBackStack lets Back return here.
                Fragment fragment = new Sp_MyProductCommunitySeeAllFragment();

                Bundle bundle = new Bundle();
                bundle.putString(Sp_Constants.SP_PRODUCT_KEY_STRING, productKey);
                if (context != null)
                    bundle.putSerializable("productList", (Serializable) ((Sp_LandingActivity) context).getProductList());

                fragment.setArguments(bundle);
                if (getActivity() != null)
                    getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).addToBackStack(null).commit();
            }
        });
        recyclerView = rootView.findViewById(R.id.rc_view);
        // A horizontal layout makes the preview items scroll sideways.
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        noRecordsView = rootView.findViewById(R.id.noRecords);
    }

    /**
     * OK dismisses the dialog and retries with the same key, so the user can retry repeatedly
     * while offline; Cancel only dismisses it.
     */
    private void showConnectionError(final String communityKey) {
        if (context != null)
            Sp_Utility.showOkCancelDialog(context, getString(R.string.sp_connection_failed), getString(R.string.sp_connection_failed_desc), true, "", "", new Sp_OkCancelCallbackInterface() {
                @Override
                public void onOkClick(Dialog dialog) {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    loadCommunity(communityKey);
                }

                @Override
                public void onCancelClick(Dialog dialog) {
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

    /**
     * Shows the see-all link when three items came back and passes the loaded items to the adapter.
     **/
    private void updateAdapter() {
        // With no items this does nothing, leaving the view states that loadCommunity set.
        if (communityModel != null && communityModel.getitems() != null && !communityModel.getitems().isEmpty()) {
            // Example: three returned items show the link, while two hide it.
            if (communityModel.getitems().size() == 3) {
                seeAllView.setVisibility(View.VISIBLE);
            } else {
                seeAllView.setVisibility(View.GONE);
            }
            // subList(0, size) passes the whole list, for example indices 0 to 2 when three items
            // came back.
            if (adapter != null)
                adapter.setData(communityModel.getitems().subList(0, communityModel.getitems().size()));
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // On a repeat call the saved view may still be attached to the old container, so it is
        // detached before being returned again.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null)
                parent.removeView(rootView);
        }
        // Views, adapter and the item touch listener are set up only on first inflation, so repeat
        // calls do not add a second listener.
        if (rootView == null) {
            try {
                rootView = inflater.inflate(R.layout.sp_layout_my_product_articles_fragment, container, false);
            } catch (InflateException e) {
                e.printStackTrace();
            }
            initViews();
            adapter = new Sp_MyProductCommunityAdapter(context);
            recyclerView.setAdapter(adapter);
            recyclerView.addOnItemTouchListener(new Sp_RecyclerItemClickListener(context, recyclerView, new Sp_RecyclerItemClickListener.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {

                    if (context != null && communityModel != null) {
                        // The size check stops a tap from indexing past the loaded items; offline
                        // or out-of-range taps show a toast instead.
                        if (Sp_Utility.isConnectingToInternet(context) && communityModel.getitems().size() > position) {
                            // Opens the discussion screen with the tapped item's conversation view
                            // link and the product list.
                            context.startActivity(new Intent(context, Sp_CommunityDiscussionActivity.class).putExtra("productList", (Serializable) ((Sp_LandingActivity) context).getProductList()).putExtra(Sp_Constants.SP_COMMUNITY_URL_KEY, communityModel.getitems().get(position).getConversationSpsdk().getViewHref()));
                        } else {
                            Sp_Utility.createToast(context, getString(R.string.sp_internet_check_msg));
                        }
                    }
                }

                @Override
                public void onLongItemClick(int position) {
                }
            }));
        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The "item" argument is an index into the landing activity's product list; getInt returns
        // 0 when the key is absent, so the first product is used then.
        if (getArguments() != null) {
            int pos = getArguments().getInt("item");
            if (context != null && ((Sp_LandingActivity) context).getProductList() != null && !((Sp_LandingActivity) context).getProductList().isEmpty())
                productKey = ((Sp_LandingActivity) context).getProductList().get(pos).getProduct();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Loads only when the page becomes visible with nothing loaded and a product key known.
        // The fetch is asynchronous, so the updateAdapter call below refreshes the link and
        // adapter from data already held.
        if (isVisibleToUser) {
            if (communityModel == null || communityModel.getitems() == null || communityModel.getitems().isEmpty()) {
                if (productKey != null && !productKey.isEmpty()) {
                    loadCommunity(productKey);
                }
            }
            updateAdapter();
        }
        super.setUserVisibleHint(isVisibleToUser);
    }
}

/*
 * Shows the RMAs that belong to one product, picked by index from the landing activity's product
 * list. onCreateView inflates the layout once, resolves the product and starts a fetch if the page
 * is already visible, while setUserVisibleHint starts a new fetch each time the page becomes
 * visible afterwards. fetchRmas posts the SDK's xCloudId with the OC token, and parseApiResult
 * routes the reply's meta to an error, success or token-expiry handler. On success the reply is
 * filtered by the product's registration ID into rmaList, and updateRmaList switches between the
 * list and a no-records message. With no connection a dialog is shown whose OK button retries the
 * fetch.
 */
package netgear.support.com.support_sdk.fragments;

import android.app.Dialog;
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

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import netgear.support.com.support_sdk.R;
import netgear.support.com.support_sdk.Sp_SupportSDKInit;
import netgear.support.com.support_sdk.activities.Sp_LandingActivity;
import netgear.support.com.support_sdk.adapters.Sp_MyProductRMAAdapter;
import netgear.support.com.support_sdk.beans.Sp_CustomerGetProductModel;
import netgear.support.com.support_sdk.beans.Sp_RMAResponse;
import netgear.support.com.support_sdk.beans.Sp_RMAsDetail;
import netgear.support.com.support_sdk.beans.Sp_RmaData;
import netgear.support.com.support_sdk.interfaces.SP_APIInterface;
import netgear.support.com.support_sdk.interfaces.Sp_OcApi_responseHandler;
import netgear.support.com.support_sdk.interfaces.Sp_OkCancelCallbackInterface;
import netgear.support.com.support_sdk.utils.Sp_Constants;
import netgear.support.com.support_sdk.utils.Sp_NetgearRetrofitClient;
import netgear.support.com.support_sdk.utils.Sp_Utility;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Sp_MyProductRMAFragment extends Fragment {
    private static final String TAG = Sp_MyProductRMAFragment.class.getName();
    private RecyclerView recyclerView;
    /**
     * Filled only by a successful fetch and read by updateRmaList; error and failure paths leave
     * it untouched, so the last loaded entries are shown again.
     */
    private List<Sp_RMAsDetail> rmaList;
    @Nullable
    private Context context;
    private View rootView;
    /**
     * Index into the landing activity's product list, read from the arguments; without arguments
     * it keeps its default of 0, so the first product is used.
     */
    private int itemIndex;
    /**
     * Its registration ID is the key that decides which returned RMAs are listed.
     */
    private Sp_CustomerGetProductModel product;
    private TextView noRecordsView;

    /**
     * Must run after rootView is inflated because the views are looked up from it. It also starts
     * rmaList empty, so the no-records view is what shows until a fetch succeeds.
     */
    private void initViews() {
        try {
            context = getActivity();
            rmaList = new ArrayList<>();
            recyclerView = rootView.findViewById(R.id.rma_recycler_view);
            noRecordsView=rootView.findViewById(R.id.noRecords);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each non-empty update builds a fresh adapter and layout manager instead of reusing the old
     * ones. An empty list hides the recycler and shows the no-records text.
     */
    private void updateRmaList() {
        try {
            if (!rmaList.isEmpty()) {
                RecyclerView.Adapter adapter = new Sp_MyProductRMAAdapter(rmaList);
                LinearLayoutManager layoutManager = new LinearLayoutManager(context);
                recyclerView.setLayoutManager(layoutManager);
                recyclerView.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                noRecordsView.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
            } else {
                recyclerView.setVisibility(View.GONE);
                noRecordsView.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends one request per call. Without a context or a connection it takes the offline branch
     * instead, and with a null context that branch's dialog is skipped as well.
     */
    private void fetchRmas() {
        try {
            Sp_Utility.addGlassBoxEvents("Sp_RMA","Started",null);
            if (context!=null&&Sp_Utility.isConnectingToInternet(context)) {
                showProgress("");
                // The body is a JSON object with the single property xCloudId; the OC token is
                // passed as a separate argument to getRMA.
                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("xCloudId", Sp_SupportSDKInit.getInstance().getxCloudId());
                SP_APIInterface apiInterface = Sp_NetgearRetrofitClient.getClient().create(SP_APIInterface.class);
                retrofit2.Call<Sp_RMAResponse> call = apiInterface.getRMA(jsonObject, Sp_SupportSDKInit.getInstance().getOcToken());
                call.enqueue(new Callback<Sp_RMAResponse>() {
                    @Override
                    public void onResponse(Call<Sp_RMAResponse> call, Response<Sp_RMAResponse> response) {
                        // A reply without a body or meta still hides the dialog and redraws from
                        // the current list, so the screen is never left on the spinner.
                        if (response == null || response.body() == null || response.body().getMeta() == null) {
                            Sp_Utility.addGlassBoxEvents("Sp_RMA","Failure", "Something went wrong please try again later");
                            if (getActivity() != null && !getActivity().isFinishing()) {
                                Sp_Utility.hideProgressDialog();
                            }
                            updateRmaList();
                            return;
                        }
                        Sp_Utility.parseApiResult(context, response.body().getMeta(), new Sp_OcApi_responseHandler() {
                            @Override
                            public void onError(String errRes) {
                                Sp_Utility.addGlassBoxEvents("Sp_RMA","Failure", Sp_Utility.parseApiResultForAppsee(context, response.body().getMeta()));
                                if (getActivity() != null && !getActivity().isFinishing()) {
                                    Sp_Utility.hideProgressDialog();
                                }
                                updateRmaList();
                            }

                            @Override
                            public void onSuccess(String errRes) {
                                Sp_Utility.addGlassBoxEvents("Sp_RMA","Success",null);
                                // Cleared before filtering because every visible-page fetch runs
                                // again; without it, repeated fetches would list the same RMAs
                                // twice.
                                rmaList.clear();
                                Sp_RmaData data = response.body().getData();
                                if (getActivity() != null && !getActivity().isFinishing()) {
                                    Sp_Utility.hideProgressDialog();
                                }
                                // Keep only the RMAs that belong to the selected product's registration
                                if (data != null && data.getRMAs() != null && !data.getRMAs().isEmpty()) {
                                    for (int i = 0; i < data.getRMAs().size(); i++) {
                                        // Null entries and entries without a registration ID are
                                        // skipped, and the match is an exact equals. For example,
                                        // RMAs registered to A, B and A with product registration
                                        // A keep two entries, in the server's order.
                                        if (data.getRMAs().get(i) != null && data.getRMAs().get(i).getRegistrationID() != null) {
                                            if (product != null && product.getRegistration_ID() != null) {
                                                if (data.getRMAs().get(i).getRegistrationID().equals(product.getRegistration_ID())) {
                                                    rmaList.add(data.getRMAs().get(i));
                                                }
                                            }
                                        }
                                    }
                                }
                                updateRmaList();
                            }

                            @Override
                            public void onTokenExpire(String errRes) {
                                Sp_Utility.addGlassBoxEvents("Sp_RMA","Failure", Sp_Utility.getLocalizedResources("sp_error_9025",context));
                                if (getActivity() != null && !getActivity().isFinishing()) {
                                    Sp_Utility.hideProgressDialog();
                                    if (errRes != null && !errRes.isEmpty()) {
                                        if (Sp_SupportSDKInit.getInstance().getCallbackListener() != null) {
                                            Sp_SupportSDKInit.getInstance().getCallbackListener().invalidTokenCallback(errRes);
                                        }
                                    }
                                }
                            }
                        });
                    }

                    @Override
                    public void onFailure(Call<Sp_RMAResponse> call, Throwable t) {
                        Sp_Utility.addGlassBoxEvents("Sp_RMA","Failure", t.getMessage());
                        // Unlike the other paths, the dialog is hidden here without checking that
                        // the activity is still alive.
                        Sp_Utility.hideProgressDialog();
                        updateRmaList();
                        if (context!=null) {
                            Sp_Utility.createToast(context, Sp_Utility.networkErrorHandler(context, t));
                        }
                    }
                });
            } else {
                // Reached when offline or when the context is null; the connection dialog offers a
                // retry.
                Sp_Utility.addGlassBoxEvents("Sp_RMA","Failure", "No Internet");
                if (getActivity() != null && !getActivity().isFinishing()) {
                    Sp_Utility.hideProgressDialog();
                }
                showConnectionFailedDialog();
            }
        } catch (Exception e) {
            // Any exception while building or sending the request is logged as a failure and the
            // dialog is hidden, but the list is not redrawn.
            Sp_Utility.addGlassBoxEvents("Sp_RMA","Failure", e.getMessage());
            e.printStackTrace();
            if (getActivity() != null && !getActivity().isFinishing()) {
                Sp_Utility.hideProgressDialog();
            }
        }
    }

    /**
     * OK dismisses the dialog and calls fetchRmas again, which may show this dialog again if still
     * offline; cancel only dismisses.
     */
    private void showConnectionFailedDialog() {
        if (context!=null) {
            Sp_Utility.showOkCancelDialog(context, getString(R.string.sp_connection_failed), getString(R.string.sp_connection_failed_desc), true, "", "", new Sp_OkCancelCallbackInterface() {
                @Override
                public void onCancelClick(Dialog dialog) {
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }
                }

                @Override
                public void onOkClick(Dialog dialog) {
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }
                    fetchRmas();
                }
            });
        }
    }

    private void showProgress(String bottomMsg) {
        if (getActivity() != null && !getActivity().isFinishing()) {
            // An empty message selects the default fetch-info text; fetchRmas always passes an
            // empty string, so that default is what users see.
            if (bottomMsg.equalsIgnoreCase("")) {
                Sp_Utility.showProgressDialog(getActivity(), getString(R.string.sp_dialog_fetch_info), false);
            } else {
                Sp_Utility.showProgressDialog(getActivity(), bottomMsg, false);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Reuse the already inflated view, detaching it from its previous parent
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }
        // Setup runs only for the first onCreateView of this instance; later calls return the same
        // view with the list it already shows.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.sp_layout_my_product_rma_fragment, container, false);
            initViews();
            // Arguments are only read once a context exists, since the product lookup below
            // depends on the same context.
            if (getArguments() != null && context!=null) {
                itemIndex = getArguments().getInt(Sp_Constants.SP_ITEM_KEY_STRING);
            }
            if (context!=null) {
                // The host activity is cast to Sp_LandingActivity, whose product list supplies the
                // product at itemIndex.
                product = ((Sp_LandingActivity) context).getProductList().get(itemIndex);
            }
            // Fetches here only if the page is already visible; otherwise the later
            // setUserVisibleHint(true) call starts the fetch.
            if (getUserVisibleHint() && context != null) {
                fetchRmas();
            }
        }
        return rootView;
    }

    @Override
    public void setUserVisibleHint(boolean visible) {
        if (visible && context != null) {
            // The fetch is driven by visibility, so each time this page becomes visible a new
            // request is sent. Before the first onCreateView the fetch is left to onCreateView.
            boolean isConnectingToInternet = Sp_Utility.isConnectingToInternet(this.context);
            if (!isConnectingToInternet) {
                showConnectionFailedDialog();
                // Offline, the no-records text is shown together with the dialog, even if the
                // recycler still shows earlier entries.
                noRecordsView.setVisibility(View.VISIBLE);
            } else {
                fetchRmas();
            }
        }
        super.setUserVisibleHint(visible);
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}

/*
 * Fragment that shows the landing activity's registered products in a swipe-to-refresh list. The
 * product list lives on Sp_LandingActivity and is shared. loadProductList fetches it through
 * Retrofit, ProductListCallback and ProductResponseHandler refill it, and each refresh path pushes
 * it into the adapter and notifies on the UI thread. isApiHitting marks a pending request and
 * makes loadProductList return early, so callers that must reload clear it first; LoadingTracker
 * ends the screen transition once onResume has run and loading has finished. checkDownTime flags
 * products whose support or hardware dates fall inside the configured warning window, and item
 * clicks open Sp_RegProductDetailFragment for the tapped position.
 */
package netgear.support.com.support_sdk.fragments;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.io.Serializable;
import java.util.List;

import netgear.support.com.support_sdk.R;
import netgear.support.com.support_sdk.Sp_SupportSDKInit;
import netgear.support.com.support_sdk.activities.Sp_LandingActivity;
import netgear.support.com.support_sdk.activities.Sp_OpenSearchlistActivity;
import netgear.support.com.support_sdk.adapters.Sp_MyRegisteredProductsAdapter;
import netgear.support.com.support_sdk.beans.Sp_CustomerGetProductModel;
import netgear.support.com.support_sdk.custom_views.CustomFontTextView;
import netgear.support.com.support_sdk.interfaces.SP_APIInterface;
import netgear.support.com.support_sdk.interfaces.Sp_CheckDownTimeCallbackListener;
import netgear.support.com.support_sdk.interfaces.Sp_OkCancelCallbackInterface;
import netgear.support.com.support_sdk.interfaces.Sp_OnClickCallBack;
import netgear.support.com.support_sdk.interfaces.Sp_ProcessExecutionCallback;
import netgear.support.com.support_sdk.response.Sp_GetProductResponse;
import netgear.support.com.support_sdk.response.Sp_RedisCache_Status_Data;
import netgear.support.com.support_sdk.utils.Sp_Constants;
import netgear.support.com.support_sdk.utils.Sp_NetgearRetrofitClient;
import netgear.support.com.support_sdk.utils.Sp_Utility;

import org.json.JSONObject;

import retrofit2.Call;

public class Sp_MyProductsFragment extends Fragment implements Sp_OnClickCallBack, Sp_ProcessExecutionCallback, Sp_CheckDownTimeCallbackListener {

private static final String TAG = Sp_MyProductsFragment.class.getName();
/**
 * initViews sets this from getActivity(), and refreshProductList sets it again when it is still
 * null. Every use casts it to Sp_LandingActivity, so the fragment must be hosted by that activity.
 * It is package-visible so the two callback classes can read it.
 */
@Nullable
Context activityContext;
/**
 * Package-visible so ProductResponseHandler can hide it after a non-empty load.
 */
TextView noRecordsText;
private RecyclerView productsRecyclerView;
private SwipeRefreshLayout swipeRefreshLayout;
private View rootView;
@Nullable
private Sp_MyRegisteredProductsAdapter productsAdapter;
private CustomFontTextView searchEditText;
/**
 * initViews sets this to the fragment itself. It is passed to saveNotificationValuesInPref as the
 * Sp_ProcessExecutionCallback, and this fragment's onProcessExecuted rebinds the adapter.
 */
private Sp_ProcessExecutionCallback processCallback;
/**
 * While true, the next onResume reloads from the server even when a list is already cached.
 * onResume and setUserVisibleHint set it back to false before loading.
 */
public boolean isFromRegister = false;
/**
 * Set at the end of each onResume; setUserVisibleHint ignores visibility changes until the first
 * onResume has run.
 */
public boolean isLeaded = false;
/**
 * Set when loadProductList enqueues a request. It is cleared by ProductListCallback on either
 * outcome, by the exception path, by the retry dialog, and by callers that force a reload. While
 * it is true, loadProductList and a swipe refresh do nothing.
 */
public boolean isApiHitting = false;
private String selectedSerial = "";

/**
 * Non-null only if the host passed to onAttach implements OnProductItemClickUpdate; otherwise item
 * clicks skip that notification.
 */
private OnProductItemClickUpdate clickListener = null;

/**
 * Starts with bit 1 set, so the transition cannot end before onResume even if loading finishes
 * first.
 */
private LoadingTracker loadingState = new LoadingTracker();

// Bit 1 is pending until onResume, bit 2 while the product request is loading;
// the screen transition ends once both are cleared.
private class LoadingTracker{
    /**
     * Bit 1 is set from the start; showProgress adds bit 2.
     */
    private int flags = 1;
    public void clearFlags(int flagMask) {
        // Returning early on zero means a hideLoading with nothing pending does not call end
        // again.
        if (flags == 0) return;

        // Example: flags 3 (both pending), clearFlags(1) leaves 2, and a later clearFlags(2)
        // leaves 0 and ends the transition. The order of the two clears does not matter.
        flags = flags &~ flagMask;
        if (flags == 0) {
            Sp_SupportSDKInit.getInstance().getTransitionTracker().end("Screen_Support");
        }
    }

    public void setFlags(int flagMask) {
        // OR keeps bits already set. Once both bits have cleared, setting bit 2 again makes the
        // next hideLoading end the transition a second time.
        flags = flags | flagMask;
    }
}

/**
 * The host activity implements this if it wants the tapped position; onAttach picks it up.
 */
public interface OnProductItemClickUpdate {
    void onProductItemClick(int position);
}

/**
 * method responsible for refreshing the product list
 */
final void refreshProductList() {
    // Reads the host again when activityContext is still null, as it is before initViews has run.
    if (activityContext == null) {
        activityContext = getActivity();
    }
    // getContracts gets this fragment as its callback, and this refresh flag is always true.
    boolean isDataNeedsToBeRefreshed = true;
    if (activityContext != null) {
        // An empty message selects the default fetch-info dialog and also sets loading bit 2.
        showProgress("");
        ((Sp_LandingActivity) activityContext).getContracts(this, false, isDataNeedsToBeRefreshed);
    }

    // Rebinds at once with the current shared list. runOnUiThread runs notifyDataSetChanged
    // immediately when already on the UI thread and posts it otherwise.
    if (productsAdapter != null && activityContext != null && (((Sp_LandingActivity) activityContext).getProductList() != null)) {
        productsAdapter.UpdateArrayList(((Sp_LandingActivity) activityContext).getProductList());
        ((Sp_LandingActivity) activityContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                productsAdapter.notifyDataSetChanged();
            }
        });
    }
}

/**
 * With isFromResponse true (onResume with a cached list), contracts are requested again without a
 * callback and notification values are saved. With false, cached contract data is reused when
 * present; otherwise contracts are requested with this fragment as the callback.
 */
final void checkContractsAndNotify(boolean isFromResponse) {
    if (activityContext != null) {
        if (isFromResponse) {
            ((Sp_LandingActivity) activityContext).getContracts(null, false, false);
            ((Sp_LandingActivity) activityContext).saveNotificationValuesInPref(processCallback, false);
        } else {
            if (((Sp_LandingActivity) activityContext).getContractDataList() != null && !(((Sp_LandingActivity) activityContext).getContractDataList().isEmpty()))
                ((Sp_LandingActivity) activityContext).saveNotificationValuesInPref(processCallback, false);
            else {
                ((Sp_LandingActivity) activityContext).getContracts(this, false, false);
            }

        }
    }
}

/**
 * Replaces the shared product list with productDataList. When the integrating app name matches a
 * recognised name, ignoring case, the list is narrowed through Sp_Utility.filterProductList, and
 * two of those names map to the same filter key. Any other name, or a null or empty one, keeps
 * every item. Nothing happens when activityContext is null.
 */
final void addFilteredProducts(List<Sp_CustomerGetProductModel> productDataList) {
    String integratingApp = Sp_SupportSDKInit.getInstance().getIntegratingAppName();
    if (activityContext != null) {
        ((Sp_LandingActivity) activityContext).getProductList().clear();
        if (integratingApp != null && !integratingApp.isEmpty()) {
            if (integratingApp.equalsIgnoreCase("Up") || integratingApp.equalsIgnoreCase("NightHawk")) {
                ((Sp_LandingActivity) activityContext).getProductList().addAll(Sp_Utility.filterProductList("NightHawk", productDataList));
            } else if (integratingApp.equalsIgnoreCase("Orbi")) {
                ((Sp_LandingActivity) activityContext).getProductList().addAll(Sp_Utility.filterProductList("Orbi", productDataList));
            } else if(integratingApp.equalsIgnoreCase("Meural")){
                ((Sp_LandingActivity) activityContext).getProductList().addAll(Sp_Utility.filterProductList("Meural", productDataList));
            }else {
                ((Sp_LandingActivity) activityContext).getProductList().addAll(productDataList);
            }
        } else {
            ((Sp_LandingActivity) activityContext).getProductList().addAll(productDataList);
        }
    }
}

@SuppressLint("ResourceType")
private void initViews() {
    // initViews must run after rootView is inflated. It captures the host as activityContext and
    // makes this fragment both the process callback and the adapter's click callback.
    activityContext = getActivity();
    processCallback = this;

    swipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipe_refresh);
    searchEditText = (CustomFontTextView) rootView.findViewById(R.id.et_search);
    noRecordsText = (TextView) rootView.findViewById(R.id.noRecords);
    productsRecyclerView = (RecyclerView) rootView.findViewById(R.id.rc_view);
    productsRecyclerView.setLayoutManager(new LinearLayoutManager(activityContext));
    // Passing this supplies the Sp_OnClickCallBack whose OnItemClicked is implemented below.
    productsAdapter = new Sp_MyRegisteredProductsAdapter(activityContext, this);
    productsRecyclerView.setAdapter(productsAdapter);
}

final void hideLoading() {
    // The dialog is touched only while the activity is alive, but bit 2 is cleared in every case
    // so the transition can still end.
    if (getActivity() != null && !getActivity().isFinishing()) {
        Sp_Utility.hideProgressDialog();
    }
    loadingState.clearFlags(2);
}

final void saveProductIds() {
    // Writes the ids of the current shared list through Sp_Utility. Both callers run it only when
    // that list is non-empty.
    if (activityContext != null) {
        Sp_Utility.updateProductIdsInSP(activityContext, ((Sp_LandingActivity) activityContext).getProductList());
    }
}

private void applyToolbarTheme() {
    // Recolours the host's toolbar, title, back icon and tasks icon for four integrating app
    // names, matched after trimming and ignoring case. Any other name leaves the toolbar as it is.
    // onStop later applies a separate colour set.
    if (activityContext != null) {
        String integratingApp = Sp_SupportSDKInit.getInstance().getIntegratingAppName();
        if (integratingApp != null && integratingApp.trim().equalsIgnoreCase("Orbi")) {
            ((Sp_LandingActivity) activityContext).getToolbar().setBackground(getResources().getDrawable(R.drawable.sp_toolbar_gradient));
            ((Sp_LandingActivity) activityContext).getToolbarTitle().setTextColor(getResources().getColor(R.color.sp_black));
            ((Sp_LandingActivity) activityContext).getIbBack().setColorFilter(getResources().getColor(R.color.sp_orbi_blue));
            ((Sp_LandingActivity) activityContext).getIbTasks().setColorFilter(getResources().getColor(R.color.sp_orbi_blue));
        } else if (integratingApp != null && integratingApp.trim().equalsIgnoreCase("Up")) {
            ((Sp_LandingActivity) activityContext).getToolbar().setBackground(getResources().getDrawable(R.drawable.sp_toolbar_gradient));
            ((Sp_LandingActivity) activityContext).getToolbarTitle().setTextColor(getResources().getColor(R.color.sp_black));
            ((Sp_LandingActivity) activityContext).getIbBack().setColorFilter(getResources().getColor(R.color.sp_color_purple));
            ((Sp_LandingActivity) activityContext).getIbTasks().setColorFilter(getResources().getColor(R.color.sp_color_purple));
        }else if (integratingApp != null && integratingApp.trim().equalsIgnoreCase("Insight")) {
            ((Sp_LandingActivity) activityContext).getToolbar().setBackground(getResources().getDrawable(R.drawable.sp_up_gradient));
            ((Sp_LandingActivity) activityContext).getToolbarTitle().setTextColor(getResources().getColor(R.color.sp_white));
            ((Sp_LandingActivity) activityContext).getIbBack().setColorFilter(getResources().getColor(R.color.sp_white));
            ((Sp_LandingActivity) activityContext).getIbTasks().setColorFilter(getResources().getColor(R.color.sp_white));
        }else if (integratingApp != null && integratingApp.trim().equalsIgnoreCase("Meural")) {
            ((Sp_LandingActivity) activityContext).getToolbar().setBackground(getResources().getDrawable(R.drawable.sp_meural_gradient));
            ((Sp_LandingActivity) activityContext).getToolbarTitle().setTextColor(getResources().getColor(R.color.sp_white));
            ((Sp_LandingActivity) activityContext).getIbBack().setColorFilter(getResources().getColor(R.color.sp_white));
            ((Sp_LandingActivity) activityContext).getIbTasks().setColorFilter(getResources().getColor(R.color.sp_white));
        }
    }
}

private void showProgress(String message) {
    // Bit 2 is set only while the activity is alive, so a finishing activity gets neither a dialog
    // nor a pending bit.
    if (getActivity() != null && !getActivity().isFinishing()) {
        loadingState.setFlags(2);
        if (message.equalsIgnoreCase("")) {
            Sp_Utility.showProgressDialog(getActivity(), getString(R.string.sp_dialog_fetch_info), false);
        } else {
            Sp_Utility.showProgressDialog(getActivity(), message, false);
        }
    }
}

final void showProductList() {
    // ProductListCallback calls this for every non-null response, before the meta is parsed.
    noRecordsText.setVisibility(View.GONE);
    swipeRefreshLayout.setVisibility(View.VISIBLE);
    productsRecyclerView.setVisibility(View.VISIBLE);
}

private void showConnectionFailedDialog() {
    // Shown by loadProductList when no connection is found. OK retries a refresh load, and Cancel
    // only dismisses the dialog.
    noRecordsText.setVisibility(View.GONE);
    swipeRefreshLayout.setVisibility(View.VISIBLE);
    if (activityContext != null) {
        Sp_Utility.showOkCancelDialog(activityContext, getString(R.string.sp_connection_failed), getString(R.string.sp_connection_failed_desc), true, "", "", new Sp_OkCancelCallbackInterface() {
            @Override
            public void onCancelClick(Dialog alertDialog) {
                if (alertDialog.isShowing()) {
                    alertDialog.dismiss();
                }
            }

            @Override
            public void onOkClick(Dialog alertDialog) {
                if (alertDialog.isShowing()) {
                    alertDialog.dismiss();
                }
                // Cleared before retrying so the guard in loadProductList cannot skip the retry.
                isApiHitting = false;
                loadProductList(true);
            }
        });
    }
}

final void showEmptyState() {
    // Used for an error reply or an empty filtered list. Swapping the views also ends loading
    // through hideLoading.
    noRecordsText.setVisibility(View.VISIBLE);
    swipeRefreshLayout.setVisibility(View.VISIBLE);
    productsRecyclerView.setVisibility(View.GONE);
    hideLoading();
}

@Override
public void OnItemClicked(int position) {
    // Unregistering stops downtime updates from reaching this list while details are shown.
    // onResume, setUserVisibleHint and setRedDotOnLIst register it again.
    Sp_SupportSDKInit.getInstance().setCheckDownTimeCallbackListener(null);
    Fragment fragment = new Sp_RegProductDetailFragment();
    Bundle bundle = new Bundle();
    // The detail fragment receives only the position in the shared product list, not the product
    // itself.
    bundle.putInt(Sp_Constants.SP_ITEM_KEY_STRING, position);

    if (clickListener != null) {
       clickListener.onProductItemClick(position);
    }

    // position must be a valid index into the shared list, or get throws. Both the activity field
    // and the global Sp_Constants.DEVICE_SELECTED_SERIAL receive the tapped item's serial.
    if (activityContext != null) {
        ((Sp_LandingActivity) activityContext).serialNumberProdToBeDeRegistered = ((Sp_LandingActivity) activityContext).getProductList().get(position).getSerial_Number();
        Sp_Constants.DEVICE_SELECTED_SERIAL = ((Sp_LandingActivity) activityContext).getProductList().get(position).getSerial_Number();
        fragment.setArguments(bundle);

        // When isProductFound is set, the second branch also runs removeAll on the manager's
        // fragment list and switches the activity's list and detail visibility flags before
        // attaching the same detail fragment.
        if (!((Sp_LandingActivity) activityContext).isProductFound) {
            ((Sp_LandingActivity) activityContext).attachFragment(fragment, Sp_RegProductDetailFragment.class.getName(), true);
        } else {
            ((Sp_LandingActivity) activityContext).getSupportFragmentManager().getFragments().removeAll(((Sp_LandingActivity) activityContext).getSupportFragmentManager().getFragments());
            ((Sp_LandingActivity) activityContext).isProdListFragVisible = false;
            ((Sp_LandingActivity) activityContext).isProdDetailFragVisible = true;
            ((Sp_LandingActivity) activityContext).isDetailFragmentLodedMultipleTime = true;
            ((Sp_LandingActivity) activityContext).attachFragment(fragment, Sp_RegProductDetailFragment.class.getName(), true);
        }


    }

}

@Override
public void checkDownTime(Sp_RedisCache_Status_Data downTimeObject) {

    // Recomputes, for each product, whether an entitlement is about to expire. Flags change only
    // when the SDK's downtime config has the red dot enabled; otherwise each product is written
    // back unchanged. Afterwards the adapter is rebound on the UI thread.
    if (activityContext != null) {

        if ((activityContext != null) && (((Sp_LandingActivity) activityContext).getProductList() != null)) {
            for (int i = 0; i < ((Sp_LandingActivity) activityContext).getProductList().size(); i++) {
                Sp_CustomerGetProductModel customerProductsModel = ((Sp_LandingActivity) activityContext).getProductList().get(i);
                if (null != customerProductsModel) {
                    // Each of the four dates becomes a day difference. Below, only values above
                    // zero and within the window count.
                    int timeDiff = Sp_Utility.validateDateWithCurrentDateAndGetDiff(customerProductsModel.getSupportChatAvailable());
                    int supportPhoneAvailDate = Sp_Utility.validateDateWithCurrentDateAndGetDiff(customerProductsModel.getSupportPhoneAvailable());
                    int supportOTSAvailDate = Sp_Utility.validateDateWithCurrentDateAndGetDiff(customerProductsModel.getSupportOTSAvailable());
                    int hardWareAvailDate = Sp_Utility.validateDateWithCurrentDateAndGetDiff(customerProductsModel.getHwExpiry());

                    // Size of the warning window, read from the SDK's downtime config and applied
                    // to all four dates.
                    int contractDaysVisible = Sp_SupportSDKInit.getInstance().getCheckDownTime().getDialogToBeVisible();

                    if (Sp_SupportSDKInit.getInstance().getCheckDownTime().isRedDotVisible()) {

                        // The four checks form a chain in the order hardware, chat, phone, OTS.
                        // Each value stays only if it is positive, within the window and its date
                        // passes isSecurityDateValid; otherwise it takes the previous result, and
                        // hardware falls back to 0. Example with a window of 30: hardware 40, a
                        // valid chat 10, phone -5 and OTS 50 give 0, 10, 10, 10.
                        if (hardWareAvailDate > 0 && hardWareAvailDate <= contractDaysVisible) {
                            if (customerProductsModel.getHwExpiry() != null) {
                                if (!Sp_Utility.isSecurityDateValid(customerProductsModel.getHwExpiry())) {
                                    hardWareAvailDate = 0;
                                }
                            } else {
                                hardWareAvailDate = 0;
                            }
                        } else {
                            hardWareAvailDate = 0;
                        }
                        if (timeDiff > 0 && timeDiff <= contractDaysVisible) {

                            if (customerProductsModel.getSupportChatAvailable() != null) {
                                if (!Sp_Utility.isSecurityDateValid(customerProductsModel.getSupportChatAvailable())) {
                                    timeDiff = hardWareAvailDate;
                                }
                            } else {
                                timeDiff = hardWareAvailDate;
                            }
                        } else {
                            timeDiff = hardWareAvailDate;
                        }
                        if (supportPhoneAvailDate > 0 && supportPhoneAvailDate <= contractDaysVisible) {

                            if (customerProductsModel.getSupportPhoneAvailable() != null) {
                                if (!Sp_Utility.isSecurityDateValid(customerProductsModel.getSupportPhoneAvailable())) {
                                    supportPhoneAvailDate = timeDiff;
                                }
                            } else {
                                supportPhoneAvailDate = timeDiff;
                            }
                        } else {
                            supportPhoneAvailDate = timeDiff;
                        }
                        if (supportOTSAvailDate > 0 && supportOTSAvailDate <= contractDaysVisible) {

                            if (customerProductsModel.getSupportOTSAvailable() != null) {
                                if (!Sp_Utility.isSecurityDateValid(customerProductsModel.getSupportOTSAvailable())) {
                                    supportOTSAvailDate = supportPhoneAvailDate;
                                }
                            } else {
                                supportOTSAvailDate = supportPhoneAvailDate;
                            }
                        } else {
                            supportOTSAvailDate = supportPhoneAvailDate;
                        }

                        // The variable now holds the last qualifying value in the chain. That
                        // value goes into all four difference fields, so one shared day count is
                        // shown. When none qualify, only the expiring flag is cleared and the
                        // difference fields keep their old values.
                        if (supportOTSAvailDate > 0) {

                            customerProductsModel.setEntitlementExpiring(true);
                            customerProductsModel.setOtsSwDateDifference(supportOTSAvailDate);
                            customerProductsModel.setPhoneSwDateDifference(supportOTSAvailDate);
                            customerProductsModel.setChatDateDifference(supportOTSAvailDate);
                            customerProductsModel.setHwDateDifference(supportOTSAvailDate);

                        } else {
                            customerProductsModel.setEntitlementExpiring(false);
                        }
                    }
                }
                ((Sp_LandingActivity) activityContext).getProductList().set(i, customerProductsModel);
            }
            if (activityContext != null) {

                if (productsAdapter != null) {
                    productsAdapter.UpdateArrayList(((Sp_LandingActivity) activityContext).getProductList());
                    ((Sp_LandingActivity) activityContext).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            productsAdapter.notifyDataSetChanged();
                        }
                    });
                }
            }
        }
    }

}


public void loadProductList(boolean refresh) {
    // The start event is logged even when the guard below skips the request. refresh goes to
    // ProductListCallback, which uses it to choose the follow-up after success.
    try {
        Sp_Utility.addGlassBoxEvents("Sp_GetProducts", "Started", null);
        if (activityContext != null && !isApiHitting) {
            if (Sp_Utility.isConnectingToInternet(activityContext)) {
                // Set before enqueue so a tap or swipe arriving before the reply sees a pending
                // request.
                isApiHitting = true;
                showProgress("");
                JSONObject jsonObject = new JSONObject();
                // If the put fails, the body goes without xCloudId and the request is still sent.
                try {
                    jsonObject.put("xCloudId", Sp_SupportSDKInit.getInstance().getxCloudId());
                } catch (Throwable t) {
                    t.printStackTrace();
                }
                SP_APIInterface apiService = Sp_NetgearRetrofitClient.getClient().create(SP_APIInterface.class);
                // The OC token from the SDK instance is sent alongside the JSON body.
                Call<Sp_GetProductResponse> call = apiService.getProductList(jsonObject , Sp_SupportSDKInit.getInstance().getOcToken() );
                call.enqueue(new ProductListCallback(this, refresh));
            } else {
                Sp_Utility.addGlassBoxEvents("Sp_GetProducts", "Failure", "No Internet");
                showConnectionFailedDialog();
            }
            // The swipe spinner stops right after enqueueing or showing the dialog; the progress
            // dialog covers the wait.
            if (swipeRefreshLayout != null) {
                if (swipeRefreshLayout.isRefreshing())
                    swipeRefreshLayout.setRefreshing(false);
            }
        }
    } catch (Exception e) {
        // Any exception on this path clears the pending flag and loading bit 2 so later loads are
        // not blocked.
        Sp_Utility.addGlassBoxEvents("Sp_GetProducts", "Failure", e.getMessage());
        isApiHitting = false;
        hideLoading();
        e.printStackTrace();
    }
}

@Override
public void onAttach(Context context) {
    super.onAttach(context);
    if (context instanceof OnProductItemClickUpdate) {
        clickListener = (OnProductItemClickUpdate)context;
    }
}

@Nullable
@Override
public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    // initViews needs rootView, and the listeners below need the views it finds, so this order is
    // required.
    rootView = inflater.inflate(R.layout.sp_layout_my_product_fragment, container, false);
    initViews();
    swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            // A swipe during a pending request only stops the spinner. Otherwise, when the
            // activity is in product-found mode, a non-empty stored device serial is blanked
            // before a full reload.
            if (!isApiHitting) {
                swipeRefreshLayout.setRefreshing(true);
                isApiHitting = false;

                if (activityContext != null && ((Sp_LandingActivity) activityContext).isProductFound) {
                    if (!((Sp_LandingActivity) activityContext).getDeviceSerialNumber().equals("")) {
                        ((Sp_LandingActivity) activityContext).setDeviceSerialNumber("");
                    }
                }


                loadProductList(true);
            } else {
                if (swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
        }
    });

    searchEditText.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The whole shared list is passed as an extra, so the activity's list must be a
            // Serializable List, or the cast throws.
            Intent intent = new Intent(activityContext, Sp_OpenSearchlistActivity.class);
            if (activityContext != null) {
                intent.putExtra("productList", (Serializable) ((Sp_LandingActivity) activityContext).getProductList());
                activityContext.startActivity(intent);
            }
        }
    });
    return rootView;
}

@Override
public void onProcessExecuted() {
    // This fragment hands itself as processCallback to saveNotificationValuesInPref. Each call
    // here rebinds the adapter to the shared list.
    if (productsAdapter != null && activityContext != null && (((Sp_LandingActivity) activityContext).getProductList() != null)) {
        productsAdapter.UpdateArrayList(((Sp_LandingActivity) activityContext).getProductList());
        ((Sp_LandingActivity) activityContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                productsAdapter.notifyDataSetChanged();
            }
        });
    }
}

@Override
public void onResume() {
    super.onResume();

    // Runs on every resume: it themes the toolbar, registers for downtime updates, sets the title,
    // then either shows the cached list or reloads.
    applyToolbarTheme();

    // Registers only when no listener is set, so a listener that is already there stays in place.
    if (Sp_SupportSDKInit.getInstance().getCheckDownTimeCallbackListener() == null) {
        Sp_SupportSDKInit.getInstance().setCheckDownTimeCallbackListener(this);
    }
    String integratingApp = Sp_SupportSDKInit.getInstance() != null ? Sp_SupportSDKInit.getInstance().getIntegratingAppName() : null;
    if (integratingApp != null && integratingApp.equalsIgnoreCase("Insight")) {
        searchEditText.setHint(getString(R.string.sp_enter_text_to_be_searched));
    }

    if (activityContext != null) {
        ((Sp_LandingActivity) activityContext).getToolbarTitle().setText(getString(R.string.sp_support));
    }
    if (activityContext != null) {
        // The cached list is reused only when it is non-empty, isFromRegister is false and the
        // activity's isUpdate flag is off. If any of these fails, a fresh load follows.
        if (!(((Sp_LandingActivity) activityContext).getProductList().isEmpty()) && !isFromRegister && !((Sp_LandingActivity) activityContext).isUpdate) {

            saveProductIds();
            showProductList();
            if (productsAdapter != null) {
                productsAdapter.UpdateArrayList(((Sp_LandingActivity) activityContext).getProductList());
                ((Sp_LandingActivity) activityContext).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        productsAdapter.notifyDataSetChanged();
                    }
                });
            }
            // true means contracts are requested again and notification values saved, even though
            // the list came from cache.
            checkContractsAndNotify(true);
        } else {
            isFromRegister = false;
            // Cleared so the guard in loadProductList cannot skip this reload.
            isApiHitting = false;
            loadProductList(true);
        }
    }
    // From here on setUserVisibleHint may act. Clearing bit 1 ends the transition only if no load
    // above set bit 2, or if that load has already finished.
    isLeaded = true;
    loadingState.clearFlags(1);
}

@Override
public void onStop() {
    super.onStop();
    // Applies a second colour set when the fragment stops, for four integrating app names. All
    // four branches use white for the title and both icons.
    String integratingApp = Sp_SupportSDKInit.getInstance().getIntegratingAppName();
    if (activityContext != null && integratingApp != null && integratingApp.trim().equalsIgnoreCase("Up")) {
        ((Sp_LandingActivity) activityContext).getToolbar().setBackground(getResources().getDrawable(R.drawable.sp_up_gradient));
        ((Sp_LandingActivity) activityContext).getToolbarTitle().setTextColor(getResources().getColor(R.color.sp_white));
        ((Sp_LandingActivity) activityContext).getIbBack().setColorFilter(getResources().getColor(R.color.sp_white));
        ((Sp_LandingActivity) activityContext).getIbTasks().setColorFilter(getResources().getColor(R.color.sp_white));
    }
    if (activityContext != null && integratingApp != null && integratingApp.trim().equalsIgnoreCase("Orbi")) {
        ((Sp_LandingActivity) activityContext).getToolbar().setBackground(getResources().getDrawable(R.drawable.sp_orbi_gradient));
        ((Sp_LandingActivity) activityContext).getToolbarTitle().setTextColor(getResources().getColor(R.color.sp_white));
        ((Sp_LandingActivity) activityContext).getIbBack().setColorFilter(getResources().getColor(R.color.sp_white));
        ((Sp_LandingActivity) activityContext).getIbTasks().setColorFilter(getResources().getColor(R.color.sp_white));
    }else if (integratingApp != null && integratingApp.trim().equalsIgnoreCase("Insight")) {
        ((Sp_LandingActivity) activityContext).getToolbar().setBackground(getResources().getDrawable(R.drawable.sp_up_gradient));
        ((Sp_LandingActivity) activityContext).getToolbarTitle().setTextColor(getResources().getColor(R.color.sp_white));
        ((Sp_LandingActivity) activityContext).getIbBack().setColorFilter(getResources().getColor(R.color.sp_white));
        ((Sp_LandingActivity) activityContext).getIbTasks().setColorFilter(getResources().getColor(R.color.sp_white));
    }else if (integratingApp != null && integratingApp.trim().equalsIgnoreCase("Meural")) {
        ((Sp_LandingActivity) activityContext).getToolbar().setBackground(getResources().getDrawable(R.drawable.sp_meural_gradient));
        ((Sp_LandingActivity) activityContext).getToolbarTitle().setTextColor(getResources().getColor(R.color.sp_white));
        ((Sp_LandingActivity) activityContext).getIbBack().setColorFilter(getResources().getColor(R.color.sp_white));
        ((Sp_LandingActivity) activityContext).getIbTasks().setColorFilter(getResources().getColor(R.color.sp_white));
    }
}

public void refreshDataOnFragment() {
    // Pushes the current shared list into the adapter with no network call.
    if (activityContext != null) {
        if (productsAdapter != null) {
            if ((activityContext != null) && (((Sp_LandingActivity) activityContext).getProductList() != null)) {
                productsAdapter.UpdateArrayList(((Sp_LandingActivity) activityContext).getProductList());
                ((Sp_LandingActivity) activityContext).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        productsAdapter.notifyDataSetChanged();
                    }
                });
            }
        }
    }
}

@Override
public void setUserVisibleHint(boolean isVisibleToUser) {
    // Acts only after onResume has run at least once. An empty shared list triggers a reload plus
    // a contract request without a callback. Otherwise the cached list is rebound and contracts
    // are checked, reusing cached contract data when present. The superclass call runs last in
    // both cases.
    if (isVisibleToUser && isLeaded) {

        if (Sp_SupportSDKInit.getInstance().getCheckDownTimeCallbackListener() == null) {
            Sp_SupportSDKInit.getInstance().setCheckDownTimeCallbackListener(this);
        }

        if (activityContext != null) {
            if (((Sp_LandingActivity) activityContext).getProductList().isEmpty()) {
                isFromRegister = false;
                isApiHitting = false;

                loadProductList(true);
                ((Sp_LandingActivity) activityContext).getContracts(null, false, false);
            } else {
                noRecordsText.setVisibility(View.GONE);
                if (productsAdapter != null) {
                    productsAdapter.UpdateArrayList(((Sp_LandingActivity) activityContext).getProductList());
                    ((Sp_LandingActivity) activityContext).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            productsAdapter.notifyDataSetChanged();
                        }
                    });
                }
                checkContractsAndNotify(false);
            }
        }

    }
    super.setUserVisibleHint(isVisibleToUser);
}

public String getSelectedSerial() {
    return selectedSerial;
}

@Override
public void onDestroy() {
    super.onDestroy();
}

@Override
public void onPause() {
    super.onPause();
}

public void setFromRegister(boolean fromRegister) {
    // true makes the next onResume reload from the server instead of showing the cached list.
    isFromRegister = fromRegister;
}

public void setRedDotOnLIst(){
    // Registers this fragment as the downtime listener every time, replacing any other. onResume,
    // by contrast, registers only when none is set.
    Sp_SupportSDKInit.getInstance().setCheckDownTimeCallbackListener(this);
}
}

/*
 * Shows the customer's products in a horizontal list and the knowledge-base categories of one
 * product in a two-column grid. Product data lives in the host Sp_LandingActivity's product list.
 * fetchProducts fills that list from a Retrofit call, then copies it into productModels, removes
 * duplicates, hands the result to topicsAdapter and loads categories for the first product. A
 * product tap arrives through OnItemClicked and goes to loadKbData, whose async result becomes
 * kbModel and is drawn by showDataCategories. setUserVisibleHint chooses between cached
 * categories, the activity's list or a fresh fetch, and offline cases open a dialog whose OK
 * button retries the same step.
 */
package netgear.support.com.support_sdk.fragments;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import netgear.support.com.support_sdk.R;
import netgear.support.com.support_sdk.Sp_SupportSDKInit;
import netgear.support.com.support_sdk.activities.Sp_LandingActivity;
import netgear.support.com.support_sdk.activities.Sp_OpenSearchlistActivity;
import netgear.support.com.support_sdk.adapters.Sp_DatacategoryAdapter;
import netgear.support.com.support_sdk.adapters.Sp_TopicsAdapter;
import netgear.support.com.support_sdk.asyncTasks.Sp_AsyncKBData;
import netgear.support.com.support_sdk.asyncTasks.Sp_ICallBackResult;
import netgear.support.com.support_sdk.beans.Sp_CustomerGetProductModel;
import netgear.support.com.support_sdk.beans.Sp_KBModel;
import netgear.support.com.support_sdk.custom_views.CustomFontTextView;
import netgear.support.com.support_sdk.interfaces.SP_APIInterface;
import netgear.support.com.support_sdk.interfaces.Sp_OcApi_responseHandler;
import netgear.support.com.support_sdk.interfaces.Sp_OkCancelCallbackInterface;
import netgear.support.com.support_sdk.interfaces.Sp_OnClickCallBack;
import netgear.support.com.support_sdk.response.Sp_GetProductResponse;
import netgear.support.com.support_sdk.utils.Sp_NetgearRetrofitClient;
import netgear.support.com.support_sdk.utils.Sp_Utility;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Description : This Class is used for showing the customer's list of Products
 * and the Category list available on the Selected Product
 */

public class Sp_TopicsFragment extends Fragment implements Sp_OnClickCallBack {

    /**
     * Inflated layout, assigned in onCreateView; initViews looks up every view through it, so it
     * must be set first.
     */
    private View rootView;
    /**
     * Knowledge base data of the selected product
     */
    private Sp_KBModel kbModel;
    /**
     * A recycler view instance which holds products
     */
    private RecyclerView productRecyclerView;
    /**
     * A recycler view instance which holds product categories
     */
    private RecyclerView categoryRecyclerView;
    /**
     * A field which opens the search screen when clicked.
     */
    private CustomFontTextView searchField;
    /**
     * It is the context of the host activity
     */
    @Nullable
    private Context context;
    /**
     * It gives No Records if SDK is unable to fetch the data
     */
    private TextView noRecordsView;
    /**
     * It is a Adapter for Topics list
     */
    @Nullable
    private Sp_TopicsAdapter topicsAdapter;
    /**
     * It is a list of available devices on Customer account
     */
    private List<Sp_CustomerGetProductModel> productModels;
    /**
     * It holds salesForce product id, for the category screen to show
     */
    @Nullable
    private String salesForceProductId;
    /**
     * It lays out the categories in a two-column grid
     */
    private GridLayoutManager gridLayoutManager;
    /**
     * Holds images related to support related topics
     */
    private Drawable[] topicIcons;

    /**
     * Clears and refills the list returned by the host activity's getProductList instead of
     * replacing it, so code holding that same list object sees the new products.
     */
    private void saveProductList(List<Sp_CustomerGetProductModel> getProduct) {
        // context stays null until initViews runs; the cast requires the host to be a
        // Sp_LandingActivity.
        if (context != null) {
            ((Sp_LandingActivity) context).getProductList().clear();
            ((Sp_LandingActivity) context).getProductList().addAll(getProduct);
        }
    }

    //This method is used to load the topic icons for the integrating app
    private void loadTopicIcons() {
        // Starts empty so the comparisons below need no null check; an absent or unmatched name
        // falls through to the last branch.
        String integratingAppName = "";
        if (Sp_SupportSDKInit.getInstance().getIntegratingAppName() != null) {
            integratingAppName = Sp_SupportSDKInit.getInstance().getIntegratingAppName().trim();
        }
        // Each set holds four drawables in the order large, medium, small2, small, and the whole
        // array is passed to Sp_DatacategoryAdapter.
        if (integratingAppName.equalsIgnoreCase("Insight") || integratingAppName.equalsIgnoreCase("NightHawk")) {
            topicIcons = new Drawable[]{getResources().getDrawable(R.drawable.insight_topics_large_icon), getResources().getDrawable(R.drawable.insight_topics_med_icon),
                    getResources().getDrawable(R.drawable.insight_topics_small2_icon), getResources().getDrawable(R.drawable.insight_topics_small_icon)};
        } else if (integratingAppName.equalsIgnoreCase("Up")) {
            topicIcons = new Drawable[]{getResources().getDrawable(R.drawable.up_topics_large_icon), getResources().getDrawable(R.drawable.up_topics_med_icon),
                    getResources().getDrawable(R.drawable.up_topics_small2_icon), getResources().getDrawable(R.drawable.up_topics_small_icon)};
        } else if (integratingAppName.equalsIgnoreCase("Orbi")) {
            topicIcons = new Drawable[]{getResources().getDrawable(R.drawable.orbi_topics_large_icon), getResources().getDrawable(R.drawable.orbi_topics_med_icon),
                    getResources().getDrawable(R.drawable.orbi_topics_small2_icon), getResources().getDrawable(R.drawable.orbi_topics_small_icon)};
        } else if (integratingAppName.equalsIgnoreCase("Meural")) {
            // Meural reuses the Orbi drawables.
            topicIcons = new Drawable[]{getResources().getDrawable(R.drawable.orbi_topics_large_icon), getResources().getDrawable(R.drawable.orbi_topics_med_icon),
                    getResources().getDrawable(R.drawable.orbi_topics_small2_icon), getResources().getDrawable(R.drawable.orbi_topics_small_icon)};
        } else {
            // Any other name, including an empty one, gets the Insight set.
            topicIcons = new Drawable[]{getResources().getDrawable(R.drawable.insight_topics_large_icon), getResources().getDrawable(R.drawable.insight_topics_med_icon),
                    getResources().getDrawable(R.drawable.insight_topics_small2_icon), getResources().getDrawable(R.drawable.insight_topics_small_icon)};
        }
    }

    //This method is used for view initialisation
    private void initViews() {
        // The host activity, later cast to Sp_LandingActivity to reach its shared product list and
        // toolbar.
        context = getActivity();
        productRecyclerView = rootView.findViewById(R.id.rc_view);
        categoryRecyclerView = rootView.findViewById(R.id.rc_topics_view);
        // Two spans per row; the SpanSizeLookup set in showDataCategories decides whether an item
        // takes one span or the full row.
        gridLayoutManager = new GridLayoutManager(context, 2);
        // productModels and kbModel start empty rather than null, so the checks in
        // setUserVisibleHint treat a freshly built fragment as having no data.
        productModels = new ArrayList<>();
        kbModel = new Sp_KBModel();
        categoryRecyclerView.setLayoutManager(gridLayoutManager);
        searchField = rootView.findViewById(R.id.et_search);
        noRecordsView = rootView.findViewById(R.id.noRecords);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        productRecyclerView.setLayoutManager(linearLayoutManager);
        // The adapter gets this fragment as its Sp_OnClickCallBack, so product taps come back
        // through OnItemClicked.
        topicsAdapter = new Sp_TopicsAdapter(context, this);
        productRecyclerView.setAdapter(topicsAdapter);
        // Icons are loaded here so they are ready before showDataCategories builds the category
        // adapter.
        loadTopicIcons();
    }


    /**
     * Fetches the account's products for the configured xCloudId and OC token, then updates the
     * product list and starts the category load; with no connection it offers a retry instead.
     */
    private void fetchProducts() {
        if (context == null) {
            return;
        }
        if (Sp_Utility.isConnectingToInternet(context)) {
            productRecyclerView.setVisibility(View.GONE);
            noRecordsView.setVisibility(View.GONE);
            // An empty message makes showProgress use the default fetch-info text.
            showProgress("");
            JSONObject jsonObject = new JSONObject();
            // A failed put is only logged; the request is still sent with whatever the object
            // holds.
            try {
                jsonObject.put("xCloudId", Sp_SupportSDKInit.getInstance().getxCloudId());
            } catch (Throwable e) {
                e.printStackTrace();
            }
            // Retrofit delivers onResponse and onFailure on the Android main thread, so the
            // handlers below can touch views directly.
            Sp_NetgearRetrofitClient.getClient().create(SP_APIInterface.class).getProductList(jsonObject, Sp_SupportSDKInit.getInstance().getOcToken()).enqueue(new Callback<Sp_GetProductResponse>() {
                @Override
                public void onResponse(Call<Sp_GetProductResponse> call, final Response<Sp_GetProductResponse> response) {
                    if (response == null) {
                        return;
                    }
                    // A missing body or meta block is shown as the no-records state without
                    // consulting parseApiResult.
                    if (response.body() == null || response.body().getMeta() == null) {
                        Sp_Utility.hideProgressDialog();
                        noRecordsView.setVisibility(View.VISIBLE);
                        productRecyclerView.setVisibility(View.GONE);
                        return;
                    }
                    // parseApiResult inspects the meta block and calls exactly one of onError,
                    // onSuccess or onTokenExpire.
                    Sp_Utility.parseApiResult(context, response.body().getMeta(), new Sp_OcApi_responseHandler() {
                        @Override
                        public void onError(String errorDesc) {
                            Sp_Utility.hideProgressDialog();
                            noRecordsView.setVisibility(View.VISIBLE);
                            productRecyclerView.setVisibility(View.GONE);
                            if (errorDesc != null && !(errorDesc.isEmpty()))
                                Sp_Utility.createToast(context, errorDesc);
                        }

                        @Override
                        public void onSuccess(String successDesc) {
                            // The response data goes into the activity's list first; everything
                            // after reads from that list.
                            saveProductList(response.body().getData());
                            if (context != null && !((Sp_LandingActivity) context).getProductList().isEmpty()) {
                                productRecyclerView.setVisibility(View.VISIBLE);
                                // Cleared before refilling so a repeated fetch does not append a
                                // second copy of every product.
                                productModels.clear();
                                productModels.addAll(((Sp_LandingActivity) context).getProductList());
                                // removeDuplicateProducts compares entries of the activity list,
                                // so productModels must already mirror it at this point.
                                removeDuplicateProducts();
                                if (topicsAdapter != null) {
                                    topicsAdapter.UpdateModelsList(productModels);
                                }
                                // The first remaining product's categories are loaded without
                                // waiting for a tap.
                                loadKbForFirstProduct();
                            } else {
                                noRecordsView.setVisibility(View.VISIBLE);
                                productRecyclerView.setVisibility(View.GONE);
                            }
                            if (context != null) {
                                // Passes the full activity list, not the de-duplicated
                                // productModels.
                                Sp_Utility.updateProductIdsInSP(context, ((Sp_LandingActivity) context).getProductList());
                            }
                            Sp_Utility.hideProgressDialog();
                        }

                        @Override
                        public void onTokenExpire(String descError) {
                            // Skips all UI work once the fragment is detached or its activity is
                            // closing.
                            if (getActivity() == null || getActivity().isFinishing()) {
                                return;
                            }
                            Sp_Utility.hideProgressDialog();
                            // Token expiry is forwarded to the integrating app only when there is
                            // a description and a callback listener is registered.
                            if (descError != null && !(descError.isEmpty()) && Sp_SupportSDKInit.getInstance().getCallbackListener() != null) {
                                Sp_SupportSDKInit.getInstance().getCallbackListener().invalidTokenCallback(descError);
                            }
                        }
                    });
                }

                @Override
                public void onFailure(Call<Sp_GetProductResponse> call, Throwable t) {
                    Sp_Utility.hideProgressDialog();
                    Sp_Utility.createToast(context, Sp_Utility.networkErrorHandler(context, t));
                }
            });

        } else {
            // Type 2 makes the dialog's OK button retry fetchProducts.
            showConnectionErrorDialog(2, "");
        }
    }

    /**
     * Picks the first product's Salesforce id and loads its categories. With an empty list the
     * previous salesForceProductId is kept and reloaded; a null or empty id loads nothing.
     */
    private void loadKbForFirstProduct() {
        if (!productModels.isEmpty()) {
            salesForceProductId = productModels.get(0).getSalesForceProductID();
        }
        if (salesForceProductId != null && !salesForceProductId.isEmpty()) {
            loadKbData(salesForceProductId);
        }
    }

    /**
     * Runs Sp_AsyncKBData for one product with the device's language code and shows the categories
     * when it finishes; offline it opens a retry dialog for the same id.
     */
    private void loadKbData(final String salesforceProductIdLoc) {
        try {
            if (context == null) {
                return;
            }
            if (Sp_Utility.isConnectingToInternet(context)) {
                showProgress("");
                final Sp_AsyncKBData asyncTask = new Sp_AsyncKBData(salesforceProductIdLoc, 1, context.getResources().getConfiguration().locale.getLanguage());
                asyncTask.execute();
                asyncTask.setListener(new Sp_ICallBackResult.AsyncTaskListener() {
                    @Override
                    public void onPostExecuteConcluded(Object result) {
                        Sp_Utility.hideProgressDialog();
                        // A null result is possible here; showDataCategories turns a null kbModel
                        // into the no-records state.
                        kbModel = (Sp_KBModel) result;
                        showDataCategories();
                        // The listener is removed after the first result so the task no longer
                        // refers to this fragment.
                        asyncTask.setListener(null);
                    }

                });
            } else {
                // Type 1 makes the dialog's OK button retry loadKbData with this same product id.
                showConnectionErrorDialog(1, salesforceProductIdLoc);
            }
        } catch (Exception e) {
            // Any exception while starting the load is only logged, so the screen keeps its
            // current state.
            e.printStackTrace();
        }
    }

    /**
     * Shows the connection-failed dialog. OK retries loadKbData when type is 1 and fetchProducts
     * for any other value; cancel only closes the dialog.
     */
    private void showConnectionErrorDialog(final int type, final String salesforceProductIdLoc) {
        if (context == null) {
            return;
        }
        Sp_Utility.showOkCancelDialog(context, getString(R.string.sp_connection_failed), getString(R.string.sp_connection_failed_desc), true, "", "", new Sp_OkCancelCallbackInterface() {
            @Override
            public void onCancelClick(Dialog dialog) {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }

            @Override
            public void onOkClick(Dialog dialog) {
                // The retry below runs even when the dismiss is skipped; both retry methods return
                // early when context is null.
                if (getActivity() != null && !getActivity().isFinishing() && dialog.isShowing()) {
                    dialog.dismiss();
                }
                if (type == 1) {
                    loadKbData(salesforceProductIdLoc);
                } else {
                    fetchProducts();
                }
            }
        });
    }


    //This method is used for product list clearing duplicate product
    private void removeDuplicateProducts() {
        // Checks each pair i < j of the activity's list and marks entry i when j has the same
        // product name ignoring case, so the last occurrence survives. Example: names A, B, a mark
        // index 0, and productModels keeps B and a. A null name at j never matches.
        List<Sp_CustomerGetProductModel> productModelsTobeRemoved = new ArrayList<>();
        if (context == null) {
            return;
        }
        if (!((Sp_LandingActivity) context).getProductList().isEmpty()) {
            for (int i = 0; i < ((Sp_LandingActivity) context).getProductList().size(); i++) {
                for (int j = i + 1; j < ((Sp_LandingActivity) context).getProductList().size(); j++) {
                    if (((Sp_LandingActivity) context).getProductList().get(j).getProduct() != null && ((Sp_LandingActivity) context).getProductList().get(j).getProduct().equalsIgnoreCase(((Sp_LandingActivity) context).getProductList().get(i).getProduct())) {
                        productModelsTobeRemoved.add(((Sp_LandingActivity) context).getProductList().get(i));
                    }
                }
            }
        }
        // Marked entries are the same objects that were copied into productModels, so removeAll
        // drops them from there.
        productModels.removeAll(productModelsTobeRemoved);
    }

    /**
     * Fills the category grid from kbModel, or shows no-records when kbModel or its category list
     * is null or empty.
     */
    private void showDataCategories() {
        if (kbModel == null || kbModel.getDataCategories() == null) {
            noRecordsView.setVisibility(View.VISIBLE);
            categoryRecyclerView.setVisibility(View.GONE);
            return;
        }
        final List dataCategories = kbModel.getDataCategories();
        if (dataCategories == null || dataCategories.isEmpty()) {
            noRecordsView.setVisibility(View.VISIBLE);
            categoryRecyclerView.setVisibility(View.GONE);
            return;
        }
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Items come in groups of four. With an even count the spans are 1,1,2,2: a
                // half-width pair, then two full rows. With an odd count they are 2,1,1,2, so 3
                // categories give one full row followed by a half-width pair. The default branches
                // are never reached for non-negative positions.
                if (dataCategories.size() % 2 == 0) {
                    switch (position % 4) {
                        case 0:
                        case 1:
                            return 1;
                        case 2:
                        case 3:
                            return 2;
                        default:
                            return 0;
                    }
                } else {
                    switch (position % 4) {
                        case 0:
                            return 2;
                        case 1:
                        case 2:
                            return 1;
                        case 3:
                            return 2;
                        default:
                            return 0;
                    }
                }
            }
        });
        // Stays null when context is missing, which leaves the grid with no adapter.
        Sp_DatacategoryAdapter datacategoryAdapter = null;
        if (context != null) {
            datacategoryAdapter = new Sp_DatacategoryAdapter(context, kbModel, topicIcons, (((Sp_LandingActivity) context).getProductList()));
        }
        categoryRecyclerView.setAdapter(datacategoryAdapter);
        noRecordsView.setVisibility(View.GONE);
        categoryRecyclerView.setVisibility(View.VISIBLE);
    }

    /**
     * Shows a progress dialog with the given message, or the default fetch-info text when the
     * message is empty; does nothing if the activity is gone or closing.
     */
    private void showProgress(String dialogMessage) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (dialogMessage.equalsIgnoreCase("")) {
            Sp_Utility.showProgressDialog(getActivity(), getString(R.string.sp_dialog_fetch_info), false);
        } else {
            Sp_Utility.showProgressDialog(getActivity(), dialogMessage, false);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container.
        rootView = inflater.inflate(R.layout.sp_layout_topics_fragment, container, false);
        // Must run before the listener below, because initViews assigns searchField.
        initViews();
        searchField.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, Sp_OpenSearchlistActivity.class);
                if (context != null) {
                    // The search screen receives the whole activity list, duplicates included,
                    // under the "productList" extra.
                    intent.putExtra("productList", (Serializable) ((Sp_LandingActivity) context).getProductList());
                    context.startActivity(intent);
                }

            }
        });
        return rootView;
    }

    @Override
    public void onResume() {
        // The toolbar title is reset on every resume because the host activity shares one toolbar.
        super.onResume();
        if (context != null) {
            ((Sp_LandingActivity) context).getToolbarTitle().setText(getString(R.string.sp_support));
        }

        // Only the Insight app gets this search hint; other apps keep the layout's hint.
        if (Sp_SupportSDKInit.getInstance().getIntegratingAppName() != null && Sp_SupportSDKInit.getInstance().getIntegratingAppName().equalsIgnoreCase("Insight")) {
            searchField.setHint(getString(R.string.sp_enter_text_to_be_searched));
        }
    }

    /**
     * When shown, reuses loaded categories if any exist, otherwise loads them for the first
     * product. With no products it copies the activity's list if that is non-empty, or fetches
     * from the network if it is empty. super is called after these checks in every case.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (isVisibleToUser) {
            if (productModels != null && !productModels.isEmpty()) {
                if (kbModel != null && kbModel.getDataCategories() != null && !kbModel.getDataCategories().isEmpty()) {
                    showDataCategories();
                } else {
                    loadKbForFirstProduct();
                }
            } else if (context != null) {
                if (!((Sp_LandingActivity) context).getProductList().isEmpty()) {
                    if (productModels != null) {
                        // Appends without clearing; this branch runs only when productModels is
                        // null or empty.
                        productModels.addAll(((Sp_LandingActivity) context).getProductList());
                    }
                    removeDuplicateProducts();
                    if (topicsAdapter != null) {
                        topicsAdapter.UpdateModelsList(productModels);
                    }
                    loadKbForFirstProduct();
                    noRecordsView.setVisibility(View.GONE);
                    productRecyclerView.setVisibility(View.VISIBLE);
                    Sp_Utility.updateProductIdsInSP(context, ((Sp_LandingActivity) context).getProductList());
                } else {
                    fetchProducts();
                    // Set after fetchProducts, which already hides the list while the request is
                    // in flight.
                    productRecyclerView.setVisibility(View.GONE);
                }

            }
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * position indexes productModels, the de-duplicated list given to topicsAdapter, so it matches
     * what the user tapped.
     */
    @Override
    public void OnItemClicked(int position) {
        loadKbData(productModels.get(position).getSalesForceProductID());
    }


}

/*
 * Retrofit callback for the product-list request that Sp_MyProductsFragment.loadProductList
 * enqueues. Either outcome clears the fragment's isApiHitting flag. A reply whose body and meta
 * are both present goes to Sp_Utility.parseApiResult together with a ProductResponseHandler, which
 * does the rest of the work. A transport failure logs an event, hides loading and shows a network
 * error toast.
 */
package netgear.support.com.support_sdk.fragments;

import netgear.support.com.support_sdk.response.Sp_GetProductResponse;
import netgear.support.com.support_sdk.utils.Sp_Utility;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ProductListCallback implements Callback<Sp_GetProductResponse> {
    final Sp_MyProductsFragment fragment;
    /**
     * This class never reads it; ProductResponseHandler.onSuccess uses it to choose
     * refreshProductList over checkContractsAndNotify.
     */
    final boolean refresh;

    @Override
    public void onResponse(Call<Sp_GetProductResponse> call, Response<Sp_GetProductResponse> response) {
        // The request has ended, so loadProductList may send the next one.
        fragment.isApiHitting = false;
        if (response != null) {
            // This runs before the body is checked, so even a reply with no body switches from the
            // empty text to the list views.
            fragment.showProductList();
            if (response.body() != null && response.body().getMeta() != null) {
                Sp_Utility.parseApiResult(fragment.activityContext, response.body().getMeta(), new ProductResponseHandler(this,response));
            }
        }
    }

    @Override
    public void onFailure(Call<Sp_GetProductResponse> call, Throwable t) {
        fragment.isApiHitting = false;
        Sp_Utility.addGlassBoxEvents("Sp_GetProducts", "Failure", t.getMessage());
        // This also clears bit 2 of the fragment's loading tracker, not just the dialog.
        fragment.hideLoading();
        if (fragment.activityContext != null) {
            Sp_Utility.createToast(fragment.activityContext, Sp_Utility.networkErrorHandler(fragment.activityContext, t));
        }
    }

    ProductListCallback(Sp_MyProductsFragment fragment, boolean refresh) {
        this.fragment = fragment;
        this.refresh = refresh;
    }
}

/*
 * Receives the result that Sp_Utility.parseApiResult reads from a product-list reply's meta, along
 * with the ProductListCallback and the raw Retrofit response it came from. On success it replaces
 * the landing activity's shared product list with the filtered reply data. It then saves the ids
 * and either refreshes or checks contracts, or shows the empty state. An error shows the empty
 * state, and an expired token hides loading and passes the message to the SDK's callback listener.
 */
package netgear.support.com.support_sdk.fragments;

import android.view.View;

import netgear.support.com.support_sdk.Sp_SupportSDKInit;
import netgear.support.com.support_sdk.activities.Sp_LandingActivity;
import netgear.support.com.support_sdk.interfaces.Sp_OcApi_responseHandler;
import netgear.support.com.support_sdk.response.Sp_GetProductResponse;
import netgear.support.com.support_sdk.utils.Sp_Utility;

import retrofit2.Response;

class ProductResponseHandler implements Sp_OcApi_responseHandler {
    /**
     * This is a raw type, so each use casts its body to Sp_GetProductResponse; ProductListCallback
     * builds this handler only after checking that the body and its meta are non-null.
     */
    final Response response;
    final ProductListCallback productCallback;

    @Override
    public void onError(String errorCode) {
        Sp_Utility.addGlassBoxEvents("Sp_GetProducts", "Failure", Sp_Utility.parseApiResultForAppsee(productCallback.fragment.activityContext,((Sp_GetProductResponse) response.body()).getMeta()));
        productCallback.fragment.showEmptyState();

    }

    @Override
    public void onSuccess(String message) {

        Sp_Utility.addGlassBoxEvents("Sp_GetProducts", "Success", null);

        if (productCallback.fragment.activityContext != null && ((Sp_LandingActivity) productCallback.fragment.activityContext).getProductList() != null) {
            ((Sp_LandingActivity) productCallback.fragment.activityContext).getProductList().clear();

            // addFilteredProducts clears and refills the same list, keeping only entries that
            // match the integrating app when its name selects a filter. An empty list below can
            // therefore come from filtering, not only from an empty reply.
            productCallback.fragment.addFilteredProducts(((Sp_GetProductResponse) response.body()).getData());

            if (!(((Sp_LandingActivity) productCallback.fragment.activityContext).getProductList().isEmpty())) {
                productCallback.fragment.saveProductIds();
                productCallback.fragment.noRecordsText.setVisibility(View.GONE);

                if (productCallback.refresh) {
                    productCallback.fragment.refreshProductList();
                } else {
                    productCallback.fragment.checkContractsAndNotify(false);
                }
            } else {
                productCallback.fragment.showEmptyState();
            }
        }
    }

    @Override
    public void onTokenExpire(String message) {
        Sp_Utility.addGlassBoxEvents("Sp_GetProducts", "Failure", Sp_Utility.getLocalizedResources("sp_error_9025", productCallback.fragment.activityContext));

        if (productCallback.fragment.getActivity() != null && !productCallback.fragment.getActivity().isFinishing()) {
            productCallback.fragment.hideLoading();
            // A null or empty message still hides loading, but the host callback is skipped.
            if (message != null && !message.isEmpty()) {
                if (Sp_SupportSDKInit.getInstance().getCallbackListener() != null) {
                    Sp_SupportSDKInit.getInstance().getCallbackListener().invalidTokenCallback(message);
                }
            }
        }
    }

    ProductResponseHandler(ProductListCallback productCallback, Response response) {
        this.productCallback = productCallback;
        this.response = response;
    }
}

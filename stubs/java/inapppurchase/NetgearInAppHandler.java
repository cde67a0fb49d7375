/*
 * Stand-in for the Play subscription wrapper (no store is reachable here). The store answers
 * unpaid: it owns no subscription, and a subscribe request ends with a "user cancelled" billing
 * error. Only a test's own call to addOwnedSubscription makes a subscription owned.
 */
package inapppurchase;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class NetgearInAppHandler {

    /** Play Billing response code for a purchase the user did not complete. */
    public static final int BILLING_RESPONSE_RESULT_USER_CANCELED = 1;

    public interface InappCallBackHandler {
        void onProductPurchased(Activity activity, String productId, @Nullable NetgearProductTransactionDetails details);

        void onPurchaseHistoryRestored();

        void onBillingError(int errorCode, @Nullable String error);

        void onBillingInitialized();
    }

    private static final Map<String, NetgearProductTransactionDetails> owned = new LinkedHashMap<>();

    private final Context context;
    private InappCallBackHandler handler;

    public NetgearInAppHandler(Context context) {
        this.context = context;
    }

    /** Test hook: the store reports this subscription as owned. */
    public static synchronized void addOwnedSubscription(String productId, String responseData, String signature) {
        owned.put(productId, new NetgearProductTransactionDetails(productId,
                new NetgearProductTransactionDetails.PurchaseInfo(responseData, signature)));
    }

    /** Test hook: forget every owned subscription. */
    public static synchronized void clearOwnedSubscriptions() {
        owned.clear();
    }

    public void initializeBillingSdk() {

        post(() -> {
            if (handler != null) handler.onBillingInitialized();
        });
    }

    public void setInAppHandler(InappCallBackHandler handler) {
        this.handler = handler;
    }

    public List<String> listOwnedSubscriptions() {
        synchronized (NetgearInAppHandler.class) {
            return new ArrayList<>(owned.keySet());
        }
    }

    @Nullable
    public String getOwnedSubscriptionId() {
        List<String> ids = listOwnedSubscriptions();
        return ids.isEmpty() ? null : ids.get(0);
    }

    @Nullable
    public NetgearProductTransactionDetails getSubscriptionTransactionDetails(String productId) {
        synchronized (NetgearInAppHandler.class) {
            return owned.get(productId);
        }
    }

    /** No purchase can be made here: the request ends as cancelled. */
    public void subscribe(Activity activity, String productId) {
        post(() -> {
            if (handler != null) handler.onBillingError(BILLING_RESPONSE_RESULT_USER_CANCELED, "Purchase of " + productId + " not completed");
        });
    }

    public boolean handleActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        return false;
    }

    public void releaseService() {

    }


    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}

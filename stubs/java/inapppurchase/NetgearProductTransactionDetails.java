/*
 * Stand-in for the in-app billing wrapper's transaction details: the purchase data and its store
 * signature, as the store hands them back.
 */
package inapppurchase;

public class NetgearProductTransactionDetails {

    public final String productId;
    public final PurchaseInfo purchaseInfo;

    public NetgearProductTransactionDetails(String productId, PurchaseInfo purchaseInfo) {
        this.productId = productId;
        this.purchaseInfo = purchaseInfo;
    }

    public static class PurchaseInfo {
        public final String responseData;
        public final String signature;

        public PurchaseInfo(String responseData, String signature) {
            this.responseData = responseData;
            this.signature = signature;
        }
    }
}

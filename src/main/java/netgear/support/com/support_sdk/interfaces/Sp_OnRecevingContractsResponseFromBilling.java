package netgear.support.com.support_sdk.interfaces;

/** Result of a contract purchase made through the billing flow. */
public interface Sp_OnRecevingContractsResponseFromBilling {
    void onReceivingContractsFromBilling(String errorMessage, String errorCode, boolean result);
}

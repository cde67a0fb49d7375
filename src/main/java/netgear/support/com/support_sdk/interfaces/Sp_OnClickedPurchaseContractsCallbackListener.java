package netgear.support.com.support_sdk.interfaces;

/** Lets the integrating app open its purchase flow for a support contract. */
public interface Sp_OnClickedPurchaseContractsCallbackListener {
    void onClickPurchaseContractFromSupport(String appObjectID);
}

package netgear.support.com.support_sdk;

import netgear.support.com.support_sdk.interfaces.Sp_OnClickedPurchaseContractsCallbackListener;
import netgear.support.com.support_sdk.utils.Sp_BaseSupportSDK;

/**
 * The support SDK's entry point for the integrating app: the one instance of its configuration
 * and session state (see Sp_BaseSupportSDK).
 */
public class Sp_SupportSDKInit extends Sp_BaseSupportSDK {

    private static Sp_SupportSDKInit instance;
    private Sp_OnClickedPurchaseContractsCallbackListener purchaseContractsCallbackListener;
    private String buildEnv = "";

    private Sp_SupportSDKInit() {
    }

    public static synchronized Sp_SupportSDKInit getInstance() {
        if (instance == null)
            instance = new Sp_SupportSDKInit();
        return instance;
    }

    public void setPurchaseContractsCallbackListener(Sp_OnClickedPurchaseContractsCallbackListener listener) {
        purchaseContractsCallbackListener = listener;
    }

    public String getBuildEnv() {
        return buildEnv;
    }
}

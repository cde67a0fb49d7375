package netgear.support.com.support_sdk.interfaces;

import java.util.Map;

/**
 * Callbacks from the support SDK to the integrating app: the result of initSupportSDK and an
 * expired/invalid access token seen on a support call, and a product removed from the account.
 */
public interface Sp_IntegrationCallbackListner {
    void onSuccess(String response);

    void onError(String error);

    void invalidTokenCallback(String error);

    void productDeregisterSuccessCallback(String productSerialNumber);

    void onSupportGlassBoxEventCallback(String eventName, Map<String, Object> eventLoggingMap);

    void spMaintenanceUrl(String spMaintenanceUrl);
}

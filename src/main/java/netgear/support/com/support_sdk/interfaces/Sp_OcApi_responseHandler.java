package netgear.support.com.support_sdk.interfaces;

/** Outcome of Sp_Utility.parseApiResult for the meta block of a cloud API answer. */
public interface Sp_OcApi_responseHandler {
    void onSuccess(String response);

    void onError(String errorMessage);

    void onTokenExpire(String errorMessage);
}

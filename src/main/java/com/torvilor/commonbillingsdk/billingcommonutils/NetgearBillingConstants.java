package com.torvilor.commonbillingsdk.billingcommonutils;

/** Server error codes the billing SDK reacts to. */
public final class NetgearBillingConstants {
    /** The access token has expired. */
    public static final int ACCESS_TOKEN_EXPIRED_ERROR_CODE_9025 = 9025;
    /** The access token is not valid. */
    public static final int ACCESS_TOKEN_INVALID_ERROR_CODE_9022 = 9022;

    private NetgearBillingConstants() {
    }
}

package com.torvilor.commonbillingsdk.billinginterface;

/** Marker of the billing classes that report the SDK's numeric error codes. */
public interface Billing_Error_Codes {
}

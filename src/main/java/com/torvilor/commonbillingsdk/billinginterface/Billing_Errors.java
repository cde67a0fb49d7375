package com.torvilor.commonbillingsdk.billinginterface;

/** Marker of the billing classes that show the SDK's error texts. */
public interface Billing_Errors {
}

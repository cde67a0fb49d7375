package com.torvilor.commonbillingsdk.billinginterface;

/** Back arrow of the billing screens' header (HeaderManager). */
public interface HeaderController {
    void onBackPressHeader();
}

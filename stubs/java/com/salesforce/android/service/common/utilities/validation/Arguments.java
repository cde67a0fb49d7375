/*
 * Stand-in for the legacy service SDK's argument checks (the vendor's utilities are not served
 * here).
 */
package com.salesforce.android.service.common.utilities.validation;

public final class Arguments {
    private Arguments() {
    }

    public static <T> T checkNotNull(T value) {
        if (value == null) {
            throw new NullPointerException();
        }
        return value;
    }
}

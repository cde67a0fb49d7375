/*
 * Success and failure callbacks that each carry untyped varargs values.
 */
package com.android.netgeargenie.iclasses;

public interface ResponseListenerWithValues {
    void onSuccessOfResponse(Object... values);

    void onFailOfResponse(Object... values);

}

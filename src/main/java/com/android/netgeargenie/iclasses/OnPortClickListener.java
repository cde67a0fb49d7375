/*
 * Callback for a port tap, with its arguments passed as untyped varargs.
 */
package com.android.netgeargenie.iclasses;

public interface OnPortClickListener {
    void onPortClick(Object... values);
}

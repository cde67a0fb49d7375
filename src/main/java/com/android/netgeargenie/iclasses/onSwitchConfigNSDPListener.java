/*
 * Callback that passes untyped varargs values when a switch is found.
 */
package com.android.netgeargenie.iclasses;

public interface onSwitchConfigNSDPListener {
    void onSwitchFoundSuccess(Object... value);
}

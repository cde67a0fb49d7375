/*
 * A pair of callbacks through which a compatibility check reports success or failure, each passing
 * an untyped varargs payload.
 */
package com.android.netgeargenie.rmadevices.fwcompatibility;

import org.jetbrains.annotations.NotNull;

public interface FwCompatibilityNavigator {
    void onFwCompatSuccess(@NotNull Object... objects);

    void onFwCompatFail(@NotNull Object... objects);

}

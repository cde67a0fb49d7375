/*
 * Callbacks for access point port selection: select-all with its new state, single port taps, and
 * the updated, possibly null, list of selected ports.
 */
package com.android.netgeargenie.wacvlansupport;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface OnAPPortViewClickListener {
    void onAPSelectAllClick(@NotNull APPortViewModel apPortViewModel, boolean isSelected);

    void onAPSinglePortClick(@NotNull APPortModel apPortModel);

    void updatedSelectedApPortList(@Nullable List<String> list);
}

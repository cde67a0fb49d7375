/*
 * Receives the updated list of selected switch ports as strings.
 */
package com.android.netgeargenie.iclasses;

import java.util.List;

public interface SelectedSwitchPortCount {

    void updatedSelectedSwitchPortList(List<String> selectedSwitchPortList);

}

/*
 * Callbacks from port views: InflateBrPortView calls onSinglePortClick with the tapped model; the
 * rest report selection lists and select-all changes.
 */
package com.android.netgeargenie.br.commonclasses;

import com.android.netgeargenie.br.BRPortViewModel;
import com.android.netgeargenie.br.BrPortModel;

import java.util.List;

public interface OnBrPortViewClickListener {
    void updatedSelectedPrPortList(List<String> selectedPortList);

    void updatedSelectedBrPortList(List<String> selectedPortList);

    void onSelectAllClick(BRPortViewModel portViewModel, boolean selectAll);

    void onSinglePortClick(BrPortModel portViewModel);
}

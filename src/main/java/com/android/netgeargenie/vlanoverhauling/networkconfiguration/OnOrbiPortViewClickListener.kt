/*
 * Callback for port clicks: one method gets a single tapped port model, the other a port view
 * model and a select-all flag.
 */
package com.android.netgeargenie.vlanoverhauling.networkconfiguration

import com.android.netgeargenie.orbipro.devicevlanports.ORBIPortViewModel
import com.android.netgeargenie.orbipro.devicevlanports.OrbiPortModel

interface OnOrbiPortViewClickListener {
    fun onOrbiSinglePortClick(orbiPortModel: OrbiPortModel)
    fun onOrbiSelectAllClick(orbiPortViewModel: ORBIPortViewModel, isSelectAll: Boolean)
}

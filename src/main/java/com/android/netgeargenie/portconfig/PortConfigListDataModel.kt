/*
 * One VLAN entry: its ID and whether it is checked and tagged.
 */
package com.android.netgeargenie.portconfig

import java.io.Serializable

class PortConfigListDataModel : Serializable {
    var vlanId: String = " "
    var isChecked: Boolean = false
    var isTagged: Boolean = false
}

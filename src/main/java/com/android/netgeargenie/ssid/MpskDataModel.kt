/*
 * Serializable holder for an MPSK entry's four string fields, each starting empty.
 */
package com.android.netgeargenie.ssid

import java.io.Serializable

class MpskDataModel : Serializable {

    var vlanId = ""
    var keyName = ""
    var passPhrase = ""
    var selected = ""

}

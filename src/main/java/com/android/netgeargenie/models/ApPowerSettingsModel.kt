/*
 * Carries a power settings response: a ResponseModel status and details holding poeMode and a list
 * of power setting strings.
 */
package com.android.netgeargenie.models

import java.io.Serializable

class ApPowerSettingsModel : Serializable {

    var response: ResponseModel? = null

    var details: Details? = null

    class Details : Serializable {
        var poeMode: String = ""

        var powerSettings: List<String> = ArrayList()
    }
}

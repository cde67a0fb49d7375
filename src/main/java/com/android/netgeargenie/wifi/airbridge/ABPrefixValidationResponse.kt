/*
 * Holds a prefix-validation reply: a response model plus per-device serial number, green mode and
 * prefix support, all Serializable.
 */
package com.android.netgeargenie.wifi.airbridge

import com.android.netgeargenie.models.ResponseModel
import java.io.Serializable
import java.util.ArrayList

class ABPrefixValidationResponse : Serializable {
    var response: ResponseModel? = null
    var details: List<DetailsBean> = ArrayList()

    class DetailsBean : Serializable {
        var prefixSupported = false
        var greenMode: String = ""
        var serialNo: String = ""
    }
}

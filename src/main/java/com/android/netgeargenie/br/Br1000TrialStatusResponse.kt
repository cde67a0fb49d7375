/*
 * Serializable response pairing a ResponseModel with a details bean holding one string flag, empty
 * by default.
 */
package com.android.netgeargenie.br

import com.android.netgeargenie.models.ResponseModel

import java.io.Serializable

class Br1000TrialStatusResponse : Serializable {

    var response: ResponseModel? = null
    var details: DetailsBean? = null

    class DetailsBean : Serializable{

        var isBrSecuritySupported: String = ""

    }
}

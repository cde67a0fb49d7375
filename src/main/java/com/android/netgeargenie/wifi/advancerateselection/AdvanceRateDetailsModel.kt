/*
 * Holds a Gson-parsed response with a status part and per-band multicast rate details. Each band
 * carries its default fixed rate and the list of choices. The list elements reuse the code/value
 * classes of AdvanceRateSelectionModel.
 */
package com.android.netgeargenie.wifi.advancerateselection

import com.android.netgeargenie.models.ResponseModel
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class AdvanceRateDetailsModel : Serializable {
    /**
     * Other fields have no annotation, so Gson matches them by their Kotlin property names.
     */
    @SerializedName("response")
    var response: ResponseModel? = null
    var details: DetailsBean? = null

    class DetailsBean : Serializable {
        /**
         * Only wlan0 and wlan1 are modeled here, whatever this flag holds.
         */
        var isTriBandDevice = false
        var wlan0: Wlan0Bean? = null
        var wlan1: Wlan1Bean? = null

        class Wlan0Bean : Serializable {
            var fixedMulticastRateDef = ""
            /**
             * The list starts empty, so an absent key leaves an empty list, because the class has
             * a no-arg constructor Gson can use.
             */
            var fixedMulticastRateArray: MutableList<AdvanceRateSelectionModel.Wlan0Bean.FixedMulticastRateArrayBeanX> = ArrayList()
        }

        class Wlan1Bean : Serializable {
            var fixedMulticastRateDef = ""
            var fixedMulticastRateArray: MutableList<AdvanceRateSelectionModel.Wlan1Bean.FixedMulticastRateArrayBeanXX> = ArrayList()
        }
    }
}

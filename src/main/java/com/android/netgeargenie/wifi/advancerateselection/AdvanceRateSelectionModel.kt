/*
 * Holds rate settings for up to three radio bands. Each band has a status, a multicast rate, a
 * density level and a list of selectable fixed multicast rates given as code/value pairs. Each
 * band nests its own element class, and AdvanceRateDetailsModel reuses the wlan0 and wlan1 ones.
 * All classes are Serializable, so the object can be passed whole in an Android bundle.
 */
package com.android.netgeargenie.wifi.advancerateselection

import java.io.Serializable

class AdvanceRateSelectionModel : Serializable {
    var wlan0: Wlan0Bean? = null
    var wlan1: Wlan1Bean? = null
    /**
     * The band fields are nullable and stay null until assigned.
     */
    var wlan2: Wlan2Bean? = null

    class Wlan0Bean : Serializable {
        var status = ""
        var multicastRate = ""
        var densityLevel = ""
        /**
         * The list starts empty rather than null, so callers can iterate it without a check.
         */
        var fixedMulticastRateArray: MutableList<FixedMulticastRateArrayBeanX> = ArrayList()

        class FixedMulticastRateArrayBeanX : Serializable {
            var code = ""
            var value = ""
        }
    }

    class Wlan1Bean : Serializable {
        var status = ""
        var multicastRate = ""
        var densityLevel = ""
        var fixedMulticastRateArray: MutableList<FixedMulticastRateArrayBeanXX> = ArrayList()

        class FixedMulticastRateArrayBeanXX : Serializable {
            var code = ""
            var value = ""
        }
    }

    class Wlan2Bean : Serializable {
        var status = ""
        var multicastRate = ""
        var densityLevel = ""
        var fixedMulticastRateArray: MutableList<FixedMulticastRateArrayBeanXX> = ArrayList()

        /**
         * This class is distinct from Wlan1Bean.FixedMulticastRateArrayBeanXX despite the shared
         * name, so a list of one type cannot hold the other.
         */
        class FixedMulticastRateArrayBeanXX : Serializable {
            var code = ""
            var value = ""
        }
    }
}

/*
 * Gson-mapped, Serializable model of an advanced wireless settings reply. The details part holds
 * the current radio status, operating mode and channel width for each band. The info part lists
 * each band's support, default mode and the channel widths every mode allows. All values are
 * strings.
 */
package com.android.netgeargenie.wifi.advancewirelesssetting

import com.android.netgeargenie.models.ResponseModel
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.ArrayList

class AdWirelessSettingResponse : Serializable {
    /**
     * Only this field has an explicit JSON key, so every other field is matched by its Kotlin
     * property name.
     */
    @SerializedName("response")
    var response: ResponseModel? = null
    var details: DetailsBean? = null
    var info: List<InfoBean> = ArrayList()

    class DetailsBean : Serializable {
        var bandWlan0: WlanBean? = null
        var bandWlan2_6: WlanBean? = null
        var bandWlan1: WlanBean? = null
        var bandWlan2: WlanBean? = null
        var mloSt: String = ""

        class WlanBean : Serializable {
            var radioStatus: String = ""
            var operateMode: String = ""
            var channelWidth: String = ""
        }
    }

    /**
     * A band's defaultMode names one entry of modes, whose defaultChannelWidth is one of its
     * channelWidths.
     */
    class InfoBean : Serializable {
        var band: String = ""
        var isSupported: String = ""
        var defaultMode: String = ""
        val modes: List<ModesBean> = ArrayList()

        class ModesBean : Serializable {
            var modeName: String = ""
            var defaultChannelWidth: String = ""
            var channelWidths: List<String> = ArrayList()
        }
    }
}

/*
 * Holds one port's configuration: VLAN IDs, port type, description and byte counters, plus the
 * response status for the request that returned it.
 */
package com.android.netgeargenie.br.portconfig

import com.android.netgeargenie.models.ResponseModel
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class PortConfigModel : Serializable {

    /**
     * Gson fills this from a deviceInfo or a details key, and if both are present the one read
     * last wins.
     */
    @SerializedName(value = "deviceInfo", alternate = ["details"])
    var deviceInfo: DeviceInfoBean? = null

    var response: ResponseModel? = null

    class DeviceInfoBean : Serializable {
        var portVlanId: String = ""

        var bytesReceived = 0L

        var bytesSend = 0L

        var portType: String = ""

        var id: String = ""

        var desc: String = ""

        /**
         * Entries are nullable strings, so a port's VLAN list may contain null elements.
         */
        var vlanId: List<String?> = ArrayList()
    }
}

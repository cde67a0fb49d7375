/*
 * Models a client-detail reply: a ResponseModel plus a list of Detail entries, one per client,
 * with identity, device and network fields as strings defaulting to empty.
 */
package com.android.netgeargenie.mhs

import com.android.netgeargenie.models.ResponseModel
import java.io.Serializable

class MhsClientDetailResponseModel : Serializable {

    var response: ResponseModel? = null
    /**
     * Starts empty rather than null, so iteration needs no null check.
     */
    var details: MutableList<Detail> = mutableListOf()

    class Detail : Serializable {

        var clientType: String = ""
        var clientName: String = ""
        var deviceType: String = ""
        var deviceName: String = ""
        var deviceModel: String = ""
        var platform: String = ""
        var type: String = ""
        var macAddress: String = ""
        // Kept as text, not a Boolean.
        var isConnected: String = ""
        var ipAddress: String = ""
        var port: String = ""
        var ssid: String = ""
        var userName: String = ""
        var serialNo: String = ""
    }
}

package com.android.netgeargenie.wifi.airbridge

import com.android.netgeargenie.models.ResponseModel
import java.io.Serializable

/**
 * Reply of the bridge device configuration update (updateAirBridgeDeviceConfig): the response
 * envelope and, per section sent (management Wi-Fi, 5 GHz radio, spanning tree), the section's
 * result message. A section not sent is null.
 */
class AirBridgeDeviceConfigResponse : Serializable {
    var response: ResponseModel? = null
    var details: DetailsBean? = null

    class DetailsBean : Serializable {
        var wifiMgmt: SectionResult? = null
        var wifiRadio5G: SectionResult? = null
        var spanningTree: SectionResult? = null
    }

    class SectionResult : Serializable {
        var message: String = ""
    }
}

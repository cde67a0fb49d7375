/*
 * Wraps a ResponseModel status and a list of per-device entries, each with identity fields plus
 * its own responseCode and message.
 */
package com.android.netgeargenie.models

import java.io.Serializable

class LedSettingsAndSysLogConfigResponseModel : Serializable {
    var response: ResponseModel? = null

    /**
     * Nullable but starts as an empty list, so it is null only if explicitly assigned.
     */
    var deviceInfo: List<DeviceInfo>? = ArrayList()

    class DeviceInfo : Serializable {
        var model: String = ""

        var deviceName: String = ""

        var deviceType: String = ""

        var serialNo: String = ""

        var responseCode: String = ""

        var message: String = ""
    }
}

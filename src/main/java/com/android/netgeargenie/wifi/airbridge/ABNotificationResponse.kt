/*
 * Serializable holder for a notification response: a ResponseModel plus details whose nested bean
 * carries alarm counts split into info, critical and warning.
 */
package com.android.netgeargenie.wifi.airbridge

import com.android.netgeargenie.models.ResponseModel
import java.io.Serializable

class ABNotificationResponse : Serializable {
    var response: ResponseModel? = null
    var details: DetailsBean? = null

    class DetailsBean : Serializable {
        var totalAlarmCount: TotalAlarmCountBean? = null

        /**
         * Until set, each count stays 0.
         */
        class TotalAlarmCountBean : Serializable {
            var info: Int = 0
            var critical: Int = 0
            var warning: Int = 0
        }
    }
}

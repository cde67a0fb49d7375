/*
 * Holds a router's dashboard data as nested Serializable holders: the outer object carries a
 * response model and a Details node, which wraps one DashboardInfo of string fields.
 */
package com.android.netgeargenie.pr

import com.android.netgeargenie.models.ResponseModel
import java.io.Serializable

/**
 * Router Dashboard API Response data structures
 */
class RouterDashboardApiResponse : Serializable {
    var response: ResponseModel? = null
    var details: Details? = null

    class Details : Serializable {
        var dashboardInfo: DashboardInfo? = null

        class DashboardInfo : Serializable {
            /**
             * Every metric, counts and temperatures included, is a string that defaults to empty,
             * so an unset value reads as "" rather than null.
             */
            var health: String = ""
            var connClients: String = ""
            var vlans: String = ""
            var ipSecTotalConn: String = ""
            var ipSecActiveConn: String = ""
            var ipSecClients: String = ""
            var serialNo: String = ""
            var systemTemperatureCelsius: String = ""
            var systemTemperatureFahrenheit: String = ""
            var deviceName: String = ""
            var deviceId: String = ""
        }
    }
}

/*
 * Holds an LLDP settings response as nested Serializable objects: an optional ResponseModel and
 * optional Details wrapping a global enabled flag plus one enabled flag for each port string.
 */
package com.android.netgeargenie.pr

import com.android.netgeargenie.models.ResponseModel
import java.io.Serializable

class GlobalLldpResponse : Serializable {
    var details: Details? = null
    var response: ResponseModel? = null

    class Details: Serializable{
        var lldpSettings: LldpSettings? = null

        class LldpSettings: Serializable{
            /**
             * Enabled flags are plain Ints, and nothing here limits their values.
             */
            var enabled: Int = 0
            var portSettings: List<PortSetting> = mutableListOf()

            class PortSetting: Serializable {
                var enabled: Int = 0
                var port: String = ""
            }
        }
    }
}

/*
 * Carries a syslog configuration response: a ResponseModel status and a SysLogSettings block whose
 * fields are all strings defaulting to empty.
 */
package com.android.netgeargenie.models

import java.io.Serializable

class SysLogConfigResponseModel : Serializable {

    var response: ResponseModel? = null

    var sysLogSettings: SysLogSettings? = null

    class SysLogSettings : Serializable {
        var syslogSt: String = ""
        var syslogStatus: String = ""
        var syslogLevel: String = ""
        var syslogServerIp: String = ""
        var syslogProbeClients: String = ""
        /**
         * Kept as a string like the IP, so no numeric port range is checked here.
         */
        var syslogServerPort: String = ""
    }
}

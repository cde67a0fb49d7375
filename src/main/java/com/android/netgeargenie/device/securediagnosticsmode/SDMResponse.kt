/*
 * Serializable result of the get and set calls; details and both its fields may be null.
 */
package com.android.netgeargenie.device.securediagnosticsmode

import com.android.netgeargenie.models.ResponseModel
import java.io.Serializable

data class SDMResponse (val details: Details?, val response: ResponseModel): Serializable {
    data class Details (val port: String?, val status: String?): Serializable
}

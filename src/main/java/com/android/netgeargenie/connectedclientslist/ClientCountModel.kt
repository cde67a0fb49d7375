/*
 * Serializable beans for a client-count response: a response status plus connected and
 * disconnected counts, each split into wired, wireless and all, with every count held as a string.
 */
package com.android.netgeargenie.connectedclientslist

import com.android.netgeargenie.models.ResponseModel

import java.io.Serializable

class ClientCountModel : Serializable {
    var response: ResponseModel? = null
    var details: DetailsBean? = null

    class DetailsBean : Serializable {
        var disconnected: DisconnectedBean? = null
        var connected: ConnectedBean? = null
        /**
         * Defaults to "0", while the per-state counts start as empty strings.
         */
        var staticClient = "0"

        class DisconnectedBean : Serializable {
            var wired = ""
            var wireless = ""
            var all = ""
        }

        class ConnectedBean : Serializable {
            var wired = ""
            var wireless = ""
            var all = ""
        }
    }
}

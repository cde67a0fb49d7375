/*
 * Holds a connectivity status response as Serializable objects: an optional ResponseModel and a
 * list of Info entries. Each entry pairs device identifiers, a health string and a timestamp with
 * two lists of timed connection events.
 */
package com.android.netgeargenie.pr

import com.android.netgeargenie.models.ResponseModel
import java.io.Serializable

class ConnectivityStatusApiResponse: Serializable {

    var response: ResponseModel? = null
    var info: MutableList<Info> = mutableListOf()


    class  Info : Serializable{
         var timeStamp: Long=0
         var connectivityStatus: MutableList<ConnectivityStatus> = mutableListOf()
         var connectivityStatus1: MutableList<ConnectivityStatus> = mutableListOf()
         var deviceId: String = ""
         var health: String = ""
         var serialNo: String = ""


        class ConnectivityStatus: Serializable {
            var time: Long = 0
            var description: String = ""
            /**
             * Kept as text, not a Boolean.
             */
            var isConnected: String = ""
        }
    }
}

/*
 * Serializable holder for a response model plus a list of client entries, each with device name,
 * MAC, IP and a selected flag.
 */
package com.android.netgeargenie.orbipro.connectedclients

import com.android.netgeargenie.models.ResponseModel
import java.io.Serializable

  class ClientResponseForAddRes :Serializable {
   var response: ResponseModel? = null

    var info: ArrayList<InfoBean> = arrayListOf()

    class InfoBean :Serializable{
        var deviceName = ""
        var mac = ""
        var ip = ""
        var isItemClicked = false
    }

}

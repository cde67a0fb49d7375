/*
 * Serializable beans for the roaming filter response: a status ResponseModel, plus details listing
 * devices and device models. Each entry carries a checked flag that ClientRoamingFilterAdapter
 * toggles.
 */
package com.android.netgeargenie.connectedclientslist

import com.android.netgeargenie.models.ResponseModel

import java.io.Serializable
import java.util.ArrayList

class ClientRoamingFilterModel : Serializable {
    var response: ResponseModel? = null
    var details: DetailsBean? = null

    class DetailsBean : Serializable {
        /**
         * deviceList may be null and is a plain List. modelList starts empty and already has the
         * ArrayList type the adapter takes.
         */
        var deviceList: List<DeviceListBean>? = null
        var modelList: ArrayList<ModelListBean> = arrayListOf()

        class DeviceListBean : Serializable {
            var serialNo: String? = null
            var deviceName: String? = null
            var deviceType: String? = null
            var model: String? = null
            var isDeviceChecked = false
        }

        class ModelListBean : Serializable {
            var deviceModel: String? = null
            var isModelChecked = false
        }
    }
}

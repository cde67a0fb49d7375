/*
 * Serializable beans for a client-filter response: lists of devices, device models and SSIDs. Each
 * item has a checked flag that ClientListFilterAdapter sets from its row checkboxes.
 */
package com.android.netgeargenie.connectedclientslist

import com.android.netgeargenie.models.ResponseModel

import java.io.Serializable

class ClientFilterModel : Serializable {
    var response: ResponseModel? = null
    var details: DetailsBean? = null

    class DetailsBean : Serializable {
        var deviceList: MutableList<DeviceListBean>? = null
        /**
         * Unlike the nullable device and SSID lists, the model list starts as an empty ArrayList,
         * so callers can add to it without a null check.
         */
        var modelList: ArrayList<ModelListBean> = ArrayList()
        var ssidList: MutableList<SsidListBean>? = null

        class DeviceListBean : Serializable {
            var isDeviceChecked = false
            var deviceType: String? = null
            var deviceName: String? = null
            var model: String? = null
            var serialNo: String? = null
        }

        /**
         * Declared open so that other classes can extend it.
         */
        open class ModelListBean : Serializable {
            var deviceModel: String? = null
            var isModelChecked = false
        }

        class SsidListBean : Serializable {
            var _id: String? = null
            var ssidName: String? = null
            var isSSIDChecked = false
        }
    }
}

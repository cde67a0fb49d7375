/*
 * Holds a static-route response as plain mutable objects: a top-level model with a response status
 * and lists of switch, VLAN, gateway, device and failure records. Each record is a nested class of
 * string or boolean fields with no logic, so callers read and assign fields directly. Every nested
 * class implements Serializable because Java serialization of the outer object walks into the list
 * elements and fails on any element that is not serializable.
 */
package com.android.netgeargenie.staticroute

import com.android.netgeargenie.models.ResponseModel
import java.io.Serializable

class StaticRouteResponseModel : Serializable {
    var response: ResponseModel? = null
    /**
     * All lists start as empty ArrayLists, so a fresh instance can be iterated without null
     * checks; response is the only field that starts null.
     */
    var switchListInfo: List<SwitchListInfoBean> =ArrayList()
    var vlanListInfo: List<VlanListInfoBean> =ArrayList()
    var gatewayInfo: List<GatewayInfoBean> =ArrayList()
    var deviceInfo: List<DeviceInfoBean> =ArrayList()
    var vlanRouteFailureInfo: List<RouteFailureInfoBean> =ArrayList()
    var deleteVlanRouteFailureInfo: List<RouteFailureInfoBean> =ArrayList()
    var staticRouteFailureInfo: List<RouteFailureInfoBean> =ArrayList()

    class SwitchListInfoBean : Serializable {
        var isGatewayVlanFwRequired: Boolean = false
        var isModified: Boolean = false
        var isRouteEnable: Boolean = false
        var staticRouteInfo: List<StaticRouteInfoBean> =ArrayList()
        var priStatus: String? = null
        var remoteMgmtSt: String = ""
        var name: String = ""
        // Kept as a string and defaults to "1", unlike the other string fields, which start empty.
        var isRoutingVlanSupported : String = "1"
        var deviceId: String = ""
        var serialNo: String = ""
        var ipMtu: String = ""
        var subnetMask: String = ""
        var gatwayAddress: String = ""
        var ipAddress: String = ""
        var previousIpAddress: String = "0.0.0.0"
        var previousSubnetMask: String = "0.0.0.0"
        // These three fields have an inferred String type and start empty.
        var subnetValidationError = ""
        var gatewayValidationError = ""
        var ipValidationError = ""
        var deviceModel: String = ""
        var previousGatewayAddress: String = "0.0.0.0"

        class StaticRouteInfoBean : Serializable {
            var nextHopIp: String = ""
            var routePref: String = ""
            var ipMask: String = ""
            var type: String = ""
            var addrFamily: String = ""
            var netAddr: String = ""
            var deviceId: String = ""
            var previousNextHopIp: String = "0.0.0.0"
            var previousNetAddr: String = "0.0.0.0"
            var previousIpMask: String = "0.0.0.0"
        }
    }

    class VlanListInfoBean : Serializable {
        var secVlanType: String = ""
        var vlanId: String = ""
        var isManagementVlan: String = ""
        var igmpSnooping: String = ""
        var qosProfile: String = ""
        var name: String = ""
        var subnetDomain: String = ""
        var trafficClass: String = ""
        var vlanRoute: List<VlanRouteBean> = ArrayList()
        var memberWirelessNetwork: List<MemberWirelessNetworkBean> = ArrayList()

        class VlanRouteBean : Serializable {
            var ipMtu: String = ""
            var subnetMask: String = ""
            var deviceId: String = ""
            var ipAddress: String = ""
        }

        class MemberWirelessNetworkBean : Serializable {
            var wirelessNetworkId: String = ""
            var wirelessNetworkName: String = ""
        }
    }

    class GatewayInfoBean : Serializable {
        var routePref: String = ""
        var ipMask: String = ""
        var netAddr: String = ""
        var addrFamily: String = ""
        var nextHopIp: String = ""
    }

    class DeviceInfoBean : Serializable {
        var message: String = ""
        var serialNo: String = ""
        var responseCode: String = ""
        var model: String = ""
        var deviceName: String = ""
        var status: String = ""
        var deviceType: String = ""
    }

    /**
     * One shape shared by vlanRouteFailureInfo, deleteVlanRouteFailureInfo and
     * staticRouteFailureInfo.
     */
    class RouteFailureInfoBean : Serializable {
        var message: String = ""
        var responseCode: String = ""
        var deviceId: String = ""
    }
}

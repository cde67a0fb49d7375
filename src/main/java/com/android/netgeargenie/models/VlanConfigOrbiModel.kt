/*
 * Holds a parsed VLAN configuration reply, in which Gson fills the top-level "details" and
 * "response" objects and the nested beans beneath them. Details combine one VLAN's settings, its
 * device info, its wireless networks and its DHCP server data. All classes implement Serializable,
 * so a parsed tree can be passed on through Java serialization as a whole.
 */
package com.android.netgeargenie.models

import com.android.netgeargenie.vlan.VlanConfigBean
import com.google.gson.annotations.SerializedName

import java.io.Serializable

class VlanConfigOrbiModel   :Serializable {


    fun getDetails(): DetailsBean? {
        return details
    }

    fun getResponse(): ResponseModel? {
        return response
    }

    /**
     * Private with no setter, so only Gson's reflection fills it; Kotlin callers read it through
     * getDetails().
     */
    @SerializedName(value = "details")
    private var details: DetailsBean? = null

    @SerializedName(value = "response")
    private var response: ResponseModel? = null



    class DetailsBean : Serializable {

        @SerializedName("vlanConfig")
        var vlanConfig: VlanVConfigBean? = null

        @SerializedName("deviceInfo")
        var deviceInfo: GetDeviceListModel? = null

        @SerializedName("wirelessNetworks")
        var wirelessNetworks: List<WirelessConfigBean>? = null

        @SerializedName("dhcpServerInfo")
        var dhcpServerInfo: DhcpServerBean? = null

    }


    /**
     * String fields start as "" and keep that value when the JSON leaves out their key.
     */
    class VlanVConfigBean : Serializable {

        @SerializedName("vlanName")
        var vlanName: String = ""

        @SerializedName("vlanNwName")
        var vlanNwName: String = ""

        @SerializedName("baseWanPort")
        var baseWanPort: VlanConfigBean.PortMembersBean? = null

        @SerializedName("baseLanPort")
        var baseLanPort: VlanConfigBean.PortMembersBean? = null

        @SerializedName("connSatellite")
        var connSatellite: List<SatelliteBean>? = null

        @SerializedName("clientIsoSt")
        var clientIsoSt: String = ""

        @SerializedName("oldVlanId")
        var oldVlanId: String = ""

        @SerializedName("nwIsoSt")
        var nwIsoSt: String = ""

        @SerializedName("vlanNwDesc")
        var vlanNwDesc: String = ""

        @SerializedName("vlanId")
        var vlanId: String = ""

    }


    class DhcpServerBean : Serializable {

        var lanIP: String= ""

        var lanSubnet: String= ""

        var dhcpEnabled: String= ""

        var startIP: String= ""

        var endIP: String= ""

        var lanId: String= ""

        var name: String= ""

        var description: String= ""

        var lanEnabled: String= ""

        /**
         * Starts as an empty list, so code that loops over it works when the key is missing,
         * unless the JSON sends an explicit null.
         */
        var ipAddrRes: List<IpAddResBean> = ArrayList()

        /**
         * Unlike the String vlanId in VlanVConfigBean, this one needs a JSON number or a numeric
         * string.
         */
        var vlanId: Int = 0

    }



    class WirelessConfigBean :Serializable {

        @SerializedName("deviceIOTWlanInfo")
        var deviceIOTWlanInfo: SsidDetailModel? = null

        @SerializedName("deviceGuestWlanInfo")
        var deviceGuestWlanInfo: SsidDetailModel? = null

        @SerializedName("deviceWlanInfo")
        var deviceWlanInfo: SsidDetailModel? = null

        @SerializedName("deviceGuestPortalWlanInfo")
        var deviceGuestPortalWlanInfo: SsidDetailModel? = null

    }

    class SatelliteBean:Serializable {

        @SerializedName("model")
        val model: String

        @SerializedName("deviceName")
        val deviceName: String

        @SerializedName("deviceId")
        val deviceId: String

        @SerializedName("connSt")
        val connSt: String

        @SerializedName("mac")
        val mac: String

        /**
         * The JSON key is singular while the property name is plural.
         */
        @SerializedName("satelliteLanPort")
        var satelliteLanPorts: VlanConfigBean.PortMembersBean? = null

        /**
         * Gson sets these val fields by reflection after construction, so parsed values replace
         * the "" defaults.
         */
        init {
            model = ""

            deviceName = ""

            deviceId = ""

            connSt = ""

            mac = ""
        }
    }

    class IpAddResBean :Serializable{

        var ip: String= ""

        var mac: String= ""

        var deviceName: String= ""

    }
}

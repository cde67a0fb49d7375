package com.android.netgeargenie.wifi.instantmesh

import com.android.netgeargenie.iclasses.ChoiceDialogClickListener

class InstantMeshNetworkChannelInfoClickListener
/**
 * Constructor of InstantMeshNetworkChannelInfoClickListener
 *
 * @param bean    info of satellites detailed information
 * @param network instant mesh fragment
 */
(private val bean: MeshNetworkResponse.DeviceInfoBean.SatelliteDetailsBean,
 private val network: InstantMeshNetwork) : ChoiceDialogClickListener {

    override fun onClickOfPositive() {
        // Choosing the satellite already shown does nothing. Only a different serial number opens
        // its details.
        if (bean.serialNo != network.serialNo) {
            network.onItemListClick(bean)
        }
    }

    override fun onClickOfNegative() {

    }
}

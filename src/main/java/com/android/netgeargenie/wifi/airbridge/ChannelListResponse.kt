/*
 * Models a channel list reply: an optional response status plus details, each grouping integer
 * channel lists by channel width under a green mode.
 */
package com.android.netgeargenie.wifi.airbridge

import com.android.netgeargenie.models.ResponseModel
import java.io.Serializable

class ChannelListResponse : Serializable {
    var response: ResponseModel? = null

    var details: List<DetailsBean> = ArrayList()

    class DetailsBean : Serializable {
        var greenMode: String = ""

        var channels: List<ChannelsBean> = ArrayList()

        // Nested beans implement Serializable too, since Java serialization of the outer object
        // fails on any non-serializable field value.
        class ChannelsBean : Serializable {
            var channelWidth: String = ""

            var channelList: List<Int> = ArrayList()
        }
    }
}

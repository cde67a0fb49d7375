package com.android.netgeargenie.lag

import com.android.netgeargenie.models.ResponseModel
import java.io.Serializable

/**
 * @desc This class acts as a model for the LAG response
 */
class LagResponseModel : Serializable {

    var response: ResponseModel? = null
    /**
     * Starts empty rather than null, so callers can iterate without a null check.
     */
    var networkInfo: MutableList<NetworkInfoBean> = mutableListOf()

    class NetworkInfoBean : Serializable {
        var resultCode: Int = 0
        var status: Boolean = false
        var message: String = ""
        var serialNo: String = ""
    }
}

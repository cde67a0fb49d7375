package com.torvilor.commonaccount.Model.UserAccount

import com.torvilor.commonaccount.Model.OneCloud.Meta

/** Answer of ocGetLocation_MFA: the country the request comes from. */
data class CountryDetectionModel(
    val meta: Meta? = null,
    val data: Data? = null
) {
    data class Data(val country: String? = null)
}

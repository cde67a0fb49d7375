/*
 * Holds country and id, both empty by default; Gson fills id from key _id.
 */
package com.torvilor.commonbillingsdk.model

import com.google.gson.annotations.SerializedName

data class UserInfo (
    var country : String = "",
    @SerializedName("_id")
    var id : String = ""
)

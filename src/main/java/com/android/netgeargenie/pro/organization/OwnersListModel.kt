/*
 * Holds a list of owners with first name, last name and email, next to a separate ResponseModel
 * status.
 */
package com.android.netgeargenie.pro.organization

import com.android.netgeargenie.models.ResponseModel

import java.io.Serializable

class OwnersListModel : Serializable {
    var details: List<DetailsBean> = ArrayList()
    var response: ResponseModel? = null

    class DetailsBean : Serializable {
        var firstName: String = ""
        var lastName: String = ""
        var email: String = ""
    }
}

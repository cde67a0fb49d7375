/*
 * Holds the VPN services list view model, whose one method turns service details into group models
 * for the expandable list.
 */
package com.android.netgeargenie.subscription.vpnsubscription.vpnservices

import android.app.Application
import com.android.netgeargenie.base.BaseViewModelNew
import com.android.netgeargenie.data.DataManager
import com.android.netgeargenie.utils.ShowCommonErrorMessageNavigator
import com.android.netgeargenie.utils.rx.SchedulerProvider

class VPNServicesListVM(application: Application, dataManager: DataManager, schedulerProvider: SchedulerProvider) : BaseViewModelNew<ShowCommonErrorMessageNavigator>(application, dataManager, schedulerProvider) {

    /*
     * Wraps each service detail into a list model for the expandable list
     * */
    fun restructureServiceList(list: List<VpnServiceDetailsModel>?): List<VpnServicesListModel> {
        // A null input is not an error and yields an empty list. Otherwise the output keeps the
        // input order, with one model for each detail.
        val newList: MutableList<VpnServicesListModel> = ArrayList()
        if (null != list) {
            for (pojo in list) {
                val model = VpnServicesListModel()
                model._id = pojo._id
                model.key = pojo.key
                model.skuName = pojo.skuName
                model.userPlanId = pojo.userPlanId
                // Keeps the whole detail object so the adapter can show it as the group's single
                // child.
                model.vpnServiceDetail = pojo
                newList.add(model)
            }
        }
        return newList
    }
}

/*
 * Loads the user's organizations for SelectOrganization and reports the outcome through LiveData
 * or the navigator. callGetOrganizationListApi runs the request for the stored cloud ID on a new
 * thread, handles the result on the UI scheduler and keeps the subscription in
 * compositeDisposable. handleApiResponse from the base class then calls one of three listener
 * methods: success posts the list, failures pass a message to navigator.handleErrorMessage, and a
 * false status with its fourth argument true repeats the request.
 */
package com.android.netgeargenie.selectorganization

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.android.netgeargenie.base.BaseViewModelNew
import com.android.netgeargenie.data.DataManager
import com.android.netgeargenie.data.model.api.OrganizationListResponse
import com.android.netgeargenie.models.OrganizationListModel
import com.android.netgeargenie.utils.ShowCommonErrorMessageNavigator
import com.android.netgeargenie.utils.rx.SchedulerProvider
import com.android.netgeargenie.webservicesjsonrequest.ihelper.WebAPIStatusListener

class SelectOrganizationVM constructor(application: Application, dataManager: DataManager,
                                       schedulerProvider: SchedulerProvider) : BaseViewModelNew<ShowCommonErrorMessageNavigator>(application, dataManager, schedulerProvider){

    val mMutableOrgList = MutableLiveData<List<OrganizationListModel>>()

    internal fun callGetOrganizationListApi() {
        this.dataManager.getOrganizationList(this.dataManager.userOneCloudID)
                .subscribeOn(this.schedulerProvider.newThread())
                .observeOn(this.schedulerProvider.ui())
                .subscribe { response, throwable ->
                    handleOrgListResponse(response, throwable)
                }.let { compositeDisposable.add(it) }
    }

    /**
     * Moves the item at x to the front if it is flagged. The check repeats once per element, but
     * after a move index x holds another item: for [A,B,C,D] with x=2 and only C flagged, the
     * first pass gives [C,A,B,D] and later passes find unflagged B at 2 and do nothing.
     */
    fun reArrangeList(x: Int, list: ArrayList<OrganizationListModel>?): ArrayList<OrganizationListModel>? {
        list?.let {
            for (i in list.indices) {
                if (list[x].isOrgSelected) {
                    val model = list[x]
                    list.removeAt(x)
                    list.add(0, model)
                }
            }
        }

        return list
    }

    private fun handleOrgListResponse(orgResponse: OrganizationListResponse?,
                                      throwable: Throwable ? ) {
        handleApiResponse(orgResponse, orgResponse?.response, throwable, createApiStatusListener())
    }

    private fun createApiStatusListener(): WebAPIStatusListener {
        return object : WebAPIStatusListener {
            override fun falseStatus(vararg arguments: Any?) {
                // When arguments[3] is true the request is sent again; otherwise arguments[0] is
                // shown as the message.
                if(arguments[3] as Boolean)
                    callGetOrganizationListApi()
                else showErrorMessage(arguments[0] as String)
            }

            override fun trueStatus(vararg arguments: Any?) {
                val response = arguments[2] as OrganizationListResponse
                // postValue delivers the list on the main thread to the activity's observer.
                mMutableOrgList.postValue(response.organizationListModels)
            }

            override fun failureStatus(vararg arguments: Any?) {
                showErrorMessage(arguments[0] as String)
            }
        }
    }

    private fun showErrorMessage(message: String){
        navigator.handleErrorMessage(message)
    }
}

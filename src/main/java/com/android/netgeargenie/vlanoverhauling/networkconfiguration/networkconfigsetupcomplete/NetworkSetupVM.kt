/*
 * Finishes the network setup wizard. It decides whether network sharing must be created and
 * filters ACL device lists by their pending operation. It also posts dynamic route, SSID add,
 * update and delete, and network sharing requests through dataManager. Each request runs on a new
 * thread, is observed on the UI thread and is added to compositeDisposable. Every result goes
 * through handleApiResponse with a WebAPIStatusListener: when falseStatus carries a true error
 * flag in objects[3], the same call is issued again; otherwise the outcome is passed to the
 * navigator.
 */
package com.android.netgeargenie.vlanoverhauling.networkconfiguration.networkconfigsetupcomplete

import android.app.Application
import android.text.TextUtils

import com.android.netgeargenie.base.BaseViewModelNew
import com.android.netgeargenie.data.DataManager
import com.android.netgeargenie.models.ACLModel
import com.android.netgeargenie.models.MacAclModel
import com.android.netgeargenie.utils.APIRequestUtils
import com.android.netgeargenie.utils.NetgearUtils
import com.android.netgeargenie.utils.ParsingUtils
import com.android.netgeargenie.utils.rx.SchedulerProvider
import com.android.netgeargenie.vlanoverhauling.NetworkWizardCachedModel
import com.android.netgeargenie.vlanoverhauling.networkconfiguration.networkconfigstep6.NetworkSharingResponseModel
import com.android.netgeargenie.webservicesjsonrequest.ihelper.WebAPIStatusListener

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class NetworkSetupVM(application: Application, dataManager: DataManager, schedulerProvider: SchedulerProvider)
    : BaseViewModelNew<NetworksetupVmNavigator>(application, dataManager, schedulerProvider) {

    /**
     * Log tag passed to NetgearUtils.showLog when building a request JSON fails.
     */
    private val tag = NetworkSetupVM::class.java.simpleName

    /**
     * Returns true at the first entry whose oldRouteStatus is non-null and not "0"; a null or
     * empty list gives false. Example: statuses ["0", null, "1"] return true on the third entry.
     */
    fun checkNeedToCallCreateNwAPI(vlans: List<NetworkSharingResponseModel.NwSharedInfoBean>?): Boolean {
        if (vlans?.isNotEmpty() == true) {
            vlans.indices.forEach { index ->
                if (vlans[index].oldRouteStatus != null && vlans[index].oldRouteStatus != "0") {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Builds one new ACLModel per input, in the same order, copying action, mode, title and
     * checked flag. Only the device list named by the title is copied, keeping items whose
     * aclOperation is "add". The other lists stay as a fresh ACLModel leaves them.
     */
    fun getAddAclList(aclModelList: List<ACLModel>): List<ACLModel> {
        val module = ArrayList<ACLModel>()
        aclModelList.forEach {
            val model = ACLModel()
            model.strAction = it.strAction
            model.strMode = it.strMode
            model.strTitle = it.strTitle
            model.isBoolIsChecked = it.isBoolIsChecked
            // Titles must match exactly. Any other title yields a model with only the four copied
            // fields.
            when (it.strTitle) {
                "Allowed Devices" -> {
                    val allowDevicesItems = it.allowDevicesItems
                    val allAllowedList = allowDevicesItems.filter { actModel -> actModel.aclOperation == "add" }
                    model.allowDevicesItems = allAllowedList
                }
                "Denied Devices" -> {
                    val deniedDevicesItems = it.denyDevicesItems
                    val allDeniedList = deniedDevicesItems.filter { actModel -> actModel.aclOperation == "add" }
                    model.denyDevicesItems = allDeniedList
                }
                "Custom Access - Allow" -> {
                    val allowDevicesItems = it.customAllowDevicesItems
                    val allAllowedList = allowDevicesItems.filter { actModel -> actModel.aclOperation == "add" }
                    model.customAllowDevicesItems = allAllowedList
                }
                "Custom Access - Deny" -> {
                    val deniedDevicesItems = it.customDeniedDevicesItems
                    val allDeniedList = deniedDevicesItems.filter { actModel -> actModel.aclOperation == "add" }
                    model.customDeniedDevicesItems = allDeniedList
                }
            }
            module.add(model)
        }

        return module
    }

    /**
     * Flattens the items marked "edit" from one list of every model into a single list. policy
     * must equal "Allow " with the trailing space to take the allow branch; any other value takes
     * the deny branch. type "Manual" selects the plain allow or deny lists; any other type selects
     * the custom lists.
     */
    fun getEditAclList(policy: String, type: String, aclModelList: List<ACLModel>): List<MacAclModel> {
        val list = ArrayList<MacAclModel>()
        if (policy == "Allow ") {
            if (type == "Manual") {
                aclModelList.forEach {
                    val allowDevicesItems = it.allowDevicesItems
                    val allAllowedList = allowDevicesItems.filter { actModel -> actModel.aclOperation == "edit" }
                    list.addAll(allAllowedList)
                }
            } else {
                aclModelList.forEach {
                    val allowDevicesItems = it.customAllowDevicesItems
                    val allAllowedList = allowDevicesItems.filter { actModel -> actModel.aclOperation == "edit" }
                    list.addAll(allAllowedList)
                }
            }
        } else {
            if (type == "Manual") {
                aclModelList.forEach {
                    val allowDevicesItems = it.denyDevicesItems
                    val allAllowedList = allowDevicesItems.filter { actModel -> actModel.aclOperation == "edit" }
                    list.addAll(allAllowedList)
                }
            } else {
                aclModelList.forEach {
                    val allowDevicesItems = it.customDeniedDevicesItems
                    val allAllowedList = allowDevicesItems.filter { actModel -> actModel.aclOperation == "edit" }
                    list.addAll(allAllowedList)
                }
            }
        }

        return list
    }

    /**
     * cachedModel must be non-null: the !! throws a NullPointerException, which the JSONException
     * catch does not handle.
     */
    fun setDynamicRouteApi(cachedModel: NetworkWizardCachedModel?, vlanId: String) {
        val json = JSONObject()
        try {
            json.put("routeSt", cachedModel!!.routeSt)
            if (cachedModel.dhcpRouteBean != null) {
                // If the bean exists but dhcpIPMtu is null, org.json's put with a null value
                // removes "ipMtu" rather than falling back to "1500".
                json.put("ipMtu", cachedModel.dhcpRouteBean?.dhcpIPMtu)
            } else {
                json.put("ipMtu", "1500")
            }
        } catch (e: JSONException) {
            navigator.onFailure("")
            NetgearUtils.showLog(tag, "print exc : " + e.message)
        }

        // The route is posted for vlanId. The listener below is built per response, so a retry
        // captures the same cachedModel and vlanId.
        compositeDisposable.add(dataManager.postDynamicRoute(json, vlanId, dataManager).subscribeOn(schedulerProvider.newThread())
                .observeOn(schedulerProvider.ui()).subscribe { dRouteResponse, throwable ->
                    val wAPIStatusListener = object : WebAPIStatusListener {
                        override fun falseStatus(vararg objects: Any?) {
                            var isError = false
                            if (objects.isNotEmpty()) {
                                // A non-empty objects array must hold at least four entries, with
                                // a Boolean at index 3. Each true flag starts a fresh call, and
                                // this code sets no limit on repeats.
                                isError = objects[3] as Boolean
                            }
                            if (isError) {
                                setDynamicRouteApi(cachedModel, vlanId)
                            } else {
                                // objects[0] is taken as the error message string and shown after
                                // the progress dialog is hidden.
                                showFailure(objects[0] as String)
                            }
                        }

                        override fun trueStatus(vararg objects: Any?) {
                            NetgearUtils.hideProgressDialog()
                            navigator.onSuccess()
                        }

                        override fun failureStatus(vararg objects: Any?) {
                            showFailure(objects[0] as String)
                        }

                    }

                    handleApiResponse(dRouteResponse, dRouteResponse?.response, throwable, wAPIStatusListener)
                })
    }

    /**
     * Hides the progress dialog before reporting, so failure paths that use it leave no dialog
     * showing.
     */
    private fun showFailure(errorMessage: String) {
        NetgearUtils.hideProgressDialog()
        navigator.onFailure(errorMessage)
    }

    // serverAPI picks the call to repeat: "0" add, "1" update, anything else delete
    private fun getSsidStatusListener(ssidModelDetail: NetworkWizardCachedModel.SsidModelDetail?, strVlanId: String, serverAPI: String, ssidId: String?): WebAPIStatusListener {
        // One listener shape serves add, update and delete. ssidModelDetail and strVlanId are
        // carried so that a retry can rebuild the same request.
        return object : WebAPIStatusListener {
            override fun failureStatus(vararg objects: Any?) {
                NetgearUtils.hideProgressDialog()
                navigator.onAddSsidFailure(objects[0] as String)
            }

            override fun trueStatus(vararg objects: Any?) {
                NetgearUtils.hideProgressDialog()
                navigator.onAddSsidTrueStatus(ssidModelDetail, true)
            }

            override fun falseStatus(vararg objects: Any?) {
                var isError = false
                if (objects.isNotEmpty()) {
                    isError = objects[3] as Boolean
                }
                // Add and update retries dereference ssidModelDetail with !!. The delete path
                // passes null for it and only ever reaches callDeleteSsidApi.
                if (isError && serverAPI == "0") {
                    callAddSsidApi(ssidModelDetail!!, strVlanId)

                } else if (isError && serverAPI == "1") {
                    callUpdateSsidApi(strVlanId, ssidModelDetail!!)

                } else if (isError) {
                    callDeleteSsidApi(ssidId)
                } else {
                    NetgearUtils.hideProgressDialog()
                    // The same objects[0] message is passed as both arguments.
                    navigator.onAddSsidFalseStatus(objects[0] as String, objects[0] as String)
                }
            }

        }
    }


    /**
     * The request JSON comes from ssidRequestModel and the VLAN id with the flag false; update
     * passes true. A JSONException while building it is reported as onAddSsidFailure with an empty
     * message, and nothing is subscribed.
     */
    fun callAddSsidApi(ssidDetailModel: NetworkWizardCachedModel.SsidModelDetail, strVlanId: String) {
        try {
            compositeDisposable.add(dataManager.addSsid(dataManager, APIRequestUtils.createRequestJson(ssidDetailModel.ssidRequestModel, strVlanId, false))
                    .subscribeOn(schedulerProvider.newThread())
                    .observeOn(schedulerProvider.ui())
                    .subscribe { response, throwable ->
                        run {
                            // The model for handleApiResponse is parsed from the whole response by
                            // ParsingUtils, whereas delete uses the response's own response field.
                            handleApiResponse(response, ParsingUtils.parseResponseModel(response), throwable, getSsidStatusListener(ssidDetailModel, strVlanId, "0", ""))
                        }
                    })

        } catch (e: JSONException) {
            navigator.onAddSsidFailure("")
            NetgearUtils.showLog(tag, "print exception : " + e.message)
        }

    }

    /**
     * Retries use serverAPI "2" so the listener repeats the delete. Because the detail passed is
     * null, success reports onAddSsidTrueStatus(null, true).
     */
    internal fun callDeleteSsidApi(strWirelessId: String?) {
        compositeDisposable.add(dataManager.deleteSsid(dataManager, strWirelessId)
                .subscribeOn(schedulerProvider.newThread())
                .observeOn(schedulerProvider.ui())
                .subscribe { deleteResponseAPI, throwable ->
                    run {

                        handleApiResponse(deleteResponseAPI, deleteResponseAPI?.response, throwable, getSsidStatusListener(null, "", "2", strWirelessId))
                    }
                })

    }

    fun callUpdateSsidApi(strVlanId: String, ssidDetailModel: NetworkWizardCachedModel.SsidModelDetail) {
        try {
            // Targets the existing SSID by its strWirelessId, and the request JSON is built with
            // the update flag true.
            compositeDisposable.add(dataManager.updateSSID(dataManager, ssidDetailModel.strWirelessId, APIRequestUtils.createRequestJson(ssidDetailModel.ssidRequestModel, strVlanId, true))
                    .subscribeOn(schedulerProvider.newThread())
                    .observeOn(schedulerProvider.ui())
                    .subscribe { response, throwable ->
                        run {
                            handleApiResponse(response, ParsingUtils.parseResponseModel(response), throwable, getSsidStatusListener(ssidDetailModel, strVlanId, "1", ""))
                        }
                    })

        } catch (e: JSONException) {
            navigator.onAddSsidFailure("")
            NetgearUtils.showLog(tag, "print exception : " + e.message)
        }
    }

    /**
     * Sends the source VLAN, its DHCP range and one destination entry per shared VLAN. cmdType is
     * passed through unchanged to setAndDeleteNetworkSharing and reused on retry. Results reach
     * the navigator only as networkSharingResponse(true or false).
     */
    fun callSetNwSharingAPI(cmdType: String, cachedModel: NetworkWizardCachedModel) {
        val json = JSONObject()

        json.put("srcVlanId", cachedModel.vlanConfigBean.vlanId)
        json.put("srcName", cachedModel.vlanConfigBean.vlanNwName)
        json.put("lanIP", cachedModel.dhcpServerBean.lanIP)
        json.put("startIP", cachedModel.dhcpServerBean.startIP)
        json.put("endIP", cachedModel.dhcpServerBean.endIP)

        val destinationArray = JSONArray()


        // TextUtils.isEmpty treats both null and "" as empty, so either gives "0". Example:
        // entries (10, "1") and (20, "") produce desInfo
        // [{"vlanId":10,"routeStatus":"1"},{"vlanId":20,"routeStatus":"0"}].
        cachedModel.nwSharingVlanList.forEach {
            val element: NetworkSharingResponseModel.NwSharedInfoBean = it
            val destinationJson = JSONObject()
            destinationJson.put("vlanId", element.vlanId)
            if (!TextUtils.isEmpty(element.routeStatus)) {
                destinationJson.put("routeStatus", element.routeStatus)
            } else {
                destinationJson.put("routeStatus", "0")
            }
            destinationArray.put(destinationJson)
        }


        json.put("desInfo", destinationArray)


        // The serial number is read from the first dhcpServerInfoBean entry, so an empty list
        // throws here before any request is sent.
        compositeDisposable.add(dataManager.setAndDeleteNetworkSharing(dataManager, cachedModel.dhcpServerInfoBean[0].serialNo, cmdType, json).subscribeOn(schedulerProvider.newThread())
                .observeOn(schedulerProvider.ui())
                .subscribe { setNwSharingResponse, throwable ->
                    run {
                        val wAPIStatusListener = object : WebAPIStatusListener {
                            override fun falseStatus(vararg objects: Any?) {
                                var isError = false
                                if (objects.isNotEmpty()) {
                                    isError = objects[3] as Boolean
                                }
                                if (isError) {
                                    // The retry rebuilds the JSON from cachedModel, so it sends
                                    // whatever the model holds at that moment.
                                    callSetNwSharingAPI(cmdType, cachedModel)
                                } else {
                                    navigator.networkSharingResponse(false)
                                }

                            }

                            // Unlike the route and SSID listeners, none of these branches hides
                            // the progress dialog.
                            override fun failureStatus(vararg objects: Any?) {
                                navigator.networkSharingResponse(false)
                            }

                            override fun trueStatus(vararg objects: Any?) {
                                navigator.networkSharingResponse(true)
                            }


                        }
                        handleApiResponse(setNwSharingResponse, setNwSharingResponse?.response, throwable, wAPIStatusListener)
                    }
                })
    }
}

/*
 * Builds JSON bodies for setting or deleting per-device VLAN routes, sends them through
 * DataManager and reports the outcome to the navigator. setStaticRouteApiCall and
 * deleteStaticRouteApiCall each turn the device list into a request body and run the call on a new
 * thread. Each delivers its result on the UI thread to handleApiResponse along with a status
 * listener, which maps success, a retryable false status, a final false status or a failure to
 * navigator callbacks. A retry reruns the same call with the same VLAN ID and device list.
 * isValidFields is a separate check that rejects lists where devices repeat an IP address.
 */
package com.android.netgeargenie.vlanoverhauling.networkconfiguration.networkconfigstep4

import android.app.Application
import android.text.TextUtils
import com.android.netgeargenie.base.BaseViewModelNew
import com.android.netgeargenie.data.DataManager
import com.android.netgeargenie.staticroute.StaticRouteResponseModel
import com.android.netgeargenie.utils.NetgearUtils
import com.android.netgeargenie.utils.rx.SchedulerProvider
import com.android.netgeargenie.webservicesjsonrequest.ihelper.WebAPIStatusListener
import org.json.JSONArray
import org.json.JSONObject

class NetworkVlanIpConfigVM(application: Application, dataManager: DataManager, schedulerProvider: SchedulerProvider) : BaseViewModelNew<NetworkVlanIpConfigNavigator>(application, dataManager, schedulerProvider) {
    /**
     * Set only by collectIpAddresses, which replaces it with a new list on each call;
     * isValidFields reads it right after that call, so it is non-null where it is dereferenced.
     */
    private var ipAddresses : ArrayList<String>? = null

    /**
     * Produces {"vlanRouteInfo":{"vlanRouteList":[...]}} with one entry per device whose deviceId
     * is non-empty; devices with an empty ID are dropped without notice, so an input of only empty
     * IDs yields an empty array rather than an error.
     */
    private fun buildVlanRouteJson(deviceList: List<StaticRouteResponseModel.SwitchListInfoBean>): JSONObject {

        val mainObject = JSONObject()
        val vlanRouteInfo = JSONObject()
        val vlanRouteListArray = JSONArray()
        for (deviceListBean in deviceList) {
            if (deviceListBean.deviceId.length > 0) {
                val vlanRouteList = JSONObject()
                vlanRouteList.put("deviceId", deviceListBean.deviceId)
                vlanRouteList.put("ipAddress", deviceListBean.ipAddress)
                vlanRouteList.put("subnetMask", deviceListBean.subnetMask)
                // TextUtils.isEmpty covers both null and "", so a missing gateway is always sent
                // as an empty string instead of being left out.
                if (TextUtils.isEmpty(deviceListBean.gatwayAddress)) vlanRouteList.put("gatewayAddress", "") else vlanRouteList.put("gatewayAddress", deviceListBean.gatwayAddress)
                // The MTU is fixed at "1500", sent as a string, for every entry.
                vlanRouteList.put("ipMtu", "1500")
                // Only a modified route sends its stored previous IP and mask.
                if (deviceListBean.isModified) {
                    vlanRouteList.put("previousIpAddress", deviceListBean.previousIpAddress)
                    vlanRouteList.put("previousSubnetMask", deviceListBean.previousSubnetMask)
                } else {
                    //Default values if the route was not modified
                    vlanRouteList.put("previousIpAddress", "0.0.0.0")
                    vlanRouteList.put("previousSubnetMask", "0.0.0.0")
                }
                vlanRouteListArray.put(vlanRouteList)
            }
        }
        vlanRouteInfo.put("vlanRouteList", vlanRouteListArray)
        mainObject.put("vlanRouteInfo", vlanRouteInfo)
        return mainObject
    }

    /**
     * The delete body has the same nesting under the key "deleteVlanRouteInfo", but each entry
     * holds only deviceId; empty IDs are skipped the same way.
     */
    private fun buildDeleteVlanRouteJson(deviceList: List<StaticRouteResponseModel.SwitchListInfoBean>): JSONObject {

        val mainObject = JSONObject()
        val vlanRouteInfo = JSONObject()
        val vlanRouteListArray = JSONArray()
        for (deviceListBean in deviceList) {
            if (deviceListBean.deviceId.length > 0) {
                val vlanRouteList = JSONObject()
                vlanRouteList.put("deviceId", deviceListBean.deviceId)
                vlanRouteListArray.put(vlanRouteList)
            }
        }
        vlanRouteInfo.put("vlanRouteList", vlanRouteListArray)
        mainObject.put("deleteVlanRouteInfo", vlanRouteInfo)
        return mainObject
    }
    /**
     * Hides the progress dialog before telling the navigator; every set-route failure path ends
     * here.
     */
    private fun showSetRouteFailure(message: String) {
        NetgearUtils.hideProgressDialog()
        navigator.onSetStaticRouteFailure(message)
    }
    /**
     * Passes the message to the navigator only; no progress dialog is touched here.
     */
    private fun showDeleteRouteFailure(message: String ) {
        navigator.onDeleteRouteFailure(message)
    }

    private fun collectIpAddresses(deviceList: List<StaticRouteResponseModel.SwitchListInfoBean>){
        ipAddresses = ArrayList()
        for (deviceListBean in deviceList){
            ipAddresses!!.add(deviceListBean.ipAddress)
        }
    }

    fun isValidFields(mDeviceList : List<StaticRouteResponseModel.SwitchListInfoBean> ) : Boolean {
        val set = HashSet<String>()
        collectIpAddresses(mDeviceList)
        for (ip in ipAddresses!!){
            if (set.contains(ip)){
                return false
            } else {
                set.add(ip)
            }
        }
        return true
    }
    fun deleteStaticRouteApiCall(vlanID: String, deviceList: List<StaticRouteResponseModel.SwitchListInfoBean>){
        val jsonObject = buildDeleteVlanRouteJson(deviceList)
        // The subscription is held in compositeDisposable; the request runs on a new thread and
        // handleApiResponse runs on the UI thread, so navigator calls made from the listener
        // happen there.
        compositeDisposable.add(dataManager.deleteRoutingVLANConfiguration(vlanID, jsonObject,dataManager).subscribeOn(schedulerProvider.newThread()).observeOn(schedulerProvider.ui()).subscribe { staticRouteResponseModel: StaticRouteResponseModel?, throwable: Throwable? -> handleApiResponse(staticRouteResponseModel, staticRouteResponseModel?.response, throwable, createDeleteStatusListener(vlanID, deviceList)) })

    }

    fun setStaticRouteApiCall(vlanID: String, deviceList: List<StaticRouteResponseModel.SwitchListInfoBean>){

        // A retry from falseStatus comes back through here, rebuilding the body from the same
        // deviceList.
        val jsonObject = buildVlanRouteJson(deviceList)
        compositeDisposable.add(dataManager.setRoutingVLANConfiguration(dataManager,vlanID,jsonObject).subscribeOn(schedulerProvider.newThread()).observeOn(schedulerProvider.ui()).subscribe { staticRouteResponseModel: StaticRouteResponseModel?, throwable: Throwable? -> handleApiResponse(staticRouteResponseModel, staticRouteResponseModel?.response, throwable, createSetStatusListener(vlanID, deviceList)) })

    }

    private fun createDeleteStatusListener(vid:String,deviceList: List<StaticRouteResponseModel.SwitchListInfoBean>): WebAPIStatusListener {
        return object : WebAPIStatusListener {
            override fun trueStatus(vararg arguments: Any?) {
                navigator.onDeleteRouteTrueStatus()
            }

            override fun falseStatus(vararg arguments: Any?) {
                // Fourth argument tells whether the call should be retried
                if (arguments[3] as Boolean) {
                    // A retry calls deleteStaticRouteApiCall again, which creates a new listener
                    // for that attempt.
                    deleteStaticRouteApiCall(vid,deviceList)
                } else {
                    showDeleteRouteFailure(arguments[0] as String)
                }
            }

            override fun failureStatus(vararg arguments: Any?) {
                showDeleteRouteFailure(arguments[0] as String)
            }
        }
    }

    private fun createSetStatusListener(vid:String,deviceList: List<StaticRouteResponseModel.SwitchListInfoBean>): WebAPIStatusListener {
        return object : WebAPIStatusListener {
            override fun trueStatus(vararg arguments: Any?) {
                // With more than two arguments, the third is read as the response model; a
                // non-empty vlanRouteFailureInfo means some routes failed, so the call is reported
                // as a failure even though the status was true. With two or fewer arguments,
                // success is assumed.
                if (arguments.size>2) {
                    val staticRouteFailureObj = (arguments[2] as StaticRouteResponseModel).vlanRouteFailureInfo
                    if (staticRouteFailureObj.isEmpty()) {
                        navigator.onSetStaticRouteTrueStatus()
                    } else {
                        showSetRouteFailure(arguments[0] as String)
                    }
                } else{
                    navigator.onSetStaticRouteTrueStatus()
                }
            }
            override fun falseStatus(vararg arguments: Any?) {
                // Fourth argument tells whether the call should be retried
                if (arguments[3] as Boolean) {
                    setStaticRouteApiCall(vid,deviceList)
                } else {
                    showSetRouteFailure(arguments[0] as String)
                }
            }

            /**
             * Failures and final false statuses both go through showSetRouteFailure, using the
             * first argument as the message.
             */
            override fun failureStatus(vararg arguments: Any?) {
                showSetRouteFailure(arguments[0] as String)
            }
        }
    }

}

/*
 * Drives the bulk device confirmation step: it sends the chosen devices to the bulk add API, sorts
 * the per-device results into lists, and reports them to a BulkAddDevicesNavigator. Both API calls
 * subscribe on a new thread and observe on the UI scheduler. Each call is tracked in
 * compositeDisposable and routed through handleApiResponse with a WebAPIStatusListener built for
 * that call. Successful devices are split into IM, LM and hard bundle lists by managed mode and
 * hard bundle credit, and the screen can read those lists back from fields. The other helpers
 * count, filter or split device lists by selection or type, and map a network name to its ID.
 */
package com.android.netgeargenie.bulkdeployment.confirmdevices

import android.app.Application

import com.android.netgeargenie.base.BaseViewModelNew
import com.android.netgeargenie.data.DataManager
import com.android.netgeargenie.models.GetNetworkModel
import com.android.netgeargenie.models.ProductInformationModel
import com.android.netgeargenie.utils.APIRequestUtils
import com.android.netgeargenie.utils.MessagesAccToResponseCodes
import com.android.netgeargenie.utils.NetgearUtils
import com.android.netgeargenie.utils.SaveGlobalInformation
import com.android.netgeargenie.utils.rx.SchedulerProvider
import com.android.netgeargenie.webservicesjsonrequest.ihelper.WebAPIStatusListener

import org.json.JSONArray
import org.json.JSONObject

class ConfirmDevicesVM(
    application: Application, dataManager: DataManager,
    schedulerProvider: SchedulerProvider
) : BaseViewModelNew<BulkAddDevicesNavigator>(application, dataManager, schedulerProvider) {

    /**
     * Filled by handleBulkAddResult, which appends without clearing first; successDeviceList is
     * later replaced by its IM subset.
     */
    var failedDeviceList = ArrayList<ProductInformationModel>()
        private set
    var successDeviceList = ArrayList<ProductInformationModel>()
        private set
    private var imDeviceList = ArrayList<ProductInformationModel>()
    private var selectedDeviceCount = 0
    /**
     * The getter is exposed to Java as getLMDeviceList(), an overload beside the filtering method
     * of the same name that takes a list.
     */
    @get:JvmName("getLMDeviceList")
    var lmDeviceList = ArrayList<ProductInformationModel>()
        private set
    var hardBundleDeviceList = ArrayList<ProductInformationModel>()
        private set
    private var networkModelList = ArrayList<GetNetworkModel>()
    private val logTag = ConfirmDevicesVM::class.java.simpleName

    /**
     * Builds {"deviceInfo":[{"serialNo":…,"networkId":…},…]} with one entry per device in list
     * order; an empty list gives an empty array.
     */
    private fun buildDeviceInfoJson(list: ArrayList<ProductInformationModel>): JSONObject {
        val requestJson = JSONObject()
        val deviceInfoArray = JSONArray()
        list.forEach {
            val item = JSONObject()
            item.put("serialNo", it.getStrSerialNumber())
            item.put("networkId", it.getLocationId())
            deviceInfoArray.put(item)
        }
        requestJson.put("deviceInfo", deviceInfoArray)
        return requestJson
    }

    /**
     * Devices with a true status go to the success list; any others get their message rewritten to
     * the device name plus the text for their response code, then go to the failed list.
     */
    private fun handleBulkAddResult(list: List<ProductInformationModel>) {
        for (i in 0 until list.size) {
            if (list[i].isStatus()) {
                successDeviceList.add(list[i])
            } else {

                list[i].setMessage(
                    list[i].getStrDeviceName() + " " +
                            MessagesAccToResponseCodes.getMessageAccToRespCode(
                                application,
                                list[i].getResponseCode(),
                                list[i].getMessage()
                            )
                )
                failedDeviceList.add(list[i])
            }
        }
        // The globally saved device list is cleared only when at least one device was added.
        if (successDeviceList.isNotEmpty())
            SaveGlobalInformation.clearDeviceList()

        // Order matters: the hard bundle and LM lists are drawn from the full success list before
        // it is narrowed. E.g. successes (mode "1", hb "0"), (mode "2", hb "0") and (mode "1", hb
        // "1") yield one IM, one LM and one hard bundle device.
        hardBundleDeviceList = parseHardBundleDeviceList(successDeviceList)

        lmDeviceList = getLMDeviceList(successDeviceList)

        // From here on successDeviceList holds only IM devices, and that subset is what the
        // navigator receives as the success list.
        successDeviceList = getIMDeviceList(successDeviceList)

        // call bulk add success response handler from UI
        navigator.handleBulkAddSuccessResponse(successDeviceList, failedDeviceList)
    }

    /**
     * Only the IM devices are picked out here; the navigator receives both that subset and the
     * full returned list.
     */
    private fun handleIMDeviceResult(list: ArrayList<ProductInformationModel>) {
        imDeviceList = getIMDeviceList(list)

        navigator.handleIMDeviceListResponse(imDeviceList, list)
    }

    /**
     * The request body comes from APIRequestUtils, and the user, network and organization IDs are
     * read from dataManager at call time.
     */
    internal fun callBulkAddApi(mBulkDeviceAdditionList: ArrayList<ProductInformationModel>) {
        val req = APIRequestUtils.makeBulkAddReq(mBulkDeviceAdditionList)

        compositeDisposable.add(
            dataManager.addBulkDevices(
                dataManager.getUserOneCloudID(),
                dataManager.getNetworkID(),
                dataManager.getOrganizationID(),
                req
            )
                .subscribeOn(schedulerProvider.newThread())
                .observeOn(schedulerProvider.ui())
                .subscribe { bulkAddDevicesResponse,
                             throwable ->

                    handleApiResponse(
                        bulkAddDevicesResponse,
                        bulkAddDevicesResponse?.getResponse(),
                        throwable,
                        createBulkAddStatusListener(mBulkDeviceAdditionList)
                    )
                }
        )
    }

    private fun createBulkAddStatusListener(deviceList: ArrayList<ProductInformationModel>) =
        object : WebAPIStatusListener {
            override fun trueStatus(vararg arguments: Any?) {
                // Index 2 of the arguments must be the bulk add response; when its info list is
                // empty, no navigator method is called.
                val bulkAddDevicesResponse = arguments[2] as BulkAddDevicesResponse

                if (bulkAddDevicesResponse.getInfo().isNotEmpty()) {

                    // A response code of "30112" sends the info list down the IM-only path instead
                    // of the full success and failure split.
                    if (bulkAddDevicesResponse.getResponse().responseCode == "30112")
                        handleIMDeviceResult(bulkAddDevicesResponse.getInfo() as ArrayList<ProductInformationModel>)
                    else
                        handleBulkAddResult(bulkAddDevicesResponse.getInfo())
                }

            }

            override fun falseStatus(vararg arguments: Any?) {
                // When arguments are present, index 3 is read as a token-expired flag; if it is
                // set, the same device list is sent again, otherwise the string at index 0 is
                // shown as the error.
                val isTokenExpired = if (arguments.isNotEmpty()) arguments[3] as Boolean else false
                if (isTokenExpired) {
                    callBulkAddApi(deviceList)
                } else
                    navigator.handleErrorMessage(arguments[0] as String)
            }

            override fun failureStatus(vararg arguments: Any?) {
                navigator.handleErrorMessage(arguments[0] as String)
            }
        }

    /**
     * Requests mesh details for the given devices under the organization, using the serial number
     * and network ID pairs built from each device.
     */
    fun callGetMeshInfoAPI(addedAPList: ArrayList<ProductInformationModel>) {

        compositeDisposable.add(
            dataManager.getBDMeshInfo(
                dataManager.getUserOneCloudID(),
                dataManager.getOrganizationID(),
                buildDeviceInfoJson(addedAPList)

            )
                .subscribeOn(schedulerProvider.newThread())
                .observeOn(schedulerProvider.ui())
                .subscribe { bulkMeshInfoResponse,
                             throwable ->
                    handleApiResponse(
                        bulkMeshInfoResponse,
                        bulkMeshInfoResponse?.getResponse(),
                        throwable,
                        createMeshInfoStatusListener(addedAPList)
                    )
                }
        )
    }

    private fun createMeshInfoStatusListener(list: ArrayList<ProductInformationModel>) =
        object : WebAPIStatusListener {
            override fun trueStatus(vararg arguments: Any?) {
                val response = arguments[2] as BulkMeshInfoResponse
                NetgearUtils.showLog(logTag, response.toString())
                navigator.handleMeshInfoSuccess(response.getDetails())
            }

            // Failure and false status both lead to the same navigator callback, so the screen
            // cannot tell them apart.
            override fun failureStatus(vararg arguments: Any?) {
                navigator.handleMeshInfoFalseResponse()
            }

            override fun falseStatus(vararg arguments: Any?) {
                navigator.handleMeshInfoFalseResponse()
            }

        }

    /**
     * Returns TRUE if any item from the list is unselected
     */
    fun checkIfAnyItemUnselected(mDeviceList: ArrayList<ProductInformationModel>): Boolean {
        // Returns at the first unselected item; an empty list returns false.
        for (i in 0 until mDeviceList.size) {
            if (!mDeviceList[i].getItemSelected())
                return true
        }
        return false
    }

    /**
     * Keeps devices whose type equals "AP" exactly, case-sensitive, in input order.
     */
    fun filterSuccessListForAP(successList: ArrayList<ProductInformationModel>): ArrayList<ProductInformationModel> {
        val list = ArrayList<ProductInformationModel>()
        successList.forEach {
            if (it.getDeviceType() == "AP")
                list.add(it)
        }
        return list
    }

    /**
     * Also resets and fills the imDeviceList field. A device matches only if managed mode is "1"
     * and hard bundle credit is "0"; each match has its message rewritten to its name, a space and
     * the text for its response code.
     */
    fun getIMDeviceList(mBulkDeviceAdditionList: ArrayList<ProductInformationModel>): ArrayList<ProductInformationModel> {
        imDeviceList = ArrayList()
        for (i in 0 until mBulkDeviceAdditionList.size) {
            if (mBulkDeviceAdditionList[i].getManagedMode() == "1" && mBulkDeviceAdditionList[i].getIsHbCreditUsed() == "0") {
                mBulkDeviceAdditionList[i].setMessage(
                    mBulkDeviceAdditionList[i].getStrDeviceName() + " "
                            + MessagesAccToResponseCodes.getMessageAccToRespCode(
                        application, mBulkDeviceAdditionList[i].getResponseCode(),
                        mBulkDeviceAdditionList[i].getMessage()
                    )
                )
                imDeviceList.add(mBulkDeviceAdditionList[i])
            }
        }
        return imDeviceList
    }

    /**
     * Resets and fills the lmDeviceList field with devices in managed mode "2", rewriting each
     * one's message the same way. Hard bundle credit is not checked, so a device can be in both
     * this list and the hard bundle list.
     */
    fun getLMDeviceList(mBulkDeviceAdditionList: ArrayList<ProductInformationModel>): ArrayList<ProductInformationModel> {
        lmDeviceList = ArrayList()
        for (i in 0 until mBulkDeviceAdditionList.size) {
            if (mBulkDeviceAdditionList[i].getManagedMode() == "2") {
                mBulkDeviceAdditionList[i].setMessage(
                    mBulkDeviceAdditionList[i].getStrDeviceName() + " "
                            + MessagesAccToResponseCodes.getMessageAccToRespCode(
                        application, mBulkDeviceAdditionList[i].getResponseCode(),
                        mBulkDeviceAdditionList[i].getMessage()
                    )
                )
                lmDeviceList.add(mBulkDeviceAdditionList[i])
            }
        }
        return lmDeviceList
    }

    /**
     * Returns the ID of the first saved network whose name matches exactly. It returns an empty
     * string when no map is saved or no name matches; with duplicate names, the map's value order
     * decides which one wins.
     */
    fun getLocationId(locationName: String): String {
        val networkMap = SaveGlobalInformation.getSavedNetworkList()
        if (networkMap != null) {
            // The list is rebuilt from the saved map on every call.
            networkModelList.clear()
            networkModelList.addAll(networkMap.values)
            for (i in 0 until networkModelList.size) {
                if (networkModelList[i].getmNetworkName() == locationName) {
                    return networkModelList[i].getmNetworkId()
                }
            }
        } else
            NetgearUtils.showErrorLog(logTag, " No Network List exists")
        return ""
    }

    /**
     * Also stores the count in selectedDeviceCount; e.g. selections true, false, true give 2, and
     * an empty list gives 0.
     */
    fun getSelectedDeviceListCount(mDeviceList: ArrayList<ProductInformationModel>): Int {
        selectedDeviceCount = 0
        for (i in 0 until mDeviceList.size) {
            if (mDeviceList[i].getItemSelected())
                selectedDeviceCount += 1
        }
        return selectedDeviceCount
    }

    /**
     * Splits the list by selection state, keeping input order in both halves, and passes both to
     * the navigator; nothing is returned.
     */
    fun getSelectedUnselectedDevices(mIMDeviceList: ArrayList<ProductInformationModel>) {
        val selectedDeviceList = ArrayList<ProductInformationModel>()
        val unselectedDeviceList = ArrayList<ProductInformationModel>()
        for (i in 0 until mIMDeviceList.size) {
            if (mIMDeviceList[i].getItemSelected()) {
                selectedDeviceList.add(mIMDeviceList[i])
            } else {
                unselectedDeviceList.add(mIMDeviceList[i])
            }
        }
        navigator.handleSelectedUnSelectedList(selectedDeviceList, unselectedDeviceList)
    }

    /**
     * Resets and fills the hardBundleDeviceList field with devices whose hard bundle credit is
     * "1", rewriting each one's message to its name plus the text for its response code.
     */
    fun parseHardBundleDeviceList(mBulkDeviceAdditionList: ArrayList<ProductInformationModel>): ArrayList<ProductInformationModel> {
        hardBundleDeviceList = ArrayList()

        for (i in 0 until mBulkDeviceAdditionList.size) {
            if (mBulkDeviceAdditionList[i].getIsHbCreditUsed() == "1") {
                mBulkDeviceAdditionList[i].setMessage(
                    mBulkDeviceAdditionList[i].getStrDeviceName() + " "
                            + MessagesAccToResponseCodes.getMessageAccToRespCode(
                        application, mBulkDeviceAdditionList[i].getResponseCode(),
                        mBulkDeviceAdditionList[i].getMessage()
                    )
                )
                hardBundleDeviceList.add(mBulkDeviceAdditionList[i])
            }
        }
        return hardBundleDeviceList
    }
}

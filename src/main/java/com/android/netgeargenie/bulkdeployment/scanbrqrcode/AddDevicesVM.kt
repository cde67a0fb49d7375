/*
 * Turns the text of a scanned QR label into a ProductInformationModel, and runs the cloud lookups
 * that follow a scan when devices are added in bulk. parsingQRCodeData chooses a parser from the
 * keywords the text contains. Each parser fills in the serial, MAC, model and type, and derives a
 * default device name from the MAC through generateDeviceName; getValueAccToKey and getMacAddress
 * do the key lookup and colon stripping. The call* methods send requests through DataManager on a
 * new thread and observe the result on the UI scheduler. A handle* wrapper then passes each result
 * to handleApiResponse with a WebAPIStatusListener built for that call. Results reach the screen
 * only as postValue updates on the MutableLiveData fields and as navigator error callbacks.
 */
package com.android.netgeargenie.bulkdeployment.scanbrqrcode

import android.app.Application
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.android.netgeargenie.R
import com.android.netgeargenie.base.BaseViewModelNew
import com.android.netgeargenie.data.DataManager
import com.android.netgeargenie.models.DiscoveredDeviceModel
import com.android.netgeargenie.models.ProductInformationModel
import com.android.netgeargenie.samrtproswitches.ManageWithInsightApiModel
import com.android.netgeargenie.utils.MessagesAccToResponseCodes
import com.android.netgeargenie.utils.NetgearUtils
import com.android.netgeargenie.utils.SaveGlobalInformation
import com.android.netgeargenie.utils.rx.SchedulerProvider
import com.android.netgeargenie.webservicesjsonrequest.ihelper.WebAPIStatusListener
import org.json.JSONArray
import org.json.JSONObject
import java.util.Locale

/**
 * dataManager, schedulerProvider, compositeDisposable, navigator, application and
 * handleApiResponse are used here without being declared in this class, so they come from
 * BaseViewModelNew. The navigator is typed as AddDeviceErrorMessagesNavigator.
 */
class AddDevicesVM constructor(application: Application, dataManager: DataManager, schedulerProvider: SchedulerProvider) : BaseViewModelNew<AddDeviceErrorMessagesNavigator>(application, dataManager, schedulerProvider) {

    /**
     * Holds a single DiscoveredDeviceModel, replaced on each successful add response parsed by
     * parseResponseForSuccess or parseResponseForProUserSuccess.
     */
    private val discoveredDeviceList = MutableLiveData<DiscoveredDeviceModel>()
    /**
     * Holds the details block of the device credit response, and is posted only when that block is
     * non-null.
     */
    private val deviceCreditDetails = MutableLiveData<DeviceCreditApiResponse.DetailsBean>()

    /**
     * Posted true when a scan cannot be used: no known format matched, a Model/Serial no/Mac
     * address label whose model lacks "BR", or a comma label with two fields or fewer. Nothing in
     * this class posts false.
     */
    private val displayWarningPopup = MutableLiveData<Boolean>()
    private val tag = AddDevicesVM::class.java.simpleName
    private val manageWithInsightData = MutableLiveData<ManageWithInsightApiModel>()
    /**
     * Receives the device type string from the device type lookup for any type other than
     * airBridge, or "" from handleFailureStatus.
     */
    private var deviceTypeData: MutableLiveData<String> = MutableLiveData()
    /**
     * Receives the lookup bean only when its deviceType is exactly "airBridge";
     * handleFailureStatus does not reset it.
     */
    private var deviceInfo: MutableLiveData<DeviceTypeApiResponse.DeviceInfoBean> = MutableLiveData()
    /**
     * Posted by the prefix listener: the bean's isPrefixSupported value, or false on any error or
     * null bean.
     */
    var prefixSupported = MutableLiveData<Boolean>()
    /**
     * deviceInfoBean, macSuppKey and deviceNameLenSup are filled together from the first
     * deviceInfo element of a successful device type lookup, and reset together by
     * handleFailureStatus.
     */
    var deviceInfoBean = MutableLiveData<DeviceTypeApiResponse.DeviceInfoBean>()
    var macSuppKey = MutableLiveData<Int>()
    var deviceNameLenSup = MutableLiveData<Boolean>()



    /**
     * getDeviceType and getMMutableDeviceType return the same instance.
     */
    fun getDeviceType(): MutableLiveData<String> {

        return deviceTypeData
    }

    fun getMMutableDeviceType(): MutableLiveData<String> {

        return deviceTypeData
    }

    /**
     * Swaps the LiveData object itself, not its value. Observers attached to the old instance stop
     * receiving updates, while the device type listener posts to whichever instance is held when
     * its callback runs.
     */
    fun setMMutableDeviceType(deviceTypeData: MutableLiveData<String>) {

        this.deviceTypeData = deviceTypeData
    }

    /**
     * getDiviceInfo and getMMutableDeviceInfo return the same instance.
     */
    fun getDiviceInfo(): MutableLiveData<DeviceTypeApiResponse.DeviceInfoBean> {

        return deviceInfo
    }

    fun getMMutableDeviceInfo(): MutableLiveData<DeviceTypeApiResponse.DeviceInfoBean> {

        return deviceInfo
    }

    /**
     * Swaps the LiveData object, with the same observer caveat as setMMutableDeviceType.
     */
    fun setMMutableDeviceInfo(deviceInfo: MutableLiveData<DeviceTypeApiResponse.DeviceInfoBean>) {

        this.deviceInfo = deviceInfo
    }

    fun isPrefixSupported(): MutableLiveData<Boolean> {
        return prefixSupported
    }

    fun getMacSupportedKey(): MutableLiveData<Int>{
        return macSuppKey
    }

    fun getDeviceNameLenSupKey(): MutableLiveData<Boolean> {
        return deviceNameLenSup
    }

    fun getMMutableDiscoveredDeviceList(): MutableLiveData<DiscoveredDeviceModel>{
        return discoveredDeviceList
    }

    fun getMMutableDeviceCreditsMLdata(): MutableLiveData<DeviceCreditApiResponse.DetailsBean> {

        return deviceCreditDetails
    }

    fun getMMutableDisplayWaringPopup(): MutableLiveData<Boolean> {
        return displayWarningPopup
    }

    fun getMMutableManageWithInsightData(): MutableLiveData<ManageWithInsightApiModel> {
        return manageWithInsightData
    }

    /**
     * The response code is null when no response object arrived. The response, that code and any
     * error all go to handleApiResponse along with this call's listener.
     */
    private fun handleDeviceCreditResponse(vm: AddDevicesVM, response: DeviceCreditApiResponse?, it: Throwable?) {
        val responseCode = response?.response
        vm.handleApiResponse(response, responseCode, it, vm.createDeviceCreditListener())
    }

    /**
     * Binds the listener to serialNum, so each lookup gets its own listener object.
     */
    private fun handleDeviceTypeResponse(vm: AddDevicesVM, serialNum: String, response: DeviceTypeApiResponse?, it: Throwable?) {
        val responseCode = response?.response
        vm.handleApiResponse(response, responseCode, it, vm.createDeviceTypeListener(serialNum))
    }

    /**
     * Same shape as the other handle* wrappers, with the listener built for the submitted serial
     * list.
     */
    private fun handleManageWithInsightResponse(vm: AddDevicesVM, serialNoList: List<String>, response: ManageWithInsightApiModel?, it: Throwable?) {
        val responseCode = response?.response
        vm.handleApiResponse(response, responseCode, it, vm.createManageInsightListener(serialNoList))
    }

    /**
     * Same as handleDeviceTypeResponse, but routes to the prefix listener, which posts only to
     * prefixSupported.
     */
    private fun handlePrefixSupportedResponse(vm: AddDevicesVM, serialNum: String, response: DeviceTypeApiResponse?, it: Throwable?) {
        val responseCode = response?.response
        vm.handleApiResponse(response, responseCode, it, vm.createPrefixSupportedListener(serialNum))
    }

    /**
     * Produces {"getDeviceType":{"serialNo":["<serial>"]}}. callDeviceType and callPrefixSupported
     * both send this same body for one serial.
     */
    private fun buildDeviceTypeRequest(serialNum: String): JSONObject {
        val rootObj = JSONObject()
        val getDeviceTypeObj = JSONObject()
        val serialArr = JSONArray()
        serialArr.put(serialNum)
        getDeviceTypeObj.put("serialNo", serialArr)
        rootObj.put("getDeviceType", getDeviceTypeObj)
        return rootObj
    }

    /**
     * Parses labels written as KEY:VALUE pairs joined by ';'. Example:
     * "{SN:S1;MAC:A1B2C3D4E5F6;SK:Model:WAX615}" gives serial S1, that MAC, model WAX615, type AP
     * and a name ending in D4E5F6.
     */
    private fun parseColonSeparatedData(resultData: String): ProductInformationModel {
        NetgearUtils.showLog(tag, " Json Data : $resultData")

        val modelInfo = ProductInformationModel()

        var newScannedResult = resultData

        // Braces and line breaks are removed before splitting, so "{SN:1;\r\nMAC:2}" becomes
        // "SN:1;MAC:2". dropLastWhile drops the empty piece that a trailing ';' would leave.
        newScannedResult = newScannedResult.replace("{", "")
        newScannedResult = newScannedResult.replace("}", "")
        newScannedResult = newScannedResult.replace("\n", "")
        newScannedResult = newScannedResult.replace("\r", "")
        val jsonDataArray = newScannedResult.split(";".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()

        for (jsonDataVal in jsonDataArray) {

            val jsonSplitVal = jsonDataVal.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()

            // "SK:Model:WAX610" splits into three parts. Copying the third part into slot 1 gives
            // key "SK" with value "WAX610". Parts beyond the third are ignored.
            if (jsonSplitVal.size > 2)
                jsonSplitVal[1] = jsonSplitVal[2]

            // Entries without a ':' have one part and are skipped. The "SN" key is compared
            // untrimmed, while the other keys are trimmed first.
            if (jsonSplitVal.size > 1) {

                if (jsonSplitVal[0] == "SN")
                    modelInfo.strSerialNumber = jsonSplitVal[1]
                else if (jsonSplitVal[0].trim { it <= ' ' } == "MAC") {

                    modelInfo.strMacAddress = jsonSplitVal[1]

                } else if (jsonSplitVal[0].trim { it <= ' ' } == "P") {
                    modelInfo.ssidKey = jsonSplitVal[1]
                } else if (jsonSplitVal[0].trim { it <= ' ' } == "WIFI") {
                    modelInfo.setSSIDName(jsonSplitVal[1])
                } else if (jsonSplitVal[0].trim { it <= ' ' } == "SK" || jsonSplitVal[0].trim { it <= ' ' } == "SK:Model") {
                    if (jsonSplitVal[1].contains("WBC502"))
                        modelInfo.deviceModel = jsonSplitVal[1]
                    else if (jsonSplitVal[1].contains("PR"))
                        modelInfo.deviceModel = jsonSplitVal[1]
                    else if (jsonSplitVal[1].contains("WAX610") || jsonSplitVal[1].contains("WAX610W") || jsonSplitVal[1].contains("WAX605") || jsonSplitVal[1].contains("WAX610E") || jsonSplitVal[1].contains("WAX610Y") || jsonSplitVal[1].contains("WAX608Y") || jsonSplitVal[1].contains("WAX615") || jsonSplitVal[1].contains("WAX618"))
                        modelInfo.deviceModel = jsonSplitVal[1]
                    else if (jsonSplitVal[1].contains("WAC124"))
                        modelInfo.deviceModel = jsonSplitVal[1]
                }
            }
        }

        val macAddress = modelInfo.strMacAddress

        // Get Device Name From MAC Address

        var generateDeviceName = generateDeviceName(macAddress)
        if (!TextUtils.isEmpty(generateDeviceName)) {

            modelInfo.strDeviceName = generateDeviceName
        }

        // When no model was recognized, the model becomes a single space and deviceType stays
        // null. parsingQRCodeData treats that null type as the cue to reparse with
        // parseORBIJsonData, e.g. for "SN:1;MAC:2;SK:XYZ1".
        if (modelInfo.deviceModel == null || modelInfo.deviceModel!!.isEmpty())
         modelInfo.deviceModel = " "

        else {
            val model = modelInfo.deviceModel

                // WAX names and WAC124 map to "AP", WBC502 to "airBridge", and anything containing
                // "PR" to "PR". The WAX checks run first, so a model containing both a WAX name
                // and "PR" is typed AP.
                if (model!!.contains("WAX610W") || model.contains("WAX610Y") || model.contains("WAX608Y") || model.contains("WAX610") || model.contains("WAX610E") || model.contains("WAX605") || model.contains("WAX615") || model.contains("WAC124") || model.contains("WAX618"))
                modelInfo.deviceType = "AP"

                else if (model.contains("WBC502")) {
                    modelInfo.deviceType = "airBridge"
                } else if (modelInfo.deviceModel!!.contains("PR"))
                modelInfo.deviceType = "PR"
        }

        return modelInfo
    }

    /**
     * Handles labels with upper-case MODEL/SN/MAC keys. When the MODEL value contains "BR", the
     * type is BR and all three keys are read unconditionally, so a missing key yields "".
     * Otherwise the type is SWITCH and each field is set only if its key text appears.
     */
    private fun parseSwitchQrData(resultData: String): ProductInformationModel {

        val modelInfo = ProductInformationModel()

        var modelString = getValueAccToKey(resultData, "MODEL")
        if (modelString.contains("BR")) {
            modelInfo.deviceType = "BR"
            modelInfo.strSerialNumber = getValueAccToKey(resultData, "SN")
            modelInfo.strMacAddress = getMacAddress(getValueAccToKey(resultData, "MAC"))
            modelInfo.deviceModel = getValueAccToKey(resultData, "MODEL")

            // Get Device Name From MAC Address

            val macAddress = modelInfo.strMacAddress

            val generateDeviceName = generateDeviceName(macAddress)
            if (!TextUtils.isEmpty(generateDeviceName)) {

                modelInfo.strDeviceName = generateDeviceName
            }
        }
        else {
            modelInfo.deviceType = "SWITCH"

            if (resultData.contains("MODEL")) {
                modelInfo.deviceModel = getValueAccToKey(resultData,"MODEL")
            }
            if (resultData.contains("SN")) {
                modelInfo.strSerialNumber = getValueAccToKey(resultData, "SN")
            }

            if (resultData.contains("MAC")) {
                modelInfo.strMacAddress = getMacAddress(getValueAccToKey(resultData, "MAC"))
            }

            // Get Device Name From MAC Address

            val macAddress = modelInfo.strMacAddress

            val generateDeviceName = generateDeviceName(macAddress)
            if (!TextUtils.isEmpty(generateDeviceName)) {

                modelInfo.strDeviceName = generateDeviceName
            }
        }

        return modelInfo
    }

    /**
     * Looks up credits for the stored user and organization IDs. The disposable goes into
     * compositeDisposable with the other calls, so it is held in the same container.
     */
    fun callDeviceCreditApi() {
        val disposable = dataManager.getDeviceCredits(dataManager.userOneCloudID, dataManager.organizationID)
                .subscribeOn(schedulerProvider.newThread())
                .observeOn(schedulerProvider.ui())
                .subscribe { response, it ->
                    handleDeviceCreditResponse(this, response, it)
                }

        compositeDisposable.add(disposable)
    }

    /**
     * Sends the single-serial body from buildDeviceTypeRequest. The outcome lands in
     * deviceTypeData or deviceInfo plus the three bean fields, or all of them are reset through
     * handleFailureStatus.
     */
    fun callDeviceType(serialNum: String) {
        val disposable = dataManager.getDeviceType(dataManager.userOneCloudID, buildDeviceTypeRequest(serialNum))
                .subscribeOn(schedulerProvider.newThread())
                .observeOn(schedulerProvider.ui())
                .subscribe { response, it ->
                    handleDeviceTypeResponse(this, serialNum, response, it)
                }
        compositeDisposable.add(disposable)
    }

    /**
     * Builds {"serialNo":[...]} in list order; an empty list sends an empty array. The catch only
     * logs, and the request is still sent with whatever jsonObject holds at that point.
     */
    fun callManageWithInsightApi(serialNoList: List<String>) {
        val jsonObject = JSONObject()

        try {
            val jsonArray = JSONArray()
            for (i in serialNoList.indices){
                jsonArray.put(serialNoList[i])
            }
            jsonObject.put("serialNo", jsonArray)

        } catch (e: Exception) {
            NetgearUtils.showLog(tag, "serialNoList is empty $serialNoList")

        }

        // Passes dataManager itself as the first argument, together with the body built above.
        val disposable = dataManager.manageWithInsightApi(dataManager, jsonObject)
                .subscribeOn(schedulerProvider.newThread())
                .observeOn(schedulerProvider.ui())
                .subscribe { response, it ->
                    handleManageWithInsightResponse(this, serialNoList, response, it)
                }
        compositeDisposable.add(disposable)
    }

    /**
     * Reuses the device type request body against the prefix endpoint; only prefixSupported is
     * updated.
     */
    fun callPrefixSupported(serialNum: String) {
        val disposable = dataManager.getPrefixSupported(dataManager.userOneCloudID, buildDeviceTypeRequest(serialNum))
                .subscribeOn(schedulerProvider.newThread())
                .observeOn(schedulerProvider.ui())
                .subscribe { response, it ->
                    handlePrefixSupportedResponse(this, serialNum, response, it)
                }
        compositeDisposable.add(disposable)
    }

    /**
     * Linear scan comparing strSerialNumber with ==, which is exact and case-sensitive. It stops
     * at the first match; an empty list returns false.
     */
    fun checkDeviceAlreadyScanned(mStrSerialNo: String, mBulkDeviceAdditionList: ArrayList<ProductInformationModel>): Boolean {
        var isScanned = false

        for (i in mBulkDeviceAdditionList.indices) {
            if (!mBulkDeviceAdditionList.isEmpty() && mBulkDeviceAdditionList[i].strSerialNumber == mStrSerialNo) {
                isScanned = true
                break
            }
        }

        return isScanned
    }


    /**
     * Check If The Scanned Device Is Added Already
     *
     * @param mStrSerialNo : Pass The Scanned S.No
     * @return : Index 0 Is True If The Device Belongs To The Current Network, Index 1 Is True If The Device Exists
     */
    fun checkDeviceExistence(mStrSerialNo: String): Array<Boolean?> {

        val returnData = arrayOfNulls<Boolean>(2)
        returnData[0] = false
        returnData[1] = false

        // Each key of the cached map is passed to getCurrentNetworkDeviceList and compared with
        // dataManager.networkID. The search returns at the first device whose deviceSerial equals
        // the scanned serial. If that serial appears under several keys, the first key in the
        // map's iteration order decides index 0.
        if (SaveGlobalInformation.getCachedDeviceList() != null && !SaveGlobalInformation.getCachedDeviceList().isEmpty()) {

            val getDeviceSerialNumber: ArrayList<*> = ArrayList<Any?>(SaveGlobalInformation.getCachedDeviceList().keys)

            if (!getDeviceSerialNumber.isEmpty()) {
                for (i in getDeviceSerialNumber.indices) {
                    val benDeviceDetailList = SaveGlobalInformation.getCurrentNetworkDeviceList(getDeviceSerialNumber[i] as String)
                    if (!benDeviceDetailList.isEmpty()) {
                        for (j in benDeviceDetailList.indices) {
                            if (benDeviceDetailList[j].deviceSerial == mStrSerialNo) {
                                returnData[0] = getDeviceSerialNumber[i] == dataManager.networkID
                                returnData[1] = true
                                return returnData
                            }
                        }
                    }

                }
            }
        }
        return returnData
    }

    /**
     * Example: "A1B2C3D4E5F6" has length 12, so substring(6) gives "D4E5F6", appended to the fixed
     * prefix. A MAC of six characters or fewer, or an empty MAC, yields the bare prefix, so the
     * result is never empty.
     */
    fun generateDeviceName(macAddress: String): String {

        // Get Device Name From MAC Address

        var mAPName = "Netgear"

        if (!TextUtils.isEmpty(macAddress)) {

            NetgearUtils.showLog(tag, " Mac Address : $macAddress")

            val len = macAddress.length
            if (len > 6) {

                val ajhy = len - 6
                val lastSixMacDigit = macAddress.substring(ajhy)
                mAPName = "Netgear$lastSixMacDigit"
            }
        } else {
            NetgearUtils.showErrorLog(tag, " mac address is null")
        }
        NetgearUtils.showLog(tag, "-----------mAPName----------$mAPName")

        return mAPName
    }

    /**
     * Removes every ':' only, so "AA:BB:CC" gives "AABBCC"; other separators such as '-' are kept.
     */
    fun getMacAddress(strMacAddress: String): String {
        var strMacAddress = strMacAddress
        if (!TextUtils.isEmpty(strMacAddress) && strMacAddress.contains(":"))
            strMacAddress = strMacAddress.replace(":".toRegex(), "")

        return strMacAddress
    }

    /**
     * Finds the first occurrence of key anywhere in the text, so a key that also appears inside
     * other text matches there. Example: "{SN: \"123\", MAC: \"AA:BB\"}" with key "SN" has no ';'
     * after the key, so the value runs from the first ':' to the first ',', giving "123" after
     * trimming and unquoting.
     */
    fun getValueAccToKey(jsonStringData: String, key: String): String {
        var value = ""
        if (!TextUtils.isEmpty(jsonStringData)) {

            if (jsonStringData.contains(key)) {

                value = jsonStringData.substring(jsonStringData.indexOf(key))

                if (value.length > 0) {

                    // The terminator is chosen by whether it appears anywhere after the key, in
                    // the order ';', ',' then '}', not by which one comes first. The value starts
                    // after the first ':' following the key, so colons inside a MAC value are
                    // kept.
                    if (value.contains(";")) {

                        value = value.substring(value.indexOf(':') + 1, value.indexOf(';'))

                        value = value.trim { it <= ' ' }

                    } else if (value.contains(",")) {
                        value = value.substring(value.indexOf(':') + 1, value.indexOf(','))

                        value = value.trim { it <= ' ' }

                    } else if (value.contains("}")) {

                        value = value.substring(value.indexOf(':') + 1, value.indexOf('}'))

                        value = value.trim { it <= ' ' }

                    } else
                        NetgearUtils.showLog(tag, "value does not contain comma and braces")

                    value = value.trim { it <= ' ' }

                    // Removing Quotes

                    if (value.contains("\"")) {
                        value = value.replace("\"".toRegex(), "")
                    }
                    if (value.contains("“")) {
                        value = value.replace("“".toRegex(), "")
                    }
                    if (value.contains("”")) {
                        value = value.replace("”".toRegex(), "")
                    }

                    NetgearUtils.showLog(tag, "value  : $value")

                }
            }
        } else
            NetgearUtils.showLog(tag, "jsonStringData is either null or empty")


        return value

    }

    /**
     * Called from both error callbacks of the device type listener. It clears four fields to "",
     * 0, null and false; deviceInfo keeps any earlier airBridge bean.
     */
    fun handleFailureStatus() {
        deviceTypeData.postValue("")
        macSuppKey.postValue(0)
        deviceInfoBean.postValue(null)
        deviceNameLenSup.postValue(false)
    }

    /**
     * Reads the human-readable AP keys "Serial no" and "Mac address", plus "Device type" or else
     * "Model". The model passes through setDeviceModel, so an unlisted model becomes "". The type
     * is whatever the caller passes.
     */
    fun parseAPParsing(resultData: String, deviceType: String): ProductInformationModel {
        NetgearUtils.showLog(tag, "Inside Go Ahead")

        NetgearUtils.showLog(tag, " Response of QR scan AP: $resultData")

        val modelInfo = ProductInformationModel()

        modelInfo.deviceType = deviceType

        // Getting Values From Product

        if (resultData.contains("Serial no")) {
            modelInfo.strSerialNumber = getValueAccToKey(resultData, "Serial no")
        }
        if (resultData.contains("Mac address")) {
            modelInfo.strMacAddress = getMacAddress(getValueAccToKey(resultData, "Mac address"))
        }
        if (resultData.contains("Device type")) {
            val deviceModel = getValueAccToKey(resultData, "Device type")
            modelInfo.deviceModel = setDeviceModel(deviceModel)
        } else if (resultData.contains("Model")) {
            val deviceModel = getValueAccToKey(resultData, "Model")
            modelInfo.deviceModel = setDeviceModel(deviceModel)
        }

        // Get Device Name From MAC Address

        val macAddress = modelInfo.strMacAddress

        val generateDeviceName = generateDeviceName(macAddress)
        if (!TextUtils.isEmpty(generateDeviceName)) {

            modelInfo.strDeviceName = generateDeviceName
        }

        return modelInfo
    }

    /**
     * Handles labels with "Model", "Serial no" and "Mac address". The device is accepted only when
     * the Model value contains "BR". Otherwise the warning popup is posted and a model with unset
     * fields is returned.
     */
    fun parseBrDevice(resultData: String): ProductInformationModel {
        NetgearUtils.showLog(tag, " Response of QR scan Br: $resultData")

        val modelInfo = ProductInformationModel()

        var modelString = getValueAccToKey(resultData, "Model")
        if (modelString.contains("BR")) {
            modelInfo.deviceType = "BR"
            modelInfo.strSerialNumber = getValueAccToKey(resultData, "Serial no")
            modelInfo.strMacAddress = getMacAddress(getValueAccToKey(resultData, "Mac address"))
            modelInfo.deviceModel = getValueAccToKey(resultData, "Model")


            // Get Device Name From MAC Address

            val macAddress = modelInfo.strMacAddress

            val generateDeviceName = generateDeviceName(macAddress)
            if (!TextUtils.isEmpty(generateDeviceName)) {

                modelInfo.strDeviceName = generateDeviceName
            }
        } else {
            displayWarningPopup.postValue(true)
        }

        return modelInfo
    }

    /**
     * Splits on ';' and then ':' and keeps only the exact keys "SN" and "MAC". Braces are not
     * removed and keys are not trimmed. The model falls back to deviceType, e.g.
     * "SN:123;MAC:A1B2C3D4E5F6" gives model "ORBI" when called with that type.
     */
    fun parseORBIJsonData(jsonData: String, deviceType: String): ProductInformationModel {
        NetgearUtils.showLog(tag, " Json Data : $jsonData")

        val modelInfo = ProductInformationModel()

        val jsonDataArray = jsonData.split(";".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()

        modelInfo.deviceType = deviceType

        for (jsonDataVal in jsonDataArray) {

            val jsonSplitVal = jsonDataVal.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()

            if (jsonSplitVal[0] == "SN") {

                modelInfo.strSerialNumber = jsonSplitVal[1]

            } else if (jsonSplitVal[0] == "MAC") {

                val macAddress = jsonSplitVal[1]

                NetgearUtils.showLog(tag, " macAddress : $macAddress")

                modelInfo.strMacAddress = macAddress

            }
        }

        // Get Device Name From MAC Address

        val macAddress = modelInfo.strMacAddress

        val generateDeviceName = generateDeviceName(macAddress)
        if (!TextUtils.isEmpty(generateDeviceName)) {

            modelInfo.strDeviceName = generateDeviceName
        }

        if (modelInfo.deviceModel == null || modelInfo.deviceModel!!.isEmpty())
            modelInfo.deviceModel = deviceType

        return modelInfo
    }


    /**
     * Comma format: "S1,MAC1,X" needs more than two fields. The first field is the serial and the
     * second the MAC, taken as-is without colon stripping. With fewer fields the warning popup is
     * posted, but type and model are still set to deviceType.
     */
    fun parseOldModelORBIJsonData(jsonData: String,deviceType: String): ProductInformationModel {

        NetgearUtils.showLog(tag, " Json Data : $jsonData")


        val modelInfo = ProductInformationModel()

        val jsonDataArray = jsonData.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()

        if (jsonDataArray.size > 2) {

            val strSerialNumber = jsonDataArray[0]

            NetgearUtils.showLog(tag, " strSerialNumber : $strSerialNumber")


            modelInfo.strSerialNumber = strSerialNumber


            val macAddress = jsonDataArray[1]

            NetgearUtils.showLog(tag, " macAddress : $macAddress")

            modelInfo.strMacAddress = macAddress

            // Get Device Name From MAC Address

            val mAPName = modelInfo.strMacAddress

            val generateDeviceName = generateDeviceName(mAPName)

            if (!TextUtils.isEmpty(generateDeviceName)) {

                modelInfo.strDeviceName = generateDeviceName
            }
        } else {
            displayWarningPopup.postValue(true)
        }

        modelInfo.deviceType = deviceType

        if (modelInfo.deviceModel == null || modelInfo.deviceModel!!.isEmpty())
            modelInfo.deviceModel = deviceType

        return modelInfo
    }

    /**
     * Parses an add response whose outcome sits in the first element of its "info" array.
     */
    fun parseResponseForProUserSuccess(status: Boolean, response: JSONObject, strMessage: String, strResponseCode: String, strDeviceName: String) {

        var message = strMessage
        var responseCode = strResponseCode
        var status = status
        try {
            // Without an "info" key the call is reported as a failure, with the message mapped
            // from responseCode through MessagesAccToResponseCodes.
            if (response.has("info")) {

                val infoArray = response.optJSONArray("info")
                // A null or empty "info" array, or a non-object first element, ends the method
                // without any callback or posted value.
                if (infoArray != null && infoArray.length() > 0) {
                    val jsonObjInfo = infoArray.optJSONObject(0)
                    if (jsonObjInfo != null) {
                        if (jsonObjInfo.has("status")) {
                            // The status and message inside info[0] override the ones passed in,
                            // so info[0] alone decides success.
                            status = jsonObjInfo.optBoolean("status")
                        }
                        if (jsonObjInfo.has("message")) {
                            message = jsonObjInfo.optString("message")
                        }
                        if (status) {

                            val discoveredDeviceList = DiscoveredDeviceModel()

                            if (jsonObjInfo.has("deviceType")) {
                                discoveredDeviceList.deviceType = jsonObjInfo.optString("deviceType")
                            }
                            if (jsonObjInfo.has("offlineKey")) {
                                discoveredDeviceList.offlineKey = jsonObjInfo.optString("offlineKey")

                            }
                            if (jsonObjInfo.has("macAddress")) {
                                discoveredDeviceList.deviceMacAddress = jsonObjInfo.optString("macAddress")
                            }
                            if (jsonObjInfo.has("model")) {
                                discoveredDeviceList.modelNumber = jsonObjInfo.optString("model")

                            }
                            if (jsonObjInfo.has("deviceId")) {
                                discoveredDeviceList.deviceId = jsonObjInfo.optString("deviceId")

                            }
                            if (jsonObjInfo.has("deviceName")) {
                                discoveredDeviceList.name = jsonObjInfo.optString("deviceName")

                            }
                            if (jsonObjInfo.has("serialNo")) {
                                discoveredDeviceList.serialNumber = jsonObjInfo.optString("serialNo")

                            }

                            this.discoveredDeviceList.postValue(discoveredDeviceList)

                        } else {
                            // On a false status, a responseCode inside info[0] replaces the passed
                            // one before the navigator is told.
                            if (jsonObjInfo.has("responseCode")) {
                                responseCode = jsonObjInfo.optString("responseCode")

                            }
                            navigator.handleFalseErrorMessage(message, responseCode, strDeviceName)
                        }
                    }
                }

            } else
                navigator.handleFailueErrorMessage(MessagesAccToResponseCodes.getMessageAccToRespCode(application, responseCode, message), strDeviceName)

        } catch (e: Exception) {
            // Any exception, including one thrown by a navigator callback, is logged and
            // swallowed, so the caller sees no error.
            NetgearUtils.showLog(tag, "print exception : " + e.message)
        }

    }

    /**
     * Reads the device from "deviceInfo" when status is true; a false status goes straight to
     * handleFalseErrorMessage with the passed message and code.
     */
    fun parseResponseForSuccess(status: Boolean, response: JSONObject, message: String, responseCode: String, strDeviceName: String) {

        if (status) {
            if (response.has("deviceInfo")) {

                val jsonObjInfo = response.optJSONObject("deviceInfo")
                if (jsonObjInfo != null) {
                    val discoveredDeviceList = DiscoveredDeviceModel()

                    if (jsonObjInfo.has("deviceType")) {
                        discoveredDeviceList.deviceType = jsonObjInfo.optString("deviceType")
                    }
                    if (jsonObjInfo.has("offlineKey")) {
                        discoveredDeviceList.offlineKey = jsonObjInfo.optString("offlineKey")

                    }
                    if (jsonObjInfo.has("macAddress")) {
                        discoveredDeviceList.deviceMacAddress = jsonObjInfo.optString("macAddress")
                    }
                    if (jsonObjInfo.has("model")) {
                        discoveredDeviceList.modelNumber = jsonObjInfo.optString("model")

                    }
                    if (jsonObjInfo.has("deviceId")) {
                        discoveredDeviceList.deviceId = jsonObjInfo.optString("deviceId")

                    }
                    if (jsonObjInfo.has("deviceName")) {
                        discoveredDeviceList.name = jsonObjInfo.optString("deviceName")

                    }
                    if (jsonObjInfo.has("serialNo")) {
                        discoveredDeviceList.serialNumber = jsonObjInfo.optString("serialNo")

                    }

                    if (jsonObjInfo.has("isHbCreditUsed")) {
                        discoveredDeviceList.isHbCreditUsed = jsonObjInfo.optString("isHbCreditUsed")

                    }
                    if (jsonObjInfo.has("isHbDevice")) {
                        discoveredDeviceList.isHbDevice = jsonObjInfo.optString("isHbDevice")

                    }
                    if (jsonObjInfo.has("isHardBundle")) {
                        discoveredDeviceList.isHardBundle = jsonObjInfo.optString("isHardBundle")

                    }

                    // hbSubPeriod is preferred; hbProSubPeriod is used only when hbSubPeriod is
                    // absent.
                    if (jsonObjInfo.has("hbSubPeriod")) {
                        discoveredDeviceList.hbSubPeriod = jsonObjInfo.optString("hbSubPeriod")

                    } else if (jsonObjInfo.has("hbProSubPeriod"))
                        discoveredDeviceList.hbSubPeriod = jsonObjInfo.optString("hbProSubPeriod")


                    this.discoveredDeviceList.postValue(discoveredDeviceList)
                }
            }

            // When "details" is present, handleFalseErrorMessage runs even though status is true.
            // The message is empty unless responseCode is "12500".
            if (response.has("details")) {
                val jsonObjectDetail = response.optJSONObject("details")

                var needToDeleteDevice = 0
                var unmanageDevLimit = 0

                if (jsonObjectDetail != null) {
                    if (jsonObjectDetail.has("needToDeleteDevice")) {
                        needToDeleteDevice = jsonObjectDetail.optInt("needToDeleteDevice")
                    }
                    if (jsonObjectDetail.has("unmanageDevLimit")) {
                        unmanageDevLimit = jsonObjectDetail.optInt("unmanageDevLimit")
                    }
                }

                // Example: unmanageDevLimit 5 and needToDeleteDevice 1 format
                // single_device_limit_exceed with 5, 1 and the lower-cased R.string.device. A
                // count of 2 uses R.string.devices instead. Missing keys leave both counts at 0.
                val limitMessage = if ("12500".equals(responseCode, ignoreCase = true)) {
                    application.resources.getString(R.string.single_device_limit_exceed, unmanageDevLimit, needToDeleteDevice, application.resources.getString(if (needToDeleteDevice == 1) R.string.device else R.string.devices).lowercase(Locale.getDefault()))
                } else {
                    ""
                }
                navigator.handleFalseErrorMessage(limitMessage, "", strDeviceName)
            }
        } else {
            navigator.handleFalseErrorMessage(message, responseCode, strDeviceName)
        }
    }

    /**
     * Reads the title-case keys "Serial Number", "Mac Address" and "Model"; the model is kept raw,
     * without setDeviceModel.
     */
    fun parseSwitchParsing(resultData: String, deviceType: String): ProductInformationModel {
        NetgearUtils.showLog(tag, " Response of QR scan Switch: $resultData")

        val modelInfo = ProductInformationModel()

        modelInfo.deviceType = deviceType

        // Getting Values From Product

        if (resultData.contains("Serial Number")) {
            modelInfo.strSerialNumber = getValueAccToKey(resultData, "Serial Number")
        }
        if (resultData.contains("Mac Address")) {
            modelInfo.strMacAddress = getMacAddress(getValueAccToKey(resultData, "Mac Address"))
        }
        if (resultData.contains("Model")) {
            modelInfo.deviceModel = getValueAccToKey(resultData, "Model")
        }

        // Get Device Name From MAC Address

        val macAddress = modelInfo.strMacAddress

        val generateDeviceName = generateDeviceName(macAddress)
        if (!TextUtils.isEmpty(generateDeviceName)) {

            modelInfo.strDeviceName = generateDeviceName
        }

        return modelInfo
    }


    // Detects the QR code format and hands it to the matching parser
    fun parsingQRCodeData(resultData: String): ProductInformationModel {
        var modelInfo = ProductInformationModel()

        // Branches are tried top to bottom using case-sensitive substring checks, so their order
        // decides the format. The AP branch needs "Default SSID", "Serial no", "Mac address",
        // "Default WiFi password" and either "Device type" or "Model".
        if (resultData.contains("Default SSID") && (resultData.contains("Device type") || resultData.contains("Model")) &&
                resultData.contains("Serial no") && resultData.contains("Mac address") && resultData.contains("Default WiFi password")) {

            modelInfo = parseAPParsing(resultData, "AP")

        } else if (((resultData.contains("SK:Model") || (resultData.contains("SK"))) && resultData.contains("SN")) && resultData.contains("MAC")) {

            // A label with SK, SN and MAC goes first to parseColonSeparatedData. A null deviceType
            // means no model was recognized, and the text is then reparsed with type "ORBI", e.g.
            // "SN:1;MAC:2;SK:WAX618" stays AP while "SN:1;MAC:2;SK:XYZ1" becomes ORBI.
            modelInfo = parseColonSeparatedData(resultData)
            if (modelInfo.deviceType == null) modelInfo = parseORBIJsonData(resultData, "ORBI")
        } else if (resultData.contains("Model") && !resultData.contains("Default SSID") && (resultData.contains("Serial Number")) && (resultData.contains("Mac Address") || (resultData.contains("Mac Address ")))) {

            // Needs "Serial Number" in title case; a label using lower-case "Serial no" falls
            // through to the later branches.
            modelInfo = parseSwitchParsing(resultData, "SWITCH")
        } else if (resultData.contains("SN") && resultData.contains("SK") && resultData.contains("MAC")) {

            modelInfo = parseORBIJsonData(resultData, "ORBI")

        } else if ((resultData.startsWith("52K") || resultData.startsWith("536") || resultData.startsWith("591") || resultData.startsWith("582") || resultData.contains("ORBI"))
                && resultData.contains(",")) {
            // The comma format is recognized by these listed leading characters or the text
            // "ORBI", together with at least one comma.
            modelInfo = parseOldModelORBIJsonData(resultData, "ORBI")

        } else if ((resultData.contains("Model")) && (resultData.contains("Serial no")) && (resultData.contains("Mac address"))) {

            // Catches labels with "Model", "Serial no" and "Mac address" that lack the "Default
            // SSID" and "Default WiFi password" fields the AP branch needs; parseBrDevice then
            // requires "BR" in the model.
            modelInfo = parseBrDevice(resultData)

        } else if (resultData.contains("SN") && resultData.contains("MODEL") && resultData.contains("MAC")) {

            // Handles upper-case MODEL/SN/MAC labels, which parseSwitchQrData splits into BR or
            // SWITCH.
            modelInfo = parseSwitchQrData(resultData)

        } else {
            // No format matched: the warning popup is posted and a fresh model with unset fields
            // is returned.
            displayWarningPopup.postValue(true)
        }
        return modelInfo
    }

    /**
     * Case-sensitive prefix mapping: "WAC540-X" gives "WAC540", "WAC710..." is reported as
     * "WAC510", and anything unlisted gives "".
     */
    fun setDeviceModel(deviceModel: String): String {
        return if (deviceModel.startsWith("WAC510") || deviceModel.startsWith("WAC710"))
            "WAC510"
        else if (deviceModel.startsWith("WAC505")) {
            "WAC505"
        } else if (deviceModel.startsWith("WAC720")) {
            "WAC720"
        } else if (deviceModel.startsWith("WAC730")) {
            "WAC730"
        } else if (deviceModel.startsWith("WAC124")) {
            "WAC124"
        } else if (deviceModel.startsWith("WAC540")) {
            "WAC540"
        } else if (deviceModel.startsWith("WAC564")) {
            "WAC564"
        } else
            ""
    }




    
    /**
     * On error, the message is taken from argument 0 and the code from argument 1, but only when
     * at least two arguments arrive; a single argument gives two empty strings. On success, the
     * typed response is cast from argument index 2.
     */
    private fun createDeviceCreditListener(): WebAPIStatusListener {
        return object : WebAPIStatusListener {
            override fun failureStatus(vararg msgStatic: Any?) {
                val message = if (msgStatic.size > 1) msgStatic[0] as String else ""
                val responseCode = if (msgStatic.size > 1) msgStatic[1] as String else ""
                navigator.handleFailueErrorMessage(message, responseCode)
            }

            override fun falseStatus(vararg msgStatic: Any?) {
                val message = if (msgStatic.size > 1) msgStatic[0] as String else ""
                val responseCode = if (msgStatic.size > 1) msgStatic[1] as String else ""
                navigator.handleFailueErrorMessage(message, responseCode)
            }

            override fun trueStatus(vararg response: Any) {
                val deviceCreditApiResponse = response[2] as DeviceCreditApiResponse
                val getDeviceList: DeviceCreditApiResponse.DetailsBean? = deviceCreditApiResponse.details
                if (getDeviceList != null) {
                    getMMutableDeviceCreditsMLdata().postValue(getDeviceList)
                }

            }
        }
    }

    /**
     * serialNum is captured but unused by the callbacks. Both error paths reset the device type
     * fields through handleFailureStatus.
     */
    private fun createDeviceTypeListener(serialNum: String): WebAPIStatusListener {
        return object : WebAPIStatusListener {
            override fun failureStatus(vararg msgStatic: Any?) {
                handleFailureStatus()
            }

            override fun falseStatus(vararg msgStatic: Any?) {
                handleFailureStatus()
            }

            override fun trueStatus(vararg response: Any) {
                val deviceTypeApiResponse = response[2] as DeviceTypeApiResponse

                // Only the first deviceInfo element is used. A null or empty list posts nothing,
                // so earlier values stay in place.
                if (deviceTypeApiResponse.deviceInfo != null && !deviceTypeApiResponse.deviceInfo.isEmpty()) {

                    var bean: DeviceTypeApiResponse.DeviceInfoBean? = deviceTypeApiResponse.deviceInfo[0]

                    if (bean != null) {

                        deviceInfoBean.postValue(bean)
                        macSuppKey.postValue( bean.macSupp)
                        deviceNameLenSup.postValue(bean.isDeviceNameLenSup)
                    }

                    // An "airBridge" bean goes to deviceInfo and any other type to deviceTypeData.
                    // When the type or model is null or empty, deviceType is still posted as-is to
                    // deviceTypeData.
                    if (bean != null && bean.deviceType != null && bean.deviceType.length != 0 && bean.model != null && bean.model.length != 0) {
                        if ("airBridge" == bean.deviceType) {
                            getMMutableDeviceInfo().postValue(bean)
                        } else
                            getMMutableDeviceType().postValue(bean.deviceType)
                    } else {
                        getMMutableDeviceType().postValue(bean!!.deviceType)
                    }
                }

            }
        }
    }

    /**
     * failureStatus takes the message from the first argument even when it is the only one, and
     * sends an empty code. falseStatus needs two arguments. trueStatus posts the whole response
     * model.
     */
    private fun createManageInsightListener(serialNoList: List<String>): WebAPIStatusListener {
        return object : WebAPIStatusListener {
            override fun failureStatus(vararg msgStatic: Any?) {
                val message = if (msgStatic.isNotEmpty()) msgStatic[0] as String else ""
                navigator.handleFailueErrorMessage(message, "")

            }

            override fun falseStatus(vararg msgStatic: Any?) {
                val message = if (msgStatic.size > 1) msgStatic[0] as String else ""
                val responseCode = if (msgStatic.size > 1) msgStatic[1] as String else ""
                navigator?.handleFailueErrorMessage(message, responseCode)
            }

            override fun trueStatus(vararg response: Any) {
                val manageWithInsightApiModel = response[2] as ManageWithInsightApiModel
                getMMutableManageWithInsightData().postValue(manageWithInsightApiModel)
            }
        }
    }

    /**
     * Both error paths post false, as does a null first bean. An empty or null deviceInfo list
     * posts nothing.
     */
    private fun createPrefixSupportedListener(serialNum: String): WebAPIStatusListener {
        return object : WebAPIStatusListener {
            override fun failureStatus(vararg msgStatic: Any?) {
                prefixSupported.postValue(false)
            }

            override fun falseStatus(vararg msgStatic: Any?) {
                prefixSupported.postValue(false)
            }

            override fun trueStatus(vararg response: Any) {
                val deviceTypeApiResponse = response[2] as DeviceTypeApiResponse
                if (deviceTypeApiResponse.deviceInfo != null && !deviceTypeApiResponse.deviceInfo.isEmpty()) {

                    val bean: DeviceTypeApiResponse.DeviceInfoBean? = deviceTypeApiResponse.deviceInfo[0]

                    if (bean != null){

                        isPrefixSupported().postValue(bean.isPrefixSupported)
                    }
                    else
                        isPrefixSupported(). postValue(false)
                }

            }
        }
    }
}

/*
 * Loads and saves a user's notification settings through DataManager calls, each run on a new
 * thread and observed on the UI scheduler, and hands results or error messages to the navigator.
 * Location settings come back as one of two model types, chosen by whether the user role equals
 * "4". A successful fetch stores a serialized deep copy as a snapshot, which
 * revertAllChangedConfigs restores and verifyValueChanges compares against, so a fetch must
 * succeed before either is used. Email and push settings are posted as a userSettingsInfo JSON
 * built from network rows or organization rows, and advanced config is read and written per
 * organization ID. Each response goes through handleApiResponse, and in most handlers the false
 * branch re-sends the same request when its fourth argument is true.
 */
package com.android.netgeargenie.notifications.notificationfiltering

import android.app.Application
import com.android.netgeargenie.base.BaseViewModelNew
import com.android.netgeargenie.data.DataManager
import com.android.netgeargenie.data.model.api.CommonPostApiResponse
import com.android.netgeargenie.data.model.api.ResponseAPI
import com.android.netgeargenie.utils.rx.SchedulerProvider
import com.android.netgeargenie.webservicesjsonrequest.ihelper.WebAPIStatusListener
import com.google.gson.Gson
import org.json.JSONArray
import org.json.JSONObject
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.Serializable

/**
 * View model whose settings calls each add their subscription to compositeDisposable, and whose
 * response handlers report back only through navigator.
 */
class ManageNotificationVM(application: Application?, dataManager: DataManager?, schedulerProvider: SchedulerProvider?) :
    BaseViewModelNew<ManageNotificationNavigator>(application, dataManager, schedulerProvider) {

    /**
     * Snapshot of the last generic-model fetch, used only when the role is "4"; it is written only
     * by onLocationSettingsSuccess.
     */
    private lateinit var locationSettingsGenericCopy: LocationSettingsGenericModel
    /**
     * Snapshot of the last non-generic fetch, used for every other role; revert and compare read
     * it, so they need a prior successful fetch.
     */
    private lateinit var locationSettingsModelCopy: LocationSettingsModel

    fun getLocationSettings() {
        // The role string picks both the endpoint and the response type, and
        // revertAllChangedConfigs and verifyValueChanges repeat the same test, so they read the
        // snapshot this fetch filled.
        if(dataManager.userRole.equals("4"))
                compositeDisposable.add(dataManager.getGenericLocationSettings(dataManager)
                    .subscribeOn(schedulerProvider.newThread())
                    .observeOn(schedulerProvider.ui())
                    .subscribe(this::onLocationGenericResponse))
        else
                compositeDisposable.add(dataManager.getLocationNotiSettings(dataManager)
                    .subscribeOn(schedulerProvider.newThread())
                    .observeOn(schedulerProvider.ui())
                    .subscribe(this::onLocationModelResponse))
    }

    /**
     * Fetches advanced notification config for one organization; orgID is captured in the callback
     * so a retry can reissue the same request.
     */
    fun getNotificationConfigs(orgID: String){
        compositeDisposable.add(dataManager.getManageNotificationConfig(dataManager,orgID)
            .subscribeOn(schedulerProvider.newThread())
            .observeOn(schedulerProvider.ui())
            .subscribe { it, throwable -> onNotifAdvResponse(orgID, it, throwable) })
    }

    /**
     * Builds the request body first, then passes every argument into the callback so that the
     * retry branch can rebuild and resend an identical request.
     */
    fun setNotificationConfigs(emailList: ArrayList<String>, typeList: ArrayList<String>, frequency: String, offlineDuration: String, orgID: String, emailEnabled: Boolean, pushEnabled: Boolean){
        val jsonObject:JSONObject = buildNotificationConfigJson(emailList,typeList,frequency,offlineDuration,emailEnabled,pushEnabled)
        compositeDisposable.add(dataManager.setManageNotificationAdvConfig(dataManager,jsonObject,orgID)
            .subscribeOn(schedulerProvider.newThread())
            .observeOn(schedulerProvider.ui())
            .subscribe{it, throwable -> onSetConfigsResponse(emailList, typeList, frequency, offlineDuration, orgID, emailEnabled, pushEnabled, it, throwable) })
    }

    /**
     * Copies both lists into JSON arrays in their given order and turns each flag into the string
     * "1" or "0". For example, two emails with emailEnabled true and pushEnabled false give an
     * "email" array of two strings, "emailStatus":"1" and "pushStatus":"0". Empty lists give empty
     * arrays, not missing keys.
     */
    private fun buildNotificationConfigJson(emailList: ArrayList<String>, typeList: ArrayList<String>, frequency: String, offlineDuration: String, emailEnabled: Boolean, pushEnabled: Boolean): JSONObject{
        val configJson = JSONObject()
        val emailArray = JSONArray()
        for(email in emailList) {
            emailArray.put(email)
        }
        configJson.put("email", emailArray)

        val severityArray = JSONArray()
        for(type in typeList) {
            severityArray.put(type)
        }
        configJson.put("severityLevel", severityArray)
        configJson.put("frequency", frequency)
        configJson.put("offlineDuration", offlineDuration)
        configJson.put("emailStatus", if(emailEnabled) "1" else "0")
        configJson.put("pushStatus", if(pushEnabled) "1" else "0")

        return configJson
    }

    /**
     * Flattens organizations into one array with an object per network, carrying critical,
     * warnings, notifications, networkId and name. For example, one organization with null
     * networkInfo and one with three networks yields three objects, because null entries are
     * filtered out first. An empty list returns an empty array.
     */
    private fun buildOrgInfoArray(mNotifcnArrayList: List<Any>?): JSONArray {
        val orgList = mNotifcnArrayList as List<OrgInfo>
        val array = JSONArray()
        if(orgList.isNotEmpty()) {
            val filteredList = orgList.filter { it.networkInfo != null }
            for (i in filteredList.indices) {
                // The !! cannot fail here, since the filter above kept only organizations whose
                // networkInfo is non-null.
                for (k in filteredList[i].networkInfo!!.indices) {
                    val object1: JSONObject = JSONObject()
                    object1.put(
                        "critical",
                        filteredList[i].networkInfo?.get(k)?.critical
                    )
                    object1.put(
                        "warnings",
                        filteredList[i].networkInfo?.get(k)?.warnings
                    )
                    object1.put(
                        "notifications",
                        filteredList[i].networkInfo?.get(k)?.notifications
                    )
                    object1.put(
                        "networkId",
                        filteredList[i].networkInfo?.get(k)?.networkId
                    )
                    object1.put("name", filteredList[i].networkInfo?.get(k)?.name)
                    array.put(object1)
                }
            }
        }
        return array
    }

    /**
     * Builds one object per network entry with the same four counters and networkId as the
     * organization variant, but with no "name" field. An empty list gives an empty array.
     */
    private fun buildNetworkInfoArray(mNotifcnArrayList: List<Any>?): JSONArray {
        val array = JSONArray()
        val networkList = mNotifcnArrayList as List<LocationSettingsModel.NetworkInfo>
        if(networkList.isNotEmpty()) {
            for(i in networkList.indices){
                val object1: JSONObject = JSONObject()
                object1.put("critical", networkList[i].critical)
                object1.put("warnings", networkList[i].warnings)
                object1.put("notifications", networkList[i].notifications)
                object1.put("networkId", networkList[i].networkId)
                array.put(object1)
            }
        }
        return array
    }

    /**
     * Sends {"userSettingsInfo":{"networkList":[...],"status":alertStus}}. isMsRole decides
     * whether the list holds network entries or OrgInfo entries, so it must match what the caller
     * passes in.
     */
    fun postEmailNotificationsSettings(alertStus: String?, mNotifcnArrayList: List<Any>?, isMsRole: Boolean) {
        val jsonObject = JSONObject()
        val settingsInfo = JSONObject()
        settingsInfo.put("networkList", if(isMsRole) buildNetworkInfoArray(mNotifcnArrayList) else buildOrgInfoArray(mNotifcnArrayList))
        settingsInfo.put("status", alertStus)
        jsonObject.put("userSettingsInfo", settingsInfo)
        compositeDisposable.add(dataManager.setEmailNotificationSettings(dataManager,jsonObject)
                    .subscribeOn(schedulerProvider.newThread())
                    .observeOn(schedulerProvider.ui())
                    .subscribe { response, throwable ->
                        onEmailSettingsResponse(alertStus, mNotifcnArrayList, isMsRole, response, throwable) })
    }

    /**
     * On success it tells the navigator the email post worked. Otherwise it either re-posts with
     * the same arguments or shows the error message found in the listener's first argument.
     */
    private fun onEmailSettingsResponse(alertStus: String?, mNotifcnArrayList: List<Any>?, isMsRole: Boolean, response: CommonPostApiResponse?, throwable: Throwable?) {
        handleApiResponse(response, response?.response, throwable, object : WebAPIStatusListener {
            override fun trueStatus(vararg objects: Any) {
                navigator.successPostEmailNotification()
            }

            override fun falseStatus(vararg objects: Any) {
                // The fourth argument is read only when the listener received any arguments; with
                // none, the handler falls through to reading objects[0].
                val isShowProgress = if(objects.isNotEmpty()) objects[3] as Boolean else false
                if(isShowProgress) {
                    postEmailNotificationsSettings(alertStus, mNotifcnArrayList, isMsRole)
                } else {
                    val errorMessage = objects[0] as String
                    navigator.onFetchConfigFail(errorMessage)
                }
            }

            override fun failureStatus(vararg objects: Any) {
                val errorMessage = objects[0] as String
                navigator.onFetchConfigFail(errorMessage)
            }
        })

    }

    /**
     * Same body as the email post, with the list built the same way, but sent through
     * setLocationSettings, and its result is handled by onPushSettingsResponse.
     */
    fun postPushNotificationSettings(alertStus: String?, mNotifcnArrayList: List<Any>, isMsRole: Boolean) {
        val jsonObject = JSONObject()
        val settingsInfo = JSONObject()
        settingsInfo.put("networkList", if(isMsRole) buildNetworkInfoArray(mNotifcnArrayList) else buildOrgInfoArray(mNotifcnArrayList))
        settingsInfo.put("status", alertStus)
        jsonObject.put("userSettingsInfo", settingsInfo)
        compositeDisposable.add(dataManager.setLocationSettings(dataManager,jsonObject)
                    .subscribeOn(schedulerProvider.newThread())
                    .observeOn(schedulerProvider.ui())
                    .subscribe { response, throwable ->
                        onPushSettingsResponse(alertStus, mNotifcnArrayList, isMsRole, response, throwable) })
    }

    /**
     * Mirrors the email handler. Success calls successPostPushNotification, and a true fourth
     * argument re-runs postPushNotificationSettings with the same list and status.
     */
    private fun onPushSettingsResponse(alertStus: String?, mNotifcnArrayList: List<Any>, isMsRole: Boolean, response: CommonPostApiResponse?, throwable: Throwable?) {
        handleApiResponse(response, response?.response, throwable, object : WebAPIStatusListener {
            override fun trueStatus(vararg objects: Any) {
                navigator.successPostPushNotification()
            }

            override fun falseStatus(vararg objects: Any) {
                val isShowProgress = if(objects.isNotEmpty()) objects[3] as Boolean else false
                if(isShowProgress) {
                    postPushNotificationSettings(alertStus, mNotifcnArrayList, isMsRole)
                } else {
                    val errorMessage = objects[0] as String
                    navigator.onFetchConfigFail(errorMessage)
                }
            }

            override fun failureStatus(vararg objects: Any) {
                val errorMessage = objects[0] as String
                navigator.onFetchConfigFail(errorMessage)
            }
        })
    }

    /**
     * Gives the navigator a fresh deep copy of the stored snapshot, so edits to the returned
     * object leave the snapshot fit for later reverts and comparisons. For roles other than "4",
     * each organization's isVisible is first carried over from the current settings.
     */
    fun revertAllChangedConfigs(locationSettings: LocationSettingsModel?) {
        if(dataManager.userRole.equals("4")) {
            navigator.successGetLocationSettings(deepCopy(locationSettingsGenericCopy))
        } else {
            var response = deepCopy<LocationSettingsModel>(locationSettingsModelCopy)
            if(locationSettings != null && response != null) {
                // Matching is by organizationName. For example, if the current email list has "A"
                // visible, every snapshot-copy entry named "A" becomes visible, while names
                // missing from either side keep the copy's value.
                val emailOrgInfoSettings = locationSettings.details.emailNotificationSetting.orgInfo
                val responseEmailOrgInfo = response.details.emailNotificationSetting.orgInfo
                for(i in emailOrgInfoSettings) {
                    for(j in responseEmailOrgInfo){
                        if(i.organizationName == j.organizationName){
                            j.isVisible = i.isVisible
                        }
                    }
                }
                // Push organizations get the same name-based carry-over as email organizations,
                // done separately because the two lists are independent.
                val pushOrgInfoSettings = locationSettings.details.pushNotificationSetting.orgInfo
                val responsePushOrgInfo = response.details.pushNotificationSetting.orgInfo
                for(i in pushOrgInfoSettings) {
                    for (j in responsePushOrgInfo) {
                        if (i.organizationName == j.organizationName) {
                            j.isVisible = i.isVisible
                        }
                    }
                }
            }
            // When locationSettings is null, the copy is sent back with the isVisible values the
            // snapshot held.
            navigator.successGetLocationSettings(response)
        }
    }

    /**
     * Non-generic fetch result; its responseModel field is what handleApiResponse inspects.
     */
    private fun onLocationModelResponse(it: LocationSettingsModel?, throwable: Throwable?) {
        handleApiResponse(it, it?.responseModel, throwable, locationSettingsListener())
    }

    /**
     * Generic fetch result; it shares the location listener, so success and retry behave the same
     * for both roles.
     */
    private fun onLocationGenericResponse(it: LocationSettingsGenericModel?, throwable: Throwable?) {
        handleApiResponse(it, it?.response, throwable, locationSettingsListener())
    }

    private fun onNotifAdvResponse(orgID: String, it: ManageNotifAdvModel?, throwable: Throwable?) {
        // The listener's third argument is taken to be the fetched model and is sent on unchanged;
        // a true fourth argument in the false branch refetches for the same orgID.
        handleApiResponse(it, it?.response, throwable, object : WebAPIStatusListener {
            override fun trueStatus(vararg objects: Any) {
                val resp: ManageNotifAdvModel = objects[2] as ManageNotifAdvModel
                val response = resp
                navigator.onFetchConfigSuccess(response)
            }

            override fun falseStatus(vararg objects: Any) {
                val isShowProgress = if(objects.isNotEmpty()) objects[3] as Boolean else false
                if(isShowProgress) {
                    getNotificationConfigs(orgID)
                } else {
                    val errorMessage = objects[0] as String
                    navigator.onFetchConfigFail(errorMessage)
                }
            }

            override fun failureStatus(vararg objects: Any) {
                val errorMessage = objects[0] as String
                navigator.onFetchConfigFail(errorMessage)
            }
        })
    }

    /**
     * Holds every original argument so the false branch can call setNotificationConfigs again with
     * identical values.
     */
    private fun onSetConfigsResponse(emailList: ArrayList<String>, typeList: ArrayList<String>, frequency: String, offlineDuration: String, orgID: String, emailEnabled: Boolean, pushEnabled: Boolean, it: ResponseAPI?, throwable: Throwable?) {
        handleApiResponse(it, it?.response, throwable, object : WebAPIStatusListener {
            override fun trueStatus(vararg objects: Any) {
                // On success the first argument is taken as a string and passed to
                // onSetConfigSuccess.
                val resp: String = objects[0] as String
                navigator.onSetConfigSuccess(resp)
            }

            override fun falseStatus(vararg objects: Any) {
                val isShowProgress = if(objects.isNotEmpty()) objects[3] as Boolean else false
                if(isShowProgress) {
                    setNotificationConfigs(emailList, typeList, frequency, offlineDuration, orgID, emailEnabled, pushEnabled)
                } else {
                    val errorMessage = objects[0] as String
                    navigator.onFetchConfigFail(errorMessage)
                }
            }

            override fun failureStatus(vararg objects: Any) {
                val errorMessage = objects[0] as String
                navigator.onFetchConfigFail(errorMessage)
            }
        })
    }

    /**
     * Built fresh for each response. A retry here calls getLocationSettings, which checks the role
     * again before choosing the endpoint.
     */
    private fun locationSettingsListener(): WebAPIStatusListener {
        return object : WebAPIStatusListener {
            override fun trueStatus(vararg objects: Any) {
                onLocationSettingsSuccess(objects)
            }

            override fun falseStatus(vararg objects: Any) {
                val isShowProgress = if(objects.isNotEmpty()) objects[3] as Boolean else false
                if(isShowProgress) {
                    getLocationSettings()
                } else {
                    val errorMessage = objects[0] as String
                    navigator.onFetchConfigFail(errorMessage)
                }
            }

            override fun failureStatus(vararg objects: Any) {
                val errorMessage = objects[0] as String
                navigator.onFetchConfigFail(errorMessage)
            }
        }
    }

    /**
     * Deep-copies the model in the third argument into the snapshot field for the current role,
     * then hands the original object to the navigator. Because the snapshot is a separate copy,
     * later edits to that object show up as differences in verifyValueChanges.
     */
    private fun onLocationSettingsSuccess(objects: Array<out Any>) {
        val response = if(objects[2] != null){
            if(dataManager.userRole.equals("4"))
                locationSettingsGenericCopy = deepCopy(objects[2] as LocationSettingsGenericModel)!!
            else
                locationSettingsModelCopy = deepCopy(objects[2] as LocationSettingsModel)!!
            objects[2]
        } else objects[2]
        navigator.successGetLocationSettings(response)
    }

    /**
     * Returns true when the given settings serialize to the same Gson JSON as the stored snapshot,
     * that is, when nothing has changed. For role "4" the object is compared directly.
     */
    fun verifyValueChanges(it: Any): Boolean {
        if(dataManager.userRole.equals("4")) {
            val json1 = Gson().toJson(it)
            val json2 = Gson().toJson((locationSettingsGenericCopy))
            return json1 == json2
        } else {
            // Works on a copy so clearing isVisible below does not touch the caller's object. The
            // flags are then false on both email and push organizations, so they only equal the
            // snapshot where its flags are false too.
            var unchangedData = deepCopy<LocationSettingsModel>(it as LocationSettingsModel)
            if (unchangedData?.details != null) {
                for (data in unchangedData.details.emailNotificationSetting?.orgInfo.orEmpty()) {
                    data.isVisible = false
                }
                for (data in unchangedData.details.pushNotificationSetting?.orgInfo.orEmpty()) {
                    data.isVisible = false
                }
            }
            // The comparison is by JSON text, so it depends on Gson writing fields in the same
            // order for both objects of this type.
            val json1 = Gson().toJson(unchangedData)
            val json2 = Gson().toJson((locationSettingsModelCopy))
            return json1 == json2
        }
    }

    /**
     * Makes an independent copy by writing the object with Java serialization into memory and
     * reading it back. A null input returns null. Every object reachable from it must be
     * Serializable, or writeObject throws NotSerializableException.
     */
    private fun <T : Serializable> deepCopy(_object: T?): T? {
        if (_object == null) {
            return null
        }
        val byteArrayOutputStream = ByteArrayOutputStream()
        val objectOutputStream = ObjectOutputStream(byteArrayOutputStream)
        objectOutputStream.writeObject(_object)
        objectOutputStream.close()
        val byteArrayInputStream = ByteArrayInputStream(byteArrayOutputStream.toByteArray())
        val objectInputStream = ObjectInputStream(byteArrayInputStream)
        val copy: T = objectInputStream.readObject() as T
        return copy
    }

}

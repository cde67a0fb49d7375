/*
 * Drives three remote calls: switching support access on or off for a customer, starting or ending
 * a support session, and reading the current access state. Each call runs on a new thread and
 * switches to the UI scheduler. It then hands the result to the inherited handleApiResponse
 * together with a listener built for that call. The listeners turn true, false and failure
 * outcomes into values posted on MutableLiveData fields, which the screen reads through the onX
 * accessor methods. A false outcome whose fourth parameter is true re-issues the same call with
 * the same arguments instead of reporting anything.
 */
package com.android.netgeargenie.supportaccess

import android.app.Application
import android.text.TextUtils

import androidx.lifecycle.MutableLiveData

import com.android.netgeargenie.base.BaseViewModelNew
import com.android.netgeargenie.data.DataManager
import com.android.netgeargenie.utils.NetgearUtils
import com.android.netgeargenie.utils.rx.SchedulerProvider
import com.android.netgeargenie.webservicesjsonrequest.ihelper.WebAPIStatusListener

import org.json.JSONObject

class SupportAccessVM(
    application: Application, dataManager: DataManager,
    schedulerProvider: SchedulerProvider
) : BaseViewModelNew<SupportAccessNavigationListener>(application, dataManager, schedulerProvider) {

    /**
     * Receives the isEnabling flag of an enable/disable request when it succeeds, including a
     * false status with code 44004 or 44005.
     */
    var mutableSupportAccessSuccessResponse = MutableLiveData<Boolean>()
    var mutableSupportAccessFailureResponse = MutableLiveData<String>()
    var mutableSupportSessionSuccessResponse = MutableLiveData<Boolean>()
    var mutableSupportSessionFailureResponse = MutableLiveData<String>()
    /**
     * Private, unlike the other LiveData fields; it is set only for response code 44026 on a
     * session request and is exposed through onSupportSessionActiveWithOtherUser.
     */
    private val supportSessionActiveWithOtherUser: MutableLiveData<String> = MutableLiveData()
    /**
     * Set only by fetchSupportAccessStatus: true when the reported state is "1", false for any
     * other non-empty value.
     */
    var supportAccessStatus: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * The caller's one-cloud ID from dataManager is the first argument. The listener captures
     * isEnabling and customerId so that a retry resends the identical request.
     */
    fun callEnableDisableSupportAccessAPI(isEnabling: Boolean, customerId: String) {
        compositeDisposable.add(dataManager.enableDisableSupportAccess(
            dataManager.getUserOneCloudID(),
            buildEnableDisableSupportAccessRequest(isEnabling, customerId)
        )
            .subscribeOn(schedulerProvider.newThread())
            .observeOn(schedulerProvider.ui())
            .subscribe { response, error ->
                handleApiResponse(
                    response,
                    response?.response,
                    error,
                    createEnableDisableSupportAccessListener(isEnabling, customerId)
                )
            })
    }

    /**
     * Same flow as callEnableDisableSupportAccessAPI, but customerId ends up in the body as
     * insightUserId and the outcomes feed the session LiveData fields.
     */
    fun callStartEndSupportSessionAPI(isEnabling: Boolean, customerId: String) {
        compositeDisposable.add(dataManager.startEndSupportSession(
            dataManager.getUserOneCloudID(),
            buildStartEndSupportSessionRequest(isEnabling, customerId)
        )
            .subscribeOn(schedulerProvider.newThread())
            .observeOn(schedulerProvider.ui())
            .subscribe { response, error ->
                handleApiResponse(
                    response,
                    response?.response,
                    error,
                    createStartEndSupportSessionListener(isEnabling, customerId)
                )
            })
    }

    /**
     * Uses only the stored one-cloud ID. Its results only ever update supportAccessStatus.
     */
    fun fetchSupportAccessStatus() {
        compositeDisposable.add(dataManager.getSupportAccessStatusAPI(dataManager.getUserOneCloudID())
            .subscribeOn(schedulerProvider.newThread())
            .observeOn(schedulerProvider.ui())
            .subscribe { response, error ->
                handleApiResponse(
                    response,
                    response?.response,
                    error,
                    createSupportAccessStatusListener()
                )
            })
    }

    /**
     * Reached when enable/disable returns a false status without the retry flag. Codes 44004 and
     * 44005 are reported as success with isEnabling, so observers see the same value as for a true
     * status. For example, code "44005" with isEnabling=false posts false to the success LiveData.
     * Every other code, including an empty one when no code was supplied, posts strMsg as a
     * failure.
     */
    fun handleFalseSupportAccessResponse(strMsg: String, strResponseCode: String, isEnabling: Boolean) {
        NetgearUtils.showLog("", "Support Access is revoked $isEnabling")
        NetgearUtils.showLog("", "Support Access message  $strMsg")
        when (strResponseCode) {
            "44004",
            "44005" -> {
                mutableSupportAccessSuccessResponse.postValue(isEnabling)
            }
            else -> {
                mutableSupportAccessFailureResponse.postValue(strMsg)
            }
        }
    }

    /**
     * 44026 posts the message to supportSessionActiveWithOtherUser rather than to success or
     * failure. 44032, 44018, 44031 and 44013 count as success for isEnabling. Any other code,
     * including an empty one, posts strMsg as a failure.
     */
    fun handleFalseSupportSessionResponse(strMsg: String, strResponseCode: String, isEnabling: Boolean) {
        when (strResponseCode) {
            "44026" -> {
                supportSessionActiveWithOtherUser.postValue(strMsg)
            }
            "44032",
            "44018",
            "44031",
            "44013" -> {
                mutableSupportSessionSuccessResponse.postValue(isEnabling)
            }
            else -> {
                mutableSupportSessionFailureResponse.postValue(strMsg)
            }
        }
    }

    /**
     * These accessors hand out the same MutableLiveData instances held in the fields, not copies.
     */
    fun onFailureSupportAccess(): MutableLiveData<String> {
        return mutableSupportAccessFailureResponse
    }

    fun onFailureSupportSessions(): MutableLiveData<String> {
        return mutableSupportSessionFailureResponse
    }

    fun onSuccessSupportAccess(): MutableLiveData<Boolean> {
        return mutableSupportAccessSuccessResponse
    }

    fun onSuccessSupportSessions(): MutableLiveData<Boolean> {
        return mutableSupportSessionSuccessResponse
    }

    fun onSupportAccessStatus(): MutableLiveData<Boolean> {
        return supportAccessStatus
    }

    fun onSupportSessionActiveWithOtherUser(): MutableLiveData<String> {
        return supportSessionActiveWithOtherUser
    }

    /**
     * isEnabling=true gives {"suppAccessSt":"1","customerId":customerId}; false sends "0" in the
     * same field.
     */
    private fun buildEnableDisableSupportAccessRequest(isEnabling: Boolean, customerId: String): JSONObject {
        val requestObject = JSONObject()
        requestObject.put("suppAccessSt", if (isEnabling) "1" else "0")
        requestObject.put("customerId", customerId)
        return requestObject
    }

    /**
     * The customerId passed to callStartEndSupportSessionAPI arrives here as userId and is sent
     * under the key insightUserId.
     */
    private fun buildStartEndSupportSessionRequest(isEnabling: Boolean, userId: String): JSONObject {
        val requestObject = JSONObject()
        requestObject.put("sessionSt", if (isEnabling) "1" else "0")
        requestObject.put("insightUserId", userId)
        return requestObject
    }

    /**
     * postValue is used throughout, so updates reach LiveData observers on the main thread
     * whichever thread invokes these callbacks.
     */
    private fun createEnableDisableSupportAccessListener(isEnabling: Boolean, customerId: String): WebAPIStatusListener {
        return object : WebAPIStatusListener {
            override fun failureStatus(vararg params: Any?) {
                NetgearUtils.hideProgressDialog()
                // params[0] is taken as the message; with no params an empty message is posted.
                val strMsg = if (params.isNotEmpty()) params[0] as String else ""
                mutableSupportAccessFailureResponse.postValue(strMsg)
            }

            override fun falseStatus(vararg params: Any?) {
                // When the fourth parameter is true, the request is sent again and the progress
                // dialog is left open until a later outcome hides it.
                val isAuth = if (params.isNotEmpty()) params[3] as Boolean else false
                if (isAuth) {
                    callEnableDisableSupportAccessAPI(isEnabling, customerId)
                } else {
                    NetgearUtils.hideProgressDialog()
                    var strMsg = ""
                    var strResponseCode = ""
                    // params[1], when present, carries the response code that
                    // handleFalseSupportAccessResponse matches against.
                    if (params.isNotEmpty()) {
                        strMsg = params[0] as String
                        if (params.size >= 2) {
                            strResponseCode = params[1] as String
                        }
                    }
                    handleFalseSupportAccessResponse(strMsg, strResponseCode, isEnabling)
                }
            }

            override fun trueStatus(vararg params: Any?) {
                NetgearUtils.showLog("", "Support Access is revoked $isEnabling")
                mutableSupportAccessSuccessResponse.postValue(isEnabling)
                // A successful toggle also resets the stored support banner position to 0,0.
                dataManager.setSupportBannerXPos(0.0f)
                dataManager.setSupportBannerYPos(0.0f)
            }
        }
    }

    private fun createStartEndSupportSessionListener(isEnabling: Boolean, userId: String): WebAPIStatusListener {
        return object : WebAPIStatusListener {
            override fun failureStatus(vararg params: Any?) {
                NetgearUtils.hideProgressDialog()
                val strMsg = if (params.isNotEmpty()) params[0] as String else ""
                // Session failures post only to the session failure LiveData, never to the access
                // fields.
                mutableSupportSessionFailureResponse.postValue(strMsg)
            }

            override fun falseStatus(vararg params: Any?) {
                // Same retry rule as the access listener: a true fourth parameter resends with the
                // same isEnabling and userId.
                val isAuth = if (params.isNotEmpty()) params[3] as Boolean else false
                if (isAuth) {
                    callStartEndSupportSessionAPI(isEnabling, userId)
                } else {
                    NetgearUtils.hideProgressDialog()
                    var strMsg = ""
                    var strResponseCode = ""
                    if (params.isNotEmpty()) {
                        strMsg = params[0] as String
                        if (params.size >= 2) {
                            strResponseCode = params[1] as String
                        }
                    }
                    handleFalseSupportSessionResponse(strMsg, strResponseCode, isEnabling)
                }
            }

            override fun trueStatus(vararg params: Any?) {
                // Unlike the access listener, a successful session change leaves the stored banner
                // position untouched.
                mutableSupportSessionSuccessResponse.postValue(isEnabling)
            }
        }
    }

    private fun createSupportAccessStatusListener(): WebAPIStatusListener {
        return object : WebAPIStatusListener {
            override fun failureStatus(vararg params: Any?) {
                // Failures are ignored
            }

            override fun falseStatus(vararg params: Any?) {
                // Only the retry case is handled here. A false status without the retry flag
                // leaves supportAccessStatus unchanged.
                val isAuth = if (params.isNotEmpty()) params[3] as Boolean else false
                if (isAuth) {
                    fetchSupportAccessStatus()
                }
            }

            override fun trueStatus(vararg params: Any?) {
                if (params.isNotEmpty() && params.size >= 2) {
                    // The parsed SupportAccessStatusModel is read from params[2]. If details is
                    // null or supportAccessSt is empty, nothing is posted and the previous value
                    // stays in place.
                    val responseData = params[2] as SupportAccessStatusModel
                    val details = responseData.details
                    if (details != null && !TextUtils.isEmpty(details.supportAccessSt)) {
                        NetgearUtils.showLog("", "Support Access Status Fetched")
                        supportAccessStatus.postValue("1" == details.supportAccessSt)
                    }
                }
            }
        }
    }
}

/*
 * Reads and updates a network's broadcast-to-unicast and IGMP snooping settings through the data
 * manager. Each request runs on a new thread, and its result is handled on the UI scheduler. Every
 * result goes through handleApiResponse to a listener built for that call. The update listener
 * reports success, per-device failures or errors through the navigator. The read listener posts
 * the returned values to a LiveData that the screen observes. Both listeners resend their own
 * request when the failure arguments flag an invalid CSRF token, and all subscriptions are held in
 * compositeDisposable.
 */
package com.android.netgeargenie.wifi.multicast2unicast

import android.app.Activity
import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.android.netgeargenie.R
import com.android.netgeargenie.base.BaseViewModelNew
import com.android.netgeargenie.data.DataManager
import com.android.netgeargenie.models.APISuccessResponseModel
import com.android.netgeargenie.utils.CommonCodeUtils
import com.android.netgeargenie.utils.MessagesAccToResponseCodes
import com.android.netgeargenie.utils.ShowCommonErrorMessageNavigator
import com.android.netgeargenie.utils.rx.SchedulerProvider
import com.android.netgeargenie.webservicesjsonrequest.ihelper.WebAPIStatusListener
import org.json.JSONObject

class MulticastToUnicastVM(
    application: Application,
    dataManager: DataManager,
    schedulerProvider: SchedulerProvider,
) : BaseViewModelNew<ShowCommonErrorMessageNavigator>(application, dataManager, schedulerProvider) {
    /**
     * Holds three values in a fixed order: broadcast-to-unicast, IGMP snooping, then syslog probe
     * clients.
     */
    private var multiToUniStatus = MutableLiveData<List<String>>()

    fun callUpdateMultitoUnicast(
        mActivity: Activity,
        mToU: String,
        igmpSnooping: String,
    ) {
        // Builds the body {"updateBroadcastToUnicast": {"broadcastToUnicastKey": mToU,
        // "igmpSnoopingKey": igmpSnooping}}.
        val informationMultitoUnicast = JSONObject()
        informationMultitoUnicast.put("broadcastToUnicastKey", mToU)
        informationMultitoUnicast.put("igmpSnoopingKey", igmpSnooping)
        val dataRequest = JSONObject()
        dataRequest.put("updateBroadcastToUnicast", informationMultitoUnicast)
        // The listener is given the activity and both values so that an invalid-CSRF retry can
        // resend exactly this request.
        compositeDisposable.add(
            dataManager
                .updateMultitoUnicastStatus(
                    dataManager.userOneCloudID,
                    dataManager.networkID,
                    dataRequest,
                )
                .subscribeOn(schedulerProvider.newThread())
                .observeOn(schedulerProvider.ui())
                .subscribe { responseModel, throwable ->
                    handleApiResponse(
                        responseModel,
                        responseModel?.response,
                        throwable,
                        createSetStatusListener(mActivity, mToU, igmpSnooping),
                    )
                },
        )
    }

    fun getMultiToUnicastStatus() {
        compositeDisposable.add(
            dataManager
                .getMultiToUnicastStatus(dataManager.userOneCloudID, dataManager.networkID)
                .subscribeOn(schedulerProvider.newThread())
                .observeOn(schedulerProvider.ui())
                .subscribe { responseModel, throwable ->
                    handleApiResponse(
                        responseModel,
                        responseModel?.response,
                        throwable,
                        createGetStatusListener(),
                    )
                },
        )
    }

    private fun createSetStatusListener(
        activity: Activity,
        mToU: String,
        igmpSnooping: String,
    ): WebAPIStatusListener =
        object : WebAPIStatusListener {
            override fun trueStatus(vararg args: Any?) {
                // The success model is expected at index 2 of args, and a different type there
                // makes this cast throw.
                val responseModel = args[2] as APISuccessResponseModel
                val detailsBean = responseModel.details
                // A non-empty details list holds per-device outcomes to summarize, while null or
                // empty details count as plain success.
                if (!detailsBean.isNullOrEmpty()) {
                    showDetailResults(activity, detailsBean)
                } else {
                    navigator.handleErrorMessage(
                        activity.resources.getString(R.string.msg_advance_wireless_settings_updated),
                        activity.resources.getString(R.string.success),
                    )
                }
            }

            override fun falseStatus(vararg args: Any?) {
                var isInvalidCsrf = false
                // Index 3 carries the invalid-CSRF flag, and with no args the flag stays false.
                if (args.isNotEmpty()) {
                    isInvalidCsrf = args[3] as Boolean
                }
                if (isInvalidCsrf) {
                    // Resends the update with the original values, which builds a fresh listener
                    // for the new response.
                    callUpdateMultitoUnicast(activity, mToU, igmpSnooping)
                } else {
                    // Index 0 is a title and index 1 a response code, which
                    // MessagesAccToResponseCodes turns into the shown message.
                    val errorTitle = args[0] as String
                    val responseCode = args[1] as String
                    navigator.handleErrorMessage(
                        MessagesAccToResponseCodes.getMessageAccToRespCode(
                            activity,
                            responseCode,
                            errorTitle,
                        ),
                        activity.resources.getString(R.string.failure),
                    )
                }
            }

            override fun failureStatus(vararg args: Any?) {
                // On failureStatus only index 0 is read, and that message is shown as it is under
                // the failure title.
                val errorMessage = args[0] as String
                navigator.handleErrorMessage(
                    errorMessage,
                    activity.resources.getString(R.string.failure),
                )
            }
        }

    private fun createGetStatusListener(): WebAPIStatusListener =
        object : WebAPIStatusListener {
            override fun trueStatus(vararg args: Any?) {
                // The read result arrives at index 2 as GetMulticastToUnicastResponse, and its
                // details supply the three values in the order multiToUniStatus expects.
                val responseModel = args[2] as GetMulticastToUnicastResponse
                val status = arrayListOf<String>()
                status.add(responseModel.details.brodcastToUnicastKey)
                status.add(responseModel.details.igmpSnoopingKey)
                status.add(responseModel.details.syslogProbeClients)
                // postValue hands the list to observers of multiToUniStatusLiveData.
                multiToUniStatus.postValue(status)
            }

            override fun falseStatus(vararg args: Any?) {
                var isInvalidCsrf = false
                if (args.isNotEmpty()) {
                    isInvalidCsrf = args[3] as Boolean
                }
                if (isInvalidCsrf) {
                    // Repeats the read, which subscribes again with a new listener.
                    getMultiToUnicastStatus()
                } else {
                    // Unlike the update path, this shows args[0] without response-code mapping and
                    // takes strings from the application, since no Activity is held here.
                    val errorMessage = args[0] as String
                    navigator.handleErrorMessage(
                        errorMessage,
                        application.resources.getString(R.string.failure),
                    )
                }
            }

            override fun failureStatus(vararg args: Any?) {
                val errorMessage = args[0] as String
                navigator.handleErrorMessage(
                    errorMessage,
                    application.resources.getString(R.string.failure),
                )
            }
        }

    private fun showDetailResults(
        activity: Activity,
        detailsBean: List<APISuccessResponseModel.DetailsBean>,
    ) {
        // Each failing device is passed with the current map to getFailureHashMap, and the
        // returned map replaces hashMap, so failures build up through that helper.
        var hashMap: HashMap<String, ArrayList<String>> = hashMapOf()
        var isToShowError = false
        for (i in detailsBean.indices) {
            val operationStatus = detailsBean[i].status
            // Entries with status true are skipped. For example, with three devices where only the
            // second fails, isToShowError becomes true and the map is built from that one device.
            if (!operationStatus) {
                isToShowError = true
                val deviceName = detailsBean[i].deviceName
                val errorMessage = detailsBean[i].responseCode
                hashMap =
                    CommonCodeUtils.getFailureHashMap(
                        deviceName,
                        errorMessage,
                        hashMap,
                    )
            }
        }
        // Reached with isToShowError false when every device succeeded, which gives the same
        // success message as empty details.
        showFailureSummary(activity, isToShowError, hashMap)
    }

    private fun showFailureSummary(
        activity: Activity,
        isToShowError: Boolean,
        hashMap: HashMap<String, ArrayList<String>>,
    ) {
        if (!isToShowError) {
            navigator.handleErrorMessage(
                activity.resources.getString(R.string.msg_advance_wireless_settings_updated),
                activity.resources.getString(R.string.success),
            )
        } else {
            // Shows the device summary under the warning title, passing an extra true flag to the
            // navigator.
            navigator.handleErrorMessage(
                CommonCodeUtils.createFailToAddDevice(
                    activity,
                    hashMap,
                ),
                activity.resources.getString(R.string.warning),
                true,
            )
        }
    }

    /**
     * Returns the same backing instance, so observers see what the read listener posts.
     */
    val multiToUniStatusLiveData: MutableLiveData<List<String>>
        get() = multiToUniStatus
}

/*
 * Reads and writes a network's SNMP settings through the data manager, and reports the outcome
 * through two LiveData fields and the navigator. Each API call runs on a new thread, is observed
 * on the UI scheduler and is tracked in compositeDisposable. Its result goes to handleApiResponse
 * together with a WebAPIStatusListener. The get listener publishes the returned details. The set
 * listener either signals success or checks each device's result in handleDetailsResponse and
 * showFailures to build one warning. When a false status reports an expired app token, each
 * listener repeats its own call with the same arguments.
 */
package com.android.netgeargenie.snmp

import android.app.Activity
import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.android.netgeargenie.R
import com.android.netgeargenie.base.BaseViewModelNew
import com.android.netgeargenie.data.DataManager
import com.android.netgeargenie.models.APISuccessResponseModel
import com.android.netgeargenie.utils.APIRequestUtils
import com.android.netgeargenie.utils.CommonCodeUtils
import com.android.netgeargenie.utils.MessagesAccToResponseCodes
import com.android.netgeargenie.utils.NetgearUtils
import com.android.netgeargenie.utils.ShowCommonErrorMessageNavigator
import com.android.netgeargenie.utils.rx.SchedulerProvider
import com.android.netgeargenie.webservicesjsonrequest.ihelper.WebAPIStatusListener

class SnmpVM(application: Application, dataManager: DataManager, schedulerProvider: SchedulerProvider) :
    BaseViewModelNew<ShowCommonErrorMessageNavigator>(application, dataManager, schedulerProvider) {

    /**
     * Holds the details from the last successful get call, posted by the get listener's
     * trueStatus.
     */
    val mMutableGetSnmpDetails = MutableLiveData<SnmpGetDetailsModel.DetailsBean>()
    /**
     * Posted true only when a set call succeeds overall: either on response code 25033 or when no
     * device reported a failure. Nothing here posts false.
     */
    val mDeviceSuccessLiveData = MutableLiveData<Boolean>()

    /**
     * Called only from the set listener's trueStatus. A null or empty list counts as success.
     * Otherwise every entry with a false status marks the call as failed and is folded into the
     * failure map.
     */
    private fun handleDetailsResponse(context: Activity, detailsBeanList: List<APISuccessResponseModel.DetailsBean>?) {
        var isFailure = false
        // Declared var because getFailureHashMap returns the map to keep, and each call's result
        // becomes the input to the next.
        var failureBreakUp = HashMap<String, ArrayList<String>>()
        if (!detailsBeanList.isNullOrEmpty()) {
            detailsBeanList.forEach {
                if (!it.status) {
                    isFailure = true
                    // Overwrites the entry's own message in place, so the response model carries
                    // the localized text afterwards.
                    it.message = MessagesAccToResponseCodes.getMessageAccToRespCode(getApplication().applicationContext, NetgearUtils.getResponseModel(it.responseCode, it.message))
                    failureBreakUp = CommonCodeUtils.getFailureHashMap(it.deviceName, it.responseCode, failureBreakUp)
                }
            }
            showFailures(context, isFailure, failureBreakUp)
        } else
            mDeviceSuccessLiveData.postValue(true)
    }

    /**
     * If no entry failed (for example, three entries all with status true), this only posts
     * success. Otherwise it turns the whole failure map into a single message shown under the
     * warning title.
     */
    private fun showFailures(
        context: Activity,
        isFailure: Boolean,
        failureBreakUp: HashMap<String, ArrayList<String>>,
    ) {
        if (!isFailure)
            mDeviceSuccessLiveData.postValue(true)
        else {
            val errorMsg =
                CommonCodeUtils.createFailToAddDevice(context, failureBreakUp)
            navigator.handleErrorMessage(errorMsg,
                getApplication().resources.getString(R.string.warning),
                true
            )
        }
    }

    /**
     * API call for Get SNMP details
     */
    internal fun callGetSnmpDetailsApi() {
        // Reads the user and network IDs at call time, so a retry after token expiry uses whatever
        // values are stored then.
        compositeDisposable.add(dataManager.getSnmpDetails(
            dataManager.getUserOneCloudID(), dataManager.getNetworkID()
        ).subscribeOn(schedulerProvider.newThread()).observeOn(schedulerProvider.ui()).subscribe { response, throwable ->
            handleApiResponse(
                response, response?.response, throwable,
                getSnmpDetailsListener()
            )
        })
    }

    /**
     * API call for Set SNMP details
     */
    internal fun callSetSnmpDetailsApi(
        mActivity: Activity,
        isSnmpEnabled: Boolean,
        commandType: String,
        ipAddress: String,
        communityStr: String,
        status: String
    ) {
        // The request body carries only the IP address, community string and status. The enabled
        // flag and command type are passed to setSnmpDetails as separate arguments.
        val request = APIRequestUtils.makeSnmpReq(ipAddress, communityStr, status)
        compositeDisposable.add(dataManager.setSnmpDetails(
            isSnmpEnabled,
            dataManager.getUserOneCloudID(),
            dataManager.getNetworkID(),
            dataManager.getOrganizationID(),
            commandType,
            request
        ).subscribeOn(schedulerProvider.newThread()).observeOn(schedulerProvider.ui()).subscribe { response, throwable ->
            handleApiResponse(
                response, response?.response, throwable,
                setSnmpDetailsListener(
                    mActivity,
                    isSnmpEnabled,
                    commandType,
                    ipAddress,
                    communityStr,
                    status
                )
            )
        })
    }

    /**
     * Callback of getSnmpDetails API
     */
    private fun getSnmpDetailsListener(): WebAPIStatusListener {
        return object : WebAPIStatusListener {
            override fun failureStatus(vararg data: Any?) {
                navigator.handleErrorMessage(
                    *arrayOf<Any>(
                        data[0] as String,
                        getApplication().resources.getString(R.string.warning)
                    )
                )
            }

            /**
             * Reads the token flag from data[3] whenever data is non-empty, so a non-empty call
             * must carry at least four values. On expiry the get call is repeated, with no retry
             * limit here.
             */
            override fun falseStatus(vararg data: Any?) {
                val isAppTokenExpired = if (data.isNotEmpty()) data[3] as Boolean else false
                if (!isAppTokenExpired)
                    navigator.handleErrorMessage(
                        MessagesAccToResponseCodes.getMessageAccToRespCode(
                            getApplication(),
                            data[1] as String,
                            data[0] as String
                        ),
                        getApplication().resources.getString(R.string.warning)
                    )
                else
                    callGetSnmpDetailsApi()
            }

            override fun trueStatus(vararg data: Any?) {
                // data[2] must be a SnmpGetDetailsModel. Only its details field is posted.
                val snmpResponse = data[2] as SnmpGetDetailsModel
                mMutableGetSnmpDetails.postValue(snmpResponse.details)
            }

        }
    }

    /**
     * Callback of setSnmpDetails API
     */
    private fun setSnmpDetailsListener(
        mActivity: Activity,
        isSnmpEnabled: Boolean,
        commandType: String, ipAddress: String, communityStr: String, status: String
    ): WebAPIStatusListener {
        return object : WebAPIStatusListener {
            override fun failureStatus(vararg data: Any?) {
                navigator.handleErrorMessage(
                    *arrayOf<Any>(
                        data[0] as String,
                        getApplication().resources.getString(R.string.warning)
                    )
                )
            }

            override fun falseStatus(vararg data: Any?) {
                // Uses the same token check as the get listener. On expiry the set call is resent
                // with exactly the arguments this listener captured.
                val isAppTokenExpired = if (data.isNotEmpty()) data[3] as Boolean else false
                if (!isAppTokenExpired)
                    navigator.handleErrorMessage(
                        MessagesAccToResponseCodes.getMessageAccToRespCode(
                            getApplication(),
                            data[1] as String,
                            data[0] as String
                        ),
                        getApplication().resources.getString(R.string.warning)
                    )
                else
                    callSetSnmpDetailsApi(
                        mActivity,
                        isSnmpEnabled,
                        commandType,
                        ipAddress,
                        communityStr,
                        status
                    )
            }

            override fun trueStatus(vararg data: Any?) {
                val responseModel = data[2] as APISuccessResponseModel
                val responseCode = data[1]
                // Response code 25033 counts as success without the per-device details being
                // checked. Any other code goes through handleDetailsResponse. For example, with
                // two device entries where one has status false, the result is a warning instead
                // of success.
                if (responseCode == "25033") {
                    mDeviceSuccessLiveData.postValue(true)
                } else
                    handleDetailsResponse(mActivity, responseModel.details)
            }
        }
    }
}

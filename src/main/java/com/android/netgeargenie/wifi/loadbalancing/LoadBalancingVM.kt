/*
 * Reads and writes the load-balancing settings of the network whose network ID and cloud ID the
 * data manager holds. Both calls run on a new thread and are handled on the UI thread. Each result
 * goes through the base class's handleApiResponse with a listener built for that call. The GET
 * listener posts the details bean to details. The POST listener turns the per-device results into
 * either a success notice or a warning that lists the failed devices. Every message goes through
 * navigator.handleErrorMessage with a title string, success notices included.
 */
package com.android.netgeargenie.wifi.loadbalancing

import android.app.Activity
import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.android.netgeargenie.R
import com.android.netgeargenie.base.BaseViewModelNew
import com.android.netgeargenie.data.DataManager
import com.android.netgeargenie.models.APISuccessResponseModel
import com.android.netgeargenie.utils.CommonCodeUtils
import com.android.netgeargenie.utils.MessagesAccToResponseCodes
import com.android.netgeargenie.utils.NetgearUtils
import com.android.netgeargenie.utils.ShowCommonErrorMessageNavigator
import com.android.netgeargenie.utils.rx.SchedulerProvider
import com.android.netgeargenie.webservicesjsonrequest.ihelper.WebAPIStatusListener
import org.json.JSONObject

class LoadBalancingVM(application: Application,
                      dataManager: DataManager,
                      schedulerProvider: SchedulerProvider) :
        BaseViewModelNew<ShowCommonErrorMessageNavigator>(application, dataManager, schedulerProvider){
    //Data member
   val details = MutableLiveData<LoadBalancingGetResponse.DetailsBean>()

    //private member
    private val onGetLBResponse :(vm: LoadBalancingVM, responseModel: LoadBalancingGetResponse?, throwable: Throwable?) -> Unit =
            {vm, response, throwable -> vm.handleApiResponse(response, response?.response, throwable, vm.getLoadBalancingListener())}

    /**
     * Unlike the GET callback, this one also carries the activity, which is used for string
     * resources and response-code messages. It also carries the request body, so that a retry can
     * resend it.
     */
    private val onPostLBResponse :(vm: LoadBalancingVM, activity: Activity, jObject: JSONObject, responseModel: APISuccessResponseModel?, throwable: Throwable?) -> Unit =
             {vm, activity, jObject, responseModel, throwable -> vm.handleApiResponse(responseModel, responseModel?.response, throwable, vm.postLoadBalancingListener(activity,jObject))}

    /**
     * call api.
     */
    fun callGetLoadBalancingApi() {
        // The network and cloud IDs are read each time the call is made, so a retry picks up their
        // current values.
        compositeDisposable.add(dataManager.getLoadBalancingAPI(dataManager.getNetworkID(),dataManager.getUserOneCloudID())
                .subscribeOn(schedulerProvider.newThread())
                .observeOn(schedulerProvider.ui())
                .subscribe { responseModel, throwable ->
                    onGetLBResponse((this@LoadBalancingVM), responseModel, throwable)
                })
    }

    /**
     * call api.
     */
    fun callPostLoadBalancingApi(mActivity: Activity, reqObj: JSONObject) {
        compositeDisposable.add(dataManager.postLoadBalancingAPI(dataManager.getNetworkID(),dataManager.getUserOneCloudID(),reqObj)
                .subscribeOn(schedulerProvider.newThread())
                .observeOn(schedulerProvider.ui())
                .subscribe { responseModel, throwable ->
                    onPostLBResponse((this@LoadBalancingVM),mActivity,reqObj,responseModel,throwable)
                })
    }

    private fun getLoadBalancingListener(): WebAPIStatusListener {
        return object : WebAPIStatusListener {
            override fun failureStatus(vararg statusValue: Any?) {
                val message: String = statusValue[0] as String
                NetgearUtils.hideProgressDialog()
                navigator.handleErrorMessage(message, application.resources.getString(R.string.failure))
            }

            override fun falseStatus(vararg statusValue: Any?) {
                // The retry flag at index 3 is read only when status values were passed; an empty
                // array counts as no retry.
                val isRetryApiCall = if (statusValue.isNotEmpty())
                    statusValue[3] as Boolean
                else false
                // A retry resends the same GET and leaves the progress dialog showing.
                if (isRetryApiCall) callGetLoadBalancingApi()
                else {
                    val message: String = statusValue[0] as String
                    NetgearUtils.hideProgressDialog()
                    navigator.handleErrorMessage(message, application.resources.getString(R.string.failure))
                }
            }

            override fun trueStatus(vararg statusValue: Any?) {
                val response = statusValue[2] as LoadBalancingGetResponse
                // A response without details hides the dialog and shows the failure title with an
                // empty message.
                if (response.details != null) details.postValue(response.details)
                else {
                    NetgearUtils.hideProgressDialog()
                    navigator.handleErrorMessage("", application.resources.getString(R.string.failure))
                }
            }
        }
    }

    /**
     * Here the passed activity supplies the resources, while the GET listener uses the
     * application.
     */
    private fun postLoadBalancingListener(activity: Activity, reqObj : JSONObject): WebAPIStatusListener {
        return object : WebAPIStatusListener {
            override fun failureStatus(vararg statusValue: Any?) {
                val message: String = statusValue[0] as String
                navigator.handleErrorMessage(message, activity.resources.getString(R.string.failure))
            }

            override fun falseStatus(vararg statusValue: Any?) {
                val isRetryApiCall = if (statusValue.isNotEmpty())
                    statusValue[3] as Boolean else false
                // A retry resends the same request body with the same activity.
                if (isRetryApiCall) callPostLoadBalancingApi(activity, reqObj)
                else {
                    val message: String = statusValue[0] as String
                    // Index 1 holds the response code, which MessagesAccToResponseCodes uses
                    // together with the message to choose the text shown.
                    val respCode : String = statusValue[1] as String
                    navigator.handleErrorMessage(MessagesAccToResponseCodes.getMessageAccToRespCode(activity,respCode,message),
                            activity.resources.getString(R.string.failure))
                }
            }

            override fun trueStatus(vararg statusValue: Any?) {
                NetgearUtils.hideProgressDialog()
                val responseSuccessModel = statusValue[2] as APISuccessResponseModel
                // A non-empty details list holds per-device results to examine. A null or empty
                // list is treated as success, and the user is told the change may take some time
                // to show.
                if (!responseSuccessModel.details.isNullOrEmpty()) showPostResults(activity, responseSuccessModel.details!!)
                else navigator.handleErrorMessage(activity.resources.getString(R.string.your_configuration_has_been_applied_it_my_take_some_time_to_reflect),
                        activity.resources.getString(R.string.success))
            }
        }
    }

    /**
     * To show the failed response messages.
     */
    private fun showPostResults(activity: Activity, detailsBeans: List<APISuccessResponseModel.DetailsBean>) {
        // For example, beans for device A with status true and device B with status false lead to
        // one getFailureHashMap call, for B. The map it returns replaces this one and
        // isFailuresExist is set, so a warning follows.
        var failedDevicesHashMap = HashMap<String, ArrayList<String>>()
        var isFailuresExist = false
        if (detailsBeans.isNotEmpty()) {
            for (i in detailsBeans.indices) {
                val pojo = detailsBeans[i]
                if (!pojo.status) {
                    failedDevicesHashMap = CommonCodeUtils.getFailureHashMap(pojo.deviceName, pojo.responseCode, failedDevicesHashMap)
                    isFailuresExist = true
                }
            }
            showFailures(activity, isFailuresExist, failedDevicesHashMap)
        } else navigator.handleErrorMessage(activity.resources.getString(R.string.your_configuration_has_been_applied_it_my_take_some_time_to_reflect),
                activity.resources.getString(R.string.success))
    }

    /**
     * With no failed device, the success notice is shown. Otherwise CommonCodeUtils builds the
     * text from the failure map, and it is shown under the warning title with an extra true
     * argument.
     */
    private fun showFailures(activity: Activity, isFailuresExist: Boolean, failedDevicesHashMap: HashMap<String, ArrayList<String>>) {
        if (!isFailuresExist) {
            navigator.handleErrorMessage(activity.resources.getString(R.string.your_configuration_has_been_applied_it_my_take_some_time_to_reflect),
                    activity.resources.getString(R.string.success))
        } else {
            val stringMsgToShow = CommonCodeUtils.createFailToAddDevice(activity, failedDevicesHashMap)
            navigator.handleErrorMessage(stringMsgToShow, activity.resources.getString(R.string.warning), true)
        }
    }
}

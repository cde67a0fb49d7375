/*
 * Drives the group port configuration screen by fetching one port's configuration, saving edited
 * settings, and sending multiple VLAN selections through DataManager. Each request runs on a new
 * thread and is observed on the UI scheduler, and its disposable is kept in compositeDisposable.
 * The result goes to a private on...Response method, which routes it to a WebAPIStatusListener
 * built for that request. Listeners publish results through the three LiveData fields or pass
 * error text to the navigator. For the fetch and save calls, a false status flagged as session
 * expiry re-issues the same request with the arguments the listener captured.
 */
package com.android.netgeargenie.portconfig

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.android.netgeargenie.R
import com.android.netgeargenie.base.BaseViewModelNew
import com.android.netgeargenie.control.HeaderViewManager
import com.android.netgeargenie.data.DataManager
import com.android.netgeargenie.models.SetPortConfigResponse
import com.android.netgeargenie.utils.APIRequestUtils
import com.android.netgeargenie.utils.NetgearUtils
import com.android.netgeargenie.utils.ShowCommonErrorMessageNavigator
import com.android.netgeargenie.utils.rx.SchedulerProvider
import com.android.netgeargenie.webservicesjsonrequest.ihelper.WebAPIStatusListener
import org.json.JSONObject

class GroupPortConfigVM(
    application: Application,
    dataManager: DataManager, schedulerProvider: SchedulerProvider
) : BaseViewModelNew<ShowCommonErrorMessageNavigator>(
    application, dataManager, schedulerProvider
) {
    /**
     * Posted from the fetched model's switch port configuration; the posted value is null when
     * switchInfo is absent.
     */
    val mSwitchPortConfigByIdModel =
        MutableLiveData<GetGroupPortConfigByIdModel.SwitchInfo.SwitchPortConfig>()
    /**
     * VLAN details of the fetched switch, posted together with the port configuration.
     */
    val mSelectedVlanList = MutableLiveData<ArrayList<String>>()
    /**
     * Network info returned by a successful save.
     */
    val setPortConfigData = MutableLiveData<MutableList<SetPortConfigResponse.NetworkInfoBean>>()

    /**
     * Passes the model, its response block and any error to handleApiResponse, along with a
     * listener that keeps serialNum and portID so a retry can reuse them.
     */
    private fun onGroupConfigResponse(
        vm: GroupPortConfigVM,
        serialNum: String,
        portID: String,
        model: GetGroupPortConfigByIdModel?,
        e: Throwable?,
    ) {
        vm.handleApiResponse(model, model?.response, e, vm.createGroupConfigListener(serialNum, portID))
    }

    private fun onSetPortConfigResponse(
        vm: GroupPortConfigVM,
        mStrLevel: String,
        jsonObj: JSONObject,
        response: SetPortConfigResponse?,
        e: Throwable?,
    ) {
        vm.handleApiResponse(response, response?.response, e, vm.createSetPortConfigListener(mStrLevel, jsonObj))
    }

    /**
     * Unlike the other two handlers, this one checks the raw JSONObject itself instead of calling
     * handleApiResponse. Because of that, only trueStatus or failureStatus is reached from here.
     */
    private fun onMultipleVlanResponse(
        vm: GroupPortConfigVM,
        vlanSelectedData: MutableList<PortConfigListDataModel>,
        mPortId: String,
        mStrDeviceId: String,
        mStrSelectedVlanId: String,
        `object`: JSONObject?,
        e: Throwable?,
    ) {
        val listener = vm.createMultipleVlanListener(vlanSelectedData, mPortId, mStrDeviceId, mStrSelectedVlanId)
        // A reply whose "response" block does not carry status true counts as a failure.
        if (e == null && `object`?.optJSONObject("response")?.optBoolean("status") == true) {
            listener.trueStatus(`object`)
        } else {
            // When there is no error but the status is false or missing, the listener receives an
            // empty message.
            listener.failureStatus(e?.message ?: "")
        }
    }

    /**
     * The callback runs on the UI scheduler, so the listener's dialog and loader calls happen on
     * that thread.
     */
    fun getGroupConfigurationsByID(serialNum: String, portID: String) {
        compositeDisposable.add(
            dataManager.getSwitchPortIDConfig(dataManager, serialNum, portID).subscribeOn(schedulerProvider.newThread())
                .observeOn(schedulerProvider.ui()).subscribe { model, e ->
                    onGroupConfigResponse(this, serialNum, portID, model as GetGroupPortConfigByIdModel?, e as Throwable?)
                })
    }

    private fun createGroupConfigListener(serialNum: String, portID: String): WebAPIStatusListener {
        return object : WebAPIStatusListener {
            override fun trueStatus(vararg objects: Any) {
                // Handle the API response here
                NetgearUtils.hideProgressDialog()
                HeaderViewManager.getInstance().setProgressLoader(false, true)
                // The parsed model is read from index 2 of the listener arguments. Index 0 is read
                // as the message and, in falseStatus, index 3 as the session-expiry flag.
                val mGetGroupPortConfigByIdModel = objects[2] as GetGroupPortConfigByIdModel
                mSwitchPortConfigByIdModel.postValue(mGetGroupPortConfigByIdModel.switchInfo?.switchPortConfig)
                mSelectedVlanList.postValue(mGetGroupPortConfigByIdModel.switchInfo?.vlanDetails)
            }

            override fun failureStatus(vararg objects: Any) {
                // Handle API failure
                NetgearUtils.hideProgressDialog()
                HeaderViewManager.getInstance().setProgressLoader(false, true)
                val message = objects[0] as String
                navigator.handleErrorMessage(message)
            }

            override fun falseStatus(vararg objects: Any?) {
                // Handle other failure scenarios with true/false status
                val isSessionExpire = objects[3] as Boolean
                if (isSessionExpire) {
                    // Repeats the same fetch with the captured serial number and port ID, and the
                    // new response is handled by a fresh listener.
                    getGroupConfigurationsByID(serialNum, portID)
                } else {
                    val message = objects[0] as String
                    navigator.handleErrorMessage(message)
                }
            }
        }
    }

    /**
     * Saves settings at the given level with the supplied JSON body. Both arguments are captured
     * by the listener, so a session-expiry retry resends the identical request.
     */
    fun setGroupPortConfigAPI(mStrLevel: String, jsonObj: JSONObject) {
        compositeDisposable.add(
            dataManager.setGroupPortConfigAPI(dataManager, jsonObj, mStrLevel)
                .subscribeOn(schedulerProvider.newThread()).observeOn(schedulerProvider.ui())
                .subscribe { response, e ->
                    onSetPortConfigResponse(this, mStrLevel, jsonObj, response as SetPortConfigResponse?, e as Throwable?)
                })
    }

    private fun createSetPortConfigListener(mStrCategoryLevel: String, jsonObject: JSONObject): WebAPIStatusListener {
        return object : WebAPIStatusListener {
            override fun trueStatus(vararg objects: Any) {
                // Handle the API response here
                NetgearUtils.hideProgressDialog()
                val setPortConfigResponse = objects[2] as SetPortConfigResponse
                setPortConfigData.postValue(setPortConfigResponse.networkInfo)
            }
            override fun failureStatus(vararg objects: Any) {
                // Handle API failure
                NetgearUtils.hideProgressDialog()
                val message = objects[0] as String
                // Save failures are reported with a tag naming this operation, while the fetch
                // path passes only the message.
                navigator!!.handleErrorMessage(message, "SetGroupPortConfigFailure")
            }

            override fun falseStatus(vararg objects: Any?) {
                // Handle other failure scenarios with true/false status
                val isSessionExpire = objects[3] as Boolean
                if (isSessionExpire) {
                    setGroupPortConfigAPI(mStrCategoryLevel, jsonObject)
                } else {
                    NetgearUtils.hideProgressDialog()
                    val message = objects[0] as String
                    navigator!!.handleErrorMessage(message, "SetGroupPortConfigFailure")
                }
            }
        }
    }

    /**
     * The request JSON is built inside the try, so an exception thrown while building it or
     * subscribing shows a generic error instead of propagating. Errors that arrive later go
     * through the subscribe callback.
     */
    fun setMultipleVlanSelectionApi(vlanSelectedData: MutableList<PortConfigListDataModel>, mPortId: String, mStrDeviceId: String, mStrSelectedVlanId: String) {
        try {
            compositeDisposable.add(
                dataManager.multipleVlanSelectionApi(
                    mStrDeviceId,
                    dataManager,
                    APIRequestUtils.createRequestJsonForVlanSelection(vlanSelectedData, mPortId, mStrSelectedVlanId)
                ).subscribeOn(schedulerProvider.newThread()).observeOn(schedulerProvider.ui()).subscribe { `object`, e ->
                    onMultipleVlanResponse(this, vlanSelectedData, mPortId, mStrDeviceId, mStrSelectedVlanId, `object` as JSONObject?, e as Throwable?)
                })
        } catch (err: Exception) {
            navigator.handleErrorMessage( application.getString(R.string.some_error_occured_please_try))
        }
    }

    /**
     * Success is only logged, and both failure callbacks show the same generic error string
     * whatever message they receive.
     */
    private fun createMultipleVlanListener(
        vlanSelectedData: MutableList<PortConfigListDataModel>,
        mPortId: String,
        mStrDeviceId: String,
        mStrSelectedVlanId: String,
    ): WebAPIStatusListener {
        return object : WebAPIStatusListener {
            override fun trueStatus(vararg objects: Any) {
                // Handle the API response here
                NetgearUtils.showLog(application.getString(R.string.success), application.getString(R.string.success))
            }

            override fun failureStatus(vararg objects: Any) {
                // Handle API failure
                navigator.handleErrorMessage(application.getString(R.string.some_error_occured_please_try))
            }

            override fun falseStatus(vararg objects: Any?) {
                // Handle other failure scenarios with true/false status

                navigator.handleErrorMessage(application.getString(R.string.some_error_occured_please_try))
            }
        }
    }
}

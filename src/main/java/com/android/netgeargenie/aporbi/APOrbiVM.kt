/*
 * Fetches an access point's dashboard details and traffic statistics on a new thread and handles
 * the results on the UI scheduler. Each call method subscribes to a DataManager request and adds
 * the subscription to the shared compositeDisposable. It then passes the model, its response
 * block, any error and a freshly built listener to handleApiResponse. The listener posts usable
 * data into a LiveData that views read through the public getters, repeats the same request when
 * flagged to reprocess, and otherwise reports to the navigator. The dashboard and statistics
 * requests are independent of each other.
 */
package com.android.netgeargenie.aporbi

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.android.netgeargenie.base.BaseViewModelNew
import com.android.netgeargenie.data.DataManager
import com.android.netgeargenie.models.ApPowerSettingsModel
import com.android.netgeargenie.utils.rx.SchedulerProvider
import com.android.netgeargenie.webservicesjsonrequest.ihelper.WebAPIStatusListener

import io.reactivex.functions.BiConsumer

class APOrbiVM(application: Application?, dataManager: DataManager?, schedulerProvider: SchedulerProvider?) :
    BaseViewModelNew<APNavigator?>(application, dataManager, schedulerProvider) {
    /**
     * Holds the latest statsBean; only the statistics listener writes it, and it is read through
     * statsBeanMutableLiveData.
     */
    private val statsBeanLiveData: MutableLiveData<APStatisticsModel.DeviceMonitoringInfoBean.StatsBean?> =
        MutableLiveData<APStatisticsModel.DeviceMonitoringInfoBean.StatsBean?>()
    /**
     * Latest device info from the dashboard call, written only by the dashboard listener.
     */
    private val apDashboardLiveData: MutableLiveData<APDashboardModel.DeviceInfo?> =
        MutableLiveData<APDashboardModel.DeviceInfo?>()

    private val apPowerSettingLiveData: MutableLiveData<ApPowerSettingsModel> =
        MutableLiveData<ApPowerSettingsModel>()



    /**
     * The listener runs on the UI scheduler, and the subscription is tracked in
     * compositeDisposable alongside the view model's other subscriptions.
     */
    fun callAPDashboardApi(macAddress: String?) {
        compositeDisposable.add(
            dataManager.getAPDashboardResponse(macAddress, dataManager)
                .subscribeOn(schedulerProvider.newThread())
                .observeOn(schedulerProvider.ui())
                .subscribe(
                    BiConsumer { dashboardResponse: APDashboardModel?, throwable: Throwable? ->
                        handleApiResponse(
                            dashboardResponse,
                            dashboardResponse?.response,
                            throwable,
                            createDashboardListener(macAddress)
                        )
                    })
        )
    }

    /**
     * A new listener is built for each call so that it captures the mac address needed to repeat
     * that exact request.
     */
    private fun createDashboardListener(macAddress: String?): WebAPIStatusListener {
        return object : WebAPIStatusListener {
            override fun trueStatus(vararg arguments: Any?) {
                // The parsed model is read from index 2 of the arguments; a null deviceInfo posts
                // nothing, so observers keep the previous value.
                val dashboardResponse = arguments[2] as APDashboardModel
                if (dashboardResponse.deviceInfo != null) {
                    apDashboardMutableLiveData.postValue(dashboardResponse.deviceInfo)
                }
            }

            override fun falseStatus(vararg arguments: Any) {
                // Index 3 is the reprocess flag, and each true flag triggers one more identical
                // request for the same mac address.
                val isReprocess = arguments[3] as Boolean
                if (isReprocess) {
                    callAPDashboardApi(macAddress)
                } else {
                    // Otherwise index 0 holds the message and index 1 the status code; the safe
                    // call drops both when navigator is null.
                    val responseMessage = arguments[0] as String
                    val statusCode = arguments[1] as String
                    navigator?.handleFalseResponseOfApDashboard(responseMessage, statusCode)
                }
            }

            /**
             * The failure path reads no arguments and only notifies the navigator.
             */
            override fun failureStatus(vararg arguments: Any?) {
                navigator?.handleFailureResponseOfApDashboard()
            }
        }
    }


    /**
     * Uses the same threading and tracking as callAPDashboardApi, but getAPStatistics takes
     * dataManager and macAddress in the opposite order.
     */
    fun callAPGetStatisticsApi(macAddress: String?) {
        compositeDisposable.add(
            dataManager.getAPStatistics(dataManager, macAddress)
                .subscribeOn(schedulerProvider.newThread())
                .observeOn(schedulerProvider.ui())
                .subscribe(
                    BiConsumer { statisticsResponse: APStatisticsModel?, throwable: Throwable? ->
                        handleApiResponse(statisticsResponse, statisticsResponse?.response, throwable,
                            createStatisticsListener(
                                macAddress
                            )
                        )
                    })
        )
    }

    private fun createStatisticsListener(macAddress: String?): WebAPIStatusListener {
        return object : WebAPIStatusListener {
            override fun trueStatus(vararg arguments: Any?) {
                val statisticsResponse = arguments[2] as APStatisticsModel
                // Stats are posted only when both the monitoring block and its stats are present;
                // otherwise observers keep the last value.
                if (statisticsResponse.deviceMonitoringInfo != null && statisticsResponse.deviceMonitoringInfo!!.stats != null) {
                    statsBeanMutableLiveData.postValue(statisticsResponse.deviceMonitoringInfo!!.stats)
                }
            }

            override fun falseStatus(vararg arguments: Any) {
                val isReprocess = arguments[3] as Boolean
                if (isReprocess) {
                    callAPGetStatisticsApi(macAddress)
                } else {
                    val responseMessage = arguments[0] as String
                    // Unlike the dashboard path, only the message at index 0 is used, and the
                    // navigator is asserted non-null.
                    navigator!!.handleErrorMessage(responseMessage)
                }
            }

            override fun failureStatus(vararg arguments: Any?) {
                // Expects an error message String at index 0, whereas the dashboard failure path
                // reads nothing.
                val errorMessage = arguments[0] as String
                navigator!!.handleErrorMessage(errorMessage)
            }
        }
    }



    /**
     * The getters return the mutable backing objects, so callers can both observe and set values.
     */
    val apDashboardMutableLiveData: MutableLiveData<APDashboardModel.DeviceInfo?>
        get() = apDashboardLiveData

    val statsBeanMutableLiveData: MutableLiveData<APStatisticsModel.DeviceMonitoringInfoBean.StatsBean?>
        get() = statsBeanLiveData


    val apPowerSettingMutableLiveData: MutableLiveData<ApPowerSettingsModel>
        get() = apPowerSettingLiveData

}

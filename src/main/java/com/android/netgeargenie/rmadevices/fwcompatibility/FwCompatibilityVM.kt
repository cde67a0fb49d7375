package com.android.netgeargenie.rmadevices.fwcompatibility

import android.app.Application
import com.android.netgeargenie.base.BaseViewModelNew
import com.android.netgeargenie.data.DataManager
import com.android.netgeargenie.utils.rx.SchedulerProvider
import com.android.netgeargenie.webservicesjsonrequest.ihelper.WebAPIStatusListener

/**
 * ViewModel for checking firmware compatibility.
 */
class FwCompatibilityVM(app: Application, dataManager: DataManager, schedulerProvider: SchedulerProvider
) : BaseViewModelNew<FwCompatibilityNavigator>(app, dataManager, schedulerProvider) {
    /**
     * Calls the firmware compatibility API.
     *
     * @param level level passed to the API
     * @param featureId feature id passed to the API
     * @param version optional value passed to the API
     */
    fun callGetFwCompatibilityAPI(level: String, featureId: String, version: String?) {
        compositeDisposable.add(dataManager.getFwCompatibility(level, featureId, version, dataManager)
                .subscribeOn(schedulerProvider.newThread())
                .observeOn(schedulerProvider.ui())
                .subscribe { fwCompatibilityModel: FwCompatibilityModel?, throwable: Throwable? ->
                    handleApiResponse(fwCompatibilityModel, fwCompatibilityModel?.response, throwable,
                            createStatusListener(level, featureId, version)) })
    }

    /**
     * Gets the serial numbers of the devices whose response code marks them as not compatible.
     *
     * @param fwCompatModel Model holding the device details
     * @return List of serial number
     */
    fun getNotCompatVersionSrList(fwCompatModel: FwCompatibilityModel): List<String> {
        val notComptibleVersionsList = mutableListOf<String>()
        val detailsBeans = fwCompatModel.details
        // A null or empty details list gives an empty result.
        if (detailsBeans != null) {
            if (detailsBeans.isNotEmpty()) {
                for (detailsBean in detailsBeans) {
                    // Only these two codes count as not compatible; any other code, including an
                    // empty one, is left out.
                    if (detailsBean.responseCode == "7187"
                            || detailsBean.responseCode == "8081") {
                        // One serial is added per matching entry, so repeated serials stay
                        // repeated.
                        notComptibleVersionsList.add(detailsBean.serialNo)
                    }
                }
            }
        }
        return notComptibleVersionsList
    }

    private fun createStatusListener(level: String, featureId: String, version: String?): WebAPIStatusListener {
        return object : WebAPIStatusListener {

            override fun trueStatus(vararg args: Any) {
                // The third argument holds the parsed model; any other type there throws
                // ClassCastException.
                val fwCompatibilityModel = args[2] as FwCompatibilityModel
                navigator.onFwCompatSuccess(getNotCompatVersionSrList(fwCompatibilityModel))
            }

            override fun falseStatus(vararg args: Any?) {
                // No arguments means no server exception; one to three arguments throw on args[3].
                val isServerException = args.isNotEmpty() && args[3] as Boolean
                if (isServerException) {
                    // Repeats the call with the same level, feature id and version on a server
                    // exception. BaseViewModelNew reports no server exception for a second one in
                    // a row, so it repeats once.
                    callGetFwCompatibilityAPI(level, featureId, version)
                } else {
                    // The first argument goes to the navigator as it is, uncast.
                    navigator.onFwCompatFail(args[0]!!)
                }

            }

            override fun failureStatus(vararg args: Any) {
                navigator.onFwCompatFail(args[0])
            }
        }
    }
}

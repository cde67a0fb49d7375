/*
 * Backs a connected-clients screen: it loads a client count, a paged client list, filter and
 * roaming-filter options and a paged CRH list, and it deletes disconnected clients, sets or
 * deletes static IP reservations and blocks a MAC. Every request runs on a new thread, is observed
 * on the UI scheduler, is added to compositeDisposable, and hands its result with a
 * WebAPIStatusListener to handleApiResponse. The listeners read arguments[0] as a message,
 * arguments[1] as a response code, arguments[2] as the parsed model and arguments[3] as a refresh
 * flag; when that flag is set in falseStatus they send the same request again with the same
 * inputs. Results reach the view through MutableLiveData posts and navigator calls, while the
 * load-more and no-data flags carry paging state from one call to the next.
 */
package com.android.netgeargenie.connectedclientslist

import android.app.Application
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.android.netgeargenie.R
import com.android.netgeargenie.base.BaseViewModelNew
import com.android.netgeargenie.data.DataManager
import com.android.netgeargenie.data.model.api.CommonPostApiResponse
import com.android.netgeargenie.utils.APIRequestUtils
import com.android.netgeargenie.utils.MessagesAccToResponseCodes
import com.android.netgeargenie.utils.NetgearUtils
import com.android.netgeargenie.utils.rx.SchedulerProvider
import com.android.netgeargenie.webservicesjsonrequest.ihelper.WebAPIStatusListener
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiConsumer
import java.util.ArrayList
import org.json.JSONException
import org.json.JSONObject

/**
 * The constructor arguments go straight to BaseViewModelNew, from which dataManager,
 * schedulerProvider, compositeDisposable, navigator and handleApiResponse are inherited.
 */
class ClientsListVM(
    application: Application, dataManager: DataManager, schedulerProvider: SchedulerProvider
) : BaseViewModelNew<ClientListNavigator?>(application, dataManager, schedulerProvider) {
    /**
     * Used only to log a JSONException raised while building the block-MAC request body.
     */
    private val TAG = ClientsListVM::class.java.simpleName

    /**
     * Gate for fetchNextPageData. It is set true after a non-empty page, and also when an empty
     * wired page hands over to the wireless call. A new query or an empty final page sets it back
     * to false.
     */
    var isLoadMoreRequired: Boolean = false

    /**
     * Gate for fetchCRHNextPageData. callGetCRHListAPI clears it, and handleCrhResult sets it true
     * only when a page arrives with items.
     */
    var isCRHLoadMoreRequired: Boolean = false

    /**
     * Read only by handleClientListResult. When it is true and an empty wired ("1") page arrives
     * outside the dashboard path, the view is told to call the wireless API instead of being shown
     * the empty state.
     */
    var isAllSelected: Boolean = true

    var clientCount: MutableLiveData<ClientCountModel.DetailsBean> = MutableLiveData()
    /**
     * Holds every page of the current client query. handleClientListResult appends to this
     * instance and posts it again each time, so observers always receive the whole list built so
     * far.
     */
    var clientInfoList: ArrayList<ClientListModel.InfoBean> = ArrayList()
    /**
     * Receives the success message of the block-MAC call, but only when that message is non-empty.
     */
    val mBlockOrbiMacMLD: MutableLiveData<String> = MutableLiveData()
    var clientListData: MutableLiveData<List<ClientListModel.InfoBean>> = MutableLiveData()
    /**
     * Unlike clientListData, this holds only the latest CRH page, not a list built up across
     * pages.
     */
    var CRHListData: MutableLiveData<List<CRHDataModel.InfoBean>> = MutableLiveData()
    var clientDetails: MutableLiveData<ClientListModel.DetailsBean> = MutableLiveData()
    var crhDetails: MutableLiveData<CRHDataModel.DetailsBean> = MutableLiveData()
    var clientFilterDetail: MutableLiveData<ClientFilterModel.DetailsBean> = MutableLiveData()
    var clientRoamingFilterDetail: MutableLiveData<ClientRoamingFilterModel.DetailsBean> = MutableLiveData()

    /**
     * True only when an empty page arrives and nothing has been added for the current query.
     */
    var showNoClientData: Boolean = false

    /**
     * Set true when the first CRH page (pageNo 0) comes back empty, and cleared by any non-empty
     * page.
     */
    var showNoCRHData: Boolean = false

    /** The CRH request last sent; a new one disposes it, so an older query's page cannot land. */
    private var crhRequest: Disposable? = null

    /**
     * Posted true when an empty wired page arrives while isAllSelected is set and the request is
     * not from the dashboard path.
     */
    var callWirelessAPIMLD: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * Starts true. A non-empty page from the dashboard path or from a "PR" device type clears it.
     * A wired ("1") page sets it true while fewer than 30 clients have been collected. Example: 12
     * rows collected with wiredWirelessClient "1" gives true, while 30 rows leave the flag as it
     * was.
     */
    var needToCallWiredAPIFor1PageLess: Boolean = true

    /**
     * Hides the progress dialog, then turns the server message in arguments[0] and the code in
     * arguments[1] into user text through MessagesAccToResponseCodes before the navigator shows
     * it.
     */
    private fun showCodeErrorFromArgs(arguments: Array<out Any?>) {
        NetgearUtils.hideProgressDialog()
        val responseMessage = arguments[0] as String
        val responseCode = arguments[1] as String
        val errorMessage = MessagesAccToResponseCodes.getMessageAccToRespCode(
            getApplication().applicationContext, responseCode, responseMessage
        )
        navigator!!.handleErrorMessage(errorMessage, "", true)
    }

    /**
     * Shows arguments[0] as it is, with no response-code mapping. It serves transport failures and
     * the non-refresh falseStatus of the CRH and block-MAC calls.
     */
    private fun showErrorFromArgs(arguments: Array<out Any?>) {
        NetgearUtils.hideProgressDialog()
        val errorMessage = arguments[0] as String
        navigator!!.handleErrorMessage(errorMessage, "", true)
    }

    /**
     * A new ArrayList replaces the old one rather than clearing it, so the list instance posted
     * earlier keeps its contents. Posting the empty list clears the screen before the first page
     * arrives.
     */
    private fun resetClientListState() {
        clientInfoList = ArrayList()
        clientListData.postValue(clientInfoList)
        isLoadMoreRequired = false
        showNoClientData = false
    }

    /**
     * On the refresh flag it calls callClientsCountApi again with the same serial number and
     * client type. Otherwise it maps the response code to a message.
     */
    private fun clientCountListener(serialNumber: String, clientType: String): WebAPIStatusListener? {
        return object : WebAPIStatusListener {
            override fun trueStatus(vararg arguments: Any?) {
                NetgearUtils.hideProgressDialog()
                val objModel = arguments[2] as ClientCountModel
                clientCount.postValue(objModel.details)
            }

            override fun falseStatus(vararg arguments: Any?) {
                val isRefreshReq = arguments.isNotEmpty() && arguments[3] as Boolean
                if (isRefreshReq) {
                    callClientsCountApi(serialNumber, clientType)
                } else {
                    showCodeErrorFromArgs(arguments)
                }
            }

            override fun failureStatus(vararg arguments: Any?) {
                showErrorFromArgs(arguments)
            }
        }
    }

    /**
     * Captures every input of the request, so that a refresh can call fetchClientList again with
     * the same values. That call does not go through resetClientListState, so the pages already
     * collected stay.
     */
    private fun clientListListener(
        wiredWirelessClient: String, fromOrbiDashboard: String, deviceType: String, conDisConClient: String,
        strSerialNo: String, pageNo: Int, strSearch: String, reqJson: JSONObject
    ): WebAPIStatusListener? {
        return object : WebAPIStatusListener {
            override fun trueStatus(vararg arguments: Any?) {
                NetgearUtils.hideProgressDialog()
                val objModel = arguments[2] as ClientListModel
                handleClientListResult(
                    objModel.info, objModel.details,
                    wiredWirelessClient, fromOrbiDashboard, deviceType
                )
            }

            override fun falseStatus(vararg arguments: Any?) {
                val isRefreshReq = arguments.isNotEmpty() && arguments[3] as Boolean
                if (isRefreshReq) {
                    fetchClientList(
                        conDisConClient, strSerialNo, pageNo, strSearch, reqJson,
                        wiredWirelessClient, fromOrbiDashboard, deviceType
                    )
                } else {
                    showCodeErrorFromArgs(arguments)
                }
            }

            override fun failureStatus(vararg arguments: Any?) {
                showErrorFromArgs(arguments)
            }
        }
    }

    /**
     * A non-empty page is appended to clientInfoList, and the whole collected list and the details
     * are posted. An empty page either ends paging or, for a wired query with all filters
     * selected, hands over to the wireless API.
     */
    private fun handleClientListResult(
        freshList: List<ClientListModel.InfoBean>, details: ClientListModel.DetailsBean?,
        wiredWirelessClient: String, fromOrbiDashboard: String, deviceType: String
    ) {
        if (freshList.isNotEmpty()) {
            clientInfoList.addAll(freshList)
            // The literal "fromOrbiDashboard" marker or a "PR" device type turns the extra wired
            // call off for this query.
            if ("fromOrbiDashboard" == fromOrbiDashboard || "PR" == deviceType) {
                needToCallWiredAPIFor1PageLess = false
            } else {
                // Counts the whole collected list, not just this page. Example: a first page of 20
                // rows gives 20 < 30, so the flag becomes true.
                if (clientInfoList.size < 30 && "1" == wiredWirelessClient) {
                    needToCallWiredAPIFor1PageLess = true
                }
            }
            clientListData.postValue(clientInfoList)
            clientDetails.postValue(details)
            isLoadMoreRequired = true
            showNoClientData = false
        } else {
            // On the dashboard path an empty page always ends paging, whatever isAllSelected
            // holds.
            if ("fromOrbiDashboard" == fromOrbiDashboard) {
                handleEmptyClientList()
            } else {
                // isLoadMoreRequired stays true here, so fetchNextPageData can still send requests
                // after callWirelessAPIMLD is observed.
                if (isAllSelected && "1" == wiredWirelessClient) {
                    isLoadMoreRequired = true
                    callWirelessAPIMLD.postValue(true)
                } else {
                    handleEmptyClientList()
                }
            }
        }
    }

    /**
     * Stops paging. The no-data flag is raised only when no earlier page added rows. Example:
     * pages 0 and 1 brought 20 rows and page 2 is empty, so the same 20 rows are posted again and
     * showNoClientData stays false.
     */
    private fun handleEmptyClientList() {
        if (clientInfoList.isEmpty()) {
            clientInfoList = ArrayList()
            showNoClientData = true
        }
        clientListData.postValue(clientInfoList)
        isLoadMoreRequired = false
    }

    /**
     * Delivers the filter details through clientFilterDetail. A refresh sends the request again
     * through callFilterItemsApi.
     */
    private fun filterItemsListener(): WebAPIStatusListener? {
        return object : WebAPIStatusListener {
            override fun trueStatus(vararg arguments: Any?) {
                NetgearUtils.hideProgressDialog()
                val objModel = arguments[2] as ClientFilterModel
                clientFilterDetail.postValue(objModel.details)
            }

            override fun falseStatus(vararg arguments: Any?) {
                val isRefreshReq = arguments.isNotEmpty() && arguments[3] as Boolean
                if (isRefreshReq) {
                    callFilterItemsApi()
                }
            }

            /**
             * Failure shows the error message. A falseStatus without the
             * refresh flag ends without any message.
             */
            override fun failureStatus(vararg arguments: Any?) {
                showErrorFromArgs(arguments)
            }
        }
    }

    /**
     * Same shape as filterItemsListener, but for the roaming filter. A falseStatus without the
     * refresh flag here also shows nothing.
     */
    private fun roamingFilterListener(): WebAPIStatusListener? {
        return object : WebAPIStatusListener {
            override fun trueStatus(vararg arguments: Any?) {
                NetgearUtils.hideProgressDialog()
                val objModel = arguments[2] as ClientRoamingFilterModel
                clientRoamingFilterDetail.postValue(objModel.details)
            }

            override fun falseStatus(vararg arguments: Any?) {
                val isRefreshReq = arguments.isNotEmpty() && arguments[3] as Boolean
                if (isRefreshReq) {
                    callRoamingFilterItemsApi()
                }
            }

            override fun failureStatus(vararg arguments: Any?) {
                showErrorFromArgs(arguments)
            }
        }
    }

    /**
     * Posts the count details to clientCount on success. A new listener is built for each call, so
     * a retry reuses this call's serial number and client type.
     */
    fun callClientsCountApi(strSerialNo: String, strClientType: String) {
        compositeDisposable.add(
            dataManager.getClientsCount(dataManager, strSerialNo, strClientType)
                .subscribeOn(schedulerProvider.newThread()).observeOn(schedulerProvider.ui())
                .subscribe(BiConsumer { objModel, throwable ->
                    handleApiResponse(
                        objModel, objModel?.response, throwable,
                        clientCountListener(strSerialNo, strClientType)
                    )
                })
        )
    }

    /**
     * Sends one page request and leaves the collected state alone. pageNo is sent as a string.
     * wiredWirelessClient goes both to the data layer and to the listener, so the result handler
     * knows which list the page belongs to.
     */
    private fun fetchClientList(
        conDisConClient: String, strSerialNo: String, pageNo: Int, strSearch: String,
        reqJson: JSONObject, wiredWirelessClient: String, fromOrbiDashboard: String, deviceType: String
    ) {
        compositeDisposable.add(
            dataManager.getClientsList(
                dataManager, conDisConClient, strSerialNo,
                pageNo.toString(), strSearch, reqJson, wiredWirelessClient
            )
                .subscribeOn(schedulerProvider.newThread())
                .observeOn(schedulerProvider.ui())
                .subscribe(BiConsumer { objModel, throwable ->
                    handleApiResponse(
                        objModel, objModel?.response, throwable,
                        clientListListener(
                            wiredWirelessClient, fromOrbiDashboard, deviceType, conDisConClient, strSerialNo,
                            pageNo, strSearch, reqJson
                        )
                    )
                })
        )
    }

    /**
     * Starts a new query by clearing state and then fetching. Arguments are passed on by position:
     * clientFilter becomes conDisConClient, offset becomes the page number, filter becomes the
     * request JSON and status becomes the wiredWirelessClient value.
     */
    fun callGetClientListAPI(
        clientFilter: String, serialNumber: String, offset: Int, searchText: String,
        filter: JSONObject, status: String, isOrbiDashBoard: String,
        mstrDeviceType: String
    ) {
        resetClientListState()
        fetchClientList(
            clientFilter, serialNumber, offset, searchText, filter, status,
            isOrbiDashBoard, mstrDeviceType
        )
    }

    /**
     * call when load more is required
     */
    fun fetchNextPageData(
        clientFilter: String, serialNumber: String, offsetVal: Int, strSearchKey: String,
        jsonObject: JSONObject, status: String, isOrbiDashBoard: String, mstrDeviceType: String
    ) {
        // When the last result left the gate false, nothing is sent, so scrolling past an empty
        // final page makes no request. Pages that do arrive are appended to clientInfoList.
        if (isLoadMoreRequired) {
            fetchClientList(
                clientFilter, serialNumber, offsetVal, strSearchKey, jsonObject,
                status, isOrbiDashBoard, mstrDeviceType
            )
        }
    }

    /**
     * The result goes to the navigator rather than to LiveData; clientInfoList is not changed
     * here.
     */
    fun callDeleteDisconnectedClient(deviceId: String) {
        compositeDisposable.add(
            dataManager.deleteDisconnectedClients(dataManager, deviceId)
                .subscribeOn(schedulerProvider.newThread()).observeOn(schedulerProvider.ui())
                .subscribe(BiConsumer { objModel, throwable ->
                    handleApiResponse(
                        objModel, objModel?.response, throwable,
                        deleteDisconnectListener(deviceId)
                    )
                })
        )
    }

    /**
     * falseStatus and failureStatus both report arguments[0] through onDeleteDisconnectFailure
     * instead of the shared error helpers.
     */
    private fun deleteDisconnectListener(deviceId: String): WebAPIStatusListener? {
        return object : WebAPIStatusListener {
            override fun trueStatus(vararg arguments: Any?) {
                NetgearUtils.hideProgressDialog()
                if (navigator != null) {
                    navigator!!.onDeleteDisconnectTrueStatus()
                }
            }

            override fun falseStatus(vararg arguments: Any?) {
                val isRefreshReq = arguments[3] as Boolean
                if (isRefreshReq) {
                    callDeleteDisconnectedClient(deviceId)
                } else {
                    NetgearUtils.hideProgressDialog()
                    val responseMessage = arguments[0] as String
                    if (navigator != null) {
                        navigator!!.onDeleteDisconnectFailure(responseMessage)
                    }
                }
            }

            override fun failureStatus(vararg arguments: Any?) {
                NetgearUtils.hideProgressDialog()
                val responseMessage = arguments[0] as String
                if (navigator != null) {
                    navigator!!.onDeleteDisconnectFailure(responseMessage)
                }
            }
        }
    }

    /**
     * Shared by setting and deleting static IP reservations. fromClientSettings chooses which
     * request a refresh repeats: true deletes again, false sets again.
     */
    private fun deleteStaticIpListener(
        strSerialNo: String, selectedClients: ArrayList<ClientListModel.InfoBean>,
        fromClientSettings: Boolean
    ): WebAPIStatusListener? {
        return object : WebAPIStatusListener {
            override fun trueStatus(vararg arguments: Any?) {
                val objModel = arguments[2] as CommonPostApiResponse
                var responseMessage = arguments[0] as String
                val objReponse = objModel.response
                val responseCode = objReponse.responseCode
                // Codes "9000" and "200" replace the server message with the in-progress string.
                // "9001", compared ignoring case, gives the device-offline string. Any other code
                // keeps arguments[0].
                if (RESPONSE_CODE_9000 == responseCode) {
                    responseMessage = getApplication().resources.getString(
                        R.string.your_configuration_changes_are_in_progress
                    )
                } else if (RESPONSE_CODE_200 == responseCode) {
                    responseMessage = getApplication().resources.getString(
                        R.string.your_configuration_changes_are_in_progress
                    )
                } else if (responseCode.equals(RESPONSE_CODE_9001, ignoreCase = true)) {
                    responseMessage = getApplication().resources.getString(
                        R.string.device_is_offline_configuration_will_be_applied_once_device_comes_online
                    )
                }
                if (navigator != null) {
                    navigator!!.onSuccessApi(responseMessage)
                }
            }

            override fun falseStatus(vararg arguments: Any?) {
                val isRefreshReq = arguments[3] as Boolean
                if (isRefreshReq) {
                    if (fromClientSettings) {
                        deleteStaticIpReservation(strSerialNo, selectedClients)
                    } else {
                        setStaticIpReservationDevice(strSerialNo, selectedClients)
                    }
                } else {
                    // Without the refresh flag, the user sees a fixed generic error rather than
                    // the server message.
                    if (navigator != null) {
                        navigator!!.handleErrorMessage(
                            getApplication().getString(R.string.some_error_occured_please_try)
                        )
                    }
                }
            }

            override fun failureStatus(vararg arguments: Any?) {
                if (navigator != null) {
                    navigator!!.handleErrorMessage(
                        getApplication().getString(R.string.some_error_occured_please_try)
                    )
                }
            }
        }
    }

    /**
     * Takes no inputs, so a refresh is simply a second call to this method.
     */
    fun callFilterItemsApi() {
        compositeDisposable.add(
            dataManager.getFilterItems(dataManager)
                .subscribeOn(schedulerProvider.newThread()).observeOn(schedulerProvider.ui())
                .subscribe(BiConsumer { objModel, throwable ->
                    handleApiResponse(
                        objModel, objModel?.response, throwable, filterItemsListener()
                    )
                })
        )
    }

    /**
     * Posts the roaming filter details to clientRoamingFilterDetail through roamingFilterListener.
     */
    fun callRoamingFilterItemsApi() {
        compositeDisposable.add(
            dataManager.getRoamingFilterItems(dataManager)
                .subscribeOn(schedulerProvider.newThread()).observeOn(schedulerProvider.ui())
                .subscribe(BiConsumer { objModel, throwable ->
                    handleApiResponse(
                        objModel, objModel?.response, throwable, roamingFilterListener()
                    )
                })
        )
    }

    /**
     * Runs only after a non-empty CRH page. The caller supplies the next pageNo.
     */
    fun fetchCRHNextPageData(
        strMAC: String, pageNo: Int, strSearchTxt: String, reqJson: JSONObject, strWirelessNetworkId: String
    ) {
        if (isCRHLoadMoreRequired) {
            fetchCrhList(strMAC, pageNo, strSearchTxt, reqJson, strWirelessNetworkId)
        }
    }

    /**
     * Clearing the gate first means fetchCRHNextPageData sends nothing until this request's result
     * comes back non-empty.
     */
    fun callGetCRHListAPI(
        strMAC: String, pageNo: Int, strSearchTxt: String, reqJson: JSONObject, strWirelessNetworkId: String
    ) {
        isCRHLoadMoreRequired = false
        fetchCrhList(strMAC, pageNo, strSearchTxt, reqJson, strWirelessNetworkId)
    }

    private fun fetchCrhList(
        strMAC: String, pageNo: Int, strSearchTxt: String, reqJson: JSONObject, strWirelessNetworkId: String
    ) {
        // Retries from crhListener also come through here, so a retry replaces the request still
        // pending.
        crhRequest?.dispose()
        compositeDisposable.add(
            dataManager.getCRHListData(
                dataManager, strMAC, pageNo.toString(), strSearchTxt, reqJson, strWirelessNetworkId
            )
                .subscribeOn(schedulerProvider.newThread())
                .observeOn(schedulerProvider.ui())
                .subscribe(BiConsumer { objModelResponceHome, throwable ->
                    handleApiResponse(
                        objModelResponceHome, objModelResponceHome?.response, throwable,
                        crhListener(pageNo, strMAC, strSearchTxt, reqJson, strWirelessNetworkId)
                    )
                }).also { crhRequest = it }
        )
    }

    /**
     * Without the refresh flag, falseStatus shows arguments[0] alone, whereas the client list maps
     * the response code.
     */
    private fun crhListener(
        pageNo: Int, strMAC: String, strSearchTxt: String,
        reqJson: JSONObject, strWirelessNetworkId: String
    ): WebAPIStatusListener? {
        return object : WebAPIStatusListener {
            override fun trueStatus(vararg arguments: Any?) {
                NetgearUtils.hideProgressDialog()
                val objModel = arguments[2] as CRHDataModel
                handleCrhResult(objModel.info, objModel.details, pageNo)
            }

            override fun falseStatus(vararg arguments: Any?) {
                val isRefreshReq = arguments.isNotEmpty() && arguments[3] as Boolean
                if (isRefreshReq) {
                    fetchCrhList(strMAC, pageNo, strSearchTxt, reqJson, strWirelessNetworkId)
                } else {
                    showErrorFromArgs(arguments)
                }
            }

            override fun failureStatus(vararg arguments: Any?) {
                showErrorFromArgs(arguments)
            }
        }
    }

    /**
     * Posts only the current page. An empty first page posts a new empty list and raises
     * showNoCRHData. An empty later page posts freshList as received, empty or null, and leaves
     * showNoCRHData unchanged. In both cases paging stops and crhDetails is not posted. Example:
     * pageNo 2 returns an empty list, so CRHListData gets that list and isCRHLoadMoreRequired
     * becomes false.
     */
    private fun handleCrhResult(
        freshList: List<CRHDataModel.InfoBean>?, details: CRHDataModel.DetailsBean?, pageNo: Int
    ) {
        if (freshList.isNullOrEmpty()) {
            val temp: List<CRHDataModel.InfoBean>? = if (pageNo == 0) {
                showNoCRHData = true
                ArrayList()
            } else {
                freshList
            }
            CRHListData.postValue(temp)
            isCRHLoadMoreRequired = false
        } else {
            CRHListData.postValue(freshList)
            crhDetails.postValue(details)
            isCRHLoadMoreRequired = true
            showNoCRHData = false
        }
    }

    /**
     * Builds the body from the selected clients with the same helper that
     * deleteStaticIpReservation uses. Any exception thrown while building or subscribing shows the
     * generic error instead of being thrown on. deviceId reaches the listener as its serial
     * number, so a retry reuses it.
     */
    fun setStaticIpReservationDevice(
        deviceId: String,
        arrayOfSelectedConnectedClient: ArrayList<ClientListModel.InfoBean>
    ) {
        try {
            val strInput = APIRequestUtils.createIpReservationDeviceLevel(arrayOfSelectedConnectedClient)
            compositeDisposable.add(
                dataManager.setStaticIpReservationDevice(deviceId, dataManager, strInput)
                    .subscribeOn(schedulerProvider.newThread()).observeOn(schedulerProvider.ui())
                    .subscribe(BiConsumer { objModel, throwable ->
                        handleApiResponse(
                            objModel, objModel?.response, throwable,
                            deleteStaticIpListener(deviceId, arrayOfSelectedConnectedClient, false)
                        )
                    })
            )
        } catch (ex: Exception) {
            if (navigator != null) {
                navigator!!.handleErrorMessage(
                    getApplication().getString(R.string.some_error_occured_please_try)
                )
            }
        }
    }

    /**
     * Differs from setStaticIpReservationDevice only in the data call and in passing true to the
     * listener, which makes a refresh delete again.
     */
    fun deleteStaticIpReservation(
        deviceId: String,
        arrayOfSelectedConnectedClient: ArrayList<ClientListModel.InfoBean>
    ) {
        try {
            val strInput = APIRequestUtils.createIpReservationDeviceLevel(arrayOfSelectedConnectedClient)
            compositeDisposable.add(
                dataManager.deleteStaticIpReservation(deviceId, dataManager, strInput)
                    .subscribeOn(schedulerProvider.newThread()).observeOn(schedulerProvider.ui())
                    .subscribe(BiConsumer { objModel, throwable ->
                        handleApiResponse(
                            objModel, objModel?.response, throwable,
                            deleteStaticIpListener(deviceId, arrayOfSelectedConnectedClient, true)
                        )
                    })
            )
        } catch (ex: Exception) {
            if (navigator != null) {
                navigator!!.handleErrorMessage(
                    getApplication().getString(R.string.some_error_occured_please_try)
                )
            }
        }
    }

    /**
     * Sends the request under dataManager.userOneCloudID. Only a JSONException from building the
     * body is caught, and it is logged without a message to the user.
     */
    fun callBlockMacApi(
        strSerialNo: String?, macDetails: String?, reportId: String?
    ) {
        try {
            val paramJson = APIRequestUtils.getBlockMacReq(macDetails, reportId)
            compositeDisposable.add(
                dataManager.blockOrbiMac(strSerialNo, dataManager.userOneCloudID, paramJson)
                    .subscribeOn(schedulerProvider.newThread()).observeOn(schedulerProvider.ui())
                    .subscribe(BiConsumer { objModel, throwable: Throwable? ->
                        handleApiResponse(
                            objModel, objModel?.response, throwable,
                            blockMacListener(strSerialNo, macDetails, reportId)
                        )
                    })
            )
        } catch (e: JSONException) {
            NetgearUtils.showLog(TAG, e.message)
        }
    }

    private fun blockMacListener(
        strSerialNo: String?, macDetails: String?, reportId: String?
    ): WebAPIStatusListener? {
        return object : WebAPIStatusListener {
            override fun trueStatus(vararg arguments: Any?) {
                // A non-empty arguments[0] goes to mBlockOrbiMacMLD; an empty one is passed to
                // handleErrorMessage as two empty strings.
                val successMessage = arguments[0] as String
                if (!TextUtils.isEmpty(successMessage)) {
                    mBlockOrbiMacMLD.postValue(successMessage)
                } else {
                    navigator!!.handleErrorMessage("", "")
                }
            }

            override fun falseStatus(vararg arguments: Any?) {
                val isRefreshReq = arguments.isNotEmpty() && arguments[3] as Boolean
                if (isRefreshReq) {
                    callBlockMacApi(strSerialNo, macDetails, reportId)
                } else {
                    showErrorFromArgs(arguments)
                }
            }

            override fun failureStatus(vararg arguments: Any?) {
                showErrorFromArgs(arguments)
            }
        }
    }

    /**
     * Response codes that deleteStaticIpListener compares against the code in the
     * CommonPostApiResponse.
     */
    companion object {
        private const val RESPONSE_CODE_9000 = "9000"
        private const val RESPONSE_CODE_9001 = "9001"
        private const val RESPONSE_CODE_200 = "200"
    }
}

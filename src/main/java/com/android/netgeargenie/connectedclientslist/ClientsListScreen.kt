/*
 * Shows a device's network clients in connected, disconnected and, for PR devices, static tabs,
 * with search, a wired/wireless picker and an associated-AP/SSID/model filter dialog. The activity
 * keeps the current selection in fields and turns it into requests on ClientsListVM.
 * loadClientList picks one of three paths: a one-shot request, 30-second polling for the orbi
 * dashboard, or PR polling. Further pages are requested by offset as the list scrolls. Results
 * come back through observed ViewModel streams (page data, counts, page limit, filter options,
 * wireless flag) and through ClientListNavigator callbacks for errors and for delete or
 * reservation outcomes. Tab and picker handlers set the selection flags before loadClientList,
 * because every request reads them, and dispose mDisposable first so the previous poll stops.
 */
package com.android.netgeargenie.connectedclientslist

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.ScrollView

import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.aigestudio.wheelpicker.WheelPicker
import com.android.netgeargenie.R
import com.android.netgeargenie.appcontroller.AppController
import com.android.netgeargenie.connectedclientslist.ClientListModel.InfoBean
import com.android.netgeargenie.control.HeaderViewManager
import com.android.netgeargenie.iclasses.ChoiceDialogClickListener
import com.android.netgeargenie.iclasses.HeaderViewClickListener
import com.android.netgeargenie.notifications.notificationfiltering.Interfaces
import com.android.netgeargenie.pr.PrDhcpServersList
import com.android.netgeargenie.preference.SessionManager
import com.android.netgeargenie.utils.CommonCodeUtils
import com.android.netgeargenie.utils.CustomDialogUtils
import com.android.netgeargenie.utils.NetgearUtils
import com.android.netgeargenie.utils.rx.SchedulerProvider
import com.android.netgeargenie.view.BaseActivity
import com.android.netgeargenie.view.components.CustomButton
import com.android.netgeargenie.view.components.CustomTextView

import dagger.android.AndroidInjection

import io.reactivex.Observable
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import org.json.JSONArray
import org.json.JSONObject

/**
 * Activity that acts as its own click listener, list-adapter callback target, ViewModel navigator
 * and save-button listener, so all user and server events for the clients list meet here.
 */
class ClientsListScreen : BaseActivity(), ClientsListAdapter.OnItemClick,
        ClientsListAdapter.OnDeleteButtonClick, ClientListNavigator, View.OnClickListener,
        Interfaces.SaveButtonListener {

    /**
     * Tab containers and their underline indicators; the tab handlers recolour them so exactly one
     * underline is purple at a time.
     */
    private lateinit var connectedTabLayout: RelativeLayout
    private lateinit var disconnectedTabLayout: RelativeLayout
    private lateinit var connectedTabView: View
    private lateinit var disconnectedTabView: View
    /**
     * Underline of the static tab; staticClientsTab colours it purple, while the connected and
     * disconnected handlers clear it.
     */
    private lateinit var rightTabView: View
    /**
     * Log tag passed to NetgearUtils logging calls in this screen.
     */
    private val tag = ClientsListScreen::class.java.simpleName
    /**
     * Starts true, so the first load in initView requests connected clients; connectedClientsTab
     * sets it to true and the other tab handlers set it to false.
     */
    private var isConnectedClientsSelected = true
    /**
     * Set only by staticClientsTab and cleared by the other tab handlers; the PR request path and
     * loadPageData read it to pick the static variant.
     */
    private var isStaticClientsSelected = false
    // Adapter used to list the clients
    private var clientsListAdapter: ClientsListAdapter? = null
    // Layout manager of list
    private var linearLayoutManager: LinearLayoutManager? = null
    // Model for client list
    private var clientList = ArrayList<InfoBean>()
    // Method call to check load more clients
    private var isLoadMore = false
    // search text
    private var searchText = ""
    // Last position of client list
    private var lastVisibility = 0
    // Get list from offset
    private var offset = 0
    // Show or hide progress
    private var isNeedToShowProgress = true
    // Serial number
    private var serialNumber = ""
    // Page limit
    private var limit = 0
    // Device Level
    private var deviceLevel = ""
    // Get client filter
    private var clientFilter = "all"
    // Check Filter has is apply before it request
    private var isFilterApply = false
    // Number of pages requested while the wired data is fetched
    private var pageCount = 0
    // Done text view of the picker
    private lateinit var mTvDone: CustomTextView
    // List of ssid list
    private var ssidList = ArrayList<ClientFilterModel.DetailsBean.SsidListBean>()
    /**
     * Associated-AP and model filter options; setFilterDetails appends to these lists, and
     * buildFilterList reads the checked entries from them.
     */
    private var deviceList = ArrayList<ClientFilterModel.DetailsBean.DeviceListBean>()
    private var modelList = ArrayList<ClientFilterModel.DetailsBean.ModelListBean>()
    // [WheelPicker] wheelPicker
    private var wheelPicker: WheelPicker? = null
    // Client ViewModel object using dagger
    @Inject
    lateinit var clientsVM: ClientsListVM
    // Client count details
    private var countDetails: ClientCountModel.DetailsBean? = null
    // Variable to handle wireless to true
    private var isWirelessTrue = false
    // disposable for rx subscribe or dispose
    var mDisposable: Disposable? = null
    /**
     * Supplies the ui and newThread schedulers used by the polling observables, so ticks are
     * handled on the UI thread.
     */
    @Inject
    lateinit var scheduleProvider: SchedulerProvider
    /**
     * Holds the "fromOrbiDashboard" intent extra; comparing it with that literal switches on
     * dashboard polling, disables paging for connected clients and hides the filter icon.
     */
    private var isOrbiDashboard = ""
    // Index of the item selected on the picker
    private var pickerSelectedString = "0"
    // Items shown on the picker
    private var arrayDevice = ArrayList<String>()
    /**
     * Device id from the intent, sent with delete, reservation and DHCP-server requests and
     * forwarded to the client detail screen.
     */
    private var deviceId = ""
    /**
     * Set from the "WIFI" and "health" extras; either matching value makes the clear-disconnected
     * request send "0" instead of deviceId.
     */
    private var mstrWiFiFrom = ""
    private var mstrHealthFrom = ""
    /**
     * Device type from the intent; the value "PR" enables the static tab, the reservation bar and
     * PR polling, and hides the connection picker.
     */
    private var mstrDeviceType = ""
    /**
     * Device name from the intent, forwarded only to the DHCP servers screen.
     */
    private var strDeviceName = ""
    /**
     * Adapter for the model section of the filter dialog; setFilerAdaptor creates it again each
     * time the dialog opens.
     */
    private var modelAdaptor: ClientListFilterAdapter? = null
    // Adapter object for associated AP list
    private var assAPAdaptor: ClientListFilterAdapter? = null
    // Adapter object for SSID list
    private var ssidAdaptor: ClientListFilterAdapter? = null
    // Clients list view
    private lateinit var llClientListView: RelativeLayout
    // Layout bottom delete and help text view
    private lateinit var llBottomDelete: LinearLayout
    // Edittext for search
    private lateinit var mEtFilter: AppCompatEditText
    // Imageview for arrow down in filter picker
    private lateinit var mIvArrow: ImageView
    // Layout to open the connection type picker
    private lateinit var llConnectionType: LinearLayout
    // Layout holding the reserve button
    private lateinit var llReservationView: LinearLayout
    // Static tab layout
    private lateinit var mRlStaticTab: RelativeLayout
    // Listview for client list
    private lateinit var mLvClientList: RecyclerView
    // Progressbar for pagination
    private lateinit var mProgressBar: ProgressBar
    // Progressbar for page loading
    private lateinit var loadingProgress: ProgressBar
    // Picker view layout
    private lateinit var mRlPickerViewConnectionType: RelativeLayout
    // Cancel text view
    private lateinit var mTvCancel: CustomTextView
    // Connection set  text view
    private lateinit var mTvConnectionSet: CustomTextView
    // Delete button
    private lateinit var mBtnDelete: CustomButton
    // Dhcp servers button
    private lateinit var mBtnDhcpServers: CustomButton
    // Reserve Delete button
    private lateinit var mBtnReserve: CustomButton
    // Message shown when no client is found
    private lateinit var txtNoClient: CustomTextView
    /**
     * Tab labels that show "connected/disconnected/static (count)"; they are reset to "0" on
     * errors and filled from countDetails.
     */
    private lateinit var txtConnectedClient: CustomTextView
    private lateinit var txtDisConnectedClient: CustomTextView
    /**
     * Static tab label; it is visible only for PR devices (see initView), but its count is updated
     * in every path.
     */
    private lateinit var txtStaticTab: CustomTextView

    /**
     * [handleErrorMessage] resets the counts and progress and shows the error message
     */
    override fun handleErrorMessage(vararg args: Any) {
        // Counts are cleared before the dialog so stale numbers are not left on the tabs after a
        // failed request.
        txtConnectedClient.text = String.format(getString(R.string.connected_with_count), "0")
        txtDisConnectedClient.text = String.format(
                getString(R.string.disconnected_with_count),
                "0"
        )
        txtStaticTab.text = String.format(
                getString(R.string.static_with_count),
                "0"
        )
        // Clearing isLoadMore lets the next scroll or item click proceed; while it stays true,
        // onItemClick and scrollToBottom ignore input.
        isLoadMore = false
        mProgressBar.visibility = View.GONE
        loadingProgress.visibility = View.GONE
        // The generic error text is used whenever no non-empty message is taken from the
        // arguments.
        var strMessage = ""
        if (args.size > 1) {
            strMessage = args[0] as String
        }
        when {
            TextUtils.isEmpty(strMessage) -> strMessage =
                    resources.getString(R.string.some_error_occurred)
        }
        // A one-button alert with no title and no click listener; it only informs and triggers no
        // retry.
        CustomDialogUtils.customAlertDialogWithGradiantBtn(
                this,
                "",
                strMessage,
                resources.getString(R.string.ok),
                null,
                true
        )
    }

    // ----------------------------------------
    //  onActivityResult() method start here
    // ----------------------------------------

    /**
     * [onActivityResult] start new activity for block or unblock clients
     * @param mintRequestCode <Int> Request identifier to start activity
     * @param mintResultCode <Int> Requested activity result code like OK or CANCEL
     * @param mIntentData <Intent> Intent object
     * @return <Unit>
     */
    override fun onActivityResult(mintRequestCode: Int, mintResultCode: Int, mIntentData: Intent?) {
        // Request code 200 matches the startActivityForResult call in onItemClick, and
        // "mIntPosition" is the same key that onItemClick puts in the bundle.
        super.onActivityResult(mintRequestCode, mintResultCode, mIntentData)
        when {
            mintRequestCode == 200 && mintResultCode == Activity.RESULT_OK ->
                when {
                    mIntentData != null -> {
                        val intPosition = mIntentData.getIntExtra("mIntPosition", 0)
                        when {
                            // The returned position is checked against the list size so a position
                            // from an older list cannot throw; only allowOrBlock of that row is
                            // updated in place.
                            clientList.size > intPosition -> clientList[intPosition].allowOrBlock =
                                    mIntentData.getStringExtra("Allow_Block").toString()
                        }
                    }
                }
            else -> NetgearUtils.showErrorLog(
                    tag,
                    " Request Code : $mintRequestCode Result Code : $mintResultCode"
            )
        }
    }

    /**
     * Back closes the screen and also stops any running poll; onDestroy disposes again, which has
     * no effect on an already disposed subscription.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        if (mDisposable != null) {
            mDisposable!!.dispose()
        }
    }

    override fun onDestroy() {
        // Disposes the polling subscription so interval ticks stop firing requests after the
        // activity is gone.
        mDisposable?.dispose()
        super.onDestroy()
    }

    // --------------
    //  on Click
    // --------------
    override fun onClick(view: View?) {
        // Routes every registered view click here; the ids must match those bound in initView and
        // wired in setListener.
        when (view?.id) {
            R.id.connectedTab -> connectedClientsTab()
            R.id.disconnectedTab -> disconnectedClientsTab()
            R.id.mRlStaticTab -> staticClientsTab()
            R.id.mLlConnectionType -> showConnectionPickerView()
            // Cancel only hides the picker and resets the arrow, leaving pickerSelectedString and
            // the current filter unchanged.
            R.id.mTvCancel -> {
                mRlPickerViewConnectionType.visibility = View.GONE
                mIvArrow.setImageDrawable(
                        ContextCompat.getDrawable(this, R.drawable.arrow_black_down)
                )
            }
            R.id.mTvDone -> doneConnectionPickerView()
            // The three write actions run only when NetgearUtils.isWritable(this, true) returns
            // true; otherwise the click does nothing here.
            R.id.mBtnDelete -> when {
                NetgearUtils.isWritable(this, true) -> showDeleteDisconnectTagPopup()
            }
            R.id.mBtnDhcpServers -> when {
                NetgearUtils.isWritable(this, true) -> openDhcpServers()
            }
            R.id.mBtnReserve -> when {
                NetgearUtils.isWritable(this, true) ->
                    launchReservationActivity()
            }
        }
    }

    // -----------------------------
    //  onCreate() method start here
    // -----------------------------

    /**
     * [onCreate] is called to do initial creation of the activity.
     * This method binds all the views of this layout, according to the xml.
     * @param savedInstanceState <Bundle> Record of dialog's previous state
     * @return <Unit>
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // Dagger must inject clientsVM and scheduleProvider before super.onCreate and initView use
        // them.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.client_list_screen)
        // Get Intent extras & binds all the views according to xml
        getIntentExtra()
        initView()
        // Sets OnClickListener for views
        setListener()
        // Status bar color
        NetgearUtils.statusBarColor(this, true)
        // The header is set up after the extras so the filter icon can be shown or hidden based on
        // device type and dashboard origin.
        manageHeaderView()
        HeaderViewManager.getInstance().setProgressLoader(false, true)
    }

    /**
     * [onDeleteClick] used to make API call to delete connected client reservation.
     * @param mArrListOfSelectedConnectedClients<ArrayList<InfoBean>>
     * @return <Unit>
     */
    override fun onDeleteClick(mArrListOfSelectedConnectedClients: ArrayList<InfoBean>) {
        // The message names only the first selected client, so the list passed in must hold at
        // least one item or the index access throws.
        val alertMessageFormat = resources.getString(R.string.alert_delete_static_ip)
        val strMessage =
                String.format(alertMessageFormat, mArrListOfSelectedConnectedClients[0].clientName)
        CustomDialogUtils.showRemoveDeviceConfirmPopup(
                this,
                getString(R.string.warning),
                strMessage,
                getString(R.string.yes),
                getString(R.string.no),
                object : ChoiceDialogClickListener {
                    // Choosing "no" dismisses with no request; the reservation is deleted only on
                    // the positive button.
                    override fun onClickOfNegative() {
                    }

                    override fun onClickOfPositive() {
                        clientsVM.deleteStaticIpReservation(
                                deviceId,
                                mArrListOfSelectedConnectedClients
                        )
                    }
                }
        )
    }

    // --------------------------------------------------------
    //  Callback of "clear" request made to delete disconnected
    //  Client List starts here
    // --------------------------------------------------------

    /**
     * Shows the error message when deleting the disconnected clients fails
     * @param strMsg <String> Response error msg
     * @return <Unit>
     */
    override fun onDeleteDisconnectFailure(strMsg: String) {
        // Uses the server message when present, otherwise the generic error text.
        CustomDialogUtils.customAlertDialogWithGradiantBtn(
                this,
                "",
                if (TextUtils.isEmpty(strMsg)) resources.getString(R.string.some_error_occurred) else strMsg,
                resources.getString(R.string.ok),
                null,
                true
        )
    }

    /**
     * Finishes this activity once the disconnected clients are deleted
     * @return <Unit>
     */
    override fun onDeleteDisconnectTrueStatus() {
        // On a successful clear, the screen is left through onBackPressed, which also disposes any
        // poll.
        onBackPressed()
    }

    /**
     * Opens the client detail screen with the client, its row position and device info; request
     * code 200 lets onActivityResult write the allow/block result back into clientList.
     */
    override fun onItemClick(clientsDevice: InfoBean, position: Int) {
        // Clicks are ignored while a page load is in flight, so a position from a list that is
        // about to be replaced is not sent.
        if (!isLoadMore) {
            val mIntent = Intent(this, ClientDataScreen::class.java)
            val mBundle = Bundle()
            mBundle.putSerializable("clientList", clientsDevice)
            mBundle.putInt("mIntPosition", position)
            mBundle.putString("device_id", deviceId)
            mBundle.putString("deviceType", mstrDeviceType)
            mIntent.putExtra("bundle", mBundle)
            startActivityForResult(mIntent, 200)
        }
    }

    // --------------------
    //  KeyPress start here
    // --------------------
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // When the connection picker is open, back closes the picker and consumes the event
        // instead of leaving the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mRlPickerViewConnectionType.visibility == View.VISIBLE) {
                mRlPickerViewConnectionType.visibility = View.GONE
                return true
            }
            onBackPressed()
        }
        return false
    }
    // --------------
    //  On pause
    // --------------

    override fun onPause() {
        // Cancels queued HTTP requests tagged "generic_api_request_key" whenever the screen leaves
        // the foreground.
        cancelPendingRequests()
        super.onPause()
    }

    /**
     * Both dialog buttons close the screen, so after a successful action the user always returns
     * to the previous screen.
     */
    override fun onSuccessApi(strMsg: String) {
        CustomDialogUtils.customAlertDialogWithGradiantBtn(
                this@ClientsListScreen,
                "",
                strMsg,
                resources.getString(R.string.ok),
                object : ChoiceDialogClickListener {
                    override fun onClickOfNegative() {
                        onBackPressed()
                    }

                    override fun onClickOfPositive() {
                        onBackPressed()
                    }
                },
                true
        )
    }

    /**
     *  This is method is used to make an API call to Call Filter list Api from
     *  ViewModel class. It checks first for Internet connection.
     * @param
     * @return
     */
    private fun callFilterListApi() {
        // The filter options are fetched only when online; otherwise the shared popup is shown
        // with code 0, the same code every offline path in this screen uses.
        if (isOnline()) {
            clientsVM.callFilterItemsApi()
        } else {
            showPopupForSessionInvalidAndNoInternetAccess(0)
        }
    }

    /**
     * [loadClientList] requests the client list the way the opening screen needs it
     */
    private fun loadClientList() {
        // Each reload starts from the first page; pageCount 0 tells loadPageData that the next
        // page step is a normal offset + limit.
        offset = 0
        pageCount = 0
        when {
            // Dashboard origin takes priority over device type; only the remaining screens use the
            // single, non-polling request.
            isOrbiDashboard == "fromOrbiDashboard" -> startPollingWithInterval()
            mstrDeviceType == "PR" -> startPrPollingWithInterval()
            else -> callClientListApi()
        }
    }

    /**
     *  This is method is used to make an API call to Call client list Api from
     *  ViewModel class. It checks first for Internet connection.
     * @param
     * @return
     */
    private fun callClientListApi() {
        // Every branch requests offset 0. The first argument is the tab ("1" connected, "0"
        // disconnected), and status is "1" when all is selected or the picker's clientFilter
        // otherwise. Example: disconnected tab with "wireless" picked gives clientFilter "0" and
        // status "0".
        if (isOnline()) {
            loadingProgress.visibility = View.VISIBLE
            when {
                // A static-tab selection on a non-PR screen also falls into the disconnected
                // branch, but the static tab is hidden there by initView.
                isConnectedClientsSelected -> when {
                    clientsVM.isAllSelected -> // Get all the connected client and wired
                        clientsVM.callGetClientListAPI(
                                clientFilter = "1",
                                serialNumber = serialNumber,
                                offset = 0,
                                searchText = searchText,
                                filter = buildFilterList(),
                                status = "1",
                                isOrbiDashBoard = "",
                                mstrDeviceType = ""
                        )
                    else -> // Get filtered connected selected instead of "all"
                        clientsVM.callGetClientListAPI(
                                clientFilter = "1",
                                serialNumber = serialNumber,
                                offset = 0,
                                searchText = searchText,
                                filter = buildFilterList(),
                                status = clientFilter,
                                isOrbiDashBoard = "",
                                mstrDeviceType = ""
                        )
                }
                else -> // Get disconnected client List concat with wired
                    when {
                        clientsVM.isAllSelected -> // Get all the disconnected clients
                            clientsVM.callGetClientListAPI(
                                    clientFilter = "0",
                                    serialNumber = serialNumber,
                                    offset = 0,
                                    searchText = searchText,
                                    filter = buildFilterList(),
                                    status = "1",
                                    isOrbiDashBoard = "",
                                    mstrDeviceType = ""
                            )
                        else -> // Get filtered disconnected clients instead of "all"
                            clientsVM.callGetClientListAPI(
                                    clientFilter = "0",
                                    serialNumber = serialNumber,
                                    offset = 0,
                                    searchText = searchText,
                                    filter = buildFilterList(),
                                    status = clientFilter,
                                    isOrbiDashBoard = "",
                                    mstrDeviceType = ""
                            )
                    }

            }
        } else {
            // Clearing isLoadMore offline keeps scroll paging and item clicks usable after the
            // no-internet popup.
            isLoadMore = false
            showPopupForSessionInvalidAndNoInternetAccess(0)
        }
    }

    /**
     *  This is method is used to make an API call to Call
     *  extended client list Api from ViewModel class.
     *  [isOrbiDashBoard] is the key to check if the client count requests is for orbi dash board
     * @param
     * @return
     */
    private fun startPollingWithInterval() {
        // For connected clients this polls instead of requesting once: interval(0, 30s) fires
        // immediately and then every 30 seconds until mDisposable is disposed. The disconnected
        // branch makes a single request.
        if (isOnline()) {
            when {
                isConnectedClientsSelected -> {
                    NetgearUtils.showLog(tag, "startProgressPolling: $mDisposable")
                    // Reassigning mDisposable does not dispose an earlier subscription; the tab,
                    // picker, search and back handlers dispose it before reloading.
                    mDisposable = Observable.interval(0, 30, TimeUnit.SECONDS)
                            .observeOn(scheduleProvider.ui())
                            .subscribeOn(scheduleProvider.newThread())
                            .subscribe {
                                loadingProgress.visibility = View.VISIBLE
                                when {
                                    // Get All the connected wired & wireless on orbi dashboard
                                    clientsVM.isAllSelected -> {
                                        // With all selected, each tick sends two requests for
                                        // connected clients, one with status "1" and one with
                                        // status "0", both carrying the dashboard flag.
                                        clientsVM.callGetClientListAPI(
                                                clientFilter = "1",
                                                serialNumber = serialNumber,
                                                offset = 0,
                                                searchText = searchText,
                                                filter = buildFilterList(),
                                                status = "1",
                                                isOrbiDashBoard = isOrbiDashboard,
                                                mstrDeviceType = ""
                                        )
                                        clientsVM.callGetClientListAPI(
                                                clientFilter = "1",
                                                serialNumber = serialNumber,
                                                offset = 0,
                                                searchText = searchText,
                                                filter = buildFilterList(),
                                                status = "0",
                                                isOrbiDashBoard = isOrbiDashboard,
                                                mstrDeviceType = ""
                                        )
                                    }
                                    else ->
                                        clientsVM.callGetClientListAPI(
                                                clientFilter = "1",
                                                serialNumber = serialNumber,
                                                offset = 0,
                                                searchText = searchText,
                                                filter = buildFilterList(),
                                                status = clientFilter,
                                                isOrbiDashBoard = isOrbiDashboard,
                                                mstrDeviceType = ""
                                        )
                                }

                            }
                }
                else -> when {
                    // The disconnected branch runs once without polling and does not send the
                    // dashboard flag, unlike the connected branch.
                    clientsVM.isAllSelected ->
                        clientsVM.callGetClientListAPI(
                                clientFilter = "0",
                                serialNumber = serialNumber,
                                offset = 0,
                                searchText = searchText,
                                filter = buildFilterList(),
                                status = "1",
                                isOrbiDashBoard = "",
                                mstrDeviceType = ""
                        )
                    else ->
                        clientsVM.callGetClientListAPI(
                                clientFilter = "0",
                                serialNumber = serialNumber,
                                offset = 0,
                                searchText = searchText,
                                filter = buildFilterList(),
                                status = clientFilter,
                                isOrbiDashBoard = "",
                                mstrDeviceType = ""
                        )
                }
            }
        } else {
            isLoadMore = false
            showPopupForSessionInvalidAndNoInternetAccess(0)
        }
    }

    /**
     *  Requests the client list of a PR device; connected clients are polled every 30 seconds.
     * @param
     * @return
     */
    private fun startPrPollingWithInterval() {
        // Same polling pattern as startPollingWithInterval, but every request sends status "1" and
        // the device type. Only the connected tab polls every 30 seconds; the static tab ("2") and
        // the disconnected tab ("0") request once.
        if (isOnline()) {
            when {
                isConnectedClientsSelected -> {
                    NetgearUtils.showLog(tag, "startProgressPolling: $mDisposable")
                    mDisposable = Observable.interval(0, 30, TimeUnit.SECONDS)
                            .observeOn(scheduleProvider.ui())
                            .subscribeOn(scheduleProvider.newThread())
                            .subscribe {
                                loadingProgress.visibility = View.VISIBLE
                                clientsVM.callGetClientListAPI(
                                        clientFilter = "1",
                                        serialNumber = serialNumber,
                                        offset = 0,
                                        searchText = searchText,
                                        filter = buildFilterList(),
                                        status = "1",
                                        isOrbiDashBoard = isOrbiDashboard,
                                        mstrDeviceType = mstrDeviceType
                                )
                            }
                }
                isStaticClientsSelected ->
                    clientsVM.callGetClientListAPI(
                            clientFilter = "2",
                            serialNumber = serialNumber,
                            offset = 0,
                            searchText = searchText,
                            filter = buildFilterList(),
                            status = "1",
                            isOrbiDashBoard = isOrbiDashboard,
                            mstrDeviceType = mstrDeviceType
                    )
                else ->
                    clientsVM.callGetClientListAPI(
                            clientFilter = "0",
                            serialNumber = serialNumber,
                            offset = 0,
                            searchText = searchText,
                            filter = buildFilterList(),
                            status = "1",
                            isOrbiDashBoard = isOrbiDashboard,
                            mstrDeviceType = mstrDeviceType
                    )
            }
        } else {
            isLoadMore = false
            showPopupForSessionInvalidAndNoInternetAccess(0)
        }
    }

    /**
     * [cancelPendingRequests] Cancel pending http requests
     * @param
     * @return Unit
     */
    private fun cancelPendingRequests() {
        // The tag must match the one used when the requests were queued on AppController's queue,
        // or nothing is cancelled.
        AppController.getInstance().cancelPendingRequests("generic_api_request_key")
    }

    /*
    * this method handles delete reserve button enable or disable
     */
    private fun showReserveButton() {
        // The reserve/delete button is enabled only when the adapter holds at least one selected
        // client; the adapter must already exist, because the !! throws otherwise.
        mBtnReserve.isEnabled = !clientsListAdapter!!.arrayOfSelectedConnectedClient.isEmpty()
    }

    /**
     * A getter, so each access builds a new listener object; manageHeaderView reads it once when
     * the header is set up.
     */
    private val mainWheelViewListener: HeaderViewClickListener
        get() = object : HeaderViewClickListener {
            override fun onClickOfHeaderRightView() {
                when {
                    // PR devices and dashboard entries have no filter dialog, matching
                    // manageHeaderView, which hides the filter icon for these cases.
                    mstrDeviceType == "PR" || isOrbiDashboard == "fromOrbiDashboard" -> {
                    }
                    else ->
                        // To initialize the dialog to show Filter list
                        showDialogForFilterList()
                }
            }

            override fun onClickOfHeaderLeftView() {
                onBackPressed()
            }
        }

    private fun setEditTextListener() {
        // Search runs on the keyboard's Done action: the text is trimmed, any poll is disposed,
        // the list reloads from offset 0 and the counts are refreshed. Returning false leaves the
        // event unconsumed.
        mEtFilter.setOnEditorActionListener { v, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                when {
                    isOnline() -> {
                        searchText = v.text.toString().trim()
                        mDisposable?.dispose()
                        loadClientList()
                        callClientsCountApi()
                        NetgearUtils.keyboardDown(this)
                    }
                    else -> showNoInternetPopup()
                }
            }
            false
        }
    }

    /**
     * [manageHeaderView] Initializes header views
     * @param
     * @return Unit
     */
    private fun manageHeaderView() {
        HeaderViewManager.getInstance().initializeMultiTitleHeaderView(
                this,
                null,
                false,
                mainWheelViewListener
        )
        HeaderViewManager.getInstance().setHeading(
                true,
                getString(R.string.clients)
        )
        HeaderViewManager.getInstance().setSubHeading(
                true,
                
                SessionManager.getInstance(this).currentSelectedNetwork
        )
        // Displays Back arrow as left icon for header view
        HeaderViewManager.getInstance().setLeftSideHeaderView(
                true,
                false,
                R.drawable.back,
                ""
        )
        //  Business logic for filter data
        when {
            // The filter icon appears only for non-PR devices not opened from the orbi dashboard;
            // otherwise the right header view is hidden with icon 0.
            mstrDeviceType != "PR" && isOrbiDashboard != "fromOrbiDashboard" -> HeaderViewManager.getInstance().setRightSideHeaderView(
                    true,
                    false,
                    R.drawable.filter,
                    ""
            )
            else -> HeaderViewManager.getInstance().setRightSideHeaderView(
                    false,
                    false,
                    0,
                    ""
            )
        }
    }

    // -------------------------------------------------------------------
    //  Check whether there is client list present in listView or not,
    //  Otherwise set message by to specific message by check condition
    // -------------------------------------------------------------------

    /**
     * [updateMessage] manages the scenerio for filters or search
     * @param
     * @return Unit
     */
    private fun updateMessage() {
        // Picks the empty-list text: an active search wins, then the connected tab, and any other
        // tab gets the disconnected text.
        llBottomDelete.visibility = View.GONE
        val strNoClient = when {
            searchText.isNotEmpty() -> resources.getString(R.string.no_search_results_found)
            isConnectedClientsSelected -> resources.getString(R.string.no_connected_clients_available)
            else -> resources.getString(R.string.no_disconnected_clients_available)
        }
        txtNoClient.text = strNoClient
    }

    /**
     * [setListener] sets onClickListeners for views
     * @param
     * @return <Unit>
     */
    private fun setListener() {
        // To click on tabs
        connectedTabLayout.setOnClickListener(this)
        // Each view uses this activity as its listener, so onClick dispatches on the view id.
        disconnectedTabLayout.setOnClickListener(this)
        // For connection type
        llConnectionType.setOnClickListener(this)
        mRlStaticTab.setOnClickListener(this)
        // For picker popup view
        mTvCancel.setOnClickListener(this)
        mTvDone.setOnClickListener(this)
        // Reserver
        mBtnReserve.setOnClickListener(this)
        // Delete
        mBtnDelete.setOnClickListener(this)
        // Dhcp Servers
        mBtnDhcpServers.setOnClickListener(this)
        // Scroll to bottom
        mLvClientList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // Load-more is skipped for connected clients on the orbi dashboard, since polling
            // there always requests offset 0.
            override fun onScrolled(mRecyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(mRecyclerView, dx, dy)
                when {
                    isOrbiDashboard == "fromOrbiDashboard" &&
                            isConnectedClientsSelected ->
                        NetgearUtils.showLog(tag, "Nothing to do for load more.")
                    else -> {
                        // lastVisibility is captured once, at the first scroll. Example: 10 rows
                        // with row 6 last visible gives lastVisibility 6; 6 < 9, so reaching row 9
                        // calls scrollToBottom. A list that fully fits the screen never triggers
                        // load-more.
                        val findLastVisibleItemPosition = linearLayoutManager!!.findLastVisibleItemPosition()
                        when {
                            lastVisibility == 0 -> lastVisibility =
                                    findLastVisibleItemPosition
                        }
                        when {
                            lastVisibility < linearLayoutManager!!.itemCount - 1 -> when {
                                findLastVisibleItemPosition == linearLayoutManager!!.itemCount - 1 ->
                                    if (findLastVisibleItemPosition >= 1) {
                                        scrollToBottom()
                                    }
                            }
                        }
                    }
                }
            }
        })
        // The search listener is attached last, after all click and scroll listeners.
        setEditTextListener()
    }

    /**
     * [scrollToBottom] Method to check when scroll to bottom and load more is true, page offset is set to next offset and
     * progress started
     * @param
     * @return <Unit>
     */
    private fun scrollToBottom() {
        // Advances offset by the page limit from setDetails, only when the ViewModel reports more
        // data and no load is running. Example: limit 20 turns offset 0 into 20. isLoadMore stays
        // true until loadPageData clears it, which blocks duplicate requests while scrolling.
        if (isOnline()) {
            when {
                clientsVM.isLoadMoreRequired && !isLoadMore -> {
                    offset += limit
                    isNeedToShowProgress = false
                    isLoadMore = true
                    // Paging shows the small bottom progress bar and hides the full-screen loader.
                    loadingProgress.visibility = View.GONE
                    mProgressBar.visibility = View.VISIBLE
                    sendRequestOnScrollToBottom()
                }
            }
        } else {
            showPopupForSessionInvalidAndNoInternetAccess(0)
        }
    }

    /**
     * [showDeleteDisconnectTagPopup] Delete disconnected confirm alert  dialog box
     * @param
     * @return <Unit>
     */
    private fun showDeleteDisconnectTagPopup() {
        // A two-choice dialog; clearing happens only on the positive button, and the ViewModel
        // reports back through onDeleteDisconnectTrueStatus or onDeleteDisconnectFailure.
        CustomDialogUtils.customChoiceDialogWithCross(
                this,
                getString(R.string.delete_disconnected_client_title),
                getString(R.string.delete_disconnected_client_body),
                resources.getString(R.string.clear),
                resources.getString(R.string.do_not_clear),
                object : ChoiceDialogClickListener {
                    override fun onClickOfNegative() {}
                    override fun onClickOfPositive() {
                        when {
                            // Screens opened from the WIFI or health entry clear disconnected
                            // clients with id "0" instead of the device id.
                            mstrWiFiFrom == "WIFI" || mstrHealthFrom == "health" ->
                                clientsVM.callDeleteDisconnectedClient("0")
                            else -> clientsVM.callDeleteDisconnectedClient(deviceId)
                        }
                    }
                },
                true,
                false
        )
    }

    /**
     * [openDhcpServers] Open DhcpServers
     * @param
     * @return <Unit>
     */
    private fun openDhcpServers() {
        // Passes the device name and id to the DHCP servers screen; this launch does not wait for
        // a result.
        val intent = Intent(this, PrDhcpServersList::class.java)
        intent.putExtra("deviceName", strDeviceName)
        intent.putExtra("device_id", deviceId)
        startActivity(intent)
    }

    /**
     * [connectedClientsTab] connected Clients Tab
     * @param
     * @return <Unit>
     */
    private fun connectedClientsTab() {
        // The previous poll is disposed and the flags are set before loadClientList, because the
        // request path reads isConnectedClientsSelected and isStaticClientsSelected.
        llBottomDelete.visibility = View.GONE
        if (mDisposable != null) {
            mDisposable!!.dispose()
        }
        isWirelessTrue = false
        isStaticClientsSelected = false
        isConnectedClientsSelected = true
        // Request Wired API with 100 + pagecount+pagination.
        clientsVM.needToCallWiredAPIFor1PageLess = true
        loadClientList()
        callClientsCountApi()
        // Texview color changed
        txtConnectedClient.setTextColor(ContextCompat.getColor(this, R.color.medium_purple))
        txtDisConnectedClient.setTextColor(ContextCompat.getColor(this, R.color.mtou_text_color))
        txtStaticTab.setTextColor(ContextCompat.getColor(this, R.color.mtou_text_color))
        // Text clicked indicator
        connectedTabView.setBackgroundColor(
                ContextCompat.getColor(
                        this, R.color.medium_purple
                )
        )
        disconnectedTabView.setBackgroundColor(
                ContextCompat.getColor(
                        this, R.color.transparent
                )
        )
        rightTabView.setBackgroundColor(ContextCompat.getColor(this, R.color.transparent))
        // The shared reservation button reads "reserve" on the connected tab; loadPageData changes
        // it to "delete" on the static tab.
        mBtnReserve.setText(R.string.reserve)
        when {
            // The reservation bar shows only for PR devices, and its enabled state follows the
            // current selection.
            mstrDeviceType == "PR" -> {
                llReservationView.visibility = View.VISIBLE
                showReserveButton()
            }
            else -> llReservationView.visibility = View.GONE
        }
        // Tells the adapter which tab is showing.
        clientsListAdapter?.clickedTab = "connectedTab"
    }

    /**
     * [doneConnectionPickerView] show/hide picker view
     * @param
     * @return <Unit>
     */
    private fun doneConnectionPickerView() {
        // Applying a picker choice stops the poll, resets the wired-page flag and restarts from
        // offset 0.
        if (mDisposable != null) {
            mDisposable!!.dispose()
        }
        isWirelessTrue = false
        offset = 0
        clientsVM.needToCallWiredAPIFor1PageLess = true
        mRlPickerViewConnectionType.visibility = View.GONE
        mIvArrow.setImageDrawable(
                ContextCompat.getDrawable(
                        this,
                        R.drawable.arrow_black_down
                )
        )
        // Falls back to index 0 when the wheel is missing; the label changes only if picker
        // entries exist, so an empty array cannot be indexed.
        val index = wheelPicker?.currentItemPosition ?: 0
        when {
            arrayDevice.isNotEmpty() -> mTvConnectionSet.text = arrayDevice[index]
        }
        // Stored as a string so showConnectionPickerView can reopen the wheel at the applied
        // index.
        pickerSelectedString = "" + index
        updateCount()
        // applyFilterValue runs before loadClientList, because the request reads clientFilter and
        // isAllSelected.
        applyFilterValue(index)
        loadClientList()
        callClientsCountApi()
    }

    // ----------------------
    //    [updateCount]
    // ----------------------
    private fun updateCount() {
        // Connected
        txtConnectedClient.text = String.format(
                getString(R.string.connected_with_count),
                countDetails?.connected?.all
        )
        // Diconnected
        txtDisConnectedClient.text = String.format(
                getString(R.string.disconnected_with_count),
                countDetails?.disconnected?.all
        )
        // Static
        txtStaticTab.text = String.format(
                getString(R.string.static_with_count),
                countDetails?.staticClient
        )
    }

    /**
     * Rebuilds the picker entries from the counts. Entry order (all, wired, wireless) matches the
     * positions 0, 1, 2 that applyFilterValue maps; the static tab gets only the "all" entry.
     */
    private fun updatePickerArray() {
        // Picker Wheel view
        arrayDevice = ArrayList()
        // With counts present, the labels, picker and filter are filled from them; with null
        // counts, everything shows "0" and the filter is left unchanged.
        when (countDetails != null) {
            true -> {
                when {
                    isConnectedClientsSelected -> {
                        arrayDevice.add(
                                String.format(
                                        resources.getString(R.string.all_and_data),
                                        countDetails!!.connected!!.all
                                )
                        )
                        arrayDevice.add(
                                String.format(
                                        resources.getString(R.string.wired_and_data),
                                        countDetails!!.connected!!.wired
                                )
                        )
                        arrayDevice.add(
                                String.format(
                                        resources.getString(R.string.wireless_and_data),
                                        countDetails!!.connected!!.wireless
                                )
                        )
                        wheelPicker!!.data = arrayDevice
                    }
                    isStaticClientsSelected -> {
                        arrayDevice.add(
                                String.format(
                                        resources.getString(R.string.all_and_data),
                                        countDetails!!.staticClient
                                )
                        )
                        wheelPicker!!.data = arrayDevice
                    }
                    else -> {
                        arrayDevice.add(
                                String.format(
                                        resources.getString(R.string.all_and_data),
                                        countDetails!!.disconnected!!.all
                                )
                        )
                        arrayDevice.add(
                                String.format(
                                        resources.getString(R.string.wired_and_data),
                                        countDetails!!.disconnected!!.wired
                                )
                        )
                        arrayDevice.add(
                                String.format(
                                        resources.getString(R.string.wireless_and_data),
                                        countDetails!!.disconnected!!.wireless
                                )
                        )
                        wheelPicker!!.data = arrayDevice
                    }
                }
                // Text for selected display
                mTvConnectionSet.text = arrayDevice[wheelPicker!!.currentItemPosition]
                // Count updated
                txtConnectedClient.text = String.format(
                        getString(R.string.connected_with_count),
                        countDetails!!.connected!!.all
                )
                txtDisConnectedClient.text = String.format(
                        getString(R.string.disconnected_with_count),
                        countDetails!!.disconnected!!.all
                )
                txtStaticTab.text = String.format(
                        getString(R.string.static_with_count),
                        countDetails!!.staticClient
                )
                // The filter is reapplied from the wheel's current position, so clientFilter and
                // isAllSelected match the label just shown.
                applyFilterValue(wheelPicker!!.currentItemPosition)
            }
            else -> {
                // Count updated
                txtConnectedClient.text = String.format(getString(R.string.connected_with_count), "0")
                txtDisConnectedClient.text =
                        String.format(getString(R.string.disconnected_with_count), "0")
                txtStaticTab.text = String.format(getString(R.string.static_with_count), "0")
                // Three zero entries keep the picker positions valid even without counts.
                arrayDevice.add(String.format(resources.getString(R.string.all_and_data), "0"))
                arrayDevice.add(String.format(resources.getString(R.string.wired_and_data), "0"))
                arrayDevice.add(String.format(resources.getString(R.string.wireless_and_data), "0"))
                wheelPicker!!.data = arrayDevice
                // Text for selected display
                mTvConnectionSet.text = arrayDevice[wheelPicker!!.currentItemPosition]
            }
        }
    }

    /**
     * Appends to detailsBean.modelList a new model entry holding the model of deviceList[i]; it
     * changes the response passed in.
     */
    private fun addModel(
            detailsBean: ClientFilterModel.DetailsBean,
            i: Int
    ) {
        // deviceList is asserted non-null here; setFilterDetails calls this only after checking
        // that list is not empty.
        val modelBean = ClientFilterModel.DetailsBean.ModelListBean()
        modelBean.deviceModel = detailsBean.deviceList!![i].model
        detailsBean.modelList.add(modelBean)
    }

    // -------------------------------------------------------------------
    //   Fetch all the instances of view models related to this class
    // -------------------------------------------------------------------

    private fun observeViewModel() {
        // Connects each ViewModel stream to its handler. The !! on client details, page data and
        // filter details means a null emission throws instead of being ignored.
        clientsVM.errorPopupCode.observe(this) { errorCode ->
            showPopupForSessionInvalidAndNoInternetAccess(errorCode)
        }
        // Observable for count details instances of view models.
        clientsVM.clientCount.observe(this) { response -> setCountDetails(response = response) }
        // Observable for -->> getData() call for one page per page limit
        clientsVM.clientDetails.observe(this) { response -> setDetails(response = response!!) }

        // Observable for page pagination data fetched from server and logic to check wired API call is
        // required or not.
        clientsVM.clientListData.observe(this) { listdata ->
            loadPageData(listdata!!)
        }

        // Observable for get fiter list from server.
        clientsVM.clientFilterDetail.observe(this) { response -> setFilterDetails(response = response!!) }
        // Observable telling whether the wireless clients are requested.
        clientsVM.callWirelessAPIMLD.observe(this) { isAllNeededDevice ->
            putIsAllNeededDevice(isAllNeededDevice)
        }
    }


    /**
     * Save-button callback; it only refreshes whether the reserve/delete button is enabled.
     */
    override fun checkAndEnableDisableSaveButton() {
        showReserveButton()
    }

    /**
     * Scroll callback from Interfaces.SaveButtonListener; nothing here reacts to scroll position.
     */
    override fun onScrollChanged(
            scrollView: ScrollViewExt?,
            x: Int,
            y: Int,
            oldX: Int,
            oldY: Int
    ) {
    }

    /*
      this method shows the fetched page data and the views matching the selected tab
     */
    private fun loadPageData(listdata: List<InfoBean>) {
        // Any arriving page ends the load-more state and hides the bottom progress, even when
        // another page is requested right after.
        isLoadMore = false
        mProgressBar.visibility = View.GONE
        // The ViewModel's list replaces clientList and must be an ArrayList at runtime, or the
        // cast throws.
        clientList = listdata as ArrayList<InfoBean>
        clientsListAdapter!!.updateListData(clientList, mstrDeviceType)
        when {
            // Runs once per reload, since the flag is cleared here. With pageCount 0 and limit 20,
            // offset goes from 0 to 20 and pageCount becomes 1. When pageCount is 1, offset jumps
            // to 100.
            clientsVM.needToCallWiredAPIFor1PageLess -> {
                offset = when {
                    pageCount == 1 ->
                        100
                    else -> offset + limit
                }
                pageCount++
                clientsVM.needToCallWiredAPIFor1PageLess = false
                callNextPageApi()
            }
        }
        when {
            // An empty result hides the list and the reservation bar and shows the message picked
            // by updateMessage.
            clientsVM.showNoClientData -> {
                llClientListView.visibility = View.GONE
                txtNoClient.visibility = View.VISIBLE
                llReservationView.visibility = View.GONE
                updateMessage()
            }
            else -> {
                // The full-screen loader is hidden 800 ms after the data is shown.
                Handler().postDelayed({
                    loadingProgress.visibility = View.GONE
                }, 800)
                llClientListView.visibility = View.VISIBLE
                txtNoClient.visibility = View.GONE
                when {
                    // The bottom delete bar appears only on the disconnected tab; the static tab
                    // shows the reservation bar as a delete button.
                    isConnectedClientsSelected -> llBottomDelete.visibility = View.GONE
                    isStaticClientsSelected -> {
                        llBottomDelete.visibility = View.GONE
                        llReservationView.visibility = View.VISIBLE
                        mBtnReserve.setText(R.string.delete)
                        showReserveButton()
                    }
                    else -> {
                        llBottomDelete.visibility = View.VISIBLE
                        llReservationView.visibility = View.GONE
                    }
                }
            }
        }
    }

    /*
    send request for the next page when all clients are selected
     */
    private fun callNextPageApi() {
        // Only for all-selected lists and only when no load is running. It sets isLoadMore so item
        // clicks and scroll paging wait until loadPageData clears it.
        if (isOnline()) {
            if (!isLoadMore && clientsVM.isAllSelected) {
                isNeedToShowProgress = true
                isLoadMore = true
                loadingProgress.visibility = View.VISIBLE
                mProgressBar.visibility = View.GONE
                when {
                    // The tab chooses the clientFilter passed on: 1 for connected, 0 for
                    // disconnected.
                    isConnectedClientsSelected -> when {
                        // CALL CONNECTED WIRED & WIRELESS
                        clientsVM.isAllSelected -> sendRequestForPageAndStatus(1)
                    }
                    else -> when {
                        // CALL DISCONNECTED WIRED & WIRELESS
                        clientsVM.isAllSelected -> sendRequestForPageAndStatus(0)
                    }
                }
            }
        } else {
            showPopupForSessionInvalidAndNoInternetAccess(0)
        }
    }

    /*
    send request on scroll to bottom
     */
    private fun sendRequestOnScrollToBottom() {
        // Called after scrollToBottom has advanced offset. All-selected lists go through
        // sendRequestForPageAndStatus; filtered lists send the picker's clientFilter as status.
        when {
            isConnectedClientsSelected -> when {
                // CALL CONNECTED WIRED & WIRELESS
                clientsVM.isAllSelected -> sendRequestForPageAndStatus(1)
                else -> clientsVM.fetchNextPageData(
                        clientFilter = "1",
                        serialNumber = serialNumber,
                        offsetVal = offset,
                        strSearchKey = searchText,
                        jsonObject = buildFilterList(),
                        status = clientFilter,
                        isOrbiDashBoard = "",
                        mstrDeviceType = mstrDeviceType
                )
            }
            else -> when {
                // CALL DISCONNECTED WIRED & WIRELESS
                clientsVM.isAllSelected -> sendRequestForPageAndStatus(0)
                else -> clientsVM.fetchNextPageData(
                        clientFilter = "0",
                        serialNumber = serialNumber,
                        offsetVal = offset,
                        strSearchKey = searchText,
                        jsonObject = buildFilterList(),
                        status = clientFilter,
                        isOrbiDashBoard = "",
                        mstrDeviceType = mstrDeviceType
                )
            }
        }
    }

    /*
    send request for page and status
     */
    private fun sendRequestForPageAndStatus(status: Int) {
        // The status argument becomes clientFilter (1 connected, 0 disconnected), and
        // isWirelessTrue picks the request status: true sends "0", false sends "1". Example:
        // disconnected tab with wireless flagged gives clientFilter "0" and status "0".
        when {
            isWirelessTrue ->
                clientsVM.fetchNextPageData(
                        clientFilter = "$status",
                        serialNumber = serialNumber,
                        offsetVal = offset,
                        strSearchKey = searchText,
                        jsonObject = buildFilterList(),
                        status = "0",
                        isOrbiDashBoard = "",
                        mstrDeviceType = mstrDeviceType
                )
            else ->
                clientsVM.fetchNextPageData(
                        clientFilter = "$status",
                        serialNumber = serialNumber,
                        offsetVal = offset,
                        strSearchKey = searchText,
                        jsonObject = buildFilterList(),
                        status = "1",
                        isOrbiDashBoard = "",
                        mstrDeviceType = mstrDeviceType
                )
        }
    }

    /**
     *  This is method is used to call client count APIs from ViewModel class.
     * @param
     * @return
     */
    private fun callClientsCountApi() {
        // Counts are always requested for "all" client types, because updatePickerArray needs
        // connected, disconnected and static counts together.
        clientsVM.callClientsCountApi(strSerialNo = serialNumber, strClientType = "all")
    }

    /**
     * Reacts to the ViewModel's wireless flag: it stores the flag, restarts at offset 0 and
     * requests the first page with the matching status. A null value throws.
     */
    private fun putIsAllNeededDevice(isAllNeededDevice: Boolean?) {
        isWirelessTrue = isAllNeededDevice!!
        offset = 0
        if (isConnectedClientsSelected) {
            sendRequestForPageAndStatus(1)
        } else {
            sendRequestForPageAndStatus(0)
        }
    }

    /**
     * [setDetails] sets the page limit of the client list
     * @param response ClientListModel.DetailsBean Object
     * @return
     *
     */
    private fun setDetails(response: ClientListModel.DetailsBean) {
        // Page size used by scrollToBottom and loadPageData to step offset; it stays 0 until the
        // first details response arrives.
        this.limit = response.clientPageLimit
    }

    /**
     * [setCountDetails] saves the client count details and updates the picker
     * @param response ClientCountModel.DetailsBean Object
     * @return
     *
     */
    private fun setCountDetails(response: ClientCountModel.DetailsBean?) {
        // A null response is stored as null, so updatePickerArray takes its zero-count path.
        countDetails = response
        updatePickerArray()
    }

    /**
     * [applyFilterValue] set the client filter value according to picker selection
     * Filter client value
     * @param selectedPosition  Selected postion
     * @return
     *
     */
    private fun applyFilterValue(selectedPosition: Int) {
        // Maps wheel positions to filters: 1 gives clientFilter "1" (wired), 2 gives "0"
        // (wireless), and any other position gives "all", with isAllSelected true only in that
        // last case.
        when (selectedPosition) {
            1 -> {
                clientFilter = "1"
                // Selected wired
                clientsVM.isAllSelected = false
            }
            2 -> {
                clientFilter = "0"
                // Selected wireless
                clientsVM.isAllSelected = false
            }
            else -> {
                clientFilter = "all"
                // Selected all
                clientsVM.isAllSelected = true
            }
        }
    }

    /**
     * [setFilterDetails] Save filter data.
     * @param response filter details from the server
     * @return
     */
    private fun setFilterDetails(response: ClientFilterModel.DetailsBean) {
        // Appends to the options already held; the !! throws if the response has no SSID or device
        // list.
        ssidList.addAll(response.ssidList!!)
        deviceList.addAll(response.deviceList!!)
        when {
            !response.deviceList.isNullOrEmpty() -> {
                // Adds each device's model to the response's model list unless an entry with the
                // same deviceModel already exists. Example: device models A, A, B with an empty
                // list give [A, B]: the first A is added through the empty-list branch, the second
                // is found, and B is added.
                for (index in 0 until response.deviceList!!.size) {
                    when {
                        !response.modelList.isEmpty() -> {
                            var isModelAvail = 0
                            for (modelIndex in 0 until response.modelList.size) {
                                when {
                                    response.modelList[modelIndex].deviceModel == response.deviceList!![index].model!! -> isModelAvail =
                                            1
                                }
                            }
                            when {
                                isModelAvail == 0 -> addModel(response, index)
                            }
                        }
                        else -> addModel(response, index)
                    }
                }
            }
        }
        // The model options are copied only after the response's modelList has been completed with
        // device models.
        modelList.addAll(response.modelList)

    }

    /**
     * [buildFilterList] Build new filter list
     * @param
     * @return
     */
    private fun buildFilterList(): JSONObject {
        // Gives an empty object until the filter dialog's Apply sets isFilterApply; from then on,
        // every request carries the three arrays of checked options.
        val mJsonObject = JSONObject()
        when {
            isFilterApply -> {
                putDeviceList(mJsonObject)
                putSsidList(mJsonObject)
                putModelList(mJsonObject)
            }
        }
        return mJsonObject
    }

    /**
     * [putSsidList] Adding filter list while call Get client API.
     * @param mJsonObject <JSONObject>
     * @return Unit
     */
    private fun putSsidList(mJsonObject: JSONObject) {
        val mJsonArray = JSONArray()
        for (index in 0 until ssidList.size) {
            when {
                ssidList[index].isSSIDChecked -> {
                    // SSIDs are sent by _id, devices by deviceName and models by deviceModel;
                    // unchecked entries are left out, so an array may be empty.
                    mJsonArray.put(ssidList[index]._id)
                }
            }
        }
        mJsonObject.put("ssidList", mJsonArray)
    }

    /**
     * [putModelList] Adding filter list while call Get client API.
     * @param mJsonObject <JSONObject>
     * @return Unit
     */
    private fun putModelList(mJsonObject: JSONObject) {
        val mJsonArray = JSONArray()
        for (index in 0 until modelList.size) {
            when {
                modelList[index].isModelChecked -> mJsonArray.put(modelList[index].deviceModel)
            }
        }
        mJsonObject.put("modelList", mJsonArray)
    }

    /**
     * [putDeviceList] Adding filter list while call Get client API.
     * @param mJsonObject <JSONObject>
     * @return Unit
     */
    private fun putDeviceList(mJsonObject: JSONObject) {
        val mJsonArray = JSONArray()
        for (index in 0 until deviceList.size) {
            when {
                deviceList[index].isDeviceChecked ->
                    mJsonArray.put(deviceList[index].deviceName)

            }
        }
        mJsonObject.put("deviceList", mJsonArray)
    }

    // ----------------------------------------
    //  getIntentExtra() method start here
    // ----------------------------------------

    /**
     * [getIntentExtra] Receives the intent object sent by the start activity
     * process.
     * @param
     * @return <Unit>
     */
    private fun getIntentExtra() {
        // Each field keeps its default unless its extra is present, so screens that omit an extra
        // get the empty-string or initial value.
        val intent = intent
        when {
            intent != null -> {
                when {
                    intent.hasExtra("serialNo") -> serialNumber = intent.getStringExtra(
                            "serialNo"
                    ) as String
                }
                when {
                    intent.hasExtra("deviceLevel") -> deviceLevel = intent.getStringExtra(
                            "deviceLevel"
                    ) as String
                }
                when {
                    intent.hasExtra("fromOrbiDashboard") -> isOrbiDashboard = intent.getStringExtra(
                            "fromOrbiDashboard"
                    ) as String
                }
                when {
                    intent.hasExtra("deviceId") -> deviceId = intent.getStringExtra("deviceId") as String
                }
                when {
                    intent.hasExtra("WIFI") -> mstrWiFiFrom = intent.getStringExtra("WIFI") as String
                }
                when {
                    intent.hasExtra("health") -> mstrHealthFrom = intent.getStringExtra("health") as String
                }
                when {
                    intent.hasExtra("deviceType") -> mstrDeviceType =
                            intent.getStringExtra("deviceType") as String
                }
                when {
                    intent.hasExtra("deviceName") -> strDeviceName =
                            intent.getStringExtra("deviceName") as String
                }
            }
        }
    }

    /**
     * [launchReservationActivity] Reserves the selected clients, or deletes their
     * reservation on the static tab
     * @param
     * @return <Unit>
     */
    private fun launchReservationActivity() {
        // The static tab deletes the reservations of the selected clients; the other tabs reserve
        // them. Both use the adapter's current selection.
        if (isStaticClientsSelected) {
            clientsVM.deleteStaticIpReservation(
                    deviceId,
                    clientsListAdapter!!.arrayOfSelectedConnectedClient
            )
        } else {
            clientsVM.setStaticIpReservationDevice(
                    deviceId = deviceId,
                    arrayOfSelectedConnectedClient = clientsListAdapter!!.arrayOfSelectedConnectedClient
            )
        }
    }

    // ---------------------------------------------
    //    Update static count click on static tab
    // ---------------------------------------------

    /**
     * [staticClientsTab] static Clients Tab
     * @param
     * @return <Unit>
     */
    private fun staticClientsTab() {
        // Same order as the other tabs: dispose the poll, set the flags, then reload, so the PR
        // path requests clientFilter "2".
        if (mDisposable != null) {
            mDisposable!!.dispose()
        }
        isWirelessTrue = false
        isConnectedClientsSelected = false
        isStaticClientsSelected = true
        clientsVM.needToCallWiredAPIFor1PageLess = true
        loadClientList()
        callClientsCountApi()
        // Text Color changed
        txtConnectedClient.setTextColor(ContextCompat.getColor(this, R.color.mtou_text_color))
        txtDisConnectedClient.setTextColor(ContextCompat.getColor(this, R.color.mtou_text_color))
        txtStaticTab.setTextColor(ContextCompat.getColor(this, R.color.medium_purple))
        // Text clicked indicator
        connectedTabView.setBackgroundColor(ContextCompat.getColor(this, R.color.transparent))
        disconnectedTabView.setBackgroundColor(ContextCompat.getColor(this, R.color.transparent))
        // The static tab's underline is rightTabView, coloured here and cleared by the other tab
        // handlers.
        rightTabView.setBackgroundColor(ContextCompat.getColor(this, R.color.medium_purple))
        clientsListAdapter?.clickedTab = "staticTab"
    }

    // -----------------------------------------------------
    //    Switch to the disconnected tab
    // -----------------------------------------------------

    /**
     * [disconnectedClientsTab] disconnected Clients Tab
     * @param
     * @return <Unit>
     */
    private fun disconnectedClientsTab() {
        // Clears both selection flags, so every request path takes its disconnected branch.
        if (mDisposable != null) {
            mDisposable!!.dispose()
        }
        isWirelessTrue = false
        isConnectedClientsSelected = false
        isStaticClientsSelected = false
        clientsVM.needToCallWiredAPIFor1PageLess = true
        loadClientList()
        callClientsCountApi()
        // Text Color changed
        txtConnectedClient.setTextColor(ContextCompat.getColor(this, R.color.mtou_text_color))
        txtStaticTab.setTextColor(ContextCompat.getColor(this, R.color.mtou_text_color))
        txtDisConnectedClient.setTextColor(ContextCompat.getColor(this, R.color.medium_purple))
        // Text clicked indicator
        connectedTabView.setBackgroundColor(ContextCompat.getColor(this, R.color.transparent))
        rightTabView.setBackgroundColor(ContextCompat.getColor(this, R.color.transparent))
        disconnectedTabView.setBackgroundColor(ContextCompat.getColor(this, R.color.medium_purple))
        clientsListAdapter?.clickedTab = "disconnectedTab"
    }

    // ------------------------------------------------------------
    //    Show picker dialog box with wheel layout with selection
    // ------------------------------------------------------------

    /**
     * [showConnectionPickerView] show picker view
     * @param
     * @return <Unit>
     */
    private fun showConnectionPickerView() {
        // Reopens the wheel at the index last applied in doneConnectionPickerView, not at an index
        // left by a cancelled pick.
        wheelPicker!!.setSelectedItemPosition(NetgearUtils.convertStringToInt(pickerSelectedString))
        mRlPickerViewConnectionType.visibility = View.VISIBLE
        mIvArrow.setImageDrawable(
                ContextCompat.getDrawable(
                        this,
                        R.drawable.arrow_black_up
                )
        )
    }

    /**
     * [initView] binds all the views, according to the XML using ID's
     * @param
     * @return <Unit>
     */
    private fun initView() {
        // The navigator is set first so ViewModel callbacks from the requests below reach this
        // activity.
        clientsVM.navigator = this
        connectedTabLayout = findViewById(R.id.connectedTab)
        disconnectedTabLayout = findViewById(R.id.disconnectedTab)
        connectedTabView = findViewById(R.id.tabIndLeft)
        disconnectedTabView = findViewById(R.id.tabIndRight)
        rightTabView = findViewById(R.id.rightTabView)
        llClientListView = findViewById(R.id.llClientListView)
        llBottomDelete = findViewById(R.id.ll_bottom_delete)
        loadingProgress = findViewById(R.id.loadingProgress)
        mBtnDelete = findViewById(R.id.mBtnDelete)
        mBtnDhcpServers = findViewById(R.id.mBtnDhcpServers)
        mBtnReserve = findViewById(R.id.mBtnReserve)
        mEtFilter = findViewById(R.id.mEtFilter)
        mIvArrow = findViewById(R.id.mIvArrow)
        llConnectionType = findViewById(R.id.mLlConnectionType)
        llReservationView = findViewById(R.id.mLlReservationView)
        mLvClientList = findViewById(R.id.mLvClientList)
        mProgressBar = findViewById(R.id.mProgressBar)
        mRlPickerViewConnectionType = findViewById(R.id.mRlPickerViewConnectionType)
        mRlStaticTab = findViewById(R.id.mRlStaticTab)
        mTvCancel = findViewById(R.id.mTvCancel)
        mTvConnectionSet = findViewById(R.id.mTvConnectionSet)
        mTvDone = findViewById(R.id.mTvDone)
        txtNoClient = findViewById(R.id.noClientFound)
        txtConnectedClient = findViewById(R.id.txtConnected)
        txtDisConnectedClient = findViewById(R.id.txtDisconnected)
        txtStaticTab = findViewById(R.id.txtStaticTab)
        // Observes ViewModel from activity.
        observeViewModel()
        when {
            // isNeedToShowProgress starts true, so the blocking dialog shows on first open.
            isNeedToShowProgress -> NetgearUtils.showProgressDialog(
                    this,
                    resources.getString(R.string.please_wait),
                    false
            )
        }
        // first time data will be set here
        loadClientList()
        callClientsCountApi()
        callFilterListApi()
        // Create Layout manager and list initialization with adapter
        linearLayoutManager = LinearLayoutManager(this)
        mLvClientList.layoutManager = linearLayoutManager
        // The adapter starts with the current clientList; loadPageData later replaces its data
        // through updateListData.
        clientsListAdapter = ClientsListAdapter(this, clientList, this, this, this)
        // Set adapter to clients list view
        mLvClientList.adapter = clientsListAdapter
        CommonCodeUtils.setColorFilter(
                mProgressBar.indeterminateDrawable,
                ContextCompat.getColor(this, R.color.tealish_Green)
        )
        CommonCodeUtils.setColorFilter(
                loadingProgress.indeterminateDrawable,
                ContextCompat.getColor(this, R.color.tealish_Green)
        )
        // WheelPicker
        val pickerView = findViewById<View>(R.id.connectionTypeView)
        // The wheel lives inside the included picker layout, so it is looked up from that view.
        wheelPicker = pickerView.findViewById(R.id.main_wheel_center)
        // -------------------SHOW AND HIDE VIEW------------------------
        llReservationView = findViewById(R.id.mLlReservationView)
        // PR devices get the reservation bar and static tab but no connection picker; other
        // devices get the reverse.
        when {
            mstrDeviceType == "PR" -> {
                llReservationView.visibility = View.VISIBLE
                llConnectionType.visibility = View.GONE
                mRlStaticTab.visibility = View.VISIBLE
                showReserveButton()
            }
            else -> {
                llReservationView.visibility = View.GONE
                llConnectionType.visibility = View.VISIBLE
                mRlStaticTab.visibility = View.GONE
            }
        }
    }

    /**
     * [showDialogForFilterList] Show filter dialog with associated AP, SSID and model lists
     * @param
     * @return <Unit>
     */
    private fun showDialogForFilterList() {
        // Builds a new dialog on each open with fresh views and adapters over the shared option
        // lists; any exception is logged and no dialog is shown.
        try {
            val dialog = Dialog(this)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            val inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val view = inflater.inflate(R.layout.client_list_filter, null, false)
            // The dialog can be closed only with its close or apply buttons.
            dialog.setCanceledOnTouchOutside(false)
            dialog.setContentView(view)
            dialog.setCancelable(false)
            val mBtnClose: ImageView = view.findViewById(R.id.mBtnClose)
            val mBtnApply: CustomButton = view.findViewById(R.id.mBtnApply)
            val mAssApRecyclerview: RecyclerView = view.findViewById(R.id.mLvAssAP)
            val mSsidList: RecyclerView = view.findViewById(R.id.mLvSSID)
            val recyclerviewModel: RecyclerView = view.findViewById(R.id.mLvModel)
            val scrollView: ScrollView = view.findViewById(R.id.scrollView)
            val llBottom: LinearLayout = view.findViewById(R.id.llBottom)
            val txtAssignedAP: CustomTextView = view.findViewById(R.id.txtAssAP)
            val txtSsid: CustomTextView = view.findViewById(R.id.txtSSID)
            val txtModel: CustomTextView = view.findViewById(R.id.txtModel)
            val txtNoFilter: CustomTextView = view.findViewById(R.id.txtNoFilter)
            val ssidView: View = view.findViewById(R.id.ssidView)
            val assAPView: View = view.findViewById(R.id.assAPView)
            // The no-filter message replaces the lists only when both the AP and SSID options are
            // empty.
            noFilterAvailableVisibility(scrollView, llBottom, txtNoFilter)
            assAPVisibility(txtAssignedAP, mAssApRecyclerview, assAPView)
            ssidVisibility(txtSsid, mSsidList, ssidView)
            modelVisibility(txtModel, recyclerviewModel, ssidView)
            setFilerAdaptor(mAssApRecyclerview, mSsidList, recyclerviewModel)
            mBtnClose.setOnClickListener { dialog.dismiss() }
            // Apply the selected filters and reload the list
            mBtnApply.setOnClickListener {
                // Setting isFilterApply makes buildFilterList include the checked options in every
                // later request, including the reload started here.
                isFilterApply = true
                buildFilterList()
                loadClientList()
                dialog.dismiss()
            }
            // The dialog is shown only if it is not already showing and the activity is not
            // finishing.
            if (!dialog.isShowing && !isFinishing) {
                dialog.show()
            }
        } catch (e: Exception) {
            NetgearUtils.showLog(tag, "print exception dialog: " + e.message)
        }
    }

    /**
     * [setFilerAdaptor] [showDialogForFilterList] sets the adapters of the filter lists
     * @param
     * @return <Unit>
     */
    private fun setFilerAdaptor(
            mAssApRecyclerview: RecyclerView,
            mSsidList: RecyclerView,
            recyclerviewModel: RecyclerView
    ) {
        // All three adapters receive the same three option lists and differ only in their last
        // argument; buildFilterList later reads the checked flags from those same list objects.
        mAssApRecyclerview.layoutManager = LinearLayoutManager(this)
        assAPAdaptor = ClientListFilterAdapter(this, deviceList, ssidList, modelList, "1")
        mAssApRecyclerview.adapter = assAPAdaptor
        // List view for ssid list
        mSsidList.layoutManager = LinearLayoutManager(this)
        ssidAdaptor = ClientListFilterAdapter(this, deviceList, ssidList, modelList, "2")
        mSsidList.adapter = ssidAdaptor
        // list view for device types list
        recyclerviewModel.layoutManager = LinearLayoutManager(this)
        modelAdaptor = ClientListFilterAdapter(this, deviceList, ssidList, modelList, "3")
        recyclerviewModel.adapter = modelAdaptor
    }

    /**
     * [assAPVisibility] [showDialogForFilterList] updates assAP visibility
     * @param
     * @return <Unit>
     */
    private fun assAPVisibility(
            txtAssignedAP: CustomTextView,
            mAssApRecyclerview: RecyclerView,
            assAPView: View
    ) {
        when {
            // The associated-AP section is hidden when there are no devices or when the
            // deviceLevel extra equals "deviceLevel".
            deviceList.isEmpty() || deviceLevel == "deviceLevel" -> {
                mAssApRecyclerview.visibility = View.GONE
                txtAssignedAP.visibility = View.GONE
                assAPView.visibility = View.GONE
            }
            else -> {
                mAssApRecyclerview.visibility = View.VISIBLE
                txtAssignedAP.visibility = View.VISIBLE
                assAPView.visibility = View.VISIBLE
            }
        }
    }

    /**
     * [modelVisibility] [showDialogForFilterList] updates model visibility
     * @param
     * @return <Unit>
     */
    private fun modelVisibility(
            txtModel: CustomTextView,
            recyclerviewModel: RecyclerView,
            ssidView: View
    ) {
        when {
            // The model section is hidden under the same rules as the AP section, but based on
            // modelList.
            modelList.isEmpty() || deviceLevel == "deviceLevel" -> {
                recyclerviewModel.visibility = View.GONE
                txtModel.visibility = View.GONE
                ssidView.visibility = View.GONE
            }
            else -> {
                recyclerviewModel.visibility = View.VISIBLE
                txtModel.visibility = View.VISIBLE
                ssidView.visibility = View.VISIBLE
            }
        }
    }

    /**
     * [noFilterAvailableVisibility] [showDialogForFilterList] updates no filter available visibility
     * @param
     * @return <Unit>
     */
    private fun noFilterAvailableVisibility(
            scrollView: ScrollView,
            llBottom: LinearLayout,
            txtNoFilter: CustomTextView
    ) {
        when {
            // With no AP and no SSID options, the bottom bar is made INVISIBLE, which keeps its
            // space, while the scroll view is removed.
            deviceList.isEmpty() && ssidList.isEmpty() -> {
                scrollView.visibility = View.GONE
                llBottom.visibility = View.INVISIBLE
                txtNoFilter.visibility = View.VISIBLE
            }
            else -> {
                scrollView.visibility = View.VISIBLE
                llBottom.visibility = View.VISIBLE
                txtNoFilter.visibility = View.GONE
            }
        }
    }

    /**
     * [ssidVisibility] [showDialogForFilterList] updates ssid visibility
     * @param
     * @return <Unit>
     */
    private fun ssidVisibility(
            txtSsid: CustomTextView,
            mSsidList: RecyclerView,
            ssidView: View
    ) {
        when {
            // The SSID section depends only on whether SSID options exist, not on deviceLevel.
            ssidList.isEmpty() -> {
                mSsidList.visibility = View.GONE
                txtSsid.visibility = View.GONE
                ssidView.visibility = View.GONE
            }
            else -> {
                mSsidList.visibility = View.VISIBLE
                txtSsid.visibility = View.VISIBLE
                ssidView.visibility = View.VISIBLE
            }
        }
    }

}

/*
 * Shows one client's roaming history as two tables side by side, with paging on scroll, a text
 * search and a device/model filter dialog. onCreate reads the intent extras, then initViews
 * registers observers on the injected ClientsListVM and asks it for the first page and for the
 * filter items. Results come back only through those observers: page data goes to
 * onRoamingDataLoaded, which renders the tables; the page size sets pageLimit; filter details fill
 * the two filter lists. Reaching the bottom of the scroll view requests the next page at
 * pageOffset + pageLimit. A search, an applied filter or a column-header sort rebuilds both tables
 * from roamingEntries.
 */
package com.android.netgeargenie.connectedclientslist

import android.app.Dialog
import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TableLayout
import android.widget.TableRow
import android.widget.TextView
import android.widget.TextView.OnEditorActionListener
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.netgeargenie.R
import com.android.netgeargenie.appcontroller.AppController
import com.android.netgeargenie.control.HeaderViewManager
import com.android.netgeargenie.iclasses.HeaderViewClickListener
import com.android.netgeargenie.utils.CommonCodeUtils
import com.android.netgeargenie.utils.CommonCodeUtils.openRSSIInfoDialog
import com.android.netgeargenie.utils.CustomDialogUtils.customAlertDialogWithGradiantBtn
import com.android.netgeargenie.utils.NetgearUtils.convertDpToPixel
import com.android.netgeargenie.utils.NetgearUtils.convertTimeStampToDate
import com.android.netgeargenie.utils.NetgearUtils.getFormattedMacAddress
import com.android.netgeargenie.utils.NetgearUtils.keyboardDown
import com.android.netgeargenie.utils.NetgearUtils.setUpDurationTime
import com.android.netgeargenie.utils.NetgearUtils.showLog
import com.android.netgeargenie.utils.NetgearUtils.statusBarColor
import com.android.netgeargenie.view.BaseActivity
import com.android.netgeargenie.view.components.CustomButton
import com.android.netgeargenie.view.components.CustomTextView
import dagger.android.AndroidInjection
import javax.inject.Inject
import org.json.JSONArray
import org.json.JSONObject

/**
 * Acts as the navigator for ClientsListVM, which reports errors through handleErrorMessage, and as
 * the scroll listener for verticalScrollView through onScrollChanged.
 */
class ClientRoamingHistoryScreen : BaseActivity(), ClientListNavigator {
    /**
     * Holds only the device-name column. The other columns go in othersTable, and the two tables
     * get one row and one separator per entry, so row i in each describes the same entry.
     */
    private var associatedApTable: TableLayout? = null
    private var othersTable: TableLayout? = null
    /**
     * The data row that the add*Cell helpers append to; populateRows replaces it with a new row
     * for each entry.
     */
    private var currentRow: TableRow? = null
    /**
     * Created again on every buildTableHeaders call, because renderTable removes every view from
     * both tables first.
     */
    private var headerRow: TableRow? = null
    private var associatedHeaderRow: TableRow? = null
    private var typeface: Typeface? = null
    /**
     * True while a next-page request is in flight. It stops repeated bottom-of-scroll events from
     * sending duplicate requests, and tells handleErrorMessage to roll pageOffset back.
     */
    private var isLoadingMore = false
    /**
     * Offset of the most recently requested page. When it is 0, onRoamingDataLoaded replaces
     * roamingEntries instead of appending to them.
     */
    private var pageOffset = 0
    /**
     * Set from crhDetails. It stays 0 until those details arrive, so a load-more before then
     * requests offset 0 again and the result replaces the list.
     */
    private var pageLimit = 0
    private var filterAdapter1: ClientRoamingFilterAdapter? = null

    /**
     *Relative layout to display roaming history list
     */
    private lateinit var dataView: RelativeLayout

    @Inject
    internal lateinit var clientsVM: ClientsListVM
    private var filterAdapter2: ClientRoamingFilterAdapter? = null
    /**
     * Set true by the dialog's Apply button and never cleared here. After that, every page request
     * carries the selected devices and models.
     */
    private var filterApplied = false

    /**
     * Indicator shown while loading the first page
     */
    private lateinit var loadingProgress: ProgressBar

    /**
     * Lazy loading progress bar
     */
    private lateinit var crhProgressBar: ProgressBar
    private lateinit var filterEditText: EditText
    private lateinit var clientNameView: CustomTextView
    private lateinit var macAddressView: CustomTextView
    private lateinit var noHistoryView: CustomTextView
    private lateinit var verticalScrollView: ScrollViewExt
    private var logTag9 = ClientRoamingHistoryScreen::class.java.simpleName
    private var clientName = ""
    private var macAddress = ""
    private var networkId = ""
    private var connectedClient = ""
    /**
     * Entries from every page loaded so far, in the order they arrived. Header sorts work on
     * sorted copies, so this list keeps its order.
     */
    private var roamingEntries = ArrayList<CRHDataModel.InfoBean>()
    /**
     * Trimmed text from the search field's Done action. It is sent with every page request and
     * decides which empty-state message is shown.
     */
    private var searchQuery = ""
    /**
     * Given to both filter adapters. buildFilterJson reads isDeviceChecked and isModelChecked from
     * the items of these two lists.
     */
    private var deviceFilterList = ArrayList<ClientRoamingFilterModel.DetailsBean.DeviceListBean>()
    private var modelFilterList = ArrayList<ClientRoamingFilterModel.DetailsBean.ModelListBean>()

    /**
     * Returns an empty object until a filter has been applied. After that it returns
     * {"deviceList": [...], "modelList": [...]} holding only the checked names. For example, three
     * devices with one checked give a one-element deviceList; if nothing is checked, both keys are
     * still present with empty arrays.
     */
    private fun buildFilterJson(): JSONObject {
        val jsonObject = JSONObject()
        if (filterApplied) {
            putSelectedDevices(jsonObject)
            putSelectedModels(jsonObject)
        }
        return jsonObject
    }

    /**
     * Uses this activity as the lifecycle owner, so values arrive only while the screen is active.
     * The list, page-details and filter observers require non-null values.
     */
    private fun observeViewModel() {
        clientsVM.errorPopupCode.observe(this, Observer { code: Int? ->
            showPopupForSessionInvalidAndNoInternetAccess(
                code
            )
        })
        clientsVM.CRHListData.observe(this, Observer { infoBeans: List<CRHDataModel.InfoBean>? ->
            onRoamingDataLoaded(
                infoBeans!!
            )
        })
        clientsVM.crhDetails.observe(this, Observer { details: CRHDataModel.DetailsBean? ->
            applyPageLimit(
                details!!
            )
        })
        clientsVM.clientRoamingFilterDetail.observe(
            this,
            Observer { details: ClientRoamingFilterModel.DetailsBean? ->
                onFilterDetailsLoaded(
                    details!!
                )
            })
    }

    private fun applyPageLimit(details: CRHDataModel.DetailsBean) {
        pageLimit = details.crhPageLimit
    }

    /**
     * A non-empty search shows the no-results text. Otherwise clientName is put into the formatted
     * no-history string.
     */
    private fun showNoHistoryMessage() {
        if (searchQuery.length > 0) {
            noHistoryView.text = resources.getString(R.string.no_search_results_found)
        } else {
            val noRoamingData: String =
                resources.getString(R.string.roaming_history_found_for_currently_unavailable)
            val message = String.format(noRoamingData, clientName)
            noHistoryView.text = message
        }
    }

    /**
     * Sets the navigator and registers the observers before the first page and filter requests go
     * out. The headers built here give the tables their empty state until data arrives.
     */
    private fun initViews() {
        clientsVM.setNavigator(this)
        dataView = findViewById(R.id.dataView)
        loadingProgress = findViewById(R.id.loadingProgress)
        crhProgressBar = findViewById(R.id.mCRHProgressBar)
        filterEditText = findViewById(R.id.mEtFilter)
        clientNameView = findViewById(R.id.mTvClientName)
        macAddressView = findViewById(R.id.mTvMacAddress)
        noHistoryView = findViewById(R.id.noHistoryFound)
        verticalScrollView = findViewById(R.id.verticalScrollView)
        observeViewModel()
        // The bottom progress bar is shown only while a next page loads; loadingProgress is the
        // spinner for the first page.
        crhProgressBar.visibility = View.GONE
        fetchRoamingHistory()
        fetchFilterItems()
        clientNameView.text = clientName
        val macAddressText = resources.getString(R.string.mac_address) + " " +
                getFormattedMacAddress(macAddress)
        macAddressView.text = macAddressText
        associatedApTable = findViewById<View>(R.id.associatedAPTable) as TableLayout
        othersTable = findViewById<View>(R.id.othersTable) as TableLayout
        // Every header and data cell uses this typeface, so it has to be set before
        // buildTableHeaders runs.
        typeface = Typeface.createFromAsset(getAssets(), resources.getString(R.string.Roboto_Regular))
        buildTableHeaders()
        setupSearchListener()
        CommonCodeUtils.setColorFilter(
            crhProgressBar.indeterminateDrawable,
            ContextCompat.getColor(this, R.color.tealish_Green)
        )
        // Registers for the scroll events that trigger loadMoreRoamingHistory.
        verticalScrollView.setScrollViewListener(this)
        CommonCodeUtils.setColorFilter(
            loadingProgress.indeterminateDrawable,
            ContextCompat.getColor(this, R.color.tealish_Green)
        )
    }

    /**
     * The left icon goes back and the right icon opens the filter dialog, both through
     * createHeaderListener.
     */
    private fun manageHeaderView() {
        HeaderViewManager.getInstance()
            .initializeMultiTitleHeaderView(this, null, false, createHeaderListener())
        HeaderViewManager.getInstance().setHeading(true, getString(R.string.roaming_history))
        HeaderViewManager.getInstance().setSubHeading(false, "")
        HeaderViewManager.getInstance()
            .setLeftSideHeaderView(true, false, R.drawable.back, "")
        HeaderViewManager.getInstance()
            .setRightSideHeaderView(true, false, R.drawable.filter, "")
    }

    private fun setupSearchListener() {
        // Only the Done action starts a search. The lambda returns false, so the action is not
        // consumed. When offline, searchQuery is left unchanged and only the no-internet popup is
        // shown.
        filterEditText.setOnEditorActionListener(OnEditorActionListener { textView: TextView, actionId: Int, event: KeyEvent? ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                if (isOnline) {
                    searchQuery = textView.text.toString().trim()
                    fetchRoamingHistory()
                    keyboardDown(this)
                } else {
                    showNoInternetPopup()
                }
            }
            false
        })
    }

    /**
     * Restarts from the first page. If a next-page load is in flight, pending requests are
     * cancelled and its progress state is cleared first, so only the new first-page request is
     * left outstanding. Setting pageOffset to 0 makes onRoamingDataLoaded replace the list instead
     * of appending.
     */
    private fun fetchRoamingHistory() {
        if (isOnline) {
            if (isLoadingMore) {
                cancelRequests()
                isLoadingMore = false
                crhProgressBar.visibility = View.GONE
            }
            loadingProgress.visibility = View.VISIBLE
            pageOffset = 0
            clientsVM.callGetCRHListAPI(
                macAddress,
                pageOffset,
                searchQuery,
                buildFilterJson(),
                networkId
            )
        } else {
            isLoadingMore = false
            // Offline requests go through the same popup method that the errorPopupCode observer
            // uses.
            showPopupForSessionInvalidAndNoInternetAccess(0)
        }
    }

    private fun fetchFilterItems() {
        if (isOnline) {
            clientsVM.callRoamingFilterItemsApi()
        } else {
            showPopupForSessionInvalidAndNoInternetAccess(0)
        }
    }

    private fun cancelRequests() {
        // Cancels every pending request queued under this shared tag, whichever call queued it.
        AppController.getInstance().cancelPendingRequests("generic_api_request_key")
    }

    override fun onPause() {
        // Cancelled before super.onPause so that no roaming or filter request stays pending while
        // the screen is paused.
        cancelRequests()
        super.onPause()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so clientsVM is set before initViews uses it.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.crh_screen)
        // Must run before initViews, which sends macAddress and networkId in the first request and
        // shows clientName.
        readIntentExtras()
        initViews()
        statusBarColor(this, true)
        manageHeaderView()
        HeaderViewManager.getInstance().setProgressLoader(false, true)
    }

    /**
     * A missing extra leaves the field as an empty string. An extra that is present but null
     * becomes the text "null" through toString().
     */
    private fun readIntentExtras() {
        val intent = intent
        if (intent != null) {
            if (intent.hasExtra("name")) {
                clientName = intent.getStringExtra("name").toString()
            }
            if (intent.hasExtra("MAC_Address")) {
                macAddress =
                    intent.getStringExtra("MAC_Address").toString()
            }
            if (intent.hasExtra("connectedClient")) {
                connectedClient = intent.getStringExtra("connectedClient").toString()
            }
            if (intent.hasExtra("network_id")) {
                networkId = intent.getStringExtra("network_id").toString()
            }
        }
    }

    /**
     * Runs only if the view model reports more pages and no load is in flight. The offset moves
     * forward before the request; with a pageLimit of 20 the offsets go 0, 20, 40. The first-page
     * spinner is hidden and the bottom bar is shown in its place.
     */
    private fun loadMoreRoamingHistory() {
        if (isOnline) {
            if (clientsVM.isCRHLoadMoreRequired && !isLoadingMore) {
                loadingProgress.visibility = View.GONE
                pageOffset += pageLimit
                isLoadingMore = true
                crhProgressBar.visibility = View.VISIBLE
                clientsVM.fetchCRHNextPageData(
                    macAddress,
                    pageOffset,
                    searchQuery,
                    buildFilterJson(),
                    networkId
                )
            }
        } else {
            showPopupForSessionInvalidAndNoInternetAccess(0)
        }
    }

    private fun putSelectedDevices(jsonObject: JSONObject) {
        val jsonArray = JSONArray()
        // Only the index is destructured from each IndexedValue. Checked device names are added in
        // list order.
        for ((index) in deviceFilterList.withIndex()) {
            if (deviceFilterList[index].isDeviceChecked) {
                jsonArray.put(deviceFilterList[index].deviceName)
            }
        }
        jsonObject.put("deviceList", jsonArray)
    }

    private fun putSelectedModels(jsonObject: JSONObject) {
        val jsonArray = JSONArray()
        // Same approach as putSelectedDevices: checked model names, in list order, go under
        // "modelList".
        for ((index) in modelFilterList.withIndex()) {
            if (modelFilterList[index].isModelChecked) {
                jsonArray.put(modelFilterList[index].deviceModel)
            }
        }
        jsonObject.put("modelList", jsonArray)
    }

    /**
     * Show filter pop up
     */
    private fun showFilterDialog() {
        // A new dialog is built on each open. With both cancel options off, only the close and
        // Apply buttons dismiss it. If anything throws while building it, the error is logged and
        // no dialog appears.
        try {
            val dialog = Dialog(this)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            val view = (getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(
                R.layout.client_list_filter,
                null, false
            )

            //set dialog layout
            dialog.setCanceledOnTouchOutside(false)
            dialog.setContentView(view)
            dialog.setCancelable(false)

            //initialization of layout components
            val closeButton =
                view.findViewById<ImageView>(R.id.mBtnClose)
            val apply =
                view.findViewById<CustomButton>(R.id.mBtnApply)
            val assApList =
                view.findViewById<RecyclerView>(R.id.mLvAssAP)
            val ssidList =
                view.findViewById<RecyclerView>(R.id.mLvSSID)
            val modelList =
                view.findViewById<RecyclerView>(R.id.mLvModel)
            val scrollView = view.findViewById<ScrollView>(R.id.scrollView)
            val llBottom =
                view.findViewById<LinearLayout>(R.id.llBottom)
            val txtSSID =
                view.findViewById<CustomTextView>(R.id.txtSSID)
            val txtModel =
                view.findViewById<CustomTextView>(R.id.txtModel)
            val txtNoFilter =
                view.findViewById<CustomTextView>(R.id.txtNoFilter)
            val ssidView = view.findViewById<View>(R.id.ssidView)
            // Visibility depends on the filter lists at the moment the dialog opens. The SSID
            // section is always hidden.
            updateDeviceFilterVisibility(scrollView, llBottom, txtNoFilter)
            hideFilterSections(ssidList, txtSSID, ssidView)
            updateModelFilterVisibility(modelList, txtModel, ssidView)
            setupFilterRecyclers(assApList, modelList)

            closeButton.setOnClickListener {
                dialog.dismiss()
            }
            // Sets filterApplied before fetchRoamingHistory, so that request's buildFilterJson
            // includes the checked items. The reload starts again at page 0.
            apply.setOnClickListener {
                filterApplied = true
                buildFilterJson()
                fetchRoamingHistory()
                dialog.dismiss()
            }
            // Avoids showing a dialog on an activity that is finishing.
            if (!dialog.isShowing && !isFinishing) {
                dialog.show()
            }
        } catch (e: Exception) {
            showLog(logTag9, "print exception dialog: " + e.message)
        }
    }

    private fun updateDeviceFilterVisibility(
        scrollView: ScrollView,
        llBottom: LinearLayout,
        txtNoFilter: CustomTextView
    ) {
        // With no devices, the bottom bar is set INVISIBLE rather than GONE, so it keeps its space
        // while the no-filter text is shown.
        if (deviceFilterList.isEmpty()) {
            scrollView.visibility = View.GONE
            llBottom.visibility = View.INVISIBLE
            txtNoFilter.visibility = View.VISIBLE
        } else {
            scrollView.visibility = View.VISIBLE
            llBottom.visibility = View.VISIBLE
            txtNoFilter.visibility = View.GONE
        }
    }

    private fun hideFilterSections(
        ssidList: RecyclerView,
        txtSSID: CustomTextView,
        ssidView: View
    ) {
        ssidList.visibility = View.GONE
        txtSSID.visibility = View.GONE
        ssidView.visibility = View.GONE
    }

    private fun updateModelFilterVisibility(
        modelList: RecyclerView,
        txtModel: CustomTextView,
        ssidView: View
    ) {
        // ssidView is hidden in both branches; only the model list and its title follow
        // modelFilterList.
        if (modelFilterList.isEmpty()) {
            modelList.visibility = View.GONE
            txtModel.visibility = View.GONE
            ssidView.visibility = View.GONE
        } else {
            modelList.visibility = View.VISIBLE
            txtModel.visibility = View.VISIBLE
            ssidView.visibility = View.GONE
        }
    }

    /**
     * Both adapters get both filter lists and differ only in their final string argument. New
     * adapters replace the old fields each time the dialog opens.
     */
    private fun setupFilterRecyclers(assApList: RecyclerView, modelList: RecyclerView) {
        //initialization of data in recyclerviews adapters
        assApList.layoutManager = LinearLayoutManager(this)
        filterAdapter1 = ClientRoamingFilterAdapter(this, deviceFilterList, modelFilterList, "1")
        assApList.adapter = filterAdapter1
        modelList.layoutManager = LinearLayoutManager(this)
        filterAdapter2 = ClientRoamingFilterAdapter(this, deviceFilterList, modelFilterList, "2")
        modelList.adapter = filterAdapter2
    }

    /**
     * To build table header
     */
    private fun buildTableHeaders() {
        // The cells are added to headerRow in the same order that populateRows adds cells to each
        // data row: granted, duration, IP, model, signal. This keeps the columns aligned. The
        // associated-device header goes into associatedApTable instead.
        associatedHeaderRow = TableRow(this)
        headerRow = TableRow(this)
        addAssociatedHeader()
        addGrantedHeader()
        addDurationHeader()
        addIpHeader()
        addModelHeader()
        addSignalHeader()
        othersTable!!.addView(
            headerRow,
            TableLayout.LayoutParams(
                TableRow.LayoutParams.MATCH_PARENT,
                TableRow.LayoutParams.WRAP_CONTENT
            )
        )
        val view = View(this)
        view.setBackgroundColor(ContextCompat.getColor(this, R.color.disable_text_add_ssid))
        // A 0.5 dp separator under the header row, matching the separators that populateRows adds
        // under each data row.
        othersTable!!.addView(view, TableLayout.LayoutParams(
            TableRow.LayoutParams.MATCH_PARENT,
            convertDpToPixel(0.5f, this)
        ))
    }

    /**
     * Puts an info icon at the end of the label. A click both opens the RSSI info dialog and sorts
     * by rssi in ascending order.
     */
    private fun addSignalHeader() {
        val signalStrengthTextView = TextView(this)
        val signalStrength = resources.getString(R.string.signal_strength1)
        styleHeaderCell(signalStrengthTextView, signalStrength)
        signalStrengthTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(
            0,
            0,
            R.drawable.info_small,
            0
        )
        signalStrengthTextView.compoundDrawablePadding = convertDpToPixel(5f, this)
        signalStrengthTextView.setOnClickListener { view: View? ->
            openRSSIInfoDialog(this)
            val updatedList = roamingEntries.sortedBy { it.rssi }
            renderTable(updatedList)
        }
        headerRow!!.addView(signalStrengthTextView)
    }

    /**
     * Rebuilds everything from scratch: both tables are emptied, the headers are recreated, and
     * one row pair is added per entry. Every page load or sort therefore redraws the whole list.
     */
    private fun renderTable(updatedList: List<CRHDataModel.InfoBean>) {
        associatedApTable!!.removeAllViews()
        othersTable!!.removeAllViews()
        buildTableHeaders()
        populateRows(updatedList)
    }

    private fun populateRows(updatedList: List<CRHDataModel.InfoBean>) {
        // For each entry, a name row goes into associatedApTable and a data row into othersTable,
        // each followed by a 0.5 dp separator, so both tables grow in step.
        if (!updatedList.isEmpty()) {
            for (index in updatedList.indices) {
                addDeviceNameRow(index, updatedList)
                currentRow = TableRow(this)
                addStartTimeCell(index, updatedList)
                addDurationCell(index, updatedList)
                addIpCell(index, updatedList)
                addModelCell(index, updatedList)
                addSignalCell(index, updatedList)
                othersTable!!.addView(
                    currentRow,
                    TableLayout.LayoutParams(
                        TableRow.LayoutParams.MATCH_PARENT,
                        TableRow.LayoutParams.WRAP_CONTENT
                    )
                )
                val separator = View(this)
                separator.setBackgroundColor(
                    ContextCompat.getColor(this, R.color.disable_text_add_ssid)
                )
                othersTable!!.addView(
                    separator,
                    TableLayout.LayoutParams(
                        TableRow.LayoutParams.MATCH_PARENT,
                        convertDpToPixel(0.5f, this)
                    )
                )
            }
        }
    }

    private fun addSignalCell(index: Int, updatedList: List<CRHDataModel.InfoBean>) {
        val signalCell = TextView(this)
        // Shows the rssi label followed by the value, with an icon chosen from signalStrength to
        // the left of the text.
        val signalLabel = resources.getString(R.string.rssi) + " ${updatedList[index].rssi}"
        styleDataCell(signalCell, signalLabel)
        val signalLevel = updatedList[index].signalStrength
        setSignalIcon(signalLevel, signalCell)
        signalCell.compoundDrawablePadding = convertDpToPixel(8f, this)
        currentRow!!.addView(signalCell)
    }

    private fun addModelCell(index: Int, updatedList: List<CRHDataModel.InfoBean>) {
        val modelTextView = TextView(this)
        // A null model throws here; an empty one is shown as NA by styleDataCell.
        val modelValue = updatedList[index].deviceModel!!
        styleDataCell(modelTextView, modelValue)
        currentRow!!.addView(modelTextView)
    }

    private fun addModelHeader() {
        val modelTextView = TextView(this)
        val model = resources.getString(R.string.device_model)
        styleHeaderCell(modelTextView, model)
        // sortedBy on a nullable String places null models first, then the rest in lexicographic
        // order.
        modelTextView.setOnClickListener { view: View? ->
            val updatedList = roamingEntries.sortedBy { it.deviceModel }
            renderTable(updatedList)
        }
        headerRow!!.addView(modelTextView)
    }

    /**
     * Puts the name in a TableRow inside a horizontal layout with weight 1, followed by a 0.5 dp
     * vertical divider that separates this column from othersTable. The row is fixed at 40 dp
     * high, then a 0.5 dp bottom divider is added.
     */
    private fun addDeviceNameRow(index: Int, updatedList: List<CRHDataModel.InfoBean>) {
        val deviceRow = TableRow(this)
        val leftContainer = LinearLayout(this).apply {
            orientation = LinearLayout.HORIZONTAL
            weightSum = 1f
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
        }
        val nameCell = TextView(this)
        val deviceName = updatedList[index].deviceName!!
        styleDataCell(nameCell, deviceName)
        deviceRow.addView(nameCell)
        leftContainer.addView(
            deviceRow,
            LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f)
        )
        val divider = View(this)
        divider.setBackgroundColor(ContextCompat.getColor(this, R.color.disable_text_add_ssid))
        leftContainer.addView(
            divider,
            LinearLayout.LayoutParams(
                convertDpToPixel(0.5f, this),
                LinearLayout.LayoutParams.MATCH_PARENT
            )
        )
        associatedApTable!!.addView(
            leftContainer,
            TableLayout.LayoutParams(
                TableRow.LayoutParams.MATCH_PARENT,
                convertDpToPixel(40f, this)
            )
        )
        val bottomDivider = View(this)
        bottomDivider.setBackgroundColor(
            ContextCompat.getColor(this, R.color.disable_text_add_ssid)
        )
        associatedApTable!!.addView(
            bottomDivider,
            TableLayout.LayoutParams(
                TableRow.LayoutParams.MATCH_PARENT,
                convertDpToPixel(0.5f, this)
            )
        )
    }

    /**
     * Uses the associatedHeaderRow created in buildTableHeaders. The right padding is 28 dp
     * instead of 15 dp, and the header is fixed at 36.5 dp high.
     */
    private fun addAssociatedHeader() {
        val headerCell = TextView(this)
        val headerWrapper = LinearLayout(this).apply {
            orientation = LinearLayout.HORIZONTAL
            weightSum = 1f
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
        }
        val headerLabel = resources.getString(R.string.associated_device)
        styleHeaderCell(headerCell, headerLabel)
        headerCell.setPadding(
            convertDpToPixel(15f, this),
            convertDpToPixel(10f, this),
            convertDpToPixel(28f, this),
            convertDpToPixel(10f, this)
        )
        associatedHeaderRow!!.addView(headerCell)
        headerWrapper.addView(
            associatedHeaderRow,
            LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f)
        )
        val divider = View(this)
        divider.setBackgroundColor(ContextCompat.getColor(this, R.color.disable_text_add_ssid))
        headerWrapper.addView(
            divider,
            LinearLayout.LayoutParams(
                convertDpToPixel(0.5f, this),
                LinearLayout.LayoutParams.MATCH_PARENT
            )
        )
        associatedApTable!!.addView(
            headerWrapper,
            TableLayout.LayoutParams(
                TableRow.LayoutParams.MATCH_PARENT,
                convertDpToPixel(36.5f, this)
            )
        )
        val bottomDivider = View(this)
        bottomDivider.setBackgroundColor(
            ContextCompat.getColor(this, R.color.disable_text_add_ssid)
        )
        associatedApTable!!.addView(
            bottomDivider,
            TableLayout.LayoutParams(
                TableRow.LayoutParams.MATCH_PARENT,
                convertDpToPixel(0.5f, this)
            )
        )
        headerCell.setOnClickListener {
            // Sorts by deviceName; a null name sorts first.
            val updatedList = roamingEntries.sortedBy { it.deviceName }
            renderTable(updatedList)
        }
    }

    private fun addDurationCell(index: Int, updatedList: List<CRHDataModel.InfoBean>) {
        val durationTextView = TextView(this)
        val durationValue = updatedList[index].duration
        // setUpDurationTime turns the raw duration into display text.
        val durationText = setUpDurationTime(this, durationValue)
        styleDataCell(durationTextView, durationText)
        currentRow!!.addView(durationTextView)
    }

    private fun addGrantedHeader() {
        val headerTextView = TextView(this)
        val headerTitle = resources.getString(R.string.association_granted)
        styleHeaderCell(headerTextView, headerTitle)
        headerTextView.setOnClickListener {
            // Ascending startTime puts the oldest association first.
            val updatedList = roamingEntries.sortedBy { it.startTime }
            renderTable(updatedList)
        }
        headerRow!!.addView(headerTextView)
    }

    private fun addDurationHeader() {
        val headerTextView = TextView(this)
        val headerTitle = resources.getString(R.string.duration)
        styleHeaderCell(headerTextView, headerTitle)
        headerTextView.setOnClickListener {
            val updatedList = roamingEntries.sortedBy { it.duration }
            renderTable(updatedList)
        }
        headerRow!!.addView(headerTextView)
    }

    private fun addStartTimeCell(index: Int, updatedList: List<CRHDataModel.InfoBean>) {
        val startTimeTextView = TextView(this)
        val startTime = updatedList[index].startTime
        // The pattern gives month, day, year, then a 12-hour time with AM/PM.
        val formattedTime = convertTimeStampToDate(startTime, "MMM dd, yyyy, h:mm a")
        styleDataCell(startTimeTextView, formattedTime)
        currentRow!!.addView(startTimeTextView)
    }

    private fun addIpCell(index: Int, updatedList: List<CRHDataModel.InfoBean>) {
        val ipTextView = TextView(this)
        val ipValue = updatedList[index].ip!!
        styleDataCell(ipTextView, ipValue)
        currentRow!!.addView(ipTextView)
    }

    private fun addIpHeader() {
        val headerTextView = TextView(this)
        val headerTitle = resources.getString(R.string.ip_address)
        styleHeaderCell(headerTextView, headerTitle)
        headerTextView.setOnClickListener {
            val updatedList = roamingEntries.sortedBy { it.ip }
            renderTable(updatedList)
        }
        headerRow!!.addView(headerTextView)
    }

    /**
     * TextView.textSize is in sp. Header cells have 10 dp of vertical padding; data cells have 12
     * dp.
     */
    private fun styleHeaderCell(headerTextView: TextView, headerTitle: String) {
        headerTextView.text = headerTitle
        headerTextView.setTextColor(ContextCompat.getColor(this, R.color.purplish_grey))
        headerTextView.setPadding(
            convertDpToPixel(15f, this),
            convertDpToPixel(10f, this),
            convertDpToPixel(15f, this),
            convertDpToPixel(10f, this)
        )
        headerTextView.textSize = 14f
        headerTextView.typeface = typeface
    }

    private fun styleDataCell(textView: TextView, value: String) {
        // An empty value is replaced by the NA string.
        textView.text = orNA(value)
        textView.setTextColor(ContextCompat.getColor(this, R.color.dark_three))
        textView.setPadding(
            convertDpToPixel(15f, this),
            convertDpToPixel(12f, this),
            convertDpToPixel(15f, this),
            convertDpToPixel(12f, this)
        )
        textView.textSize = 14f
        textView.typeface = typeface
    }

    /**
     * To set signal icon
     */
    private fun setSignalIcon(signalLevel: String?, textView: TextView) {
        // "1" to "4" select excellent, good, fair and poor icons. Any other value, including null,
        // also gets the poor icon.
        if ("1" == signalLevel) {
            textView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                R.drawable.wifisignalexcellent, 0, 0, 0
            )
        } else if ("2" == signalLevel) {
            textView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                R.drawable.wifisignalgood, 0, 0, 0
            )
        } else if ("3" == signalLevel) {
            textView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                R.drawable.wifisignalfair, 0, 0, 0
            )
        } else if ("4" == signalLevel) {
            textView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                R.drawable.wifisignalpoor, 0, 0, 0
            )
        } else {
            textView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                R.drawable.wifisignalpoor, 0, 0, 0
            )
        }
    }

    override fun onScrollChanged(
        scrollViewExt: ScrollViewExt?,
        l: Int,
        t: Int,
        oldl: Int,
        oldt: Int
    ) {
        // diff is the bottom of the last child minus the bottom of the visible area. For example,
        // bottom 2000, height 800 and scrollY 1200 give 0. Only an exact 0 triggers a load, and
        // loadMoreRoamingHistory ignores repeats while isLoadingMore is true.
        val view = scrollViewExt!!.getChildAt(scrollViewExt.childCount - 1)
        val diff = view.bottom - (scrollViewExt.height + scrollViewExt.scrollY)
        if (diff == 0) {
            // Reached the bottom, load the next page
            loadMoreRoamingHistory()
        }
    }

    /**
     * A result with pageOffset 0 replaces the list; any other result is appended. The empty state
     * comes from the view model's showNoCRHData, not from the size of roamingEntries. Rendering
     * uses arrival order, so any header sort is dropped.
     */
    private fun onRoamingDataLoaded(infos: List<CRHDataModel.InfoBean>) {
        isLoadingMore = false
        if (pageOffset == 0) {
            roamingEntries.clear()
        }
        roamingEntries.addAll(infos)
        val hasNoData = clientsVM.showNoCRHData
        if (hasNoData) {
            dataView.visibility = View.GONE
            noHistoryView.visibility = View.VISIBLE
            showNoHistoryMessage()
        } else {
            dataView.visibility = View.VISIBLE
            noHistoryView.visibility = View.GONE
            renderTable(roamingEntries)
        }
        crhProgressBar.visibility = View.GONE
        loadingProgress.visibility = View.GONE
    }

    private fun onFilterDetailsLoaded(details: ClientRoamingFilterModel.DetailsBean) {
        // addAll appends, so a second delivery of filter details adds the devices again.
        deviceFilterList.addAll(details.deviceList!!)
        if (!details.deviceList.isNullOrEmpty()) {
            for ((index) in details.deviceList!!.withIndex()) {
                addDeviceModelIfMissing(details, index)
            }
        }
        modelFilterList.addAll(details.modelList)
    }

    /**
     * Checks against details.modelList as it grows, so a model is added only once. For example,
     * with modelList [A] and devices with models A, B, B, only B is added, by the first B device.
     */
    private fun addDeviceModelIfMissing(details: ClientRoamingFilterModel.DetailsBean, index: Int) {
        if (!details.modelList.isEmpty()) {
            var isModelExist = false
            for (item in details.modelList) {
                if (item.deviceModel == details.deviceList!![index].model!!) {
                    isModelExist = true
                }
            }
            if (!isModelExist) {
                addModelFromDevice(details, index)
            }
        } else {
            addModelFromDevice(details, index)
        }
    }

    /**
     * The new bean has only deviceModel set. It is appended to the details object that the view
     * model supplied, not to modelFilterList.
     */
    private fun addModelFromDevice(details: ClientRoamingFilterModel.DetailsBean, index: Int) {
        val modelItem = ClientRoamingFilterModel.DetailsBean.ModelListBean()
        modelItem.deviceModel = details.deviceList!![index].model
        details.modelList.add(modelItem)
    }

    override fun onSuccessApi(strMsg: String) {
        // no-op
    }

    override fun handleErrorMessage(vararg arguments: Any) {
        var errorMessage = ""
        if (isLoadingMore) {
            // Undoes the advance from loadMoreRoamingHistory so the next bottom scroll asks for
            // the same page again. With pageLimit 20, 40 goes back to 20.
            pageOffset -= pageLimit
        }
        isLoadingMore = false
        crhProgressBar.visibility = View.GONE
        loadingProgress.visibility = View.GONE
        // arguments[0] is used as the message only when there are at least two arguments;
        // otherwise the generic error text is shown.
        if (arguments.isNotEmpty() && arguments.size > 1) {
            errorMessage = arguments[0] as String
        }
        customAlertDialogWithGradiantBtn(
            this, "",
            if (TextUtils.isEmpty(errorMessage)) resources.getString(R.string.some_error_occurred) else errorMessage,
            resources.getString(R.string.ok), null, true
        )
    }

    override fun onDeleteDisconnectTrueStatus() {
        // no-op
    }

    override fun onDeleteDisconnectFailure(strMsg: String) {
        // no-op
    }

    private fun createHeaderListener(): HeaderViewClickListener {
        // The left header view goes back and the right one opens the filter dialog.
        return object : HeaderViewClickListener {
            override fun onClickOfHeaderLeftView() {
                onBackPressed()
            }

            override fun onClickOfHeaderRightView() {
                showFilterDialog()
            }
        }
    }

    /**
     * Only an empty string is replaced by NA; any other text is returned as it is.
     */
    private fun orNA(value: String): String {
        return if (TextUtils.isEmpty(value)) resources.getString(R.string.na) else value
    }
}

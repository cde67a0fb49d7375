/*
 * Shows a paged, filterable list of the clients connected to one device, whose id comes from the
 * launching intent. onCreate binds views, registers LiveData observers on the injected MhsInfoVM,
 * then requests the client count and the first page of details. Scrolling down to the last row
 * raises pageIndex and requests the next page. Pressing Done in the filter box resets paging to
 * page 0 and requests again. Two flags keep paging orderly: isLoadingMore debounces the scroll
 * callback, and isRequestInFlight allows one page request at a time and tells handleErrorMessage
 * to roll pageIndex back after a failed page.
 */
package com.android.netgeargenie.mhs

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.ProgressBar
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatEditText
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.android.netgeargenie.R
import com.android.netgeargenie.connectedclientslist.ClientCountModel
import com.android.netgeargenie.control.HeaderViewManager
import com.android.netgeargenie.iclasses.HeaderViewClickListener
import com.android.netgeargenie.preference.SessionManager
import com.android.netgeargenie.utils.CustomDialogUtils
import com.android.netgeargenie.utils.NetgearUtils
import com.android.netgeargenie.utils.ShowCommonErrorMessageNavigator
import com.android.netgeargenie.view.BaseActivity
import com.android.netgeargenie.view.components.CustomTextView

import dagger.android.AndroidInjection

import javax.inject.Inject

class MhsClientListScreen : BaseActivity(), ShowCommonErrorMessageNavigator {

    /**
     * Set by the scroll listener before it calls loadNextPage and cleared again on every path, so
     * it only blocks re-entry during that synchronous call.
     */
    private var isLoadingMore: Boolean = false
    /**
     * Despite the name it is a vertical LinearLayoutManager, and it is replaced each time a result
     * arrives.
     */
    private var gridLayoutManager: LinearLayoutManager? = null
    private lateinit var llClientListView: RelativeLayout
    private lateinit var noClientFound: CustomTextView
    private lateinit var mProgressBar: ProgressBar
    private var clientDetailsAdapter: MhsClientDetailsAdapter? = null

    private lateinit var mLvClientList: RecyclerView
    private lateinit var mEtFilter: AppCompatEditText
    /**
     * Zero-based page number sent with each details request; 0 is the first page.
     */
    private var pageIndex = 0
    @Inject
    lateinit var mhsInfoVM: MhsInfoVM
    private var serialNo: String = ""
    private var deviceId: String = ""
    private var deviceName: String = ""
    private var filterText: String = ""
    private lateinit var loadingProgress: ProgressBar
    /**
     * True from when loadNextPage issues a page request until a result or error arrives; blocks
     * further page requests in between.
     */
    private var isRequestInFlight = false

    private fun fetchClientCount() {
        if (NetgearUtils.isOnline(this@MhsClientListScreen)) {
            mhsInfoVM.callGetMhsConnectedClientCount(deviceId)
        } else {
            handleErrorMessage(resources.getString(R.string.no_internet_connection))
        }
    }

    /**
     * Sends deviceId, filterText and pageIndex to the view model. The result arrives through the
     * observer in observeViewModel, or through handleErrorMessage on failure.
     */
    private fun fetchClientDetails() {
        if (NetgearUtils.isOnline(this@MhsClientListScreen)) {
            NetgearUtils.showProgressDialog(this@MhsClientListScreen, resources.getString(R.string.please_wait), false)
            mhsInfoVM.callGetMhsConnectedClientDetails(deviceId, filterText, pageIndex)
        } else {
            // Cleared before handleErrorMessage runs, so an offline failure here keeps the already
            // incremented pageIndex.
            isRequestInFlight = false
            handleErrorMessage(resources.getString(R.string.no_internet_connection))
        }
    }

    private fun readIntentExtras() {
        val mhsDeviceInfo: Intent? = intent
        if (mhsDeviceInfo != null) {
            // Each extra is copied only if present; otherwise the field keeps its empty default.
            if (mhsDeviceInfo.hasExtra("serialNo")) {
                serialNo = mhsDeviceInfo.getStringExtra("serialNo") as String
            }
            if (mhsDeviceInfo.hasExtra("deviceId")) {
                deviceId = mhsDeviceInfo.getStringExtra("deviceId") as String
            }
            if (mhsDeviceInfo.hasExtra("deviceName")) {
                deviceName = mhsDeviceInfo.getStringExtra("deviceName") as String
            }
        }
    }

    private fun initView() {
        // Registers this activity as the error navigator, so view-model failures come back to
        // handleErrorMessage.
        mhsInfoVM.setNavigator(this)
        mEtFilter = findViewById(R.id.mEtFilter)
        noClientFound = findViewById(R.id.noClientFound)
        mLvClientList = findViewById(R.id.mLvClientList)
        llClientListView = findViewById(R.id.llClientListView)
        mProgressBar = findViewById(R.id.mProgressBar)
        loadingProgress = findViewById(R.id.loadingProgress)
        gridLayoutManager = LinearLayoutManager(this@MhsClientListScreen)
        mLvClientList.setLayoutManager(gridLayoutManager)
    }

    private fun loadNextPage() {
        if (isOnline()) {
            // Runs only while the view model's shared isLoadMoreRequired flag allows more pages
            // and no page request is pending.
            if (MhsInfoVM.isLoadMoreRequired && !isRequestInFlight) {
                // Increments before the fetch so the request asks for the next page, for example 0
                // becomes 1 after the first page.
                pageIndex++
                isRequestInFlight = true
                loadingProgress.visibility = View.GONE
                mProgressBar.visibility = View.VISIBLE
                fetchClientDetails()
                // Reset right away; further scrolls are now held back by isRequestInFlight rather
                // than by this flag.
                isLoadingMore = false
            }
        } else {
            // Cleared so that a later scroll can try again once the device is back online.
            isLoadingMore = false
            showPopupForSessionInvalidAndNoInternetAccess(0)
        }
    }

    private fun observeViewModel() {
        val getMhsConnectedClientCountApiMutableData = mhsInfoVM.getGetMhsConnectedClientCountApiMutableData()
        // Observers are bound to this activity's lifecycle and receive results only while it is
        // active.
        getMhsConnectedClientCountApiMutableData.observe(this, ::updateCount)

        val mhsConnectedClientDetailsApiMutableData = mhsInfoVM.getMhsConnectedClientDetailsApiMutableData()
        mhsConnectedClientDetailsApiMutableData.observe(this, ::updateConnectedClientDetails)
    }

    private fun updateCount(detailsBean: ClientCountModel.DetailsBean?) {
    }

    private fun updateConnectedClientDetails(
        detailBeanList: List<MhsClientDetailResponseModel.Detail>?) {
        // Hide progress bar
        isRequestInFlight = false
        isLoadingMore = false
        mProgressBar.visibility = View.GONE
        // A null or empty result hides the list and shows the "no client" text, whatever the page.
        if (detailBeanList == null || detailBeanList.isEmpty()) {
            mLvClientList.visibility = View.GONE
            llClientListView.visibility = View.GONE
            noClientFound.visibility = View.VISIBLE
        } else {
            mLvClientList.visibility = View.VISIBLE
            noClientFound.visibility = View.GONE
            llClientListView.visibility = View.VISIBLE

            // Scroll position is saved only for follow-up pages, so a fresh search or the first
            // load starts at the top.
            val savedScrollState = if (pageIndex > 0) gridLayoutManager?.onSaveInstanceState() else null
            gridLayoutManager = LinearLayoutManager(this@MhsClientListScreen)
            mLvClientList.setLayoutManager(gridLayoutManager)
            // The adapter is rebuilt around the list just delivered, and the saved state is
            // restored to the new layout manager so the user keeps their place.
            clientDetailsAdapter = MhsClientDetailsAdapter(this@MhsClientListScreen, detailBeanList)
            mLvClientList.setAdapter(clientDetailsAdapter)
            clientDetailsAdapter!!.notifyDataSetChanged()
            if (savedScrollState != null) {
                gridLayoutManager!!.onRestoreInstanceState(savedScrollState)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Dagger injection runs before super.onCreate so mhsInfoVM is set before any lifecycle
        // work uses it.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.mhs_connected_client)

        // Views and the navigator must be set, and deviceId read, before the observers and the
        // fetches below run.
        initView()
        readIntentExtras()
        observeViewModel()

        assignClicks()

        NetgearUtils.statusBarColor(this@MhsClientListScreen, true)
        manageHeaderView()
        fetchClientCount()
        fetchClientDetails()
        bindFilterListener()
        HeaderViewManager.getInstance().setProgressLoader(false, true)
    }

    private fun assignClicks() {

        mLvClientList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Holds the last visible position, not the first.
                val firstVisibleItemPosition = gridLayoutManager!!.findLastVisibleItemPosition()
                val totalItemCount = gridLayoutManager!!.getItemCount()

                // Load the next page once the list is scrolled down to its last item
                if (!isLoadingMore) {
                    // Fires only on a downward scroll with the last row visible; with 20 items,
                    // position 19 >= 19 starts loading.
                    if (dy > 0 && firstVisibleItemPosition >= totalItemCount-1) {
                        isLoadingMore = true
                        loadNextPage()
                    }
                }
            }
        })
    }

    private fun manageHeaderView(){
        // Builds the header with a back arrow on the left and the selected network's name as
        // subheading.
        HeaderViewManager.getInstance().initializeMultiTitleHeaderView(this@MhsClientListScreen, null, false, createHeaderClickListener())
        HeaderViewManager.getInstance().setHeading(true, resources.getString(R.string.clients))
        HeaderViewManager.getInstance().setSubHeading(true, SessionManager.getInstance(this).getCurrentSelectedNetwork())
        HeaderViewManager.getInstance().setLeftSideHeaderView(true, false, R.drawable.back, "")
        HeaderViewManager.getInstance().setRightSideHeaderView(false, false, R.drawable.add_white, "")
    }

    private fun createHeaderClickListener(): HeaderViewClickListener {
        return object : HeaderViewClickListener {
            override fun onClickOfHeaderLeftView() {
                // The left header view acts as the system back action; the right view does
                // nothing.
                onBackPressed()
            }

            override fun onClickOfHeaderRightView() {
            }
        }
    }

    private fun bindFilterListener(){
        mEtFilter.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                // The stored list and paging are reset even when offline, so the next successful
                // search starts from page 0.
                mhsInfoVM.clientInfoList = ArrayList()
                pageIndex = 0
                if (isOnline()) {
                    // The text is trimmed before it is sent, so leading and trailing spaces do not
                    // change the filter.
                    filterText = v.text.toString().trim()
                    fetchClientCount()
                    fetchClientDetails()
                    NetgearUtils.keyboardDown(this@MhsClientListScreen)
                } else
                    showNoInternetPopup()
            }
            // Returning false leaves the action unconsumed, so the default editor handling still
            // runs.
            false
        }
    }

    override fun handleErrorMessage(vararg arguments: Any) {
        NetgearUtils.hideProgressDialog()
        // Rolls back a failed page request, for example 3 becomes 2, so the next scroll asks for
        // page 3 again; page 0 is never rolled back.
        if (isRequestInFlight && pageIndex > 0) {
            pageIndex--
        }
        isRequestInFlight = false
        var errorMessage = resources.getString(R.string.some_error_occured_please_try)
        // The dialog appears only when a message is passed; the first argument is cast to String
        // and shown with an OK button.
        if (arguments.isNotEmpty()) {
            errorMessage = arguments[0] as String
            CustomDialogUtils.customAlertDialogWithGradiantBtn(this@MhsClientListScreen, "", errorMessage, resources.getString(R.string.ok), null, false)
        }
    }
}

/*
 * Shows a paged, searchable list of customer accounts and opens the details of the one tapped. The
 * injected view model does the fetching: this fragment asks it for the first page, for searches
 * and for later pages, and it answers through the navigator callbacks and two LiveData streams.
 * The flags isInitialLoad and isLoadingMore are shared between the request methods and those
 * callbacks, and they decide the empty-screen layout and whether paging may fire. Injection must
 * happen in onCreateView, before onViewCreated runs initViews, loads the first page and then sets
 * up the listeners.
 */
package com.android.netgeargenie.customerrequests

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.netgeargenie.R
import com.android.netgeargenie.appcontroller.AppController
import com.android.netgeargenie.customerrequests.details.CustomerAccountDetails
import com.android.netgeargenie.data.DataManager
import com.android.netgeargenie.fragment.BaseFragment
import com.android.netgeargenie.iclasses.ChoiceDialogClickListener
import com.android.netgeargenie.models.CustomDialogBuilder
import com.android.netgeargenie.utils.CommonCodeUtils
import com.android.netgeargenie.utils.CustomDialogUtils
import com.android.netgeargenie.utils.NetgearUtils
import com.android.netgeargenie.view.MainDashBoard
import com.android.netgeargenie.view.components.CustomTextInputEditText
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

/**
 * A fragment for displaying a list of customer accounts.
 *
 * This fragment fetches a list of customer accounts from the [CustomerAccountListVM] based on paginated data.
 * It allows searching for accounts and navigating to a detailed account view.
 */
class CustomerAccountList : BaseFragment(), CustomerSupportRequestsNavigator,
    CustomerAccountListRecyclerAdapter.OnItemClickListener {
    /**
     * The root view of the fragment's layout.
     */
    private var rootView: View? = null

    /**
     * The [LinearLayoutManager] used to manage the layout of the [rvCustomerList].
     */
    private var layoutManager: LinearLayoutManager? = null

    /**
     * The adapter for the RecyclerView to display the list of customer accounts.
     */
    private var customerAccountAdapter: CustomerAccountListRecyclerAdapter? = null

    /**
     * A flag to track if data is currently being loaded more.
     */
    private var isLoadingMore = false

    /**
     * A flag to track if the account list is the initial one being loaded, as opposed to searching.
     */
    private var isInitialLoad = false

    /**
     * The last visible item position, recorded on the first scroll event.
     */
    private var lastVisiblePosition = 0

    /**
     * Injected data manager.
     */
    @Inject
    lateinit var dataManager: DataManager

    /**
     * Injected ViewModel for handling business logic and data fetching for customer accounts.
     */
    @Inject
    lateinit var customerAccountListVM: CustomerAccountListVM

    /**
     * A tag for logging messages related to this fragment.
     */
    private val TAG = CustomerAccountList::class.java.simpleName

    /**
     * Bound in initViews from the inflated layout, so none of these views may be touched before
     * onViewCreated.
     */
    private lateinit var rvCustomerList: RecyclerView

    private lateinit var llGoToInsightAcc: LinearLayout

    private lateinit var mProgressBar: ProgressBar

    private lateinit var rlAccListView: RelativeLayout

    private lateinit var llSupportRequestDayZero: LinearLayout

    private lateinit var rlSearch: RelativeLayout

    private lateinit var etSearch: CustomTextInputEditText

    private fun setupListeners() {
        // A page is requested when the final adapter row becomes the last visible one. For
        // example, with 20 rows and 7 visible on the first scroll, 7 is recorded, 7 < 19 holds,
        // and reaching row 19 calls loadNextPage. If all 5 rows of a short list fit on screen, 4
        // is recorded, 4 < 4 fails, and no paging happens.
        rvCustomerList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val currentVisiblePosition = layoutManager!!.findLastVisibleItemPosition()
                // Stays 0 until a scroll event reports a nonzero position, and nothing here ever
                // resets it. Since itemCount only grows as pages are appended, the check below
                // keeps passing once it has passed.
                if (lastVisiblePosition == 0) lastVisiblePosition = currentVisiblePosition
                if (lastVisiblePosition < layoutManager!!.itemCount - 1) {
                    // Requiring at least index 1 keeps an empty or one-row list from asking for
                    // more.
                    if (currentVisiblePosition == layoutManager!!.itemCount - 1 && currentVisiblePosition >= 1) {
                        loadNextPage()
                    }
                }
            }
        })

        llGoToInsightAcc.setOnClickListener {
            showGoToInsightDialog()
        }
    }

    /**
     * Marks the request as the unfiltered initial load, so that an empty answer hides the search
     * bar in displayDayZeroScreen. When offline it shows the popup for code 0 and calls nothing.
     */
    private fun loadFirstPage() {
        activity?.let {
            if (NetgearUtils.isOnline(it)) {
                isInitialLoad = true
                NetgearUtils.showLog(TAG, "API Called First Time")
                showHideProgressDialog(requireActivity().resources.getString(R.string.please_wait), View.VISIBLE)
                customerAccountListVM.callGetCustomerAccountsListAPI()
            } else showPopupForSessionInvalidAndNoInternetAccess(0)
        }
    }

    /**
     * Page fetches also pass this text, so later pages follow whatever query the search box holds.
     */
    private fun getSearchText(): String {
        val searchText = etSearch.text.toString()
        return if (TextUtils.isEmpty(searchText)) "" else searchText
    }

    private fun initViews() {
        // The navigator is set before the observers so that day-zero, error and no-more-data
        // callbacks from the view model reach this fragment.
        customerAccountListVM.setNavigator(this)

        rvCustomerList = rootView!!.findViewById(R.id.rvCustomerList)

        llGoToInsightAcc = rootView!!.findViewById(R.id.llGoToInsightAcc)

        mProgressBar = rootView!!.findViewById(R.id.mProgressBar)

        rlAccListView = rootView!!.findViewById(R.id.rlAccListView)

        llSupportRequestDayZero = rootView!!.findViewById(R.id.llSupportRequestDayZero)

        rlSearch = rootView!!.findViewById(R.id.rlSearch)

        etSearch = rootView!!.findViewById(R.id.etSearch)

        // LiveData delivers values only once the view lifecycle is at least started, which comes
        // after this method has finished. The adapter created below therefore exists before
        // updateCustomerList can run.
        observeViewModel()

        // Setting up the RecyclerView components.
        layoutManager = LinearLayoutManager(activity)
        rvCustomerList.layoutManager = layoutManager
        customerAccountAdapter = CustomerAccountListRecyclerAdapter(this)
        rvCustomerList.adapter = customerAccountAdapter

        // Tints the progress bar.
        CommonCodeUtils.setColorFilter(
            mProgressBar.indeterminateDrawable,
            ContextCompat.getColor(requireActivity(), R.color.tealish_Green)
        )

        setupSearchListener()
    }

    /**
     * Clears both indicators: the blocking dialog used for first loads and searches, and the
     * footer spinner used for paging.
     */
    private fun hideLoading() {
        showHideProgressDialog(requireActivity().resources.getString(R.string.please_wait), View.GONE)
        mProgressBar.visibility = View.GONE
    }

    private fun loadNextPage() {
        activity?.let {
            if (NetgearUtils.isOnline(it)) {
                // isLoadingMore blocks repeat requests while scroll events keep firing. It is
                // cleared again by updateCustomerList, handleErrorMessage and onResume, but not by
                // noMoreDataAvailable.
                if (customerAccountListVM.isLoadMoreRequired && !isLoadingMore) {
                    isLoadingMore = true
                    NetgearUtils.showLog(TAG, "Next Page Fetched scroll view scrolled")
                    mProgressBar.visibility = View.VISIBLE
                    customerAccountListVM.fetchNextPageData(getSearchText())
                }
            } else showPopupForSessionInvalidAndNoInternetAccess(0)
        }
    }

    private fun setupSearchListener() {
        etSearch.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                if (isOnline()) {
                    // Clearing this flag keeps the search bar visible if the search finds nothing,
                    // so the user can try another query.
                    isInitialLoad = false
                    NetgearUtils.hideKeyboard(activity, etSearch)
                    showHideProgressDialog(requireActivity().resources.getString(R.string.please_wait), View.VISIBLE)
                    customerAccountListVM.onSearch(getSearchText())
                } else {
                    showNoInternetPopup()
                }
            }

            // Returning false leaves the action unconsumed, so the editor's default handling still
            // runs.
            false
        }
    }

    private fun observeViewModel() {
        customerAccountListVM.errorPopupCode.observe(viewLifecycleOwner) {
            showPopupForSessionInvalidAndNoInternetAccess(it)
        }
        customerAccountListVM.customerLists.observe(viewLifecycleOwner) {
            // A null list is passed on as empty.
            updateCustomerList(it.orEmpty())
        }
    }

    private fun showGoToInsightDialog() {
        CustomDialogUtils.customChoiceDialogWithCross(activity,
            getString(R.string.goto_insight_dashboard),
            getString(R.string.goto_insight_dash_message),
            getString(R.string.yes),
            getString(R.string.no),
            object : ChoiceDialogClickListener {
                override fun onClickOfPositive() {
                    if (activity != null && activity is MainDashBoard) {
                        (activity as MainDashBoard).moveToSupportAccount()
                    }
                }

                override fun onClickOfNegative() {
                }

            },
            true,
            false)
    }

    /**
     * Every list result, whether a first page, a search or a further page, clears the paging lock
     * and switches back from the empty screen to the list.
     */
    private fun updateCustomerList(list: List<CustomerAccountModel.CustomerDetail>) {
        isLoadingMore = false
        rlSearch.visibility = View.VISIBLE
        rlAccListView.visibility = View.VISIBLE
        llSupportRequestDayZero.visibility = View.GONE
        customerAccountAdapter!!.updateList(list)
        hideLoading()
    }

    override fun displayDayZeroScreen(message: String?) {
        // An empty first load hides search because there is nothing to filter. An empty search
        // keeps it visible.
        rlSearch.visibility = if (isInitialLoad) View.GONE else View.VISIBLE
        rlAccListView.visibility = View.GONE
        llSupportRequestDayZero.visibility = View.VISIBLE
        hideLoading()
    }

    override fun handleErrorMessage(vararg arguments: Any?) {
        isLoadingMore = false
        hideLoading()
        val isNeedToShowCrossButton = true
        // A message is read from the first argument only when at least two arguments are passed.
        // Otherwise, or when that text is empty, the generic error string is shown.
        var strErrorMessage = if (arguments.size > 1) arguments[0] as String else ""

        if (TextUtils.isEmpty(strErrorMessage)) {
            strErrorMessage = resources.getString(R.string.some_error_occurred)
        }
        showCustomDialog(
            CustomDialogBuilder.Builder()
                .title(getString(R.string.warning))
                .boolIsNeedToShowTitle(false)
                .strMsg(strErrorMessage)
                .boolIsNeedToMessage(true)
                .btnMsg(getString(R.string.ok))
                .boolIsNeedToShowOKBtn(true)
                .choiceDialogClickListener(object :
                    ChoiceDialogClickListener {
                    override fun onClickOfPositive() {
                    }

                    override fun onClickOfNegative() {
                    }
                })
                .boolIsNeedToShowCrossButton(isNeedToShowCrossButton)
                .build()
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Injection comes first because onViewCreated relies on customerAccountListVM right away.
        AndroidSupportInjection.inject(this)
        // Inflates the layout for this fragment.
        rootView = inflater.inflate(R.layout.customer_account_list, container, false)
        return rootView
    }

    override fun onItemClick(customerAccount: CustomerAccountModel.CustomerDetail?) {
        // Clearing the flag keeps onResume from reloading the list when the user comes back from
        // the details screen.
        if (activity != null && activity is MainDashBoard) {
            (activity as MainDashBoard).updateSupportRequestFlag(false)
        }

        customerAccount?.let {
            val accountList = CustomerAccountDetails()
            val bundle = Bundle()
            // The tapped account is handed to CustomerAccountDetails under this key and pushed
            // onto the support-requests tab stack. A null account only clears the flag.
            bundle.putSerializable("customer_account_details", it)
            accountList.arguments = bundle
            MainDashBoard.getInstance()
                .pushFragments("tab_support_requests", accountList, true)
        }
    }

    override fun onPause() {
        // Cancels requests under the shared generic key before the fragment stops, so no request
        // left running completes once this screen is paused.
        cancelPendingRequests()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()

        MainDashBoard.getInstance().manageHeaderVisibility(true)
        MainDashBoard.getInstance().manageFooterVisibility(false)

        // The footer spinner is hidden and paging re-enabled on resume, since onPause cancelled
        // any page request that would have done so.
        mProgressBar.visibility = View.GONE
        // Unlocks paging that onPause may have left locked by cancelling a page request before it
        // answered.
        isLoadingMore = false

        if (activity != null && activity is MainDashBoard) {
            // The flag is cleared before loading, so each time it is set triggers a single reload.
            if ((activity as MainDashBoard).supportRequestFlag) {
                (activity as MainDashBoard).updateSupportRequestFlag(false)
                loadFirstPage()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initViews()

        // The first page is fetched only when the dashboard reports this class as its current
        // fragment. Otherwise it is loaded later through the flag check in onResume.
        if (MainDashBoard.currentFragment is CustomerAccountList) {
            loadFirstPage()
        }

        // The scroll listener is attached after the adapter and layout manager exist, because it
        // dereferences layoutManager.
        setupListeners()

        // Set the status bar color.
        NetgearUtils.statusBarColor(activity, true)
    }

    /**
     * Cancels any pending network requests queued under the generic API request key.
     */
    private fun cancelPendingRequests() {
        AppController.getInstance().cancelPendingRequests("generic_api_request_key")
    }

    override fun noMoreDataAvailable() {
        // Only the indicators are hidden here. The list and the isLoadingMore flag are left as
        // they are.
        hideLoading()
    }
}

/*
 * Shows the user's purchase history in an expandable list, with a text search, a time and category
 * filter dialog, and a banner. onCreate injects the view model, binds the views and starts the
 * first load. Results arrive through the view model's observed history, error-code and banner
 * streams, which switch between the list and an empty-state layout. Typed text filters the list
 * already held by the view model, while applying the filter dialog clears the search and fetches
 * again with the new time and category choices. Tapping an entry opens a details screen with that
 * entry passed in the intent.
 */
package com.android.netgeargenie.purchasehistory

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.android.netgeargenie.R
import com.android.netgeargenie.control.HeaderViewManager
import com.android.netgeargenie.iclasses.AnimatedExpandableListView
import com.android.netgeargenie.iclasses.HeaderViewClickListener
import com.android.netgeargenie.models.CustomDialogBuilder
import com.android.netgeargenie.purchasehistory.details.PurchaseHistoryDetails
import com.android.netgeargenie.purchasehistory.filter.PurchaseCategoryModel
import com.android.netgeargenie.purchasehistory.filter.PurchaseFilterDialog
import com.android.netgeargenie.utils.NetgearUtils
import com.android.netgeargenie.utils.ShowCommonErrorMessageNavigator
import com.android.netgeargenie.view.BaseActivity
import com.android.netgeargenie.view.components.CustomTextInputEditText
import com.android.netgeargenie.view.components.CustomTextView
import dagger.android.AndroidInjection
import java.util.Locale
import javax.inject.Inject

/**
 * The class is both the text watcher for the search field and the error navigator the view model
 * reports to.
 */
class PurchaseHistory : BaseActivity(), ShowCommonErrorMessageNavigator, TextWatcher {

    /**
     * Filled by AndroidInjection.inject in onCreate, so nothing may touch it before that call.
     */
    @Inject
    lateinit var purchaseHistoryVM: PurchaseHistoryVM
    /**
     * Nullable because it is only created in initViews; the !! uses elsewhere depend on initViews
     * having run first.
     */
    private var historyAdapter: HistoryExpandableAdapter? = null
    private lateinit var historyListView: AnimatedExpandableListView
    private lateinit var filterEditText: CustomTextInputEditText
    private lateinit var noHistoryLayout: LinearLayout
    private lateinit var bannerMessage: CustomTextView
    private lateinit var searchLayout: RelativeLayout
    private lateinit var errorMessage: CustomTextView
    /**
     * Set to this in initViews; the listener and header callbacks use it as the Context for the
     * details intent and the filter dialog.
     */
    lateinit var activity: Activity

    /**
     * Initialize all the controls
     */
    private fun initViews() {
        activity = this

        // Registers this screen so the view model can call handleErrorMessage on it.
        purchaseHistoryVM.setNavigator(this)
        //Locate all the controls
        noHistoryLayout = findViewById(R.id.llNoHistory)
        filterEditText = findViewById(R.id.mEtFilter)
        historyListView = findViewById(R.id.mLvHistory)

        bannerMessage = findViewById(R.id.mTvBannerMsg)
        searchLayout = findViewById(R.id.rlSearch)

        errorMessage = findViewById(R.id.tvErrorMsg)

        // The adapter gets the same listener the filter dialog uses, so row taps reach
        // onDetailClick.
        historyAdapter = HistoryExpandableAdapter(this, listener)
        historyListView.setAdapter(historyAdapter)

        // Replaces the empty placeholder filters declared further down with the view model's
        // defaults before the first load.
        timeFilter = purchaseHistoryVM.returnDefaultTimeFilter()

        categoryFilter = purchaseHistoryVM.returnAllCategoryModel()

        // The watcher is attached only after the adapter exists; afterTextChanged also skips its
        // work while the adapter is null.
        filterEditText.addTextChangedListener(this)

        // The first request passes "1" as the visibility argument, while a fetch after a filter
        // change passes "0"; the view model decides what each value means.
        loadHistory("1")
    }

    /**
     * Shared callbacks for the list rows and for the filter dialog.
     */
    private val listener: PurchaseHistoryNavigationListener =
        object : PurchaseHistoryNavigationListener {
            override fun onFilterApply(
                timeFilter: PurchaseCategoryModel,
                categoryModel: PurchaseCategoryModel
            ) {
                // Clearing the search fires afterTextChanged with an empty query against the list
                // still held, before clearList empties it and a new fetch starts.
                filterEditText.setText("")
                purchaseHistoryVM.clearList()
                this@PurchaseHistory.timeFilter = timeFilter
                this@PurchaseHistory.categoryFilter = categoryModel
                loadHistory("0")
            }

            override fun onDetailClick(purchaseHistoryModel: PurchaseHistoryModel) {
                // The model travels as a Serializable extra under the key "purchase_history", so
                // PurchaseHistoryModel has to stay serializable.
                val purchaseDetails = Intent(activity, PurchaseHistoryDetails::class.java)
                purchaseDetails.putExtra("purchase_history", purchaseHistoryModel)
                startActivity(purchaseDetails)
            }
        }

    /**
     * Passing true empties the adapter and shows the no-history layout; passing false only shows
     * the list, so callers must refresh the adapter contents themselves.
     */
    private fun setHistoryVisibility(isEmpty: Boolean) {
        if (isEmpty) {
            historyAdapter!!.refreshList(ArrayList())
            historyListView.visibility = View.GONE
            noHistoryLayout.visibility = View.VISIBLE
        } else {
            noHistoryLayout.visibility = View.GONE
            historyListView.visibility = View.VISIBLE
        }
        updateSearchVisibility()
    }

    /**
     * This depends on whether the view model holds any history, not on the current search result,
     * so a search that matches nothing keeps the search bar visible and lets the user change the
     * query.
     */
    private fun updateSearchVisibility() {
        if (purchaseHistoryVM.isHistoryAvailable()) {
            searchLayout.visibility = View.VISIBLE
        } else {
            searchLayout.visibility = View.GONE
        }
    }

    private fun observeViewModel() {
        purchaseHistoryVM.getErrorPopupCode().observe(this) {
            showPopupForSessionInvalidAndNoInternetAccess(it)
        }

        // A non-empty list replaces the adapter contents; a null or empty list shows the empty
        // state, with a message picked by showEmptyMessage.
        purchaseHistoryVM.history.observe(this) { purchaseHistoryList ->
            NetgearUtils.hideProgressDialog()
            if (purchaseHistoryList != null && purchaseHistoryList.isNotEmpty()) {
                setHistoryVisibility(false)
                historyAdapter!!.refreshList(purchaseHistoryList)
            } else {
                setHistoryVisibility(true)
                showEmptyMessage()
            }
        }

        // Only the exact string "1" shows the banner; any other value, including an empty one,
        // hides it.
        purchaseHistoryVM.hbAndTrailBothActive.observe(this) {
            bannerState = it
            if (bannerState == "1") {
                bannerMessage.visibility = View.VISIBLE
            } else {
                bannerMessage.visibility = View.GONE
            }
        }
    }

    override fun afterTextChanged(s: Editable?) {
        // Trims leading and trailing characters up to and including the space character, then
        // lowercases with the default locale, so "  Router " becomes "router".
        val filterString = s.toString().trim { it <= ' ' }
        val finalList =
            purchaseHistoryVM.getFilteredList(filterString.lowercase(Locale.getDefault()))
        // Guards against text events that arrive before the adapter is created.
        if (historyAdapter != null) {
            if (finalList.isNotEmpty()) {
                setHistoryVisibility(false)
                historyAdapter?.refreshList(finalList)
            } else {
                setHistoryVisibility(true)
                showEmptyMessage()
            }
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

    /**
     * Even with no arguments this hides the spinner and shows the empty state; the message is
     * shown only when one is passed.
     */
    override fun handleErrorMessage(vararg arguments: Any) {

        NetgearUtils.hideProgressDialog()
        setHistoryVisibility(true)
        if (arguments.isNotEmpty()) {
            // The first argument must be a String; any other type throws ClassCastException.
            val strMessage = arguments[0] as String
            // The same text goes into the empty-state view and into a dialog that has no title, an
            // OK button and a close button.
            errorMessage.text = strMessage
            showCustomDialog(
                CustomDialogBuilder.Builder()
                    .title("")
                    .boolIsNeedToShowTitle(false)
                    .strMsg(strMessage)
                    .boolIsNeedToMessage(true)
                    .btnMsg(resources.getString(R.string.ok))
                    .boolIsNeedToShowOKBtn(true)
                    .choiceDialogClickListener(null)
                    .boolIsNeedToShowCrossButton(true)
                    .build()
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come before initViews, which uses the view model, and setContentView must
        // come before its findViewById calls.
        AndroidInjection.inject(this)
        setContentView(R.layout.purchase_history_view)
        initViews()
        manageHeaderView()
        // The observers are registered after initViews has already asked for the first load.
        observeViewModel()
    }

    private fun manageHeaderView() {
        HeaderViewManager.getInstance()
            .initializeHeaderView(
                this,
                null,
                false,
                createHeaderListener()
            )
        HeaderViewManager.getInstance()
            .setHeading(true, resources.getString(R.string.title_purchase_history) )
        HeaderViewManager.getInstance().setLeftSideHeaderView(true, false, R.drawable.back, "")
        // The right-side icon opens the filter dialog through createHeaderListener.
        HeaderViewManager.getInstance().setRightSideHeaderView(true, false, R.drawable.filter, "")
        HeaderViewManager.getInstance().setProgressLoader(false, true)

    }

    /**
     * Placeholders only: initViews replaces them with defaults, and onFilterApply replaces them
     * with the dialog's selections.
     */
    private var timeFilter = PurchaseCategoryModel()
    private var categoryFilter = PurchaseCategoryModel()

    /**
     * Holds the last banner flag from the view model.
     */
    private var bannerState: String = ""

    private fun createHeaderListener(): HeaderViewClickListener = object : HeaderViewClickListener {
        override fun onClickOfHeaderLeftView() {
            onBackPressed()
        }

        override fun onClickOfHeaderRightView() {
            // The dialog receives the current selections so it can show them, and the shared
            // listener so that applying it calls onFilterApply.
            val purchaseHistoryFilterDialog = PurchaseFilterDialog(
                activity,
                purchaseHistoryVM.getCategories(),
                timeFilter,
                categoryFilter,
                listener
            )
            purchaseHistoryFilterDialog.show()
        }
    }

    private fun loadHistory(visibility: String) {
        // The history observer or handleErrorMessage hides this spinner.
        NetgearUtils.showProgressDialog(this, resources.getString(R.string.please_wait), false)
        var timeCategory: String? = timeFilter.getCategoryId()
        var purchaseCategory: String? = categoryFilter.getCategoryId()
        // A filter with a null or empty id falls back to a default: a time filter with no id
        // requests "30days" and a category filter with no id requests "all". After these checks
        // neither value is null, so the !! below cannot throw.
        if (TextUtils.isEmpty(timeCategory)) {
            timeCategory = "30days"
        }
        if (TextUtils.isEmpty(purchaseCategory)) {
            purchaseCategory = "all"
        }
        purchaseHistoryVM.callPurchaseHistoryAPI(timeCategory!!, purchaseCategory!!, visibility)
    }

    private fun showEmptyMessage() {
        val responseCode = purchaseHistoryVM.responseCode()
        // The response code "30150" selects no_purchase_history_msg; any other code, including
        // null, selects no_purchase_history_available.
        if ("30150" == responseCode) {
            errorMessage.text = resources.getString(R.string.no_purchase_history_msg)
        } else {
            errorMessage.text = resources.getString(R.string.no_purchase_history_available)
        }
    }
}

/*
 * Loads a paged, searchable list of customer accounts and publishes the accumulated rows through
 * customerLists. A fresh load or a search resets paging and requests page 0. fetchNextPageData
 * then asks for currentPage + 1, but only after a non-empty page and while no next-page request is
 * pending. Each reply passes through handleApiResponse to a listener built for that request's
 * query and page. That listener appends the rows or reports an error, a zero state or the end of
 * data to the navigator.
 */
package com.android.netgeargenie.customerrequests

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.android.netgeargenie.base.BaseViewModelNew
import com.android.netgeargenie.data.DataManager
import com.android.netgeargenie.utils.NetgearUtils
import com.android.netgeargenie.utils.rx.SchedulerProvider
import com.android.netgeargenie.webservicesjsonrequest.ihelper.WebAPIStatusListener

class CustomerAccountListVM(application: Application, dataManager: DataManager, schedulerProvider: SchedulerProvider)
	: BaseViewModelNew<CustomerSupportRequestsNavigator>(application, dataManager, schedulerProvider) {

	private val logTag = CustomerAccountListVM::class.java.simpleName
	// Pagination
	private var currentPage: Int = 0
	/**
	 * True while a next-page request is in flight. It blocks further next-page calls and tells
	 * appendCustomerDetails whether to advance currentPage.
	 */
	private var awaitingNextPage: Boolean = false
	/**
	 * Set true after any non-empty page, and false on reset or on an empty later page.
	 * fetchNextPageData proceeds only while it is true.
	 */
	var isLoadMoreRequired = false

	val customerLists: MutableLiveData<List<CustomerAccountModel.CustomerDetail>?> = MutableLiveData()

	private var customerDetails: ArrayList<CustomerAccountModel.CustomerDetail> = ArrayList()

	private fun resetPagination() {
		// A new list is assigned rather than cleared, so the list posted earlier is left
		// unchanged.
		customerDetails = ArrayList()
		customerLists.postValue(customerDetails)
		currentPage = 0
		awaitingNextPage = false
		isLoadMoreRequired = false
	}

	private fun appendCustomerDetails(data: List<CustomerAccountModel.CustomerDetail>?) {
		val hasNoItems = data.isNullOrEmpty()
		if (hasNoItems) {
			// An empty page 0 from a fresh load or search shows the zero state. An empty next page
			// ends paging instead.
			if (currentPage == 0 && !awaitingNextPage) {
				//nothing found on the first page, so display the zero state screen
				navigator.displayDayZeroScreen("")
			} else {
				isLoadMoreRequired = false
				//it means no more data is available
				navigator.noMoreDataAvailable()
			}
		} else {
			// Only a non-empty next page advances the counter. From currentPage 0, page 1 is
			// requested, and a non-empty reply sets currentPage to 1.
			if (awaitingNextPage)
				currentPage++
			customerDetails.addAll(data.orEmpty())
			customerLists.postValue(customerDetails)
			isLoadMoreRequired = true
		}
		awaitingNextPage = false
	}

	fun callGetCustomerAccountsListAPI() {
		NetgearUtils.showLog(logTag, "API Called first time")
		resetPagination()
		fetchAccountList(searchQuery = "", pageNumber = currentPage)
	}

	fun fetchNextPageData(strSearch: String) {
		if (isLoadMoreRequired && !awaitingNextPage) {
			NetgearUtils.showLog(logTag, "Next Page Fetched")
			awaitingNextPage = true
			fetchAccountList(searchQuery = strSearch, pageNumber = (currentPage + 1))
		}
	}

	fun onSearch(strSearch: String) {
		resetPagination()
		NetgearUtils.showLog(logTag, "On Search")
		fetchAccountList(searchQuery = strSearch, pageNumber = currentPage)
	}

	private fun fetchAccountList(searchQuery: String, pageNumber: Int) {
		compositeDisposable.add(dataManager.getSupportUserAccessList(dataManager.getUserOneCloudID(), pageNumber, searchQuery)
				.subscribeOn(schedulerProvider.newThread())
				.observeOn(schedulerProvider.ui())
				.subscribe { result, throwable -> handleApiResponse(result, result?.response, throwable, createStatusListener(searchQuery, pageNumber)) })
	}

	private fun createStatusListener(searchQuery: String, pageNumber: Int): WebAPIStatusListener {
		return object : WebAPIStatusListener {
			override fun failureStatus(vararg arguments: Any) {
				val errorMsg = if (arguments.isNotEmpty()) {
					arguments[0] as String
				} else {
					""
				}
				// Clearing the flag lets the same page be requested again, since currentPage and
				// isLoadMoreRequired are unchanged.
				awaitingNextPage = false
				navigator.handleErrorMessage(errorMsg)
			}

			override fun falseStatus(vararg arguments: Any) {
				val isToken = if (arguments.size > 3) {
					arguments[3] as Boolean
				} else {
					false
				}
				// When arguments[3] is true, the identical request is sent again with the same
				// query and page.
				if (isToken) {
					fetchAccountList(searchQuery, pageNumber)
				} else {
					val errorMsg = if (arguments.isNotEmpty()) {
						arguments[0] as String
					} else {
						""
					}
					awaitingNextPage = false
					navigator.handleErrorMessage(errorMsg)
				}
			}

			override fun trueStatus(vararg arguments: Any) {
				if (arguments.size >= 3) {
					// The parsed model is expected at arguments[2]. If fewer than three arguments
					// arrive, nothing is appended.
					val model = arguments[2] as CustomerAccountModel
					appendCustomerDetails(model.details)
				}
			}
		}
	}
}

/*
 * Turns the launching intent's comingFrom extra into a header title and a portal URL, and
 * publishes both through LiveData for OpenWebPortalActivity. The activity calls intentData in
 * onCreate and observes the three getters. Each recognised page type fills the header and exactly
 * one of the two URL streams.
 */
package com.android.netgeargenie.onecloudresponsepages

import android.app.Application
import android.content.Intent
import androidx.lifecycle.MutableLiveData
import com.android.netgeargenie.R
import com.android.netgeargenie.base.BaseViewModelNew
import com.android.netgeargenie.data.DataManager
import com.android.netgeargenie.utils.ShowCommonErrorMessageNavigator
import com.android.netgeargenie.utils.rx.SchedulerProvider

/**
 * Resolves which web portal page to open from the launching intent and
 * exposes its URL and header title.
 */
class OpenWebPortalVM(
    application: Application, dataManager: DataManager,
    schedulerProvider: SchedulerProvider,
) : BaseViewModelNew<ShowCommonErrorMessageNavigator>(application, dataManager, schedulerProvider) {

    private val logTag: String = OpenWebPortalVM::class.java.simpleName
    /**
     * The default matches no branch of intentData, so an intent without comingFrom posts nothing.
     * Because the field persists, a later call without the extra reuses the previous page type.
     */
    private var pageType: String = "page_type"
    private val businessDetailsUrl: MutableLiveData<String> = MutableLiveData()
    private val newOrganizationUrl: MutableLiveData<String> = MutableLiveData()
    private val headerString: MutableLiveData<String> = MutableLiveData()

    fun intentData(mIntent: Intent) {
        if (mIntent.hasExtra("comingFrom")) {
            // An extra that is present but null becomes the string "null" through toString(),
            // which also matches no branch.
            pageType = mIntent.getStringExtra("comingFrom").toString()
        }
        when (pageType) {
            "business_details" -> {
                headerString.postValue(application.getString(R.string.business_details_title))
                // Example: with a portal base of B, business_details posts B#/businessDetails.
                // postValue may be called off the main thread and delivers the value later on it.
                businessDetailsUrl.postValue(dataManager.getInsightWebPortalUrl() + "#/businessDetails")
            }
            "organization_list" -> {
                headerString.postValue(application.getString(R.string.create_new_organization))
                newOrganizationUrl.postValue(dataManager.getInsightWebPortalUrl())
            }
        }
    }

    /**
     * Never returns null despite the nullable type, and the same holds for the other two getters.
     */
    fun returnBusinessDetailsUrl(): MutableLiveData<String>? {
        return businessDetailsUrl
    }

    fun returnHeaderString(): MutableLiveData<String>? {
        return headerString
    }

    fun returnNewOrganizationUrl(): MutableLiveData<String>? {
        return newOrganizationUrl
    }
}

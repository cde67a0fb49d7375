/*
 * View model for the devices list. It fetches the country list, stores it through the data
 * manager, and answers whether subscription payment is supported in the signed-in user's country.
 * callCountryListApi subscribes on the io scheduler and delivers to onCountryListResponse on the
 * ui scheduler. That method hands the result to handleApiResponse together with a listener from
 * createStatusListener. The listener saves the list on success and calls the API again when the
 * false-status data flags an expired token.
 */
package com.android.netgeargenie.devicelist;

import android.app.Application;

import com.android.netgeargenie.base.BaseViewModelNew;
import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.data.model.api.CountryList;
import com.android.netgeargenie.data.model.api.CountryListResponse;
import com.android.netgeargenie.utils.rx.SchedulerProvider;
import com.android.netgeargenie.webservicesjsonrequest.ihelper.WebAPIStatusListener;

import java.util.List;

public class DevicesFragmentVM extends BaseViewModelNew<DevicesFragmentNavigator> {

    public DevicesFragmentVM(Application application, DataManager netGearDataManager, SchedulerProvider schedulerProvider) {
        super(application, netGearDataManager, schedulerProvider);
    }


    private WebAPIStatusListener createStatusListener() {
        return new WebAPIStatusListener() {
            @Override
            public void failureStatus(Object... data) {

            }

            @Override
            public void falseStatus(Object... data) {
                // Index 3 of the false-status data is read as an expired-token flag; when it is
                // set, the whole country list request is issued again.
                boolean isTokenExpired = (boolean) data[3];
                if (isTokenExpired) {
                    callCountryListApi();
                }
            }

            @Override
            public void trueStatus(Object... data) {
                if (data != null && data.length > 1) {
                    // The parsed CountryListResponse is read from index 2 of the data, and its
                    // country list is saved on the data manager.
                    CountryListResponse countryListResponse = (CountryListResponse) data[2];
                    getDataManager().setCountryList(countryListResponse.getCountryList());

                }
            }
        };
    }

    public void callCountryListApi() {
        // The subscription is added to the composite disposable, so it can be disposed along with
        // the view model's other work.
        getCompositeDisposable().add(getDataManager()
                .getCountryListApi()
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(this::onCountryListResponse));
    }

    private void onCountryListResponse(CountryListResponse countryListResponse, Throwable throwable) throws Exception {
        // The inner response is passed only when a body arrived; on an error countryListResponse
        // is null and the throwable carries the failure.
        handleApiResponse(countryListResponse, countryListResponse != null ? countryListResponse.getResponse() : null, throwable, createStatusListener());
    }

    /**
     * Defaults to true and turns false only when an entry's country code equals the user's
     * country, ignoring case, and that entry has subscription payment unsupported. For example, a
     * list holding code "GB" with payment unsupported and a user country of "gb" gives false. A
     * null or empty list, a missing user info or user country, or no matching entry all leave the
     * result true.
     */
    public boolean isCountrySupported(List<CountryList> countryList) {
        boolean isSubscriptionSupported = true;
        if (countryList != null && !countryList.isEmpty()) {
            for (CountryList country : countryList) {
                if (country.getCountryCode() != null && getDataManager().getUserInfo() != null && getDataManager().getUserInfo().getCountry() != null &&
                        (country.getCountryCode().equalsIgnoreCase(getDataManager().getUserInfo().getCountry())) &&
                        !country.getIsSubscriptionPymtSupported()) {
                    isSubscriptionSupported = false;
                    break;
                }
            }
        }
        return isSubscriptionSupported;
    }
}

/*
 * Holds the VPN user's login history and turns it into the list the screen shows. fetchHistory
 * subscribes to the data manager's request on a new thread and handles the result on the UI
 * thread, where the status listener caches the response model and records whether it was fetched
 * with the thirty-day flag. From the cached model, loadHistoryForFilter picks entries by the
 * selected filter, measuring time back from the response's timestamp, and posts them to
 * historyListLiveData, which the screen observes. setFilter changes the filter and re-filters the
 * cached model without a new request.
 */
package com.android.netgeargenie.br.vpn.vpnusers.vpnuserhistory;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.android.netgeargenie.R;
import com.android.netgeargenie.base.BaseViewModelNew;
import com.android.netgeargenie.br.vpn.vpnusers.VpnUserNavigator;
import com.android.netgeargenie.constant.ApConstant;
import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.utils.NetgearUtils;
import com.android.netgeargenie.utils.rx.SchedulerProvider;
import com.android.netgeargenie.webservicesjsonrequest.ihelper.WebAPIStatusListener;

import java.util.ArrayList;
import java.util.List;

public class VPNUserHistoryVM extends BaseViewModelNew<VpnUserNavigator> {

    private final MutableLiveData<List<VPNUserHistoryModel.LoginHistoryBean>> historyListLiveData = new MutableLiveData<>();

    private VPNUserHistoryModel historyModel;

    /**
     * Records the flag of the last completed request, on success or failure, so the screen can
     * tell whether "Last Month" needs a new request.
     */
    private boolean thirtyDaysEnabled = false;

    /**
     * Compared against the spinner's selected text and against the case labels in
     * loadHistoryForFilter.
     */
    private String selectedFilter = "Today";

    private List<String> filterOptions = new ArrayList<>();

    public VPNUserHistoryVM(Application application, DataManager dataManager, SchedulerProvider schedulerProvider) {
        super(application, dataManager, schedulerProvider);
    }

    /**
     * Returns the response timestamp in seconds, or the device time when the response timestamp is not positive.
     * */

    private Long getReferenceTimeStamp() {
        //Safe check, in case response timestamp is `0`, perform operations with device time
        if (historyModel != null && historyModel.getCurrTimeStamp() > 0) return historyModel.getCurrTimeStamp();
        else return System.currentTimeMillis() / 1000;
    }

    /**
     * Passes the API result to the common response handler
     */

    private void handleHistoryResponse(boolean enabled, String userEmail, VPNUserHistoryModel vpnUserHistoryModel, Throwable throwable) throws Exception {
        // The response field is passed as null when no model arrived, so the common handler can
        // route the call to one of the listener's three callbacks.
        handleApiResponse(vpnUserHistoryModel, vpnUserHistoryModel != null ? vpnUserHistoryModel.getResponse() : null, throwable, createStatusListener(enabled, userEmail));
    }

    /**
     * Passes the formatted last login date, or null when there is none, to the navigator
     */

    private void showLastLogin(long loginTime) {
        String lastLoginTime = null;
        // The login time is in seconds and is multiplied by 1000 for the date formatter; zero or a
        // negative value leaves the text null, which the screen shows as not available.
        if (loginTime > 0)
            lastLoginTime = NetgearUtils.convertTimeStampToDate(loginTime * 1000, "MMM dd, yyyy");
        getNavigator().lastLogin(lastLoginTime);
    }

    /**
     * Method to handle response model received from API in the form of model
     *
     * @param loginHistory holds response model
     */
    private void handleHistoryModel(VPNUserHistoryModel loginHistory) {
        // A null model skips both the last-login text and the list update and shows an error
        // instead.
        if (loginHistory != null) {
            showLastLogin(loginHistory.getUserLastLogin());
            loadHistoryForFilter();
        } else {
            getNavigator().handleErrorMessage("");
        }
    }

    /**
     * This method will handle necessary actions after spinner action will get completed
     * so that filtered data will be shown on history list
     */
    private void loadHistoryForFilter() {
        // Only these three labels are handled; any other filter value posts nothing and the list
        // keeps its previous contents.
        switch (selectedFilter) {
            case "Today": {
                // With a reference time T, the cutoff is T minus ApConstant.SEC_1_DAY, and every
                // entry logged in at or after that cutoff is kept.
                getHistoryListAsPerTime(oneDayBefore(getReferenceTimeStamp()));
                break;
            }
            case "Last Week": {
                getLastWeekList();
                break;
            }
            case "Last Month": {
                getLastMonthList();
                break;
            }
        }
    }

    /**
     * This method will help to call API and fetch data only for user
     */

    void fetchHistory(String userEmail, boolean enabled) {
        // The subscription is added to the composite disposable, so it is tied to this ViewModel's
        // disposables, and the result callback runs on the UI scheduler.
        getCompositeDisposable().add(getDataManager().getVpnUserHistory(getDataManager(), userEmail, enabled).
                subscribeOn(getSchedulerProvider().newThread())
                .observeOn(getSchedulerProvider().ui())
                .subscribe((vpnUserHistoryModel, throwable) -> handleHistoryResponse(enabled, userEmail, vpnUserHistoryModel, throwable)));
    }

    /**
     * Method to handle different scenarios and set data to history list
     */

    public void getHistoryListAsPerTime(long timeStamp) {
        List<VPNUserHistoryModel.LoginHistoryBean> list = new ArrayList<>();
        if (historyModel != null && historyModel.getLoginHistory() != null && !historyModel.getLoginHistory().isEmpty()) {
            List<VPNUserHistoryModel.LoginHistoryBean> fullList = historyModel.getLoginHistory();
            for (int i = 0; i < fullList.size(); i++) {
                // The comparison is inclusive, so an entry logged in exactly at the cutoff second
                // stays in the list.
                if (fullList.get(i).getLastLoggedIn() >= timeStamp) {
                    list.add(fullList.get(i));
                }
            }
        }
        // An empty list is still posted, which makes the screen show its no-history message.
        historyListLiveData.postValue(list);
    }

    public void getLastMonthList() {
        List<VPNUserHistoryModel.LoginHistoryBean> loginHistoryBeanList = new ArrayList<>();
        if (historyModel != null && historyModel.getLoginHistory() != null) {
            List<VPNUserHistoryModel.LoginHistoryBean> fullList = historyModel.getLoginHistory();
            // Posts the cached list itself unfiltered, including an empty one.
            loginHistoryBeanList = fullList;
        }
        historyListLiveData.postValue(loginHistoryBeanList);
    }

    public void getLastWeekList() {
        List<VPNUserHistoryModel.LoginHistoryBean> list = new ArrayList<>();
        if (historyModel != null && historyModel.getLoginHistory() != null && !historyModel.getLoginHistory().isEmpty()) {
            List<VPNUserHistoryModel.LoginHistoryBean> fullList = historyModel.getLoginHistory();
            // Filtering by week is only applied when the thirty-day data was fetched; otherwise
            // the whole cached list is posted as is.
            if (thirtyDaysEnabled) {
                getHistoryListAsPerTime(oneWeekBefore(getReferenceTimeStamp()));
            } else {
                // Without the 30 days flag the list is posted unfiltered
                historyListLiveData.postValue(fullList);
            }
            return;
        }
        historyListLiveData.postValue(list);
    }

    /**
     * Method to load filters to be displayed on the spinner
     */

    List<String> getFilterOptions() {
        // Each call appends to the same filterOptions list and returns it, and the screen passes
        // that list straight to its spinner adapter.
        filterOptions.add(getApplication().getResources().getString(R.string.today));
        filterOptions.add(getApplication().getResources().getString(R.string.last_week));
        // Role "4" gets no "Last Month" option, which matches the screen never asking for the
        // thirty-day data for that role.
        if (!getDataManager().getUserRole().equals("4"))
            filterOptions.add(getApplication().getResources().getString(R.string.last_month));
        return filterOptions;
    }

    /**
     * Only re-filters the cached model; no request is made here.
     */
    void setFilter(String filter) {
        selectedFilter = filter;
        loadHistoryForFilter();
    }

    private long oneDayBefore(long time) {
        return time - ApConstant.SEC_1_DAY; // One Day
    }

    private long oneWeekBefore(long time) {
        return time - ApConstant.SEC_1_WEEK; // One Week
    }

    private WebAPIStatusListener createStatusListener(boolean enabled, String userEmail) {
        return new WebAPIStatusListener() {
            @Override
            public void failureStatus(Object... arg) {
                // The flag is stored even when the request fails, so a failed thirty-day request
                // is not asked for again when "Last Month" is selected.
                thirtyDaysEnabled = enabled;
                String errorMessageOrClassName = (String) arg[0];
                getNavigator().handleErrorMessage(errorMessageOrClassName);
            }

            @Override
            public void falseStatus(Object... arg) {
                // A true value in the fourth argument repeats the same request with the same email
                // and flag; otherwise the first argument is shown as the error.
                if (((boolean) arg[3])) {
                    fetchHistory(userEmail, enabled);
                } else {
                    thirtyDaysEnabled = enabled;
                    String errorMessageOrClassName = (String) arg[0];
                    getNavigator().handleErrorMessage(errorMessageOrClassName);
                }
            }
            @Override
            public void trueStatus(Object... arg) {
                thirtyDaysEnabled = enabled;
                if (arg != null) {
                    // The model in the third argument is cached before it is handled, because the
                    // filter methods read it from the field.
                    historyModel = (VPNUserHistoryModel) arg[2];
                    handleHistoryModel(historyModel);
                }
            }
        };
    }

    public MutableLiveData<List<VPNUserHistoryModel.LoginHistoryBean>> getVpnUserHistoryList() {
        return historyListLiveData;
    }

    String getSelectedFilter() {
        return selectedFilter;
    }

    boolean isThirtyDaysEnabled() {
        return thirtyDaysEnabled;
    }

    /**
     * Sets the same flag that each finished request updates, so it changes whether "Last Week" is
     * filtered and whether "Last Month" starts a new request.
     */
    public void set30DaysBool(boolean flag) {
        thirtyDaysEnabled = flag;
    }

    public void setUserHistoryModel(VPNUserHistoryModel historyModel) {
        this.historyModel = historyModel;
    }

    /**
     * Posts the given list directly, bypassing the cached model and the selected filter.
     */
    public void setUserList(List<VPNUserHistoryModel.LoginHistoryBean> list) {
        historyListLiveData.postValue(list);
    }
}

/*
 * Loads statistics for one device and exposes its device info to the UI. fetchStatistics runs the
 * data manager request on a new thread and observes the result on the UI thread. It then routes
 * either the result or the error through the base class's handleApiResponse, together with a
 * listener. The listener posts device info into deviceInfoLiveData, repeats fetchStatistics when
 * the false-status flag is set, or hands error text to the navigator.
 */
package com.android.netgeargenie.br.statistics;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.android.netgeargenie.base.BaseViewModelNew;
import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.utils.ShowCommonErrorMessageNavigator;
import com.android.netgeargenie.utils.rx.SchedulerProvider;
import com.android.netgeargenie.webservicesjsonrequest.ihelper.WebAPIStatusListener;

import java.util.Locale;

public class BrStatisticsVM extends BaseViewModelNew<ShowCommonErrorMessageNavigator> {

    /**
     * Written only by the listener's trueStatus, through postValue, and read by the screen through
     * getDeviceInfoLiveData.
     */
    private final MutableLiveData<BrStatisticsModel.DeviceInfoBean> deviceInfoLiveData = new MutableLiveData<>();

    BrStatisticsVM(Application application , DataManager dataManager, SchedulerProvider schedulerProvider) {
        super(application , dataManager,  schedulerProvider);
    }

    /**
     * Only strings containing a dot are parsed and rounded to two decimals with English digits;
     * any other string is used as-is. For example, "12.5" becomes "12.50%" and "40" becomes "40%".
     * A dotted value that is not numeric throws NumberFormatException, and null throws
     * NullPointerException.
     */
    String formatPercent(String rawValue) {
        String value = rawValue;
        if (value.contains(".")) {
            double number = Double.parseDouble(rawValue);
            value = String.format(Locale.ENGLISH, "%.2f", number);
        }
        return value + "%";
    }

    void fetchStatistics(String deviceId) {
        // The subscription goes into the base class's composite disposable. deviceId is captured
        // so the listener can re-request the same device.
        getCompositeDisposable().add(getDataManager().getBrStatistics(getDataManager(), deviceId).subscribeOn(getSchedulerProvider().newThread()).observeOn(getSchedulerProvider().ui()).subscribe((brStatisticsModel, throwable) -> handleStatisticsResponse(deviceId, brStatisticsModel, throwable)));
    }

    private void handleStatisticsResponse(String deviceId, BrStatisticsModel model, Throwable throwable) throws Exception {
        // A null model passes a null response to handleApiResponse instead of being dereferenced,
        // which covers the error path where only throwable is set.
        handleApiResponse(model, model != null ? model.getResponse() : null, throwable, createStatusListener(deviceId));
    }

    private WebAPIStatusListener createStatusListener(String deviceId) {
        return new WebAPIStatusListener() {

            @Override
            public void trueStatus(Object... response) {
                // The model is read from index 2 of the varargs. A missing model or missing device
                // info is reported as a generic error.
                BrStatisticsModel statisticsModel = (BrStatisticsModel) response[2];
                if ((statisticsModel != null) && (statisticsModel.getDeviceInfo() != null)) {
                    deviceInfoLiveData.postValue(statisticsModel.getDeviceInfo());
                } else {
                    getNavigator().handleErrorMessage();
                }
            }

            @Override
            public void falseStatus(Object... response) {
                // Index 3 is a boolean flag. When it is true, the same request is issued again for
                // the same deviceId; otherwise index 0 is shown as the error text.
                boolean getTokenApi = (boolean) response[3];
                if (getTokenApi) {
                    fetchStatistics(deviceId);
                } else {
                    String mErrorMessage = (String) response[0];
                    getNavigator().handleErrorMessage(mErrorMessage);
                }
            }

            @Override
            public void failureStatus(Object... object) {
                // The first argument is taken as the error text and passed straight to the
                // navigator.
                String mErrorMessage = (String) object[0];
                getNavigator().handleErrorMessage(mErrorMessage);
            }
        };
    }

    MutableLiveData<BrStatisticsModel.DeviceInfoBean> getDeviceInfoLiveData() {
        return deviceInfoLiveData;
    }
}

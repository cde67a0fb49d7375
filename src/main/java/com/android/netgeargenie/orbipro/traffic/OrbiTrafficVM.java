/*
 * Fetches a device's traffic figures and turns them into four chart rows (today, yesterday, this
 * week, this month), each holding a download and an upload value. loadTraffic runs the request off
 * the main thread and passes the result to onTrafficResponse on the UI thread. That method
 * publishes the rows through trafficLiveData, repeats the request, or sends a message to the
 * navigator. getMaxTrafficValue then gives the view a scale for the published rows.
 */
package com.android.netgeargenie.orbipro.traffic;

import android.app.Application;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.android.netgeargenie.R;
import com.android.netgeargenie.base.BaseViewModelNew;
import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.models.ThreeBarDataModel;
import com.android.netgeargenie.utils.GraphUtils;
import com.android.netgeargenie.utils.NetgearUtils;
import com.android.netgeargenie.utils.ShowCommonErrorMessageNavigator;
import com.android.netgeargenie.utils.rx.SchedulerProvider;
import com.android.netgeargenie.webservicesjsonrequest.ihelper.WebAPIStatusListener;

import java.util.ArrayList;
import java.util.List;

public class OrbiTrafficVM extends BaseViewModelNew<ShowCommonErrorMessageNavigator> {
    /**
     * Observed by the view. It receives a new four-row list after each successful load and nothing
     * on failure.
     */
    MutableLiveData<List<ThreeBarDataModel>> trafficLiveData = new MutableLiveData<>();
    private static final String TAG = OrbiTrafficVM.class.getSimpleName();

    public OrbiTrafficVM(Application application, DataManager mDataManager, SchedulerProvider mSchedulerProvider) {
        super(application, mDataManager, mSchedulerProvider);
    }


    /**
     * Rows are always built in the order today, yesterday, this week, this month. Value 1 is the
     * download figure and value 2 is the upload figure, and both pass through parseTrafficValue,
     * so a missing or malformed figure shows as 0. Every row's total is set to 0.
     */
    private List<ThreeBarDataModel> buildThreeBarModels(OrbiTrafficResponse.Details detailsBean) {
        List<ThreeBarDataModel> data = new ArrayList<>();
        ThreeBarDataModel todayTrafficModel = new ThreeBarDataModel();
        ThreeBarDataModel yesterdayTrafficModel = new ThreeBarDataModel();
        ThreeBarDataModel thisWeekTrafficModel = new ThreeBarDataModel();
        ThreeBarDataModel thisMonthTrafficModel = new ThreeBarDataModel();

        todayTrafficModel.setName(getApplication().getString(R.string.today));
        todayTrafficModel.setPercentValue1(parseTrafficValue(detailsBean.getTodayDownload()));
        todayTrafficModel.setPercentValue2(parseTrafficValue(detailsBean.getTodayUpload()));
        todayTrafficModel.setTotalData(0);



        yesterdayTrafficModel.setName(getApplication().getString(R.string.yesterday));
        yesterdayTrafficModel.setPercentValue1(parseTrafficValue(detailsBean.getYesterdayDownload()));
        yesterdayTrafficModel.setPercentValue2(parseTrafficValue(detailsBean.getYesterdayUpload()));
        yesterdayTrafficModel.setTotalData(0);



        thisWeekTrafficModel.setName(getApplication().getString(R.string.this_week));
        thisWeekTrafficModel.setPercentValue1(parseTrafficValue(detailsBean.getWeekDownload()));
        thisWeekTrafficModel.setPercentValue2(parseTrafficValue(detailsBean.getWeekUpload()));
        thisWeekTrafficModel.setTotalData(0);




        thisMonthTrafficModel.setName(getApplication().getString(R.string.this_month));
        thisMonthTrafficModel.setPercentValue1(parseTrafficValue(detailsBean.getMonthDownload()));
        thisMonthTrafficModel.setPercentValue2(parseTrafficValue(detailsBean.getMonthUpload()));
        thisMonthTrafficModel.setTotalData(0);



        data.add(todayTrafficModel);
        data.add(yesterdayTrafficModel);
        data.add(thisWeekTrafficModel);
        data.add(thisMonthTrafficModel);


        return data;
    }

    /**
     * Returns 0 for a null or empty string and when parsing fails, such as for "12.5", "abc" or a
     * number beyond the long range. In the failure case the parser's message is logged. "2048"
     * gives 2048.
     */
    private long parseTrafficValue(String value) {
        long result = 0;
        if (!TextUtils.isEmpty(value)) {
            try {
                result = Long.parseLong(value);
            } catch (NumberFormatException e) {
                NetgearUtils.showLog(TAG, e.getMessage());
            }
        }
        return result;
    }

    /**
     * The request subscribes on a new thread and delivers on the UI thread, so the callbacks can
     * touch the navigator directly. deviceId is carried into the callback so a repeat reissues the
     * request for the same device.
     */
    void loadTraffic(String deviceId) {
        getCompositeDisposable().add(getDataManager()
                .getOrbiTraffic(getDataManager(), deviceId)
                .subscribeOn(getSchedulerProvider().newThread())
                .observeOn(getSchedulerProvider().ui())
                .subscribe((detailsBean, throwable) ->
                        onTrafficResponse(deviceId, detailsBean, throwable)));

    }

    /**
     * The inner response passed on is null when no response arrived, as on the error path. In
     * every branch below, args[0] is read as the message string.
     */
    private void onTrafficResponse(String deviceId, OrbiTrafficResponse detailsBean, Throwable throwable) throws Exception {
        handleApiResponse(detailsBean, detailsBean != null ? detailsBean.getResponse() : null, throwable, new WebAPIStatusListener() {
            @Override
            public void falseStatus(Object... args) {
                // args[3] is read as a boolean. When it is true, the same request starts again;
                // otherwise the message goes to the navigator.
                if ((boolean) args[3]) {
                    loadTraffic(deviceId);
                } else {
                    getNavigator().handleErrorMessage((String) args[0]);
                }
            }

            @Override
            public void trueStatus(Object... args) {
                // The payload arrives as args[2]. A response without details is reported like an
                // error instead of posting rows.
                OrbiTrafficResponse response = (OrbiTrafficResponse) args[2];
                if (response != null && response.getDetails() != null) {
                    trafficLiveData.postValue(buildThreeBarModels(response.getDetails()));
                } else {
                    getNavigator().handleErrorMessage((String) args[0]);
                }
            }

            @Override
            public void failureStatus(Object... args) {
                getNavigator().handleErrorMessage((String) args[0]);
            }
        });

    }

    /**
     * Adds download and upload for each row, keeps the largest sum, and passes it through
     * GraphUtils.getMaxValueForTraffic. Rows (100, 50) and (300, 20) give 320 before that step,
     * and an empty list passes 0.
     */
    long getMaxTrafficValue(List<ThreeBarDataModel> data) {
        long maxValue = 0;
        for (ThreeBarDataModel model : data) {
            long totalValue = model.getPercentValue1() + model.getPercentValue2();
            if (totalValue > maxValue) {
                maxValue = totalValue;
                NetgearUtils.showLog(TAG, " Max percent value : " + maxValue);
            }
        }

        maxValue = GraphUtils.getMaxValueForTraffic(maxValue);
        return maxValue;
    }
}

/*
 * Fetches per-router health data and turns it into bar chart rows. callHealthApi runs the data
 * manager's request on a new thread and delivers the outcome on the UI scheduler to
 * handleHealthResponse. That method lets handleApiResponse route the outcome to a success, false
 * or failure callback. On success each router contributes its satellite bars, a bar of clients its
 * satellites do not account for, and a traffic bar, and all results reach the screen through the
 * navigator.
 */
package com.android.netgeargenie.orbipro.traffic;

import android.app.Application;

import com.android.netgeargenie.R;
import com.android.netgeargenie.base.BaseViewModelNew;
import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.models.BarDataModel;
import com.android.netgeargenie.utils.NetgearUtils;
import com.android.netgeargenie.utils.rx.SchedulerProvider;
import com.android.netgeargenie.webservicesjsonrequest.ihelper.WebAPIStatusListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class OrbiHealthNwVM extends BaseViewModelNew<OrbiHealthNwNavigator> {
    private static final String TAG = OrbiHealthNwVM.class.getSimpleName();

    public OrbiHealthNwVM(Application application, DataManager dataManager, SchedulerProvider schedulerProvider) {
        super(application, dataManager, schedulerProvider);
    }

    /**
     * The tag plays no part in the request itself; it is carried into the response handler so that
     * a retry reissues the call with the same value.
     */
    public void callHealthApi(String tag) {
        // The subscription joins the composite disposable so it is cleared with the view model's
        // other subscriptions; the callback runs on the UI scheduler, so navigator calls can touch
        // views.
        getCompositeDisposable().add(getDataManager()
                .getOrbiHealthNw(getDataManager())
                .subscribeOn(getSchedulerProvider().newThread())
                .observeOn(getSchedulerProvider().ui())
                .subscribe((orbiHealthNwResponse, throwable) -> {
                    handleHealthResponse(tag, orbiHealthNwResponse, throwable);
                }));
    }

    private void handleHealthResponse(String tag, OrbiHealthNwResponse orbiHealthNwResponse, Throwable throwable) throws Exception {
        // The ResponseModel is read only when the response object exists, so a network error with
        // a null response still reaches handleApiResponse along with its throwable.
        handleApiResponse(orbiHealthNwResponse, orbiHealthNwResponse == null ? null : orbiHealthNwResponse.getResponse(), throwable, new WebAPIStatusListener() {
            @Override
            public void trueStatus(Object... objects) {
                // The parsed response comes back in the third slot of objects; a missing response,
                // details or orbi list sends control to the else branch with a generic error.
                OrbiHealthNwResponse orbiHealthNwResponse = (OrbiHealthNwResponse) objects[2];
                if (orbiHealthNwResponse != null && orbiHealthNwResponse.getDetails() != null && orbiHealthNwResponse.getDetails().getOrbiInfo() != null) {
                    List<OrbiHealthNwResponse.OrbiInfo> arrListOrbiInfo = orbiHealthNwResponse.getDetails().getOrbiInfo();
                    List<BarDataModel> arrList = new ArrayList<>();
                    List<BarDataModel> arrListTraffic = new ArrayList<>();
                    // totalValue sums each router's aggregate client count (satellites are not
                    // added separately) and sets the graph scale.
                    int totalValue = 0;
                    for (int i = 0; i < arrListOrbiInfo.size(); i++) {
                        int valueOfSatelliteVal = 0;
                        if (arrListOrbiInfo.get(i).getSatelliteInfo() != null) {
                            for (int l = 0; l < arrListOrbiInfo.get(i).getSatelliteInfo().size(); l++) {
                                BarDataModel barDataModelSatellite = new BarDataModel();
                                OrbiHealthNwResponse.SatelliteInfo bean = arrListOrbiInfo.get(i).getSatelliteInfo().get(l);
                                int satelliteCount = 0;
                                // Null satellite entries are skipped, but an entry whose client
                                // count is null is still added as a bar with no name or value set.
                                if (bean != null) {
                                    if (bean.getConnectedClients() != null) {
                                        try {
                                            // If parsing throws NumberFormatException, the count
                                            // stays 0 and is logged, so the satellite still
                                            // appears with value 0.
                                            satelliteCount = NetgearUtils.convertStringToInt(bean.getConnectedClients());
                                        } catch (NumberFormatException e) {
                                            NetgearUtils.showErrorLog(TAG, e.getMessage());
                                        }
                                        barDataModelSatellite.setName(bean.getDeviceName());
                                        barDataModelSatellite.setPercentValue(satelliteCount);
                                        valueOfSatelliteVal = valueOfSatelliteVal + satelliteCount;
                                    }
                                    arrList.add(barDataModelSatellite);
                                }
                            }
                        }
                        BarDataModel barDataModel = new BarDataModel();
                        int orbiConnectedClients = 0;
                        try {
                            orbiConnectedClients = NetgearUtils.convertStringToInt(arrListOrbiInfo.get(i).getAggConnectedClients());
                        } catch (NumberFormatException e) {
                            NetgearUtils.showErrorLog(TAG, e.getMessage());
                        }
                        totalValue = totalValue + orbiConnectedClients;
                        barDataModel.setName(arrListOrbiInfo.get(i).getDeviceName());
                        // The router's own bar shows clients not counted on its satellites. For
                        // example, an aggregate of 10 with satellites of 3 and 4 gives 3 here, and
                        // Math.abs keeps the value non-negative if the satellites report more.
                        barDataModel.setPercentValue(Math.abs(orbiConnectedClients - valueOfSatelliteVal));

                        arrList.add(barDataModel);

                        BarDataModel barDataModelTraffic = new BarDataModel();
                        barDataModelTraffic.setName(arrListOrbiInfo.get(i).getDeviceName());
                        long trafficBytesValue = 0;
                        try {
                            // Long.parseLong throws NumberFormatException for null or non-numeric
                            // text, so such a router shows 0 traffic instead of aborting the loop.
                            trafficBytesValue = Long.parseLong(arrListOrbiInfo.get(i).getAggTrafficBytes());
                        } catch (NumberFormatException e) {
                            NetgearUtils.showErrorLog(TAG, e.getMessage());
                        }
                        barDataModelTraffic.setPercentValue(trafficBytesValue);
                        arrListTraffic.add(barDataModelTraffic);
                    }
                    // The scale comes from the summed router counts; routers with 10 and 5 clients
                    // give the helper 15.
                    long maxValueForBarGraph = NetgearUtils.getMaxValueForBarGraph(totalValue);
                    //sorting by percentage here
                    Collections.sort(arrList, (o1, o2) -> Long.compare(o2.getPercentValue(), o1.getPercentValue()));
                    // arrList is ordered by value, largest first, with router and satellite bars
                    // mixed together, while arrListTraffic keeps the server's router order.
                    getNavigator().successOrbiHealth(arrList, maxValueForBarGraph, arrListTraffic);
                } else {
                    getNavigator().falseOrbiHealth(getApplication().getString(R.string.some_error_occurred), (String) objects[1]);
                }
            }

            @Override
            public void falseStatus(Object... objects) {
                Boolean isNeedToCallAPI = (Boolean) objects[3];
                // When the handler flags a retry, the whole request is reissued with the same tag;
                // otherwise the first two slots go to the screen.
                if (isNeedToCallAPI) {
                    callHealthApi(tag);
                } else {
                    getNavigator().falseOrbiHealth((String) objects[0], (String) objects[1]);
                }
            }

            @Override
            public void failureStatus(Object... objects) {
                // Failures pass only the first slot as the message; the throwable itself is not
                // forwarded.
                getNavigator().failOrbiHealth((String) objects[0]);
            }

        });
    }

}

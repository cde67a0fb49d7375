/*
 * Fetches per-device traffic samples, splits each device's samples into five time-windowed series
 * for a chart, and publishes the results through LiveData. fetchTrafficDetails runs the request
 * off the UI thread and passes the result to handleApiResponse with a listener. That listener
 * records lastRequestFlag and calls processTrafficData, which rebuilds the five dataSet lists. It
 * fills them in two passes, first with transmit values and then with negated receive values, posts
 * the device names, and finally posts null on trafficNetworkData. The posted value carries no
 * data; the series live in the dataSet fields. A separate path fetches a VPN group list and posts
 * it on vpnGroupListData.
 */
package com.android.netgeargenie.br.health;

import android.app.Application;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.MutableLiveData;

import com.android.netgeargenie.R;
import com.android.netgeargenie.base.BaseViewModelNew;
import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.models.HealthAPTrafficModel;
import com.android.netgeargenie.models.HealthCoordinatesModel;
import com.android.netgeargenie.pr.PrIpSecVpnGroupListModel;
import com.android.netgeargenie.utils.ShowCommonErrorMessageNavigator;
import com.android.netgeargenie.utils.rx.SchedulerProvider;
import com.android.netgeargenie.webservicesjsonrequest.ihelper.WebAPIStatusListener;

import java.util.ArrayList;
import java.util.List;

public class BrHealthTrafficVM extends BaseViewModelNew<ShowCommonErrorMessageNavigator> {

    /**
     * Set to the isUpload flag of the latest traffic response by every listener callback, before
     * any processing. distributeCoordinate reads it to choose what goes into the fourth and fifth
     * series.
     */
    boolean lastRequestFlag = false;
    /**
     * After processing, each dataSet holds two entries per device: device order for transmit, then
     * the same order again for received. For example, 3 devices give 6 entries, indices 0–2
     * transmit and 3–5 received. One is the last 2 hours, Two 8 hours, Three one day, Four one
     * week (or every point when lastRequestFlag is false), and Five every point only when it is
     * true.
     */
    List<HealthAPTrafficModel> dataSetOne = null;
    List<HealthAPTrafficModel> dataSetTwo = null;
    List<HealthAPTrafficModel> dataSetThree = null;
    List<HealthAPTrafficModel> dataSetFour = null;
    List<HealthAPTrafficModel> dataSetFive = null;
    /**
     * Posted with null as a "lists ready" signal rather than with the model itself.
     */
    private MutableLiveData<HealthBrTrafficNetworkModel> trafficNetworkData = new MutableLiveData<>();
    private MutableLiveData<List<String>> brNameListData = new MutableLiveData<>();
    private MutableLiveData<PrIpSecVpnGroupListModel> vpnGroupListData = new MutableLiveData<>();

    BrHealthTrafficVM(Application application, DataManager dataManager, SchedulerProvider schedulerProvider) {
        super(application, dataManager, schedulerProvider);
    }

    /**
     * Replacing rather than clearing the lists means each response starts from empty series
     * instead of appending to the previous ones.
     */
    public void initializeList() {
        dataSetOne = new ArrayList<>();
        dataSetTwo = new ArrayList<>();
        dataSetThree = new ArrayList<>();
        dataSetFour = new ArrayList<>();
        dataSetFive = new ArrayList<>();
    }


    void fetchTrafficDetails(boolean isUpload) {

        // The request runs on a new thread and the result handler on the UI thread. The
        // subscription is kept in the composite disposable, and the handler receives either the
        // model or the throwable.
        getCompositeDisposable().add(getDataManager().getBrHealthTrafficDetails(isUpload, getDataManager())
                .subscribeOn(getSchedulerProvider().newThread())
                .observeOn(getSchedulerProvider().ui())
                .subscribe((healthBrTrafficNetworkModel, throwable) -> handleTrafficResponse(isUpload, healthBrTrafficNetworkModel, throwable)));
    }

    private void handleVpnGroupResponse(PrIpSecVpnGroupListModel vpnGroupListModel, Throwable throwable) throws Exception {
        handleApiResponse(vpnGroupListModel, vpnGroupListModel != null ? vpnGroupListModel.getResponse() : null, throwable, createVpnGroupListener());
    }

    private void handleTrafficResponse(boolean isUpload, HealthBrTrafficNetworkModel trafficNetworkModel, Throwable throwable) throws Exception {
        // getResponse is read only when the model is non-null, so an error result with no model
        // passes null instead of dereferencing it.
        handleApiResponse(trafficNetworkModel, trafficNetworkModel != null ? trafficNetworkModel.getResponse() : null, throwable, createTrafficListener(isUpload));
    }

    private WebAPIStatusListener createVpnGroupListener() {
        return new WebAPIStatusListener() {
            @Override
            public void trueStatus(Object... objects) {
                if (objects != null && objects.length > 0) {
                    // The model is taken from the third callback argument; the check above only
                    // guards against an empty array.
                    PrIpSecVpnGroupListModel trafficNetworkModel = (PrIpSecVpnGroupListModel) objects[2];
                    vpnGroupListData.postValue(trafficNetworkModel);
                }
            }

            @Override
            public void falseStatus(Object... objects) {
                if (objects != null && objects.length > 0) {
                    // When the fourth argument is true the same request is issued again; otherwise
                    // the whole argument array goes to the navigator.
                    boolean isUploadRequest = (boolean) objects[3];
                    if (isUploadRequest) {
                        fetchVpnGroupList();
                    } else {
                        getNavigator().handleErrorMessage(objects);
                    }
                }
            }

            @Override
            public void failureStatus(Object... objects) {
                if (objects != null) {
                    String message = (String) objects[0];
                    getNavigator().handleErrorMessage(message);
                }
            }
        };
    }

    private WebAPIStatusListener createTrafficListener(boolean isUpload) {
        return new WebAPIStatusListener() {
            @Override
            public void trueStatus(Object... objects) {
                // Recorded before processTrafficData, so the distribution below uses this
                // response's flag, not the previous one's.
                lastRequestFlag = isUpload;
                if (objects != null && objects.length > 0) {
                    HealthBrTrafficNetworkModel trafficNetworkModel = (HealthBrTrafficNetworkModel) objects[2];
                    processTrafficData(trafficNetworkModel);
                }
            }

            @Override
            public void falseStatus(Object... objects) {
                lastRequestFlag = isUpload;
                if (objects != null && objects.length > 0) {
                    boolean isUploadRequest = (boolean) objects[3];
                    if (isUploadRequest) {
                        // Re-requests with the captured isUpload rather than the flag carried in
                        // the arguments.
                        fetchTrafficDetails(isUpload);
                    } else {
                        getNavigator().handleErrorMessage(objects);
                    }
                }
            }

            @Override
            public void failureStatus(Object... objects) {
                lastRequestFlag = isUpload;
                if (objects != null) {
                    String message = (String) objects[0];
                    getNavigator().handleErrorMessage(message);
                }
            }
        };
    }

    private void processTrafficData(HealthBrTrafficNetworkModel trafficNetworkModel) {
        // Resetting happens even for a null model, so observers then see empty series after the
        // null signal.
        initializeList();
        if (trafficNetworkModel != null) {
            // Pass with false stores transmit values and pass with true stores negated receive
            // values, appending both to the same five lists.
            createTrafficLists(trafficNetworkModel, false);
            createTrafficLists(trafficNetworkModel, true);
        }
        // Posted after both passes have filled the lists, so observers reacting to it see complete
        // data.
        trafficNetworkData.postValue(null);
    }

    private void createTrafficLists(HealthBrTrafficNetworkModel trafficNetworkModel, boolean opposite) {
        if (trafficNetworkModel != null) {
            List<String> brNames = getBRNameList(trafficNetworkModel.getInfo());
            // Runs once per pass, so the same name list is posted twice per response, in the same
            // order as the devices.
            postBrNameList(brNames);
            for (int i = 0; i < trafficNetworkModel.getInfo().size(); i++) {

                HealthAPTrafficModel healthAPTrafficModel1 = new HealthAPTrafficModel();
                HealthAPTrafficModel healthAPTrafficModel2 = new HealthAPTrafficModel();
                HealthAPTrafficModel healthAPTrafficModel3 = new HealthAPTrafficModel();
                HealthAPTrafficModel healthAPTrafficModel4 = new HealthAPTrafficModel();
                HealthAPTrafficModel healthAPTrafficModel5 = new HealthAPTrafficModel();

                List<HealthCoordinatesModel> healthCoordinatesModels0 = new ArrayList<>();
                List<HealthCoordinatesModel> healthCoordinatesModels1 = new ArrayList<>();
                List<HealthCoordinatesModel> healthCoordinatesModels2 = new ArrayList<>();
                List<HealthCoordinatesModel> healthCoordinatesModels3 = new ArrayList<>();
                List<HealthCoordinatesModel> healthCoordinatesModels4 = new ArrayList<>();
                long timeStamp = trafficNetworkModel.getCurrentTimeStamp();
                // The lists are passed out of order here and reordered again inside
                // setCoordinatesListValues. The net effect is that models0 gets 2 hours, models1 8
                // hours, models2 one day, models3 one week and models4 the flag-only series.
                setCoordinatesListValues(healthCoordinatesModels0, healthCoordinatesModels3, healthCoordinatesModels1, healthCoordinatesModels2, healthCoordinatesModels4, trafficNetworkModel.getInfo().get(i), opposite, timeStamp);
                setModelColors(healthAPTrafficModel1, healthAPTrafficModel2, healthAPTrafficModel3, healthAPTrafficModel4, healthAPTrafficModel5, i);
                healthAPTrafficModel1.setData(healthCoordinatesModels0);
                healthAPTrafficModel2.setData(healthCoordinatesModels1);
                healthAPTrafficModel3.setData(healthCoordinatesModels2);
                healthAPTrafficModel4.setData(healthCoordinatesModels3);
                healthAPTrafficModel5.setData(healthCoordinatesModels4);
                // Parameter order is 1, 4, 2, 3, 5, so model1 goes to dataSetOne, model2 to
                // dataSetTwo, and so on in matching order.
                addDataInList(healthAPTrafficModel1, healthAPTrafficModel4, healthAPTrafficModel2, healthAPTrafficModel3, healthAPTrafficModel5);
            }
        }
    }

    private void postBrNameList(List<String> brNames) {
        brNameListData.postValue(brNames);
    }

    public void addDataInList(HealthAPTrafficModel healthAPTrafficModel1, HealthAPTrafficModel healthAPTrafficModel4, HealthAPTrafficModel healthAPTrafficModel2, HealthAPTrafficModel healthAPTrafficModel3,HealthAPTrafficModel healthAPTrafficModel5) {

        dataSetOne.add(healthAPTrafficModel1);
        dataSetTwo.add(healthAPTrafficModel2);
        dataSetThree.add(healthAPTrafficModel3);
        dataSetFour.add(healthAPTrafficModel4);
        dataSetFive.add(healthAPTrafficModel5);
    }

    public void setCoordinatesListValues(List<HealthCoordinatesModel> healthCoordinatesModels0, List<HealthCoordinatesModel> healthCoordinatesModels1, List<HealthCoordinatesModel> healthCoordinatesModels2,
                                         List<HealthCoordinatesModel> healthCoordinatesModels3, List<HealthCoordinatesModel> healthCoordinatesModels4, HealthBrTrafficNetworkModel.InfoBean infoBean, boolean opposite,long timeStamp) {
        // One coordinate is made per sample. Its age is judged against the response's current
        // timestamp, not the device clock, and the same object may be added to several lists.
        for (int j = 0; j < infoBean.getTrafficData().size(); j++) {
            long timestamp = infoBean.getTrafficData().get(j).getTimestamp();

            HealthCoordinatesModel healthCoordinatesModel = new HealthCoordinatesModel();
            healthCoordinatesModel.setTime(timestamp);
            setTrafficValue(opposite, healthCoordinatesModel, infoBean.getTrafficData().get(j));
            distributeCoordinate(healthCoordinatesModels0, healthCoordinatesModels2, healthCoordinatesModels3, healthCoordinatesModels1, healthCoordinatesModels4, timeStamp, healthCoordinatesModel);
        }
    }

    private void distributeCoordinate(List<HealthCoordinatesModel> healthCoordinatesModels0, List<HealthCoordinatesModel> healthCoordinatesModels1, List<HealthCoordinatesModel> healthCoordinatesModels2, List<HealthCoordinatesModel> healthCoordinatesModels3, List<HealthCoordinatesModel> healthCoordinatesModels4, long timeStamp, HealthCoordinatesModel healthCoordinatesModel) {
        // Windows are in seconds: with a current time of 100000, a point at 95000 (5000 s old)
        // falls in the 2-hour, 8-hour, day and week lists. A point at 90000 (10000 s old) misses
        // the 2-hour list but lands in the rest.
        if (healthCoordinatesModel.getTime() >= twoHoursBefore(timeStamp)) {
            healthCoordinatesModels0.add(healthCoordinatesModel);
        }

        if (healthCoordinatesModel.getTime() >= eightHoursBefore(timeStamp)) {
            healthCoordinatesModels1.add(healthCoordinatesModel);
        }

        if (healthCoordinatesModel.getTime() >= oneDayBefore(timeStamp)) {
            healthCoordinatesModels2.add(healthCoordinatesModel);
        }

        // When lastRequestFlag is false, every point goes into the fourth list regardless of age,
        // and the fifth stays empty.
        if (healthCoordinatesModel.getTime() >= oneWeekBefore(timeStamp) || !lastRequestFlag) {
            healthCoordinatesModels3.add(healthCoordinatesModel);
        }

        // When lastRequestFlag is true, the fifth list receives every point unfiltered, while the
        // fourth keeps only the last week.
        if (lastRequestFlag) {
            healthCoordinatesModels4.add(healthCoordinatesModel);
        }
    }

    public void setTrafficValue(boolean opposite, HealthCoordinatesModel healthCoordinatesModel, HealthBrTrafficNetworkModel.InfoBean.TrafficDataBean bracketsBean) {
        if (opposite) {
            // Received traffic is negated so the two directions have opposite signs: totalRx 500
            // is stored as -500, while totalTx 300 stays 300.
            healthCoordinatesModel.setDataUsage(-(bracketsBean.getTotalRx()));
        } else {
            healthCoordinatesModel.setDataUsage(bracketsBean.getTotalTx());
        }
    }

    private long oneDayBefore(long endTime) {
        // 86400 s is one day; the sibling helpers use 604800 (a week), 28800 (8 h) and 7200 (2 h).
        return endTime - 86400L;
    }

    private long oneWeekBefore(long endTime) {
        return endTime - 604800L;
    }

    private long eightHoursBefore(long endTime) {
        return endTime - 28800L;
    }

    private long twoHoursBefore(long endTime) {
        return endTime - 7200L;
    }

    /**
     * j is the device index, so both the transmit and received series of one device share a
     * colour. Indices 5 and above fall through and return 0.
     */
    private int getLineColor(int j) {
        int colorId = 0;
        switch (j) {
            case 0:
                colorId = ContextCompat.getColor(getApplication().getApplicationContext(), R.color.azure);
                break;

            case 1:
                colorId = ContextCompat.getColor(getApplication().getApplicationContext(), R.color.barney);
                break;

            case 2:
                colorId = ContextCompat.getColor(getApplication().getApplicationContext(), R.color.light_green_graph);
                break;

            case 3:
                colorId = ContextCompat.getColor(getApplication().getApplicationContext(), R.color.faded_orange);
                break;

            case 4:
                colorId = ContextCompat.getColor(getApplication().getApplicationContext(), R.color.brownish_Grey);
                break;
        }
        return colorId;
    }

    private void setModelColors(HealthAPTrafficModel healthAPTrafficModel1, HealthAPTrafficModel healthAPTrafficModel2, HealthAPTrafficModel healthAPTrafficModel3, HealthAPTrafficModel healthAPTrafficModel4, HealthAPTrafficModel healthAPTrafficModel5, int j) {
        // All five windowed series of one device get the same colour, so switching windows keeps
        // each device's line colour stable.
        int color = getLineColor(j);
        healthAPTrafficModel1.setColor(color);
        healthAPTrafficModel2.setColor(color);
        healthAPTrafficModel3.setColor(color);
        healthAPTrafficModel4.setColor(color);
        healthAPTrafficModel5.setColor(color);
    }

    public List<String> getBRNameList(List<HealthBrTrafficNetworkModel.InfoBean> brNames) {
        List<String> brNameList = new ArrayList<>();
        // A null or empty input yields an empty list; otherwise device names are returned in
        // device order, matching dataSet indices for each pass.
        if (brNames != null && !brNames.isEmpty()) {
            for (int i = 0; i < brNames.size(); i++) {
                brNameList.add(brNames.get(i).getDeviceName());
            }
        }
        return brNameList;
    }

    void fetchVpnGroupList() {
        getCompositeDisposable().add(getDataManager().getIpSecVpnGroupList(getDataManager())
                .subscribeOn(getSchedulerProvider().newThread())
                .observeOn(getSchedulerProvider().ui())
                .subscribe((vpnGroupListModel, throwable) -> handleVpnGroupResponse(vpnGroupListModel, throwable)));
    }

    MutableLiveData<PrIpSecVpnGroupListModel> getVpnGroupListData() {
        return vpnGroupListData;
    }

    MutableLiveData<HealthBrTrafficNetworkModel> getTrafficNetworkData() {
        return trafficNetworkData;
    }

    MutableLiveData<List<String>> getBrNameListData() {
        return brNameListData;
    }
}

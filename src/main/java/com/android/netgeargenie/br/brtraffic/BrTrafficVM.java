/*
 * Loads traffic statistics for one device, identified by a MAC string, and turns them into chart
 * series for CPU usage, memory usage and traffic on five ports. loadTraffic fetches the data off
 * the main thread, handleResult passes the outcome to a status listener, and on success
 * onTrafficLoaded rebuilds every series list from the response. Each sample is added, as the same
 * object, to the time windows it falls in: 2 hours, 8 hours, 24 hours, a week and, when the full
 * range was requested, an all-time list. Observers of trafficLiveData get a null value as a
 * signal, while the chart data lives in the package-visible list fields. getXLabel turns x values
 * into axis labels through the stateful formatChartLabel.
 */
package com.android.netgeargenie.br.brtraffic;

import android.app.Application;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.MutableLiveData;

import com.android.netgeargenie.R;
import com.android.netgeargenie.base.BaseViewModelNew;
import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.models.HealthAPTrafficModel;
import com.android.netgeargenie.models.HealthCoordinatesModel;
import com.android.netgeargenie.models.HealthWiFiTrafficNetworkDetailsModel;
import com.android.netgeargenie.utils.NetgearUtils;
import com.android.netgeargenie.utils.ShowCommonErrorMessageNavigator;
import com.android.netgeargenie.utils.rx.SchedulerProvider;
import com.android.netgeargenie.webservicesjsonrequest.ihelper.WebAPIStatusListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class BrTrafficVM extends BaseViewModelNew<ShowCommonErrorMessageNavigator> {

    private final String tagName = BrTrafficVM.class.getSimpleName();
    /**
     * Only ever posted null, after each series rebuild; the emission is the signal, and the chart
     * data is held in the list fields below.
     */
    private final MutableLiveData<HealthWiFiTrafficNetworkDetailsModel> trafficLiveData = new MutableLiveData<>();
    /**
     * Posted only from failureStatus, carrying the loadAll flag of the failed request.
     */
    private final MutableLiveData<Boolean> loadingLiveData = new MutableLiveData<>();

    /**
     * Copied from loadAll on each successful response and read by distributeSample. When false,
     * every sample goes into the week lists and the all lists stay empty. When true, the week
     * lists keep only the last seven days and the all lists take every sample.
     */
    boolean showFullRange = false;

    /**
     * Each list holds one HealthAPTrafficModel per series for its window. The CPU and memory lists
     * stay null until resetSeries runs on the first successful response, and after a rebuild they
     * hold one entry each.
     */
    List<HealthAPTrafficModel> cpuUsage2Hr = null;
    List<HealthAPTrafficModel> cpuUsageWeek = null;
    List<HealthAPTrafficModel> cpuUsage8Hr = null;
    List<HealthAPTrafficModel> cpuUsage24Hr = null;
    List<HealthAPTrafficModel> cpuUsageAll = null;

    List<HealthAPTrafficModel> memUsage2Hr = null;
    List<HealthAPTrafficModel> memUsageWeek = null;
    List<HealthAPTrafficModel> memUsage8Hr = null;
    List<HealthAPTrafficModel> memUsage24Hr = null;
    List<HealthAPTrafficModel> memUsageAll = null;

    /**
     * Rebuilt by buildPortSeries, each port list holds five entries in port order: index 0 is the
     * WAN port and 1 to 4 are LAN1 to LAN4.
     */
    List<HealthAPTrafficModel> portTraffic2Hr = null;
    List<HealthAPTrafficModel> portTrafficWeek = null;
    List<HealthAPTrafficModel> portTraffic8Hr = null;
    List<HealthAPTrafficModel> portTraffic24Hr = null;
    List<HealthAPTrafficModel> portTrafficAll = null;

    /**
     * Date text of the previous label made by formatChartLabel; empty means no label has been made
     * yet.
     */
    private String lastDateLabel = "";

    BrTrafficVM(Application application, DataManager dataManager, SchedulerProvider schedulerProvider) {
        super(application, dataManager, schedulerProvider);
    }

    /**
     * The parameter order (2h, 24h, week, 8h, all) differs from the field order, so callers must
     * pass the graphs by position exactly as shown.
     */
    private void addCpuPoints(final HealthAPTrafficModel graph2hr, final HealthAPTrafficModel graph24hr,
                              final HealthAPTrafficModel graphWeek,
                              final HealthAPTrafficModel graph8hr, final HealthAPTrafficModel graphAll) {
        cpuUsage2Hr.add(graph2hr);
        cpuUsageWeek.add(graphWeek);
        cpuUsage8Hr.add(graph8hr);
        cpuUsage24Hr.add(graph24hr);
        cpuUsageAll.add(graphAll);
    }

    private void addMemoryPoints(final HealthAPTrafficModel graph2hr, final HealthAPTrafficModel graph24hr,
                                 final HealthAPTrafficModel graphWeek,
                                 final HealthAPTrafficModel graph8hr, final HealthAPTrafficModel graphAll) {
        memUsage2Hr.add(graph2hr);
        memUsageWeek.add(graphWeek);
        memUsage8Hr.add(graph8hr);
        memUsage24Hr.add(graph24hr);
        memUsageAll.add(graphAll);
    }

    private void addPortPoints(final HealthAPTrafficModel graph2hr, final HealthAPTrafficModel graph24hr,
                               final HealthAPTrafficModel graphWeek,
                               final HealthAPTrafficModel graph8hr, final HealthAPTrafficModel graphAll) {
        portTraffic2Hr.add(graph2hr);
        portTrafficWeek.add(graphWeek);
        portTraffic8Hr.add(graph8hr);
        portTraffic24Hr.add(graph24hr);
        portTrafficAll.add(graphAll);
    }

    /**
     * resetSeries must run before the two buildSeries calls, because the CPU and memory lists are
     * null before the first load and add would throw. buildPortSeries creates its own lists, so it
     * needs no reset. A null model reports a generic error and leaves the existing series as they
     * were.
     */
    private void onTrafficLoaded(BrTrafficModel trafficModel) {
        if (trafficModel != null) {
            resetSeries();
            buildSeries(trafficModel, "CPU Usage");
            buildSeries(trafficModel, "Memory Usage");
            buildPortSeries(trafficModel);
        } else {
            getNavigator().handleErrorMessage();
        }
    }

    /**
     * The result depends on the previous call, because lastDateLabel carries over between calls.
     * The first label is a time. Later labels are times until the day changes, and the first
     * sample of a new day gets its "dd MMM" date instead. Example: a sample just before midnight
     * gives "HH:mm", the next one just after midnight gives the new day's date, and later samples
     * that day give times again.
     */
    private String formatChartLabel(long timestampSeconds) {
        // Input is seconds since the epoch; Date expects milliseconds.
        long millis = timestampSeconds * 1000;
        // Both strings use the device's default time zone, so the day boundary is local midnight.
        String date = new SimpleDateFormat("dd MMM", Locale.ENGLISH).format(new Date(millis));
        String time = new SimpleDateFormat("HH:mm", Locale.ENGLISH).format(new Date(millis));
        if (date.equals(lastDateLabel)) {
            return time;
        } else {
            if (TextUtils.isEmpty(lastDateLabel)) {
                lastDateLabel = date;
                return time;
            } else {
                lastDateLabel = date;
                return date;
            }
        }
    }

    /**
     * Builds one series per window for CPU or memory from every sample, colors it, and appends it
     * to the matching field lists. Color indices 1 and 2 are the same colors that ports 1 and 2
     * get. A type other than these two leaves the graphs empty and unappended, though null is
     * still posted.
     */
    private void buildSeries(BrTrafficModel trafficModel, final String type) {
        if (trafficModel != null) {
            HealthAPTrafficModel graph2hr = new HealthAPTrafficModel();
            HealthAPTrafficModel graphWeek = new HealthAPTrafficModel();
            HealthAPTrafficModel graph8hr = new HealthAPTrafficModel();
            HealthAPTrafficModel graph24hr = new HealthAPTrafficModel();
            HealthAPTrafficModel graphAll = new HealthAPTrafficModel();

            List<HealthCoordinatesModel> coordinates_graph2hr = new ArrayList<>();
            List<HealthCoordinatesModel> coordinates_graphWeek = new ArrayList<>();
            List<HealthCoordinatesModel> coordinates_graph8hr = new ArrayList<>();
            List<HealthCoordinatesModel> coordinates_graph24hr = new ArrayList<>();
            List<HealthCoordinatesModel> coordinates_graphAll = new ArrayList<>();

            switch (type) {
                case "CPU Usage":
                    // Port number 0 is ignored for CPU and memory; only the port traffic type uses
                    // it.
                    fillSeries(coordinates_graph2hr, coordinates_graph24hr, coordinates_graphWeek, coordinates_graph8hr, coordinates_graphAll, trafficModel, type, 0);
                    setSeriesColor(graph2hr, graph24hr, graphWeek, graph8hr, graphAll, 1);
                    break;
                case "Memory Usage":
                    fillSeries(coordinates_graph2hr, coordinates_graph24hr, coordinates_graphWeek, coordinates_graph8hr, coordinates_graphAll, trafficModel, type, 0);
                    setSeriesColor(graph2hr, graph24hr, graphWeek, graph8hr, graphAll, 2);
                    break;
            }

            graph2hr.setData(coordinates_graph2hr);
            graphWeek.setData(coordinates_graphWeek);
            graph8hr.setData(coordinates_graph8hr);
            graph24hr.setData(coordinates_graph24hr);
            graphAll.setData(coordinates_graphAll);
            switch (type) {
                case "CPU Usage":
                    addCpuPoints(graph2hr, graph24hr, graphWeek, graph8hr, graphAll);
                    break;
                case "Memory Usage":
                    addMemoryPoints(graph2hr, graph24hr, graphWeek, graph8hr, graphAll);
                    break;
            }
        }
        // Posted even when trafficModel is null, so a signal goes out after every call.
        trafficLiveData.postValue(null);
    }

    /**
     * Reads the column of sample j that matches the port: 0 is WAN and 1 to 4 are LAN1 to LAN4.
     * Any other number leaves the coordinate's usage at its default.
     */
    private void setPortDataUsage(int portNumber, HealthCoordinatesModel coordinates, List<BrTrafficModel.TrafficDataBean> trafficDataBeans, int j) {
        switch (portNumber) {
            case 0:
                coordinates.setDataUsage(trafficDataBeans.get(j).getWan());
                break;
            case 1:
                coordinates.setDataUsage(trafficDataBeans.get(j).getLan1());
                break;
            case 2:
                coordinates.setDataUsage(trafficDataBeans.get(j).getLan2());
                break;
            case 3:
                coordinates.setDataUsage(trafficDataBeans.get(j).getLan3());
                break;
            case 4:
                coordinates.setDataUsage(trafficDataBeans.get(j).getLan4());
                break;
        }
    }

    private void buildPortSeries(BrTrafficModel trafficModel) {
        // Unlike the CPU and memory lists, these are replaced on every call, so a null model
        // leaves them empty rather than stale.
        portTraffic2Hr = new ArrayList<>();
        portTrafficWeek = new ArrayList<>();
        portTraffic8Hr = new ArrayList<>();
        portTraffic24Hr = new ArrayList<>();
        portTrafficAll = new ArrayList<>();

        if(trafficModel != null) {
            // Port i gets color i, so WAN uses faded_orange and LAN4 uses light_teal. After the
            // loop, each window list holds five graphs in port order.
            for (int i = 0; i < 5; i++) {
                HealthAPTrafficModel graph2hr = new HealthAPTrafficModel();
                HealthAPTrafficModel graphWeek = new HealthAPTrafficModel();
                HealthAPTrafficModel graph8hr = new HealthAPTrafficModel();
                HealthAPTrafficModel graph24hr = new HealthAPTrafficModel();
                HealthAPTrafficModel graphAll = new HealthAPTrafficModel();

                List<HealthCoordinatesModel> coordinates_graph2hr = new ArrayList<>();
                List<HealthCoordinatesModel> coordinates_graphWeek = new ArrayList<>();
                List<HealthCoordinatesModel> coordinates_graph8hr = new ArrayList<>();
                List<HealthCoordinatesModel> coordinates_graph24hr = new ArrayList<>();
                List<HealthCoordinatesModel> coordinates_graphAll = new ArrayList<>();

                final String type = "Port Traffic";

                fillSeries(coordinates_graph2hr, coordinates_graph24hr, coordinates_graphWeek, coordinates_graph8hr, coordinates_graphAll, trafficModel, type, i);
                setSeriesColor(graph2hr, graph24hr, graphWeek, graph8hr, graphAll, i);

                graph2hr.setData(coordinates_graph2hr);
                graphWeek.setData(coordinates_graphWeek);
                graph8hr.setData(coordinates_graph8hr);
                graph24hr.setData(coordinates_graph24hr);
                graphAll.setData(coordinates_graphAll);

                addPortPoints(graph2hr, graph24hr, graphWeek, graph8hr, graphAll);
            }
        }

        trafficLiveData.postValue(null);
    }

    /**
     * Maps a series index to a color resource. Any index outside 0 to 4 logs a message and returns
     * 0, which as an ARGB int is fully transparent.
     */
    private int getLineColor(int i) {
        int lineColor;
        switch (i) {
            case 0:
                lineColor = ContextCompat.getColor(getApplication().getApplicationContext(), R.color.faded_orange);
                break;
            case 1:
                lineColor = ContextCompat.getColor(getApplication().getApplicationContext(), R.color.azure);
                break;
            case 2:
                lineColor = ContextCompat.getColor(getApplication().getApplicationContext(), R.color.barney);
                break;
            case 3:
                lineColor = ContextCompat.getColor(getApplication().getApplicationContext(), R.color.brownish_Grey);
                break;
            case 4:
                lineColor = ContextCompat.getColor(getApplication().getApplicationContext(), R.color.light_teal);
                break;
            default:
                NetgearUtils.showLog(tagName, "getLineColor entered in default case");
                lineColor = 0;
                break;
        }
        return lineColor;
    }

    /**
     * Clears only the CPU and memory lists; the port lists are recreated inside buildPortSeries.
     */
    private void resetSeries() {
        cpuUsage2Hr = new ArrayList<>();
        cpuUsageWeek = new ArrayList<>();
        cpuUsage8Hr = new ArrayList<>();
        cpuUsage24Hr = new ArrayList<>();
        cpuUsageAll = new ArrayList<>();

        memUsage2Hr = new ArrayList<>();
        memUsageWeek = new ArrayList<>();
        memUsage8Hr = new ArrayList<>();
        memUsage24Hr = new ArrayList<>();
        memUsageAll = new ArrayList<>();
    }

    /**
     * Runs the request on a new thread and delivers the result on the UI thread. The subscription
     * is added to the composite disposable, so it is tied to this view model's lifetime. loadAll
     * later becomes showFullRange.
     */
    void loadTraffic(final boolean loadAll, final String mac) {
        getCompositeDisposable().add(getDataManager().getBrTrafficDetails(getDataManager(), loadAll, mac)
                .subscribeOn(getSchedulerProvider().newThread())
                .observeOn(getSchedulerProvider().ui())
                .subscribe((trafficModel, error) ->
                        handleResult(loadAll, mac, trafficModel, error)
                ));
    }

    private void handleResult(final boolean loadAll, final String mac,
                              final BrTrafficModel trafficModel,
                              final Throwable error) throws Exception {
        // The response status is taken from the model when there is one. With a null model,
        // handleApiResponse gets null for both and has only the error to go on.
        handleApiResponse(trafficModel, trafficModel != null ? trafficModel.getResponse() : null, error, createStatusListener(loadAll, mac));
    }

    private WebAPIStatusListener createStatusListener(final boolean loadAll, final String mac) {
        return new WebAPIStatusListener() {
            @Override
            public void trueStatus(Object... args) {
                // The model is read back from the third listener argument rather than taken from
                // the surrounding call.
                BrTrafficModel trafficModel = (BrTrafficModel) args[2];
                // Must be set before onTrafficLoaded, because distributeSample reads it while the
                // series are built.
                showFullRange = loadAll;
                onTrafficLoaded(trafficModel);
            }

            @Override
            public void falseStatus(Object... args) {
                // When the fourth argument is true, the same loadAll and mac are sent again as a
                // new subscription; otherwise the first argument is shown as the error message.
                boolean isNeedToCallAgain = (Boolean) args[3];
                if (isNeedToCallAgain) {
                    loadTraffic(loadAll, mac);
                } else {
                    String message = (String) args[0];
                    getNavigator().handleErrorMessage(message);
                }
            }

            @Override
            public void failureStatus(Object... args) {
                String message = (String) args[0];
                getNavigator().handleErrorMessage(message);
                // This is the only path that updates loadingLiveData.
                loadingLiveData.postValue(loadAll);
            }
        };
    }

    /**
     * All five windows of one series share a single color, so a series keeps the same color across
     * every time range.
     */
    private void setSeriesColor(final HealthAPTrafficModel graph2hr, final HealthAPTrafficModel graph24hr,
                                final HealthAPTrafficModel graphWeek, final HealthAPTrafficModel graph8hr,
                                final HealthAPTrafficModel graphAll, int i) {
        int lineColor = getLineColor(i);
        graph2hr.setColor(lineColor);
        graph24hr.setColor(lineColor);
        graphWeek.setColor(lineColor);
        graph8hr.setColor(lineColor);
        graphAll.setColor(lineColor);
    }

    /**
     * Creates one coordinate per sample and files it into the window lists. A null model or null
     * sample list leaves all five lists empty, so the graphs get empty data.
     */
    private void fillSeries(final List<HealthCoordinatesModel> coordinates_graph2hr,
                            final List<HealthCoordinatesModel> coordinates_graph24hr,
                            final List<HealthCoordinatesModel> coordinates_graphWeek,
                            final List<HealthCoordinatesModel> coordinates_graph8hr,
                            final List<HealthCoordinatesModel> coordinates_graphAll,
                            BrTrafficModel trafficModel, String type, int portNumber) {
        if (trafficModel != null) {
            // Window bounds are measured from the timestamp in the response itself, not from the
            // device clock.
            long currentTimestamp = trafficModel.getCurrentTimeStamp();
            List<BrTrafficModel.TrafficDataBean> trafficDataBeans = trafficModel.getTrafficData();
            if(trafficDataBeans != null) {
                for (int j = 0; j < trafficDataBeans.size(); j++) {
                    long timestamp = trafficDataBeans.get(j).getTimeStamp();
                    HealthCoordinatesModel coordinates = new HealthCoordinatesModel();
                    coordinates.setTime(timestamp);

                    switch (type) {
                        case "CPU Usage":
                            // CPU usage is cast to float to fit setDataUsage; memory and port
                            // values are passed as they are.
                            coordinates.setDataUsage((float) trafficDataBeans.get(j).getCpuUsage());
                            break;
                        case "Memory Usage":
                            coordinates.setDataUsage(trafficDataBeans.get(j).getMemoryUsage());
                            break;
                        case "Port Traffic":
                            setPortDataUsage(portNumber, coordinates, trafficDataBeans, j);
                            break;
                    }

                    // The same coordinates object goes into every window it fits, so changing a
                    // point in one list changes it in all of them.
                    distributeSample(coordinates_graph2hr, coordinates_graph24hr,
                            coordinates_graphWeek, coordinates_graph8hr,
                            coordinates_graphAll, currentTimestamp, coordinates);
                }
            }
        }
    }

    // Windows in seconds: 2 h, 8 h, 24 h and 7 days before the current timestamp
    private void distributeSample(List<HealthCoordinatesModel> coordinates_graph2hr,
                                  List<HealthCoordinatesModel> coordinates_graph24hr,
                                  List<HealthCoordinatesModel> coordinates_graphWeek,
                                  List<HealthCoordinatesModel> coordinates_graph8hr,
                                  List<HealthCoordinatesModel> coordinates_graphAll,
                                  long currentTimestamp, HealthCoordinatesModel coordinates) {
        // Example: with a current timestamp of 100000, a sample at 90000 is 10000 seconds old. It
        // misses the 2-hour window (which needs 92800 or later) but enters the 8-hour, 24-hour and
        // week windows. Samples newer than the current timestamp pass every test.
        if (coordinates.getTime() >= (currentTimestamp - 7200)) {
            coordinates_graph2hr.add(coordinates);
        }
        if (coordinates.getTime() >= (currentTimestamp - 28800)) {
            coordinates_graph8hr.add(coordinates);
        }
        if (coordinates.getTime() >= (currentTimestamp - 86400)) {
            coordinates_graph24hr.add(coordinates);
        }
        // When the full range is off, this takes every sample regardless of age, so the week view
        // shows all the data returned.
        if (coordinates.getTime() >= (currentTimestamp - 604800) || !showFullRange) {
            coordinates_graphWeek.add(coordinates);
        }
        // Only a full-range load fills the all-time list; otherwise it stays empty.
        if (showFullRange) {
            coordinates_graphAll.add(coordinates);
        }
    }

    MutableLiveData<HealthWiFiTrafficNetworkDetailsModel> getTrafficLiveData() {
        return trafficLiveData;
    }

    MutableLiveData<Boolean> getLoadingLiveData() {
        return loadingLiveData;
    }

    /**
     * Caches one label per x in mapX, so each x value is formatted once. Because formatChartLabel
     * depends on call order, later lookups reuse the first label made for that x instead of
     * changing it.
     */
    String getXLabel(Map<Float, String> mapX, float x) {
        String _x;
        if (mapX.containsKey(x)) {
            _x = mapX.get(x);
        } else {
            try {
                // x is treated as seconds since the epoch, and the cast drops any fraction.
                _x = formatChartLabel((long) x);
            } catch (ArrayIndexOutOfBoundsException ignored) {
                // If formatting throws ArrayIndexOutOfBoundsException, the label becomes empty.
                _x = "";
            }
            // An empty label is cached too, so a failing x is not formatted again.
            mapX.put(x, _x);
        }
        return _x;
    }
}

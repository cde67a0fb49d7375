/*
 * Drives adding a satellite. getOldSat counts the satellites already reporting status "0" as a
 * baseline, then addSat sends the add request. If the server answers with error code 17008,
 * startGetSatPoll queries the satellite list every 10 seconds. Polling continues until the status
 * "0" count exceeds the baseline, a satellite reports status "2", an error ends the poll, or a
 * 3-minute timeout posted on the main looper fires. Requests run on new threads and are observed
 * on the UI scheduler. Results reach the screen through the navigator and mldAddSat. The polling
 * flag, interval disposable and timeout handler are shared by the poll, response and cleanup
 * paths.
 */
package com.android.netgeargenie.orbipro.introductory;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.MutableLiveData;

import com.android.netgeargenie.R;
import com.android.netgeargenie.base.BaseViewModelNew;
import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.data.model.api.ResponseAPI;
import com.android.netgeargenie.orbipro.detectsatellite.AddSatelliteNavigator;
import com.android.netgeargenie.utils.APIRequestUtils;
import com.android.netgeargenie.utils.NetgearUtils;
import com.android.netgeargenie.utils.rx.SchedulerProvider;
import com.android.netgeargenie.webservicesjsonrequest.ihelper.WebAPIStatusListener;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class AddSatelliteVM extends BaseViewModelNew<AddSatelliteNavigator> {

    /**
     * Receives args[1] of a successful add response; postValue delivers it to observers on the
     * main thread.
     */
    public final MutableLiveData<String> mldAddSat = new MutableLiveData<>();
    private String tag = AddSatelliteVM.class.getSimpleName();
    /**
     * Non-null only while the 10-second interval runs, and checked by startGetSatPoll so that a
     * second call does not start another interval.
     */
    private Disposable satellitePollDisposable;
    /**
     * Count of status "0" satellites before the add, set by handleOldSatResponse.
     * handleSatelliteInfo subtracts it so that only newly appeared satellites count.
     */
    private int existingCount;
    /**
     * True from startGetSatPoll until the timeout or cancelPollTimeout; it changes how
     * handleSatelliteResponse treats a false status.
     */
    private boolean polling;
    /**
     * Null until the first startGetSatPoll call, which replaces it with a new main-looper handler
     * each time.
     */
    private Handler pollHandler;
    private Runnable timeoutRunnable;
    AddSatelliteVM(Application app, DataManager dataManager,
                   SchedulerProvider schedulerProvider) {
        super(app, dataManager, schedulerProvider);
    }

    /**
     * Requests the satellite list for cloudId together with the user's cloud id. The result or
     * error goes to handleSatelliteResponse on the UI thread. It runs on each poll tick and again
     * after a token refresh.
     */
    private void fetchSatellites(final String cloudId) {

        getCompositeDisposable().add(getDataManager().getSatellites(cloudId,
                getDataManager().getUserOneCloudID()).subscribeOn(getSchedulerProvider().newThread())
                .observeOn(getSchedulerProvider().ui())
                .subscribe((response, throwable) -> handleSatelliteResponse(cloudId, response, throwable)));
    }

    /**
     * Evaluates one poll result: status "0" entries count as found, and status "2" entries abort
     * the poll.
     */
    private void handleSatelliteInfo(AddSatelliteModel addSatelliteModel) {


        if (addSatelliteModel != null && addSatelliteModel.getInfo() != null) {
            List<AddSatelliteModel.Info> info = addSatelliteModel.getInfo();
            int foundSatellitesCount = 0;
            int existingSatellitesCount = 0;
            String status = "";
            for (int i = 0; i < info.size(); i++) {


                if (info.get(i).getStatus().equalsIgnoreCase("0")) {
                    foundSatellitesCount++;


                } else if (info.get(i).getStatus().equalsIgnoreCase("2")) {

                    // Runs for every status "2" entry. Several such entries repeat failCommand and
                    // the stop calls within one response, and the loop keeps counting afterwards.
                    getNavigator().failCommand("2");
                    stopGetSatPoll();
                    cancelPollTimeout();




                    // Remembered so the success branch below is skipped even if new satellites
                    // were counted in the same response.
                    status = "2";


                }


            }

            // Example: 3 entries with status "0" against a baseline of 2 gives 1. That ends the
            // poll and is reported through passGetSatellites. A negative difference is clamped to
            // 0 and changes nothing.
            existingSatellitesCount = foundSatellitesCount - existingCount;
            if (existingSatellitesCount < 0) {
                existingSatellitesCount = 0;
            }

            if (existingSatellitesCount > 0 && !status.equalsIgnoreCase("2")) {
                stopGetSatPoll();
                cancelPollTimeout();
                getNavigator().passGetSatellites(existingSatellitesCount);



            }


        }


    }

    /**
     * Runs on the main looper 3 minutes after the latest startGetSatPoll unless removed earlier.
     * It clears polling, ends the interval and reports the no_satellite_found text.
     */
    private void onPollTimeout() {

        polling = false;
        stopGetSatPoll();

        getNavigator().failCommand(
            getApplication().getString(R.string.no_satellite_found));


    }

    /**
     * Removes the pending timeout and clears polling. Any later false status in
     * handleSatelliteResponse is then treated as a non-polling failure.
     */
    private void cancelPollTimeout() {
        pollHandler.removeCallbacks(timeoutRunnable);
        polling = false;
    }

    /**
     * Builds the request body for satId and sends it, and the reply goes to handleAddSatResponse
     * on the UI thread. If the body cannot be built, the JSONException is only logged; no request
     * is sent and the navigator is not told.
     */
    public void addSat(String satId) {
        try {
            JSONObject jsonObject = APIRequestUtils.getAddSatelliteReq(satId);
            getCompositeDisposable().add(getDataManager().addSatellite(jsonObject,
                getDataManager().getUserOneCloudID())
                .subscribeOn(getSchedulerProvider().newThread())
                .observeOn(getSchedulerProvider().ui())
                .subscribe((response, throwable) -> handleAddSatResponse(satId, response, throwable)));
        } catch (JSONException e) {
            NetgearUtils.showErrorLog(tag, e.getMessage());
        }
    }

    /**
     * Gets the satellites already present and counts those with status "0",
     * then adds the satellite.
     *
     * @param cloudId : cloud id used to fetch the satellites
     * @param satId   : satellite id to add
     */
    public void getOldSat(final String cloudId, String satId) {

        // The reply goes to handleOldSatResponse, which stores the baseline before calling addSat.
        getCompositeDisposable().add(getDataManager().getSatellites(cloudId,
            getDataManager().getUserOneCloudID()).subscribeOn(getSchedulerProvider().newThread())
            .observeOn(getSchedulerProvider().ui())
            .subscribe((addSatelliteModel, throwable) -> handleOldSatResponse(satId, cloudId, addSatelliteModel, throwable)));
    }

    @Override
    protected void onCleared() {
        stopGetSatPoll();
        if (pollHandler != null) {
            pollHandler.removeCallbacks(timeoutRunnable);
        }
        super.onCleared();
    }

    public void startGetSatPoll(final String cloudId) {

        // A running interval is kept rather than replaced, so repeated calls keep polling the
        // first id; the timeout below is still restarted.
        if (satellitePollDisposable == null) {

            satellitePollDisposable =
                Observable.interval(10L, 10L, TimeUnit.SECONDS)
                    .observeOn(getSchedulerProvider().newThread())
                    .subscribeOn(getSchedulerProvider().newThread())
                    .subscribe(tick -> onPollTick(cloudId, tick));
        }
        polling = true;
        // Removing the old timeout before the handler is replaced keeps only the latest 3-minute
        // deadline pending.
        if (pollHandler != null) {
            pollHandler.removeCallbacks(timeoutRunnable);
        }
        pollHandler = new Handler(Looper.getMainLooper());

        timeoutRunnable = () -> onPollTimeout();
        //We will time out our polls after 3 minutes :
        pollHandler.postDelayed(timeoutRunnable, 3 * 60 * 1000L);

    }

    /**
     * Disposes and clears the interval so a later startGetSatPoll can start a new one. The
     * navigator's stopPoll is called even when no poll was running.
     */
    public void stopGetSatPoll() {
        if (satellitePollDisposable != null && !satellitePollDisposable.isDisposed()) {
            satellitePollDisposable.dispose();
            satellitePollDisposable = null;
        }
        getNavigator().stopPoll();
    }

    /**
     * The listener reads a message at args[0], an error code or success value at args[1], and a
     * token-refresh flag at args[3].
     */
    private void handleAddSatResponse(final String satId, ResponseAPI responseMsg, Throwable throwable) throws Exception {

        handleApiResponse(responseMsg, responseMsg != null ? responseMsg.getResponse() : null, throwable,
            new WebAPIStatusListener() {
                @Override
                public void failureStatus(Object... args) {
                    getNavigator().failCommand((String) args[0]);
                }

                @Override
                public void trueStatus(Object... args) {
                    mldAddSat.postValue((String) args[1]);
                }

                @Override
                public void falseStatus(Object... args) {

                    boolean newTokenRetrieved = (boolean) args[3];
                    if (newTokenRetrieved) {
                        //When new token comes, we need to resend addSat request
                        addSat(satId);
                    } else {
                        // Error 17008 switches to polling instead of failing, and satId is the id
                        // the poll passes to getSatellites. Any other code reports args[0].
                        if (((String) args[1]).equalsIgnoreCase("17008")) {
                            startGetSatPoll(satId);
                        } else
                            getNavigator().failCommand((String) args[0]);
                    }


                }

            });
    }

    private void handleOldSatResponse(final String satId, final String cloudId, final AddSatelliteModel response, Throwable throwable) throws Exception {

        handleApiResponse(response, response != null ? response.getResponse() : null, throwable, new WebAPIStatusListener() {

            @Override
            public void trueStatus(Object... responses) {
                // Resets existingCount and counts status "0" entries; for example, statuses 0, 1,
                // 0 give a baseline of 2. Then it sends the add request. If the response or its
                // info list is null, addSat is not called.
                if (response != null && response.getInfo() != null) {
                    existingCount = 0;
                    List<AddSatelliteModel.Info> info = response.getInfo();

                    for (int i = 0; i < info.size(); i++) {


                        if (info.get(i).getStatus().equalsIgnoreCase("0")) {
                            existingCount++;
                        }


                    }


                    addSat(satId);
                }

            }

            @Override
            public void falseStatus(Object... responses) {
                // A refreshed token repeats the lookup. Otherwise the add proceeds without a new
                // baseline, and existingCount keeps its previous value, which is 0 if never set.
                if ((Boolean) responses[3]) {
                    getOldSat(cloudId, satId);
                } else {
                    addSat(satId);
                }
            }

            @Override
            public void failureStatus(Object... responses) {
                // A failed lookup still sends the add request, with the baseline unchanged.
                addSat(satId);

            }
        });

    }

    /**
     * Handles each poll response: success goes to handleSatelliteInfo, a failure ends the poll,
     * and a false status depends on the polling flag.
     */
    private void handleSatelliteResponse(final String cloudId, AddSatelliteModel response, Throwable throwable) throws Exception {
        handleApiResponse(response, response != null ? response.getResponse() : null, throwable, new WebAPIStatusListener() {
            @Override
            public void failureStatus(Object... args) {

                cancelPollTimeout();


                getNavigator().failCommand((String) args[0]);

                stopGetSatPoll();

            }

            @Override
            public void trueStatus(Object... args) {
                handleSatelliteInfo(response);


            }

            @Override
            public void falseStatus(Object... args) {
                boolean newTokenRetrieved = (boolean) args[3];
                if (newTokenRetrieved) {
                    //When new token comes, we need to resend
                    fetchSatellites(cloudId);
                } else {

                    String errorCode = (String) args[1];

                    // While polling, error 17007 is ignored so the next tick tries again, and any
                    // other code ends the poll. Once polling is false, every error code ends it.
                    if (polling) {
                        if (!errorCode.equalsIgnoreCase("17007")) {
                            getNavigator().failCommand((String) args[0]);
                            cancelPollTimeout();
                            stopGetSatPoll();
                        }
                    } else {
                        getNavigator().failCommand((String) args[0]);

                        stopGetSatPoll();
                        cancelPollTimeout();

                    }
                }
            }


        });

    }

    /**
     * Each tick issues one fetch for the id given to startGetSatPoll; ticks keep arriving every 10
     * seconds even while an earlier fetch is still pending.
     */
    private void onPollTick(final String satId, Long aLong) throws Exception {
        fetchSatellites(satId);

    }
}

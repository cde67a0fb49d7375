/*
 * Tracks whether any activity of the app is in the foreground by receiving activity lifecycle
 * callbacks on one process-wide instance. When onActivityResumed sees a return from background, it
 * restarts a five-minute rapid-monitoring timer. For logged-in, non-standalone users on suitable
 * screens, it also requests either the subscription plan status or the organization licence info,
 * and it can send the user to the device dashboard depending on the response. Each timer tick runs
 * a blocking Volley request on an io thread through an RxJava Flowable. onActivityPaused waits one
 * second and, if no resume arrived meanwhile, marks the app as background and disposes the timer.
 */
package com.android.netgeargenie.appcontroller;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.android.netgeargenie.constant.AppConstants;
import com.android.netgeargenie.control.SubscriptionPlanControl;
import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.fragment.DevicesFragment;
import com.android.netgeargenie.ihelper.JSON_APIkeyHelper;
import com.android.netgeargenie.models.ApiJsonObjectRequestBuilder;
import com.android.netgeargenie.models.GetProSubsLicenceInfoModel;
import com.android.netgeargenie.preference.SessionManager;
import com.android.netgeargenie.pro.organization.OrganizationList;
import com.android.netgeargenie.splash.SplashActivity;
import com.android.netgeargenie.subscription.SubscriptionDetailsView;
import com.android.netgeargenie.utils.APIRequestUtils;
import com.android.netgeargenie.utils.NetgearUtils;
import com.android.netgeargenie.view.AboutScreen;
import com.android.netgeargenie.view.AccountManagement;
import com.android.netgeargenie.view.BaseActivity;
import com.android.netgeargenie.view.IntroInsightApp;
import com.android.netgeargenie.view.MainDashBoard;
import com.android.netgeargenie.view.MoreFromNetgear;
import com.android.netgeargenie.view.RegisterMyDevice;
import com.android.netgeargenie.view.SupportActivity;
import com.android.netgeargenie.webservicesjsonrequest.ihelper.WebAPIResponseListener;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.RequestFuture;

import io.reactivex.Flowable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subscribers.DisposableSubscriber;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.json.JSONException;
import org.json.JSONObject;
import org.reactivestreams.Publisher;

public class ApplicationForeground implements Application.ActivityLifecycleCallbacks {

    private static final String TAG = ApplicationForeground.class.getName();
    /**
     * Created by the first init call; every get overload returns this same object.
     */
    private static ApplicationForeground instance;
    /**
     * Static and assigned only on the first init call; later init calls with another DataManager
     * leave it unchanged.
     */
    private static DataManager dataManager;
    /**
     * True from a resume until the delayed pause check finds the app still paused.
     */
    private boolean inForeground;
    /**
     * Cleared on each resume and set on each pause, so the one-second check can tell whether a new
     * resume came in between.
     */
    private boolean paused = true;

    /**
     * Holds the rapid-monitoring timer; it is null before the first timer start and again after
     * stopAllSubscription.
     */
    private CompositeDisposable subscriptions;
    /**
     * Last resumed activity; it is also the Context for SessionManager in each request and the
     * target of dashboard navigation in the subscription listeners.
     */
    private Activity currentActivity;
    /**
     * Replaced on every tick, so only the newest subscriber is reachable from this field.
     */
    private DisposableSubscriber<JSONObject> rapidMonitoringSubscriber;
    /**
     * Current interval subscription, kept so that a restart can remove it from subscriptions.
     */
    private Disposable timerDisposable = null;

    /**
     * The tick value is not used; every interval emission, including the immediate first one,
     * starts a new request.
     */
    private void onRapidMonitoringTick(Long timerWent) throws Exception {
        subscribeRapidMonitoring();
    }


    /**
     * Called lazily by Flowable.defer, so the blocking request runs on the subscribing io thread.
     * Execution and interruption failures become error Flowables; TimeoutException and
     * JSONException propagate, and defer delivers them to onError as well.
     */
    private Publisher createRapidMonitoringPublisher() throws Exception {
        try {
            return Flowable.just(performRapidMonitoringRequest());
        } catch (ExecutionException e) {
            return Flowable.error(e);
        } catch (InterruptedException e) {
            // Restores the interrupt flag before reporting the failure downstream.
            Thread.currentThread().interrupt();
            return Flowable.error(e);
        }
    }

    /**
     * Creates the instance on first use, passing whatever DataManager the static field currently
     * holds.
     */
    public static ApplicationForeground get(Application application) {
        if (instance == null)
            init(application, dataManager);
        return instance;
    }

    /**
     * @param dataManager Need to pass instances of DataManager as the arguments for ApplicationForeground
     *                    class since it needs for API calls to get Subscription Plan.
     */

    public static ApplicationForeground init(Application application, DataManager dataManager) {
        // Only the first call registers the callbacks, so repeat calls return the same instance
        // and each lifecycle event is delivered once.
        if (instance == null) {
            instance = new ApplicationForeground();
            application.registerActivityLifecycleCallbacks(instance);
            ApplicationForeground.dataManager = dataManager;
        }
        return instance;
    }

    /**
     * Resolves the Application from any Context; throws IllegalStateException when no instance
     * exists yet and the application context isn't an Application.
     */
    public static ApplicationForeground get(Context ctx) {
        if (instance == null) {
            Context appContext = ctx.getApplicationContext();
            if (appContext instanceof Application) {
                init(((Application) appContext), dataManager);
            } else {
                throw new IllegalStateException("foreground is not initialised and cannot obtain the Application object");
            }
        }
        return instance;
    }

    /**
     * Never creates the instance; throws if no init or parameterised get has run before.
     */
    public static ApplicationForeground get() {
        if (instance == null)
            throw new IllegalStateException("foreground is not initialised - invoke at least once with parameterised initViews/get");
        return instance;
    }

    /**
     * Synchronized with onActivityPaused and stopSubscriptionsIfBackground so that paused and
     * inForeground are changed together.
     */
    @Override
    public synchronized void onActivityResumed(Activity activity) {
        paused = false;
        // Captured before inForeground is set, so only the first resume after a background period
        // runs the block below; moving between activities while in the foreground skips it.
        boolean wasBackground = !inForeground;
        inForeground = true;

        currentActivity = activity;

        if (wasBackground) {
            // Resetting the remembered id makes startRapidMonitoringAPITimer treat the current
            // network as new and restart the timer after every return from background.
            dataManager.setLastSelectedNetworkId("");
            startRapidMonitoringAPITimer();
            // if Standalone mode is true no need to call API's
            // check for current Activity if its support that are not need to request API
            if (dataManager.isLoggedIn() && !dataManager.isStandaloneMode()
                    && !(currentActivity instanceof SplashActivity)
                    && !(currentActivity instanceof SubscriptionDetailsView)
                    && !(currentActivity instanceof MainDashBoard &&
                    (MainDashBoard.currentFragment != null && (MainDashBoard.currentFragment instanceof DevicesFragment)))) {
                // The role is compared as the string form of 4. Matching users get the plan status
                // request; the others get the licence request only when an organization id is set
                // and the organization list isn't showing.
                if (dataManager.getUserRole().equals(String.valueOf(4))) {
                    requestSubscriptionStatus(activity);

                } else if (!dataManager.getOrganizationID().isEmpty()
                        && (!(currentActivity instanceof MainDashBoard &&
                        (MainDashBoard.currentFragment != null && (MainDashBoard.currentFragment instanceof OrganizationList))))) {
                    requestProSubscriptionInfo(activity);
                }
            }
        }
    }

    /**
     * Sends the request only from an online BaseActivity. The listener goes through
     * SubscriptionPlanControl's status handler before callAPI receives it.
     */
    private void requestSubscriptionStatus(Activity activity) {
        if (dataManager.isLoggedIn()) {
            currentActivity = activity;
            NetgearUtils.showLog(TAG, " SUBSCRIPTION API CALLED");
            String current_accountID = NetgearUtils.getAccountId(false, true);
            ApiJsonObjectRequestBuilder request = APIRequestUtils.getSubscriptionPlanStatusAPIRequest(current_accountID, dataManager);
            if (request != null && activity instanceof BaseActivity) {
                if (NetgearUtils.isOnline(activity)) {

                    ((BaseActivity) activity).callAPI(request, SubscriptionPlanControl.getInstance().handleSubscriptionStatus(new WebAPIResponseListener() {
                        @Override
                        public void onSuccessOfResponse(Object... params) {
                            // On success, navigation happens only if the stored
                            // account/organization lock flag is set.
                            if (dataManager.getBoolForAccountOrganizationLocked()) {
                                moveToDeviceDashboard(activity);
                            }
                        }

                        @Override
                        public void onFailOfResponse(Object... params) {

                        }
                    }));
                }
            }
        } else {
            NetgearUtils.showErrorLog(TAG, " No Need to call Subscription API");
        }
    }

    /**
     * Does not check login itself, which its caller in onActivityResumed already did. Only an
     * online BaseActivity with a non-empty organization id issues the request, built from the
     * one-cloud id and the organization id.
     */
    private void requestProSubscriptionInfo(Activity activity) {
        currentActivity = activity;
        NetgearUtils.showLog(TAG, " SUBSCRIPTION API CALLED");

        if (currentActivity instanceof BaseActivity && NetgearUtils.isOnline(currentActivity)
                && !TextUtils.isEmpty(dataManager.getOrganizationID())) {
            ApiJsonObjectRequestBuilder request = APIRequestUtils.getProSubscriptionInfoAPIRequest(dataManager.getUserOneCloudID(), dataManager.getOrganizationID());
            if (request != null) {
                ((BaseActivity) currentActivity).callAPI(request, SubscriptionPlanControl.getInstance().handleProSubscriberLicenceInfo(createProSubscriptionListener()));
            }
        }
    }

    /**
     * Restarts the timer only for a logged-in, non-standalone user whose current network id is
     * non-empty and differs from the remembered one, ignoring case; the new id is stored first, so
     * repeat calls for the same network do nothing. Example: remembered net1 and current NET1
     * gives no restart, while current net2 restarts the timer.
     */
    public void startRapidMonitoringAPITimer() {
        if (dataManager.isLoggedIn() && !dataManager.isStandaloneMode()) {
            String currentSelectedNetworkID = dataManager.getNetworkID();
            String lastRappidNetworkId = dataManager.getLastSelectedNetworkId();
            if (!TextUtils.isEmpty(currentSelectedNetworkID) && !currentSelectedNetworkID.equalsIgnoreCase(lastRappidNetworkId)) {
                dataManager.setLastSelectedNetworkId(currentSelectedNetworkID);
                NetgearUtils.showLog(TAG, "startRapidMonitoringAPITimer is called for diff network id : " + currentSelectedNetworkID);
                startRapidMonitoringTimer();
            } else {
                NetgearUtils.showLog(TAG, "startRapidMonitoringAPITimer is called for same network id : " + currentSelectedNetworkID);
            }
        } else {
            NetgearUtils.showLog(TAG, " User is not logged In yet");
        }
    }

    /**
     * The screens listed here are left alone; from any other screen it opens MainDashBoard on the
     * device fragment with CLEAR_TOP, which closes activities above an existing MainDashBoard in
     * the task.
     */
    private void moveToDeviceDashboard(Activity activity) {
        NetgearUtils.showLog(TAG, " Move To Device Dashboard");
        if (!(activity instanceof SubscriptionDetailsView || activity instanceof AccountManagement
                || activity instanceof AboutScreen || activity instanceof RegisterMyDevice
                || activity instanceof MoreFromNetgear || activity instanceof SupportActivity
                || activity instanceof IntroInsightApp)) {
            Intent moveToDashboard = new Intent(activity, MainDashBoard.class);
            moveToDashboard.putExtra("top_dashboard_fragment", "device_fragment");
            moveToDashboard.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(moveToDashboard);
        }
    }

    /**
     * Removes any earlier timer before creating the new one so that only one interval runs;
     * clear() disposes everything the container holds, including the old timer.
     */
    private void startRapidMonitoringTimer() {
        if (timerDisposable != null) {
            if (subscriptions != null) {
                subscriptions.clear();
                subscriptions.delete(timerDisposable);
            }
        }
        if (subscriptions == null)
            subscriptions = new CompositeDisposable();

        // The zero initial delay fires the first tick at once, then a tick follows every 5
        // minutes; observeOn(io) keeps each tick's blocking request off the main thread.
        timerDisposable = Flowable.interval(0, 5, TimeUnit.MINUTES)
                .observeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .subscribe(this::onRapidMonitoringTick);
        // Added to the container so that stopAllSubscription can dispose it.
        subscriptions.add(timerDisposable);
    }

    /**
     * Each tick builds a fresh subscriber and a deferred publisher, so every tick runs its own
     * request; the results are only logged.
     */
    private void subscribeRapidMonitoring() {

        rapidMonitoringSubscriber = new DisposableSubscriber<JSONObject>() {
            @Override
            protected void onStart() {
                super.onStart();
            }

            @Override
            public void onNext(JSONObject jsonObject) {

                if (jsonObject != null) {
                    NetgearUtils.showLog(TAG, " Response on Next : " + jsonObject);
                } else {
                    NetgearUtils.showErrorLog(TAG, " received response is null");
                }
            }

            @Override
            public void onError(Throwable throwable) {
                String errorString;
                // Volley failures arrive wrapped in the ExecutionException from future.get, so the
                // VolleyError is the cause; a timeout has no cause here and falls through to the
                // generic message.
                VolleyError error = (VolleyError) throwable.getCause();
                if (error != null && error.networkResponse != null && error.networkResponse.data != null) {
                    // The server's error body is decoded as UTF-8 for the log.
                    String errorBody = new String(error.networkResponse.data, StandardCharsets.UTF_8);
                    errorString = errorBody;
                } else {
                    errorString = "Please check your internet connection";
                }
                NetgearUtils.showLog(TAG, " Response on Error : " + errorString);
            }

            @Override
            public void onComplete() {
                NetgearUtils.showLog(TAG, " On Complete ");
                // Flowable.just emits one item and then completes, so this disposes the subscriber
                // after each single-response cycle.
                if (rapidMonitoringSubscriber != null && !rapidMonitoringSubscriber.isDisposed()) {
                    rapidMonitoringSubscriber.dispose();
                }
            }
        };

        Flowable.defer(this::createRapidMonitoringPublisher)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(rapidMonitoringSubscriber);
    }

    /**
     * POSTs the body {"command":{"message":"rapid"}} to the rapidMonitoring endpoint for the
     * one-cloud user id, then waits on the RequestFuture, which acts as both the success and the
     * error listener.
     */
    private JSONObject performRapidMonitoringRequest() throws ExecutionException, InterruptedException, TimeoutException, JSONException {
        RequestFuture<JSONObject> future = RequestFuture.newFuture();
        // Uses currentActivity as the Context; onActivityResumed sets it before it starts the
        // timer.
        String uri = AppConstants.WEBSERVICE_API_URL + "device/v2/rapidMonitoring/" + SessionManager.getInstance(currentActivity).getUserOneCloudID();
        NetgearUtils.showErrorLog(TAG, "url : " + uri);

        JSONObject payloadObj = new JSONObject();
        JSONObject commandObj = new JSONObject();
        commandObj.put("message", "rapid");
        payloadObj.put("command", commandObj);

        NetgearUtils.showErrorLog(TAG, "request " + payloadObj.toString());

        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, uri, payloadObj,
                future, future) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {

                Map<String, String> map = new HashMap<>();
                map.put("accountId", dataManager.getUserOneCloudID());
                map.put("token", dataManager.getAccessToken());
                map.put("networkId", dataManager.getNetworkID());
                map.put("apikey", JSON_APIkeyHelper.WEBSERVICE_API_HEADER_KEY_VALUE);
                map.put("Content-Type", "application/json");
                map.put("currentVer", "7.7.5");
                map.put("platform", "ANDROID");
                return map;
            }
        };
        String NetworkID = dataManager.getNetworkID();
        // Without a network id nothing is queued, so future.get below waits the full 10 seconds
        // and then throws TimeoutException.
        if (!TextUtils.isEmpty(NetworkID)) {
            NetgearUtils.showLog(TAG, "Api called for network id : " + NetworkID);
            // A 10000 ms timeout with 0 retries keeps Volley's single attempt inside the same 10 s
            // window that future.get waits.
            request.setRetryPolicy(new DefaultRetryPolicy(10000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            AppController.getInstance().addToRequestQueue(request);

        } else
            NetgearUtils.showLog(TAG, "Current Account ID is null or empty");

        // Blocks the io thread until Volley delivers a response or an error to the future, or the
        // request timeout passes.
        return future.get(10000, TimeUnit.MILLISECONDS);
    }

    /**
     * Disposes the timer and drops the container, so the next startRapidMonitoringTimer builds a
     * new one; the request subscriber was never added, so an in-flight request still finishes.
     */
    public void stopAllSubscription() {
        NetgearUtils.showLog(TAG, " Stop ALl subscription");
        if (subscriptions != null) {
            subscriptions.dispose();
            subscriptions = null;
        }
    }

    @Override
    public synchronized void onActivityPaused(Activity currActivity) {
        paused = true;

        NetgearUtils.showLog(TAG, "onActivityPaused ");
        // The one-second delay lets a following onActivityResumed, as when switching activities,
        // clear paused before the check runs.
        Flowable.timer(1, TimeUnit.SECONDS)
                .observeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .subscribe(this::stopSubscriptionsIfBackground);
    }

    /**
     * Goes to background only if the app was in the foreground and no resume has arrived since the
     * pause. Example: a pause at 0 s and a resume at 0.3 s set paused back to false, so the check
     * at 1 s does nothing.
     */
    private synchronized void stopSubscriptionsIfBackground(Long timerWent) throws Exception {
        if (inForeground && paused) {
            inForeground = false;
            stopAllSubscription();
        }
    }

    public boolean isBackground() {
        return !inForeground;
    }

    public boolean isForeground() {
        return inForeground;
    }

    /**
     * The remaining lifecycle events don't affect foreground tracking and are left empty.
     */
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    /**
     * Casts the first response parameter to GetProSubsLicenceInfoModel and navigates from
     * currentActivity as it stands when the response arrives, which may be a later activity than
     * the one that sent the request.
     */
    private WebAPIResponseListener createProSubscriptionListener() {
        return new WebAPIResponseListener() {
            @Override
            public void onSuccessOfResponse(Object... params) {
                GetProSubsLicenceInfoModel result = (GetProSubsLicenceInfoModel) params[0];
                if (SubscriptionPlanControl.getInstance().getProOrganizationStatus(result)) {
                    moveToDeviceDashboard(currentActivity);
                }
            }

            @Override
            public void onFailOfResponse(Object... params) {

            }
        };
    }

}

/*
 * Connects the PingID SDK's event callbacks to the app's screens and to system notifications.
 * Lifecycle callbacks keep track of the activity most recently created, started or resumed, and
 * the SDK is started on a background thread. Each SDK event is then either handed to that activity
 * on its UI thread or, when no activity is tracked or the app has gone to the background, turned
 * into a notification with approve and deny actions. The callbacks share three pieces of state:
 * the tracked activity, a static background flag, and a Google Play services result held back
 * until the next resume. init must run first, because appContext is set only there and every
 * notification, wake-up and removal uses it.
 */
package com.torvilor.commonaccount.singleton;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.util.Log;
import android.view.WindowManager;

import androidx.core.app.NotificationCompat;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.torvilor.commonaccount.Activity.AuthenticationActivity;
import com.torvilor.commonaccount.Activity.LoginActivity;
import com.torvilor.commonaccount.Activity.MultiFactorAuthentication;
import com.torvilor.commonaccount.Activity.PushReceiverActivity;
import com.torvilor.commonaccount.CommonAccountManager;
import com.torvilor.commonaccount.R;
import com.torvilor.commonaccount.util.NotificationActionReceiver;
import com.torvilor.commonaccount.util.Util;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import syvania.DeviceDetails;
import syvania.PIDUserSelectionObject;
import syvania.PingID;

/**
 * Used as one shared instance. init registers it for activity lifecycle and memory callbacks, and
 * registers getInstance() with the SDK as its event listener.
 */
public class PingIDSdkManager implements
        Application.ActivityLifecycleCallbacks, ComponentCallbacks2, PingID.PingIdSdkEvents {

    /**
     * Created by getInstance on its first call and reused after that.
     */
    public static PingIDSdkManager _pingIDSdkManager;
    public static final String TAG = PingIDSdkManager.class.getName();
    public static final String TRUST_LEVELS = "TRUST_LEVELS";
    /**
     * Never holds a PushReceiverActivity. Set on create, start and resume, and cleared only when
     * this same activity is destroyed, so a stopped or paused activity can still be the target.
     */
    private Activity _activity;
    /**
     * Assigned only in init. The wake lock, notification manager, string resources and
     * notification intents all read it.
     */
    private Context appContext;

    /**
     * Static map filled outside this code. onAuthenticationCompleted reads only its
     * "client_context" entry, to choose the wording of the completion message.
     */
    public static final Map<String, String> globalData = new HashMap<>();
    /**
     * -1 means no result is pending. onGooglePlayServicesStatusReceived stores a result here when
     * no activity is tracked, and onActivityResumed handles it and resets the field to -1.
     */
    private int googlePlayServicesAvailabilityCheckResult = -1;
    /**
     * Set to true by onTrimMemory on TRIM_MEMORY_UI_HIDDEN and back to false on the next resume.
     * Authentication and pairing events check it to choose between the in-app flow and a
     * notification.
     */
    private static boolean isAppInBackground = false;
    /**
     * Both notification kinds use this id. Posting one replaces any earlier one, and
     * removeNotification cancels whichever is showing.
     */
    int mNotificationId = 1111;

    /**
     * No locking is used here. The instance returned still needs init before anything that touches
     * appContext.
     */
    public static PingIDSdkManager getInstance() {
        if (_pingIDSdkManager == null) {
            _pingIDSdkManager = new PingIDSdkManager();
        }
        return _pingIDSdkManager;
    }

    /**
     * Posts a runnable to the tracked activity's UI thread only when an activity is tracked.
     * Otherwise it returns without posting anything.
     */
    public static void showStatus(final String status) {
        if (getInstance().getCurrentActivity() != null) {
            getInstance().getCurrentActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                }
            });
        }
    }


    /**
     * Returns null before any activity event arrives after init, and after the tracked activity is
     * destroyed. Every caller here checks for null or uses instanceof, which is false for null.
     */
    public Activity getCurrentActivity() {
        return _activity;
    }

    /**
     * Called right after a notification is posted so that it lights the screen. FULL_WAKE_LOCK
     * combined with ACQUIRE_CAUSES_WAKEUP asks the system to turn the screen on when the lock is
     * acquired.
     */
    private void wakeupDevice() {
        PowerManager pm = (PowerManager) appContext.getSystemService(Context.POWER_SERVICE);
        PowerManager.WakeLock wl = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK
                | PowerManager.ACQUIRE_CAUSES_WAKEUP, "TAG");
        //acquire will turn on the display light
        wl.acquire();
        // Released straight after acquire, so no wake lock is held once this method returns.
        wl.release();
    }

    /**
     * Shows the Play services update dialog only for SERVICE_VERSION_UPDATE_REQUIRED. Every other
     * result value, whatever it is, takes the offline-mode branch and produces the alert instead.
     */
    protected void handleGooglePlayServicesAvailabilityCheckResult(int result) {
        if (result == ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED) {
            // The dialog is owned by the current activity. That is why callers invoke this method
            // only when an activity is tracked, and why a result that arrives early is deferred to
            // onActivityResumed.
            Dialog errorDialog = GoogleApiAvailability.getInstance().getErrorDialog(getCurrentActivity(), result, 9001,
                new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        // Cancelling only writes a log line. Nothing is retried, and the deferred
                        // result has already been cleared by then.
                        addLogLine("Google Play services upgrade dialog has been dismissed");
                    }
                });
            // getErrorDialog can return null when it has no dialog for the result. In that case
            // nothing is shown.
            if (errorDialog != null) {
                try {
                    errorDialog.show();
                } catch (WindowManager.BadTokenException ex) {
                    android.util.Log.e(TAG, "onGooglePlayServicesStatusReceived : The application is in the background and therefore cannot display the dialog");
                } catch (Throwable tr) {
                    // Any other failure is printed and then dropped for the same reason.
                    tr.printStackTrace();
                }
            }
        } else {
            addLogLine("Google Play Services unavailable on this device. Authentication will work in offline mode only");
            // The alert goes through CommonAccountManager instead of the current activity, so this
            // branch does not depend on the activity having a valid window.
            CommonAccountManager.getInstance().displayAlertDialog("Google Play Services", "Google Play Services unavailable on this device. Authentication will work in offline mode only", "OK");
        }
    }


    /**
     * Stores the context, registers the lifecycle and component callbacks, then starts the SDK
     * asynchronously, so init returns before the SDK is ready. Only appContext is checked;
     * application is dereferenced straight away.
     */
    public void init(Context appContext, final Application application, final String pingIdAppId, final String pushSenderId) {
        if (appContext == null)
            throw new IllegalArgumentException("AppContext key must be specified.");

        // Must be set before any notification, wake-up or removeNotification call. Those methods
        // read it without checking it.
        this.appContext = appContext;

        // Only lifecycle events that happen after this call are seen. _activity therefore stays
        // null until some activity is created, started or resumed after init.
        application.registerActivityLifecycleCallbacks(this);
        application.registerComponentCallbacks(this);
        // AsyncTask.execute runs the runnable on the shared background executor, so SDK
        // initialization never blocks the caller's thread.
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // The listener passed is getInstance(), not necessarily this. The two are the
                    // same object when init was called on the shared instance.
                    PingID.init(application, pingIdAppId, PingIDSdkManager.getInstance(), pushSenderId, PingID.PIDSupportedMfaType.PIDSupportedMfaTypeEnforceRemoteNotifications);
                    addLogLine("PingID Consumer lib initialization succeeded");
                } catch (Exception e) {
                    e.printStackTrace();
                    addLogLine("PingID Consumer lib initialization failed : " + e.getMessage());
                }
            }
        });
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // PushReceiverActivity is skipped in this callback and in the next two, so events keep
        // targeting the activity that was tracked before it opened.
        if (!(activity instanceof PushReceiverActivity))
            _activity = activity;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (!(activity instanceof PushReceiverActivity))
            _activity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        android.util.Log.w(PingIDSdkManager.class.getName(), "Activity resumed:" + activity.getLocalClassName());
        if (!(activity instanceof PushReceiverActivity))
            _activity = activity;

        // Replays a Play services result that arrived while no activity was tracked. Resetting the
        // field to -1 afterwards makes sure it is handled once. Because _activity was just set
        // above, the dialog has an owner.
        if (googlePlayServicesAvailabilityCheckResult > -1) {
            handleGooglePlayServicesAvailabilityCheckResult(googlePlayServicesAvailabilityCheckResult);
            googlePlayServicesAvailabilityCheckResult = -1;
        }
        // Any resume counts as returning to the foreground, so the next SDK events use the in-app
        // path again.
        if (isAppInBackground) {
            isAppInBackground = false;
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // Pausing changes no state. The paused activity stays the target.
        android.util.Log.w(PingIDSdkManager.class.getName(), "Activity paused:" + activity.getLocalClassName());
    }

    /**
     * Stopping does not clear _activity either. Only onActivityDestroyed does.
     */
    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // The identity check means that destroying an older activity does not clear a newer one.
        // For example, if A starts, then B starts, and then A is destroyed, B stays tracked.
        if (_activity == activity)
            _activity = null;
    }

    public static void addLogLine(String msg) {

        String timestamp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date());

    }

    //====================================
    // PingID event
    //====================================

    @Override
    public void onOneTimePasscodeChanged(String newOTP) {
        addLogLine("One time passcode changed. new value : " + newOTP);

    }


    @Override
    public void onServicePayloadReceivedWithStatusDone() {
    }

    @Override
    public void onPairingProgress(String msg) {

        addLogLine("onPairingProgress : " + msg);
    }

    @Override
    public void didUntrustDevice() {
    }

    @Override
    public void onGooglePlayServicesStatusReceived(final int result) {

        if (getCurrentActivity() != null) {
            handleGooglePlayServicesAvailabilityCheckResult(result);
        } else {
            googlePlayServicesAvailabilityCheckResult = result;
        }
    }

    @Override
    public void onAuthenticationRequired(final Bundle data) {

        android.util.Log.i(TAG, "onAuthenticationRequired triggered. Bundle size=" + data.keySet().size());
        android.util.Log.i(TAG, "onAuthenticationRequired triggered. Bundle =" + data.toString());

        // The in-app flow needs both a tracked activity and the app in the foreground. Otherwise a
        // notification is posted, but only when getDefaultNotification is true; when it is false,
        // this event has no further effect here.
        if (getCurrentActivity() != null && !isAppInBackground) {
            getCurrentActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Launching the authentication screen is posted to the UI thread because this
                    // callback may arrive on another thread.
                    CommonAccountManager.getInstance().launchAuthenticationActivity(data);

                }
            });
        } else {
            if (CommonAccountManager.getInstance().getDefaultNotification())
                createAuthenticationNotification(data);
        }
    }


    /**
     * Tapping the notification opens AuthenticationActivity with the SDK bundle. The approve and
     * deny actions broadcast to NotificationActionReceiver, each carrying the same bundle. Any
     * failure while building or posting is caught and printed, so a broken notification never
     * reaches the SDK callback.
     */
    private void createAuthenticationNotification(Bundle data) {
        try {
            Intent mainNotificationIntent = new Intent(appContext, AuthenticationActivity.class);
            // NEW_TASK lets the activity start from outside an activity context. REORDER_TO_FRONT
            // brings an existing AuthenticationActivity forward instead of stacking a new one.
            mainNotificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            mainNotificationIntent.putExtras(data);
            mainNotificationIntent.setAction("auth");
            PendingIntent mainPendingIntent =
                    PendingIntent.getActivity(appContext, 0, mainNotificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            String contentText = appContext.getString(R.string.cam_signin_notification);
            NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
            bigTextStyle.bigText(contentText);
            bigTextStyle.setBigContentTitle(appContext.getString(R.string.cam_title_notification));
            Intent actionApproveIntent = new Intent(appContext, NotificationActionReceiver.class);
            actionApproveIntent.setAction("APPROVE_AUTHENTICATION");
            actionApproveIntent.putExtras(data);
            // Request codes 0, 1 and 2, together with the distinct intent actions, keep the tap,
            // approve and deny PendingIntents from matching one another. Extras play no part in
            // PendingIntent matching.
            PendingIntent pendingAddIntent = PendingIntent.getBroadcast(appContext, 1, actionApproveIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            NotificationCompat.Action approve_Action_button = new NotificationCompat.Action.Builder(0, appContext.getString(R.string.cam_btn_approve_small), pendingAddIntent).build();

            Intent notActionDenyIntent = new Intent(appContext, NotificationActionReceiver.class);
            notActionDenyIntent.setAction("DENY_AUTHENTICATION");
            notActionDenyIntent.putExtras(data);
            PendingIntent pendingDenyIntent = PendingIntent.getBroadcast(appContext, 2, notActionDenyIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            NotificationCompat.Action deny_Action_button = new NotificationCompat.Action.Builder(0, appContext.getString(R.string.cam_btn_deny_small), pendingDenyIntent).build();

            // setExtras attaches the SDK bundle to the notification itself as well. The channel id
            // must match the channel created below for the notification to appear on API 26 and
            // later.
            final NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(appContext)
                    .setSmallIcon(R.drawable.cam_insight_logo)
                    .setContentTitle(appContext.getString(R.string.cam_title_notification))
                    .setContentIntent(mainPendingIntent)
                    .setContentText(contentText)
                    .setDefaults(NotificationCompat.DEFAULT_ALL)
                    .setPriority(NotificationCompat.PRIORITY_MAX)
                    .setStyle(bigTextStyle)
                    .addAction(approve_Action_button)
                    .addAction(deny_Action_button)
                    .setExtras(data)
                    .setAutoCancel(true)
                    .setChannelId("my_channel_01");
            NotificationManager mNotificationManager =
                    (NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE);
            // Notification channels exist only from API 26. Creating the channel on every call is
            // allowed; an existing channel keeps its importance and only its name can be updated.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                String channelName = appContext.getString(R.string.cam_channel_name);
                String channelId = "my_channel_01";
                NotificationChannel chan = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH);
                mNotificationManager.createNotificationChannel(chan);
            }
            // Because the id is shared, this replaces a pending pairing or authentication
            // notification instead of adding a second one.
            mNotificationManager.notify(mNotificationId, notificationBuilder.build());
            wakeupDevice();
        } catch (Throwable tr) {
            tr.printStackTrace();
        }
    }

    @Override
    public void authenticationTokenStatus(Bundle extras, PingID.PIDErrorDomain status) {

    }

    @Override
    public void onPairingOptionsRequired(final List<String> trustLevels, final DeviceDetails deviceDetails) {
        android.util.Log.i(TAG, "onPairingOptionsRequired triggered");

        if (getCurrentActivity() != null && !isAppInBackground) {
            getCurrentActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    addLogLine("onPairingOptionsRequired request triggered by PingID");
                    // The activity is read again inside the runnable because it may have changed
                    // between posting the runnable and running it.
                    if (getCurrentActivity() instanceof MultiFactorAuthentication) {
                        MultiFactorAuthentication auth = (MultiFactorAuthentication) getCurrentActivity();
                        // The device name falls back to Build.MODEL when the SDK supplies no
                        // DeviceDetails.
                        auth.askForPairing(trustLevels, deviceDetails != null ? deviceDetails.getName() : Build.MODEL);
                    } else if (getCurrentActivity() instanceof LoginActivity) {
                        LoginActivity auth = (LoginActivity) getCurrentActivity();
                        auth.askForPairing(trustLevels, deviceDetails != null ? deviceDetails.getName() : Build.MODEL);
                    } else {
                        // A list containing PIDTrustLevelPrimary's name selects Primary. A list
                        // with only other names, or an empty list, selects Trusted.
                        PingID.PIDTrustLevel selectedTrustLevel = trustLevels.contains(PingID.PIDTrustLevel.PIDTrustLevelPrimary.getName()) ? PingID.PIDTrustLevel.PIDTrustLevelPrimary : PingID.PIDTrustLevel.PIDTrustLevelTrusted;
                        PIDUserSelectionObject selectionObject = new PIDUserSelectionObject();
                        selectionObject.setPidActionType(PingID.PIDActionType.PIDActionTypeApprove);
                        selectionObject.setPidTrustLevel(selectedTrustLevel);
                        try {
                            PingID.getInstance().setUserSelection(selectionObject);
                        } catch (Exception e) {
                            // On failure the SDK is asked to upload its logs. The selection is not
                            // retried.
                            PingID.getInstance().sendLogs();
                            e.printStackTrace();
                        }
                    }

                }
            });

        } else {
            // Background path. The notification is optional, and the activity checks below still
            // run afterwards.
            if (CommonAccountManager.getInstance().getDefaultNotification())
                createPairingNotification(trustLevels, deviceDetails);

            // Unlike the foreground branch, these askForPairing calls run directly on the calling
            // thread and are not posted to the UI thread.
            if (getCurrentActivity() instanceof MultiFactorAuthentication) {
                MultiFactorAuthentication auth = (MultiFactorAuthentication) getCurrentActivity();
                auth.askForPairing(trustLevels, deviceDetails != null ? deviceDetails.getName() : Build.MODEL);
            } else if (getCurrentActivity() instanceof LoginActivity) {
                LoginActivity auth = (LoginActivity) getCurrentActivity();
                auth.askForPairing(trustLevels, deviceDetails != null ? deviceDetails.getName() : Build.MODEL);
            } else if (!CommonAccountManager.getInstance().getDefaultNotification()) {
                PingID.PIDTrustLevel selectedTrustLevel = trustLevels.contains(PingID.PIDTrustLevel.PIDTrustLevelPrimary.getName()) ? PingID.PIDTrustLevel.PIDTrustLevelPrimary : PingID.PIDTrustLevel.PIDTrustLevelTrusted;
                PIDUserSelectionObject selectionObject = new PIDUserSelectionObject();
                selectionObject.setPidActionType(PingID.PIDActionType.PIDActionTypeApprove);
                selectionObject.setPidTrustLevel(selectedTrustLevel);
                try {
                    PingID.getInstance().setUserSelection(selectionObject);
                } catch (Exception e) {
                    PingID.getInstance().sendLogs();
                    e.printStackTrace();
                }

            }
        }
    }

    /**
     * Tapping opens PushReceiverActivity with the full trust list and the device name. Approve
     * broadcasts a single chosen level; deny carries no extras. The PendingIntent built before the
     * try block is not covered by its catch.
     */
    private void createPairingNotification(List<String> trustLevels, DeviceDetails deviceDetails) {
        Intent mainNotificationIntent = new Intent(appContext, PushReceiverActivity.class);
        mainNotificationIntent.setAction("pairing");
        // putStringArrayListExtra requires an ArrayList, so the list is copied into one whatever
        // List type the SDK passed in.
        mainNotificationIntent.putStringArrayListExtra("TRUST_LEVEL", new ArrayList<String>(trustLevels));
        // The device name falls back to Build.MODEL when the SDK supplies no DeviceDetails, the
        // same rule as in onPairingOptionsRequired.
        mainNotificationIntent.putExtra("DEVICE_NAME", deviceDetails != null ? deviceDetails.getName() : Build.MODEL);
        PendingIntent mainPendingIntent =
                PendingIntent.getActivity(appContext, 0, mainNotificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        try {
            String contentText = trustLevels.contains(PingID.PIDTrustLevel.PIDTrustLevelPrimary.getName()) ? appContext.getString(R.string.cam_authenticate_notification_text) : appContext.getString(R.string.cam_authenticate_notification_text);
            // Same rule as the automatic approve. PIDTrustLevelPrimary's name is used if the list
            // offers it, and PIDTrustLevelTrusted's name otherwise.
            String recType = trustLevels.contains(PingID.PIDTrustLevel.PIDTrustLevelPrimary.getName()) ? PingID.PIDTrustLevel.PIDTrustLevelPrimary.getName() : PingID.PIDTrustLevel.PIDTrustLevelTrusted.getName();
            NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
            bigTextStyle.bigText(contentText);
            bigTextStyle.setBigContentTitle(appContext.getString(R.string.cam_title_notification));
            Intent actionApproveIntent = new Intent(appContext, NotificationActionReceiver.class);
            // The APPROVE_PAIRING and DENY_PAIRING actions differ from the authentication actions,
            // so these broadcasts do not match the authentication ones even though they reuse
            // request codes 1 and 2.
            actionApproveIntent.setAction("APPROVE_PAIRING");
            actionApproveIntent.putExtra("TRUST_LEVEL", recType);
            PendingIntent pendingAddIntent = PendingIntent.getBroadcast(appContext, 1, actionApproveIntent, 0);
            NotificationCompat.Action approve_Action_button = new NotificationCompat.Action.Builder(0, appContext.getString(R.string.cam_btn_approve_small), pendingAddIntent).build();

            Intent notActionDenyIntent = new Intent(appContext, NotificationActionReceiver.class);
            notActionDenyIntent.setAction("DENY_PAIRING");
            PendingIntent pendingDenyIntent = PendingIntent.getBroadcast(appContext, 2, notActionDenyIntent, 0);
            NotificationCompat.Action deny_Action_button = new NotificationCompat.Action.Builder(0, appContext.getString(R.string.cam_btn_deny_small), pendingDenyIntent).build();
            final NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(appContext)
                    .setSmallIcon(R.drawable.cam_insight_logo)
                    .setContentTitle(appContext.getString(R.string.cam_title_notification))
                    .setContentIntent(mainPendingIntent)
                    .setContentText(contentText)
                    .setDefaults(NotificationCompat.DEFAULT_ALL)
                    .setPriority(NotificationCompat.PRIORITY_MAX)
                    .setStyle(bigTextStyle)
                    .addAction(approve_Action_button)
                    .addAction(deny_Action_button)
                    .setChannelId("my_channel_01")
                    .setAutoCancel(true);
            NotificationManager mNotificationManager =
                    (NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE);
            // Same channel id and setup as the authentication notification, so both kinds share
            // one channel.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                String channelName = appContext.getString(R.string.cam_channel_name);
                String channelId = "my_channel_01";
                NotificationChannel chan = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH);
                mNotificationManager.createNotificationChannel(chan);
            }
            // Same id as the authentication notification, so a pairing notification replaces an
            // authentication one and the reverse.
            mNotificationManager.notify(mNotificationId, notificationBuilder.build());
            wakeupDevice();
        } catch (Throwable tr) {
            tr.printStackTrace();
        }

    }

    @Override
    public void onPairingCompleted(final PingID.PIDActionStatus status, final PingID.PIDErrorDomain error) {
        android.util.Log.i(TAG, "onPairingCompleted triggered with status " + status.name() + (error != null ? ", error=" + error.getResultCode() + " " + error.getResultDescription() : ""));
        // Includes the result code and description only when an error is present. For example, it
        // reads "Pairing completed with status SUCCESS" when error is null.
        final String msg = "Pairing completed with status " + status + (error != null ? ", error=" + error.getResultCode() + " " + error.getResultDescription() : "");
        Log.e("......error..........", msg);
        if (error == null) {
            if (getCurrentActivity() != null) {
                // Cancelled on the calling thread before the UI work is posted, so the
                // notification goes away even if the runnable runs late.
                removeNotification();
                getCurrentActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showStatus(msg);
                        // Statuses are compared by name, ignoring case. Any status other than
                        // SUCCESS takes the failure branch.
                        if (status.name().equalsIgnoreCase(PingID.PIDActionStatus.SUCCESS.name())) {


                            // On success, MultiFactorAuthentication finishes with RESULT_OK and a
                            // success message. LoginActivity records a success event and finishes
                            // pairing.
                            if (getCurrentActivity() instanceof MultiFactorAuthentication){
                                ((MultiFactorAuthentication)getCurrentActivity()).finishDevicePairing(Activity.RESULT_OK,appContext.getString(R.string.cam_pairing_success));
                            }
                            if (getCurrentActivity() instanceof LoginActivity){
                                Util.addGlassboxEvent("CAM_DEVICE_TRUSTING_AFTER_LOGIN", "Success",null);
                                ((LoginActivity)getCurrentActivity()).finishPairing();
                            }
                        } else {
                            PingID.getInstance().sendLogs();
                            if (getCurrentActivity() instanceof MultiFactorAuthentication){

                                // no error domain is available on this path
                                if (PreferenceManager.getInstance(getCurrentActivity()).isFromAccMGMT()) {
                                    // The event detail is null here because there is no error
                                    // description to pass.
                                    Util.addGlassboxEvent("CAM_ENABLE_MFA_WITH_PUSH_ACCMGMT", "Failure",null);
                                } else {
                                    Util.addGlassboxEvent("CAM_ENABLE_MFA_WITH_PUSH", "Failure",null);
                                }

                                ((MultiFactorAuthentication)getCurrentActivity()).finishDevicePairing(Activity.RESULT_CANCELED,null);
                            } else if (getCurrentActivity() instanceof LoginActivity){
                                ((LoginActivity)getCurrentActivity()).pairingFailed(true);
                                Util.addGlassboxEvent("CAM_DEVICE_TRUSTING_AFTER_LOGIN", "Failure",null);
                            }
                        }
                    }
                });
            } else {
                android.util.Log.i(TAG, msg);
                removeNotification();
            }
        } else {
            PingID.getInstance().sendLogs();
            // Two PreferenceManager flags choose one of four event names. For example, when SMS is
            // not selected and isFromAccMGMT is true, the event is
            // CAM_ENABLE_MFA_WITH_PUSH_ACCMGMT.
            if(PreferenceManager.getInstance(getCurrentActivity()).isSMSSelected()) {
                if(PreferenceManager.getInstance(getCurrentActivity()).isFromAccMGMT()){
                    Util.addGlassboxEvent("CAM_DEVICE_TRUSTING_ACCMGMT_WITH_SMS", "Failure",error.getResultDescription());
                } else {
                    Util.addGlassboxEvent("CAM_DEVICE_TRUSTING_AFTER_SIGNUP_WITH_SMS", "Failure",error.getResultDescription());
                }
            } else {
                if(PreferenceManager.getInstance(getCurrentActivity()).isFromAccMGMT()) {
                    Util.addGlassboxEvent("CAM_ENABLE_MFA_WITH_PUSH_ACCMGMT", "Failure",error.getResultDescription());
                } else {
                    Util.addGlassboxEvent("CAM_ENABLE_MFA_WITH_PUSH", "Failure",error.getResultDescription());
                }
            }

            // LoginActivity gets one more event on top of the one recorded above.
            if(getCurrentActivity() instanceof LoginActivity){
                Util.addGlassboxEvent("CAM_DEVICE_TRUSTING_AFTER_LOGIN", "Failure",error.getResultDescription());
            }
            
            // Each listed code maps to a string resource shown through pairingFailedwithPIDError.
            // Codes 5 and 8 share cam_problem_with_internet, and 6 shares cam_unknown_ping_error
            // with the default. Nothing is shown unless an activity is tracked and is a
            // LoginActivity or a MultiFactorAuthentication.
            switch(error.getResultCode()) {
                case 2:
                   // The null check comes before posting. The type checks are repeated inside the
                   // runnable, where the tracked activity may have changed.
                   if (getCurrentActivity() != null) {
                        getCurrentActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (getCurrentActivity() instanceof LoginActivity) {

                                    ((LoginActivity) getCurrentActivity()).pairingFailedwithPIDError(getCurrentActivity().getResources().getString(R.string.cam_app_id_disabled));
                                }
                                if (getCurrentActivity() instanceof MultiFactorAuthentication) {

                                    ((MultiFactorAuthentication) getCurrentActivity()).pairingFailedwithPIDError(getCurrentActivity().getResources().getString(R.string.cam_app_id_disabled));
                                }
                            }
                        });
                    }
                    break;
                case 4:
                    if (getCurrentActivity() != null) {
                        getCurrentActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (getCurrentActivity() instanceof LoginActivity) {

                                    ((LoginActivity) getCurrentActivity()).pairingFailedwithPIDError(getCurrentActivity().getResources().getString(R.string.cam_remote_notification_error));
                                }
                                if (getCurrentActivity() instanceof MultiFactorAuthentication) {

                                    ((MultiFactorAuthentication) getCurrentActivity()).pairingFailedwithPIDError(getCurrentActivity().getResources().getString(R.string.cam_remote_notification_error));
                                }
                            }
                        });
                    }
                    break;
                // Same message as case 8.
                case 5:
                    if (getCurrentActivity() != null) {
                        getCurrentActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (getCurrentActivity() instanceof LoginActivity) {

                                    ((LoginActivity) getCurrentActivity()).pairingFailedwithPIDError(getCurrentActivity().getResources().getString(R.string.cam_problem_with_internet));
                                }
                                if (getCurrentActivity() instanceof MultiFactorAuthentication) {

                                    ((MultiFactorAuthentication) getCurrentActivity()).pairingFailedwithPIDError(getCurrentActivity().getResources().getString(R.string.cam_problem_with_internet));
                                }
                            }
                        });
                    }
                    break;
                // Same message as the default branch.
                case 6:
                    if (getCurrentActivity() != null) {
                        getCurrentActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (getCurrentActivity() instanceof LoginActivity) {

                                    ((LoginActivity) getCurrentActivity()).pairingFailedwithPIDError(getCurrentActivity().getResources().getString(R.string.cam_unknown_ping_error));
                                }
                                if (getCurrentActivity() instanceof MultiFactorAuthentication) {

                                    ((MultiFactorAuthentication) getCurrentActivity()).pairingFailedwithPIDError(getCurrentActivity().getResources().getString(R.string.cam_unknown_ping_error));
                                }
                            }
                        });
                    }
                    break;
                // Same message as case 5.
                case 8:
                   if (getCurrentActivity() != null) {
                        getCurrentActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (getCurrentActivity() instanceof LoginActivity) {

                                    ((LoginActivity) getCurrentActivity()).pairingFailedwithPIDError(getCurrentActivity().getResources().getString(R.string.cam_problem_with_internet));
                                }
                                if (getCurrentActivity() instanceof MultiFactorAuthentication) {

                                    ((MultiFactorAuthentication) getCurrentActivity()).pairingFailedwithPIDError(getCurrentActivity().getResources().getString(R.string.cam_problem_with_internet));
                                }
                            }
                        });
                    }
                    break;
                case 11:
                    if (getCurrentActivity() != null) {
                        getCurrentActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (getCurrentActivity() instanceof LoginActivity) {

                                    ((LoginActivity) getCurrentActivity()).pairingFailedwithPIDError(getCurrentActivity().getResources().getString(R.string.cam_problem_device_trusting));
                                }
                                if (getCurrentActivity() instanceof MultiFactorAuthentication) {

                                    ((MultiFactorAuthentication) getCurrentActivity()).pairingFailedwithPIDError(getCurrentActivity().getResources().getString(R.string.cam_problem_device_trusting));
                                }
                            }
                        });
                    }
                    break;
                // Any code not listed above, for example 3 or 7, gets the same unknown-error
                // message as case 6.
                default:

                    if (getCurrentActivity() != null) {
                        getCurrentActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (getCurrentActivity() instanceof LoginActivity) {

                                    ((LoginActivity) getCurrentActivity()).pairingFailedwithPIDError(getCurrentActivity().getResources().getString(R.string.cam_unknown_ping_error));
                                }
                                if (getCurrentActivity() instanceof MultiFactorAuthentication) {

                                    ((MultiFactorAuthentication) getCurrentActivity()).pairingFailedwithPIDError(getCurrentActivity().getResources().getString(R.string.cam_unknown_ping_error));
                                }
                            }
                        });
                    }
                    break;

            }
        }

    }



    @Override
    public void onPairingOptionsRequiredWithPasscode(List<String> list, String s) {
        PingID.PIDTrustLevel lvl = list.contains(PingID.PIDTrustLevel.PIDTrustLevelPrimary.getName())? PingID.PIDTrustLevel.PIDTrustLevelPrimary:PingID.PIDTrustLevel.PIDTrustLevelTrusted;
        try {
            PingID.getInstance().updateExistingPayloadWithUserSelection(lvl.toString(), null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onAuthenticationCancelled() {

    }


    @Override
    public void onIgnoreDeviceCompleted(final PingID.PIDActionStatus status, final PingID.PIDErrorDomain pidErrorDomain) {

    }

    @Override
    public void onAuthenticationCompleted(final PingID.PIDActionStatus status, final PingID.PIDActionType type, final PingID.PIDErrorDomain error) {
        final String msg = "Authentication completed with " + (type != null ? "actionType " + type.name() : null) + ", status= " + status.name() + (error != null ? ", error=" + error.getResultCode() + " " + error.getResultDescription() : "");
        String msgStr;
        final String alertViewMsg;
        // Checking containsKey first avoids calling toLowerCase on the null that get returns for a
        // missing key. For example, a client_context of "FundTransfer" lowercases to
        // "fundtransfer", which contains "transfer", so the message starts with "Transaction".
        if(globalData.containsKey("client_context") && globalData.get("client_context").toLowerCase().contains("transfer"))
            msgStr="Transaction completed with " + (type != null ? "actionType " + type.name() : null) + ", status= " + status.name() + (error != null ? ", error=" + error.getResultCode() + " " + error.getResultDescription() : "");
        else
            msgStr=msg;
        alertViewMsg=msgStr;

        android.util.Log.i(TAG+"1", msgStr);

        if (getCurrentActivity() != null) {
            getCurrentActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The progress dialog is hidden on the UI thread when an activity is tracked,
                    // and directly on this thread otherwise.
                    Util.hideProgressDialog();
                    showStatus(alertViewMsg);
                    // Only AuthenticationActivity receives the status and type. Any other screen
                    // just has the notification cancelled.
                    if (getCurrentActivity() instanceof AuthenticationActivity) {
                        Util.showLog(TAG, "onAuthenticationCompleted..");
                        ((AuthenticationActivity) getCurrentActivity()).onAuthenticationCompleted(status, type);
                    } else {
                        Util.showLog(TAG, "removeNotification..");
                        removeNotification();
                    }
                }
            });
        } else {
            Util.hideProgressDialog();
            android.util.Log.e(TAG, msgStr);
        }
        // Runs on every path right after the UI work is posted, so the notification is gone even
        // when AuthenticationActivity handles the result.
        removeNotification();
    }


    @Override
    public void onTrimMemory(int level) {
        // TRIM_MEMORY_UI_HIDDEN arrives when all of the app's UI has been hidden, which makes it
        // the background signal here. Every other level is ignored, and onActivityResumed clears
        // the flag again.
        switch (level) {
            case TRIM_MEMORY_UI_HIDDEN:
                Util.showLog(TAG, "app went to background");
                isAppInBackground = true;
                break;
        }
    }

    @Override
    public void onLowMemory() {

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {

    }

    @Override
    public void onError(Throwable error, String msg) {
        // The error is handled only when an activity is tracked. Without one, this event has no
        // effect here.
        if (getCurrentActivity() != null) {
            getCurrentActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    PingID.getInstance().sendLogs();
                    showStatus("onError msg: " + msg + "; " + error.getMessage());
                }
            });
        }
    }

    @Override
    public void onGeneralMessage(String msg) {
        android.util.Log.i(TAG, "onGeneralMessage triggered. Msg=" + msg);
    }


    @Override
    public void onLogsSentToServer(final PingID.PIDActionStatus status, final String supportId) {
        android.util.Log.i(TAG, "onLogsSentToServer triggered. supportId=" + supportId);
        // The upload result is logged only while an activity is tracked. Any status other than
        // SUCCESS is reported as a failed upload.
        if (getCurrentActivity() != null) {
            getCurrentActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (status.equals(PingID.PIDActionStatus.SUCCESS))
                        addLogLine("Logs sent to PingID SDK server : supportId=" + supportId);
                    else
                        addLogLine("Log upload failed");
                }
            });
        }
    }


    /**
     * Cancels the shared id whatever kind of notification is showing, and does nothing when none
     * is. It needs appContext, so init must have run first.
     */
    public void removeNotification() {
        NotificationManager mNotificationManager =
                (NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE);
        mNotificationManager.cancel(mNotificationId);
    }
}

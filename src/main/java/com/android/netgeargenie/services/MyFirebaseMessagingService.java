/*
 * Receives push tokens and messages, and turns messages that are not from Airship into local
 * notifications for a logged-in user. onNewToken stores each token through the injected
 * DataManager. onMessageReceived takes the text from the notification body or from the data map's
 * "message" or "default" keys. It forwards data messages flagged with "pingidsdk" to
 * CommonAccountManager, and otherwise hands the message to Airship or to showNotification.
 * showNotification parses the JSON in the "value" key through parsePushNotification and opens the
 * dashboard when a network id and name come back, or the splash screen when they do not.
 */
package com.android.netgeargenie.services;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.android.netgeargenie.R;
import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.models.PushNotificationModel;
import com.android.netgeargenie.splash.SplashActivity;
import com.android.netgeargenie.utils.NetgearUtils;
import com.android.netgeargenie.view.MainDashBoard;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.torvilor.commonaccount.CommonAccountManager;
import com.urbanairship.push.PushMessage;
import com.urbanairship.push.fcm.AirshipFirebaseIntegration;

import dagger.android.AndroidInjection;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasServiceInjector;

import java.util.Calendar;
import java.util.Map;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

public class MyFirebaseMessagingService extends FirebaseMessagingService implements HasServiceInjector {

    private static final String TAG = "MyFirebaseMsgService";

    /**
     * Read by both callbacks and by showNotification to choose the dashboard tab; it is set only
     * by injection, so it stays null until AndroidInjection.inject has run.
     */
    @Inject
    DataManager dataManager;

    /**
     * Returned by serviceInjector; it is filled by the same injection call as dataManager.
     */
    @Inject
    DispatchingAndroidInjector<Service> androidInjector;

    /**
     * Saves each new token, replacing any token stored before.
     */
    @Override
    public void onNewToken(@NotNull String strToken) {
        super.onNewToken(strToken);
        // Injection has to come before the token is saved; if dataManager is still unset
        // afterwards, the null check skips the save instead of failing.
        AndroidInjection.inject(this);
        if (dataManager != null) {
            dataManager.setDeviceToken(strToken);
        }
        NetgearUtils.showErrorLog(TAG, " strToken : " + strToken);
    }

    @Override
    public void onMessageReceived(@NotNull RemoteMessage remoteMessage) {
        // Injects on every message, because dataManager is read below.
        AndroidInjection.inject(this);
        // These start empty, so showNotification receives empty strings when the payload lacks the
        // keys; data stays null for notification payloads, which lets the pingidsdk test further
        // down pass them through.
        String strMsg = "";
        String value= "";
        Map<String, String> data = null;
        // A notification payload wins: its body becomes the text and the data map is never read,
        // so value stays empty.
        if (remoteMessage.getNotification() != null) {
            NetgearUtils.showLog(TAG, "Notification Message Body: " + remoteMessage.getNotification().getBody());
            strMsg = remoteMessage.getNotification().getBody();
        } else if (remoteMessage.getData() != null) {
            NetgearUtils.showInfoLog(TAG, "Notification Data: " + remoteMessage.getData());

            // The data map is wrapped only to read keys; "default" is checked after "message", so
            // with message=A and default=B the text is B.
            JSONObject mObject = new JSONObject(remoteMessage.getData());
            if (mObject.has("value")) {
                value = mObject.optString("value");
            }

            if (mObject.has("message")) {
                strMsg = mObject.optString("message");
            }

            if (mObject.has("default")) {
                strMsg = mObject.optString("default");
            }


            data = remoteMessage.getData();
            // Forwarded only when the pingidsdk entry is exactly the string "true", with every
            // data entry copied into a Bundle for CommonAccountManager.
            if (data != null && data.containsKey("pingidsdk") && "true".equals(data.get("pingidsdk"))) {
                Bundle bundle = new Bundle();
                for (Map.Entry<String,String> entry: data.entrySet())
                    bundle.putString(entry.getKey(),entry.getValue());
                CommonAccountManager commonAccountManager = CommonAccountManager.getInstance();
                commonAccountManager.handlePushMessage(getApplicationContext(), remoteMessage.getFrom(), bundle);
            }

        }
        NetgearUtils.showLog(TAG, "strMsg : " + strMsg);

        // A message whose data holds a pingidsdk key, whatever its value, gets no local
        // notification; all other messages are shown only for a logged-in user.
        if(dataManager.isLoggedIn() && (data == null || !data.containsKey("pingidsdk"))) {
            // PushMessage reads the same data map to tell Airship pushes apart; those are
            // processed by Airship synchronously, and the others build a local notification.
            PushMessage airshipPushMessage = new PushMessage(remoteMessage.getData());
            if (!airshipPushMessage.isAirshipPush()) {
                showNotification(value, strMsg);
            } else {
                AirshipFirebaseIntegration.processMessageSync(getApplicationContext(), remoteMessage);
            }
        }
    }
    /**
     * Builds and posts one notification whose tap target depends on the parsed value: a non-empty
     * network id and network name open MainDashBoard with the network, organization and
     * response-code extras, and anything else opens SplashActivity.
     */
    private void showNotification(String value, String msg) {
        NetgearUtils.showLog(TAG, " Value Body : " + value);
        PushNotificationModel pushNotificationModel = parsePushNotification(value);
        // The model's message is set from msg and read back, so msg is replaced only when that
        // read returns non-empty text.
        pushNotificationModel.setMessage(msg);
        String message = pushNotificationModel.getMessage();
        NetgearUtils.showLog(TAG, " message : " + message);
        if (!TextUtils.isEmpty(message)) {
            msg = message;
        }


        NetgearUtils.showLog(TAG, "final  message : " + msg + " networkId: " + pushNotificationModel.getNetworkID() + " Network Name : " + pushNotificationModel.getNetworkName() + " response code : " + pushNotificationModel.getResponseCode());
        Intent intent = null;

        if (!TextUtils.isEmpty(pushNotificationModel.getNetworkID()) && !TextUtils.isEmpty(pushNotificationModel.getNetworkName())) {
            intent = new Intent(this, MainDashBoard.class);

            // When the account organization is locked, the dashboard opens on the device tab
            // instead of the notification tab.
            if(dataManager.getBoolForAccountOrganizationLocked()) {
                intent.putExtra("top_dashboard_fragment", "device_fragment");
            } else {
                intent.putExtra("top_dashboard_fragment", "notification_fragment");/*Open at notification screen*/
            }

            intent.putExtra("current_network_id", pushNotificationModel.getNetworkID());
            intent.putExtra("current_network_name", pushNotificationModel.getNetworkName());
            intent.putExtra("current_organization_id", pushNotificationModel.getOrgId());
            intent.putExtra("current_organization_name", pushNotificationModel.getOrgName());
            intent.putExtra("push_notification_code", pushNotificationModel.getResponseCode());
        } else {
            intent = new Intent(this, SplashActivity.class);
            // setFlags replaces any earlier flags; FLAG_ACTIVITY_CLEAR_TOP is then added in both
            // branches.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }

        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The current time in milliseconds, cut to an int, is both the notification id and the
        // PendingIntent request code, so messages arriving in different milliseconds post separate
        // notifications with separate intents instead of replacing one another.
        int notificationID = (int) Calendar.getInstance().getTimeInMillis();
        PendingIntent pendingIntent = PendingIntent.getActivity(this, notificationID, intent, PendingIntent.FLAG_IMMUTABLE);
        Bitmap icon = BitmapFactory.decodeResource(this.getResources(), R.drawable.app_icon);

        Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // The builder and the channel created below for Android O and later share this id.
        String channelId = "my_channel_01";
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, channelId)
                .setSmallIcon(R.mipmap.insight_push_small)
                .setLargeIcon(icon)
                .setContentText(msg)
                .setAutoCancel(true)
                .setSound(soundUri)
                .setContentIntent(pendingIntent)
                .setTicker(msg)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setStyle(new NotificationCompat.BigTextStyle()
                        .bigText(msg));

        // The app-name title is set only up to Android M; on later versions the notification shows
        // the text without a title.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
            notificationBuilder.setContentTitle(getResources().getString(R.string.app_name_insight));
        }

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel whose id already exists does not change its importance, so
            // repeating this call for each notification keeps user settings; on O and later this
            // IMPORTANCE_DEFAULT, not PRIORITY_HIGH, decides how the notification is shown.
            NotificationChannel channel = new NotificationChannel(channelId,
                    "Netgear",
                    NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(channel);
        }

        notificationManager.notify(notificationID, notificationBuilder.build());
    }
    /**
     * Expects value to be a JSON object whose "response" entry holds a JSON object, either nested
     * or as text, since optString returns an object's text either way. Each of networkId,
     * networkName, responseCode, orgId and organizationName is copied only if present. A parse
     * failure, including a value that is not JSON, is logged and the model filled so far is
     * returned, so the result is never null.
     */
    private PushNotificationModel parsePushNotification(String value) {
        PushNotificationModel pushNotificationModel = new PushNotificationModel();
        try {
            JSONObject mObject = new JSONObject(value);
            NetgearUtils.showLog(TAG, "message mObject : " + mObject.toString());
            if (mObject.has("response")) {
                //Get the response
                String mResponse = mObject.optString("response");
                // An empty response string is skipped rather than parsed.
                if (!TextUtils.isEmpty(mResponse)) {
                    JSONObject object = new JSONObject(mResponse);
                    NetgearUtils.showLog(TAG, " mResponse : " + object);
                    if (object.has("networkId"))
                        pushNotificationModel.setNetworkID(object.optString("networkId"));

                    if (object.has("networkName"))
                        pushNotificationModel.setNetworkName(object.optString("networkName"));

                    if (object.has("responseCode"))
                        pushNotificationModel.setResponseCode(object.optString("responseCode"));

                    if (object.has("orgId"))
                        pushNotificationModel.setOrgId(object.optString("orgId"));

                    if (object.has("organizationName"))
                        pushNotificationModel.setOrgName(object.optString("organizationName"));
                }
            }
        } catch (JSONException e) {
            NetgearUtils.showErrorLog(TAG, " Exception : " + e);
        }
        return pushNotificationModel;
    }

    /**
     * Supplies the dispatcher that HasServiceInjector requires; it returns null until injection
     * has run.
     */
    @Override
    public AndroidInjector<Service> serviceInjector() {
        return androidInjector;
    }
}

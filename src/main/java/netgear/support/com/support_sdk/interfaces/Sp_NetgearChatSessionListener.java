/*
 * Listens to a Salesforce live chat session and mirrors its state into the SDK's shared
 * preferences, so other screens can tell whether a chat is open and for which product. On connect
 * it stores the flag with the serial number and product name given at construction, and logs an
 * analytics event. On disconnect or session end it clears the flag, and session end also logs the
 * end reason. The serial number and product name stay stored after the chat closes.
 */
package netgear.support.com.support_sdk.interfaces;

import android.content.Context;
import android.content.SharedPreferences;

import com.salesforce.android.chat.core.SessionStateListener;
import com.salesforce.android.chat.core.model.ChatEndReason;
import com.salesforce.android.chat.core.model.ChatSessionState;

import netgear.support.com.support_sdk.utils.Sp_Constants;
import netgear.support.com.support_sdk.utils.Sp_Utility;

/**
 * Keeps the "chat open" flag, with the serial number and product of the chat, in the SDK's
 * preferences while a live chat session is connected.
 */
public class Sp_NetgearChatSessionListener implements SessionStateListener {

    private final Context context;
    private final String serialNumber;
    private final String productName;

    public Sp_NetgearChatSessionListener(Context context, String serialNumber, String productName) {
        // Keeps the application context, so the listener holds no reference to an activity while
        // the chat runs.
        this.context = context.getApplicationContext();
        this.serialNumber = serialNumber;
        this.productName = productName;
    }

    @Override
    public void onSessionStateChange(ChatSessionState state) {
        if (state == ChatSessionState.Connected) {
            // The flag, serial number and product name go in one edit, so they are applied
            // together; apply writes to disk in the background.
            preferences().edit()
                    .putBoolean(Sp_Constants.SP_IS_CHAT_OPEN, true)
                    .putString(Sp_Constants.sp_key_serial_number, serialNumber)
                    .putString(Sp_Constants.sp_chat_product_name, productName)
                    .apply();
            Sp_Utility.addGlassBoxEvents("Sp_ChatSupport", "Success", "Chat session connected");
        } else if (state == ChatSessionState.Disconnected) {
            // Any other state leaves the stored flag unchanged.
            preferences().edit().putBoolean(Sp_Constants.SP_IS_CHAT_OPEN, false).apply();
        }
    }

    @Override
    public void onSessionEnded(ChatEndReason reason) {
        // Clears the flag even when Disconnected already did, so an end that comes without a
        // Disconnected state still leaves it false.
        preferences().edit().putBoolean(Sp_Constants.SP_IS_CHAT_OPEN, false).apply();
        Sp_Utility.addGlassBoxEvents("Sp_ChatSupport", "Ended", String.valueOf(reason));
    }

    private SharedPreferences preferences() {
        // This is the same preferences file that Sp_SharedPreff reads, so
        // getBooleanSharedPreference sees this flag.
        return context.getSharedPreferences(Sp_Constants.sp_key_shared_preferences, Context.MODE_PRIVATE);
    }
}

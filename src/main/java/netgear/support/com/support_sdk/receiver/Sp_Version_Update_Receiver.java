/*
 * Resets the stored chat-open flag to false when the system reports that this app's own package
 * was replaced by an update.
 */
package netgear.support.com.support_sdk.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import netgear.support.com.support_sdk.utils.Sp_Constants;
import netgear.support.com.support_sdk.utils.Sp_Utility;

public class Sp_Version_Update_Receiver extends BroadcastReceiver {
    private static final String logTag = Sp_Version_Update_Receiver.class
            .getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Calling equals on the constant keeps a null action from throwing; any other action is
        // ignored.
        if (Intent.ACTION_MY_PACKAGE_REPLACED.equals(action)) {
            Sp_Utility.showErrorLog(logTag, "onReceive: method called");
            SharedPreferences spNavSharedPreferences = context.getSharedPreferences(Sp_Constants.sp_key_shared_preferences, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = spNavSharedPreferences.edit();
            editor.putBoolean(Sp_Constants.SP_IS_CHAT_OPEN, false);
            // apply() writes to disk in the background, so onReceive does not block.
            editor.apply();
        }
    }
}

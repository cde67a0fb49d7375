/*
 * Reads and writes boolean flags in the SDK's shared preferences file. With a null context a write
 * is skipped and a read returns false, as it also does for a key that was never written.
 */
package netgear.support.com.support_sdk.utils;

import android.content.Context;

/** Boolean flags of the SDK, kept in its shared preferences file. */
public class Sp_SharedPreff {

    public static void putBooleanValueInSharedPreference(Context context, String key, boolean value) {
        if (context != null)
            context.getSharedPreferences(Sp_Constants.sp_key_shared_preferences, Context.MODE_PRIVATE)
                    .edit().putBoolean(key, value).apply();
    }

    public static boolean getBooleanSharedPreference(Context context, String key) {
        return context != null && context.getSharedPreferences(Sp_Constants.sp_key_shared_preferences, Context.MODE_PRIVATE)
                .getBoolean(key, false);
    }
}

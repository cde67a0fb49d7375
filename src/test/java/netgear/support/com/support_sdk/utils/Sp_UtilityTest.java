/*
 * Robolectric tests of two static helpers in Sp_Utility. The first is parseApiResult, which routes
 * a meta block of code, error and message to one of three handler callbacks. The route helper
 * records which callback fired, as a "success:", "error:" or "token:" prefix followed by the text
 * passed. The second helper maps an entitlement value to an integer row state and counts days to a
 * date. The dates for that check are built from the current time.
 */
package netgear.support.com.support_sdk.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import netgear.support.com.support_sdk.beans.Sp_Meta;
import netgear.support.com.support_sdk.interfaces.Sp_OcApi_responseHandler;

/** The rules every support call and entitlement row rest on. */
@RunWith(RobolectricTestRunner.class)
public class Sp_UtilityTest {

    private static String route(Context context, String code, String error, String message) {
        Sp_Meta meta = new Sp_Meta();
        meta.setCode(code);
        meta.setError(error);
        meta.setMessage(message);
        // A one-slot array lets the anonymous handler write the result; if no callback runs before
        // parseApiResult returns, route returns null.
        String[] seen = new String[1];
        Sp_Utility.parseApiResult(context, meta, new Sp_OcApi_responseHandler() {
            @Override
            public void onSuccess(String response) {
                seen[0] = "success:" + response;
            }

            @Override
            public void onError(String errorMessage) {
                seen[0] = "error:" + errorMessage;
            }

            @Override
            public void onTokenExpire(String errorMessage) {
                seen[0] = "token:" + errorMessage;
            }
        });
        return seen[0];
    }

    @Test
    public void metaBlockPicksSuccessTokenExpiryOrError() {
        Context context = ApplicationProvider.getApplicationContext();
        // Code "200" with error "0" counts as success, and the meta message is passed on as the
        // response.
        assertEquals("success:OK", route(context, "200", "0", "OK"));
        // an expired token shows the app's own text for 9025, not the server's message
        String expired = route(context, "401", "9025", "expired");
        // Error 9025 takes the token path, but the text is not the server's "expired".
        assertTrue(expired.startsWith("token:") && !expired.equals("token:expired"));
        // Error 9022 also takes the token path, yet keeps the server's message.
        assertEquals("token:bad token", route(context, "401", "9022", "bad token"));
        // Any other failure goes to onError with the server's message unchanged.
        assertEquals("error:Serial number unknown", route(context, "400", "7001", "Serial number unknown"));
    }

    @Test
    public void entitlementValuesMapToTheRowStates() {
        // Locale.US keeps the digits ASCII whatever the device's default locale is.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        String future = format.format(new Date(System.currentTimeMillis() + TimeUnit.DAYS.toMillis(30)));
        String past = format.format(new Date(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(30)));
        // null gives 0, "0" gives 1, "1" gives 3, a past date gives 2, and a future date gives 4;
        // the "T00:00:00" suffix shows that a time part after the date is accepted.
        assertEquals(0, Sp_Utility.validateEntitlementsValues(null));
        assertEquals(1, Sp_Utility.validateEntitlementsValues("0"));
        assertEquals(3, Sp_Utility.validateEntitlementsValues("1"));
        assertEquals(2, Sp_Utility.validateEntitlementsValues(past));
        assertEquals(4, Sp_Utility.validateEntitlementsValues(future + "T00:00:00"));
        // A date 30 days ahead is expected to give a difference of exactly 30.
        assertEquals(30, Sp_Utility.validateDateWithCurrentDateAndGetDiff(future));
    }
}

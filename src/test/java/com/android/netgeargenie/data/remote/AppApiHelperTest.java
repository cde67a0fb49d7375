/*
 * Checks the data layer's cloud calls through DataManager against the CloudServer stub: a good
 * reply parsed into the country list, and two failures surfaced as ANError with the message
 * ApiUtils picks for each. The test changes the static AppConstants.WEBSERVICE_API_URL between
 * calls to point the same request at a path the stub does not serve and then at an address with no
 * server. Every later call made through the data manager goes to whatever base URL was set last.
 */
package com.android.netgeargenie.data.remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.android.netgeargenie.R;
import com.android.netgeargenie.appcontroller.AppController;
import com.android.netgeargenie.constant.AppConstants;
import com.android.netgeargenie.CloudSession;
import com.android.netgeargenie.data.DataManager;
import com.androidnetworking.error.ANError;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.TimeUnit;

import stubs.cloud.CloudServer;

/** The data layer's cloud calls: the reply read into the caller's type; failures as ANError and the message shown. */
@RunWith(RobolectricTestRunner.class)
public class AppApiHelperTest {

    private static CloudServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = CloudSession.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /**
     * Runs the country-list call, waits up to ten seconds and casts the first error to ANError; if
     * the call succeeds, the error list is empty and get(0) throws.
     */
    private static ANError failure(DataManager dm) {
        return (ANError) dm.getCountryListApi().test().awaitDone(10, TimeUnit.SECONDS).errors().get(0);
    }

    @Test
    public void cloudCallsAndTheirFailures() throws Exception {
        CloudSession.signIn(server);
        DataManager dm = AppController.getInstance().getDataManager();
        AppController app = AppController.getInstance();
        // More than 200 entries shows the full list came back through the real base URL.
        assertTrue(dm.getCountryListApi().blockingGet().getCountryList().size() > 200);

        // the server answers, but not with a success
        AppConstants.WEBSERVICE_API_URL = server.baseUrl() + "elsewhere/";
        ANError refused = failure(dm);
        assertEquals(404, refused.getErrorCode());
        assertEquals("responseFromServerError", refused.getErrorDetail());
        assertEquals(app.getString(R.string.some_error_occurred), ApiUtils.getFailureMessage(refused, app));

        // no server at all
        AppConstants.WEBSERVICE_API_URL = "http://127.0.0.1:1/appcom/";
        ANError unreachable = failure(dm);
        assertEquals(0, unreachable.getErrorCode());
        assertEquals("connectionError", unreachable.getErrorDetail());
        assertEquals(app.getString(R.string.no_internet_connection), ApiUtils.getFailureMessage(unreachable, app));
    }
}

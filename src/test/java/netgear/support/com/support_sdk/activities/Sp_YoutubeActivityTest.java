/*
 * Tests how the video screen looks up video lengths, using a stub server reached through system
 * properties for the search and length endpoints, the key and the channel. The stub holds two
 * videos for one model, of 65 and 120 seconds. The test opens the screen, waits for its first
 * length load, then calls the private loadDurations by reflection with an id the stub lacks placed
 * between the two. It checks each position of the adapter's durations list.
 */
package netgear.support.com.support_sdk.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.Arrays;
import java.util.List;

import netgear.support.com.support_sdk.adapters.Sp_YoutubeAdapter;
import netgear.support.com.support_sdk.beans.Sp_YoutubeFavouriteModel;
import stubs.cloud.CloudServer;

/** A product's videos with their lengths, from the video service the app's set-up names (the video settings). */
@RunWith(RobolectricTestRunner.class)
public class Sp_YoutubeActivityTest {

    /**
     * Created in startServer and stopped in stopServer; shared by the class.
     */
    private static CloudServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = CloudServer.start();
        // The key and channel the stub accepts; the same values are passed to the screen through
        // the properties set below.
        server.setVideoKeys("video-key", "video-channel");
        // 65 seconds is expected back as "PT1M5S" and 120 as "PT2M0S", the ISO-8601 duration form.
        server.addVideo("RBK852", "v-reset", "Resetting your satellite", 65);
        server.addVideo("RBK852", "v-place", "Placing your satellite", 120);
        System.setProperty("support.video.url", server.supportUrl() + "youtube/v3/search?part=snippet&q=");
        System.setProperty("support.video.duration.url", server.supportUrl() + "youtube/v3/videos?part=contentDetails&q=");
        System.setProperty("support.video.key", "video-key");
        System.setProperty("support.video.channel", "video-channel");
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void aVideoTheServiceNoLongerHasKeepsTheLaterLengthsOnTheirOwnVideos() throws Exception {
        // Opens with a model that has no videos added on the stub, so the lengths checked later
        // come only from the explicit call.
        Intent open = new Intent().putExtra("youtube", new Sp_YoutubeFavouriteModel("NONE", "Other", "", "", "", ""));
        Sp_YoutubeActivity videos = Robolectric.buildActivity(Sp_YoutubeActivity.class, open).setup().get();
        Sp_YoutubeAdapter adapter = ReflectionHelpers.getField(videos, "adapter");
        // Waits until the first load has set the adapter's durations list before a second load
        // starts.
        waitFor(() -> ReflectionHelpers.getField(adapter, "durations") != null);

        // a page whose middle video is no longer on the service
        ReflectionHelpers.callInstanceMethod(videos, "loadDurations", ClassParameter.from(String.class, "RBK852"),
                ClassParameter.from(List.class, Arrays.asList("v-reset", "v-gone", "v-place")));
        // Waits for at least two entries; the assert below checks all three positions.
        waitFor(() -> ((List<?>) ReflectionHelpers.getField(adapter, "durations")).size() >= 2);

        // The missing id gets "NA" in its own slot, so "v-place" keeps its length at index 2
        // instead of moving up to index 1.
        assertEquals(Arrays.asList("PT1M5S", "NA", "PT2M0S"), ReflectionHelpers.getField(adapter, "durations"));
    }

    private static void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        // Checks up to 100 times with 50 ms sleeps, about five seconds in all. It returns without
        // failing on timeout, so the caller's assert reports the problem.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}

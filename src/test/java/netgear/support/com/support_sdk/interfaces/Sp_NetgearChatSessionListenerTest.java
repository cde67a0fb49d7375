/*
 * Robolectric test of the chat-open flag that the SDK singleton keeps. It initializes the SDK,
 * builds a chat client for a real activity and starts a session. It then attaches the listener
 * both to the client and to the SDK, and runs the main looper so the session's state changes reach
 * the listener. It checks the flag and the saved serial, then checks that endChatSession clears
 * the flag, and that an update broadcast leaves it closed after a fresh Connected event.
 */
package netgear.support.com.support_sdk.interfaces;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;
import androidx.test.core.app.ApplicationProvider;

import com.salesforce.android.chat.core.ChatConfiguration;
import com.salesforce.android.chat.ui.ChatUI;
import com.salesforce.android.chat.ui.ChatUIClient;
import com.salesforce.android.chat.ui.ChatUIConfiguration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import netgear.support.com.support_sdk.Sp_SupportSDKInit;
import netgear.support.com.support_sdk.receiver.Sp_Version_Update_Receiver;
import netgear.support.com.support_sdk.utils.Sp_Constants;

/**
 * A live chat marks itself open (with its product) while connected; logout's endChatSession and an
 * app update clear the mark that the splash screen reads through isChatOpen.
 */
@RunWith(RobolectricTestRunner.class)
public class Sp_NetgearChatSessionListenerTest {

    @Test
    public void chatIsOpenWhileConnectedAndEndsOnLogoutOrUpdate() {
        Application app = ApplicationProvider.getApplicationContext();
        Sp_SupportSDKInit sdk = Sp_SupportSDKInit.getInstance();
        sdk.initSupportSDK(app, "", "", "", null, null);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ChatUIClient[] client = new ChatUIClient[1];
        ChatUI.configure(new ChatUIConfiguration.Builder().chatConfiguration(
                        new ChatConfiguration.Builder("org", "button", "deployment", "pod").build()).build())
                .createClient(activity).onResult((async, c) -> client[0] = c);
        client[0].startChatSession(activity);
        Sp_NetgearChatSessionListener listener = new Sp_NetgearChatSessionListener(activity, "4SL1234", "RAX50");
        client[0].addSessionStateListener(listener);
        sdk.setChatSessionObject(client[0], listener);
        // Robolectric holds posted main-thread work until idle(); running it here lets state
        // changes posted by the session start reach the listener before the asserts.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(sdk.isChatOpen());
        // The serial handed to the listener is expected in the SDK's private shared preferences;
        // the product "RAX50" is not checked.
        assertEquals("4SL1234", app.getSharedPreferences(Sp_Constants.sp_key_shared_preferences, Context.MODE_PRIVATE)
                .getString(Sp_Constants.sp_key_serial_number, null));
        sdk.endChatSession();
        assertFalse(sdk.isChatOpen());

        // Marks the chat connected again by hand, so the update broadcast has an open mark to
        // clear; without this the last assert would pass even if the receiver did nothing.
        listener.onSessionStateChange(com.salesforce.android.chat.core.model.ChatSessionState.Connected);
        // Calls onReceive directly on a new receiver instead of sending a broadcast, so no
        // manifest registration is involved.
        new Sp_Version_Update_Receiver().onReceive(app, new Intent(Intent.ACTION_MY_PACKAGE_REPLACED));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(sdk.isChatOpen());
    }
}

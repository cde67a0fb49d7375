/*
 * Stand-in for the legacy chat SDK's chat session (the vendor's chat SDK and its chat host cannot
 * be had here). A session connects to the stand-in's agent desk on the next turn of the main thread and stays open until
 * endChatSession; listeners hear each state change and the end.
 */
package com.salesforce.android.chat.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.salesforce.android.chat.core.SessionStateListener;
import com.salesforce.android.chat.core.model.ChatEndReason;
import com.salesforce.android.chat.core.model.ChatSessionState;

import java.util.ArrayList;
import java.util.List;

public class ChatUIClient {
    private final Context context;
    private final ChatUIConfiguration configuration;
    private final List<SessionStateListener> listeners = new ArrayList<>();
    private ChatSessionState state = ChatSessionState.Ready;

    ChatUIClient(Context context, ChatUIConfiguration configuration) {
        this.context = context;
        this.configuration = configuration;
    }

    public void startChatSession(FragmentActivity activity) {
        setState(ChatSessionState.Connecting);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (state == ChatSessionState.Connecting)
                setState(ChatSessionState.Connected);
        });
    }

    public void endChatSession() {
        if (state == ChatSessionState.Ready || state == ChatSessionState.Disconnected)
            return;
        setState(ChatSessionState.Ending);
        setState(ChatSessionState.Disconnected);
        for (SessionStateListener listener : new ArrayList<>(listeners))
            listener.onSessionEnded(ChatEndReason.EndedByClient);
    }

    public ChatSessionState getState() {
        return state;
    }

    public void addSessionStateListener(SessionStateListener listener) {
        listeners.add(listener);
    }

    public void removeSessionStateListener(SessionStateListener listener) {
        listeners.remove(listener);
    }

    private void setState(ChatSessionState newState) {
        state = newState;
        for (SessionStateListener listener : new ArrayList<>(listeners))
            listener.onSessionStateChange(newState);
    }
}

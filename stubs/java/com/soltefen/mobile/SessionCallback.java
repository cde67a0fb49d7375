/*
 * Stand-in for the session-recording SDK's session listener (see Glassbox).
 */
package com.soltefen.mobile;

import java.util.Map;

public interface SessionCallback {
    void onSessionInitialized();

    void onSessionStarted(Map<String, Object> properties);

    void onSessionFailed(Throwable e);

    void onSessionStopped();

    void onSessionExcluded(String reason, Map<String, Object> properties);

    void onSessionWarning(String warning);

    void onConfigurationUpdated(Map<String, Object> configuration);
}

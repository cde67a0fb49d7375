package com.android.netgeargenie.orbipro.detectsatellite;

/**
 * Results of adding a satellite to a mesh router (AddSatelliteVM): how many new satellites the
 * poll found, a failure with its message or code, and the end of the poll.
 */
public interface AddSatelliteNavigator {
    void passGetSatellites(int count);

    void failCommand(String message);

    void stopPoll();
}

/*
 * Callbacks for a two-stage speed test: first posting the test, then fetching its result, which on
 * success arrives as a whole OoklaSpeedTestResponse.
 */
package com.android.netgeargenie.troubleshoot.ooklaspeedtest;

import org.jetbrains.annotations.NotNull;

public interface OolaSpeedTestNavigator {

    void onTestPostFailure(@NotNull String pError);

    void onTestPostSuccess();

    void onTestGetResultFailure(@NotNull String pErrorCode, @NotNull String pReqId);

    void onTestGetResultSuccess(@NotNull OoklaSpeedTestResponse pOoklaSpeedTestResponse);

}

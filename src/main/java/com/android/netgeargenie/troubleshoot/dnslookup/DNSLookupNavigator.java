/*
 * Callbacks for a two-stage DNS lookup: first posting the request, then fetching its result, where
 * both result callbacks carry the request id.
 */
package com.android.netgeargenie.troubleshoot.dnslookup;

import org.jetbrains.annotations.NotNull;

public interface DNSLookupNavigator {

    void onDNSLookupPostFailure(@NotNull String pError);

    void onDNSLookupPostSuccess( );

    void onDNSLookupGetResultFailure(@NotNull String pErrorCode, @NotNull String pReqId);

    void onDNSLookupGetResultSuccess(@NotNull String status, @NotNull String pStatusCode, @NotNull String pMessage, @NotNull String pReqId);

}

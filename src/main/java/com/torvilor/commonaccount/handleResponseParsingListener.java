package com.torvilor.commonaccount;

/** Outcome of parsing a server response: success, or the message to show. */
public interface handleResponseParsingListener {
    void onSuccess();

    void onFailure(String message);
}

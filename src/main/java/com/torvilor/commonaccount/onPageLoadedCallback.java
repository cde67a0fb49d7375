package com.torvilor.commonaccount;

/** Called once the page the SDK opened has loaded (or could not be opened). */
public interface onPageLoadedCallback {
    void complete();
}

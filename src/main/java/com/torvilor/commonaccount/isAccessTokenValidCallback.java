package com.torvilor.commonaccount;

import androidx.annotation.Nullable;

/** Result of a token check; errorCode is the server's code when the check was refused. */
public interface isAccessTokenValidCallback {
    void isValid(boolean isValid, @Nullable Integer errorCode);
}

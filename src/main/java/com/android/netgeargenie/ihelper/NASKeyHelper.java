/*
 * Constants shared by NAS service calls: three integer response codes and string keys, names and
 * markers used when building and reading requests and responses.
 */
package com.android.netgeargenie.ihelper;

/**
 * Constants to be used across service calls
 */
public interface NASKeyHelper {

    int NAS_AUTH_FAIL_RC = 401;
    int NAS_FW_CSRF = 693;
    int NAS_TOKEN_EXPIRE_RC = 403;

    String ABOUT_NAS = "aboutNAS";
    String ADMIN = "admin";
    String AUTHORIZATION = "Authorization";
    String CSRFPID = "csrfpId";
    /**
     * The value is the literal text "csrfpId", " ending in an opening quote, so text that follows
     * it starts a quoted value; TOKEN_END_IDENTIFIER is the literal "); that can close such a
     * value.
     */
    String CSRF_ID = "\"csrfpId\", \"";
    String CSRF_HTML = "csrf.html";
    String CSRF_INSERT = "csrfInsert";
    String DEGRADED = "DEGRADED";
    String ENABLE_RC = "enable_rc";
    String GET_CSRF_TOKEN = "get_csrf_token";
    String GET_RC_OWNER = "get_rc_owner";
    String LEFT = "left";
    String REMOVE = "remove";
    String RIGHT = "right";
    String SET_RC_REG = "set_rc_reg";
    String TOKEN_END_IDENTIFIER="\");";
}

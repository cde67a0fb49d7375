/*
 * Holds the name, role, email and last login of one user as plain strings, with no JSON
 * annotations and no logic.
 */
package com.android.netgeargenie.models;

public class UsersDetailModel {
    /**
     * The defaults keep unset fields from being null: name, role and email start empty, and the
     * last login starts as Unknown until a setter replaces it. A setter given null still stores
     * null.
     */
    private String mUserName = "";
    private String mUserRole = "";
    private String mUserEmail = "";
    private String mUserLastLogin = "Unknown";

    public String getmUserName() {
        return mUserName;
    }

    public void setmUserName(String mUserName) {
        this.mUserName = mUserName;
    }

    public String getmUserRole() {
        return mUserRole;
    }

    public void setmUserRole(String mUserRole) {
        this.mUserRole = mUserRole;
    }

    public String getmUserEmail() {
        return mUserEmail;
    }

    public void setmUserEmail(String mUserEmail) {
        this.mUserEmail = mUserEmail;
    }

    public String getmUserLastLogin() {
        return mUserLastLogin;
    }

    public void setmUserLastLogin(String mUserLastLogin) {
        this.mUserLastLogin = mUserLastLogin;
    }
}

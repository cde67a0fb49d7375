/*
 * Five consecutive int codes, 0 to 4, one per popup kind; because they are distinct, they can
 * serve as switch labels.
 */
package com.android.netgeargenie.constant;

public class PopupConstants
{
    public static final int INT_CODE_POPUP_NO_INTERNET = 0;
    public static final int INT_CODE_POPUP_SESSION_INVALID = 1;
    public static final int INT_CODE_POPUP_ACC_NOT_EXISTS = 2;
    public static final int INT_CODE_POPUP_ORG_NOT_FOUND = 3;
    public static final int INT_CODE_POPUP_SUPPORT_SESSION_ENDED = 4;
}

/*
 * Three untyped varargs callbacks for a true status, a false status and a failed call.
 */
package com.android.netgeargenie.webservicesjsonrequest.ihelper;

public interface WebAPIStatusListener {
    void trueStatus(Object... objects);

    void falseStatus(Object... objects);

    void failureStatus(Object... objects);

}

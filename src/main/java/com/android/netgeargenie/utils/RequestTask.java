/*
 * Declares an interface with no members.
 */
package com.android.netgeargenie.utils;

public interface RequestTask {

}

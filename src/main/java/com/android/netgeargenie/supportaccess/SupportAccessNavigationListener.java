/*
 * Declares no methods, so implementing it adds no obligations to a class.
 */
package com.android.netgeargenie.supportaccess;

public interface SupportAccessNavigationListener {
}

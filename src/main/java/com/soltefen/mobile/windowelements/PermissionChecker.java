/*
 * Contract for checking and for requesting a runtime permission by its name.
 */
package com.soltefen.mobile.windowelements;

public interface PermissionChecker {
    boolean hasPermission(String permission);
    boolean requestPermission(String permission);
}

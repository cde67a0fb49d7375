/*
 * Declares no methods and serves only as the navigator type parameter of
 * PowerManagementViewModel's base class.
 */
package com.android.netgeargenie.advancepoe;

public interface PowerManagementNavigator  {

}

/*
 * Declares data-binding variable ids; only the catch-all id 0 exists.
 */
package com.android.netgeargenie;

public class BR {
  public static final int _all = 0;
}

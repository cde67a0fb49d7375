/*
 * Declares a single string constant, C2D_MESSAGE, naming a custom permission.
 */
package com.android.netgeargenie;

public final class Manifest
{
    public static final class permission
    {
        public static final String C2D_MESSAGE = "com.torvilor.insight.permission.C2D_MESSAGE";
    }
}

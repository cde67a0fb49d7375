/*
 * Loads the prodconfig native library on first class use, exposes four native string getters from
 * it, and decodes Base64 text back into a String.
 */
package com.android.netgeargenie.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

public class ConfigUtils {


    static {
        System.loadLibrary("prodconfig");
    }
    public native static String gPIAI();

    public static String decode(String str) {
        return new String(Base64.decode(str.getBytes(StandardCharsets.UTF_8), Base64.DEFAULT));
    }

    public native static String gOCID();

    public native static String gXDFAK();

    public native static String gWSAK();
}

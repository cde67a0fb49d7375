package com.android.netgeargenie.utils;

/**
 * The stack the handlers pick on API 9 to 19; it sends requests the same way as CustomHurlStack,
 * DELETE bodies included.
 */
public class OkHttpHurlStack extends CustomHurlStack {
}

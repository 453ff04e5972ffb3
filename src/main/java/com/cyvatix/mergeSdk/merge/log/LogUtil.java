/*
 * Writes error messages to the Android log under one fixed tag.
 */
package com.cyvatix.mergeSdk.merge.log;

import android.util.Log;

public class LogUtil {
    private static final String TAG = "MergeSDK";

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}

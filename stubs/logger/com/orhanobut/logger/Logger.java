// Stand-in for com.orhanobut.logger.Logger: the called methods, written to android.util.Log.
package com.orhanobut.logger;

import android.util.Log;

public final class Logger {

    private static final String TAG = "Logger";

    private Logger() {
    }

    public static void i(String message) {
        Log.i(TAG, message);
    }
}

package com.valrorio.arubacentral.android.common;

import android.content.Context;
import android.util.Log;

import java.util.Map;

/**
 * Records the app's usage events. The analytics service is not served here, so each event is
 * written to the log with its source screen and properties.
 */
public class Analytics {

    private static final String TAG = "Analytics";

    public static Analytics initWithContext(Context context) {
        return new Analytics();
    }

    /**
     * properties may be null.
     */
    public void logMixpanelEvent(String event, String source, Map<String, Object> properties) {
        Log.i(TAG, event + " [" + source + "] " + (properties == null ? "{}" : properties));
    }
}

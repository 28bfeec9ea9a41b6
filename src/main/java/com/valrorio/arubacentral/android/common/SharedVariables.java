package com.valrorio.arubacentral.android.common;

import java.util.HashMap;

/**
 * Filter choices shared by the screens for the life of the process. A null config means no
 * filter is set.
 */
public class SharedVariables {

    private static final SharedVariables instance = new SharedVariables();

    /**
     * Device filter: "FilterType" (GROUP, SITE or LABEL) and "FilterName".
     */
    public HashMap<String, String> filterConfig;

    /**
     * Alerts filter: "KeyString", "FilterType" and, for some types, "FilterName".
     */
    public HashMap<String, String> alertsConfig;
    public boolean favoriteFilter;

    /**
     * Cached lists younger than this many seconds are shown without a new request.
     */
    public long dataRefreshInterval = 300;

    public static SharedVariables getInstance() {
        return instance;
    }
}

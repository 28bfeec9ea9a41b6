package com.valrorio.arubacentral.android.common;

/**
 * Time helpers for the detail screens, in epoch seconds like GlobalVariables; the range and
 * interval follow the time range stored on the signed-in customer.
 */
public class Time {

    private final GlobalVariables globalVariables = GlobalVariables.getInstance();

    public long getCurrentTime() {
        return globalVariables.getCurrentTimeStamp();
    }

    /**
     * True when data stamped at updatedAt is at least dataRefreshInterval old.
     */
    public boolean isDataInValid(long updatedAt) {
        return getCurrentTime() - updatedAt >= globalVariables.dataRefreshInterval;
    }

    /**
     * The timerange value for the selected range, e.g. "3H".
     */
    public String getTimeRangeString() {
        return globalVariables.getTimeRangeString(globalVariables.getTimeRange());
    }

    public String getInterval() {
        return globalVariables.getIntervalForSelectedTimeRange(globalVariables.getTimeRange());
    }

    public long fromTimestamp() {
        return globalVariables.fromTimeStamp();
    }

    public long toTimestamp() {
        return globalVariables.toTimeStamp();
    }
}

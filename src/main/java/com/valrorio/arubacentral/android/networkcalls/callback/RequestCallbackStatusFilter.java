package com.valrorio.arubacentral.android.networkcalls.callback;

/**
 * Common callback for Network call
 */
public interface RequestCallbackStatusFilter {

    /**
     * callback will return true if success otherwise it will return false
     *
     * @param success
     */
    public void RequestCallbackStatusFilter(Boolean success, int statusListSize);

}

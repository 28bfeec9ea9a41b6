package com.valrorio.arubacentral.android.networkcalls.callback;

/**
 * Common callback for Network call
 */
public interface RequestCallbackLabelFilter {

    /**
     * callback will return true if success otherwise it will return false
     *
     * @param success
     */
    public void RequestCallbackLabelFilter(Boolean success, int labelListSize);

}

package com.valrorio.arubacentral.android.networkcalls.callback;

/**
 * Logout call back interface to clear data
 *
 */
public interface LogoutCallback {
    /**
     * Called on logout so the implementer can clear its stored data.
     */
    public void execute();
}

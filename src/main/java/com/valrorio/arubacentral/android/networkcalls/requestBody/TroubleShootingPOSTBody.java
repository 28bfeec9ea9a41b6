/*
 * Top-level troubleshooting body, naming the device type and holding the list of
 * TroubleShootingArguments commands.
 */
package com.valrorio.arubacentral.android.networkcalls.requestBody;

import java.util.ArrayList;

/**
 * Body of a troubleshooting run: {"device_type": ..., "commands": [...]}.
 */
public class TroubleShootingPOSTBody {

    private String device_type;
    private ArrayList<TroubleShootingArguments> commands;

    public void setDevice_type(String device_type) {
        this.device_type = device_type;
    }

    /**
     * Keeps the caller's list itself, so commands added to it afterwards are still part of the
     * body.
     */
    public void setCommands(ArrayList<TroubleShootingArguments> commands) {
        this.commands = commands;
    }
}

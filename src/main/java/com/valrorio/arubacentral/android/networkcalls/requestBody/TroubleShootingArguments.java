/*
 * Pairs a command number with its named arguments and forms one element of
 * TroubleShootingPOSTBody's commands list.
 */
package com.valrorio.arubacentral.android.networkcalls.requestBody;

import java.util.ArrayList;

/**
 * One command of a troubleshooting run: {"command_id": n, "arguments": [...]}.
 */
public class TroubleShootingArguments {

    private int command_id;
    private ArrayList<TroubleShootingArgumentDictionary> arguments;

    public void setCommand_id(int command_id) {
        this.command_id = command_id;
    }

    /**
     * Stores the given list itself, not a copy, so later additions to it still go out.
     */
    public void setArguments(ArrayList<TroubleShootingArgumentDictionary> arguments) {
        this.arguments = arguments;
    }
}

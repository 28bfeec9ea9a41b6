package com.valrorio.arubacentral.android.networkcalls.requestBody;

/**
 * One argument of a troubleshooting command: {"name": "Host", "value": ...}.
 */
public class TroubleShootingArgumentDictionary {

    private String name;
    private String value;

    public void setName(String name) {
        this.name = name;
    }

    public void setValue(String value) {
        this.value = value;
    }
}

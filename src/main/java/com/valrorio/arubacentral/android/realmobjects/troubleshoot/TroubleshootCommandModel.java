/*
 * Realm-stored record of one troubleshooting command, kept in the samples list of
 * TroubleshootCollectionModel, with plain getters and setters over its category, command text, id
 * and summary.
 */
package com.valrorio.arubacentral.android.realmobjects.troubleshoot;

import io.realm.RealmObject;

/**
 * One troubleshooting command. It has no primary key and is reached through its collection.
 */
public class TroubleshootCommandModel extends RealmObject {
    private String category;
    private String command;
    /**
     * A plain field, not a primary key, so Realm does not keep it unique.
     */
    private int commandId;
    private String summary;

    /**
     * Realm needs a public no-argument constructor to build stored objects.
     */
    public TroubleshootCommandModel() {
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getCommand() {
        return command;
    }

    public void setCommand(String command) {
        this.command = command;
    }

    public int getCommandId() {
        return commandId;
    }

    public void setCommandId(int commandId) {
        this.commandId = commandId;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }
}

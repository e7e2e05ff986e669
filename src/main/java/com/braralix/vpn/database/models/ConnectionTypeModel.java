package com.braralix.vpn.database.models;

/**
 * One connection type of the settings list: its id (the stored setting value) and its label.
 */
public class ConnectionTypeModel {

    private int id;
    private String title;
    private boolean selected;

    public ConnectionTypeModel(int id, String title, boolean selected) {
        this.id = id;
        this.title = title;
        this.selected = selected;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public boolean getSelected() {
        return selected;
    }
}

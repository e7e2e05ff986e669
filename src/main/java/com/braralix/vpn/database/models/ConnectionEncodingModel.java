package com.braralix.vpn.database.models;

/**
 * One encoding of the settings list: its id (the stored setting value) and its label.
 */
public class ConnectionEncodingModel {

    private int id;
    /**
     * This is an Android string resource id, not the text itself.
     */
    private int title;
    private boolean selected;

    public ConnectionEncodingModel(int id, int title, boolean selected) {
        this.id = id;
        this.title = title;
        this.selected = selected;
    }

    public int getId() {
        return id;
    }

    public int getTitle() {
        return title;
    }

    public boolean getSelected() {
        return selected;
    }
}

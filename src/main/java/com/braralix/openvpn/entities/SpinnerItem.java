/*
 * Represents a spinner entry with an id, a title and a selected flag, all fixed at construction.
 */
package com.braralix.openvpn.entities;

@SuppressWarnings("all")
public class SpinnerItem {

    private long id;
    private String title;
    private boolean isSelected;

    /**
     * Leaves the title null and the selected flag false, and widens the int id to long.
     */
    public SpinnerItem(int id) {
        isSelected = false;
        this.id = id;
    }

    /**
     * The portNumber argument is stored as the title.
     */
    public SpinnerItem(long id, String portNumber, boolean selected) {
        this.id = id;
        this.title = portNumber;
        this.isSelected = selected;
    }


    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public boolean isSelected() {
        return isSelected;
    }
}

/*
 * Holds four int display values for the connection status. The constructor sets them, getters read
 * them, and there are no setters.
 */
package com.braralix.openvpn.entities;

@SuppressWarnings("all")
public class StatusConnectionEntity {

    private int visibilityProgress;
    private int resource;
    private int visibilityArrow;
    private int drawable;

    public int getVisibilityProgress() {
        return visibilityProgress;
    }

    public int getResource() {
        return resource;
    }

    public int getVisibilityArrow() {
        return visibilityArrow;
    }

    public int getDrawable() {
        return drawable;
    }

    /**
     * All four parameters are ints, so a wrong argument order still compiles and swaps the values.
     */
    public StatusConnectionEntity(int visibilityProgress, int resource, int visibilityArrow, int drawable) {
        this.visibilityProgress = visibilityProgress;
        this.resource = resource;
        this.visibilityArrow = visibilityArrow;
        this.drawable = drawable;
    }
}

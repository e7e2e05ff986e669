/*
 * Carries eight display values for an input field, assigned by the constructor and read through
 * getters. The fields are package-private and not final, so code in the same package can change
 * them after construction. The class stores each int exactly as given and checks none of them.
 */
package com.braralix.openvpn.entities;

@SuppressWarnings("all")
public class InputViewStateEntity {

    int textColor;
    boolean isEnable;
    int drawable;
    int getCodeVisibility;
    int entryText;
    int infoText;
    int gravity;
    int progressIsVisibility;

    public int getGetCodeVisibility() {
        return getCodeVisibility;
    }

    public int getTextColor() {
        return textColor;
    }

    public boolean isEnable() {
        return isEnable;
    }

    public int getDrawable() {
        return drawable;
    }

    public int getEntryText() {
        return entryText;
    }

    public int getInfoText() {
        return infoText;
    }

    public int getGravity() {
        return gravity;
    }

    public int getProgressVisibility() {
        return progressIsVisibility;
    }

    /**
     * Seven of the eight parameters are ints, so swapping two of them still compiles and silently
     * mixes up the values.
     */
    public InputViewStateEntity(int textColor, boolean isEnable, int drawable,
                                int getCodeVisibility, int entryText, int infoText, int gravity, int progressIsVisibility) {
        this.textColor = textColor;
        this.isEnable = isEnable;
        this.drawable = drawable;
        this.getCodeVisibility = getCodeVisibility;
        this.entryText = entryText;
        this.infoText = infoText;
        this.gravity = gravity;
        this.progressIsVisibility = progressIsVisibility;
    }
}

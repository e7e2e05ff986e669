/*
 * Gson model holding one integer, read from the JSON key session_count; when that key is absent
 * the field stays at Java's default of zero.
 */
package com.braralix.vpn.api.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CodeInfoResponse {
    @Expose
    @SerializedName("session_count")
    private int sessionCount;

    public int getSessionCount() {
        return sessionCount;
    }

    public void setSessionCount(int sessionCount) {
        this.sessionCount = sessionCount;
    }
}

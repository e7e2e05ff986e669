/*
 * Ordered list of TestResult values, serialized under "results". It can be added to, cleared,
 * replaced whole, or pruned by IP address.
 */
package com.braralix.vpn.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class TestResults {

    @SerializedName("results")
    private ArrayList<TestResult> results = new ArrayList<>();

    public void addResult(TestResult result) {
        this.results.add(result);
    }

    public void clear() {
        this.results.clear();
    }

    public ArrayList<TestResult> getResults() {
        return this.results;
    }

    /**
     * Removes only the first result whose IP equals the argument. Returning right after remove
     * keeps the for-each from reading the changed list, which would throw
     * ConcurrentModificationException.
     */
    public void removeResultByServer(String ipAddress) {
        for (TestResult result : this.results) {
            if (result.getIpAddress().equals(ipAddress)) {
                this.results.remove(result);
                return;
            }
        }
    }

    public void setResults(ArrayList<TestResult> results) {
        this.results = results;
    }
}

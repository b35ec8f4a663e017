// Stand-in for the session-recording SDK's com.smartlook.sdk.smartlook.integration.model.Integration
// (not on Maven Central): a third-party integration, named.
package com.smartlook.sdk.smartlook.integration.model;

public class Integration {
    private final String name;

    public Integration(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}

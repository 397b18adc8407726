// Stand-in for Datadog's Credentials (com.datadog.android.core.configuration.Credentials): holds the values.
package com.datadog.android.core.configuration;

public final class Credentials {
    private final String clientToken;
    private final String envName;
    private final String variant;
    private final String rumApplicationId;

    public Credentials(String clientToken, String envName, String variant, String rumApplicationId) {
        this.clientToken = clientToken;
        this.envName = envName;
        this.variant = variant;
        this.rumApplicationId = rumApplicationId;
    }

    public String getClientToken() {
        return clientToken;
    }

    public String getEnvName() {
        return envName;
    }

    public String getVariant() {
        return variant;
    }

    public String getRumApplicationId() {
        return rumApplicationId;
    }
}

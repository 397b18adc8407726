// Stand-in for Datadog's Configuration (com.datadog.android.core.configuration.Configuration): keeps the
// features and the RUM tracking choices; nothing is tracked or sent.
package com.datadog.android.core.configuration;

import com.datadog.android.rum.tracking.InteractionPredicate;
import com.datadog.android.rum.tracking.ViewAttributesProvider;
import com.datadog.android.rum.tracking.ViewTrackingStrategy;

public final class Configuration {
    public final boolean logsEnabled;
    public final boolean tracesEnabled;
    public final boolean crashReportsEnabled;
    public final boolean rumEnabled;
    public final ViewAttributesProvider[] touchTargetExtraAttributesProviders;
    public final InteractionPredicate interactionPredicate;
    public final ViewTrackingStrategy viewTrackingStrategy;

    Configuration(Builder builder) {
        logsEnabled = builder.logsEnabled;
        tracesEnabled = builder.tracesEnabled;
        crashReportsEnabled = builder.crashReportsEnabled;
        rumEnabled = builder.rumEnabled;
        touchTargetExtraAttributesProviders = builder.attributesProviders;
        interactionPredicate = builder.interactionPredicate;
        viewTrackingStrategy = builder.viewTrackingStrategy;
    }

    public static final class Builder {
        final boolean logsEnabled;
        final boolean tracesEnabled;
        final boolean crashReportsEnabled;
        final boolean rumEnabled;
        ViewAttributesProvider[] attributesProviders = new ViewAttributesProvider[0];
        InteractionPredicate interactionPredicate;
        ViewTrackingStrategy viewTrackingStrategy;

        public Builder(boolean logsEnabled, boolean tracesEnabled, boolean crashReportsEnabled, boolean rumEnabled) {
            this.logsEnabled = logsEnabled;
            this.tracesEnabled = tracesEnabled;
            this.crashReportsEnabled = crashReportsEnabled;
            this.rumEnabled = rumEnabled;
        }

        public Builder trackInteractions(ViewAttributesProvider[] touchTargetExtraAttributesProviders,
                InteractionPredicate interactionPredicate) {
            this.attributesProviders = touchTargetExtraAttributesProviders;
            this.interactionPredicate = interactionPredicate;
            return this;
        }

        public Builder useViewTrackingStrategy(ViewTrackingStrategy strategy) {
            this.viewTrackingStrategy = strategy;
            return this;
        }

        public Configuration build() {
            return new Configuration(this);
        }
    }
}

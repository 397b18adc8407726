/*
 * When run, passes the held configuration to the telemetry sink that is current at that moment,
 * not the one present when the runnable was built.
 */
package logging

import core.Configuration
import feature.ConfigurableFeature
import app.telemetry.TelemetryHolder

class ConfigurationRunnable(private val configuration: Configuration) : Runnable {
    override fun run() {
        // Only sinks that support configuration receive it
        ((TelemetryHolder.sink as? ConfigurableFeature)?.let({config ->
            config.applyConfiguration(configuration)
        }) ?: Unit)
    }
}

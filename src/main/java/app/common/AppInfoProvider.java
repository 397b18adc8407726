package app.common;

import com.datadog.android.log.Logger;

import kotlin.jvm.functions.Function0;

/**
 * Builds the app's Datadog logger, tagged with the build it runs in.
 */
public final class AppInfoProvider implements Function0 {
   @Override
   public final Object invoke() {
      // Logs go to Datadog (not to logcat), from priority 4 (INFO) on, bundled with the trace.
      Logger headers = new Logger.Builder()
            .setServiceName("com.example.pwm.android")
            .setDatadogLogsEnabled(true)
            .setDatadogLogsMinPriority(4)
            .setLogcatLogsEnabled(false)
            .setBundleWithTraceEnabled(true)
            .build();
      headers.addTag("flavor", "live");
      headers.addTag("build_type", "release");
      headers.addTag("device", "Android");
      return headers;
   }
}

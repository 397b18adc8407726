/*
 * Provider that builds the scheduler configuration. For three priorities it sets a delta, a
 * maximum allowed delay and a set of flags, with all delays in milliseconds. It then pairs that
 * map with an event clock and checks that every Priority value has an entry.
 */
package app.transport;

import datatransport.Priority;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import javax.inject.Provider;

import jobscheduling.AutoValue_SchedulerConfig;
import jobscheduling.AutoValue_SchedulerConfig_ConfigValue;
import jobscheduling.SchedulerConfig;

import time.Clock;
import time.TimeModule_EventClockFactory;

public final class ClockConfigFactory implements Provider {
  public final Provider<Clock> clockProvider;

  /**
   * The clock comes from the shared event-clock factory singleton, so every instance of this
   * factory reads the same provider.
   */
  public ClockConfigFactory() {
    TimeModule_EventClockFactory clockFactory = TimeModule_EventClockFactory.InstanceHolder.INSTANCE;
    this.clockProvider = clockFactory;
  }

  @Override
  public final Object get() {
    Clock clock = clockProvider.get();
    HashMap map = new HashMap<>();
    // Set configuration values; delays are in milliseconds.
    Priority defaultPriority = Priority.DEFAULT;
    Set defaultFlags = Collections.emptySet();
    if (defaultFlags == null) {
      throw new NullPointerException("Null flags");
    }
    // DEFAULT gets a delta of 30000 ms (30 seconds) and a maximum allowed delay of 86400000 ms (24
    // hours), with no flags.
    Long defaultDelta = 30000L;
    Long defaultMaxAllowedDelay = 86400000L;
    map.put(defaultPriority, new AutoValue_SchedulerConfig_ConfigValue(defaultDelta, defaultMaxAllowedDelay, defaultFlags));
    Priority highestPriority = Priority.HIGHEST;
    Set highestFlags = Collections.emptySet();
    if (highestFlags == null) {
      throw new NullPointerException("Null flags");
    }
    // HIGHEST uses a 1000 ms delta, one thirtieth of DEFAULT's, and keeps the same 24-hour
    // ceiling.
    Long highestDelta = 1000L;
    Long highestMaxAllowedDelay = 86400000L;
    map.put(highestPriority, new AutoValue_SchedulerConfig_ConfigValue(highestDelta, highestMaxAllowedDelay, highestFlags));
    Priority veryLowPriority = Priority.VERY_LOW;
    if ((Set) Collections.emptySet() == null) {
      throw new NullPointerException("Null flags");
    }
    // VERY_LOW sets both the delta and the ceiling to 24 hours. It is the only entry that carries
    // a flag, DEVICE_IDLE, which is held in an unmodifiable set.
    Long veryLowDelta = 86400000L;
    Long veryLowMaxAllowedDelay = 86400000L;
    SchedulerConfig.Flag[] veryLowFlagArray = {SchedulerConfig.Flag.DEVICE_IDLE};
    Set veryLowFlags = Collections.unmodifiableSet(new HashSet<>(Arrays.asList(veryLowFlagArray)));
    if (veryLowFlags == null) {
      throw new NullPointerException("Null flags");
    }
    map.put(veryLowPriority, new AutoValue_SchedulerConfig_ConfigValue(veryLowDelta, veryLowMaxAllowedDelay, veryLowFlags));
    if (clock == null) {
      throw new NullPointerException("missing required property: clock");
    }
    // If Priority gains a constant that has no map entry, the key count falls short and the build
    // fails here; for example, four constants against three entries throws.
    if (map.keySet().size() < Priority.values().length) {
      throw new IllegalStateException("Not all priorities have been configured");
    }
    new HashMap<>();
    return new AutoValue_SchedulerConfig(clock, map);
  }
}

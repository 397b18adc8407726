package testhost;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.time.Instant;
import java.util.function.BooleanSupplier;

/** Waits up to five seconds for work on the app's background threads, running the main looper meanwhile. */
public final class Waits {
    private Waits() {
    }

    public static boolean await(BooleanSupplier condition) throws InterruptedException {
        Instant end = Instant.now().plusMillis(5000);
        while (Instant.now().isBefore(end)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(20);
        }
        return condition.getAsBoolean();
    }
}

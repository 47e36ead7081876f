package support;

import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;

import java.util.function.BooleanSupplier;

/** Idles the main looper, with short real sleeps for the background work, until a condition holds. */
public final class Looper {
    private Looper() {
    }

    public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1200; i++) {
            shadowOf(android.os.Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(25);
        }
        throw new AssertionError("condition not reached in time");
    }
}

package sync;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import bolts.Task;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

final class Tasks {
    private Tasks() {}

    /** Waits for a bolts Task on the test (main) thread, running anything posted to the main looper meanwhile. */
    static <T> T await(Task<T> task) throws Exception {
        waitUntil(task::isCompleted);
        if (task.isFaulted()) throw task.getError();
        if (task.isCancelled()) throw new AssertionError("task cancelled");
        return task.getResult();
    }

    /** Waits up to 30 s for the condition, running the main looper meanwhile. */
    static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.nanoTime() + TimeUnit.SECONDS.toNanos(30);
        while (!condition.getAsBoolean()) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
            if (System.nanoTime() > deadline) throw new AssertionError("timed out");
        }
    }
}

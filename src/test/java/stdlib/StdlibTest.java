/*
 * Checks the package's small runtime helpers. A lazy value's initializer must run exactly once
 * when four threads ask for it at the same moment. Pairs and failure results must compare as
 * values, and failures and suppressed exceptions must surface as expected.
 */
package stdlib;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.IOException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;

public class StdlibTest {
    @Test
    public void lazyComputesOnceAndOnlyOnOneThreadWhenSeveralRace() throws Exception {
        AtomicInteger calls = new AtomicInteger();
        // The latch holds all four threads until countDown so their getValue calls overlap, and
        // the 50 ms sleep keeps the first computation running while the others arrive.
        CountDownLatch start = new CountDownLatch(1);
        Lazy<String> lazy = LazyFactory.lazy(() -> {
            calls.incrementAndGet();
            try {
                Thread.sleep(50);
            } catch (InterruptedException ignored) {
            }
            return "value";
        });
        assertEquals("Lazy value not initialized yet.", lazy.toString());
        Thread[] threads = new Thread[4];
        String[] seen = new String[4];
        for (int i = 0; i < threads.length; i++) {
            int n = i;
            threads[i] = new Thread(() -> {
                try {
                    start.await();
                } catch (InterruptedException ignored) {
                }
                seen[n] = lazy.getValue();
            });
            threads[i].start();
        }
        start.countDown();
        for (Thread t : threads) t.join();
        assertEquals(1, calls.get());
        assertArrayEquals(new String[] {"value", "value", "value", "value"}, seen);
        assertEquals("value", lazy.getValue());
        assertEquals(1, calls.get());
    }

    @Test
    public void pairAndResultEquality() {
        assertEquals(new Pair<>(1, null), Tuples.to(1, null));
        assertNotEquals(new Pair<>(1, 2), new Pair<>(2, 1));
        // The expected 33 equals 31 * 1 + 2, so changing how Pair combines the hashes of its two
        // parts breaks this line.
        assertEquals(33, new Pair<>(1, 2).hashCode());
        IOException e = new IOException("x");
        Object failure = ResultUtils.createFailure(e);
        // Two failures wrapping the same exception are equal.
        assertEquals(failure, ResultUtils.createFailure(e));
        assertTrue(Result.isFailure(failure));
        assertSame(e, Result.exceptionOrNull(failure));
        assertEquals(null, Result.exceptionOrNull(Result.success("ok")));
    }

    @Test
    public void throwOnFailureRethrowsTheWrappedException() {
        // A value that is not a failure passes without throwing.
        ResultUtils.throwOnFailure("a plain value");
        IOException e = new IOException("checked");
        try {
            ResultUtils.throwOnFailure(ResultUtils.createFailure(e));
            // fail() throws an AssertionError that the catch below also takes, but assertSame then
            // fails on it, so the test still fails if nothing was thrown.
            fail();
        } catch (Throwable thrown) {
            assertSame(e, thrown);
        }
    }

    @Test
    public void addSuppressedSkipsSelfSuppression() {
        RuntimeException main = new RuntimeException();
        // Throwable.addSuppressed throws IllegalArgumentException when asked to suppress itself;
        // the helper instead leaves the list empty.
        ExceptionUtils.addSuppressed(main, main);
        assertEquals(0, main.getSuppressed().length);
        IllegalStateException other = new IllegalStateException();
        ExceptionUtils.addSuppressed(main, other);
        assertArrayEquals(new Throwable[] {other}, main.getSuppressed());
    }
}

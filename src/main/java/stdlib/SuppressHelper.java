package stdlib;

import kotlin.jvm.internal.Intrinsics;

/**
 * Null-checked wrapper around Throwable.addSuppressed that skips adding an exception to itself,
 * which addSuppressed would reject with IllegalArgumentException.
 */
class SuppressHelper {
    public static void addSuppressed(Throwable receiver, Throwable exception) {
        Intrinsics.checkNotNullParameter(receiver, "<this>");
        Intrinsics.checkNotNullParameter(exception, "exception");
        if (receiver != exception) {
            receiver.addSuppressed(exception);
        }
    }
}

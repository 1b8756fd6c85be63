/*
 * Creates Failure wrappers and unwraps them. throwOnFailure rethrows the stored Throwable
 * unchanged, whether checked or not, and does nothing for any non-Failure value.
 */
package stdlib;

import kotlin.jvm.internal.Intrinsics;

public final class ResultUtils {
    public static final Object createFailure(Throwable th) {
        Intrinsics.checkNotNullParameter(th, "exception");
        return new Result.Failure(th);
    }

    public static final void throwOnFailure(Object obj) {
        if (obj instanceof Result.Failure) {
            throw sneakyThrow(((Result.Failure) obj).exception);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so checked throwables pass through; the
        // RuntimeException return type lets callers write throw sneakyThrow(...) for flow
        // analysis.
        throw (T) thrown;
    }
}

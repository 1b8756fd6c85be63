/*
 * Builds a SafeLazy from a non-null initializer; mask 2 makes the instance lock on itself.
 */
package stdlib;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;

class LazyFactory {
    public static <T> Lazy<T> lazy(Function0<? extends T> initializer) {
        Intrinsics.checkNotNullParameter(initializer, "initializer");
        return new SafeLazy(initializer, null, 2, null);
    }
}

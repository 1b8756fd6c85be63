/*
 * Thread-safe lazy value using double-checked locking around a sentinel. The field starts as
 * UninitializedValue.INSTANCE, and getValue reads it without locking. Only while the field still
 * holds the sentinel does getValue take the lock, re-check, run the initializer once and store the
 * result. A null result counts as initialized, because only the sentinel means unset.
 */
package stdlib;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;

import java.io.Serializable;

final class SafeLazy<T> implements Lazy<T>, Serializable {
    private Function0<? extends T> initializer;
    /**
     * Volatile so that a value stored inside the lock is visible to the unlocked fast path in
     * getValue.
     */
    private volatile Object value;
    /**
     * Defaults to this instance when no lock object is given.
     */
    private final Object lock;

    public SafeLazy(Function0<? extends T> initializer, Object lock) {
        Intrinsics.checkNotNullParameter(initializer, "initializer");
        this.initializer = initializer;
        this.value = UninitializedValue.INSTANCE;
        this.lock = lock == null ? this : lock;
    }

    // Bit 2 of mask means no lock was passed.
    public SafeLazy(Function0 initializer, Object lock, int mask, DefaultConstructorMarker marker) {
        // Example: LazyFactory passes mask 2, so lock becomes null and the one-argument
        // constructor then uses this.
        this(initializer, (mask & 2) != 0 ? null : lock);
    }

    public boolean isInitialized() {
        return this.value != UninitializedValue.INSTANCE;
    }

    @Override
    public T getValue() {
        Object current = this.value;
        if (current != UninitializedValue.INSTANCE) {
            return (T) current;
        }
        synchronized(this.lock) {
            Object computed = this.value;
            // Re-checked under the lock because another thread may have finished initializing
            // between the first read and acquiring the lock.
            if (computed == UninitializedValue.INSTANCE) {
                Function0<? extends T> init = this.initializer;
                Intrinsics.checkNotNull(init);
                computed = init.invoke();
                this.value = computed;
                // The initializer is dropped only after a successful store; if invoke throws, the
                // sentinel and initializer remain, so the next call tries again.
                this.initializer = null;
            }
            return (T) computed;
        }
    }

    @Override
    public String toString() {
        // Checks isInitialized first so that printing never runs the initializer.
        return this.isInitialized() ? String.valueOf(this.getValue()) : "Lazy value not initialized yet.";
    }
}

/*
 * Represents a result as a plain Object: a success is the value itself, and a failure is a
 * Result.Failure wrapping a Throwable. success returns its argument unchanged, while
 * exceptionOrNull and isFailure test only for the Failure wrapper. As a result, any value that is
 * a Failure instance is read as a failure. ResultUtils creates failures and rethrows them.
 */
package stdlib;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

import java.io.Serializable;

public final class Result<T> implements Serializable {
    public static final Companion Companion = new Companion(null);

    public static <T> Object success(Object obj) {
        return obj;
    }

    public static final Throwable exceptionOrNull(Object obj) {
        if (obj instanceof Failure) {
            return ((Failure) obj).exception;
        }
        return null;
    }
    public static final boolean isFailure(Object obj) {
        return obj instanceof Failure;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultMarker) {
            this();
        }
    }

    /**
     * Requires a non-null exception; two failures are equal when their wrapped exceptions are
     * equal.
     */
    public static final class Failure implements Serializable {
        public final Throwable exception;

        public Failure(Throwable th) {
            Intrinsics.checkNotNullParameter(th, "exception");
            this.exception = th;
        }

        @Override
        public boolean equals(Object obj) {
            return (obj instanceof Failure) && Intrinsics.areEqual(this.exception, ((Failure) obj).exception);
        }

        @Override
        public int hashCode() {
            return this.exception.hashCode();
        }

        @Override
        public String toString() {
            return "Failure(" + this.exception + ')';
        }
    }
}

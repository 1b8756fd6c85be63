/*
 * Immutable, serializable two-value tuple with Kotlin-style component accessors. Equality compares
 * both values with Intrinsics.areEqual, which tolerates null, and the hash also handles null.
 * Example: first "a" (hash 97) and second null give 97 * 31 + 0 = 3007.
 */
package stdlib;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

public final class Pair<A,B> implements Serializable {
    private final A first;
    private final B second;

    public Pair(A a, B b) {
        this.first = a;
        this.second = b;
    }

    public final A getFirst() {
        return this.first;
    }

    public final B getSecond() {
        return this.second;
    }

    public final A component1() {
        return this.first;
    }

    public final B component2() {
        return this.second;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Pair)) {
            return false;
        }
        Pair pair = (Pair) o;
        return Intrinsics.areEqual(this.first, pair.first) && Intrinsics.areEqual(this.second, pair.second);
    }

    @Override
    public int hashCode() {
        return (first == null ? 0 : first.hashCode()) * 31 + (second == null ? 0 : second.hashCode());
    }

    @Override
    public String toString() {
        // Example: first 1 and second "x" print as (1, x).
        return "(" + this.first + ", " + this.second + ")";
    }
}

/*
 * Helper that builds a stdlib Pair from two values.
 */
package stdlib;

public final class Tuples {
    public static final <A, B> Pair<A, B> to(A a, B b) {
        return new Pair(a, b);
    }
}

package app.screens;

import java.util.List;

/**
 * Builds a fixed three-element list, rejecting nulls.
 */
public final class ListUtils {
    public static <T> List<T> listOf(T a, T b, T c) {
        return ImmutableListUtils.toUnmodifiableList(a, b, c);
    }
}

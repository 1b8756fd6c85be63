package app.screens;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds a fixed three-element list, rejecting nulls.
 */
public final class ListUtils {
    public static <T> List<T> listOf(T a, T b, T c) {
        return ImmutableListUtils.toUnmodifiableList(a, b, c);
    }

    /**
     * Keeps the first of each run of items that compare equal, so a sorted list loses its
     * duplicates.
     */
    public static <T extends Comparable<? super T>> List<T> removeAdjacentDuplicates(List<T> list) {
        List<T> result = new ArrayList<>();
        for (T item : list) {
            if (result.isEmpty() || result.get(result.size() - 1).compareTo(item) != 0)
                result.add(item);
        }
        return result;
    }
}

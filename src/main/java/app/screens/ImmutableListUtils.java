/*
 * Copies the given elements into a new list and wraps it read-only, throwing NullPointerException
 * for any null element before a list is returned.
 */
package app.screens;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public final class ImmutableListUtils {
    public static <T> List<T> toUnmodifiableList(T... elements) {
        final ArrayList<T> modifiableList = new ArrayList<>(elements.length);
        for (T element : elements) {
            modifiableList.add(Objects.requireNonNull(element));
        }
        return Collections.unmodifiableList(modifiableList);
    }
}

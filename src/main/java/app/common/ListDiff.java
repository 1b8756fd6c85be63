package app.common;

import java.util.ArrayList;
import java.util.List;

/**
 * Compares two lists sorted by their natural order. Items that compare equal are the same item;
 * the comparator then tells which side holds the newer copy.
 */
public class ListDiff {
    public enum ChangeKind {
        /** Only on the right: add it to the left. */
        AppendLeft,
        /** Only on the left: add it to the right. */
        AppendRight,
        /** The right copy is newer: update the left. */
        UpdateInLeft,
        /** The left copy is newer: update the right. */
        UpdateInRight
    }

    public interface ItemComparator<T> {
        /** Below 0 when the left copy is newer, above 0 when the right one is, 0 when alike. */
        int compare(T left, T right);
    }

    public static class DiffEntry<T> {
        public final ChangeKind changeKind;
        public final T value;

        DiffEntry(ChangeKind changeKind, T value) {
            this.changeKind = changeKind;
            this.value = value;
        }
    }

    /**
     * Both lists must be sorted ascending by compareTo, or items get paired wrongly. An empty side
     * means every item of the other side is appended.
     */
    public static <T extends Comparable<? super T>> List<DiffEntry<T>> diff(List<T> left, List<T> right, ItemComparator<T> comparator) {
        List<DiffEntry<T>> result = new ArrayList<>();
        int i = 0;
        int j = 0;
        while (i < left.size() || j < right.size()) {
            // An exhausted side counts as greater, so the rest of the other list is emitted. For
            // example, left [1,3] and right [2,3] give AppendRight 1, then AppendLeft 2, then 3
            // goes to the comparator.
            int order = i == left.size() ? 1 : j == right.size() ? -1 : left.get(i).compareTo(right.get(j));
            if (order < 0) {
                result.add(new DiffEntry<>(ChangeKind.AppendRight, left.get(i++)));
            } else if (order > 0) {
                result.add(new DiffEntry<>(ChangeKind.AppendLeft, right.get(j++)));
            } else {
                T l = left.get(i++);
                T r = right.get(j++);
                int newer = comparator.compare(l, r);
                // Copies the comparator finds alike (0) produce no entry.
                if (newer < 0)
                    result.add(new DiffEntry<>(ChangeKind.UpdateInRight, l));
                else if (newer > 0)
                    result.add(new DiffEntry<>(ChangeKind.UpdateInLeft, r));
            }
        }
        return result;
    }
}

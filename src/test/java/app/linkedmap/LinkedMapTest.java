/*
 * Tests LinkedMap and IndexedLinkedMap. putIfAbsent keeps both the first value and the first
 * position, and iteration follows insertion order forwards and backwards. Iterators keep working
 * while entries are removed or added, and getEntry returns the entry for a key or null.
 */
package app.linkedmap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class LinkedMapTest {
    /**
     * Consumes the iterator and collects its keys in the order visited.
     */
    private static List<String> keys(Iterator<Map.Entry<String, Integer>> it) {
        List<String> result = new ArrayList<>();
        while (it.hasNext()) result.add(it.next().getKey());
        return result;
    }

    @Test
    public void keepsInsertionOrderAndTheFirstValue() {
        LinkedMap<String, Integer> map = new LinkedMap<>();
        map.putIfAbsent("b", 1);
        map.putIfAbsent("a", 2);
        // A second putIfAbsent for b returns the stored 1. It neither replaces that value nor
        // moves b to the end, so the order stays b, a.
        assertEquals(Integer.valueOf(1), map.putIfAbsent("b", 3));
        assertEquals(List.of("b", "a"), keys(map.iterator()));
        assertEquals(List.of("a", "b"), keys(map.descendingIterator()));
        assertEquals(2, map.size());
    }

    @Test
    public void iteratorsSurviveRemovalDuringIteration() {
        LinkedMap<String, Integer> map = new IndexedLinkedMap<>();
        for (String k : new String[] {"a", "b", "c", "d"}) map.putIfAbsent(k, 0);
        Iterator<Map.Entry<String, Integer>> it = map.iterator();
        assertEquals("a", it.next().getKey());
        map.remove("b");
        map.remove("d");
        // The iterator stands just after a. With b and d removed, it must go on to c and then
        // stop.
        assertEquals(List.of("c"), keys(it));

        LinkedMap<String, Integer>.ListIterator live = map.liveIterator();
        assertEquals("a", live.next().getKey());
        map.remove("a");
        map.putIfAbsent("e", 0);
        // A live iterator also sees changes made after it was created. With a removed and e
        // appended, it visits c and then e.
        assertEquals(List.of("c", "e"), keys(live));
    }

    @Test
    public void getEntryGivesTheEntryOfTheKey() {
        IndexedLinkedMap<String, Integer> map = new IndexedLinkedMap<>();
        map.putIfAbsent("a", 1);
        map.putIfAbsent("b", 2);
        assertEquals("b", map.getEntry("b").getKey());
        assertEquals(Integer.valueOf(1), map.getEntry("a").getValue());
        assertNull(map.getEntry("z"));
        map.remove("a");
        assertFalse(map.contains("a"));
        assertNull(map.getEntry("a"));
    }
}

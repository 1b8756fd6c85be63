package app.linkedmap;

import java.util.Iterator;
import java.util.Map;
import java.util.Objects;
import java.util.WeakHashMap;

/**
 * A map backed by a doubly linked list of entries that keeps the order of insertion.
 * Lookups walk the list, so they take linear time.
 *
 * <p>The iterators returned by this map are notified when a node is removed,
 * so entries can be removed while iterating without breaking them.
 *
 * @param <K> the key type
 * @param <V> the value type
 */
public class LinkedMap<K, V> implements Iterable<Map.Entry<K, V>> {

    /**
     * The head.
     */
    Node<K, V> head;

    /**
     * The tail.
     */
    private Node<K, V> tail;

    /**
     * Contains our iterators, notified on node removal.
     * They will be removed once out of scope.
     * <strong>Parallelism warning:</strong> this structure does not use any thread protection.
     */
    private final WeakHashMap<NodeRemovalListener<K, V>, Boolean> iterators = new WeakHashMap<NodeRemovalListener<K, V>, Boolean>();

    /**
     * The count.
     */
    private int count = 0;

    /**
     * Iterator walking from a start node to an end node, both included.
     *
     * @param <K> the key type
     * @param <V> the value type
     */
    private static class BoundedIterator<K, V>
            extends NodeRemovalListener<K, V>
            implements Iterator<Map.Entry<K, V>> {
        /**
         * The last node to return, and the node returned by the next call to {@link #next()}.
         */
        Node<K, V> end, next;

        /**
         * This iterator does not support the {@code remove} method.
         */
        BoundedIterator(Node<K, V> start, Node<K, V> end) {
            // An empty map passes null for both start and end, so hasNext is false from the start.
            this.end = end;
            this.next = start;
        }

        /**
         * Advances to the next node. Returns null once the end node has been reached.
         *
         * @return the next node or null
         */
        private Node<K, V> advance() {
            // Returns null once the end node has been returned, or when removals have emptied the
            // range and end is null.
            return (next == end || end == null) ? null : stepForward(next);
        }

        /**
         * Steps to the next node.
         *
         * @param node the current node
         * @return the next node
         */
        Node<K, V> stepForward(final Node<K, V> node) {
            // Ascending order. DescendingIterator swaps the two steps.
            return node.next;
        }

        /**
         * Steps to the previous node.
         *
         * @param node the current node
         * @return the previous node
         */
        Node<K, V> stepBackward(final Node<K, V> node) {
            return node.prev;
        }

        /**
         * Callback after a node removal.
         *
         * @param node the node removed
         */
        @Override
        public void onNodeRemoved(final Node<K, V> node) {
            // The removed node is still linked when this runs, so stepping from it is valid. If it
            // is both the next node and the end, nothing is left to return.
            if (end == node && node == next) {
                next = null;
                end = null;
            }

            // A removed end moves one step back, so the range ends at the last node still in the
            // map. Example: iterating A to C and removing C makes B the end.
            if (end == node) {
                end = stepBackward(end);
            }

            // Skips past the removed node to its successor in this iteration's direction.
            if (next == node) {
                next = advance();
            }
        }

        /**
         * Returns the next entry.
         *
         * @return the next entry, or null if there is none.
         */
        public Map.Entry<K, V> next() {
            // Returns null when exhausted rather than throwing.
            final Node<K, V> r = next;
            next = advance();
            return r;
        }

        /**
         * Indicates if a next entry is present.
         *
         * @return true if exists, false otherwise.
         */
        public boolean hasNext() {
            return next != null;
        }
    }

    /**
     * Iterator going from the tail to the head.
     *
     * @param <K> the key type
     * @param <V> the value type
     */
    private static class DescendingIterator<K, V> extends BoundedIterator<K, V> {
        DescendingIterator(Node<K, V> start, Node<K, V> end) {
            super(start, end);
        }
        /**
         * Steps to the next node.
         * @param node the current node
         * @return the next node
         */
        Node<K, V> stepForward(Node<K, V> node) {
            // Walking toward the head, forward means prev, and a removed end moves back toward the
            // tail.
            return node.prev;
        }

        /**
         * Steps to the previous node.
         * @param node the current node
         * @return the previous node
         */
        Node<K, V> stepBackward(Node<K, V> node) {
            return node.next;
        }
    }

    /**
     * Iterator going from the head to the tail.
     *
     * @param <K> the key type
     * @param <V> the value type
     */
    static class AscendingIterator<K, V> extends BoundedIterator<K, V> {
        AscendingIterator(Node<K, V> start, Node<K, V> end) {
            super(start, end);
        }
    }

    /**
     * Iterator starting at the head that follows the live links of the list,
     * so entries appended while iterating are returned as well.
     */
    public class ListIterator extends NodeRemovalListener<K, V>
                               implements Iterator<Map.Entry<K, V>> {

        /**
         * next is the node last returned. started means the following call to next() must begin at
         * head, read at that moment.
         */
        private
        Node<K, V> next;
        private boolean started = true;

        ListIterator() {
        }

        @Override
        void onNodeRemoved(Node<K, V> node) {
            if (node == next) {
                if (next != null) {
                    // This runs before the node is unlinked, so prev is still its predecessor. The
                    // next call then returns that predecessor's new successor. Example: for A, B,
                    // C with B current and removed, next becomes A and C is returned next.
                    next = next.prev;
                    // If the removed node was the head, iteration restarts from the head, which by
                    // then is its successor.
                    started = (next == null);
                }
            }
        }

        @Override
        public Map.Entry<K, V> next() {
            if (started) {
                next = head;
                started = false;
            } else if (next != null) {
                next = next.next;
            }
            return next;
        }

        @Override
        public boolean hasNext() {
            // Follows the live link after the current node, so nodes appended after this iterator
            // was made are still found.
            return started ? head != null : next != null && next.next != null;
        }
    }

    /**
     * Returns an iterating data view: the first element first.
     *
     * @return an iterator
     */
    public Iterator<Map.Entry<K, V>> iterator() {
        final AscendingIterator<K, V> it = new AscendingIterator<K, V>(head, tail);
        // Registered so removals can adjust it. The weak map drops it once the caller no longer
        // holds it. Listeners are compared by identity, since none override equals.
        iterators.put(it, false);
        return it;
    }

    /**
     * Returns an iterating data view: the last element first.
     *
     * @return an iterator
     */
    public Iterator<Map.Entry<K, V>> descendingIterator() {
        final DescendingIterator<K, V> it = new DescendingIterator<K, V>(tail, head);
        iterators.put(it, false);
        return it;
    }

    /**
     * Returns an iterator from the head that also returns entries added while iterating.
     *
     * @return an iterator
     */
    public ListIterator liveIterator() {
        final ListIterator it = new ListIterator();
        iterators.put(it, false);
        return it;
    }

    /**
     * Gets the head node.
     *
     * @return the head node
     */
    public Map.Entry<K, V> eldest() {
        // Null when the map is empty, as is newest.
        return head;
    }

    /**
     * Gets the tail node.
     *
     * @return the tail node
     */
    public Map.Entry<K, V> newest() {
        return tail;
    }

    /**
     * Returns the node holding the given key.
     * Returns {@code null} if the key is not in the map.
     * @param key the key to find
     * @return the node of the key
     */
    protected Node<K, V> findNode(K key) {
        Node<K, V> node = head;
        // Linear in the number of entries. The first equal key wins, and putIfAbsent keeps keys
        // unique.
        while (node != null && !node.key.equals(key)) {
            node = node.next;
        }

        return node;
    }

    /**
     * Inserts a new key and value at the tail of the map
     * if the key does not already exist
     *
     * @param key the key
     * @param value the value
     * @return the old value with the key in the map or null if no previous value
     */
    public V putIfAbsent(final K key, final V value) {
        Node<K, V> node = findNode(key);
        if (node != null) {
            // An existing value is kept and returned, never replaced.
            return node.value;
        } else {
            append(key, value);
            return null;
        }
    }

    /**
     * Remove the specified key from the map.
     *
     * @param key the key
     * @return the old value with the key in the map or null if no previous value
     */
    public V remove(final K key) {
        final Node<K, V> n = findNode(key);
        if (n == null) {
            return null;
        } else {
            count--;
            // Listeners run before the links below are cleared, because iterators step away from
            // the removed node through its prev and next.
            if (!iterators.isEmpty()) {
                for (NodeRemovalListener<K, V> iterator : iterators.keySet()) {
                    iterator.onNodeRemoved(n);
                }
            }

            // unlink the node
            final Node<K, V> immediatePrev = n.prev, immediateNext = n.next;
            if (immediatePrev != null) {
                immediatePrev.next = n.next;
            } else {
                head = n.next;
            }

            if (immediateNext != null) {
                immediateNext.prev = immediatePrev;
            } else {
                tail = immediatePrev;
            }

            //clean the node
            n.next = null;
            // Clearing the removed node's links stops a still-held entry from reaching the list.
            n.prev = null;
            return n.value;
        }
    }

    /**
     * This returns the number of elements in the linked map.
     *
     * @return The total number of elements
     */
    public int size() {
        return count;
    }

    /**
     * Node class
     *
     * @param <K> the key type
     * @param <V> the value type
     */
    static class Node<K, V>
            implements Map.Entry<K, V> {

        /**
         * The next node of this one.
         */
        Node<K, V> next;

        /**
         * The previous node of this one.
         */
        Node<K, V> prev;

        /**
         * The key associated to this node's value.
         */
        final K key;

        /**
         * The value related to this node.
         */
        final V value;

        /**
         * Constructor.
         *
         * @param key   the key
         * @param value the value
         */
        Node(final K key, final V value) {
            this.key = key;
            this.value = value;
        }

        /**
         * Tests whether both objects are equal.
         *
         * @param o the object to test
         * @return true if equals, false otherwise
         */
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (!(o instanceof Node)) return false;
            final Node<?, ?> o1 = (Node<?, ?>) o;
            // Compares key and value only, not position. hashCode uses the same two fields, so
            // equal nodes hash equally.
            return key.equals(o1.key) && Objects.equals(value, o1.value);
        }

        /**
         * Returns the node's key.
         *
         * @return the key
         */
        public K getKey() {
            return key;
        }

        /**
         * Returns the node's value.
         *
         * @return the value
         */
        public V getValue() {
            return value;
        }

        /**
         * Returns the key hashcode XOR the value hashcode.
         *
         * @return the hashcode
         */
        public int hashCode() {
            return key.hashCode() ^ Objects.hashCode(value);
        }

        /**
         * The set has no sense and will always raise an
         * {@link UnsupportedOperationException}.
         *
         * @param value new value to be stored in this node
         * @return not applicable.
         * @throws java.lang.UnsupportedOperationException The set operation is not supported.
         */
        public V setValue(final V value) {
            // Key and value are final, so entries handed out by the map cannot change it.
            throw new UnsupportedOperationException("An entry modification is not supported");
        }

        public String toString() {
            return key + "=" + value;
        }
    }

    /**
     * An abstract class to be implemented for node removal listeners.
     *
     * @param <K> the key type
     * @param <V> the value type
     */
    public abstract static class NodeRemovalListener<K, V> {
        /**
         * Invoked on removal of a node.
         *
         * @param n the node removed
         */
        abstract void onNodeRemoved(Node<K, V> n);
    }

    /**
     * Tells whether this map is equal to another.
     * This does not return true if the other object is not a linked map
     *
     * @param o the object to compare
     * @return true if equals, false otherwise
     */
    public boolean equals(Object o) {
        // direct test
        if (o == this) {
            return true;
        }

        //Ensures that the object is a linked map
        if (!(o instanceof LinkedMap)) {
            return false;
        }

        LinkedMap<?, ?> l = (LinkedMap<?, ?>) o;
        // Maps of different sizes are never equal, and this check avoids walking either list.
        if (size() != l.size()) {
            return false;
        }

        // else we compare the key/value pairs of both maps in order
        Iterator<?> i1 = iterator();
        // Order matters: the same pairs in a different insertion order are not equal. Both
        // iterators are registered as removal listeners.
        Iterator<?> i2 = l.iterator();

        while (i1.hasNext() && i2.hasNext()) {
            Map.Entry<K, V> t1 = (Map.Entry<K, V>) i1.next();
            Object t2 = i2.next();

            if ((t1 == null && t2 != null)
                    || (t1 != null && !t1.equals(t2))) {
                return false;
            }
        }

        // we are not done at the same time. Unfortunately it is not equal.
        return !(i1.hasNext() || i2.hasNext());
    }

    /**
     * Returns the hashcode of the linked map being the sum of all each hashcode of the nodes.
     *
     * @return the map hashcode
     */
    public int hashCode() {
        int h = 0;
        for (Map.Entry<K, V> node : this) {
            // The sum does not depend on order, yet it still agrees with the order-sensitive
            // equals, because equal maps give equal sums. Overflow wraps silently.
            h += node.hashCode();
        }
        return h;
    }

    /**
     * Returns a String of keys and values existing within the Map
     *
     * @return The String
     */
    public String toString() {
        StringBuilder buffer = new StringBuilder();
        buffer.append("[");
        Iterator<?> i1 = iterator();
        // Example: a=1 then b=2 gives "[a=1, b=2]". An empty map gives "[]".
        while (i1.hasNext()) {
            buffer.append(i1.next().toString());
            if (i1.hasNext()) {
                buffer.append(", ");
            }
        }
        buffer.append("]");
        return buffer.toString();
    }

    /**
     * Appends a new node with the given key and value at the tail.
     *
     * @param key the key
     * @param value the value
     * @return the new node
     */
    Node<K, V> append(final K key, final V value) {
        // Duplicates are not checked here, so callers look the key up first. The node is returned
        // so IndexedLinkedMap can index it.
        final Node<K, V> newNode = new Node<K, V>(key, value);
        count++;
        // tail is null only for an empty map, where head is null as well.
        if (tail == null) {
            head = newNode;
            tail = newNode;
        } else {
            // link the new node after the current tail
            tail.next = newNode;
            // new node as tail
            newNode.prev = tail;
            tail = newNode;
        }

        return newNode;
    }
}

package app.linkedmap;

import java.util.HashMap;
import java.util.Map;

/**
 * A {@link LinkedMap} that also keeps its nodes in a hash map, so that
 * lookups by key take constant time instead of walking the list.
 *
 * @param <K> the key type
 * @param <V> the value type
 */
public class IndexedLinkedMap<K, V> extends LinkedMap<K, V> {

    //We keep a secondary map (index) as a hashmap to speed up the access to the internal list

    /**
     * The index hash containing nodes as entries
     */
    private final HashMap<K, Node<K, V>> index = new HashMap<K, Node<K, V>>();

    /**
     * Checks if the key is present in the map
     *
     * @param key the key
     * @return true if the key is present, false otherwise
     */
    public boolean contains(K key) {
        return index.containsKey(key);
    }

    @Override
    protected Node<K, V> findNode(K key) {
        // Every appended node is also indexed, so this gives the same answer as the list walk in
        // constant time. The base putIfAbsent and remove both find nodes through this method.
        return index.get(key);
    }

    @Override
    public V putIfAbsent(K key, V value) {
        // Overridden so the node made by append is also put in the index. The base version would
        // leave it out.
        Node<K, V> node = findNode(key);
        // the key is already present: keep its value
        if (node != null) {
            return node.value;
        }
        // else we add it to the index map
        index.put(key, append(key, value));
        return null;
    }

    /**
     * The index entry is dropped only after super.remove, because that call finds the node through
     * findNode, which reads the index.
     */
    @Override
    public V remove(K k) {
        // get the value
        V oldValue = super.remove(k);
        // remove the value from the index list if necessary
        index.remove(k);
        // return the old value
        return oldValue;
    }

    /**
     * Gets the entry of the given key.
     *
     * @param key the key
     * @return the entry, or null if the key is absent
     */
    public Map.Entry<K, V> getEntry(K key) {
        if (contains(key)) {
            return index.get(key);
        }
        return null;
    }
}

/*
 * A read-only Map.Entry holding a final key and value. setValue always throws
 * UnsupportedOperationException. Equality and hashing follow the Map.Entry rules, so it can be
 * compared with entries from any map.
 */
package app.util.entry;

import com.lanmelor.ObjectUtils;

import java.io.Serializable;
import java.util.Map;

public class ImmutableEntry<K, V> implements Map.Entry<K, V>, Serializable {
    public final K key;
    public final V value;

    public ImmutableEntry(K key, V value) {
        this.key = key;
        this.value = value;
    }

    public K getKey() {
        return this.key;
    }

    public V getValue() {
        return this.value;
    }

    public V setValue(V value) {
        throw new UnsupportedOperationException();
    }

    /**
     * Any Map.Entry, mutable or not, is equal when both its key and its value match through
     * ObjectUtils.isEqual.
     */
    public boolean equals(Object o) {
        if (!(o instanceof Map.Entry)) {
            return false;
        }
        Map.Entry e = (Map.Entry) o;
        if (ObjectUtils.isEqual(this.key, e.getKey()) && ObjectUtils.isEqual(this.value, e.getValue())) {
            return true;
        }
        return false;
    }

    /**
     * XOR of the two hashes, with null counted as 0. For example, a key and value whose hashes are
     * equal give 0.
     */
    public int hashCode() {
        K k = this.key;
        V v = this.value;
        return (v != null ? v.hashCode() : 0) ^ (k != null ? k.hashCode() : 0);
    }

    public String toString() {
        return this.key + "=" + this.value;
    }
}

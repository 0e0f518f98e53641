/*
 * A Map.Entry copied from another entry. Its key is fixed, but its value can be replaced. Equality
 * and hashing use the same key and value rules as ImmutableEntry, so the two compare equal when
 * they hold the same pair.
 */
package app.util.entry;

import com.lanmelor.ObjectUtils;

import java.io.Serializable;
import java.util.Map;

public class SimpleEntry<K, V> implements Map.Entry<K, V>, Serializable {
    public final K key;
    public V value;

    public SimpleEntry(Map.Entry<? extends K, ? extends V> entry) {
        this.key = entry.getKey();
        this.value = entry.getValue();
    }

    public K getKey() {
        return this.key;
    }

    public V getValue() {
        return this.value;
    }

    /**
     * Returns the value being replaced, which may be null.
     */
    public V setValue(V value) {
        V oldValue = this.value;
        this.value = value;
        return oldValue;
    }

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
     * The hash depends on the value, so changing the value while the entry sits in a hash-based
     * set breaks later lookups of it.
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

package app.core.module.util.collect.tree;

import com.lanmelor.EntryIterator;

import java.util.AbstractMap;
import java.util.AbstractSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * A map that iterates its entries in insertion order.
 */
public class OrderedTreeMap<K, V> extends AbstractMap<K, V> {
    public final LinkedHashMap<K, V> entries = new LinkedHashMap<>();

    @Override
    public V put(K key, V value) {
        return entries.put(key, value);
    }

    @Override
    public V get(Object key) {
        return entries.get(key);
    }

    @Override
    public V remove(Object key) {
        return entries.remove(key);
    }

    @Override
    public int size() {
        return entries.size();
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    public Set<Map.Entry<K, V>> entrySet() {
        return (Set) new EntrySet(this);
    }

    /** Walks the entries in order; subclasses decide what next returns. */
    public abstract class NodeIterator<T> implements Iterator<T> {
        public final Iterator<Map.Entry<K, V>> iterator = entries.entrySet().iterator();

        @Override
        public boolean hasNext() {
            return iterator.hasNext();
        }

        public Map.Entry<K, V> nextEntry() {
            return iterator.next();
        }

        @Override
        public void remove() {
            iterator.remove();
        }
    }

    /** The entries of one map as a set; this$0 is the map. */
    public static class EntrySet extends AbstractSet<Map.Entry<Object, Object>> {
        public final OrderedTreeMap<Object, Object> this$0;

        @SuppressWarnings("unchecked")
        public EntrySet(OrderedTreeMap<?, ?> map) {
            this.this$0 = (OrderedTreeMap<Object, Object>) map;
        }

        @Override
        public Iterator<Map.Entry<Object, Object>> iterator() {
            return new EntryIterator(this);
        }

        @Override
        public int size() {
            return this$0.size();
        }
    }
}

/*
 * Presents a key-filtered multimap view under the ListMultimap type. Each override calls the
 * matching FilteredMultimap method and casts its result to List or ListMultimap, so callers get
 * list-typed values without changing the filtering logic.
 */
package com.lanmelor;

import com.google.common.annotations.Beta;

import java.util.List;

import javax.annotation.CheckForNull;

/** 
 * 按键过滤另一个 {@link ListMultimap} 得到的视图。
 * 
 * @param <K> 映射键的类型
 * @param <V> 映射值的类型
 */
@ClassAnnotation
@Beta
public final class FilteredListMultimap<K, V> extends FilteredMultimap<K, V> implements ListMultimap<K, V> {
    public FilteredListMultimap(ListMultimap<K, V> unfiltered, KeyPredicate<? super K> keyPredicate) {
        super(unfiltered, keyPredicate);
    }

    @Override
    public ListMultimap<K, V> unfiltered() {
        return (ListMultimap<K, V>) super.unfiltered();
    }

    @Override
    public List<V> get(@Stub K key) {
        return (List<V>) super.get(key);
    }

    @Override
    public List<V> removeAll(@CheckForNull Object key) {
        return (List<V>) super.removeAll(key);
    }

    @Override
    public List<V> replaceValues(@Stub K key, Iterable<? extends V> values) {
        return (List<V>) super.replaceValues(key, values);
    }
}

/*
 * Static collection helpers: removing the elements a caller-supplied matcher accepts against a
 * fixed condition, and a null-or-empty check for lists.
 */
package com.lanmelor;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/** Util collections helper. */
public class CollectionUtils2 {

	public interface Matcher2<A, B> {
		boolean matches(A area, B data);
	}

	/**
	 * Removes in place through the iterator and returns true if at least one element went. With
	 * [1,2,3], condition 2 and an equality matcher, the list becomes [1,3] and the result is true.
	 */
	public static <L, O> boolean removeMatching(Collection<L> from, O condition,
			Matcher2<? super L, O> matcher) {
		boolean ret = false;
		Iterator<L> it = from.iterator();
		while (it.hasNext()) {
			if (matcher.matches(it.next(), condition)) {
				it.remove();
				ret = true;
			}
		}
		return ret;
	}

	public static boolean isNullOrEmpty(List<?> list) {
		return list == null || list.size() == 0;
	}

}

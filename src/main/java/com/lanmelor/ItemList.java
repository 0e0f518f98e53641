/*
 * Keeps ListItem entries in an ArrayList, with each public access except indexOfSuffixKey guarded
 * by the instance monitor. Entries can be found by trimmed name with a linear scan, by position
 * with a bounds check, or by integer index with a binary search. indexOfSuffixKey takes the number
 * after the last underscore of a string and passes it to that binary search.
 */
package com.lanmelor;

import android.text.TextUtils;

import java.util.ArrayList;

public class ItemList {
	/**
	 * 一个ListItem列表
	 */
	public ArrayList<ListItem> items;
	public ItemList() {
		// 200 is only the starting capacity; the list grows past it as items are added.
		items = new ArrayList<ListItem>(200);
	}
	
	/**
	 * 获取item的个数
	 * @return int
	 */
	public synchronized int size() {
		return items.size();
	}
	
	/**
	 * 获取指定name在listitem中的索引
	 * @param name
	 * @return int
	 */
	public synchronized int indexOfName(String name) {
		int size = this.size();
		for (int i = 0; i < size; i ++) {
			ListItem item = items.get(i);
			if(item != null) {
				String theName = item.name.trim();
				// The stored name is always trimmed, but the argument is trimmed only when
				// non-empty; a null argument never matches, and an empty one matches an item whose
				// trimmed name is empty.
				if(theName.equals(TextUtils.isEmpty(name) ? name : name.trim())) {
					return i;
				}
			}
		}
		return -1;
	}
	
	/**
	 * 在列表末尾添加一个item
	 * @param item
	 */
	public synchronized void add(ListItem item) {
		items.add(item);
	}
	
	/**
	 * 将items清空
	 */
	public synchronized void clear() {
		if(items != null) {
			items.clear();
		}
	}
	
	/**
	 * 获取指定索引的item
	 * @param index
	 * @return ListItem
	 */
	public synchronized ListItem get(int index) {
		int size = this.size();
		if(index < 0 || index >= size) {
			return null;
		}
		return items.get(index);
	}
	
	/**
	 * 根据key获取在item中的索引（二分查找，要求items按key升序）
	 * @param key
	 */
	public synchronized int indexOfKey(int key) {
		int low = 0;
		int high = this.size() -1;
		
		while(low <= high) {
			// Assumes ascending index order. Example: indexes [1,3,5,7,9], key 7: low 0, high 4,
			// middle 2 gives 5 < 7 so low becomes 3, then middle 3 matches and 3 is returned.
			int middle = (low + high)/2;
			ListItem item = get(middle);
			// A null entry ends the search as not found rather than skipping past it.
			if(item == null) {
				return -1;
			}
			int theKey = item.index;
			if(theKey == key) {
				return middle;
			}else if(key < theKey) {
				high = middle -1;
			}else {
				low = middle + 1;
			}
		}
		return -1;
	}
	
	/**
	 * 通过key的后缀拿到对应该item的position
	 * @param keyStr
	 * @return
	 */
	public int indexOfSuffixKey(String keyStr) {
		if (TextUtils.isEmpty(keyStr)) return -1;

		// "tab_12" splits into ["tab","12"] and searches for 12; a string with no underscore gives
		// one part and returns -1.
		String[] keySplit = keyStr.split("_");
		if(keySplit == null || keySplit.length <= 1) return -1;
		String lastKey = keySplit[keySplit.length - 1];
        try {
            // A non-numeric suffix throws NumberFormatException, which is caught here and turned
            // into -1.
            return indexOfKey(Integer.parseInt(lastKey));
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }

    }
}

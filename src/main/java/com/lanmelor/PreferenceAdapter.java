package com.lanmelor;

import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.baidu.searchbox.story.widget.setting.Preference;
import com.baidu.searchbox.story.widget.setting.PreferenceCategory;
import com.baidu.searchbox.story.widget.setting.PreferenceGroup;
import com.example.novelaarmerge.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A simple implementation of ListAdapter which presents a flat list of
 * Preference objects.
 */
public class PreferenceAdapter extends BaseAdapter
        implements Preference.b {

	public static void rebuildAdapter(PreferenceAdapter adapter) {
		adapter.rebuildItems();
	}

    /** Preference objects sorted in the order they were discovered and flattened. */
    public List<Preference> flatItems;

    /** Reused key for looking up item view types. */
    public SortKey lookupKey = new SortKey(null);

    /** Sort keys for unique item types, sorted by {@code SortKey.compareTo}. */
    public ArrayList<SortKey> sortKeys;

    /** True if {@code getViewTypeCount} or {@code getItemViewType} have been called. */
    public boolean typeCountQueried = false;

    /** Root of the tree being flattened into a list. */
    public PreferenceGroup rootGroup;

    /** True if currently rebuilding the adapter. */
    public volatile boolean rebuilding = false;

    public Handler handler = new Handler();
    public Runnable refreshTask = new TaskRunnable(this);

    /**
     * Creates a preference adapter to adapt <code>PreferenceGroup</code> objects to the list.
     * @param rootGroup the root of the tree to adapt
     */
    public PreferenceAdapter(PreferenceGroup rootGroup) {
        this.rootGroup = rootGroup;
        rootGroup.setChangeListener(this);

        flatItems = new ArrayList<Preference>();
        sortKeys = new ArrayList<SortKey>();
        rebuildItems();
    }

    public final void rebuildItems() {
        synchronized (this) {
            // A rebuild that starts while another is running returns at once rather than waiting.
            // The flag is read and set under the lock.
            if (rebuilding) return;
            rebuilding = true;
        }
        // A new list is built and then swapped in, so flatItems always holds either the old list
        // or the complete new one. Its capacity is presized to the previous size.
        List<Preference> items = new ArrayList<Preference>(flatItems.size());
        collectItems(items, rootGroup);
        flatItems = items;
        notifyDataSetChanged();
        synchronized (this) {
            rebuilding = false;
            notifyAll();
        }
    }

    public void collectItems(List<Preference> items, PreferenceGroup group) {
        group.sortPreferences();
        int count = group.getPreferenceCount();
        for (int i = 0; i < count; i++) {
            Preference p = (Preference) group.getPreference(i);
            // Category children get a background by position. With three children, 0 gets top, 1
            // gets middle and 2 gets bottom. A lone child gets single.
            if (group instanceof PreferenceCategory) {
                int resId = 0;
                if (count==1) {
                    resId = R.drawable.bdreader_preference_item_single;
                } else {
                    if (i==0) {
                        resId = R.drawable.bdreader_preference_item_top;
                    } else if (i==count-1) {
                        resId = R.color.bdreader_preference_item_bottom;
                    } else {
                        resId = R.drawable.bdreader_preference_item_middle;
                    }
                }
                p.setBackgroundRes(resId);
                p.setPaddingRes
                        (0);
            } else {
                p.setBackgroundRes(R.drawable.bdreader_preference_item_single);
                p.setPaddingRes(R.dimen.bdreader_dimens_10dp);
            }
            items.add(p);
            // Sort keys are only collected until the list first asks for view types, because the
            // type count must not change afterwards. Types first seen later resolve to
            // ITEM_VIEW_TYPE_IGNORE.
            if (!typeCountQueried && !p.hasSpecifiedLayout()) {
                // Extract keys for the type count by iterating through the tree.
                SortKey key = toSortKey(p, null);
                int index = Collections.binarySearch((List) sortKeys, key);
                // For a miss, binarySearch returns -(insertion point) - 1. A result of -3 inserts
                // at 2, which keeps sortKeys sorted and free of duplicates.
                if (index < 0) sortKeys.add(-1 * index - 1, key);
            }
            // Nested groups are flattened depth-first, with each group placed before its own
            // children.
            if (p instanceof PreferenceGroup) {
                PreferenceGroup subGroup = (PreferenceGroup) p;
                if (subGroup.isOnSameScreenAsChildren()) {
                    collectItems(items, subGroup);
                }
            }
            p.setChangeListener(this);
        }
    }

    public int getCount() {
        return flatItems.size();
    }

    @Override
    public boolean areAllItemsEnabled() {
        // Returning false makes the list ask isEnabled for each position.
        return false;
    }

    public int getItemViewType(int position) {
        // Setting this flag freezes sortKeys against further additions.
        if (!typeCountQueried) typeCountQueried = true;
        Preference p = getItem(position);
        if (p.hasSpecifiedLayout()) return AdapterView.ITEM_VIEW_TYPE_IGNORE;
        // lookupKey is reused so no key is allocated per call.
        lookupKey = toSortKey(p, lookupKey);
        int key = Collections.binarySearch((List) sortKeys, lookupKey);
        if (key < 0) return AdapterView.ITEM_VIEW_TYPE_IGNORE;
        return key;
    }

    public Preference getItem(int position) {
        if (position < 0 || position >= flatItems.size()) return null;
        return flatItems.get(position);
    }

    public long getItemId(int position) {
        if (position < 0 || position >= flatItems.size()) return ListView.INVALID_ROW_ID;
        return getItem(position).getId();
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        Preference p = getItem(position);
        lookupKey = toSortKey(p, lookupKey);
        int key = Collections.binarySearch((List) sortKeys, lookupKey);
        // For an unknown type, convertView is dropped so the preference builds a fresh view
        // instead of reusing one of another type.
        if (key < 0) convertView = null;
        return p.getView(convertView, parent);
    }

    public int getViewTypeCount() {
        if (!typeCountQueried) typeCountQueried = true;
        // If there were no sort keys, report at least one type.
        return Math.max(1, sortKeys.size());
    }

    public boolean hasStableIds() {
        return true;
    }

    public boolean isEnabled(int position) {
        // Out-of-range positions are reported as enabled.
        if (position < 0 || position >= flatItems.size()) return true;
        return getItem(position).isSelectable();
    }

    /**
     * Converts a Preference to a SortKey object, and returns the object.
     *
     * If out is not null, that object will be updated and returned. Otherwise
     * a new object will be created.
     *
     * @throws NullPointerException when p is null.
     */
    public final SortKey toSortKey(Preference p, SortKey out) {
        if (out == null) out = new SortKey(null);
        SortKey.setLabel(out, p.getClass().getName());
        SortKey.setRank(out, p.getLayoutResource());
        SortKey.setIndex(out, p.getWidgetLayoutResource());
        return out;
    }
}

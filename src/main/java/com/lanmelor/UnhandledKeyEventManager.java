/*
 * Routes key events that no view handled to listeners kept in view tags, searching only views on a
 * shared static list and their ancestors. One manager is stored per root view as a tag. On each
 * key-down, the set of marked views is rebuilt from the list's weak references. The tree is then
 * searched depth-first, and the view whose listener consumes the event is remembered by key code.
 */
package com.lanmelor;

import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.core.view.ViewCompat.OnUnhandledKeyEventListenerCompat;

import com.example.novelaarmerge.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.WeakHashMap;

public class UnhandledKeyEventManager {
    /**
     * Shared by every manager; clearCache locks on it and prunes entries whose view has been
     * collected.
     */
    public static final ArrayList<WeakReference<View>> pendingViews = new ArrayList<>();

    /**
     * Views marked by the last rebuild, with weak keys. It stays null until a rebuild finds
     * registered views, so searches before that return null.
     */
    public WeakHashMap<View, Boolean> ancestorViews = null;
    /**
     * Maps a non-modifier key code to the view that consumed its last key-down; created on first
     * use by getLastKeyViews.
     */
    public SparseArray<WeakReference<View>> lastKeyViews = null;
    public WeakReference<KeyEvent> pendingKeyEvent = null;

    /**
     * The first call on a root stores a new manager in its tag, so later calls on that root return
     * the same instance.
     */
    public static UnhandledKeyEventManager getOrCreate(View root) {
        UnhandledKeyEventManager manager = (UnhandledKeyEventManager) root.getTag(
                R.id.tag_unhandled_key_event_manager);
        if (manager == null) {
            manager = new UnhandledKeyEventManager();
            root.setTag(R.id.tag_unhandled_key_event_manager, manager);
        }

        return manager;
    }

    public final SparseArray<WeakReference<View>> getLastKeyViews() {
        SparseArray<WeakReference<View>> actual;
        if (lastKeyViews == null) {
            lastKeyViews = new SparseArray<>();
        }
        actual = lastKeyViews;
        return actual;
    }

    public final boolean dispatchToListeners(View v, KeyEvent event) {
        ArrayList<OnUnhandledKeyEventListenerCompat> listeners = (ArrayList<OnUnhandledKeyEventListenerCompat>) v.getTag(R.id.tag_unhandled_key_listeners);
        if (listeners != null) {
            int idx;
            // Tries the most recently added listener first and stops at the first that returns
            // true.
            for (idx = listeners.size() - 1; idx >= 0; --idx) {
                if ((listeners.get(idx)).onUnhandledKeyEvent(v, event)) {
                    return true;
                }
            }
        }
        return false;
    }

    public final View findUnhandledTarget(View v, KeyEvent event) {
        // An unmarked view ends the search, so its whole subtree is skipped.
        if (ancestorViews != null && ancestorViews.containsKey(v)) {
            if (v instanceof ViewGroup) {
                ViewGroup vg = (ViewGroup) v;
                int idx;
                // Children are tried before their parent, last child first, so the deepest
                // consuming view wins.
                for (idx = vg.getChildCount() - 1; idx >= 0; --idx) {
                    View childView = findUnhandledTarget(vg.getChildAt(idx), event);
                    if (childView != null) {
                        return childView;
                    }
                }
            }

            if (dispatchToListeners(v, event)){
                return v;
            }
        }

        return null;
    }

    public final void clearCache() {
        if (this.ancestorViews != null) {
            this.ancestorViews.clear();
        }


        // With nothing registered, the marks stay empty or null, so no view can match.
        if (this.pendingViews.isEmpty()) {
            return;
        } else {
            synchronized (this.pendingViews) {
                if (this.ancestorViews == null) {
                    this.ancestorViews = new WeakHashMap<>();
                }

                // Mark every still-alive registered view and all of its ancestors.
                for (int index = this.pendingViews.size() - 1; index >= 0; --index) {
                    View view = this.pendingViews.get(index).get();
                    if (view == null) {
                        this.pendingViews.remove(index);
                    } else {
                        this.ancestorViews.put(view, Boolean.valueOf(true));

                        // Climbs until a parent is not a View, marking the whole chain up to the
                        // root.
                        for(ViewParent parent = view.getParent(); parent instanceof View; parent = parent.getParent()) {
                            this.ancestorViews.put((View)parent, Boolean.valueOf(true));
                        }
                    }
                }

            }
        }
    }

    public boolean onUnhandledKeyEvent2(View v, KeyEvent event) {
        // Action 0 is key-down; other actions reuse the marks from the last key-down.
        if (event.getAction() == 0) {
            clearCache();
        }

        View target = findUnhandledTarget(v, event);
        if (event.getAction() == 0) {
            int keyCode = event.getKeyCode();
            // Modifier keys such as shift are never remembered.
            if (target != null && !KeyEvent.isModifierKey(keyCode)) {
                getLastKeyViews().put(keyCode, new WeakReference<>(target));
            }
        }

        return target != null;
    }
}

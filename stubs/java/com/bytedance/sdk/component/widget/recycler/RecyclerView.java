// Stand-in for a Pangle/CSJ SDK internal (its relocated RecyclerView, obfuscated names kept): not served; only what the app's copied code uses.
package com.bytedance.sdk.component.widget.recycler;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/** A list view; the stand-in has no adapter, so it lays out and finds no item. */
public class RecyclerView extends ViewGroup {
    private LayoutManager layoutManager;

    public RecyclerView(Context context) {
        super(context);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
    }

    public LayoutManager getLayoutManager() {
        return layoutManager;
    }

    /** The holder of the item at an adapter position, or null when it is not laid out. */
    public k p(int position) {
        return null;
    }

    public abstract static class LayoutManager {
    }

    /** An item's view holder. */
    public abstract static class k {
        public final View itemView;

        public k(View itemView) {
            this.itemView = itemView;
        }
    }
}

// Stand-in for a Pangle/CSJ SDK internal (its relocated RecyclerView, obfuscated names kept): not served; only what the app's copied code uses.
package com.bytedance.sdk.component.widget.recycler;

/** The linear layout manager: o() is the first and ig() the last visible position (-1 when none). */
public class s extends RecyclerView.LayoutManager {
    public int o() {
        return -1;
    }

    public int ig() {
        return -1;
    }
}

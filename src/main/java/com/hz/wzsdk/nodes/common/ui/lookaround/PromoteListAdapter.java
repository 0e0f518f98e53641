package com.hz.wzsdk.nodes.common.ui.lookaround;

import android.app.Activity;

import com.hz.wzsdk.nodes.common.ui.discover.DiscoverAppNormalAdapter;

/**
 * The entries of one look-around section (jumpKey names it, e.g. STAR_JUMP_TASK), shown as the
 * discover list's rows.
 */
public class PromoteListAdapter extends DiscoverAppNormalAdapter {
    private final String jumpKey;

    public PromoteListAdapter(Activity activity, String jumpKey) {
        this.jumpKey = jumpKey;
    }
}

package com.hz.wzsdk.nodes.common.ui.lookaround.hst;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.hz.wzsdk.nodes.common.ui.lookaround.ad.AdPromoteView;

/**
 * The look-around section of red-book note tasks (STAR_JUMP_RED), shown inside its host page.
 */
public class HstPromoteView extends AdPromoteView {
    protected Fragment fragment;

    public HstPromoteView(Context context) {
        super(context, "STAR_JUMP_RED");
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }
}

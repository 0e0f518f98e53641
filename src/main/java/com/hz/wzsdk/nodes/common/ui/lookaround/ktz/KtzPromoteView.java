package com.hz.wzsdk.nodes.common.ui.lookaround.ktz;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.hz.wzsdk.nodes.common.ui.lookaround.ad.AdPromoteView;

/**
 * The look-around section of KTZ promotion tasks (STAR_JUMP_KTZ), shown inside its host page.
 */
public class KtzPromoteView extends AdPromoteView {
    protected Fragment fragment;

    public KtzPromoteView(Context context) {
        super(context, "STAR_JUMP_KTZ");
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }
}

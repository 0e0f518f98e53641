package com.hz.wzsdk.common.fragmentation.anim;

import com.hz.wzsdk.common.R;

/**
 * The default page animation: a started page slides up from the bottom and slides back down when
 * popped; the page below it stays still.
 */
public class DefaultVerticalAnimator extends FragmentAnimator {
    public DefaultVerticalAnimator() {
        super(R.anim.anim_bottom_in, R.anim.anim_bottom_out, 0, 0);
    }
}

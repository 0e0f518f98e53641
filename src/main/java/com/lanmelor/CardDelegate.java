/*
 * Implements card view operations on a Tag3 handle, which every method casts to
 * RelativeCardView.CardViewDelegate. initialize installs a CardBackground as the view's
 * background, and corner radius and shadow size are later read back from that background, so
 * initialize must run before the getters. setElevationWithPadding updates the background only when
 * the radius or a padding flag changed. It then sets shadow padding from ShadowCalculator when
 * compat padding is on, and zero padding otherwise.
 */
package com.lanmelor;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;

import com.baidu.searchbox.novel.common.ui.cardview.RelativeCardView;

/**
 * 卡片视图操作代理类
 */

public class CardDelegate {
    /**
     * Returns the background that initialize stored on the delegate.
     */
    public final CardBackground getCardBackground(Tag3 card) {
        return (CardBackground) ((RelativeCardView.CardViewDelegate) card).cardBackground;
    }

    /**
     * f goes to the CardBackground constructor, f2 becomes the view elevation, and f3 is the
     * corner radius applied through setElevationWithPadding.
     */
    public void initialize(Tag3 card, Context context, ColorStateList colorStateList, float f, float f2, float f3) {
        CardBackground background = new CardBackground(colorStateList, f);
        ((RelativeCardView.CardViewDelegate) card).cardBackground = background;
        ((RelativeCardView.CardViewDelegate) card).cardView.setBackgroundDrawable(background);
        View containerView = ((RelativeCardView.CardViewDelegate) card).cardView;
        // Clips the card's content to the view outline.
        containerView.setClipToOutline(true);
        containerView.setElevation(f2);
        setElevationWithPadding(card, f3);
    }

    public void setElevationWithPadding(Tag3 card, float f) {
        CardBackground background = getCardBackground(card);
        boolean useCompatPadding = ((RelativeCardView.CardViewDelegate) card).cardView.getUseCompatPadding();
        boolean preventCornerOverlap = ((RelativeCardView.CardViewDelegate) card).cardView.getPreventCornerOverlap();

        // Skips the bounds update and the redraw when the radius and both flags are unchanged.
        if (f != background.cornerRadius || background.useCompatPadding != useCompatPadding || background.preventCornerOverlap != preventCornerOverlap) {
            background.cornerRadius = f;
            background.useCompatPadding = useCompatPadding;
            background.preventCornerOverlap = preventCornerOverlap;
            background.updateBounds(null);
            background.invalidateSelf();
        }

        // Without compat padding, the shadow padding is cleared to zero on all four sides.
        if (!((RelativeCardView.CardViewDelegate) card).cardView.getUseCompatPadding()) {
            ((RelativeCardView.CardViewDelegate) card).setShadowPadding(0, 0, 0, 0);
            return;
        }

        float radius = getCardBackground(card).cornerRadius;
        float shadowSize = getCardBackground(card).shadowSize;
        // Rounded up to whole pixels, so a computed 3.2 becomes 4. The horizontal value is applied
        // left and right, the vertical value top and bottom.
        int ceil = (int) Math.ceil(ShadowCalculator.getHorizontalPadding(radius, shadowSize, ((RelativeCardView.CardViewDelegate) card).cardView.getPreventCornerOverlap()));
        int ceil2 = (int) Math.ceil(ShadowCalculator.getVerticalPadding(radius, shadowSize, ((RelativeCardView.CardViewDelegate) card).cardView.getPreventCornerOverlap()));

        ((RelativeCardView.CardViewDelegate) card).setShadowPadding(ceil, ceil2, ceil, ceil2);
    }

    public void initializeStatics() {
    }

    public void setElevation(Tag3 card, float f) {
        ((RelativeCardView.CardViewDelegate) card).cardView.setElevation(f);
    }

    public float getElevation(Tag3 card) {
        return ((RelativeCardView.CardViewDelegate) card).cardView.getElevation();
    }

    public float getShadowSize(Tag3 card) {
        return getCardBackground(card).shadowSize;
    }

    public float getCornerRadius(Tag3 card) {
        return getCardBackground(card).cornerRadius;
    }
}

package com.lanmelor;

/**
 * Padding a card keeps for its shadow: the shadow size (one and a half times it vertically),
 * plus the part of the corner outside the content when corners must not overlap it.
 */
public final class ShadowCalculator {
    private static final double COS_45 = Math.cos(Math.toRadians(45));

    private ShadowCalculator() {
    }

    public static float getVerticalPadding(float cornerRadius, float shadowSize, boolean addPaddingForCorners) {
        return addPaddingForCorners ? (float) (shadowSize * 1.5f + (1 - COS_45) * cornerRadius) : shadowSize * 1.5f;
    }

    public static float getHorizontalPadding(float cornerRadius, float shadowSize, boolean addPaddingForCorners) {
        return addPaddingForCorners ? (float) (shadowSize + (1 - COS_45) * cornerRadius) : shadowSize;
    }
}

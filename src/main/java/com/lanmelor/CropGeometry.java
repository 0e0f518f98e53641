/*
 * Hit-testing and drag arithmetic for a rectangular crop box, kept in static methods with no state
 * of their own. getHandleAt maps a touch to a Handle by trying corners, the interior and the edges
 * in a fixed order, using the point and edge helpers. getTouchOffset then records the gap between
 * the finger and the point that handle moves. The only outside input is CropOverlayView's
 * fixed-aspect-ratio flag.
 */
package com.lanmelor;

import android.content.Context;
import android.util.Pair;
import android.util.TypedValue;

import com.hz.lib.xui.widget.imageview.crop.CropOverlayView;
import com.hz.lib.xui.widget.imageview.crop.Handle;

/**
 * 裁剪框几何工具类（静态方法集合）
 *
 * <p><b>设计原则：</b></p>
 * <ul>
 *   <li>无状态 → 所有方法均为 {@code static}</li>
 *   <li>纯计算 → 输入坐标返回结果，不修改传入对象</li>
 * </ul>
 */
public final class CropGeometry {

    /** 手柄尺寸（dp） */
    public static final int HANDLE_SIZE_DP = 24;

    /**
     * Any attempt to construct it throws UnsupportedOperationException, so the class is used only
     * through its static members.
     */
    public CropGeometry() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    // region ========== 基础几何检测 ==========

    /** 判断点是否在矩形内部（开区间，不含边界） */
    public static boolean isPointInRect(float x, float y,
                                         float left, float top, float right, float bottom) {
        // Comparisons are strict, so a point lying exactly on an edge counts as outside.
        return x > left && x < right && y > top && y < bottom;
    }

    /** 判断两点是否足够接近（X、Y 方向的距离均不超过容差） */
    public static boolean isPointNear(float x1, float y1, float x2, float y2, float tolerance) {
        // Tests a square box, not a circle: with tolerance 5, (10,10) and (13,5) count as near
        // because dx 3 and dy 5 both fit.
        return Math.abs(x1 - x2) <= tolerance && Math.abs(y1 - y2) <= tolerance;
    }

    /** 将 {@link #HANDLE_SIZE_DP} 转换为像素值 */
    public static float dpToPx(Context context) {
        // Scales the fixed 24 dp by the display density, for example to 48 px at a density of 2.
        return TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, HANDLE_SIZE_DP,
                context.getResources().getDisplayMetrics()
        );
    }
    // endregion

    // region ========== 触摸区域检测 ==========

    /**
     * 检测触摸点命中哪个手柄（精确命中，无权重判定）
     * <p>优先级：四角 > 矩形内部（仅当 {@link #isCenterMoveAllowed()} 为 true）> 四边 > 矩形内部</p>
     *
     * @return 命中的手柄；未命中时返回 {@code null}
     */
    public static Handle getHandleAt(float x, float y,
                                      float rectLeft, float rectTop,
                                      float rectRight, float rectBottom,
                                      float tolerance) {
        if (isPointNear(x, y, rectLeft, rectTop, tolerance)) return Handle.TOP_LEFT;
        if (isPointNear(x, y, rectRight, rectTop, tolerance)) return Handle.TOP_RIGHT;
        if (isPointNear(x, y, rectLeft, rectBottom, tolerance)) return Handle.BOTTOM_LEFT;
        if (isPointNear(x, y, rectRight, rectBottom, tolerance)) return Handle.BOTTOM_RIGHT;

        // Corners were tested first, so they win. With rect 0,0,100,100 and tolerance 10, a touch
        // at (50,5) returns CENTER here when the ratio is free, but falls through to TOP when it
        // is fixed.
        if (isPointInRect(x, y, rectLeft, rectTop, rectRight, rectBottom)
                && isCenterMoveAllowed()) {
            return Handle.CENTER;
        }

        if (isNearHorizontalEdge(x, y, rectLeft, rectRight, rectTop, tolerance)) return Handle.TOP;
        if (isNearHorizontalEdge(x, y, rectLeft, rectRight, rectBottom, tolerance)) return Handle.BOTTOM;
        if (isNearVerticalEdge(x, y, rectLeft, rectTop, rectBottom, tolerance)) return Handle.LEFT;
        if (isNearVerticalEdge(x, y, rectRight, rectTop, rectBottom, tolerance)) return Handle.RIGHT;
        // Reached only for interior points under a fixed ratio, after the edges have claimed their
        // inner tolerance band.
        if (isPointInRect(x, y, rectLeft, rectTop, rectRight, rectBottom)
                && !isCenterMoveAllowed()) {
            return Handle.CENTER;
        }

        return null;
    }

    public static boolean isNearVerticalEdge(float x, float y, float edgeX,
                                              float rectTop, float rectBottom, float tolerance) {
        // y must lie strictly inside the span, so touches past either end go to the corner tests
        // or miss.
        return Math.abs(x - edgeX) <= tolerance && y > rectTop && y < rectBottom;
    }

    public static boolean isNearHorizontalEdge(float x, float y,
                                                float rectLeft, float rectRight,
                                                float edgeY, float tolerance) {
        return x > rectLeft && x < rectRight && Math.abs(y - edgeY) <= tolerance;
    }

    /** 为 true 时，矩形内部的命中判定优先于四边 */
    public static boolean isCenterMoveAllowed() {
        // Reads a static flag on CropOverlayView on every call, so the answer can change between
        // touches.
        return !CropOverlayView.isFixedAspectRatio();
    }
    // endregion

    // region ========== 触摸偏移量计算 ==========

    /**
     * 计算按下手柄瞬间，触摸点与手柄锚点的坐标差值
     *
     * @param handle 被按下的手柄
     * @param x      按下时手指 X
     * @param y      按下时手指 Y
     * @return 手柄锚点坐标 - 手指坐标 = 偏移量 (dx, dy)；
     *         手柄不涉及的方向偏移量为 0；
     *         {@code handle} 为 {@code null} 时返回 {@code null}
     */
    public static Pair<Float, Float> getTouchOffset(Handle handle, float x, float y,
                                                     float rectLeft, float rectTop,
                                                     float rectRight, float rectBottom) {
        if (handle == null) return null;

        // offsetX starts at 0 because TOP, BOTTOM and default leave it unset; offsetY has no
        // default, so each branch assigns it.
        float offsetX = 0f, offsetY;
        switch (handle) {
            case TOP_LEFT:
                offsetX = rectLeft - x;     offsetY = rectTop - y;      break;
            case TOP_RIGHT:
                offsetX = rectRight - x;    offsetY = rectTop - y;      break;
            case BOTTOM_LEFT:
                offsetX = rectLeft - x;     offsetY = rectBottom - y;   break;
            case BOTTOM_RIGHT:
                offsetX = rectRight - x;    offsetY = rectBottom - y;   break;
            case LEFT:
                offsetY = 0;                offsetX = rectLeft - x;     break;
            case TOP:
                offsetY = rectTop - y;                                  break;
            case RIGHT:
                offsetY = 0;                offsetX = rectRight - x;    break;
            case BOTTOM:
                offsetY = rectBottom - y;                               break;
            case CENTER:
                // For a rect spanning 0..100 and a finger at x 40, offsetX is 10.
                offsetX = (rectRight + rectLeft) / 2f - x;
                offsetY = (rectTop + rectBottom) / 2f - y;              break;
            default:
                offsetY = 0;                                            break;
        }
        // A later finger position plus this pair gives the anchor position; TOP_LEFT with left 100
        // and finger x 95 gives offsetX 5.
        return new Pair<>(offsetX, offsetY);
    }
    // endregion
}

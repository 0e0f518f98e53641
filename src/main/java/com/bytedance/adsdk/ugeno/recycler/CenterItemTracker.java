/*
 * Picks which visible list item is active and calls activate or deactivate on
 * ItemAdapter.ItemHolder instances. selectCenteredPosition walks positions taken from the layout
 * manager and filters their views by visiblePercent through isVisibleEnough. Depending on mode, it
 * then takes the first qualifying holder, or the one whose vertical center is closest to a fixed
 * screen line from distanceFromCenter. currentHolder is the shared state: it is deactivated when
 * another holder wins, and releaseIfHidden deactivates it once it falls under visibleThreshold.
 */
package com.bytedance.adsdk.ugeno.recycler;

import android.graphics.Rect;
import android.view.View;

import com.bytedance.sdk.component.widget.recycler.RecyclerView;
import com.bytedance.sdk.component.widget.recycler.s;
import com.lanmelor.DisplayUtils;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 追踪可见的 ItemHolder：用 LayoutManager 扫描可见 item 的 View，
 * 按模式激活第一个可见比例达标的 item，或其中离屏幕参考线最近的 item。
 */
public class CenterItemTracker {

    public static int MODE_NEAREST_CENTER = 1;
    /**
     * Never assigned, so it is 0; mode is compared against it with ==, so any mode other than 0
     * behaves as nearest-center.
     */
    public static int MODE_FIRST_VISIBLE;

    /**
     * Percentage of the view's measured height, from 0 to 100, that must be locally visible.
     */
    public int visibleThreshold = 60;

    public int mode = CenterItemTracker.MODE_NEAREST_CENTER;
    public ItemAdapter.ItemHolder currentHolder;

    public final boolean isVisibleEnough(View v, int thr) {
        Rect rect = new Rect();
        boolean hasVisibleArea = v.getLocalVisibleRect(rect);
        // A view that is clipped out entirely or is not VISIBLE fails whatever thr is.
        if (!hasVisibleArea || v.getVisibility() != View.VISIBLE) {
            return false;
        }
        int percent = visiblePercent(v);
        return percent >= thr;
    }

    public void releaseIfHidden() {
        if (currentHolder != null
                && currentHolder.getItemView() != null
                && !isVisibleEnough(currentHolder.getItemView(), visibleThreshold)) {
            // The reference is kept, so the next selectCenteredPosition compares against this
            // holder and deactivates it again if another one wins.
            currentHolder.deactivate();
        }
    }

    /**
     * 激活选中的 item 并返回其 position；找不到返回 -1。
     */
    public int selectCenteredPosition(RecyclerView rv) {
        s lm = (rv.getLayoutManager() instanceof s)
                ? (s) rv.getLayoutManager() : null;
        if (lm == null) return -1;

        int start = lm.o();
        int end   = lm.ig();

        // 逐个可见 position，收集可见比例达标的 holder
        LinkedHashMap<Integer, ItemAdapter.ItemHolder> visibleHolders = new LinkedHashMap<>();
        // Inclusive range; holders that are not ItemAdapter.ItemHolder, or whose view is null, are
        // skipped.
        for (int pos = start; pos <= end; pos++) {
            RecyclerView.k vh = rv.p(pos);
            if (vh instanceof ItemAdapter.ItemHolder) {
                ItemAdapter.ItemHolder holder = (ItemAdapter.ItemHolder) vh;
                View v = holder.getItemView();
                if (v != null && isVisibleEnough(v, visibleThreshold)) {
                    // Positions are scanned in ascending order, so the lowest qualifying position
                    // wins and the scan stops there.
                    if (mode == MODE_FIRST_VISIBLE) {
                        if (currentHolder != null && currentHolder != holder) {
                            currentHolder.deactivate();
                        }
                        holder.activate();
                        currentHolder = holder;
                        return pos;
                    } else {
                        visibleHolders.put(pos, holder);
                    }
                }
            }
        }
        int minDis = Integer.MAX_VALUE;
        ItemAdapter.ItemHolder nnHolder = null;
        int nnIndex = -1;
        for (Map.Entry<Integer, ItemAdapter.ItemHolder> entry : visibleHolders.entrySet()) {
            int dist = distanceFromCenter(entry.getValue().getItemView());
            // Strict < keeps the earlier position on a tie, since the LinkedHashMap keeps
            // ascending insertion order.
            if (dist < minDis) {
                minDis = dist;
                nnHolder = entry.getValue();
                nnIndex = entry.getKey();
            }
        }
        // When no holder qualifies, nnHolder is null, so the old holder is deactivated,
        // currentHolder is cleared and -1 is returned.
        if (currentHolder != nnHolder) {
            if (currentHolder != null) {
                currentHolder.deactivate();
            }
            currentHolder = nnHolder;
        }
        if (currentHolder != null) {
            // activate runs on every call, even when the same holder was already current.
            currentHolder.activate();
            return nnIndex;
        }
        return -1;
    }

    /**
     * 返回 itemView 中心到屏幕高度 1/2.3 处的竖直绝对距离
     */
    public final int distanceFromCenter(View v) {
        // The reference line is screen height divided by 2.3, above the middle; for example 2300
        // px gives 1000, so a view at top 900 with height 300 has its center at 1050 and a
        // distance of 50.
        int centerY = (int)(DisplayUtils.screenHeight(v.getContext())/2.3);
        int[] loc = new int[2];
        v.getLocationOnScreen(loc);
        int viewCenterY = loc[1] + v.getHeight()/2;
        return Math.abs(viewCenterY - centerY);
    }

    public final int visiblePercent(View v) {
        Rect r = new Rect();
        if (v.getLocalVisibleRect(r)) {
            int visibleHeight = r.height();
            int total = v.getMeasuredHeight();
            // Integer division: 150 visible of 200 measured gives 75. -1 is returned for no
            // visible rect or zero measured height, which fails any non-negative threshold.
            if (total > 0) return visibleHeight * 100 / total;
        }
        return -1;
    }
}

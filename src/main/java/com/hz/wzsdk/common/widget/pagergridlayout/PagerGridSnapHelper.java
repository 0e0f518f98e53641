package com.hz.wzsdk.common.widget.pagergridlayout;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

/**
 * Makes a {@link PagerGridLayoutManager} stop on whole pages: a fling moves one page, a slow drag
 * settles on the nearest page.
 */
public class PagerGridSnapHelper extends SnapHelper {

    private static final int FLING_THRESHOLD = 1000;

    @Override
    public int[] calculateDistanceToFinalSnap(RecyclerView.LayoutManager layoutManager, View targetView) {
        if (!(layoutManager instanceof PagerGridLayoutManager)) {
            return new int[2];
        }
        return ((PagerGridLayoutManager) layoutManager).getSnapOffset(layoutManager.getPosition(targetView));
    }

    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        return layoutManager instanceof PagerGridLayoutManager ? ((PagerGridLayoutManager) layoutManager).findSnapView() : null;
    }

    @Override
    public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
        if (!(layoutManager instanceof PagerGridLayoutManager)) {
            return RecyclerView.NO_POSITION;
        }
        PagerGridLayoutManager manager = (PagerGridLayoutManager) layoutManager;
        int velocity = manager.isHorizontal() ? velocityX : velocityY;
        int page = manager.currentPage();
        // A drag past half a page has already rounded to the next page: a fling that way stays on it.
        int[] toPage = manager.getSnapOffset(page * manager.getOnePageSize());
        int ahead = manager.isHorizontal() ? toPage[0] : toPage[1];
        if (velocity > FLING_THRESHOLD && ahead <= 0) {
            page++;
        } else if (velocity < -FLING_THRESHOLD && ahead >= 0) {
            page--;
        }
        page = Math.max(0, Math.min(page, manager.getPageCount() - 1));
        return page * manager.getOnePageSize();
    }
}

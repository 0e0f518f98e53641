package novel.core.sdk.ui.common.scroll;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws a scroll bar over a RecyclerView: a track along the right edge and a thumb placed by the
 * scroll offset. state is 1 while the bar is shown, that is, while the list can scroll.
 */
public class ScrollBarHelper extends RecyclerView.ItemDecoration {
    public final RecyclerView recyclerView;
    public Drawable thumbDrawable;
    public Drawable trackDrawable;
    public final int thumbWidth;
    public final int thumbHeight;
    public int marginEnd;
    public int state;

    public ScrollBarHelper(RecyclerView recyclerView, Drawable thumbDrawable, Drawable trackDrawable,
            int thumbWidth, int thumbHeight) {
        this.recyclerView = recyclerView;
        this.thumbDrawable = thumbDrawable;
        this.trackDrawable = trackDrawable;
        this.thumbWidth = thumbWidth;
        this.thumbHeight = thumbHeight;
        recyclerView.addItemDecoration(this);
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State s) {
        int range = parent.computeVerticalScrollRange();
        int extent = parent.computeVerticalScrollExtent();
        int height = parent.getHeight();
        if (range <= extent || height <= thumbHeight) {
            state = 0;
            return;
        }
        state = 1;
        int right = parent.getWidth() - marginEnd;
        int left = right - thumbWidth;
        if (trackDrawable != null) {
            int center = left + thumbWidth / 2;
            trackDrawable.setBounds(center - 1, 0, center + 1, height);
            trackDrawable.draw(canvas);
        }
        if (thumbDrawable != null) {
            int offset = parent.computeVerticalScrollOffset();
            int top = (int) ((long) (height - thumbHeight) * offset / (range - extent));
            thumbDrawable.setBounds(left, top, right, top + thumbHeight);
            thumbDrawable.draw(canvas);
        }
    }
}

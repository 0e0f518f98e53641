package novel.core.sdk.ui.download.listener;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.searchbox.novel.view.activity.NovelDownloadListActivity;

/**
 * Keeps the floating group header of the download list in step with the scrolled rows; the
 * header's height is the line at which the next group's row pushes it up.
 */
public class ChapterScrollListener extends RecyclerView.OnScrollListener {
    public final NovelDownloadListActivity activity;

    public ChapterScrollListener(NovelDownloadListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (activity.headerItemLayout != null) {
            activity.scrollY = activity.headerItemLayout.getHeight();
        }
        activity.checkChapterScroll();
    }
}

package novel.reader.core.ui.shelf.refresh;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.searchbox.novel.common.ui.bdview.pullrefresh.HeaderRefreshIndicator;
import com.baidu.searchbox.novel.common.ui.bdview.pullrefresh.LoadingLayout;
import com.baidu.searchbox.novel.common.ui.bdview.pullrefresh.PullToRefreshBase;
import com.example.novelaarmerge.R;

/**
 * The bookshelf list with pull-to-refresh: the header shows the refresh result line (refresh_over_tip), the empty
 * view sits over the list, and scrolling of the layout is reported to the shelf.
 */
public class ShelfPullRefreshLayout extends PullToRefreshBase<RecyclerView> {
    /** Told when the layout scrolls (a pull moves the header into view). */
    public interface PullCallback {
        void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY);
    }

    public final PullCallback callback;
    public View emptyView;

    public ShelfPullRefreshLayout(Context context, PullCallback callback) {
        super(context);
        this.callback = callback;
    }

    @Override
    protected RecyclerView createRefreshableView(Context context) {
        return new RecyclerView(context);
    }

    @Override
    protected LoadingLayout createHeaderLoadingLayout(Context context) {
        LoadingLayout header = new LoadingLayout(context);
        HeaderRefreshIndicator tip = new HeaderRefreshIndicator(context);
        tip.setId(R.id.refresh_over_tip);
        tip.setVisibility(View.GONE);
        header.addView(tip, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        return header;
    }

    @Override
    protected boolean isReadyForPullDown() {
        return !getRefreshableView().canScrollVertically(-1);
    }

    @Override
    protected boolean isReadyForPullUp() {
        return !getRefreshableView().canScrollVertically(1);
    }

    /** Whether the header is pulled into view. */
    public boolean isHeaderShowing() {
        return getScrollY() < 0 || isPullRefreshing();
    }

    /** Ends the refresh and shows its result line in the header (none when the text is empty). */
    public void setHeaderResult(boolean hasUpdate, String text) {
        LoadingLayout header = getHeaderLoadingLayout();
        View tip = header == null ? null : header.findViewById(R.id.refresh_over_tip);
        if (tip instanceof HeaderRefreshIndicator) {
            ((HeaderRefreshIndicator) tip).setText(text);
            tip.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        }
        setRefreshComplete(hasUpdate);
    }

    public void setRefreshComplete(boolean hasUpdate) {
        onPullDownRefreshComplete();
    }

    /** Puts the empty view over the list; the shelf shows and hides it. */
    public void setEmptyView(View view) {
        if (emptyView != null) {
            refreshableViewWrapper.removeView(emptyView);
        }
        emptyView = view;
        if (view != null) {
            refreshableViewWrapper.addView(view);
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (callback != null) {
            callback.onScrollChange(this, l, t, oldl, oldt);
        }
    }
}

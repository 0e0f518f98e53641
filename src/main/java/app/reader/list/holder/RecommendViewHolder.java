/*
 * Fills a full-width FrameLayout with a recommendation view cached by the configured AdProvider.
 * When a view exists, the attach is posted to the main handler; when none exists, the container is
 * cleared right away.
 */
package app.reader.list.holder;

import novel.sdk.core.config.ConfigReader;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.lanmelor.AdProvider;
import com.lanmelor.MainHandler2;
import com.lanmelor.ShowViewRunnable;


import app.reader.model.CommentItem;

public class RecommendViewHolder extends BaseViewHolder {

    public RecommendViewHolder(View itemView) {
        super(new FrameLayout(itemView.getContext()));
        ViewGroup.LayoutParams params = new RecyclerView.LayoutParams(-1, -2);
        this.itemView.setLayoutParams(params);
    }

    @Override
    public void bind(Object data, int pos) {
        CommentItem adCommentItem = ((CommentItem) data);
        if (adCommentItem == null) {
            // A null item returns without touching the container, so its previous content stays.
            return;
        }
        String payload = adCommentItem.prefetchNeighbors;
        int bookId = adCommentItem.chapterIndex;
        View view = null;
        Context context = itemView.getContext();
        // Example: prefetchNeighbors "p" and chapterIndex 7 give "p--7"; a null prefetchNeighbors
        // turns into the text "null".
        String key = payload + "--" + bookId;
        ConfigReader config = ConfigReader.get(context);
        AdProvider adProvider = config.adProvider;
        if (null != adProvider) {
            view = adProvider.getCachedView("get_book_recommend_view", key);
            if (null != view) {
                //滑动加载一样的view的时候需要把原来的parent删掉
                ViewParent parent = view.getParent();
                // Detaching first lets the same cached view move to another holder without
                // breaking the one-parent rule.
                if (null != parent) {
                    ((ViewGroup) parent).removeView(view);
                }
            }
        }
        if (null != view) {
            MainHandler2.post(new ShowViewRunnable(this, view));
        } else {
            ((ViewGroup) itemView).removeAllViews();
        }


    }
}

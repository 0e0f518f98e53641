/*
 * Shows a NovelErrorView that fills the page for error items. bind builds a bit mask for the view
 * from day or night mode and the item type, logs a show event in the unshelved and default cases,
 * and installs a new retry listener carrying the item and position.
 */
package app.reader.list.holder;

import com.lanmelor.BookLookup;

import com.lanmelor.AdUtils;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.searchbox.reader.litereader.view.LiteReaderActivity;
import app.reader.error.NovelErrorView.ErrorRetryListener;

import app.reader.error.NovelErrorView;

import app.reader.model.CommentItem;
import app.reader.model.CommentType;

public class ErrorViewHolder extends BaseViewHolder {

    public ErrorViewHolder(View itemView, boolean isNight) {
        // The passed view only supplies a context; the holder's view is a new NovelErrorView.
        super(new NovelErrorView(itemView.getContext(), isNight));
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(-1, -1);
        this.itemView.setLayoutParams(params);
    }

    @Override
    public void bind(Object data, int pos) {
        CommentItem commentItem = (CommentItem) data;
        NovelErrorView errorView = (NovelErrorView) itemView;
        // Example: night mode with an UNSHELVE item gives 0x10 | 0x04 = 0x14; day mode with any
        // other type gives 0x08 | 0x01 = 0x09.
        int stateTag = 0;
        if (AdUtils.isNightMode()) {
            stateTag |= 0x10;
        } else {
            stateTag |= 0x08;
        }
        if (commentItem.type == CommentType.UNSHELVE) {
            BookLookup.logShowEvent("chapterlost");
            stateTag |= 0x04;
            errorView.reloadView(stateTag);
        } else if (commentItem.type == CommentType.CHAPTER_TITLE_HAS_FILTER) {
            stateTag |= 0x20;
            errorView.reloadView(stateTag);
            LiteReaderActivity activity = AdUtils.getLiteReaderActivity();
            if (activity != null) {
                activity.showFilteredTitleTip();
            }
        } else {
            BookLookup.logShowEvent("networklost");
            stateTag |= 0x01;
            errorView.reloadView(stateTag);
        }
        // Replaced on every bind, so a recycled holder retries with the item it now shows.
        errorView.setOnErrorRetryListener(new ErrorRetryForwarder(this, commentItem, pos));
    }


    public static ErrorRetryListener getRetryListener(ErrorViewHolder holder) {
        return holder.retryListener;
    }

    public ErrorRetryListener retryListener;
}

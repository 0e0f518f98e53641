/*
 * Turns list visibility changes for ad pages into ad lifecycle events. The base class works out
 * which adapter positions came on or went off screen; each override looks the position up in the
 * reader's adapter, ignores anything that is not an AD item, and reports the page key and ad view
 * to LifecycleDispatcher with true for shown or false for hidden.
 */
package app.reader.list;

import com.lanmelor.AdUtils;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.searchbox.reader.litereader.view.LiteReaderView;
import com.lanmelor.LifecycleDispatcher;
import com.lanmelor.StringUtils3;

import app.reader.list.holder.AdViewHolder;
import app.reader.model.CommentItem;
import app.reader.model.CommentType;

/**
 * 广告页的显示/隐藏监听
 */
public class AdVisibilityListener extends ItemVisibilityListener {

    public final LiteReaderView readerView;

    public AdVisibilityListener(LiteReaderView rv, RecyclerView recyclerView) {
        super(recyclerView);
        readerView = rv;
    }


    @Override
    public void onItemViewShow(int adapterPosition, View itemView, int dx) {
        StringUtils3.logConcat("onItemViewShow:", adapterPosition, "LiteReaderView");
        // The position decides the page, not the view: the view can be null when the layout
        // manager no longer holds that position.
        CommentItem item = LiteReaderView.getAdapter(readerView).getPageAt(adapterPosition);
        if (item == null || item.type != CommentType.AD) {
            return;
        }


        Object readerView_ = AdUtils.getLiteReaderActivity();
        if (readerView_ == null) {
            return;
        }
        String adPageKey = AdViewHolder.buildPageKey(item);
        AdUtils.callNovelBridge("setCurPageId", adPageKey);

        /**
         * 进入广告页
         */
        if (itemView instanceof ViewGroup) {
            // AdViewHolder keeps the ad as the first child of its FrameLayout, so the ad itself is
            // reported; an empty container gives null here.
            itemView = ((ViewGroup) itemView).getChildAt(0);
        }
        LifecycleDispatcher.getInstance().onAdViewShowChange(adPageKey, itemView, true);
    }

    @Override
    public void onItemViewHide(int adapterPosition, View itemView, int dx) {
        StringUtils3.logConcat("onItemViewHide:", adapterPosition, "LiteReaderView");
        CommentItem item = LiteReaderView.getAdapter(readerView).getPageAt(adapterPosition);
        if (item == null || item.type != CommentType.AD) {
            return;
        }

        /**
         * 退出广告页
         */
        if (itemView instanceof ViewGroup) {
            itemView = ((ViewGroup) itemView).getChildAt(0);
        }
        // Built the same way as on show, so both events for one page carry an equal key.
        String adPageKey = AdViewHolder.buildPageKey(item);
        LifecycleDispatcher.getInstance().onAdViewShowChange(adPageKey, itemView, false);

    }
}

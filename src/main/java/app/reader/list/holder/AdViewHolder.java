/*
 * Shows a cached ad view for an ad page inside a full-width FrameLayout. bind builds the page key
 * and keeps the current child when its tag already equals that key. Otherwise it asks the
 * configured AdProvider for the view cached under that key and moves it into this container with
 * the key as its tag, or empties the container when none is found.
 */
package app.reader.list.holder;

import novel.sdk.core.config.ConfigReader;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.lanmelor.AdProvider;
import com.lanmelor.AppLog2;


import app.reader.model.CommentItem;

/**
 * 广告页的ViewHolder
 */
public class AdViewHolder extends BaseViewHolder {

    /**
     * 广告页的key：chapterIndex-pageIndex-type序号
     */
    public static String buildPageKey(CommentItem adContent) {
        // Example: chapterIndex 2, pageIndex 5 and a type whose ordinal is 3 give "2-5-3"; the key
        // depends on the enum ordinal, so reordering CommentType changes every key.
        String key = adContent.chapterIndex + "-" + adContent.pageIndex + "-" + adContent.type.ordinal();
        AppLog2.log("AdViewHolder", "getAdTextPageKey:" + key);
        return key;
    }


    public AdViewHolder(ViewGroup parent) {
        super(new FrameLayout(parent.getContext()));
        ViewGroup.LayoutParams params = new RecyclerView.LayoutParams(-1, -2);
        itemView.setLayoutParams(params);
    }

    @Override
    public void bind(Object data, int pos) {
        CommentItem adCommentItem = ((CommentItem) data);
        String adPageKey = buildPageKey(adCommentItem);
        if (itemView != null && !TextUtils.isEmpty(adPageKey)) {

            ViewGroup vg = (ViewGroup) itemView;

            View oldView = vg.getChildAt(0);
            // Works because of the tag set below; AdVisibilityListener reads this same first
            // child.
            if (oldView != null && oldView.getTag() instanceof String && ((String) oldView.getTag()).equals(adPageKey)) {
                //与上一次显示是同一个广告
                return;
            }
        }

        View view = null;

        //取缓存的广告view
        AdProvider adProvider = ConfigReader.get(itemView.getContext()).adProvider;
        if (null != adProvider && !TextUtils.isEmpty(adPageKey)) {
            view = adProvider.getCachedView("get_lite_reader_ad_view", adPageKey);
            if (null != view) {
                //滑动加载一样的广告的时候需要把原来的parent删掉
                ViewParent parent = view.getParent();
                // A view can have only one parent, so adding it while it is still attached
                // elsewhere would throw.
                if (null != parent) {
                    ((ViewGroup) parent).removeView(view);
                }
            }
        }

        // With no cached view, the holder is cleared so it shows nothing.
        if (view == null) {
            ((ViewGroup) itemView).removeAllViews();
            return;
        }

        //tag中记录pageKey
        view.setTag(adPageKey);
        //removeAllViews will trigger the adView's onDetachedFromWindow
        ((ViewGroup) itemView).removeAllViews();
        //addView will trigger the adView's onAttachedToWindow
        ((ViewGroup) itemView).addView(view);
        //不让广告内部的控件获取焦点
        ((ViewGroup) itemView).setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
    }


}

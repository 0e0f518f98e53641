/*
 * Runs as a task that builds the end-of-chapter area for a chapter holder. It first wraps the
 * chapter-end comment view in a vertical container, but only when the view exists and the holder
 * allows it. If tail ads are enabled and the page count passes a threshold, it asks the ad
 * provider for a tail view. That view goes into the existing container, or into a new container
 * when there is no comment view. A non-null result is applied to the holder and marked attached.
 * Any exception is printed and swallowed.
 */
package com.lanmelor;

import android.view.View;
import android.widget.LinearLayout;

import org.json.JSONObject;

public class ChapterTailAdTask implements Runnable {
    public final ChapterTailHolder holder;
    public final AdProvider adManager;

    public ChapterTailAdTask(ChapterTailHolder holder, AdProvider adManager) {
        this.holder = holder;
        this.adManager = adManager;
    }

    @Override
    public void run() {
        try {
            View view = AdUtils.getChapterEndCommentView();
            // Cleared first so that a container from an earlier run is not reused; from here on, a
            // non-null container means the comment area is present.
            holder.container = null;
            if (view != null && holder.canShow()) {
                // 将评论 view 布局进 linearLayout
                holder.container = new LinearLayout(view.getContext());
                holder.container.setLayoutParams(
                        new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT));
                holder.container.setOrientation(LinearLayout.VERTICAL);
                holder.container.addView(view);
            }
            if (holder.isTailAdEnabled()) {
                int pageNo = holder.getPageCount();
                if (holder.container != null) {
                    // When comments take space, the threshold moves by attachedOffset; for
                    // example, if firstPage were 2 and attachedOffset 1, the ad is added only from
                    // page 4 upward.
                    if (pageNo > TailAdConfig.firstPage + TailAdConfig.attachedOffset) {
                        // 直接使用容器 存在评论区域
                        JSONObject adParams = new JSONObject();
                        // The same offset shifts the jiliPage limit, so the flag is true while
                        // pageNo is below attachedOffset + jiliPage.
                        adParams.put("onlyShowJiliText",
                                pageNo < TailAdConfig.attachedOffset + TailAdConfig.jiliPage);
                        adParams.put("params", AdUtils.getPageKey(holder.chapterId));
                        adParams.put("dataId", "" + holder.chapterId);
                        View tail = adManager.getView("GET_CHAPTER_TAIL_AD_VIEW", adParams);
                        if (tail != null) {
                            holder.container.addView(tail);
                        }

                    }
                } else {
                    // With no comment view, the unshifted firstPage and jiliPage limits apply.
                    if (pageNo > TailAdConfig.firstPage) {
                        // 新建容器，不存在评论区域
                        JSONObject adParams = new JSONObject();
                        adParams.put("onlyShowJiliText", pageNo < TailAdConfig.jiliPage);
                        adParams.put("params", AdUtils.getPageKey(holder.chapterId));
                        adParams.put("dataId", "" + holder.chapterId);
                        View tail = adManager.getView("GET_CHAPTER_TAIL_AD_VIEW", adParams);
                        if (tail != null) {
                            // A container is only created when the ad view is non-null, so the
                            // container stays null and nothing is attached otherwise.
                            holder.container = new LinearLayout(tail.getContext());
                            holder.container.setLayoutParams(new LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.MATCH_PARENT,
                                    LinearLayout.LayoutParams.WRAP_CONTENT));
                            holder.container.setOrientation(LinearLayout.VERTICAL);
                            holder.container.addView(tail);
                        }
                    }
                }
            }
            holder.attachedView = holder.container;
            if (holder.attachedView != null) {
                holder.applyContainer();
                holder.attached = true;
                // Records the page count, not a clock time, at the moment of attaching.
                holder.attachTime = holder.getPageCount();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

/*
 * Binds one chapter-interval row of the novel download list: a title naming the chapter range, an
 * expand arrow, a check icon and skin colors. The constructor looks up the views once. bindItem
 * stores the ChapterListState, refreshes title, arrow and icon, and attaches click listeners.
 * toggleCheckState switches an interval between checked and unchecked through its observer field,
 * then tells the adapter and syncs the selection.
 */
package com.lanmelor;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.searchbox.novel.view.activity.NovelDownloadListActivity;
import com.example.novelaarmerge.R;
import app.novel.download.list.NovelDownloadListAdapter;
import novel.core.sdk.ui.download.list.model.DownloadStatus2;

import java.util.ArrayList;

public class NovelDownloadIntervalHolder extends ItemBinder {
    public ViewGroup intervalContainer;
    public TextView titleView;
    public ImageView leftIcon;
    public ImageView rightIcon;
    public View dividingLine;
    /**
     * Set by bindItem. updateCheckIcon and updateTitleAndArrow read it without a null check, so
     * they must run only after a successful bind.
     */
    public ChapterListState item;
    
    public NovelDownloadIntervalHolder(NovelDownloadListActivity activity, NovelDownloadListAdapter adapter,
            ViewGroup viewGroup, LayoutInflater layoutInflater, int position) {
        super(activity, adapter, viewGroup, position, layoutInflater);
        // findView reads itemView, so it runs after the base constructor.
        findView();
    }

    private void findView() {
        intervalContainer = (ViewGroup) itemView.findViewById(R.id.novel_download_interval_cell_container);
        rightIcon = (ImageView) itemView.findViewById(R.id.right_icon);
        titleView = (TextView) itemView.findViewById(R.id.title_content);
        leftIcon =  (ImageView) itemView.findViewById(R.id.left_icon);
        dividingLine = itemView.findViewById(R.id.novel_download_interval_cell__dividing_line);
    }

    @Override
    public void bindItem(int position, RequestState item) {
        // A null item leaves the earlier binding, text and listeners in place.
        if (item == null) return;
        this.item = (ChapterListState) item;
        // The adapter position is written onto the state object itself, replacing any value from
        // an earlier bind.
        this.item.position = position;
        updateTitleAndArrow();
        applyColors();
        
        // Fresh listeners are created on every bind, and each is given this holder instead of the
        // item.
        intervalContainer.setOnClickListener(new IntervalCellClickListener(this));
        leftIcon.setOnClickListener(new IntervalCheckClickListener(this));
    }

    /**
     * Downloaded and non-checkable intervals are left unchanged. A fully checked interval becomes
     * unchecked, and a null, unchecked or partly checked one becomes fully checked, so a partial
     * selection resolves to all selected. If an adapter is given, it receives the new boolean and
     * fromSelf, then syncs the selection to the manager.
     */
    public static void toggleCheckState(ChapterListState interval, NovelDownloadListAdapter adapter,boolean fromSelf) {
        DownloadStatus2 tempStatus =   interval.observer ;
        if(tempStatus == DownloadStatus2.STATUS_CANT_NOT_CHECK  || tempStatus == DownloadStatus2.STATUS_DOWNLOADED){
            return;
        }
        boolean newStatus = false;
        if(tempStatus == DownloadStatus2.STATUS_YES_CHECK ){
            newStatus = false;
            interval.observer  = DownloadStatus2.STATUS_NO_CHECK;
        }else if(tempStatus == null || tempStatus == DownloadStatus2.STATUS_NO_CHECK 
                                   || tempStatus == DownloadStatus2.STATUS_PART_CHECK ){
            newStatus = true;
            interval.observer  = DownloadStatus2.STATUS_YES_CHECK;
        }
        if (adapter != null) {
            adapter.setGroupChecked(interval,fromSelf, newStatus);
            adapter.syncSelectedToManager();
        }
    }

    
    /**
     * Each of the five observer states has its own skinned drawable. A null observer matches no
     * branch and keeps the current background.
     */
    public final void updateCheckIcon(){
        DownloadStatus2 tempStatus =   item.observer ;
        if(tempStatus == DownloadStatus2.STATUS_YES_CHECK){
            leftIcon.setBackground(NovelUtils.getSkinDrawable(R.drawable.novel_download_chapters_all_select));
        }else if(tempStatus == DownloadStatus2.STATUS_NO_CHECK){
            leftIcon.setBackground(NovelUtils.getSkinDrawable(R.drawable.novel_download_chapters_not_select));
        }else if(tempStatus == DownloadStatus2.STATUS_PART_CHECK ){
            leftIcon.setBackground(NovelUtils.getSkinDrawable(R.drawable.novel_download_chapters_part_select));
        }else if(tempStatus == DownloadStatus2.STATUS_DOWNLOADED){
            leftIcon.setBackground(NovelUtils.getSkinDrawable(R.drawable.novel_download_chapters_all_downloaded));
        }else if(tempStatus == DownloadStatus2.STATUS_CANT_NOT_CHECK){
            leftIcon.setBackground(NovelUtils.getSkinDrawable(R.drawable.novel_download_chapters_cant_not_select));
        }
    }
    
    public final void updateTitleAndArrow() {
        ArrayList<DownloadChapter> chapters = item.chapters;
        // With no chapters, or a null first or last entry, the title text is left as it was, but
        // the arrow and check icon are still refreshed.
        if (chapters != null && chapters.size() > 0) {
            DownloadChapter firstChapter = chapters.get(0);
            DownloadChapter lastChapter = chapters.get(chapters.size() - 1);
            if (firstChapter != null && lastChapter != null) {
                String title;
                // Indexes are zero-based. An interval from chapterIndex 0 to 9 reads as chapters 1
                // to 10, and a single chapter with index 4 shows only 5.
                if (firstChapter.chapterIndex == lastChapter.chapterIndex) {
                    title = String.format(context.getResources().getString
                            (R.string.novel_download_list_chapter_cell_title),
                            (firstChapter.chapterIndex + 1));
                } else {
                    title = String.format(context.getResources().getString
                            (R.string.novel_download_list_interval_cell_duration),
                            (firstChapter.chapterIndex + 1),
                            (lastChapter.chapterIndex + 1));
                }
                titleView.setText(title);
            }
        }
        
        Drawable drawable = null;
        if (item.expanded) {
            drawable = NovelUtils.getSkinDrawable(R.drawable.novel_download_chapter_list_open);
        } else {
            drawable = NovelUtils.getSkinDrawable(R.drawable.novel_download_chapter_list_close);
        }
        rightIcon.setImageDrawable(drawable);
        updateCheckIcon();
    }

    /**
     * This runs on every bind, so colors are read again from NovelUtils each time the row is
     * shown.
     */
    public final void applyColors() {
        dividingLine.setBackgroundColor(NovelUtils.getSkinColor(R.color.GC34));
        intervalContainer.setBackgroundColor(NovelUtils.getSkinColor(R.color.GC18));
        titleView.setTextColor(NovelUtils.getSkinColor(R.color.GC1));
    }
}

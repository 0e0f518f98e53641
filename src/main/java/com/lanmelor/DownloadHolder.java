package com.lanmelor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.searchbox.novel.view.activity.NovelDownloadListActivity;
import com.example.novelaarmerge.R;

import app.novel.download.list.NovelDownloadListAdapter;
import novel.core.sdk.ui.download.list.model.DownloadStatus2;

/**
 * A chapter row: its check icon and title. A click checks the chapter and the chapters after it
 * in the group or unchecks it again.
 */
public class DownloadHolder extends ItemBinder implements View.OnClickListener {
    public DownloadChapter chapter;
    public ImageView checkIcon;
    public TextView titleView;
    public ImageView tipIcon;

    public DownloadHolder(NovelDownloadListActivity activity, NovelDownloadListAdapter adapter,
            ViewGroup parent, LayoutInflater inflater, int layoutId) {
        super(activity, adapter, parent, layoutId, inflater);
        checkIcon = (ImageView) itemView.findViewById(R.id.left_icon);
        titleView = (TextView) itemView.findViewById(R.id.title_content);
        tipIcon = (ImageView) itemView.findViewById(R.id.right_icon);
        itemView.setOnClickListener(this);
        if (tipIcon != null) {
            tipIcon.setOnClickListener(new DownloadButtonClickListener(this));
        }
    }

    @Override
    public void bindItem(int position, RequestState item) {
        if (!(item instanceof DownloadChapter)) {
            return;
        }
        chapter = (DownloadChapter) item;
        if (titleView != null) {
            titleView.setText(String.format(context.getResources().getString(
                    R.string.novel_download_list_chapter_cell_title), chapter.chapterIndex + 1));
            titleView.setTextColor(NovelUtils.getSkinColor(R.color.GC1));
        }
        if (checkIcon != null) {
            int icon;
            if (chapter.observer == DownloadStatus2.STATUS_YES_CHECK) {
                icon = R.drawable.novel_download_chapters_all_select;
            } else if (chapter.observer == DownloadStatus2.STATUS_DOWNLOADED) {
                icon = R.drawable.novel_download_chapters_all_downloaded;
            } else if (chapter.observer == DownloadStatus2.STATUS_CANT_NOT_CHECK) {
                icon = R.drawable.novel_download_chapters_cant_not_select;
            } else {
                icon = R.drawable.novel_download_chapters_not_select;
            }
            checkIcon.setImageDrawable(NovelUtils.getSkinDrawable(icon));
        }
    }

    @Override
    public void onClick(View v) {
        if (chapter == null || adapter == null || chapter.observer == DownloadStatus2.STATUS_DOWNLOADED
                || chapter.observer == DownloadStatus2.STATUS_CANT_NOT_CHECK) {
            return;
        }
        if (chapter.observer == DownloadStatus2.STATUS_YES_CHECK) {
            chapter.observer = DownloadStatus2.STATUS_NO_CHECK;
            adapter.refreshGroupStatus(chapter);
            adapter.syncSelectedToManager();
        } else {
            adapter.handleItemUnchecked(false, chapter, chapter.parentGroup);
        }
    }
}

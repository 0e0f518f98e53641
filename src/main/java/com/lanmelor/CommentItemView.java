package com.lanmelor;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.searchbox.noveladapter.fresco.NovelContainerImageView;
import com.example.novelaarmerge.R;

/** One comment row of the last page's comment section (layout novel_lastpage_single_comment_layout). */
public class CommentItemView {
    public Context context;
    public ViewGroup itemView;
    public NovelContainerImageView avatarView;
    public TextView titleView;
    public TextView subtitleView;
    public TextView timeView;
    public TextView cityView;
    public TextView replyView;
    public View replyDivider;

    public void initViews(ViewGroup view) {
        itemView = view;
        avatarView = view.findViewById(R.id.comment_item_avatar);
        titleView = view.findViewById(R.id.comment_item_title);
        subtitleView = view.findViewById(R.id.comment_item_subtitle);
        timeView = view.findViewById(R.id.comment_item_time);
        cityView = view.findViewById(R.id.comment_item_city);
        replyView = view.findViewById(R.id.comment_item_reply);
        replyDivider = view.findViewById(R.id.comment_item_reply_divider);
    }

    /** False when there is no comment or the row's views were not found. */
    public boolean bind(CommentData data) {
        return data != null && itemView != null && titleView != null && subtitleView != null;
    }
}

/*
 * Fills a comment card from a ShelfSection. initViews must run first, since it stores the parent
 * as container, looks up the header title, subtitle and two buttons, and styles them, and bind
 * then reads container and those views. bind inflates up to three comment rows into the container,
 * or a write-comment card when the section has no items. It then sets the header text and the
 * button listeners by the section's type.
 */
package com.lanmelor;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.novelaarmerge.R;

import java.util.ArrayList;
import java.util.List;

public class LastPageCommentView extends AbstractAdView {

    public TextView titleView;
    public TextView subtitleView;
    public TextView allCommentsButton;
    public TextView writeButton;
    /**
     * Holds the row helpers built by the latest bind; bind clears it before adding new ones.
     */
    public List<CommentItemView> commentViews = new ArrayList<>();

    public void bind(Hideable data) {
        if (!canShow(data)) {
            return;
        }
        Context context = container.getContext();
        if (context == null) {
            return;
        }
        if (!(data instanceof ShelfSection)) {
            return;
        }
        if (commentViews == null) {
            commentViews = new ArrayList<>();
        }
        ShelfSection section = (ShelfSection) data;
        // An empty or null type counts as "0", which falls to the default branch below: searchbox
        // title plus more-comments and write-comment buttons.
        String updateType = TextUtils.isEmpty(section.type) ? "0" : section.type;
        int index;
        // At most three items get rows; with five items count is 3, and with none the
        // write-comment card is inflated instead.
        int count = Math.min(3, section.items.size());
        commentViews.clear();
        if (count > 0) {
            LayoutInflater inflater = LayoutInflater.from(context);
            for (index = 0; index < count; index++) {
                CommentData commentData = null;
                if (index < section.items.size()) {
                    commentData = section.items.get(index);
                }
                if (commentData != null) {
                    ViewGroup view = (ViewGroup) inflater
                            .inflate(R.layout.novel_lastpage_single_comment_layout, container,
                                    false);
                    // Inserting at index 1 keeps child 0 first and puts each new row ahead of the
                    // earlier ones, so items a, b, c appear as c, b, a.
                    container.addView(view, 1);
                    CommentItemView commentItemView = new CommentItemView();
                    commentItemView.initViews(view);
                    // Text and listeners are filled only when the row helper's bind accepts the
                    // data; otherwise the inflated row keeps the layout's content.
                    if (commentItemView.bind(commentData)) {
                        Context childContext = commentItemView.itemView.getContext();
                        if (childContext != null) {
                            // Only the exact string "1" in showReplies turns replies on; null or
                            // any other value hides them.
                            boolean isCommentOn = "1"
                                    .equals(commentData.showReplies);
                            commentItemView.titleView.setText(commentData.userName);
                            commentItemView.subtitleView.setText(commentData.content);
                            // timeView receives the formatted like count.
                            commentItemView.timeView
                                    .setText(StatsReporter.formatCount(childContext,
                                            commentData.likeCount));
                            String cityName = commentData.location;
                            // City and avatar are set only when present, so otherwise the layout's
                            // defaults remain.
                            if (!TextUtils.isEmpty(cityName)) {
                                commentItemView.cityView.setText(cityName);
                            }
                            if (!TextUtils.isEmpty(commentData.avatarUrl)) {
                                commentItemView.avatarView.setImageURI(commentData.avatarUrl);
                            }
                            String link = commentData.replyUrl;
                            if (isCommentOn) {
                                commentItemView.replyView.setVisibility(View.VISIBLE);
                                commentItemView.replyDivider.setVisibility(View.VISIBLE);
                                commentItemView.replyView.setText(
                                        StatsReporter.formatCount(childContext,
                                                commentData.replyCount));
                                commentItemView.itemView
                                        .setOnClickListener(
                                                new ThreadOpenListener(commentItemView, link,
                                                        childContext));
                            } else {
                                commentItemView.replyView.setVisibility(View.GONE);
                                commentItemView.replyDivider.setVisibility(View.GONE);
                                // Clearing the listener removes any thread-opening action set on
                                // this view before.
                                commentItemView.itemView.setOnClickListener(null);
                            }
                        }
                    }
                    // The row gets this view's inherited context and joins commentViews even when
                    // its bind returned false.
                    commentItemView.context = this.context;
                    commentViews.add(commentItemView);
                }
            }
        } else {
            LayoutInflater inflater = LayoutInflater.from(context);
            View headerCom = inflater
                    .inflate(R.layout.discovery_novel_write_comment_card, container, false);
            if (headerCom != null) {
                // A failure in the skin colour or view lookups only prints the stack trace, and
                // the card is still added below.
                try {
                    View commentcard = headerCom.findViewById(R.id.comment);
                    commentcard.setBackgroundColor(
                            AdNavigator.getSkinColor(R.color.novel_color_ffffff));
                    TextView commentcardtips = headerCom.findViewById(R.id.tips);
                    commentcardtips.setTextColor(
                            AdNavigator.getSkinColor(R.color.novel_color_999999));
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }
            container.addView(headerCom, 1);
        }

        titleView.setText(section.name);
        // Type "1" shows the follow and total counts on one line, each formatted and followed by
        // its suffix, joined by a slash. It also wires the all-comments and write buttons to the
        // section's list and info commands.
        if (updateType.equals("1")) {
            titleView.setText(context.getResources()
                    .getString(R.string.novel_comment_title_tieba));
            Resources resources = context.getResources();
            String followNum = resources.getString(R.string.novel_comment_follow_num_suffix);
            String followNumTotal = resources.getString(R.string.novel_comment_total_num_suffix);

            String followNumText =
                    StatsReporter.formatCount(context, section.followNum) + followNum + "/"
                            + StatsReporter
                            .formatCount(context, section.totalNum) + followNumTotal;
            subtitleView.setText(followNumText);
            String btnName = context.getResources()
                    .getString(R.string.novel_comment_goto_tieba);
            allCommentsButton.setText(btnName);

            final String listUrl = section.listCommand;
            allCommentsButton.setOnClickListener(new OpenUrlClickListener(this, listUrl));

            final String pageUrl = section.infoCommand;
            writeButton
                    .setOnClickListener(new ShareClickListener(this, pageUrl, context));
        } else if (updateType.equals("2")) {
            titleView.setText(context.getResources()
                    .getString(R.string.novel_comment_title_searchbox));
            subtitleView.setVisibility(View.GONE);
            allCommentsButton.setVisibility(View.GONE);
            writeButton.setText(context.getResources()
                    .getString(R.string.novel_comment_web_more));
            writeButton.setOnClickListener(new WebMoreClickListener(this, section));
        } else {
            titleView.setText(context.getResources()
                    .getString(R.string.novel_comment_title_searchbox));
            subtitleView.setVisibility(View.GONE);
            String btnName = context.getResources().getString(R.string.novel_comment_more);
            allCommentsButton.setText(btnName);
            allCommentsButton.setOnClickListener(new MoreClickListener(this));
            writeButton.setOnClickListener(new WriteCommentClickListener(this));
        }
    }

    public void initViews(ViewGroup parent) {
        // Without a parent or its context the view is marked invisible and returns before
        // container or any header view is assigned.
        if (parent == null || parent.getContext() == null) {
            visible = false;
            return;
        }

        this.container = parent;

        titleView = parent.findViewById(R.id.comment_header_title);
        subtitleView = parent.findViewById(R.id.comment_header_subtitle);
        allCommentsButton = parent.findViewById(R.id.comment_button_all_comments);
        writeButton = parent.findViewById(R.id.comment_button_write_comment);
        visible = true;

        Resources resources = container.getContext().getResources();
        parent.setBackgroundColor(resources.getColor(R.color.novel_color_ffffff));
        titleView.setTextColor(resources.getColor(R.color.novel_color_333333));
        subtitleView.setTextColor(resources.getColor(R.color.novel_color_999999));
        allCommentsButton.setTextColor(resources.getColor(R.color.novel_color_999999));
        Drawable drawable = resources.getDrawable(R.drawable.novel_last_page_triangle);
        // setCompoundDrawables draws with the drawable's current bounds, so they are set to its
        // intrinsic size first.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        allCommentsButton.setCompoundDrawablePadding(
                resources.getDimensionPixelOffset(R.dimen.novel_dimens_5dp));
        allCommentsButton.setCompoundDrawables(null, null, drawable, null);
        writeButton.setTextColor(resources.getColor(R.color.novel_color_333333));
        writeButton.setBackground(
                resources.getDrawable(R.drawable.novel_private_prompt_update_bg));
    }
}

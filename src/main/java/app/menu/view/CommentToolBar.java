/*
 * Builds and styles a comment toolbar whose items are looked up by numeric id: back (1), comment
 * button with tip bubble (7), share (9), comment input (10), image (20), emotion (21) and close
 * (18). The constructor stores the theme, runs the normal or dark style pass and then sets
 * accessibility labels. The closeComment flag is state shared by every pass. Both theme passes end
 * by reapplying the closed look when the flag is set, and enableComment clears it before
 * restyling. The tip, draft text and right margin of the input are recomputed from which items are
 * currently visible.
 */
package app.menu.view;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.searchbox.toolbar.CommentRedTipLayout;
import com.baidu.searchbox.toolbar.RedTipImageView;
import com.baidu.searchbox.toolbar.SelectorImageView;
import com.baidu.searchbox.ui.BdBaseImageView;
import com.baidu.searchbox.ui.SelectorTextView;
import com.example.novelaarmerge.R;
import com.lanmelor.ChannelConfig;

import java.util.List;

/**
 * 评论ToolBar
 */
public class CommentToolBar extends ToolBarLayout {
    /**
     * Defaults to true. In this class, only setAutoSuggest changes it.
     */
    public boolean autoSuggest = true;
    //----------------------------变量----------------------------
    /**
     * 是否关闭评论
     */
    public boolean closeComment = false;
    public boolean showRecommend = true;
    /**
     * 主题类型
     */
    public Theme theme;
    /**
     * 统计来源
     */
    public String statisticSource;
    /**
     * 评论默认文案
     */
    public String defaultText;
    /**
     * 是否使用 mini 视频竖版落地页样式
     */
    public boolean miniVideoVerticalLandingStyle = false;

    /**
     * Reflects the flag that applyCloseCommentStyle, disableComment, enableComment and
     * setCloseComment write.
     */
    public boolean isCloseComment() {
        return closeComment;
    }

    //----------------------------构造器----------------------------
    public CommentToolBar(Context context, List<ChannelConfig> items, Theme theme) {
        // applyTheme runs only after super(...) and after theme is stored, because it reads theme
        // and styles the item views it finds by id.
        super(context, items);
        this.theme = theme;
        applyTheme();
        // 吃掉点击事件
        setOnClickListener(new OnClickListener() {

            // Registering any listener makes the bar clickable, so taps that land between items
            // stop here instead of reaching the views underneath.
            @Override
            public void onClick(View v) {
                // 纯粹吃掉点击事件,不做任何处理
            }
        });
        // Labels are assigned once, after styling. Ids the bar lacks are skipped by the null
        // checks inside.
        setContentDescriptions();
    }

    /**
     * 设置评论默认文案
     */
    public CommentToolBar setDefaultText(String defaultText) {
        // Returns this for chaining. The text is shown only when resetCommentText runs, which
        // happens for an empty draft or a closed comment.
        this.defaultText = defaultText;
        return this;
    }

    public void setRecommendViewState(boolean show) {
    }

    /**
     * 设置主题
     */
    public void applyTheme() {
        // Any value other than DARK, null included, falls through to the normal style.
        if (theme == Theme.DARK) {
            applyDarkStyle();
        } else {
            applyNormalStyle();
        }
    }

    /**
     * 设置评论关闭后的样式
     */
    public void applyCloseCommentStyle() {
        // The flag is set first so that later applyNormalStyle passes end by calling this method
        // again. This method does not call applyTheme, so the two do not loop.
        closeComment = true;
        // Item 7 is expected to be the CommentRedTipLayout that createItemView builds. Any other
        // type leaves the button untouched.
        View view = viewForId(7);
        if (view instanceof CommentRedTipLayout) {
            CommentRedTipLayout tipLayout = (CommentRedTipLayout) view;
            tipLayout.getCommentsView().setEnabled(false);
            tipLayout.getCommentsView().setIconEnable(false);
            tipLayout.getCommentsView().setIcon(R.drawable.common_tool_bar_item_comment_close);
            // Fades the icon to 40 percent. enableComment restores full alpha with 1f.
            tipLayout.getCommentsView().setIconAlpha(0.4f);
            // NO_TIP with empty text removes any bubble or dot from the disabled button.
            tipLayout.updateTip(this, TipType.NO_TIP, "");
        }

        // The input is restyled after the theme pass has set its colours, so this close background
        // and colour win. Padding is equal on the left and right.
        View theView = viewForId(10);
        if (theView instanceof TextView) {
            theView.setEnabled(false);
            theView.setBackgroundDrawable(getResources().getDrawable(R.drawable.toolbar_item_comment_input_bg_close_comment));
            ((TextView) theView).setTextColor(getResources().getColor(R.color.toolbar_comment_input_text_color_close_comment_normal));
            theView.setPadding((int) getResources().getDimension(R.dimen.common_toolbar_commentinput_padding), 0,
                    (int) getResources().getDimension(R.dimen.common_toolbar_commentinput_padding), 0);
        }
    }

    /**
     * 禁用评论
     */
    public void disableComment() {
        // Does the same job as applyCloseCommentStyle but with the photo icon and text colour, no
        // fade and no background change. The dark theme pass uses this variant.
        closeComment = true;
        View view = viewForId(7);
        if (view instanceof CommentRedTipLayout) {
            CommentRedTipLayout tipLayout = (CommentRedTipLayout) view;
            tipLayout.getCommentsView().setEnabled(false);
            tipLayout.getCommentsView().setIconEnable(false);
            tipLayout.getCommentsView().setIcon(R.drawable.common_tool_bar_item_comment_close_photos);
            tipLayout.updateTip(this, TipType.NO_TIP, "");
        }

        View theView = viewForId(10);
        if (theView instanceof TextView) {
            theView.setEnabled(false);
            ((TextView) theView).setTextColor(getResources().getColor(R.color.common_tool_bar_comment_input_text_color_close_comment_photos));
            theView.setPadding((int) getResources().getDimension(R.dimen.common_toolbar_commentinput_padding), 0,
                    (int) getResources().getDimension(R.dimen.common_toolbar_commentinput_padding), 0);
        }
    }

    /**
     * 启用评论
     */
    public void enableComment() {
        // Clearing the flag must come before applyTheme below, otherwise the theme pass would put
        // the closed look straight back.
        closeComment = false;
        View view = viewForId(7);
        if (view instanceof CommentRedTipLayout) {
            CommentRedTipLayout tipLayout = (CommentRedTipLayout) view;
            tipLayout.getCommentsView().setEnabled(true);
            tipLayout.getCommentsView().setIconEnable(true);
            // The close styles' icon and fade are undone: the open comment view has no icon of its
            // own (createItemView sets none), and the theme passes do not touch it.
            tipLayout.getCommentsView().setImageDrawable(null);
            tipLayout.getCommentsView().setIconAlpha(1f);
        }

        View theView = viewForId(10);
        // Only re-enables the input. Its colour, background and padding come back through
        // applyTheme.
        if (theView != null) {
            theView.setEnabled(true);
        }
        applyTheme();
    }

    public boolean isShowRecommend() {
        return showRecommend;
    }

    /**
     * @param statisticSource 统计来源
     */
    public void setStatisticSource(String statisticSource) {
        this.statisticSource = statisticSource;
    }

    /**
     * Whether the comment input suggests the page's default link; a page with its own link turns
     * it off.
     */
    public void setAutoSuggest(boolean autoSuggest) {
        this.autoSuggest = autoSuggest;
    }

    /**
     * 获取统计来源
     */
    public String getStatisticSource() {
        return statisticSource;
    }

    public void setSoFa(boolean show) {
    }

    /**
     * Returns this for chaining. updateStarState passes the star view's tagged state here, so a
     * subclass override receives it.
     */
    public CommentToolBar setStarChecked(boolean checked) {
        return this;
    }

    /**
     * 设置评论气泡提示语
     */
    public CommentToolBar setCommentTip(String tip) {
        // Chooses the tip kind from the text. For example, null gives NO_TIP, "3" gives STRING_TIP
        // showing "3", and "  " (blank after trim) gives DOT_TIP with no text.
        TipType tipType;
        if (tip == null) {
            tipType = TipType.NO_TIP;
        } else if (!TextUtils.isEmpty(tip.trim())) {
            tipType = TipType.STRING_TIP;
        } else {
            tipType = TipType.DOT_TIP;
        }

        // Only STRING_TIP passes the caller's text to the bubble. The other kinds get an empty
        // string.
        View view = viewForId(7);
        if (view instanceof CommentRedTipLayout) {
            ((CommentRedTipLayout) view).updateTip(this, tipType, tipType == TipType.STRING_TIP ? tip : "");
        }

        return this;
    }

    /**
     * Finds the input as item 10, or else as the inner input view of item 22. It then either
     * resets it to the placeholder or applies the draft, subject to the marker rule below.
     */
    public CommentToolBar setCommentText(SpannableString commentText) {
        // The cast assumes item 10, when present, is the SelectorTextView that createItemView
        // builds.
        TextView theView = (SelectorTextView) viewForId(10);
        if (theView == null) {
            View doubleView = viewForId(22);
            if (doubleView != null) {
                theView = (SelectorTextView) doubleView.findViewById(R.id.toolbar_comment_input_view);
            }
        }

        if (theView != null) {
            // A closed comment always shows the placeholder, even when a draft is supplied.
            if (commentText == null || commentText.length() == 0 || closeComment) {
                resetCommentText();
            } else {
                // The draft marker comes from resources. If that string is empty, the method
                // returns without touching the text.
                String localDefaultText = getResources()
                        .getString(R.string.common_toolbar_drafthead);
                if (TextUtils.isEmpty(localDefaultText)) {
                    return this;
                }
                // 这里的逻辑为,如果当前toolbar中的草稿中包含草稿标志字符,
                // 而此次输入的草稿不包含,那么认为用户此次进来并没有输入任何草稿,
                // 因此保留上次输入的草稿
                if (TextUtils.isEmpty(theView.getText().toString())
                        || !theView.getText().toString().contains(localDefaultText)
                        || commentText.toString().contains(localDefaultText)) {
                    // The new text replaces the old one unless the field already holds a marked
                    // draft and the new text has no marker. For example, if the field contains the
                    // marker plus "abc" and "xyz" arrives, all three conditions are false and
                    // "abc" is kept. An empty field always takes the new text.
                    theView.setText(commentText);
                }
            }
        }
        return this;
    }

    /**
     * Uses the same item 10 / item 22 lookup as setCommentText. It shows defaultText, or the
     * resource placeholder when defaultText is null or empty.
     */
    public void resetCommentText() {

        SelectorTextView theView = (SelectorTextView) viewForId(10);
        if (theView == null) {
            View doubleView = viewForId(22);
            if (doubleView != null) {
                theView = (SelectorTextView) doubleView.findViewById(R.id.toolbar_comment_input_view);
            }
        }
        if (theView != null) {
            theView
                    .setText(TextUtils.isEmpty(defaultText) ? getResources().getText(R.string.common_tool_bar_item_comment_input_text) : defaultText);
            // Only the left padding is reset. The top, right and bottom paddings are read back
            // from the view and kept.
            theView.setPadding(getResources().getDimensionPixelSize(R.dimen.common_toolbar_commentinput_padding), theView.getPaddingTop(),
                    theView.getPaddingRight(), theView.getPaddingBottom());
        }
    }

    /**
     * 监听分享按钮的布局变化
     */
    public void setOnShareViewLayoutChangeListener(OnLayoutChangeListener listener) {
        // Each call adds another listener, and nothing here removes them. A null listener, or a
        // missing share view, is ignored.
        View view = viewForId(9);
        if (listener != null && view != null) {
            view.addOnLayoutChangeListener(listener);
        }
    }

    /**
     * 获取分享按钮
     */
    public ImageView getShare() {
        // Returns null when the bar has no item 9 or that view is not an ImageView.
        View theView = viewForId(9);
        if (theView instanceof ImageView) {
            return (ImageView) theView;
        }
        return null;
    }

    /**
     * 上一个界面按钮
     */
    public View getBackView() {
        // Can be null when the bar has no item 1.
        return viewForId(1);
    }

    public View getMoreView() {
        // Can be null when the bar has no item 17.
        return viewForId(17);

    }

    /**
     * 获取评论tip对象
     * @return TextView
     */
    public TextView getCommentTipsView() {
        // Returns null unless item 7 is a CommentRedTipLayout.
        View view = viewForId(7);
        if (view instanceof CommentRedTipLayout) {
            return ((CommentRedTipLayout) view).getCommentTips();
        }
        return null;
    }

    /**
     * 获取评论
     * @return RedTipImageView
     */
    public RedTipImageView getCommentView() {
        View view = viewForId(7);
        // Returns null unless item 7 is a CommentRedTipLayout.
        if (view instanceof CommentRedTipLayout) {
            return ((CommentRedTipLayout) view).getCommentsView();
        }
        return null;
    }

    /**
     * 设置是否关闭评论
     */
    public void setCloseComment(boolean closeComment) {
        // Only stores the flag. The views change at the next applyTheme, or when a close, disable
        // or enable method is called.
        this.closeComment = closeComment;
    }

    /**
     * 工具栏返回上级页面按钮显示控制
     */
    public void setToolBarBackState(int visibility) {
        // Takes a View visibility constant. Unlike setItemVisible, it does not recompute the
        // input's margins.
        View view = viewForId(1);
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    public void setMiniVideoRightInteraction(boolean interaction) {
    }

    /**
     * 设置 mini 视频竖版落地页样式
     */
    public void setMiniVideoVerticalLandingStyle(boolean style) {
        // The new style affects margins only at the next updateCommentMargins, for example after
        // setItemVisible.
        miniVideoVerticalLandingStyle = style;
    }

    //----------------------------内部主题类----------------------------
    /**
     * 主题风格
     */
    public enum Theme {
        NORMAL, DARK
    }

    /**
     * Builds the view for one item id with its icon and LinearLayout params. The other methods
     * check for the types built here: RedTipImageView for 1, CommentRedTipLayout for 7,
     * SelectorTextView for 10, and ImageView subclasses for 9, 18, 20 and 21.
     */
    @Override
    public View createItemView(int itemId) {
        View view = null;
        // iconMargin is the side gap used by the comment, emotion and close items. toolbarWidth
        // gives the square size for the icon items.
        int iconMargin = getResources()
                .getDimensionPixelOffset(R.dimen.common_toolbar_icon_margin);
        int toolbarWidth = getResources().getDimensionPixelOffset(R.dimen.common_toolbar_item_width);
        switch (itemId) {
            case 1:
                // The back item is a square of toolbarWidth with the landing margin on its left.
                // The theme passes later swap its icon.
                view = new RedTipImageView(getContext());
                ((RedTipImageView) view).setIcon(R.drawable.common_tool_bar_item_back_normal);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(toolbarWidth,
                        toolbarWidth);
                params.leftMargin = getResources().getDimensionPixelOffset(
                        R.dimen.common_toolbar_landing_margin);
                view.setLayoutParams(params);
                break;
            case 7:
                // These params are given to the inner comments view, not to the layout itself.
                // height is overwritten with toolbarWidth, so the button ends up square rather
                // than MATCH_PARENT.
                view = new CommentRedTipLayout(getContext());
                LinearLayout.LayoutParams layout = new LinearLayout.LayoutParams(toolbarWidth,
                        LinearLayout.LayoutParams.MATCH_PARENT);
                layout.leftMargin = iconMargin;
                layout.rightMargin = iconMargin;
                layout.weight = toolbarWidth;
                layout.height = toolbarWidth;
                ((CommentRedTipLayout) view).setCommentViewLayoutParams(layout);
                break;
            case 9:
                view = new SelectorImageView(getContext());
                ((SelectorImageView) view)
                        .setImageResource(R.drawable.common_tool_bar_item_share_arrow);
                ((SelectorImageView) view).setScaleType(ImageView.ScaleType.CENTER);
                params = new LinearLayout.LayoutParams(toolbarWidth,
                        toolbarWidth);
                params.rightMargin = getResources().getDimensionPixelOffset(
                        R.dimen.common_toolbar_landing_margin);
                view.setLayoutParams(params);
                break;
            // Ids 8, 13 and 22 build nothing here and fall through to the empty placeholder below.
            case 8:
                // 不支持
                break;
            case 13:
                // 不支持
                break;
            case 22:
                // 不支持
                break;
            case 10:
                // The input starts with only left padding. The theme passes later set equal left
                // and right padding.
                view = new SelectorTextView(getContext());
                ((SelectorTextView) view).setPadding(
                        getResources().getDimensionPixelOffset(R.dimen.common_toolbar_commentinput_padding), 0, 0, 0);
                ((SelectorTextView) view).setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        getResources().getDimensionPixelSize(R.dimen.common_toolbar_commentinput_hint_size));
                view.setBackground(
                        getResources().getDrawable(R.drawable.toolbar_item_comment_input_bg_normal));
                ((TextView) view).setText(R.string.common_tool_bar_item_comment_input_text);
                ((TextView) view).setSingleLine(true);
                ((TextView) view).setEllipsize(TextUtils.TruncateAt.END);
                ((TextView) view).setGravity(Gravity.CENTER_VERTICAL);
                // Width 0 with weight 1 lets the input take whatever space the fixed-size items
                // leave in the row.
                params = new LinearLayout.LayoutParams(0,
                        getResources().getDimensionPixelOffset(R.dimen.common_toolbar_commentinput_height));
                params.weight = 1;

                params.leftMargin = getResources().getDimensionPixelOffset(R.dimen.common_toolbar_commentinput_left);
                params.rightMargin = getResources().getDimensionPixelOffset(R.dimen.common_toolbar_commentinput_right);
                params.gravity = Gravity.CENTER_VERTICAL;
                view.setLayoutParams(params);
                break;
            case 20:
                view = new SelectorImageView(getContext());
                ((SelectorImageView) view).setImageResource(R.drawable.common_tool_bar_item_comment_image);
                ((SelectorImageView) view).setScaleType(ImageView.ScaleType.CENTER);
                params = new LinearLayout.LayoutParams(toolbarWidth,
                        toolbarWidth);
                params.rightMargin = getResources().getDimensionPixelOffset(
                        R.dimen.common_toolbar_landing_margin);
                view.setLayoutParams(params);
                break;
            case 21:
                view = new SelectorImageView(getContext());
                ((SelectorImageView) view).setImageResource(R.drawable.common_tool_bar_item_comment_emotion);
                ((SelectorImageView) view).setScaleType(ImageView.ScaleType.CENTER);
                params = new LinearLayout.LayoutParams(toolbarWidth,
                        toolbarWidth);
                params.leftMargin = iconMargin;
                params.rightMargin = iconMargin;
                view.setLayoutParams(params);
                break;
            case 18:
                // The close item starts GONE with the back icon. Both theme passes replace that
                // icon with the close button icon.
                BdBaseImageView more = new BdBaseImageView(getContext());
                more.setScaleType(ImageView.ScaleType.CENTER);
                more.setImageResource(R.drawable.common_tool_bar_item_back_normal);
                more.setVisibility(View.GONE);
                layout = new LinearLayout.LayoutParams(toolbarWidth, toolbarWidth);
                layout.leftMargin = iconMargin;
                more.setLayoutParams(layout);
                return more;
        }
        // Unknown or unsupported ids get an empty View, so the result is never null.
        if (view == null) {
            view = new View(getContext());
        }
        return view;
    }

    /**
     * 更新评论框右边距
     */
    public final void updateCommentMargins() {
        // Sets the right margin of the comment input from the visibility of items 7, 8 and 9. Item
        // 10 is used if present, otherwise item 22.
        LinearLayout.LayoutParams layoutParams;

        View theView = viewForId(10);
        if (theView != null) {
            // Margins are changed only for LinearLayout params. Any other params type leaves the
            // view as it is.
            if (!(theView.getLayoutParams() instanceof LinearLayout.LayoutParams)) {
                return;
            }
            layoutParams = (LinearLayout.LayoutParams) theView.getLayoutParams();
            // If 7 is visible, the wide margin is used: common_toolbar_commentinput_margin_right
            // in the mini vertical style, otherwise commentinput_right. If only 8 is visible, or 9
            // is visible without 7 or 8, right_2 is used. If none of the three is visible, the
            // margin is left unchanged.
            if (isItemVisible(7) || isItemVisible(8)) {
                if (isItemVisible(7) || isItemVisible(9)) {
                    if (miniVideoVerticalLandingStyle) {
                        layoutParams.rightMargin = getResources().getDimensionPixelSize(R.dimen.common_toolbar_commentinput_margin_right);
                    } else {
                        layoutParams.rightMargin = getResources().getDimensionPixelSize(R.dimen.common_toolbar_commentinput_right);
                    }
                } else if (isItemVisible(8)) {
                    // This branch is reached only when 8 is visible and both 7 and 9 are hidden.
                    layoutParams.rightMargin = getResources().getDimensionPixelSize(R.dimen.common_toolbar_commentinput_right_2);
                }
            } else if (isItemVisible(9)) {
                // This branch is reached when 7 and 8 are hidden but 9 is visible.
                layoutParams.rightMargin = getResources().getDimensionPixelSize(R.dimen.common_toolbar_commentinput_right_2);
                theView.setLayoutParams(layoutParams);
            }
            // Writing the params back makes the view request a new layout with the changed margin.
            theView.setLayoutParams(layoutParams);
            // Returning here means item 22 is never adjusted when item 10 exists.
            return;
        }

        // Item 22 follows the same margin rules as item 10.
        theView = viewForId(22);
        if (theView != null) {
            if (!(theView.getLayoutParams() instanceof LinearLayout.LayoutParams)) {
                return;
            }
            layoutParams = (LinearLayout.LayoutParams) theView.getLayoutParams();
            if (isItemVisible(7) || isItemVisible(8)) {
                if (isItemVisible(7) || isItemVisible(9)) {
                    if (miniVideoVerticalLandingStyle) {
                        layoutParams.rightMargin = getResources().getDimensionPixelSize(R.dimen.common_toolbar_commentinput_margin_right);
                    } else {
                        layoutParams.rightMargin = getResources().getDimensionPixelSize(R.dimen.common_toolbar_commentinput_right);
                    }
                } else if (isItemVisible(8)) {
                    layoutParams.rightMargin = getResources().getDimensionPixelSize(R.dimen.common_toolbar_commentinput_right_2);
                }
            } else if (isItemVisible(9)) {
                layoutParams.rightMargin = getResources().getDimensionPixelSize(R.dimen.common_toolbar_commentinput_right_2);
            }
            theView.setLayoutParams(layoutParams);
        }
    }

    /**
     * 隐藏、显示工具栏中的某个item
     * @param itemId
     * @param visible
     */
    public void setItemVisible(int itemId, boolean visible) {
        // A missing item is a no-op, and margins are not recomputed in that case.
        View view = viewForId(itemId);
        if (view == null) {
            return;
        }
        int visibility;
        // The inputs become INVISIBLE rather than GONE, so the space they hold in the row is kept.
        // Other items collapse.
        if (itemId == 10 || itemId == 22) {
            visibility = visible ? View.VISIBLE : View.INVISIBLE;
        } else {
            visibility = visible ? View.VISIBLE : View.GONE;
        }
        view.setVisibility(visibility);
        // Every visibility change reruns the margin rules, since they depend on items 7, 8 and 9.
        updateCommentMargins();
    }

    /**
     * Only VISIBLE counts. INVISIBLE, GONE and missing items all give false.
     */
    public boolean isItemVisible(int id) {
        View view = viewForId(id);
        return view != null && view.getVisibility() == View.VISIBLE;
    }

    /**
     * 普通主题样式设置完成后的回调
     */
    public void onNormalStyleApplied() {
    }

    /**
     * 夜间主题样式设置完成后的回调
     */
    public void onDarkStyleApplied() {
    }

    public final void updateStarState() {
        // The star state is read from the view's tag. A null or non-Boolean tag counts as
        // unchecked.
        View starView = viewForId(8);
        if (starView != null) {
            boolean isChecked = false;
            Object starCheckedTag = starView.getTag();
            if (starCheckedTag != null && starCheckedTag instanceof Boolean) {
                isChecked = ((Boolean) starCheckedTag).booleanValue();
            }
            setStarChecked(isChecked);
        }
    }

    /**
     * 初始化辅助功能ContentDescription
     */
    public final void setContentDescriptions() {
        // Each lookup is null-checked, so ids the bar does not hold are skipped.
        View theView = viewForId(1);
        if (theView != null) {
            theView.setContentDescription(getResources().getString(R.string.common_tool_item_back_text));
        }

        theView = viewForId(4);
        if (theView != null) {
            theView.setContentDescription(getResources().getString(R.string.common_tool_item_voice));
        }

        theView = viewForId(9);
        if (theView != null) {
            theView.setContentDescription(getResources().getString(R.string.common_tool_item_share_text));
        }

        theView = viewForId(2);
        if (theView != null) {
            theView.setContentDescription(getResources().getString(R.string.common_tool_item_home_text));
        }

        theView = viewForId(17);
        if (theView != null) {
            theView.setContentDescription(getResources().getString(R.string.common_tool_item_more_text));
        }

        theView = viewForId(8);
        if (theView != null) {
            theView.setContentDescription(getResources().getString(R.string.common_tool_item_star_text));
        }
        theView = viewForId(18);
        if (theView != null) {
            theView.setContentDescription(getResources().getString(R.string.common_tool_item_close_text));
        }
    }

    /**
     * Resets the background and every known item to its normal icon and colours, then calls the
     * hook, and finally reapplies the closed look when closeComment is set.
     */
    public final void applyNormalStyle() {
        // 设置背景
        setBackground(getResources().getDrawable(R.drawable.common_tool_bar_bg_normal));

        View backView = viewForId(1);
        if (backView instanceof RedTipImageView) {
            ((RedTipImageView) backView).setIcon(R.drawable.common_tool_bar_item_back_normal);
        }
        // 同步收藏按钮状态
        updateStarState();
        // 更多
        boolean backImageView = viewForId(17) instanceof ImageView;

        // 分享
        View shareView = viewForId(9);
        // Only ImageView share items get the arrow. Any other type is left alone.
        if (shareView instanceof ImageView) {
            ((ImageView) shareView).setImageDrawable(
                    getResources().getDrawable(R.drawable.common_tool_bar_item_share_arrow));
        }
        // 输入框
        View theView = viewForId(10);
        // The input gets the normal text colour, background and equal side padding. These undo the
        // close style's background and colour.
        if (theView instanceof TextView) {
            ((TextView) theView)
                    .setTextColor(getResources().getColor(R.color.common_tool_bar_comment_input_text_color));
            theView.setBackgroundDrawable(getResources().getDrawable(R.drawable.toolbar_item_comment_input_bg_normal));
            theView.setPadding((int) getResources().getDimension(R.dimen.common_toolbar_commentinput_padding), 0,
                    (int) getResources().getDimension(R.dimen.common_toolbar_commentinput_padding), 0);
        }

        // Item 22 is styled through its inner input view, found by resource id.
        theView = viewForId(22);
        if (theView != null) {
            theView = theView.findViewById(R.id.toolbar_comment_input_view);
            if (theView instanceof TextView) {
                ((TextView) theView)
                        .setTextColor(getResources().getColor(R.color.common_tool_bar_comment_input_text_color));
                theView.setBackgroundDrawable(getResources().getDrawable(R.drawable.toolbar_item_comment_input_bg_normal));
                theView.setPadding((int) getResources().getDimension(R.dimen.common_toolbar_commentinput_padding), 0,
                        (int) getResources().getDimension(R.dimen.common_toolbar_commentinput_padding), 0);
            }
        }

        // 表情
        View theEmoticon = viewForId(21);
        if (theEmoticon instanceof ImageView) {
            ((ImageView) theEmoticon)
                    .setImageDrawable(getResources().getDrawable(R.drawable.common_tool_bar_item_comment_emotion));
        }

        // 图片
        theEmoticon = viewForId(20);
        if (theEmoticon instanceof ImageView) {
            ((ImageView) theEmoticon)
                    .setImageDrawable(getResources().getDrawable(R.drawable.common_tool_bar_item_comment_image));
        }

        // 关闭按钮
        View closeView = viewForId(18);
        if (closeView instanceof ImageView) {
            ((ImageView) closeView)
                    .setImageDrawable(getResources().getDrawable(R.drawable.common_tool_bar_item_close_btn_normal));
        }

        // The hook runs after the built-in styling but before the closed look, so the closed look
        // overrides what a subclass changes on the comment views.
        onNormalStyleApplied();

        View theHintView = viewForId(14);
        // This call must stay last, so that the closed style wins over the colours set above.
        if (closeComment) {
            applyCloseCommentStyle();
            return;
        }
    }

    /**
     * Mirrors applyNormalStyle with photo icons and colours. It ends with disableComment instead
     * of applyCloseCommentStyle when the flag is set.
     */
    public final void applyDarkStyle() {
        // 设置背景
        setBackground(getResources().getDrawable(R.drawable.common_tool_bar_bg_photo));

        // 后退按钮
        View backView = viewForId(1);
        if (backView instanceof RedTipImageView) {
            ((RedTipImageView) backView).setIcon(R.drawable.common_tool_bar_item_back_normal_photos);
        }
        updateStarState();
        // 更多
        boolean backBoolean = viewForId(17) instanceof ImageView;

        // 分享
        View shareView = viewForId(9);
        if (shareView instanceof ImageView) {
            ((ImageView) shareView).setImageDrawable(
                    getResources().getDrawable(R.drawable.common_tool_bar_item_share_arrow_photos));
        }

        // 输入框
        View theView = viewForId(10);
        // Only a SelectorTextView is styled here, because the dark pass also calls setMode(true),
        // which is a SelectorTextView method.
        if (theView instanceof SelectorTextView) {
            ((SelectorTextView) theView)
                    .setTextColor(getResources().getColor(R.color.common_tool_bar_comment_input_text_color_photo));
            theView.setBackgroundDrawable(getResources().getDrawable(R.drawable.toolbar_item_comment_input_bg_dark));
            theView.setPadding((int) getResources().getDimension(R.dimen.common_toolbar_commentinput_padding), 0,
                    (int) getResources().getDimension(R.dimen.common_toolbar_commentinput_padding), 0);
            ((SelectorTextView) theView).setMode(true);
        }

        theView = viewForId(22);
        if (theView != null) {
            theView = theView.findViewById(R.id.toolbar_comment_input_view);
            if (theView instanceof SelectorTextView) {
                ((SelectorTextView) theView)
                        .setTextColor(getResources().getColor(R.color.common_tool_bar_comment_input_text_color_photo));
                theView.setBackgroundDrawable(getResources().getDrawable(R.drawable.toolbar_item_comment_input_bg_dark));
                theView.setPadding((int) getResources().getDimension(R.dimen.common_toolbar_commentinput_padding), 0,
                        (int) getResources().getDimension(R.dimen.common_toolbar_commentinput_padding), 0);
                ((SelectorTextView) theView).setMode(true);
            }
        }

        // The hook runs before disableComment, so the disabled look overrides changes the hook
        // makes to the comment views.
        onDarkStyleApplied();

        // disableComment sets the flag again and never calls applyTheme, so this does not recurse.
        if (closeComment) {
            disableComment();
            return;
        }
    }
}

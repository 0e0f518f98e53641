/*
 * Shows preview text capped at maxLines lines, with a comment view placed just after the end of
 * the last visible line. setText stores the text, skipping a repeat of the same non-empty text,
 * hands it to the TextView and registers a PayPreviewLayoutListener for the next layout pass.
 * layoutCommentView reads the TextView's Layout and either positions the comment view beside the
 * last line or, when it would not fit, ellipsizes the text and sets it again without replacing the
 * stored text.
 */
package com.baidu.searchbox.novel.reader.widget;

import android.content.Context;
import android.text.Layout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.baidu.searchbox.novel.hudong.comment.widget.NovelPayPreviewCommentView;
import com.lanmelor.AppContext;
import com.lanmelor.PayPreviewLayoutListener;
import com.lanmelor.CommentTextSource;
import com.lanmelor.CommentData;
import com.lanmelor.ScreenUtils;

public class NovelPayPreviewTextView extends FrameLayout {
    public TextView textView;
    public NovelPayPreviewCommentView commentView;
    public FrameLayout.LayoutParams commentLayoutParams;
    /**
     * Applied to the TextView once in initView; layoutCommentView also uses it to cap the line
     * count it measures.
     */
    public int maxLines = 7;
    public int commentMarginLeft;
    public int commentMarginRight;
    public CharSequence text;

    public NovelPayPreviewTextView(Context context) {
        super(context);
        initView();
    }

    public NovelPayPreviewTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public NovelPayPreviewTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public final void initView(){
        AppContext.getAppContext();
        commentMarginLeft = ScreenUtils.dpToPx(14.0f);
        AppContext.getAppContext();
        commentMarginRight = ScreenUtils.dpToPx(14.0f);
        textView = new TextView(getContext());
        textView.setLineSpacing(1, 1.2f);
        textView.setIncludeFontPadding(false);
        textView.setMaxLines(maxLines);
        commentView = new NovelPayPreviewCommentView(AppContext.getAppContext());
        commentLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        commentView.setLayoutParams(commentLayoutParams);
        // INVISIBLE rather than GONE keeps the comment view in layout, so getWidth and getHeight
        // return its measured size for layoutCommentView while it stays hidden.
        commentView.setVisibility(INVISIBLE);

        addView(textView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(commentView);
    }

    /**
     * Places the comment view right after the last visible line, or ellipsizes the text
     * so that the comment view fits when the line is too long.
     */
    public static void layoutCommentView(NovelPayPreviewTextView view, CharSequence charSequence) {
        View comment = view.commentView;
        int commentWidth;
        int commentHeight;
        if (comment != null) {
            commentWidth = comment.getWidth();
            commentHeight = view.commentView.getHeight();
        } else {
            commentWidth = 0;
            commentHeight = 0;
        }
        Layout layout = view.textView.getLayout();
        if (layout != null) {
            int lineCount = layout.getLineCount();
            int maxLines = view.maxLines;
            // For example, a 9-line layout with maxLines 7 gives lineCount 7 and lastLine 6.
            if (lineCount >= maxLines) {
                lineCount = maxLines;
            }
            int lastLine = lineCount - 1;
            float lastLineWidth = layout.getLineWidth(lastLine);
            view.textView.setMaxLines(lineCount);
            view.textView.getTextSize();
            layout.getLineEnd(lastLine);
            // True when the comment does not fit after the last line: with 1000 px of content
            // width, an 800 px last line, a 180 px comment and a 42 px margin, 1022 > 1000, so the
            // text is shortened instead.
            if (commentWidth + lastLineWidth + view.commentMarginLeft
                    - (view.getWidth() - view.getPaddingRight() - view.getPaddingLeft()) > 0.0F) {
                TextPaint paint = view.textView.getPaint();
                int totalWidth = 0;
                // The ellipsize budget is the summed width of the visible lines minus the comment
                // width and both margins, e.g. 7 lines of 1000 px give 7000 - (180 + 42) - 42 =
                // 6736 px.
                for (int i = 0; i < lineCount && i < layout.getLineCount(); i++) {
                    totalWidth = (int) (layout.getLineWidth(i) + totalWidth);
                }
                // Passing true keeps this.text as the full original text, so a later setText with
                // that text is still recognised as unchanged.
                view.setTextInternal(TextUtils.ellipsize(charSequence, paint,
                        totalWidth - (commentWidth + view.commentMarginLeft) - view.commentMarginRight,
                        TextUtils.TruncateAt.END), true);
            } else {
                int lineHeight = layout.getLineBottom(lastLine) - layout.getLineTop(lastLine);
                FrameLayout.LayoutParams params = view.commentLayoutParams;
                params.leftMargin = (int) lastLineWidth + view.commentMarginLeft;
                // Centres the comment on the last line: a line spanning 300 to 360 px with a 40 px
                // comment gives 360 - 30 - 20 = 310.
                params.topMargin = layout.getLineBottom(lastLine) - lineHeight / 2 - commentHeight / 2;
                View commentToShow = view.commentView;
                if (commentToShow != null) {
                    commentToShow.setLayoutParams(view.commentLayoutParams);
                    view.commentView.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    public final void setTextInternal(CharSequence charSequence, boolean forceAdView){
        if (!forceAdView){
            // An empty stored text never short-circuits, so the first call, and any call after
            // empty text, always sets the view.
            if (!TextUtils.isEmpty(this.text) && this.text.equals(charSequence)){
                return;
            }
            this.text = charSequence;
        }

        textView.setText(charSequence);
        textView.getViewTreeObserver().addOnGlobalLayoutListener(new PayPreviewLayoutListener(this, charSequence));
    }

    public void bindComment(String source, CommentData data){
        if (commentView != null) {
            commentView.onDragPosition(data, new CommentTextSource(source));
        }
    }

    public void setText(CharSequence text){
        setTextInternal(text, false);
    }

    public void setTextColor(int color){
        if (textView != null){
            textView.setTextColor(color);
        }
    }

    public void setTextSize(int unit, float size){
        if (textView != null){
            textView.setTextSize(unit, size);
        }
    }
}

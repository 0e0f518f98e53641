/*
 * Renders up to three text parts, prefix, content and suffix, as one TextView text, each with its
 * own color, background, pixel size, typeface style, strikethrough and underline. The constructor
 * reads all 21 part attributes, falling back to the view's current text color and size,
 * transparent backgrounds, normal style and no decoration. updateUI rebuilds the whole spanned
 * text from these fields and calls setText, and every setter stores one field and calls it again,
 * so each change redraws all three parts. Empty or null parts are skipped, and the parts are
 * joined with no separator.
 */
package com.hz.wzsdk.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import com.hz.wzsdk.common.R;
import com.lanmelor.LintSuppress;

@LintSuppress("AppCompatCustomView")
public class MultipleTextView extends TextView {

    /**
     * 第一部分文本
     */
    private String prefixText;
    /**
     * 第二部分文本
     */
    private String contentText;
    /**
     * 第三部分文本
     */
    private String suffixText;
    /**
     * 第一部分字体颜色
     */
    private int prefixTextColor;
    /**
     * 第二部分字体颜色
     */
    private int contentTextColor;
    /**
     * 第三部分字体颜色
     */
    private int suffixTextColor;
    /**
     * 第一部分背景色
     */
    private int prefixBgColor;
    /**
     * 第二部分背景色
     */
    private int contentBgColor;
    /**
     * 第三部分背景色
     */
    private int suffixBgColor;
    /**
     * 第一部分字体大小
     */
    private float prefixTextSize;
    /**
     * 第二部分字体大小
     */
    private float contentTextSize;
    /**
     * 第三部分字体大小
     */
    private float suffixTextSize;
    /**
     * 第一部分字体样式
     */
    private int prefixTextStyle;
    /**
     * 第二部分字体样式
     */
    private int contentTextStyle;
    /**
     * 第三部分字体样式
     */
    private int suffixTextStyle;
    /**
     * 第一部分删除线
     */
    private boolean prefixTextStrikethrough;
    /**
     * 第二部分删除线
     */
    private boolean contentTextStrikethrough;
    /**
     * 第三部分删除线
     */
    private boolean suffixTextStrikethrough;
    /**
     * 第一部分下划线
     */
    private boolean prefixTextUnderline;
    /**
     * 第二部分下划线
     */
    private boolean contentTextUnderline;
    /**
     * 第三部分下划线
     */
    private boolean suffixTextUnderline;

    /**
     * 字符串显示类
     */
    private SpannableStringBuilder builder;

    /**
     * 颜色处理
     */
    private ForegroundColorSpan colorSpan;

    public MultipleTextView(Context context) {
        this(context, null);
    }

    public MultipleTextView(Context context, AttributeSet attrs) {
        // Passing the framework textViewStyle attribute lets the theme's TextView style supply
        // defaults, as the base TextView constructors do.
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public MultipleTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        // super runs first, so getCurrentTextColor and getTextSize below already reflect
        // android:textColor and android:textSize from XML or style; they serve as the per-part
        // defaults.
        super(context, attrs, defStyleAttr);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.MultipleTextView);
        prefixText = ta.getString(R.styleable.MultipleTextView_prefixText);
        contentText = ta.getString(R.styleable.MultipleTextView_contentText);
        suffixText = ta.getString(R.styleable.MultipleTextView_suffixText);
        prefixTextColor = ta.getColor(R.styleable.MultipleTextView_prefixTextColor, getCurrentTextColor());
        contentTextColor = ta.getColor(R.styleable.MultipleTextView_contentTextColor, getCurrentTextColor());
        suffixTextColor = ta.getColor(R.styleable.MultipleTextView_suffixTextColor, getCurrentTextColor());
        prefixBgColor = ta.getColor(R.styleable.MultipleTextView_prefixBgColor, Color.TRANSPARENT);
        contentBgColor = ta.getColor(R.styleable.MultipleTextView_contentBgColor, Color.TRANSPARENT);
        suffixBgColor = ta.getColor(R.styleable.MultipleTextView_suffixBgColor, Color.TRANSPARENT);
        // getDimension returns pixels with units converted, for example 14sp at a font scale of
        // 2.0 gives 28.0.
        prefixTextSize = ta.getDimension(R.styleable.MultipleTextView_prefixTextSize, getTextSize());
        contentTextSize = ta.getDimension(R.styleable.MultipleTextView_contentTextSize, getTextSize());
        suffixTextSize = ta.getDimension(R.styleable.MultipleTextView_suffixTextSize, getTextSize());
        // Style values are Typeface constants: 0 normal, 1 bold, 2 italic, 3 bold italic.
        prefixTextStyle = ta.getInt(R.styleable.MultipleTextView_prefixTextStyle, Typeface.NORMAL);
        contentTextStyle = ta.getInt(R.styleable.MultipleTextView_contentTextStyle, Typeface.NORMAL);
        suffixTextStyle = ta.getInt(R.styleable.MultipleTextView_suffixTextStyle, Typeface.NORMAL);
        prefixTextStrikethrough = ta.getBoolean(R.styleable.MultipleTextView_prefixTextStrikethrough, false);
        contentTextStrikethrough = ta.getBoolean(R.styleable.MultipleTextView_contentTextStrikethrough, false);
        suffixTextStrikethrough = ta.getBoolean(R.styleable.MultipleTextView_suffixTextStrikethrough, false);
        prefixTextUnderline = ta.getBoolean(R.styleable.MultipleTextView_prefixTextUnderline, false);
        contentTextUnderline = ta.getBoolean(R.styleable.MultipleTextView_contentTextUnderline, false);
        suffixTextUnderline = ta.getBoolean(R.styleable.MultipleTextView_suffixTextUnderline, false);
        ta.recycle();
        // Builds the text at once so parts configured in XML show without any setter call.
        updateUI();
    }

    /**
     * Makes a fresh builder on each call; spans are set on a separate SpannableString per part and
     * carried over on append, so they shift with the part's offset in the joined text. For example
     * prefix "A", content "BC" and suffix "D" give "ABCD" with the content spans covering 1 to 3.
     */
    private void updateUI() {
        builder = new SpannableStringBuilder();
        // TextUtils.isEmpty covers both null and "", so an unset part adds nothing and takes no
        // space.
        if (!TextUtils.isEmpty(prefixText)) {
            SpannableString prefixSpan = new SpannableString(prefixText);
            // colorSpan is overwritten for each part and ends up holding the last appended part's
            // span; every part still gets its own instance.
            colorSpan = new ForegroundColorSpan(prefixTextColor);
            // INCLUSIVE_INCLUSIVE lets text inserted at either edge of the part take this color,
            // while the other spans use EXCLUSIVE_EXCLUSIVE and do not grow.
            prefixSpan.setSpan(colorSpan, 0,
                    prefixText.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            // With the default transparent color this background span shows nothing.
            prefixSpan.setSpan(new BackgroundColorSpan(prefixBgColor), 0,
                    prefixText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // AbsoluteSizeSpan with a single int treats it as pixels; the float is truncated, so
            // 28.7 becomes 28.
            prefixSpan.setSpan(new AbsoluteSizeSpan((int) prefixTextSize), 0,
                    prefixText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            prefixSpan.setSpan(new StyleSpan(prefixTextStyle), 0,
                    prefixText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // When the flag is off the span runs from 0 to 0 and so marks no character; only a
            // true flag spans the whole part.
            prefixSpan.setSpan(new StrikethroughSpan(), 0,
                    prefixTextStrikethrough ? prefixText.length() : 0,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            prefixSpan.setSpan(new UnderlineSpan(), 0,
                    prefixTextUnderline ? prefixText.length() : 0,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // append copies the part text and its spans onto the end of the builder.
            builder.append(prefixSpan);
        }

        // The same steps as the prefix, using the content fields; a change to one of the three
        // blocks has to be mirrored in the other two.
        if (!TextUtils.isEmpty(contentText)) {
            SpannableString contentSpan = new SpannableString(contentText);
            colorSpan = new ForegroundColorSpan(contentTextColor);
            contentSpan.setSpan(colorSpan, 0,
                    contentText.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            contentSpan.setSpan(new BackgroundColorSpan(contentBgColor), 0,
                    contentText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            contentSpan.setSpan(new AbsoluteSizeSpan((int) contentTextSize), 0,
                    contentText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            contentSpan.setSpan(new StyleSpan(contentTextStyle), 0, contentText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            contentSpan.setSpan(new StrikethroughSpan(), 0,
                    contentTextStrikethrough ? contentText.length() : 0,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            contentSpan.setSpan(new UnderlineSpan(), 0,
                    contentTextUnderline ? contentText.length() : 0,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(contentSpan);
        }

        // The same steps again for the suffix, which is appended last.
        if (!TextUtils.isEmpty(suffixText)) {
            SpannableString suffixSpan = new SpannableString(suffixText);
            colorSpan = new ForegroundColorSpan(suffixTextColor);
            suffixSpan.setSpan(colorSpan, 0,
                    suffixText.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            suffixSpan.setSpan(new BackgroundColorSpan(suffixBgColor), 0,
                    suffixText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            suffixSpan.setSpan(new AbsoluteSizeSpan((int) suffixTextSize), 0,
                    suffixText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            suffixSpan.setSpan(new StyleSpan(suffixTextStyle), 0,
                    suffixText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            suffixSpan.setSpan(new StrikethroughSpan(), 0,
                    suffixTextStrikethrough ? suffixText.length() : 0,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            suffixSpan.setSpan(new UnderlineSpan(), 0,
                    suffixTextUnderline ? suffixText.length() : 0,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(suffixSpan);
        }
        setText(builder);
        // Clearing after setText leaves the shown text intact because TextView keeps its own copy
        // of spanned input; the next updateUI allocates a new builder anyway.
        builder.clear();
    }

    public String getPrefixText() {
        return prefixText;
    }

    /**
     * Each setter rebuilds all three parts, so setting n properties in a row runs updateUI n
     * times.
     */
    public void setPrefixText(String prefixText) {
        this.prefixText = prefixText;
        updateUI();
    }

    public String getContentText() {
        return contentText;
    }

    public void setContentText(String contentText) {
        this.contentText = contentText;
        updateUI();
    }

    public String getSuffixText() {
        return suffixText;
    }

    public void setSuffixText(String suffixText) {
        this.suffixText = suffixText;
        updateUI();
    }

    public void setPrefixTextColor(int prefixTextColor) {
        this.prefixTextColor = prefixTextColor;
        updateUI();
    }

    public void setContentTextColor(int contentTextColor) {
        this.contentTextColor = contentTextColor;
        updateUI();
    }

    public void setSuffixTextColor(int suffixTextColor) {
        this.suffixTextColor = suffixTextColor;
        updateUI();
    }

    public void setPrefixBgColor(int prefixBgColor) {
        this.prefixBgColor = prefixBgColor;
        updateUI();
    }

    public void setContentBgColor(int contentBgColor) {
        this.contentBgColor = contentBgColor;
        updateUI();
    }

    public void setSuffixBgColor(int suffixBgColor) {
        this.suffixBgColor = suffixBgColor;
        updateUI();
    }

    /**
     * Size setters take whole pixels, not sp; the value is stored as a float and truncated again
     * in updateUI.
     */
    public void setPrefixTextSize(int prefixTextSize) {
        this.prefixTextSize = prefixTextSize;
        updateUI();
    }

    public void setContentTextSize(int contentTextSize) {
        this.contentTextSize = contentTextSize;
        updateUI();
    }

    public void setSuffixTextSize(int suffixTextSize) {
        this.suffixTextSize = suffixTextSize;
        updateUI();
    }

    /**
     * Expects a Typeface style constant, the same values as the XML attribute.
     */
    public void setPrefixTextStyle(int prefixTextStyle) {
        this.prefixTextStyle = prefixTextStyle;
        updateUI();
    }

    public void setContentTextStyle(int contentTextStyle) {
        this.contentTextStyle = contentTextStyle;
        updateUI();
    }

    public void setSuffixTextStyle(int suffixTextStyle) {
        this.suffixTextStyle = suffixTextStyle;
        updateUI();
    }

    /**
     * Takes effect through the span end in updateUI; false leaves a zero-length span.
     */
    public void setPrefixTextStrikethrough(boolean prefixTextStrikethrough) {
        this.prefixTextStrikethrough = prefixTextStrikethrough;
        updateUI();
    }

    public void setContentTextStrikethrough(boolean contentTextStrikethrough) {
        this.contentTextStrikethrough = contentTextStrikethrough;
        updateUI();
    }

    public void setSuffixTextStrikethrough(boolean suffixTextStrikethrough) {
        this.suffixTextStrikethrough = suffixTextStrikethrough;
        updateUI();
    }

    public void setPrefixTextUnderline(boolean prefixTextUnderline) {
        this.prefixTextUnderline = prefixTextUnderline;
        updateUI();
    }

    public void setContentTextUnderline(boolean contentTextUnderline) {
        this.contentTextUnderline = contentTextUnderline;
        updateUI();
    }

    public void setSuffixTextUnderline(boolean suffixTextUnderline) {
        this.suffixTextUnderline = suffixTextUnderline;
        updateUI();
    }
}

/*
 * Renders a text layer with real Android views: a container LinearLayout holds one inner
 * horizontal LinearLayout, which holds one TextView per span of the TextDocument in clearCache.
 * The constructor builds that tree and lays it out at the document size times
 * CanvasUtils.getScale(). Each drawLayer then calls rebuildTextViews to rebind text, colors and
 * alpha, lays the tree out again and draws the container through the parent matrix. Span text
 * comes from computeTextSegments, which prefers a string given to setText and otherwise asks the
 * drawable's TextProvider. When the document has no spans, container stays null and drawing falls
 * back to the base class.
 */
package com.bytedance.adsdk.lottie.layer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanmelor.CanvasUtils;
import com.lanmelor.ContentLayer;
import com.lanmelor.LottieDrawable2;
import com.lanmelor.TextDocument;
import com.lanmelor.TextProvider;

import java.util.ArrayList;
import java.util.List;

public class TextLayer extends ContentLayer {

    /**
     * Reused by every computeTextSegments call, which clears it and returns this same list, so a
     * list it returned changes on the next call.
     */
    public final List<String> textSegments = new ArrayList<>();
    /**
     * Holds the inner layout's TextViews between detaching and reattaching them in
     * rebuildTextViews.
     */
    public final List<TextView> textViews = new ArrayList<>();
    public final LinearLayout.LayoutParams textLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

    /**
     * Stays null when there is no document or no span; setJustification and rebuildTextViews
     * dereference it, so they need it set.
     */
    public LinearLayout container;
    public String text;

    public TextLayer(LottieDrawable2 lottieDrawable, LayerModel layerModel, Context context) {
        super(lottieDrawable, layerModel);
        TextDocument textDocument = this.clearCache;
        if (textDocument != null) {
            List<TextDocument.Span> spans;
            spans = textDocument.getSpans();
            if (spans != null && spans.size() > 0) {
                container = new LinearLayout(context);
                container.setOrientation(LinearLayout.HORIZONTAL);
                // Justification comes from the first span only and applies to the whole container.
                setJustification(spans.get(0).justification);

                /**
                 * container ---  0 N{ TextSpan }
                 *
                 * add
                 *
                 *   container ---  0 vertical ---  0 N { TextSpan }
                 *
                 * */

                LinearLayout containerVertical = new LinearLayout(context);
                containerVertical.setOrientation(LinearLayout.HORIZONTAL);
                // Bottom gravity lines the span views up along their bottom edges.
                containerVertical.setGravity(Gravity.BOTTOM);
                container.addView(containerVertical);

                List<String> textSegments = computeTextSegments();
                for (int i = 0; i < spans.size(); i++) {
                    TextDocument.Span span = spans.get(i);
                    TextView text = new TextView(context);
                    // A span with no matching segment, including when computeTextSegments returns
                    // null, gets empty text.
                    bindTextView(text, span, textSegments != null && i < textSegments.size() ? textSegments.get(i) : "");
                    if (span.spacing != 0) {
                        LinearLayout.LayoutParams spanParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        // Spacing is scaled and then truncated, so a spacing of 4 at scale 2.5
                        // gives a bottom margin of 10 pixels.
                        spanParams.bottomMargin = (int) (span.spacing * CanvasUtils.getScale());
                        containerVertical.addView(text, spanParams);
                    } else {
                        containerVertical.addView(text);
                    }
                }

                float scale = CanvasUtils.getScale();
                layoutAndMeasure(container, (int) (this.clearCache.getWidth() * scale), (int) (this.clearCache.getHeight() * scale));
            }
        }
    }

    private List<String> computeTextSegments() {
        TextDocument textDocument = this.clearCache;
        // Null means no segments could be made, and callers then give every span empty text.
        if (textDocument == null || this.refreshItemView == null) {
            return null;
        }
        TextProvider textProvider = this.refreshItemView.getTextProvider();
        if (textProvider == null) {
            return null;
        }
        String sourceText = textDocument.getText();
        if (TextUtils.isEmpty(sourceText) && TextUtils.isEmpty(this.text)) {
            return null;
        }
        List<TextDocument.Span> spans = textDocument.getSpans();
        if (spans == null) {
            return null;
        }
        // Text set through setText wins; the provider maps the document's own text only when no
        // override is set, yet a provider must exist either way.
        String text = this.text;
        if (TextUtils.isEmpty(text)) {
            text = textProvider.getText(sourceText);
        }
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        int length = text.length();
        textSegments.clear();
        for (int i = 0; i < spans.size(); i++) {
            TextDocument.Span span = spans.get(i);
            // Start and length may be negative, counting back from the end of the text and clamped
            // at zero: for "HelloWorld" (length 10), start -3 becomes 7 and length -8 becomes 2,
            // giving "rl".
            int start = span.start;
            int end = span.length;
            if (start < 0) {
                start = Math.max(start + length, 0);
            }
            if (end < 0) {
                end = Math.max(end + length, 0);
            }
            // A span that reaches past the end yields an empty segment rather than a partial one,
            // so start 8 with length 5 on 10 characters gives "".
            if (start + end > length) {
                textSegments.add("");
            } else {
                // A single span with start and length both zero stands for the whole text.
                if (spans.size() == 1 && start == 0 && end == 0) {
                    end = length;
                }
                textSegments.add(text.substring(start, start + end));
            }
        }
        return textSegments;
    }

    /**
     * 1. call layout
     * 2. call measure
     * 3. call layout again
     */
    private static void layoutAndMeasure(final View view, int width, int height) {
        // first
        view.layout(0, 0, width, height);

        // second
        int widthSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
        // EXACTLY specs force the measured size to the requested width and height; the second
        // layout then places the children at their measured sizes.
        int heightSpec = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY);
        view.measure(widthSpec, heightSpec);

        // third
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
    }

    /**
     * Matching is exact and case-sensitive: only "left" and "right" change alignment, and any
     * other value, empty or null centers the content.
     */
    public final void setJustification(String str) {
        if (TextUtils.isEmpty(str)) {
            container.setGravity(Gravity.CENTER);
            return;
        }

        switch (str) {
            case "left":
                container.setGravity(Gravity.LEFT);
                break;
            case "right":
                container.setGravity(Gravity.RIGHT);
                break;
            default:
                container.setGravity(Gravity.CENTER);
                break;
        }
    }

    /**
     * Reuses the TextViews made in the constructor: it detaches the inner layout, rebinds each
     * view with fresh segments, reattaches them in span order and lays the tree out again.
     */
    public final void rebuildTextViews(float alpha) {
        /**
         * 恢复原来 container 的方向
         */
        TextDocument textDocument = clearCache;
        if (textDocument == null) {
            return;
        }
        List<TextDocument.Span> spans = textDocument.getSpans();
        if (spans == null || spans.size() <= 0) {
            return;
        }


        container.setOrientation(LinearLayout.HORIZONTAL);

        // Each rebuild reapplies the first span's justification.
        setJustification(spans.get(0).justification);

        /**
         *
         * container ---  0 vertical ---  0 N { TextSpan }
         * 获取 vertical
         *
         */
        if (container.getChildCount() <= 0) {
            return;
        }
        LinearLayout containerVertical = (LinearLayout) (container.getChildAt(0));
        containerVertical.setOrientation(LinearLayout.HORIZONTAL);
        containerVertical.setGravity(Gravity.BOTTOM);
        container.removeAllViews();

        /**
         * 更新数据源
         */
        if (containerVertical.getChildCount() != spans.size()) {
            // The rebind needs exactly one existing TextView per span, as the constructor made;
            // any other count stops here.
            return;
        }


        List<String> textSegments = computeTextSegments();
        // Refilled from the current children so the views survive the removeAllViews below.
        textViews.clear();
        for (int i = 0; i < spans.size(); i++) {
            TextDocument.Span span = spans.get(i);
            TextView text = (TextView) containerVertical.getChildAt(i);
            textViews.add(text);
            bindTextView(text, span, textSegments != null && i < textSegments.size() ? textSegments.get(i) : "");
        }
        containerVertical.removeAllViews();

        /**
         *
         *恢复到
         *
         * 贴上去
         * container ---  0 vertical ---  0 N { TextSpan }
         *
         */
        for (int i = 0; i < spans.size(); i++) {
            TextDocument.Span span = spans.get(i);

            TextView theTextSpan = textViews.get(i);
            // Each TextView is reset to full opacity, leaving alpha to the two layouts.
            theTextSpan.setAlpha(1f);
            containerVertical.setAlpha(alpha);

            // Margins are recomputed exactly as in the constructor, so spacing stays the same
            // across draws.
            if (span.spacing != 0) {
                LinearLayout.LayoutParams spanParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                spanParams.bottomMargin = (int) (span.spacing * CanvasUtils.getScale());
                containerVertical.addView(theTextSpan, spanParams);
            } else {
                containerVertical.addView(theTextSpan);
            }
        }


        container.setAlpha(alpha);
        container.addView(containerVertical);

        float scale = CanvasUtils.getScale();

        layoutAndMeasure(container, (int) (this.clearCache.getWidth() * scale), (int) (this.clearCache.getHeight() * scale));
    }

    @Override
    public void drawLayer(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
        if (container != null) {
            canvas.save();
            // Concatenating the parent matrix maps the views' pixel coordinates through the layer
            // transform before the container draws.
            canvas.concat(parentMatrix);
            setParentAlpha(parentAlpha);

            // The tree is rebound on every draw, so a new value passed to setText shows on the
            // next frame.
            rebuildTextViews(getAlpha());

            container.draw(canvas);
            canvas.restore();
        } else {
            super.drawLayer(canvas, parentMatrix, parentAlpha);
        }
    }

    public final void bindTextView(TextView textView, TextDocument.Span span, String curText) {
        if (!TextUtils.isEmpty(curText)) {
            textView.setText(curText);
        } else {
            textView.setText("");
        }
        // Colors are set only when given, so a reused TextView keeps its earlier color;
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
        if (!TextUtils.isEmpty(span.textColor)) {
            textView.setTextColor(Color.parseColor(span.textColor));
        }
        if (!TextUtils.isEmpty(span.backgroundColor)) {
            textView.setBackgroundColor(Color.parseColor(span.backgroundColor));
        }
        textView.setGravity(Gravity.CENTER);
        // TextView.setTextSize(float) reads the size in scaled pixels.
        textView.setTextSize(span.fontSize);
    }

    /**
     * Takes effect at the next rebuildTextViews, that is the next draw; the constructor runs
     * before any call, so it always uses the provider's text.
     */
    public void setText(String text) {
        this.text = text;
    }

}

/*
 * Slider renderer that draws a rounded track, evenly spaced vertical tick lines with labels above
 * them, and a rounded thumb showing the selected label. Sizes and the thumb text color are read
 * from application resources when an instance is created. Tick spacing is the padded width minus
 * one lineMargin on each side, split into tickCount - 1 gaps. drawTicks, getStepWidth, getStartX
 * and snapToTick all use this same lineMargin. The drawing methods reapply their paint settings on
 * each call.
 */
package com.lanmelor;

import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;

public final class FontSizeSlider extends BaseSlider {
    /**
     * getDimensionPixelSize returns whole pixels, so each of these float fields holds an integral
     * value.
     */
    public float barCorner = AppContextHolder.getApplication().getResources().getDimensionPixelSize(com.example.novelaarmerge.R.dimen.font_setting_default_bar_bg_corner);
    public float lineHeight = AppContextHolder.getApplication().getResources().getDimensionPixelSize(com.example.novelaarmerge.R.dimen.font_setting_default_bar_line_height);
    public float lineWidth = AppContextHolder.getApplication().getResources().getDimensionPixelSize(com.example.novelaarmerge.R.dimen.font_setting_default_bar_line_width);
    public float lineMargin = AppContextHolder.getApplication().getResources().getDimensionPixelSize(com.example.novelaarmerge.R.dimen.font_setting_default_bar_line_margin);
    public float thumbWidth = AppContextHolder.getApplication().getResources().getDimensionPixelSize(com.example.novelaarmerge.R.dimen.font_setting_default_thumb_width);
    public float thumbHeight = AppContextHolder.getApplication().getResources().getDimensionPixelSize(com.example.novelaarmerge.R.dimen.font_setting_default_thumb_height);
    public float thumbCorner = AppContextHolder.getApplication().getResources().getDimensionPixelSize(com.example.novelaarmerge.R.dimen.font_setting_default_thumb_corner);

    public int thumbTextColor = AppContextHolder.getApplication().getResources().getColor(com.example.novelaarmerge.R.color.GC1);
    /**
     * Text size in pixels, cast to float when it is applied to the thumb paint.
     */
    public double thumbTextSize = 36.5;

    public Paint linePaint = new Paint();
    public Paint thumbTextPaint = new Paint();

    @Override
    public int getMarkCount(){
        // Reports zero marks. drawTicks loops over tickCount, not over its markCount argument.
        return 0;
    }

    @Override
    public void drawTicks(int markCount,Canvas canvas){
        linePaint.setColor(lineColor);
        linePaint.setStrokeWidth(lineWidth);
        linePaint.setAntiAlias(true);
        tickTextPaint.setColor(tickTextColor);
        tickTextPaint.setTextSize(tickTextSize);
        tickTextPaint.setAntiAlias(true);
        // Tick x runs from getStartX to getStartX plus the padded width minus 2 * lineMargin.
        // Example: width 600 with no padding, lineMargin 20 and 5 ticks gives 140-pixel gaps, so
        // ticks fall at 20, 160, 300, 440 and 580.
        for(byte b=0; b<tickCount; b++){
            float x = getStartX() + b * ((getTrackWidth() - lineMargin * 2) / (tickCount-1));
            // Each tick is a vertical line lineHeight tall, centered on getCenterY.
            float y = getCenterY() - lineHeight/2;
            canvas.drawLine(x,y,x,getCenterY() + lineHeight/2, linePaint);
            // Only ticks that have a label get text; any ticks beyond the labels array stay
            // unlabeled.
            if(labels.length != 0 && b < labels.length){
                String label = labels[b];
                Paint.FontMetrics fm = tickTextPaint.getFontMetrics();
                float labelWidth = tickTextPaint.measureText(label);
                float labelX = x - labelWidth/2;
                // Subtracting the ascent, which is negative, puts the top of the label at the top
                // padding.
                float labelY = view.getPaddingTop() - fm.ascent;
                canvas.drawText(label,labelX,labelY,tickTextPaint);
            }
        }

    }

    @Override
    public float getStepWidth(){return (view.getWidth() - view.getPaddingLeft() - view.getPaddingRight() - lineMargin*2)/(tickCount - 1);}

    @Override
    public float getThumbHalfWidth(){return thumbWidth/2;}

    @Override
    public void applyAttributes(TypedArray a){}

    @Override
    public float getThumbHalfHeight(){return thumbHeight/2;}

    @Override
    public void drawThumb(float scrubberX ,float scrubberY ,boolean isPressed , Canvas canvas){
        // The thumb rectangle is centered on the scrubber point, using the configured thumb width
        // and height.
        RectF thumbRect = new RectF(scrubberX - thumbWidth/2
                ,scrubberY - thumbHeight/2
                ,scrubberX + thumbWidth/2
                ,scrubberY + thumbHeight/2);
        thumbPaint.setColor(thumbColor);
        thumbPaint.setAntiAlias(true);
        thumbPressedPaint.setColor(thumbPressedColor);
        thumbPressedPaint.setAntiAlias(true);
        thumbTextPaint.setColor(thumbTextColor);
        thumbTextPaint.setTypeface(Typeface.DEFAULT_BOLD);
        thumbTextPaint.setTextSize((float)thumbTextSize);
        thumbTextPaint.setAntiAlias(true);
        if(shadowEnabled){
            // Shadow layers on paints need software rendering, so the layer type is set before the
            // shadows. Both calls set the same view's layer, and the second call's paint replaces
            // the first's.
            view.setLayerType(View.LAYER_TYPE_SOFTWARE,thumbPaint);
            view.setLayerType(View.LAYER_TYPE_SOFTWARE,thumbPressedPaint);
            thumbPaint.setShadowLayer(3.33F,0,0.67F,shadowColor);
            thumbPressedPaint.setShadowLayer(3.33F,0,0.67F,shadowColor);
        }
        if(isPressed){
            canvas.drawRoundRect(thumbRect,thumbCorner,thumbCorner,thumbPressedPaint);
        }else{
            canvas.drawRoundRect(thumbRect,thumbCorner,thumbCorner,thumbPaint);
        }
        // The selected label is centered in the thumb: x moves left by half the measured width,
        // and y moves by half of ascent plus descent so the glyphs sit on the thumb's vertical
        // center.
        if(labels.length != 0 && selectedIndex < labels.length){
            String label = labels[selectedIndex];
            Paint.FontMetrics fm = thumbTextPaint.getFontMetrics();
            float labelWidth = thumbTextPaint.measureText(label);
            float labelX = scrubberX - labelWidth/2;
            float labelY = scrubberY - (fm.ascent + fm.descent)/2;
            canvas.drawText(label,labelX,labelY,thumbTextPaint);
        }
    }

    @Override
    public int getDefaultIndex(){
        return 0;
    }

    @Override
    public void onRestoreState(Bundle savedState){
        super.onRestoreState(savedState);
        // Restores a saved thumb text color and keeps the current color when the key is absent.
        thumbTextColor = savedState.getInt("thumb_text_color", thumbTextColor);
    }

    public float getTrackWidth(){
        return view.getWidth() - view.getPaddingLeft() - view.getPaddingRight();
    }

    @Override
    public float getStartX(){
        return view.getPaddingLeft() + lineMargin;}

    @Override
    public float getCenterY(){
        // The track center is half a trackHeight above the bottom padding, so the track's lower
        // edge meets the bottom content edge.
        return view.getHeight() - view.getPaddingBottom() -  trackHeight/2;
    }

    @Override
    public void drawTrack(Canvas canvas){
        // The track spans the full padded width, starting lineMargin before the first tick, so it
        // reaches lineMargin past each end tick.
        RectF trackRect = new RectF(getStartX() - lineMargin
                ,getCenterY() - trackHeight/2
                ,getStartX() - lineMargin + (view.getWidth() - view.getPaddingLeft() - view.getPaddingRight())
                ,getCenterY() + trackHeight/2);
        trackPaint.setColor(trackColor);
        trackPaint.setAntiAlias(true);
        canvas.drawRoundRect(trackRect,barCorner,barCorner,trackPaint);
    }

    @Override
    public float snapToTick(float x ,float start ,float end){
        // x inside the tick range passes through unchanged. x within lineMargin outside either end
        // clamps to that end, and anything farther returns 0. Example: start 20, end 580,
        // lineMargin 20: x 10 gives 20, x 590 gives 580, x 700 gives 0.
        if(x >= start && x <= end) return x;
        else if(x >= start - lineMargin && x <= start) return start;
        else if(x >= end && x <= end + lineMargin) return end;
        else return 0;
    }
}

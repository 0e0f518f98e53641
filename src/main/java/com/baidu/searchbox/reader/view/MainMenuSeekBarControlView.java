/*
 * Wraps a SeekBar inflated from a layout as the only child of a horizontal LinearLayout, for use
 * in the reader's main menu. Each constructor calls initView, which adds the bar and loads day and
 * night progress drawables. In day mode the day drawable and thumb are applied right away;
 * applyTheme later switches between the stored drawables. Change handling comes from a new
 * SeekBarChangeHandler built on each request.
 */
package com.baidu.searchbox.reader.view;

import com.lanmelor.AdUtils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.example.novelaarmerge.R;
import com.lanmelor.ProgressListener2;
import com.lanmelor.SeekBarChangeHandler;

/**
 * <pre>
 * 阅读界面主菜单中的SeekBar控件
 * </pre>
 */
public class MainMenuSeekBarControlView extends LinearLayout {

    public SeekBar seekBar;
    public LinearLayout.LayoutParams layoutParams;

    public Drawable dayDrawable;
    public Drawable nightDrawable;

    public MainMenuSeekBarControlView(Context context) {
        super(context);
        initView();
    }

    public MainMenuSeekBarControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public MainMenuSeekBarControlView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    public void setListener(final ProgressListener2 listener) {
    }

    public ProgressListener2 getListener() {
        return null;
    }

    public SeekBar.OnSeekBarChangeListener getOnSeekBarChangeListener() {

        return new SeekBarChangeHandler(this);
    }

    public SeekBar getSeekBar() {
        return seekBar;
    }

    public void setProgressDrawable(int resourceId) {
        seekBar.setProgressDrawable(getResources().getDrawable(resourceId));
    }

    public final void initView() {

        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Inflated with no parent, so layoutParams below decides its size inside this view.
        seekBar = (SeekBar)inflater.inflate(
                R.layout.bdreader_seekbar_in_control, null, false);
        layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

        addView(seekBar, layoutParams);

        applyProgressDrawables();

    }

    /**
     * Both drawables are loaded on every call, but only day mode applies them here; in night mode
     * the bar keeps its layout drawable until applyTheme runs.
     */
    public final void applyProgressDrawables() {
        dayDrawable = getResources().getDrawable(R.drawable.bdreader_seekbar_progress_selector);
        nightDrawable = getResources().getDrawable(R.drawable.bdreader_seekbar_progress_selector_night);
        if (!AdUtils.isNightMode()) {
            seekBar.setProgressDrawable(dayDrawable);
            seekBar.setThumb(AdUtils.getNovelResDrawable("bdreader_seekbar_thumb"));
        }
    }

    /**
     * Detaches and re-adds the bar with the stored params before swapping drawables; any theme
     * other than Day gets the night drawable, and the thumb is reset for every theme.
     */
    public void applyTheme(final BMenuView.Theme theme) {
        removeView(seekBar);
        addView(seekBar, layoutParams);
        if (theme == BMenuView.Theme.Day) {
            seekBar.setProgressDrawable(dayDrawable);
        } else {
            seekBar.setProgressDrawable(nightDrawable);
        }

        seekBar.setThumb(AdUtils.getNovelResDrawable("bdreader_seekbar_thumb"));
    }

    public static void refresh(MainMenuSeekBarControlView view) {

    }
}

package com.baidu.searchbox.reader.view;

import android.app.Activity;
import android.content.Context;
import android.provider.Settings;
import android.util.AttributeSet;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import app.reader.menu.settings.ReadSettingsMenuView;
import org.geometerplus.android.fbreader.FBReader;

/**
 * The brightness row of the settings menu: a seek bar for the reader window's brightness, or the
 * system brightness when following the system.
 */
public class BrightMenuView extends LinearLayout implements SeekBar.OnSeekBarChangeListener {
    public static String pageTag = "reader_setting";
    public final SeekBar seekBar;
    public FBReader reader;
    public BMenuView.MenuSeekBarChangeListener seekBarListener;
    public boolean followSystem = true;
    public boolean night;

    public BrightMenuView(Context context) {
        this(context, null);
    }

    public BrightMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        seekBar = new SeekBar(context);
        seekBar.setMax(255);
        seekBar.setOnSeekBarChangeListener(this);
        addView(seekBar, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    public void setFBReader(FBReader reader) {
        this.reader = reader;
    }

    public void setMenuSeekBarChangeListener(BMenuView.MenuSeekBarChangeListener listener) {
        seekBarListener = listener;
    }

    /** Puts the bar at the system brightness. */
    public void initBrightness() {
        seekBar.setProgress(Settings.System.getInt(getContext().getContentResolver(),
                Settings.System.SCREEN_BRIGHTNESS, 127));
    }

    public void refreshBrightness() {
        if (followSystem) {
            initBrightness();
        }
    }

    public void updateState() {
        seekBar.setAlpha(followSystem ? 0.5f : 1f);
    }

    public void applyTheme(ReadSettingsMenuView menu, boolean night) {
        this.night = night;
        seekBar.setAlpha(night ? 0.6f : 1f);
    }

    public static void setFollowSystemBrightness(BrightMenuView view, boolean follow) {
        view.followSystem = follow;
        view.setWindowBrightness(follow ? WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE : view.seekBar.getProgress() / 255f);
        view.updateState();
    }

    private void setWindowBrightness(float brightness) {
        if (getContext() instanceof Activity) {
            Activity activity = (Activity) getContext();
            WindowManager.LayoutParams params = activity.getWindow().getAttributes();
            params.screenBrightness = brightness;
            activity.getWindow().setAttributes(params);
        }
    }

    public void release() {
        seekBar.setOnSeekBarChangeListener(null);
        seekBarListener = null;
    }

    @Override
    public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
        if (fromUser) {
            followSystem = false;
            setWindowBrightness(Math.max(progress, 10) / 255f);
            updateState();
        }
        if (seekBarListener != null) {
            seekBarListener.onProgressChanged(progress, fromUser);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar bar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar bar) {
    }
}

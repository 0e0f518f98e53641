package com.lanmelor;

import android.widget.SeekBar;

import com.baidu.searchbox.reader.view.MainMenuSeekBarControlView;

/** The seek bar listener of MainMenuSeekBarControlView; the view keeps no progress listener, so moves end here. */
public class SeekBarChangeHandler implements SeekBar.OnSeekBarChangeListener {
    public final MainMenuSeekBarControlView view;

    public SeekBarChangeHandler(MainMenuSeekBarControlView view) {
        this.view = view;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}

package com.lanmelor;

import com.baidu.searchbox.novel.reader.tts.widget.countdown.CountdownMenuView;

/**
 * The sleep-timer choice of the voice player: option codes as TingRoleManager.reportTimingSelected
 * reports them (0 none, 2..5 = 15/30/60/90 minutes; the menu offers these).
 */
public class CountdownPresenter {
    public static final int[] CODES = {0, 2, 3, 4, 5};
    public static final String[] LABELS = {"不开启", "15分钟", "30分钟", "60分钟", "90分钟"};
    public static final int[] MINUTES = {0, 15, 30, 60, 90};

    public CountdownMenuView view;

    public CountdownPresenter(CountdownMenuView view) {
        this.view = view;
    }

    /** Applies option {@code index} of the menu: a positive time (re)starts the sleep timer. */
    public void select(int index) {
        TingRoleManager.getInstance().reportTimingSelected(String.valueOf(CODES[index]));
        int minutes = MINUTES[index];
        PlayerState.getInstance().sleepMinutes = minutes;
        CountdownMenuHolder.countdownLabel = minutes > 0 ? LABELS[index] : null;
        VoiceController controller = VoiceController.getInstance();
        if (minutes > 0) {
            controller.setSleepTimer(minutes);
        } else {
            controller.handler.removeCallbacks(controller.sleepTask);
        }
        if (view != null) {
            view.dismiss();
        }
    }
}

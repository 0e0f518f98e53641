package com.baidu.searchbox.reader.view;

import android.content.Context;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.novelaarmerge.R;
import com.lanmelor.AdProvider;
import com.lanmelor.CursorUtils;
import com.lanmelor.EventSink2;
import com.lanmelor.TimerOptionClickListener;
import com.lanmelor.TimerSettings;

import novel.sdk.core.config.ConfigReader;
import novel.sdk.reader.core.service.ReaderEvent;
import novel.sdk.reader.core.service.ServiceHolder;

/**
 * The menu shown while the book is read aloud: the host's multi-role voice bar at the top, the stop item (menu item 1)
 * and the reading timer. A timer option starts a countdown shown in the menu; when it runs out the speech timer
 * listener is told (reading stops).
 */
public class SpeechControlMenuView extends BMenuView {
    public SpeechTimerListener speechTimerListener;
    public LinearLayout panel;
    public TextView timerOption;
    public TextView timerLabel;
    public CountDownTimer countDownTimer;
    /** The host's multi-role voice bar over the page (GET_TTS_PLAYINT_ANIM_VIEW). */
    public View ttsTopView;

    public SpeechControlMenuView(Context context) {
        super(context);
    }

    public void setSpeechTimerListener(SpeechTimerListener listener) {
        speechTimerListener = listener;
    }

    @Override
    public View getHeaderContentView() {
        AdProvider host = ConfigReader.getInstance(getContext()).adController;
        if (ttsTopView == null && host != null) {
            ttsTopView = host.getView("GET_TTS_PLAYINT_ANIM_VIEW", (Object) null);
            if (ttsTopView != null) {
                ttsTopView.setLayoutParams(new FrameLayout.LayoutParams(-1, -2, Gravity.TOP));
            }
        }
        return ttsTopView;
    }

    @Override
    public View getFooterContentView() {
        if (panel == null) {
            panel = new LinearLayout(getContext());
            panel.setOrientation(LinearLayout.VERTICAL);
            panel.setBackgroundColor(0xF0333333);
            TextView stop = row(getContext().getString(R.string.novel_speech_stop));
            stop.setOnClickListener(v -> {
                if (menuClickListener != null) {
                    menuClickListener.onItemClick(1);
                }
            });
            timerOption = row(getContext().getString(R.string.novel_count_down_time30));
            timerOption.setOnClickListener(new TimerOptionClickListener(this));
            timerOption.setBackgroundResource(R.drawable.selector_chosen_dark);
            timerLabel = row("");
            timerLabel.setVisibility(GONE);
            panel.addView(stop);
            panel.addView(timerOption);
            panel.addView(timerLabel);
            panel.setLayoutParams(new FrameLayout.LayoutParams(-1, -2, Gravity.BOTTOM));
        }
        return panel;
    }

    public TextView row(String text) {
        TextView row = new TextView(getContext());
        row.setText(text);
        row.setTextColor(Color.WHITE);
        row.setPadding(40, 30, 40, 30);
        return row;
    }

    /** Clicks are ignored while the menu animates. */
    public static boolean isAnimating(SpeechControlMenuView view) {
        return view.animating;
    }

    /** Tells the host's statistics listener (NovelStatisticListenerImpl) of a reader event. */
    public static void notifyReaderEvent(SpeechControlMenuView view, ReaderEvent event, String value) {
        EventSink2 sink = ServiceHolder.sInstance.eventSink;
        if (sink != null) {
            sink.onEvent2(event, value);
        }
    }

    /** Marks the chosen timer option (TimerSettings.selectedOption; the 30-minute row is option 2). */
    public static void updateOptionChecks(SpeechControlMenuView view) {
        if (view.timerOption != null) {
            view.timerOption.setSelected(TimerSettings.selectedOption == 2);
        }
    }

    /** Starts the countdown from the given label; at zero the timer listener hears that reading stops. */
    public void startTimer(String label, long millis, boolean notify) {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (timerLabel != null) {
            timerLabel.setText(label);
        }
        countDownTimer = new CountDownTimer(millis, 1000) {
            @Override
            public void onTick(long left) {
                if (timerLabel != null) {
                    long seconds = left / 1000;
                    timerLabel.setText(String.format("%02d:%02d", seconds / 60, seconds % 60));
                }
            }

            @Override
            public void onFinish() {
                countDownTimer = null;
                setTimerLabelShown(SpeechControlMenuView.this, false);
                TimerSettings.selectedOption = 0;
                if (speechTimerListener != null) {
                    speechTimerListener.onTimerStateChanged(false);
                }
            }
        }.start();
        if (notify && speechTimerListener != null) {
            speechTimerListener.onTimerStateChanged(true);
        }
    }

    public static void setTimerLabelShown(SpeechControlMenuView view, boolean shown) {
        if (view.timerLabel != null) {
            view.timerLabel.setVisibility(shown ? VISIBLE : GONE);
        }
    }

    /** Hides the timer options once one is chosen. */
    public static void hideTimerOptions(SpeechControlMenuView view) {
        if (view.timerOption != null) {
            view.timerOption.setVisibility(GONE);
        }
    }

    public static void hideMenu(SpeechControlMenuView view) {
        view.hide();
    }

    /** The "reader_setting" click statistic of the chosen option. */
    public static void reportClick(SpeechControlMenuView view, String value) {
        CursorUtils.sendJsonEvent("753", "click", "reader_setting", value, "novel", null, null);
    }

    @Override
    public void onMenuDetached() {
        if (timerOption != null && countDownTimer == null) {
            timerOption.setVisibility(VISIBLE);
        }
    }
}

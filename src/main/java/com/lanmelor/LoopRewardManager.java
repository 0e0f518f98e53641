package com.lanmelor;

import android.widget.TextView;

import com.hz.wzsdk.common.utils.RxTimerUtils;
import com.hz.wzsdk.core.bll.quick.QuickManager;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * Shows the video cool-down on task buttons: a button bound under a key counts down the seconds
 * left until the task type's last video (QuickManager.getWatchVideoTime) is one interval old, then
 * shows its own text again. One countdown runs per key.
 */
public class LoopRewardManager {
    private static final LoopRewardManager INSTANCE = new LoopRewardManager();
    private final Map<String, Binding> bindings = new HashMap<>();

    public static LoopRewardManager getInstance() {
        return INSTANCE;
    }

    /** Binds the button to key; its current text is shown again once taskType has cooled down. */
    public void bindOperateView(TextView view, String key, String taskType) {
        Binding old = bindings.get(key);
        if (old != null) {
            old.timer.cancel();
            old.showLabel();
        }
        Binding binding = new Binding(view, taskType);
        bindings.put(key, binding);
        startCooling(binding);
    }

    /** A video of key's task was just watched: its button counts down again. */
    public void markWatched(String key) {
        Binding binding = bindings.get(key);
        if (binding != null) {
            binding.timer.cancel();
            startCooling(binding);
        }
    }

    /** Stops key's countdown and gives its button its text back. */
    public void clearTask(String key) {
        Binding binding = bindings.remove(key);
        if (binding != null) {
            binding.timer.cancel();
            binding.showLabel();
        }
    }

    private void startCooling(final Binding binding) {
        QuickManager manager = QuickManager.INSTANCE;
        long left = manager.getWatchVideoTime(binding.taskType) + manager.getIntervalTime() - System.currentTimeMillis();
        if (left <= 0) {
            binding.showLabel();
            return;
        }
        binding.timer.countdown(left, new RxTimerUtils.OnRxCountdown() {
            @Override
            public void doNext(long millisecond) {
                TextView view = binding.view.get();
                if (view != null) {
                    view.setText((millisecond + 999) / 1000 + "s");
                }
            }

            @Override
            public void onComplete() {
                binding.showLabel();
            }
        });
    }

    private static class Binding {
        final WeakReference<TextView> view;
        final String taskType;
        final CharSequence label;
        final RxTimerUtils timer = RxTimerUtils.get();

        Binding(TextView view, String taskType) {
            this.view = new WeakReference<>(view);
            this.taskType = taskType;
            this.label = view.getText();
        }

        void showLabel() {
            TextView textView = view.get();
            if (textView != null) {
                textView.setText(label);
            }
        }
    }
}

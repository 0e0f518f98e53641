// Stand-in for the Pangle short-drama SDK (DJX, com.bytedance.sdk.djx): not served; only the members this app calls. It learns of an unlock ad's reward and of its page's close from the reward-video stand-in (MsAd.rewardsPaid, MsAd.rewardPageClosed).
package com.bytedance.sdk.djx;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bytedance.sdk.djx.model.DJXDrama;
import com.bytedance.sdk.djx.model.DJXDramaDetailConfig;
import com.bytedance.sdk.djx.params.DJXWidgetDramaDetailParams;
import com.meishu.sdk.core.ad.MsAd;

import java.util.HashSet;
import java.util.Set;

/**
 * The player page without video (no content service): it shows the episode at hand, starts at the
 * given episode and goes to the next on a tap (a swipe in the real player). The first episode and
 * the ones unlocked (an answer "not locked" from the app) play; another asks the app to unlock it
 * (onUnlockDialogShow; not onCheckVideoLock, whose answer spends the one unlock the prompt needs).
 * The app's next move of the player ends that unlock. It is earned only when a reward video paid
 * its reward after the episode was asked for (the Meishu stand-in MsAd counts the rewards it pays):
 * the player then reports it (onUnlockVideo), and the app's move to the episode has its lock checked
 * again after the unlock (onUnlockVideoUI); when the app does not move there, the player moves there
 * itself, with the same check, and plays it on the app's answer. Any other move leaves the episode
 * locked. When the reward video's page closes before such a move with no reward paid (the player is
 * on screen again), the player ends the unlock as failed (onUnlockVideoUI, success false) and keeps
 * the episode locked whatever the app answers. The next move to a locked episode asks the app again.
 */
public class DJXDramaDetailWidget implements IDJXWidget {
    private final DJXDramaDetailConfig config;
    private final DJXDrama drama = new DJXDrama();
    private final PlayerFragment fragment = new PlayerFragment();
    private final Set<Integer> unlocked = new HashSet<>();
    private final int startIndex;
    /** The locked episode the app was asked to unlock, and the one whose unlock is being reported (0: none). */
    private int asked, unlocking;
    /** The rewards MsAd had paid when the app was asked to unlock: one paid since earns the unlock. */
    private int rewardsAtAsk;

    DJXDramaDetailWidget(DJXWidgetDramaDetailParams params, int total) {
        config = params.config;
        drama.id = params.id;
        drama.total = total;
        startIndex = Math.max(1, params.index);
        fragment.widget = this;
    }

    @Override
    public Fragment getFragment() {
        return fragment;
    }

    @Override
    public void setCurrentDramaIndex(int index) {
        if (index < 1 || (drama.total > 0 && index > drama.total)) {
            return;
        }
        int position = drama.index;
        drama.index = index;
        drama.unlock = index == 1 || unlocked.contains(index);
        if (!drama.unlock && index == unlocking) {
            config.unlockCallback.onUnlockVideoUI(index, true, (episode, locked) -> {
                if (!locked) {
                    unlocked.add(index);
                }
            });
        }
        if (!drama.unlock && !unlocked.contains(index)) {
            asked = index;
            rewardsAtAsk = MsAd.rewardsPaid;
            MsAd.rewardPageClosed = this::rewardPageClosed;
            config.unlockCallback.onUnlockDialogShow(index, drama);
            return;
        }
        drama.unlock = true;
        fragment.show(index);
        if (config.listener != null) {
            if (position > 0) {
                config.listener.onVideoIndexChanged(position, drama);
            }
            config.listener.onVideoPlay(index, drama);
        }
        if (asked > 0) {
            unlocking = asked;
            asked = 0;
            if (MsAd.rewardsPaid > rewardsAtAsk) {
                config.unlockCallback.onUnlockVideo(unlocking, true, drama);
                if (drama.index != unlocking) {
                    setCurrentDramaIndex(unlocking);
                }
            }
            unlocking = 0;
        }
    }

    /** The unlock ad's page closed before the app's move: with no reward paid since the ask, the unlock failed. */
    private void rewardPageClosed() {
        if (asked > 0 && MsAd.rewardsPaid == rewardsAtAsk) {
            int episode = asked;
            asked = 0;
            config.unlockCallback.onUnlockVideoUI(episode, false, (e, locked) -> {
            });
        }
    }

    @Override
    public void destroy() {
        config.listener = null;
        MsAd.rewardPageClosed = null;
    }

    public static class PlayerFragment extends Fragment {
        DJXDramaDetailWidget widget;
        private TextView text;
        private int episode;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            text = new TextView(inflater.getContext());
            text.setGravity(Gravity.CENTER);
            text.setOnClickListener(v -> widget.setCurrentDramaIndex(episode + 1));
            show(episode);
            return text;
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            if (episode == 0 && widget != null) {
                widget.setCurrentDramaIndex(widget.startIndex);
            }
        }

        void show(int index) {
            episode = index;
            if (text != null) {
                text.setText("第" + index + "集");
            }
        }
    }
}

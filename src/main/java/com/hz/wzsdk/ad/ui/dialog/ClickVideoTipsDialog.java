package com.hz.wzsdk.ad.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hz.wzsdk.core.ad.AdConfig;
import com.lanmelor.RewardVideoListener;
import com.lanmelor.RewardVideoManager2;

/**
 * Shown when a reward video closed unrewarded while a click on the ad would earn the reward:
 * "继续观看" plays another reward video, whose click earns the reward; "放弃奖励" closes without it.
 */
public class ClickVideoTipsDialog extends Dialog {

    public interface TipsListener {
        void onDismiss();

        void onReward(long rewardTime);

        void onVideoClosed(long interactTime);
    }

    public ClickVideoTipsDialog(Activity activity, TipsListener listener) {
        super(activity);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        int pad = (int) (16 * activity.getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);
        TextView text = new TextView(activity);
        text.setText("点击广告下载安装该软件才可获得奖励哦~");
        Button watch = new Button(activity);
        watch.setText("继续观看");
        Button quit = new Button(activity);
        quit.setText("放弃奖励");
        root.addView(text);
        root.addView(watch);
        root.addView(quit);
        setContentView(root);
        setCancelable(false);
        setOnDismissListener(d -> listener.onDismiss());
        quit.setOnClickListener(v -> {
            dismiss();
            listener.onVideoClosed(0L);
        });
        watch.setOnClickListener(v -> {
            dismiss();
            RewardVideoManager2.getInstance().requestRewardVideo(activity, AdConfig.mAdConfigBean.getRewardID(), "",
                    new RewardVideoListener() {
                        boolean clicked;
                        long rewardTime;

                        @Override
                        public void onRewardVideoClicked() {
                            clicked = true;
                        }

                        @Override
                        public void onReward(long time) {
                            rewardTime = time;
                        }

                        @Override
                        public void onRewardVideoLoadFailed(com.lanmelor.AdErrorInfo error) {
                            listener.onVideoClosed(0L);
                        }

                        @Override
                        public void onRewardVideoClosed(long interactTime) {
                            if (clicked) {
                                listener.onReward(rewardTime);
                            }
                            listener.onVideoClosed(interactTime);
                        }
                    });
        });
    }
}

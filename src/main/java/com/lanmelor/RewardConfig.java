package com.lanmelor;

import com.hz.lib.xutil.data.SPUtils;
import com.hz.lib.xutil.data.TodaySpUtils;
import com.hz.wzsdk.core.bll.dynamic.entity.NewDynamicConfig;

/**
 * Reward settings of the short-video page, read from the dynamic config (appIn.video), and the
 * state of its timed bonus (飞豆): when it was last claimed and today's claim streak.
 */
public class RewardConfig {
    /** Bonus type of the timed bonus bubble. */
    public static final String FD_TYPE = "SHORTVIDEOSINGLEGIFT";
    /** Bonus type of the red packet every N videos. */
    public static final String PACKET_TYPE = "SHORTVIDEOVIDEOGIFT";
    private static final String KEY_FD_TIME = "video_fd_claim_time";
    private static final String KEY_FD_COUNT = "video_fd_claim_count";

    /** Red packet triggers to skip before one is requested (0: every trigger requests). */
    public static int fdLimit;
    /** Red packet triggers counted toward fdLimit. */
    public static int fdCounter;

    private static NewDynamicConfig.AppIn.Video video() {
        NewDynamicConfig config = DynamicConfigManager.getInstance().getConfig();
        return config != null && config.getAppIn() != null ? config.getAppIn().getVideo() : null;
    }

    /** 0 Kuaishou, 1 Baidu, 2 CSJ. */
    public static int getVideoType() {
        return video() != null ? video().getVideoType() : 0;
    }

    public static int getMinNum() {
        return video() != null ? video().getShortvideoinfoadvideominnum() : 0;
    }

    public static int getMaxNum() {
        return video() != null ? video().getShortvideoinfoadvideomaxnum() : 0;
    }

    /** Seconds between two timed bonuses. */
    public static int getTimeGift() {
        return video() != null ? video().getShortvideotimegiftsecond() : 0;
    }

    /** Videos per red packet. */
    public static int getGiftNum() {
        return video() != null ? video().getShortvideovideogiftnum() : 0;
    }

    /** Videos per surprise red packet. */
    public static int getActionGiftNum() {
        return video() != null ? video().getActionvideogiftnum() : 0;
    }

    /** Counted videos per count reward (10 when unset). */
    public static int getFdLimit() {
        return video() != null && video().getRewardNum() > 0 ? video().getRewardNum() : 10;
    }

    /** Milliseconds between two timed rewards (3 minutes when unset). */
    public static long getIntervalTime() {
        return video() != null ? video().getRewardIntervalTime() : 3 * 60 * 1000;
    }

    public static boolean isFdEnabled() {
        return getTimeGift() > 0;
    }

    public static boolean isRedPacketEnabled() {
        return getGiftNum() > 0;
    }

    /** True once the bonus interval has passed since the last claim (or none was claimed). */
    public static boolean isFdReady() {
        long last = (long) SPUtils.get(KEY_FD_TIME, 0L);
        return System.currentTimeMillis() - last >= getTimeGift() * 1000L;
    }

    /** Today's claimed timed bonuses. */
    public static int getConsecutiveCount() {
        return TodaySpUtils.getInt(KEY_FD_COUNT, 0);
    }

    /** A timed bonus was claimed: its interval starts again and the streak grows. */
    public static void resetFdTimer() {
        SPUtils.put(KEY_FD_TIME, System.currentTimeMillis());
        TodaySpUtils.putInt(KEY_FD_COUNT, getConsecutiveCount() + 1);
    }
}

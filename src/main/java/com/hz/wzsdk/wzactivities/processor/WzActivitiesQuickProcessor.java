package com.hz.wzsdk.wzactivities.processor;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.hz.wzsdk.common.utils.GsonUtils;
import com.hz.wzsdk.core.bll.dialog.DialogQueueManager;
import com.hz.wzsdk.core.bll.quick.BaseQuickProcessor;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.ui.dialog.GetRewardDialog;
import com.hz.wzsdk.nodes.common.ui.redgroup.WxInfoBean;
import com.hz.wzsdk.wzactivities.clockin.ui.DayClockInFragment;
import com.hz.wzsdk.wzactivities.collectluck.ui.CollectLuckFragment;
import com.hz.wzsdk.wzactivities.dose.ui.UserDoseFragment;
import com.hz.wzsdk.wzactivities.kanjia.ui.KanJiaFragment;
import com.hz.wzsdk.wzactivities.look.ui.LookLookFragment;
import com.hz.wzsdk.wzactivities.lucky.ui.LuckyTestFragment;
import com.hz.wzsdk.wzactivities.million.ui.MillionJackPotFragment;
import com.hz.wzsdk.wzactivities.moneytree.ui.MoneyTreeFragment;
import com.hz.wzsdk.wzactivities.passbarrier.ui.PassBarrierFragment;
import com.hz.wzsdk.wzactivities.redgroup.ActRedGroupFragment;
import com.hz.wzsdk.wzactivities.shake.ui.ShakeDialog;

/**
 * Routes the mini-activities' keys (OPEN_FACAI_TREE, OPEN_KANJIA_KING, ...) to their pages, on top
 * of the main fragment; the shake and the red-packet group's reward open as dialogs. Every key
 * handled here answers true; any other key is left to the other processors.
 */
public class WzActivitiesQuickProcessor extends BaseQuickProcessor {

    @Override
    public boolean handleQuickAction(Context context, String action, String params, QuickManager.QuickCallback callback) {
        if ("OPEN_FACAI_TREE".equals(action)) {
            startFragment(MoneyTreeFragment.newInstance(), new int[]{}, params);
            return true;
        }
        if ("OPEN_KANJIA_KING".equals(action)) {
            startFragment(KanJiaFragment.newInstance(), new int[]{}, params);
            return true;
        }
        if ("OPEN_FUKA_COLLECT".equals(action)) {
            startFragment(new CollectLuckFragment(), new int[]{}, params);
            return true;
        }
        if ("OPEN_LUCKY_LOOK_GIFT_EARN".equals(action)) {
            startFragment(LuckyTestFragment.newInstance(), new int[]{}, params);
            return true;
        }
        if ("OPEN_LOOK_GIFT_EARN".equals(action) || "OPEN_CPL_LOOK_GIFT_EARN".equals(action)) {
            startFragment(LookLookFragment.newInstance(), new int[]{}, params);
            return true;
        }
        if ("OPEN_CLEAR_CLASS_ACT".equals(action)) {
            startFragment(PassBarrierFragment.newInstance(), new int[]{}, params);
            return true;
        }
        if ("OPEN_MILLION_JACKPOT".equals(action)) {
            startFragment(MillionJackPotFragment.newInstance(), new int[]{}, params);
            return true;
        }
        if ("OPEN_VIDEO_ACTIVITIE".equals(action)) {
            startFragment(UserDoseFragment.newInstance(), new int[]{}, params);
            return true;
        }
        if ("OPEN_DAY_VIDEO_SIGN_ACT".equals(action)) {
            startFragment(DayClockInFragment.newInstance(), new int[]{}, params);
            return true;
        }
        if ("OPEN_ALIPAY_RED_POCKET_GROUP".equals(action)) {
            startFragment(new ActRedGroupFragment(), new int[]{}, params);
            return true;
        }
        // The group's reward arrives as the opened message with the gold won (JSON of WxInfoBean).
        if ("OPEN_RED_GROUP_REWARD".equals(action)) {
            Activity activity = hostActivity(context);
            WxInfoBean reward = TextUtils.isEmpty(params) ? null : GsonUtils.fromJson(params, WxInfoBean.class);
            if (activity != null && reward != null) {
                DialogQueueManager.INSTANCE.addTask(activity, new GetRewardDialog(activity, reward.getRewardGold(), 1));
            }
            return true;
        }
        if ("OPEN_SHAKE_ACT".equals(action)) {
            Activity activity = hostActivity(context);
            if (activity != null) {
                ShakeDialog dialog = new ShakeDialog(activity);
                dialog.show();
                dialog.updateCountdown();
            }
            return true;
        }
        return false;
    }

    private Activity hostActivity(Context context) {
        if (context instanceof Activity) {
            return (Activity) context;
        }
        return mainFragment == null ? null : mainFragment.getActivity();
    }
}

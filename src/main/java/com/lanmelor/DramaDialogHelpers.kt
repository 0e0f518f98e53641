package com.lanmelor

import android.app.Activity
import android.app.Dialog
import android.view.Gravity
import com.hz.drama.entity.DramaBean
import com.hz.drama.entity.DramaJoinDetailBean
import com.hz.drama.ui.fragment.detail.JoinRewardCallback
import com.hz.drama.ui.fragment.detail.RewardCallback
import com.hz.wzsdk.common.base.dialog.BaseDialog
import com.hz.wzsdk.core.ui.dialog.DialogViews

/** A two-button card dialog of the drama player (DialogViews). */
private fun cardDialog(activity: Activity, title: String, message: String, vararg labels: String,
                       onClick: (Dialog, Int) -> Unit): Dialog {
    val dialog = BaseDialog(activity)
    val card = DialogViews.card(activity, title, message)
    DialogViews.buttons(card, *labels).forEachIndexed { i, button ->
        button.setOnClickListener {
            dialog.dismiss()
            onClick(dialog, i)
        }
    }
    dialog.setCanceledOnTouchOutside(false)
    dialog.setContentView(card)
    dialog.setWindowParams(Gravity.CENTER, 0.85)
    dialog.show()
    return dialog
}

/** Leaving the player: "退出" hands on the drama being watched, "继续观看" stays. */
object ExitDialogHelper {
    fun showConfirmDialog(activity: Activity, onConfirm: (DramaBean?) -> Unit, onCancel: () -> Unit) {
        cardDialog(activity, "确定要退出吗？", "退出后将记录当前观看进度", "退出", "继续观看") { _, i ->
            if (i == 0) onConfirm(DramaCacheHelper.currentDrama) else onCancel()
        }
    }
}

/** The gold still to be earned by watching: "继续观看" goes on, "残忍离开" leaves. */
object GoldRewardDialogHelper {
    fun showGoldRewardDialog(activity: Activity, gold: Int, onContinue: () -> Unit, onLeave: () -> Unit) {
        cardDialog(activity, "再看一会儿", "继续观看可领取${gold}金币", "继续观看", "残忍离开") { _, i ->
            if (i == 0) onContinue() else onLeave()
        }
    }
}

/** The watch reward: take it, watch a video first, or close. */
object JoinRewardDialogHelper {
    fun showJoinDialog(activity: Activity, bean: DramaJoinDetailBean, callback: JoinRewardCallback) {
        cardDialog(activity, "观看奖励", "今日已得${bean.todayRewardGold}金币，剩余${bean.rewardNum}次奖励",
            "领取${bean.rewardGold}金币", "看视频", "关闭") { dialog, i ->
            when (i) {
                0 -> callback.rewardClick(dialog)
                1 -> callback.showVideo(dialog)
                else -> callback.onClose(dialog)
            }
        }
    }
}

/** The gold just paid. */
object RewardSuccessHelper {
    fun show(activity: Activity, gold: Int, callback: RewardCallback) {
        cardDialog(activity, "领取成功", "恭喜获得${gold}金币", "好的", "查看任务") { _, i ->
            if (i == 0) callback.didDismiss() else callback.showTaskList()
        }
    }
}

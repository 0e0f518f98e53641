package com.hz.drama.ui.dialog

import android.app.Activity
import android.view.Gravity
import com.hz.drama.entity.DramaBean
import com.hz.drama.ui.fragment.detail.OnUnlockListener
import com.hz.wzsdk.common.base.dialog.BaseDialog
import com.hz.wzsdk.core.ui.dialog.DialogViews

/**
 * Asks to unlock the next episodes of a drama by a reward ad: how many open per ad and the gold
 * the drama can earn. "看广告解锁" unlocks, "取消" declines, closing by Back reports a close.
 */
class DramaUnlockDialog(activity: Activity, unlockSet: Int, rewardGold: Int, drama: DramaBean) : BaseDialog(activity) {
    private var unlockListener: OnUnlockListener? = null
    private var closeListener: (() -> Unit)? = null

    init {
        val gold = if (rewardGold > 0) "，看完可领${rewardGold}金币" else ""
        val card = DialogViews.card(activity, drama.shortPlayName ?: "解锁剧集",
            "观看一段广告即可解锁${unlockSet.coerceAtLeast(1)}集$gold")
        val buttons = DialogViews.buttons(card, "看广告解锁", "取消")
        buttons[0].setOnClickListener {
            dismiss()
            unlockListener?.onUnlock(this)
        }
        buttons[1].setOnClickListener {
            dismiss()
            unlockListener?.onCancel(this)
        }
        setCanceledOnTouchOutside(false)
        setOnCancelListener { closeListener?.invoke() }
        setContentView(card)
        setWindowParams(Gravity.CENTER, 0.85)
    }

    fun setUnlockListener(listener: OnUnlockListener) {
        unlockListener = listener
    }

    fun setOnCloseListener(listener: () -> Unit) {
        closeListener = listener
    }
}

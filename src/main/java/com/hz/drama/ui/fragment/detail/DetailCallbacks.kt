package com.hz.drama.ui.fragment.detail

import android.app.Dialog

/** The unlock prompt's answer: unlock by ad, or not. */
interface OnUnlockListener {
    fun onUnlock(dialog: Dialog)
    fun onCancel(dialog: Dialog)
}

/** The reward-success popup closed, or asked for the task list. */
interface RewardCallback {
    fun didDismiss()
    fun showTaskList()
}

/** The join-reward popup: closed, watch a video first, or take the reward. */
interface JoinRewardCallback {
    fun onClose(dialog: Dialog?)
    fun showVideo(dialog: Dialog?)
    fun rewardClick(dialog: Dialog?)
}

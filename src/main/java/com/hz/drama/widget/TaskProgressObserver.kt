package com.hz.drama.widget

import android.app.Activity
import android.view.ViewGroup
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.hz.drama.databinding.LayoutDramaWelfareBinding
import com.hz.drama.entity.DramaJoinDetailBean
import com.lanmelor.DramaDetailPresenter

/**
 * The watch-reward panel of the player page (layout_drama_welfare): today's and total gold, the
 * rule, and the claim button while the reward can be taken (rewardStatus not 1 or 2). The page's
 * latest reward state comes in through updateProgress.
 */
class TaskProgressObserver(private val activity: Activity, private val root: ViewGroup,
                           private val presenter: DramaDetailPresenter?) : DefaultLifecycleObserver {
    private var binding: LayoutDramaWelfareBinding? = null

    override fun onCreate(owner: LifecycleOwner) {
        val b = LayoutDramaWelfareBinding.inflate(activity.layoutInflater, root, true)
        b.ivGetReward.setOnClickListener { presenter?.getDramaReward() }
        binding = b
        current = this
        show(last)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        if (current === this) current = null
    }

    private fun show(bean: DramaJoinDetailBean?) {
        val b = binding ?: return
        bean ?: return
        b.tvCurrentGet.text = "今日已得${bean.todayRewardGold}金币"
        b.tvTotalReward.text = "累计${bean.totalRewardGold}金币"
        b.tvRule.text = bean.activityRule ?: ""
        b.ivGetReward.isEnabled = bean.rewardGold > 0 && bean.rewardStatus != 1 && bean.rewardStatus != 2
    }

    companion object {
        private var current: TaskProgressObserver? = null
        private var last: DramaJoinDetailBean? = null

        @JvmStatic
        fun updateProgress(bean: DramaJoinDetailBean) {
            last = bean
            current?.show(bean)
        }
    }
}

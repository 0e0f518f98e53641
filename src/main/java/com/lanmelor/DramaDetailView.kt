package com.lanmelor

import com.bytedance.sdk.djx.IDJXWidget
import com.hz.drama.entity.DramaJoinDetailBean
import com.hz.drama.entity.DramaRewardResultBean
import com.hz.wzsdk.core.entity.MineInfo

/** The drama player page as DramaDetailPresenter reports to it. */
interface DramaDetailView : BaseView {
    fun initDjxDetailWidgetResult(djxWidget: IDJXWidget?)
    fun getUserInfoResult(mineInfo: MineInfo?)
    /** The drama's watch-reward state; null when it could not be loaded. */
    fun queryActivityDetailResult(bean: DramaJoinDetailBean?)
    fun getRewardSuccess(bean: DramaRewardResultBean?)
    fun getRewardFail(error: String?)
    fun onWelfareTypeChange(welfareTypeSelect: Int)
}

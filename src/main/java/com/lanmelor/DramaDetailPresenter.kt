package com.lanmelor

import com.bytedance.sdk.djx.DJXSdk
import com.bytedance.sdk.djx.params.DJXWidgetDramaDetailParams
import com.hz.drama.entity.DramaJoinDetailBean
import com.hz.drama.entity.DramaRewardResultBean
import com.hz.wzsdk.common.http.CommonObserver
import com.hz.wzsdk.core.entity.ResultBean

/**
 * The drama player page: makes the player widget for the drama being watched
 * (DramaCacheHelper.currentDrama), loads its watch-reward state and claims the reward.
 */
class DramaDetailPresenter : BasePresenter<DramaDetailView>() {
    private var joinDetail: DramaJoinDetailBean? = null

    fun loadDetailParams(params: DJXWidgetDramaDetailParams) {
        val total = DramaCacheHelper.currentDrama?.episodesNum ?: 0
        view.initDjxDetailWidgetResult(DJXSdk.createDramaDetail(params, total))
    }

    fun queryActivityDetail() {
        subscribe(getApi(ShortPlayApi::class.java).queryActivityDetail(dramaParams()), object : CommonObserver<ResultBean>() {
            override fun onSuccess(result: ResultBean) {
                joinDetail = if (result.error) null else result.getJavaBean(DramaJoinDetailBean::class.java)
                view?.queryActivityDetailResult(joinDetail)
            }

            override fun onFail(msg: String?) {
                view?.queryActivityDetailResult(null)
            }
        })
    }

    /** Claims the reward the last loaded state offers (its rewardSign); once paid, loads the new state. */
    fun getDramaReward() {
        val params = dramaParams()
        params["rewardSign"] = joinDetail?.rewardSign ?: ""
        subscribe(getApi(ShortPlayApi::class.java).claimReward(params), object : CommonObserver<ResultBean>() {
            override fun onSuccess(result: ResultBean) {
                if (result.error) {
                    view?.getRewardFail(result.msg)
                } else {
                    view?.getRewardSuccess(result.getJavaBean(DramaRewardResultBean::class.java))
                    queryActivityDetail()
                }
            }

            override fun onFail(msg: String?) {
                view?.getRewardFail(msg)
            }
        })
    }

    private fun dramaParams(): MutableMap<String, Any> {
        val params = RequestParams.create()
        DramaCacheHelper.currentDrama?.let { params["shortPlayId"] = it.shortPlayId }
        return params
    }
}

package com.lanmelor

import com.hz.wzsdk.core.entity.RecommendNodesBean

/** A page that shows one recommended app (RecommendAppPresenter); null when there is none. */
interface RecommendView : BaseView {
    fun setRecommendBean(bean: RecommendNodesBean.ListBean?)
}

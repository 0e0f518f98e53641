package com.lanmelor

import com.google.gson.reflect.TypeToken
import com.hz.drama.entity.CategoryBean
import com.hz.drama.entity.DramaBean
import com.hz.drama.entity.DramaListBean
import com.hz.wzsdk.common.http.CommonObserver
import com.hz.wzsdk.core.entity.ResultBean
import io.reactivex.Observable

/**
 * The drama home's and search page's lists (ShortPlayApi): the user's chosen categories, a page of
 * one category's dramas, and the recommended dramas.
 */
class DramaCategoryPresenter : BasePresenter<DramaCategoryView>() {

    fun loadCategories() {
        load(getApi(ShortPlayApi::class.java).getCategories(RequestParams.create()), {
            it.getJavaBean(object : TypeToken<List<CategoryBean>>() {})
        }) { view?.getCategoriesResult(it) }
    }

    fun loadDramas(categoryLevelTwoId: Int, pageNum: Int) {
        val params = RequestParams.create()
        params["categoryLevelTwoId"] = categoryLevelTwoId
        params["pageNum"] = pageNum
        params["pageSize"] = 30
        load(getApi(ShortPlayApi::class.java).getShortPlaysByCategory(params), { dramas(it) }) { view?.getDramasResult(it) }
    }

    fun loadRecommended() {
        load(getApi(ShortPlayApi::class.java).getRecommendedShortPlays(RequestParams.create()), { dramas(it) }) {
            view?.getRecommendedResult(it)
        }
    }

    private fun dramas(result: ResultBean): List<DramaBean>? = result.getJavaBean(DramaListBean::class.java)?.list

    private fun <T> load(call: Observable<ResultBean>, parse: (ResultBean) -> T?, deliver: (T?) -> Unit) {
        subscribe(call, object : CommonObserver<ResultBean>() {
            override fun onSuccess(result: ResultBean) {
                deliver(if (result.error) null else parse(result))
            }

            override fun onFail(msg: String?) {
                deliver(null)
            }
        })
    }
}

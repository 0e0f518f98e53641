/*
 * Fetches one page of watch-history short plays on an IO thread and hands the view a list ready
 * for a grid. The observer adds its subscription to the presenter's disposables. It marks each
 * returned drama as from history, wraps it as a one-span item, and passes the list through withAds
 * before calling getDramaListResult. A failure, an error flag or an empty page each send null
 * instead.
 */
package com.lanmelor

import com.hz.drama.entity.CustomDJXDrama
import com.hz.drama.entity.DramaListBean
import com.hz.wzsdk.common.http.CommonObserver
import com.hz.wzsdk.core.entity.ResultBean
import io.reactivex.disposables.Disposable
import java.util.LinkedHashMap
import java.util.LinkedList

class DramaListPresenter : BasePresenter<DramaListView>() {

    /**
     * Computed on first access, which is the first non-empty successful page, and it must be
     * positive because withAds uses it as a modulo divisor.
     */
    private val itemInterval: Int by lazy(ItemIntervalProvider)

    fun loadDramaPage(pageNum: Int) {
        TaskExecutor2.getInstance().executeIo(object : Runnable {
            private fun requestPage(
                pageNum: Int,
                presenter: DramaListPresenter,
                observer: CommonObserver<ResultBean>
            ) {
                // LinkedHashMap keeps the parameters in insertion order when RequestParams.build
                // reads them.
                val params: MutableMap<String, Any> = LinkedHashMap()
                params["pageNum"] = pageNum
                params["pageSize"] = 30
                val api: ShortPlayApi = presenter.getApi(ShortPlayApi::class.java)
                presenter.subscribe(api.getHistoryShortPlays(RequestParams.build(params)), observer)
            }

            override fun run() {
                this.requestPage(pageNum, this@DramaListPresenter, object : CommonObserver<ResultBean>() {
                    override fun onSubscribe(disposable: Disposable) {
                        super.onSubscribe(disposable)
                        this@DramaListPresenter.disposables.add(disposable)
                    }

                    override fun onFail(errorMsg: String?) {
                        super.onFail(errorMsg)
                        this@DramaListPresenter.view.getDramaListResult(null)
                    }

                    override fun onSuccess(resultBean: ResultBean) {
                        super.onSuccess(resultBean)
                        if (!resultBean.error) {
                            val bean: DramaListBean? = resultBean.getJavaBean(DramaListBean::class.java)
                            // A null bean and a null or empty list both fall through to the null
                            // result below.
                            if (!(bean == null || bean.list.isNullOrEmpty())) {
                                val withAds: List<CustomDJXDrama> = bean.list.map {
                                    it.isFromHistory = true
                                    CustomDJXDrama(type = 0, drama = it, spanSize = 1)
                                }.withAds()
                                this@DramaListPresenter.view.getDramaListResult(withAds)
                                return
                            }
                            this@DramaListPresenter.view.getDramaListResult(null)
                            return
                        }
                        this@DramaListPresenter.view.getDramaListResult(null)
                    }
                })
            }
        })
    }

    // Inserts an ad item after every itemInterval dramas
    private fun List<CustomDJXDrama>.withAds(): List<CustomDJXDrama> {
        val output: LinkedList<CustomDJXDrama> = LinkedList()
        // The fold adds to output in place and returns that same list, so the fold's return value
        // is ignored.
        this.foldIndexed(output) { index: Int, list: LinkedList<CustomDJXDrama>, drama: CustomDJXDrama ->
            list.add(drama)
            // With itemInterval 3 and 7 dramas, ads follow indices 2 and 5, which gives 9 items,
            // and the last drama gets no ad after it.
            if ((index + 1) % itemInterval == 0) {
                val adsItem = CustomDJXDrama(type = 2, spanSize = 3)
                list.add(adsItem)
            }
            list
        }
        return output
    }
}

/*
 * Fetches recommended apps on an IO task and gives the view the first entry whose appVersionName
 * AppUtils reports as not installed. The view gets null on failure, on an error flag, or when no
 * list comes back. The observer is built first and then subscribed inside the TaskRunner IO task.
 */
package com.lanmelor

import com.hz.lib.xutil.app.AppUtils
import com.hz.wzsdk.common.http.CommonObserver
import com.hz.wzsdk.core.entity.RecommendNodesBean
import com.hz.wzsdk.core.entity.ResultBean
import io.reactivex.disposables.Disposable

class RecommendAppPresenter : BasePresenter<RecommendView>() {

    fun loadRecommendNodes() {
        val observer = object : CommonObserver<ResultBean>() {
            override fun onFail(errorMsg: String?) {
                super.onFail(errorMsg)
                viewRef.setRecommendBean(null)
            }

            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                // Each request's Disposable joins the presenter's shared disposables set.
                disposables.add(d)
            }

            override fun onSuccess(response: ResultBean) {
                super.onSuccess(response)
                // Every success path calls setRecommendBean exactly once: either with the match
                // followed by the return, or with the null at the end.
                if (!response.error) {
                    val data = response.getJavaBean(RecommendNodesBean::class.java)
                    if (null != data) {
                        val list = data.appRecommendVOS
                        if (null != list && list.isNotEmpty()){
                            //获取存储的数组中
                            val recommendBean = data.appRecommendVOS.firstOrNull {
                                //匹配到没有安装的app
                                !AppUtils.isInstallApp(it.appVersionName)
                            }
                            viewRef.setRecommendBean(recommendBean)
                            return
                        }
                    }
                }
                viewRef.setRecommendBean(null)
            }
        }
        TaskRunner.getInstance().executeIo {
            // The request sends no parameters, so an empty map goes to RequestParams.build.
            val hashMap = mutableMapOf<String, Any>()
            val api = getApi(ShortPlayApi::class.java)
            subscribe(api.getRecommendProducts(
                RequestParams.build(hashMap)
            ), observer)
        }
    }

}

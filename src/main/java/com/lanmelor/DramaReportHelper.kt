package com.lanmelor

import com.hz.drama.entity.VideoDetailData
import com.hz.drama.entity.VideoUnlockData
import com.hz.wzsdk.common.http.CommonObserver
import com.hz.wzsdk.common.http.HttpClient
import com.hz.wzsdk.core.entity.ResultBean

/**
 * Reports the drama being watched (DramaCacheHelper.currentDrama) to the server: unlocked episodes
 * (/unlockReport) and watch time (/detailReport). An unlock saved before its ad is shown waits
 * here until it is reported.
 */
object DramaReportHelper {
    private var pendingUnlock: VideoUnlockData? = null

    /** The episode unlocked and the free ones after it, up to the drama's last. */
    fun buildUnlockEpisodes(episode: Int, remaining: Int, total: Int): List<Int> =
        (episode..episode + remaining.coerceAtLeast(0)).filter { total <= 0 || it <= total }

    fun saveUnlockData(data: VideoUnlockData) {
        pendingUnlock = data.copy()
    }

    fun currentUnlockData(): VideoUnlockData? = pendingUnlock

    fun reportUnlockAsync(data: VideoUnlockData, onSuccess: () -> Unit) {
        val params = dramaParams()
        params["unlockEpisodes"] = data.unlockEpisodes ?: emptyList<Int>()
        params["unlockType"] = data.unlockType
        post(HttpClient.INSTANCE.getService(ShortPlayApi::class.java).reportUnlock(params)) {
            pendingUnlock = null
            onSuccess()
        }
    }

    fun reportDetail(data: VideoDetailData) {
        val params = dramaParams()
        params["duration"] = data.fixedDuration
        post(HttpClient.INSTANCE.getService(ShortPlayApi::class.java).reportDetail(params)) {}
    }

    private fun dramaParams(): MutableMap<String, Any> {
        val params = RequestParams.create()
        currentDrama()?.let {
            params["shortPlayId"] = it.shortPlayId
            params["episode"] = it.currentWatchEpisodes
        }
        return params
    }

    private fun currentDrama() = DramaCacheHelper.currentDrama

    private fun post(call: io.reactivex.Observable<ResultBean>, onSuccess: () -> Unit) {
        HttpClient.INSTANCE.execute(call, object : CommonObserver<ResultBean>() {
            override fun onSuccess(result: ResultBean) {
                if (!result.error) onSuccess()
            }

            override fun onFail(msg: String?) {
                HzLogger.logError("短剧上报", "report failed: $msg")
            }
        })
    }
}

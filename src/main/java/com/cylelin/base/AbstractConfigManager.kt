/*
 * Fetches an ad-mediation configuration from a server, decrypts it, stores it in local tables and
 * drives SDK initialisation from the result. start() runs at most once per initStarted cycle: when
 * no platform init list is stored it calls fetchConfigs, whose default goes through the
 * companion's fetchConfigsFromServer. That builds an encrypted payload with buildRequestPayload,
 * posts it with getHeaders, and launches a job on this instance's single-thread scope; the job
 * hands the reply to validateAndStoreResponse, which rewrites the placement and init tables
 * through MpConfigDao and, on a first fetch, starts adapters. The fields job and initStarted are
 * shared by all of these: stop() clears the flag and cancels the job, and joinFetchJob and
 * awaitFetchJob wait for it.
 */
package com.cylelin.base

import androidx.annotation.VisibleForTesting
import com.lanmelor.AndroidIdHelper
import com.lanmelor.AppInfo
import com.lanmelor.CryptoUtil
import com.lanmelor.DeviceInfo
import com.lanmelor.DeviceInfoStore
import com.lanmelor.InitInfo
import com.lanmelor.Logger4
import com.lanmelor.Logger6
import com.lanmelor.MpConfigDao
import com.lanmelor.NetworkUtils
import com.lanmelor.SdkContextHolder
import com.cylelin.ads.InternalSdkInitialListener
import com.cylelin.common.core.crash.CrashManager
import com.cylelin.core.networks.NetworkRequest
import com.cylelin.sdk.adapters.AdapterManager
import java.util.LinkedHashMap
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import org.json.JSONObject
import kotlinx.coroutines.asCoroutineDispatcher
import java.util.concurrent.Executors
import kotlin.coroutines.cancellation.CancellationException

/**
 * Concrete managers must supply getAppName and may override fetchConfigs; everything else is
 * shared.
 */
abstract class AbstractConfigManager {
    /**
     * All fetch jobs run on one background thread, so two launched jobs never run at the same
     * time; nothing in this class cancels the scope's parent Job.
     */
    val scope = CoroutineScope(Job() + Executors.newSingleThreadExecutor().asCoroutineDispatcher())
    /**
     * Updated only through getAndSet, so check and set are one atomic step and only one concurrent
     * start call can get past the guard.
     */
    val initStarted = AtomicBoolean(false)
    // 当前正在执行的拉取配置任务
    var job: Job? = null
    /**
     * 初始化流程入口
     */
    suspend fun start(listener: InternalSdkInitialListener?) {
        Logger4.logWarning(TAG, "AbstractConfigManager start ${initStarted.get()}")
        // The first call flips false to true and enters this branch; every later call, until
        // stop() resets the flag, takes the else branch and reports success without fetching.
        if (!initStarted.getAndSet(true)) {
            Logger6.info(TAG, "AbstractConfigManager start  fetchConfigsFromServer ")
            // A non-empty stored init list means platform configs were saved before, so success is
            // reported at once; on the fetch path onInitComplete is not called here, and the
            // outcome arrives through onFetchConfigsComplete instead.
            val adapterList = MpConfigDao.getInitList()
            if (adapterList.isNullOrEmpty()) {
                Logger4.logWarning(TAG, "AbstractConfigManager fetchConfigsFromServer")
                fetchConfigs(true, listener)
            } else {
                Logger6.info(TAG, "AbstractConfigManager adapterList  isNullOrEmpty ")
                listener?.onInitComplete(1, "SDK initialize successfully")
            }
        } else {
            Logger6.info(TAG, "AbstractConfigManager start  onInitComplete ")
            listener?.onInitComplete(1, "SDK initialize successfully")
        }
    }

    suspend fun stop() {
        // Acts only when the flag was true, so calling stop twice is harmless; afterwards start
        // will again check the stored list.
        if (initStarted.getAndSet(false)) {
            if (job?.isActive == true) {
                job?.cancel()
            }
            // Clearing the field lets joinFetchJob return at once and lets
            // fetchConfigsFromServer's in-progress check pass on the next fetch.
            job = null
        }
    }

    /**
     * Content-Type matches the URL-encoded form body that fetchConfigsFromServer builds from its
     * params map.
     */
    fun getHeaders(): Map<String, String> {
        var header: MutableMap<String, String> = LinkedHashMap()
        header["user-agent"] =SdkState.userAgent
        header["Content-Type"] = "application/x-www-form-urlencoded"
        return header
    }


    /**
     * Default behaviour delegates to the companion, passing this instance so its scope, job and
     * payload are used.
     */
    open suspend fun fetchConfigs(isFirst: Boolean, listener: InternalSdkInitialListener?) {
        fetchConfigsFromServer(this, isFirst, listener)
    }

    /**
     * 等待当前拉配置任务完成
     */
    suspend fun joinFetchJob() {
        // Only waits while a fetch is running; with no job or a finished one it returns
        // immediately.
        if (job?.isActive == true) {
            job?.join()
        }
    }

    /**
     * When the platform key is present and not JSON null, builds an InitInfo from realId and
     * tripartitePlatformAppKey and saves it as one init-list row; callers in this class ignore the
     * returned object.
     */
    fun parsePlatformConfig(
        json: JSONObject,
        platform: String,
    ): InitInfo {
        if (!json.isNull(platform)) {
            val config = InitInfo()
            config.setTag(SdkState.getTag())
            config.setChannelName(platform)
            val adConfig = json.optJSONObject(platform)
            // isNull is true for both a missing key and an explicit null, so only real values
            // overwrite the InitInfo defaults.
            if (!adConfig.isNull("realId")) {
                config.setInitId(adConfig.optString("realId"))
            }
            if (!adConfig.isNull("tripartitePlatformAppKey")) {
                config.setSecretKey(adConfig.optString("tripartitePlatformAppKey"))
            }
            // Saved even if neither field was set, so a present platform key always yields a row.
            MpConfigDao.saveInitInfo(config.getChannelName(),config.getInitId(),config.getSecretKey())
        }
        return InitInfo()
    }


    /**
     * 校验并存储广告配置响应
     */
    @VisibleForTesting
    suspend fun validateAndStoreResponse(
        rootJson: JSONObject,
        isFirst: Boolean,
        listener: InternalSdkInitialListener?,
    ) {
        Logger4.log(
            3,
            TAG,
            "isFirst: $isFirst , RawJson:$rootJson"
        )

        // Any exception below, from JSON parsing, the cast or the DAO calls, ends in the catch
        // block, which reports failure.
        try {
            // 1. 基础校验
            if (rootJson == null
                || rootJson.optInt("code") != 0
                || rootJson.isNull("data")
            ) {
                // A reply is accepted only with code 0 and a non-null data field; otherwise the
                // listener gets a failure and no table is touched.
                listener?.onFetchConfigsComplete(false, "Json parsing exception")
                return
            }

            // 2. 解析广告配置
            val adaptersJson = CryptoUtil.decrypt(rootJson.optString("data"))
            // The data field holds ciphertext; the decrypted text is the actual configuration
            // JSON.
            Logger6.info(TAG, "DecodeJson:${adaptersJson}")
            Logger4.log(
                3,
                TAG,
                "DecodeJson:${adaptersJson}"
            )
            // Blank decrypted text skips all storing, but the isFirst branch below still runs
            // against whatever init list is already stored.
            if (!adaptersJson.isNullOrBlank()) {
                val data = JSONObject(adaptersJson)
                // optInt yields 0 when updateTime is missing, and that 0 is stored.
                val updateTime = data.optInt("updateTime")
                DeviceInfoStore.configUpdateTime = updateTime

                // 解析重复初始化配置字符串列表
                val repeatedInitAdnListStr = StringBuilder()
                // Elements are joined with commas, for example ["a","b","c"] becomes "a,b,c"; a
                // missing array leaves an empty string, and the same string is attached to every
                // placement row below.
                val repeatedInitAdnList = data.optJSONArray("repeatedInitAdnList")
                repeatedInitAdnList?.let {
                    for (i in 0 until it.length()) {
                        repeatedInitAdnListStr.append(it.get(i).toString())
                        if (i < it.length() - 1) {
                            repeatedInitAdnListStr.append(",")
                        }
                    }
                }
                Logger6.info(TAG, "repeatedInitAdnListStr: $repeatedInitAdnListStr   repeatedInitAdnList: $repeatedInitAdnList")

                //存储广告位配置
                data.optJSONArray("config")?.let { configs ->
                    // 清空旧配置
                    MpConfigDao.clearTable("mp_ad_config")

                    // 遍历广告位配置
                    for (i in 0 until configs.length()) {
                        // mp_ad_config is cleared only when the config array exists, so a reply
                        // without it keeps the old placements; each element must be a JSONObject
                        // or the cast throws, and rows saved before that element stay.
                        val ad = configs[i] as JSONObject
                            val placementId = ad.optString("placementId")
                            // The opt getters return 0 or an empty string for missing fields, so
                            // absent settings are stored as zero rather than skipped.
                            val type = ad.optInt("type")
                            val isReport = ad.optInt("isReport")

                            // 解析竞价和瀑布流配置
                            val bidding = ad.optJSONArray("bidding")
                            val waterfall = ad.optJSONArray("waterfall")
                            val shakeFlag = ad.optInt("shakeFlag")

                            // 解析超时配置
                            val bidPassthrough = ad.optInt("bidPassthrough")
                            val biddingTimeout = ad.optInt("biddingTimeout")
                            val biddingGroupTimeout = ad.optInt("biddingGroupTimeout")
                            val waterfallTimeout = ad.optInt("waterfallTimeout")
                            val waterfallGroupTimeout = ad.optInt("waterfallGroupTimeout")
                            val totalTimeout = ad.optInt("totalTimeout")
                            val biddingRequestMode = ad.optInt("waterfallRequestMode")
                            val waterfallRequestMode = ad.optInt("waterfallRequestMode")

                            // 解析广告位组信息
                            val placementGroupId  = ad.optLong("placementGroupId")
                            // The long group id is turned into a string only when passed to
                            // saveAdConfig.
                            val placementGroupName = ad.optString("placementGroupName", "")
                            val experimentId = ad.optInt("experimentId")
                            val experimentTag = ad.optString("experimentTag")

                            // 存储配置数据
                            val biddingStr = if (bidding != null && bidding.length() != 0) {
                                // A null or zero-length bidding array, and likewise waterfall
                                // below, is stored as an empty string instead of "[]".
                                bidding.toString()
                            } else {
                                ""
                            }
                            val waterfallStr = if (waterfall != null && waterfall.length() != 0) {
                                waterfall.toString()
                            } else {
                                ""
                            }


                            // One row per placement; the short parameter names receive the timeout
                            // and mode values read above.
                            MpConfigDao.saveAdConfig(
                                placementId = placementId,
                                adType = type,
                                isReport = isReport,
                                biddingJaStr = biddingStr,
                                waterfallJaStr = waterfallStr,
                                shakeFlag = shakeFlag,
                                b = bidPassthrough,
                                bt = biddingTimeout,
                                gbt = biddingGroupTimeout,
                                wt = waterfallTimeout,
                                gwt = waterfallGroupTimeout,
                                totalTimeout = totalTimeout,
                                wcn = biddingRequestMode,
                                wrm = waterfallRequestMode,
                                placementGroupId = placementGroupId.toString(),
                                placementGroupName = placementGroupName,
                                experimentId = experimentId,
                                experimentTag = experimentTag,
                                tripartitePlatformPlacementIdList = repeatedInitAdnListStr.toString()
                            )
                            Logger6.info(TAG, "type: $type  configObject: $ad")
                        }
                }

                // 4. 解析三方平台配置
                val initSdkList: JSONObject = data.optJSONObject("initSdkList")
                // The init table is emptied first, so afterwards it holds only the platforms
                // present in this reply; each of the twelve calls below checks one fixed key of
                // initSdkList.
                MpConfigDao.clearTable("mp_init_list")
                parsePlatformConfig(initSdkList, AbstractConfigManager.GDT_PLATFORM)
                parsePlatformConfig(initSdkList, AbstractConfigManager.CSJ_PLATFORM)
                parsePlatformConfig(initSdkList, AbstractConfigManager.GROMORE_PLATFORM)
                parsePlatformConfig(initSdkList, AbstractConfigManager.KUAISHOU_PLATFORM)
                parsePlatformConfig(initSdkList, AbstractConfigManager.PDD_PLATFORM)
                parsePlatformConfig(initSdkList, AbstractConfigManager.BAIDU_PLATFORM)
                parsePlatformConfig(initSdkList, AbstractConfigManager.JD_PLATFORM)
                parsePlatformConfig(initSdkList, AbstractConfigManager.SIGMOB_PLATFORM)
                parsePlatformConfig(initSdkList, AbstractConfigManager.QM_PLATFORM)
                parsePlatformConfig(initSdkList, AbstractConfigManager.MINTEGRAL_PLATFORM)
                parsePlatformConfig(initSdkList, AbstractConfigManager.BILLOW_PLATFORM)
                parsePlatformConfig(initSdkList, AbstractConfigManager.UBIX_PLATFORM)
            }

            // Only the first fetch reports the init list and starts adapters; later fetches with
            // isFirst false just refresh the stored data.
            if (isFirst) {
                // The list is re-read from storage, so its size reflects the rows just saved by
                // parsePlatformConfig.
                val initList = MpConfigDao.getInitList()
                // 6. 回调成功
                listener?.onFetchConfigsComplete(true, "",initList?.size ?: 0)
                Logger4.log(
                    3,
                    TAG,
                    "initList.size:${initList?.size?.toString()}"
                )

                // 7. 初始化广告适配器
                if (initList?.size!! > 0) {
                    // Adapters start only after the success callback has fired, and only when at
                    // least one platform row exists.
                    AdapterManager.initAdaptersOnSdkInit(initList, listener)
                }
            }
        } catch (e: Exception) {
            // The data field of rootJson is replaced with its decrypted text so the crash report
            // carries readable config; this changes the caller's JSONObject.
            Logger4.error(TAG, "validateAndStoreResponse Error!", e)
            if (!rootJson.isNull("data")) {
                rootJson.put("data",CryptoUtil.decrypt(rootJson.optString("data")))
            }
            CrashManager.report(TAG,"validateAndStoreResponse", e, JSONObject().put("params",JSONObject().put("rootJson",rootJson)).toString())
            listener?.onFetchConfigsComplete(false, "analysis response error")
        }
    }

    /**
     * Each concrete manager supplies its own app name.
     */
    abstract fun getAppName(): String

    @VisibleForTesting
    fun buildRequestPayload(): JSONObject {
        val requestBody = JSONObject()
        // All fields share one try, so an exception stops the remaining puts and the partly filled
        // object is still returned.
        try {
            // 基础应用信息
            requestBody.put("bundleId", SdkState.appContext?.packageName)
            requestBody.put("version", SdkContextHolder.getVersion())
            requestBody.put("osType", "android")

            // 应用详细信息
            requestBody.put("appVersionCode", AppInfo.getVersionCode())
            requestBody.put("appVersionName", AppInfo.getVersionName())
            requestBody.put("appName", AppInfo.getAppName())
            requestBody.put("appChannel", AppInfo.getAppChannel())
            requestBody.put("appSubchannel", AppInfo.getAppSubchannel())
            requestBody.put("customRule", AppInfo.getCustomRule())

            // 设备信息
            requestBody.put("androidId", AndroidIdHelper.getAndroidId())
            requestBody.put("connectType", NetworkUtils.getConnectType())
            requestBody.put("manufacturer", DeviceInfo.getManufacturer())
            requestBody.put("osVer", DeviceInfo.getOsVersion())
            requestBody.put("oaid", DeviceInfoStore.getOaidLongTerm())
            requestBody.put("imei", DeviceInfo.getImei())
            
            // 安装时间
            requestBody.put("installDate", DeviceInfoStore.appInstallTime)
        } catch (e: Exception) {
            Logger6.error(TAG, "constructRequestPayload e! ", e)
            CrashManager.report(TAG,"constructRequestPayload", e)
        }
        
        return requestBody
    }


    /**
     * These keys are looked up in initSdkList and stored as channel names by parsePlatformConfig.
     */
    companion object {
        internal const val KUAISHOU_PLATFORM = "KS"   //快手

        internal const val BAIDU_PLATFORM = "BD"

        internal const val SIGMOB_PLATFORM = "Sigmob"

        internal const val JD_PLATFORM = "JD"



        internal const val CSJ_PLATFORM = "CSJ"

        internal const val PDD_PLATFORM = "PDD"

        internal const val GROMORE_PLATFORM = "GroMore"

        internal const val BILLOW_PLATFORM = "Billow"

        internal const val QM_PLATFORM = "QM"

        internal const val GDT_PLATFORM = "GDT"

        internal const val UBIX_PLATFORM = "Ubix"

        internal const val MINTEGRAL_PLATFORM = "Mintegral"
        private const val TAG = "AbstractConfigManager"

        /**
         * Both test hooks are empty and leave scope, job and initStarted untouched.
         */
        @VisibleForTesting
        fun resetForTesting() {
        }
        
        @VisibleForTesting
        fun clearForTesting() {
        }
        
        /**
         * 拉取配置
         * 
         * @param isFirst 是否为首次初始化
         * @param listener 初始化监听器
         */
        suspend fun fetchConfigsFromServer(
            configManager: AbstractConfigManager, 
            isFirst: Boolean, 
            listener: InternalSdkInitialListener?
        ) {
            // This outer try covers building the payload and request; the launched coroutine has
            // its own handling.
            try {
                Logger6.info(TAG, "fetchConfigsFromServer start")
                val adBody=configManager.buildRequestPayload()
                Logger6.info(TAG, "reqBody:${adBody}")
                val params: MutableMap<String, String> = java.util.LinkedHashMap()
                // The whole payload JSON travels encrypted in a single form field named cipher; if
                // encrypt returns null the map stays empty and the request is still sent.
                val cipher = CryptoUtil.encrypt(adBody?.toString())
                cipher?.let { params["cipher"] = it }
                // 构建请求
                val request = NetworkRequest(
                    NetworkRequest.RequestType.POST,
                    "https://mediation-config.example/mediation/sdk/getPlacementMapping",
                    params,
                    null,
                    NetworkRequest.ContentType.URL_ENCODED.value,
                    0,
                    0,
                    false,
                    configManager.getHeaders(),
                    2,
                    10000L
                )

                // 发送请求
                if (configManager.job?.isActive==true) {
                    // The check comes after the request is built, so a second call during a
                    // running fetch does that work and then returns without calling the listener.
                    Logger4.log(3, TAG, "Config fetch is already in progress.")
                    return
                }
                // Returns right after launching, so callers that need the result must wait with
                // awaitFetchJob or joinFetchJob.
                configManager.job = configManager.scope.launch {
                    try {
                    // The two timestamps measure only the network call and are logged and passed
                    // to TimingLogger below.
                    val startTime = System.currentTimeMillis()
                    val response = NetworkConnection(request).execute()
                    val endTime = System.currentTimeMillis()
                    Logger6.info(TAG, "fetchConfigsFromServer NetworkConnection  Response " + " Duration: " + (endTime - startTime))
                    // 处理响应
                    if (!response.hasError()) {
                        // If stop() cancelled the job while the request was in flight, this throws
                        // CancellationException, so a cancelled fetch never writes the tables.
                        ensureActive()
                        // A body that is not valid JSON makes the constructor throw, which the
                        // generic catch reports as a network failure.
                        configManager.validateAndStoreResponse(JSONObject(response.getResponse()), isFirst, listener)
                    } else {
                        listener?.onFetchConfigsComplete(false, "Network issues in fetching the configs")
                        Logger4.logWarning(TAG, "Network issues in fetching the configs.")
                    }
                    // Timing is logged for both successful and failed replies, but not when an
                    // exception escapes.
                    TimingLogger.log("fetchConfigs","",
                        null,
                        "ConfigsFromServer" + " Response " + " Duration: " + (endTime - startTime)
                    )
                    } catch (e: CancellationException) {
                        // Rethrown so cancellation ends the coroutine instead of being reported to
                        // the listener as a fetch failure.
                        throw e
                    } catch (e: Exception) {
                        Logger6.error(TAG, "fetchConfigsFromServer error ", e)
                        CrashManager.report(TAG,"fetchConfigsFromServer", e, JSONObject().put("params","isFirst: $isFirst").toString())
                        listener?.onFetchConfigsComplete(false, "Network issues in fetching the configs")
                    }
                }
            } catch (e: Exception) {
                // Failures here happen before launch, so no job is set and the listener is not
                // told.
                Logger6.error(TAG, "loadAd error ", e)
                CrashManager.report(TAG,"fetchConfigsFromServer", e, JSONObject().put("params","isFirst: $isFirst").toString())
            }
        }
        
        /**
         * Static entry point that waits on the given manager's current fetch job, if any.
         */
        suspend fun awaitFetchJob(configManager: AbstractConfigManager) {
            configManager.joinFetchJob()
        }
    }
}

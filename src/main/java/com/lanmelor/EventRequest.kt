/*
 * Builds event-report network requests and fills their JSON bodies with app, device and SDK
 * details. The class itself only forwards its arguments to NetworkRequest. Its companion reads
 * device and app values once, when it is first used, and its helpers copy those values into a
 * caller's JSONObject under the key constants that end the companion. The helpers differ in key
 * names and fields: basic and event info put "mediation" under the platform key, while device info
 * puts the device platform there and adds IMEI, user agent and screen size. Each helper changes
 * the object it is given and returns that same object, so calls can be chained.
 */
package com.lanmelor

import com.cylelin.base.SdkState
import com.cylelin.core.networks.NetworkRequest
import org.json.JSONObject

/**
 * The content type is passed down as its value, and extraParams is passed by name, so it reaches
 * the parent's extraParams parameter whatever optional parameters come before it.
 */
class EventRequest(
    eventRequestType: NetworkRequest.RequestType,
    params: Map<String, String>? = null,
    body: JSONObject? = null,
    eventContentType: NetworkRequest.ContentType,
    eventUrl: String,
    extraParams: Map<String, String>? = null
) : NetworkRequest(
    eventRequestType,
    eventUrl,
    params,
    body,
    eventContentType.value,
    extraParams = extraParams
) {
    /**
     * The properties below are set once, when the companion is initialized. Later changes in
     * DeviceInfoStore, AppInfo or DeviceProperties are not seen unless one of the vars here is
     * reassigned.
     */
    companion object {

        val androidId: String? = DeviceInfoStore.androidId
        var imei: String? = DeviceProperties.imei
        val userAgent: String = SdkState.userAgent
        val manufacturer: String = DeviceProperties.manufacturer
        val model: String = DeviceProperties.model
        val platform: String = DeviceProperties.platform
        val osVersion: String = DeviceProperties.osVersion
        val bundleId: String? = AppInfo.bundleId
        val appName: String? = AppInfo.appName
        val appVersion: String? = AppInfo.appVersion
        var platformName: String? = ""
        var startTime: Long = System.currentTimeMillis()
        /**
         * Holds the network type from initialization time; reassign it to report a newer
         * connection.
         */
        var networkType = NetworkUtils.getNetworkType()
        val installTime: Long? = DeviceInfoStore.appInstallTime
        var appChannel: String? = AppInfo.appChannel
        var appSubchannel: String? = AppInfo.appSubchannel
        var personalData: String? = AppInfo.personalData

        /**
         * With org.json, putting a null value removes the key instead of writing null, so a
         * missing appName, bundleId, appVersion or androidId leaves that field out of the body.
         * This helper uses the short key forms osVer, manufacturer and model, and its
         * eventTimestamp is the time of this call.
         */
        fun appendBasicInfo(reqBody: JSONObject): JSONObject {
            val sdkContext = SdkContextHolder.instance
            reqBody.put(EventRequest.platformKey, "mediation")
            reqBody.put(appNameKey, appName)
            reqBody.put(appIdKey, SdkState.appId)
            reqBody.put(appVersionKey, appVersion)
            reqBody.put(EventRequest.bundleIdKey, bundleId)
            reqBody.put(EventRequest.sdkVersionKey, sdkContext.sdkVersion)
            reqBody.put(EventRequest.osKey, platform)
            reqBody.put(EventRequest.osVerKey, osVersion)
            reqBody.put(EventRequest.manufacturerKey, manufacturer)
            reqBody.put(EventRequest.modelKey, model)
            reqBody.put(EventRequest.networkTypeKey, networkType)
            reqBody.put(EventRequest.oaidKey, DeviceInfoStore.getOaid())
            reqBody.put(EventRequest.androidIdKey, androidId)
            reqBody.put(EventRequest.eventTimestampKey, System.currentTimeMillis())
            return reqBody
        }

        /**
         * Writes the same common fields as appendBasicInfo, but under osVersion, manufacturerName
         * and modelName. It also adds install time, channel, subchannel and personal data.
         */
        fun appendEventInfo(reqBody: JSONObject): JSONObject {
            val sdkContext = SdkContextHolder.instance
            reqBody.put(EventRequest.platformKey, "mediation")
            reqBody.put(appNameKey, appName)
            reqBody.put(appIdKey, SdkState.appId)
            reqBody.put(appVersionKey, appVersion)
            reqBody.put(EventRequest.bundleIdKey, bundleId)
            reqBody.put(EventRequest.sdkVersionKey, sdkContext.sdkVersion)
            reqBody.put(EventRequest.osKey, platform)
            reqBody.put(EventRequest.osVersionKey, osVersion)
            reqBody.put(EventRequest.manufacturerNameKey, manufacturer)
            reqBody.put(EventRequest.modelNameKey, model)
            reqBody.put(EventRequest.eventTimestampKey, startTime)
            reqBody.put(EventRequest.networkTypeKey, networkType)
            reqBody.put(EventRequest.installTimeKey, installTime)
            reqBody.put(EventRequest.appChannelKey, appChannel)
            reqBody.put(EventRequest.appSubchannelKey, appSubchannel)
            reqBody.put(EventRequest.personalDataKey, personalData)
            reqBody.put(EventRequest.oaidKey, DeviceInfoStore.getOaid())
            reqBody.put(EventRequest.androidIdKey, androidId)
            reqBody.put(EventRequest.eventTimestampKey, System.currentTimeMillis())
            return reqBody
        }

        /**
         * Bundle and app version are read straight from AppInfo here, not from the cached
         * companion copies, so they reflect AppInfo at the time of the call.
         */
        fun appendDeviceInfo(reqBody: JSONObject): JSONObject {
            reqBody.put(bundleKey, AppInfo.bundleId)
            // A null IMEI is written as an empty string, so the imei key is kept. Nullable fields
            // such as androidId or installTime are dropped by put when null.
            reqBody.put(imeiKey, if (imei == null) "" else imei)
            reqBody.put(oaidKey, DeviceInfoStore.getOaid())
            reqBody.put(androidIdKey, androidId)
            reqBody.put(appVersionKey, AppInfo.appVersion)
            reqBody.put(manufacturerKey, manufacturer)
            reqBody.put(modelKey, model)
            reqBody.put(osVerKey, osVersion)
            reqBody.put(uaKey, userAgent)
            reqBody.put(platformKey, platform)
            // Screen size is formatted by getScreenWH below.
            reqBody.put(screenWHKey, getScreenWH())
            reqBody.put(tsKey, System.currentTimeMillis())
            reqBody.put(versionKey, SdkContextHolder.instance.sdkVersion)
            reqBody.put(networkTypeKey, networkType)
            reqBody.put(installTimeKey, installTime)
            reqBody.put(appChannelKey, appChannel)
            reqBody.put(appSubchannelKey, appSubchannel)
            reqBody.put(personalDataKey, personalData)
            return reqBody
        }

        /**
         * Joins width and height with an "x"; a 1080 by 2340 screen gives "1080x2340".
         */
        fun getScreenWH(): String {
            val screenSize = DisplayHelper.screen
            return "${screenSize.width}x${screenSize.height}"
        }

        //构造参数
        const val appNameKey = "appName"
        /**
         * These are the JSON key names the helpers share. Some pairs name the same value in two
         * forms (osVer/osVersion, model/modelName, manufacturer/manufacturerName), and each helper
         * uses one form, so match a helper's existing form when adding fields to it.
         */
        const val bundleKey = "bundle"
        const val experimentTagKey = "experimentTag"
        const val placementTypeKey = "placementType"
        const val placementGroupNameKey = "placementGroupName"
        const val remarkKey = "remark"
        const val placementIdKey = "placementId"
        const val modelNameKey = "modelName"
        const val eventTimestampKey = "eventTimestamp"
        const val appChannelKey = "appChannel"
        const val installTimeKey = "installTime"
        const val manufacturerKey = "manufacturer"
        const val experimentIdKey = "experimentId"
        const val networkLatencyKey = "networkLatency"
        const val eventMessageKey = "eventMessage"
        const val adnNameKey = "adnName"
        const val imeiKey = "imei"
        const val auctionStrategyKey = "auctionStrategy"
        const val osKey = "os"
        const val platformKey = "platform"
        const val eventTypeKey = "eventType"
        const val eventNameKey = "eventName"
        const val tripartitePlatformPlacementIdKey = "tripartitePlatformPlacementId"
        const val pubPriceKey = "pubPrice"
        const val sessionIdKey = "sessionId"
        const val appIdKey = "appId"
        const val versionKey = "version"
        const val bundleIdKey = "bundleId"
        const val androidIdKey = "androidId"
        /**
         * Among the helpers, appendDeviceInfo stamps the time under ts, while the other two use
         * eventTimestamp.
         */
        const val tsKey = "ts"
        const val placementGroupIdKey = "placementGroupId"
        const val osVersionKey = "osVersion"
        const val osVerKey = "osVer"
        const val manufacturerNameKey = "manufacturerName"
        const val oaidKey = "oaid"
        const val screenWHKey = "screenWH"
        const val advPriceKey = "advPrice"
        const val networkTypeKey = "networkType"
        const val appSubchannelKey = "appSubchannel"
        const val sdkKey = "SDK"
        const val appVersionKey = "appVersion"
        const val personalDataKey = "personalData"
        const val sdkVersionKey = "sdkVersion"
        const val channelNameKey = "channelName"
        const val modelKey = "model"
        const val uaKey = "ua"

    }
}

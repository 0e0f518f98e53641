/*
 * Initialises the Qumeng SDK for the mediation layer and reports the outcome to an
 * InternalSdkInitialListener. initOnSDKInit rejects a missing context or appId, then calls
 * AiClkAdManager.init with a QMCustomControl. That control answers the SDK's device-data questions
 * from DeviceInfoStore flags, a permission check and the SDK's own defaults. Success or a thrown
 * error is reported through onADNInitComplete and the init trackers. QMLocation wraps stored
 * coordinates in the SDK's IQLocation interface.
 */
package com.cylelin.ads.adapters

import android.Manifest
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import com.lanmelor.BaseSdkAdapter
import com.lanmelor.DeviceInfoStore
import com.lanmelor.InitInfo
import com.cylelin.ads.InternalSdkInitialListener
import com.cylelin.ads.MPAdRequestStatus.AdapterAdRequestStatus.AdapterInitializationFailed
import com.cylelin.ads.MPAdRequestStatus.AdapterAdRequestStatus.KEYNAMESTATUS
import com.qumeng.advlib.api.AiClkAdManager
import com.qumeng.advlib.core.IQLocation
import com.qumeng.advlib.core.QMConfig
import com.qumeng.advlib.core.QMCustomControl
import org.json.JSONObject

class QMSDKAdapter : BaseSdkAdapter() {
    private val TAG: String = QMSDKAdapter::class.java.simpleName

    override fun initOnSDKInit(adapterSdkConfig: InitInfo, sdkListener: InternalSdkInitialListener) {
        // Each failure path reports an Error to the listener and returns, so init is never
        // attempted without a context.
        if (adapterSdkConfig.context == null) {
            sdkListener.onADNInitComplete(
                adapterSdkConfig.adapterInfo,
                Error(AdapterInitializationFailed("context is null", KEYNAMESTATUS.CUSTOM_MESSAGE).message)
            )
            return
        }
        // Only a blank appId is caught here. For example, "" or "  " gives isBlank true and an
        // INVALID_KEY failure, while a null appId makes the comparison false and falls through to
        // the ?: run branch below.
        if (adapterSdkConfig.appId?.isBlank() == true) {
            sdkListener.onADNInitComplete(
                adapterSdkConfig.adapterInfo,
                Error(AdapterInitializationFailed("appId is not present", KEYNAMESTATUS.INVALID_KEY).message)
            )
            return
        }
        adapterSdkConfig.appId?.let {
            try {
                val adManager = AiClkAdManager.getInstance()
                // The control object is queried by the SDK after init, so its answers follow the
                // DeviceInfoStore values current at each call, not at init time.
                adManager.init(QMConfig.Builder().customControl(object : QMCustomControl() {
                    override fun isCanUsePhoneState(): Boolean {
                        // Phone state is usable only if DeviceInfoStore, the READ_PHONE_STATE
                        // permission and the SDK default all allow it.
                        if (!DeviceInfoStore.isCanUsePhoneState) {
                            return false
                        }
                        if (ContextCompat.checkSelfPermission(adapterSdkConfig.context!!, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                            return false
                        }
                        return super.isCanUsePhoneState()
                    }

                    override fun isCanUseAppList(): Boolean {
                        // App-list access follows DeviceInfoStore.isCanInstallPackages alone, with
                        // no SDK default.
                        return DeviceInfoStore.isCanInstallPackages
                    }

                    override fun getDevImei(): String? {
                        // This calls the overridden isCanUsePhoneState above, so the
                        // DeviceInfoStore flag and the permission check decide whether the stored
                        // IMEI or the SDK's value is returned.
                        if (!isCanUsePhoneState()) {
                            return DeviceInfoStore.imei
                        }
                        return super.devImei
                    }

                    override fun getQLocation(): IQLocation {
                        // A QMLocation from DeviceInfoStore.location is returned only when
                        // isCanUseLocation is false and a stored location exists; every other case
                        // uses the SDK's default.
                        if (!DeviceInfoStore.isCanUseLocation) {
                            DeviceInfoStore.location?.let { location ->
                                return QMLocation(location.latitude, location.longitude)
                            }
                        }
                        return super.qLocation
                    }

                    override fun getOaid(): String? {
                        // The oaid comes from DeviceInfoStore when isCanUseOaid is false, and from
                        // the SDK's default otherwise.
                        if(!DeviceInfoStore.isCanUseOaid){
                            return DeviceInfoStore.getOaid()
                        }
                        return super.oaid
                    }
                }).build(adapterSdkConfig.context!!))

                // Success is reported as soon as init returns without throwing.
                sdkListener.onADNInitComplete(adapterSdkConfig.adapterInfo, null)
                fireADNInitTrackers("adnInitSuccess","QM", "")

            } catch (throwable: Throwable) {
                sdkListener.onADNInitComplete(
                    adapterSdkConfig.adapterInfo,
                    Error(AdapterInitializationFailed("QM initialized failed with internal error.", KEYNAMESTATUS.CUSTOM_MESSAGE).message)
                )
                fireADNInitTrackers("adnInitFail","QM", "{\"catch\":\"${throwable.message}\"}")
                val extData = JSONObject().put("msg", "QM initialized failed with internal error").toString()
                fireCatchEvent(TAG, "initOnSDKInit", throwable, extData)
            }
        } ?: run {
            // Reached when appId is null, and reported with INVALID_KEY_FORMAT rather than the
            // INVALID_KEY used for a blank id.
            sdkListener.onADNInitComplete(
                adapterSdkConfig.adapterInfo,
                Error(AdapterInitializationFailed("AppId", KEYNAMESTATUS.INVALID_KEY_FORMAT).message)
            )
        }
    }

    override fun getNetworkSDKVersion(): String {
        return AiClkAdManager.getSdkVersion()
    }

    /**
     * Adapts nullable coordinates to IQLocation.
     */
    class QMLocation(
        private val latitude: Double?,
        private val longitude: Double?
    ) : IQLocation {
        override fun getType(): Int {
            return 0
        }
        override fun getLongitude(): Double {
            // A null coordinate falls back to the interface's default implementation rather than
            // throwing.
            return longitude ?: super.getLongitude()
        }
        override fun getLatitude(): Double {
           return latitude ?: super.getLatitude()
        }
    }
}

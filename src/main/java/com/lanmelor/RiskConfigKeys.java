/*
 * Collects the string keys for device-risk flags, ad and task restrictions, and stored risk data
 * as constants of one interface, so that callers share one spelling per key. Interface fields are
 * implicitly public, static and final.
 */
package com.lanmelor;

public interface RiskConfigKeys {
    /**
     * The string value, not the field name, is the key. Several values use a different casing from
     * their field names; for example, noBannerKey holds the lower-case "nobanner".
     */
    String qmRiskKey = "qmRisk";
    String noBannerKey = "nobanner";
    String unsimKey = "unsim";
    String riskDayKey = "riskDay";
    String usbKey = "usb";
    String existingHighRiskDeviceKey = "existedHighRiskDevice";
    String forceAccessKey = "forceAccess";
    String openProxyKey = "openProxy";
    String cameraKey = "camera";
    String lockScreenBarKey = "lockScreenBar";
    /**
     * Keys mix naming styles: this value and others such as riskBeanSpKey, locationTimeKey and
     * umengWzStatKey use snake_case.
     */
    String deviceCheatTypeKey = "device_cheat_type";
    String appOutSceneKey = "appOutScene";
    String noDailyTaskKey = "noDailyTask";
    String appOutOtherAdKey = "appOutOtherAd";
    String adGuideClickKey = "adGuideClick";
    String riskBeanSpKey = "risk_bean_sp";
    String virtualKey = "virtual";
    String lastRiskConditionKeysKey = "lastRiskConditionKeys";
    String disableDoubleScreenAdKey = "disableDoubleScreenAd";
    String accessiblityKey = "accessiblity";
    String addAdEcpmKey = "addAdEcpm";
    String riskAdLimitKey = "riskAdLimit";
    String noInterstitialKey = "nointerstitial";
    String simulatorKey = "simulator";
    String systemVirtualKey = "systemVirtual";
    String disableScreenAdKey = "disableScreenAd";
    String lockScreenKey = "lockScreen";
    String appOutTimerAdKey = "appOutTimerAd";
    String noPrerollAdKey = "noprerollad";
    String appOutSceneDialogFuncEndAdKey = "appOutSceneDialogFuncEndAd";
    String appInPageChangeAdKey = "appInPageChangeAd";
    String versionNotMatchKey = "versionNotMatch";
    String vpnKey = "vpn";
    String appInTimerAdKey = "appInTimerAd";
    String tamperedKey = "tampered";
    String noAchieveTaskKey = "noAchieveTask";
    String blacklistKey = "blacklist";
    String noFullVideoKey = "nofullvideo";
    String noForceAccessKey = "noForceAccess";
    String locationTimeKey = "location_time";
    String appOutTimerDialogFuncEndAdKey = "appOutTimerDialogFuncEndAd";
    /**
     * Unlike its neighbours, this value is upper-case with underscores, "LOCATION_KEY", so its
     * spelling differs from the field name's.
     */
    String locationKey = "LOCATION_KEY";
    String isNatureKey = "isNature";
    String appInOtherAdKey = "appInOtherAd";
    String riskTimerTimeKey = "risk_timer_time";
    String sslCertKey = "sslCert";
    String riskAdDayShowNumKey = "riskAdDayShowNum";
    /**
     * The field name ends in KeyName while its value is "riskConditionKey".
     * lastRiskConditionKeysKey holds a separate, plural value.
     */
    String riskConditionKeyName = "riskConditionKey";
    String noNewRedPacketKey = "noNewRedPacket";
    String umengWzStatKey = "umeng_wz_stat";
    String unlockBLKey = "unlockBL";
    String multiOpenKey = "multiOpen";
    String trackingNaturalKey = "tracking_natural";
    String adbKey = "adb";
    String appOutTimerKey = "appOutTimer";
    String clickFarmDeviceKey = "clickFarmDevice";
    String autoOperationKey = "autoOperation";
    String noDrawVideoKey = "nodrawvideo";
    /**
     * The _h and _m suffixes make deviceClusterHKey and deviceClusterMKey two distinct keys.
     */
    String deviceClusterHKey = "deviceCluster_h";
    String deviceClearKey = "deviceClear";
    String noInfoAdKey = "noinfoad";
    String deviceClusterMKey = "deviceCluster_m";
    String noWithdrawKey = "noWithdraw";
    String riskFileNameKey = "riskFileName";
    String noNewerTaskKey = "noNewerTask";
    String rootKey = "root";
    String deviceLoginAccountKey = "deviceLoginAccount";
    String xposedKey = "xposed";
    /**
     * mtKey's value is just "mt", and no other key here has that value.
     */
    String mtKey = "mt";
    String riskAliyunParamKey = "riskAliyunParam";
    String noSignKey = "noSign";
    String accountLoginDeviceKey = "accountLoginDevice";
    String scriptControlKey = "scriptControl";
    String noInterstitialVideoKey = "nointerstitialvideo";
    String noPunchKey = "noPunch";
    String nativeMistakeKey = "nativeMistake";
    /**
     * This value starts with a capital letter, "AliyunDeviceTime", and must be used with that
     * casing.
     */
    String aliyunDeviceTimeKey = "AliyunDeviceTime";
    String hookedKey = "hooked";
    String getImeiKey = "getImei";
}

/*
 * Gathers device-environment signals and turns them into string risk tags for RiskManager to
 * report. collectRisks runs a fixed series of checks (emulator, VPN, SIM, hooking framework,
 * camera, adb, natural user, multi-open, USB, proxy, accessibility, bootloader, CA certificates,
 * tool folder, recent installs, OS version, device identifiers) and appends one tag per positive
 * check, in that order. A single eager INSTANCE holds mutable state that the checks and outside
 * callers share: rooted is filled by checkRootAsync on an IO thread, accessibilityEnabled by
 * checkAccessibility and the accessibility listener, and sslCert and accessibilityService record
 * the first match found. Callers set natureUser, adbIgnored and extraRisks before collectRisks to
 * change what it reports.
 */
package com.lanmelor;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.accessibility.AccessibilityManager;

import com.hz.lib.xutil.XUtil;
import com.hz.lib.xutil.system.DeviceUtils;
import com.hz.sdk.core.utils.NativeUtil;
import com.allalio.risk.sdk.entity.RiskConditionBean;
import com.xx.rt_nativelib.RTNativeLib;

import java.net.NetworkInterface;
import java.security.KeyStore;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class DeviceRiskChecker {

    /**
     * Extra names read from the sticky USB_STATE broadcast by isUsbConnected and isAdbEnabled.
     */
    public final static String KEY_CONNECTED = "connected";
    public final static String KEY_MTP = "mtp";
    public final static String KEY_PTP = "ptp";
    public final static String KEY_ADB = "adb";
    public final static String LOG_TAG = "DeviceRisk";
    //为true时不检测adb
    public boolean adbIgnored = false;

    //是否自然用户
    public boolean natureUser = false;
    /**
     * Holds the latest checkAccessibility outcome; the accessibility state listener rewrites it,
     * and collectRisks ORs it with a fresh check.
     */
    public boolean accessibilityEnabled = false;
    /**
     * Set only by checkRootAsync from the native check; once true that method never sets it back
     * to false, and isRooted ORs it with DeviceUtils.
     */
    public boolean rooted;
    /**
     * Class names that hasXposed tries to load through the system class loader.
     */
    public static final String XPOSED_HELPERS_CLASS = "de.robv.android.xposed.XposedHelpers";
    public static final String XPOSED_BRIDGE_CLASS = "de.robv.android.xposed.XposedBridge";

    /**
     * 添加额外的风险条件
     */
    public List<String> extraRisks = new ArrayList<>();

    /**
     * Eagerly created shared instance; getInstance returns this same object, so every field below
     * is process-wide state.
     */
    public static final DeviceRiskChecker INSTANCE = new DeviceRiskChecker();

    public static DeviceRiskChecker getInstance() {
        return INSTANCE;
    }

    /**
     *  检测到的无障碍服务
     */
    public String accessibilityService;
    /**
     * First configured issuer name that hasCertIssuer matched during collectRisks; stays null
     * until a match and is not cleared by later calls that find nothing.
     */
    public String sslCert;

    /**
     * 异步检测root
     */
    public void checkRootAsync() {
        // Runs on the IO executor, and each path ends in a RiskManager call: onCheckRiskFinished
        // when config is missing, otherwise updateRootRiskConfig.
        TaskExecutor2.getInstance().executeIo(new Runnable() {

            @Override
            public void run() {
                boolean hasInit = RiskConfigHolder.isInitialized();
                AdLogger.logDebug("risk_sdk", "rt lib hasInit: " + hasInit);
                // Without initialized config the native check is skipped and rooted keeps its
                // earlier value, but the risk flow is still told it is finished.
                if (!hasInit) {
                    AdLogger.logDebug("risk_sdk", "root not init checkRiskFinish");
                    //检测完成
                    RiskManager.getInstance().onCheckRiskFinished();
                    return;
                }
                // A device already marked rooted skips the native call and only saves the root
                // risk again.
                if(rooted) {
                    AdLogger.logDebug("risk_sdk", "是否Root：true");
                    //保存风险
                    RiskManager.getInstance().updateRootRiskConfig();

                } else {
                    int crt = 0;
                    try {
                        // Any positive return marks the device rooted; an Exception leaves crt at
                        // 0, so rooted becomes false.
                        crt = RTNativeLib.crt();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    AdLogger.logDebug("risk_sdk", "rt lib ret: " + crt);
                    rooted = crt > 0;
                    AdLogger.logDebug("risk_sdk", "是否Root：" + rooted);
                    //保存风险
                    RiskManager.getInstance().updateRootRiskConfig();
                }
            }
        });
    }

    public static void onFileFound(String filePath) {
    }

    /**
     * 无障碍服务动态监听
     *
     * @param context context
     */
    public void registerAccessibilityListener(final Context context) {
        // Passing a Class to getSystemService needs API 23 or later; each call adds a fresh pair
        // of listeners.
        AccessibilityManager accessibilityManager = context.getSystemService(AccessibilityManager.class);
        accessibilityManager.addAccessibilityStateChangeListener(new AccessibilityManager.AccessibilityStateChangeListener() {
            @Override
            public void onAccessibilityStateChanged(boolean enabled) {
                // Passes a null riskBean, so only AppInfoUtils' ignore rule applies here, not the
                // configured exclusion list that collectRisks uses.
                accessibilityEnabled = checkAccessibility(context, null);
            }
        });
        accessibilityManager.addTouchExplorationStateChangeListener(new AccessibilityManager.TouchExplorationStateChangeListener() {
            @Override
            public void onTouchExplorationStateChanged(boolean enabled) {

            }
        });
    }

    public String getAccessibilityService() {
        return accessibilityService;
    }

    public String getSslCert() {
        return sslCert;
    }

    /**
     * Added tags are copied into every later collectRisks result; the list is never cleared, so
     * adding the same tag twice reports it twice.
     */
    public void addExtraRisk(String risk) {
        extraRisks.add(risk);
    }


    /**
     * 是否解锁了BootLoader
     * @return true:已解锁
     */
    public boolean isBootloaderUnlocked() {
        String state = NativeUtil.getVerifiedBoot();
        // Anything other than "green", matched case-insensitively, counts as unlocked: "GREEN"
        // gives false, while "orange", an empty string or null give true.
        return !"green".equalsIgnoreCase(state);
    }

    /**
     * A riskBean of null is accepted; it turns off the accessibility exclusion list and the SSL
     * certificate check. Each call builds a new list, which is empty when no check fires.
     */
    public List<String> collectRisks(RiskConditionBean riskBean) {
        List<String> list = new ArrayList<>();
        // Each file path the emulator detector reports is forwarded to the static onFileFound
        // hook.
        boolean simulator = SimulatorDetector.getInstance().isSimulator(XUtil.getContext(), new SimulatorDetector.FileFoundListener() {
            @Override
            public void onFileFound(String filePath) {
                DeviceRiskChecker.onFileFound(filePath);
            }
        });
        if (simulator) {
            AdLogger.logError("risk_sdk", "是模拟器");
            list.add("simulator");
        }
        if (hasVpn()) {
            AdLogger.logError("risk_sdk", "手机使用了VPN");
            list.add("vpn");
        }

        if (!DeviceUtils.hasSimCard()) {
            AdLogger.logError("risk_sdk", "没有sim卡");
            list.add("unsim");
        }
        if (hasXposed()) {
            AdLogger.logError("risk_sdk", "安装了xpose");
            list.add("xposed");
        }
        if (!hasCamera()) {
            AdLogger.logError("risk_sdk", "没有相机");
            list.add("camera");
        }
        // Skipped entirely once markAdbIgnored has been called on the singleton.
        if (!adbIgnored && DeviceUtils.isOpenAdb()) {
            AdLogger.logError("risk_sdk", "手机开启了adb");
            list.add("adb");
        }

        // Natural-user status comes from either the stored MMKV int (default 0, so only an
        // explicit 1 counts) or the natureUser field.
        int trackingNature = MmkvStore.getDefault().getInt("tracking_natural", 0);
        if (trackingNature == 1 || natureUser) {
            AdLogger.logError("risk_sdk", "是自然用户");
            list.add("isNature");
        }
        // Caller-supplied tags are appended verbatim and may repeat built-in tag names.
        if (!extraRisks.isEmpty()) {
            list.addAll(extraRisks);
        }
        if(checkFileDirAbnormal()) {
            AdLogger.logError("risk_sdk", "应用多开了");
            list.add("multiOpen");
        }
        if(isUsbConnected(XUtil.getContext())) {
            AdLogger.logError("risk_sdk", "手机连接了USB");
            list.add("usb");
        }

        if(hasProxy(XUtil.getContext())) {
            AdLogger.logError("risk_sdk", "开启了网络代理");
            list.add("openProxy");
        }
        // Uses riskBean here, so packages in its exclusion list do not count.
        if (checkAccessibility(XUtil.getContext(), riskBean) || accessibilityEnabled) {
            AdLogger.logError("risk_sdk", "开启了无障碍服务");
            list.add("accessiblity");
        }

        if (isBootloaderUnlocked()) {
            AdLogger.logError("risk_sdk", "已解锁bl");
            list.add("unlockBL");
        }
        //第一个匹配到的证书即上报
        if (riskBean != null && riskBean.getSslCert() != null && riskBean.getSslCert().size() > 0) {
            for (String cert : riskBean.getSslCert()) {
                if (hasCertIssuer(cert)) {
                    AdLogger.logError("risk_sdk", "安装了SSL证书：" + cert);
                    list.add("sslCert");
                    this.sslCert = cert;
                    break;
                }
            }
        }
        //检测设备中是否有mt管理器的文件夹
        boolean hasMtFolder = RiskManager.getInstance().isMtManagerInstalled();
        if(hasMtFolder) {
            AdLogger.logError("risk_sdk", "检测到文件夹");
            list.add("mt");
        }
        //检测设备是否双清
        if (isRecentlyInstalled(XUtil.getContext(), 24, 7, 24, 7)) {
            AdLogger.logError("risk_sdk", "检测到双清");
            list.add("deviceClear");
        }
        if (isVersionMismatch()) {
            AdLogger.logError("risk_sdk", "检测到安卓版本不匹配");
            list.add("versionNotMatch");
        }
        if (hasImeiAccess()) {
            AdLogger.logError("risk_sdk", "检测到高版本拿到IMEI");
            list.add("getImei");
        }
        return list;
    }

    /**
     * 是否连接了USB
     */
    public boolean isUsbConnected(Context context) {
        // Passing a null receiver to registerReceiver returns the last sticky USB_STATE intent
        // without registering anything.
        boolean usbConnected = false;
        try {
            IntentFilter filter = new IntentFilter();
            filter.addAction(USB_STATE_ACTION);
            Intent intent = context.getApplicationContext().registerReceiver(null, filter);
            // No sticky intent yet means the result stays false.
            if (null != intent) {
                usbConnected = intent.getBooleanExtra(KEY_CONNECTED, false);
                boolean usbTpe = intent.getBooleanExtra(KEY_MTP, false);
                boolean usbPtp = intent.getBooleanExtra(KEY_PTP, false);
                boolean adb = intent.getBooleanExtra(KEY_ADB, false);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return usbConnected;
    }

    /**
     * Reads the "adb" extra from the same sticky USB intent; collectRisks does not call this and
     * uses DeviceUtils.isOpenAdb instead.
     */
    public boolean isAdbEnabled(Context context) {
        boolean adb = false;

        try {
            IntentFilter filter = new IntentFilter();
            filter.addAction(USB_STATE_ACTION);
            Intent intent = context.getApplicationContext().registerReceiver(null, filter);
            if (null != intent) {
                adb = intent.getBooleanExtra(KEY_ADB, false);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return adb;
    }

    public void setNatureUser(boolean natureUser) {
        this.natureUser = natureUser;
    }
    public boolean getNatureUser() { return this.natureUser; }
    /**
     * 检测应用多开
     */
    public boolean checkFileDirAbnormal() {
        // Normal installs have a files dir under /data/user/0/<package> or /data/data/<package>;
        // any other prefix counts as abnormal. For example, /data/user/10/<package>/files, as in a
        // secondary user profile, returns true because only user 0 is accepted.
        String filePath = XUtil.getContext().getFilesDir().getAbsolutePath();
        String personPath1 = "/data/user/0/"+XUtil.getContext().getPackageName();
        String personPath2 ="/data/data/"+XUtil.getContext().getPackageName();

        Log.v(LOG_TAG, "checkFileDirAbnormal  filePath = " + filePath);

        // An empty path is treated as abnormal.
        if (TextUtils.isEmpty(filePath)) {
            return true;
        }

        if (filePath.startsWith(personPath1) || filePath.startsWith(personPath2)) {
            return false;
        } else {
            return true;
        }

    }

    /**
     * One-way switch: nothing in this class clears adbIgnored again.
     */
    public void markAdbIgnored() {
        this.adbIgnored = true;
    }

    public boolean hasCamera() {
        PackageManager pm = XUtil.getContext().getPackageManager();
        // True when the device declares any camera or a front camera.
        return pm.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY) || pm.hasSystemFeature(PackageManager.FEATURE_CAMERA_FRONT);
    }

    /**
     * Sticky broadcast action shared by isUsbConnected and isAdbEnabled.
     */
    public static final String USB_STATE_ACTION = "android.hardware.usb.action.USB_STATE";

    /**
     * 手机近期是否新装或更新了应用（按最早的安装时间和更新时间判断）
     */
    public final boolean isRecentlyInstalled(Context context, int month1, int day1, int month2, int day2) {

        // Two-stage test on per-app records. Stage one keeps records installed within month1×30
        // days and requires the earliest of them to be under day1 days old; stage two repeats this
        // on update times with month2 and day2, starting again from the full record list.
        List<AppInfoUtils.InstallRecord> records = AppInfoUtils.getInstallRecords(context);

        // A zero month1 or day1 turns the whole check off.
        if (records == null || records.isEmpty() || month1 == 0 || day1 == 0) {
            return false;
        }

        // month1 of 24 gives 24×30×86,400,000 = 62,208,000,000 ms, about 720 days; a day1 of 7
        // gives 604,800,000 ms. Casting to long first keeps the product from overflowing int.
        long timeLong = (long) month1 * 30 * 24 * 60 * 60 * 1000;
        long betweenTime = ((long) day1) * 24 * 60 * 60 * 1000;

        // Filters a copy, so the list returned by AppInfoUtils is left untouched.
        List<AppInfoUtils.InstallRecord> recentlyInstallRecords = new ArrayList<>(records);
        Iterator<AppInfoUtils.InstallRecord> it = recentlyInstallRecords.iterator();
        long cuTime = System.currentTimeMillis();

        while (it.hasNext()) {
            AppInfoUtils.InstallRecord record = it.next();
            if (record == null) {
                it.remove();
                continue;
            }
            // Records installed at or past the window edge are dropped, so older installs never
            // decide the minimum.
            long time = cuTime - record.getInstallTime();
            if (time >= timeLong) {
                it.remove();
            }
        }

        if (!recentlyInstallRecords.isEmpty()) {
            Collections.sort(recentlyInstallRecords, new Comparator<AppInfoUtils.InstallRecord>() {
                @Override
                public int compare(AppInfoUtils.InstallRecord lhs, AppInfoUtils.InstallRecord rhs) {
                    // Returns the sign of the long difference instead of casting it to int, which
                    // could truncate large gaps and give the wrong order.
                    return (lhs.getInstallTime() - rhs.getInstallTime()) > 0 ? 1 : ((lhs.getInstallTime() - rhs.getInstallTime()) < 0 ? -1 : 0);
                }
            });

            //最小的安装时间
            long minDate = recentlyInstallRecords.get(0).getInstallTime();
            AdLogger.logDebug("RiskManager", "最小安装时间：" + minDate + ", time: " + day1);
            //时间差
            long disTime = cuTime - minDate;
            AdLogger.logDebug("RiskManager", "disTime：" + disTime + ", betweenTime: " + betweenTime);
            if (disTime < betweenTime) {

                // With month2 or day2 at zero, the install test alone decides.
                if (month2 == 0 || day2 == 0) {
                    return true;
                } else {
                    // Starts again from all records, not from the install-filtered copy.
                    List<AppInfoUtils.InstallRecord> list = new ArrayList<>(records);
                    long time = (long) month2 * 30 * 24 * 60 * 60 * 1000;
                    Iterator<AppInfoUtils.InstallRecord> iterator = list.iterator();
                    while (iterator.hasNext()) {
                        AppInfoUtils.InstallRecord record = iterator.next();
                        if (record == null) {
                            iterator.remove();
                            continue;
                        }
                        long reduce = cuTime - record.getUpdateTime();
                        if (reduce >= time) {
                            iterator.remove();
                        }
                    }
                    if (!list.isEmpty()) {
                        Collections.sort(list, new Comparator<AppInfoUtils.InstallRecord>() {
                            @Override
                            public int compare(AppInfoUtils.InstallRecord lhs, AppInfoUtils.InstallRecord rhs) {
                                return (lhs.getUpdateTime() - rhs.getUpdateTime()) > 0 ? 1 : ((lhs.getUpdateTime() - rhs.getUpdateTime()) < 0 ? -1 : 0);
                            }
                        });

                        //最小的更新时间
                        long minDateUpdate = list.get(0).getUpdateTime();
                        AdLogger.logDebug("RiskManager", "最小更新时间：" + minDateUpdate + ", 检查时间: " + day2);
                        //时间差
                        long betweenUpdateTime = ((long) day2) * 24 * 60 * 60 * 1000;
                        long disTimeUpdate = cuTime - minDateUpdate;
                        AdLogger.logDebug("RiskManager", "更新时间disTime：" + disTimeUpdate + ", betweenUpdateTime: " + betweenUpdateTime);
                        // True only when the earliest recent update is also within day2 days;
                        // otherwise execution falls through to false.
                        if (disTimeUpdate < betweenUpdateTime) {
                            return true;
                        }
                    }
                }
            }

        }
        return false;
    }

    public boolean hasXposed() {
        try {
            // Only ClassNotFoundException means absent; InstantiationException or
            // IllegalAccessException still prove the class was found, so they return true. Other
            // exceptions from the constructor are not caught here.
            ClassLoader.getSystemClassLoader().loadClass(XPOSED_HELPERS_CLASS).newInstance();
        } catch (InstantiationException e) {
            AdLogger.logError("risk_sdk", e.getMessage());
            return true;
        } catch (IllegalAccessException e) {
            AdLogger.logError("risk_sdk", e.getMessage());
            return true;
        } catch (ClassNotFoundException e) {
            AdLogger.logError("risk_sdk", e.getMessage());
            return false;
        }
        // Reached only when the helper class loaded and was instantiated; the bridge class is then
        // checked the same way.
        try {
            ClassLoader.getSystemClassLoader().loadClass(XPOSED_BRIDGE_CLASS).newInstance();
            return true;
        } catch (InstantiationException e) {
            AdLogger.logError("risk_sdk", e.getMessage());
            return true;
        } catch (IllegalAccessException e) {
            AdLogger.logError("risk_sdk", e.getMessage());
            return true;
        } catch (ClassNotFoundException e) {
            AdLogger.logError("risk_sdk", e.getMessage());
            return false;
        }
    }

    /**
     * 检测是否开启代理
     */
    public boolean hasProxy(Context context) {
        String proxyAddress = System.getProperty("http.proxyHost");
        String portStr = System.getProperty("http.proxyPort");
        int proxyPort = Integer.parseInt((portStr != null ? portStr : "-1"));
        return (!TextUtils.isEmpty(proxyAddress) && (proxyPort != -1));
    }

    /**
     * 是否开启VPN
     *
     * @return true 开启vpn
     */
    public boolean hasVpn() {
        try {
            // Counts only interfaces named exactly tun0 or ppp0 that are up and have at least one
            // address; other names such as tun1 are not matched. Any Throwable gives false.
            Enumeration<NetworkInterface> enumerationNi = NetworkInterface.getNetworkInterfaces();
            if (enumerationNi != null) {
                List<NetworkInterface> interfaces = Collections.list(enumerationNi);
                for (NetworkInterface networkInterface : interfaces) {
                    if (networkInterface.isUp() && networkInterface.getInterfaceAddresses().size() != 0
                            && ("tun0".equals(networkInterface.getName()) || "ppp0".equals(networkInterface.getName()))) {
                        return true;
                    }
                }
            }
        } catch (Throwable e) {
            AdLogger.logError("risk_sdk", e.getMessage());
        }
        return false;
    }

    /**
     * 是否开启了无障碍功能。
     */
    public boolean checkAccessibility(Context context, RiskConditionBean riskBean) {
        // The local variable shadows the field. The field is reset to false first, so a call that
        // finds nothing clears an earlier true.
        int accessibilityEnabled = 0;
        this.accessibilityEnabled = false;
        try {
            // getInt throws SettingNotFoundException when the setting is missing, and the outer
            // catch turns that into false.
            accessibilityEnabled = Settings.Secure.getInt(context.getApplicationContext().getContentResolver(), android.provider.Settings.Secure.ACCESSIBILITY_ENABLED);
            Log.v(LOG_TAG, "accessibilityEnabled = " + accessibilityEnabled);

            TextUtils.SimpleStringSplitter stringColonSplitter = new TextUtils.SimpleStringSplitter(':');

            List<String> otherRemoveObstacleList = null;
            if(riskBean != null && riskBean.getApp() != null) {
                otherRemoveObstacleList = riskBean.getApp().getRemoveobstacles();
            }
             if (accessibilityEnabled == 1) {
                Log.v(LOG_TAG, "***ACCESSIBILITY IS ENABLED*** -----------------");
                // The setting is a colon-separated list of component names in "package/class"
                // form; the package is the text before the first "/".
                String settingValue = Settings.Secure.getString(context.getApplicationContext().getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
                if (settingValue != null) {
                    stringColonSplitter.setString(settingValue);
                    while (stringColonSplitter.hasNext()) {
                        try {
                            String accessibilityService = stringColonSplitter.next();
                            Log.v(LOG_TAG, "-------------- > accessibilityService :: " + accessibilityService);
                            //首先判断是否是白名单中的无障碍应用 但是有些应用提供了两个无障碍服务,因此对每一条匹配的的服务包名做处理
                            if (!TextUtils.isEmpty(accessibilityService) && accessibilityService.contains("/")) {
                                String packName = accessibilityService.substring(0, accessibilityService.indexOf("/"));

                                // Example: "com.a/.S:com.b/.S" with com.a in the exclusion list
                                // skips com.a and goes on to check com.b. The first package that
                                // is neither excluded nor ignored by AppInfoUtils is stored with
                                // its full component name and ends the search.
                                if (otherRemoveObstacleList != null && !otherRemoveObstacleList.isEmpty() && otherRemoveObstacleList.contains(packName)) {
                                    //在排除名单中，跳过
                                } else {
                                    boolean isIgnored = AppInfoUtils.isIgnoredPackage(context, packName);
                                    if (!isIgnored) {
                                        Log.v(LOG_TAG, "-------------- > accessibilityService package :: " + packName);
                                        this.accessibilityService = accessibilityService;
                                        this.accessibilityEnabled = true;
                                        return true;
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }
            } else {
                Log.v(LOG_TAG, "***ACCESSIBILITY IS DISABLED***");
            }
        } catch (Exception e) {
            Log.e(LOG_TAG, "Error finding setting, default accessibility to not found: " + e.getMessage());
        }

        return false;
    }

    /**
     * 检测安卓系统版本是否与配置的版本匹配，
     * 如果未配置当前SDK版本或配置为空，那不进行匹配检测
     *
     * @return true 不匹配
     */
    public final boolean isVersionMismatch() {
        // The map is keyed by SDK_INT as a string, and each value lists the allowed RELEASE
        // strings. No map, no key or an empty value means no mismatch is reported.
        int sdkInt = Build.VERSION.SDK_INT;
        String lastVersion = Build.VERSION.RELEASE;
        HashMap<String, String> map = StartupHelper2.getInstance().getVersionMap();
        if (map != null && map.containsKey(String.valueOf(sdkInt))) {
            String configuredVersions = map.get(String.valueOf(sdkInt));
            if (!TextUtils.isEmpty(configuredVersions)) {
                //支持多个版本号的设置，以逗号分隔
                if (configuredVersions.contains(",")) {
                    // Items are not trimmed, so " 11" does not equal "11". A "*" matches by
                    // prefix: for "10,11*", RELEASE "11.0" starts with "11" and gives false.
                    String[] split = configuredVersions.split(",");
                    boolean isAllNotEqual = true;
                    //只有与所有项都不匹配时才返回true
                    for (String versionPattern : split) {
                        if (versionPattern.contains("*")) {
                            //如果存在*，那只需比对头部
                            int index = versionPattern.indexOf("*");
                            String subStr = versionPattern.substring(0, index);
                            if (lastVersion.startsWith(subStr)) {
                                isAllNotEqual = false;
                                break;
                            }

                        } else if (lastVersion.equals(versionPattern)) {
                            isAllNotEqual = false;
                            break;
                        }
                    }
                    return isAllNotEqual;
                } else {
                    // Without a comma the value is compared whole, so a "*" is taken literally:
                    // "11*" against RELEASE "11" falls through to true.
                    if (!TextUtils.isEmpty(configuredVersions)) {
                        if (lastVersion.equals(configuredVersions)) {
                            return false;
                        }
                    } else {
                        return false;
                    }
                }
            } else {
                return false;
            }
        } else {
            // Only reached when the map is null or lacks the key, so this always returns false.
            if (map == null || !map.containsKey(String.valueOf(sdkInt))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Only runs on Android 10 (Q) or later; there, any non-empty value from the three AdUserConfig
     * getters counts as access. Older versions and exceptions give false.
     */
    public final boolean hasImeiAccess() {
        boolean isAccess = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            //如果10.0以上的手机拿到了IMEI
            try {
                String imei = AdUserConfig.getImei(XUtil.getContext());
                String oaid = AdUserConfig.getPreferredChannel(XUtil.getContext());
                String iccid = AdUserConfig.getSimIccid(XUtil.getContext());
                return !TextUtils.isEmpty(imei) || !TextUtils.isEmpty(oaid) || !TextUtils.isEmpty(iccid);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return isAccess;

    }

    /**
     * 是否拿到root权限
     * @return true:拿到root权限
     */
    public boolean isRooted() {
        // rooted stays false until checkRootAsync finishes, so until then only DeviceUtils
        // decides.
        return DeviceUtils.isDeviceRooted() || rooted;
    }

    /**
     *
     * @param certName 证书名称
     * @return true:有这个证书，与后台比较
     */
    public boolean hasCertIssuer(String certName) {
        // AndroidCAStore holds both system and user-installed CAs; load(null, null) fills it. The
        // match is a case-insensitive substring of the issuer DN, so "test" matches an issuer
        // "CN=My Test CA". A null certName or any other exception gives false.
        try {
            KeyStore keyStore = KeyStore.getInstance("AndroidCAStore");
            if (null != keyStore) {
                keyStore.load(null, null);
                Enumeration<String> aliases = keyStore.aliases();
                while (aliases.hasMoreElements()) {
                    String alias = aliases.nextElement();
                    X509Certificate cert = (X509Certificate) keyStore.getCertificate(alias);
                    if (cert.getIssuerDN().getName().toLowerCase().contains(certName.toLowerCase())) {
                        return true;
                    }
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}

/*
 * Static entry points for runtime permission requests and for a chained check of notification,
 * overlay and battery-optimization state. Each request method asks PermissionChecker only when it
 * reports the permissions as missing, and otherwise tells the caller at once that all were
 * granted. The per-flow result callbacks show a refusal dialog that is kept in the static
 * refuseDialog slot, so the matching grant listener or refuse callback can close it later. The
 * ensure chain runs the notification, overlay and battery steps in that order. At each step, a
 * state that is on but not yet recorded in SPUtils is reported with submitTask, and the flag is
 * stored only on a response without an error. The chain ends with
 * PermissionFlowCallback.onFinished when a callback is given.
 */
package com.lanmelor;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.FragmentActivity;

import com.hz.lib.xutil.app.AppUtils;
import com.hz.lib.xutil.data.SPUtils;
import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.common.http.HttpClient;
import com.hz.wzsdk.common.utils.PermissionUtils;
import com.hz.wzsdk.core.api.DataApi;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.core.ui.dialog.LocationPermissionDescDialog;
import com.hz.wzsdk.core.ui.dialog.PermissionRefuseDialog;

import io.reactivex.disposables.Disposable;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Class: 权限引导{位置权限、手机信息、存储权限、通知权限、悬浮窗权限、省电引导}
 */
public class PermissionGuide {

    /**
     * 权限拒绝dialog
     */
    public static PermissionRefuseDialog refuseDialog;
    /**
     * 是否打开了通知
     */
    public static boolean openNotification = false;

    public static final int REQUEST_CODE = 17;

    /**
     * These task keys are sent as taskKey by submitTask to report that the overlay,
     * battery-optimization and notification permissions are on.
     */
    public static final String FLOAT_PERMISSION_TASK_KEY = "OPEN_FLOAT_PERMISSION";
    public static final String POWER_OPTIMIZE_TASK_KEY = "OPEN_SAVE_POWER_OPTIMIZE";
    public static final String NOTICE_POWER_TASK_KEY = "PLAT_NOTICE_POWER";

    /**
     * SPUtils keys for booleans that record that the matching task was already reported
     * successfully. Each is reset to false whenever its permission is found off, so turning it on
     * again triggers a new report.
     */
    public static final String POWER_KEY = "power_key";
    public static final String NOTIFICATION_KEY = "notification_key";
    public static final String ALERT_WINDOW_KEY = "alert_window_key";

    /**
     * 申请【权限】
     * @param activity
     * @param permissionArray
     * @param tips
     * @param callback
     */
    public static void requestPermissionsWithDialog(Activity activity, String[] permissionArray, String tips, @Nullable PermissionCallback callback) {
        String[] permissions = permissionArray;
        // When PermissionChecker reports the permissions as held, no request is made and the
        // optional callback receives the whole array as a list with allGranted true.
        if (!PermissionChecker.hasPermissions(activity, permissionArray)) {
            PermissionChecker.with(activity)
                    .permissions(permissionArray)
                    .request(new DialogPermissionCallback(callback, activity, tips));
        } else {
            if (callback != null) {
                callback.onPermissionsResult(Arrays.asList(permissions), true);
            }
        }
    }

    /**
     * 申请【权限】
     * @param activity
     * @param permissionArray
     * @param tips
     * @param callback
     */
    public static void requestPermissionsWithTips(Activity activity, String[] permissionArray, String tips, @Nullable PermissionCallback callback) {
        String[] permissions = permissionArray;
        // Same as requestPermissionsWithDialog, except that TipsPermissionCallback shows its
        // refusal dialog only when the deny flag is set.
        if (!PermissionChecker.hasPermissions(activity, permissionArray)) {
            PermissionChecker.with(activity)
                    .permissions(permissionArray)
                    .request(new TipsPermissionCallback(callback, activity, tips));
        } else {
            if (callback != null) {
                callback.onPermissionsResult(Arrays.asList(permissions), true);
            }
        }
    }

    /**
     * 申请【存储、手机】权限
     * @param activity
     * @param callback
     */
    public static void requestStorageAndPhonePermissions(Activity activity, @Nullable PermissionCallback callback) {
        // The permission set comes from PermissionUtils for this activity.
        // StoragePermissionCallback later picks its refusal message from the size and content of
        // the list it receives back.
        final String[] permissions = PermissionUtils.getExternalStorageAndReadPhonePermission(activity);
        if (!PermissionChecker.hasPermissions(activity, permissions)) {
            PermissionChecker.with(activity)
                    .permissions(permissions)
                    .request(new StoragePermissionCallback(callback, activity));
        } else {
            if (callback != null) {
                callback.onPermissionsResult(Arrays.asList(permissions), true);
            }
        }
    }

    /**
     * 申请位置信息权限
     * @param activity
     * @param tips
     * @param callback
     */
    public static void requestLocationPermission(Activity activity, String tips, @Nullable PermissionCallback callback) {
        final String[] permissions = PermissionUtils.getLocationPermission(activity);
        if (!PermissionChecker.hasPermissions(activity, permissions)) {
            // 提示弹窗
            LocationPermissionDescDialog dialog = new LocationPermissionDescDialog(activity);
            dialog.show();

            PermissionChecker.with(activity)
                    .permissions(permissions)
                    .request(new LocationPermissionCallback(dialog, callback, activity, tips));
        } else {
            if (callback != null) {
                callback.onPermissionsResult(Arrays.asList(permissions), true);
            }
        }
    }

    /**
     * 检测【悬浮窗权限】
     * @param context
     * @param callback
     */
    public static void ensureOverlayPermission(Context context, @Nullable PermissionFlowCallback callback) {
        // Enters the chain at the overlay step, so the notification check and its report are
        // skipped.
        ensureAlertWindowPermission(context, callback);
    }

    /**
     * 检测【通知权限】
     * @param context
     */
    public static void ensureNotificationGuide(Context context) {
        ensureNotificationEnabled(context);
    }

    /**
     * 检测【通知权限】
     * @param context
     */
    public static void ensureNotificationEnabled(Context context) {
        // Runs the whole chain from the notification step with no completion callback.
        ensureNotificationPermission(context, null);
    }

    /**
     * 检测【通知权限】
     * @param context
     * @param callback
     */
    public static void checkNotificationPermission(Context context, @Nullable PermissionFlowCallback callback) {
        // Same as ensureNotificationPermission, starting the chain at its first step.
        ensureNotificationPermission(context, callback);
    }

    /**
     * 申请【省电、通知权限】
     * @param context
     * @param callback
     */
    public static void ensureNotificationPermission(final Context context, @Nullable final PermissionFlowCallback callback) {
        // Notifications are off, so the recorded flag is cleared so that a later enable is
        // reported again. The chain then moves straight to the overlay step without contacting the
        // server.
        if (!NotificationManagerCompat.from(context).areNotificationsEnabled()) {
            SPUtils.putBoolean(NOTIFICATION_KEY, false);
            ensureAlertWindowPermission(context, callback);
            return;
        }
        // This state was already reported successfully, so the chain skips to the overlay step.
        if (SPUtils.getBoolean(NOTIFICATION_KEY, false)) {
            ensureAlertWindowPermission(context, callback);
            return;
        }

        // Notifications are on and not yet recorded. An event for the notice task key is sent
        // through DataApi with its result ignored, and then the task itself is submitted.
        DataApi.getInstance().addEventAction(11, NOTICE_POWER_TASK_KEY, new StringResultCallback() {
            @Override
            public void onSuccess(String result) {

            }

            @Override
            public void onFail(String message) {

            }
        });
        submitTask(NOTICE_POWER_TASK_KEY, new CommonObserver<ResultBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
            }

            @Override
            public void onSuccess(ResultBean result) {
                super.onSuccess(result);
                // The flag is set only when the response carries no error, so an error response
                // leads to another submit on the next run.
                if (!result.getError()) {
                    SPUtils.putBoolean(NOTIFICATION_KEY, true);
                }
                // The chain continues to the overlay step after both success and failure;
                // ensureOverlayPermission just calls ensureAlertWindowPermission.
                ensureOverlayPermission(context, callback);
            }

            @Override
            public void onFail(String message) {
                ensureOverlayPermission(context, callback);
            }
        });
    }

    /**
     * 申请【悬浮窗、系统弹窗权限】
     * @param context
     * @param callback
     */
    public static void ensureAlertWindowPermission(final Context context, @Nullable final PermissionFlowCallback callback) {
        // The overlay permission is missing, so the flag is reset and the chain goes to the
        // battery step without reporting.
        if (!PermissionChecker.hasPermissions(context, Manifest.permission.SYSTEM_ALERT_WINDOW)) {
            SPUtils.putBoolean(ALERT_WINDOW_KEY, false);
            ensureIgnoreBatteryOptimization(context, callback);
            return;
        }
        // The overlay state was already reported, so the chain goes directly to the battery step.
        if (SPUtils.getBoolean(ALERT_WINDOW_KEY, false)) {
            ensureIgnoreBatteryOptimization(context, callback);
            return;
        }

        submitTask(FLOAT_PERMISSION_TASK_KEY, new CommonObserver<ResultBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
            }

            @Override
            public void onSuccess(ResultBean result) {
                super.onSuccess(result);
                // The overlay flag is stored only for a response without an error. Both outcomes
                // then continue through ensureBatteryOptimizationCallback, which just calls
                // ensureIgnoreBatteryOptimization.
                if (!result.getError()) {
                    SPUtils.putBoolean(ALERT_WINDOW_KEY, true);
                }
                ensureBatteryOptimizationCallback(context, callback);
            }

            @Override
            public void onFail(String message) {
                ensureBatteryOptimizationCallback(context, callback);
            }
        });
    }

    /**
     * 检测【省电优化】
     * @param context
     * @param callback
     */
    public static void ensureBatteryOptimizationCallback(Context context, @Nullable PermissionFlowCallback callback) {
        ensureIgnoreBatteryOptimization(context, callback);
    }

    /**
     * 检测【省电优化】
     * @param context
     * @param callback
     */
    public static void ensureIgnoreBatteryOptimization(Context context, @Nullable PermissionFlowCallback callback) {
        // This is the last step of the chain. Every exit path here calls onFinished when a
        // callback is given, either directly or once the submit reports success or failure.
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // The app is not exempt from battery optimization, so the flag is reset and the chain
        // finishes without reporting.
        if (!powerManager.isIgnoringBatteryOptimizations(AppUtils.getPackageName())) {
            SPUtils.putBoolean(POWER_KEY, false);
            if (callback != null) {
                callback.onFinished();
            }
            return;
        }
        // The exemption was already reported, so the chain finishes at once.
        if (SPUtils.getBoolean(POWER_KEY, false)) {
            if (callback != null) {
                callback.onFinished();
            }
            return;
        }

        submitTask(POWER_OPTIMIZE_TASK_KEY, new CommonObserver<ResultBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
            }

            @Override
            public void onSuccess(ResultBean result) {
                super.onSuccess(result);
                // The power flag is stored only for a response without an error. A failed or error
                // response still finishes the chain.
                if (!result.getError()) {
                    SPUtils.putBoolean(POWER_KEY, true);
                }
                if (callback != null) {
                    callback.onFinished();
                }
            }

            @Override
            public void onFail(String message) {
                if (callback != null) {
                    callback.onFinished();
                }
            }
        });
    }

    /**
     * 打开【忽略省电模式】设置界面
     * @param context
     */
    public static void openIgnoreBatteryOptimizationSettings(Context context) {
        // Opens the system request to exempt this app from battery optimization, addressed by a
        // package: URI built from the AppUtils package name.
        Intent intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS,
                Uri.parse("package:" + AppUtils.getPackageName()));
        context.startActivity(intent);
    }

    /**
     * 提交【任务】
     * @param taskKey
     * @param observer
     */
    public static void submitTask(String taskKey, final CommonObserver observer) {
        // The request work is handed to TaskExecutor2.executeSerialIo instead of running on the
        // caller's thread. The observer then receives the HttpClient response.
        TaskExecutor2.getInstance().executeSerialIo(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> paramMap = new HashMap<>();
                // Every submit sends num 0 together with the task key, converted to a request body
                // by RequestBodies.fromMap.
                paramMap.put("num", 0);
                paramMap.put("taskKey", taskKey);
                HttpClient.INSTANCE.execute(HttpClient.INSTANCE
                                .getService(ApiService3.class)
                                .submit(RequestBodies.fromMap(paramMap)),
                        observer);
            }
        });
    }

    /**
     * 是否打开了通知
     * @return {@link #openNotification}
     */
    public static boolean isOpenNotification() {
        return openNotification;
    }

    /**
     * 打开APP【通知设置】界面
     * @param context
     */
    public static void openAppNotificationSettings(Context context) {
        // The flag is set before launching settings, so isOpenNotification reports true afterwards
        // until setOpenNotification changes it.
        openNotification = true;
        Intent intent = new Intent();
        // Android O and later open the app's own notification settings, identified by
        // EXTRA_APP_PACKAGE. Older versions fall back to the app details screen, identified by a
        // package URI. Only the newer branch adds FLAG_ACTIVITY_NEW_TASK.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, AppUtils.getPackageName());
        } else {
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri uri = Uri.fromParts("package", AppUtils.getPackageName(), null);
            intent.setData(uri);
        }
        context.startActivity(intent);
    }

    /**
     * 申请【权限】
     * @param activity
     */
    public static void requestAlertWindowPermission(FragmentActivity activity) {
        // Requests SYSTEM_ALERT_WINDOW through PermissionChecker without first checking whether it
        // is held, and passes no result back to the caller.
        final String[] permissions = new String[]{Manifest.permission.SYSTEM_ALERT_WINDOW};
        PermissionChecker.with(activity)
                .permissions(permissions)
                .request(new PermissionResultCallback() {

                    @Override
                    public void onPermissionsResult(List<String> permissions, boolean allGranted) {

                    }

                    @Override
                    public void onPermissionsGranted(List<String> permissions, boolean deny) {

                    }
                });
    }

    /**
     * Completion signal for the ensure chain, called once the battery step has finished.
     */
    public interface PermissionFlowCallback {
        void onFinished();
    }

    /**
     * Shared slot for the most recent refusal dialog. Result callbacks store their dialog here,
     * and grant listeners and refuse callbacks dismiss it from here, so only one refusal dialog is
     * tracked at a time.
     */
    public static PermissionRefuseDialog getRefuseDialog() {
        return refuseDialog;
    }

    public static void setRefuseDialog(PermissionRefuseDialog refuseDialog) {
        PermissionGuide.refuseDialog = refuseDialog;
    }

    /**
     * Lets callers change the flag that openAppNotificationSettings sets to true.
     */
    public static void setOpenNotification(boolean openNotification) {
        PermissionGuide.openNotification = openNotification;
    }
}

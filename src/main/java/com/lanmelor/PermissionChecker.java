package com.lanmelor;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Runtime permissions: checks, requests through a headless fragment (dangerous permissions by
 * the system prompt, the overlay and install-unknown-apps permissions by their settings pages),
 * and the app's settings page for permissions denied for good.
 */
public class PermissionChecker {

    /** Request code of the settings page opened by {@link #requestAgain(Activity, List)}. */
    public static final int REQUEST_CODE = 1025;

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static Builder with(Fragment fragment) {
        return new Builder(fragment.requireActivity());
    }

    /** Collects the permissions; callback(...) or request(callback) starts the request. */
    public static class Builder {
        private final Context mContext;
        private final List<String> mPermissions = new ArrayList<>();

        Builder(Context context) {
            mContext = context;
        }

        public Builder permission(String... permissions) {
            return permissions(permissions);
        }

        public Builder permissions(String... permissions) {
            if (permissions != null) {
                mPermissions.addAll(Arrays.asList(permissions));
            }
            return this;
        }

        public Builder permissions(List<String> permissions) {
            if (permissions != null) {
                mPermissions.addAll(permissions);
            }
            return this;
        }

        public Builder request(String... permissions) {
            return permissions(permissions);
        }

        public void callback(PermissionCallback callback) {
            request(callback);
        }

        public void request(PermissionCallback callback) {
            if (hasPermissions(mContext, mPermissions) || !(mContext instanceof FragmentActivity)) {
                deliver(mContext, mPermissions, callback);
                return;
            }
            RequestFragment.start((FragmentActivity) mContext, mPermissions, callback, null);
        }
    }

    public static boolean isGranted(Context context, String permission) {
        if (Manifest.permission.SYSTEM_ALERT_WINDOW.equals(permission)) {
            return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context);
        }
        if (Manifest.permission.REQUEST_INSTALL_PACKAGES.equals(permission)) {
            return Build.VERSION.SDK_INT < Build.VERSION_CODES.O || context.getPackageManager().canRequestPackageInstalls();
        }
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean hasPermissions(Context context, String... permissions) {
        return permissions == null || hasPermissions(context, Arrays.asList(permissions));
    }

    public static boolean hasPermissions(Context context, List<String> permissions) {
        for (String permission : permissions) {
            if (!isGranted(context, permission)) {
                return false;
            }
        }
        return true;
    }

    public static boolean hasAllPermissions(Context context, String[] permissions) {
        return hasPermissions(context, permissions);
    }

    /** Whether the permissions denied before are all held now. */
    public static boolean checkDeniedPermissions(Context context, List<String> permissions) {
        return hasPermissions(context, permissions);
    }

    /** Opens the app's settings page for the activity's result under {@link #REQUEST_CODE}. */
    public static void requestAgain(Activity activity, List<String> permissions) {
        activity.startActivityForResult(settingsIntent(activity, permissions), REQUEST_CODE);
    }

    /** Opens the settings page and tells the listener whether all are held on return. */
    public static void requestAgain(Activity activity, List<String> permissions, PermissionGrantListener listener) {
        if (activity instanceof FragmentActivity) {
            RequestFragment.start((FragmentActivity) activity, permissions, null, listener);
        } else {
            requestAgain(activity, permissions);
        }
    }

    public static void requestPermissionsAgain(Activity activity, List<String> permissions) {
        requestAgain(activity, permissions);
    }

    public static void jumpToSettings(Context context, List<String> permissions) {
        Intent intent = settingsIntent(context, permissions);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void goToPermissionSettings(Context context, List<String> permissions) {
        jumpToSettings(context, permissions);
    }

    /** The settings page that grants the first special permission listed, else the app's page. */
    static Intent settingsIntent(Context context, List<String> permissions) {
        Uri uri = Uri.parse("package:" + context.getPackageName());
        if (permissions != null && permissions.contains(Manifest.permission.SYSTEM_ALERT_WINDOW)
                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, uri);
        }
        if (permissions != null && permissions.contains(Manifest.permission.REQUEST_INSTALL_PACKAGES)
                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, uri);
        }
        return new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri);
    }

    private static boolean isSpecial(String permission) {
        return Manifest.permission.SYSTEM_ALERT_WINDOW.equals(permission)
                || Manifest.permission.REQUEST_INSTALL_PACKAGES.equals(permission);
    }

    /** Reports the current state: granted ones (and whether all are), then denied ones. */
    static void deliver(Context context, List<String> permissions, PermissionCallback callback) {
        if (callback == null) {
            return;
        }
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        boolean never = false;
        for (String permission : permissions) {
            if (isGranted(context, permission)) {
                granted.add(permission);
            } else {
                denied.add(permission);
                never |= context instanceof Activity && !isSpecial(permission)
                        && !((Activity) context).shouldShowRequestPermissionRationale(permission);
            }
        }
        if (!granted.isEmpty() || denied.isEmpty()) {
            callback.onPermissionsResult(granted, denied.isEmpty());
        }
        if (!denied.isEmpty()) {
            callback.onPermissionsGranted(denied, never);
        }
    }

    /** Asks for the permissions, or opens the settings page, and reports when the user returns. */
    public static class RequestFragment extends Fragment {
        private static final int CODE_PERMISSIONS = 1026;
        private List<String> mPermissions;
        private PermissionCallback mCallback;
        private PermissionGrantListener mListener;
        private boolean mStarted;

        static void start(FragmentActivity activity, List<String> permissions, PermissionCallback callback,
                          PermissionGrantListener listener) {
            RequestFragment fragment = new RequestFragment();
            fragment.mPermissions = new ArrayList<>(permissions);
            fragment.mCallback = callback;
            fragment.mListener = listener;
            activity.getSupportFragmentManager().beginTransaction().add(fragment, "permission_request").commitAllowingStateLoss();
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (mPermissions == null) {
                // recreated after the process died: nobody waits for this result any more
                finish();
                return;
            }
            if (mStarted) {
                return;
            }
            mStarted = true;
            List<String> normal = new ArrayList<>();
            boolean special = false;
            for (String permission : mPermissions) {
                if (!isGranted(requireContext(), permission)) {
                    if (isSpecial(permission)) {
                        special = true;
                    } else {
                        normal.add(permission);
                    }
                }
            }
            if (mListener != null || special) {
                startActivityForResult(settingsIntent(requireContext(), mListener != null ? mPermissions : specialsOf(mPermissions)), REQUEST_CODE);
            } else {
                requestPermissions(normal.toArray(new String[0]), CODE_PERMISSIONS);
            }
        }

        private static List<String> specialsOf(List<String> permissions) {
            List<String> specials = new ArrayList<>();
            for (String permission : permissions) {
                if (isSpecial(permission)) {
                    specials.add(permission);
                }
            }
            return specials;
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            if (requestCode != REQUEST_CODE) {
                return;
            }
            // the settings page may report before it is applied: look a moment later
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                if (getActivity() == null) {
                    return;
                }
                if (mListener != null) {
                    if (hasPermissions(getActivity(), mPermissions)) {
                        mListener.onGranted();
                    } else {
                        mListener.onDenied();
                        mListener.onDismiss();
                        mListener.onIgnore();
                    }
                    finish();
                    return;
                }
                List<String> normal = new ArrayList<>();
                for (String permission : mPermissions) {
                    if (!isSpecial(permission) && !isGranted(getActivity(), permission)) {
                        normal.add(permission);
                    }
                }
                if (normal.isEmpty()) {
                    onRequestPermissionsResult(CODE_PERMISSIONS, new String[0], new int[0]);
                } else {
                    requestPermissions(normal.toArray(new String[0]), CODE_PERMISSIONS);
                }
            }, 300);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            if (requestCode != CODE_PERMISSIONS || getActivity() == null) {
                return;
            }
            Activity activity = getActivity();
            finish();
            deliver(activity, mPermissions, mCallback);
        }

        private void finish() {
            if (isAdded()) {
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
        }
    }
}

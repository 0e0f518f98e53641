package app.common.util.base;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.hz.lib.xutil.XUtil;
import com.lanmelor.ActivityStack;

/**
 * Activity helpers of the novel pages.
 */
public class ActivityUtils {
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static Activity getTopActivity() {
        return ActivityStack.getInstance().getTopActivity();
    }

    /** The activity directly under the top one, or null. */
    public static Activity getPreviousActivity() {
        return XUtil.getActivityLifecycleHelper().getPreActivity();
    }

    public static void post(Runnable runnable) {
        mainHandler.post(runnable);
    }

    /**
     * Android 8.0 refuses a fixed orientation on a translucent activity while it is created: the
     * request is cleared there and handed back to restoreRequestedOrientation.
     */
    public static int saveRequestedOrientation(Activity activity) {
        int orientation = activity.getRequestedOrientation();
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && orientation != ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }
        return orientation;
    }

    public static void restoreRequestedOrientation(Activity activity, int orientation) {
        if (activity.getRequestedOrientation() != orientation) {
            activity.setRequestedOrientation(orientation);
        }
    }
}

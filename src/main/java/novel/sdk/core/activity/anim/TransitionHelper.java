package novel.sdk.core.activity.anim;

import android.app.Activity;

import com.lanmelor.CursorUtils;

/**
 * Sets the animations of the activity change that was just started from the top activity.
 */
public final class TransitionHelper {

    private TransitionHelper() {
    }

    /**
     * enterIn/enterOut animate the forward change; the back animations are for the way back and
     * are applied by the started page when it finishes.
     */
    public static void overrideTransition(int enterIn, int enterOut, int backIn, int backOut) {
        Activity top = CursorUtils.getCurrentActivity();
        if (top != null) {
            top.overridePendingTransition(enterIn, enterOut);
        }
    }
}

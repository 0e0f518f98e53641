/*
 * Adds two back-navigation gestures to an activity: a sliding pane that wraps the content view,
 * built in onPostCreate when isSlidingEnabled is set, and a CustomSwipeBackHelper, attached
 * whenever swipeBackEnabled is true. While the pane slides, updatePanelOffset moves the content of
 * the activity underneath sideways so it follows the gesture. Transition animations are staged in
 * static pending fields, copied into per-instance fields by savePendingAnimations in onCreate and
 * onNewIntent, then used once by applyPendingTransition and by finish. It also keeps a static
 * multi-window flag, forwards new intents to static listeners, and uses a private lock object as
 * its ServiceLocator key between onCreate and onDestroy.
 */
package app.base;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import com.baidu.searchbox.widget.NovelCustomNovelSlidingPanelLayout;
import com.baidu.searchbox.widget.NovelSlidingPaneLayout;
import com.example.novelaarmerge.R;
import com.lanmelor.ApplicationHolder;
import com.lanmelor.ContentAttachTask;
import com.lanmelor.HashUtils;
import com.lanmelor.PanelSlideHost;
import com.lanmelor.ReaderSdk;
import com.lanmelor.ScreenUtils;
import com.lanmelor.ServiceLocator;
import com.lanmelor.SharedHolder;
import com.lanmelor.SlideInterceptor;
import com.lanmelor.SlidingPanelWrapper;
import com.lanmelor.Subscriber;
import com.lanmelor.CustomSwipeBackHelper;
import com.lanmelor.SwipePanelListener;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.ArrayList;

import app.common.ui.base.ReaderActivity;
import app.common.util.base.ActivityUtils;
import platform.window.MultiWindowState;

public class SwipeBackActivity extends ReaderActivity implements Subscriber, PanelSlideHost {
    /**
     * Shared by every instance; onNewIntent iterates a copy taken while holding this list's
     * monitor, so a listener that changes the list during dispatch does not disturb the loop.
     */
    public static ArrayList<IntentListener> intentListeners = new ArrayList<>();
    /**
     * Process-wide staging for the next activity's animations; zero means none, and
     * savePendingAnimations resets all four after reading them.
     */
    public static int pendingEnterAnim = 0;
    public static int pendingExitAnim = 0;
    public static int pendingFinishEnterAnim = 0;
    public static int pendingFinishExitAnim = 0;
    /**
     * Remembers across instances that the multi-window toast was already shown, so it appears once
     * per entry into multi-window mode.
     */
    public static boolean inMultiWindowMode = false;
    public NovelSlidingPaneLayout.d leftSlideListener;
    public NovelSlidingPaneLayout.d rightSlideListener;
    public SlidingPanelWrapper slidingHelper;
    public SlideInterceptor panelListener;
    public CustomSwipeBackHelper swipeHelper;
    public int enterAnim = 0;
    public int exitAnim = 0;
    public int finishEnterAnim = 0;
    public int finishExitAnim = 0;
    /**
     * Held weakly so the slid-under activity can still be collected; updatePanelOffset resolves it
     * again once the reference is cleared.
     */
    public WeakReference<Activity> previousActivity;
    /**
     * When true, the content attach task is posted in onAttachedToWindow whatever the intent extra
     * says.
     */
    public boolean winAccelerate = true;
    public boolean isSlidingEnabled = false;
    /**
     * While false, sliding is disabled whenever this activity is the root of its task, both in
     * onPostCreate and on configuration changes.
     */
    public boolean allowWhenTaskRoot = false;
    public boolean shadowEnabled = false;
    public boolean swipeBackEnabled;
    /**
     * Key for ServiceLocator: subscribed in onCreate and posted in onDestroy.
     */
    public final Object lock = new Object();

    public SwipeBackActivity() {
        swipeBackEnabled = CustomSwipeBackHelper.supported;
    }

    public static void applyPanelOffset(SwipeBackActivity activity, float offset) {
        activity.updatePanelOffset(offset);
    }

    public static void setPendingAnimations(int enterAnim, int exitAnim, int finishEnterAnim, int finishExitAnim) {
        pendingEnterAnim = enterAnim;
        pendingExitAnim = exitAnim;
        pendingFinishEnterAnim = finishEnterAnim;
        pendingFinishExitAnim = finishExitAnim;
    }

    public static NovelSlidingPaneLayout.d getLeftSlideListener(SwipeBackActivity activity) {
        return activity.leftSlideListener;
    }

    public static void dispatchContentView(SwipeBackActivity activity, View view) {
        activity.initContentView(view);
    }

    public static SlidingPanelWrapper getSlidingHelper(SwipeBackActivity activity) {
        return activity.slidingHelper;
    }

    public static NovelSlidingPaneLayout.d getRightSlideListener(SwipeBackActivity activity) {
        return activity.rightSlideListener;
    }

    @Override
    public void onNightModeChanged(boolean nightMode) {
        if (swipeBackEnabled) {
            initSwipeHelper();
        }
    }

    /**
     * Used once: zeroing the pair stops a later onAttachedToWindow or onNewIntent from playing the
     * same transition again.
     */
    public final void applyPendingTransition() {
        if (enterAnim != 0 || exitAnim != 0) {
            overridePendingTransition(enterAnim, exitAnim);
            enterAnim = exitAnim = 0;
        }
    }

    public boolean shouldUseSwipeBack() {
        return ReaderSdk.getInstance().isEnabled();
    }

    public void setSwipeBackListener(boolean swipeBack, SlideInterceptor listener) {
        isSlidingEnabled = swipeBack;
        panelListener = listener;
    }

    /**
     * Each pair is copied only if one of its values is nonzero, so values set by
     * setFinishAnimations survive an unset pending pair; for pending 0, 0, A, B, enter and exit
     * stay as they were and finish becomes A, B.
     */
    public void savePendingAnimations() {
        if (pendingEnterAnim != 0 || pendingExitAnim != 0) {
            enterAnim = pendingEnterAnim;
            exitAnim = pendingExitAnim;
        }
        if (pendingFinishEnterAnim != 0 || pendingFinishExitAnim != 0) {
            finishEnterAnim = pendingFinishEnterAnim;
            finishExitAnim = pendingFinishExitAnim;
        }
        // Cleared unconditionally so the next activity created does not inherit these animations.
        pendingEnterAnim = pendingExitAnim = pendingFinishEnterAnim = pendingFinishExitAnim = 0;
    }

    /**
     * The lookup result is cached weakly across calls, so the stack is only queried again once the
     * cached activity is gone.
     */
    public final void updatePanelOffset(float slideOffset) {
        try {
            Activity currentActivity = null;
            if (previousActivity == null || previousActivity.get() == null) {
                // The activity below this one is second to last on the stack
                // With three stacked entries, for example, index 1 is taken: the one directly
                // under the top.
                currentActivity = ActivityUtils.getPreviousActivity();
                previousActivity = new WeakReference<>(currentActivity);
            }
            if (previousActivity.get() != null) {
                Activity topActivity = ActivityUtils.getTopActivity();
                Activity activity = previousActivity.get();
                // If the activity underneath has the same local class name as the top activity,
                // its content is reset to 0 instead of following the slide offset.
                if (topActivity == null || activity == null || !topActivity.getLocalClassName().equals(activity.getLocalClassName())) {
                    setActivityOffset(activity, slideOffset);
                } else {
                    setActivityOffset(activity, 0.0F);
                }
            }
        } catch (Throwable e) {
            // Any failure while sliding is only logged, so the gesture itself is not interrupted.
            e.printStackTrace();
        }
    }

    /**
     * Moves the other activity's content view horizontally with setX, in pixels; a missing window,
     * decor view or content view makes this a no-op.
     */
    public final void setActivityOffset(Activity activity, float offset) {
        View contentView;
        if (activity == null || activity.getWindow() == null
                || activity.getWindow().getDecorView() == null) return;
        contentView = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        if (contentView != null) {
            contentView.setX(offset);
        }
    }

    public boolean isSwipeBackEnabled() {
        return swipeBackEnabled;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        applyPendingTransition();
        // A missing extra is treated as "0", so only the literal string "1" turns the task on when
        // the winAccelerate field is false.
        String winAccelerate = (getIntent() != null && getIntent().hasExtra("winAccelerate"))
                ? getIntent().getStringExtra("winAccelerate") : "0";
        if (this.winAccelerate || TextUtils.equals("1", winAccelerate)) {
            if (findViewById(android.R.id.content) != null) {
                // The attach task is posted rather than run inline, and only once the content view
                // exists.
                ActivityUtils.post(new ContentAttachTask(this));
            }
        }
    }

    @Override
    public int checkSelfPermission(String permission) {
        return super.checkSelfPermission(permission);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (slidingHelper != null) {
            // Sliding is turned off in landscape and on again in any other orientation, except
            // that a task root stays off as in onPostCreate. This
            // applies only when the layout is the custom type.
            boolean slidable = newConfig.orientation != Configuration.ORIENTATION_LANDSCAPE;
            if (!allowWhenTaskRoot && isTaskRoot()) {
                slidable = false;
            }
            NovelSlidingPaneLayout slidingLayout = slidingHelper.slidingLayout;
            if (slidingLayout instanceof NovelCustomNovelSlidingPanelLayout) {
                ((NovelCustomNovelSlidingPanelLayout) slidingLayout).setCanSlidable(slidable);
            }
        }
    }

    @Override
    public void onMultiWindowModeChanged(boolean isInMultiWindowMode) {
        MultiWindowState.setMultiWindowMode(isInMultiWindowMode);
        // The toast fires only on the change from not-in to in multi-window mode, as tracked by
        // the static flag.
        if (isInMultiWindowMode && !inMultiWindowMode) {
            Toast.makeText(getApplicationContext(), R.string.androidn_multiwindow_user_toast,
                    Toast.LENGTH_LONG).show();
            inMultiWindowMode = true;
        } else if (!isInMultiWindowMode) {
            // On these devices leaving multi-window mode keeps the current state
            String[] array = {"RLI-AN00", "RLI-N29", "TAH-AN00", "TAH-N29", "TAH-AN00m", "RHA-AN00m", "TET-AN00"};
            // On the listed models the flag stays true after leaving, so re-entering shows no
            // toast.
            if ("HUAWEI".equalsIgnoreCase(Build.MANUFACTURER)) {
                int i = 0;
                // The bound matches the seven model strings; an entry added past the seventh would
                // never be checked.
                int lenght = 7;
                while (i < lenght) {
                    if (array[i].equalsIgnoreCase(Build.MODEL)) {
                        return;
                    }
                    i += 1;
                }
            }
            inMultiWindowMode = false;
        }
    }

    /**
     * Runs after the subclass's onCreate has set the content, so there is a content view to wrap;
     * setSwipeBackListener or setSlidingEnabled must be called before this point for the pane to
     * be built.
     */
    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (isSlidingEnabled) {
            boolean slidable = this.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE;
            if (!allowWhenTaskRoot && isTaskRoot()) {
                slidable = false;
            }
            // The orientation is captured once here and passed to the slide listener; later
            // rotations are handled only through onConfigurationChanged.
            int screenOrientation = ScreenUtils.getScreenOrientation(this);
            slidingHelper = new SlidingPanelWrapper();
            View contentView = findViewById(android.R.id.content);
            slidingHelper.wrapInSlidingLayout(this, contentView);
            slidingHelper.setSlidable(slidable);
            // The layout's night-mode flag is taken from ServiceLocator.hasPendingEvents.
            boolean nightMode = ServiceLocator.hasPendingEvents();
            NovelSlidingPaneLayout slidingLayout = slidingHelper.slidingLayout;
            if (slidingLayout instanceof NovelCustomNovelSlidingPanelLayout) {
                ((NovelCustomNovelSlidingPanelLayout) slidingLayout).setNightMode(nightMode);
            }
            slidingLayout = slidingHelper.slidingLayout;
            if (slidingLayout instanceof NovelCustomNovelSlidingPanelLayout) {
                slidingLayout.setShadowEnabled(shadowEnabled);
            }
            slidingLayout = slidingHelper.slidingLayout;
            if (slidingLayout instanceof NovelCustomNovelSlidingPanelLayout) {
                slidingLayout.attachActivity(this);
            }
            // The interceptor from setSwipeBackListener is set here before the slide listener; if
            // it was never set, the value passed is null.
            slidingHelper.setSlideInterceptor2(panelListener);
            SwipePanelListener slideListener = new SwipePanelListener(this, screenOrientation);
            slidingLayout = slidingHelper.slidingLayout;
            if (slidingLayout != null) {
                slidingLayout.setPanelSlideListener(slideListener);
            }
        }
        // Runs whether or not the pane was built; the helper gesture depends only on
        // swipeBackEnabled.
        initSwipeHelper();
    }

    public void setSwipeBackEnabled(boolean enable) {
        // The helper is released only when going from enabled to disabled while one exists;
        // re-enabling later builds a new one in initSwipeHelper.
        if (!enable && swipeBackEnabled && swipeHelper != null) {
            swipeHelper.release();
            swipeHelper = null;
        }
        // Stays false on setups where CustomSwipeBackHelper.supported is false, whatever is passed.
        swipeBackEnabled = CustomSwipeBackHelper.supported && enable;
    }

    public void initSwipeHelper() {
        if (swipeBackEnabled) {
            // The helper is reused, but attach is called on every invocation, including each
            // onNightModeChanged.
            if (swipeHelper == null) {
                swipeHelper = new CustomSwipeBackHelper(this);
            }
            swipeHelper.attach();
        }
    }

    @Override
    public boolean shouldShowRequestPermissionRationale(String permission) {
        return super.shouldShowRequestPermissionRationale(permission);
    }

    public void makeOpaque() {
        try {
            // Hidden framework method, reached through reflection
            Method convertFromTranslucent = Activity.class.getDeclaredMethod("convertFromTranslucent");
            convertFromTranslucent.setAccessible(true);
            convertFromTranslucent.invoke(this);
        } catch (Throwable t) {
            // A missing hidden method or a refused call is only logged, leaving the window as it
            // was.
            t.printStackTrace();
        }
    }

    public void setSlidingEnabled(boolean enabled) {
        this.isSlidingEnabled = enabled;
    }

    public final void initContentView(View contentView) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The SDK is initialised before super.onCreate, so it is ready for any work the base class
        // does there.
        if (shouldUseSwipeBack()) {
            ReaderSdk.getInstance().init();
        }
        // The requested orientation is saved around super.onCreate and restored afterwards,
        // undoing any change the base class makes to it.
        int requestedOrientation = ActivityUtils.saveRequestedOrientation(this);
        super.onCreate(savedInstanceState);
        ActivityUtils.restoreRequestedOrientation(this, requestedOrientation);
        if (shouldUseSwipeBack()) {
            // When the launch is intercepted, the rest is skipped: no animations are read, no
            // subscription is made and no scheme is opened.
            if (ApplicationHolder.interceptLaunch(this)) return;
            savePendingAnimations();
            ServiceLocator.subscribe(lock, this);
            HashUtils.openNextScheme(this, getIntent());
        }

    }

    @Override
    public void onDestroy() {
        if (shouldUseSwipeBack()) {
            // Posted before super.onDestroy, while the activity is still in its normal destroy
            // path.
            ServiceLocator.post(lock);
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A long press of the menu key is swallowed; every other key goes to the base class.
        if (keyCode == KeyEvent.KEYCODE_MENU && event.isLongPress()) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Pending animations set before an existing instance was brought forward are read and
        // played right away, before the listeners are notified.
        savePendingAnimations();
        applyPendingTransition();
        HashUtils.openNextScheme(this, intent);
        if (intentListeners != null) {
            ArrayList<IntentListener> temp;
            synchronized (intentListeners) {
                temp = new ArrayList<>(intentListeners);
            }
            for (IntentListener listener : temp) {
                listener.onIntentReceived(intent);
            }
        }
    }

    @Override
    public void finish() {
        // super.finish runs first and the transition is overridden after it; zeroing the pair
        // stops a repeated finish from playing it again.
        super.finish();
        if (finishEnterAnim != 0 || finishExitAnim != 0) {
            overridePendingTransition(finishEnterAnim, finishExitAnim);
            finishEnterAnim = finishExitAnim = 0;
        }
    }

    @Override
    public Resources getResources() {
        // prepare is called on the shared holder on every access, before the base resources are
        // returned.
        SharedHolder.defaultInstance.prepare();
        return super.getResources();
    }

    /**
     * Enter and exit take effect only if set before the window attaches or a new intent arrives,
     * and a later savePendingAnimations with nonzero pending values replaces them.
     */
    public void setFinishAnimations(int enterAnim, int exitAnim, int finishEnterAnim, int finishExitAnim) {
        this.enterAnim = enterAnim;
        this.exitAnim = exitAnim;
        this.finishEnterAnim = finishEnterAnim;
        this.finishExitAnim = finishExitAnim;
    }

    public interface IntentListener {
        /**
         * Receives the Intent passed to onNewIntent, typed as Object.
         */
        void onIntentReceived(Object data);
    }
}

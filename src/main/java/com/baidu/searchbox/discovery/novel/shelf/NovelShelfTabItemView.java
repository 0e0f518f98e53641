/*
 * A tab-bar item view that inflates a title and lazily supplied normal, checked and loading icons
 * from a HomeTabInfo, then swaps them with zero-duration alpha AnimatorSets when selection
 * changes. The tabInfo.selected flag is shared state: setChecked flips it first, and then it
 * steers both the animator that is chosen and the title colour. The title colour is a per-tab
 * operational colour when hasImage is set and that colour is nonzero, and a skin colour otherwise.
 * Touch handling turns a gesture into a click or a 1000 ms long press, and an attach-time
 * subscriber re-skins the icons and badge on night-mode changes. setupTab or bindTab must run
 * before touch events or setChecked, because both dereference tabInfo and the icon holders.
 */
package com.baidu.searchbox.discovery.novel.shelf;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.searchbox.novel.common.ui.bdview.customs.view.BadgeView;
import com.baidu.searchbox.novel.common.ui.bdview.tabs.TabItemViewLayout;
import com.example.novelaarmerge.R;
import com.lanmelor.ServiceLocator;
import com.lanmelor.Subscriber;
import com.lanmelor.AdNavigator;
import com.lanmelor.AppFlags;
import com.lanmelor.BookLookup;
import com.lanmelor.CheckedIconProvider;
import com.lanmelor.HomeTabInfo;
import com.lanmelor.Lazy;
import com.lanmelor.LintSuppress;
import com.lanmelor.LoadingIconProvider;
import com.lanmelor.TabImageLazy;

public class NovelShelfTabItemView extends TabItemViewLayout {
    public static final boolean DEBUG = AppFlags.DEBUG;

    public TextView titleView;
    /**
     * The holders are read through get(). setupTab sets normalIcon and checkedIcon, and sets
     * loadingIcon only when called with checked true, so loadingIcon stays null after bindTab.
     */
    public Lazy<ImageView> normalIcon;
    public Lazy<ImageView> checkedIcon;
    public Lazy<ImageView> loadingIcon; //加载动画icon
    public BadgeState badgeState;
    public AnimatorSet checkAnimator;
    public AnimatorSet uncheckAnimator;
    public AnimatorSet idleAnimator;//待机动画
    //loading选中动画
    public AnimatorSet loadingCheckAnimator;
    /**
     * Holds the last animator started by switchAnimator. It is compared by identity with
     * checkAnimator and loadingCheckAnimator to decide which end state to apply when it is
     * cancelled.
     */
    public Animator currentAnimator;
    public HomeTabInfo tabInfo;
    /**
     * Used as extra padding around the bounds while the finger moves, so small drifts do not
     * abandon the press.
     */
    public int touchSlop;
    public Context context;

    /**
     * pressing stays true from ACTION_DOWN until ACTION_UP, a move outside the padded bounds, or
     * any other action. longPressTriggered is set by the runnable, so that ACTION_UP skips the
     * click.
     */
    public boolean pressing;
    public boolean longPressTriggered;
    public LongPressRunnable longPressRunnable;

    public NovelShelfTabItemView(Context context) {
        this(context, null, 0);
        this.context = context;
    }

    public NovelShelfTabItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        this.context = context;
    }

    /**
     * All constructors end here. This one stores the context used by loadDrawable and by the
     * night-mode loading drawable, reads the scaled touch slop, and lets children draw into the
     * padding.
     */
    public NovelShelfTabItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setClipToPadding(false);
    }

    /**
     * The test uses local coordinates, with the bounds grown by pad on every side; left and top
     * are inclusive, right and bottom exclusive. Example: width 100, pad 8 accepts x from -8 up to
     * but not including 108.
     */
    public boolean isWithinBounds(float x, float y, float pad) {
        return x >= -pad && y >= -pad &&
                x < ((getRight() - getLeft() + pad)) &&
                y < ((getBottom() - getTop()) + pad);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        ServiceLocator.subscribe(this, new Subscriber() {
            @Override
            public void onNightModeChanged(boolean isNightModel) {
                // 如果红点是在显示状态，则红点小文本也需要切换
                if (NovelShelfTabItemView.this.badgeState != null && NovelShelfTabItemView.this.badgeState.visibility == View.VISIBLE) {
                    // The badge is re-applied only while it is visible, so a badge hidden by
                    // hideBadge stays hidden.
                    NovelShelfTabItemView.this.badgeState.applyVisibility();
                }

                // After these fields are cleared, a still-referenced currentAnimator matches
                // neither field by identity. The next switchAnimator then cancels it without
                // applying the icon or title end state.
                NovelShelfTabItemView.this.checkAnimator = null;
                NovelShelfTabItemView.this.uncheckAnimator = null;
                NovelShelfTabItemView.this.loadingCheckAnimator = null;

                if (NovelShelfTabItemView.this.tabInfo != null) {

                    // 设置tabtext 颜色
                    NovelShelfTabItemView.this.setTabTextColor(NovelShelfTabItemView.this.tabInfo, isNightModel);

                    // Image tabs take their day or night drawables straight from tabInfo and leave
                    // the loading icon alone. Resource tabs get tinted drawables, and their
                    // loading icon is reset too.
                    if (NovelShelfTabItemView.this.tabInfo.hasImage) {
                        if (isNightModel) {
                            if (NovelShelfTabItemView.this.checkedIcon != null) {
                                NovelShelfTabItemView.this.checkedIcon.get().setImageDrawable(NovelShelfTabItemView.this.tabInfo.checkedNightIcon);
                            }
                            if (NovelShelfTabItemView.this.normalIcon != null) {
                                NovelShelfTabItemView.this.normalIcon.get().setImageDrawable(NovelShelfTabItemView.this.tabInfo.normalNightIcon);
                            }
                        } else {
                            if (NovelShelfTabItemView.this.checkedIcon != null) {
                                NovelShelfTabItemView.this.checkedIcon.get().setImageDrawable(NovelShelfTabItemView.this.tabInfo.checkedDayIcon);
                            }
                            if (NovelShelfTabItemView.this.normalIcon != null) {
                                NovelShelfTabItemView.this.normalIcon.get().setImageDrawable(NovelShelfTabItemView.this.tabInfo.normalDayIcon);
                            }
                        }
                    } else {
                        if (NovelShelfTabItemView.this.checkedIcon != null) {
                            NovelShelfTabItemView.this.checkedIcon.get().setImageDrawable(AdNavigator.getTintedDrawable(NovelShelfTabItemView.this.tabInfo.checkedIconRes));
                        }
                        if (NovelShelfTabItemView.this.normalIcon != null) {
                            NovelShelfTabItemView.this.normalIcon.get().setImageDrawable(AdNavigator.getTintedDrawable(NovelShelfTabItemView.this.tabInfo.normalIconRes));
                        }
                        if (NovelShelfTabItemView.this.loadingIcon != null) {
                            NovelShelfTabItemView.this.loadingIcon.get().setImageDrawable(NovelShelfTabItemView.this.context.getResources().getDrawable(R.drawable.novel_home_tab_loading));
                        }
                    }
                }
            }
        });

    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        ServiceLocator.post(this);
    }

    @Override
    public void setOnClickListener(View.OnClickListener l) {
        super.setOnClickListener(l);
    }

    public void setTabTitle(String title) {
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    @Override
    @LintSuppress("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent event) {
        // The method always returns true, so this view receives the whole gesture. getAction keeps
        // pointer-index bits, so secondary-pointer actions fall through to the default case.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                pressing = true;
                longPressTriggered = false;
                if (longPressRunnable == null) {
                    longPressRunnable = new LongPressRunnable();
                }
                // One runnable is reused, and any pending post is removed first, so at most one
                // long-press check is queued per view.
                removeCallbacks(longPressRunnable);
                postDelayed(longPressRunnable, 1000);
                break;

            case MotionEvent.ACTION_UP:
                if (!pressing) {
                    break;
                }
                // When the long press has already fired, the tap produces no click. A tap on an
                // already selected tab first runs setChecked(true) through its already-selected
                // branch, and then clicks.
                if (!longPressTriggered) {
                    if (longPressRunnable != null) {
                        removeCallbacks(longPressRunnable);
                    }
                    if (tabInfo.selected) {
                        checkTab();
                    }
                    performClick();
                }
                pressing = false;
                break;

            case MotionEvent.ACTION_MOVE:
                // Once the finger leaves the padded bounds, the gesture is abandoned: pressing
                // stays false even if the finger comes back, so neither ACTION_UP nor the queued
                // runnable acts.
                if (!isWithinBounds(event.getX(), event.getY(), touchSlop)) {
                    pressing = false;
                    break;
                }
                break;

            default:
                pressing = false;
                break;
        }
        return true;
    }

    /**
     * The runnable fires 1000 ms after ACTION_DOWN and acts only if the press is still alive. An
     * unselected tab gets a click, while a selected tab goes through setChecked(true) and its
     * already-selected branch.
     */
    public final class LongPressRunnable implements Runnable {
        @Override
        public void run() {
            if (pressing) {
                longPressTriggered = true;
                if (!tabInfo.selected) {
                    performClick();
                } else {
                    setChecked(true);
                }
            }
        }
    }

    public void checkTab() {
        setChecked(true);
    }

    /**
     * From unselected to checked, the check set is rebuilt from scratch and started. When the tab
     * is already selected, the method acts only if the checked icon is fully opaque. Unchecking a
     * selected tab uses the loading set when the loading icon is fully opaque, and the uncheck set
     * otherwise. Unchecking an unselected tab does nothing.
     */
    public final void setChecked(boolean checked) {
        if (checked) {
            // tabInfo.selected is updated before the animator is built and before switchAnimator
            // runs. The title colour code reads that flag.
            if (!this.tabInfo.selected) {
                // 切换到选中状态
                this.tabInfo.selected = checked;
                if (DEBUG) {
                    Log.d("BaseTabItemView", "------------------>setChecked: begin ");
                }
                // The timing covers only building the check set, not starting it.
                long beginTime = System.currentTimeMillis();

                if (checkAnimator != null) {
                    checkAnimator.cancel();
                    checkAnimator = null;
                }
                playCheckedAnimation();

                if (DEBUG) {
                    Log.d("BaseTabItemView", "------------------>setChecked: end, cost " + (System.currentTimeMillis() - beginTime));
                }

                switchAnimator(checkAnimator);
            } else {
                if (this.checkedIcon == null ||
                        this.checkedIcon.get().getAlpha() != 1) {
                    return;
                }

                // initIdleAnimator in this class assigns nothing, so idleAnimator stays null here.
                // switchAnimator then only cancels and settles the current animator.
                if (idleAnimator == null) {
                    initIdleAnimator();
                }
                switchAnimator(idleAnimator);
            }
        } else {
            if (this.tabInfo.selected) {
                // 切换到未选中状态
                this.tabInfo.selected = checked;
                if (this.loadingIcon != null &&
                        this.loadingIcon.get().getAlpha() == 1) {
                    if (loadingCheckAnimator != null) {
                        loadingCheckAnimator.cancel();
                        loadingCheckAnimator = null;
                    }
                    playLoadingCheckAnimation();
                    switchAnimator(loadingCheckAnimator);
                } else {
                    if (uncheckAnimator != null) {
                        uncheckAnimator.cancel();
                        uncheckAnimator = null;
                    }
                    playUncheckAnimation();
                    switchAnimator(uncheckAnimator);
                }
            }
        }
    }

    public void switchAnimator(Animator animator) {
        // Cancelling the previous animator applies its end state directly. Example: the check set
        // is current and setChecked(false) runs. The normal icon goes to alpha 0 and the checked
        // icon to alpha 1 at scale 1, and only then does the uncheck set start.
        if (currentAnimator != null) {
            currentAnimator.cancel();
            if (currentAnimator == checkAnimator) {//选中
                this.normalIcon.get().setAlpha(0f);
                this.checkedIcon.get().setAlpha(1f);
                this.checkedIcon.get().setScaleX(1f);
                this.checkedIcon.get().setScaleY(1f);
                if (titleView != null) {
                    boolean isNightModel = ServiceLocator.hasPendingEvents();
                    int color = 0;
                    HomeTabInfo tabInfo = this.tabInfo;
                    if (tabInfo != null) {
                        // The nonzero test goes through resolveTabColor, which follows the
                        // selected flag already updated by setChecked, while the colour applied
                        // here is always a checked one. The colour stays 0 when tabInfo is null.
                        if (tabInfo.hasImage && resolveTabColor(tabInfo, isNightModel) != 0) {
                            if (DEBUG) {
                                Log.d("BaseTabItemView", "------------------>getTabCheckedColor: 获取运营文字选中态颜色");
                            }
                            color = isNightModel ? tabInfo.checkedNightColor : tabInfo.checkedDayColor;
                        } else {
                            color = AdNavigator.getSkinColor(tabInfo.checkedColorRes);
                        }
                    }
                    titleView.setTextColor(color);
                }
            } else if (currentAnimator == loadingCheckAnimator) {//loading //选中
                // The loading end state hides the loading icon, shows the normal icon, shrinks the
                // checked icon to 0.9, and applies the normal title colour.
                this.loadingIcon.get().setAlpha(0f);
                this.normalIcon.get().setAlpha(1f);
                this.checkedIcon.get().setScaleX(0.9f);
                this.checkedIcon.get().setScaleY(0.9f);
                if (titleView != null) {
                    boolean isNightModel = ServiceLocator.hasPendingEvents();
                    int color = 0;
                    HomeTabInfo tabInfo = this.tabInfo;
                    if (tabInfo != null) {
                        if (tabInfo.hasImage && resolveTabColor(tabInfo, isNightModel) != 0) {
                            if (DEBUG) {
                                Log.d("BaseTabItemView", "------------------>getTabNormalColor: 获取运营文字正常颜色");
                            }
                            color = isNightModel ? tabInfo.normalNightColor : tabInfo.normalDayColor;
                        } else {
                            color = AdNavigator.getSkinColor(tabInfo.normalColorRes);
                        }
                    }
                    titleView.setTextColor(color);
                }
            }
        }

        // Cancelling before starting makes a reused animator begin again from its start. A null
        // argument leaves currentAnimator pointing at the animator that was just cancelled.
        if (animator != null) { //避免空指针
            animator.cancel();
            animator.start();
            currentAnimator = animator;
        }
    }

    /**
     * Picks one of four operational colours by night flag and tabInfo.selected. Callers treat 0 as
     * "not set". tabInfo must be non-null.
     */
    public final int resolveTabColor(HomeTabInfo tabInfo, boolean isNightModel) {
        // Example: night mode with a selected tab returns checkedNightColor. Day mode with an
        // unselected tab returns normalDayColor.
        if (isNightModel) {
            return tabInfo.selected ? tabInfo.checkedNightColor : tabInfo.normalNightColor;
        } else {
            return tabInfo.selected ? tabInfo.checkedDayColor : tabInfo.normalDayColor;
        }
    }

    public void initIdleAnimator() {
        // no idle animation
    }

    /**
     * The set is only built here; switchAnimator starts it. A zero duration makes each alpha jump
     * to its end value, and both icon holders must already be set by setupTab.
     */
    public void playCheckedAnimation() {
        ObjectAnimator outNormalIcon = ObjectAnimator.ofFloat(this.normalIcon.get(), "alpha", 1f, 0f);
        outNormalIcon.setDuration(0);
        ObjectAnimator inCheckedIcon = ObjectAnimator.ofFloat(this.checkedIcon.get(), "alpha", 0f, 1f);
        inCheckedIcon.setDuration(0);

        checkAnimator = new AnimatorSet();
        checkAnimator.playTogether(
                outNormalIcon,
                inCheckedIcon
        );
    }

    public void playUncheckAnimation() {
        ObjectAnimator inNormalIcon = ObjectAnimator.ofFloat(this.normalIcon.get(), "alpha", 0f, 1f);
        inNormalIcon.setDuration(0);

        ObjectAnimator outCheckedIcon = ObjectAnimator.ofFloat(this.checkedIcon.get(), "alpha", 1f, 0f);
        outCheckedIcon.setDuration(0);

        uncheckAnimator = new AnimatorSet();
        uncheckAnimator.playTogether(inNormalIcon, outCheckedIcon);
    }

    /**
     * The set fades normalIcon in and loadingIcon out. When loadingIcon is null the method returns
     * early, leaving loadingCheckAnimator unchanged.
     */
    public void playLoadingCheckAnimation() {
        if (loadingIcon == null) {
            return;
        }
        ObjectAnimator inLoading = ObjectAnimator.ofFloat(this.normalIcon.get(), "alpha", 0f, 1f);
        inLoading.setDuration(0);

        ObjectAnimator outNormalIcon = ObjectAnimator.ofFloat(this.loadingIcon.get(), "alpha", 1f, 0f);
        outNormalIcon.setDuration(0);

        loadingCheckAnimator = new AnimatorSet();
        loadingCheckAnimator.playTogether(inLoading, outNormalIcon);
    }

    public Drawable loadDrawable(int drawableId) {
        return this.context.getResources().getDrawable(drawableId);
    }

    public void bindTab(HomeTabInfo tabInfo) {
        setupTab(tabInfo, false);
    }

    /**
     * Each call inflates the layout into this view again. With a null tabInfo, the method stops
     * after the inflate and the title lookup. Only the icon matching the selected flag is forced
     * to alpha 1; the other keeps whatever alpha it already has.
     */
    public void setupTab(HomeTabInfo tabInfo, boolean checked) {
        LayoutInflater.from(getContext()).inflate(R.layout.novel_home_tab_item_layout_b, this, true);
        titleView = (TextView) findViewById(R.id.home_tab_item_textview);

        if (tabInfo == null) {
            return;
        }

        this.tabInfo = tabInfo;

        if (titleView != null) {
            titleView.setText(this.tabInfo.title);
            // The value from ServiceLocator.hasPendingEvents() serves as the night flag, here and
            // in every other caller.
            this.setTabTextColor(this.tabInfo, ServiceLocator.hasPendingEvents());
        }

        normalIcon = new TabImageLazy(this, tabInfo);
        checkedIcon = new CheckedIconProvider(this, tabInfo);
        if (checked) {
            loadingIcon = new LoadingIconProvider(this);
        }

        if (this.tabInfo.selected) {
            this.checkedIcon.get().setAlpha(1);
        } else {
            this.normalIcon.get().setAlpha(1);
        }
    }

    public void setBadgeShow(boolean isShow) {

    }

    /**
     * The listener goes straight to the superclass, so it is the one performClick invokes from the
     * touch and long-press paths.
     */
    public void setTabOnClickListener(TabClickListener clickListener) {
        super.setOnClickListener(clickListener);
    }

    public static abstract class TabClickListener implements View.OnClickListener {
    }

    /**
     * The state is marked GONE even when no badge view exists. The view itself is hidden only when
     * hasBadge is set and the view is present.
     */
    public void hideBadge() {
        if (badgeState == null) {
            return;
        } else {
            this.badgeState.visibility = View.GONE;
            if (this.badgeState.hasBadge && (this.badgeState.badgeView != null)) {
                this.badgeState.badgeView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Sets the title color from the checked or normal skin color resource.
     */
    public void updateTitleColor(boolean checked) {
        // Skin colours are used unconditionally, ignoring operational colours. Both titleView and
        // tabInfo must be non-null.
        if (checked) {
            titleView.setTextColor(AdNavigator.getSkinColor(tabInfo.checkedColorRes));
        } else {
            titleView.setTextColor(AdNavigator.getSkinColor(tabInfo.normalColorRes));
        }
    }

    /**
     * The icons come from the passed tabInfo, not the stored one, and the title and loading icon
     * are left untouched. Unlike the night-mode handler, it has no null checks on the holders.
     */
    public void onBookSwitch(HomeTabInfo tabInfo) {
        // set Item icon
        if (tabInfo.hasImage) {
            if (ServiceLocator.hasPendingEvents()) {
                normalIcon.get().setImageDrawable(tabInfo.normalNightIcon);
                checkedIcon.get().setImageDrawable(tabInfo.checkedNightIcon);
            } else {
                normalIcon.get().setImageDrawable(tabInfo.normalDayIcon);
                checkedIcon.get().setImageDrawable(tabInfo.checkedDayIcon);
            }
        } else {
            normalIcon.get().setImageDrawable(AdNavigator.getTintedDrawable(tabInfo.normalIconRes));
            checkedIcon.get().setImageDrawable(AdNavigator.getTintedDrawable(tabInfo.checkedIconRes));
        }
    }

    public HomeTabInfo getHomeTabInfo() {
        return this.tabInfo;
    }

    /**
     * A null argument is ignored; otherwise the title colour is recomputed with the current night
     * flag.
     */
    public void refreshTabColor(HomeTabInfo tabInfo) {
        if (tabInfo == null) {
            return;
        }

        setTabTextColor(tabInfo, ServiceLocator.hasPendingEvents());
    }

    /**
     * Applies the operational text color if present, otherwise the skin color.
     *
     * @param tabInfo
     * @param isNightModel
     */
    public final void setTabTextColor(HomeTabInfo tabInfo, boolean isNightModel) {
        // set title color
        if (titleView != null && tabInfo != null) {
            // Example: hasImage is set, in day mode, on a selected tab whose checkedDayColor is 0.
            // The test fails, and the title falls back to the checkedColorRes skin colour.
            if (tabInfo.hasImage && resolveTabColor(tabInfo, isNightModel) != 0) {
                if (DEBUG) {
                    Log.d("BaseTabItemView", "------------------>setTabTextColor: 生效运营文字颜色");
                }
                titleView.setTextColor(resolveTabColor(tabInfo, isNightModel));
            } else {
                if (tabInfo.selected) {
                    titleView.setTextColor(AdNavigator.getSkinColor(tabInfo.checkedColorRes));
                } else {
                    titleView.setTextColor(AdNavigator.getSkinColor(tabInfo.normalColorRes));
                }
            }
        }
    }

    /**
     * 显示红点
     */
    public abstract class BadgeState {
        /**
         * visibility holds a View visibility constant: the night handler re-applies the badge only
         * when it is VISIBLE, and hideBadge sets it to GONE. hasBadge gates whether hideBadge
         * touches badgeView.
         */
        public boolean hasBadge;
        public int visibility;
        public BadgeView badgeView;

        @LintSuppress("PrivateResource")
        public abstract void applyVisibility();
    }

}

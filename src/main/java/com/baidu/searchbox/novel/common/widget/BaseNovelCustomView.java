package com.baidu.searchbox.novel.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.lanmelor.ServiceLocator;

/**
 * Base of the novel's custom views: reads attributes, inflates getLayoutId() into itself, finds
 * its views, sets listeners, binds data and applies the day or night theme; a view that supports
 * night mode re-applies the theme each time it is attached.
 * Subclasses name these steps differently, so each step has several hooks; all are called in turn.
 */
public abstract class BaseNovelCustomView extends FrameLayout implements View.OnClickListener {

    public BaseNovelCustomView(Context context) {
        this(context, null);
    }

    public BaseNovelCustomView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseNovelCustomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(attrs);
        onInitAttrs(attrs);
        parseAttributes(attrs);
        initAttributes(attrs);
        int layoutId = getLayoutId();
        if (layoutId != 0) {
            inflate(context, layoutId, this);
        }
        findViews();
        initViews();
        bindListeners();
        setClickListeners();
        setListeners();
        initListeners();
        initPresenter();
        initData();
        onDataBound();
        onBindEmpty();
        setupLayoutTransition();
        applyTheme();
    }

    public abstract int getLayoutId();

    public boolean isNightMode() {
        return ServiceLocator.hasPendingEvents();
    }

    /** Whether the theme is re-applied on attach; subclasses answer under one of these names. */
    public final boolean followsNightMode() {
        return supportsNightMode() || isSupportNightMode() || shouldShowInfo() || isAnimationEnabled()
                || isDismissible() || isAdEnabled();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (followsNightMode()) {
            applyTheme();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        onDetachEmpty();
        onReset();
    }

    @Override
    public void onClick(View v) {
    }

    /** Applies the current theme through whichever theme hook the subclass implements. */
    public void applyTheme() {
        updateTheme();
        refreshState();
        onThemeChanged();
        refreshView();
    }

    // attribute hooks
    public void initAttrs(AttributeSet attrs) {
    }

    public void onInitAttrs(AttributeSet attrs) {
    }

    public void parseAttributes(AttributeSet attrs) {
    }

    public void initAttributes(AttributeSet attrs) {
    }

    // view lookup hooks
    public void findViews() {
    }

    public void initViews() {
    }

    // listener hooks
    public void bindListeners() {
    }

    public void setClickListeners() {
    }

    public void setListeners() {
    }

    public void initListeners() {
    }

    // data hooks
    public void initPresenter() {
    }

    public void initData() {
    }

    public void onDataBound() {
    }

    public void onBindEmpty() {
    }

    public void setupLayoutTransition() {
    }

    // theme hooks
    public void updateTheme() {
    }

    public void refreshState() {
    }

    public void onThemeChanged() {
    }

    public void refreshView() {
    }

    // detach hooks
    public void onDetachEmpty() {
    }

    public void onReset() {
    }

    // night-mode support answers
    public boolean supportsNightMode() {
        return false;
    }

    public boolean isSupportNightMode() {
        return false;
    }

    public boolean shouldShowInfo() {
        return false;
    }

    public boolean isAnimationEnabled() {
        return false;
    }

    public boolean isDismissible() {
        return false;
    }

    public boolean isAdEnabled() {
        return false;
    }

    // click answers
    public boolean canClick() {
        return false;
    }

    public boolean isInteractive() {
        return false;
    }
}

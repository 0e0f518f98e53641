package com.lanmelor;

/**
 * The floating guide screen that is open; the guide manager closes it through this.
 */
public interface FloatGuidePresenter {
    void finishActivity();
}

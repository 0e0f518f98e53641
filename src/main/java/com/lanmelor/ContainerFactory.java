package com.lanmelor;

import android.view.ViewGroup;
import android.widget.FrameLayout;

/** The plain view container of a ContainerHolder, on the application context. */
public final class ContainerFactory {
    private ContainerFactory() {
    }

    public static ViewGroup create() {
        return new FrameLayout(AppContextHolder3.getContext());
    }
}

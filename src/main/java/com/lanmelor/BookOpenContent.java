package com.lanmelor;

import com.airbnb.lottie.LottieDrawable;

import java.util.List;

/** The running content of a BookOpenTask shape in its layer: named after the task. */
public class BookOpenContent implements Content2 {
    public final LottieDrawable drawable;
    public final ProgressAnimator layer;
    public final BookOpenTask task;

    public BookOpenContent(LottieDrawable drawable, ProgressAnimator layer, BookOpenTask task) {
        this.drawable = drawable;
        this.layer = layer;
        this.task = task;
    }

    @Override
    public String getName() {
        return task.title;
    }

    @Override
    public void setContents(List<Content2> contentsBefore, List<Content2> contentsAfter) {
    }
}

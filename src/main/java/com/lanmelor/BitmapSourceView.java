package com.lanmelor;

import android.view.View;

/** A view that is drawn through another one (BookTailThanksManager draws getBitmapView into the page bitmap). */
public interface BitmapSourceView {
    View getBitmapView();
}

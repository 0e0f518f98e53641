/*
 * Declares a single operation that loads content into a given ImageView.
 */
package com.lanmelor;

import android.widget.ImageView;

public interface ImageLoader2 {
    void load(ImageView imageView);
}

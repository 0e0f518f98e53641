package com.hz.wzsdk.common.widget.krv;

import android.view.View;

/**
 * The footer of a CustomRecyclerView that shows loading and the end of the list.
 */
public interface CustomLoadMore {
    View getView();

    void showLoading();

    void showEnd();

    void hide();

    boolean isLoading();
}

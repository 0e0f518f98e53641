package com.lanmelor;

import android.view.View;

/** Shows a request's result data on a view (ResultBinder hands it the data of a ResultData reply). */
public interface ResultPresenter {
    void bindResult(View view, Object data);
}

/*
 * Casts a successful result to ResultData and has the presenter bind its data into the held view.
 * A null result and the finish callback do nothing.
 */
package com.lanmelor;

import android.view.View;

public class ResultBinder implements ResultCallback {
    public final ResultPresenter presenter;
    public final View view;

    public ResultBinder(ResultPresenter resultPresenter, View view) {
        this.presenter = resultPresenter;
        this.view = view;
    }

    @Override
    public void onSuccess(Object result) {
        ResultData cast = (ResultData) result;
        if (cast != null) {
            this.presenter.bindResult(this.view, cast.getData());
        }
    }

    @Override
    public void onFinish() {
    }

}

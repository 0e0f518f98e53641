/*
 * On a login result, asks ReaderFlags to open the novel page and finishes the activity held in
 * FloatGuideInfo; a failed login finishes it first as well.
 */
package com.lanmelor;

public class FinishOnResultCallback implements LoginResult {

    public final FloatGuideInfo activity;

    public FinishOnResultCallback(final FloatGuideInfo activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean isLogin) {
        if (!isLogin){
            activity.activity.finish();
        }

        ReaderFlags.openNovelPageOrError();
        activity.activity.finish();

    }
}

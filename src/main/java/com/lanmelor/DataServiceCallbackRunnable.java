/*
 * A Runnable that, when run, calls the static DataServiceCallbackImpl.setCanShowPayTip with true
 * and the callback fixed at construction.
 */
package com.lanmelor;

import com.baidu.searchbox.story.DataServiceCallbackImpl;

public class DataServiceCallbackRunnable implements Runnable {

    public final DataServiceCallbackImpl callbackImpl;

    public DataServiceCallbackRunnable(DataServiceCallbackImpl callbackImpl){
        this.callbackImpl = callbackImpl;
    }

    @Override
    public void run() {
        DataServiceCallbackImpl.setCanShowPayTip(callbackImpl, true);
    }
}

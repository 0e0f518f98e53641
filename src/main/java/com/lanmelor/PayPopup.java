/*
 * Shows a payment panel as a popup pinned to the bottom of the current activity's content view,
 * sliding it up on show and down on dismiss. show() first calls setupPayContainer, which finds the
 * current activity through CursorUtils and creates the PayMenuPopup only once. It then binds pay
 * data and a click listener to the container view on every call. dismiss() starts the exit slide
 * and posts a PopupDismissTask after the same 200 ms, so the window closes once the slide ends.
 */
package com.lanmelor;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.PopupWindow;

import com.baidu.searchbox.novel.reader.tts.widget.pay.PayContainerView;
import com.example.novelaarmerge.R;

/**
 * 交费框控制类
 */
public class PayPopup implements Popup {

    public View rootView;                    //最根部view
    public PayContainerView payContainerView;
    public PayMenuPopup popupWindow;
    public Animation enterAnimation;
    public Animation exitAnimation;

    public PayPopup(Activity activity) {
        // Y moves from one full own height below (1.0) to rest (0.0) over 300 ms, so the panel
        // rises from the bottom edge.
        enterAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        enterAnimation.setDuration(300);
        // Reverse of the enter slide: from rest down by its own height. Its 200 ms must match the
        // dismiss delay.
        exitAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f);
        exitAnimation.setDuration(200);
    }

    @Override
    public boolean isShowing() {
        return popupWindow != null && popupWindow.isShowing();
    }

    @Override
    public void show() {
        try {
            // Runs before the showing check, so data is rebound even when the popup is already
            // visible. It also sets rootView before showAtLocation needs it.
            setupPayContainer();
            if (popupWindow != null && popupWindow.isShowing()){
                return;
            }
            if (popupWindow != null){
                popupWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
            }
            if (payContainerView != null) {
                payContainerView.startAnimation(enterAnimation);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void dismiss() {
        if(payContainerView != null){
            payContainerView.startAnimation(exitAnimation);
            payContainerView.hideLoadingView();
        }
        // The delay equals exitAnimation's duration, letting the slide finish before the window is
        // dismissed.
        CursorUtils.postDelayedOnMain(new PopupDismissTask(this), 200);
    }

    /**
     * 将付费框信息设置进去
     */
    public void setupPayContainer() {
        Activity activity = CursorUtils.getCurrentActivity();
        // rootView is refreshed on every call, but popupWindow keeps the rootView it was first
        // built with.
        rootView = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        if(popupWindow == null){
            popupWindow = new PayMenuPopup(this, rootView);
        }
        // The cast result may be null if the content lacks this id, hence the guard below.
        payContainerView = (PayContainerView) popupWindow.getContentView().findViewById(R.id.tts_pay_pcv_container);
        if(payContainerView != null) {
            payContainerView.bindPayData(rootView);
            payContainerView.setOnClickListener(new PayClickListener2(this)); //支付事件处理
        }
    }
}
